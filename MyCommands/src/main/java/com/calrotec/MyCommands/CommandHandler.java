/*
 * Bukkit plugin that, on enable, registers itself as an event listener and caches the world named
 * "world" for getWorld to return.
 */
package com.calrotec.MyCommands;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class CommandHandler extends JavaPlugin implements Listener {
    private World world;

    @Override
    public void onEnable() {
        this.initialize();
    }

    private void initialize() {
        getServer().getPluginManager().registerEvents(this, this);
        // This is null if no world by that name is loaded, and getWorld passes that null on.
        this.world = Bukkit.getWorld("world");
        setExecutors();
    }

    private void setExecutors(){
    }

    @Override
    public void onDisable() {

    }

    public World getWorld(){
        return this.world;
    }


}

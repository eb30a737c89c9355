// Bukkit API stand-in.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {
    private final String name;
    private final PlayerInventory inventory = new PlayerInventory();
    private Location location, compassTarget;
    private double health = 20;
    private GameMode gameMode = GameMode.SURVIVAL;

    public Player(String name, Location location) {
        this.name = name;
        this.location = location;
    }

    public String getDisplayName() {
        return name;
    }

    public Location getLocation() {
        return location;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    public void setHealth(double health) {
        // There is no range check here, while Bukkit throws IllegalArgumentException outside 0 to
        // the maximum health.
        this.health = health;
    }

    public boolean teleport(Location location) {
        // Teleporting always succeeds here, while Bukkit's teleport can return false.
        this.location = location;
        return true;
    }

    public void setCompassTarget(Location compassTarget) {
        this.compassTarget = compassTarget;
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }

    @Override
    public String toString() {
        return name + " at " + location + ", health " + health + ", " + gameMode + ", compass " + compassTarget
                + ", " + inventory;
    }
}

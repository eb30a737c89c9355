// Bukkit API stand-in.
package org.bukkit;

import org.bukkit.entity.Player;

public class Bukkit {
    public static Server server;

    public static World getWorld(String name) {
        return server.world.getName().equals(name) ? server.world : null;
    }

    /**
     * This lookup is case-sensitive, while Bukkit's ignores case.
     */
    public static Player getPlayerExact(String name) {
        return server.players.get(name);
    }
}

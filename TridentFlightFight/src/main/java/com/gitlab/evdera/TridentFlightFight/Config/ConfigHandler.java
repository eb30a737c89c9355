/*
 * Keeps the plugin's configuration: constructing it writes the default config file if none exists,
 * and encodeLocation turns a Location into one semicolon-separated string.
 */
package com.gitlab.evdera.TridentFlightFight.Config;

import com.gitlab.evdera.TridentFlightFight.TridentFlightFightPlugin;

import org.bukkit.Location;

public class ConfigHandler {
    TridentFlightFightPlugin plugin;
    private final String PATH_TO_SPAWN_LOCATION = "config.TridentFlightFightAlpha.spawn";
    public ConfigHandler(TridentFlightFightPlugin plugin) {
        this.plugin = plugin;
        // Bukkit only writes the bundled config.yml when no file exists yet, so existing settings
        // are kept.
        this.plugin.saveDefaultConfig();
    }

    public String encodeLocation(Location locationToEncode) {
        String worldName = locationToEncode.getWorld().getName();
        double x = locationToEncode.getX();
        double y = locationToEncode.getY();
        double z = locationToEncode.getZ();
        // Yaw and pitch are dropped; for example, world "world" at 1.5, 64.0, -3.0 gives
        // "world;1.5;64.0;-3.0".
        return String.format("%s;%s;%s;%s", worldName, x, y, z);
    }
}

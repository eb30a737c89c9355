// Bukkit API stand-in.
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

public record Command(String getName, JavaPlugin plugin) {
}

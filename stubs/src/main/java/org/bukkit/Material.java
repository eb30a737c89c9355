// Bukkit API stand-in.
package org.bukkit;

public enum Material { FIREWORK_ROCKET, COMPASS, ELYTRA, TRIDENT, DIAMOND, BREAD }

// Bukkit API stand-in.
package org.bukkit.enchantments;

public enum Enchantment {
    LOYALTY, RIPTIDE;

    public int getMaxLevel() {
        return 3;
    }
}

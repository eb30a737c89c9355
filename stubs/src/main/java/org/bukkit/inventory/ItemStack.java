// Bukkit API stand-in.
package org.bukkit.inventory;

import java.util.EnumMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

public class ItemStack {
    private final Material type;
    private final int amount;
    private final Map<Enchantment, Integer> enchantments = new EnumMap<>(Enchantment.class);

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public void addEnchantment(Enchantment enchantment, int level) {
        // Only the level is checked here, while Bukkit also rejects enchantments unsuited to the
        // item.
        if (level < 1 || level > enchantment.getMaxLevel()) {
            throw new IllegalArgumentException(enchantment + " " + level);
        }
        enchantments.put(enchantment, level);
    }

    @Override
    public String toString() {
        return amount + " " + type + (enchantments.isEmpty() ? "" : " " + enchantments);
    }
}

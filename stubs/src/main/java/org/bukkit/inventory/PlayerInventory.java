// Bukkit API stand-in.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.stream.IntStream;

public class PlayerInventory {
    private final ItemStack[] slots = new ItemStack[37]; // 36 slots, slot 0 in the main hand, then the chest

    public void clear() {
        Arrays.fill(slots, null);
    }

    public ItemStack[] getContents() {
        return slots.clone();
    }

    public void setItemInMainHand(ItemStack item) {
        slots[0] = item;
    }

    public void setChestplate(ItemStack item) {
        slots[36] = item;
    }

    /**
     * Items never stack here and are silently lost when the inventory is full, while Bukkit merges
     * stacks and returns the leftovers.
     */
    public void addItem(ItemStack... items) {
        for (ItemStack item : items) {
            for (int i = 0; i < 36; i++) {
                if (slots[i] == null) {
                    slots[i] = item;
                    break;
                }
            }
        }
    }

    @Override
    public String toString() {
        return IntStream.range(0, 37).filter(i -> slots[i] != null)
                .mapToObj(i -> (i == 36 ? "chest: " : "slot " + i + ": ") + slots[i]).toList().toString();
    }
}

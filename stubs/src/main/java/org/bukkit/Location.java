// Bukkit API stand-in.
package org.bukkit;

public record Location(World getWorld, double getX, double getY, double getZ) {
    @Override
    public String toString() {
        // Bukkit's Location prints its fields with labels inside Location{...} instead.
        return getWorld.getName() + " " + getX + "," + getY + "," + getZ;
    }
}

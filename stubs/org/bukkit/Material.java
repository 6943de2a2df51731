// Stand-in for the Bukkit API.
package org.bukkit;

public enum Material {
    /**
     * Bukkit defines many more materials.
     */
    AIR, STONE, CHEST, STAINED_GLASS_PANE, DIAMOND, GOLD_INGOT, IRON_INGOT;

    public static Material getMaterial(String name) {
        for (Material material : values()) {
            if (material.name().equals(name)) {
                return material;
            }
        }
        return null;
    }
}

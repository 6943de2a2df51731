// Stand-in for the Bukkit API.
package org.bukkit;

public class Location {
    private final String text;

    /**
     * Bukkit's text also names the world, pitch and yaw.
     */
    public Location(double x, double y, double z) {
        text = "Location{x=" + x + ",y=" + y + ",z=" + z + "}";
    }

    @Override
    public String toString() {
        return text;
    }
}

/*
 * Keeps chest locations as Location.toString strings in the LOCATIONS list of the plugin config,
 * and saves the file after every change.
 */
package me.meldenia.dailyrewards.managers;

import java.util.List;

import me.meldenia.dailyrewards.Main;

import org.bukkit.Location;

public class LocationManager {
    public static List<String> getList() {
        return Main.plugin.getConfig().getStringList("LOCATIONS");
    }
    
    public static void addLocation(Location l) {
        List<String> list = Main.plugin.getConfig().getStringList("LOCATIONS");
        // No duplicate check here; callers test getList first.
        list.add(l.toString());
        Main.plugin.getConfig().set("LOCATIONS", list);
        Main.plugin.saveConfig();
    }
    
    public static void removeLocation(Location l) {
        List<String> list = Main.plugin.getConfig().getStringList("LOCATIONS");
        // Removes only the first exact string match; a location that is not stored leaves the list
        // unchanged.
        list.remove(l.toString());
        Main.plugin.getConfig().set("LOCATIONS", list);
        Main.plugin.saveConfig();
    }
    
    public static void clearLocations() {
        // Setting null deletes the key, after which getList returns an empty list.
        Main.plugin.getConfig().set("LOCATIONS", null);
        Main.plugin.saveConfig();
    }
}

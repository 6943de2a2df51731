/*
 * Keeps players.yml in the plugin's data folder as YAML, which is loaded on construction if it
 * exists and written by save(); Main.plugin must be set before construction, and failures only
 * print a stack trace.
 */
package me.meldenia.dailyrewards.players;

import java.io.File;
import java.io.IOException;

import me.meldenia.dailyrewards.Main;

import org.bukkit.configuration.file.YamlConfiguration;

public class PlayerFile extends YamlConfiguration {

    private File file = new File(Main.plugin.getDataFolder(), "players.yml");

    public PlayerFile() {
        try {
            if (file.exists()) {
                load(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void save() {
        try {
            save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

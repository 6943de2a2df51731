/*
 * Plugin entry point that wires the reward plugin together at startup. It creates the config file
 * from defaults, creates the shared player file, registers the click listener and the command
 * executor, then builds the reward manager. Other classes reach the plugin, the reward manager and
 * the player file through these static fields, so onEnable must set them before anything uses
 * them.
 */
package me.meldenia.dailyrewards;

import java.io.File;

import me.meldenia.dailyrewards.commands.RewardsCMD;
import me.meldenia.dailyrewards.events.ClickEvent;
import me.meldenia.dailyrewards.managers.RewardManager;
import me.meldenia.dailyrewards.players.PlayerFile;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    public static Main plugin;
    public static RewardManager rm;
    public static PlayerFile pFile;

    @Override
    public void onEnable() {
        plugin = this;
        getLogger().info("Loading Config File ...");
        loadConfig();
        getLogger().info("Loading Player File ...");
        // Created only when not already set, so an existing instance is kept.
        if (pFile == null) {
            pFile = new PlayerFile();
        }
        getLogger().info("Registering Events ...");
        registerEvents();
        getLogger().info("Registering Commands ...");
        registerCommands();
        getLogger().info("Loading Rewards ...");
        // Built last because its constructor and field initialiser read REWARDS and GUI_NAME from
        // the config, which loadConfig must have prepared and plugin must point to.
        if (rm == null) {
            rm = new RewardManager();
        }
        getLogger().info("Plugin enabled. Developed by: ExampleDev");
    }

    @Override
    public void onDisable() {
        plugin = null;
        rm = null;
        getLogger().info("Saving All Files ...");
        saveConfig();
        getLogger().info("Plugin disabled. Developed by: ExampleDev");
    }

    private void loadConfig() {
        try {
            if (!getDataFolder().exists()) {
                getDataFolder().mkdirs();
            }
            File file = new File(getDataFolder(), "config.yml");
            // Defaults come from the bundled config.yml only when no file exists yet; an existing
            // file is left as it is.
            if (!file.exists()) {
                getLogger().info("Creating Config ...");
                getConfig().options().copyDefaults(true).copyHeader(true);
                saveDefaultConfig();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void registerEvents() {
        getServer().getPluginManager().registerEvents(new ClickEvent(), this);
    }

    private void registerCommands() {
        getCommand("dailyrewards").setExecutor(new RewardsCMD());
    }
}

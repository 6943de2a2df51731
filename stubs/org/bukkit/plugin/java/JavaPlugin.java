// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.logging.*;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.*;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
    private Server server;
    private File dataFolder;
    private File configFile;
    private Logger logger;
    private FileConfiguration config;

    public void init(Server server, File dataFolder) {
        this.server = server;
        this.dataFolder = dataFolder;
        configFile = new File(dataFolder, "config.yml");
        logger = new Logger(dataFolder.getName(), null) {
            @Override
            public void log(LogRecord record) {
                System.out.println("[" + getName() + "] " + record.getMessage());
            }
        };
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Server getServer() {
        return server;
    }

    public File getDataFolder() {
        return dataFolder;
    }

    public Logger getLogger() {
        return logger;
    }

    public PluginCommand getCommand(String name) {
        return server.getPluginCommand(name);
    }

    public InputStream getResource(String filename) {
        return getClass().getClassLoader().getResourceAsStream(filename);
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    public void reloadConfig() {
        config = new YamlConfiguration();
        YamlConfiguration defaults = new YamlConfiguration();
        config.setDefaults(defaults);
        // A missing config.yml resource throws here; Bukkit then just skips the defaults.
        try (Reader reader = new InputStreamReader(getResource("config.yml"), StandardCharsets.UTF_8)) {
            defaults.load(reader);
            if (configFile.exists()) {
                config.load(configFile);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void saveConfig() {
        try {
            getConfig().save(configFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void saveDefaultConfig() {
        try (InputStream in = getResource("config.yml")) {
            if (!configFile.exists()) {
                // The data folder is not created first, so a missing folder ends in a printed
                // IOException; Bukkit's saveResource creates it.
                Files.copy(in, configFile.toPath());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

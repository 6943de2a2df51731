package me.meldenia.dailyrewards.language;

import me.meldenia.dailyrewards.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class LanguageManager {
    public static void sendMessage(Player p, String location) {
        p.sendMessage(color(Main.plugin.getConfig().getString("PREFIX") + Main.plugin.getConfig().getString("MESSAGES." + location)));
    }
    
    public static void sendMessage(CommandSender cs, String location) {
        cs.sendMessage(color(Main.plugin.getConfig().getString("PREFIX") + Main.plugin.getConfig().getString("MESSAGES." + location)));
    }
    
    public static void sendListMessage(Player p, String location) {
        for (String s : Main.plugin.getConfig().getStringList("MESSAGES." + location)) {
            p.sendMessage(color(s));
        }
    }
    
    public static void sendListMessage(CommandSender cs, String location) {
        for (String s : Main.plugin.getConfig().getStringList("MESSAGES." + location)) {
            cs.sendMessage(color(s));
        }
    }
    
    public static void broadcastMessage(String location) {
        Bukkit.broadcastMessage(color(Main.plugin.getConfig().getString("PREFIX") + Main.plugin.getConfig().getString("MESSAGES." + location)));
    }
    
    private static String color(String message) {
        return ChatColor.translateAlternateColorCodes('&', message);
    }
}

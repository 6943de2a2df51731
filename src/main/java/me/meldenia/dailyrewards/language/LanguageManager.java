/*
 * Sends chat text taken from the config's MESSAGES section, translating & colour codes into
 * Minecraft formatting. Single messages are prefixed with the PREFIX value, while list messages
 * send each line on its own without the prefix.
 */
package me.meldenia.dailyrewards.language;

import me.meldenia.dailyrewards.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class LanguageManager {
    /**
     * For Player-typed arguments the compiler picks the Player overloads, which behave the same as
     * the CommandSender ones.
     */
    public static void sendMessage(Player p, String key) {
        p.sendMessage(color(Main.plugin.getConfig().getString("PREFIX") + Main.plugin.getConfig().getString("MESSAGES." + key)));
    }
    
    public static void sendMessage(CommandSender cs, String key) {
        cs.sendMessage(color(Main.plugin.getConfig().getString("PREFIX") + Main.plugin.getConfig().getString("MESSAGES." + key)));
    }
    
    public static void sendListMessage(Player p, String key) {
        for (String s : Main.plugin.getConfig().getStringList("MESSAGES." + key)) {
            p.sendMessage(color(s));
        }
    }
    
    /**
     * A missing or non-list key yields an empty list, so nothing is sent.
     */
    public static void sendListMessage(CommandSender cs, String key) {
        for (String s : Main.plugin.getConfig().getStringList("MESSAGES." + key)) {
            cs.sendMessage(color(s));
        }
    }
    
    public static void broadcastMessage(String key) {
        Bukkit.broadcastMessage(color(Main.plugin.getConfig().getString("PREFIX") + Main.plugin.getConfig().getString("MESSAGES." + key)));
    }
    
    private static String color(String message) {
        return ChatColor.translateAlternateColorCodes('&', message);
    }
}

/*
 * Handles the dailyrewards command. Any player may open the crate with open, while holders of
 * dailyrewards.admin and operators get help, reload, clear, and add, set or remove for the chest
 * they are looking at. Chest locations go through LocationManager, and replies go through
 * LanguageManager message keys.
 */
package me.meldenia.dailyrewards.commands;

import java.util.Set;

import me.meldenia.dailyrewards.Main;
import me.meldenia.dailyrewards.language.LanguageManager;
import me.meldenia.dailyrewards.managers.LocationManager;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class RewardsCMD implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender cs, Command cmd, String label, String[] arg) {
        // Checked before the permission test, so open needs no permission and ignores any further
        // arguments, as in open foo.
        if (arg.length > 0 && arg[0].equalsIgnoreCase("open") && (cs instanceof Player)) {
            Main.rm.openCrate((Player) cs);
            return true;
        }
        if (cs.hasPermission("dailyrewards.admin") || cs.isOp()) {
            if (arg.length == 0 || (arg.length == 1 && arg[0].equalsIgnoreCase("help"))) {
                LanguageManager.sendListMessage(cs, "HELP");
                return true;
            } else if (arg.length == 1) {
                if (arg[0].equalsIgnoreCase("reload")) {
                    // Reloads the file from disk, writes it back, then rebuilds the reward pool
                    // and crate template from the new values.
                    Main.plugin.reloadConfig();
                    Main.plugin.saveConfig();
                    Main.rm.reload();
                    LanguageManager.sendMessage(cs, "RELOAD");
                    return true;
                } else if (arg[0].equalsIgnoreCase("clear")) {
                    LocationManager.clearLocations();
                    LanguageManager.sendMessage(cs, "CLEARED");
                    return true;
                } else if (cs instanceof Player) {
                    Player p = (Player) cs;
                    if (arg[0].equalsIgnoreCase("add") || arg[0].equalsIgnoreCase("set")) {
                        // Takes the block up to 100 blocks along the player's line of sight; add
                        // and set act on it only if it is a chest.
                        Block b = p.getTargetBlock((Set<Material>) null, 100);
                        if (b.getType() == Material.CHEST) {
                            // Compares against Location.toString, the same form LocationManager
                            // stores, so a chest that is already saved is not added twice but
                            // still gets the success message.
                            if (!(LocationManager.getList().contains(b.getLocation().toString()))) {
                                LocationManager.addLocation(b.getLocation());
                            }
                            LanguageManager.sendMessage(cs, "LOCATION_ADDED");
                            return true;
                        } else {
                            LanguageManager.sendMessage(p, "NOT_CHEST");
                            return true;
                        }
                    } else if (arg[0].equalsIgnoreCase("remove")) {
                        Block b = p.getTargetBlock((Set<Material>) null, 100);
                        if (b.getType() == Material.CHEST) {
                            LocationManager.removeLocation(b.getLocation());
                            LanguageManager.sendMessage(cs, "LOCATION_REMOVED");
                            return true;
                        } else {
                            LanguageManager.sendMessage(p, "NOT_CHEST");
                            return true;
                        }
                    }
                }
            }
        }
        // Reached by senders without permission, by console senders using add, set or remove, and
        // by unknown subcommands; returning false lets Bukkit show the command's usage.
        return false;
    }
}

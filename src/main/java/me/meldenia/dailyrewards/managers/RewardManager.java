/*
 * Runs the daily reward crate. The configured REWARDS become a weighted pool of items, and opening
 * the crate plays a slot-machine animation in a 27-slot chest view, driven by a task that runs
 * every tick. Once the middle row stops, the items in slots 11, 13 and 15 are paid out by running
 * each matching reward's console commands. A per-player timestamp in the player file enforces
 * COOLDOWN between openings, and inCrate keeps a player from starting a second animation while one
 * is running.
 */
package me.meldenia.dailyrewards.managers;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import me.meldenia.dailyrewards.Main;
import me.meldenia.dailyrewards.format.TimeFormat;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;

public class RewardManager {
    
    /**
     * Empty template whose size and title are copied for each opening; it is read at construction,
     * so the plugin and its config must be ready first.
     */
    Inventory mainInv = Bukkit.createInventory(null, 27, ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("GUI_NAME")));
    private Random r = new Random();
    private List<Player> inCrate = new ArrayList<>();
    /**
     * Weighted pool in which each reward's single ItemStack instance appears once per weight unit,
     * so uniform picks follow the configured chances.
     */
    private List<ItemStack> rewards = new ArrayList<>();
    /**
     * Counts configured rewards, not pool entries.
     */
    private Integer differentRewards = 0;

    public RewardManager() {
        loadRewards();
    }
    
    public void reload() {
        mainInv = Bukkit.createInventory(null, 27, ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("GUI_NAME")));
        differentRewards = 0;
        inCrate.clear();
        // Cleared before loading, since loadRewards only appends.
        rewards.clear();
        loadRewards();
    }

    private void loadRewards() {
        for (String key : Main.plugin.getConfig().getConfigurationSection("REWARDS").getKeys(false)) {
            String s = "REWARDS." + key;
            ItemStack is = new ItemStack(Material.getMaterial(Main.plugin.getConfig().getString(s + ".MATERIAL")));
            is.setDurability((short) Main.plugin.getConfig().getInt(s + ".DURABILITY"));
            is.setAmount(Main.plugin.getConfig().getInt(s + ".AMOUNT"));
            ItemMeta im = is.getItemMeta();
            if (Main.plugin.getConfig().getBoolean(s + ".ENCHANTED")) {
                im.addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 10, true);
            }
            im.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
            im.addItemFlags(ItemFlag.HIDE_ENCHANTS);
            im.addItemFlags(ItemFlag.HIDE_POTION_EFFECTS);
            // The coloured display name is also the key giveRewards uses to find the reward's
            // commands; if two rewards share one, the first in config order supplies the commands.
            im.setDisplayName(ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString(s + ".DISPLAY_NAME")));
            List<String> lore = new ArrayList<>();
            for (String l : Main.plugin.getConfig().getStringList(s + ".LORE")) {
                lore.add(ChatColor.translateAlternateColorCodes('&', l));
            }
            im.setLore(lore);
            is.setItemMeta(im);
            addItem(is, Main.plugin.getConfig().getInt(s + ".CHANCE"));
            differentRewards++;
        }
    }

    private void addItem(ItemStack is, Integer chance) {
        if (chance < 0) {
            System.out.println("[DailyRewards] ERROR: One of your rewards has a negative chance!");
            rewards.add(is);
        }
        // The inclusive bound adds chance + 1 entries: chance 3 gives 4 entries and chance 0 gives
        // 1, so those two rewards come up 4:1, and a negative chance ends with the single entry
        // added above.
        for (int i = 0; i <= chance; i++) {
            rewards.add(is);
        }
    }
    
    public void openCrate(final Player p) {
        if (hasWaited(p)) {
            if (!(inCrate.contains(p))) {
                // The cooldown is recorded when the animation begins, so closing the view early
                // still uses up the opening.
                inCrate.add(p);
                startCooldown(p);
                ItemStack pane = new ItemStack(Material.STAINED_GLASS_PANE);
                pane.setDurability((short) 15);
                ItemMeta mpane = pane.getItemMeta();
                mpane.setDisplayName(ChatColor.BLACK + "");
                pane.setItemMeta(mpane);
                final ItemStack ppane = new ItemStack(Material.STAINED_GLASS_PANE);
                ppane.setDurability((short) 5);
                ItemMeta mppane = ppane.getItemMeta();
                mppane.setDisplayName(ChatColor.BLACK + "");
                ppane.setItemMeta(mppane);
                // Sound.valueOf throws IllegalArgumentException for a configured name that is not
                // a Sound constant, before the task is scheduled.
                final Sound firework = Sound.valueOf(Main.plugin.getConfig().getString("SOUNDS.FIREWORK"));
                final Sound levelUp = Sound.valueOf(Main.plugin.getConfig().getString("SOUNDS.LEVEL_UP"));
                final Sound itemPickUp = Sound.valueOf(Main.plugin.getConfig().getString("SOUNDS.ITEM_PICKUP"));
                // Each opening gets its own inventory with the template's size and title, so
                // players opening at the same time never share slots.
                final Inventory inv = Bukkit.createInventory(null, mainInv.getSize(), mainInv.getTitle());
                inv.setContents(mainInv.getContents());
                BukkitRunnable task = new BukkitRunnable() {

                    Integer interval = 0;

                    @Override
                    public void run() {
                        // Tick 0 opens the view and frames the top and bottom rows, putting the
                        // second pane in the columns above and below slots 11, 13 and 15. It then
                        // fills the middle row, slots 9 to 17, with random rewards, and the shift
                        // below also runs on this tick.
                        if (interval == 0) {
                            p.openInventory(inv);
                            for (int i = 0; i < 9; i++) {
                                if (i == 2 || i == 4 || i == 6) {
                                    inv.setItem(i, ppane);
                                } else {
                                    inv.setItem(i, pane);
                                }
                            }
                            for (int i = 18; i < 27; i++) {
                                if (i == 20 || i == 22 || i == 24) {
                                    inv.setItem(i, ppane);
                                } else {
                                    inv.setItem(i, pane);
                                }
                            }
                            for (int i = 9; i < 18; i++) {
                                inv.setItem(i, getRandomReward());
                            }
                        }
                        // Tick 210, ninety ticks after payout, removes the player from inCrate,
                        // closes the view and cancels the task.
                        if (interval == 210) {
                            inCrate.remove(p);
                            p.playSound(p.getLocation(), firework, 1.0F, 1.0F);
                            p.getOpenInventory().close();
                            p.closeInventory();
                            this.cancel();
                        }
                        // Tick 120 comes after the last move at 109. It covers the middle row
                        // except 11, 13 and 15, plays the sound and pays out those three items.
                        if (interval == 120) {
                            inv.setItem(9, ppane);
                            inv.setItem(10, ppane);
                            inv.setItem(12, ppane);
                            inv.setItem(14, ppane);
                            inv.setItem(16, ppane);
                            inv.setItem(17, ppane);
                            p.playSound(p.getLocation(), levelUp, 1.0F, 1.0F);
                            giveRewards(p, inv.getItem(11));
                            giveRewards(p, inv.getItem(13));
                            giveRewards(p, inv.getItem(15));
                        }
                        // Shift the middle row left, with the steps getting further apart over time
                        if (interval < 20 || (
                            (interval >= 20 && interval <= 42 && interval % 2 == 0) || 
                            (interval >= 45 && interval <= 60 && interval % 3 == 0) || 
                            (interval >= 64 && interval <= 76 && interval % 4 == 0) || 
                            (interval >= 80 && interval < 95 && interval % 5 == 0) || 
                            interval == 101 || interval == 109)) {
                            // Moves happen on every tick from 0 to 19, on every 2nd tick up to 42,
                            // every 3rd from 45 to 60, every 4th from 64 to 76, every 5th from 80
                            // to 90, then at 101 and 109, for 47 moves in all.
                            inv.setItem(9, inv.getItem(10));
                            inv.setItem(10, inv.getItem(11));
                            inv.setItem(11, inv.getItem(12));
                            inv.setItem(12, inv.getItem(13));
                            inv.setItem(13, inv.getItem(14));
                            inv.setItem(14, inv.getItem(15));
                            inv.setItem(15, inv.getItem(16));
                            inv.setItem(16, inv.getItem(17));
                            // The new slot 17 item is redrawn while it equals slot 16's, so that
                            // neighbours differ; pool entries of one reward are the same instance
                            // and so compare equal. The redraw runs only with more than two
                            // configured rewards, so a single-reward pool cannot loop forever.
                            ItemStack rr = getRandomReward();
                            if (differentRewards > 2) {
                                while (rr.equals(inv.getItem(16))) {
                                    rr = getRandomReward();
                                }
                            }
                            inv.setItem(17, rr);
                            p.playSound(p.getLocation(), itemPickUp, 1.0F, 1.0F);
                            p.openInventory(inv);
                        }
                        interval++;
                    }
                };
                // No initial delay and a period of one tick, so interval counts ticks until the
                // task cancels itself at 210.
                task.runTaskTimer(Main.plugin, 0L, 1L);
            }
        }
    }
    
    private ItemStack getRandomReward() {
        // Uniform pick over the weighted pool; an empty pool makes nextInt throw
        // IllegalArgumentException.
        return rewards.get(r.nextInt(rewards.size()));
    }
    
    private void giveRewards(Player p, ItemStack is) {
        List<String> cmds = null;
        // Matches the item back to its config entry by coloured display name; the first match
        // wins, and an item with no match pays nothing.
        for (String key : Main.plugin.getConfig().getConfigurationSection("REWARDS").getKeys(false)) {
            String s = "REWARDS." + key;
            if (ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString(s + ".DISPLAY_NAME")).equals(is.getItemMeta().getDisplayName())) {
                cmds = Main.plugin.getConfig().getStringList(s + ".COMMANDS");
                break;
            }
        }
        if (cmds == null) {
            return;
        }
        for (String cmd : cmds) {
            // Each command runs as the console with %PLAYER% replaced by the player's name, so the
            // player's own permissions do not limit it.
            cmd = cmd.replace("%PLAYER%", p.getName());
            Bukkit.getServer().dispatchCommand(Bukkit.getServer().getConsoleSender(), cmd);
        }
    }
    
    private boolean hasWaited(Player p) {
        if (Main.pFile.contains(p.getUniqueId().toString())) {
            // Operators skip the cooldown once they have a stored time; a player with no stored
            // time may always open.
            if (p.isOp()) {
                return true;
            }
            long startTime = Main.pFile.getLong(p.getUniqueId().toString());
            long elapsedTime = System.currentTimeMillis() - startTime;
            // Elapsed time is truncated to whole seconds; e.g. COOLDOWN 86400 with 86000 seconds
            // passed leaves a wait of 400, shown as 6 minutes 40 seconds.
            Integer seconds = (int) (elapsedTime / 1000.0);
            Integer cooldown = Main.plugin.getConfig().getInt("COOLDOWN");
            if (seconds >= cooldown) {
                return true;
            } else {
                Integer waitTime = cooldown - seconds;
                String message = Main.plugin.getConfig().getString("MESSAGES.PLEASE_WAIT").replace("%TIME%", TimeFormat.convertTimeToString(waitTime));
                message = ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("PREFIX") + message);
                p.sendMessage(message);
                return false;
            }
        } else {
            return true;
        }
    }
    
    private void startCooldown(Player p) {
        // Stores the open time in milliseconds under the player's UUID and writes the file at
        // once.
        Main.pFile.set(p.getUniqueId().toString(), System.currentTimeMillis());
        Main.pFile.save();
    }

}

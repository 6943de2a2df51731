/*
 * Drives the plugin end to end through the Server class. Each test starts a fresh server in a
 * temporary folder and feeds it lines, which run as Steve when they start with a slash and as the
 * console otherwise. It advances scheduled tasks with tick. It then checks the messages senders
 * received, the commands the plugin issued, Steve's open screen, or config.yml as read back from
 * disk. Main.pFile is cleared before each start, and the server is disabled after a test only
 * while Main.plugin is set.
 */
package me.meldenia.dailyrewards;

import static org.junit.Assert.*;

import java.io.File;
import java.util.Arrays;

import me.meldenia.dailyrewards.format.TimeFormat;
import me.meldenia.dailyrewards.language.LanguageManager;
import me.meldenia.dailyrewards.managers.LocationManager;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.Inventory;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DailyRewardsTest {
    /**
     * The text Location gives for block 1,64,1, since doubles print as 1.0, 64.0 and 1.0.
     * LocationManager's list holds such strings, so tests compare against it.
     */
    private static final String CHEST = "Location{x=1.0,y=64.0,z=1.0}";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Server server;
    private File config;

    @Before
    public void enable() throws Exception {
        // Main.pFile is static and outlives a test, so it is cleared before the plugin starts
        // again.
        Main.pFile = null;
        server = new Server(folder.getRoot());
        server.enable();
        // Server.enable makes the data folder plugins/ plus the name from plugin.yml, so the
        // plugin's config.yml is read and written here.
        config = new File(folder.getRoot(), "plugins/DailyRewards/config.yml");
    }

    @After
    public void disable() {
        if (Main.plugin != null) {
            server.disable();
        }
    }

    /**
     * Server.run handles op, deop, look, rightclick, click and inv for Steve, dispatches a line
     * starting with / as Steve's command, and dispatches any other line as the console's.
     */
    private void run(String... lines) {
        for (String line : lines) {
            server.run(line);
        }
    }

    /**
     * Builds the exact text expected for MESSAGES.<key>: PREFIX followed by the message, with &
     * codes turned into section-sign codes, so &a becomes §a.
     */
    private String message(String key) {
        return ChatColor.translateAlternateColorCodes('&', Main.plugin.getConfig().getString("PREFIX") + Main.plugin.getConfig().getString("MESSAGES." + key));
    }

    /**
     * The newest message the sender got; with none, get(-1) throws IndexOutOfBoundsException.
     */
    private String last(CommandSender sender) {
        return sender.messages.get(sender.messages.size() - 1);
    }

    /**
     * Null once no screen is open, because Player keeps null after closeInventory.
     */
    private Inventory screen() {
        return server.steve.getOpenInventory().getTopInventory();
    }

    /**
     * Reads config.yml from disk afresh, so assertions see what was written rather than the
     * plugin's in-memory config.
     */
    private YamlConfiguration saved() throws Exception {
        YamlConfiguration saved = new YamlConfiguration();
        saved.load(config);
        return saved;
    }

    /**
     * Takes an Integer so that the null case can reach convertTimeToString.
     */
    private void assertTime(String expected, Integer seconds) {
        assertEquals(expected, TimeFormat.convertTimeToString(seconds));
    }

    /**
     * COOLDOWN is changed only in memory, so finding 60 in the file shows that onDisable saved the
     * live config.
     */
    @Test
    public void startWritesTheConfigAndStopSavesIt() throws Exception {
        Main.plugin.getConfig().set("COOLDOWN", 60);
        server.disable();
        YamlConfiguration saved = saved();
        assertEquals(60, saved.getInt("COOLDOWN"));
        assertEquals(3, saved.getConfigurationSection("REWARDS").getKeys(false).size());
    }

    /**
     * Three give commands have run by tick 121. The screen is still open at 121 + 89 = 210 ticks
     * and is gone at 211.
     */
    @Test
    public void openGivesTheThreeMiddleRewardsThenCloses() {
        run("/dailyrewards open");
        server.tick(121);
        assertEquals(3, server.issued.size());
        assertTrue(server.issued.get(2).matches("give Steve \\w+ \\d+"));
        server.tick(89);
        assertNotNull(screen());
        server.tick(1);
        assertNull(screen());
    }

    @Test
    public void cooldownOutlastsARestartButNotOps() throws Exception {
        run("/dailyrewards open");
        server.disable();
        // A new Server over the same folder acts as a restart, so the wait shown next must come
        // from what the plugin saved on disable.
        enable();
        run("/dailyrewards open");
        // Only the text before %TIME% is compared, because the time left varies.
        assertTrue(last(server.steve).startsWith(message("PLEASE_WAIT").split("%TIME%")[0]));
        // Once Steve is op, the same command opens the crate at once.
        run("op", "/dailyrewards open");
        server.tick(1);
        assertNotNull(screen());
    }

    /**
     * The chest is registered while Steve is op. After deop, a right-click on an unregistered
     * chest opens nothing, while a right-click on the registered one opens the crate.
     */
    @Test
    public void rightClickOpensTheCrateOnlyAtARegisteredChest() {
        run("op", "look 1 64 1 CHEST", "/dailyrewards add", "deop", "look 2 64 1 CHEST", "rightclick");
        server.tick(1);
        assertNull(screen());
        run("look 1 64 1 CHEST", "rightclick");
        server.tick(1);
        assertNotNull(screen());
    }

    /**
     * Slot 13 must still hold its item, because Server.run empties the slot only when the event is
     * not cancelled.
     */
    @Test
    public void clickInTheCrateIsCancelled() {
        run("/dailyrewards open");
        server.tick(1);
        run("click 13");
        assertNotNull(screen().getItem(13));
    }

    /**
     * The bare command and help each print to the console. With 8 messages and message 4 repeating
     * message 0, the output reads as two copies of four lines.
     */
    @Test
    public void helpListsTheHelpLines() {
        run("dailyrewards", "dailyrewards help");
        assertEquals(8, server.console.messages.size());
        assertEquals(server.console.messages.get(0), server.console.messages.get(4));
    }

    /**
     * After add and set on the chest at 1,64,1, the list holds it once. A stone block is refused
     * with NOT_CHEST and is not stored.
     */
    @Test
    public void addStoresAChestOnce() {
        run("op", "look 1 64 1 CHEST", "/dailyrewards add", "/dailyrewards set");
        assertEquals(message("LOCATION_ADDED"), last(server.steve));
        run("look 1 64 1 STONE", "/dailyrewards add");
        assertEquals(message("NOT_CHEST"), last(server.steve));
        assertEquals(Arrays.asList(CHEST), LocationManager.getList());
    }

    /**
     * Remove acts on the block looked at, 2,64,1, and leaves only CHEST. Once that spot is stone,
     * remove answers NOT_CHEST.
     */
    @Test
    public void removeDropsTheChestLookedAt() {
        run("op", "look 1 64 1 CHEST", "/dailyrewards add", "look 2 64 1 CHEST", "/dailyrewards add", "/dailyrewards remove");
        assertEquals(message("LOCATION_REMOVED"), last(server.steve));
        assertEquals(Arrays.asList(CHEST), LocationManager.getList());
        run("look 2 64 1 STONE", "/dailyrewards remove");
        assertEquals(message("NOT_CHEST"), last(server.steve));
    }

    /**
     * Clear runs from the console, and the emptied list must reach config.yml as an empty
     * LOCATIONS list.
     */
    @Test
    public void clearDropsAllChests() throws Exception {
        run("op", "look 1 64 1 CHEST", "/dailyrewards add", "look 2 64 1 CHEST", "/dailyrewards add", "dailyrewards clear");
        assertEquals(message("CLEARED"), last(server.console));
        assertEquals(Arrays.asList(), saved().getStringList("LOCATIONS"));
    }

    /**
     * Each reward gets a say command naming it. After reload and 121 ticks, the third issued
     * command starting with "say Steve won" shows that the rewards came from the edited file and
     * that %PLAYER% was replaced.
     */
    @Test
    public void reloadRebuildsTheRewardsFromTheFile() throws Exception {
        YamlConfiguration edited = saved();
        for (String key : edited.getConfigurationSection("REWARDS").getKeys(false)) {
            edited.set("REWARDS." + key + ".DISPLAY_NAME", "&a" + key);
            edited.set("REWARDS." + key + ".COMMANDS", Arrays.asList("say %PLAYER% won " + key));
        }
        edited.save(config);
        run("dailyrewards reload", "/dailyrewards open");
        assertEquals(message("RELOAD"), last(server.console));
        server.tick(121);
        assertEquals(3, server.issued.size());
        assertTrue(server.issued.get(2).startsWith("say Steve won "));
    }

    /**
     * Each line ends in the usage text, which PluginCommand.execute sends when the executor
     * returns false. The console gets it twice, once for each add.
     */
    @Test
    public void otherCommandsAndNonAdminsGetTheUsageLine() {
        String usage = "/dailyrewards [open|help|add|remove|clear|reload]";
        run("/dailyrewards clear", "dailyrewards add", "dailyrewards add 1");
        assertEquals(usage, last(server.steve));
        assertEquals(Arrays.asList(usage, usage), server.console.messages);
    }

    /**
     * Server.broadcastMessage sends to Steve and the console, so Steve's last message must be the
     * formatted RELOAD text.
     */
    @Test
    public void broadcastReachesThePlayers() {
        LanguageManager.broadcastMessage("RELOAD");
        assertEquals(message("RELOAD"), last(server.steve));
    }

    /**
     * Units are singular at 1. Seconds are dropped once hours appear, so 3601 gives 1 hour, and
     * null gives 0.
     */
    @Test
    public void timeFormatCoversEachBranch() {
        assertTime("0", null);
        assertTime("1 second", 1);
        assertTime("45 seconds", 45);
        assertTime("1 minute", 60);
        assertTime("3 minutes", 180);
        assertTime("1 minute 30 seconds", 90);
        assertTime("2 minutes 5 seconds", 125);
        assertTime("1 hour", 3601);
        assertTime("1 hour 2 minutes", 3720);
        assertTime("2 hours 30 minutes", 9000);
    }
}

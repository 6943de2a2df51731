// Stand-in for the Bukkit API's Server and for the Minecraft server: hosts the plug-in that plugin.yml names, with a console and one player, Steve.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.*;
import java.util.concurrent.*;

import org.bukkit.block.Block;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

public class Server {
    public final ConsoleCommandSender console = new ConsoleCommandSender();
    public final Player steve = new Player("Steve");
    public final List<String> issued = new ArrayList<>();
    public final Map<BukkitRunnable, long[]> tasks = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final File root;
    private JavaPlugin plugin;

    public Server(File root) {
        this.root = root;
        Bukkit.setServer(this);
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."));
        server.enable();
        ScheduledExecutorService thread = Executors.newSingleThreadScheduledExecutor();
        thread.scheduleAtFixedRate(() -> server.tick(1), 50, 50, TimeUnit.MILLISECONDS);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.equals("stop"); line = in.readLine()) {
            String command = line;
            try {
                thread.submit(() -> server.run(command)).get();
            } catch (ExecutionException e) {
                e.getCause().printStackTrace();
            }
        }
        thread.submit(server::disable).get();
        thread.shutdown();
    }

    public void enable() throws ReflectiveOperationException {
        Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        Map<String, Map<String, String>> declared = (Map<String, Map<String, String>>) description.get("commands");
        // Only the usage is read here; Bukkit also registers aliases, descriptions and permissions
        // from plugin.yml.
        declared.forEach((name, command) -> commands.put(name, new PluginCommand(command.get("usage"))));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(root, "plugins/" + description.get("name")));
        plugin.onEnable();
    }

    public void disable() {
        // Only onDisable runs; Bukkit's disable also cancels the plugin's tasks and unregisters
        // its listeners, which stay in place here.
        plugin.onDisable();
    }

    public void tick(int times) {
        for (int i = 0; i < times; i++) {
            for (Map.Entry<BukkitRunnable, long[]> task : new ArrayList<>(tasks.entrySet())) {
                long[] wait = task.getValue();
                if (wait[0]-- == 0) {
                    wait[0] = wait[1] - 1;
                    task.getKey().run();
                }
            }
        }
    }

    public void run(String line) {
        String[] words = line.split(" ");
        Inventory screen = steve.getOpenInventory().getTopInventory();
        if (words[0].matches("op|deop")) {
            steve.op = words[0].equals("op");
        } else if (words[0].equals("look")) {
            Location location = new Location(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
            steve.target = new Block(Material.valueOf(words[4]), location);
        } else if (words[0].equals("rightclick")) {
            PlayerInteractEvent event = new PlayerInteractEvent(steve, Action.RIGHT_CLICK_BLOCK, steve.target);
            pluginManager.callEvent(event);
            System.out.println(event.isCancelled() ? "Right click cancelled" : "Steve uses the " + steve.target.getType());
        } else if (words[0].equals("click") && screen != null) {
            InventoryClickEvent event = new InventoryClickEvent(steve.getOpenInventory());
            pluginManager.callEvent(event);
            int slot = Integer.parseInt(words[1]);
            System.out.println(event.isCancelled() ? "Click cancelled" : "Steve takes " + screen.getItem(slot));
            if (!event.isCancelled()) {
                screen.setItem(slot, null);
            }
        } else if (words[0].equals("inv") && screen != null) {
            System.out.println(screen.getTitle());
            for (int i = 0; i < screen.getSize(); i++) {
                System.out.println(i + ": " + screen.getItem(i));
            }
        } else if (words[0].matches("click|inv")) {
            System.out.println("Steve has no screen open");
        } else {
            dispatchCommand(line.startsWith("/") ? steve : console, line.replaceFirst("^/", ""));
        }
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null) {
            issued.add(commandLine);
            System.out.println(sender.getName() + " issued: " + commandLine);
            return false;
        }
        return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    /**
     * Bukkit returns how many received the message; this stub always returns 1.
     */
    public int broadcastMessage(String message) {
        steve.sendMessage(message);
        console.sendMessage(message);
        return 1;
    }
}

// Stand-in Bukkit server: loads the plug-ins in plugins/ and runs console lines.
package org.bukkit;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    public final World world = new World("world");
    public final Map<String, Player> players = new HashMap<>();
    public final Map<String, JavaPlugin> plugins = new HashMap<>();
    public final CommandSender console = message -> System.out.println("[console] " + message);
    private final Map<String, Command> commands = new HashMap<>();

    public Server(File folder) throws Exception {
        Bukkit.server = this;
        for (File file : folder.listFiles((dir, name) -> name.endsWith(".jar"))) {
            Map<String, Object> yml = new Yaml().load(new URL("jar:" + file.toURI() + "!/plugin.yml").openStream());
            ClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, Server.class.getClassLoader());
            JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getConstructor().newInstance();
            plugin.file = file;
            plugin.dataFolder = new File(folder, (String) yml.get("name"));
            plugins.put(plugin.dataFolder.getName(), plugin);
            ((Map<String, Object>) yml.getOrDefault("commands", Map.of())).keySet()
                    .forEach(name -> commands.put(name.toLowerCase(), new Command(name, plugin)));
        }
        // Plug-ins are enabled in hash-map order with no onLoad call first, whereas Bukkit loads
        // them all and then enables them in dependency order.
        plugins.values().forEach(JavaPlugin::onEnable);
    }

    public PluginManager getPluginManager() {
        // This returns a new manager on every call, while Bukkit returns one shared instance.
        return new PluginManager();
    }

    public boolean dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" +");
        Command command = commands.get(words[0].toLowerCase());
        // A command that no plug-in declared throws NullPointerException here, while Bukkit's
        // dispatchCommand returns false.
        return command.plugin().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public boolean line(String line) {
        String[] words = line.trim().split(" +");
        switch (words[0]) {
            case "join" -> players.put(words[1], new Player(words[1], new Location(world, Double.parseDouble(words[2]),
                    Double.parseDouble(words[3]), Double.parseDouble(words[4]))));
            case "give" -> players.get(words[1]).getInventory()
                    .addItem(new ItemStack(Material.valueOf(words[2].toUpperCase()), Integer.parseInt(words[3])));
            case "show" -> System.out.println(players.get(words[1]));
            case "", "stop" -> {
            }
            default -> dispatch(words[0].startsWith("/") ? console : players.get(words[0]), line.substring(line.indexOf('/') + 1));
        }
        return !words[0].equals("stop");
    }

    public void stop() {
        plugins.values().forEach(JavaPlugin::onDisable);
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"));
        Scanner in = new Scanner(System.in);
        boolean running = true;
        while (running && in.hasNextLine()) {
            try {
                running = server.line(in.nextLine());
            } catch (RuntimeException e) {
                System.out.println(e);
            }
        }
        server.stop();
    }
}

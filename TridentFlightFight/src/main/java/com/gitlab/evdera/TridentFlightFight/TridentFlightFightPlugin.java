/*
 * Runs a trident-and-elytra fight: a player sets the spawn with the location subcommand, then adds
 * online players by exact name. Adding stores the player's inventory contents in
 * playerInventoryMap, swaps them for a fixed kit, heals the player and teleports them to the
 * spawn. Removing clears the kit, hands the stored items back, drops the map entry and teleports
 * the player to the spawn again. The spawn must be set before any add, and onDisable runs the
 * removal for every player still in the map.
 */
package com.gitlab.evdera.TridentFlightFight;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

import com.gitlab.evdera.TridentFlightFight.Config.ConfigHandler;

/**
 * A player counts as in the fight exactly while they are a key here; each maps to a copy of the
 * inventory contents stored when they were added.
 */
public class TridentFlightFightPlugin extends JavaPlugin implements Listener {
    private Location flightFightSpawnLocation;
    private World world;
    private Map<Player, ItemStack[]> playerInventoryMap;
    private ConfigHandler configHandler;

    @Override
    public void onEnable() {
        this.initialize();
    }

    private void initialize() {
        getServer().getPluginManager().registerEvents(this, this);
        this.playerInventoryMap = new HashMap<>();
        this.flightFightSpawnLocation = null;
        this.world = null;
        this.configHandler = new ConfigHandler(this);
    }

    /**
     * Hands every player still in the fight their stored items back before the plugin stops.
     */
    @Override
    public void onDisable() {
        // copy the keys, removePlayerFromGame modifies the map
        new ArrayList<>(playerInventoryMap.keySet()).forEach(player -> removePlayerFromGame(player));

    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args){
        Player player;
        if (sender instanceof Player) {
            player = (Player) sender;
            if (cmd.getName().equalsIgnoreCase("tridentFlightFight")) {
                if (args.length < 1) {
                    printUsageToPlayer(player);
                    return false;
                }
                if (args[0].equalsIgnoreCase("location")) {
                    if (args.length != 1) {
                        printUsageToPlayer(player);
                        return false;
                    }
                    // The spawn is the sender's position at this moment; later adds, removals and
                    // compass targets all use it.
                    this.flightFightSpawnLocation = player.getLocation();
                    player.sendMessage("The TridentFlightFight spawn was set to your current location");
                    return true;
                }
                else if (args[0].equalsIgnoreCase("add")) {
                    // This is checked before the argument count, so without a spawn this message
                    // wins even for malformed input.
                    if (this.flightFightSpawnLocation == null) {
                        player.sendMessage("Before adding a player you first need to set a spawnLocation");
                        return false;
                    }
                    if (args.length != 2) {
                        printUsageToPlayer(player);
                        return false;
                    }
                    // Returns null unless an online player has exactly this name.
                    Player playerToAdd = Bukkit.getPlayerExact(args[1]);
                    if (playerToAdd == null) {
                        player.sendMessage(String.format("Player %s is not online or unknown", args[1]));
                        return false;
                    }
                    addPlayerToGameMode(playerToAdd);
                    player.sendMessage(String.format("Player %s was added to TridentFlightFight", playerToAdd.getDisplayName()));
                    return true;
                }
                else if (args[0].equalsIgnoreCase("remove")) {
                    if (args.length != 2) {
                        printUsageToPlayer(player);
                        return false;
                    }
                    Player playerToRemove = Bukkit.getPlayerExact(args[1]);
                    if (playerToRemove == null) {
                        player.sendMessage(String.format("Player %s is not online or unknown", args[1]));
                        return false;
                    }
                    // Membership is not checked here; removePlayerFromGame deals with players
                    // absent from the map.
                    removePlayerFromGame(playerToRemove);
                    player.sendMessage(String.format("Player %s was removed from TridentFlightFight", playerToRemove.getDisplayName()));
                    return true;
                }
                else {
                    return false;
                }
            }
            else {
                return false;
            }
        } else {
            sender.sendMessage("this command can only be run by a player");
            return false;
        }
    }

    /**
     * Lists the three subcommands; the backslashes in the strings are sent literally.
     */
    private void printUsageToPlayer(Player player){
        player.sendMessage("Something is wrong with your command!");
        player.sendMessage("The following Commands are provided:");
        player.sendMessage("\\TidentFLightFight location\n");
        player.sendMessage("\\TidentFLightFight add <player>\n");
        player.sendMessage("\\TidentFLightFight remove <player>\n");
    }

    private void removePlayerFromGame(Player playerToRemove){
        // Clearing happens before the lookup, so a player not in the fight loses their current
        // inventory and gets nothing back.
        playerToRemove.getInventory().clear();
        ItemStack[] inventoryToAdd = playerInventoryMap.get(playerToRemove);
        if (inventoryToAdd == null) {
            return;
        }
        // Empty slots are null and are skipped; addItem fills the first free slots, so items may
        // land in other positions than before, and each item is also echoed to the player as text.
        Arrays.asList(inventoryToAdd).forEach(itemStack -> {
            if (itemStack != null) {
                playerToRemove.sendMessage(itemStack.toString());
                playerToRemove.getInventory().addItem(itemStack);
            }
        });
        // Dropping the key ends membership, so a later add stores a fresh inventory.
        playerInventoryMap.remove(playerToRemove);
        // 20 health points is the default maximum, i.e. ten hearts.
        playerToRemove.setHealth(20);
        playerToRemove.teleport(this.flightFightSpawnLocation);
        playerToRemove.sendMessage("Removed you from FightFlight");
    }

    private void addPlayerToGameMode(Player playerToAdd) {
        // putIfAbsent keeps the first stored inventory; otherwise adding a player twice would
        // store the kit over their own items, which would then be lost on removal.
        playerInventoryMap.putIfAbsent(playerToAdd, playerToAdd.getInventory().getContents());
        playerToAdd.getInventory().clear();
        playerToAdd.setGameMode(GameMode.SURVIVAL);
        // Kit: 64 rockets in the main hand, elytra in the chest slot, plus a compass, a stack of
        // five Loyalty III tridents and one Riptide III trident.
        ItemStack rockets = new ItemStack(Material.FIREWORK_ROCKET, 64);
        ItemStack compass = new ItemStack(Material.COMPASS);
        ItemStack elytra = new ItemStack(Material.ELYTRA);
        ItemStack tridents = new ItemStack(Material.TRIDENT, 5);
        ItemStack trident = new ItemStack(Material.TRIDENT);
        tridents.addEnchantment(Enchantment.LOYALTY, 3);
        trident.addEnchantment(Enchantment.RIPTIDE, 3);
        playerToAdd.setHealth(20);
        playerToAdd.getInventory().setItemInMainHand(rockets);
        playerToAdd.getInventory().setChestplate(elytra);
        playerToAdd.getInventory().addItem(compass, tridents, trident);
        // The compass points back to the spawn.
        playerToAdd.setCompassTarget(this.flightFightSpawnLocation);
        playerToAdd.teleport(this.flightFightSpawnLocation);
        playerToAdd.sendMessage("Added you to FightFlight");
    }
}

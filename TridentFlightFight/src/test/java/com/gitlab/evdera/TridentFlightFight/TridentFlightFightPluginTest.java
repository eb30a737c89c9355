/*
 * Runs the TridentFlightFight plugin inside the stub server and checks what it prints. Each test
 * gets the built jar in a fresh plugins folder. Alice and Bob then join, and Bob is given
 * diamonds, bread and 5 health, so tests can see what joining and leaving the fight does to him.
 */
package com.gitlab.evdera.TridentFlightFight;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.gitlab.evdera.TridentFlightFight.Config.ConfigHandler;

class TridentFlightFightPluginTest {
    /**
     * A leading player name sends the text after the slash as that player's command. COMPASS shows
     * the compass aimed at Alice's join spot, which is where SPAWN sets the spawn.
     */
    static final String SPAWN = "Alice /tridentFlightFight location", ADD = "Alice /tridentFlightFight add Bob",
            REMOVE = "Alice /tridentFlightFight remove Bob", COMPASS = "SURVIVAL, compass world 1.0,64.0,-3.0, [";
    /**
     * JUnit makes a new empty folder for each test, so each server sees only this jar and no saved
     * config.
     */
    @TempDir
    Path plugins;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    Server server;
    Player bob;

    @BeforeEach
    void start() throws Exception {
        Files.copy(Path.of("target/TridentFlightFight-1.0.jar"), plugins.resolve("TridentFlightFight.jar"));
        System.setOut(new PrintStream(out, true));
        server = new Server(plugins.toFile());
        run("join Alice 1 64 -3", "join Bob 10 70 5", "give Bob diamond 3", "give Bob bread 5");
        bob = server.players.get("Bob");
        bob.setHealth(5);
    }

    String run(String... lines) {
        out.reset();
        for (String line : lines) {
            server.line(line);
        }
        return out.toString();
    }

    @Test
    void configHandlerSavesTheDefaultConfigOnceAndEncodesLocations() throws Exception {
        Path config = plugins.resolve("TridentFlightFight/config.yml");
        // The first start must have copied the jar's default config, and the second start below
        // must leave the overwritten file alone.
        assertTrue(Files.readString(config).contains("spawn:"));
        Files.writeString(config, "mine");
        new Server(plugins.toFile());
        assertEquals("mine", Files.readString(config));
        // Doubles print in Java form, so 64 encodes as 64.0.
        assertEquals("w;1.5;64.0;-3.0", new ConfigHandler((TridentFlightFightPlugin) server.plugins.get("TridentFlightFight"))
                .encodeLocation(new Location(new World("w"), 1.5, 64, -3)));
    }

    @Test
    void locationThenAddGivesTheGearAtTheSpawn() {
        // Bob is made creative so that the expected SURVIVAL shows the plugin resets his game
        // mode.
        bob.setGameMode(GameMode.CREATIVE);
        assertEquals("[Alice] The TridentFlightFight spawn was set to your current location\n[Bob] Added you to FightFlight\n"
                + "[Alice] Player Bob was added to TridentFlightFight\nBob at world 1.0,64.0,-3.0, health 20.0, " + COMPASS
                + "slot 0: 64 FIREWORK_ROCKET, slot 1: 1 COMPASS, slot 2: 5 TRIDENT {LOYALTY=3}, slot 3: 1 TRIDENT {RIPTIDE=3}, "
                + "chest: 1 ELYTRA]\n", run(SPAWN, ADD, "show Bob"));
    }

    @Test
    void removeRestoresOnlyPlayersInTheFight() {
        // A repeated add must not re-save the kit as Bob's own items, because removal still has to
        // return his diamonds and bread.
        run(SPAWN, ADD, ADD);
        hurtAndMoveBob();
        assertTrue(run(REMOVE, "show Bob").endsWith("[Bob] Removed you from FightFlight\n[Alice] Player Bob was removed from "
                + "TridentFlightFight\nBob at world 1.0,64.0,-3.0, health 20.0, " + COMPASS + "slot 0: 3 DIAMOND, slot 1: 5 BREAD]\n"));
        hurtAndMoveBob();
        // Now out of the fight, Bob is expected to keep his spot and his 5 health, with an empty
        // inventory.
        assertTrue(run(REMOVE, "show Bob").endsWith("Bob at world 7.0,7.0,7.0, health 5.0, " + COMPASS + "]\n"));
    }

    void hurtAndMoveBob() {
        bob.setHealth(5);
        bob.teleport(new Location(server.world, 7, 7, 7));
    }

    @Test
    void disableSendsEveryoneBackOut() {
        run(SPAWN, ADD);
        out.reset();
        server.stop();
        // onDisable is expected to return Bob's stored items, reporting each one to him, and then
        // remove him from the fight.
        assertEquals("[Bob] 3 DIAMOND\n[Bob] 5 BREAD\n[Bob] Removed you from FightFlight\n", out.toString());
    }

    @Test
    void refusals() {
        Player alice = server.players.get("Alice");
        for (String args : new String[] {"", " add Bob", " jump", " location now"}) {
            // Each of these is refused: no subcommand, add before any spawn is set, an unknown
            // subcommand, and location with an extra word.
            assertFalse(server.dispatch(alice, "tridentFlightFight" + args));
        }
        run(SPAWN);
        assertFalse(server.dispatch(alice, "tridentFlightFight add Bo"));
        assertFalse(server.dispatch(server.console, "tridentFlightFight location"));
        assertTrue(out.toString().endsWith("Bo is not online or unknown\n[console] this command can only be run by a player\n"));
    }
}

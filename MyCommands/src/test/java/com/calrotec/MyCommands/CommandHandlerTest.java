/*
 * Loads a copy of the built MyCommands jar into the stub server and checks that the enabled
 * plugin's getWorld returns the server's own world object.
 */
package com.calrotec.MyCommands;

import static org.junit.jupiter.api.Assertions.assertSame;

import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CommandHandlerTest {
    @Test
    void enableFindsTheWorld(@TempDir Path plugins) throws Exception {
        Files.copy(Path.of("target/MyCommands-1.0.jar"), plugins.resolve("MyCommands.jar"));
        Server server = new Server(plugins.toFile());
        assertSame(server.world, ((CommandHandler) server.plugins.get("MyCommands")).getWorld());
    }
}

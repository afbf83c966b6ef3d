/*
 * Runs the plugin end to end: each test sends console lines to one shared Server and compares what
 * they print. start() removes the config file and builds that server once for the class, and run()
 * captures standard output around a single line, since sender messages and the server's own
 * replies are both printed there. All tests share the server and config.yml, and one of them
 * rewrites that file on disk before a reload.
 */
package me.frosty.blocker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

// Runs in target/, where the stand-in server loads the built plugin once, as the start does.
class BlockerTest {

    static final Path CONFIG = Path.of("plugins/Blocker/config.yml");
    static final String DENIED = "[Steve] \u00a7cYou can't use that here.";
    static Server server;

    @BeforeAll
    static void start() throws Exception {
        // Without this, the spawn entry added by an earlier run would still be in the file when
        // the plugin starts.
        Files.deleteIfExists(CONFIG);
        // Both folders are loaded before either is enabled, so when Blocker is enabled first, the
        // PlaceholderAPI plugin is already listed.
        server = new Server("classes", "../stubs/placeholderapi");
    }

    static String run(String line) throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            server.handle(line);
        } finally {
            System.setOut(console);
        }
        // trim drops the trailing line break of println, so a one-line reply compares as plain
        // text.
        return out.toString().trim();
    }

    @Test
    void blocksProfileCommandsAndStringsOnly() throws Exception {
        assertEquals(DENIED, run("as Steve world blocker.default /home"));
        // Upper case, the Essentials: prefix and runs of spaces still match the blocked home
        // command.
        assertEquals(DENIED, run("as Steve World blocker.default /Essentials:HOME  my   base"));
        assertEquals("[Steve] \u00a7cThat is not allowed here, Steve.", run("as Steve world blocker.default /gamemode  Creative"));
        assertEquals("Unknown command: gamemode", run("as Steve world blocker.default /gamemode survival"));
        assertEquals("Unknown command: home", run("as Steve nether blocker.default /home"));
        assertEquals("Unknown command: home", run("as Alex world - /home"));
    }

    @Test
    void reloadsForConsoleAndRefusesPlayersWithoutPermission() throws Exception {
        assertTrue(Files.exists(CONFIG));
        assertTrue(run("blocker reload").matches("\\[CONSOLE] Plugin Reloaded Successfully in \\d+ms!"));
        assertEquals("[Alex] \u00a7cYou don't have permission, Alex.", run("as Alex world - /blocker"));
        assertEquals("[Alex] \u00a7cYou can't use that here.", run("as Alex world - /blocker reload"));
    }

    @Test
    void playerReloadConfirmsAndAppliesChangedProfiles() throws Exception {
        Files.writeString(CONFIG, Files.readString(CONFIG).replace("- sethome", "- sethome\n      - spawn"));
        assertTrue(run("as Op world blocker.reload /blocker reload").matches("\\[Op] \u00a7aBlocker reloaded in \\d+ms\\."));
        assertEquals(DENIED, run("as Steve world blocker.default /spawn"));
    }

    @Test
    void tabCompletesSubcommandNames() throws Exception {
        assertEquals("[reload]", run("tab blocker re"));
        assertEquals("[]", run("tab blocker x"));
    }
}

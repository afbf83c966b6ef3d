package me.frosty.blocker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Runs in target/: the built plugin and the PlaceholderAPI stand-in, loaded once by the stand-in server. */
class BlockerTest {

    static final Path CONFIG = Path.of("plugins/Blocker/config.yml");
    static final String DENIED = "[Steve] \u00a7cYou can't use that here.";
    static Server server;

    @BeforeAll
    static void start() throws Exception {
        Files.deleteIfExists(CONFIG);
        server = new Server("classes", "../stubs/placeholderapi");
    }

    /** What the server prints for one console line. */
    static String run(String line) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            server.handle(line);
        } finally {
            System.setOut(console);
        }
        return out.toString(StandardCharsets.UTF_8).trim();
    }

    @Test
    void startWritesConfigAndConsoleReloads() throws Exception {
        assertTrue(Files.exists(CONFIG));
        assertTrue(run("blocker reload").matches("\\[CONSOLE] Plugin Reloaded Successfully in \\d+ms!"));
    }

    @Test
    void blocksProfileCommandsAndStrings() throws Exception {
        assertEquals(DENIED, run("as Steve world blocker.default /home"));
        assertEquals(DENIED, run("as Steve World blocker.default /Essentials:HOME  my   base"));
        assertEquals("[Steve] \u00a7cThat is not allowed here, Steve.", run("as Steve world blocker.default /gamemode  Creative"));
    }

    @Test
    void letsThroughOtherWorldsAndPlayersWithoutPermission() throws Exception {
        assertEquals("Unknown command: home", run("as Steve nether blocker.default /home"));
        assertEquals("Unknown command: home", run("as Alex world - /home"));
        assertEquals("Unknown command: gamemode", run("as Steve world blocker.default /gamemode survival"));
    }

    @Test
    void refusesReloadWithoutPermission() throws Exception {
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

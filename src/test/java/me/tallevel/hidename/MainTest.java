/*
 * Runs the plug-in on the stub server and checks the packet lines that the stub prints. Before
 * each test, alice and bob join and /hn bob hides bob, and the output of that setup is kept in
 * hidden. Each test then feeds more console lines through run and matches the text captured from
 * standard output.
 */
package me.tallevel.hidename;

import static org.junit.Assert.*;

import java.io.*;

import org.bukkit.Bukkit;
import org.junit.*;

public class MainTest {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    Bukkit server = new Bukkit();
    String hidden;

    @Before
    public void start() throws Exception {
        Main.hiddenPlayers.clear();
        // Packet sends print to standard output, so out captures them.
        System.setOut(new PrintStream(out));
        server.load(getClass().getClassLoader());
        hidden = run("join alice", "join bob", "/hn bob");
    }
    @After
    public void stop() throws Exception {
        server.stop();
    }
    String run(String... lines) throws Exception {
        // Reset first so the result holds only the output of these lines.
        out.reset();
        for(String line : lines) server.run(line);
        return out.toString();
    }
    @Test
    public void hide() {
        assertTrue(hidden.contains("alice <- PLAYER_INFO REMOVE_PLAYER [bob]"));
        assertTrue(hidden.contains("bob <- PLAYER_INFO REMOVE_PLAYER [bob]"));
    }
    @Test
    public void show() throws Exception {
        String shown = run("/sn bob", "join carol");
        assertTrue(shown.contains("alice <- PLAYER_INFO ADD_PLAYER [bob]"));
        assertTrue(shown.contains("carol <- PLAYER_INFO ADD_PLAYER [alice, bob, carol]"));
    }
    @Test
    public void filter() throws Exception {
        assertTrue(run("join carol").contains("carol <- PLAYER_INFO ADD_PLAYER [alice, carol]"));
    }
    @Test
    public void spawn() throws Exception {
        String joined = run("join carol");
        assertTrue(joined.contains("carol <- PLAYER_INFO ADD_PLAYER [bob]\ncarol <- NAMED_ENTITY_SPAWN bob\n"));
        // The removal is delayed 20 ticks (1000 ms in the stub), so it has not printed yet.
        assertFalse(joined.contains("REMOVE"));
        // Stopping waits for the delayed removal task, whose output then lands in out.
        server.stop();
        assertTrue(out.toString().contains("carol <- PLAYER_INFO REMOVE_PLAYER [bob]"));
    }
    @Test
    public void quit() throws Exception {
        assertTrue(run("quit bob", "join bob").contains("bob <- PLAYER_INFO ADD_PLAYER [alice, bob]"));
    }
    @Test
    public void mistakes() throws Exception {
        assertTrue(run("/hn").contains("/hn <player>"));
        assertTrue(run("/hn zed").contains("Unable to find player zed."));
        assertTrue(run("/hn bob").contains("The player bob is already hidden."));
        assertTrue(run("/sn alice").contains("The player alice is not hidden."));
    }
}

// Stand-in for Bukkit and for a server: it loads a plug-in and runs console lines.
package org.bukkit;

import com.comphenix.protocol.*;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.wrappers.*;

import java.io.File;
import java.lang.reflect.Method;
import java.net.*;
import java.util.*;
import java.util.concurrent.*;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {
    public static Bukkit current;
    public final ProtocolManager protocol = new ProtocolManager();
    private final Map<UUID, Player> players = new LinkedHashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final ScheduledExecutorService main = Executors.newSingleThreadScheduledExecutor();
    private Map<String, Map<String, String>> commands;
    private JavaPlugin plugin;

    public Bukkit() { current = this; }

    public static void main(String[] args) throws Exception {
        Bukkit server = new Bukkit();
        server.load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Bukkit.class.getClassLoader()));
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) server.run(in.nextLine());
        server.stop();
    }

    public void load(ClassLoader loader) throws Exception {
        Map<String, Object> yml = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        commands = (Map<String, Map<String, String>>) yml.get("commands");
        plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getDeclaredConstructor().newInstance();
        main.submit(plugin::onEnable).get();
    }

    public void run(String line) throws Exception {
        main.submit(() -> {
            String[] words = line.split(" ");
            String label = words[0].replaceFirst("^/", "");
            if (words[0].equals("join")) join(new Player(words[1]));
            else if (words[0].equals("quit")) quit(getPlayer(words[1]));
            else if (!commands.containsKey(label)) System.out.println("Unknown command.");
            else if (!plugin.onCommand(System.out::println, new Command(), label, Arrays.copyOfRange(words, 1, words.length))) {
                System.out.println(commands.get(label).get("usage").replace("<command>", label));
            }
            return null;
        }).get();
    }

    private void join(Player player) throws Exception {
        players.put(player.getUniqueId(), player);
        protocol.sendServerPacket(player, info(players.values()));
        for (Player other : players.values()) if (other != player) protocol.sendServerPacket(other, info(Arrays.asList(player)));
        for (Player other : players.values()) if (other != player) {
            protocol.sendServerPacket(player, spawn(other));
            protocol.sendServerPacket(other, spawn(player));
        }
    }

    private void quit(Player player) throws Exception {
        PlayerQuitEvent event = new PlayerQuitEvent(player);
        for (Listener listener : listeners) for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) method.invoke(listener, event);
        }
        players.remove(player.getUniqueId());
    }

    private static PacketContainer info(Collection<Player> listed) {
        PacketContainer packet = new PacketContainer(PacketType.Play.Server.PLAYER_INFO);
        packet.getPlayerInfoAction().write(0, EnumWrappers.PlayerInfoAction.ADD_PLAYER);
        List<PlayerInfoData> infos = new ArrayList<>();
        for (Player p : listed) infos.add(new PlayerInfoData(WrappedGameProfile.fromPlayer(p), 0, null, null));
        packet.getPlayerInfoDataLists().write(0, infos);
        return packet;
    }

    private static PacketContainer spawn(Player spawned) {
        PacketContainer packet = new PacketContainer(PacketType.Play.Server.NAMED_ENTITY_SPAWN);
        packet.getUUIDs().write(0, spawned.getUniqueId());
        return packet;
    }

    /**
     * Matches the exact name through its derived UUID, while Bukkit also matches a name prefix,
     * ignoring case.
     */
    public static Player getPlayer(String name) { return getPlayer(new Player(name).getUniqueId()); }
    public static Player getPlayer(UUID id) { return current.players.get(id); }
    public static Collection<Player> getOnlinePlayers() { return current.players.values(); }
    /**
     * Both return the server stub itself, not a separate plugin manager and scheduler as in
     * Bukkit.
     */
    public static Bukkit getPluginManager() { return current; }
    public static Bukkit getScheduler() { return current; }
    /**
     * The plugin argument is ignored, where Bukkit ties the listener to it.
     */
    public void registerEvents(Listener listener, Plugin plugin) { listeners.add(listener); }

    /**
     * Waits ticks × 50 ms on the single executor thread and returns nothing, where Bukkit counts
     * server ticks and returns a task.
     */
    public void runTaskLater(Plugin plugin, Runnable task, long ticks) { main.schedule(task, ticks * 50, TimeUnit.MILLISECONDS); }

    public void stop() throws InterruptedException {
        main.shutdown();
        main.awaitTermination(1, TimeUnit.DAYS);
    }
}

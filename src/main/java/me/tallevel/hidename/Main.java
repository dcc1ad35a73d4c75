/*
 * Plugin entry point that wires up the packet listener and handles the hn and sn commands for
 * hiding and showing a named player. onEnable fills the static fields that HiddenPlayerListener
 * reads, so it must run before any packet reaches the listener. hn sends every online player a
 * remove packet from hidePlayer and records the UUID. sn drops the UUID and sends an add packet
 * from showPlayer. The listener reuses both builders when a hidden player's entity spawns.
 */
package me.tallevel.hidename;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.ProtocolManager;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.wrappers.EnumWrappers;
import com.comphenix.protocol.wrappers.PlayerInfoData;
import com.comphenix.protocol.wrappers.WrappedChatComponent;
import com.comphenix.protocol.wrappers.WrappedGameProfile;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.Vector;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
    static Plugin instance;
    /**
     * Vector methods are synchronized. A UUID stays here until sn or quitting removes it, and the
     * command checks keep it from being added twice.
     */
    static Vector<UUID> hiddenPlayers = new Vector<>();
    static ProtocolManager protocolManager;
    public void onEnable() {
        instance = this;
        protocolManager = ProtocolLibrary.getProtocolManager();
        HiddenPlayerListener listener = new HiddenPlayerListener(this);
        protocolManager.addPacketListener(listener);
        Bukkit.getPluginManager().registerEvents(listener, this);
    }
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Returning false with no arguments makes Bukkit show the command's usage message.
        if(args.length == 0) return false;
        Player p = Bukkit.getPlayer(args[0]);
        if(p == null) {
            sender.sendMessage(ChatColor.RED + "Unable to find player " + args[0] + ".");
            return true;
        }
        // Dispatches on the label typed, so any other label reaching here does nothing and still
        // returns true.
        switch (label.toLowerCase()) {
        case "hn":
            if(hiddenPlayers.contains(p.getUniqueId())) {
                sender.sendMessage(ChatColor.RED + "The player " + args[0] + " is already hidden.");
                return true;
            }
            PacketContainer packet = hidePlayer(p);
            try {
                // Every online player gets the packet, the hidden player included, so their own
                // list entry goes too.
                for(Player onlinePlayer : Bukkit.getOnlinePlayers()) {
                    protocolManager.sendServerPacket(onlinePlayer, packet);
                }
            } catch (InvocationTargetException e) {
                e.printStackTrace();
                sender.sendMessage("An error has occurred while performing the action:");
                sender.sendMessage(e.getMessage());
            }
            // The UUID is recorded even if sending failed, so later add packets are still filtered
            // for this player.
            hiddenPlayers.add(p.getUniqueId());
            break;
        case "sn": 
            if(!hiddenPlayers.contains(p.getUniqueId())) {
                sender.sendMessage(ChatColor.RED + "The player " + args[0] + " is not hidden.");
                return true;
            }
            // Removed before the packet goes out, so later player-info packets keep this player's
            // entry.
            hiddenPlayers.remove(p.getUniqueId());
            PacketContainer npacket = showPlayer(p);
            try {
                for(Player onlinePlayer : Bukkit.getOnlinePlayers()) {
                    protocolManager.sendServerPacket(onlinePlayer, npacket);
                }
            } catch (InvocationTargetException e) {
                e.printStackTrace();
                sender.sendMessage("An error has occurred while performing the action:");
                sender.sendMessage(e.getMessage());
            }
            break;
        }

        return true;
    }
    /**
     * Builds one player-info packet with a single entry for p: their profile, a latency of 0,
     * their current game mode and their display name as text.
     */
    static PacketContainer hidePlayer(Player p) {
        final PacketContainer packet = new PacketContainer(PacketType.Play.Server.PLAYER_INFO);
        packet.getPlayerInfoAction().write(0, EnumWrappers.PlayerInfoAction.REMOVE_PLAYER); // Makes sure the client sees that the player has been removed
        List<PlayerInfoData> playerInfos = new ArrayList<>();
        playerInfos.add(new PlayerInfoData(WrappedGameProfile.fromPlayer(p), 0, EnumWrappers.NativeGameMode.fromBukkit(p.getGameMode()), WrappedChatComponent.fromText(p.getDisplayName())));
        packet.getPlayerInfoDataLists().write(0, playerInfos);
        return packet;
    }
    static PacketContainer showPlayer(Player p) {
        // Basically reverse of above
        final PacketContainer packet = new PacketContainer(PacketType.Play.Server.PLAYER_INFO);
        packet.getPlayerInfoAction().write(0, EnumWrappers.PlayerInfoAction.ADD_PLAYER);
        packet.setMeta("showPlayer", true); // marks the packet so the packet listener does not filter it out
        List<PlayerInfoData> playerInfos = new ArrayList<>();
        // The same entry as in hidePlayer, so the list line gets p's current game mode and display
        // name.
        playerInfos.add(new PlayerInfoData(WrappedGameProfile.fromPlayer(p), 0, EnumWrappers.NativeGameMode.fromBukkit(p.getGameMode()), WrappedChatComponent.fromText(p.getDisplayName())));
        packet.getPlayerInfoDataLists().write(0, playerInfos);
        return packet;
    }
}

/*
 * Hides chosen players from other clients' player lists by rewriting outgoing packets. Player-info
 * packets that add entries lose the entries of anyone in Main.hiddenPlayers, unless
 * Main.showPlayer marked them with the "showPlayer" meta. When a hidden player's entity spawns for
 * a receiver, the entry is re-added for that receiver, then removed again 20 ticks later. The
 * listener also clears a player's hidden state when they quit.
 */
package me.tallevel.hidename;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.events.ListenerPriority;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;
import com.comphenix.protocol.reflect.FieldAccessException;
import com.comphenix.protocol.wrappers.EnumWrappers;
import com.comphenix.protocol.wrappers.PlayerInfoData;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;

public class HiddenPlayerListener extends PacketAdapter implements Listener {
    public HiddenPlayerListener(Plugin plugin) {
        super(plugin, ListenerPriority.NORMAL, PacketType.Play.Server.PLAYER_INFO, PacketType.Play.Server.NAMED_ENTITY_SPAWN);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onPacketSending(PacketEvent event) {
        PacketContainer packet = event.getPacket();
        if(event.getPacketType() == PacketType.Play.Server.PLAYER_INFO) {
            if(packet.getPlayerInfoAction().read(0) != EnumWrappers.PlayerInfoAction.ADD_PLAYER) return;
            // Packets built by Main.showPlayer carry this meta and pass through untouched; without
            // the check the listener would strip the entries it just re-added.
            if(packet.getMeta("showPlayer") != null) return;
            List<PlayerInfoData> plist = packet.getPlayerInfoDataLists().read(0);
            // Iterating a copy lets entries be removed from plist inside the loop without a
            // ConcurrentModificationException.
            List<PlayerInfoData> listClone = new ArrayList<PlayerInfoData>(plist);
            for(PlayerInfoData d : listClone) { 
                if(Main.hiddenPlayers.contains(d.getProfile().getUUID())) plist.remove(d);
            }
            packet.getPlayerInfoDataLists().write(0, plist);
            event.setPacket(packet);
        } else if(event.getPacketType() == PacketType.Play.Server.NAMED_ENTITY_SPAWN) {
            // Index 0 of the UUID fields is the spawned player's UUID, checked against the hidden
            // set below.
            UUID puid = packet.getUUIDs().read(0);
            if(Main.hiddenPlayers.contains(puid)) {
                try {
                    Player p = Bukkit.getPlayer(puid);
                    // The re-add is sent only to this packet's receiver, just as the hidden
                    // player's entity spawns for them.
                    Main.protocolManager.sendServerPacket(event.getPlayer(), Main.showPlayer(p));
                    // After 20 ticks a SendPacketTask gets the remove packet built now and the
                    // same receiver, taking the list entry away again.
                    Bukkit.getScheduler().runTaskLater(Main.instance, new SendPacketTask(Main.hidePlayer(p), event.getPlayer()), 20);
                } catch (InvocationTargetException | FieldAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent e) {
        // Clearing the UUID on quit means the player starts visible after rejoining.
        if(Main.hiddenPlayers.contains(e.getPlayer().getUniqueId())) {
            Main.hiddenPlayers.remove(e.getPlayer().getUniqueId());
        }
    }
}

// Stand-in for ProtocolLib.
package com.comphenix.protocol.wrappers;

public class PlayerInfoData {
    private final WrappedGameProfile profile;

    /**
     * Keeps only the profile, unlike ProtocolLib.
     */
    public PlayerInfoData(WrappedGameProfile profile, int latency, EnumWrappers.NativeGameMode gameMode, WrappedChatComponent displayName) { this.profile = profile; }
    public WrappedGameProfile getProfile() { return profile; }
    public String toString() { return profile.toString(); }
}

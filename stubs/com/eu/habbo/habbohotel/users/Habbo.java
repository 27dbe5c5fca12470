// Emulator stand-in (see README).
package com.eu.habbo.habbohotel.users;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.gameclients.GameClient;
import com.eu.habbo.habbohotel.rooms.Room;

public class Habbo {
    public int rank;
    private final String username;
    private final String look;
    private final Room currentRoom;
    private final GameClient client = new GameClient(this);

    public Habbo(String username, int rank, String look, Room currentRoom) {
        this.username = username;
        this.rank = rank;
        this.look = look;
        this.currentRoom = currentRoom;
    }

    public GameClient getClient() { return this.client; }
    public HabboInfo getHabboInfo() { return new HabboInfo(); }
    /**
     * Only records a text line here, where the emulator's alert and whisper send packets.
     */
    public void alert(String text) { this.client.receive("alert " + text); }
    public void whisper(String text) { this.client.receive("whisper " + text); }

    public boolean hasPermission(String key) {
        return Emulator.getGameEnvironment().getPermissionsManager().hasPermission(this.rank, key);
    }

    public class HabboInfo {
        public Room getCurrentRoom() { return currentRoom; }
        public String getLook() { return look; }
        public String getUsername() { return username; }
    }
}

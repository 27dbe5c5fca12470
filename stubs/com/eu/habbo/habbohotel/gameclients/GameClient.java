// Emulator stand-in (see README).
package com.eu.habbo.habbohotel.gameclients;

import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.messages.outgoing.MessageComposer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GameClient {
    public final List<String> received = new CopyOnWriteArrayList<>();
    private final Habbo habbo;

    public GameClient(Habbo habbo) { this.habbo = habbo; }
    public Habbo getHabbo() { return this.habbo; }
    /**
     * Records the composed text in received instead of sending it over the network.
     */
    public void sendResponse(MessageComposer composer) { this.receive(composer.compose().toString()); }

    public void receive(String line) {
        this.received.add(line);
        System.out.println(this.habbo.getHabboInfo().getUsername() + " <- " + line);
    }
}

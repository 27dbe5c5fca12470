// Emulator stand-in (see README).
package com.eu.habbo.messages.incoming;

import com.eu.habbo.habbohotel.gameclients.GameClient;
import com.eu.habbo.messages.ClientMessage;

public class MessageHandler {
    public GameClient client;
    public ClientMessage packet;
}

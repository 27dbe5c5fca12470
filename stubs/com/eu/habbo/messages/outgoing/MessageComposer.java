// Emulator stand-in (see README).
package com.eu.habbo.messages.outgoing;

import com.eu.habbo.messages.ServerMessage;

public abstract class MessageComposer {
    protected final ServerMessage response = new ServerMessage();

    public abstract ServerMessage compose();
}

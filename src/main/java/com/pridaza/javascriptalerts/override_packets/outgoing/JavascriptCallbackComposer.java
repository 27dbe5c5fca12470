/*
 * Wraps one outgoing script message as a packet with header 314, the same number the incoming
 * callback listens on.
 */
package com.pridaza.javascriptalerts.override_packets.outgoing;

import com.eu.habbo.messages.ServerMessage;
import com.eu.habbo.messages.outgoing.MessageComposer;
import com.google.gson.Gson;
import com.pridaza.javascriptalerts.communication.outgoing.OutgoingWebMessage;

/**
 * One packet whose one string is the message's JSON {"header": ..., "data": {...}}.
 */
public class JavascriptCallbackComposer extends MessageComposer {
    public static final int HEADER = 314;
    private static final Gson GSON = new Gson();

    private final OutgoingWebMessage message;

    public JavascriptCallbackComposer(OutgoingWebMessage message) {
        this.message = message;
    }

    @Override
    public ServerMessage compose() {
        this.response.init(HEADER);
        // Gson serializes the runtime class of message, so fields declared in its subclass are
        // written too.
        this.response.appendString(GSON.toJson(this.message));
        return this.response;
    }
}

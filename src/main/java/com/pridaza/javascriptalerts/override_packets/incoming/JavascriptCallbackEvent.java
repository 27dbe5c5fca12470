/*
 * Decodes the JSON string of each incoming script packet and picks the handler registered for its
 * header. It hands that handler the data object, converted by Gson to the handler's type. The
 * static block fixes the headers as loaded, open_alerts and alert, and a packet with any other
 * header is dropped without a reply.
 */
package com.pridaza.javascriptalerts.override_packets.incoming;

import com.eu.habbo.messages.ICallable;
import com.eu.habbo.messages.incoming.MessageHandler;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pridaza.javascriptalerts.communication.incoming.IncomingWebMessage;
import com.pridaza.javascriptalerts.communication.incoming.common.AlertEvent;
import com.pridaza.javascriptalerts.communication.incoming.common.OpenAlertsEvent;
import com.pridaza.javascriptalerts.communication.incoming.loaded.LoadedEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * Packet 314 from the client script: its one string is JSON {"header": ..., "data": {...}}.
 */
public class JavascriptCallbackEvent implements ICallable {
    private static final Gson GSON = new Gson();
    private static final Map<String, IncomingWebMessage<?>> MESSAGES = new HashMap<>();

    static {
        MESSAGES.put("loaded", new LoadedEvent());
        MESSAGES.put("open_alerts", new OpenAlertsEvent());
        MESSAGES.put("alert", new AlertEvent());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void call(MessageHandler handler) {
        JsonObject json = GSON.fromJson(handler.packet.readString(), JsonObject.class);
        // Malformed JSON makes fromJson throw. A payload with no header field throws here too,
        // because get returns null for a missing member.
        IncomingWebMessage message = MESSAGES.get(json.get("header").getAsString());

        if (message != null)
            message.handle(handler.client, GSON.fromJson(json.get("data"), message.type));
    }
}

/*
 * Builds a show_alert message whose body carries image, title, text, link, roomId, time and
 * username as JSON primitives.
 */
package com.pridaza.javascriptalerts.communication.outgoing.popup;

import com.pridaza.javascriptalerts.communication.outgoing.OutgoingWebMessage;
import com.google.gson.JsonPrimitive;

public class AlertComposer extends OutgoingWebMessage {

    public AlertComposer(String image, String title, String text, String link, Integer roomId, Integer time, String username) {
        super("show_alert");

        this.data.add("image", new JsonPrimitive(image));
        this.data.add("title", new JsonPrimitive(title));
        this.data.add("text", new JsonPrimitive(text));
        this.data.add("link", new JsonPrimitive(link));
        // AlertEvent passes 0 here when the alert is not an event tied to a room.
        this.data.add("roomId", new JsonPrimitive(roomId));
        this.data.add("time", new JsonPrimitive(time));
        this.data.add("username", new JsonPrimitive(username));

    }
}

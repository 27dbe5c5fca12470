/*
 * Base for outgoing web messages: a header naming the message type and a JSON body that subclasses
 * fill.
 */
package com.pridaza.javascriptalerts.communication.outgoing;

import com.google.gson.JsonObject;

public abstract class OutgoingWebMessage {

    public String header;
    public JsonObject data;

    public OutgoingWebMessage(String header) {
        this.header = header;
        this.data = new JsonObject();
    }
}

/*
 * Builds a set_alert message whose boolean alert field tells the client whether alerts are enabled
 * for the user.
 */
package com.pridaza.javascriptalerts.communication.outgoing.popup;

import com.pridaza.javascriptalerts.communication.outgoing.OutgoingWebMessage;
import com.google.gson.JsonPrimitive;

public class SetAlertComposer extends OutgoingWebMessage {

    public SetAlertComposer(boolean isAlert) {
        super("set_alert");

        this.data.add("alert", new JsonPrimitive(isAlert));
    }
}

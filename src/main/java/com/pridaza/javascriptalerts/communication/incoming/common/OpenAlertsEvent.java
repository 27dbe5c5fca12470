/*
 * Answers a request to open the alert window: users holding acc_javascript_alerts receive an
 * open_alerts message listing the current alert images, wrapped in a JavascriptCallbackComposer,
 * while anyone else gets no reply.
 */
package com.pridaza.javascriptalerts.communication.incoming.common;

import com.eu.habbo.habbohotel.gameclients.GameClient;
import com.eu.habbo.habbohotel.users.Habbo;
import com.pridaza.javascriptalerts.communication.incoming.IncomingWebMessage;
import com.pridaza.javascriptalerts.communication.outgoing.popup.OpenAlertsComposer;
import com.pridaza.javascriptalerts.override_packets.outgoing.JavascriptCallbackComposer;

public class OpenAlertsEvent extends IncomingWebMessage<OpenAlertsEvent.JSONOpenAlertsEvent> {

    public OpenAlertsEvent() {
        super(JSONOpenAlertsEvent.class);
    }

    @Override
    public void handle(GameClient client, JSONOpenAlertsEvent message) {
        Habbo habbo = client.getHabbo();
        if (habbo == null) return;
        if (!habbo.hasPermission("acc_javascript_alerts")) return;

        OpenAlertsComposer msg = new OpenAlertsComposer();
        habbo.getClient().sendResponse(new JavascriptCallbackComposer(msg));
    }

    static class JSONOpenAlertsEvent {
        /**
         * Parsed from the message but never read by handle.
         */
        boolean idk;
    }
}

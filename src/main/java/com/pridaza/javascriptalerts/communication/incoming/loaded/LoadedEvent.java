/*
 * When the client reports it has loaded, users with acc_javascript_alerts receive set_alert true
 * right away, the same message onUserLogin sends after its delay; users lacking the permission or
 * a client get nothing.
 */
package com.pridaza.javascriptalerts.communication.incoming.loaded;

import com.eu.habbo.habbohotel.gameclients.GameClient;
import com.eu.habbo.habbohotel.users.Habbo;
import com.pridaza.javascriptalerts.communication.incoming.IncomingWebMessage;
import com.pridaza.javascriptalerts.communication.outgoing.popup.SetAlertComposer;
import com.pridaza.javascriptalerts.override_packets.outgoing.JavascriptCallbackComposer;

public class LoadedEvent extends IncomingWebMessage<LoadedEvent.JSONLoadedEvent> {

    public LoadedEvent() {
        super(JSONLoadedEvent.class);
    }

    @Override
    public void handle(GameClient client, JSONLoadedEvent message) {
        Habbo habbo = client.getHabbo();
        if (habbo == null) return;
        if (!habbo.hasPermission("acc_javascript_alerts")) return;
        // Guards the sendResponse call below against a Habbo with no client attached.
        if (habbo.getClient() == null) return;

        SetAlertComposer msg = new SetAlertComposer(true);
        habbo.getClient().sendResponse(new JavascriptCallbackComposer(msg));
    }

    static class JSONLoadedEvent {
        boolean idk;
    }
}

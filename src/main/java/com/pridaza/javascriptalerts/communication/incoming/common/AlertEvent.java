/*
 * Handles an alert request from a user holding acc_javascript_alerts: builds a show_alert message
 * and sends it either back to the sender as a preview or to every online user. Event alerts are
 * tied to the sender's current room and refused with a text alert when the sender is in none.
 */
package com.pridaza.javascriptalerts.communication.incoming.common;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.gameclients.GameClient;
import com.eu.habbo.habbohotel.rooms.Room;
import com.eu.habbo.habbohotel.users.Habbo;
import com.pridaza.javascriptalerts.communication.incoming.IncomingWebMessage;
import com.pridaza.javascriptalerts.communication.outgoing.popup.AlertComposer;
import com.pridaza.javascriptalerts.override_packets.outgoing.JavascriptCallbackComposer;

public class AlertEvent extends IncomingWebMessage<AlertEvent.JSONAlertEvent> {

    public AlertEvent() {
        super(JSONAlertEvent.class);
    }

    @Override
    public void handle(GameClient client, JSONAlertEvent message) {
        Habbo habbo = client.getHabbo();
        if (habbo == null) return;
        if (!habbo.hasPermission("acc_javascript_alerts")) return;

        // Stays 0 for any type other than event.
        int roomId = 0;

        if (message.type.equals("event")) {
            Room room = habbo.getHabboInfo().getCurrentRoom();
            if (room == null) {
                habbo.alert(Emulator.getTexts().getValue("alerts.event.error"));
                return;
            }
            roomId = room.getId();
        }

        String img = message.image;

        // The literal value avatar is replaced by the sender's look string, so the alert shows the
        // sender's figure.
        if (img.equals("avatar"))
            img = habbo.getHabboInfo().getLook();

        // Display time comes from alerts.time.seconds, which setup registers with a default of 45.
        AlertComposer msg = new AlertComposer(img, message.title, message.text, message.link, roomId, Emulator.getConfig().getInt("alerts.time.seconds"), habbo.getHabboInfo().getUsername());

        if (message.preview)
            habbo.getClient().sendResponse(new JavascriptCallbackComposer(msg));
        else
            for (Habbo h : Emulator.getGameEnvironment().getHabboManager().getOnlineHabbos().values())
                h.getClient().sendResponse(new JavascriptCallbackComposer(msg));
    }

    static class JSONAlertEvent {
        String type, image, title, text, link;
        boolean preview;
    }
}

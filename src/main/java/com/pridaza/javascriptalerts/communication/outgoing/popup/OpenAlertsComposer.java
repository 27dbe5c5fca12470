/*
 * Builds an open_alerts message whose images array copies each entry from the alert image manager
 * at construction time.
 */
package com.pridaza.javascriptalerts.communication.outgoing.popup;

import com.pridaza.javascriptalerts.JavascriptAlerts;
import com.pridaza.javascriptalerts.communication.outgoing.OutgoingWebMessage;
import com.google.gson.JsonArray;

public class OpenAlertsComposer extends OutgoingWebMessage {

    public OpenAlertsComposer() {
        super("open_alerts");

        JsonArray jsonImages = new JsonArray();

        // Relies on plugin setup having created the manager; before that getAlertImageManager
        // returns null.
        for (String image : JavascriptAlerts.getAlertImageManager().getAlertImages())
            jsonImages.add(image);

        this.data.add("images", jsonImages);
    }
}

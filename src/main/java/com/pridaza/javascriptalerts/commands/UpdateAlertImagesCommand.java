/*
 * Chat command that reloads the shared alert image list from the database, so later open_alerts
 * replies show new rows, then whispers the success text to the user who ran it.
 */
package com.pridaza.javascriptalerts.commands;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.commands.Command;
import com.eu.habbo.habbohotel.gameclients.GameClient;
import com.pridaza.javascriptalerts.JavascriptAlerts;

public class UpdateAlertImagesCommand extends Command {

    public UpdateAlertImagesCommand(String permission, String[] keys) {
        super(permission, keys);
    }

    @Override
    public boolean handle(GameClient gameClient, String[] params) throws Exception {
        JavascriptAlerts.getAlertImageManager().reload();
        gameClient.getHabbo().whisper(Emulator.getTexts().getValue("alerts.cmd_update_alert_images.success"));
        return true;
    }
}

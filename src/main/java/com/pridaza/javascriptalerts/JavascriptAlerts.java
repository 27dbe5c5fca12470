/*
 * Plugin entry point that, once the emulator is ready, registers config and text defaults, an
 * image-update command, two permission columns, a handler for incoming packet 314 and an
 * AlertImageManager. Setup runs either directly in onEnable or later from the EmulatorLoadedEvent
 * handler, which reaches the plugin through the static INSTANCE. On login and on rank change it
 * pushes a set_alert message, wrapped in a JavascriptCallbackComposer, telling the client whether
 * alerts are enabled for that user.
 */
package com.pridaza.javascriptalerts;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.commands.CommandHandler;
import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.plugin.EventHandler;
import com.eu.habbo.plugin.EventListener;
import com.eu.habbo.plugin.HabboPlugin;
import com.eu.habbo.plugin.events.emulator.EmulatorLoadedEvent;
import com.eu.habbo.plugin.events.users.UserLoginEvent;
import com.eu.habbo.plugin.events.users.UserRankChangedEvent;
import com.pridaza.javascriptalerts.commands.UpdateAlertImagesCommand;
import com.pridaza.javascriptalerts.communication.outgoing.popup.SetAlertComposer;
import com.pridaza.javascriptalerts.manager.AlertImageManager;
import com.pridaza.javascriptalerts.override_packets.incoming.JavascriptCallbackEvent;
import com.pridaza.javascriptalerts.override_packets.outgoing.JavascriptCallbackComposer;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class JavascriptAlerts extends HabboPlugin implements EventListener {
    /**
     * Set in onEnable before events are registered, because the static onEmulatorLoaded handler
     * calls checkDatabase through it and would fail while it is still null.
     */
    public static JavascriptAlerts INSTANCE = null;
    /**
     * Created at the end of checkDatabase and read statically by OpenAlertsComposer; it stays null
     * until setup has run.
     */
    public static AlertImageManager alertImageManager;

    @Override
    public void onEnable() {

        JavascriptAlerts.INSTANCE = this;

        Emulator.getPluginManager().registerEvents(this, this);

        // When the emulator is not ready yet, setup is deferred to onEmulatorLoaded instead of
        // running here.
        if (Emulator.isReady) {
            this.checkDatabase();
        }

        Emulator.getLogging().logStart("[JavascriptAlerts] Started Javascript Alerts Plugin!");
    }

    @Override
    public void onDisable() {
        Emulator.getLogging().logShutdownLine("[JavascriptAlerts] Stopped Javascript Alerts Plugin!");
    }

    @EventHandler
    public static void onEmulatorLoaded(EmulatorLoadedEvent event) {
        JavascriptAlerts.INSTANCE.checkDatabase();
    }

    @Override
    public boolean hasPermission(Habbo habbo, String s) {
        return false;
    }

    private void checkDatabase() {
        boolean reloadPermissions = false;

        Emulator.getConfig().register("alerts.time.seconds", "45");
        Emulator.getTexts().register("alerts.event.error", "You need to be in a room to send an event alert");

        Emulator.getTexts().register("alerts.cmd_update_alert_images.success", "Successfully updated alert images");
        Emulator.getTexts().register("commands.description.cmd_update_alert_images", ":update_alert_images");
        Emulator.getTexts().register("alerts.cmd_update_alert_images.keys", "update_alert_images");
        // The keys text is split on semicolons, so the default value yields a single key and more
        // keys can be added as a;b.
        CommandHandler.addCommand(new UpdateAlertImagesCommand("cmd_update_alert_images", Emulator.getTexts().getValue("alerts.cmd_update_alert_images.keys").split(";")));

        reloadPermissions = registerPermission("cmd_update_alert_images", "'0', '1'", "0", reloadPermissions);
        reloadPermissions = registerPermission("acc_javascript_alerts", "'0', '1'", "0", reloadPermissions);


        // Permissions are reloaded only when at least one column was actually added, so a new
        // column is picked up without a needless reload.
        if (reloadPermissions) {
            Emulator.getGameEnvironment().getPermissionsManager().reload();
        }

        // Routes incoming packet 314 to JavascriptCallbackEvent.
        Emulator.getGameServer().getPacketManager().registerCallable(314, new JavascriptCallbackEvent());

        alertImageManager = new AlertImageManager();
    }

    /**
     * Tries to add an ENUM column with the given options and default to the permissions table;
     * returns true on success and defaultReturn on any SQLException from connecting or altering,
     * so chained calls keep an earlier true (a success followed by a failure still gives true).
     */
    private boolean registerPermission(String name, String options, String defaultValue, boolean defaultReturn) {
        try (Connection connection = Emulator.getDatabase().getDataSource().getConnection()) {
            try (PreparedStatement statement = connection.prepareStatement("ALTER TABLE  `permissions` ADD  `" + name + "` ENUM(  " + options + " ) NOT NULL DEFAULT  '" + defaultValue + "'")) {
               statement.execute();
               return true;
            } catch (SQLException e) {
                return defaultReturn;
            }
        } catch (SQLException e) {
            return defaultReturn;
        }
    }

    @EventHandler
    public void onUserLogin(UserLoginEvent event) {
        if (event.habbo == null || event.habbo.getClient() == null) return;

        // This if has no braces and guards only the scheduled task, so users without the
        // permission get nothing on login.
        if(event.habbo.hasPermission("acc_javascript_alerts"))

            Emulator.getThreading().run(() -> {
                // Checked again inside the task because the user may have disconnected during the
                // 2000 delay.
                if (event.habbo == null || event.habbo.getClient() == null) return;

                SetAlertComposer msg = new SetAlertComposer(true);
                event.habbo.getClient().sendResponse(new JavascriptCallbackComposer(msg));

            }, 2000);
    }

    @EventHandler
    public static void onUserRankChangedEvent(UserRankChangedEvent event) {
        if (event.habbo == null || event.habbo.getClient() == null) return;

        // Sends true or false, so losing the permission through a rank change also switches alerts
        // off on the client.
        SetAlertComposer msg = new SetAlertComposer(event.habbo.hasPermission("acc_javascript_alerts"));
        event.habbo.getClient().sendResponse(new JavascriptCallbackComposer(msg));
    }

    public static AlertImageManager getAlertImageManager() {
        return alertImageManager;
    }

    public static void main(String[] args) {
        System.out.println("Don't run this seperately");
    }
}

/*
 * Checks plugin setup against the database: loading adds the two permission columns, and onEnable
 * on a ready emulator builds the image manager at once.
 */
package com.pridaza.javascriptalerts;

import com.eu.habbo.Emulator;
import com.eu.habbo.plugin.events.emulator.EmulatorLoadedEvent;
import org.junit.jupiter.api.Test;

import java.sql.Connection;

import static org.junit.jupiter.api.Assertions.assertNotNull;

class JavascriptAlertsTest {

    static void sql(String query) throws Exception {
        try (Connection connection = Emulator.getDatabase().getDataSource().getConnection()) {
            connection.createStatement().execute(query);
        }
    }

    @Test
    void loadingAddsThePermissionColumnsOnce() throws Exception {
        // Dropping the columns forces start to add them again. The SELECT fails unless both
        // columns exist, and firing EmulatorLoadedEvent a second time fails if setup cannot run
        // twice.
        sql("ALTER TABLE permissions DROP IF EXISTS acc_javascript_alerts, DROP IF EXISTS cmd_update_alert_images");
        Emulator.start();
        sql("SELECT acc_javascript_alerts, cmd_update_alert_images FROM permissions");
        Emulator.getPluginManager().fireEvent(new EmulatorLoadedEvent());
    }

    @Test
    void readyEmulatorRunsSetupAtOnce() {
        Emulator.isReady = true;
        JavascriptAlerts.alertImageManager = null;
        new JavascriptAlerts().onEnable();
        assertNotNull(JavascriptAlerts.getAlertImageManager());
    }
}

/*
 * Holds the alert image names read from the database. It loads them once on construction and again
 * on each reload call.
 */
package com.pridaza.javascriptalerts.manager;

import com.eu.habbo.Emulator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * The images of javascript_alert_images in id order; empty after an SQL error.
 */
public class AlertImageManager {
    /**
     * reload swaps in a whole new list rather than changing this one in place, so a list already
     * returned by getAlertImages keeps the old rows.
     */
    private List<String> alertImages;

    public AlertImageManager() {
        this.reload();
    }

    public void reload() {
        List<String> images = new ArrayList<>();

        try (Connection connection = Emulator.getDatabase().getDataSource().getConnection();
             PreparedStatement statement = connection.prepareStatement("SELECT `image` FROM `javascript_alert_images` ORDER BY `id`");
             ResultSet set = statement.executeQuery()) {
            while (set.next())
                images.add(set.getString("image"));
        } catch (SQLException e) {
            Emulator.getLogging().logSQLException(e);
            // Drops any rows read before the failure, so an error part-way through yields an empty
            // list and never a partial one.
            images.clear();
        }

        this.alertImages = images;
    }

    public List<String> getAlertImages() {
        return this.alertImages;
    }
}

/*
 * Drives the stubbed host through Emulator.step and checks the text lines that each user's client
 * recorded. Setup seeds the images b then a, starts the plugin and grants rank 7 both plugin
 * permissions. All tests share one emulator and its online users, so each test logs in its own
 * names.
 */
package com.pridaza.javascriptalerts;

import com.eu.habbo.Emulator;
import org.junit.jupiter.api.*;

import static com.eu.habbo.Emulator.step;
import static com.pridaza.javascriptalerts.JavascriptAlertsTest.sql;
import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * Name order runs the open_alerts listing before the update test inserts c, so the listing still
 * sees only b and a.
 */
@TestMethodOrder(MethodOrderer.MethodName.class)
class ClientJobsTest {
    static final String ON = "314 {\"header\":\"set_alert\",\"data\":{\"alert\":true}}\n";
    static final String IMAGES = "314 {\"header\":\"open_alerts\",\"data\":{\"images\":[\"b\",\"a\"]}}\n";

    @BeforeAll
    static void start() throws Exception {
        sql("DELETE FROM javascript_alert_images");
        sql("INSERT INTO javascript_alert_images (image) VALUES ('b'), ('a')");
        Emulator.start();
        // Must follow start, which adds these columns through the plugin and has already read
        // permissions, hence the reload below.
        sql("UPDATE permissions SET acc_javascript_alerts = '1', cmd_update_alert_images = '1' WHERE id = 7");
        Emulator.getGameEnvironment().getPermissionsManager().reload();
    }

    static void send(String username, String header, String data) throws Exception {
        step("packet " + username + " 314 {\"header\":\"" + header + "\",\"data\":" + data + "}");
    }

    /**
     * Joins each recorded line containing kind, each with a trailing newline; no match gives the
     * empty string.
     */
    static String got(String username, String kind) {
        String lines = "";
        for (String line : Emulator.habbo(username).getClient().received)
            if (line.contains(kind)) lines += line + "\n";
        return lines;
    }

    @Test
    void loginSendsSetAlertAfterTwoSeconds() throws Exception {
        // The line is empty right after login and present after 2.5 s, so set_alert comes only
        // from a delayed task.
        step("login ann 7 x");
        assertEquals("", got("ann", "set_alert"));
        Thread.sleep(2500);
        assertEquals(ON, got("ann", "set_alert"));
    }

    @Test
    void rankChangeSendsWhetherTheRankMayAlert() throws Exception {
        step("login cid 1 x");
        step("rank cid 7");
        step("rank cid 1");
        assertEquals(ON + ON.replace("true", "false"), got("cid", "set_alert"));
    }

    @Test
    void loadedScriptGetsSetAlert() throws Exception {
        step("login dan 7 x");
        send("dan", "loaded", "{}");
        assertEquals(ON, got("dan", "set_alert"));
    }

    @Test
    void alertReachesEveryoneOrInPreviewTheSender() throws Exception {
        step("login fay 7 x 12");
        step("login gus 1 x");
        step("login hal 7 x");
        String alert = "{\"type\":\"event\",\"image\":\"avatar\",\"title\":\"T\",\"text\":\"X\",\"link\":\"L\",\"preview\":false}";
        send("fay", "alert", alert);
        send("fay", "alert", alert.replace("event", "normal").replace("false", "true"));
        send("gus", "alert", alert);
        send("hal", "alert", alert);
        // fay's event alert reaches gus and fay with her room 12. Her preview comes back only to
        // her, with roomId 0. gus's own alert adds nothing, since rank 1 may not alert.
        String shown = "314 {\"header\":\"show_alert\",\"data\":{\"image\":\"x\",\"title\":\"T\",\"text\":\"X\",\"link\":\"L\",\"roomId\":12,\"time\":45,\"username\":\"fay\"}}\n";
        assertEquals(shown, got("gus", "show_alert"));
        assertEquals(shown + shown.replace("12", "0"), got("fay", "show_alert"));
        // The space after alert matches Habbo.alert lines but not set_alert or show_alert, which
        // are followed by a quote.
        assertEquals("alert You need to be in a room to send an event alert\n", got("hal", "alert "));
    }

    @Test
    void openAlertsListsTheImagesInOrder() throws Exception {
        step("login ida 7 x");
        send("ida", "open_alerts", "{}");
        assertEquals(IMAGES, got("ida", "open_alerts"));
    }

    @Test
    void updateAlertImagesReloadsForPermittedUsers() throws Exception {
        step("login jon 1 x");
        step("login kim 7 x");
        sql("INSERT INTO javascript_alert_images (image) VALUES ('c')");
        step("say jon :update_alert_images");
        send("kim", "open_alerts", "{}");
        step("say kim :update_alert_images");
        send("kim", "open_alerts", "{}");
        assertEquals("", got("jon", "whisper"));
        assertEquals("whisper Successfully updated alert images\n", got("kim", "whisper"));
        // The first listing predates kim's reload and lacks c, so jon's attempt reloaded nothing.
        assertEquals(IMAGES + IMAGES.replace("\"a\"", "\"a\",\"c\""), got("kim", "open_alerts"));
    }
}

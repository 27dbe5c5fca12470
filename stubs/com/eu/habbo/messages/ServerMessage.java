// Emulator stand-in (see README).
package com.eu.habbo.messages;

public class ServerMessage {
    private String text;

    /**
     * Builds plain text joined by spaces, where the emulator writes binary packet data.
     */
    public void init(int header) { this.text = String.valueOf(header); }
    public void appendString(String string) { this.text += " " + string; }
    public String toString() { return this.text; }
}

// Emulator stand-in (see README).
package com.eu.habbo.messages;

public class ClientMessage {
    private final String text;

    public ClientMessage(String text) { this.text = text; }
    /**
     * Gives the whole text on every call, not successive strings.
     */
    public String readString() { return this.text; }
}

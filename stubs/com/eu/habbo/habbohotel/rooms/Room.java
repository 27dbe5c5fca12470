// Emulator stand-in (see README).
package com.eu.habbo.habbohotel.rooms;

public class Room {
    private final int id;

    public Room(int id) { this.id = id; }
    public int getId() { return this.id; }
}

// Emulator stand-in (see README).
package com.eu.habbo.plugin.events.users;

import com.eu.habbo.habbohotel.users.Habbo;

public class UserRankChangedEvent {
    public final Habbo habbo;

    public UserRankChangedEvent(Habbo habbo) { this.habbo = habbo; }
}

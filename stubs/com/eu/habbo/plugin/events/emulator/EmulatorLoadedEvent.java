// Emulator stand-in (see README).
package com.eu.habbo.plugin.events.emulator;

public class EmulatorLoadedEvent {
}

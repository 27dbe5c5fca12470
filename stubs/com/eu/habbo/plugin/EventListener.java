// Emulator stand-in (see README).
package com.eu.habbo.plugin;

public interface EventListener {
}

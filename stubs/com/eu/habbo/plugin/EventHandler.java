// Emulator stand-in (see README).
package com.eu.habbo.plugin;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
public @interface EventHandler {
}

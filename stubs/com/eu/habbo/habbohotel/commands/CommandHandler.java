// Emulator stand-in (see README).
package com.eu.habbo.habbohotel.commands;

import com.eu.habbo.habbohotel.gameclients.GameClient;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CommandHandler {
    private static final List<Command> commands = new CopyOnWriteArrayList<>();

    public static void addCommand(Command command) { commands.add(command); }

    public static void handleCommand(GameClient client, String line) throws Exception {
        if (!line.startsWith(":")) return;

        String[] params = line.substring(1).split(" ");
        for (Command command : commands)
            if (Arrays.asList(command.keys).contains(params[0]) && client.getHabbo().hasPermission(command.permission))
                command.handle(client, params);
    }
}

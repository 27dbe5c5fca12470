// Emulator stand-in (see README): what the plug-in calls, and a console main doing the host's part.
package com.eu.habbo;

import com.eu.habbo.habbohotel.commands.CommandHandler;
import com.eu.habbo.habbohotel.gameclients.GameClient;
import com.eu.habbo.habbohotel.rooms.Room;
import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.messages.*;
import com.eu.habbo.messages.incoming.MessageHandler;
import com.eu.habbo.plugin.EventHandler;
import com.eu.habbo.plugin.EventListener;
import com.eu.habbo.plugin.HabboPlugin;
import com.eu.habbo.plugin.events.emulator.EmulatorLoadedEvent;
import com.eu.habbo.plugin.events.users.*;
import com.google.gson.*;
import org.mariadb.jdbc.MariaDbDataSource;

import javax.sql.DataSource;
import java.io.*;
import java.lang.reflect.Method;
import java.sql.*;
import java.util.*;
import java.util.concurrent.*;

public class Emulator {
    public static boolean isReady;

    private static final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private static final Settings config = new Settings();
    private static final Settings texts = new Settings();
    private static final Map<Integer, Set<String>> permissions = new ConcurrentHashMap<>();
    private static final Map<Integer, Habbo> onlineHabbos = new ConcurrentHashMap<>();
    private static final Map<Integer, List<ICallable>> callables = new ConcurrentHashMap<>();
    private static final ScheduledExecutorService threads = Executors.newSingleThreadScheduledExecutor();
    private static HabboPlugin plugin;

    public static PluginManager getPluginManager() { return new PluginManager(); }
    public static Logging getLogging() { return new Logging(); }
    public static Settings getConfig() { return config; }
    public static Settings getTexts() { return texts; }
    public static GameEnvironment getGameEnvironment() { return new GameEnvironment(); }
    public static GameServer getGameServer() { return new GameServer(); }
    public static Database getDatabase() { return new Database(); }
    public static Threading getThreading() { return new Threading(); }

    /**
     * Unlike the emulator's startup, this loads only permissions from the database. It then
     * enables the class named by main in plugin.json and fires EmulatorLoadedEvent before setting
     * isReady.
     */
    public static void start() throws Exception {
        new PermissionsManager().reload();
        String main = new Gson().fromJson(new InputStreamReader(Emulator.class.getResourceAsStream("/plugin.json")), JsonObject.class).get("main").getAsString();
        plugin = (HabboPlugin) Class.forName(main).newInstance();
        plugin.onEnable();
        new PluginManager().fireEvent(new EmulatorLoadedEvent());
        isReady = true;
    }

    /**
     * Has no emulator counterpart. Each line is one host action: login name rank look [roomId],
     * rank name newRank, packet name header text, or say name text. Except for login, the named
     * user must already be online.
     */
    public static void step(String line) throws Exception {
        String[] words = line.split(" ");
        boolean login = words[0].equals("login");
        Habbo habbo = login ? new Habbo(words[1], Integer.parseInt(words[2]), words[3], words.length > 4 ? new Room(Integer.parseInt(words[4])) : null) : habbo(words[1]);
        if (login) {
            onlineHabbos.put(onlineHabbos.size() + 1, habbo);
            new PluginManager().fireEvent(new UserLoginEvent(habbo));
        } else if (words[0].equals("rank")) {
            habbo.rank = Integer.parseInt(words[2]);
            new PluginManager().fireEvent(new UserRankChangedEvent(habbo));
        } else if (words[0].equals("packet")) {
            MessageHandler handler = new MessageHandler();
            handler.client = habbo.getClient();
            handler.packet = new ClientMessage(line.split(" ", 4)[3]);
            for (ICallable callable : callables.getOrDefault(Integer.parseInt(words[2]), Collections.emptyList()))
                callable.call(handler);
        } else if (words[0].equals("say")) {
            CommandHandler.handleCommand(habbo.getClient(), line.split(" ", 3)[2]);
        }
    }

    public static Habbo habbo(String username) {
        for (Habbo habbo : onlineHabbos.values())
            if (habbo.getHabboInfo().getUsername().equals(username)) return habbo;
        return null;
    }

    public static void main(String[] args) throws Exception {
        start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine())
            step(line);
        threads.shutdown();
        threads.awaitTermination(1, TimeUnit.MINUTES);
        plugin.onDisable();
    }

    public static class PluginManager {
        public void registerEvents(HabboPlugin plugin, EventListener listener) {
            listeners.add(listener);
        }

        // Calls each @EventHandler method, static or not, whose parameter takes the event.
        public void fireEvent(Object event) throws Exception {
            for (EventListener listener : listeners)
                for (Method method : listener.getClass().getMethods())
                    if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event))
                        method.invoke(listener, event);
        }
    }

    public static class Logging {
        public void logStart(Object line) { System.out.println(line); }
        public void logShutdownLine(Object line) { System.out.println(line); }
        public void logSQLException(SQLException e) { System.out.println(e); }
    }

    public static class Settings {
        private final Map<String, String> values = new ConcurrentHashMap<>();

        public void register(String key, String value) { this.values.putIfAbsent(key, value); }
        public String getValue(String key) { return this.values.get(key); }
        public int getInt(String key) { return Integer.parseInt(this.values.get(key)); }
    }

    public static class GameEnvironment {
        public PermissionsManager getPermissionsManager() { return new PermissionsManager(); }
        public HabboManager getHabboManager() { return new HabboManager(); }
    }

    // Reads the table permissions: a row a rank, its id first, then a column a permission.
    public static class PermissionsManager {
        public void reload() {
            try (Connection connection = getDatabase().getDataSource().getConnection();
                 ResultSet set = connection.createStatement().executeQuery("SELECT * FROM permissions")) {
                while (set.next()) {
                    Set<String> granted = new HashSet<>();
                    for (int i = 2; i <= set.getMetaData().getColumnCount(); i++)
                        if ("1".equals(set.getString(i))) granted.add(set.getMetaData().getColumnLabel(i));
                    permissions.put(set.getInt(1), granted);
                }
                System.out.println("Loaded permissions");
            } catch (SQLException e) {
                getLogging().logSQLException(e);
            }
        }

        public boolean hasPermission(int rank, String key) {
            return permissions.getOrDefault(rank, Collections.emptySet()).contains(key);
        }
    }

    public static class HabboManager {
        public Map<Integer, Habbo> getOnlineHabbos() { return onlineHabbos; }
    }

    public static class GameServer {
        public PacketManager getPacketManager() { return new PacketManager(); }
    }

    public static class PacketManager {
        public void registerCallable(Integer header, ICallable callable) {
            callables.computeIfAbsent(header, h -> new CopyOnWriteArrayList<>()).add(callable);
        }
    }

    public static class Database {
        public DataSource getDataSource() throws SQLException {
            // Each call builds a new unpooled MariaDB data source from the db.url property, unlike
            // the emulator's pooled one.
            return new MariaDbDataSource(System.getProperty("db.url", "jdbc:mariadb://localhost/habbo?user=habbo&password=habbo"));
        }
    }

    public static class Threading {
        public void run(Runnable task, long delayMillis) { threads.schedule(task, delayMillis, TimeUnit.MILLISECONDS); }
    }
}

package app.server;

import java.io.IOException;

import localserver.LocalServer;

/**
 * The stand-in server for tests and the start command: started once, on a free port of this
 * machine, with the setting (system property fitness.server) pointed at it. Call get() from a
 * {@code @BeforeClass} method: Robolectric runs those before it creates the application, which
 * reads the setting.
 */
public final class TestServer {
    private static LocalServer server;
    private static String setting;

    private TestServer() {
    }

    public static synchronized LocalServer get() {
        if (server == null) {
            try {
                server = LocalServer.start();
                setting = System.getProperty(LocalServer.SETTING);
            } catch (IOException e) {
                throw new IllegalStateException("the stand-in server did not start", e);
            }
        }
        // A test class with its own Robolectric config runs in another sandbox, whose copy of this
        // class starts another server and points the setting at it; point it back at this one.
        System.setProperty(LocalServer.SETTING, setting);
        return server;
    }

    /** The URL the app's code reaches a host it names (api.example, login.example ...) at. */
    public static String url(String host) {
        get();
        return String.format(System.getProperty(LocalServer.SETTING), host);
    }
}

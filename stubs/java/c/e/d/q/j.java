// Replacement for the remote config service (j; a server that can't be had here). Fetching reads
// the key/values that the server holds from the properties file that the system property
// "remoteconfig.file" names (default stubs/remote-config.properties).
package c.e.d.q;

import c.e.b.a.e.a.l82;
import c.e.b.a.h.h_2;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class j {

    private static j instance;

    /** Runs the settings and the fetches, in order. */
    public final Executor b = Executors.newSingleThreadExecutor();

    private volatile Map<String, String> values = new HashMap<>();

    public static synchronized j b() {
        if (instance == null) {
            instance = new j();
        }
        return instance;
    }

    /** Fetches the server's values and makes them current; fails when the server can't be read. */
    public h_2<Boolean> a() {
        return l82.a(b, new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                Properties server = new Properties();
                try (InputStream in = new FileInputStream(System.getProperty("remoteconfig.file", "stubs/remote-config.properties"))) {
                    server.load(in);
                }
                Map<String, String> fetched = new HashMap<>();
                for (String key : server.stringPropertyNames()) {
                    fetched.put(key, server.getProperty(key));
                }
                boolean changed = !fetched.equals(values);
                values = fetched;
                return changed;
            }
        });
    }

    /** The current value of the key, or "" when it has none. */
    public String c(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }
}

// Replacement for the remote config service (a server that can't be had here). Fetching reads
// the key/values that the server holds from the properties file that the system property
// "remoteconfig.file" names (default stubs/remote-config.properties).
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;

    /** Runs the settings and the fetches, in order. */
    private final Executor executor = Executors.newSingleThreadExecutor();

    private volatile Map<String, String> values = new HashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** Applies the settings before later fetches; the stand-in's fetches have none to honour. */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.call(executor, new Callable<Void>() {
            @Override
            public Void call() {
                return null;
            }
        });
    }

    /** Fetches the server's values and makes them current; fails when the server can't be read. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.call(executor, new Callable<Boolean>() {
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
    public String getString(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }
}

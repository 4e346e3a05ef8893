// Starts the replacement servers of stubs/ once per JVM, at the addresses that the app's settings
// (src/main/assets/app_settings.json) name.
package host;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONObject;

public class Servers {

    private static boolean started;

    public static synchronized void start() throws Exception {
        ClassLoader system = ClassLoader.getSystemClassLoader();
        if (Servers.class.getClassLoader() != system) {
            // Under Robolectric each sandbox has its own copy of this class: keep one set of servers
            system.loadClass(Servers.class.getName()).getMethod("start").invoke(null);
            return;
        }
        if (started) {
            return;
        }
        JSONObject settings = new JSONObject(new String(Files.readAllBytes(Paths.get("src/main/assets/app_settings.json"))));
        URI backend = new URI(settings.getString("base_url"));
        HttpServer http = HttpServer.create(new InetSocketAddress(backend.getHost(), backend.getPort()), 0);
        http.createContext("/", new Backend());
        http.start();
        Signalling.start(new URI(settings.getString("socket_url")));
        started = true;
    }
}

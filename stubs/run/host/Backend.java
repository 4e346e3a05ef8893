// Replacement for the app's backend (a server that can't be had here), on this machine's loopback.
// It pairs callers into channels and answers each method from what it was sent:
//   /?method=getChannel|leave|block|report      (the Agora call screens; block/report may be POSTs)
//   /app_services.php?method=call|leave|block|report   (the WebRTC call screen)
//   /images/app_icons/<file>                    (the app list's icons, from stubs/icons)
package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Backend implements HttpHandler {

    /** A caller that has not asked again for this long has gone. */
    static final long WAIT_EXPIRY_MS = 10000;

    final String engineAppId = "stand-in-engine-app";
    /** Agora callers waiting for a partner, with the time they last asked. */
    final Map<String, Long> waiting = new LinkedHashMap<>();
    /** Agora callers already paired, with their channel, until they ask again. */
    final Map<String, String> paired = new HashMap<>();
    final Map<String, List<String>> channels = new HashMap<>();
    /** Pairs "a|b" where a blocked b. */
    final Set<String> blocked = new HashSet<>();
    /** The WebRTC channel whose first device waits for a second. */
    String openCall;
    int channelCount;

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/images/app_icons/")) {
            Path icon = Paths.get("stubs/icons", Paths.get(path).getFileName().toString());
            send(exchange, Files.isRegularFile(icon) ? 200 : 404, Files.isRegularFile(icon) ? Files.readAllBytes(icon) : new byte[0]);
            return;
        }
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        JSONObject reply;
        synchronized (this) {
            try {
                reply = answer(params);
            } catch (JSONException e) {
                reply = null;
            }
        }
        send(exchange, reply == null ? 400 : 200, String.valueOf(reply).getBytes(StandardCharsets.UTF_8));
    }

    JSONObject answer(Map<String, String> params) throws JSONException {
        String id = params.getOrDefault("unique_id", params.getOrDefault("device_id", ""));
        String channel = params.getOrDefault("channel", "");
        JSONObject reply = new JSONObject();
        switch (params.getOrDefault("method", "")) {
            case "getChannel":
                long now = System.currentTimeMillis();
                waiting.values().removeIf(seen -> now - seen > WAIT_EXPIRY_MS);
                String mine = paired.remove(id);
                if (mine == null) {
                    String partner = waiting.keySet().stream().filter(other -> canPair(id, other)).findFirst().orElse(null);
                    if (partner == null) {
                        waiting.put(id, now);
                        return reply.put("channel", "").put("Message", "Waiting for someone to join");
                    }
                    waiting.remove(partner);
                    mine = newChannel(id, partner);
                    paired.put(partner, mine);
                }
                waiting.remove(id);
                return reply.put("channel", mine).put("app_id", engineAppId).put("token", UUID.randomUUID().toString());
            case "call":
                List<String> members = openCall == null ? null : channels.get(openCall);
                if (members == null || !canPair(id, members.get(0))) {
                    openCall = newChannel(id);
                    return reply.put("channel", openCall).put("data", new JSONArray());
                }
                members.add(id);
                reply.put("channel", openCall).put("data", new JSONArray().put(new JSONObject().put("device_id", members.get(0))));
                openCall = null;
                return reply;
            case "leave":
                channels.remove(channel);
                paired.values().removeIf(channel::equals);
                return reply.put("Message", "Left the call");
            case "block":
                for (String other : channels.getOrDefault(channel, new ArrayList<>())) {
                    if (!other.equals(id)) {
                        blocked.add(id + "|" + other);
                    }
                }
                return reply.put("Message", "User blocked successfully");
            case "report":
                return reply.put("Message", "User reported for: " + params.getOrDefault("reason", ""));
            default:
                return null;
        }
    }

    boolean canPair(String a, String b) {
        return !a.equals(b) && !blocked.contains(a + "|" + b) && !blocked.contains(b + "|" + a);
    }

    String newChannel(String... members) {
        String channel = "channel" + (++channelCount);
        List<String> list = new ArrayList<>();
        for (String member : members) {
            list.add(member);
        }
        channels.put(channel, list);
        return channel;
    }

    static void parse(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
    }

    static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

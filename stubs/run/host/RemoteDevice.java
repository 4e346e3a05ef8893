// The other user's phone, for the start (Phone's "remote-joins" and "remote-leaves" steps): it asks
// the backend replacement for a call as a second user, then plays that user's side. On the Agora
// call screens it reaches the app's engine event handler through the engine stand-in, as the SDK
// would; on the WebRTC screen it is a second socket.io device in the call's room, answering an
// offer with an answer and a candidate.
package host;

import android.app.Activity;

import app.config.AppConfig;

import com.example.livevideoaudiocall.av_webrtc.CallWebrtcActivity;

import io.agora.rtc.RtcEngine;
import io.socket.client.IO;
import io.socket.client.Socket;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONObject;

public class RemoteDevice {

    static final int UID = 7;
    static Socket socket;

    /** Joins the app's call; returns once the other side is in, or throws when it can't be. */
    static void joins(boolean webrtc) throws Exception {
        if (webrtc) {
            String channel = get("app_services.php?method=call&device_id=remote-device").getString("channel");
            IO.Options options = new IO.Options();
            options.forceNew = true;
            socket = IO.socket(AppConfig.socketUrl, options);
            socket.on("message", args -> {
                if (((JSONObject) args[0]).optString("type").equals("offer")) {
                    send("{'type':'answer','sdp':'v=0 remote answer'}");
                    send("{'type':'candidate','label':0,'id':'0','candidate':'candidate:1 1 udp 1 127.0.0.1 9 typ host'}");
                }
            });
            socket.connect();
            socket.emit("create or join", channel);
            return;
        }
        String channel = "";
        for (int i = 0; i < 20 && channel.isEmpty(); i++, Thread.sleep(1000)) {
            channel = get("?method=getChannel&unique_id=remote-user").getString("channel");
        }
        for (int i = 0; i < 20; i++, Thread.sleep(1000)) {
            RtcEngine engine = RtcEngine.current;
            if (engine != null && channel.equals(engine.channel)) {
                engine.handler.onFirstRemoteVideoDecoded(UID, 640, 360, 0);
                engine.handler.onFirstRemoteAudioDecoded(UID, 0);
                return;
            }
        }
        throw new IllegalStateException("the app did not join channel '" + channel + "'");
    }

    static void leaves(Activity screen) {
        if (socket != null) {
            socket.disconnect();
            socket = null;
        }
        if (screen instanceof CallWebrtcActivity && ((CallWebrtcActivity) screen).peerConnection != null) {
            ((CallWebrtcActivity) screen).peerConnection.linkLost();
        }
        RtcEngine engine = RtcEngine.current;
        if (engine != null) {
            engine.handler.onUserOffline(UID, 0);
        }
    }

    static void send(String message) {
        try {
            socket.emit("message", new JSONObject(message).put("device_id", "remote-device"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static JSONObject get(String path) throws Exception {
        try (InputStream in = new URL(AppConfig.baseUrl + path).openStream()) {
            return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
    }
}

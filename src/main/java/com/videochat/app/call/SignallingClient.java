package com.videochat.app.call;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.config.AppConfig;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.SessionDescription;

/**
 * The call's socket.io link to the signalling server: it joins the channel's room, tells the
 * screen when the other device is there, and hands on their offer, answer and candidates.
 */
public class SignallingClient {

    public interface SignallingListener {
        /** Both devices are in the room. */
        void startCall();

        void onOfferReceived(JSONObject json);

        void onAnswerReceived(JSONObject json);

        void onIceCandidateReceived(JSONObject json);
    }

    private static SignallingClient instance;

    public static String deviceId;
    public static String channel = "";

    public Socket socket;
    /** The first device in the room makes the offer. */
    public boolean isInitiator;

    public static synchronized SignallingClient getInstance() {
        if (instance == null) {
            instance = new SignallingClient();
        }
        return instance;
    }

    public void init(final SignallingListener listener) {
        try {
            socket = IO.socket(AppConfig.socketUrl);
        } catch (Exception e) {
            Log.e("SignallingClient", "bad server address", e);
            return;
        }
        socket.on("created", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                isInitiator = true;
            }
        });
        Emitter.Listener ready = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                listener.startCall();
            }
        };
        // "join": the other device came into our room; "joined": we came into theirs
        socket.on("join", ready);
        socket.on("joined", ready);
        socket.on("message", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                final JSONObject json = (JSONObject) args[0];
                // On the main thread, in turn after startCall's post, so a candidate that follows
                // an offer finds the peer connection that the offer's answer made
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        switch (json.optString("type")) {
                            case "offer":
                                listener.onOfferReceived(json);
                                break;
                            case "answer":
                                listener.onAnswerReceived(json);
                                break;
                            case "candidate":
                                listener.onIceCandidateReceived(json);
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
        });
        socket.connect();
        socket.emit("create or join", channel);
    }

    /** Sends an offer or an answer to the other device. */
    public void emitDescription(SessionDescription description) {
        try {
            JSONObject json = new JSONObject();
            json.put("type", description.type.canonicalForm());
            json.put("sdp", description.description);
            json.put("device_id", deviceId);
            socket.emit("message", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** Leaves the room; the next call starts with a new client. */
    public void disconnect() {
        if (socket != null) {
            socket.emit("bye", channel);
            socket.disconnect();
            socket.off();
        }
        synchronized (SignallingClient.class) {
            instance = null;
        }
    }
}

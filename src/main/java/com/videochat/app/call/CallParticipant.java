package com.videochat.app.call;

import java.util.List;

/**
 * The server's answer to a call request: the channel and the devices already in it.
 */
public class CallParticipant {
    public String channel;
    public List<ParticipantItem> data;

    public static class ParticipantItem {
        public String device_id;
    }
}

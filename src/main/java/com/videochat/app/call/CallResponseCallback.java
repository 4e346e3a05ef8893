/*
 * Retrofit callback for the call request. When the body has a channel, it stores the listed
 * participants on the activity, sets the signalling client's static channel and initialises the
 * client; otherwise it only logs.
 */
package com.videochat.app.call;

import android.util.Log;

import com.example.livevideoaudiocall.av_webrtc.CallWebrtcActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Joins the signalling room of the channel that the server gave for this call.
 */
public class CallResponseCallback implements Callback<CallParticipant> {

    public final CallWebrtcActivity activity;

    public CallResponseCallback(CallWebrtcActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<CallParticipant> call, Response<CallParticipant> response) {
        CallParticipant participant = response.body();
        // A null body, a missing channel or a hang-up already under way all stop here, so no room
        // is joined after the user has left.
        if (participant == null || participant.channel == null || activity.isHangingUp) {
            Log.e("CallResponseCallback", "no channel: " + response.code());
            return;
        }
        activity.mediaItems = participant.data;
        SignallingClient.channel = participant.channel;
        SignallingClient.getInstance().init(activity);
    }

    @Override
    public void onFailure(Call<CallParticipant> call, Throwable t) {
        Log.e("CallResponseCallback", "onFailure: " + t.getMessage());
    }
}

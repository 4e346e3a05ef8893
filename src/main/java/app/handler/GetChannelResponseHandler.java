package app.handler;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.example.livevideoaudiocall.avactivity.LiveAudioCallActivity;
import com.loopj.android.http.AsyncHttpResponseHandler;

import app.config.AppConfig;
import cz.msebera.android.httpclient.Header;

/**
 * The server's answer to getChannel for the audio call: a channel with the engine's app id and
 * token starts the call; an empty channel means no partner yet, so it asks again after a pause
 * while the screen is open.
 */
public class GetChannelResponseHandler extends AsyncHttpResponseHandler {

    public final LiveAudioCallActivity activity;

    public GetChannelResponseHandler(LiveAudioCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        if (activity.isFinishing()) {
            return;
        }
        String channel = ChannelResponseHandler.readChannel(responseBody);
        if (channel == null) {
            return;
        }
        if (channel.isEmpty()) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!activity.isFinishing()) {
                        ChannelResponseHandler.requestChannel(activity, new GetChannelResponseHandler(activity));
                    }
                }
            }, ChannelResponseHandler.RETRY_DELAY_MS);
            return;
        }
        AppConfig.channel = channel;
        LiveAudioCallActivity.startAudioCall(activity);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        Log.e("getChannel", "Failurecode" + statusCode);
    }
}

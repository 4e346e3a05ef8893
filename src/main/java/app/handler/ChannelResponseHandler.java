package app.handler;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.example.livevideoaudiocall.avactivity.CallAgoraActivity;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import app.config.AppConfig;
import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

/**
 * The server's answer to getChannel for the video call: a channel with the engine's app id and
 * token starts the engine; an empty channel means no partner yet, so the request is sent again
 * after a pause, up to the activity's retry limit, while the screen is open.
 */
public class ChannelResponseHandler extends AsyncHttpResponseHandler {

    public static final long RETRY_DELAY_MS = 3000;

    public final CallAgoraActivity activity;

    public ChannelResponseHandler(CallAgoraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        if (activity.isFinishing()) {
            return;
        }
        String channel = readChannel(responseBody);
        if (channel == null) {
            return;
        }
        if (channel.isEmpty()) {
            if (activity.retryCount++ < activity.retryLimit) {
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!activity.isFinishing()) {
                            requestChannel(activity, new ChannelResponseHandler(activity));
                        }
                    }
                }, RETRY_DELAY_MS);
            }
            return;
        }
        AppConfig.channelName = channel;
        CallAgoraActivity.startEngine(activity);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        Log.e("getChannel", "Failurecode" + statusCode);
    }

    /**
     * The channel of a getChannel reply, "" while there is no partner, null for a bad reply; with a
     * channel it keeps the engine's app id and token.
     */
    public static String readChannel(byte[] responseBody) {
        try {
            JSONObject reply = new JSONObject(new String(responseBody, "UTF-8"));
            String channel = reply.optString("channel");
            if (!channel.isEmpty()) {
                AppConfig.appId = reply.getString("app_id");
                AppConfig.token = reply.getString("token");
            }
            return channel;
        } catch (Exception e) {
            Log.e("getChannel", "bad reply", e);
            return null;
        }
    }

    /** Asks the backend again for a channel for this app's user. */
    public static void requestChannel(Activity activity, AsyncHttpResponseHandler handler) {
        RequestParams params = new RequestParams();
        params.put("unique_id", AppConfig.uniqueId);
        params.put("bundle_id", activity.getPackageName());
        params.put("app_version", "1.5");
        new AsyncHttpClient().get(AppConfig.baseUrl + "?method=getChannel", params, handler);
    }
}

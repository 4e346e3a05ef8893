package app.handler;

import android.app.Activity;
import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * The server's answer to leaving a channel; the screen has already ended the call, so it is only
 * logged.
 */
public class LeaveChannelResponseHandler extends AsyncHttpResponseHandler {

    public final Activity activity;

    public LeaveChannelResponseHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        Log.d("leave", "left the channel: " + statusCode);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        Log.e("leave", "Failurecode" + statusCode);
    }
}

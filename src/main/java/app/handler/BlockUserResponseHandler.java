/*
 * Turns the JSON reply to a block request into a long toast of its Message field. A reply that is
 * not JSON or lacks that key only prints a stack trace, and an HTTP failure logs its status code.
 */
package app.handler;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the server's "Message" after a block request.
 */
public class BlockUserResponseHandler extends AsyncHttpResponseHandler {

    public final Activity activity;

    public BlockUserResponseHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            // new String decodes the body with the platform's default charset.
            Toast.makeText(activity, new JSONObject(new String(responseBody)).getString("Message"), Toast.LENGTH_LONG).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        Log.e("block", "Failurecode" + statusCode);
    }
}

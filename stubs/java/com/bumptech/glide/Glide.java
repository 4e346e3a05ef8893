// Stand-in for the image loading library's entry point (not served by a registry). Together with
// RequestManager and RequestBuilder it loads a Bitmap, a content Uri or an http URL into an ImageView.
package com.bumptech.glide;

import android.content.Context;

public class Glide {

    /** Hands out a request manager for the context. */
    public static RequestManager with(Context context) {
        return new RequestManager();
    }
}

// Stand-in for the image loading library's request manager.
package com.bumptech.glide;

import android.graphics.Bitmap;

public class RequestManager {

    /** A request that loads a bitmap. */
    public RequestBuilder asBitmap() {
        return new RequestBuilder();
    }

    public RequestBuilder load(Bitmap bitmap) {
        return new RequestBuilder().load(bitmap);
    }
}

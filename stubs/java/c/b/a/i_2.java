// Stand-in for the image loading library's request manager (i_2).
package c.b.a;

import android.graphics.Bitmap;

public class i_2 {

    /** A request that loads a bitmap. */
    public h_2 i() {
        return new h_2();
    }

    public h_2 k(Bitmap bitmap) {
        return new h_2().A(bitmap);
    }
}

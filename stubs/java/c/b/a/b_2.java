// Stand-in for the image loading library's entry point (b_2; not served by a registry). Together
// with i_2 and h_2 it loads a Bitmap, a content Uri or an http URL into an ImageView.
package c.b.a;

import android.app.Activity;
import android.content.Context;

public class b_2 {

    private static final b_2 INSTANCE = new b_2();

    /** Hands out the request manager of an activity. */
    public final Retriever f = new Retriever();

    public static b_2 b(Context context) {
        return INSTANCE;
    }

    public static i_2 d(Context context) {
        return new i_2();
    }

    public static class Retriever {
        public i_2 b(Activity activity) {
            return new i_2();
        }
    }
}

// Stand-in for the ad SDK's native ad view registry (not served by any registry).
package c.e.b.a.a.w;

import android.view.View;
import java.util.Map;
import java.util.WeakHashMap;

public class j {
    public static final Map<View, j> a = new WeakHashMap<>();
}

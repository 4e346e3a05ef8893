// Stand-in for the ad SDK's native ad mapper (not served by any registry).
package c.e.b.a.a.a0;

import android.view.View;
import java.util.List;
import java.util.Map;

public abstract class z {
    public String a, c_4, e, f, h, i;
    public List<?> b_4;
    public Object d, k, j_2;
    public Double g;
    public boolean m, n;

    public void a(View view, Map<String, View> clickable, Map<String, View> nonClickable) {}
}

// Stand-in for the ad SDK's native ad view (not served by any registry).
package c.e.b.a.a.w;

public abstract class l extends android.widget.FrameLayout {
    public l(android.content.Context context) {
        super(context);
    }
}

/*
 * Copies the fields of a loaded native ad into the inherited fields of a z mapper, all within the
 * constructor. Each field is read from the ad's remote object a inside its own try block. A
 * RemoteException is logged and leaves only that one field null, while the remaining fields are
 * still filled. The constructor always sets m and n to true and ends by assigning the ad's d
 * object to j_2.
 */
package app.ads;

import android.os.RemoteException;
import android.view.View;

import c.e.b.a.a.a0.z;
import c.e.b.a.a.w.g_2;
import c.e.b.a.e.a.tz;

import java.util.Map;

public final class NativeAdMapper extends z {
    public NativeAdMapper(g_2 nativeAd) {
        tz ad = (tz) nativeAd;
        // unwrapped stays null when the wrapper is null or when the call fails, so k is null in
        // both cases.
        Object unwrapped = null;
        String text1;
        try {
            text1 = ad.a.a();
        } catch (RemoteException e) {
            b.u.a_2.L1("", e);
            text1 = null;
        }
        a = text1;
        b_4 = ad.b_4;
        String text2;
        try {
            text2 = ad.a.c();
        } catch (RemoteException e) {
            b.u.a_2.L1("", e);
            text2 = null;
        }
        c_4 = text2;
        this.d = ad.c_4;
        String text3;
        try {
            text3 = ad.a.e();
        } catch (RemoteException e) {
            b.u.a_2.L1("", e);
            text3 = null;
        }
        this.e = text3;
        String text4;
        try {
            text4 = ad.a.q();
        } catch (RemoteException e) {
            b.u.a_2.L1("", e);
            text4 = null;
        }
        f = text4;
        // -1.0 marks a missing value
        Double number;
        try {
            double raw = ad.a.s();
            // For example, a raw value of 4.5 sets g to 4.5, while -1.0 sets g to null, the same
            // result as a failed call.
            if (raw != -1.0) {
                number = raw;
            } else {
                number = null;
            }
        } catch (RemoteException e) {
            b.u.a_2.L1("", e);
            number = null;
        }
        g = number;
        String text5;
        try {
            text5 = ad.a.r();
        } catch (RemoteException e) {
            b.u.a_2.L1("", e);
            text5 = null;
        }
        h = text5;
        String text6;
        try {
            text6 = ad.a.u();
        } catch (RemoteException e) {
            b.u.a_2.L1("", e);
            text6 = null;
        }
        i = text6;
        try {
            // I1 turns the returned wrapper into the object stored in k; a null wrapper is skipped
            // and not passed to I1.
            c.e.b.a.c.a_2 wrapper = ad.a.B();
            if (wrapper != null) {
                unwrapped = c.e.b.a.c.b_2.I1(wrapper);
            }
        } catch (RemoteException e) {
            b.u.a_2.L1("", e);
        }
        k = unwrapped;
        // Both flags are set to true for every mapped ad, whatever the ad returned.
        m = true;
        n = true;
        try {
            // x() is called twice, once for the null check and once for the value passed to
            // ad.d.b. If either call fails, ad.d is left as it was, and j_2 receives ad.d in both
            // cases.
            if (ad.a.x() != null) {
                ad.d.b(ad.a.x());
            }
        } catch (RemoteException e) {
            b.u.a_2.L1("Exception occurred while getting video controller", e);
        }
        j_2 = ad.d;
    }

    @Override
    public final void a(View view, Map<String, View> clickableAssetViews, Map<String, View> nonClickableAssetViews) {
        if (view instanceof c.e.b.a.a.w.l) {
            c.e.b.a.a.w.l overlayFrame = (c.e.b.a.a.w.l) view;
            throw null;
        }
        if (c.e.b.a.a.w.j.a.get(view) != null) {
            throw null;
        }
    }
}

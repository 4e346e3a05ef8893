/*
 * Checks the ad listener classes by giving each one a recording receiver whose overridden methods
 * log their own name followed by their arguments into one list, then comparing that list with the
 * expected sequence. The banner, interstitial load and full screen listener tests check which
 * receiver method each event reaches and that the adapter is passed along. The native ad mapper is
 * backed by a dynamic proxy that returns "v-" plus the method name, except for a set rating, a
 * content wrapper and a video object.
 */
package app.ads;

import static org.junit.Assert.*;

import android.os.RemoteException;
import c.e.b.a.a.m;
import c.e.b.a.c.b_2;
import c.e.b.a.e.a.tz;
import c.e.b.a.e.a.y60;
import com.google.ads.mediation.AbstractAdViewAdapter;
import java.util.*;
import org.junit.Test;

public class AdListenersTest {
    /**
     * Flat log: each entry is a name followed by its arguments, so one event adds two or three
     * items.
     */
    final List<Object> calls = new ArrayList<>();
    final AbstractAdViewAdapter ad = new AbstractAdViewAdapter() {};
    final m err = new m();
    final y60 rec = new y60() {
        @Override public void a(AbstractAdViewAdapter x) { log("a", x); }
        @Override public void j(AbstractAdViewAdapter x) { log("j", x); }
        @Override public void d(AbstractAdViewAdapter x, m e) { log("d", x, e); }
        @Override public void b(AbstractAdViewAdapter x) { log("b", x); }
        @Override public void h(AbstractAdViewAdapter x) { log("h", x); }
        @Override public void c(AbstractAdViewAdapter x) { log("c", x); }
        @Override public void k(AbstractAdViewAdapter x) { log("k", x); }
        @Override public void f(AbstractAdViewAdapter x, m e) { log("f", x, e); }
        @Override public void i(AbstractAdViewAdapter x) { log("i", x); }
    };

    void log(Object... items) { calls.addAll(Arrays.asList(items)); }

    @Test public void bannerForwardsEveryEventWithItsAdapter() {
        rec.a = (name, data) -> log("X2", name, data);
        BannerAdListener l = new BannerAdListener(ad, rec);
        // In call order, these map onAdClicked to a, i to j, c to d, b to b, e to h, and the app
        // event to the receiver's a field.
        l.onAdClicked(); l.i(); l.c(err); l.b(); l.e(); l.a("ev", "payload");
        assertEquals(Arrays.asList("a", ad, "j", ad, "d", ad, err, "b", ad, "h", ad,
                "X2", "ev", "payload"), calls);
    }

    @Test public void bannerAppEventRemoteFailureIsSwallowed() {
        // The lambda throws after logging, so the test passes only if the listener catches the
        // RemoteException and returns normally.
        rec.a = (name, data) -> { log("X2"); throw new RemoteException(); };
        new BannerAdListener(ad, rec).a("ev", "payload");
        assertEquals(Arrays.asList("X2"), calls);
    }

    @Test public void interstitialFailedLoadReportsError() {
        new InterstitialAdLoadListener(ad, rec).a(err);
        assertEquals(Arrays.asList("f", ad, err), calls);
    }

    @Test public void interstitialLoadedIsStoredGivenCallbackThenReported() {
        c.e.b.a.a.z.a_2 inter = new c.e.b.a.a.z.a_2() {
            @Override public void b(c.e.b.a.a.l cb) { log("cb", cb); }
        };
        // Expected: the interstitial's b gets a FullScreenAdListener as its callback, and then the
        // receiver's i gets the adapter.
        new InterstitialAdLoadListener(ad, rec).b(inter);
        assertSame(inter, ad.mInterstitialAd);
        assertEquals(4, calls.size());
        assertEquals("cb", calls.get(0));
        assertTrue(calls.get(1) instanceof FullScreenAdListener);
        assertEquals(Arrays.asList("i", ad), calls.subList(2, 4));
    }

    @Test public void fullScreenForwardsBothCallbacksWithItsAdapter() {
        FullScreenAdListener l = new FullScreenAdListener(ad, rec);
        l.a(); l.d();
        assertEquals(Arrays.asList("c", ad, "k", ad), calls);
    }

    /**
     * The keys name the proxied methods in the same order as the values read back in map; x's
     * value reaches the video callback instead of a field.
     */
    static final String[] KEYS = {"a", "c", "e", "q", "s", "r", "u", "B", "x"};
    final Object video = new Object(), content = new Object();
    double rating = 4.5;
    NativeAdMapper mapper;
    Object videoGot;

    Map<String, Object> map(String failing) {
        videoGot = null;
        tz ad = new tz();
        ad.d = new tz.Video() { @Override public void b(Object v) { videoGot = v; } };
        ad.a = (tz.Ad) java.lang.reflect.Proxy.newProxyInstance(tz.Ad.class.getClassLoader(),
                new Class<?>[] {tz.Ad.class}, (p, meth, args) -> {
                    String k = meth.getName();
                    // Only the method named by failing throws, so every other field must still be
                    // filled.
                    if (k.equals(failing)) throw new RemoteException();
                    return k.equals("s") ? (Object) rating : k.equals("B") ? new b_2(content)
                            : k.equals("x") ? video : "v-" + k;
                });
        mapper = new NativeAdMapper(ad);
        Object[] got = {mapper.a, mapper.c_4, mapper.e, mapper.f, mapper.g, mapper.h,
                mapper.i, mapper.k, videoGot};
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i < KEYS.length; i++) out.put(KEYS[i], got[i]);
        return out;
    }

    Map<String, Object> expected(String nulled) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String k : KEYS) out.put(k, "v-" + k);
        out.put("s", rating); out.put("B", content); out.put("x", video);
        if (nulled != null) out.put(nulled, null);
        return out;
    }

    @Test public void nativeMapperCopiesEachField() {
        assertEquals(expected(null), map(null));
    }

    @Test public void nativeMapperRemoteFailureNullsOnlyThatField() {
        for (String k : KEYS) assertEquals(k, expected(k), map(k));
    }

    @Test public void nativeMapperRatingMinusOneIsNull() {
        // -1.0 must come back as null, while -0.5 shows that other negative ratings pass through
        // unchanged.
        rating = -1.0;
        assertNull(map(null).get("s"));
        rating = -0.5;
        assertEquals(-0.5, map(null).get("s"));
    }
}

// The ad SDK, for `mvn test -Dtest=AdSdk -Dads="..."`: it makes the calls only the SDK makes to the
// app's ad callbacks (app.ads). An event is "banner:" with "loaded", "failed=<code>", "clicked" or
// "closed"; "interstitial:" with "loaded", "failed=<code>" or "closed" (through the listener its ad
// got); "native:headline=<text>,body=<text>,rating=<stars>" (`_` for a space) is a loaded native ad.
// It prints each call that reaches the mediation listener, and the fields NativeAdMapper holds.
package host;

import app.ads.BannerAdListener;
import app.ads.InterstitialAdLoadListener;
import app.ads.NativeAdMapper;

import c.e.b.a.a.m;
import c.e.b.a.e.a.tz;

import com.google.ads.mediation.AbstractAdViewAdapter;

import java.io.StringReader;
import java.lang.reflect.Proxy;
import java.util.Properties;

import org.junit.Test;

public class AdSdk {

    /** The mediation listener the app forwards to: prints each call with its adapter. */
    static class Listener extends c.e.b.a.e.a.y60 {
        @Override public void a(AbstractAdViewAdapter adapter) { call("onAdClicked", adapter, null); }
        @Override public void j(AbstractAdViewAdapter adapter) { call("onAdClosed", adapter, null); }
        @Override public void d(AbstractAdViewAdapter adapter, m error) { call("onAdFailedToLoad", adapter, error); }
        @Override public void b(AbstractAdViewAdapter adapter) { call("onAdLoaded", adapter, null); }
        @Override public void c(AbstractAdViewAdapter adapter) { call("onAdClosed", adapter, null); }
        @Override public void f(AbstractAdViewAdapter adapter, m error) { call("onAdFailedToLoad", adapter, error); }
        @Override public void i(AbstractAdViewAdapter adapter) { call("onAdLoaded", adapter, null); }

        static void call(String name, AbstractAdViewAdapter adapter, m error) {
            System.out.println("  " + name + "(" + adapter.getClass().getSimpleName() + (error != null ? ", error " + error.code : "") + ")");
        }
    }

    static class Banner extends AbstractAdViewAdapter {}
    static class Interstitial extends AbstractAdViewAdapter {}

    private c.e.b.a.a.l fullScreen;

    @Test
    public void run() throws Exception {
        BannerAdListener banner = new BannerAdListener(new Banner(), new Listener());
        InterstitialAdLoadListener interstitial = new InterstitialAdLoadListener(new Interstitial(), new Listener());
        String ads = System.getProperty("ads", "").trim();
        for (String event : ads.isEmpty() ? new String[0] : ads.split("\\s+")) {
            System.out.println("> " + event);
            String[] nameAndValue = event.split("=", 2);
            m error = new m();
            error.code = nameAndValue[0].endsWith(":failed") ? Integer.parseInt(nameAndValue[1]) : 0;
            switch (event.startsWith("native:") ? "native" : nameAndValue[0]) {
                case "banner:loaded": banner.b(); break;
                case "banner:failed": banner.c(error); break;
                case "banner:clicked": banner.onAdClicked(); break;
                case "banner:closed": banner.i(); break;
                case "interstitial:loaded": interstitial.b(new c.e.b.a.a.z.a_2() {
                    @Override public void b(c.e.b.a.a.l callback) { fullScreen = callback; }
                }); break;
                case "interstitial:failed": interstitial.a(error); break;
                case "interstitial:closed": if (fullScreen != null) fullScreen.a(); break;
                case "native": mapNative(event.substring("native:".length())); break;
                default: System.out.println("  no such ad event");
            }
        }
    }

    /** A native ad the SDK loaded with the given fields (it gives -1 for a missing rating). */
    static void mapNative(String given) throws Exception {
        Properties fields = new Properties();
        fields.load(new StringReader(given.replace(',', '\n').replace('_', ' ')));
        tz ad = new tz();
        ad.a = (tz.Ad) Proxy.newProxyInstance(tz.Ad.class.getClassLoader(), new Class<?>[] {tz.Ad.class}, (proxy, method, args) ->
                method.getName().equals("a") ? fields.getProperty("headline") : method.getName().equals("c") ? fields.getProperty("body")
                        : method.getName().equals("s") ? (Object) Double.parseDouble(fields.getProperty("rating", "-1")) : null);
        NativeAdMapper mapper = new NativeAdMapper(ad);
        System.out.println("  NativeAdMapper: headline=" + mapper.a + ", body=" + mapper.c_4 + (mapper.g != null ? ", rating=" + mapper.g : ", no rating"));
    }
}

// Stand-in for the ad service's full-screen ad (an ad service is not rebuilt here): it only
// counts the ads asked for.
package app.util.ads;

import android.app.Activity;

public class AdManager {

    public static int adsShown;

    public static void showAd(Activity activity) {
        adsShown++;
    }
}

// Stand-in for the RevMob ad SDK, which no registry serves: it fetches no ads. After init, caching
// a placement loads it; showing it uses it up, as a blank ad that closes at once.
package rm.com.android.sdk;

import android.app.Activity;
import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class Rm {
    private static boolean started;
    private static final Set<String> loaded = new HashSet<>();

    public static void init(Context context, String appId) {
        started = true;
    }

    public static void cacheInterstitial(String placementId, RmListener.Cache listener) {
        if (!started) {
            listener.onRmAdNotReceived("Rm.init was not called");
            return;
        }
        loaded.add(placementId);
        listener.onRmAdReceived();
    }

    public static boolean isInterstitialLoaded(String placementId) {
        return loaded.contains(placementId);
    }

    public static void showInterstitial(Activity activity, String placementId, RmListener.Show listener) {
        if (!loaded.remove(placementId)) {
            listener.onRmAdFailed("no interstitial loaded");
            return;
        }
        listener.onRmAdDisplayed();
        listener.onRmAdDismissed();
    }
}

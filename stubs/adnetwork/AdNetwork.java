// Stand-in for the ad network that MainActivity.Advert() hands its requests to. The network is not
// rebuilt here: this shows no advert, it only counts and logs each request.
package adnetwork;

import android.app.Activity;
import android.util.Log;

public class AdNetwork {
    public static int requests = 0;

    public static void ShowAd(Activity activity) {
        requests++;
        Log.d("AdNetwork", "advert requested by " + activity.getLocalClassName());
    }
}

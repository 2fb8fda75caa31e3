// Stand-in for the ad service's interstitial, which can't be had here: it shows no ad and logs
// each request.
package com.heyzap.sdk.ads;

import android.app.Activity;
import android.util.Log;

public class InterstitialAd {
	public static void display(Activity activity) {
		Log.i("InterstitialAd", "interstitial requested by " + activity.getLocalClassName());
	}
}

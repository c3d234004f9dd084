// Stand-in for the ad service's class of this name: the ad service is not served here. An ad is
// loaded as soon as it is asked for, and closes as soon as it is shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void loadAd(AdRequest request) {
		Log.i("Ads", "interstitial asked for");
		loaded = true;
	}

	public void show() {
		Log.i("Ads", "interstitial shown and closed");
		loaded = false;
		listener.onAdClosed();
	}
}

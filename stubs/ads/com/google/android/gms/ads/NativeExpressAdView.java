// Stand-in for the ad service's class of this name: the ad service is not served here. A plain
// view that notes what is asked of it.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class NativeExpressAdView extends View {
	public NativeExpressAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
		Log.i("Ads", "native ad asked for");
	}

	public void pause() {
		Log.i("Ads", "native ad paused");
	}

	public void resume() {
		Log.i("Ads", "native ad resumed");
	}

	public void destroy() {
		Log.i("Ads", "native ad destroyed");
	}
}

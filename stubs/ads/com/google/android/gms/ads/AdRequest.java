// Stand-in for the ad service's class of this name: the ad service is not served here.
package com.google.android.gms.ads;

public class AdRequest {
	public static class Builder {
		public Builder tagForChildDirectedTreatment(boolean childDirected) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}

// Stand-in for the ad service's class of this name: the ad service is not served here.
package com.google.android.gms.ads;

public class AdView {
}

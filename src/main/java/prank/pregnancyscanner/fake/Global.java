package prank.pregnancyscanner.fake;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Random;

/**
 * Screen size, links and small helpers shared by the screens.
 */
public class Global {
	public static int width,height;
	public static String more_url="https://play.google.com/store/apps/developer?id=Sample+Studio";
	// The cross-promotion feed; here the replacement in stubs/feed, served on this machine.
	public static String slash="http://localhost:8731/apps.json";
	// A feed entry with this link stands for this app itself.
	public static String sameurl="market://details?id=same";
	public static String link="market://details?id=prank.pregnancyscanner.fake";
	public static String appicon="http://localhost:8731/icon0.png";

	public static boolean isNetworkConnected(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	// A random whole number from min to max, both included.
	public static int randInt(int min, int max) {
		return new Random().nextInt(max - min + 1) + min;
	}
}

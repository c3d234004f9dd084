package com.ads.made;

import java.util.ArrayList;

/**
 * The cross-promotion list read from the feed, and the entry last tapped.
 */
public class MainA {
	public static ArrayList<String> applicationicon=new ArrayList<String>(),applicationurl=new ArrayList<String>();
	public static int position;
	public static String applicationurl_string;
}

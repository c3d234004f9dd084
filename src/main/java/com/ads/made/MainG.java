package com.ads.made;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a JSON document from a URL.
 */
public class MainG {
	// A failed read leaves the text empty, which ends in a JSONException.
	public JSONObject fromjson(String url) throws JSONException {
		String text = "";
		try (InputStream in = new URL(url).openStream()) {
			text = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		} catch (Exception e) {
		}
		return new JSONObject(text);
	}
}

// Stand-in for the dhroid framework's JSONUtil: lenient reads from org.json objects.
package net.duohuo.dhroid.net;

import org.json.JSONObject;

public class JSONUtil {
	/** The int under key, 0 when missing or not a number. */
	public static int getInt(JSONObject jo, String key) {
		return jo.optInt(key);
	}
}

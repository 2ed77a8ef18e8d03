// Stand-in for the dhroid framework's Response: the body of an HTTP reply, read as org.json or Gson.
package net.duohuo.dhroid.net;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class Response {
	private final String result;
	private JSONObject json;

	public Response(String result) {
		this.result = result == null ? "" : result;
	}

	/** The body as a JSONObject, an empty one when the body is not a JSON object. */
	public JSONObject jSON() {
		if (json == null) {
			try {
				json = new JSONObject(result);
			} catch (JSONException e) {
				json = new JSONObject();
			}
		}
		return json;
	}

	public <T> T model(Class<T> type) {
		return new Gson().fromJson(result, type);
	}
}

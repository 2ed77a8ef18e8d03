// Stand-in for the dhroid framework's NetTask: callbacks of one DhNet request (background, then UI or error on the main thread).
package net.duohuo.dhroid.net;

import android.content.Context;

public abstract class NetTask {
	Context context;

	public NetTask(Context context) {
		this.context = context;
	}

	/** Runs on the main thread after doInBackground. */
	public abstract void doInUI(Response response, Integer transfer);

	/** Runs on the request's background thread before doInUI. */
	public void doInBackground(Response response) {
	}

	/** Runs on the main thread when the request fails (I/O error or non-2xx status). */
	public void onErray(Response response) {
	}
}

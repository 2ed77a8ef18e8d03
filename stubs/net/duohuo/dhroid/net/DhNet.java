// Stand-in for the dhroid framework's DhNet: form-encoded GET/POST over HttpURLConnection on a background thread, results on the main looper.
package net.duohuo.dhroid.net;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import net.duohuo.dhroid.Const;

public class DhNet {
	private static final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "DhNet");
			t.setDaemon(true);
			return t;
		}
	});

	private String url;
	private Map<String, Object> params = new LinkedHashMap<String, Object>();

	/** Starts a new request: sets its URL and drops the previous request's params. */
	public void setUrl(String url) {
		this.url = url;
		params = new LinkedHashMap<String, Object>();
	}

	public DhNet addParam(String key, Object value) {
		params.put(key, value);
		return this;
	}

	public void doGet(NetTask task) {
		doGet(false, task);
	}

	public void doGet(boolean showDialog, NetTask task) {
		execute("GET", showDialog, task);
	}

	public void doGetInDialog(NetTask task) {
		doGet(true, task);
	}

	public void doPost(NetTask task) {
		execute("POST", false, task);
	}

	public void doPostInDialog(NetTask task) {
		execute("POST", true, task);
	}

	private void execute(final String method, boolean showDialog, final NetTask task) {
		String u = Const.net_pre_url + url;
		final String query = encode(params);
		if ("GET".equals(method) && query.length() > 0)
			u += (u.indexOf('?') >= 0 ? "&" : "?") + query;
		final String fullUrl = u;
		final ProgressDialog dialog = showDialog && task.context instanceof Activity
				&& !((Activity) task.context).isFinishing() ? ProgressDialog.show(task.context, null, "加载中...") : null;
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Response response = null;
				boolean ok = false;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(fullUrl).openConnection();
					conn.setConnectTimeout(15000);
					conn.setReadTimeout(30000);
					conn.setRequestMethod(method);
					if ("POST".equals(method)) {
						conn.setDoOutput(true);
						conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
						OutputStream out = conn.getOutputStream();
						out.write(query.getBytes("UTF-8"));
						out.close();
					}
					int status = conn.getResponseCode();
					ok = status >= 200 && status < 300;
					response = new Response(read(ok ? conn.getInputStream() : conn.getErrorStream()));
					conn.disconnect();
					if (ok)
						task.doInBackground(response);
				} catch (Exception e) {
					e.printStackTrace();
					ok = false;
				}
				final Response res = response != null ? response : new Response("");
				final boolean success = ok;
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						if (dialog != null) {
							try {
								dialog.dismiss();
							} catch (Exception e) {
								// the activity is already gone
							}
						}
						if (success)
							task.doInUI(res, 0);
						else
							task.onErray(res);
					}
				});
			}
		});
	}

	private static String encode(Map<String, Object> params) {
		StringBuilder sb = new StringBuilder();
		try {
			for (Map.Entry<String, Object> e : params.entrySet()) {
				if (e.getValue() == null)
					continue;
				if (sb.length() > 0)
					sb.append('&');
				sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
		return sb.toString();
	}

	private static String read(InputStream in) throws IOException {
		if (in == null)
			return "";
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) != -1;)
			out.write(buf, 0, n);
		in.close();
		return out.toString("UTF-8");
	}
}

/*
 * doGet stores the listener and then starts the task, so execute must not be called directly. As
 * an AsyncTask, each instance runs only one request. The background step gives up unless the
 * network check passes, the server answers 200 within 10-second connect and read timeouts, and
 * reading completes. On any such failure it calls cancel(false), so AsyncTask ends with
 * onCancelled instead of onPostExecute.
 */
package utils;

import android.content.Context;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * GET一个地址: 在后台线程下载, 在主线程把内容(UTF-8文本)交给监听; 失败时调用onCancelled.
 */
public class SdkHttpTask extends AsyncTask<String, Void, String> {
	private final Context mContext;
	private SdkHttpListener mListener;

	public SdkHttpTask(Context context) {
		mContext = context;
	}

	public void doGet(SdkHttpListener listener, String url) {
		mListener = listener;
		execute(url);
	}

	@Override
	protected String doInBackground(String... urls) {
		HttpURLConnection conn = null;
		try {
			// Without network no connection is opened, and the task cancels below.
			if (Utils.isNetAvailable(mContext)) {
				conn = (HttpURLConnection) new URL(urls[0]).openConnection();
				conn.setConnectTimeout(10000);
				conn.setReadTimeout(10000);
				if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
					InputStream in = conn.getInputStream();
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					byte[] buf = new byte[4096];
					for (int n; (n = in.read(buf)) != -1;) {
						out.write(buf, 0, n);
					}
					in.close();
					// The whole body is held in memory; an empty 200 body still gives "" to
					// onResponse, not a cancel.
					return out.toString("UTF-8");
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		// Reached only on failure; after the cancel the null return is dropped and onCancelled
		// runs on the main thread.
		cancel(false);
		return null;
	}

	@Override
	protected void onPostExecute(String response) {
		mListener.onResponse(response);
	}

	@Override
	protected void onCancelled() {
		mListener.onCancelled();
	}
}

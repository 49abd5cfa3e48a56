/*
 * Asks the player whether to update, and on yes shows a progress dialog and downloads the APK from
 * a fixed address on an AsyncTask. The background step streams the body into a file in external
 * storage and publishes whole percents. The main-thread steps move the bar and text, dismiss the
 * dialog, and then either report failure or open the system installer on the file. UpdateManager
 * must run first, because every dialog is built on mContext. showDownloadDialog sets the progress
 * views before the task starts, so progress updates always find them.
 */
package meltazo.guaji;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sydelia.p1687.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 更新APK: 询问后下载到外部存储, 显示进度, 下载完交给安装程序.
 */
public class UpdataApk {
	private static final String apkUrl = "http://zones.example/GuaJi.apk";
	/**
	 * Saved in the root of external storage; FileOutputStream truncates, so each download replaces
	 * the last one.
	 */
	private static final String apkName = "GuaJi.apk";

	private Context mContext;
	private AlertDialog downloadDialog;
	private ProgressBar mProgress;
	private TextView mProgressText;

	/**
	 * A plain method rather than a constructor: create the object with the default constructor,
	 * then call this before checkUpdateInfo.
	 */
	public void UpdateManager(Context context) {
		mContext = context;
	}

	public void checkUpdateInfo() {
		// Not cancelable, so only the two buttons close it; the no button has no listener and just
		// dismisses.
		new AlertDialog.Builder(mContext).setTitle(R.string.message)
				.setCancelable(false)
				.setPositiveButton(R.string.Text_ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						showDownloadDialog();
					}
				})
				.setNegativeButton(R.string.Text_no, null)
				.create().show();
	}

	private void showDownloadDialog() {
		View v = LayoutInflater.from(mContext).inflate(R.layout.progress, null);
		mProgress = v.findViewById(R.id.updateProgress);
		mProgressText = v.findViewById(R.id.updateText);

		// Not cancelable either, so it stays up while the task writes; only onPostExecute
		// dismisses it.
		downloadDialog = new AlertDialog.Builder(mContext).setTitle(R.string.dowLogn)
				.setView(v).setCancelable(false).create();
		downloadDialog.show();
		new DownloadTask().execute(apkUrl);
	}

	private class DownloadTask extends AsyncTask<String, Integer, File> {
		@Override
		protected File doInBackground(String... urls) {
			// A non-200 answer or any IOException leaves through the final return null, which
			// onPostExecute turns into the error dialog.
			File apkFile = new File(Environment.getExternalStorageDirectory(), apkName);
			HttpURLConnection conn = null;
			try {
				conn = (HttpURLConnection) new URL(urls[0]).openConnection();
				if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
					// This is -1 when the server sends no length; the check below then skips
					// progress, so the bar stays where it was.
					int length = conn.getContentLength();
					InputStream in = conn.getInputStream();
					FileOutputStream out = new FileOutputStream(apkFile);
					byte[] buf = new byte[4096];
					int count = 0;
					try {
						for (int n; (n = in.read(buf)) != -1;) {
							out.write(buf, 0, n);
							count += n;
							if (length > 0) {
								// The long multiply keeps count * 100 from overflowing int past
								// about 21 MB. For example, 3 of 7 bytes gives 300 / 7 = 42, and
								// the last chunk of a 7-byte body gives 100.
								publishProgress((int) (count * 100L / length));
							}
						}
					} finally {
						// Closes the file even when a read throws; the exception then reaches the
						// catch below and the task returns null.
						out.close();
					}
					in.close();
					return apkFile;
				}
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (conn != null) {
					// Runs on the success return and on the failure paths alike.
					conn.disconnect();
				}
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {
			mProgress.setProgress(progress[0]);
			mProgressText.setText(progress[0] + "%");
		}

		@Override
		protected void onPostExecute(File apkFile) {
			// Dismissed first, so the error dialog or the installer is all that follows.
			downloadDialog.dismiss();
			if (apkFile == null) {
				new AlertDialog.Builder(mContext).setTitle(R.string.message)
						.setMessage(R.string.chek_err)
						.setCancelable(false)
						.setPositiveButton(R.string.jiXuYouXi, null)
						.create().show();
				return;
			}
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
			// Needed because mContext need not be an Activity, and starting an activity from
			// another context requires a new task.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mContext.startActivity(intent);
		}
	}
}

/*
 * Downloads the update package named by the activity's version info into the external cache,
 * showing percent progress in a dialog, then checks the file against the installed app and opens
 * the installer. The constructor shows the dialog and wires up ApkDownloadCancelListener. That
 * listener shares the downloading flag with the background loop. Clearing the flag stops the read
 * loop and makes onPostExecute delete the file instead of installing it.
 */
package com.misano.mfyc.ui;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;

import com.misano.mfyc.R;
import com.misano.mfyc.widget.LoadingDialog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;

class ApkDownloadTask extends android.os.AsyncTask<String, Integer, String> {

	final NewVersionActivity activity;
	/**
	 * Read by the background loop and by onPostExecute, and written from the UI thread by the
	 * cancel listener. It starts true so the loop runs.
	 */
	boolean downloading = true;
	LoadingDialog progressDialog;

	/**
	 * 显示下载进度对话框
	 */
	public ApkDownloadTask(NewVersionActivity activity) {
		this.activity = activity;
		progressDialog = new LoadingDialog(activity, R.style.CustomDialog, R.layout.dialog_download);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		progressDialog.setViewsOnClickListener(new int[]{R.id.button1, R.id.btn_cancel},new ApkDownloadCancelListener(this));
	}
	
	/**
	 * 后台下载安装包
	 */
	@Override
	protected String doInBackground(String... params) {
		try {
			URL url = new URL(activity.versionInfo.value);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setConnectTimeout(7000);
			connection.setReadTimeout(7000);
			connection.setRequestMethod("GET");
			connection.setDoInput(true);
			// May be -1 when the server sends no length, which is why the progress expression
			// checks total > 0.
			int total = connection.getContentLength();
			InputStream input = new BufferedInputStream(connection.getInputStream());
			File apkFile = new File(activity.getExternalCacheDir(), "MFYC.apk");
			OutputStream output = new BufferedOutputStream(new FileOutputStream(apkFile));
			byte[] data = new byte[1024];
			int len = 0, count = 0;
			// The flag is checked after each read, so a cancel stops the loop on the next pass and
			// at most one more chunk of up to 1024 bytes is written.
			while((len = input.read(data)) != -1 && downloading) {
				output.write(data, 0, len);
				// The float cast keeps the fraction: 512000 of 1024000 bytes gives 0.5, times 100,
				// published as 50. Integer division would give 0 until the last byte.
				count += len;
				// Without a length the progress stays at 0.
				publishProgress(total > 0 ? (int) (((float) count / total) * 100) : 0);
			}
			output.close();
			input.close();
			// Verification runs only for a download that was not cancelled. A cancelled file skips
			// it here and is deleted in onPostExecute.
			if(downloading && !matchesInstalledPackage(apkFile)) {
				apkFile.delete();
				return null;
			}
			return apkFile.getAbsolutePath();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Returns true only when the archive parses, declares this app's package name and carries the
	 * same set of signatures as the installed package. The set comparison ignores order, and any
	 * exception yields false.
	 */
	private boolean matchesInstalledPackage(File apkFile) {
		try {
			PackageManager pm = activity.getPackageManager();
			String packageName = activity.getPackageName();
			PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			if(archive == null || archive.signatures == null || archive.signatures.length == 0
					|| !packageName.equals(archive.packageName)) {
				return false;
			}
			PackageInfo installed = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
			if(installed.signatures == null) {
				return false;
			}
			return new HashSet<Signature>(Arrays.asList(archive.signatures))
					.equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * 下载完成提示安装
	 */
	@Override
	protected void onPostExecute(String file) {
		progressDialog.cancel();
		if(file == null) {
			return;
		}
		// After a cancel the partial file is removed and no installer is launched.
		if(!downloading) {
			new File(file).delete();
		}
		if(downloading) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(Uri.parse("file://" + file), "application/vnd.android.package-archive");
			activity.startActivity(intent);
		}
	}
	
	/**
	 * 更新下载进度
	 */
	@Override
	protected void onProgressUpdate(Integer... values) {
		// Each value is a whole percent from 0 to 100.
		progressDialog.setViewText(R.id.textView1, values[0] + "%");
	}

}

/*
 * Receives a local APK path in an intent extra, hands it to ApkFiles.installApk on an AsyncTask
 * background thread, and finishes itself once the user comes back. The paused flag makes the first
 * resume after any pause close the activity, and onRestart closes it as well. When the activity is
 * destroyed, the file at that path is deleted, so the file lasts only as long as this screen.
 */
package com.obmeza.lantanex.download;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;

import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class DecryptActivity extends Activity {

	/**
	 * 上一层传递过来用于解密的文件地址
	 */
	public static final String EXTRA_UNDECRYPTED_APK_PATH = "undecrypted_apk_local_path";
	private static final String TAG = "DecryptActivity";
    private final String tag = "DecryptActivity";
    
	private String apkPath; // 文件地址
    private boolean paused = false;
    private Context activityContext = null;
	
    
    @Override
    protected void onResume() {
    	super.onResume();
    	MobclickAgent.onPageStart(tag);
    	MobclickAgent.onResume(activityContext);
    	// Set in onPause; when another screen has covered this activity and the user returns, this
    	// resume ends the activity instead of showing an empty window.
    	if (paused) {
    		paused = false;
    		finish();	
    	}
    }
    
    @Override
    protected void onPause() {
    	paused = true;
    	MobclickAgent.onPageEnd(tag);
    	MobclickAgent.onPause(activityContext);
    	super.onPause();
    }
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		Intent intent = getIntent(); // 从上一层传递过来的intent
		String undecryptedApkPath = intent.getStringExtra(EXTRA_UNDECRYPTED_APK_PATH); // 从上一层传递过来的文件地址
		activityContext = this;
		// Without a path there is nothing to install, so the activity closes at once.
		if (undecryptedApkPath != null) {
			apkPath = undecryptedApkPath;
			new DecryptTask().execute(undecryptedApkPath); // 执行解密过程
		} else {
			finish();
		}
	}

	
	@Override
	protected void onRestart() {
		super.onRestart();
		paused  = false;
		this.finish();
	}
	
	@Override
	protected void onDestroy() {
		// apkPath is set only when a path was passed in, so nothing is deleted when onCreate
		// finished early.
		if (apkPath != null) {
			File apkFile = new File(apkPath);
			if (apkFile.exists()) {
				apkFile.delete();
			}
		}
		
		super.onDestroy();
	}

	private void installApk(String apkPath, Context context) {
		try {
			ApkFiles.installApk(apkPath, context);
		} catch (Exception e) { // 安装未成功
			Log.e(TAG, "Failed to install the file.");
		}

	}

	class DecryptTask extends AsyncTask<String, Void, Void> {

		@Override
		protected void onPreExecute() {

			super.onPreExecute();

		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
		}

		@Override
		protected Void doInBackground(String... paths) {
			// Only the first path is used; an empty argument list does nothing.
			if (paths.length > 0) {
				installApk(paths[0], activityContext);
			}

			return null;
		}

	}

}

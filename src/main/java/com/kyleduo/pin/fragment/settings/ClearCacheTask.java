/*
 * Deletes the cache in the background while the fragment shows a non-cancelable progress dialog.
 * onPreExecute opens the dialog and doInBackground runs clearCacheInBackground. onPostExecute runs
 * onCacheCleared, which closes the dialog and starts a new size measurement.
 */
package com.kyleduo.pin.fragment.settings;

import android.os.AsyncTask;

import com.kyleduo.pin.R;
import com.kyleduo.pin.util.CacheManager;

class ClearCacheTask extends AsyncTask<Void, Void, Void> {

	final SettingsFragment fragment;

	ClearCacheTask(SettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// fragment.activity must be non-null here, because the dialog message is read from it.
		fragment.showProgressDialog(fragment.activity.getString(R.string.setting_progress_message_clearing));
	}

	protected Void clearCacheInBackground(Void... params) {
		CacheManager.clearCache();
		return null;
	}

	protected void onCacheCleared(Void aVoid) {
		super.onPostExecute(aVoid);
		fragment.dismissProgressDialog();

		// Re-measuring sets isCalculatingCacheSize, so further clear taps are refused until the new size
		// appears.
		fragment.loadCacheSize();
	}

	@Override
	protected Void doInBackground(Void... params) {
		return clearCacheInBackground(params);
	}

	@Override
	protected void onPostExecute(Void v) {
		onCacheCleared(v);
	}

}

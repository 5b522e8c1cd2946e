/*
 * Measures the cache size off the main thread and shows it in the fragment's clear-cache row.
 * onPreExecute raises the fragment's isCalculatingCacheSize flag, and doInBackground delegates to
 * computeCacheSize. onPostExecute delegates to showCacheSize, which formats the text and lowers
 * the flag again.
 */
package com.kyleduo.pin.fragment.settings;

import android.os.AsyncTask;

import com.kyleduo.pin.R;
import com.kyleduo.pin.util.CacheManager;

class CacheSizeTask extends AsyncTask<Void, Void, String> {

	final SettingsFragment fragment;

	CacheSizeTask(SettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		fragment.isCalculatingCacheSize = true;
	}

	protected String computeCacheSize(Void... params) {
		return CacheManager.getCacheSize();
	}

	protected void showCacheSize(String result) {
		super.onPostExecute(result);

		// If the fragment has lost its activity or its views by the time the task finishes, the
		// text update is skipped.
		if (fragment.activity != null && fragment.mClearCacheItem != null) {
			fragment.mClearCacheItem.setText(String.format(fragment.getString(R.string.set_item_format_clear_cache), result));
		}

		// The flag drops even when the row was not updated, so clearCache accepts taps again.
		fragment.isCalculatingCacheSize = false;
	}

	@Override
	protected String doInBackground(Void... params) {
		return computeCacheSize(params);
	}

	@Override
	protected void onPostExecute(String s) {
		showCacheSize(s);
	}
}

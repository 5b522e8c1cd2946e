/*
 * Settings screen: it shows the cache size, the app version and a log-in/log-out row, and it
 * routes row taps to actions. CacheSizeTask and ClearCacheTask run as AsyncTasks. They share the
 * isCalculatingCacheSize flag, the progress dialog and the clear-cache row with this fragment.
 * ShareContentBuilder fills in share content for each platform. CheckUpdateReceiver closes the
 * update dialog when the check-complete broadcast arrives. The inherited activity field must be
 * set before initViews or any handler runs.
 */
package com.kyleduo.pin.fragment.settings;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.avos.avoscloud.feedback.FeedbackAgent;
import com.kyleduo.pin.R;
import com.kyleduo.pin.cache.DisclaimerHelper;
import com.kyleduo.pin.cache.RateUtils;
import com.kyleduo.pin.cache.ShareHelper;
import com.kyleduo.pin.cache.UpdateChecker;
import com.kyleduo.pin.cache.UserStore;
import com.kyleduo.pin.fragment.base.BaseFragment;
import com.kyleduo.pin.intent.IntentFactory;
import com.kyleduo.pin.ui.ChangePswActivity;
import com.kyleduo.pin.ui.MainActivity;

public class SettingsFragment extends BaseFragment {

	@Bind(R.id.set_clear_cache)
	protected TextView mClearCacheItem;
	@Bind(R.id.set_version)
	protected TextView mVersionItem;
	@Bind(R.id.set_log_out)
	protected TextView mLogoutTv;
	/**
	 * Built on first use and then reused. ClearCacheTask shows it while the cache is being
	 * deleted.
	 */
	private MaterialDialog progressDialog;
	/**
	 * Nulled after a successful unregister, so the next registerUpdateReceiver call creates a new
	 * receiver.
	 */
	private CheckUpdateReceiver updateReceiver;
	private IntentFilter updateFilter;
	/**
	 * Built on the first check and reused for later checks.
	 */
	private MaterialDialog updateDialog;

	public SettingsFragment() {
	}

	/**
	 * use this instead of {@link #SettingsFragment()}
	 *
	 * @return instance
	 */
	public static SettingsFragment newInstance() {
		// An empty argument bundle is attached, and nothing here reads from it.
		Bundle args = new Bundle();

		SettingsFragment fragment = new SettingsFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.fragment_settings;
	}

	@Override
	protected void initViews() {
		super.initViews();

		// Placeholder text until CacheSizeTask writes the measured size into the same format
		// string.
		mClearCacheItem.setText(String.format(getString(R.string.set_item_format_clear_cache), activity.getString(R.string.set_cache_calculating)));
		// Starts the measurement, which raises isCalculatingCacheSize, so clearCache refuses taps
		// until the size appears.
		loadCacheSize();

		// The version row combines the version name and code from UpdateChecker in one format
		// string.
		String version = String.format(activity.getString(R.string.setting_version), UpdateChecker.getVersionName(),
				UpdateChecker.getVersionCode());
		mVersionItem.setText(version);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The login state is read on every resume, so the row label updates after returning from
		// the login screen.
		if (UserStore.isLoggedIn()) {
			mLogoutTv.setText(R.string.set_item_name_log_out);
		} else {
			mLogoutTv.setText(R.string.set_item_name_log_in);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// Drops the update receiver whenever the screen stops, so a completion broadcast after
		// that is not received here.
		unregisterUpdateReceiver();
	}

	void showProgressDialog(CharSequence message) {
		// Shows only when no dialog is on screen. A second call while it is showing keeps the
		// first message.
		if (progressDialog == null || !progressDialog.isShowing()) {
			if (progressDialog == null) {
				// Non-cancelable, so only dismissProgressDialog can close it, after ClearCacheTask
				// finishes.
				progressDialog = new MaterialDialog.Builder(activity)
						.cancelable(false).canceledOnTouchOutside(false)
						.build();
			}

			progressDialog.setMessage(message);
			progressDialog.show();
		}
	}

	final void dismissProgressDialog() {
		// Does nothing when the dialog was never built or is already hidden.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	final void loadCacheSize() {
		// A new task is made for each call, because an AsyncTask instance can execute only once.
		AsyncTask<Void, Void, String> cacheSizeTask = new CacheSizeTask(this);
		cacheSizeTask.execute();
	}

	@OnClick(R.id.set_change_psw)
	public void changePsw() {
		openActivity(ChangePswActivity.class);
	}

	@OnClick(R.id.set_log_out)
	public void logout() {
		// This row also serves as log-in. A logged-out user goes to the login screen, and a
		// logged-in user is logged out and sent to MainActivity.
		if (!UserStore.isLoggedIn()) {
			startActivity(IntentFactory.createLoginIntent(activity));
		} else {
			UserStore.logout();
			Intent intent = IntentFactory.createIntent(activity, MainActivity.class);
			// CLEAR_TOP removes the activities above an existing MainActivity in the task instead
			// of stacking a new one on top of them.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	}


	/**
	 * Raised in CacheSizeTask.onPreExecute and lowered in its post step. Both run on the main
	 * thread, like clearCache.
	 */
	boolean isCalculatingCacheSize = false;
	@OnClick(R.id.set_clear_cache)
	public void clearCache() {
		// Refuses to clear while a measurement is running, for example right after the screen
		// opens or just after a previous clear.
		if (isCalculatingCacheSize) {
			showToastById(R.string.settings_alert_clear_when_calculating);
			return;
		}

		AsyncTask<Void, Void, Void> clearTask = new ClearCacheTask(this);
		clearTask.execute();
	}

	@OnClick(R.id.set_share)
	public void share() {
		// Below API 23 permissions are granted at install time. From M onward the storage write
		// permission is checked at runtime before sharing.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			shareApp();
		} else {
			String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
			if (hasPermissions(permissions)) {
				shareApp();
			} else {
				// Uses request code 1. When it is granted, onPermissionGranted calls share again,
				// which now finds the permission and proceeds.
				requestPermissionsSafely(permissions, 1);
			}
		}
	}

	private void shareApp() {
		ShareHelper helper = ShareHelper.create(activity);
		// ShareContentBuilder sets the text, link and image for whichever platform the user picks
		// from the menu.
		helper.showShareMenu(new ShareContentBuilder(this));
	}

	@OnClick(R.id.set_rate)
	public void rate() {
		// The browser is the fallback when no market app is available.
		if (RateUtils.isMarketAvailable()) {
			RateUtils.rateInMarket(activity);
		} else {
			RateUtils.rateInBrowser(activity);
		}
	}

	@OnClick(R.id.set_encourage)
	public void encourage() {
		ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		// The same fixed string is used as the clip label and as its plain-text content.
		ClipData.Item item = new ClipData.Item("example_account");
		ClipData data = new ClipData("example_account", new String[]{"text/plain"}, item);
		clipboardManager.setPrimaryClip(data);

		showToastById(R.string.setting_alipay_copied);
	}

	@OnClick(R.id.set_feedback)
	public void feedback() {
		FeedbackAgent agent = new FeedbackAgent(activity);
		// Opens the feedback agent's default conversation screen for this activity.
		agent.startDefaultThreadActivity();
	}

	@OnClick(R.id.set_disclaimer)
	public void disclaimer() {
		DisclaimerHelper.showDisclaimer(activity);
	}

	@OnClick(R.id.set_about_author)
	public void aboutKyleduo() {
		startActivity(IntentFactory.createWebIntent(activity, "http://author.example/about.php"));
	}

	@OnClick(R.id.set_open_source)
	public void openSourceLicense() {
		startActivity(IntentFactory.createWebIntent(activity, "http://app.author.example/open_source_license.php"));
	}

	@OnClick(R.id.set_version)
	public void checkUpdate() {
		// The receiver is registered before the check starts, so a completion broadcast that comes
		// quickly is still caught.
		registerUpdateReceiver();
		showUpdateDialog();
		UpdateChecker.checkUpdate(true);
	}

	private void showUpdateDialog() {
		if (updateDialog == null) {
			updateDialog = new MaterialDialog.Builder(activity)
					.content(R.string.check_update_default_pd_checking)
					.progress(true, 0)
					.cancelable(false).canceledOnTouchOutside(false)
					.negativeText(R.string.check_update_bt_background)
					.onNegative(new DialogDismissCallback(this))
					.build();
		}

		updateDialog.show();
	}

	private void registerUpdateReceiver() {
		if (updateReceiver == null) {
			updateReceiver = new CheckUpdateReceiver();
		}
		if (updateFilter == null) {
			// This action must equal the one CheckUpdateReceiver compares against. The DEFAULT
			// category is added to the filter.
			updateFilter = new IntentFilter("com.kyleduo.pin.CHECK_UPDATE_COMPLETE");
			updateFilter.addCategory(Intent.CATEGORY_DEFAULT);
		}
		activity.registerReceiver(updateReceiver, updateFilter);
	}

	private void unregisterUpdateReceiver() {
		if (updateReceiver != null) {
			// On failure the stack trace is printed and updateReceiver stays set, so onStop does
			// not crash.
			try {
				activity.unregisterReceiver(updateReceiver);
				updateReceiver = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onPermissionGranted(int requestCode) {
		// The request code is not checked, because share is this fragment's only permission
		// request.
		super.onPermissionGranted(requestCode);
		share();
	}

	private class CheckUpdateReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Unregisters at once, so each registration serves a single completed check.
			if (intent != null && "com.kyleduo.pin.CHECK_UPDATE_COMPLETE".equals(intent.getAction())) {
				unregisterUpdateReceiver();

				// The dialog may already be closed if the user chose to continue in the
				// background.
				if (updateDialog != null && updateDialog.isShowing()) {
					updateDialog.dismiss();
				}
			}
		}
	}

}

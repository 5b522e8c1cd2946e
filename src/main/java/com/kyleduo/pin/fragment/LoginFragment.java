/*
 * Login screen offering an account and password form, a Weibo login through the Umeng social SDK,
 * and web logins for two other providers. Submitting checks the inputs, shows a loading state,
 * ends any current session, and sends the password login. `loginWithWeibo` sends a token login
 * with the Weibo token and uid. `checkSession` fetches the current user. The register button shows
 * a confirmation dialog.
 */
package com.kyleduo.pin.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.kyleduo.pin.R;
import com.kyleduo.pin.cache.AuthManager;
import com.kyleduo.pin.fragment.base.BaseFragment;
import com.kyleduo.pin.intent.IntentFactory;
import com.kyleduo.pin.net.PinApi;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class LoginFragment extends BaseFragment {

	@Bind(R.id.login_account_et) protected   EditText mAccountEt;
	@Bind(R.id.login_password_et) protected EditText mPasswordEt;

	public LoginFragment() {
	}

	public static LoginFragment newInstance() {
		Bundle args = new Bundle();

		LoginFragment fragment = new LoginFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override protected void initViews() {
		super.initViews();
	}

	@Override protected int getContentLayoutId() {
		return R.layout.fragment_login;
	}

	@OnClick(R.id.login_submit_bt) public void onSubmitBt() {
		// Neither field is trimmed, so whitespace-only input counts as non-empty and is sent as
		// typed.
		String account = mAccountEt.getText().toString();
		String password = mPasswordEt.getText().toString();

		// The account is checked first, so when both fields are empty only the account error
		// shows.
		if (TextUtils.isEmpty(account)) {
			showToastById(R.string.login_error_input_accout);
		} else if (TextUtils.isEmpty(password)) {
			showToastById(R.string.login_error_input_password);
		} else {
			showInterLoading();
			// Any existing session is ended before the new login request is sent.
			AuthManager.logout();
			addCallback(PinApi.loginWithPassword(account, password, new PasswordLoginCallback(this, this)));
		}
	}

	final void checkSession() {
		// Unlike the login requests, this call's result is not passed to `addCallback`.
		PinApi.fetchCurrentUser(new UserInfoCallback(this, this));
	}

	@OnClick(R.id.login_oauth_weibo) public void oauthWeiboClick() {
		loginWithPlatform(SHARE_MEDIA.SINA);
	}

	@OnClick(R.id.login_no_account_bt) public void register() {
		// The dialog can't be cancelled by back or an outside tap, so it closes only through one
		// of its two buttons.
		new MaterialDialog.Builder(activity)
				.title(R.string.dialog_title_alert)
				.content(R.string.register_alert)
				.cancelable(false)
				.canceledOnTouchOutside(false)
				.positiveText(R.string.dialog_positive)
				.negativeText(R.string.dialog_negative)
				.onPositive(new LoginSignupDialogListener(this))
				.onNegative(new DismissDialogListener(this))
				.build().show();
	}

	@OnClick(R.id.login_oauth_douban) public void oauthDoubanClick() {
		// Opens the sign-in page in the app's web login screen.
		startActivity(IntentFactory.createLoginWebIntent(activity, "https://huaban.com/oauth/douban/?auth_callback=huaban://android/callback&client_id=YOUR_CLIENT_ID&md=com.huaban.android"));
	}

	@OnClick(R.id.login_oauth_renren) public void oauthRenrenClick() {
		startActivity(IntentFactory.createLoginWebIntent(activity, "https://huaban.com/oauth/renren/?auth_callback=huaban://android/callback&client_id=YOUR_CLIENT_ID&md=com.huaban.android"));
	}


	private void loginWithPlatform(SHARE_MEDIA platform) {
		// The result of the authorization comes back to `SinaAuthListener`, not to this method.
		UMShareAPI.get(activity).doOauthVerify(activity, platform, new SinaAuthListener(this));
	}

	void loginWithWeibo(String token, String uid) {
		// Logs in with a token and uid, tagged "weibo".
		addCallback(PinApi.loginWithToken(token, uid, "weibo", new WeiboLoginCallback(this, null)));
	}
}

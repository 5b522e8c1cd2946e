/*
 * Base for the app's fragments. It sets the toolbar up as the action bar and tracks an active flag
 * that view creation raises and onPause lowers. It reports fragment start and end to AVAnalytics
 * on resume and pause. Network calls registered through addCallback are cancelled together in
 * onDetach. As the ErrorHandler for requests, it toasts every error and answers an expired token
 * by clearing the stored authorization and starting a login refresh, whose callback re-runs
 * initData on success. Permission checks read the activity directly, and permission requests go
 * through the activity only when it is a PermissionBaseActivity.
 */
package com.kyleduo.pin.fragment.base;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.avos.avoscloud.AVAnalytics;
import com.kyleduo.pin.R;
import com.kyleduo.pin.cache.AuthManager;
import com.kyleduo.pin.net.ErrorCodes;
import com.kyleduo.pin.net.PinApi;
import com.kyleduo.pin.net.callback.ErrorHandler;
import com.kyleduo.pin.ui.permission.PermissionBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds toolbar setup, an active flag, calls cancelled on detach, a login refresh on an expired
 * token, and permission helpers.
 */
public class BaseFragment extends com.kyleduo.pin.base.BaseFragment implements ErrorHandler {


  /**
   * Filled by addCallback; onDetach cancels each entry, then empties the list.
   */
  List<retrofit.Call> pendingCalls = new ArrayList<>();

  /**
   * Raised in onCreateView and lowered in onPause only; onResume leaves it alone, so after a pause
   * and resume it stays false until the view is created again.
   */
  private boolean active = true;

  @Override
  protected boolean showToolbar() {
    return true;
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    active = true;
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override protected void initViews() {
    super.initViews();
    // The action bar calls below need activity to be an AppCompatActivity; the home-as-up icon is
    // replaced only when a subclass returns a nonzero resource from getHomeIndicatorRes.
    if (toolbar != null && toolbar instanceof Toolbar && showToolbar()) {
      ((AppCompatActivity) activity).setSupportActionBar(((Toolbar) toolbar));
      ((AppCompatActivity) activity).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      ((AppCompatActivity) activity).getSupportActionBar().setDisplayShowTitleEnabled(true);
      if (getHomeIndicatorRes() != 0) {
        ((AppCompatActivity) activity).getSupportActionBar().setHomeAsUpIndicator(getHomeIndicatorRes());
      }
    }
  }

  /**
   * Zero means keep the action bar's default up indicator; subclasses return a drawable id to
   * replace it.
   */
  protected int getHomeIndicatorRes() {
    return 0;
  }

  public boolean isActive() {
    return active;
  }

  /**
   * Runs on the root view's message queue, so the root view must already exist; the delay is in
   * milliseconds.
   */
  public void postDelayed(Runnable runnable, long ms) {
    getRootView().postDelayed(runnable, ms);
  }

  @Override public void onPause() {
    super.onPause();
    active = false;
    AVAnalytics.onFragmentEnd(getClass().getName());
  }

  @Override public void onResume() {
    super.onResume();
    AVAnalytics.onFragmentStart(getClass().getName());
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
  }

  @Override public void onDetach() {
    super.onDetach();
    // Each registered call is cancelled once the fragment leaves its activity; null entries are
    // skipped.
    for (retrofit.Call call : pendingCalls) {
      if (call != null) {
        call.cancel();
      }
    }
    // Cleared after the loop, so the same calls are not cancelled again on a later detach.
    pendingCalls.clear();
  }

  @Override
  protected View createLoadingView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
    // An indeterminate spinner sized to wrap its content, centered by gravity when its container
    // is a FrameLayout.
    ProgressBar progressBar = new ProgressBar(getActivity());
    FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    flp.gravity = Gravity.CENTER;
    progressBar.setLayoutParams(flp);
    progressBar.setIndeterminate(true);
    return progressBar;
  }

  protected void addCallback(retrofit.Call call) {
    // Null calls are not stored.
    if (call != null) {
      pendingCalls.add(call);
    }
  }

  @Override public boolean accept(int errCode, String errMsg) {
    // Every error shows a toast. Only ERROR_TOKEN_EXPIRED is consumed, by a login refresh; other codes
    // return false for the caller.
    showToast("GENERAL CODE:" + errCode + "  MSG:" + errMsg);
    boolean consumed = true;
    switch (errCode) {
      case ErrorCodes.ERROR_TOKEN_EXPIRED:
        refreshAuthorization();
        break;

      default:
        consumed = false;
        break;
    }
    return consumed;
  }

  /**
   * Order: show the blocking loading view, clear the stored authorization, then request a new
   * login; RefreshLoginCallback gets this fragment both as its target and as its ErrorHandler.
   */
  private void refreshAuthorization() {
    showInterLoading();
    showToast("正在刷新验证信息");
    AuthManager.clearAuthorization();
    PinApi.refreshLogin(new RefreshLoginCallback(this, this));
  }

  @Override
  protected View createEmptyView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.layout_empty_view, parent, false);
  }

  /**
   * Called by RefreshLoginCallback after the new login is saved; re-runs initData so the screen
   * reloads its data.
   */
  protected void onLoginRefreshed() {
    initData();
  }

  protected boolean hasPermissions(String[] permissions) {
    // Null or empty input counts as all granted; otherwise the first permission not granted makes
    // the result false, e.g. {CAMERA granted, STORAGE denied} gives false.
    if (permissions == null || permissions.length == 0) {
      return true;
    }
    for (String permission : permissions) {
      if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(activity, permission)) {
        return false;
      }
    }
    return true;
  }

  /**
   * Empty hooks that subclasses override to react to the result of a permission request with the
   * given requestCode.
   */
  public void onPermissionGranted(int requestCode) {

  }

  public void onPermissionDenied(int requestCode) {

  }

  public void requestPermissionsSafely(String[] permissions, int requestCode) {
    // When activity is null or not a PermissionBaseActivity the request is dropped without any
    // callback from this method.
    if (activity != null && activity instanceof PermissionBaseActivity) {
      ((PermissionBaseActivity) activity).requestPermissionsIfNeeded(permissions, requestCode);
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }
}

/*
 * Base fragment that builds a root layout whose content container stacks the content, empty,
 * error, touch-blocking mask and loading views. Their visibility follows two values: a
 * ContentStatus and a LoadingType. Subclasses supply views through the create and layout-id hooks;
 * onCreateView calls them once and reuses the same root view on later calls. The show, hide and
 * load helpers all go through updateStatus, which only changes views whose part of the state moved
 * and then reports both parts to onStatusChanged. The activity field is set in onAttach and
 * cleared in onDetach, so the helpers that use it do nothing while detached.
 */
package com.kyleduo.pin.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.kyleduo.pin.R;
import com.kyleduo.pin.base.util.Toaster;
import com.kyleduo.pin.cache.StringRes;

public class BaseFragment extends Fragment {
    /**
     * Kept after onDestroyView, so a recreated view hierarchy reuses the same inflated tree and
     * the views built into it.
     */
    private View rootView;
    private View contentView;
    private View emptyView;
    private View errorView;
    private View loadingView;
    private View maskView;
    /**
     * Looked up in the root layout rather than the content container, so it exists even without
     * one; shown only for LOADING_TYPE_INTER_PAGE.
     */
    private View interPageView;
    /**
     * Starts null, so the first updateStatus with any status counts as a change.
     */
    private ContentStatus contentStatus;
    /**
     * Set only when the attached context is an Activity; such an Activity must be an
     * AppCompatActivity, or the cast in onAttach throws ClassCastException.
     */
    public Activity activity;
    public View toolbar;
    /**
     * Also null at first, so the first loading type given always updates the loading views.
     */
    private LoadingType loadingType;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseArguments(getArguments());
    }

    /**
     * parse arguments for fragment.
     */
    protected void parseArguments(Bundle args) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A reused root may still hang on the old container; it is detached first, since a view
        // that already has a parent cannot be added again.
        if (rootView != null) {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(getLayoutId(), container, false);
            interPageView = rootView.findViewById(R.id.base_fragment_page_inter_view);
            toolbar = rootView.findViewById(R.id.widget_toolbar);
            if (!showToolbar()) {
                if (toolbar != null) {
                    toolbar.setVisibility(View.GONE);
                }
            }
            // Without this container no state views are created, and updateStatus can then only
            // toggle interPageView.
            FrameLayout contentContainer = (FrameLayout) rootView.findViewById(R.id.base_fragment_content_container);
            if (contentContainer != null) {
                contentView = createContentView(inflater, container, savedInstanceState);
                if (contentView != null) {
                    contentContainer.addView(contentView);
                }
                emptyView = createEmptyView(inflater, container, savedInstanceState);
                if (emptyView != null) {
                    emptyView.setVisibility(View.GONE);
                    contentContainer.addView(emptyView);
                }
                errorView = createErrorView(inflater, container, savedInstanceState);
                if (errorView != null) {
                    errorView.setVisibility(View.GONE);
                    contentContainer.addView(errorView);
                }
                // The order of addView sets drawing order: content, empty, error, mask, then
                // loading on top, so the loading view stays visible above the mask.
                maskView = new View(activity);
                // A clickable, focusable, transparent full-size view swallows
                // touches to everything beneath it while shown.
                maskView.setFocusable(true);
                maskView.setClickable(true);
                maskView.setBackgroundColor(Color.TRANSPARENT);
                maskView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                maskView.setVisibility(View.GONE);
                contentContainer.addView(maskView);
                loadingView = createLoadingView(inflater, container, savedInstanceState);
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                    contentContainer.addView(loadingView);
                }
            }
        }

        // Runs on every call, reused root included, because onDestroyView unbinds each time.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * to create content view for fragment
     */
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A layout id of 0, the default, means no content view is added.
        int layoutId = getContentLayoutId();
        if (layoutId == 0) {
            return null;
        }
        return inflater.inflate(layoutId, container, false);
    }

    /**
     * to get content view layout resource.
     */
    protected int getContentLayoutId() {
        return 0;
    }

    /**
     * to get layout for fragment.
     * Default to {@link R.layout#fragment_ray}
     */
    protected int getLayoutId() {
        return R.layout.fragment_ray;
    }

    /**
     * create a loading view for fragment.
     *
     * @return a loading view, or null for none.
     */
    protected View createLoadingView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /**
     * return a empty view for fragment.
     *
     * @return null for none.
     */
    protected View createEmptyView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /**
     * return an error view for fragment.
     *
     * @return null for none.
     */
    protected View createErrorView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    protected View getContentView() {
        return contentView;
    }

    public View getRootView() {
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs each time a view is created, including when the cached root is returned, so these
        // hooks must tolerate repeat calls.
        initViews();
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    protected void initViews() {

    }

    protected void initData() {

    }

    protected void onReload() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context != null && context instanceof Activity) {
            activity = (AppCompatActivity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    protected boolean showToolbar() {
        return true;
    }

    protected void updateStatus(ContentStatus status, LoadingType loadingType) {
        boolean statusChanged = false;
        boolean loadingStatusChanged = false;

        ContentStatus lastStatus = contentStatus;
        LoadingType lastLoadingType = this.loadingType;

        // Passing the current status again leaves content, empty and error views untouched; the
        // loading part is checked on its own below.
        if (lastStatus != status) {
            boolean showContent = status == ContentStatus.CONTENT_STATUS_CONTENT;
            boolean showEmpty = status == ContentStatus.CONTENT_STATUS_EMPTY;
            boolean showError = status == ContentStatus.CONTENT_STATUS_ERROR;
            if (contentView != null) {
                // Content is made INVISIBLE rather than GONE, so it keeps its layout space; empty
                // and error use GONE.
                contentView.setVisibility(showContent ? View.VISIBLE : View.INVISIBLE);
            }

            if (emptyView != null) {
                emptyView.setVisibility(showEmpty ? View.VISIBLE : View.GONE);
                if (showEmpty) {
                    emptyView.requestLayout();
                }
            }

            if (errorView != null) {
                errorView.setVisibility(showError ? View.VISIBLE : View.GONE);
            }

            statusChanged = true;
            contentStatus = status;
        }
        if (lastLoadingType != loadingType) {
            // Every type except NONE shows loadingView: INTER_CONTENT also shows the mask and
            // INTER_PAGE also shows interPageView. For example, showBlank hides content, empty and
            // error and shows only loadingView.
            boolean showLoading = loadingType != LoadingType.LOADING_TYPE_NONE;
            boolean showMask = loadingType == LoadingType.LOADING_TYPE_INTER_CONTENT;
            boolean showInterPageLoading = loadingType == LoadingType.LOADING_TYPE_INTER_PAGE;
            if (loadingView != null) {
                loadingView.setVisibility(showLoading ? View.VISIBLE : View.GONE);
            }

            if (maskView != null) {
                maskView.setVisibility(showMask ? View.VISIBLE : View.GONE);
            }

            if (interPageView != null) {
                interPageView.setVisibility(showInterPageLoading ? View.VISIBLE : View.GONE);
            }

            loadingStatusChanged = true;
            this.loadingType = loadingType;
        }
        // Called even when nothing changed, then with both flags false and the last and current
        // values equal.
        onStatusChanged(statusChanged, loadingStatusChanged, lastStatus, contentStatus, lastLoadingType, this.loadingType);
    }

    /**
     * a method to intercept status change. default implementation is empty
     *
     * @param statusChanged        contentStatus是否有改变，
     */
    protected void onStatusChanged(boolean statusChanged, boolean loadingStatusChanged, ContentStatus lastStatus, ContentStatus currentStatus,
                                   LoadingType lastLoadingType, LoadingType currentLoadingType) {

    }

    /**
     * fragment will keep blank area for loading.
     * Which means content will be invisible while loading is shown.
     */
    protected void showBlank() {
        // BLANK matches none of the visible statuses, so content becomes invisible while
        // loadingView shows.
        updateStatus(ContentStatus.CONTENT_STATUS_BLANK, LoadingType.LOADING_TYPE_CONTENT);
    }

    /**
     * show loading indicator & fragment content;
     *
     * @param isInterLoading indicate whether display an overall mask
     */
    protected void showContent(boolean isInterLoading) {
        // true maps to INTER_CONTENT, so the mask blocks touches on the visible content; false
        // shows loadingView alone.
        updateStatus(ContentStatus.CONTENT_STATUS_CONTENT, isInterLoading ? LoadingType.LOADING_TYPE_INTER_CONTENT : LoadingType.LOADING_TYPE_CONTENT);
    }

    /**
     * show an page-level inter-loading indicator
     */
    protected void showPageLoading() {
        // Shows loadingView together with interPageView over visible content, with no mask.
        updateStatus(ContentStatus.CONTENT_STATUS_CONTENT, LoadingType.LOADING_TYPE_INTER_PAGE);
    }

    /**
     * 显示加载状态
     *
     * @param isInterContentVisible 是否显示页面内的刷新， 区别于全局的刷新
     */
    protected void setLoading(boolean isInterContentVisible) {
        // Keeps the current status; before any other update that status is null, so only the
        // loading part changes.
        updateStatus(contentStatus, isInterContentVisible ? LoadingType.LOADING_TYPE_INTER_CONTENT : LoadingType.LOADING_TYPE_CONTENT);
    }

    /**
     * show an inner refresh progress indicator
     */
    public void showInterLoading() {
        setLoading(true);
    }

    /**
     * hide whatever loading, and show content
     */
    public void hideLoading() {
        // Forces the status to CONTENT as well, so after showEmpty or showError this brings the
        // content back.
        updateStatus(ContentStatus.CONTENT_STATUS_CONTENT, LoadingType.LOADING_TYPE_NONE);
    }

    /**
     * 显示页面empty状态
     */
    protected void showEmpty() {
        updateStatus(ContentStatus.CONTENT_STATUS_EMPTY, LoadingType.LOADING_TYPE_NONE);
    }

    /**
     * 显示页面error状态
     */
    protected void showError() {
        updateStatus(ContentStatus.CONTENT_STATUS_ERROR, LoadingType.LOADING_TYPE_NONE);
    }

    /**
     * a method to signal that the load data process has finished. any loading status should hide.
     */
    public void onLoadFinished() {
        hideLoading();
    }

    public void showError(Object... params) {
        updateStatus(ContentStatus.CONTENT_STATUS_ERROR, LoadingType.LOADING_TYPE_NONE);
    }

    /**
     * 处理key事件
     */
    public boolean handleKeyUp(int keyCode, KeyEvent event) {
        // Only the back key is forwarded; returning true stops BaseActivity.onKeyUp from falling
        // through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return onBackPressed();
        }
        return false;
    }

    /**
     * Subclasses return true to consume back; the default lets the activity handle it.
     */
    public boolean onBackPressed() {
        return false;
    }

    public void openActivity(Class<?> cls) {
        // Uses getContext rather than the activity field, so it does not depend on onAttach having
        // seen an Activity.
        startActivity(new Intent(getContext(), cls));
    }

    public void finishActivity() {
        if (activity != null) {
            activity.finish();
        }
    }

    public void showToast(CharSequence text) {
        // Null or empty text, or a detached fragment, shows nothing.
        if (activity != null && !TextUtils.isEmpty(text)) {
            Toaster.show(activity, text);
        }
    }

    public void showToastById(int resId) {
        // The text comes from StringRes and goes through showToast, so an empty result is skipped.
        showToast(StringRes.getString(resId));
    }

    public void setTitle(CharSequence title) {
        if (activity != null) {
            activity.setTitle(title);
        }
    }

    public void setTitleById(int id) {
        if (activity != null) {
            // The string is resolved through the attached activity's resources, so nothing happens
            // while detached.
            setTitle(activity.getResources().getString(id));
        }
    }

    /**
     * NONE hides all loading views; CONTENT shows loadingView; INTER_CONTENT adds the mask;
     * INTER_PAGE adds interPageView.
     */
    private enum LoadingType {
        LOADING_TYPE_NONE,
        LOADING_TYPE_CONTENT,
        LOADING_TYPE_INTER_CONTENT,
        LOADING_TYPE_INTER_PAGE,
    }

    /**
     * BLANK leaves content invisible and empty and error gone; each other value shows only its
     * matching view.
     */
    private enum ContentStatus {
        CONTENT_STATUS_BLANK,
        CONTENT_STATUS_CONTENT,
        CONTENT_STATUS_EMPTY,
        CONTENT_STATUS_ERROR,
    }
}

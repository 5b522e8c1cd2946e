/*
 * Looks up the web view and progress bar of a GifView by id, casts each into its field, and sets
 * both fields back to null on unbind.
 */
package com.kyleduo.pin.views;

import android.view.View;

import butterknife.ButterKnife;

import com.kyleduo.pin.R;

public class GifView$$ViewBinder<T extends GifView> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView throws when the id is missing, and the quoted text names the field in
        // that error.
        view = finder.findRequiredView(source, R.id.gif_web_view, "field 'mWebView'");
        target.mWebView = finder.castView(view, R.id.gif_web_view, "field 'mWebView'");
        view = finder.findRequiredView(source, R.id.gif_progress, "field 'mProgressBar'");
        target.mProgressBar = finder.castView(view, R.id.gif_progress, "field 'mProgressBar'");
    }

    @Override
    public void unbind(T target) {
        target.mWebView = null;
        target.mProgressBar = null;
    }

}

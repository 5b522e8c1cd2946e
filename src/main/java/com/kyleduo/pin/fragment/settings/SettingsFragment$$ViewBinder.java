/*
 * Wires the settings layout to a SettingsFragment. bind finds each row by id and stores the three
 * text rows the fragment rewrites in its fields. It then attaches one debounced listener per row,
 * and each listener calls the matching fragment method. unbind nulls only those three fields.
 */
package com.kyleduo.pin.fragment.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.kyleduo.pin.R;

public class SettingsFragment$$ViewBinder<T extends SettingsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, so every row listed here must
    // exist in the layout. The quoted text names the field and method that appear in that error.
    view = finder.findRequiredView(source, R.id.set_clear_cache, "field 'mClearCacheItem' and method 'clearCache'");
    target.mClearCacheItem = finder.castView(view, R.id.set_clear_cache, "field 'mClearCacheItem'");
    // The listener goes on the same view that was cast into the field, so this row both shows text
    // and handles taps.
    view.setOnClickListener(new ClearCacheListener(this, target));
    view = finder.findRequiredView(source, R.id.set_version, "field 'mVersionItem' and method 'checkUpdate'");
    target.mVersionItem = finder.castView(view, R.id.set_version, "field 'mVersionItem'");
    view.setOnClickListener(new CheckUpdateListener(this, target));
    view = finder.findRequiredView(source, R.id.set_log_out, "field 'mLogoutTv' and method 'logout'");
    target.mLogoutTv = finder.castView(view, R.id.set_log_out, "field 'mLogoutTv'");
    view.setOnClickListener(new LogoutListener(this, target));
    // From here on the rows are only clickable, and the fragment keeps no reference to them.
    view = finder.findRequiredView(source, R.id.set_change_psw, "method 'changePsw'");
    view.setOnClickListener(new ChangePswListener(this, target));
    view = finder.findRequiredView(source, R.id.set_share, "method 'share'");
    view.setOnClickListener(new ShareClickListener(this, target));
    view = finder.findRequiredView(source, R.id.set_rate, "method 'rate'");
    view.setOnClickListener(new RateClickListener(this, target));
    view = finder.findRequiredView(source, R.id.set_encourage, "method 'encourage'");
    view.setOnClickListener(new EncourageClickListener(this, target));
    view = finder.findRequiredView(source, R.id.set_feedback, "method 'feedback'");
    view.setOnClickListener(new FeedbackClickListener(this, target));
    view = finder.findRequiredView(source, R.id.set_disclaimer, "method 'disclaimer'");
    view.setOnClickListener(new DisclaimerClickListener(this, target));
    view = finder.findRequiredView(source, R.id.set_about_author, "method 'aboutKyleduo'");
    view.setOnClickListener(new AboutListener(this, target));
    view = finder.findRequiredView(source, R.id.set_open_source, "method 'openSourceLicense'");
    view.setOnClickListener(new OpenSourceListener(this, target));
  }

  /**
   * After unbind, anything that still touches these fields must check for null first. A
   * CacheSizeTask that finishes late does this check.
   */
  @Override public void unbind(T target) {
    target.mClearCacheItem = null;
    target.mVersionItem = null;
    target.mLogoutTv = null;
  }
}

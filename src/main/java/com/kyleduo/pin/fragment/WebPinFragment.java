package com.kyleduo.pin.fragment;

import android.os.Bundle;

import com.afollestad.materialdialogs.MaterialDialog;
import com.kyleduo.pin.R;
import com.kyleduo.pin.cache.DisclaimerHelper;
import com.kyleduo.pin.fragment.base.BaseWebFragment;
import com.kyleduo.pin.util.KeyValue;

import java.util.HashSet;

public class WebPinFragment extends BaseWebFragment {

    public static WebPinFragment newInstance(String url, int method, HashSet<KeyValue> params) {
        Bundle args = new Bundle();
        args.putString("key_url", url);
        args.putInt("key_method", method);
        // HashSet is Serializable, so the params can travel in the Bundle.
        args.putSerializable("key_params", params);

        WebPinFragment fragment = new WebPinFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        super.initViews();
        if (!DisclaimerHelper.hasShownWebPinAlert()) {
            // Not cancelable and not closed by outside touches, so the hint must be acknowledged
            // with the button.
            new MaterialDialog.Builder(activity).title(R.string.dialog_title_hint).content(R.string.pin_from_web_hint_content)
                    .positiveText(R.string.dialog_positive).cancelable(false).canceledOnTouchOutside(false).build().show();
            // Marked as shown right after show, not on dismiss, so the hint does not return even
            // if the screen closes first.
            DisclaimerHelper.markWebPinAlertShown();
        }
    }
}

/*
 * Chooses one of three RepinFragment factories from the launching intent: an existing pin, a local
 * file Uri, or a network image url with its link.
 */
package com.kyleduo.pin.ui;

import android.net.Uri;

import com.kyleduo.pin.base.BaseFragment;
import com.kyleduo.pin.fragment.RepinFragment;
import com.kyleduo.pin.net.model.PinItem;
import com.kyleduo.pin.ui.permission.PermissionBaseActivity;

public class BoardSelectActivity extends PermissionBaseActivity {

    @Override
    protected BaseFragment createFragment() {
        PinItem pin = (PinItem) getIntent().getSerializableExtra("key_pin");
        String url = getIntent().getStringExtra("key_repin_image_url");
        String link = getIntent().getStringExtra("key_repin_link");
        Uri uri = getIntent().getParcelableExtra("key_repin_file_uri");
        boolean forEdit = getIntent().getBooleanExtra("key_repin_for_edit", false);
        // A pin extra wins over a file Uri, and the url and link are used only when both are
        // absent. forEdit is passed on only in the pin case.
        return pin != null ? RepinFragment.newPinInstance(pin, forEdit) : (uri != null ? RepinFragment.newFileInstance(uri) : RepinFragment.newNetImageInstance(url, link));
    }
}

/*
 * Shows a full image fragment for the ImageFile carried as a serializable intent extra. If the
 * extra is missing, the fragment receives null.
 */
package com.kyleduo.pin.ui;

import com.kyleduo.pin.base.BaseFragment;
import com.kyleduo.pin.fragment.FullImageFragment;
import com.kyleduo.pin.net.model.ImageFile;
import com.kyleduo.pin.ui.permission.PermissionBaseActivity;

public class FullImageActivity extends PermissionBaseActivity {
    @Override
    protected BaseFragment createFragment() {
        ImageFile imageFile = (ImageFile) getIntent().getSerializableExtra("key_image_file");
        return FullImageFragment.newInstance(imageFile);
    }
}

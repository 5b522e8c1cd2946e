/*
 * Empty fragment with only the public no-argument constructor that Android needs to recreate
 * fragments.
 */
package com.kyleduo.pin.fragment;

import com.kyleduo.pin.fragment.base.BaseFragment;

public class PlaceholderPinFragment extends BaseFragment {

    public PlaceholderPinFragment() {
        // Required empty public constructor
    }

}

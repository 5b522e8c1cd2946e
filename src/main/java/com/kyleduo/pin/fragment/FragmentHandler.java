/*
 * Android Handler subclass that adds nothing to the base Handler behavior.
 */
package com.kyleduo.pin.fragment;

import android.os.Handler;

final class FragmentHandler extends Handler {
}

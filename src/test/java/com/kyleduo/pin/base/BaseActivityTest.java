/*
 * Checks that a fragment added through ChangePswActivity's addFragment becomes its current
 * fragment, and that popFragment removes it again.
 */
package com.kyleduo.pin.base;

import android.os.Looper;

import com.kyleduo.pin.ui.ChangePswActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void anAddedFragmentIsPoppedAgain() {
        ChangePswActivity activity = Robolectric.buildActivity(ChangePswActivity.class).setup().get();
        BaseFragment added = new BaseFragment();
        activity.addFragment(added, "added");
        // Idling the main looper runs the pending fragment transaction, so the check sees the
        // fragment actually in place.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(added, activity.getCurrentFragment());

        activity.popFragment();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(added.isAdded());
    }
}

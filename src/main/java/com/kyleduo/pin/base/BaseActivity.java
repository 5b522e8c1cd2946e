/*
 * Base activity that inflates a layout with a fragment container, may place a first fragment in
 * it, then binds views with ButterKnife. onCreate calls its hooks in a fixed order:
 * initBeforeContent, setContentView with getLayoutId, createFragment, bind, initAfterBind.
 * Fragments are swapped with replaceFragment, or stacked with addFragment and removed with
 * popFragment. Both replaceFragment and addFragment go through applyAnimations, which falls back
 * to getDefaultAnimations. Key-up events reach the fragment in the container before the activity's
 * own handling.
 */
package com.kyleduo.pin.base;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

import butterknife.ButterKnife;

import com.kyleduo.pin.R;

import java.util.Arrays;

public class BaseActivity extends AppCompatActivity {
    /**
     * Every transaction here targets this container, so any layout returned by getLayoutId must
     * contain a view with this id.
     */
    public static final int containerId = R.id.ray_activity_fragment_container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBeforeContent();
        setContentView(getLayoutId());
        BaseFragment fragment = createFragment();
        if (fragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // The first fragment goes in without addToBackStack, so back does not pop it.
            transaction.replace(R.id.ray_activity_fragment_container, fragment);
            transaction.commit();
        }
        // Binding runs after setContentView so the views exist, and before initAfterBind so
        // subclasses can use bound fields there.
        ButterKnife.bind(this);
        initAfterBind();
    }

    /**
     * do work before set content view
     */
    protected void initBeforeContent() {

    }

    /**
     * do work at last when activity has been inflated.
     */
    protected void initAfterBind() {

    }

    /**
     * to get layout id. Default to {@link R.layout#activity_ray}.
     */
    protected int getLayoutId() {
        return R.layout.activity_ray;
    }

    protected BaseFragment createFragment() {
        return null;
    }

    protected BaseFragment getCurrentFragment() {
        return (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.ray_activity_fragment_container);
    }

    protected int[] getDefaultAnimations() {
        return null;
    }

    /**
     * replace fragment in container, unless the current fragment is of the same class.
     */
    public void replaceFragment(BaseFragment fragment, String tag, int... animations) {
        if (fragment == null) return;
        BaseFragment current = getCurrentFragment();
        // The check compares classes only, so a new instance of the current fragment's class is
        // ignored even when its arguments differ.
        if (current != null && current.getClass().equals(fragment.getClass())) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        applyAnimations(transaction, animations);
        transaction.replace(R.id.ray_activity_fragment_container, fragment, tag);
        transaction.commit();
    }

    /**
     * add fragment to container, on the back stack, so popFragment or back removes it.
     */
    public void addFragment(BaseFragment fragment, String tag, int... animations) {
        if (fragment == null) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        applyAnimations(transaction, animations);
        transaction.add(R.id.ray_activity_fragment_container, fragment, tag);
        // The tag doubles as the back stack entry name.
        transaction.addToBackStack(tag);
        transaction.commit();
    }

    /**
     * pop fragment stack.
     */
    public void popFragment() {
        getSupportFragmentManager().popBackStack();
    }

    private void applyAnimations(FragmentTransaction transaction, int... animations) {
        // Pads with zeros or truncates to exactly four values: (a, b) becomes [a, b, 0, 0], and an
        // empty call gives four zeros, which counts as no animation.
        animations = Arrays.copyOf(animations, 4);
        boolean hasAnim = false;
        for (int anim :
                animations) {
            if (anim != 0) {
                hasAnim = true;
                break;
            }
        }

        // no animation given, fall back to the defaults
        if (!hasAnim) {
            // The defaults may be null, which leaves the transaction without custom animations; a
            // non-null array needs at least four entries.
            animations = getDefaultAnimations();
        }

        if (animations != null) {
            transaction.setCustomAnimations(animations[0], animations[1], animations[2], animations[3]);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        BaseFragment fragment = getCurrentFragment();
        boolean handled = false;
        if (fragment != null) {
            handled = fragment.handleKeyUp(keyCode, event);
        }

        // The activity's default handling runs only when the fragment did not consume the key.
        return handled || super.onKeyUp(keyCode, event);
    }
}

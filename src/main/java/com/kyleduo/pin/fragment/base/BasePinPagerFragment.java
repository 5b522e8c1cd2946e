/*
 * Base fragment that pages through a cached list of pins stored under a subclass-supplied cache
 * key, with repin, like and download buttons that act on the page fragment currently shown.
 * initViews records the starting position, builds the adapter from the cache key and pin type, and
 * closes the activity when the key is empty or the list has no items. It then selects the start
 * page and listens for page changes. Each change saves the position, refreshes the title and like
 * state, and moving forward onto the last page asks the subclass to load more. hasMore and loading
 * gate that request.
 */
package com.kyleduo.pin.fragment.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.kyleduo.pin.R;
import com.kyleduo.pin.adapter.PinPagerAdapter;
import com.kyleduo.pin.cache.AdapterRegistry;
import com.kyleduo.pin.cache.ListCache;
import com.kyleduo.pin.cache.PinPositionCache;
import com.kyleduo.pin.fragment.PinPage;
import com.kyleduo.pin.fragment.scroll.LikeChangeCallback;
import com.kyleduo.pin.net.model.PinItem;
import com.kyleduo.pin.net.model.PinList;

import java.util.List;

public abstract class BasePinPagerFragment extends BaseFragment implements ViewPager.OnPageChangeListener, LikeChangeCallback {
    @Bind(R.id.pin_pager)
    ViewPager mPager;
    @Bind(R.id.pin_repin_bt)
    TextView mRePinBt;
    @Bind(R.id.pin_like_bt)
    TextView mLikeBt;
    @Bind(R.id.pin_download_bt)
    TextView mDownloadBt;

    /**
     * Starting page index, read from the "key_position" argument and defaulting to 0.
     */
    private int mPosition;
    public PinPagerAdapter mAdapter;
    public boolean hasMore = true;
    /**
     * Within this class loading is only ever set to true, just before loadMore; together with
     * hasMore it stops a new request from starting while one is pending or after the list has
     * ended.
     */
    public boolean loading = false;

    /**
     * Starts at -1 so the first selection, even of index 0, counts as moving forward.
     */
    private int mLastPosition = -1;

    protected abstract void loadMore(long lastId, retrofit.Callback<PinList> callback);

    protected abstract int getPinType();

    protected abstract String getCacheKey();

    @Override
    protected void parseArguments(Bundle bundle) {
        super.parseArguments(bundle);
        mPosition = bundle.getInt("key_position", 0);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_pin;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Runs before the empty-key check, so the position is saved even when the screen is then
        // closed.
        PinPositionCache.savePinPosition(getCacheKey(), mPosition);

        if (TextUtils.isEmpty(getCacheKey())) {
            finishActivity();
            return;
        }

        mAdapter = new PinPagerAdapter(getChildFragmentManager(), getCacheKey(), getPinType(), this);
        // Closing on an empty list also keeps the get(mPosition) below from running against no
        // items.
        if (mAdapter.getCount() == 0) {
            showToastById(R.string.base_alert_data_error);
            finishActivity();
            return;
        }

        mPager.setAdapter(mAdapter);
        // The page-change listener is added only after this, so the initial selection does not
        // reach onPageSelected; the title is set directly below instead.
        mPager.setCurrentItem(mPosition);
        mPager.addOnPageChangeListener(this);

        updateTitle(getPinItems().get(mPosition).getRawText());
        mRePinBt.setTextColor(getResources().getColor(R.color.text_body_dark));
        mDownloadBt.setTextColor(getResources().getColor(R.color.text_body_dark));
    }

    public List<PinItem> getPinItems() {
        return ListCache.getPinItems(getCacheKey());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * The title is trimmed first, so null, empty or whitespace-only text all fall back to the
     * placeholder title.
     */
    protected void updateTitle(String title) {
        if (title != null) {
            title = title.trim();
        }
        if (TextUtils.isEmpty(title)) {
            getActivity().setTitle(R.string.pin_pager_holder_title);
        } else {
            getActivity().setTitle(title);
        }
    }

    @Override
    public void onPageSelected(int position) {
        PinPositionCache.savePinPosition(getCacheKey(), position);

        PinItem item = getPinItems().get(position);

        // Lets the newly shown page refresh the like button state.
        PinPage page = getCurrentPage();
        if (page != null) {
            page.notifyLikeState();
        }

        updateTitle(item.getRawText());

        // More pins are requested only when moving forward onto the last page, and only while more
        // are expected. The last item's seq, or its id when it has none, is passed to loadMore, the
        // same cursor the list screens page with.
        if (mLastPosition < position) {
            // direction is right
            if (position == mAdapter.getCount() - 1) {
                // loading is set before the call so that coming back to the last page while a
                // request runs starts no second one; with 20 items, selecting index 19 from 18
                // loads once, and 18 then 19 again does nothing until loading is cleared.
                if (hasMore && !loading) {
                    loading = true;
                    loadMore(item.getSeq() != 0 ? item.getSeq() : item.getPinId(), new PinListCallback(this, this));
                }
            }
        }
        // Stored after the check so the next selection is compared with this one to tell
        // direction.
        mLastPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public void refreshAdapter() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public PinPage getCurrentPage() {
        PinPage result = null;
        if (mPager != null) {
            // Asks the adapter for the fragment at the current index and casts it to PinPage, so
            // each page fragment must implement PinPage or this throws; returns null while the
            // pager is not bound.
            Fragment f = (Fragment) mAdapter.instantiateItem(mPager, mPager.getCurrentItem());
            if (f != null) {
                result = (PinPage) f;
            }
        }
        return result;
    }

    @OnClick(R.id.pin_repin_bt)
    public void onRepinBtClick() {
        PinPage page = getCurrentPage();
        if (page != null) {
            page.openRepin();
        }
    }

    @OnClick(R.id.pin_like_bt)
    public void onLikeBtClick() {
        PinPage page = getCurrentPage();
        if (page != null) {
            page.toggleLike();
        }
    }

    @OnClick(R.id.pin_download_bt)
    public void onDownloadBtClick() {
        PinPage page = getCurrentPage();
        if (page != null) {
            page.requestDownload();
        }
    }

    @Override
    public void onLikeChanged(PinPage page, boolean liked, long likeCount) {
        // Only the current page may change the like button; if no current page can be resolved,
        // any page's change is shown.
        if (page == getCurrentPage() || getCurrentPage() == null) {
            mLikeBt.setText(liked ? getString(R.string.pin_like_already) : getString(R.string.pin_like_not));
            mLikeBt.setTextColor(getResources().getColor(liked ? R.color.colorPrimary : R.color.text_body_dark));
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the adapter registered under this screen's cache key.
        AdapterRegistry.unregisterAdapter(getCacheKey());
    }

    @Override
    public void onPermissionGranted(int permissionCode) {
        super.onPermissionGranted(permissionCode);

        // After the base handling, the permission result is passed to the current page, which
        // issued the download request.
        PinPage page = getCurrentPage();
        if (page != null) {
            page.onPermissionGranted(permissionCode);
        }
    }
}

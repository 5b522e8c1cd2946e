/*
 * Runs the navigation drawer: a single-choice list whose selection changes go to a
 * DrawerItemListener, a header with the user's name, counts, avatar and pin images, and settings
 * and about buttons that report their view ids to the same listener. loggedIn caches login state
 * so onResume re-runs initData only when that state has changed and isActive returns false. Until
 * setItemListener is called, list taps only move the adapter's selection and the two buttons do
 * nothing.
 */
package com.kyleduo.pin.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.kyleduo.pin.R;
import com.kyleduo.pin.adapter.HomeDrawerListAdapter;
import com.kyleduo.pin.cache.StringRes;
import com.kyleduo.pin.cache.UserStore;
import com.kyleduo.pin.base.log.Logger;
import com.kyleduo.pin.fragment.base.BaseFragment;
import com.kyleduo.pin.net.ImageUrls;
import com.kyleduo.pin.net.PinApi;
import com.kyleduo.pin.net.model.Avatar;
import com.kyleduo.pin.net.model.user.UserInfo;
import com.kyleduo.pin.ui.LoginAndRegisterActivity;
import com.kyleduo.pin.ui.MainActivity;
import com.kyleduo.pin.views.DrawerHeaderView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class HomeDrawerFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private HomeDrawerListAdapter adapter;
    private boolean loggedIn;
    private int selectedPosition;
    private DrawerItemListener itemListener;


    @Bind(R.id.drawer_group_list)
    protected ListView mGroupListView;
    @Bind(R.id.drawer_header_view)
    protected DrawerHeaderView mDrawerHeaderView;
    @Bind(R.id.drawer_header_name)
    protected TextView mDrawerNameView;
    @Bind(R.id.drawer_header_avatar_iv)
    protected RoundedImageView mAvatarIv;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_drawer;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // widthPixels / density is the screen width in dp; for example, 1080 px at density 3.0
        // logs 360.0.
        Logger.log("drawer width: " + (getResources().getDisplayMetrics().widthPixels / getResources().getDisplayMetrics().density));

        this.adapter = new HomeDrawerListAdapter(getContext());
        mGroupListView.setAdapter(adapter);
        mGroupListView.setOnItemClickListener(this);
        mGroupListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        loggedIn = UserStore.getUserInfo() != null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Logger.log("click position: " + position);
        selectItem(position, false);
    }

    @Override
    protected boolean showToolbar() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // loggedIn is updated before initData, so the same change is not handled again on the next
        // resume.
        boolean login = UserStore.getUserInfo() != null;
        if (!isActive()) {
            if (login != loggedIn) {
                loggedIn = login;
                initData();
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
        if (UserStore.isLoggedIn()) {
            UserInfo userInfo = UserStore.getUserInfo();
            String name = userInfo.getUsername() + "\n";
            // The following count and then the follower count fill the string resource's
            // placeholders in that order, on the line after the username.
            name = name + String.format(StringRes.getString(R.string.user_following_holder), userInfo.getFollowingCount(), userInfo.getFollowerCount());
            mDrawerNameView.setText(name);
            Avatar avatar = userInfo.getAvatar();
            if (avatar != null) {
                Picasso.with(activity).load(ImageUrls.getFit320Url(avatar.getKey())).placeholder(R.drawable.placeholder_avatar).into(mAvatarIv);
            }

            // Fetches the user's pins from cursor 0L, with this fragment handed to
            // DrawerPinsCallback.
            PinApi.fetchUserPins(UserStore.getUserInfo().getUserId(), 0L, new DrawerPinsCallback(this, this));
        } else {
            mDrawerNameView.setText(StringRes.getString(R.string.drawer_header_not_login));
            mAvatarIv.setImageResource(R.drawable.placeholder_avatar);
            setHeaderImages(null);
        }
    }

    @OnClick(R.id.drawer_header_view)
    public void onDrawerHeaderClick() {
        // The profile opens only when logged in, with stored user info, and hosted by
        // MainActivity. A logged-in flag without user info falls through to the login screen; a
        // non-MainActivity host does nothing.
        if (UserStore.isLoggedIn() && UserStore.getUserInfo() != null) {
            if (activity instanceof MainActivity) {
                ((MainActivity) activity).scheduleProfileOpen();
            }
        } else {
            openActivity(LoginAndRegisterActivity.class);
        }
    }

    @OnClick(R.id.drawer_settings_bt)
    public void onSettingsButtonClick() {
        if (itemListener != null) {
            itemListener.onActionClick(R.id.drawer_settings_bt);
        }
    }

    @OnClick(R.id.drawer_about_bt)
    public void onAboutButtonClick() {
        if (itemListener != null) {
            itemListener.onActionClick(R.id.drawer_about_bt);
        }
    }

    void setHeaderImages(List<String> imgKeys) {
        mDrawerHeaderView.setImages(imgKeys);
    }

    private void selectItem(int position, boolean fromOutside) {
        // Re-selecting the current position is ignored, so the listener fires only on a real
        // change. fromOutside is false for list taps and true for selectAndNotify.
        if (adapter.getSelectedPosition() != position) {
            adapter.setSelectedPosition(position);
            if (itemListener != null) {
                itemListener.onItemSelected(position, fromOutside);
            }
        }
    }


    public void selectAndNotify(int position) {
        selectItem(position, true);
    }

    public void setItemListener(DrawerItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    protected void onLoginRefreshed() {
        super.onLoginRefreshed();
        // A refreshed login rebuilds the header at once, without the onResume state check.
        initData();
    }

    public interface DrawerItemListener {
        void onItemSelected(int position, boolean fromOutside);
        void onActionClick(int viewId);
    }
}

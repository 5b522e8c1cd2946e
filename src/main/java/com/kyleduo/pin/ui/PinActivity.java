/*
 * Picks the pin pager fragment for the pager type extra. It passes the start position and, for
 * most types, one id or name extra that names the list being paged.
 */
package com.kyleduo.pin.ui;

import com.kyleduo.pin.base.BaseFragment;
import com.kyleduo.pin.fragment.BoardPinPagerFragment;
import com.kyleduo.pin.fragment.CategoryPinPagerFragment;
import com.kyleduo.pin.fragment.ExplorePinPagerFragment;
import com.kyleduo.pin.fragment.LatestPinPagerFragment;
import com.kyleduo.pin.fragment.SearchResultPinPagerFragment;
import com.kyleduo.pin.fragment.PinRelationPagerFragment;
import com.kyleduo.pin.fragment.FollowingPinPagerFragment;
import com.kyleduo.pin.fragment.UserLikePinPagerFragment;
import com.kyleduo.pin.fragment.UserPinPagerFragment;
import com.kyleduo.pin.fragment.base.BasePinPagerFragment;
import com.kyleduo.pin.ui.permission.PermissionBaseActivity;

public class PinActivity extends PermissionBaseActivity {

    @Override
    protected BaseFragment createFragment() {
        // A missing type gives 0, the latest pager, and a missing position gives 0.
        int type = getIntent().getIntExtra("key_pin_pager_type", 0);
        int position = getIntent().getIntExtra("key_position", 0);
        BasePinPagerFragment f = null;
        // Long id extras default to 0 and string extras to null. A type outside 0 to 8 leaves f
        // null, so null is returned.
        switch (type) {
            case 0:
                f = LatestPinPagerFragment.newInstance(position);
                break;
            case 1:
                f = CategoryPinPagerFragment.newInstance(position, getIntent().getStringExtra("key_category_id"));
                break;
            case 2:
                f = BoardPinPagerFragment.newInstance(position, getIntent().getLongExtra("key_board_id", 0));
                break;
            case 3:
                f = UserPinPagerFragment.newInstance(position, getIntent().getLongExtra("key_user_id", 0));
                break;
            case 4:
                // Same user id extra as type 3, but it goes to the like pager's newInstance.
                f = UserLikePinPagerFragment.newInstance(position, getIntent().getLongExtra("key_user_id", 0));
                break;
            case 5:
                f = ExplorePinPagerFragment.newInstance(position, getIntent().getStringExtra("key_explore_url_name"));
                break;
            case 6:
                f = FollowingPinPagerFragment.newInstance(position);
                break;
            case 7:
                // Type 7 reads the pin id extra, not a user or board id.
                f = PinRelationPagerFragment.newInstance(position, getIntent().getLongExtra("key_pin_id", 0));
                break;
            case 8:
                f = SearchResultPinPagerFragment.newInstance(position);
                break;
        }
        return f;
    }
}

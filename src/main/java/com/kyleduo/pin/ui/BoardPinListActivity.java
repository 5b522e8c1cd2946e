/*
 * Builds a board pin list fragment from three extras of the launching intent: the board id, the
 * board name and the user id.
 */
package com.kyleduo.pin.ui;

import com.kyleduo.pin.base.BaseFragment;
import com.kyleduo.pin.fragment.BoardPinListFragment;
import com.kyleduo.pin.ui.permission.PermissionBaseActivity;

public class BoardPinListActivity extends PermissionBaseActivity {

    @Override
    protected BaseFragment createFragment() {
        // If the long extras are missing, the board id and the user id both become 0, and a
        // missing name arrives as null.
        long boardId = getIntent().getLongExtra("key_board_id", 0);
        String boardName = getIntent().getStringExtra("key_board_name");
        long userId = getIntent().getLongExtra("key_user_id", 0);
        return BoardPinListFragment.newInstance(boardId, boardName, userId);
    }
}

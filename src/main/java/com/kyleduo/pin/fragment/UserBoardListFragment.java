/*
 * Lists one user's boards, fetched by cursor for the user id in the arguments and cached under a
 * key built from that id. When that user is the current user, each row gets a long-press menu. Its
 * edit entry opens the edit screen and reloads on RESULT_OK. Its delete entry asks for
 * confirmation, sends the deletion through DeleteBoardCallback and reloads from the start. isAtTop
 * reports whether the list is scrolled to its first row.
 */
package com.kyleduo.pin.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kyleduo.pin.R;
import com.kyleduo.pin.cache.ListCache;
import com.kyleduo.pin.cache.UserStore;
import com.kyleduo.pin.intent.IntentFactory;
import com.kyleduo.pin.net.PinApi;
import com.kyleduo.pin.net.model.BoardItem;
import com.kyleduo.pin.fragment.scroll.ScrollTopCallback;

public class UserBoardListFragment extends BaseBoardListFragment<BaseBoardListFragment.BaseBoardViewHolder>
    implements ScrollTopCallback {
    /**
     * Bundle.getLong gives 0 when key_user_id is absent, and loadBoards then sends nothing.
     */
    private long userId;

    /**
     * Static entry point used by BoardActionListener to reach the private editBoard.
     */
    static void startEditBoard(UserBoardListFragment fragment, int position) {
        fragment.editBoard(position);
    }

    @Override
    protected BaseBoardListFragment.BaseBoardViewHolder createViewHolder(ViewGroup parent) {
        return createBoardViewHolder(parent);
    }

    public static UserBoardListFragment newInstance(long userId) {
        Bundle args = new Bundle();
        args.putLong("key_user_id", userId);
        UserBoardListFragment fragment = new UserBoardListFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void parseArguments(Bundle bundle) {
        super.parseArguments(bundle);
        userId = bundle.getLong("key_user_id");
    }

    @Override
    protected void loadBoards(boolean more, long cursor) {
        // A userId of 0 skips the request entirely, so no UserBoardsCallback is created.
        if (userId != 0) {
            // The fragment itself is the ErrorHandler here, whereas deleteBoard passes null.
            addCallback(PinApi.fetchUserBoards(userId, cursor, new UserBoardsCallback(this, this, more)));
        }
    }

    @Override
    protected String getCacheKey() {
        return ListCache.boardUserKey(userId);
    }

    protected BoardViewHolder createBoardViewHolder(ViewGroup parent) {
        return new BoardViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_board, parent, false));
    }

    @Override
    public boolean isAtTop() {
        // Starting at 0 means a missing layoutManager counts as being at the top.
        int completion = 0;
        if (layoutManager != null) {
            completion = layoutManager.findFirstCompletelyVisibleItemPosition();
        }
        // Example: with 10 items and item 0 fully visible this returns true. If the first fully
        // visible item is 3 it returns false. With no fully visible item the call gives -1, which
        // also returns false. An empty or missing list or adapter returns true.
        return mRecyclerView == null || adapter == null || adapter.getItemCount() == 0 || completion == 0;
    }

    /**
     * Matched in onActivityResult to tell the edit screen's result apart from other requests.
     */
    private static final int REQUEST_EDIT = 100;

    private void editBoard(int position) {
        // position must be a valid index into getItems(). It is the adapter position read when the
        // menu entry was picked.
        BoardItem item = getItems().get(position);
        Intent intent = IntentFactory.createEditBoardIntent(activity, item);
        startActivityForResult(intent, REQUEST_EDIT);
    }

    final void deleteBoard(int position) {
        BoardItem item = getItems().get(position);
        showInterLoading();
        // null is passed as the ErrorHandler, so failures reach the user only through
        // DeleteBoardCallback.onError.
        addCallback(PinApi.deleteBoard(item.getBoardId(), new DeleteBoardCallback(this, null)));
    }

    final void confirmDeleteBoard(final int position) {
        // The position is bound into ConfirmDeleteListener now. Nothing is deleted unless the
        // positive button is pressed.
        new com.afollestad.materialdialogs.MaterialDialog.Builder(activity)
                .title(R.string.dialog_title_confirm)
                .content(R.string.board_delete_confirm_message)
                .positiveText(R.string.dialog_yes)
                .onPositive(new ConfirmDeleteListener(this, position))
                .negativeText(R.string.dialog_no)
                .onNegative(new CancelDialogListener(this))
                .build()
                .show();
    }

    protected class BoardViewHolder extends BaseBoardListFragment<BaseBoardListFragment.BaseBoardViewHolder>.BaseBoardViewHolder {

        public BoardViewHolder(View view) {
            super(view);
            // The long-press menu is attached only when UserStore treats userId as the current
            // user. Rows of other users' boards get no listener.
            if (UserStore.isCurrentUser(userId)) {
                view.setOnLongClickListener(new BoardLongClickListener(this, UserBoardListFragment.this));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads from the first page only when the edit screen returns RESULT_OK. Any
        // other result leaves it as it is.
        if (requestCode == REQUEST_EDIT) {
            if (resultCode == Activity.RESULT_OK) {
                loadBoards(false, 0);
            }
        }
    }
}

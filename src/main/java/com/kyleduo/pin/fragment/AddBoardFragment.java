/*
 * Screen for creating a new board or editing an existing one. initViews reads the launching
 * intent: when the boolean extra key_is_edit is true, it needs a BoardItem under key_board, fills
 * in its name and description, and preselects its category from the cached list. initData fetches
 * categories over the network only when that list is null or empty. selectedPosition holds the
 * chosen index into categories. submitBoard checks the name and that index, then calls
 * PinApi.updateBoard or createBoard.
 */
package com.kyleduo.pin.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.kyleduo.pin.R;
import com.kyleduo.pin.cache.CategoryStore;
import com.kyleduo.pin.fragment.base.BaseFragment;
import com.kyleduo.pin.net.PinApi;
import com.kyleduo.pin.net.model.BoardItem;
import com.kyleduo.pin.net.model.Category;
import com.kyleduo.pin.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class AddBoardFragment extends BaseFragment {

    @Bind(R.id.add_board_name_et)
    protected EditText mBoardNameEt;

    @Bind(R.id.add_board_des_et)
    protected EditText mBoardDescriptionEt;

    @Bind(R.id.add_board_cat_sel_name_tv)
    protected TextView mSelectedCategoryNameTv;

    // board, only not null when is edit.
    protected BoardItem board;

    // used to identify if this is a edit.
    protected boolean isEdit;
    // used to save the selected category, init -1
    private int selectedPosition = -1;
    // all current categories
    List<Category> categories;

    /**
     * The arguments bundle stays empty; edit mode and the board come from the host activity's
     * intent.
     */
    public static AddBoardFragment newInstance() {
        Bundle args = new Bundle();
        AddBoardFragment fragment = new AddBoardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_add_board;
    }

    @Override
    protected void initViews() {
        super.initViews();

        setHasOptionsMenu(true);

        // A missing board in edit mode counts as a data error and closes the activity before any
        // categories are loaded.
        Intent intent = activity.getIntent();
        isEdit = intent.getBooleanExtra("key_is_edit", false);
        if (isEdit) {
            board = (BoardItem) intent.getSerializableExtra("key_board");
            if (board == null) {
                showToastById(R.string.base_alert_data_error);
                finishActivity();
                return;
            }
            setTitleById(R.string.fragment_title_edit_board);
            mBoardNameEt.setText(board.getTitle());
            mBoardDescriptionEt.setText(board.getDescription());
        }

        categories = CategoryStore.getCategories();

        // select the board's category, if it is an edit opt
        selectBoardCategory();
    }

    @Override
    protected void initData() {
        super.initData();

        // A non-empty list is used as it is. Otherwise the screen shows its blank state, and the
        // fetch request, answered by CategoriesCallback, is passed to addCallback.
        if (!CollectionUtils.isEmpty(categories)) {
            return;
        }

        showBlank();
        addCallback(PinApi.fetchCategories(new CategoriesCallback(this, this)));
    }

    /**
     * Finds the first category whose url name equals the board's category id and shows it as
     * selected. For url names "a", "b", "c" and a board category id "b", position becomes 1 and
     * that category's name is displayed. Nothing is selected when not editing, when no category
     * matches, or when the match has an empty name.
     */
    final void selectBoardCategory() {

        if (!isEdit || board == null) {
            return;
        }

        if (categories == null) {
            return;
        }

        String name = "";
        int position = -1;
        for (int i = 0; i < categories.size(); i++) {
            Category category = categories.get(i);
            if (TextUtils.equals(category.getUrlName(), board.getCategoryId())) {
                name = category.getName();
                position = i;
                break;
            }
        }

        if (position != -1 && !TextUtils.isEmpty(name)) {
            setSelectedCategory(position, name);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_add_board, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_add_board_submit) {
            submitBoard();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.add_board_cat_sel_bt)
    public void onCategorySelectButtonClick() {
        // Null or empty categories leave nothing to choose from, so a data error toast is shown
        // instead of the dialog.
        if (CollectionUtils.isEmpty(categories)) {
            showToastById(R.string.base_alert_data_error);
        } else {

            // Dialog items keep the order of categories, so an item's index equals its index in
            // categories.
            List<String> names = new ArrayList<>();
            for (Category category : categories) {
                names.add(category.getName());
            }

            MaterialDialog dialog = new MaterialDialog.Builder(activity)
                    .title(R.string.add_board_category_selection_dialog_title)
                    .items(names)
                    .itemsCallback(new AddBoardItemSelectListener(this))
                    .negativeText(R.string.cancel)
                    .onNegative(new AddBoardDismissListener(this))
                    .build();

            dialog.show();
        }
    }

    /**
     * Sets the index that submitBoard later uses to pick the category url name; position must be a
     * valid index into categories.
     */
    void setSelectedCategory(int position, CharSequence text) {
        selectedPosition = position;
        mSelectedCategoryNameTv.setText(text);
    }

    private void submitBoard() {
        // The name is trimmed, so a name made only of spaces fails the empty check.
        String name = mBoardNameEt.getText().toString().trim();


        if (TextUtils.isEmpty(name)) {
            showToastById(R.string.add_board_alert_name_empty);
            return;
        }

        // selectedPosition starts at -1, so submitting without choosing a category is rejected
        // here.
        if (selectedPosition < 0) {
            showToastById(R.string.add_board_alert_category_empty);
            return;
        }

        String description = mBoardDescriptionEt.getText().toString().trim();

        showInterLoading();

        // Both requests send the selected category's url name, not its display name; an edit also
        // sends the existing board id.
        if (isEdit) {
            if (board == null) {
                showToastById(R.string.base_alert_data_error);
                finishActivity();
            } else {
                addCallback(PinApi.updateBoard(board.getBoardId(), name, categories.get(selectedPosition).getUrlName(), description, new UpdateBoardCallback(this, this)));
            }
        } else {
            addCallback(PinApi.createBoard(name, categories.get(selectedPosition).getUrlName(), description, new CreateBoardCallback(this, this)));
        }
    }

    /**
     * Reports success to the caller with RESULT_OK before finishing the host activity.
     */
    final void finishWithOk() {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}

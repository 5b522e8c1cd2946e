/*
 * Lets a logged-in user choose one of their boards and write a description. With it they can repin
 * an existing pin, save a web image, upload a local file or edit a pin. Each factory method puts
 * the mode and its inputs into the arguments bundle, and parseArguments reads them back by mode.
 * initViews checks the arguments, the login and the user info, then fills the title, the top
 * image, the text and the board list. Boards live in ListCache under a key built from userId,
 * which getBoards, the adapter and the paging code all share; nothing is fetched until initViews
 * sets userId. The menu's submit item checks the selection and text, then sends a request or
 * starts an upload according to the mode.
 */
package com.kyleduo.pin.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kyleduo.pin.R;
import com.kyleduo.pin.adapter.LoadMoreAdapter;
import com.kyleduo.pin.base.log.Logger;
import com.kyleduo.pin.cache.ListCache;
import com.kyleduo.pin.cache.UserStore;
import com.kyleduo.pin.fragment.base.BaseFragment;
import com.kyleduo.pin.intent.IntentFactory;
import com.kyleduo.pin.net.ImageUrls;
import com.kyleduo.pin.net.PinApi;
import com.kyleduo.pin.net.model.BoardItem;
import com.kyleduo.pin.net.model.PinItem;
import com.kyleduo.pin.service.UploadFileService;
import com.kyleduo.pin.ui.AddBoardActivity;
import com.kyleduo.pin.util.CollectionUtils;
import com.kyleduo.pin.util.KeyboardUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RepinFragment extends BaseFragment {
    @Bind(R.id.board_select_recycler)
    protected RecyclerView mRecyclerView;
    @Bind(R.id.board_select_swipe_refresh)
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.repin_iv)
    protected ImageView mTopIv;
    @Bind(R.id.repin_text_et)
    protected EditText mTextEt;

    /**
     * Built only in the valid branch of initViews, so both stay null when the screen closes early.
     */
    protected BoardSelectAdapter boardAdapter;
    protected LinearLayoutManager layoutManager;

    /**
     * Inputs set by parseArguments; only those needed by the current mode are filled, the rest
     * stay null.
     */
    private PinItem pinItem;
    private String imageUrl;
    private String linkUrl;
    private Uri fileUri;
    private PinType pinType;

    /**
     * Stays 0 until initViews reads the user info, and requestBoards sends nothing while it is 0.
     */
    private long userId;
    boolean boardAdded = false;

    /**
     * The mode decides which arguments are required, the title, how the top image loads and which
     * action submitRepin takes.
     */
    private enum PinType {
        REPIN,
        NET_IMAGE,
        FILE,
        EDIT
    }

    public static RepinFragment newRepinInstance(PinItem pinItem) {
        return newPinInstance(pinItem, false);
    }

    /**
     * The same key_pin argument serves both modes; isEdit only switches the stored type between
     * EDIT and REPIN.
     */
    public static RepinFragment newPinInstance(PinItem pinItem, boolean isEdit) {
        Bundle args = new Bundle();
        args.putSerializable("key_pin", pinItem);
        args.putSerializable("key_repin_pin_type", isEdit ? PinType.EDIT : PinType.REPIN);
        RepinFragment fragment = new RepinFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * hasValidArguments later rejects the instance unless both strings are non-empty.
     */
    public static RepinFragment newNetImageInstance(String imageUrl, String linkUrl) {
        Bundle args = new Bundle();
        args.putString("key_repin_image_url", imageUrl);
        args.putString("key_repin_link", linkUrl);
        args.putSerializable("key_repin_pin_type", PinType.NET_IMAGE);

        RepinFragment fragment = new RepinFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static RepinFragment newFileInstance(Uri fileUri) {
        Bundle args = new Bundle();
        args.putParcelable("key_repin_file_uri", fileUri);
        args.putSerializable("key_repin_pin_type", PinType.FILE);

        RepinFragment fragment = new RepinFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void parseArguments(Bundle args) {
        super.parseArguments(args);
        // A missing type leaves pinType null, and the switch below then throws
        // NullPointerException.
        pinType = (PinType) args.getSerializable("key_repin_pin_type");
        assert pinType != null;
        switch (pinType) {
            case REPIN:
            case EDIT:
                pinItem = (PinItem) args.getSerializable("key_pin");
                break;
            case NET_IMAGE:
                imageUrl = args.getString("key_repin_image_url");
                linkUrl = args.getString("key_repin_link");
                break;
            case FILE:
                fileUri = args.getParcelable("key_repin_file_uri");
                break;
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_board_select;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_repin, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // submitRepin always returns true, so the submit item counts as handled even when a check
        // fails and only a toast is shown.
        return item.getItemId() == R.id.menu_repin_submit ? submitRepin() : super.onOptionsItemSelected(item);
    }

    /**
     * The checks run in order: arguments, then login, then cached user info. Any failure closes
     * the activity before userId or the list is set up. Missing user info also starts a refresh
     * service, so the screen closes in that case too.
     */
    @Override
    protected void initViews() {
        super.initViews();
        setHasOptionsMenu(true);
        if (!hasValidArguments()) {
            Logger.e("args failure");
            finishActivity();
        } else if (!UserStore.isLoggedIn()) {
            showToastById(R.string.operation_need_login);
            finishActivity();
        } else if (UserStore.getUserInfo() == null) {
            activity.startService(IntentFactory.createRefreshUserInfoIntent(activity));
            finishActivity();
        } else {
            userId = UserStore.getUserInfo().getUserId();

            loadTopImage();
            fillPreText();
            switch (pinType) {
                case REPIN:
                    setTitleById(R.string.activity_title_repin);
                    break;
                case NET_IMAGE:
                    setTitleById(R.string.activity_title_repin_web);
                    break;
                case FILE:
                    setTitleById(R.string.activity_title_repin_file);
                    break;
                case EDIT:
                    setTitleById(R.string.activity_title_repin_edit);
                    break;
            }

            layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
            boardAdapter = new BoardSelectAdapter(layoutManager);
            boardAdapter.setOnLoadMoreListener(new RepinLoadMoreListener(this));

            mRecyclerView.setLayoutManager(layoutManager);
            mRecyclerView.setAdapter(boardAdapter);
            mRecyclerView.addItemDecoration(new DividerDecoration());
            mRecyclerView.addOnScrollListener(boardAdapter.getScrollListener());

            mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
            mSwipeRefreshLayout.setOnRefreshListener(new RepinRefreshListener(this));
        }
    }

    /**
     * For example, NET_IMAGE with an image URL but an empty link is invalid, because both strings
     * must be non-empty.
     */
    private boolean hasValidArguments() {
        boolean valid = true;
        switch (pinType) {
            case REPIN:
            case EDIT:
                if (pinItem == null) {
                    valid = false;
                }
                break;
            case NET_IMAGE:
                if (TextUtils.isEmpty(imageUrl) || TextUtils.isEmpty(linkUrl)) {
                    valid = false;
                }
                break;
            case FILE:
                if (fileUri == null) {
                    valid = false;
                }
                break;
            default:
                valid = false;
        }

        return valid;
    }

    /**
     * The source of the top image depends on the mode. REPIN and EDIT load the fit-320 URL of the
     * pin's image and leave the view as it is when the pin has no image file. NET_IMAGE and FILE
     * load a centre-cropped square sized from repin_top_iv_size.
     */
    private void loadTopImage() {
        switch (pinType) {
            case REPIN:
            case EDIT:
                if (pinItem.getImageFile() != null) {
                    String url = ImageUrls.getFit320Url(pinItem.getImageFile().getKey());
                    float width = pinItem.getImageFile().getWidth();
                    float height = pinItem.getImageFile().getHeight();

                    int full_thresh = 4096;

                    // Width must be scaled before height is clamped, because it uses the original
                    // height. Example: 800x8192 becomes 4096/8192*800 = 400 wide and 4096 high;
                    // 800x600 is unchanged.
                    width = height > full_thresh ? full_thresh / height * width : width;
                    height = height > full_thresh ? full_thresh : (height > full_thresh ? full_thresh / width * height : height);
                    Picasso.with(activity).load(url).resize((int) width, (int) height).centerCrop().placeholder(R.drawable.img_placeholder).into(mTopIv);
                }
                break;
            case NET_IMAGE:
                float size = getResources().getDimension(R.dimen.repin_top_iv_size);
                Picasso.with(activity).load(imageUrl).resize((int) size, (int) size).centerCrop().placeholder(R.drawable.img_placeholder).into(mTopIv);
                break;
            case FILE:
                if (fileUri != null) {
                    // size is declared in the NET_IMAGE case; all cases of a switch share one
                    // scope, so it is assigned again here.
                    size = getResources().getDimension(R.dimen.repin_top_iv_size);
                    Picasso.with(activity).load(fileUri).resize((int) size, (int) size).centerCrop().placeholder(R.drawable.img_placeholder).into(mTopIv);
                } else {
                    mTopIv.setImageResource(R.drawable.pick_image);
                }
                break;
        }
    }

    /**
     * The text comes from the pin's raw text for REPIN and EDIT, or from a fixed string for
     * NET_IMAGE and FILE. setSelection with the text's length puts the cursor at its end.
     */
    private void fillPreText() {
        String text = null;
        switch (pinType) {
            case REPIN:
            case EDIT:
                text = pinItem.getRawText();
                break;
            case NET_IMAGE:
                text = activity.getString(R.string.repin_pre_text_net);
                break;
            case FILE:
                text = activity.getString(R.string.repin_pre_text_file);
                break;
        }

        if (text != null) {
            mTextEt.setText(text);
            mTextEt.setSelection(text.length());
        }
    }

    @Override
    protected void initData() {
        super.initData();
        setLoading(true);
        // false requests the first page, so requestBoards is called with board id 0.
        loadBoards(false);
    }

    /**
     * The checks run in order: a missing file closes the screen, an empty board list asks for a
     * board to be created, and index -1 asks for a selection. An index past the list's end or at a
     * null entry is reset to -1. Last, an empty text opens the keyboard on the text field.
     */
    private boolean submitRepin() {
        if (pinType == PinType.FILE && fileUri == null) {
            showToastById(R.string.repin_alert_pick_image);
            finishActivity();
        } else if (CollectionUtils.isEmpty(getBoards())) {
            showToastById(R.string.repin_alert_create_board);
        } else if (boardAdapter.getSelectedPosition() == -1) {
            showToastById(R.string.repin_alert_select_board);
        } else if (boardAdapter.getSelectedPosition() >= getBoards().size() || getBoards().get(boardAdapter.getSelectedPosition()) == null) {
            boardAdapter.setSelectedPosition(-1);
            showToastById(R.string.repin_alert_select_another);
        } else {
            BoardItem boardItem = getBoards().get(boardAdapter.getSelectedPosition());
            String text = mTextEt.getText().toString();
            if (TextUtils.isEmpty(text)) {
                showToastById(R.string.repin_alert_describe);
                KeyboardUtils.showKeyboard(activity, mTextEt);
            } else {
                // REPIN and NET_IMAGE show the loading overlay and wait for their callbacks. FILE
                // passes the work to a service and closes the screen at once.
                if (pinType == PinType.REPIN) {
                    showInterLoading();
                    repinPin(boardItem.getBoardId(), text);
                } else if (pinType == PinType.NET_IMAGE) {
                    showInterLoading();
                    repinNetImage(boardItem.getBoardId(), text);
                } else if (pinType == PinType.FILE) {
                    uploadFile(boardItem.getBoardId(), text);
                    finishActivity();
                } else if (pinType == PinType.EDIT) {
                    editPin(boardItem.getBoardId(), text);
                }
            }
        }
        return true;
    }

    private void repinPin(long boardId, String text) {
        // The pin's id is sent together with the chosen board and the text, and the returned
        // handle is passed to addCallback.
        addCallback(PinApi.repinPin(pinItem.getPinId(), boardId, text, new RepinPinCallback(this, this)));
    }

    private void repinNetImage(long boardId, String text) {
        // Saves a new pin from the stored image URL and link into the chosen board.
        addCallback(PinApi.savePin(boardId, imageUrl, linkUrl, text, new RepinItemCallback(this, this)));
    }

    /**
     * The extra keys are how the service receives the board id, the text and the file Uri, so they
     * must match what UploadFileService reads.
     */
    private void uploadFile(long boardId, String text) {
        Intent intent = new Intent(activity, UploadFileService.class);
        intent.putExtra("key_board_id", boardId);
        intent.putExtra("key_repin_text", text);
        intent.putExtra("key_repin_file_uri", fileUri);
        activity.startService(intent);
    }

    private void editPin(long boardId, String text) {
        // The pin keeps its existing link; only the board and the text come from this screen.
        addCallback(PinApi.editPin(pinItem.getPinId(), boardId, text, pinItem.getLink(), new EditPinCallback(this, this)));
    }

    @OnClick(R.id.repin_board_add_bt)
    public void onAddBoardButtonClick() {
        Intent intent = IntentFactory.createIntent(activity, AddBoardActivity.class);
        // Request code 100 is the value onActivityResult checks before it reloads the boards.
        startActivityForResult(intent, 100);
    }

    /**
     * Rows come from getBoards through getDataCount. View type 0 is built as a board row; other
     * types, such as the load-more footer, go to LoadMoreAdapter.
     */
    class BoardSelectAdapter extends LoadMoreAdapter {
        /**
         * An int field starts at 0, so outside EDIT mode the first board is selected until the
         * user taps another.
         */
        private int selectedPosition;
        public BoardSelectAdapter(RecyclerView.LayoutManager layoutManager) {
            super(layoutManager);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 0) {
                return new BoardSelectViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_board_select, parent, false));
            }
            return super.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            if (holder instanceof BoardSelectViewHolder) {
                // get throws when the cached list is null or shorter than position; the exception
                // is printed and the row keeps its old content.
                try {
                    ((BoardSelectViewHolder) holder).bind(getBoards().get(position));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        @android.support.annotation.NonNull
        @Override
        protected LoadMoreAdapter.LoadMoreFooter createFooter(ViewGroup parent) {
            // The root of item_loadmore must be a LoadMoreFooter, or this cast throws
            // ClassCastException.
            return (LoadMoreAdapter.LoadMoreFooter) LayoutInflater.from(getContext()).inflate(R.layout.item_loadmore, parent, false);
        }

        @Override
        protected int getDataCount() {
            // A missing cached list counts as zero rows.
            return getBoards() != null ? getBoards().size() : 0;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        public void setSelectedPosition(int selectedIndex) {
            this.selectedPosition = selectedIndex;
        }
    }

    class BoardSelectViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.board_select_item_name_tv)
        TextView nameTv;
        @Bind(R.id.board_select_item_selected_iv)
        ImageView selectedIv;

        public BoardSelectViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The click listener gets this holder and the fragment.
            itemView.setOnClickListener(new BoardSelectClickListener(this, RepinFragment.this));
        }

        public void bind(BoardItem boardItem) {
            nameTv.setText(boardItem.getTitle());
            // A row is highlighted when its adapter position equals the selected index; -1 matches
            // no row.
            boolean selected = getAdapterPosition() == boardAdapter.getSelectedPosition();
            nameTv.setTextColor(getResources().getColor(selected ? R.color.colorAccent : R.color.text_body_dark));
            selectedIv.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Appending adds the page to the cached list in place; otherwise the page replaces the cached
     * list under this user's key. A null page leaves the cache as it was.
     */
    protected void addBoards(boolean append, List<BoardItem> feeds) {
        if (feeds != null) {
            if (append) {
                getBoards().addAll(feeds);
            } else {
                ListCache.putList(getBoardsKey(), feeds);
            }
        }
    }

    /**
     * A page counts as having more only when it is non-empty and holds at least BOARD_PAGE_SIZE
     * boards. In EDIT mode, the board whose id equals the pin's board id becomes the selection, or
     * -1 if it is not loaded. The list scrolls only when that index is above 0.
     */
    protected void onBoardsLoaded(List<BoardItem> feeds, boolean append) {
        addBoards(append, feeds);
        boolean hasMore = !CollectionUtils.isEmpty(feeds);
        // 返回不足 60 条时认为没有更多数据
        if (hasMore && feeds.size() < PinApi.BOARD_PAGE_SIZE) {
            hasMore = false;
        }

        boardAdapter.notifyDataSetChanged();
        int selectedPos = -1;

        if (pinType == PinType.EDIT) {
            for (int i = 0; i < boardAdapter.getDataCount(); ++i) {
                // getDataCount reads the same cached list, so this guard only skips indexes that
                // are past its end.
                if (i >= getBoards().size()) {
                    continue;
                }
                if (getBoards().get(i).getBoardId() == pinItem.getBoardId()) {
                    selectedPos = i;
                    break;
                }
            }

            boardAdapter.setSelectedPosition(selectedPos);
            boardAdapter.notifyDataSetChanged();
        }

        if (selectedPos > 0) {
            layoutManager.scrollToPosition(selectedPos);
        }

        finishRefresh(hasMore);
    }

    /**
     * Ends both the footer's load-more state and the pull-to-refresh spinner once a page has
     * arrived.
     */
    protected void finishRefresh(boolean hasMore) {
        boardAdapter.finishLoadMore(hasMore);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    void loadBoards(boolean fetchMore) {
        long boardId = 0;
        // The cursor for the next page is the last cached board's id. For example, cached ids 5, 9
        // and 12 fetch more after 12. A first load or an empty cache uses 0.
        if (fetchMore && !CollectionUtils.isEmpty(getBoards())) {
            boardId = getBoards().get(getBoards().size() - 1).getBoardId();
        }
        requestBoards(fetchMore, boardId);
    }

    protected void requestBoards(boolean fetchMore, long boardId) {
        if (userId != 0L) {
            // Callbacks get the fetchMore flag, so the result can either be appended or replace
            // the cached list.
            addCallback(PinApi.fetchUserBoardsPage(userId, boardId, new RepinBoardListCallback(this, this, fetchMore)));
        }
    }

    protected List<BoardItem> getBoards() {
        // Reads the shared cache on every call rather than keeping its own copy, so the adapter
        // and the paging code always see the same list.
        return ListCache.getBoardItems(getBoardsKey());
    }

    protected String getBoardsKey() {
        // The key depends on userId, so it refers to the right user's boards only after initViews
        // has set userId.
        return ListCache.boardUserKey(userId);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a board is created, the first page is reloaded, which replaces the cached list.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            boardAdded = true;
            showInterLoading();
            loadBoards(false);
        }
    }

    /**
     * Draws a thin line at the bottom of each visible row. The line starts after the left padding
     * plus base_space_big and ends at the right padding. The Paint is created on first use and
     * then reused.
     */
    class DividerDecoration extends RecyclerView.ItemDecoration {
        private Paint paint;

        public DividerDecoration() {
        }

        public Paint getPaint() {
            if (paint == null) {
                paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(0xfff0f0f0);
                paint.setStrokeWidth(2);
            }
            return paint;
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDrawOver(c, parent, state);

            final int dividerLeftBound = (int) (parent.getPaddingLeft() + getResources().getDimension(R.dimen.base_space_big));
            final int dividerRightBound = parent.getWidth() - parent.getPaddingRight();
            final int count = parent.getChildCount();

            // The loop stops one short, so the last visible row gets no line, and zero or one
            // child draws nothing.
            for (int i = 0; i < count - 1; i++) {
                final View item = parent.getChildAt(i);

                // One pixel above the child's bottom edge, so the line falls inside the row.
                int top = item.getBottom() - 1;

                c.drawLine(dividerLeftBound, top, dividerRightBound, top, getPaint());
            }
        }
    }
}

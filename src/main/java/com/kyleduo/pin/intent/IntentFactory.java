/*
 * Builds the intents that open the app's screens and start its services, each with extras keyed by
 * IntentExtras constants that the receiving component reads back. Every builder that takes a
 * Context starts from createIntent, an explicit intent aimed at one class, and then adds extras.
 * Simpler builders delegate to fuller ones with fixed defaults, such as createWebIntent to
 * createWebIntentWithParams. The two builders without a Context create implicit ACTION_VIEW
 * intents and add FLAG_ACTIVITY_NEW_TASK instead. Nothing here starts an intent; callers pass the
 * result to startActivity or startService.
 */
package com.kyleduo.pin.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.kyleduo.pin.util.KeyValue;
import com.kyleduo.pin.net.model.BoardItem;
import com.kyleduo.pin.net.model.ImageFile;
import com.kyleduo.pin.net.model.PinItem;
import com.kyleduo.pin.service.ImageDownloadService;
import com.kyleduo.pin.service.RefreshUserInfoService;
import com.kyleduo.pin.ui.AddBoardActivity;
import com.kyleduo.pin.ui.BoardPinListActivity;
import com.kyleduo.pin.ui.BoardSelectActivity;
import com.kyleduo.pin.ui.ExploreActivity;
import com.kyleduo.pin.ui.ExploreUserListActivity;
import com.kyleduo.pin.ui.FullImageActivity;
import com.kyleduo.pin.ui.LoginAndRegisterActivity;
import com.kyleduo.pin.ui.MainActivity;
import com.kyleduo.pin.ui.PinActivity;
import com.kyleduo.pin.ui.RelationsActivity;
import com.kyleduo.pin.ui.UserActivity;
import com.kyleduo.pin.ui.UserFollowActivity;
import com.kyleduo.pin.ui.WebActivity;

import java.io.File;
import java.util.HashSet;

public class IntentFactory {

    /**
     * Creates an explicit intent bound to the given class, and is the base for every other builder
     * here that takes a Context.
     */
    public static Intent createIntent(Context context, Class<?> cls) {
        return new Intent(context, cls);
    }

    /**
     * The id goes under the generic KEY_ID, so the target must read that key rather than a
     * type-specific one such as KEY_PIN_ID.
     */
    public static Intent createIntentWithId(Context context, Class<?> cls, long id) {
        Intent intent = createIntent(context, cls);
        intent.putExtra(IntentExtras.KEY_ID, id);
        return intent;
    }

    /**
     * Unlike createPinListIntent, the pager type comes from the caller, and no list key or board
     * id is set.
     */
    public static Intent createPinIntent(Context context, int currentPosition, int listType) {
        Intent intent = createIntent(context, PinActivity.class);
        intent.putExtra(IntentExtras.KEY_POSITION, currentPosition);
        intent.putExtra(IntentExtras.KEY_PIN_PAGER_TYPE, listType);
        return intent;
    }

    /**
     * Always stores pager type 2 whatever the target class, alongside the list key and board id
     * that createPinIntent does not set.
     */
    public static Intent createPinListIntent(Context context, Class<?> cls, int position, String listKey, long boardId) {
        Intent intent = createIntent(context, cls);
        intent.putExtra(IntentExtras.KEY_POSITION, position);
        intent.putExtra(IntentExtras.KEY_LIST_KEY, listKey);
        intent.putExtra(IntentExtras.KEY_PIN_PAGER_TYPE, 2);
        intent.putExtra(IntentExtras.KEY_BOARD_ID, boardId);
        return intent;
    }

    public static Intent createBoardPinListIntent(Context context, long boardId, String boardName, long userId) {
        Intent intent = createIntent(context, BoardPinListActivity.class);
        intent.putExtra(IntentExtras.KEY_BOARD_ID, boardId);
        intent.putExtra(IntentExtras.KEY_BOARD_NAME, boardName);
        intent.putExtra(IntentExtras.KEY_USER_ID, userId);
        return intent;
    }

    /**
     * The HashSet goes through putExtra's Serializable overload, so its KeyValue elements are
     * serialized with it whenever the intent is parceled. A null set is stored as a null extra.
     */
    public static Intent createWebIntentWithParams(Context context, String url, int method, HashSet<KeyValue> params, int webType) {
        Intent intent = createIntent(context, WebActivity.class);
        intent.putExtra(IntentExtras.KEY_URL, url);
        intent.putExtra(IntentExtras.KEY_METHOD, method);
        intent.putExtra(IntentExtras.KEY_PARAMS, params);
        intent.putExtra(IntentExtras.KEY_WEB_TYPE, webType);
        return intent;
    }

    public static Intent createWebIntent(Context context, String url) {
        return createWebIntentWithParams(context, url, 0, null, WebActivity.TYPE_DEFAULT);
    }

    public static Intent createLoginWebIntent(Context context, String url) {
        // Same as createWebIntent except for web type 1, which opens the web login page.
        return createWebIntentWithParams(context, url, 0, null, WebActivity.TYPE_FORM);
    }

    /**
     * Opens the first tab, index 0; use createUserIntentWithTab to pick another.
     */
    public static Intent createUserIntent(Context context, long userId, String userUrl, boolean isMe) {
        return createUserIntentWithTab(context, userId, userUrl, isMe, 0);
    }

    public static Intent createUserIntentWithTab(Context context, long userId, String userUrl, boolean isMe, int tabIndex) {
        Intent intent = createIntent(context, UserActivity.class);
        intent.putExtra(IntentExtras.KEY_USER_ID, userId);
        intent.putExtra(IntentExtras.KEY_USER_URL, userUrl);
        intent.putExtra(IntentExtras.KEY_USER_IS_ME, isMe);
        intent.putExtra(IntentExtras.KEY_USER_TAB_INDEX, tabIndex);
        return intent;
    }

    /**
     * Shortcut for another user's page: isMe is false and the tab is 0, through createUserIntent.
     */
    public static Intent createUserIntentNotMe(Context context, long userId, String userUrl) {
        return createUserIntent(context, userId, userUrl, false);
    }

    /**
     * The explore and explore-user-list intents carry the same two keys and differ only in the
     * target activity.
     */
    public static Intent createExploreIntent(Context context, String urlName, String name) {
        Intent intent = createIntent(context, ExploreActivity.class);
        intent.putExtra(IntentExtras.KEY_EXPLORE_URL_NAME, urlName);
        intent.putExtra(IntentExtras.KEY_EXPLORE_NAME, name);
        return intent;
    }

    public static Intent createExploreUserListIntent(Context context, String urlName, String name) {
        Intent intent = createIntent(context, ExploreUserListActivity.class);
        intent.putExtra(IntentExtras.KEY_EXPLORE_URL_NAME, urlName);
        intent.putExtra(IntentExtras.KEY_EXPLORE_NAME, name);
        return intent;
    }

    public static Intent createFullImageIntent(Context context, ImageFile imageFile) {
        Intent intent = createIntent(context, FullImageActivity.class);
        intent.putExtra(IntentExtras.KEY_IMAGE_FILE, imageFile);
        return intent;
    }

    /**
     * Targets a service, so the caller must pass it to startService rather than startActivity.
     */
    public static Intent createImageDownloadIntent(Context context, String imageKey, String type) {
        Intent intent = createIntent(context, ImageDownloadService.class);
        intent.putExtra(IntentExtras.KEY_IMAGE_KEY, imageKey);
        intent.putExtra(IntentExtras.KEY_IMAGE_TYPE, type);
        return intent;
    }

    public static Intent createImageViewIntent(String imageKey) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "pin/" + imageKey)), "image/*");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static Intent createRefreshUserInfoIntent(Context context) {
        return createIntent(context, RefreshUserInfoService.class);
    }

    public static Intent createLoginIntent(Context context) {
        return createIntent(context, LoginAndRegisterActivity.class);
    }

    /**
     * Has the same target and KEY_PIN extra as createRepinForEditIntent; only the
     * KEY_REPIN_FOR_EDIT flag differs, false here and true there.
     */
    public static Intent createRepinIntent(Context context, PinItem pinItem) {
        Intent intent = createIntent(context, BoardSelectActivity.class);
        intent.putExtra(IntentExtras.KEY_PIN, pinItem);
        intent.putExtra(IntentExtras.KEY_REPIN_FOR_EDIT, false);
        return intent;
    }

    /**
     * The file and URL variants set neither KEY_PIN nor KEY_REPIN_FOR_EDIT, so the receiver finds
     * those extras absent.
     */
    public static Intent createRepinFromFileIntent(Context context, Uri fileUri) {
        Intent intent = createIntent(context, BoardSelectActivity.class);
        intent.putExtra(IntentExtras.KEY_REPIN_FILE_URI, fileUri);
        return intent;
    }

    public static Intent createRepinFromUrlIntent(Context context, String url, String link) {
        Intent intent = createIntent(context, BoardSelectActivity.class);
        intent.putExtra(IntentExtras.KEY_REPIN_IMAGE_URL, url);
        intent.putExtra(IntentExtras.KEY_REPIN_LINK, link);
        return intent;
    }

    public static Intent createRepinForEditIntent(Context context, PinItem pinItem) {
        Intent intent = createIntent(context, BoardSelectActivity.class);
        intent.putExtra(IntentExtras.KEY_PIN, pinItem);
        intent.putExtra(IntentExtras.KEY_REPIN_FOR_EDIT, true);
        return intent;
    }

    public static Intent createUserFollowIntent(Context context, long userId, String userName) {
        Intent intent = createIntent(context, UserFollowActivity.class);
        intent.putExtra(IntentExtras.KEY_USER_ID, userId);
        intent.putExtra(IntentExtras.KEY_USER_NAME, userName);
        return intent;
    }

    /**
     * KEY_IS_EDIT is always true here; this class has no builder that opens the same activity
     * without it.
     */
    public static Intent createEditBoardIntent(Context context, BoardItem boardItem) {
        Intent intent = createIntent(context, AddBoardActivity.class);
        intent.putExtra(IntentExtras.KEY_BOARD, boardItem);
        intent.putExtra(IntentExtras.KEY_IS_EDIT, true);
        return intent;
    }

    /**
     * The pin id goes under KEY_PIN_ID, not the generic KEY_ID.
     */
    public static Intent createRelationsIntent(Context context, long pinId) {
        Intent intent = createIntent(context, RelationsActivity.class);
        intent.putExtra(IntentExtras.KEY_PIN_ID, pinId);
        return intent;
    }

    /**
     * Uri.parse does not validate the string, so a URL that no app can handle only fails when the
     * intent is started.
     */
    public static Intent createViewUrlIntent(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static Intent createMainIntent(Context context) {
        Intent intent = createIntent(context, MainActivity.class);
        // If MainActivity is already in the task, every activity above it is finished, so it
        // returns to the top instead of a second copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }
}

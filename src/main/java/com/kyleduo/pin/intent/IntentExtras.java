/*
 * Defines the string keys under which this app's intents carry their extras, so a sender and its
 * receiver must use the same constant. Interface fields are implicitly public static final, so
 * these act as compile-time constants.
 */
package com.kyleduo.pin.intent;

public interface IntentExtras {
    // other extra
    String KEY_EXPLORE_URL_NAME = "key_explore_url_name";
    String KEY_EXPLORE_NAME = "key_explore_name";
    String KEY_IMAGE_FILE = "key_image_file";
    String KEY_IMAGE_KEY = "key_image_key";
    String KEY_IMAGE_TYPE = "key_image_type";
    String KEY_IS_EDIT = "key_is_edit";
    String KEY_QUERY = "key_query";

    // repin
    String KEY_REPIN_PIN_TYPE = "key_repin_pin_type";
    String KEY_REPIN_IMAGE_URL = "key_repin_image_url";
    String KEY_REPIN_LINK = "key_repin_link";
    String KEY_REPIN_FILE_URI = "key_repin_file_uri";
    String KEY_REPIN_TEXT = "key_repin_text";
    String KEY_REPIN_FOR_EDIT = "key_repin_for_edit";

    // update
    String KEY_UPDATE_INFO = "key_udpate_info";
    String KEY_UPDATE_FORCE = "key_udpate_force";

    // pin
    String KEY_PREFIX = "key_";
    String KEY_ID = KEY_PREFIX + "id";
    String KEY_PIN = KEY_PREFIX + "pin";
    String KEY_PIN_ID = KEY_PREFIX + "pin_id";
    String KEY_PIN_INFO = KEY_PREFIX + "pin_info";
    String KEY_POSITION = KEY_PREFIX + "position";
    String KEY_CATEGORY_ID = KEY_PREFIX + "category_id";
    String KEY_CATEGORY_NAME = KEY_PREFIX + "category_name";
    String KEY_PIN_PAGER_TYPE = KEY_PREFIX + "pin_pager_type";
    String KEY_LIST_KEY = KEY_PREFIX + "list_key";
    String KEY_C_PINS = KEY_PREFIX + "c_pins";
    /**
     * Concatenation gives "key__pin_item_" and "key__pin_position_", with two underscores after
     * "key".
     */
    String KEY_PIN_ITEM_PREFIX = KEY_PREFIX + "_pin_item_";
    String KEY_PIN_POSITION_PREFIX = KEY_PREFIX + "_pin_position_";

    // web
    String KEY_URL = KEY_PREFIX + "url";
    String KEY_METHOD = KEY_PREFIX + "method";
    String KEY_PARAMS = KEY_PREFIX + "params";
    String KEY_WEB_TYPE = KEY_PREFIX + "web_type";

    // board
    String KEY_BOARD = KEY_PREFIX + "board";
    String KEY_BOARD_ID = KEY_PREFIX + "board_id";
    String KEY_BOARD_NAME = KEY_PREFIX + "board_name";


    /**
     * Sits in the board group but holds a pin list type, a key distinct from KEY_PIN_PAGER_TYPE
     * ("key_pin_pager_type").
     */
    String KEY_PIN_LIST_TYPE = KEY_PREFIX + "pin_list_type";

    // user
    String KEY_USER_ID = KEY_PREFIX + "user_id";
    String KEY_USER_NAME = KEY_PREFIX + "user_name";
    String KEY_USER_URL = KEY_PREFIX + "user_url";
    String KEY_USER_IS_ME = KEY_PREFIX + "user_is_me";
    String KEY_USER_TAB_INDEX = KEY_PREFIX + "user_tab_index";
}

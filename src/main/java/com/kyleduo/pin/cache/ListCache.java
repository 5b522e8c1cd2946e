/*
 * Maps string keys to shared lists held in one static HashMap. Each key method builds a key from a
 * list kind plus an id or name. Callers store a list with putList and read it back through the
 * typed getters. The element type is not checked, so each key must only ever hold the type its
 * getter expects.
 */
package com.kyleduo.pin.cache;

import com.kyleduo.pin.net.model.BoardItem;
import com.kyleduo.pin.net.model.DiscoveryItem;
import com.kyleduo.pin.net.model.ExploreItem;
import com.kyleduo.pin.net.model.PinItem;
import com.kyleduo.pin.net.model.User;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * In-memory lists shared by a list screen and its pager under one key. The getters return the
 * stored list itself (callers append to it), or null when nothing is stored under the key.
 */
public class ListCache {
    /**
     * Lives for the whole process; an entry stays until removeList is called or the key is put
     * again.
     */
    private static final Map<String, List<?>> lists = new HashMap<>();

    public static String pinAllKey() {
        return "pin_all";
    }

    /**
     * Each key embeds its id, so board 42 gives "pin_board_42" and every board has its own list.
     */
    public static String pinBoardKey(long boardId) {
        return "pin_board_" + boardId;
    }

    public static String pinCategoryKey(String categoryId) {
        return "pin_category_" + categoryId;
    }

    public static String pinExploreKey(String exploreUrlName) {
        return "pin_explore_" + exploreUrlName;
    }

    public static String pinFollowingKey() {
        return "pin_following";
    }

    public static String pinRelationsKey(long pinId) {
        return "pin_relations_" + pinId;
    }

    public static String pinSearchKey() {
        return "pin_search";
    }

    public static String pinUserKey(long userId) {
        return "pin_user_" + userId;
    }

    public static String pinUserLikesKey(long userId) {
        return "pin_user_likes_" + userId;
    }

    public static String boardUserKey(long userId) {
        return "board_user_" + userId;
    }

    public static String boardFollowingKey() {
        return "board_following";
    }

    public static String boardRelationsKey(long pinId) {
        return "board_relations_" + pinId;
    }

    public static String boardSearchKey() {
        return "board_search";
    }

    public static String discoveryAllKey() {
        return "discovery_all";
    }

    public static String exploreUserKey(String userUrl) {
        return "explore_user_" + userUrl;
    }

    public static String userExploreKey(String exploreUrlName) {
        return "user_explore_" + exploreUrlName;
    }

    public static String userFollowerKey(long userId) {
        return "user_follower_" + userId;
    }

    public static String userFollowingKey(long userId) {
        return "user_following_" + userId;
    }

    public static String userSearchKey() {
        return "user_search";
    }

    /**
     * The cast is unchecked: a list stored under a key with another element type only fails later,
     * when an element is read as the wrong class.
     */
    @SuppressWarnings("unchecked")
    private static <T> List<T> getList(String key) {
        return (List<T>) lists.get(key);
    }

    public static List<PinItem> getPinItems(String key) {
        return getList(key);
    }

    public static List<BoardItem> getBoardItems(String key) {
        return getList(key);
    }

    public static List<DiscoveryItem> getDiscoveryItems(String key) {
        return getList(key);
    }

    public static List<ExploreItem> getExploreItems(String key) {
        return getList(key);
    }

    /**
     * The wildcard lets one key hold lists of any User subtype.
     */
    public static List<? extends User> getUsers(String key) {
        return getList(key);
    }

    public static <T> void putList(String key, List<T> list) {
        // Stores the list reference itself, so later changes made through it by either side show
        // through every getter.
        lists.put(key, list);
    }

    public static void removeList(String key) {
        lists.remove(key);
    }
}

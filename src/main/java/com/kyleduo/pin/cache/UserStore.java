/*
 * Keeps the signed-in user's info in a static in-memory copy, backed by a JSON file named "user"
 * in the app's files directory and read and written with Gson. getUserInfo loads the file lazily
 * on first use, saveUserInfo replaces both copies, and clearUserInfo drops both. Login state needs
 * both an authorization from AuthManager and loaded user info.
 */
package com.kyleduo.pin.cache;

import android.content.Context;

import com.google.gson.Gson;
import com.kyleduo.pin.PApplication;
import com.kyleduo.pin.base.log.Logger;
import com.kyleduo.pin.intent.IntentFactory;
import com.kyleduo.pin.net.model.user.UserInfo;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class UserStore {
    private static final String USER_FILE_NAME = "user";
    /**
     * Null means not loaded or no user, and getUserInfo rereads the file on each call while it
     * stays null.
     */
    private static UserInfo cachedUser;

    public static boolean isLoggedIn() {
        return AuthManager.hasAuthorization() && getUserInfo() != null;
    }

    public static void logout() {
        AuthManager.logout();
        clearUserInfo();
    }

    public static String getToken() {
        return "";
    }

    private static File getUserFile() {
        return new File(PApplication.getInstance().getFilesDir(), USER_FILE_NAME);
    }

    public static UserInfo getUserInfo() {
        if (cachedUser == null) {
            File userFile = getUserFile();
            if (userFile.exists()) {
                try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(userFile)))) {
                    StringBuilder sb = new StringBuilder();
                    String line;
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }
                    // readLine already drops line breaks; spaces inside JSON string values stay.
                    String json = sb.toString();
                    Gson gson = new Gson();
                    cachedUser = gson.fromJson(json, UserInfo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    clearUserInfo();
                }
            }
        }
        return cachedUser;
    }

    /**
     * A null argument is ignored and leaves the current user in place.
     */
    public static void saveUserInfo(UserInfo userInfo) {
        if (userInfo != null) {
            cachedUser = userInfo;

            File userFile = getUserFile();
            try {
                // The old file is removed first so createNewFile can succeed. If creation or
                // writing fails, the in-memory copy is cleared again, so a failed save does not
                // leave a user cached.
                if (userFile.exists()) {
                    userFile.delete();
                }
                if (userFile.createNewFile()) {
                    try (BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(userFile)))) {
                        Gson gson = new Gson();
                        bw.write(gson.toJson(userInfo));
                        bw.flush();
                    }
                } else {
                    Logger.error("create user file error");
                    cachedUser = null;
                }
            } catch (IOException e) {
                e.printStackTrace();
                cachedUser = null;
            }
        }
    }

    public static void clearUserInfo() {
        cachedUser = null;
        File userFile = getUserFile();
        if (userFile.exists()) {
            userFile.delete();
        }
    }

    public static boolean isCurrentUser(long userId) {
        // Compares against the cached or freshly loaded user, and is false whenever no
        // authorization or user info exists.
        return isLoggedIn() && getUserInfo() != null && getUserInfo().getUserId() == userId;
    }

    public static void startLogin(Context context) {
        context.startActivity(IntentFactory.createLoginIntent(context));
    }
}

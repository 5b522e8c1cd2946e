/*
 * Handles a tap on a user row by taking the user at the holder's current adapter position in the
 * fragment's list. It starts the intent from createUserIntentNotMe with that user's id and
 * urlname. A null entry does nothing.
 */
package com.kyleduo.pin.fragment.base;

import android.content.Intent;
import android.view.View;

import com.kyleduo.pin.intent.IntentFactory;
import com.kyleduo.pin.net.model.User;

class UserClickListener implements View.OnClickListener {
  final BaseUserListFragment.BaseUserViewHolder holder;
  final BaseUserListFragment fragment;

  UserClickListener(BaseUserListFragment.BaseUserViewHolder holder, BaseUserListFragment fragment) {
    this.holder = holder;
    this.fragment = fragment;
  }

  @Override public void onClick(View v) {
    User user = (User) fragment.getUsers().get(holder.getAdapterPosition());
    if (user != null) {
      Intent intent = IntentFactory.createUserIntentNotMe(fragment.activity,
          user.getUserId(),
          user.getUrlname());
      fragment.startActivity(intent);
    }
  }
}

package com.kyleduo.pin.fragment;

import android.view.View;

import com.kyleduo.pin.intent.IntentFactory;
import com.kyleduo.pin.net.model.BoardItem;

class BoardItemClickListener implements View.OnClickListener {
    final BaseBoardListFragment.BaseBoardViewHolder holder;
    final BaseBoardListFragment fragment;

    BoardItemClickListener(BaseBoardListFragment.BaseBoardViewHolder holder, BaseBoardListFragment fragment) {
        this.holder = holder;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The adapter position is read at click time, so the lookup follows rows that moved after
        // binding.
        BoardItem item = (BoardItem) fragment.getItems().get(holder.getAdapterPosition());
        fragment.startActivity(IntentFactory.createBoardPinListIntent(fragment
                .activity, item.getBoardId(), item.getTitle(), item.getUserId()));
    }
}

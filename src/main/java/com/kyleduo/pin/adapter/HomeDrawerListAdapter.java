/*
 * Supplies the fixed drawer rows from TITLES and marks one as checked. The selected position is
 * kept here and copied into the parent ListView's checked item whenever a row is built. Rows are
 * CheckableInfoItem views with the icon and arrow hidden, reused when the recycled view is one.
 */
package com.kyleduo.pin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.kyleduo.pin.R;
import com.kyleduo.pin.views.CheckableInfoItem;

/**
 * Rows of the home drawer, in the order of MainActivity.onItemSelected: latest, following,
 * category, recommendation and search. The selected row is shown checked.
 */
public class HomeDrawerListAdapter extends BaseAdapter {

    /**
     * Resource ids rather than strings: getView resolves them through the context, and getItem
     * returns the id itself.
     */
    private static final int[] TITLES = {
            R.string.fragment_title_latest,
            R.string.user_following,
            R.string.fragment_title_category,
            R.string.fragment_title_discovery,
            R.string.fragment_title_search,
    };

    private final Context context;
    /**
     * Defaults to 0, so the first row is checked until setSelectedPosition changes it.
     */
    private int selectedPosition;

    public HomeDrawerListAdapter(Context context) {
        this.context = context;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebuilds every row, so the old row loses its check and the new one gains it.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public Object getItem(int position) {
        return TITLES[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckableInfoItem item;
        // Only a recycled CheckableInfoItem is reused, and it keeps the icon and arrow hidden from
        // when it was made; any other view, or null, gets a fresh row set up once.
        if (convertView instanceof CheckableInfoItem) {
            item = (CheckableInfoItem) convertView;
        } else {
            item = new CheckableInfoItem(context);
            item.getIconView().setVisibility(View.GONE);
            item.setShowArrow(false);
        }
        item.setTitle(context.getString(TITLES[position]));
        // A single-choice ListView applies its own checked state to the rows, so it follows the
        // selection kept here.
        if (parent instanceof ListView && ((ListView) parent).getCheckedItemPosition() != selectedPosition) {
            ((ListView) parent).setItemChecked(selectedPosition, true);
        }
        item.setChecked(position == selectedPosition);
        return item;
    }
}

/*
 * A ListView-style adapter for a popup menu built from a list of text-and-icon entries, in which a
 * null entry stands for a divider row. getView inflates a fresh row on every call instead of
 * reusing convertView, choosing either the divider layout or the data-bound menu row layout.
 */
package com.valdano.everywherelauncher.adapters.popup;

import android.annotation.SuppressLint;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.databinding.RowPopupMenuBinding;
import com.valdano.everywherelauncher.utils.IconicsUtil;
import com.mikepenz.iconics.typeface.IIcon;

import java.util.List;

public class PopupMenuAdapter extends BaseAdapter {

    public static class Item {
        private String text;
        private IIcon icon;

        public Item(String text, IIcon icon) {
            this.text = text;
            this.icon = icon;
        }

        public IIcon getIcon() {
            return icon;
        }

        public String getText() {
            return text;
        }
    }

    private List<Item> mItems;

    public PopupMenuAdapter(List<Item> items) {
        mItems = items;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so ids shift if the list is reordered.
        return position;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Item item = mItems.get(position);
        View view;
        // A null list entry is how callers request a divider, so the list may legitimately contain
        // nulls.
        if (item == null) {
            // null item -> divider
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_popup_menu_divider, null);
        }
        else {
            RowPopupMenuBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_popup_menu, parent, false);
            binding.tvText.setText(item.text);
            // A null icon clears the image view, which leaves a text-only row.
            binding.ivIcon.setImageDrawable(item.icon != null ? IconicsUtil.getCompoundIcon(item.icon) : null);
            view = binding.getRoot();
        }
        return  view;
    }
}

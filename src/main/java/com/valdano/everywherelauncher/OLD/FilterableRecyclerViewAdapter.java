/*
 * Abstract RecyclerView adapter base that holds its items in two parallel lists and answers item
 * count and lookups from the first one. Subclasses supply view holder creation and binding.
 */
package com.valdano.everywherelauncher.OLD;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class FilterableRecyclerViewAdapter<S extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<S> {

    private List<T> items;
    private List<T> backupItems;
    private boolean filterEnabled = false;

    public FilterableRecyclerViewAdapter(List<T> items) {
        setItems(items);
    }

    public void addItem(T item) {
        items.add(item);
        backupItems.add(item);
        notifyItemInserted(items.size() - 1);
    }

    /**
     * A null argument gives two empty lists, so getItemCount returns 0 instead of failing. A
     * non-null list is copied twice, so later changes to the caller's list do not reach the
     * adapter.
     */
    public void setItems(List<T> newItems) {
        if (newItems != null) {
            items = new ArrayList<>(newItems);
            backupItems = new ArrayList<>(newItems);
        } else {
            items = new ArrayList<>();
            backupItems = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    public void setFilterDisabled(boolean filterDisabled) {
        filterEnabled = !filterDisabled;
    }

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

package com.michaelflisar.everywherelauncher.ui.adapters;

import android.view.ViewGroup;
import android.widget.SectionIndexer;

import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.ui.adapteritems.displayed.DisplayedHeaderItem;
import com.michaelflisar.everywherelauncher.ui.adapteritems.displayed.DisplayedItem;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Forwards adapter calls to a wrapped FastAdapter and supplies SectionIndexer sections built from
 * the first letter of each item's title.
 */
public class FastScrollIndicatorAdapter<Item extends IItem<? extends RecyclerView.ViewHolder>> extends RecyclerView.Adapter implements
        SectionIndexer {

    private FastAdapter<Item> adapter;
    private ArrayList<Integer> sectionPositions;

    public FastScrollIndicatorAdapter(int lstAllLaunchEntries, int lstAllLaunchEntries1, int integer) {
    }

    /**
     * Headers use their title and displayed items their display name. Any other item, or a null or
     * empty title, yields the section "".
     */
    private String getSectionTitle(IItem item) {

        String title = null;
        if (item instanceof DisplayedHeaderItem) {
            title = ((DisplayedHeaderItem) item).getTitle();
        } else if (item instanceof DisplayedItem) {
            DisplayedItem displayedItem = (DisplayedItem) item;
            if (displayedItem.getItem() != null)
                title = displayedItem.getItem().getDisplayName();
        }
        if (title != null && title.length() > 0) {
            // Only the first character is kept and upper-cased, so "apple" and "Apple" both fall
            // into section "A".
            return String.valueOf(title.charAt(0)).toUpperCase();
        }
        return "";
    }

    /**
     * Must be called before the list is used, because most overrides below call the wrapped
     * adapter without a null check.
     */
    public FastScrollIndicatorAdapter<Item> setAdapter(FastAdapter adapter) {
        this.adapter = adapter;
        return this;
    }

    public Item getAdapterItem(int position) {
        return adapter.P(position);
    }

    @Override
    public int d() {
        return adapter.d();
    }

    @Override
    public void A(RecyclerView.AdapterDataObserver observer) {
        super.A(observer);
        // Observers are registered on this wrapper and on the wrapped adapter, so change
        // notifications from either one reach the RecyclerView.
        if (adapter != null)
            adapter.A(observer);
    }

    @Override
    public void B(boolean hasStableIds) {
        adapter.B(hasStableIds);
    }

    @Override
    public void C(RecyclerView.AdapterDataObserver observer) {
        super.C(observer);
        if (adapter != null)
            adapter.C(observer);
    }

    @Override
    public int f(int position) {
        return adapter.f(position);
    }

    @Override
    public long e(int position) {
        return adapter.e(position);
    }

    @Override
    public void r(RecyclerView recyclerView) {
        adapter.r(recyclerView);
    }

    @Override
    public boolean w(RecyclerView.ViewHolder holder) {
        return adapter.w(holder);
    }

    @Override
    public void x(RecyclerView.ViewHolder holder) {
        adapter.x(holder);
    }

    @Override
    public void y(RecyclerView.ViewHolder holder) {
        adapter.y(holder);
    }

    @Override
    public void z(RecyclerView.ViewHolder holder) {
        adapter.z(holder);
    }

    @Override
    public Object[] getSections() {
        List<String> sections = new ArrayList<>();
        // Rebuilt on every call, so the section positions follow the current contents.
        sectionPositions = new ArrayList<>();
        int size = d();
        for (int i = 0; i < size; i++) {
            String title = getSectionTitle(getAdapterItem(i));
            // Only the first position of each title is kept. Example: titles A, A, B, A give
            // sections [A, B] at positions [0, 2].
            if (!sections.contains(title)) {
                sections.add(title);
                sectionPositions.add(i);
            }
        }
        return sections.toArray(new String[0]);
    }

    @Override
    public int getSectionForPosition(int i) {
        return 0;
    }

    @Override
    public int getPositionForSection(int i) {
        // Relies on sectionPositions from the latest getSections() call; section i corresponds to
        // index i of the array returned there.
        return sectionPositions.get(i);
    }

    @Override
    public RecyclerView.ViewHolder u(ViewGroup parent, int viewType) {
        return adapter.u(parent, viewType);
    }

    @Override
    public void t(RecyclerView.ViewHolder holder, int position, List payloads) {
        adapter.t(holder, position, payloads);
    }

    @Override
    public void s(RecyclerView.ViewHolder holder, int position) {
        adapter.s(holder, position);
    }

    @Override
    public void v(RecyclerView recyclerView) {
        adapter.v(recyclerView);
    }
}

/*
 * Wraps a FastAdapter so that a RecyclerView can use it while the adapter also implements
 * SectionIndexer for fast-scroll indicators. Most adapter callbacks are forwarded to the wrapped
 * adapter. Data observers are registered on both this adapter and the wrapped one, so change
 * notifications from the wrapped adapter reach the RecyclerView. Section titles are the
 * upper-cased first letter of a header's title or of an item's name. setAdapter must be called
 * before the wrapper is used, because most methods dereference the wrapped adapter without a null
 * check. getSections must run before getPositionForSection, which reads the positions getSections
 * records.
 */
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

public class FastScrollIndicatorAdapter<Item extends IItem<? extends RecyclerView.ViewHolder>> extends RecyclerView.Adapter implements
        SectionIndexer {

    private FastAdapter<Item> adapter;
    private ArrayList<Integer> sectionPositions;

    public FastScrollIndicatorAdapter(int sidePaddingPx, int absOffset, int headerHeight) {
    }

    /**
     * Returns the upper-cased first character for DisplayedHeaderItem and DisplayedItem entries,
     * so a name of "mail" gives "M". Any other item type, a missing item, or a null or empty title
     * gives "", so all such entries share one "" section.
     */
    private String getSectionTitle(IItem item) {

        String title = null;
        if (item instanceof DisplayedHeaderItem) {
            title = ((DisplayedHeaderItem) item).getTitle();
        } else if (item instanceof DisplayedItem) {
            DisplayedItem displayedItem = (DisplayedItem) item;
            if (displayedItem.getItem() != null)
                title = displayedItem.getItem().getName();
        }
        if (title != null && title.length() > 0) {
            return String.valueOf(title.charAt(0)).toUpperCase();
        }
        return "";
    }

    /**
     * The parameter is a raw FastAdapter, so the caller decides whether its item type matches.
     * Observers registered before this call are not passed on to the new adapter.
     */
    public FastScrollIndicatorAdapter<Item> setAdapter(FastAdapter adapter) {
        this.adapter = adapter;
        return this;
    }

    public Item getAdapterItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount();
    }

    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        // Registering on both adapters means the RecyclerView also receives notifications raised
        // directly by the wrapped FastAdapter.
        super.registerAdapterDataObserver(observer);
        if (adapter != null)
            adapter.registerAdapterDataObserver(observer);
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
        adapter.setHasStableIds(hasStableIds);
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
        if (adapter != null)
            adapter.unregisterAdapterDataObserver(observer);
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        adapter.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        return adapter.onFailedToRecycleView(holder);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        adapter.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        adapter.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        adapter.onViewRecycled(holder);
    }

    @Override
    public Object[] getSections() {
        // Walks every position in order and records a title only the first time it appears,
        // together with that position. For titles A, A, B, A the sections are [A, B] at positions
        // [0, 2]. sectionPositions is rebuilt on each call. contains scans the list, so the cost
        // grows with item count times section count.
        List<String> sections = new ArrayList<>();
        sectionPositions = new ArrayList<>();
        int size = getItemCount();
        for (int i = 0; i < size; i++) {
            String title = getSectionTitle(getAdapterItem(i));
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
        // Indexes into the list filled by the last getSections call. An index past its end throws
        // IndexOutOfBoundsException, and a call made before getSections throws
        // NullPointerException.
        return sectionPositions.get(i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The wrapped adapter creates and binds the holders, so item layouts and view types stay
        // exactly as FastAdapter defines them.
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        adapter.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        adapter.onBindViewHolder(holder, position);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        adapter.onDetachedFromRecyclerView(recyclerView);
    }
}

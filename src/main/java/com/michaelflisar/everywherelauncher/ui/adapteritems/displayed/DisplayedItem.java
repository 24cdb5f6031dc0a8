/*
 * A draggable sidebar cell for the fast adapter that wraps one folder or sidebar entry and draws
 * it in an IconView. A calculator must be set through withFolder or setSidebarCalculator before
 * binding; each bind then recomputes the cell's column from its adapter position and rebuilds the
 * IconViewSetup, adding edge padding to the outer columns and bolding the filter match in the
 * label. ItemEvent attaches a click effect to each cell's view and turns clicks, long presses and
 * swipes into calls on an ItemEventListener, whose ClickEvent results decide what the click-effect
 * callbacks return.
 */
package com.michaelflisar.everywherelauncher.ui.adapteritems.displayed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.core.interfaces.enums.ClickEvent;
import com.michaelflisar.everywherelauncher.core.interfaces.enums.Side;
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider;
import com.michaelflisar.everywherelauncher.db.comparators.FolderSorterFolder;
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderItem;
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderOrSidebarItem;
import com.michaelflisar.everywherelauncher.db.interfaces.calculators.IFolderCalculator;
import com.michaelflisar.everywherelauncher.db.interfaces.calculators.ISidebarCalculator;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBFolder;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar;
import com.michaelflisar.everywherelauncher.db.providers.RxDBDataManagerProvider;
import com.michaelflisar.everywherelauncher.db.specs.Sidebar;
import com.michaelflisar.everywherelauncher.db.specs.SidebarEntrySpec;
import com.michaelflisar.everywherelauncher.image.classes.IconViewSetup;
import com.michaelflisar.everywherelauncher.image.icon.IconView;
import com.michaelflisar.everywherelauncher.ui.R;
import com.michaelflisar.everywherelauncher.ui.adapters.EndlessFastItemAdapter;
import com.michaelflisar.everywherelauncher.ui.classes.RVClickEffectHelper;
import com.michaelflisar.everywherelauncher.ui.databinding.SidebarItemCustomViewBinding;
import com.michaelflisar.everywherelauncher.ui.utils.T9Util;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.drag.IDraggable;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.mikepenz.fastadapter.listeners.CustomEventHook;

import java.util.ArrayList;
import java.util.List;

public class DisplayedItem extends AbstractItem<DisplayedItem.ViewHolder> implements IDraggable {

    /**
     * Payload values read in bindView: PAYLOAD_ICON on its own skips the rebind, and
     * PAYLOAD_HIGHLIGHT sets the highlight flag passed to the IconView.
     */
    public static int PAYLOAD_ICON = 1;
    public static int PAYLOAD_HIGHLIGHT = 2;

    private IFolderOrSidebarItem item;
    private IDBHandle handle;
    private IDBSidebar sidebar;
    private ISidebarCalculator sidebarCalculator = null;
    private IFolderCalculator folderCalculator = null;
    private IDBFolder folder;
    /**
     * Stays empty unless the wrapped entry is a folder; its child items are then handed to the
     * IconView together with the entry.
     */
    private List<IFolderItem> folderItems = new ArrayList<>();
    private IconViewSetup iconViewSetup;
    private float alpha = 1.0f;
    private String filter;
    private int columnIndex;
    /**
     * Set from the sidebar calculator's column count in updateIconSetup; updateColumnIndex divides
     * by it, so it is 0 until a calculator has been applied.
     */
    private int spanCount;

    private boolean showLabel = false;

    // ---------------------
    // Init
    // ---------------------

    public DisplayedItem(IFolderOrSidebarItem item, IDBHandle handle, IDBSidebar sidebar, String filter) {
        // Passes no folder items, so for a folder entry the private constructor loads them from
        // the database.
        this(item, handle, sidebar, filter, null);
    }

    private void updateColumnIndex(ViewHolder holder) {
        // Column within the grid: adapter position 7 with 3 columns gives column 1. A holder
        // without a position gives NO_POSITION (-1) % 3 = -1, which matches no edge.
        columnIndex = holder.getAdapterPosition() % spanCount;
    }

    private void updateIconSetup() {
        Context context = AppProvider.INSTANCE.getApp().getContext();
        int textColor = sidebar.calcTextColor();
        int textLines = sidebar.calcTextLines();
        // Reads sidebarCalculator, so this is only valid after withFolder or setSidebarCalculator
        // has supplied one.
        int maxLabelTextHeight = sidebarCalculator.getTextHeight(false);
        int paddingHalf = sidebarCalculator.getPaddingHalf();
        int itemSpacing = sidebarCalculator.getSpacing();
        int textHighlightColor = sidebar.calcTextHighlightColor();
        spanCount = sidebarCalculator.getColCount();

        // Edge flags depend only on the handle side and whether the column is first (0) or last
        // (spanCount - 1); with 3 columns, column 0 on a left or right handle counts as leftmost
        // and column 2 as rightmost.
        boolean isFirstFromLeft = (handle.getSide() == Side.Left && this.columnIndex == 0) || (handle.getSide() == Side.Right && this.columnIndex == 0);
        boolean isLastFromRight = (handle.getSide() == Side.Right && this.columnIndex == spanCount - 1) || (handle.getSide() == Side.Left && this.columnIndex == spanCount - 1);
        boolean isFirstFromTop = (handle.getSide() == Side.Top && columnIndex == 0) || (handle.getSide() == Side.Bottom && columnIndex == 0);
        boolean isLastFromBottom = (handle.getSide() == Side.Bottom && columnIndex == spanCount - 1) || (handle.getSide() == Side.Top && columnIndex == spanCount - 1);

        // Sidebar padding is added only for rows on an edge column. Horizontal padding adds to
        // paddingHalf and vertical padding to itemSpacing.
        int paddingLeft = isFirstFromLeft ? SidebarEntrySpec.getLeftEdgePaddingPx((Sidebar) sidebar, handle, context) : 0;
        int paddingRight = isLastFromRight ? SidebarEntrySpec.getRightEdgePaddingPx((Sidebar) sidebar, handle, context) : 0;
        int paddingTop = isFirstFromTop ? SidebarEntrySpec.getTopEdgePaddingPx((Sidebar) sidebar, handle, context) : 0;
        int paddingBottom = isLastFromBottom ? SidebarEntrySpec.getBottomEdgePaddingPx((Sidebar) sidebar, handle, context) : 0;

        // Transparency is a percentage: a value of 80 becomes an opacity of 0.8.
        float opacity = sidebar.calcIconTransparency() / 100f;

        // Folder cells take the icon size from the folder calculator; otherwise the sidebar's icon
        // height is used.
        int iconSize = folderCalculator != null ? folderCalculator.getSize(false) : sidebarCalculator.getIconHeight(false);
        int textSize = sidebar.calcTextSize();
        // Each side's padding is its edge padding plus the base spacing: a leftmost cell gets left
        // edge padding + paddingHalf, while inner cells get paddingHalf alone.
        iconViewSetup = IconViewSetup.Companion.createFromPreferences(iconSize, maxLabelTextHeight, paddingLeft + paddingHalf, paddingRight + paddingHalf, paddingTop + itemSpacing, paddingBottom + itemSpacing, showLabel, textColor, textSize, textLines, opacity, textHighlightColor);
    }

    public DisplayedItem withFolder(IDBFolder folder, ISidebarCalculator sCalculator, IFolderCalculator fCalculator) {
        this.folder = folder;
        this.sidebarCalculator = sCalculator;
        this.folderCalculator = fCalculator;

        // Builds an initial setup with the current columnIndex (0 before any bind); bindView
        // rebuilds it for each cell.
        updateIconSetup();

        return this;
    }

    public DisplayedItem setSidebarCalculator(ISidebarCalculator iSidebarCalculator) {
        this.sidebarCalculator = iSidebarCalculator;
        // Clears any folder calculator so the icon size falls back to the sidebar's icon height.
        this.folderCalculator = null;

        updateIconSetup();

        return this;
    }

    @Override
    public final int getType() {
        return R.id.fast_adapter_displayed_item;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.sidebar_item_custom_view;
    }

    public IFolderOrSidebarItem getItem() {
        return item;
    }

    @Override
    public void bindView(ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);
        // Alpha is animated on every bind, payload-only ones included, so setAlpha followed by a
        // rebind fades the cell.
        holder.itemView.animate().alpha(alpha);

        boolean isHighlight = false;
        if (payloads != null && payloads.size() > 0) {
            // only icon update
            if (payloads.contains(PAYLOAD_ICON) && payloads.size() == 1)
                return;
            // Any other payload mix falls through to a full rebind; PAYLOAD_HIGHLIGHT only
            // switches on the highlight flag.
            isHighlight = payloads.contains(PAYLOAD_HIGHLIGHT);
        }

        // The setup is rebuilt for this cell's column, so edge paddings go to the outer columns.
        updateColumnIndex(holder);
        // Must follow updateColumnIndex, because the edge flags are read from columnIndex.
        updateIconSetup();

        Spannable text = null;
        // Only a non-empty filter produces styled text; otherwise null is passed to the IconView
        // as the label text.
        if (item != null && filter != null && filter.length() > 0) {
            String name = item.getKey();
            String compare = item.getKey();
            // With T9 on, the filter is matched against the key's digit form, while the spans are
            // still placed on the original name at the same positions.
            if (sidebar.calcUseT9()) {
                compare = T9Util.INSTANCE.toT9Digits(compare);
            }
            // Case-insensitive search: key "Maps" with filter "ap" gives pos 1 and posEnd 3, so
            // "ap" is shown bold and in the highlight color; no match leaves text null.
            int pos = compare.toLowerCase().indexOf(filter.toLowerCase());
            int posEnd = pos + filter.length();
            if (pos >= 0) {
                text = new SpannableString(name);
                text.setSpan(new StyleSpan(Typeface.BOLD), pos,posEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                text.setSpan(new ForegroundColorSpan(iconViewSetup.getTextHighlightColor()), pos,posEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        holder.getIconView().displayItem(item, folderItems, iconViewSetup, text, isHighlight);
    }

    @Override
    public long getIdentifier() {
        // Cells without an entry all share the identifier -1.
        return item != null ? item.getGlobalId() : -1;
    }

    @Override
    public void detachFromWindow(ViewHolder holder) {
        RVClickEffectHelper.clearClickEffect(holder);
        super.detachFromWindow(holder);
    }

    @Override
    public boolean failedToRecycle(ViewHolder holder) {
        boolean success = super.failedToRecycle(holder);
        // Cancels the click effect whatever the recycle outcome; the value returned is the
        // superclass result.
        RVClickEffectHelper.cancelClickEffect(holder);
        return success;
    }

    public String getFilter() {
        return filter;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public boolean isDraggable() {
        return true;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    @Override
    public void unbindView(ViewHolder holder) {
        // Undoes what bindView set up: cancels the alpha animation, restores full opacity and
        // stops icon loading before the holder is reused.
        holder.itemView.animate().cancel();
        holder.itemView.setAlpha(1.0f);
        holder.resetIcon();
        holder.binding.executePendingBindings();
        super.unbindView(holder);
    }

    // ---------------------
    // Private
    // ---------------------

    private DisplayedItem(IFolderOrSidebarItem item, IDBHandle handle, IDBSidebar sidebar, String filter, List<IFolderItem> folderItems) {
        this.item = item;
        if (item instanceof IDBFolder) {
            if (folderItems != null) {
                this.folderItems = folderItems;
            } else {
                // Folder children are loaded by the folder's id and sorted with FolderSorterFolder
                // for that folder; non-folder entries keep the empty list.
                this.folderItems = RxDBDataManagerProvider.INSTANCE.get().loadFolderItemsById(item.getId(), new FolderSorterFolder((IDBFolder)item));
            }
        }
        this.handle = handle;
        this.sidebar = sidebar;
        this.filter = filter;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        protected final SidebarItemCustomViewBinding binding;

        public ViewHolder(View view) {
            super(view);

            binding = DataBindingUtil.bind(view);
        }

        public IconView getIconView() {
            // The layout's root view is the IconView itself.
            return (IconView) binding.getRoot();
        }

        public void resetIcon() {
            getIconView().stopLoading();
        }
    }

    public interface ItemEventListener {
        /**
         * Each callback returns a ClickEvent; only ClickEvent.ItemStarted makes the click-effect
         * callbacks in ItemEvent return true.
         */
        ClickEvent onItemClick(IFolderOrSidebarItem item, View v, ViewHolder holder, int position);
        ClickEvent onItemLongClick(IFolderOrSidebarItem item, View v, ViewHolder holder, int position);
        ClickEvent onItemSwipe(IFolderOrSidebarItem item, View v, ViewHolder holder, int position);
        IDBHandle getHandle();
        IDBSidebar getSidebar();
    }

    public static class ItemEvent extends CustomEventHook<IItem<? extends RecyclerView.ViewHolder>> {

        enum Type {
            Click,
            LongPress,
            Swipe
        }

        private final ItemEventListener listener;
        /**
         * When true, horizontal swipes are dropped for handles on a horizontal side.
         */
        private final boolean ignoreSwipe;

        public ItemEvent(ItemEventListener itemEventListener, boolean ignoreSwipe) {
            this.listener = itemEventListener;
            this.ignoreSwipe = ignoreSwipe;
        }

        @Override
        public View onBind(RecyclerView.ViewHolder holder) {
            // Only DisplayedItem holders get the hook; any other holder returns null and is left
            // without one.
            if (holder instanceof ViewHolder)
                return holder.itemView;
            return null;
        }

        @Override
        public void attachEvent(View v, final RecyclerView.ViewHolder viewHolder) {
            RVClickEffectHelper.attachClickEffect(viewHolder, v.getContext(), new RVClickEffectHelper.IClickListener() {
                @Override
                public boolean onSwipeVertical() {
                    boolean success = false;
                    // Vertical swipes count only for normal-type sidebars or for handles on a
                    // horizontal side.
                    if (listener.getSidebar().getType().isNormalType() || listener.getHandle().getSide().isHorizontal())
                        success = handleEvent(viewHolder.itemView, getFastAdapter(viewHolder), viewHolder, Type.Swipe) == ClickEvent.ItemStarted;
                    return success;
                }

                @Override
                public boolean onLongPress() {
                    return handleEvent(viewHolder.itemView, getFastAdapter(viewHolder), viewHolder, Type.LongPress) == ClickEvent.ItemStarted;
                }

                @Override
                public boolean onSwipeHorizontal() {
                    boolean success = false;
                    // Horizontal swipes count unless the handle is on a horizontal side and
                    // ignoreSwipe is set.
                    if (!listener.getHandle().getSide().isHorizontal() || !ignoreSwipe)
                        success = handleEvent(viewHolder.itemView, getFastAdapter(viewHolder), viewHolder, Type.Swipe) == ClickEvent.ItemStarted;
                    return success;
                }

                @Override
                public boolean onClick() {
                    return handleEvent(viewHolder.itemView, getFastAdapter(viewHolder), viewHolder, Type.Click) == ClickEvent.ItemStarted;
                }
            });
        }

        public ClickEvent handleEvent(View v, FastAdapter<IItem<? extends RecyclerView.ViewHolder>> fastAdapter, RecyclerView.ViewHolder viewHolder, Type eventType) {
            int position = fastAdapter.getHolderAdapterPosition(viewHolder);

            // For an EndlessFastItemAdapter, the holder position is turned into the real item
            // position before the lookup.
            if (fastAdapter instanceof EndlessFastItemAdapter)
                position = ((EndlessFastItemAdapter)fastAdapter).realPosition(position);

            if (position != RecyclerView.NO_POSITION) {
                // onBind hooks only DisplayedItem holders, so the item at this position is
                // expected to be a DisplayedItem.
                DisplayedItem item = (DisplayedItem) fastAdapter.getItem(position);
                IFolderOrSidebarItem folderOrSidebarItem = item.getItem();

                // A cell without an entry returns ItemStarted for every gesture without calling
                // the listener.
                if (folderOrSidebarItem == null)
                    return ClickEvent.ItemStarted;

                switch (eventType) {
                    case Click:
                        return listener.onItemClick(folderOrSidebarItem, v, (ViewHolder) viewHolder, position);
                    case LongPress:
                        return listener.onItemLongClick(folderOrSidebarItem, v, (ViewHolder) viewHolder, position);
                    case Swipe:
                        return listener.onItemSwipe(folderOrSidebarItem, v, (ViewHolder) viewHolder, position);
                }
            }

            // A holder without an adapter position yields None, so the click-effect callback
            // returns false.
            return ClickEvent.None;
        }
    }
}

/*
 * Renders one sidebar or folder entry as a draggable FastAdapter row and routes touches on it to a
 * listener. Each item holds the entry, its handle and sidebar, and the current search filter.
 * setSidebarCalculator must run before the first bind, because updateIconViewSetup reads the
 * calculator and the column count from it. On each bind the item derives its column from the
 * adapter position and rebuilds its IconViewSetup, adding edge paddings for outer columns. It then
 * highlights the filter match in the name and hands everything to the IconView. ItemEvent attaches
 * a click-effect listener to each row and turns clicks, long presses and swipes into listener
 * calls at the row's real position.
 */
package com.valdano.everywherelauncher.adapters.fastadapter.icon;

import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import com.valdano.everywherelauncher.annotations.R;
import com.valdano.everywherelauncher.annotations.databinding.SidebarItemCustomViewBinding;
import com.valdano.everywherelauncher.calculator.FolderCalculator;
import com.valdano.everywherelauncher.calculator.SidebarCalculator;
import com.valdano.everywherelauncher.classes.RVClickEffectHelper2;
import com.valdano.everywherelauncher.core.app.CoreApp;
import com.valdano.everywherelauncher.core.classes.IconViewSetup;
import com.valdano.everywherelauncher.core.enums.ClickEvent;
import com.valdano.everywherelauncher.core.enums.HandleSide;
import com.valdano.everywherelauncher.core.interfaces.IFolderItem;
import com.valdano.everywherelauncher.core.interfaces.IFolderOrSidebarItem;
import com.valdano.everywherelauncher.db.DBManager;
import com.valdano.everywherelauncher.db.tables.Folder;
import com.valdano.everywherelauncher.db.tables.Handle;
import com.valdano.everywherelauncher.db.tables.HandleEntrySpec;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.db.tables.SidebarEntrySpec;
import com.valdano.everywherelauncher.test.EndlessFastItemAdapter;
import com.valdano.everywherelauncher.utils.T9Util;
import com.valdano.everywherelauncher.views.icon.IconView;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.mikepenz.fastadapter.listeners.CustomEventHook;
import com.mikepenz.fastadapter_extensions.drag.IDraggable;

import java.util.ArrayList;
import java.util.List;

public class DisplayedItem extends AbstractItem implements IDraggable<DisplayedItem, DisplayedItem> {
    /**
     * Partial-rebind payload flags checked in bindView; a payload list holding only PAYLOAD_ALPHA
     * just animates the alpha and skips the full rebind.
     */
    public static int PAYLOAD_ALPHA = 1;
    public static int PAYLOAD_SELECTED = 1 << 1;
    public IFolderOrSidebarItem item;
    public String filter;
    /**
     * Target alpha that bindView animates the row view to on every bind, including alpha-only
     * rebinds.
     */
    public float alpha = 1f;
    public SidebarCalculator sidebarCalculator = null;
    public FolderCalculator folderCalculator = null;
    public Folder folder;
    /**
     * Children of the entry when it is a Folder, filled once in the constructor; stays empty for
     * other entries and is passed to the IconView on bind.
     */
    private List<IFolderItem> folderItems = new ArrayList<>();
    /**
     * Column of this row, recomputed in bindView as adapter position modulo columnCount;
     * columnCount comes from the sidebar calculator in updateIconViewSetup.
     */
    private int column;
    private int columnCount;
    private boolean compact = false;
    private Handle handle;
    private Sidebar sidebar;
    private IconViewSetup iconViewSetup;

    /**
     * Folder entries get their children from DBManager right here, so building an item for a
     * folder queries DBManager.
     */
    public DisplayedItem(IFolderOrSidebarItem item, Handle handle, Sidebar sidebar, String filter) {
        this.item = item;
        if (item instanceof Folder)
            this.folderItems = DBManager.getFolderItems((Folder) item, true, true);
        this.handle = handle;
        this.sidebar = sidebar;
        this.filter = filter;
    }

    @Override
    public int getType() {
        return R.id.id_adapter_displayed_sidebar_custom_view;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.sidebar_item_custom_view;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View v) {
        return new DisplayedItem.ViewHolder(v);
    }

    /**
     * Sets the sidebar geometry, clears any folder calculator so spacing falls back to the sidebar
     * label span, and rebuilds the icon setup at once; returns this for chaining. Must run before
     * the first bind, since columnCount is 0 until then and bindView divides by it.
     */
    public DisplayedItem setSidebarCalculator(SidebarCalculator sidebarCalculator) {
        this.sidebarCalculator = sidebarCalculator;
        this.folderCalculator = null;
        updateIconViewSetup();
        return this;
    }

    /**
     * Builds the IconViewSetup from the sidebar calculator and the sidebar's entry settings;
     * sidebarCalculator is dereferenced without a null check, so this needs setSidebarCalculator
     * first.
     */
    public void updateIconViewSetup() {
        CoreApp coreApp = CoreApp.getInstance();

        int requestedIconSize = sidebarCalculator.getVerticalSpan(false);
        int requestedHorizontalIconPadding = sidebarCalculator.getHorizontalPadding();
        int requestedVerticalIconPadding = sidebarCalculator.getVerticalPadding();

        int textSize = SidebarEntrySpec.textSize(sidebar, coreApp, folder);
        int textLines = SidebarEntrySpec.textLines(sidebar);
        int textColor = SidebarEntrySpec.textColor(sidebar);
        int highlightColor = SidebarEntrySpec.textHighlightColor(sidebar);
        // Stored as a percentage; for example 80 becomes 0.8f.
        float iconTransparencyAlpha = (float) SidebarEntrySpec.iconTransparencyPercent(sidebar) / 100f;

        // Spacing comes from the folder calculator when one is set, otherwise from the sidebar
        // label span.
        int spacing = folderCalculator != null ? folderCalculator.calculateSpacing() : sidebarCalculator.getLabelSpan(false);

        // Refreshed on every call; the edge flags below compare the column with 0 and columnCount
        // - 1, so in a single-column sidebar the only column counts as both first and last and
        // gets both edge paddings.
        columnCount = sidebarCalculator.getColumns();

        // bei Paddings und EdgeView: wir brauchen die query position von {0,0} bei L -> TOP, L -> BOTTOM usw...
        boolean firstColumnInQueryDirection = (HandleEntrySpec.getSide(handle) == HandleSide.Left && column == 0) || (HandleEntrySpec.getSide(handle) == HandleSide.Right && column == 0);
        boolean lastColumnInQueryDirection = (HandleEntrySpec.getSide(handle) == HandleSide.Right && column == columnCount - 1) || (HandleEntrySpec.getSide(handle) == HandleSide.Left && column == columnCount - 1);
        boolean firstRowInQueryDirection = (HandleEntrySpec.getSide(handle) == HandleSide.Top && column == 0) || (HandleEntrySpec.getSide(handle) == HandleSide.Bottom && column == 0);
        boolean lastRowInQueryDirection = (HandleEntrySpec.getSide(handle) == HandleSide.Bottom && column == columnCount - 1) || (HandleEntrySpec.getSide(handle) == HandleSide.Top && column == columnCount - 1);

        // REMARK: die required edge paddings dürfen nur auf die äußeren icons angerechnet werden!
        int requiredEdgePaddings = firstColumnInQueryDirection ? SidebarEntrySpec.handlePadding(sidebar, handle, coreApp) : 0;
        int requiredOppositeEdgePaddings = lastColumnInQueryDirection ? SidebarEntrySpec.oppositeHandlePadding(sidebar, handle, coreApp) : 0;
        int requiredTopEdgePaddings = firstRowInQueryDirection ? SidebarEntrySpec.topHandlePadding(sidebar, handle, coreApp) : 0;
        int requiredBottomEdgePaddings = lastRowInQueryDirection ? SidebarEntrySpec.bottomHandlePadding(sidebar, handle, coreApp) : 0;

        // die dimension paddings sind default paddings die immer draufgerechnet weden
        // die required paddings und die gehen additiv dazu
        int leftPadding = requiredHorizontalIconPadding + requiredEdgePaddings;
        // Example: horizontal icon padding 4 and handle padding 10 on column 0 give leftPadding
        // 14, while rightPadding stays 4 unless that column is also the last one.
        int rightPadding = requiredHorizontalIconPadding + requiredOppositeEdgePaddings;
        int topPadding = requiredVerticalIconPadding + requiredTopEdgePaddings;
        int bottomPadding = requiredVerticalIconPadding + requiredBottomEdgePaddings;

        this.iconViewSetup = IconViewSetup.fromDetails(
                requestedIconSize,
                spacing,
                leftPadding,
                rightPadding,
                topPadding,
                bottomPadding,
                compact,
                textColor,
                textSize,
                textLines,
                iconTransparencyAlpha,
                highlightColor
        );
    }

    @Override
    public void bindView(RecyclerView.ViewHolder holder, List payloads) {
        super.bindView(holder, payloads);
        ViewHolder plainHolder = (ViewHolder) holder;
        // Animated before the payload check so that an alpha-only rebind still moves the view to
        // the new alpha.
        plainHolder.itemView.animate().alpha(alpha);

        boolean selectionChanged = false;
        if (payloads != null && payloads.size() > 0) {
            if (payloads.contains(PAYLOAD_ALPHA)) {
                // Only a payload list holding nothing but the alpha flag ends here; alpha together
                // with a selection change still rebinds fully.
                if (payloads.size() == 1)
                    return;
            }
            // A selection payload is not handled here but forwarded to the IconView as
            // selectionChanged.
            if (payloads.contains(PAYLOAD_SELECTED))
                selectionChanged = true;
        }

        // column update
        column = holder.getAdapterPosition() % columnCount;
        // Rebuilt after the column is derived from the adapter position, for example position 7
        // with 3 columns gives column 1, because the edge paddings depend on that column.
        updateIconViewSetup();

        Spannable text = null;
        // Highlighting needs an entry and a non-empty filter; otherwise text stays null and the
        // IconView gets no styled label.
        if (item != null && filter != null && filter.length() > 0) {
            String openName = item.getName();
            if (SidebarEntrySpec.t9Enabled(sidebar))
                openName = T9Util.convertToT9(openName);
            // With T9 on, the name is converted before the case-insensitive search, but the spans
            // go on the unconverted name at the same index, so character positions must line up.
            // Example: name Mail and filter ai give index 1 and spans over characters 1 to 3.
            int index = openName.toLowerCase().indexOf(filter.toLowerCase());
            if (index >= 0) {
                text = new SpannableString(item.getName());
                Object bold = new StyleSpan(Typeface.BOLD);
                // The match is drawn bold and in the setup's icon tint.
                Object color = new ForegroundColorSpan(iconViewSetup.iconTint);
                ((SpannableString) text).setSpan(bold, index, index + filter.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ((SpannableString) text).setSpan(color, index, index + filter.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        plainHolder
                .getIconView()
                .bind(item, folderItems, iconViewSetup, text, selectionChanged);
    }

    @Override
    public void unbindView(RecyclerView.ViewHolder holder) {
        ViewHolder plainHolder = (ViewHolder) holder;
        // remove potential animations
        plainHolder.itemView.animate().cancel();
        // Restores full opacity so a recycled view does not keep the alpha of its previous item.
        plainHolder.itemView.setAlpha(1f);
        plainHolder.getIconView().reset();
        plainHolder.binding.e();
        super.unbindView(plainHolder);
    }

    @Override
    public void detachFromWindow(RecyclerView.ViewHolder holder) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // click effect entfernen
        RVClickEffectHelper2.onDetachedFromWindow(viewHolder);

        super.detachFromWindow(holder);
    }

    @Override
    public boolean failedToRecycle(RecyclerView.ViewHolder holder) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The superclass result is taken first and returned unchanged; the click-effect cleanup
        // runs either way.
        boolean failed = super.failedToRecycle(holder);
        // click effect entfernen
        RVClickEffectHelper2.onFailedToRecycle(viewHolder);
        return failed;
    }

    /* DRAGGING */

    @Override
    public boolean isDraggable() {
        // Every displayed entry reports itself draggable; no per-item condition applies.
        return true;
    }

    /**
     * Callbacks that ItemEvent calls; each returns a ClickEvent, and only ClickEvent.ItemStarted
     * makes the click-effect callbacks return true. getHandle decides which swipe axis is
     * dispatched.
     */
    public interface ItemEventListener {
        ClickEvent onItemClick(IFolderOrSidebarItem item, View view);

        ClickEvent onItemLongClick(IFolderOrSidebarItem item, View view);

        ClickEvent onItemClickAt(IFolderOrSidebarItem item, View view, int position);

        Handle getHandle();
    }

    /**
     * Holds the generated binding for the row layout; getIconView casts its icon view field to
     * IconView.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        protected final SidebarItemCustomViewBinding binding;

        public ViewHolder(View view) {
            super(view);
            this.binding = DataBindingUtil.a(view);
        }

        public IconView getIconView() {
            return (IconView) binding.iconView;
        }
    }

    /**
     * Event hook that wires gestures on DisplayedItem rows to an ItemEventListener through
     * RVClickEffectHelper2.
     */
    public static class ItemEvent extends CustomEventHook<IItem> {

        private final boolean enabled;
        private final ItemEventListener listener;

        public ItemEvent(ItemEventListener listener, boolean enabled) {
            this.listener = listener;
            this.enabled = enabled;
        }

        @Override
        public View onBind(RecyclerView.ViewHolder viewHolder) {
            // Only this class's ViewHolder gets the hook, on its whole row view; other holders get
            // null.
            if (viewHolder instanceof ViewHolder)
                return viewHolder.itemView;
            return null;
        }

        /**
         * Resolves the holder's position, mapping it through getRealPosition for an
         * EndlessFastItemAdapter, then calls the listener for the gesture: Click passes the
         * position to onItemClickAt, Swipe goes to onItemClick and LongPress to onItemLongClick. A
         * position of -1 yields ClickEvent.None without calling the listener.
         */
        public ClickEvent dispatchEvent(View v, FastAdapter<IItem> adapter, RecyclerView.ViewHolder holder, Type type) {
            int pos = FastAdapter.getHolderAdapterPosition(holder);
            if (adapter instanceof EndlessFastItemAdapter)
                pos = ((EndlessFastItemAdapter) adapter).getRealPosition(pos);
            if (pos != -1) {
                switch (type) {
                    case Click:
                        return listener.onItemClickAt(((DisplayedItem) adapter.getItem(pos)).item, v, pos);
                    case Swipe:
                        return listener.onItemClick(((DisplayedItem) adapter.getItem(pos)).item, v);
                    case LongPress:
                        return listener.onItemLongClick(((DisplayedItem) adapter.getItem(pos)).item, v);
                }
            }
            return ClickEvent.None;
        }

        @Override
        public void attachEvent(View v, RecyclerView.ViewHolder holder) {

            // Each callback returns true only when the dispatched listener call answers
            // ClickEvent.ItemStarted.
            RVClickEffectHelper2.attachClickListener(holder, v.getContext(), new RVClickEffectHelper2.IClickListener() {
                @Override
                public boolean onClick() {
                    return dispatchEvent(holder.itemView, getFastAdapter(holder), holder, Type.Click) == ClickEvent.ItemStarted;
                }

                @Override
                public boolean onLongClick() {
                    return dispatchEvent(holder.itemView, getFastAdapter(holder), holder, Type.LongPress) == ClickEvent.ItemStarted;
                }

                @Override
                public boolean onHorizontalSwipe() {
                    // A horizontal swipe is dispatched only when the listener's handle side is
                    // horizontal, and onVerticalSwipe is the mirror case, so each handle lets only
                    // one swipe axis reach the listener.
                    return HandleEntrySpec.getSide(listener.getHandle()).isHorizontal() && dispatchEvent(holder.itemView, getFastAdapter(holder), holder, Type.Swipe) == ClickEvent.ItemStarted;
                }

                @Override
                public boolean onVerticalSwipe() {
                    return !HandleEntrySpec.getSide(listener.getHandle()).isHorizontal() && dispatchEvent(holder.itemView, getFastAdapter(holder), holder, Type.Swipe) == ClickEvent.ItemStarted;
                }
            });
        }

        enum Type {
            Click, LongPress, Swipe
        }
    }
}

/*
 * Shows one sidebar entry as a draggable FastAdapter item, picks one of five layouts from a
 * folder's display type, and sends gestures to a listener. Binding recomputes metrics from the
 * Sidebar and Handle into the item's fields. It then works out the row's column and whether that
 * column lies at a sidebar edge, so edge padding can be added. After that it lays out and fills
 * the DisplayedItemViewHolder and bolds and colors the part of the name that matches the search
 * filter. The nested ViewHolder picks a DisplayedItemViewHolder factory by the runtime binding
 * class. ItemEvent maps positions through EndlessFastItemAdapter before calling the listener.
 */
package com.valdano.everywherelauncher.adapters.fastadapter.sidebar;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.View;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.classes.DisplayedItemViewHolder;
import com.valdano.everywherelauncher.classes.RVClickEffectHelper2;
import com.valdano.everywherelauncher.databinding.SidebarItemActionBinding;
import com.valdano.everywherelauncher.databinding.SidebarItemRoundedTileBinding;
import com.valdano.everywherelauncher.databinding.SidebarItemSimpleBinding;
import com.valdano.everywherelauncher.databinding.SidebarItemStackBinding;
import com.valdano.everywherelauncher.databinding.SidebarItemTileBinding;
import com.valdano.everywherelauncher.db.tables.Folder;
import com.valdano.everywherelauncher.db.tables.Handle;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.enums.ClickEvent;
import com.valdano.everywherelauncher.general.BaseDef;
import com.valdano.everywherelauncher.interfaces.ISidebarItem;
import com.valdano.everywherelauncher.test.EndlessFastItemAdapter;
import com.valdano.everywherelauncher.utils.T9Util;
import com.michaelflisar.swissarmy.utils.Tools;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.mikepenz.fastadapter.listeners.CustomEventHook;
import com.mikepenz.fastadapter_extensions.drag.IDraggable;

import java.util.List;

public class DisplayedSidebarItem extends AbstractItem<DisplayedSidebarItem, DisplayedSidebarItem.ViewHolder> implements IDraggable<DisplayedSidebarItem, DisplayedSidebarItem>
{
    // -----------
    // member
    // -----------

    protected int iconSize;
    /**
     * These values are written by bindMetrics on every bind and read right after by layoutItem and
     * the text setup; textSize is in pixels because it is applied with COMPLEX_UNIT_PX.
     */
    protected int positionX;
    protected int positionY;
    protected int maxLines;
    private int textSize;
    private int textColor;
    protected int highlightColor;
    protected int offset;

    /**
     * columns is the sidebar's column count and column this row's index among them; for example,
     * adapter position 7 with 3 columns gives column 1.
     */
    protected int columns;
    protected int column;

    // -----------
    // sidebarItem specific data
    // -----------

    private ISidebarItem sidebarItem;

    /**
     * Fallback image, used only when sidebarItem is null at bind time; it is placed in the first
     * icon view.
     */
    private Drawable drawable;

    /**
     * Target alpha the whole item view animates to on bind; this is separate from the sidebar's
     * percentage icon alpha.
     */
    private float alpha = 1;

    /**
     * Passed to bindSidebarItem as the badge flag.
     */
    private boolean showBadge = false;

    // -----------
    // displayed specific data
    // -----------

    private Handle handle;
    private Sidebar sidebar;
    /**
     * Search text to highlight in the name; null or empty turns highlighting off.
     */
    private String filter;
    /**
     * Set on every bind; only a flagged edge receives nonzero padding below.
     */
    protected boolean isLeftEdge;
    protected boolean isRightEdge;
    protected boolean isTopEdge;
    protected boolean isBottomEdge;
    /**
     * Padding from the sidebar for edge columns and 0 otherwise; it is added to the base positions
     * in layoutItem.
     */
    protected int leftPadding;
    protected int rightPadding;
    protected int topPadding;
    protected int bottomPadding;

    /**
     * Stores references only; the metric and padding fields stay 0 until the first bind.
     */
    public DisplayedSidebarItem(ISidebarItem sidebarItem, Handle handle, Sidebar sidebar, String filter)
    {
        this.sidebarItem = sidebarItem;
        this.handle = handle;
        this.sidebar = sidebar;
        this.filter = filter;
    }

    /**
     * Must run before layoutItem in bind. It reads text, icon, line, offset, position and
     * highlight settings from the sidebar, passing null wherever a folder argument is accepted. It
     * then derives the column and edge padding from the adapter position.
     */
    private void bindMetrics(ViewHolder viewHolder, Sidebar sidebar, Handle handle)
    {
        Context context = viewHolder.itemView.getContext();
        Point screen = Tools.a(context, false);
        int position = viewHolder.getAdapterPosition();

        // bind displayed item data
        this.textColor = sidebar.getTextColor();
        this.textSize = sidebar.getTextSize(MainApp.getContext(), null);
        this.iconSize = sidebar.getIconSize(MainApp.getContext(), screen, null);
        this.maxLines = sidebar.getMaxLines(MainApp.getContext());
        this.offset = sidebar.getOffset(MainApp.getContext());
        this.positionX = sidebar.getPositionX(handle, MainApp.getContext(), screen);
        this.positionY = sidebar.getPositionY(handle, MainApp.getContext(), screen, null);
        this.highlightColor = sidebar.getHighlightColor();

        // bind layout params
        columns = sidebar.getColumns(handle, context, screen);
        // The position modulo columns: with 4 columns, positions 0, 4 and 8 land in column 0, and
        // positions 3 and 7 land in column 3.
        column = position%columns;

        // For Left and Right handles, column 0 counts as the left edge and the last column as the
        // right edge. For Top and Bottom handles, the same two columns count as top and bottom
        // edges instead. With a single column, column 0 is both first and last, so both paddings
        // of that axis apply.
        isLeftEdge = (handle.getSide() == BaseDef.HandleSide.Left && column == 0) || (handle.getSide() == BaseDef.HandleSide.Right && column == 0);
        isRightEdge = (handle.getSide() == BaseDef.HandleSide.Right && column == columns - 1) || (handle.getSide() == BaseDef.HandleSide.Left && column == columns - 1);
        isTopEdge = (handle.getSide() == BaseDef.HandleSide.Top && column == 0) || (handle.getSide() == BaseDef.HandleSide.Bottom && column == 0);
        isBottomEdge = (handle.getSide() == BaseDef.HandleSide.Bottom && column == columns - 1) || (handle.getSide() == BaseDef.HandleSide.Top && column == columns - 1);

        // Each padding getter is called only for a flagged edge. For example, on a Left handle
        // with 3 columns, column 2 gets right padding, while left, top and bottom stay 0.
        leftPadding = isLeftEdge ? sidebar.getPaddingLeft(handle, context) : 0;
        rightPadding = isRightEdge ? sidebar.getPaddingRight(handle, context) : 0;
        topPadding = isTopEdge ? sidebar.getPaddingTop(handle, context) : 0;
        bottomPadding = isBottomEdge ? sidebar.getPaddingBottom(handle, context) : 0;
    }

    public ViewHolder createViewHolder(View parent)
    {
        return new ViewHolder(parent);
    }

    @Override
    public ViewHolder b(View view)
    {
        return createViewHolder(view);
    }

    /**
     * Returns this for chaining.
     */
    public DisplayedSidebarItem withDrawable(Drawable drawable)
    {
        this.drawable = drawable;
        return this;
    }

    public ISidebarItem getSidebarItem()
    {
        return sidebarItem;
    }

    /**
     * Takes effect on the next bind, when the view animates toward it.
     */
    public void setAlpha(float alpha)
    {
        this.alpha = alpha;
    }

    /**
     * A new item that is a Folder with another display type also changes what c() and d() return.
     */
    public void setSidebarItem(ISidebarItem sidebarItem)
    {
        this.sidebarItem = sidebarItem;
    }

    @Override
    public boolean b()
    {
        return true;
    }

    // ----------------------
    // Adapter Methods
    // ----------------------

    @Override
    public void a(DisplayedSidebarItem.ViewHolder holder)
    {
        // An alpha animation started by an earlier bind may still be running on this view. It is
        // cancelled and the alpha set back to 1, so the next item does not start from a faded
        // view.
        holder.itemView.animate().cancel();
        holder.itemView.setAlpha(1.f);

        holder.itemHolder.recycle();
        holder.binding.d();

        super.a(holder);
    }

    @Override
    public void a(DisplayedSidebarItem.ViewHolder holder, List<Object> payloads)
    {
        super.a(holder, payloads);

        // Starts an animation from the view's current alpha to this item's alpha.
        holder.itemView.animate().alpha(alpha);

        bindMetrics(holder, sidebar, handle);

        holder.itemHolder.reset();
        // Edge padding is added per side; for example, positionX 10 with leftPadding 8 gives 18 on
        // the left, while a non-edge right side keeps 10.
        holder.itemHolder.layoutItem(this.offset, this.iconSize, this.positionX + leftPadding, this.positionX + rightPadding, this.positionY + topPadding, this.positionY + bottomPadding);

        // A sidebar item takes priority over the drawable; when both are null, no icon content is
        // bound here.
        if (sidebarItem != null)
            holder.itemHolder.bindSidebarItem(sidebarItem, MainApp.getPrefs().iconPack(), true, showBadge, textColor);
        else if (drawable != null)
            holder.itemHolder.iconViews.get(0).setImageDrawable(drawable);

        // Converts the percentage to a fraction for the icons, for example 40 becomes 0.4f; this
        // local is separate from the alpha field used for the view animation above.
        float alpha = sidebar.getIconAlpha() / 100f;
        holder.itemHolder.setIconAlpha(alpha);

        // An empty string is set when there is no item, so a reused view does not keep an earlier
        // name.
        if (sidebarItem != null)
            holder.itemHolder.textView.setText(sidebarItem.getName());
        else
            holder.itemHolder.textView.setText("");

        // bind text / view data
        holder.itemHolder.textView.setTextColor(textColor);
        holder.itemHolder.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        holder.itemHolder.textView.setMaxLines(maxLines);

        // bind search highlight here
        if (sidebarItem != null && filter != null && filter.length() > 0)
        {
            String text = sidebarItem.getName();
            // With T9 search enabled, the filter is matched against the T9 form of the name. Both
            // sides are lowercased, so matching ignores case.
            if (sidebar.isT9SearchEnabled())
                text = T9Util.convertToT9(text);
            text = text.toLowerCase();
            // indexOf returns -1 when there is no match, and then no span is set. Example: name
            // "Camera" with filter "me" gives startPos 2 and endPos 4.
            int startPos = text.indexOf(filter.toLowerCase());
            int endPos = startPos + filter.length();

            if (startPos >= 0)
            {
                // The spans are applied to the original name at the offsets found in the converted
                // and lowercased text.
                Spannable spanText = new SpannableString(sidebarItem.getName());
                spanText.setSpan(new StyleSpan(Typeface.BOLD), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanText.setSpan(new ForegroundColorSpan(highlightColor), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.itemHolder.textView.setText(spanText);
            }
        }
    }

    @Override
    public final int c()
    {
        // Each folder display type has its own id; this switch must list the same cases as d()
        // below. A display type not listed throws, and every non-folder item uses the plain
        // sidebar item id.
        if (sidebarItem != null && sidebarItem instanceof Folder)
        {
            final Folder folder = (Folder) sidebarItem;
            switch (folder.getDisplayType())
            {
                case Folder:
                    return R.id.id_adapter_displayed_sidebar_item_folder;
                case Stack:
                    return R.id.id_adapter_displayed_sidebar_item_stack;
                case Tile:
                    return R.id.id_adapter_displayed_sidebar_item_tile;
                case RoundedTile:
                    return R.id.id_adapter_displayed_sidebar_item_rounded_tile;
                case Action:
                    return R.id.id_adapter_displayed_sidebar_item_action;
            }
            throw new RuntimeException("SupportType not handled exception");

        }
        return R.id.id_adapter_displayed_sidebar_item;
    }

    @Override
    public final int d()
    {
        // Chooses the layout for the same cases as c(); the Folder display type uses the simple
        // layout, the same one non-folder items use.
        if (sidebarItem != null && sidebarItem instanceof Folder)
        {
            final Folder folder = (Folder) sidebarItem;
            switch (folder.getDisplayType())
            {
                case Folder:
                    return R.layout.sidebar_item_simple;
                case Stack:
                    return R.layout.sidebar_item_stack;
                case Tile:
                    return R.layout.sidebar_item_tile;
                case RoundedTile:
                    return R.layout.sidebar_item_rounded_tile;
                case Action:
                    return R.layout.sidebar_item_action;
            }
            throw new RuntimeException("SupportType not handled exception");

        }
        return R.layout.sidebar_item_simple;
    }

    @Override
    public boolean b(ViewHolder holder)
    {
        // The superclass result is read first, then the click effect is cancelled; the result is
        // returned unchanged.
        final boolean canLongClick = super.b(holder);
        RVClickEffectHelper2.cancel(holder);
        return canLongClick;
    }

    @Override
    public void c(ViewHolder holder)
    {
        // Detaches the click effect helper before the superclass call; this undoes the attach in
        // ItemEvent.
        RVClickEffectHelper2.detach(holder);
        super.c(holder);
    }

    // ----------------------
    // ViewHolder
    // ----------------------

    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        protected DisplayedItemViewHolder itemHolder;
        /**
         * Typed as ViewDataBinding because the layout varies with the display type.
         */
        protected final ViewDataBinding binding;

        public ViewHolder(View view)
        {
            super(view);

            // The binding class follows the inflated layout, so each layout from d() maps to one
            // factory below; any other binding class throws.
            this.binding = DataBindingUtil.a(view);

            if (binding instanceof SidebarItemSimpleBinding)
                itemHolder = DisplayedItemViewHolder.createSidebarSimple((SidebarItemSimpleBinding) binding);
            else if (binding instanceof SidebarItemStackBinding)
                itemHolder = DisplayedItemViewHolder.createSidebarStack((SidebarItemStackBinding) binding);
            else if (binding instanceof SidebarItemTileBinding)
                itemHolder = DisplayedItemViewHolder.createSidebarTile((SidebarItemTileBinding) binding);
            else if (binding instanceof SidebarItemRoundedTileBinding)
                itemHolder = DisplayedItemViewHolder.createSidebarRoundedTile((SidebarItemRoundedTileBinding) binding);
            else if (binding instanceof SidebarItemActionBinding)
                itemHolder = DisplayedItemViewHolder.createSidebarAction((SidebarItemActionBinding) binding);
            else
                throw new RuntimeException("SupportType not handled");
        }

    }

    // ----------------------
    // ClickListener / Events / Interfaces to handle click events
    // ----------------------

    public interface ItemEventListener
    {
        /**
         * Each callback returns a ClickEvent; only ClickEvent.ItemStarted makes the
         * RVClickEffectHelper2 callback in ItemEvent return true.
         */
        ClickEvent onItemClick(ISidebarItem item, View v, ViewHolder adapter, int position);

        ClickEvent onItemLongPress(ISidebarItem item, View v, ViewHolder adapter, int position);

        ClickEvent onItemSwipe(ISidebarItem item, View v, ViewHolder adapter, int position);

        /**
         * Queried on every swipe to choose the active swipe axis.
         */
        Handle getHandle();
    }

    public static class ItemEvent extends CustomEventHook<IItem>
    {
        enum Type
        {
            Click,
            LongPress,
            Swipe
        }

        private final ItemEventListener listener;

        public ItemEvent(ItemEventListener listener)
        {
            this.listener = listener;
        }

        @Override
        public View a(RecyclerView.ViewHolder viewHolder)
        {
            // Only holders of this file's ViewHolder type get the item view; any other holder
            // yields null.
            if (viewHolder instanceof ViewHolder)
                return viewHolder.itemView;
            return null;
        }

        /**
         * When the adapter is an EndlessFastItemAdapter, the holder's position is first mapped
         * with getRealPosition. The mapped value is then checked against NO_POSITION, used for
         * adapter.e and passed to the listener. Without a valid position it returns
         * ClickEvent.None.
         */
        public ClickEvent a(View v, FastAdapter<IItem> adapter, RecyclerView.ViewHolder holder, Type type)
        {
            int position = adapter.a(holder);
            if (adapter instanceof EndlessFastItemAdapter)
                position = ((EndlessFastItemAdapter)adapter).getRealPosition(position);
            if (position != RecyclerView.NO_POSITION)
            {
                switch (type)
                {
                    case Click:
                        return listener.onItemClick(((DisplayedSidebarItem) adapter.e(position)).getSidebarItem(), v, (ViewHolder) holder, position);
                    case LongPress:
                        return listener.onItemLongPress(((DisplayedSidebarItem) adapter.e(position)).getSidebarItem(), v, (ViewHolder) holder, position);
                    case Swipe:
                        return listener.onItemSwipe(((DisplayedSidebarItem) adapter.e(position)).getSidebarItem(), v, (ViewHolder) holder, position);
                }
            }
            return ClickEvent.None;
        }

        @Override
        public void a(View v, final RecyclerView.ViewHolder holder)
        {
            // Each callback resolves the position again when the gesture happens, so a moved row
            // reports its current position.
            RVClickEffectHelper2.attach(holder, v.getContext(), new RVClickEffectHelper2.IClickListener()
            {
                @Override
                public boolean onClick()
                {
                    final boolean result = a(holder.itemView, c(holder), holder, Type.Click) == ClickEvent.ItemStarted;
                    return result;
                }

                @Override
                public boolean onLongClick()
                {
                    final boolean result = a(holder.itemView, c(holder), holder, Type.LongPress) == ClickEvent.ItemStarted;
                    return result;
                }

                @Override
                public boolean onSwipeX()
                {
                    // Horizontal swipes are forwarded only when the handle side allows X dragging,
                    // and vertical ones only when it does not; when the flag is false, the
                    // listener is not called.
                    final boolean canDragX = listener.getHandle().getSide().canDragX();

                    final boolean result = canDragX  && a(holder.itemView, c(holder), holder, Type.Swipe) == ClickEvent.ItemStarted;
                    return result;
                }

                @Override
                public boolean onSwipeY()
                {
                    final boolean canDragY = !listener.getHandle().getSide().canDragX();

                    final boolean result = canDragY  && a(holder.itemView, c(holder), holder, Type.Swipe) == ClickEvent.ItemStarted;
                    return result;
                }
            });
        }
    }
}

/*
 * Shows one folder entry as a FastAdapter list item in the simple sidebar layout and sends touches
 * on it to a listener. On each bind the item recomputes icon size, text size, text color, line
 * limit, offset and position values from the Folder, Sidebar and Handle it was built with. It
 * stores them in its int fields and then passes them to the DisplayedItemViewHolder before binding
 * the folder item's icon and name. The nested ViewHolder wraps the data binding in a
 * DisplayedItemViewHolder. The nested ItemEvent attaches RVClickEffectHelper2 to each holder and
 * turns click, long press and swipe callbacks into ItemEventListener calls; a gesture counts as
 * handled only when the listener answers ClickEvent.ItemStarted.
 */
package com.valdano.everywherelauncher.adapters.fastadapter.sidebar;

import android.databinding.DataBindingUtil;
import android.graphics.Point;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.classes.DisplayedItemViewHolder;
import com.valdano.everywherelauncher.classes.RVClickEffectHelper2;
import com.valdano.everywherelauncher.databinding.SidebarItemSimpleBinding;
import com.valdano.everywherelauncher.db.tables.Folder;
import com.valdano.everywherelauncher.db.tables.Handle;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.enums.ClickEvent;
import com.valdano.everywherelauncher.interfaces.IFolderItem;
import com.michaelflisar.swissarmy.utils.Tools;
import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.items.AbstractItem;
import com.mikepenz.fastadapter.listeners.CustomEventHook;

import java.util.List;

public class DisplayedFolderItem extends AbstractItem<DisplayedFolderItem, DisplayedFolderItem.ViewHolder>
{
    // -----------
    // member
    // -----------

    protected int iconSize;
    /**
     * These layout values are written by bindDimensions on every bind and read right after by
     * layoutItem, so they are 0 until the first bind; textSize is in pixels because it is applied
     * with COMPLEX_UNIT_PX.
     */
    protected int positionX;
    protected int positionY;
    protected int maxLines;
    protected int textSize;
    protected int textColor;
    protected int offset;

    // -----------
    // sidebarItem specific data
    // -----------

    private IFolderItem folderItem;

    // -----------
    // displayed specific data
    // -----------

    private Handle handle;
    /**
     * Folder and Sidebar, together with the handle, supply every display setting; bindDimensions
     * reads them again on each bind rather than once at construction.
     */
    private Sidebar sidebar;
    private Folder folder;

    /**
     * Only stores the references; no layout value is computed here.
     */
    public DisplayedFolderItem(IFolderItem folderItem, Handle handle, Sidebar sidebar, Folder folder)
    {
        this.folderItem = folderItem;
        this.handle = handle;
        this.sidebar = sidebar;
        this.folder = folder;
    }

    /**
     * Must run before layoutItem in the bind method, which reads the fields written here. Icon
     * size, text size and Y position come from folder-aware getters that also take the sidebar;
     * max lines, offset, X position and text color come from the sidebar alone. The Point from the
     * item view's context is passed as the screen argument to the getters that need it.
     */
    private void bindDimensions(DisplayedFolderItem.ViewHolder viewHolder, Folder folder, Sidebar sidebar, Handle handle)
    {
        Point screen = Tools.a(viewHolder.itemView.getContext(), false);
        int position = viewHolder.getAdapterPosition();

        iconSize = folder.getIconSize(sidebar, MainApp.getContext(), screen);
        maxLines = sidebar.getMaxLines(MainApp.getContext());
        offset = sidebar.getOffset(MainApp.getContext());

        positionX = sidebar.getPositionX(handle, MainApp.getContext(), screen);
        positionY = sidebar.getPositionY(handle, MainApp.getContext(), screen, folder);
        textColor = sidebar.getTextColor();
        textSize = folder.getTextSize(sidebar, MainApp.getContext());
    }

    /**
     * Called from b(View) below; wraps the given view in the nested ViewHolder, whose constructor
     * sets up the binding and item holder.
     */
    public DisplayedFolderItem.ViewHolder createViewHolder(View parent)
    {
        return new DisplayedFolderItem.ViewHolder(parent);
    }

    @Override
    public DisplayedFolderItem.ViewHolder b(View view)
    {
        return createViewHolder(view);
    }

    /**
     * ItemEvent uses this to give the listener the folder item behind a touched row.
     */
    public IFolderItem getFolderItem()
    {
        return folderItem;
    }


    // ----------------------
    // Adapter Methods
    // ----------------------

    @Override
    public void a(DisplayedFolderItem.ViewHolder holder)
    {
        // The item holder's recycle and the binding's d() run before the superclass call, so this
        // class's cleanup happens first.
        holder.itemHolder.recycle();
        holder.binding.d();

        super.a(holder);
    }

    @Override
    public final void a(final ViewHolder holder, List<Object> payloads)
    {
        super.a(holder, payloads);

        // Metrics are recomputed on every bind so that layoutItem below sees values for this
        // holder's context and screen.
        bindDimensions(holder, folder, sidebar, handle);

        // reset runs before layout and content binding, so each bind starts from the holder's
        // reset state rather than from what an earlier item left on a reused view.
        holder.itemHolder.reset();
        // positionX is passed for both horizontal arguments and positionY for both vertical ones,
        // so no per-edge padding is added here, unlike DisplayedSidebarItem.
        holder.itemHolder.layoutItem(this.offset, this.iconSize, this.positionX, this.positionX, this.positionY, this.positionY);
        // Uses the icon pack from the app preferences; DisplayedSidebarItem passes true where this
        // passes false.
        holder.itemHolder.bindFolderItem(folderItem, MainApp.getPrefs().iconPack(), false);

        // The sidebar stores icon alpha as a percentage; for example 75 becomes 0.75f, and
        // dividing by a float keeps the fraction that integer division would drop.
        float alpha = sidebar.getIconAlpha() / 100f;
        holder.itemHolder.setIconAlpha(alpha);

        holder.itemHolder.textView.setText(folderItem.getName());
        holder.itemHolder.textView.setTextColor(textColor);
        holder.itemHolder.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        holder.itemHolder.textView.setMaxLines(maxLines);
    }

    /**
     * Returns this item kind's resource id; d() below returns the layout, always the simple
     * sidebar item layout.
     */
    @Override
    public final int c()
    {
        return R.id.id_adapter_displayed_folder_item;
    }

    @Override
    public final int d()
    {
        return R.layout.sidebar_item_simple;
    }


    @Override
    public boolean b(ViewHolder holder)
    {
        // The superclass result is read first, then the click effect on the holder is cancelled;
        // the result is returned unchanged.
        final boolean canLongClick = super.b(holder);
        RVClickEffectHelper2.cancel(holder);
        return canLongClick;
    }

    @Override
    public void c(ViewHolder holder)
    {
        // Detaches the click effect helper before the superclass call; this undoes the attach done
        // in ItemEvent.
        RVClickEffectHelper2.detach(holder);
        super.c(holder);
    }


    // ----------------------
    // ViewHolder
    // ----------------------

    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        protected DisplayedItemViewHolder itemHolder;
        private final SidebarItemSimpleBinding binding;

        public ViewHolder(View view)
        {
            super(view);

            // The binding is created before the item holder because the DisplayedItemViewHolder
            // factory takes it as input.
            this.binding = DataBindingUtil.a(view);
            itemHolder = DisplayedItemViewHolder.createSidebarSimple(binding);
        }
    }



    // ----------------------
    // ClickListener / Events / Interfaces to handle click events
    // ----------------------

    public interface ItemEventListener
    {
        /**
         * Each callback returns a ClickEvent; only ClickEvent.ItemStarted makes the matching
         * RVClickEffectHelper2 callback in ItemEvent return true.
         */
        ClickEvent onItemClick(IFolderItem item, View v, ViewHolder adapter, int position);

        ClickEvent onItemLongPress(IFolderItem item, View v, ViewHolder adapter, int position);

        ClickEvent onItemSwipe(IFolderItem item, View v, ViewHolder adapter, int position);

        /**
         * Queried on every swipe to decide whether horizontal or vertical swipes are forwarded.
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
         * Reads the holder's adapter position at gesture time. Unless it is
         * RecyclerView.NO_POSITION, it casts the object adapter.e returns for that position to
         * DisplayedFolderItem and calls the listener method matching type. Otherwise it returns
         * ClickEvent.None.
         */
        public ClickEvent a(View v, FastAdapter<IItem> adapter, RecyclerView.ViewHolder holder, Type type)
        {
            int position = adapter.a(holder);
            if (position != RecyclerView.NO_POSITION)
            {
                switch (type)
                {
                    case Click:
                        return listener.onItemClick(((DisplayedFolderItem) adapter.e(position)).getFolderItem(), v, (ViewHolder) holder, position);
                    case LongPress:
                        return listener.onItemLongPress(((DisplayedFolderItem) adapter.e(position)).getFolderItem(), v, (ViewHolder) holder, position);
                    case Swipe:
                        return listener.onItemSwipe(((DisplayedFolderItem) adapter.e(position)).getFolderItem(), v, (ViewHolder) holder, position);
                }
            }
            return ClickEvent.None;
        }

        @Override
        public void a(View v, final RecyclerView.ViewHolder holder)
        {
            // Each callback resolves the position again when the gesture happens instead of
            // capturing it now, so a moved row reports its current position.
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
                    // and vertical ones only when it does not, so one axis is active per side.
                    // When the flag is false, && short-circuits and the listener is not called.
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

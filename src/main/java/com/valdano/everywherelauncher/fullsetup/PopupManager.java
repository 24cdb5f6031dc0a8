/*
 * Shows a preview of one sidebar inside the full setup screen, lets items be dragged from the
 * setup lists into it, and hides it again. showSidebar looks up the sidebar for a handle id and
 * trigger, builds a SidebarView (or an unused-trigger message view), sizes the container and
 * overlay to the handle's side, and slides them in once the new view is laid out; hideSidebar
 * slides them back and clears the pending id and trigger. List items start a drag through
 * startItemDrag, which stores their position and support type in the ClipData. The sidebar's drag
 * listener shows a placeholder at the hovered slot and, on drop, adds the item in a way that
 * depends on the current page. Reordering inside a normal sidebar is written to the database in
 * one transaction, and release() drops the activity and binding references.
 */
package com.valdano.everywherelauncher.fullsetup;

import android.appwidget.AppWidgetProviderInfo;
import android.content.ClipData;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.adapters.fastadapter.AddAppOrContactItem2;
import com.valdano.everywherelauncher.adapters.fastadapter.sidebar.DisplayedSidebarItem;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.classes.CustomDragShadowBuilder;
import com.valdano.everywherelauncher.classes.EmptyPageItem;
import com.valdano.everywherelauncher.classes.PhoneAppItem;
import com.valdano.everywherelauncher.databinding.ActivityFullSetupBinding;
import com.valdano.everywherelauncher.db.DBManager;
import com.valdano.everywherelauncher.db.tables.App;
import com.valdano.everywherelauncher.db.tables.CustomItem;
import com.valdano.everywherelauncher.db.tables.Folder;
import com.valdano.everywherelauncher.db.tables.Shortcut;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.db.tables.Widget;
import com.valdano.everywherelauncher.enums.CustomItemType;
import com.valdano.everywherelauncher.enums.HandleTrigger;
import com.valdano.everywherelauncher.enums.SidebarType;
import com.valdano.everywherelauncher.fragments.dialogs.DialogSidebarItem;
import com.valdano.everywherelauncher.general.BaseDef;
import com.valdano.everywherelauncher.interfaces.ISidebarItem;
import com.valdano.everywherelauncher.managers.SetupManager;
import com.valdano.everywherelauncher.utils.ShortcutUtil;
import com.valdano.everywherelauncher.utils.SnackbarUtil;
import com.valdano.everywherelauncher.utils.ViewUtil;
import com.valdano.everywherelauncher.utils.WidgetUtil;
import com.valdano.everywherelauncher.views.SidebarView;
import com.michaelflisar.lumberjack.L;
import com.michaelflisar.swissarmy.utils.SearchUtil;
import com.michaelflisar.swissarmy.utils.Tools;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter.listeners.OnLongClickListener;
import com.mikepenz.fastadapter_extensions.drag.ItemTouchCallback;
import com.mikepenz.fastadapter_extensions.drag.SimpleDragCallback;
import com.mikepenz.fastadapter_extensions.utilities.DragDropUtil;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.utils.IconicsMenuInflaterUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class PopupManager
{
    /**
     * Both references are set to null by release(); only hideSidebar checks binding for null (it
     * then returns false), while the other methods use both directly.
     */
    private FullSetupActivity activity;
    private ActivityFullSetupBinding binding;

    /**
     * Passed to every ViewUtil.animate call in this class, so the overlay resize and the sidebar
     * slide get the same duration.
     */
    final private int animationDuration = 500;

    /**
     * pendingTrigger and pendingSidebarId identify the handle and trigger of the sidebar being
     * shown. showSidebar sets them before its lookup, even on the path that then returns false,
     * and hideSidebar sets them back to null at its end. matchesCurrentSidebar dereferences both,
     * so it may only run while they are non-null.
     */
    private HandleTrigger pendingTrigger;
    private Long pendingSidebarId;

    public PopupManager(FullSetupActivity activity, ActivityFullSetupBinding binding)
    {
        this.activity = activity;
        this.binding = binding;
    }

    /**
     * Turns a drag action constant into a readable name for logDragEvent; an action outside the
     * six handled ones gives a text such as "UNKNOWN(99)".
     */
    private String dragActionName(DragEvent event)
    {
        switch (event.getAction())
        {
            case DragEvent.ACTION_DRAG_STARTED:
                return "ACTION_DRAG_STARTED";
            case DragEvent.ACTION_DRAG_ENTERED:
                return "ACTION_DRAG_ENTERED";
            case DragEvent.ACTION_DRAG_LOCATION:
                return "ACTION_DRAG_LOCATION";
            case DragEvent.ACTION_DRAG_EXITED:
                return "ACTION_DRAG_EXITED";
            case DragEvent.ACTION_DROP:
                return "ACTION_DROP";
            case DragEvent.ACTION_DRAG_ENDED:
                return "ACTION_DRAG_ENDED";
            default:
                return "UNKNOWN(" + event.getAction() + ")";
        }
    }

    // ----------------
    // Animators
    // ----------------

    static final void showView(View v)
    {
        ViewUtil.setVisibility(View.VISIBLE, v);
    }

    /**
     * Makes the dragged source view visible again after startItemDrag hid it. With post true the
     * change is queued on the view's message queue and not applied at once; onItemDrag applies it
     * directly on ACTION_DROP and queues it on ACTION_DRAG_ENDED.
     */
    private void showDraggedView(final View v, boolean post)
    {
        if (post)
            v.post(() -> showView(v));
        else
            ViewUtil.setVisibility(View.VISIBLE, v);
    }

    /**
     * When show is true, the side offset goes into the "from" pair and the "to" pair is zero.
     * Otherwise the offset is the "to" pair and the "from" pair is zero. Example: Bottom handle,
     * height 800 gives vertical values 800 and 0. A null height or width falls back to the
     * container's current size, which is what hideSidebar() passes.
     */
    private void animateSidebarPosition(Sidebar sidebar, Integer height, Integer width, boolean show, Runnable onFinished)
    {
        if (height == null)
            height = binding.sidebarContainer.getHeight();
        if (width == null)
            width = binding.sidebarContainer.getWidth();
        // A null sidebar, which is the unused-trigger view, counts as special and uses the Top
        // side. Special sidebars always slide vertically, whatever their side: a special sidebar
        // with a Left handle is not Bottom, so it takes the default branch and gets -height.
        boolean special = sidebar == null ? true : sidebar.getType().isSpecial();
        final BaseDef.HandleSide handledeSide = sidebar == null ? BaseDef.HandleSide.Top : sidebar.getHandle().getSide();
        int horizontalFrom = 0;
        int verticalFrom = 0;
        int horizontalTo = 0;
        int verticalTo = 0;
        // offset towards the handle's side
        if (special || !handledeSide.isLeftOrRight())
        {
            // top or bottom: move vertically
            switch (handledeSide) {
                case Bottom:
                    verticalFrom = height;
                    break;
                case Top:
                default:
                    verticalFrom = -height;
                    break;
            }

        } else
        {
            // left or right: move horizontally
            switch (handledeSide) {
                case Left:
                    horizontalFrom = -width;
                    break;
                case Right:
                default:
                    horizontalFrom = width;
                    break;
            }
        }
        // For hiding, the side offset moves to the "to" pair. Example: a normal sidebar with a
        // Left handle and width 300 slides in from -300 to 0 and slides out from 0 to -300.
        if (!show)
        {
            horizontalTo = horizontalFrom;
            verticalTo = verticalFrom;
            verticalFrom = 0;
            horizontalFrom = 0;
        }
        ViewUtil.cancelAnimation(binding.sidebarContainer);
        ViewUtil.animate(binding.sidebarContainer, onFinished, animationDuration, null, null, null, null, horizontalFrom, verticalFrom, horizontalTo, verticalTo, null);
    }

    // ----------------
    // DragListener
    // ----------------

    private void logDragEvent(final String prefix, DragEvent event, String dropDirection)
    {
        // Android delivers STARTED and ENDED to every view that has a drag listener, so these two
        // actions are skipped to keep the log limited to events at the logging view.
        if (event.getAction() == DragEvent.ACTION_DRAG_STARTED || event.getAction() == DragEvent.ACTION_DRAG_ENDED)
            return;
        dropDirection = dropDirection == null ? "" : dropDirection;
        L.b("Drag [%s] %s: %s", prefix, dragActionName(event), dropDirection);
    }

    /**
     * Long-click handler for the setup list items. The clip holds the item's position as text item
     * 0 and the support type as text item 1, and the sidebar listener's drop branch parses them in
     * the same order. The source view is passed as local state and made invisible; the DROP and
     * DRAG_ENDED handlers make it visible again. Returning true consumes the long click.
     */
    static final boolean startItemDrag(int supportType, final View v, IAdapter iAdapter, AddAppOrContactItem2 item, int position)
    {
        // Start the drag
        // clip data: position first, support type second
        ClipData.Item clipItem1 = new ClipData.Item(String.valueOf(position));
        ClipData.Item clipItem2 = new ClipData.Item(String.valueOf(supportType));
        ClipData dragData = ClipData.newPlainText("AddAppOrContactItem2", clipItem1.getText());
        dragData.addItem(clipItem2);
        View.DragShadowBuilder shadowBuilder = new CustomDragShadowBuilder(v);
        shadowBuilder.getView().setBackground(null);
        // startDragAndDrop is used from API 24 (N) on, and the older startDrag below that, with
        // the same arguments.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            v.startDragAndDrop(dragData, shadowBuilder, v, 0);
        else
            v.startDrag(dragData, shadowBuilder, v, 0); // the view is passed as local state
        ViewUtil.changeVisibility(View.INVISIBLE, false, v);
        return true;
    }

    /**
     * The sidebar's handle id must be non-null and equal to pendingSidebarId, and its trigger id
     * must equal the trigger's id. Because equals is called on the sidebar's own handle id, a null
     * pendingSidebarId simply matches nothing here.
     */
    static final boolean isMatchingSidebar(Long pendingSidebarId, HandleTrigger pendingHandleTrigger, Sidebar s)
    {
        return s.getHandleId() != null && s.getHandleId().equals(pendingSidebarId) && s.getTriggerId() == pendingHandleTrigger.getId();
    }

    /**
     * Creates one listener per shown sidebar; showSidebar attaches it to that sidebar's
     * RecyclerView. Its fields keep their state across all the events of one drag.
     */
    public View.OnDragListener createSidebarDragListener(final SidebarView sidebarView, final Sidebar sidebar)
    {
        return new View.OnDragListener() {

            // lastPosition is the adapter position where a placeholder was last put, or -1 when
            // there is none; every exit, drop and end resets it to -1.
            int lastPosition = -1;
            int themeColor = Tools.a(activity, R.attr.setupViewColorHighlight);
            // arrowDropItem and folderItem are placeholders that wrap no item and carry icons
            // tinted with the theme's highlight colour. The arrow marks an empty slot (and every
            // slot of a normal sidebar), and the folder marks an occupied slot of a special
            // sidebar.
            DisplayedSidebarItem arrowDropItem = new DisplayedSidebarItem(null, sidebar.getHandle(), sidebar, null).withIcon(new IconicsDrawable(sidebarView.getContext()).a(GoogleMaterial.Icon.gmd_arrow_drop_down).a(themeColor).i(96).f(24));
            DisplayedSidebarItem folderItem = new DisplayedSidebarItem(null, sidebar.getHandle(), sidebar, null).withIcon(new IconicsDrawable(sidebarView.getContext()).a(GoogleMaterial.Icon.gmd_folder).a(themeColor).i(96).f(24));
            HashMap<Integer, Integer> lastPositionSelected = new HashMap<>();
            // In special sidebars this holds the real item read at the hovered position before the
            // placeholder took its place, so replaceOldItem can put it back.
            DisplayedSidebarItem removedItem = null;
            boolean special = sidebar.getType().isSpecial();

            // Undoes the placeholder at lastPosition and, when an item was taken out for it, puts
            // removedItem back at the same index, as its log lines state. removedItem is always
            // cleared here, but lastPosition is left to the caller.
            private void replaceOldItem(String prefix, FastItemAdapter adapter)
            {
                if (lastPosition != -1)
                {
                    L.b("DD - [%s] - Removed OLD at %d", prefix, lastPosition);
                    adapter.n(lastPosition);
                    if (removedItem != null)
                    {
                        adapter.a(lastPosition, removedItem);
                        L.b("DD - [%s] - Readded OLD at %d", prefix, lastPosition);
                    }
                }
                removedItem = null;
            }

            @Override
            public boolean onDrag(View view, DragEvent event)
            {
                logDragEvent("SIDEBAR", event, null);
                RecyclerView rv = sidebarView.getRecyclerView();
                FastItemAdapter adapter = sidebarView.getAdapter();
                switch (event.getAction())
                {
                    case DragEvent.ACTION_DRAG_STARTED:
                        break;
                    case DragEvent.ACTION_DRAG_ENTERED:
                    case DragEvent.ACTION_DRAG_LOCATION:
                        // findChildViewUnder returns null when the pointer is not over a child,
                        // and getChildAdapterPosition then gives -1 (NO_POSITION), so -1 means "no
                        // slot".
                        View child = rv.findChildViewUnder(event.getX(), event.getY());
                        int newPos = rv.getChildAdapterPosition(child);
                        // Special sidebars swap the slot under the pointer itself for a
                        // placeholder, after restoring the slot used before. Example: moving from
                        // slot 2 to slot 5 puts the saved item back at 2, saves the item at 5 into
                        // removedItem and puts the arrow or folder placeholder at 5.
                        if (special)
                        {
                            if (newPos != lastPosition)
                            {
                                replaceOldItem("DRAG ENTER | LOC", adapter);
                                if (newPos != -1)
                                {
                                    DisplayedSidebarItem item = (DisplayedSidebarItem) adapter.m(newPos);
                                    // A null item or an EmptyPageItem counts as a free slot and
                                    // gets the arrow; any real item gets the folder icon.
                                    if (item.getItem() == null || item.getItem() instanceof EmptyPageItem)
                                    {
                                        removedItem = item;
                                        adapter.n(newPos);
                                        adapter.a(newPos, arrowDropItem);
                                        L.b("DD - DRAG ENTER | LOC - Removed and added NEW at %d", newPos);
                                    } else
                                    {
                                        removedItem = item;
                                        adapter.n(newPos);
                                        adapter.a(newPos, folderItem);
                                        L.b("DD - DRAG ENTER | LOC - Removed and added NEW2 at %d", newPos);
                                    }
                                }
                                lastPosition = newPos;
                            }
                        } else
                        {
                            // only use item which actually exist in the list
                            if (newPos != lastPosition)
                            {
                                if (lastPosition != -1)
                                {
                                    if (newPos == -1)
                                        adapter.n(lastPosition);
                                    else
                                        Collections.swap(adapter.q(), lastPosition, newPos);
                                } else
                                {
                                    if (newPos != -1)
                                        adapter.a(newPos, arrowDropItem);
                                }
                                lastPosition = newPos;
                            }
                        }
                        adapter.m();
                        break;
                    // Leaving the sidebar undoes the placeholder and resets lastPosition, so
                    // entering again starts from the real list.
                    case DragEvent.ACTION_DRAG_EXITED:
                        if (lastPosition != -1)
                        {
                            replaceOldItem("DRAG EXIT", adapter);
                            adapter.m();
                            lastPosition = -1;
                        }
                        break;
                    case DragEvent.ACTION_DROP:
                        // The placeholder is undone first, so lastPosition now addresses real
                        // content. A lastPosition at or past the item count gives a null item.
                        replaceOldItem("DROP", adapter);
                        if (lastPosition != -1)
                        {
                            DisplayedSidebarItem item = lastPosition >= adapter.getItemCount() ? null : (DisplayedSidebarItem) adapter.m(lastPosition);
                            boolean canAdd = true;
                            // Special sidebars accept a drop only onto an EmptyPageItem slot; a
                            // drop onto a slot that showed the folder icon adds nothing. Normal
                            // sidebars accept any slot.
                            if (special && (item == null || !(item.getItem() instanceof EmptyPageItem)))
                                canAdd = false;
                            if (canAdd)
                            {
                                // Reads position and support type in the order startItemDrag wrote
                                // them; the support type selects the list adapter and the position
                                // picks the dragged item in it.
                                ClipData.Item clipItem = event.getClipData().getItemAt(0);
                                final int position = Integer.parseInt(clipItem.getText().toString());
                                clipItem = event.getClipData().getItemAt(1);
                                final int supportType = Integer.parseInt(clipItem.getText().toString());
                                AddAppOrContactItem2 addItem = (AddAppOrContactItem2) activity.getAdapter2(supportType).e(position);
                                // Both position and sort position of the new entry are the drop
                                // slot.
                                SetupManager.PosData posData = SetupManager.PosData.create(lastPosition, lastPosition);
                                FullSetupActivity.VPPages pages = (FullSetupActivity.VPPages) activity.getCurrentPage().getValue();
                                // The current page decides how the item is added. Apps, contacts
                                // and others go through SetupManager.addItem and straight into the
                                // shown sidebar; shortcuts and widgets are handed to ShortcutUtil
                                // and WidgetUtil with the sidebar id and positions and are not
                                // added to the view here. Any other page throws.
                                switch (pages)
                                {
                                    case Apps:
                                    case Contacts:
                                    case Others:
                                        SetupManager.UpdatedData data = SetupManager.addItem(sidebar, addItem.getItem(), posData);
                                        addSidebarItem(data, sidebarView, lastPosition, false);
                                        break;
                                    case Shortcuts:
                                        PhoneAppItem shortcut = (PhoneAppItem) addItem.getItem();
                                        Long sidebarId = sidebar.getId();
                                        ShortcutUtil.createShortcut(activity, true, sidebarId, posData.position, posData.sortPosition, null, shortcut.getPackageName(), shortcut.getActivityName());
                                        break;
                                    case Widgets:
                                        Widget widget = (Widget) addItem.getItem();
                                        sidebarId = sidebar.getId();
                                        WidgetUtil.addWidget((AppWidgetProviderInfo) addItem.getData(), activity, sidebarId, posData.position, posData.sortPosition, null);
                                        break;
                                    default:
                                        throw new RuntimeException("SupportType not handled!");
                                }
                            }
                            adapter.m();
                            lastPosition = -1;
                        }
                        // The local state is the source view from startItemDrag; it is shown again
                        // at once, whether or not the drop added anything.
                        View v = (View) event.getLocalState();
                        showDraggedView(v, false);
                        break;
                    // Undoes a placeholder still in place when the drag ends without an exit or
                    // drop having reset lastPosition.
                    case DragEvent.ACTION_DRAG_ENDED:
                        if (lastPosition != -1)
                        {
                            replaceOldItem("DRAG ENDED", adapter);
                            adapter.m();
                            lastPosition = -1;
                        }
                        break;
                }
                // Returning true for every action, including ACTION_DRAG_STARTED, keeps Android
                // sending this listener the later events of the drag.
                return true;
            }
        };
    }

    /**
     * Root-level listener that only makes the dragged source view visible again, through
     * onItemDrag.
     */
    public View.OnDragListener createRootDragListener()
    {
        return (v, event) -> onItemDrag(v, event);
    }

    /**
     * One listener per list; its supportType is written into each drag's clip and later passed to
     * activity.getAdapter2 to find the dragged item.
     */
    public OnLongClickListener<AddAppOrContactItem2> createLongClickListener(int supportType)
    {
        return (v, adapter, item, position) -> PopupManager.startItemDrag(supportType, v, adapter, item, position);
    }

    /**
     * Breaks the references to the activity and binding; afterwards hideSidebar returns false at
     * once, and no other method here checks for this.
     */
    public void release()
    {
        activity = null;
        binding = null;
    }

    /**
     * Runs after the new view's layout: resizes the overlay to the area the sidebar leaves free,
     * with the given margin, and slides the sidebar in from its handle side.
     */
    final void showSidebarAnimated(int overlayWidth, int overlayHeight, int margin, Sidebar sidebar, int height, final int width)
    {
        ViewUtil.animate(binding.overlay, null, animationDuration, overlayWidth, overlayHeight, null, null, null, null, null, null, margin);
        animateSidebarPosition(sidebar, height, width, true, null);
    }

    /**
     * Only non-special sidebars get the new entry inserted into their adapter at index, with
     * updateAdapter then run from index + 1; the handles are updated for every sidebar type.
     */
    public void addSidebarItem(SetupManager.UpdatedData data, SidebarView sidebarView, int index, boolean notify)
    {
        if (!sidebarView.getSidebar().getType().isSpecial())
        {
            sidebarView.getAdapter().a(index, new DisplayedSidebarItem(data.item, sidebarView.getSidebar().getHandle(), sidebarView.getSidebar(), null));
            data.updateAdapter(Tools.c(sidebarView.getContext()), index + 1, sidebarView.getAdapter(), notify);
        }
        activity.updateHandles(sidebarView.getSidebar().getId());
    }

    /**
     * Shows the source view directly on ACTION_DROP and queued on ACTION_DRAG_ENDED. Any exception
     * is logged and not rethrown, and true is always returned so the root view keeps getting the
     * drag's events.
     */
    final boolean onItemDrag(View v, DragEvent event)
    {
        try
        {
            logDragEvent("ITEM", event, v.getClass().getSimpleName());
            if (event.getAction() == DragEvent.ACTION_DROP)
            {
                View vv = (View) event.getLocalState();
                showDraggedView(vv, false);
            } else if (event.getAction() == DragEvent.ACTION_DRAG_ENDED)
            {
                View vv = (View) event.getLocalState();
                showDraggedView(vv, true);
            }
        } catch (Exception e)
        {
            L.b(e);
        }
        return true;
    }

    /**
     * Calls equals on pendingSidebarId, so it needs both pending fields set; hideSidebar only
     * calls it when they are.
     */
    final boolean matchesCurrentSidebar(Sidebar s)
    {
        return pendingSidebarId.equals(s.getHandleId()) && s.getTriggerId() == pendingTrigger.getId();
    }

    // ----------------
    // show / hide popups
    // ----------------

    public boolean showSidebar(Long sidebarId, final HandleTrigger ht, boolean createNew)
    {
        // Only one sidebar is shown at a time: while the container has a child this returns false
        // and changes nothing.
        if (binding.sidebarContainer.getChildCount() > 0)
            return false;

        pendingSidebarId = sidebarId;
        pendingTrigger = ht;

        Sidebar s = SearchUtil.a(activity.getSidebars(), (item) -> {
            return isMatchingSidebar(sidebarId, ht, item);
        });
        // With no matching sidebar and createNew false nothing is shown; with createNew true the
        // unused-trigger message view is shown instead.
        if (s == null && !createNew)
            return false;

        Point panel = Tools.a(activity, false);
        ViewGroup view; // sidebar or overlay view
        RelativeLayout.LayoutParams lp;

        if (s != null)
        {
            // build view for sidebar
            final Sidebar sidebar = s;
            SidebarView sidebarView = new SidebarView(activity, s, false, panel);
            view = sidebarView;

            // --------------------
            // listeners etc.
            // --------------------

            // drag'n'drop

            boolean normalSidebar = sidebar.getType() == SidebarType.SidebarNormal;
            // Only SidebarNormal gets drag reordering through an ItemTouchHelper. Its d callback
            // saves only the span between the old and new index: a move from 5 to 2 rewrites
            // indices 2 to 5, and a drop at the same index saves nothing.
            if (normalSidebar)
            {
                ItemTouchCallback itemTouchCallback = new ItemTouchCallback() {
                    @Override
                    public boolean c(int oldPosition, int newPosition)
                    {
                        FastItemAdapter adapter = sidebarView.getAdapter();
                        DragDropUtil.a(adapter.n(), oldPosition, newPosition);
                        return true;
                    }

                    @Override
                    public void d(int oldPosition, int newPosition)
                    {
                        if (oldPosition != newPosition)
                        {
                            L.b("Dropped: %d => %d", oldPosition, newPosition);
                            int from = Math.min(oldPosition, newPosition);
                            int to = Math.max(oldPosition, newPosition);
                            saveSidebarOrder(sidebar, sidebarView.getAdapter(), from, to);
                        }
                    }
                };
                new ItemTouchHelper(new SimpleDragCallback(itemTouchCallback)).attachToRecyclerView(sidebarView.getRecyclerView());
            }

            // item clicks
            final SidebarView finalSidebarView = sidebarView;
            sidebarView.setNonOverlayEventHandler(new SidebarView.NonOverlayEventHandler()
            {
                @Override
                public void onClose()
                {
                    hideSidebar();
                }

                @Override
                public boolean onItemClick(ISidebarItem item, View view, DisplayedSidebarItem.ViewHolder holder, int position)
                {
                    // show popup menu
                    PopupMenu popupMenu = new PopupMenu(activity, view);
                    Tools.a(popupMenu);
                    IconicsMenuInflaterUtil.a(popupMenu.getMenuInflater(), activity, R.menu.popup_setup_item_click, popupMenu.getMenu());
                    if (item instanceof CustomItem && ((CustomItem) item).getType() == CustomItemType.Contact)
                        popupMenu.getMenu().findItem(R.id.menu_edit).setVisible(false);
                    popupMenu.getMenu().findItem(R.id.menu_copy).setVisible(false);
                    popupMenu.setOnMenuItemClickListener((menuItem) -> {
                        return handleMenuItem(item, position, finalSidebarView, sidebar, menuItem);
                    });
                    popupMenu.show();
                    return true;
                }

                // Long and double clicks are consumed without any action.
                @Override
                public boolean onItemLongClick(ISidebarItem item, View v, DisplayedSidebarItem.ViewHolder holder, int position)
                {
                    return true;
                }

                // Edit opens DialogSidebarItem for apps, widgets, shortcuts and non-contact custom
                // items, and shows a no-action snackbar for contacts. Delete goes through
                // SetupUtil.deleteItem with the Context taken from the sidebar view. Every id
                // returns true.
                final boolean handleMenuItem(ISidebarItem item, int position, SidebarView sidebarView, Sidebar sidebar, MenuItem menuItem)
                {
                    switch (menuItem.getItemId())
                    {
                        case R.id.menu_edit:
                            if (item instanceof App || item instanceof Widget || item instanceof Shortcut)
                                DialogSidebarItem.create(R.id.menu_edit, item, position).show(activity);
                            else if (item instanceof CustomItem)
                            {
                                if  (((CustomItem) item).getType() == CustomItemType.Contact)
                                    SnackbarUtil.show(binding, R.string.no_action_for_this_item);
                                else
                                    DialogSidebarItem.create(R.id.menu_edit, item, position).show(activity);
                            } else if (item instanceof Folder)
                            {
                                SnackbarUtil.show(binding, "TODO");
                            }
                            break;
                        case R.id.menu_copy:
                            activity.copyItem(item);
                            break;
                        case R.id.menu_delete:
                            Context context = Tools.c(sidebarView.getContext());
                            SetupUtil.deleteItem(activity, context, sidebarView, sidebar, item, position);
                            break;
                    }
                    return true;
                }

                @Override
                public boolean onItemDoubleClick(ISidebarItem item, View v, DisplayedSidebarItem.ViewHolder holder, int position)
                {
                    return true;
                }
            });

            lp = new RelativeLayout.LayoutParams(sidebarView.createLayoutParams());
        } else
        {
            // Unused-trigger branch: the message names the trigger, and the binding's
            // unusedTriggerView fills the container with no margins.
            binding.tvUnusedTrigger.setText(activity.getString(R.string.unused_trigger, activity.getString(ht.getNameRes())));
            view = this.binding.unusedTriggerView;
            lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lp.setMargins(0, 0, 0, 0);
        }
        // adjust some layout params
        FrameLayout.LayoutParams lpOverlay = (FrameLayout.LayoutParams) binding.overlay.getLayoutParams();
        FrameLayout.LayoutParams lpRoot = (FrameLayout.LayoutParams) binding.sidebarContainer.getLayoutParams();
        // Gravity is reset before the side flags are OR-ed in, because an earlier show may have
        // left other flags set.
        lpOverlay.gravity = 0;
        lpRoot.gravity = 0;

        // the sidebar sits at the handle's side, the overlay takes the rest
        int width = binding.mainContainer.getWidth();
        int height = binding.mainContainer.getHeight();
        int sidebarWidth;
        int sidebarHeight;
        int overlayWidth;
        int overlayHeight;
        if (s == null)
        {
            // unused trigger: upper half
            panel.set(panel.x, panel.y / 2);
            lpRoot.gravity |= Gravity.TOP;
            lpOverlay.gravity |= Gravity.BOTTOM;
            sidebarWidth = width;
            sidebarHeight = panel.y;
            overlayWidth = width;
            overlayHeight = height - panel.y;
        } else
        {
            boolean special = s.getType().isSpecial();
            // offset stays -1 for special sidebars; normal sidebars get their own width (left or
            // right handle) or height (top or bottom handle) from calcWidth or calcHeight.
            int offset = -1;
            final BaseDef.HandleSide handledeSide = s.getHandle().getSide();
            if (!special)
            {
                if (handledeSide.isLeftOrRight())
                    offset = s.calcWidth(s.getHandle(), activity, panel, (Integer) null);
                else
                    offset = s.calcHeight(s.getHandle(), activity, panel, (Integer) null);
            }
            if (!special && handledeSide.isLeftOrRight())
            {
                // left or right half, limited by the sidebar's own width
                panel.set(panel.x / 2, panel.y);
                // Example: a panel width of 1080 is halved to 540; an offset of 300 gives a
                // sidebar width of 300, an offset of 700 is capped at 540, and the overlay takes
                // the container width minus that.
                sidebarWidth = offset == -1 ? panel.x : Math.min(offset, panel.x);
                if (handledeSide == BaseDef.HandleSide.Left)
                {
                    lpRoot.gravity |= Gravity.LEFT;
                    lpOverlay.gravity |= Gravity.RIGHT;
                } else
                {
                    lpRoot.gravity |= Gravity.RIGHT;
                    lpOverlay.gravity |= Gravity.LEFT;
                }
                sidebarHeight = height;
                overlayWidth = width - sidebarWidth;
                overlayHeight = height;
            } else
            {
                // top or bottom half, limited by the sidebar's own height
                panel.set(panel.x, panel.y / 2);
                // Every side other than Bottom is placed at the top here, including Left and Right
                // for special sidebars, matching the vertical slide in animateSidebarPosition.
                sidebarHeight = offset == -1 ? panel.y : Math.min(offset, panel.y);
                if (handledeSide != BaseDef.HandleSide.Bottom)
                {
                    lpRoot.gravity |= Gravity.TOP;
                    lpOverlay.gravity |= Gravity.BOTTOM;
                } else
                {
                    lpRoot.gravity |= Gravity.BOTTOM;
                    lpOverlay.gravity |= Gravity.TOP;
                }
                sidebarWidth = width;
                overlayWidth = width;
                overlayHeight = height - sidebarHeight;
            }
        }
        int margin = activity.getMargin(false);
        lpRoot.width = sidebarWidth;
        lpRoot.height = sidebarHeight;
        binding.sidebarContainer.setLayoutParams(lpRoot);
        // The sizes are captured now, but the slide-in only starts once ViewUtil reports that the
        // view has been laid out.
        ViewUtil.doOnLayout(view, () -> showSidebarAnimated(overlayWidth, overlayHeight, margin, s, sidebarHeight, sidebarWidth));

        // add view for sidebar
        binding.sidebarContainer.addView(view, lp);
        // Only a real sidebar gets the drop listener, on its RecyclerView; the unused-trigger view
        // accepts no drops.
        if (s != null)
            ((SidebarView) view).getRecyclerView().setOnDragListener(createSidebarDragListener(((SidebarView) view), s));

        // hide the drag handles
        activity.getDragHandleManager().setVisibility(View.GONE);

        activity.updateEditViews(true, true, s != null ? s.getType() : null);
        return true;
    }

    /**
     * Returns null when nothing is shown; otherwise the container's first child, cast to
     * SidebarView.
     */
    public SidebarView getCurrentSidebarView()
    {
        return binding.sidebarContainer.getChildCount() > 0 ? (SidebarView) binding.sidebarContainer.getChildAt(0) : null;
    }

    /**
     * When something is shown, the overlay grows back to the container size minus the margin on
     * each side (width 1080 with margin 16 gives 1048), and the sidebar slides towards its handle
     * side and is removed when the slide ends. A null s, as after an unused trigger, slides up.
     * When nothing is shown, margins and layout params are reset at once. Both paths show the
     * handles again and clear the pending fields, and the return value tells whether something was
     * shown.
     */
    public boolean hideSidebar()
    {
        if (binding == null)
            return false;

        boolean sidebarOpen = binding.sidebarContainer.getChildCount() > 0;
        Sidebar s = null;
        if (pendingSidebarId != null && pendingTrigger != null)
            s = SearchUtil.a(activity.getSidebars(), (item) -> matchesCurrentSidebar(item));

        if (sidebarOpen)
        {
            int width = binding.mainContainer.getWidth();
            int height = binding.mainContainer.getHeight();

            // restore the overlay's size
            int margin = activity.getMargin(true);
            ViewUtil.animate(binding.overlay, null, animationDuration, width - margin * 2, height - margin * 2, null, null, null, null, null, null, margin);

            // slide the sidebar out, then remove it
            animateSidebarPosition(s, null, null, false, () -> removeAllSidebars());
        } else
        {
            activity.applyMargins(true);
            FrameLayout.LayoutParams lpOverlay = (FrameLayout.LayoutParams) binding.overlay.getLayoutParams();
            FrameLayout.LayoutParams lpRoot = (FrameLayout.LayoutParams) binding.sidebarContainer.getLayoutParams();
            lpRoot.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lpRoot.height = ViewGroup.LayoutParams.MATCH_PARENT;
            lpOverlay.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lpOverlay.height = ViewGroup.LayoutParams.MATCH_PARENT;
            lpOverlay.gravity = 0;
            lpRoot.gravity = 0;
            binding.sidebarContainer.removeAllViews();
        }
        activity.getDragHandleManager().setVisibility(View.VISIBLE);
        activity.updateEditViews(true, false, null);
        pendingSidebarId = null;
        pendingTrigger = null;
        return sidebarOpen;
    }

    /**
     * Runs when the slide-out finishes; emptying the container is what lets showSidebar show a
     * sidebar again.
     */
    final void removeAllSidebars()
    {
        binding.sidebarContainer.removeAllViews();
    }

    /**
     * Writes the list index as both position and sort position for each item from from to to
     * inclusive, inside one database transaction, then posts an UpdateSidebarEvent with the
     * sidebar's event key and updates the handles. Example: after a move from 5 to 2, only indices
     * 2 to 5 are rewritten.
     */
    private void saveSidebarOrder(Sidebar sidebar, FastItemAdapter adapter, int from, int to)
    {
        List<DisplayedSidebarItem> items = adapter.q();
        MainApp.getDB().beginTransaction();
        for (int i = from; i <= to; i++)
        {
            items.get(i).getItem().setPosition(i);
            items.get(i).getItem().setSortPosition(i);
            DBManager.updateItem(items.get(i).getItem(), false);
        }
        MainApp.getDB().setTransactionSuccessful();
        MainApp.getDB().endTransaction();
        BusProvider.getInstance().post(new UpdateSidebarEvent(sidebar.getEventKey()));
        activity.updateHandles(sidebar.getId());
    }
}

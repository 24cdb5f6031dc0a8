/*
 * Lets the user move and resize edge handles and saves each change to the database. onCreate loads
 * handles, records each handle's original id and side, fills the spinner with one title per handle
 * and calls refreshHandles(true), which builds the handle views and the container's drag listener;
 * setupHandleDrag gives each view a touch listener that starts a drag or resizes from a grip. Both
 * save on release unless the result overlaps another handle; then the view is rebuilt from its
 * Handle. On back, sidebars of handles flipped to the opposite edge get their trigger swapped
 * before bus events go out.
 */
package com.valdano.everywherelauncher.activities;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.valdano.everywherelauncher.OLD.EventQueue;
import com.valdano.everywherelauncher.OLD.ListenerUtil;
import com.valdano.everywherelauncher.OLD.ViewHolder;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.activities.base.BaseActivity;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.BusManager;
import com.valdano.everywherelauncher.bus.events.HandleSetupEvent;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.classes.HandleViewGroup;
import com.valdano.everywherelauncher.core.enums.HandleSide;
import com.valdano.everywherelauncher.core.utils.IconicsUtil;
import com.valdano.everywherelauncher.databinding.ActivityHandleSetupBinding;
import com.valdano.everywherelauncher.db.DBManager;
import com.valdano.everywherelauncher.db.tables.Handle;
import com.valdano.everywherelauncher.db.tables.HandleEntrySpec;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.db.tables.SidebarEntrySpec;
import com.valdano.everywherelauncher.fragments.dialogs.DialogHandleTrigger;
import com.valdano.everywherelauncher.managers.TutorialManager;
import com.valdano.everywherelauncher.utils.HandleUtil;
import com.valdano.everywherelauncher.utils.SidebarUtil;
import com.valdano.everywherelauncher.utils.SnackbarUtil;
import com.valdano.everywherelauncher.utils.VersionUtil;
import com.valdano.everywherelauncher.utils.ViewUtil;
import com.evernote.android.state.State;
import com.michaelflisar.lumberjack.L;
import com.michaelflisar.swissarmy.holders.IntHolder;
import com.michaelflisar.swissarmy.holders.ObjectHolder;
import com.michaelflisar.swissarmy.utils.PointUtils;
import com.michaelflisar.swissarmy.utils.Tools;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Serves as the item-selected listener for the handle spinner and as the click listener for the
 * help, add, delete and back buttons handled in onClick.
 */
public class HandleSetupActivity extends BaseActivity<ActivityHandleSetupBinding> implements AdapterView.OnItemSelectedListener, View.OnClickListener
{
    public HandleSetupActivity()
    {
        super(R.style.Theme_HandleSetup, R.style.Theme_HandleSetup_Dark);
    }

    /**
     * Point from Tools.a(this, true); used only as the width to height ratio when a saved position
     * is converted into the second set of coordinates.
     */
    Point screenSize;
    /**
     * Point from Tools.a(this, false); it bounds the drag area, and edge distances, edge pinning,
     * clamping and the minimum resize lengths all use it.
     */
    Point containerSize;

    /**
     * Spinner position to preselect: the launch extra on first creation, the restored value
     * otherwise, and copied from the spinner just before state is saved.
     */
    @State int selectedHandle;

    /**
     * Handles in display order; index i matches spinner item i and child view i of rlHandles, and
     * every index-based lookup in this class relies on that.
     */
    List<Handle> handles;
    private List<Sidebar> sidebars;
    /**
     * Id and side ordinal of each handle as loaded on first creation, kept at matching positions;
     * saved state keeps both lists across recreation, so onBackPressed compares against the sides
     * from when the screen was first opened.
     */
    @State ArrayList<Long> originalHandleIds;
    @State ArrayList<Integer> originalHandleSides;

    /**
     * Inserts the new view at the given child index so child order follows the handles list, and
     * tags the root with its HandleViewGroup so refreshHandles and the drag listener can get the
     * group back from the view.
     */
    private View createHandleView(Handle handle, int index)
    {
        HandleViewGroup v = new HandleViewGroup(this);
        // The two trailing nulls leave the margins to bind; the drag listener passes computed
        // margins when it rebinds on an edge change.
        v.bind(handle, HandleEntrySpec.getSide(handle), index, isSelectedHandle(handle), null, null);
        binding.rlHandles.addView(v.root, index);
        v.root.setTag(R.id.tag_handle_view_group, v);
        return v.root;
    }

    /**
     * Titles are 1-based and depend only on position: index 0 gives the handle string followed by
     * " 1", index 2 gives " 3". That is why deleting a handle removes the last title rather than
     * the deleted one.
     */
    private String getHandleTitle(int index)
    {
        return getString(R.string.handle) + " " + (index + 1);
    }

    /**
     * Opens this screen with handleIndex as the handle to preselect; onCreate falls back to 0 when
     * the value is outside the handle list.
     */
    public static void start2(Activity activity, int handleIndex)
    {
        Bundle b = new Bundle();
        b.putInt("handleIndex", handleIndex);
        Intent i = new Intent(activity, HandleSetupActivity.class);
        i.putExtras(b);
        activity.startActivity(i);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_handle_setup;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Both sizes are read before any view is built, because refreshHandles and setupHandleDrag
        // use them.
        screenSize = Tools.a(this, true);
        containerSize = Tools.a(this, false);
        handles = DBManager.getHandles();
        sidebars = DBManager.getSidebars();
        // Only a fresh start reads the launch extra and records the original ids and sides; on
        // recreation those @State fields already hold restored values, so the baseline is not
        // replaced by sides changed in the meantime.
        if (savedInstanceState == null)
        {
            Bundle b = getIntent().getExtras();
            if (b != null && b.containsKey("handleIndex"))
                selectedHandle = b.getInt("handleIndex");
            else
                selectedHandle = 0;
            // store original handle ids
            originalHandleIds = new ArrayList<>();
            originalHandleSides = new ArrayList<>();
            for (Handle h : handles)
            {
                originalHandleIds.add(h.getId());
                originalHandleSides.add(HandleEntrySpec.getSide(h).ordinal());
            }
        }
        // One title is added per handle in list order, so position i always names handle i.
        ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(this, R.layout.support_simple_spinner_dropdown_item, new ArrayList());
        spinnerArrayAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        for (int i = 0; i < handles.size(); i++)
            spinnerArrayAdapter.addAll(getHandleTitle(i));

        // correct values selected
        if (selectedHandle < 0 || selectedHandle >= spinnerArrayAdapter.getCount())
            selectedHandle = 0;
        // The range check before this turns a stale or out-of-range index into 0 before it reaches
        // setSelection; false applies the selection without animation.
        binding.spHandle.setAdapter(spinnerArrayAdapter);
        binding.spHandle.setSelection(selectedHandle, false);

        L.a("mHandles.size() = %d", handles.size());
        L.a("spHandle.getSelectedItemPosition() = %d", binding.spHandle.getSelectedItemPosition());

        // Attached after the initial selection is set; the listener's only work is
        // refreshHandles(false).
        ListenerUtil.setOnItemSelectedListenerSafely(binding.spHandle, this);

        // Dialog results arrive over the bus; onDialogInfoEvent only queues them and
        // onEventDeliveration acts on them, reacting solely to the positive answer of the
        // delete-handle dialog.
        eventQueue = new EventQueue()
        {
            @Subscribe
            public void onDialogInfoEvent(com.michaelflisar.dialogs.fragments.DialogInfo.DialogInfoEvent event)
            {
                queueEvent(event);
            }

            @Override
            public void onEventDeliveration(Object item)
            {
                if (item instanceof com.michaelflisar.dialogs.fragments.DialogInfo.DialogInfoEvent)
                {
                    com.michaelflisar.dialogs.fragments.DialogInfo.DialogInfoEvent e = (com.michaelflisar.dialogs.fragments.DialogInfo.DialogInfoEvent) item;
                    if (e.f == R.string.dlg_delete_handle_title)
                    {
                        if (e.a == DialogAction.POSITIVE)
                        {
                            // Both values use the keys written when the delete dialog is opened in
                            // onClick, so they name the handle that was selected at that moment.
                            long handleId = e.g.getLong("handleId");
                            int handleIndex = e.g.getInt("handleIndex");
                            DBManager.deleteHandle(handleId);
                            // Removes the handle from the database and from the list; handleIndex
                            // must still be its position in handles, which holds while nothing
                            // else changes the list before the answer arrives.
                            handles.remove(handleIndex);
                            ArrayAdapter spinnerArrayAdapter = (ArrayAdapter) binding.spHandle.getAdapter();
                            // Dropping the last title keeps the position-based titles correct for
                            // the remaining handles. Example: deleting handle 2 of 3 removes title
                            // 3; with 2 handles left, a selection at position 2 is past the end
                            // and is moved to 1, while -1 is moved to 0. The rebuild then
                            // recreates every view with its new index.
                            spinnerArrayAdapter.remove(spinnerArrayAdapter.getItem(spinnerArrayAdapter.getCount()-1));
                            if (binding.spHandle.getSelectedItemPosition() == -1 || binding.spHandle.getSelectedItemPosition() >= handles.size())
                            {
                                if (binding.spHandle.getSelectedItemPosition() >= handles.size())
                                    binding.spHandle.setSelection(handles.size() - 1);
                                else
                                    binding.spHandle.setSelection(0);
                            }
                            // refresh view
                            refreshHandles(true);
                        }
                    }
                }
            }
        };

        // Icon Binding
        IconicsDrawable add = IconicsUtil.createIconDrawable(GoogleMaterial.Icon.gmd_add).a(Color.BLACK);
        IconicsDrawable delete = IconicsUtil.createIconDrawable( GoogleMaterial.Icon.gmd_delete).a(Color.WHITE);
        binding.btAdd.setCompoundDrawables(add, null, null, null);
        binding.btDelete.setCompoundDrawables(delete, null, null, null);

        // refresh dialog
        refreshHandles(true);

        // Tutorial Binding
        TutorialManager.showTutorial(false, savedInstanceState, this, null);
    }

    /**
     * Before leaving, swaps sidebar triggers for handles moved to the opposite edge, then posts
     * one UpdateSidebarEvent per changed sidebar and a HandleSetupEvent with the selected position
     * and the changed ids; super.onBackPressed runs only after all of this.
     */
    @Override
    public void onBackPressed()
    {
        // check if all sidebars that use the changed edge are still linked to the new position

        // 1. create map of changed sides
        HashMap<Handle, HandleSide> map = new HashMap<>();
        for (Handle h : handles)
        {
            // A handle added during this visit has no original entry, gets index -1 and is
            // skipped; the map value is the handle's side from when the screen opened.
            int indexOfOldHandle = originalHandleIds.indexOf(h.getId());
            if (indexOfOldHandle >= 0 && originalHandleSides.get(indexOfOldHandle) != HandleEntrySpec.getSide(h).ordinal())
                map.put(h, HandleSide.values()[originalHandleSides.get(indexOfOldHandle)]);
        }

        // 2. swap trigger for all linked sidebars
        HashSet<Long> idsToUpdate = new HashSet<>();
        for (Map.Entry<Handle, HandleSide> entry: map.entrySet())
        {
            Handle h = entry.getKey();

            // the handle now has now the opposite side, we now need to update all opposite sidebars too
            boolean changed = entry.getValue() == HandleEntrySpec.getSide(h).opposite();
            if (changed)
            {
                // store and update the linked sidebars in one transaction
                MainApp.getDB().beginTransaction();
                for (Sidebar s : sidebars)
                {
                    Long sidebarId = s.getHandleId();
                    // Sidebars without a handle id are skipped; the rest must be linked to this
                    // handle.
                    if (sidebarId != null && h.getId() == sidebarId)
                    {
                        // change trigger of sidebar for changed handle
                        if (SidebarEntrySpec.getTrigger(s) == HandleEntrySpec.getSide(h).toTrigger())
                        {
                            // A trigger matching the handle's new side becomes the opposite side's
                            // trigger, and one matching the opposite side becomes the new side's,
                            // so the trigger is swapped between the two sides. Example: handle now
                            // on Right, a sidebar triggered as Right becomes Left and one
                            // triggered as Left becomes Right; other triggers stay.
                            SidebarEntrySpec.setTrigger(s, HandleEntrySpec.getSide(h).opposite().toTrigger());
                            MainApp.getDB().saveSidebar(s);
                            // Ids go into a set, so each changed sidebar gets at most one
                            // UpdateSidebarEvent.
                            idsToUpdate.add(s.getId());
                            L.a("Sidebar Trigger changed: %s (%d) - %s => %s", s.getName(), s.getId(), HandleEntrySpec.getSide(h).toTrigger(), HandleEntrySpec.getSide(h).opposite().toTrigger());
                        }
                        else if (SidebarEntrySpec.getTrigger(s) == HandleEntrySpec.getSide(h).opposite().toTrigger())
                        {
                            SidebarEntrySpec.setTrigger(s, HandleEntrySpec.getSide(h).toTrigger());
                            MainApp.getDB().saveSidebar(s);
                            idsToUpdate.add(s.getId());
                            L.a("Sidebar Trigger changed: %s (%d) - %s => %s", s.getName(), s.getId(), HandleEntrySpec.getSide(h).opposite().toTrigger(), HandleEntrySpec.getSide(h).toTrigger());
                        }
                    }
                }
                MainApp.getDB().setTransactionSuccessful();
                MainApp.getDB().endTransaction();
            }
        }

        // now refresh changed sidebars
        for (Long id : idsToUpdate)
        {
            // Posted after every transaction has ended, so each trigger is already saved when its
            // event goes out.
            BusManager.post(new UpdateSidebarEvent(id));
        }

        // after we eventually changed all sidebar triggers - refresh SidebarSetup now
        BusManager.post(new HandleSetupEvent(binding.spHandle.getSelectedItemPosition(), idsToUpdate));

        super.onBackPressed();
    }

    /**
     * Selection is decided by the spinner alone: the handle's position in handles is compared with
     * the selected spinner position.
     */
    private boolean isSelectedHandle(Handle itemHandle)
    {
        return handles.indexOf(itemHandle) == binding.spHandle.getSelectedItemPosition();
    }

    /**
     * With false, only restyles the existing views in place; with true, removes every view,
     * creates one per handle with its touch listener and installs a new drag listener on the
     * container. The count text is refreshed first in both modes.
     */
    private void refreshHandles(boolean delete)
    {
        L.a("handleIndex = %d | mHandles.size() = %d", binding.spHandle.getSelectedItemPosition(), handles.size());

        updateHandleCount();

        if (!delete)
        {
            // Assumes rlHandles has exactly one child per handle in the same order, as
            // createHandleView builds it.
            for (int i = 0; i < binding.rlHandles.getChildCount(); i++)
            {
                HandleViewGroup v = (HandleViewGroup) binding.rlHandles.getChildAt(i).getTag(R.id.tag_handle_view_group);
                Handle item = handles.get(i);
                v.applyStyle(item, HandleEntrySpec.getSide(item), isSelectedHandle(item));
            }
        }
        else
        {
            binding.rlHandles.removeAllViews();
            for (int i = 0; i < handles.size(); i++)
            {
                setupHandleDrag(createHandleView(handles.get(i), i),
                        handles.get(i), i);
            }

            // Holders shared by all callbacks of the drag listener below: touch-to-view offset,
            // dragged child index and the edge the view is shown on, all set again on each
            // ACTION_DRAG_STARTED.
            final IntHolder offsetX = new IntHolder();
            final IntHolder offsetY = new IntHolder();
            final IntHolder mOldIndex = new IntHolder();
            int sizeX = (int) (containerSize.x / 2.0f);
            int sizeY = (int) (containerSize.y / 2.0f);
            final ObjectHolder<HandleSide> oldEdge = new ObjectHolder<>();

            binding.rlHandles.setOnDragListener(new View.OnDragListener()
            {
                @Override
                public boolean onDrag(View v, DragEvent e)
                {
                    switch (e.getAction())
                    {
                        case DragEvent.ACTION_DRAG_STARTED:
                            // The local state is the view the touch listener passed to startDrag.
                            // The offset is the view's position minus the touch point, and later
                            // positions add it back so the same spot stays under the finger.
                            // Example: view x 100, touch x 130 gives -30; a touch at 200 then puts
                            // the left margin at 170.
                            final View view = (View) e.getLocalState();
                            offsetX.a((int) view.getX() - (int) e.getX());
                            offsetY.a((int) view.getY() - (int) e.getY());
                            // The child index doubles as the handle index because children are
                            // kept in list order.
                            mOldIndex.a(binding.rlHandles.indexOfChild(view));
                            // The edge starts as the handle's saved side, so the first move counts
                            // an edge change only if the nearest edge differs from it.
                            oldEdge.a = HandleEntrySpec.getSide(handles.get(mOldIndex.a));
                            break;
                        case DragEvent.ACTION_DRAG_ENTERED:
                            break;
                        case DragEvent.ACTION_DRAG_EXITED:
                            break;
                        case DragEvent.ACTION_DRAG_LOCATION:
                            // Each move picks the container edge nearest the touch point, pins the
                            // view to that edge and lets it follow the touch along it.
                            final View view2 = (View) e.getLocalState(); // x and y of the shadow are the coordinates of the TOUCHPOINT relative to the shadow!!
                            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view2.getLayoutParams();
                            boolean vertical = oldEdge.a.isHorizontal();
                            HandleSide potentialEdge = vertical ? HandleSide.Left : HandleSide.Top;

                            // calculate distances to edges (using triangle arithmetics)
                            double fTop = PointUtils.a(new PointF(0, 0), new PointF(containerSize.x, 0), new PointF((int)e.getX(), (int)e.getY()));
                            double fRight = PointUtils.a(new PointF(containerSize.x, 0), new PointF(containerSize.x, containerSize.y), new PointF((int)e.getX(), (int)e.getY()));
                            double fBottom = PointUtils.a(new PointF(0, containerSize.y), new PointF(containerSize.x, containerSize.y), new PointF((int)e.getX(), (int)e.getY()));
                            double fLeft = PointUtils.a(new PointF(0, 0), new PointF(0, containerSize.y), new PointF((int)e.getX(), (int)e.getY()));

                            // Keeps the smallest of the four values; with strict comparisons a tie
                            // goes to the edge checked first, in the order Top, Right, Bottom,
                            // Left.
                            double fCurrent = fTop;
                            potentialEdge = HandleSide.Top;
                            if (fRight < fCurrent)
                            {
                                fCurrent = fRight;
                                potentialEdge = HandleSide.Right;
                            }
                            if (fBottom < fCurrent)
                            {
                                fCurrent = fBottom;
                                potentialEdge = HandleSide.Bottom;
                            }
                            if (fLeft < fCurrent)
                            {
                                fCurrent = fLeft;
                                potentialEdge = HandleSide.Left;
                            }

                            switch (potentialEdge)
                            {
                                case Top:
                                    // Top pins the top margin to HandleUtil.getTopMargin(), Bottom
                                    // puts the view's bottom on the container's bottom, and Right
                                    // and Left do the same horizontally; the other axis follows
                                    // the touch plus the start offset.
                                    lp.topMargin = HandleUtil.getTopMargin();
                                    lp.leftMargin = (int) e.getX() + offsetX.a;
                                    break;
                                case Bottom:
                                    lp.topMargin = containerSize.y - view2.getMeasuredHeight();
                                    lp.leftMargin = (int) e.getX() + offsetX.a;
                                    break;
                                case Right:
                                    lp.leftMargin = containerSize.x - view2.getMeasuredWidth();
                                    lp.topMargin = (int) e.getY() + offsetY.a;
                                    break;
                                case Left:
                                    lp.leftMargin = 0;
                                    lp.topMargin = (int) e.getY() + offsetY.a;
                                    break;
                            }

                            // check border conditions for all positions
                            if (lp.topMargin < 0) lp.topMargin = 0;
                            // Clamping runs after pinning, so the along-edge position cannot push
                            // the view past the container bounds.
                            if (lp.topMargin > containerSize.y - view2.getHeight())
                                lp.topMargin = containerSize.y - view2.getHeight();
                            if (lp.leftMargin < 0) lp.leftMargin = 0;
                            if (lp.leftMargin > containerSize.x - view2.getWidth())
                                lp.leftMargin = containerSize.x - view2.getWidth();

                            // When the nearest edge changes, the view is rebound with the new side
                            // at the computed margins instead of only moved, so it takes that
                            // side's layout; the tracked edge is what the drop later saves as the
                            // side.
                            if (potentialEdge != oldEdge.a)
                            {
                                // simulate switching of edge
                                oldEdge.a = potentialEdge;
                                HandleViewGroup group = (HandleViewGroup) view2.getTag(R.id.tag_handle_view_group);
                                // The handle comes from the index recorded at drag start, which
                                // stays valid because children are not reordered during a drag.
                                Handle item = handles.get(mOldIndex.a);
                                // ACHTUNG: MARGIN MESSEN OFFSET BEACHTEN!!!!
                                group.bind(item, oldEdge.a, mOldIndex.a, isSelectedHandle(item), lp.leftMargin, lp.topMargin);
                            }
                            else
                            {
                                view2.setLayoutParams(lp);
                            }
                            break;
                        case DragEvent.ACTION_DROP:
                            final View view3 = (View) e.getLocalState(); // x and y of the shadow are the coordinates of the TOUCHPOINT relative to the shadow!!
                            lp = (RelativeLayout.LayoutParams) view3.getLayoutParams();

                            // Checks the dropped view against every other handle's view; the loop
                            // stops at the first overlap, so a later non-overlapping view cannot
                            // clear the flag.
                            boolean overlaps = false;
                            for (int i1 = 0; i1 < handles.size(); i1++)
                            {
                                if (i1 != mOldIndex.a)
                                {
                                    View next = binding.rlHandles.getChildAt(i1);
                                    RelativeLayout.LayoutParams nextLp = (RelativeLayout.LayoutParams) next.getLayoutParams();

                                    overlaps = ViewUtil.isOverlapping(lp.leftMargin, lp.topMargin, view3.getMeasuredHeight(), view3.getMeasuredWidth(), nextLp.leftMargin, nextLp.topMargin, next.getMeasuredHeight(), next.getMeasuredWidth());
                                }
                                if (overlaps)
                                    break;
                            }
                            if (overlaps)
                            {
                                SnackbarUtil.showError(binding, R.string.error_handles_do_overlap);
                                // On overlap, the dragged view is replaced by a new one built from
                                // its Handle at the same index, so it shows that entry's position
                                // and side rather than the drop spot, and it gets a fresh touch
                                // listener.
                                binding.rlHandles.removeViewAt(mOldIndex.a);
                                View vV = createHandleView(handles.get(mOldIndex.a), mOldIndex.a);
                                setupHandleDrag(vV,
                                        handles.get(mOldIndex.a), mOldIndex.a);
                            }

                            if (!overlaps)
                            {
                                // Left and Right handles are measured along y with top margin and
                                // height, Top and Bottom along x with left margin and width.
                                boolean vertical2 = oldEdge.a == HandleSide.Left || oldEdge.a == HandleSide.Right;
                                // this is a drag complete event
                                // => we need to save the new position!
                                int sizeLs = vertical2 ? view3.getHeight() : view3.getWidth();
                                int posLs = vertical2 ? lp.topMargin : lp.leftMargin;

                                Handle h = handles.get(mOldIndex.a);

                                // The edge shown at drop time becomes the saved side.
                                HandleSide eNewHandleSide = oldEdge.a;
                                boolean vertical3 = eNewHandleSide.isHorizontal();
                                // rotate screen coordinates
                                if (Tools.c(HandleSetupActivity.this))
                                {
                                    // actual size is always stored in LS position
                                    h.setYLs((int) Tools.b(posLs, HandleSetupActivity.this));
                                    h.setHeightLs((int) Tools.b(sizeLs, HandleSetupActivity.this));

                                    if (vertical3)
                                    {
                                        // The second set of coordinates is the Tools.b value
                                        // scaled by a screenSize ratio chosen by the side's
                                        // orientation. Example: 100 with screenSize 1080 by 1920
                                        // gives 100 / 1080 * 1920 = 177 after the int cast.
                                        h.setY((int)(Tools.b(posLs, HandleSetupActivity.this) / (float)screenSize.x * screenSize.y));
                                        h.setHeight((int)(Tools.b(sizeLs, HandleSetupActivity.this) / (float)screenSize.x * screenSize.y));
                                    }
                                    else
                                    {
                                        h.setY((int)(Tools.b(posLs, HandleSetupActivity.this) / (float)screenSize.y * screenSize.x));
                                        h.setHeight((int)(Tools.b(sizeLs, HandleSetupActivity.this) / (float)screenSize.y * screenSize.x));
                                    }
                                }
                                else
                                {
                                    // actual size is always stored in PS position
                                    h.setY((int) Tools.b(posLs, HandleSetupActivity.this));
                                    h.setHeight((int) Tools.b(sizeLs, HandleSetupActivity.this));

                                    if (vertical3)
                                    {
                                        // Mirror of the branch above: the Tools.b value goes into
                                        // Y and Height, and the scaled value into the Ls fields.
                                        h.setYLs((int)(Tools.b(posLs, HandleSetupActivity.this) / (float)screenSize.y * screenSize.x));
                                        h.setHeightLs((int)(Tools.b(sizeLs, HandleSetupActivity.this) / (float)screenSize.y * screenSize.x));
                                    }
                                    else
                                    {
                                        h.setYLs((int)(Tools.b(posLs, HandleSetupActivity.this) / (float)screenSize.x * screenSize.y));
                                        h.setHeightLs((int)(Tools.b(sizeLs, HandleSetupActivity.this) / (float)screenSize.x * screenSize.y));
                                    }
                                }

                                if (eNewHandleSide != null)
                                    HandleEntrySpec.setSide(h, eNewHandleSide);
                                // Position, size and side are written in one saveHandle call, and
                                // only when nothing overlaps.
                                MainApp.getDB().saveHandle(h);
                            }
                            L.a("MOVED: %d", mOldIndex.a);
                            break;
                        case DragEvent.ACTION_DRAG_ENDED:
                            break;
                    }
                    return true;
                }
            });
        }
    }

    /**
     * Installs the touch listener of one handle view. A touch on a grip resizes along the edge, a
     * touch elsewhere on the handle strip starts the drag the container listener handles, and a
     * touch farther from the edge is not consumed. index and itemHandle are captured, so the view
     * is rebuilt whenever the handle's list position changes, as refreshHandles(true) and both
     * overlap paths do.
     */
    final void setupHandleDrag(final View v, final Handle itemHandle, final int index)
    {

        // calculate values
        Point screenPort = Tools.a(this, false);
        boolean landscape = Tools.c(this);
        int minSize = Tools.a(20.0f, MainApp.getAppContext()); // let 20dp a minimal size
        // Used in ACTION_DOWN as the distance from the edge that separates the handle strip from
        // the grip area.
        final int handleSize = HandleEntrySpec.getHandleSize(itemHandle, this, true);
        int marginSize = HandleEntrySpec.getMarginSize(itemHandle, this, Tools.c(this));
        int actualX = HandleEntrySpec.getHandleOffsetX(itemHandle, this, screenPort, landscape);
        int actualY = HandleEntrySpec.getHandleOffsetY(itemHandle, this, screenPort, landscape);

        // get views
        final RelativeLayout handle = (RelativeLayout) ViewHolder.findCachedView(v, R.id.rlHandle);
        final View vTv = ViewHolder.findCachedView(v, R.id.tvText);
        final View vDragStart = ViewHolder.findCachedView(v, R.id.vDragHandleSizeStart);
        final View vDragEnd = ViewHolder.findCachedView(v, R.id.vDragHandleSizeEnd);

        int handleHeightMinDp = Tools.a(40.0f, this);
        // Minimum along-edge length: the Tools.a(40.0f, this) value for one orientation and that
        // value scaled by the container's aspect ratio for the other. Example: 120 with a 1920 by
        // 1080 container and landscape true gives 120 * 1080 / 1920 = 67, so Top and Bottom
        // handles keep at least 120 wide and Left and Right at least 67 high.
        int handleHeightMin = (int) (landscape ? handleHeightMinDp * ((float) containerSize.y / containerSize.x) : handleHeightMinDp * ((float) containerSize.x / containerSize.y));
        final int handleWidthMin = landscape ? handleHeightMinDp : handleHeightMin;
        final int handleHeightMin2 = !landscape ? handleHeightMinDp : handleHeightMin;

        // handle touch
        final Boolean[] sizeChangeByDrag = {null};
        final Boolean[] sizeChangeByDrag2 = {null};
        final Integer[] touchY = {null};
        final Integer[] viewY = {null};
        final Integer[] layoutHeight = {null};
        final Integer[] touchX = {null};
        final Integer[] viewX = {null};
        final Integer[] layoutWidth = {null};
        v.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v2, MotionEvent event)
            {
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    // A new touch selects this handle in the spinner, which restyles all views
                    // through onItemSelected; both resize flags are then cleared for the new
                    // gesture.
                    binding.spHandle.setSelection(index);
                    // The shadow comes from an empty View, so what moves on screen is the handle
                    // view itself, repositioned by the container listener. That listener reads the
                    // view from the local state and never reads this ClipData.
                    View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(new View(getApplicationContext()));
                    ClipData.Item item = new ClipData.Item("");
                    ClipData dragData = new ClipData(String.valueOf(index), new String[]{}, item);
                    sizeChangeByDrag2[0] = sizeChangeByDrag[0] = null;

                    switch (HandleEntrySpec.getSide(itemHandle))
                    {
                        case Top:
                            // Top: a touch farther from the edge than handleSize and within
                            // vDragStart's width of either end starts a resize from that end;
                            // elsewhere beyond max(handleSize, minSize) returns false so the touch
                            // is not taken; anything nearer the edge starts a drag.
                            if (event.getY() > handleSize && event.getX() <= vDragStart.getWidth())
                            {
                                sizeChangeByDrag[0] = true;
                                touchX[0] = (int) event.getX();
                                viewX[0] = (int) v2.getX();
                                layoutWidth[0] = handle.getWidth();
                            }
                            else if (event.getY() > handleSize && event.getX() >= handle.getWidth() - vDragStart.getWidth())
                            {
                                sizeChangeByDrag2[0] = true;
                                touchX[0] = (int) event.getX();
                                viewX[0] = (int) v2.getX();
                                layoutWidth[0] = handle.getWidth();
                            }
                            else if (event.getY() > Math.max(handleSize, minSize)) return false;
                            break;
                        case Bottom:
                            // Bottom runs the same test measured from the view's far side, so
                            // distances are taken from height minus handleSize.
                            if (event.getY() < v2.getHeight() - handleSize && event.getX() <= vDragStart.getWidth())
                            {
                                sizeChangeByDrag[0] = true;
                                touchX[0] = (int) event.getX();
                                viewX[0] = (int) v2.getX();
                                layoutWidth[0] = handle.getWidth();
                            }
                            else if (event.getY() < v2.getHeight() - handleSize && event.getX() >= handle.getWidth() - vDragStart.getWidth())
                            {
                                sizeChangeByDrag2[0] = true;
                                touchX[0] = (int) event.getX();
                                viewX[0] = (int) v2.getX();
                                layoutWidth[0] = handle.getWidth();
                            }
                            else if (event.getY() < v2.getHeight() - Math.max(handleSize, minSize)) return false;
                            break;
                        case Left:
                            // Left uses x for the distance from the edge and y for the grip
                            // position, with vDragStart's height as the grip size; Right repeats
                            // it from the far side.
                            if (event.getX() > handleSize && event.getY() <= vDragStart.getHeight())
                            {
                                sizeChangeByDrag[0] = true;
                                touchY[0] = (int) event.getY();
                                viewY[0] = (int) v2.getY();
                                layoutHeight[0] = handle.getHeight();
                            }
                            else if (event.getX() > handleSize && event.getY() >= handle.getHeight() - vDragStart.getHeight())
                            {
                                sizeChangeByDrag2[0] = true;
                                touchY[0] = (int) event.getY();
                                viewY[0] = (int) v2.getY();
                                layoutHeight[0] = handle.getHeight();
                            }
                            else if (event.getX() > Math.max(handleSize, minSize)) return false;
                            break;
                        case Right:
                            if (event.getX() < v2.getWidth() - handleSize && event.getY() <= vDragStart.getHeight())
                            {
                                sizeChangeByDrag[0] = true;
                                touchY[0] = (int) event.getY();
                                viewY[0] = (int) v2.getY();
                                layoutHeight[0] = handle.getHeight();
                            }
                            else if (event.getX() < v2.getWidth() - handleSize && event.getY() >= handle.getHeight() - vDragStart.getHeight())
                            {
                                sizeChangeByDrag2[0] = true;
                                touchY[0] = (int) event.getY();
                                viewY[0] = (int) v2.getY();
                                layoutHeight[0] = handle.getHeight();
                            }
                            else if (event.getX() < v2.getWidth() - Math.max(handleSize, minSize)) return false;
                            break;
                    }
                    // The drag starts only when no grip was hit; DOWN returns true either way, so
                    // this listener keeps receiving the rest of the gesture.
                    if (sizeChangeByDrag[0] == null && sizeChangeByDrag2[0] == null)
                        v2.startDrag(dragData, shadowBuilder, v2, 0);
                    return true;
                }
                else if (event.getAction() == MotionEvent.ACTION_MOVE) // resize
                {
                    Tools.c(HandleSetupActivity.this);

                    // Start grip: event x is relative to the view, which itself moves, so margin
                    // and width are rebuilt from the values stored at the previous event and then
                    // stored again. Example: viewX 100, width 300, touch x 20 gives margin 120 and
                    // width 280, keeping the far end at 400.
                    if (sizeChangeByDrag[0] != null)
                    {
                        switch (HandleEntrySpec.getSide(itemHandle))
                        {
                            case Top:
                            case Bottom:
                                int posX = (int) event.getX();
                                RelativeLayout.LayoutParams viewLayout = (RelativeLayout.LayoutParams) v2.getLayoutParams();
                                RelativeLayout.LayoutParams handleLayoutParams = (RelativeLayout.LayoutParams) handle.getLayoutParams();
                                viewLayout.leftMargin = viewX[0] + posX;
                                handleLayoutParams.width = layoutWidth[0] - posX;
                                // Below the minimum, the width is raised to handleWidthMin and the
                                // margin moved back by the shortfall, so the far end stays put.
                                // Example: width 50 with minimum 80 moves the margin back 30.
                                if (handleLayoutParams.width < handleWidthMin)
                                {
                                    viewLayout.leftMargin -= handleWidthMin - handleLayoutParams.width;
                                    handleLayoutParams.width = handleWidthMin;
                                }
                                viewX[0] = viewLayout.leftMargin;
                                layoutWidth[0] = handleLayoutParams.width;
                                v2.setLayoutParams(viewLayout);
                                handle.setLayoutParams(handleLayoutParams);
                                break;
                            case Left:
                            case Right:
                                int posY = (int) event.getY();
                                viewLayout = (RelativeLayout.LayoutParams) v2.getLayoutParams();
                                handleLayoutParams = (RelativeLayout.LayoutParams) handle.getLayoutParams();
                                viewLayout.topMargin = viewY[0] + posY;
                                handleLayoutParams.height = layoutHeight[0] - posY;
                                // Same minimum rule for Left and Right, using handleHeightMin2 and
                                // the top margin.
                                if (handleLayoutParams.height < handleHeightMin2)
                                {
                                    viewLayout.topMargin -= handleHeightMin2 - handleLayoutParams.height;
                                    handleLayoutParams.height = handleHeightMin2;
                                }

                                viewY[0] = viewLayout.topMargin;
                                layoutHeight[0] = handleLayoutParams.height;
                                v2.setLayoutParams(viewLayout);
                                handle.setLayoutParams(handleLayoutParams);
                                break;
                        }

                        return true;
                    }
                    // End grip: the margin stays and the length grows by the distance moved since
                    // the previous event. Example: touchX 10, event x 40, width 200 gives width
                    // 230 and touchX 40.
                    if (sizeChangeByDrag2[0] != null)
                    {

                        switch (HandleEntrySpec.getSide(itemHandle))
                        {
                            case Top:
                            case Bottom:
                                int posX = (int) event.getX() - touchX[0];

                                RelativeLayout.LayoutParams handleLayoutParams = (RelativeLayout.LayoutParams) handle.getLayoutParams();
                                handleLayoutParams.width = posX + layoutWidth[0];
                                // Only the length is clamped here, because the start of the handle
                                // does not move.
                                if (handleLayoutParams.width < handleWidthMin)
                                    handleLayoutParams.width = handleWidthMin;
                                layoutWidth[0] = handleLayoutParams.width;
                                touchX[0] = (int) event.getX();

                                handle.setLayoutParams(handleLayoutParams);
                                break;
                            case Left:
                            case Right:
                                int posY = (int) event.getY() - touchY[0];

                                handleLayoutParams = (RelativeLayout.LayoutParams) handle.getLayoutParams();
                                handleLayoutParams.height = posY + layoutHeight[0];
                                if (handleLayoutParams.height < handleHeightMin2)
                                    handleLayoutParams.height = handleHeightMin2;
                                layoutHeight[0] = handleLayoutParams.height;
                                touchY[0] = (int) event.getY();

                                handle.setLayoutParams(handleLayoutParams);
                                break;
                        }
                    }
                    else
                    {
                        return false;
                    }
                }
                else if (event.getAction() == MotionEvent.ACTION_UP)
                {
                    // size changing?
                    if (sizeChangeByDrag[0] != null || sizeChangeByDrag2[0] != null)
                    {
                        // On release after a resize, the final size is read back from the handle's
                        // layout params before the overlap check and the save.
                        RelativeLayout.LayoutParams handleLayoutParams = (RelativeLayout.LayoutParams) handle.getLayoutParams();
                        layoutWidth[0] = handleLayoutParams.width;
                        touchX[0] = (int) event.getX();
                        layoutHeight[0] = handleLayoutParams.height;
                        touchY[0] = (int) event.getY();
                        handle.setLayoutParams(handleLayoutParams);

                        final RelativeLayout.LayoutParams viewLayout = (RelativeLayout.LayoutParams) v2.getLayoutParams();

                        // check if there is an overlapping
                        boolean overlaps = false;
                        // Same overlap test as on drop, using this view's current margins and
                        // measured size against every other handle view.
                        for (int i = 0; i < handles.size(); i++)
                        {
                            if (i != index)
                            {
                                View next = binding.rlHandles.getChildAt(i);
                                RelativeLayout.LayoutParams nextLp = (RelativeLayout.LayoutParams) next.getLayoutParams();

                                overlaps = ViewUtil.isOverlapping(viewLayout.leftMargin, viewLayout.topMargin, v2.getMeasuredHeight(), v2.getMeasuredWidth(), nextLp.leftMargin, nextLp.topMargin, next.getMeasuredHeight(), next.getMeasuredWidth());
                            }
                            if (overlaps)
                                break;
                        }
                        if (overlaps)
                        {
                            SnackbarUtil.showError(binding, R.string.error_handles_do_overlap);

                            // On overlap, the view is rebuilt from its Handle at the same index,
                            // dropping the new size, and gets a new touch listener.
                            binding.rlHandles.removeViewAt(index);
                            View vV = createHandleView(handles.get(index), index);
                            setupHandleDrag(vV,
                                    handles.get(index), index);
                        }

                        if (!overlaps)
                        {
                            Handle h = handles.get(index);
                            HandleSide side = HandleEntrySpec.getSide(h);
                            boolean vertical = side == HandleSide.Left || side == HandleSide.Right;
                            // this is a size change complete event
                            // => we need to save the new position!
                            int sizeLs = vertical ? layoutHeight[0] : layoutWidth[0];
                            int posLs = vertical ? viewY[0] : viewX[0];
                            boolean isHorizontal = side.isHorizontal();
                            // rotate screen coordinates
                            if (Tools.c(HandleSetupActivity.this))
                            {
                                // actual size is always stored in LS position
                                h.setYLs((int) Tools.b(posLs, HandleSetupActivity.this));
                                // Converted between the two coordinate sets exactly as on drop.
                                h.setHeightLs((int) Tools.b(sizeLs, HandleSetupActivity.this));

                                if (isHorizontal)
                                {
                                    h.setY((int)(Tools.b(posLs, HandleSetupActivity.this) / (float)screenSize.x * screenSize.y));
                                    h.setHeight((int)(Tools.b(sizeLs, HandleSetupActivity.this) / (float)screenSize.x * screenSize.y));
                                }
                                else
                                {
                                    h.setY((int)(Tools.b(posLs, HandleSetupActivity.this) / (float)screenSize.y * screenSize.x));
                                    h.setHeight((int)(Tools.b(sizeLs, HandleSetupActivity.this) / (float)screenSize.y * screenSize.x));
                                }
                            }
                            else
                            {
                                // actual size is always stored in PS position
                                h.setY((int) Tools.b(posLs, HandleSetupActivity.this));
                                h.setHeight((int) Tools.b(sizeLs, HandleSetupActivity.this));

                                if (isHorizontal)
                                {
                                    h.setYLs((int)(Tools.b(posLs, HandleSetupActivity.this) / (float)screenSize.y * screenSize.x));
                                    h.setHeightLs((int)(Tools.b(sizeLs, HandleSetupActivity.this) / (float)screenSize.y * screenSize.x));
                                }
                                else
                                {
                                    h.setYLs((int)(Tools.b(posLs, HandleSetupActivity.this) / (float)screenSize.x * screenSize.y));
                                    h.setHeightLs((int)(Tools.b(sizeLs, HandleSetupActivity.this) / (float)screenSize.x * screenSize.y));
                                }
                            }

                            if (side != null)
                                HandleEntrySpec.setSide(h, side);
                            // The side written back is the one just read, so only position and
                            // size change here.
                            MainApp.getDB().saveHandle(h);
                        }
                    }
                }
                // Reached for UP, for MOVE during an end-grip resize and for other actions; false
                // leaves those events unconsumed by this listener.
                return false;
            }
        });
    }

    /**
     * Runs on the thread started in onPause: resumes the sidebar service and logs the value
     * resumeSidebarService returned.
     */
    static final void logOnPause()
    {
        boolean sputnikActive = SidebarUtil.resumeSidebarService(false);
        L.a("onPause: %b", sputnikActive);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        L.a("onResume");
        // While this screen is visible the sidebar service is paused, if the user has it enabled.
        if (MainApp.getPrefs().sidebarServiceEnabled())
            SidebarUtil.pauseSidebarService(false);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        L.a("onPause");

        // Resumes the service on leaving unless disableServiceIfThisAppIsActive is set; the call
        // runs on a new thread, so onPause returns without waiting for it.
        if (MainApp.getPrefs().sidebarServiceEnabled() && !MainApp.getPrefs().disableServiceIfThisAppIsActive())
        {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    logOnPause();
                }
            }).start();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // store index of selected handle for later use
        selectedHandle = binding.spHandle.getSelectedItemPosition();
        // selectedHandle is copied before super, so the @State field holds the spinner's current
        // position when state is written.
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy()
    {
        // Posts a HandleChangedEvent with all three arguments null before the activity is torn
        // down.
        BusManager.post(new DialogHandleTrigger.HandleChangedEvent(null, null, null));
        super.onDestroy();
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
    {
        // Only the handle spinner is handled; a new selection restyles the views without
        // rebuilding them.
        switch (adapterView.getId())
        {
            case R.id.spHandle:
                refreshHandles(false);
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView)
    {
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btHelp:
                // Opens the tutorial with true and no saved state, unlike onCreate, which passes
                // false and its saved state.
                TutorialManager.showTutorial(true, null, this, null);
                break;
            case R.id.btAdd:
                // A handle is created only if VersionUtil.canAddHandle allows it; createHandle
                // returning null shows the max-count error instead.
                if (VersionUtil.canAddHandle(this, handles))
                {
                    Handle h = DBManager.createHandle(this, null);
                    if (h != null)
                    {
                        handles.add(h);
                        // The new handle goes to the end, so its view, spinner title and index all
                        // sit at size - 1. Selecting it restyles every view, and updateHandleCount
                        // runs after the title is added because it counts spinner items.
                        final int index = handles.size() - 1;
                        setupHandleDrag(createHandleView(h, index), h, index);

                        ArrayAdapter spinnerArrayAdapter = (ArrayAdapter) binding.spHandle.getAdapter();
                        spinnerArrayAdapter.add(getHandleTitle(index));
                        binding.spHandle.setSelection(binding.spHandle.getCount() - 1);
                        updateHandleCount();
                        SnackbarUtil.show(binding, R.string.new_handle_added);
                    } else
                        SnackbarUtil.show(binding, R.string.error_max_handles_count_reached);
                }
                break;
            case R.id.btDelete:
                // At least one handle must remain; the count is checked in both the database and
                // the list.
                if (DBManager.getHandles().size() == 1 || handles.size() == 1)
                    SnackbarUtil.show(binding, R.string.error_min_handles_count_reached);
                else
                {
                    // Index and id are stored under the keys the event queue in onCreate reads
                    // back when the positive answer arrives; deletion happens only there.
                    int mIndex = binding.spHandle.getSelectedItemPosition();
                    Handle handle = handles.get(mIndex);
                    com.michaelflisar.dialogs.fragments.DialogInfo d = com.michaelflisar.dialogs.fragments.DialogInfo.a(R.string.dlg_delete_handle_title, MainApp.getPrefs().darkTheme(),
                            R.string.dlg_delete_handle_title, getString(R.string.dlg_delete_handle_text, binding.spHandle.getSelectedItemPosition() + 1), R.string.yes, R.string.cancel, null, null);
                    d.c();
                    d.g.b.putInt("handleIndex", mIndex);
                    d.g.b.putLong("handleId", handle.getId());
                    d.a(this);
                }
                break;
            case R.id.btBack:
                // The back button goes through onBackPressed, so the sidebar trigger swaps and bus
                // events run as for the back key.
                onBackPressed();
                break;
        }
    }

    /**
     * The count comes from the spinner's item count rather than the handles list, so callers
     * update the spinner before calling this.
     */
    private void updateHandleCount()
    {
        binding.tvHandleInfo.setText(getString(R.string.handle_info, binding.spHandle.getCount()));
    }
}

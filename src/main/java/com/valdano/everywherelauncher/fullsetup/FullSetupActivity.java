/*
 * Runs the full setup screen for handles and sidebars: a mode spinner switches between editing
 * handles and editing sidebars, a handle spinner picks one handle, and a view pager shows pickable
 * apps, shortcuts, widgets, contacts and custom items. onCreate loads handles and sidebars from
 * DBManager and then builds DragHandleManager and PopupManager, which must exist before
 * applyMargins, updateHandles, updateMode and createAdapter run. Bus events are queued through an
 * EventQueue and handled in onEventDeliveration, while dialog results arrive through
 * a(BaseDialogEvent). The handles list, the handle spinner entries and the children of llHandles
 * are kept in the same order by index. Copied items and filter texts survive recreation through
 * Icepick state.
 */
package com.valdano.everywherelauncher.fullsetup;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.OLD.EventQueue;
import com.valdano.everywherelauncher.OLD.ListenerUtil;
import com.valdano.everywherelauncher.OLD.ViewHolder;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.activities.BaseActivity;
import com.valdano.everywherelauncher.adapters.fastadapter.AddAppOrContactItem2;
import com.valdano.everywherelauncher.adapters.fastadapter.HandleItem;
import com.valdano.everywherelauncher.adapters.fastadapter.NumberHeaderItem;
import com.valdano.everywherelauncher.adapters.fastadapter.SidebarItem;
import com.valdano.everywherelauncher.adapters.fastadapter.sidebar.DisplayedSidebarItem;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.HandleAddRemoveEvent;
import com.valdano.everywherelauncher.bus.events.HandleEvent;
import com.valdano.everywherelauncher.bus.events.SidebarItemCreatedEvent;
import com.valdano.everywherelauncher.classes.CustomSetupItem;
import com.valdano.everywherelauncher.databinding.ActivityFullSetupBinding;
import com.valdano.everywherelauncher.db.DBManager;
import com.valdano.everywherelauncher.db.tables.Handle;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.enums.CustomItemType;
import com.valdano.everywherelauncher.enums.HandleTrigger;
import com.valdano.everywherelauncher.enums.SidebarType;
import com.valdano.everywherelauncher.fragments.dialogs.DialogHandleTrigger;
import com.valdano.everywherelauncher.fragments.dialogs.DialogSidebarItem;
import com.valdano.everywherelauncher.interfaces.INameIconProvider;
import com.valdano.everywherelauncher.interfaces.ISidebarItem;
import com.valdano.everywherelauncher.jobs.LoadPhoneDataJob;
import com.valdano.everywherelauncher.managers.SetupManager;
import com.valdano.everywherelauncher.managers.TutorialManager;
import com.valdano.everywherelauncher.utils.HandleUtil;
import com.valdano.everywherelauncher.utils.IconicsUtil;
import com.valdano.everywherelauncher.utils.SidebarUtil;
import com.valdano.everywherelauncher.utils.SnackbarUtil;
import com.valdano.everywherelauncher.utils.VersionUtil;
import com.valdano.everywherelauncher.utils.WidgetUtil;
import com.valdano.everywherelauncher.views.SidebarView;
import com.valdano.everywherelauncher.views.others.ClearableEditText;
import com.michaelflisar.dialogs.events.BaseDialogEvent;
import com.michaelflisar.dialogs.fragments.DialogInfo;
import com.michaelflisar.dialogs.fragments.DialogList;
import com.michaelflisar.dialogs.interfaces.DialogFragmentCallback;
import com.michaelflisar.lumberjack.L;
import com.michaelflisar.swissarmy.classes.SimpleTextWatcher;
import com.michaelflisar.swissarmy.utils.KeyboardUtils;
import com.michaelflisar.swissarmy.utils.Tools;
import com.michaelflisar.swissarmy.utils.ViewUtil;
import com.michaelflisar.swissarmy.viewpager.ViewPagerAdapter;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.IItemAdapter;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;
import com.mikepenz.fastadapter.listeners.CustomEventHook;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.utils.IconicsMenuInflaterUtil;
import com.squareup.otto.Subscribe;

import icepick.Icepick;
import icepick.State;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FullSetupActivity extends BaseActivity<ActivityFullSetupBinding> implements View.OnClickListener, AdapterView.OnItemSelectedListener, DialogFragmentCallback, IItemAdapter.Predicate<AddAppOrContactItem2>
{
    /**
     * Opens this screen from another activity; the extras Bundle it attaches is empty.
     */
    public static void start2(Activity context)
    {
        Bundle b = new Bundle();
        Intent intent = new Intent(context, FullSetupActivity.class);
        intent.putExtras(b);
        context.startActivity(intent);
    }

    /**
     * Values handed to the view pager pages in onCreate, listed in the same order as the tabs.
     */
    public enum VPPages
    {
        Apps,
        Shortcuts,
        Widgets,
        Contacts,
        Others
    }

    /**
     * Editing modes offered by the mode spinner. The ordinal is what gets stored in preferences
     * and used to index Mode.values() when the mode field is initialised, so a stored value must
     * be 0 or 1, and reordering the constants changes which mode a stored value selects.
     */
    public enum Mode
    {
        EditHandles(R.string.edit_mode_edit_handles, R.string.handles),
        EditSidebars(R.string.edit_mode_edit_sidebars, R.string.sidebars);

        int titleRes;
        int summaryRes;

        Mode(int titleRes, int summaryRes)
        {
            this.titleRes = titleRes;
            this.summaryRes = summaryRes;
        }

        public int getTitleRes()
        {
            return titleRes;
        }

        public int getSummaryRes()
        {
            return summaryRes;
        }
    }

    public FullSetupActivity()
    {
        // Passes the light and dark full-setup themes to BaseActivity.
        super(R.style.Theme_FullSetup, R.style.Theme_FullSetup_Dark);
    }

    // Data
    Mode mode = Mode.values()[MainApp.getPrefs().setupLastSelectedMode()];
    /**
     * Last viewed pager page, read from preferences here and written back whenever the page
     * changes.
     */
    int sidebarPage = MainApp.getPrefs().setupLastSelectedEditSidebarPage();
    /**
     * Loaded in onCreate; index i here matches spinner entry i and the i-th child of llHandles.
     */
    private List<Handle> handles;
    /**
     * Loaded once in onCreate; trigger changes from dialogs are written into these objects through
     * SetupUtil.assignTriggers.
     */
    private List<Sidebar> sidebars;
    /**
     * getMargin, updateHandles and updateMode all call into this, so it is created before any of
     * them runs.
     */
    private DragHandleManager dragHandleManager;
    /**
     * Owns the sidebar popup; onBackPressed tries to close it first and onDestroy releases it.
     */
    private PopupManager popupManager;

    // Copy stuff
    @State
    ArrayList<ISidebarItem> copiedItems = new ArrayList<>();

    /**
     * Kept across recreation by the Icepick class, which writes it as a Serializable.
     */
    @State
    ArrayList<Long> copiedSidebars = new ArrayList<>();

    /**
     * One filter text per filterable list in adapter order (apps, contacts, widgets, shortcuts);
     * an empty list means no earlier filters exist, and onPhoneDataLoaded then starts every filter
     * as an empty string.
     */
    @State
    ArrayList<String> lastFilters = new ArrayList<>();

    private ViewPagerAdapter viewPagerAdapter;
    /**
     * Built on the first updateHomeIcon call and reused for every later switch between the close
     * icon and the back arrow.
     */
    private TransitionDrawable homeIconTransition = null;
    /**
     * True while the close icon is the visible layer and false after the arrow has been shown;
     * updateHomeIcon sets it to the opposite of each request.
     */
    private boolean arrowShown = true;
    /**
     * Item adapters in the order onPhoneDataLoaded creates them; getAdapter2 and the long-click
     * listener from createAdapter use the same index.
     */
    private List<FastItemAdapter<AddAppOrContactItem2>> adapters = new ArrayList<>();
    /**
     * One watcher per filter field in adapter order, kept so that a later data load can detach the
     * old watchers before attaching new ones.
     */
    private List<TextWatcher> textWatchers = new ArrayList<>();


    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_full_setup;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Restores copiedItems, copiedSidebars and lastFilters before any of them is read;
        // onPhoneDataLoaded below reuses lastFilters.
        Icepick.restoreInstanceState(this, savedInstanceState);

        // Loaded first, because the spinner setup and updateHandles below index into handles.
        handles = DBManager.getHandles();
        sidebars = DBManager.getSidebars();

        // Both managers are created before applyMargins, which asks dragHandleManager for the
        // handle size.
        dragHandleManager = new DragHandleManager(this, binding);
        popupManager = new PopupManager(this, binding);

        // Sets equal margins on all four sides of vContent, each equal to the handle's total size
        // from dragHandleManager.
        applyMargins(true);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // The extra header view is taken out of the layout entirely, not just hidden.
        binding.vHeaderContainer.removeView(binding.vHeaderExtra);

        Integer handleIndex = 0;
        if (savedInstanceState != null)
        {
            // getInt returns 0 when the key is missing, so a Bundle saved without it selects the
            // first handle.
            handleIndex = savedInstanceState.getInt("handleIndex");
        }

        // Five pages in tab order; each Page gets a title and a supplier whose method reference
        // returns a view that already exists in the binding.
        viewPagerAdapter = ViewPagerAdapter.a(binding.viewPager,
                new ViewPagerAdapter.Page(this, R.string.apps, this::getAppsView).a(VPPages.Apps),
                new ViewPagerAdapter.Page(this, R.string.shortcuts, this::getShortcutsView).a(VPPages.Shortcuts),
                new ViewPagerAdapter.Page(this, R.string.widgets, this::getWidgetsView).a(VPPages.Widgets),
                new ViewPagerAdapter.Page(this, R.string.contacts, this::getContactsView).a(VPPages.Contacts),
                new ViewPagerAdapter.Page(this, R.string.others_neutral, this::getOthersView).a(VPPages.Others)
        );

        binding.tabs.setupWithViewPager(binding.viewPager);
        // Reopens the page that was last shown, as stored in preferences.
        binding.viewPager.setCurrentItem(sidebarPage);
        // The listener's callback stores each new position both in sidebarPage and in preferences,
        // and then passes the current focus to KeyboardUtils.
        binding.viewPager.a(new ViewPager.SimpleOnPageChangeListener()
        {
            @Override
            public void b(int position)
            {
                sidebarPage = position;
                MainApp.getPrefs().setupLastSelectedEditSidebarPage(sidebarPage);
                KeyboardUtils.a(FullSetupActivity.this, FullSetupActivity.this.getCurrentFocus());
            }
        });

        // Put data into mode spinner
        ArrayAdapter<Mode> modeAdapter = new ArrayAdapter<Mode>(binding.toolbar.getContext(), R.layout.full_setup_title_spinner_item, android.R.id.text1, new ArrayList<>())
        {
            // Dropdown rows show a numbered mode title: for position 0 that is "1) " followed by
            // the EditHandles title string.
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent)
            {
                View v = super.getDropDownView(position, convertView, parent);
                Mode m = getItem(position);
                TextView textView = (TextView) v;
                textView.setText((position + 1) + ") " + getString(m.getTitleRes()));
                return v;
            }

            // The collapsed spinner uses a two-line layout: the first line is always the edit
            // label and the second the numbered summary, for example "2) " plus the sidebars
            // string for position 1.
            @Override
            public View getView(int position, View convertView, ViewGroup parent)
            {
                View v = super.getView(position, convertView, parent);
                Mode m = getItem(position);
                TextView t1 = (TextView) v.findViewById(android.R.id.text1);
                t1.setText(R.string.edit);
                TextView t2 = (TextView) v.findViewById(android.R.id.text2);
                t2.setText((position + 1) + ") " + getString(m.getSummaryRes()));
                return v;
            }
        };
        modeAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        // Adds every Mode in ordinal order, so a spinner position equals a Mode ordinal, which
        // onItemSelected relies on.
        for (int i = 0; i < Mode.values().length; i++)
            modeAdapter.add(Mode.values()[i]);
        binding.spMode.setAdapter(modeAdapter);
        // Selects the stored mode without animation, before the listener below is attached.
        binding.spMode.setSelection(mode.ordinal(), false);
        ListenerUtil.setOnItemSelectedListener(savedInstanceState, binding.spMode, this);


        // Put data into handle spinner
        ArrayAdapter<String> handleAdapter = new ArrayAdapter<>(this, R.layout.support_simple_spinner_dropdown_item, new ArrayList<>());
        handleAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        // One entry per handle, labelled only by position, such as the handle string followed by
        // 1, 2 and so on.
        for (int i = 0; i < handles.size(); i++)
            handleAdapter.addAll(handleName(i));

        // fall back to the first handle if the restored index is not valid anymore
        Integer selectedHandle = handleIndex < 0 || handleIndex >= handleAdapter.getCount() ? 0 : handleIndex;
        binding.spHandle.setAdapter(handleAdapter);
        binding.spHandle.setSelection(selectedHandle, false);
        L.b("mHandles.size() = %d", handles.size());
        L.b("spHandle.getSelectedItemPosition() = %d", binding.spHandle.getSelectedItemPosition());
        ListenerUtil.setOnItemSelectedListener(savedInstanceState, binding.spHandle, this);

        // The subscriber methods below only queue events; the queue hands them to
        // onEventDeliveration, where the actual work happens.
        setEventQueue(new EventQueue()
        {
            @Subscribe
            public void onDialogInfoEvent(DialogInfo.DialogInfoEvent event)
            {
                queueEvent(event);
            }

            @Subscribe
            public void onLoadPhoneDataEvent(LoadPhoneDataJob.LoadPhoneDataEvent event)
            {
                queueEvent(event);
            }

            @Override
            public void onEventDeliveration(Object event)
            {
                if (event instanceof LoadPhoneDataJob.LoadPhoneDataEvent)
                    onPhoneDataLoaded((LoadPhoneDataJob.LoadPhoneDataEvent) event);
                else if (event instanceof DialogInfo.DialogInfoEvent)
                {
                    DialogInfo.DialogInfoEvent e = (DialogInfo.DialogInfoEvent) event;
                    // Only a positive answer on the delete-handle dialog acts; the handleId and
                    // handleIndex values stored in onClick's btDelete branch are read back here.
                    if (e.f == R.string.dlg_delete_handle_title && e.a == DialogAction.POSITIVE)
                    {
                        long handleId = e.g.getLong("handleId");
                        int handleIndex = e.g.getInt("handleIndex");

                        //delete handle and entry from data, adapter and Spinner
                        DBManager.deleteHandle(handleId);
                        FullSetupActivity.this.handles.remove(handleIndex);
                        ArrayAdapter<String> adapter = (ArrayAdapter<String>) binding.spHandle.getAdapter();
                        // Drops the last spinner entry rather than the deleted one: labels are
                        // only 1-based positions, so after any single removal the remaining
                        // entries 1 to n-1 are already correct.
                        adapter.remove(adapter.getItem(adapter.getCount() - 1));

                        // update handle spinner selection
                        if (binding.spHandle.getSelectedItemPosition() == -1 || binding.spHandle.getSelectedItemPosition() >= handles.size())
                        {
                            // Example: with three handles and the third (index 2) selected and
                            // deleted, the size becomes 2, so selection 2 moves to index 1; a
                            // selection of -1 moves to 0.
                            if (binding.spHandle.getSelectedItemPosition() >= handles.size())
                                binding.spHandle.setSelection(handles.size() - 1);
                            else
                                binding.spHandle.setSelection(0);
                        }

                        // update visual handles
                        updateHandles(null, true);
                    }
                }
                else if (event instanceof SidebarItemCreatedEvent)
                {
                    SidebarItemCreatedEvent e = (SidebarItemCreatedEvent) event;

                    // The alternative position is used for insertion when Tools.c returns true,
                    // but both positions are passed on to SetupManager.
                    int pos = Tools.c(FullSetupActivity.this) ? e.alternativePosition : e.position;
                    // Targets the sidebar view currently open in the popup.
                    SetupManager.UpdatedData data = SetupManager.createUpdatedData(null, popupManager.getCurrentSidebarView().getSidebar(), e.item, SetupManager.PosData.create(e.position, e.alternativePosition));
                    popupManager.addSidebarItem(data, popupManager.getCurrentSidebarView(), pos, true);
                }
            }

            @Subscribe
            public void onSidebarItemCreatedEvent(SidebarItemCreatedEvent e)
            {
                queueEvent(e);
            }
        });

        // Builds all handle views from scratch, then applies the stored mode, which shows the
        // matching edit panel and sets the drag handle mode.
        updateHandles(null, true);
        updateMode();

        int spanCount;
        // Five columns when Tools.c returns true, otherwise three; the same count is used for all
        // five grids.
        if (Tools.c(this))
            spanCount = 5;
        else
            spanCount = 3;

        binding.rvApps.setLayoutManager(new GridLayoutManager(this, spanCount, GridLayoutManager.VERTICAL, false));
        binding.rvContacts.setLayoutManager(new GridLayoutManager(this, spanCount, GridLayoutManager.VERTICAL, false));
        binding.rvWidgets.setLayoutManager(new GridLayoutManager(this, spanCount, GridLayoutManager.VERTICAL, false));
        binding.rvShortcuts.setLayoutManager(new GridLayoutManager(this, spanCount, GridLayoutManager.VERTICAL, false));
        binding.rvOthers.setLayoutManager(new GridLayoutManager(this, spanCount, GridLayoutManager.VERTICAL, false));
        ((GridLayoutManager) binding.rvOthers.getLayoutManager()).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup()
        {
            @Override
            public int getSpanSize(int position)
            {
                // In the others grid a header item fills a whole row, and every other item takes
                // one column.
                return ((FastItemAdapter) binding.rvOthers.getAdapter()).e(position) instanceof NumberHeaderItem ? spanCount : 1;
            }
        });

        // setup sidebars
        setupSidebars(null, null);

        // Phone data may have been loaded before this activity started; the sticky event fills the
        // lists at once instead of waiting for the next bus event.
        LoadPhoneDataJob.LoadPhoneDataEvent event = (LoadPhoneDataJob.LoadPhoneDataEvent) MainApp.getStickyEvent(LoadPhoneDataJob.EVENT_KEY);
        if (event != null)
            onPhoneDataLoaded(event);

        // TUTORIAL
        TutorialManager.show(false, savedInstanceState, FullSetupActivity.this, null, null);
    }

    @Override
    protected void onPostBind(Bundle savedInstanceState)
    {
        // Black add icon and white delete icon, each set below as the button's left compound
        // drawable.
        IconicsDrawable iidAdd = IconicsUtil.createIcon(GoogleMaterial.Icon.gmd_add).a(Color.BLACK);
        IconicsDrawable iidDelete = IconicsUtil.createIcon(GoogleMaterial.Icon.gmd_delete).a(Color.WHITE);

        binding.btAdd.setCompoundDrawables(iidAdd, null, null, null);
        binding.btDelete.setCompoundDrawables(iidDelete, null, null, null);
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.btHelp)
        {
            TutorialManager.show(true, null, FullSetupActivity.this, null, getCurrentPage());
        }
        else if (v.getId() == R.id.btAdd)
        {
            // Adding a handle is gated by VersionUtil before the menu appears; a null result from
            // DBManager.addHandle is then reported as the handle limit being reached.
            if (VersionUtil.canAddHandle(this, handles))
            {
                PopupMenu popupMenu = new PopupMenu(this, v);
                popupMenu.getMenuInflater().inflate(R.menu.popup_add_handle, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener()
                {
                    @Override
                    public boolean onMenuItemClick(MenuItem item)
                    {
                        // The boolean passed to addHandle is true only for the menu_add_left_right
                        // item.
                        Handle h = DBManager.addHandle(FullSetupActivity.this, item.getItemId() == R.id.menu_add_left_right);
                        if (h != null)
                        {
                            // OK...add a handle in database and UI
                            handles.add(h);
                            // The new handle is appended, so its index is the last one; the view,
                            // the spinner entry and its label all use that index.
                            int handleIndex = handles.size() - 1;
                            dragHandleManager.createHandleView(popupManager, h, handleIndex);

                            // update handle spinner
                            ( (ArrayAdapter<String>) binding.spHandle.getAdapter()).add(handleName(handleIndex));
                            // Selecting the new last entry makes the added handle the current one.
                            binding.spHandle.setSelection(binding.spHandle.getCount() - 1);

                            // The info text counts spinner entries, so it is refreshed after the
                            // spinner add.
                            updateHandleInfo();
                        }
                        else
                            SnackbarUtil.show(binding, R.string.error_max_handles_count_reached);
                        return true;
                    }
                });
                popupMenu.show();
            }
        }
        else if (v.getId() == R.id.btDelete)
        {
            // the last handle can't be deleted
            if (DBManager.getHandles().size() == 1)
                SnackbarUtil.show(binding, R.string.error_min_handles_count_reached);
            else
            {
                // At least one handle always remains, because the count check above uses a fresh
                // DBManager query; the index here points into the in-memory handles list.
                int index = binding.spHandle.getSelectedItemPosition();
                Handle h = handles.get(index);

                // The delete-handle title resource is passed both as the first argument and as the
                // title, and onEventDeliveration matches the result by that same value; the
                // message shows the 1-based handle number.
                DialogInfo dialog = DialogInfo.a(R.string.dlg_delete_handle_title,
                        MainApp.getPrefs().darkTheme(),
                        R.string.dlg_delete_handle_title,
                        getString(R.string.dlg_delete_handle_text, binding.spHandle.getSelectedItemPosition() + 1),
                        R.string.yes,
                        R.string.cancel,
                        null, null, null);
                dialog.d();
                // Index and id travel with the dialog, so the result handler removes the right
                // handle without reading the spinner again.
                dialog.c().putInt("handleIndex", index);
                dialog.c().putLong("handleId", h.getId());
                dialog.a(this);
            }
        }
        else if (v.getId() == R.id.btBack)
            onBackPressed();
        else if (v.getId() == R.id.btAddSidebar)
            SnackbarUtil.showText(binding, "TODO");
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        switch (parent.getId())
        {
            case R.id.spHandle:
                // A handle switch only recolours the existing handle views; nothing is rebuilt.
                updateHandles(null, false);
                break;
            case R.id.spMode:
                // Spinner position maps straight to the Mode ordinal because the mode adapter was
                // filled in ordinal order.
                this.mode = Mode.values()[position];
                // Stored as the ordinal, so the field initialiser picks the same mode next time.
                MainApp.getPrefs().setupLastSelectedMode(mode.ordinal());

                updateMode();
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.menu_help:
                TutorialManager.show(true, null, FullSetupActivity.this, null, getCurrentPage());
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        IconicsMenuInflaterUtil.inflate(getMenuInflater(), this, R.menu.menu_main, menu);
        return true;
    }

    @Override
    public void onBackPressed()
    {
        // A back press first closes an open sidebar popup; only when hideSidebar returns false is
        // the selected handle position posted and the screen finished.
        if (!popupManager.hideSidebar())
        {
            BusProvider.getInstance().post(new HandleAddRemoveEvent(binding.spHandle.getSelectedItemPosition()));
            super.onBackPressed();
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        L.b("onPause");

        // The service restart runs on a new thread through logOnPause, and only when the sidebar
        // service is enabled and is not set to be disabled while this app is active.
        if (MainApp.getPrefs().sidebarServiceEnabled() && !MainApp.getPrefs().disableServiceIfThisAppIsActive())
            new Thread(FullSetupActivity::logOnPause).start();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        L.b("onResume");

        // The service is updated on resume whenever it is enabled, regardless of the setting
        // checked in onPause.
        if (MainApp.getPrefs().sidebarServiceEnabled())
            SidebarUtil.updateService(false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
        // Read back in onCreate to reselect the same handle; -1 when nothing is selected, which
        // onCreate maps to 0.
        outState.putInt("handleIndex", binding.spHandle.getSelectedItemPosition());
    }

    @Override
    public void onDestroy()
    {
        // Listeners and the popup are released before the final HandleChangedEvent with null
        // contents is posted.
        dragHandleManager.clearListeners();
        popupManager.release();
        BusProvider.getInstance().post(new DialogHandleTrigger.HandleChangedEvent(null, null, null));

        super.onDestroy();
    }

    // --------------
    // Others
    // --------------

    public Mode getMode()
    {
        return mode;
    }

    public List<Handle> getHandles()
    {
        return handles;
    }

    public List<Sidebar> getSidebars()
    {
        return sidebars;
    }

    public DragHandleManager getDragHandleManager()
    {
        return dragHandleManager;
    }

    public ViewPagerAdapter.Page getCurrentPage()
    {
        // Looks up the page at the pager's current position through the pager adapter.
        return viewPagerAdapter.b(binding.viewPager.getCurrentItem());
    }

    /**
     * Rebuilds every list adapter from the loaded phone data in a fixed order: apps 0, contacts 1,
     * widgets 2, shortcuts 3 and custom items 4. Watchers and filter texts exist only for indices
     * 0 to 3, and the custom list has neither. On a repeat call, the previous watcher at the same
     * index is passed on so it can be detached, and the earlier filter text at that index is kept.
     */
    private void onPhoneDataLoaded(LoadPhoneDataJob.LoadPhoneDataEvent event)
    {
        // clean up the old adapters
        adapters.clear();

        List<TextWatcher> newWatchers = new ArrayList<>();
        List<String> newLastFilters = new ArrayList<>();


        // 1) Apps
        adapters.add(createAdapter(event.apps, null, binding.rvApps, adapters.size()));
        adapters.get(adapters.size() - 1).o().a(this);
        // An empty textWatchers list marks the first load; after that, its entry at this index is
        // handed to setupFilter for removal.
        newWatchers.add(setupFilter(adapters.size() - 1, (textWatchers.size() == 0) ? null : textWatchers.get(adapters.size() - 1), adapters.get(adapters.size() - 1), binding.etFilterApps));
        // A filter text restored through Icepick keeps its value here, at the index of the adapter
        // just added.
        newLastFilters.add((lastFilters.size() == 0) ? "" : lastFilters.get(adapters.size() - 1));

        // 2) Contacts
        adapters.add(createAdapter(event.contacts, null, binding.rvContacts, adapters.size()));
        adapters.get(adapters.size() - 1).o().a(this);
        newWatchers.add(setupFilter(adapters.size() - 1, (textWatchers.size() == 0) ? null : textWatchers.get(adapters.size() - 1), adapters.get(adapters.size() - 1), binding.etFilterContacts));
        newLastFilters.add((lastFilters.size() == 0) ? "" : lastFilters.get(adapters.size() - 1));

        // 3) Widgets
        Pair widgetsPair = WidgetUtil.getWidgetItems(event.widgets);
        adapters.add(createAdapter((List) widgetsPair.first, (List) widgetsPair.second, binding.rvWidgets, adapters.size()));
        adapters.get(adapters.size() - 1).o().a(this);
        newWatchers.add(setupFilter(adapters.size() - 1, (textWatchers.size() == 0) ? null : textWatchers.get(adapters.size() - 1), adapters.get(adapters.size() - 1), binding.etFilterWidgets));
        newLastFilters.add((lastFilters.size() == 0) ? "" : lastFilters.get(adapters.size() - 1));

        // 4) Shortcuts
        adapters.add(createAdapter(event.shortcuts, null, binding.rvShortcuts, adapters.size()));
        adapters.get(adapters.size() - 1).o().a(this);
        newWatchers.add(setupFilter(adapters.size() - 1, (textWatchers.size() == 0) ? null : textWatchers.get(adapters.size() - 1), adapters.get(adapters.size() - 1), binding.etFilterShortcuts));
        newLastFilters.add((lastFilters.size() == 0) ? "" : lastFilters.get(adapters.size() - 1));

        // 5) Custom
        adapters.add(createAdapter(createCustomItems(), null, binding.rvOthers, adapters.size()));

        // update filters
        textWatchers.clear();
        // The old lists are replaced only after all new watchers exist, because the setupFilter
        // calls above still read the old ones by index.
        textWatchers.addAll(newWatchers);
        lastFilters.clear();
        lastFilters.addAll(newLastFilters);
    }

    final View getAppsView()
    {
        return binding.pageApps;
    }

    final View getShortcutsView()
    {
        return binding.pageShortcuts;
    }

    final View getOthersView()
    {
        return binding.rvOthers;
    }

    final View getContactsView()
    {
        return binding.pageContacts;
    }

    final View getWidgetsView()
    {
        return binding.pageWidgets;
    }

    public int getMargin(boolean hasStatusBarSupport)
    {
        // Example: applyMargins(false) gets 0 here and removes the content margins; true gives the
        // handle's total size.
        return hasStatusBarSupport ? dragHandleManager.getHandleTotalSize() : 0;
    }

    public void applyMargins(boolean hasStatusBarSupport)
    {
        int margin = getMargin(hasStatusBarSupport);

        // Changes the existing LayoutParams object in place, which requires vContent to sit in a
        // FrameLayout.
        FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) binding.vContent.getLayoutParams();
        p.setMargins(margin, margin, margin, margin);
    }

    public FastItemAdapter<AddAppOrContactItem2> getAdapter2(int index)
    {
        // The index follows the adapter order of onPhoneDataLoaded, not the tab order: 1 is
        // contacts and 3 is shortcuts.
        return adapters.get(index);
    }

    public void setupSidebar(long id)
    {
        // Passes a one-element id list to setupSidebars with animation off.
        setupSidebars(Arrays.asList(id), false);
    }

    public void selectHandle(View v, Handle h)
    {
        // Hides the handle view at the handle's position in handles; a null handle does nothing.
        if (h != null)
        {
            int index = handles.indexOf(h);
            dragHandleManager.hideHandle(index);
        }
    }

    public void onHandleEvent(HandleEvent e, int index)
    {
        // Opens the sidebar popup for the event's handle id and trigger.
        popupManager.showSidebar(e.handleId, e.trigger, true);
    }

    public void copyItem(ISidebarItem item)
    {
        // Adds the item to copiedItems, which Icepick saves, and shows a snackbar with the item's
        // label.
        copiedItems.add(item);
        SnackbarUtil.showText(binding, "TODO: Copy item (" + item.getLabel() + ")");
    }

    @Override
    public void a(BaseDialogEvent event)
    {
        if (event instanceof DialogSidebarItem.DialogSidebarItemChangedEvent)
        {
            DialogSidebarItem.DialogSidebarItemChangedEvent e = ((DialogSidebarItem.DialogSidebarItemChangedEvent) event.a());
            // Only the edit action replaces the displayed item and refreshes its row, and only
            // while a sidebar view is open.
            if (e.f == R.id.menu_edit)
            {
                SidebarView sidebarView = popupManager.getCurrentSidebarView();
                if (sidebarView != null)
                {
                    ((DisplayedSidebarItem) sidebarView.getAdapter().getSidebarItem(e.position)).setItem(e.item);
                    sidebarView.getAdapter().notifyItemChanged(e.position);
                }
            }
        }
        else if (event instanceof DialogHandleTrigger.HandleChangedEvent)
        {
            List<Long> sidebarIds = ((DialogHandleTrigger.HandleChangedEvent) event).sidebarIds;
            List<HandleTrigger> handleTriggers = ((DialogHandleTrigger.HandleChangedEvent) event).triggers;

            // assign to data sidebars
            SetupUtil.assignTriggers(sidebars, sidebarIds, handleTriggers);

            // Triggers are written into the in-memory sidebars before the list is rebuilt, so the
            // new rows show them.
            setupSidebars(((DialogHandleTrigger.HandleChangedEvent) event).sidebarIds, false);
        }
        else if (event instanceof DialogInfo.DialogInfoEvent)
        {
            DialogInfo.DialogInfoEvent e = (DialogInfo.DialogInfoEvent) event;
            // Sidebar and action deletes share one path; the id is the sidebarId value stored in
            // showDeleteDialog.
            if ((e.f == R.string.dlg_delete_sidebar_title || e.f == R.string.dlg_delete_action_title) && e.a == DialogAction.POSITIVE)
            {
                long sidebarId = e.g.getLong("sidebarId");

                // remove from database
                DBManager.deleteSidebar(sidebarId);

                // recreate Sidebar Service
                SidebarUtil.recreateService(this);

                // The service is recreated after the database delete and before the list is
                // rebuilt.
                this.setupSidebars(Arrays.asList(sidebarId), true);
            }
        }
        else if (event instanceof DialogList.DialogListEvent)
        {
            DialogList.DialogListEvent e = (DialogList.DialogListEvent) event.a();
            if (e.f == R.id.menu_move_sidebar || e.f == R.id.menu_move_action)
            {
                FastItemAdapter adapter = ((FastItemAdapter) binding.rvSidebars.getAdapter());
                // The sidebarId value comes from showSidebarMenu, where the move dialog was
                // created.
                long sidebarId = e.g.getLong("sidebarId");
                SetupUtil.updateAfterSidebarMove(binding, sidebars, adapter, sidebarId, e.a);
            }
        }
    }

    // shows the edit views that fit the current mode and the sidebar bound to the selected handle
    public void updateEditViews(boolean animate, boolean isSidebarBound, SidebarType boundSidebarType)
    {
        switch (mode)
        {
            case EditHandles:
                ViewUtil.a(View.GONE, animate, binding.vHandleSidebar, binding.vActionSidebar, binding.vNoSidebar);
                break;
            case EditSidebars:
                // In EditSidebars exactly one of the three panels is visible: a bound sidebar
                // whose type has isSidebar true shows the handle-sidebar panel, a bound one whose
                // type is not a sidebar or is missing shows the action panel, and an unbound
                // handle shows the no-sidebar panel.
                boolean showHande = isSidebarBound && boundSidebarType != null && boundSidebarType.isSidebar();
                boolean showAction = isSidebarBound && (boundSidebarType == null || !boundSidebarType.isSidebar());
                boolean showNoSidbar = !isSidebarBound;
                ViewUtil.a(showHande ? View.VISIBLE : View.GONE, animate, binding.vHandleSidebar);
                ViewUtil.a(showAction ? View.VISIBLE : View.GONE, animate, binding.vActionSidebar);
                ViewUtil.a(showNoSidbar ? View.VISIBLE : View.GONE, animate, binding.vNoSidebar);
                binding.tvSidebarType.setText(boundSidebarType == null ? "No sidebar bound" : getString(boundSidebarType.getNameRes()));
                break;
        }
        // The back arrow appears only in EditSidebars with a bound sidebar; every other case shows
        // the close icon.
        updateHomeIcon(mode == Mode.EditSidebars ? isSidebarBound : false);
    }

    private void showSidebarMenu(View v, Sidebar s)
    {
        PopupMenu menu = new PopupMenu(this, v);
        Tools.a(menu);
        // Sidepages are checked first and get their own menu; of the rest, SidebarAction gets the
        // action menu and every other type gets the sidebar menu.
        int menuId = s.getType().isSidepage() ? R.menu.popup_sidepage : s.getType() == SidebarType.SidebarAction ? R.menu.popup_action : R.menu.popup_sidebar;
        IconicsMenuInflaterUtil.inflate(menu.getMenuInflater(), this, menuId, menu.getMenu());
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener()
        {
            @Override
            public boolean onMenuItemClick(MenuItem item)
            {
                switch (item.getItemId())
                {
                    case R.id.menu_edit_sidebar:
                    case R.id.menu_edit_action:
                        long id = s.getHandleId();
                        HandleTrigger trigger = s.getTrigger();
                        popupManager.showSidebar(id, trigger, true);
                        break;
                    case R.id.menu_move_sidebar:
                    case R.id.menu_move_action:
                        ArrayList<String> entries = new ArrayList<>();
                        List<Handle> handles = DBManager.getHandles();
                        // Each entry reads number | side (trigger) for one handle in DBManager
                        // order; a final set_no_handle entry follows, so its index equals the
                        // handle count.
                        for (int i = 0; i < handles.size(); i++)
                            entries.add(HandleUtil.getNumberLabel(i) + " | " + HandleUtil.getSideLabel(handles.get(i)) + " (" + HandleUtil.getTriggerLabel(handles.get(i)) + ")");
                        entries.add(getString(R.string.set_no_handle));
                        // The menu item id is passed to DialogList, and a(BaseDialogEvent) matches
                        // menu_move_sidebar or menu_move_action on the result.
                        DialogList dialog = DialogList.a(item.getItemId(),
                                item.getTitle(),
                                null,
                                R.string.back,
                                false,
                                entries
                        );
                        dialog.d();
                        dialog.c().putLong("sidebarId", s.getId());
                        dialog.a(FullSetupActivity.this);
                        break;
                    case R.id.menu_delete_sidebar:
                    case R.id.menu_delete_action:
                        showDeleteDialog(s.getId(), s.getType() == SidebarType.SidebarAction);
                        break;
                }
                return true;
            }
        });

        menu.show();
    }

    private void showDeleteDialog(long sidebarId, boolean action)
    {
        // Picks the action texts or the sidebar texts; both titles are recognised by
        // a(BaseDialogEvent), which reads sidebarId back.
        DialogInfo dialog = DialogInfo.a(action ? R.string.dlg_delete_action_title : R.string.dlg_delete_sidebar_title,
                MainApp.getPrefs().darkTheme(),
                action ? R.string.dlg_delete_action_title : R.string.dlg_delete_sidebar_title,
                action ? R.string.dlg_delete_action_text : R.string.dlg_delete_sidebar_text,
                R.string.yes,
                R.string.cancel,
                null, null, null);
        dialog.d();
        dialog.c().putLong("sidebarId", sidebarId);
        dialog.a(this);
    }

    final boolean handleItemClick(View v, IAdapter adapter, IItem item, final int position)
    {
        // Only handle rows react to a click: they select their handle and report the click as
        // consumed, while other items return false.
        boolean ret = false;
        if (item instanceof HandleItem)
        {
            ret = true;
            selectHandle(v, ((HandleItem) item).getHandle());
        }

        return ret;
    }

    final boolean handleItemLongClick(final View v, IAdapter adapter, final IItem item, final int position)
    {
        // Long clicks on sidebar list rows are never consumed.
        boolean ret = false;
        return ret;
    }

    private void updateMode()
    {
        // Leaving EditSidebars closes any open sidebar popup first. The edit panels then start in
        // the unbound state, and the drag handles switch to Edit for handle editing or Enabled for
        // sidebar editing; the default case throws for any Mode value without a case here.
        if (this.mode != Mode.EditSidebars)
            popupManager.hideSidebar();
        binding.vEditHandles.setVisibility(this.mode == Mode.EditHandles ? View.VISIBLE : View.GONE);
        binding.vEditSidebars.setVisibility(this.mode == Mode.EditSidebars ? View.VISIBLE : View.GONE);
        updateEditViews(false, false, null);

        switch (mode)
        {
            case EditHandles:
                dragHandleManager.setMode(popupManager, DragHandleManager.Mode.Edit);
                break;
            case EditSidebars:
                dragHandleManager.setMode(popupManager, DragHandleManager.Mode.Enabled);
                break;
            default:
                throw new RuntimeException("SupportType not handled");
        }
    }

    private <T, X> FastItemAdapter createAdapter(List<T> items, final List<X> optFilters, RecyclerView rv, final int adapterIndex)
    {
        // Wraps each item as a row: name-and-icon providers become AddAppOrContactItem2 with the
        // filter object at the same index, NumberHeaderItem is used as it is, and any other type
        // throws. When optFilters is given it must hold at least as many entries as items. A null
        // item list is logged and yields an empty adapter. Long clicks go to a listener bound to
        // adapterIndex.
        ArrayList<IItem> adapterItems = new ArrayList<>();
        if (items != null)
        {
            for (int i = 0; i < items.size(); i++)
            {
                T item = items.get(i);
                Object filter = optFilters == null ? null : optFilters.get(i);
                if (item instanceof INameIconProvider)
                    adapterItems.add(new AddAppOrContactItem2((INameIconProvider) item, filter));
                else if (item instanceof NumberHeaderItem)
                    adapterItems.add((NumberHeaderItem) item);
                else
                    throw new RuntimeException("SupportType not handled");
            }
        }
        else
            L.e("Items = null!");

        // Created once per adapter and set on every row view, but only when the popup manager
        // returns one.
        final View.OnDragListener dragListener = popupManager.createRootDragListener();
        FastItemAdapter adapter = new FastItemAdapter();
        adapter.b(adapterItems)
                .a(popupManager.createLongClickListener(adapterIndex))
                .b(new CustomEventHook<IItem>()
                {
                    @Override
                    public View onBind(RecyclerView.ViewHolder viewHolder)
                    {
                        return viewHolder.itemView;
                    }

                    @Override
                    public void attachEvent(View v, RecyclerView.ViewHolder viewHolder)
                    {
                        if (dragListener != null)
                            v.setOnDragListener(dragListener);
                    }
                });

        rv.setAdapter(adapter);

        return adapter;
    }

    private void updateHomeIcon(boolean showArrowQ)
    {
        // Cross-fades the toolbar home icon between a close icon (first layer) and a back arrow
        // (second layer). Example: a first call with true builds the drawable, sets arrowShown to
        // true, jumps to the arrow with startTransition(0) and leaves arrowShown false; a later
        // call with false finds arrowShown false and reverses over 500 ms. Repeating the same
        // request changes nothing.
        boolean createdAnim = false;
        if (homeIconTransition == null)
        {
            Drawable drawables[] = {
                    (new IconicsDrawable(this)
                            .icon(GoogleMaterial.Icon.gmd_close)
                            .a(Tools.a(this, R.attr.colorControlNormal))
                            .i(24)
                            .f(4)),
                    (new IconicsDrawable(this)
                            .icon(GoogleMaterial.Icon.gmd_arrow_back)
                            .a(Tools.a(this, R.attr.colorControlNormal))
                            .i(24)
                            .f(4))
            };

            homeIconTransition = new TransitionDrawable(drawables);
            homeIconTransition.setCrossFadeEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(homeIconTransition);

            arrowShown = true;
            createdAnim = true;
        }

        // close 2 arrow animation
        if (showArrowQ)
        {
            if (arrowShown)
                homeIconTransition.startTransition(createdAnim ? 0 : 500);
        }
        else
        {
            if (!arrowShown)
                homeIconTransition.reverseTransition(createdAnim ? 0 : 500);
        }

        arrowShown = !showArrowQ;
    }

    private void setupSidebars(List<Long> ids, Boolean animQ)
    {
        if (ids == null || ids != null)
        {
            // Builds a fresh adapter and layout manager for rvSidebars on every call and fills
            // them from SetupUtil.createItems3. Sidebar clicks and edit clicks both open the popup
            // for the sidebar's handle and trigger, and type clicks only show an error.
            FastItemAdapter fastAdapter = new FastItemAdapter();
            fastAdapter.f(false)
                    .b(this::handleItemLongClick)
                    .a(this::handleItemClick);
            binding.rvSidebars.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            List<IItem> items = SetupUtil.createItems3(true, new SidebarItem.ISidebarClickListener()
            {
                @Override
                public void onMenuClicked(View v, Sidebar s)
                {
                    showSidebarMenu(v, s);
                }

                @Override
                public void onSidebarClicked(View v, Sidebar s)
                {
                    long id = s.getHandleId();
                    HandleTrigger trigger = s.getTrigger();
                    popupManager.showSidebar(id, trigger, true);
                }

                @Override
                public void onEditClicked(View v, Sidebar s)
                {
                    long id = s.getHandleId();
                    HandleTrigger trigger = s.getTrigger();
                    popupManager.showSidebar(id, trigger, true);
                }

                @Override
                public void onTriggerClicked(View v, Sidebar s)
                {
                    // The trigger dialog's HandleChangedEvent is handled in a(BaseDialogEvent),
                    // which reassigns the triggers and rebuilds this list.
                    DialogHandleTrigger.create(s.getTriggerData()).a(FullSetupActivity.this);
                }

                @Override
                public void onTypeClicked(View v, Sidebar s)
                {
                    SnackbarUtil.show(binding, R.string.error_type_cant_be_changed);
                }
            });

            binding.rvSidebars.setAdapter(fastAdapter);
            fastAdapter.b(items);
        }
    }

    private List<Object> createCustomItems()
    {
        // Content of the others tab: a folder header with one new-folder item, then a
        // custom-actions header followed by every CustomItemType except Contact, in enum order.
        List<Object> items = new ArrayList<>();
        items.add(new NumberHeaderItem(getString(R.string.folder)));
        items.add(new CustomSetupItem(null,
                getString(R.string.new_folder_name),
                GoogleMaterial.Icon.gmd_folder.b()));
        items.add(new NumberHeaderItem(getString(R.string.custom_actions)));
        for (int i = 0; i < CustomItemType.values().length; i++)
        {
            CustomItemType type = CustomItemType.values()[i];
            if (type != CustomItemType.Contact)
                items.add(new CustomSetupItem(type,
                        getString(type.getTitleRes()),
                        type.getIcon().b()));
        }
        return items;
    }

    private String handleName(int index)
    {
        // Labels by position: index 0 gives the handle string followed by " 1".
        return getString(R.string.handle) + " " + (index + 1);
    }

    static final void logOnPause()
    {
        // Runs on the thread started in onPause; it restarts the sidebar service and logs the
        // boolean result.
        boolean result = SidebarUtil.restartService(false);
        L.b("onPause: %b", result);
    }

    private TextWatcher setupFilter(final int finalIndex, TextWatcher textWatcher, final FastItemAdapter adapter, final ClearableEditText mEtFilter)
    {
        // Detaches the previous watcher, if any, so repeated data loads do not stack listeners on
        // the same field. The new watcher refilters the adapter with the whole text on every
        // change and stores that text at finalIndex in lastFilters, which must already hold an
        // entry there; onPhoneDataLoaded makes sure it holds four.
        if (textWatcher != null)
            mEtFilter.removeTextChangedListener(textWatcher);
        textWatcher = new SimpleTextWatcher()
        {
            @Override
            public void afterTextChanged(Editable s)
            {
                adapter.filter(s.toString());
                lastFilters.set(finalIndex, s.toString());
            }
        };
        mEtFilter.addTextChangedListener(textWatcher);
        // A clear icon in the accent colour is set as the field's right drawable.
        mEtFilter.setCompoundDrawables(null, null, new IconicsDrawable(this).icon(GoogleMaterial.Icon.gmd_clear).a(Tools.a(this, R.attr.colorAccent)).i(24).f(4), null);
        return textWatcher;
    }

    private void updateHandles(Integer handleIndex, boolean recreateQ)
    {
        // Refreshes the handle count text, then either recolours the existing handle views or,
        // when recreateQ is true, rebuilds them all.
        L.b("handleIndex = %d | mHandles.size() = %d", binding.spHandle.getSelectedItemPosition(), handles.size());
        updateHandleInfo();
        if (!recreateQ)
        {
            for (int i = 0; i < binding.llHandles.getChildCount(); i++)
            {
                // Child i is matched to handles.get(i), so llHandles must have no more children
                // than handles, in the same order.
                RelativeLayout imageView = ((RelativeLayout) ViewHolder.get(binding.llHandles.getChildAt(i), R.id.rlHandle));
                dragHandleManager.setHandleBackground(handles.get(i), imageView, handles.get(i).getColor());
            }
        }
        else
        {
            // All handle views are dropped, and initHandles creates them again.
            binding.llHandles.removeAllViews();

            // Ok...now create the handle views
            dragHandleManager.initHandles(popupManager);
        }
    }

    private void updateHandleInfo()
    {
        // Shows the spinner's entry count, which matches the handle count.
        binding.tvHandleInfo.setText(getString(R.string.handle_info, binding.spHandle.getCount()));
    }

    @Override
    public boolean filter(AddAppOrContactItem2 item, CharSequence charSequence)
    {
        // A case-insensitive substring match on the item's name: empty or null text keeps every
        // item, and an item without a name is dropped once any text is typed. Example: "cam" keeps
        // both "Camera" and "PhotoCam".
        boolean applied = true;
        if (charSequence != null && charSequence.length() != 0)
        {
            String prefix = String.valueOf(charSequence).toLowerCase();

            applied = item.getData().getName() != null && item.getData().getName().toLowerCase().contains(prefix);
        }

        return applied;
    }
}

/*
 * Shows one sidebar's items for editing and lets the user add, reorder, set up and delete them.
 * The sidebar id comes from the fragment arguments and is reread from DBManager by each handler
 * rather than kept in a field. Add and delete actions open dialogs, and their results return as
 * bus events to an EventQueue. That queue writes to the database, updates the adapter and posts
 * UpdateSidebarEvent with the sidebar id. Tapping an item opens a popup menu, which leads either
 * to a delete confirmation or to a setup dialog whose result replaces the item in the adapter by
 * position.
 */
package com.valdano.everywherelauncher.fragments.setttings.single;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import co.paulburke.android.itemtouchhelperdemo.helper.SimpleItemTouchHelperCallback;

import com.afollestad.assent.Assent;
import com.afollestad.assent.AssentCallback;
import com.afollestad.assent.PermissionResultSet;
import com.afollestad.materialdialogs.DialogAction;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.activities.MainActivity;
import com.valdano.everywherelauncher.adapters.AdapterEditSidebarItem;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.SettingWithPermissionsEvent;
import com.valdano.everywherelauncher.bus.events.SidebarItemCreatedEvent;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.DBManager;
import com.valdano.everywherelauncher.db.tables.App;
import com.valdano.everywherelauncher.db.tables.CustomItem;
import com.valdano.everywherelauncher.db.tables.Folder;
import com.valdano.everywherelauncher.db.tables.Shortcut;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.db.tables.Widget;
import com.valdano.everywherelauncher.enums.FolderStyle;
import com.valdano.everywherelauncher.enums.SidebarType;
import com.valdano.everywherelauncher.fragments.BaseFragment;
import com.valdano.everywherelauncher.fragments.dialogs.DialogAddAppOrContact;
import com.valdano.everywherelauncher.fragments.dialogs.DialogSidebarItem;
import com.valdano.everywherelauncher.general.BaseDef;
import com.valdano.everywherelauncher.interfaces.ISidebarItem;
import com.valdano.everywherelauncher.interfaces.ISidebarItemClickedListener;
import com.valdano.everywherelauncher.jobs.LoadPhoneDataJob;
import com.valdano.everywherelauncher.jobs.LoadPhoneDataJob.LoadPhoneDataEvent;
import com.valdano.everywherelauncher.managers.PermissionManager;
import com.valdano.everywherelauncher.utils.ShortcutUtil;
import com.valdano.everywherelauncher.utils.SnackbarUtil;
import com.valdano.everywherelauncher.utils.VersionUtil;
import com.valdano.everywherelauncher.utils.WidgetUtil;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.michaelflisar.androknife2.EventQueue;
import com.michaelflisar.androknife2.adapters.decorators.dividers.DividerDecorator;
import com.michaelflisar.androknife2.bus.BusProvider;
import com.michaelflisar.androknife2.classes.Title;
import com.michaelflisar.androknife2.interfaces.ITitleProvider;
import com.michaelflisar.androknife2.logging.L;
import com.michaelflisar.androknife2.utils.Tools;
import com.michaelflisar.dialogs.fragments.DialogInfo;
import com.michaelflisar.dialogs.fragments.DialogList;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

/**
 * Acts as the click listener for the add buttons and as the item click listener handed to
 * AdapterEditSidebarItem, and it supplies the activity title.
 */
public class SingleSidebarItemFragment extends BaseFragment implements View.OnClickListener, ISidebarItemClickedListener, ITitleProvider
{
    // --------------------------
    // Instance
    // --------------------------

    public static SingleSidebarItemFragment create(long sidebarId)
    {
        // Every method here reads the id back from the "sidebarId" argument. This factory is
        // therefore the way to build the fragment with an id attached.
        SingleSidebarItemFragment fragment = new SingleSidebarItemFragment();
        Bundle b = new Bundle();
        b.putLong("sidebarId", sidebarId);
        fragment.setArguments(b);
        return fragment;
    }

    // --------------------------
    // BaseFragment
    // --------------------------

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Bus events reach this fragment through an EventQueue. Each @Subscribe method below
        // passes its event to handleEvent. The branches in onEventDeliveration filter by dialog id
        // and by sidebar id, so results meant for another sidebar are ignored.
        setEventQueue(new EventQueue()
        {
            @Override
            public void onEventDeliveration(Object event)
            {
                if (event instanceof LoadPhoneDataEvent)
                {
                    LoadPhoneDataEvent eInstalledApps = (LoadPhoneDataEvent) event;
                }
                else if (event instanceof DialogList.DialogListEvent)
                {
                    long sidebarId = getArguments().getLong("sidebarId");
                    DialogList.DialogListEvent ev = (DialogList.DialogListEvent) event;
                    // Dialog results carry the sidebar id in their extras. A missing extra maps to
                    // -1, which matches no id stored by create unless that id is itself -1.
                    long _sidebarId = ev.extras != null && ev.extras.containsKey("sidebarId") ? ev.extras.getLong("sidebarId") : -1;

                    // Only the shortcut picker opened in onClick passes this test. ev.index is
                    // read as a position in installedShortcuts, the same list that picker was
                    // built from, and it is cast to int for the lookup.
                    if (ev.id == R.id.fabAddShortcut && _sidebarId == sidebarId)
                    {
                        Sidebar sidebar = DBManager.getSidebar(sidebarId);
                        ArrayList<ISidebarItem> items = DBManager.getSidebarItems(sidebar);
                        long id = ev.index;
                        // onClick opens the shortcut picker only when this cache entry is
                        // non-null, so the cached phone data is expected to be present here.
                        LoadPhoneDataEvent installedApps = (LoadPhoneDataEvent) MainApp.getCached(LoadPhoneDataJob.KEY);
                        ShortcutUtil.setupShortcut(getActivity(), true, sidebarId, null, installedApps.installedShortcuts.get((int) id).getPackageName(), installedApps.installedShortcuts.get((int) id).getActivityName());
                    }
                }
                else if (event instanceof DialogInfo.DialogInfoEvent)
                {
                    DialogInfo.DialogInfoEvent ev = (DialogInfo.DialogInfoEvent) event;

                    // Only confirmations that carry a sidebarItemId are handled, as built in
                    // showDeleteItemQuestion. Any other DialogInfo result, or a negative answer,
                    // does nothing.
                    if (ev.extras != null && ev.extras.containsKey("sidebarItemId"))
                    {
                        if (ev.button == DialogAction.POSITIVE)
                        {
                            // showDeleteItemQuestion passes the title string id as the dialog id
                            // as well. These five ids therefore mark a delete question for one of
                            // the five item types.
                            if (ev.id == R.string.dlg_delete_app_item_title
                                    || ev.id == R.string.dlg_delete_folder_title
                                    || ev.id == R.string.dlg_delete_widget_title
                                    || ev.id == R.string.dlg_delete_shortcut_title
                                    || ev.id == R.string.dlg_delete_contact_title)
                            {
                                long sidebarId = ev.extras.getLong("sidebarId");
                                long id = ev.extras.getLong("sidebarItemId");
                                int index = ev.extras.getInt("sidebarItemIndex");
                                Class cls = (Class) ev.extras.getSerializable("class");
                                // The database row is removed first, using the class and id stored
                                // in the extras. Then the adapter row at the index recorded when
                                // the question was shown is removed. The sidebar id here comes
                                // from the extras, not the arguments.
                                DBManager.deleteSidebarItem(mAdapter.getItems(false), cls, id);
                                mAdapter.removeItem(index);
                                BusProvider.getInstance().post(new UpdateSidebarEvent(sidebarId));
                            }
                        }
                    }
                }
                else if (event instanceof SidebarItemCreatedEvent)
                {
                    SidebarItemCreatedEvent e = (SidebarItemCreatedEvent) event;
                    // The created item is appended at the end of the adapter, and an update is
                    // posted for the sidebar named in the event.
                    mAdapter.addItem(e.sidebarItem);
                    BusProvider.getInstance().post(new UpdateSidebarEvent(e.sidebarId));
                }
                else if (event instanceof DialogSidebarItem.DialogSidebarItemChangedEvent)
                {
                    DialogSidebarItem.DialogSidebarItemChangedEvent ev = (DialogSidebarItem.DialogSidebarItemChangedEvent) event;
                    // Only setup dialogs marked with parent R.id.rvSidebar in onSidebarItemClicked
                    // are applied here. The item at ev.index is replaced and only that row is
                    // redrawn. A changed folder arrives in folderItem instead of sidebarItem and
                    // is cast to ISidebarItem.
                    if (ev.extras != null && ev.extras.containsKey("parent") && ev.extras.getLong("parent") == R.id.rvSidebar)
                    {
                        if (ev.sidebarItem != null)
                        {
                            mAdapter.replaceItem(ev.index, ev.sidebarItem);
                            mAdapter.notifyItemChanged(ev.index);
                        }
                        else if (ev.folderItem != null)
                        {
                            mAdapter.replaceItem(ev.index, (ISidebarItem) ev.folderItem);
                            mAdapter.notifyItemChanged(ev.index);
                        }
                    }
                }
                else if (event instanceof DialogAddAppOrContact.DialogAddAppOrContactEvent)
                {
                    long sidebarId = getArguments().getLong("sidebarId");
                    DialogAddAppOrContact.DialogAddAppOrContactEvent e = (DialogAddAppOrContact.DialogAddAppOrContactEvent) event;

                    // Apps and contacts come from the same dialog type, and the dialog id tells
                    // which button opened it. e.sidebarId is a nullable object, so it is checked
                    // for null before being compared with the long from the arguments.
                    if (e.id == R.id.fabAddApp && e.sidebarId != null && e.sidebarId == sidebarId)
                    {
                        Sidebar sidebar = DBManager.getSidebar(sidebarId);
                        ArrayList<ISidebarItem> items = DBManager.getSidebarItems(sidebar);
                        // The new app takes position items.size(), the number of items already
                        // stored for this sidebar, so it goes after them. For example, with three
                        // stored items it gets position 3.
                        App item = DBManager.createApp(sidebarId, items.size(), 0, 0, 0, 0, BaseDef.ParentType.SidebarItem, e.app.getPackageName(), e.app.getActivityName(), e.app.getName());

                        mAdapter.addItem(item);
                        BusProvider.getInstance().post(new UpdateSidebarEvent(sidebarId));
                    }
                    else if (e.id == R.id.fabAddContact && e.sidebarId != null && e.sidebarId == sidebarId)
                    {
                        Sidebar sidebar = DBManager.getSidebar(sidebarId);
                        ArrayList<ISidebarItem> items = DBManager.getSidebarItems(sidebar);
                        // A contact is stored as a CustomItem built from its image URI as text,
                        // its lookup key and its name. Like an app, it is placed after the stored
                        // items.
                        CustomItem item = DBManager.createCustomItem(sidebarId, items.size(), 0, 0, 0, 0, BaseDef.ParentType.SidebarItem, e.contact.getImageUri().toString(), e.contact.getLookupKey(), e.contact.getName());

                        mAdapter.addItem(item);
                        BusProvider.getInstance().post(new UpdateSidebarEvent(sidebarId));
                    }
                }
            }

            @Subscribe
            public void onLoadAppsEvent(LoadPhoneDataEvent event)
            {
                handleEvent(event);
            }

            @Subscribe
            public void onDialogListEvent(DialogList.DialogListEvent event)
            {
                handleEvent(event);
            }

            @Subscribe
            public void onDialogInfoEvent(DialogInfo.DialogInfoEvent event)
            {
                handleEvent(event);
            }

            @Subscribe
            public void onSidebarItemCreatedEvent(SidebarItemCreatedEvent event)
            {
                handleEvent(event);
            }

            @Subscribe
            public void onDialogSidebarItemChangedEvent(DialogSidebarItem.DialogSidebarItemChangedEvent event)
            {
                handleEvent(event);
            }

            @Subscribe
            public void onDialogAddAppEvent(DialogAddAppOrContact.DialogAddAppOrContactEvent event)
            {
                handleEvent(event);
            }
        });

        // If the phone data was loaded and cached before this fragment existed, it is queued here.
        // The fragment then sees it even without a new bus post.
        LoadPhoneDataEvent loadAppsEvent = (LoadPhoneDataEvent) MainApp.getCached(LoadPhoneDataJob.KEY);
        if (loadAppsEvent != null)
        {
            addToEventQueue(loadAppsEvent);
        }
    }

    // --------------------------
    // GUI
    // --------------------------

    @InjectView(R.id.rvSidebar)
    RecyclerView rvSidebar;
    /**
     * The view fields are assigned by SingleSidebarItemFragment$$ViewInjector and set back to null
     * by its reset.
     */
    @InjectView(R.id.glSidebar)
    GridLayout glSidebar;

    @InjectView(R.id.famMenu)
    FloatingActionMenu famMenu;
    @InjectView(R.id.fabAddContact)
    FloatingActionButton fabAddContact;

    /**
     * mAdapter stays null until onViewInjected runs. Most event branches and the folder and delete
     * paths dereference it.
     */
    private AdapterEditSidebarItem mAdapter;

    @Override
    public View onCreateViewHandler(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false, so the parent container adds the returned view itself.
        return inflater.inflate(R.layout.fragment_single_sidebar_apps, container, false);
    }

    @Override
    public void onViewInjected(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        long sidebarId = getArguments().getLong("sidebarId");
        Sidebar sidebar = DBManager.getSidebar(sidebarId);
        ArrayList<ISidebarItem> items = DBManager.getSidebarItems(sidebar);
        // Side pages show their items as a grid with calcCols columns and use the EditGrid adapter
        // type. Every other sidebar type uses a single vertical list with the EditRow type.
        boolean isSidepage = BaseDef.isSidepage(sidebar.getType());
        int cols = sidebar.calcCols(inflater.getContext());
        sidebar.calcPageRows(inflater.getContext());

        // Touching outside the floating menu closes it.
        famMenu.setClosedOnTouchOutside(true);

        mAdapter = new AdapterEditSidebarItem(items, sidebar, isSidepage ? AdapterEditSidebarItem.Type.EditGrid : AdapterEditSidebarItem.Type.EditRow, this);

        // Only the RecyclerView is used for editing; the GridLayout from the same layout is
        // hidden.
        glSidebar.setVisibility(View.GONE);
        rvSidebar.setAdapter(mAdapter);

        RecyclerView.LayoutManager layoutManager = null;
        if (isSidepage)
        {
            if (sidebar.getType() == SidebarType.SidepageNormal)
            {
                layoutManager = new GridLayoutManager(inflater.getContext(), cols, GridLayoutManager.VERTICAL, false);
            }
            else
            {
                layoutManager = new GridLayoutManager(inflater.getContext(), cols, GridLayoutManager.VERTICAL, false);
            }
        }
        else
        {
            layoutManager = new LinearLayoutManager(inflater.getContext(), LinearLayoutManager.VERTICAL, false);
        }
        rvSidebar.setLayoutManager(layoutManager);

        // A long press starts a drag through SimpleItemTouchHelperCallback, which passes the move
        // to mAdapter. Swiping is switched off.
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(mAdapter)
        {
            @Override
            public boolean isLongPressDragEnabled()
            {
                return true;
            }

            @Override
            public boolean isItemViewSwipeEnabled()
            {
                return false;
            }
        };
        new ItemTouchHelper(callback).attachToRecyclerView(rvSidebar);

        // Dividers are added only in the row list; the grid stays undivided.
        if (!isSidepage)
        {
            rvSidebar.addItemDecoration(new DividerDecorator(inflater.getContext()));
        }
    }

    @Override
    public Title getActivityTitle()
    {
        long sidebarId = getArguments().getLong("sidebarId");
        Sidebar sidebar = DBManager.getSidebar(sidebarId);
        // getHandleIndex counts from zero and returns -1 when the sidebar has no handle. For
        // example, index 1 shows as the handle string followed by " 2", and -1 shows the
        // not-linked text instead.
        int index = DBManager.getHandleIndex(sidebar.getInternalFKHandle());
        String handleText = index == -1 ? MainApp.get().getString(R.string.not_linked_to_handle) : MainApp.get().getString(R.string.handle) + " " + (index + 1);
        return new Title(MainApp.get().getString(R.string.app_name), handleText + " | " + MainApp.get().getString(sidebar.getTrigger().getNameRes()) + " | " + MainApp.get().getString(R.string.apps));
    }

    // ------------------------
    // Click Support
    // ------------------------

    @Override
    @OnClick({R.id.fabAddApp, R.id.fabAddShortcut, R.id.fabAddFolder, R.id.fabAddWidget, R.id.fabAddContact})
    public void onClick(View view)
    {
        final long sidebarId = getArguments().getLong("sidebarId");
        Sidebar sidebar = DBManager.getSidebar(sidebarId);
        ArrayList<ISidebarItem> sidebarItems = DBManager.getSidebarItems(sidebar);
        // The limit check runs before the switch, so a refused new item stops every add path,
        // folders and widgets included.
        if (!VersionUtil.checkNewSidebarItemAllowed(getActivity(), sidebarItems))
        {
            return;
        }
        switch (view.getId())
        {
            case R.id.fabAddApp:
                // The app, shortcut and contact pickers need the cached phone data. Until the load
                // job has cached it, a snackbar asks the user to wait and the menu stays open.
                LoadPhoneDataEvent installedApps = (LoadPhoneDataEvent) MainApp.getCached(LoadPhoneDataJob.KEY);
                if (installedApps == null)
                {
                    SnackbarUtil.show(getActivity(), R.string.info_wait_for_data_to_load);
                }
                else
                {
                    DialogAddAppOrContact.create(R.id.fabAddApp, true, sidebarId, null).show(getActivity());
                    famMenu.close(true);
                }
                break;
            case R.id.fabAddShortcut:
                installedApps = (LoadPhoneDataEvent) MainApp.getCached(LoadPhoneDataJob.KEY);
                if (installedApps == null)
                {
                    SnackbarUtil.show(getActivity(), R.string.info_wait_for_data_to_load);
                }
                else
                {
                    DialogList dialog = DialogList.createParcelable(R.id.fabAddShortcut, R.string.add, null, R.string.back, false, installedApps.installedShortcuts);
                    dialog.createExtra();
                    // The sidebar id goes into the dialog extras so the DialogListEvent branch can
                    // match the answer to this sidebar.
                    dialog.getExtra().putLong("sidebarId", sidebarId);
                    dialog.show(getActivity());
                    famMenu.close(true);
                }
                break;
            case R.id.fabAddFolder:
                // A folder needs no dialog and is written to the database right away at position
                // mAdapter.getItemCount(), the current end of the list. It gets the default name,
                // Line open type and the folder row count from preferences. For example, with five
                // rows shown it gets position 5.
                Folder folder = DBManager.createFolder(sidebarId, mAdapter.getItemCount(), 0, 0, 0, 0, getString(R.string.new_folder_name), FolderStyle.Folder, BaseDef.FolderItemOpenType.Line, false, MainApp.getPrefs().folderRows());
                mAdapter.addItem(folder);
                BusProvider.getInstance().post(new UpdateSidebarEvent(sidebarId));
                famMenu.close(true);
                break;
            case R.id.fabAddWidget:
                // Choosing a widget is handed to WidgetUtil together with this sidebar id, and the
                // menu is closed at once.
                WidgetUtil.selectWidget(getActivity(), sidebarId, null);
                famMenu.close(true);
                break;
            case R.id.fabAddContact:
                installedApps = (LoadPhoneDataEvent) MainApp.getCached(LoadPhoneDataJob.KEY);
                if (installedApps == null)
                {
                    SnackbarUtil.show(getActivity(), R.string.info_wait_for_data_to_load);
                }
                else
                {
                    // The contact picker needs READ_CONTACTS. Without it, the permission is
                    // requested with request code 20, and the result is posted as a
                    // SettingWithPermissionsEvent carrying that code. No dialog is opened on this
                    // path.
                    if (PermissionManager.isPermissionGranted(android.Manifest.permission.READ_CONTACTS))
                    {
                        DialogAddAppOrContact.create(R.id.fabAddContact, false, sidebarId, null).show(getActivity());
                        famMenu.close(true);
                    }
                    else
                    {
                        Assent.requestPermissions(new AssentCallback()
                        {
                            @Override
                            public void onPermissionResult(PermissionResultSet result)
                            {
                                L.d(this, "PERMISSION GRANTED!");
                                BusProvider.getInstance().post(new SettingWithPermissionsEvent(-1, 20, result.allPermissionsGranted()));
                            }
                        }, 20, android.Manifest.permission.READ_CONTACTS);
                    }
                }

                break;
        }
    }

    // ------------------------
    // Interface ISidebarItemClickedListener
    // ------------------------

    @Override
    public void onSidebarItemClicked(View view, final ISidebarItem item, final int pos)
    {
        // menuId stays -1 for any item that is not one of the five listed types, and no popup is
        // shown then.
        int menuId = -1;
        if (item instanceof App)
        {
            menuId = R.menu.popup_settings_app;
        }
        else if (item instanceof Folder)
        {
            menuId = R.menu.popup_settings_folder;
        }
        else if (item instanceof Widget)
        {
            menuId = R.menu.popup_settings_widget;
        }
        else if (item instanceof Shortcut)
        {
            menuId = R.menu.popup_settings_shortcut;
        }
        else if (item instanceof CustomItem)
        {
            menuId = R.menu.popup_settings_contact;
        }

        if (menuId != -1)
        {
            PopupMenu popup = new PopupMenu(getActivity(), view);
            // Tools.forceShowImagesOnPopup is applied before the menu is inflated.
            Tools.forceShowImagesOnPopup(popup);
            MenuInflater inflater = popup.getMenuInflater();
            inflater.inflate(menuId, popup.getMenu());
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener()
            {
                @Override
                public boolean onMenuItemClick(MenuItem item1)
                {
                    // Each delete entry falls through to the same confirmation. Apps, shortcuts
                    // and widgets share one setup dialog, while a folder gets its own cast dialog
                    // and an extra entry for adding items to it. item and pos are final so this
                    // listener can read them.
                    switch (item1.getItemId())
                    {
                        // FOLDER
                        case R.id.menu_delete_folder:
                            // APP
                        case R.id.menu_delete_app:
                            // WIDGET
                        case R.id.menu_delete_widget:
                            // SHORTCUT
                        case R.id.menu_delete_shortcut:
                            // CONTACT
                        case R.id.menu_delete_contact:
                            showDeleteItemQuestion(item);
                            break;


                        // FOLDER
                        case R.id.menu_setup_folder:
                            DialogSidebarItem dialogFolder = DialogSidebarItem.create((Folder) item, pos);
                            dialogFolder.createExtra();
                            // The parent extra marks the dialog as opened from this list. The
                            // DialogSidebarItemChangedEvent branch applies only results that carry
                            // it.
                            dialogFolder.getExtra().putLong("parent", R.id.rvSidebar);
                            dialogFolder.show(getActivity());
                            break;

                        case R.id.menu_add_items_to_folder:
                            ((MainActivity) getParent()).showFolderEditApps((Folder) item);
                            break;

                        // APP
                        case R.id.menu_setup_app:
                            // SHORTCUT
                        case R.id.menu_setup_shortcut:
                            // WIDGET
                        case R.id.menu_setup_widget:
                            DialogSidebarItem dialog = DialogSidebarItem.create(item, pos);
                            dialog.createExtra();
                            dialog.getExtra().putLong("parent", R.id.rvSidebar);
                            dialog.show(getActivity());
                            break;
                    }
                    // Every menu click is reported as handled, including ids not listed in the
                    // switch.
                    return true;
                }
            });
            popup.show();
        }
    }

    private void showDeleteItemQuestion(ISidebarItem item)
    {
        long sidebarId = getArguments().getLong("sidebarId");

        // The title and text string ids follow the item's type. Any other type throws, but
        // onSidebarItemClicked opens a menu only for these five types.
        int textId;
        int titleId;
        if (item instanceof App)
        {
            textId = R.string.dlg_delete_app_item_text;
            titleId = R.string.dlg_delete_app_item_title;
        }
        else if (item instanceof Folder)
        {
            textId = R.string.dlg_delete_folder_text;
            titleId = R.string.dlg_delete_folder_title;
        }
        else if (item instanceof Widget)
        {
            textId = R.string.dlg_delete_widget_text;
            titleId = R.string.dlg_delete_widget_title;
        }
        else if (item instanceof Shortcut)
        {
            textId = R.string.dlg_delete_shortcut_text;
            titleId = R.string.dlg_delete_shortcut_title;
        }
        else if (item instanceof CustomItem)
        {
            textId = R.string.dlg_delete_contact_text;
            titleId = R.string.dlg_delete_contact_title;
        }
        else
        {
            throw new RuntimeException("Type not handled!");
        }
        // The title id is also passed as the dialog id, which is how the DialogInfoEvent branch
        // recognises a delete answer.
        DialogInfo dialogInfo = DialogInfo.create(titleId, null, titleId, textId, R.string.yes, R.string.cancel, null, null, null);
        dialogInfo.createExtra();
        dialogInfo.getExtra().putLong("sidebarId", sidebarId);
        dialogInfo.getExtra().putLong("sidebarItemId", item.getId());
        // The index is taken from the adapter's list now and used unchanged when the user
        // confirms. The class is stored so deleteSidebarItem receives the item's type along with
        // its id.
        dialogInfo.getExtra().putInt("sidebarItemIndex", mAdapter.getItems(false).indexOf(item));
        dialogInfo.getExtra().putSerializable("class", item.getClass());
        dialogInfo.show(getActivity());
    }

    /**
     * Left empty, so long clicks reported by the adapter have no effect here.
     */
    @Override
    public void onSidebarItemLongClicked(View view, ISidebarItem item, int pos)
    {

    }

    /**
     * Left empty; with swiping switched off in onViewInjected, swipes change nothing here.
     */
    @Override
    public void onSidebarSwiped(View view, ISidebarItem item, int pos)
    {

    }
}

/*
 * Shows and edits the contents of one sidebar folder as a single-column list that can be reordered
 * by dragging, backed by the database. The folder row id goes from create into the fragment
 * arguments, and onCreate uses it to load the folder into mFolder and to subscribe to folder edits
 * and to queued phone-data and item-created events. Additions start in onClick from the floating
 * menu, which opens a dialog tagged with the folder id. They finish in onDialogResultAvailable,
 * which writes the new row at the next position and appends it through appendItem. Drops and
 * deletions rewrite pos and posLandscape inside one database transaction. Drops, deletions and the
 * additions written here post an UpdateSidebarEvent for the folder's parent sidebar.
 */
package com.valdano.everywherelauncher.fragments.setttings.single.sub.folder;

import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.assent.Assent;
import com.valdano.everywherelauncher.OLD.EventQueue;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.adapters.fastadapter.icon.InAppDisplayedItem;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.BusManager;
import com.valdano.everywherelauncher.bus.events.ActionWithPermissionsEvent;
import com.valdano.everywherelauncher.bus.events.FolderItemCreatedEvent;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.bus.events.edit.DirectEditSidebarEvent;
import com.valdano.everywherelauncher.classes.PhoneAppWidgetItem;
import com.valdano.everywherelauncher.databinding.FragmentSingleSidebarFolderBinding;
import com.valdano.everywherelauncher.db.DBManager;
import com.valdano.everywherelauncher.db.tables.App;
import com.valdano.everywherelauncher.db.tables.CustomItem;
import com.valdano.everywherelauncher.db.tables.Folder;
import com.valdano.everywherelauncher.db.tables.Shortcut;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.db.tables.Widget;
import com.valdano.everywherelauncher.enums.CustomItemType;
import com.valdano.everywherelauncher.fragments.base.BaseDataBindingListFragment;
import com.valdano.everywherelauncher.fragments.dialogs.DialogAddAppOrContact;
import com.valdano.everywherelauncher.fragments.dialogs.DialogSidebarItem;
import com.valdano.everywherelauncher.general.BaseDef;
import com.valdano.everywherelauncher.interfaces.IFolderItem;
import com.valdano.everywherelauncher.interfaces.ISidebarItem;
import com.valdano.everywherelauncher.managers.PermissionManager;
import com.valdano.everywherelauncher.rx.data.LoadedPhoneData;
import com.valdano.everywherelauncher.utils.ActionUtils;
import com.valdano.everywherelauncher.utils.ShortcutUtil;
import com.valdano.everywherelauncher.utils.SnackbarUtil;
import com.valdano.everywherelauncher.utils.VersionUtil;
import com.valdano.everywherelauncher.utils.WidgetUtil;
import com.hlab.fabrevealmenu.listeners.OnFABMenuSelectedListener;
import com.hlab.fabrevealmenu.view.FABRevealMenu;
import com.michaelflisar.dialogs.events.BaseDialogEvent;
import com.michaelflisar.dialogs.fragments.DialogList;
import com.michaelflisar.dialogs.interfaces.DialogFragmentCallback;
import com.michaelflisar.lumberjack.L;
import com.michaelflisar.rxbus2.RxBusBuilder;
import com.michaelflisar.rxbus2.rx.RxBusMode;
import com.michaelflisar.swissarmy.utils.ListUtils;
import com.mikepenz.fastadapter.IAdapter;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Dialog results come back through onDialogResultAvailable, the DialogFragmentCallback method, so
 * each add and edit flow has a second half there. mFolder stays null until onCreate loads it, and
 * a matching DirectEditSidebarEvent can replace it later.
 */
public class SingleFolderFragment extends BaseDataBindingListFragment<InAppDisplayedItem, FragmentSingleSidebarFolderBinding> implements DialogFragmentCallback
{
//    /////////////////
//    // PROPERTIES
//    /////////////////

    private Folder mFolder = null;



    //////////////////
    // CONSTRUCTOR
    //////////////////

    /*
        Fragment Standard-Konstruktor (ohne params)
     */
    public SingleFolderFragment()
    {
        super();
    }

//    /////////////////
//    // ABSTRACT METHODS AND OVERRIDES
//    /////////////////

    @Override
    public int getLayoutId()
    {
        // The layout supplies fab, fabMenu, tvEmpty and rvSidebar, which the getters below hand to
        // the base class.
        return R.layout.fragment_single_sidebar_folder;
    }

    @Override
    protected int getPageCols(Context context)
    {
        // Items are laid out in one column, so the adapter index is also the row order written
        // into pos and posLandscape.
        return 1;
    }

    @Override
    protected void updateFastAdapter()
    {
        // Hooks the icon click event of InAppDisplayedItem into the adapter so the item's icon
        // click handling takes effect.
        mFastItemAdapter.withItemEvent(new InAppDisplayedItem.IconClickEvent());
    }

    //    /////////////////
    //    // LIFECYCLE AND HELPER METHODS
    //    /////////////////

    public static SingleFolderFragment create(long folderId)
    {
        // Use this factory instead of the bare constructor, because onCreate reads "folderId" from
        // the arguments. A fragment built any other way has no arguments, and getArguments()
        // returns null. Android keeps the arguments when it recreates the fragment, so the id
        // survives.
        SingleFolderFragment fragment = new SingleFolderFragment();

        Bundle args = new Bundle();
        args.putLong("folderId", folderId);
        fragment.setArguments(args);

        return fragment;
    }

    private InAppDisplayedItem createItem(IFolderItem folderItem)
    {
        // Every row is built in editable mode, draggable and wired to the shared touch helper, so
        // rows loaded from the database and rows added later behave alike.
        return new InAppDisplayedItem(InAppDisplayedItem.Mode.Editable, folderItem, false).withIsDraggable(true).withTouchHelper(mTouchHelper);
    }

    private void appendItem(IFolderItem folderItem)
    {
        mFastItemAdapter.add(createItem(folderItem));
        // The new item is the last one, at index count - 1, so the list scrolls to show it.
        binding.rvSidebar.smoothScrollToPosition(mFastItemAdapter.getItemCount() - 1);
        // Hides the empty-list text once the first item has been added.
        updateEmptyView();
    }

    @Override
    protected boolean isPage()
    {
        return false;
    }

    @Override
    protected List<InAppDisplayedItem> createData(Context context)
    {
        // Each folder row from DBManager is wrapped by createItem, so the list keeps the order in
        // which DBManager returns the rows.
        List<InAppDisplayedItem> items = ListUtils.convertList(DBManager.getFolderItems(mFolder, true, false), this::createItem);
        return items;
    }

    @Override
    protected void onSaveAfterMove(int from, int to)
    {
        // after move we dont have to do anything
        // and before the reorder was confirmed we cant do anything, so either nothing happed afterwards or something like DELETE happen --> but then we dont have to do anything in here anymore!
    }

    @Override
    protected void onSaveDrop(int oldPosition, int newPosition)
    {
        // Rewrites pos and posLandscape for each row between oldPosition and newPosition, setting
        // both to the adapter index. For example, a drag from 2 to 5 rewrites rows 2, 3, 4 and 5.
        // The updates share one transaction so they commit together.
        List<InAppDisplayedItem> items = mFastItemAdapter.getAdapterItems();
        MainApp.getDB().beginTransaction();
        for (int i = Math.min(oldPosition, newPosition); i <= Math.max(oldPosition, newPosition); i++)
        {
            items.get(i).getItem().setPos(i);
            items.get(i).getItem().setPosLandscape(i);

            DBManager.updateSidebarItem((ISidebarItem) items.get(i).getItem(), false);
        }
        MainApp.getDB().setTransactionSuccessful();
        MainApp.getDB().endTransaction();

        // notify all that the sidebar item changed
        BusManager.post(new UpdateSidebarEvent(mFolder.getInternalFKParent()));
    }

    @Override
    protected void deleteSelectedItems(final Integer deletedPos)
    {
        // A set makes sure each item is deleted only once, and it keeps the contains check in the
        // renumbering loop cheap.
        Set<InAppDisplayedItem> itemsToDelete = new HashSet<>();

        // A null deletedPos means the whole current selection is deleted. A position means only
        // the item at that adapter index is deleted.
        if (deletedPos == null)
        {
            itemsToDelete.addAll(mFastItemAdapter.getSelectedItems());
        }
        else
        {
            itemsToDelete.add(mFastItemAdapter.getAdapterItem(deletedPos));
        }

        MainApp.getDB().beginTransaction();
        // delete all selected items
        List<Long> wIdsToDelete = new ArrayList<>();
        for (InAppDisplayedItem appDisplayedItem : itemsToDelete)
        {
            // Each row is removed from the database. Widget row ids are collected so the event
            // posted at the end can report them in addRemovedWidgetId.
            DBManager.deleteFolderItem((IFolderItem) appDisplayedItem.getItem());
            if (appDisplayedItem.getItem() instanceof Widget)
            {
                wIdsToDelete.add(appDisplayedItem.getItem().getRowId());
            }
        }

        // update positions of all sidebar items
        List<InAppDisplayedItem> items = new ArrayList<>();
        // The remaining items come from the adapter before it changes, minus the deleted ones. The
        // database therefore gets the final order while the adapter still holds the old one.
        for (InAppDisplayedItem item : mFastItemAdapter.getAdapterItems())
        {
            if (!itemsToDelete.contains(item))
                items.add(item);
        }
        // The survivors are renumbered from zero. For example, with A, B, C and D where B is
        // deleted, A gets 0, C gets 1 and D gets 2, and both position fields get the same value.
        for (int i = 0; i < items.size(); i++)
        {
            items.get(i).getItem().setPos(i);
            items.get(i).getItem().setPosLandscape(i);
            DBManager.updateFolderItem((IFolderItem) items.get(i).getItem(), false);
        }
        MainApp.getDB().setTransactionSuccessful();
        MainApp.getDB().endTransaction();

        // The adapter is changed only after the commit, and the same branch as above is chosen, so
        // the UI removes exactly the rows that were deleted.
        if (deletedPos == null)
            mFastItemAdapter.deleteAllSelectedItems();
        else
            mFastItemAdapter.remove(deletedPos);
        // Shows the empty-list text again if the last item was removed.
        updateEmptyView();

        // notify all that the sidebar item changed
        BusManager.post(new UpdateSidebarEvent(mFolder.getInternalFKParent()).addRemovedWidgetId(wIdsToDelete));
    }

    @Override
    protected FloatingActionButton getFab()
    {
        return binding.fab;
    }

    @Override
    protected FABRevealMenu getFabMenu()
    {
        return binding.fabMenu;
    }

    @Override
    protected View getEmptyView()
    {
        return binding.tvEmpty;
    }

    @Override
    protected RecyclerView getRV()
    {
        return binding.rvSidebar;
    }

//    /////////////////
//    // EVENTS AND CALLBACKS
//    /////////////////

    public void onClick(int menuId)
    {
        // The item limit is checked against all items of the parent sidebar before any menu
        // action. If VersionUtil refuses, none of the dialogs below opens.
        Sidebar sidebar = DBManager.getSidebar(mFolder.getInternalFKParent());
        List<ISidebarItem> items = DBManager.getSidebarItems(sidebar);
        boolean allowed = VersionUtil.checkNewSidebarItemAllowed(getActivity(), items, true);
        if (!allowed)
            return;

        switch (menuId)
        {
            case R.id.menu_add_widget_to_folder:
            {
                // Adding a widget, contact, app or shortcut needs the cached phone data. While it
                // is missing, the user sees a wait message and nothing opens. Only the
                // special-action case skips this check.
                LoadedPhoneData loadedData = MainApp.getCached("LOADED_PHONE_DATA_KEY");
                if (loadedData == null)
                {
                    SnackbarUtil.showInfo(binding, R.string.info_wait_for_data_to_load);
                    return;
                }
                DialogList dialog = DialogList.createParcelable(R.id.menu_add_widget_to_folder, R.string.add_widget, null, R.string.back, false, loadedData.installedWidgets);
                dialog.createExtra();
                // The folder id goes into the dialog extras so onDialogResultAvailable can drop
                // list results that belong to another folder.
                dialog.getExtra().putLong("folderId", mFolder.getRowId());
                dialog.show(getActivity());
                break;
            }

            case R.id.menu_add_contact_to_folder:
            {
                LoadedPhoneData loadedData = MainApp.getCached("LOADED_PHONE_DATA_KEY");
                if (loadedData == null)
                {
                    SnackbarUtil.showInfo(binding, R.string.info_wait_for_data_to_load);
                    return;
                }

                // check READ_CONTACTS Permission
                if (PermissionManager.isPermissionGranted("android.permission.READ_CONTACTS") == false)
                {
                    // Without READ_CONTACTS, permissions are requested with code 90, and the
                    // outcome is posted as an ActionWithPermissionsEvent with that code. The
                    // contact dialog is not opened from here on that path.
                    Assent.requestPermissions(result -> {
                        L.d("PERMISSION GRANTED!");
                        boolean permissionGranted = result.allPermissionsGranted();
                        BusManager.post(new ActionWithPermissionsEvent(90, "android.permission.READ_CONTACTS", permissionGranted));
                    }, 90, "android.permission.READ_CONTACTS");
                }
                else
                {
                    // Receives the folder row id and the current item count. Its result comes back
                    // as a DialogAddAppOrContactEvent and is handled in onDialogResultAvailable.
                    DialogAddAppOrContact.create(R.id.menu_add_contact_to_folder, false, null, mFolder.getRowId(), false, mFastItemAdapter.getItemCount()).show(getActivity());
                }
                break;
            }

            case R.id.menu_add_app_to_folder:
            {
                LoadedPhoneData loadedData = MainApp.getCached("LOADED_PHONE_DATA_KEY");
                if (loadedData == null)
                {
                    SnackbarUtil.showInfo(binding, R.string.info_wait_for_data_to_load);
                    return;
                }
                DialogAddAppOrContact.create(R.id.menu_add_app_to_folder, true, null, mFolder.getRowId(), false, mFastItemAdapter.getItemCount()).show(getActivity());
                break;
            }

            case R.id.menu_add_shortcut_to_folder:
            {
                LoadedPhoneData loadedData = MainApp.getCached("LOADED_PHONE_DATA_KEY");
                if (loadedData == null)
                {
                    SnackbarUtil.showInfo(binding, R.string.info_wait_for_data_to_load);
                    return;
                }
                DialogList dialog = DialogList.createParcelable(R.id.menu_add_shortcut_to_folder, R.string.add_shortcut, null, R.string.back, false, loadedData.installedShortcuts);
                dialog.createExtra();
                dialog.getExtra().putLong("folderId", mFolder.getRowId());
                dialog.show(getActivity());
                break;
            }

            case R.id.menu_add_special_action_to_folder:
            {
                // The selection is handled in onDialogResultAvailable under the same menu id,
                // where the list index picks the CustomItemType.
                ActionUtils.showSelectActionDialog(R.id.menu_add_special_action_to_folder, R.string.add_special_action, getActivity(), -1, mFolder.getRowId(), -1, -1, false, -1, mFastItemAdapter.getItemCount());
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // This is only set when the fragment was built through create.
        final long id = getArguments().getLong("folderId");
        mFolder = DBManager.getFolder(id);

        // 1) listen for folder settings/parent changed
        RxBusBuilder.create(DirectEditSidebarEvent.class)
                    .withQueuing(this)
                    .withBound(this)
                    .withMode(RxBusMode.Main)
                    .subscribe(event -> {
                        // Events for any other folder are ignored. For this folder, mFolder is
                        // replaced and the list is rebuilt, so it shows the edited folder's items.
                        if (event.folder != null && event.folder.getRowId() == id)
                        {
                            mFolder = event.folder;
                            recreateAdapterData(getActivity());
                        }
                    });

        // 2) install a simple queue system, s.t. basic logic and data is checked and filled correctly before the provider is doing something with it
        setEventQueue(new EventQueue()
        {
            @Override
            public void onEventDeliveration(Object object)
            {
                if (object instanceof LoadedPhoneData)
                {
                    LoadedPhoneData loadedData = (LoadedPhoneData) object;
                }
                else if (object instanceof FolderItemCreatedEvent)
                {
                    // new item was created outside --> add it
                    FolderItemCreatedEvent event = (FolderItemCreatedEvent) object;
                    // The folder is reloaded by the argument id instead of reading mFolder. The
                    // item created elsewhere is appended the same way appendItem does it, and then
                    // the parent sidebar is notified.
                    Folder folder = DBManager.getFolder(getArguments().getLong("folderId"));
                    mFastItemAdapter.add(createItem(event.folderItem));
                    binding.rvSidebar.smoothScrollToPosition(mFastItemAdapter.getItemCount() - 1);
                    updateEmptyView();
                    BusManager.post(new UpdateSidebarEvent(folder.getInternalFKParent()));
                }
            }

            @Subscribe
            public void onLoadAppsEvent(LoadedPhoneData loadedData)
            {
                // The Otto subscribers do not act directly. They pass each event to handleEvent,
                // so both event types go through the queue that was just installed.
                handleEvent(loadedData);
            }

            @Subscribe
            public void onFolderItemCreatedEvent(FolderItemCreatedEvent event)
            {
                handleEvent(event);
            }
        });

        // Phone data that was already cached before this fragment existed is queued right away.
        // This way the queue does not depend on a later LoadedPhoneData post.
        LoadedPhoneData loadedData = MainApp.getCached("LOADED_PHONE_DATA_KEY");
        if (loadedData != null)
            addToEventQueue(loadedData);
    }

    @Override
    public void onViewInjected(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onViewInjected(view, inflater, container, savedInstanceState);

    }



    @Override
    protected void onItemClick(View v, IAdapter<InAppDisplayedItem> adapter, InAppDisplayedItem item, int position)
    {
        // Apps, widgets and shortcuts open the edit dialog, tagged with R.string.folder and the
        // adapter position. onDialogResultAvailable uses that tag and position to find the row to
        // refresh. Item types that are none of these, nor CustomItem, do nothing on click.
        if (item.getItem() instanceof App || item.getItem() instanceof Widget || item.getItem() instanceof Shortcut)
        {
            DialogSidebarItem.create(R.string.folder, (IFolderItem) item.getItem(), position).show(getActivity());
        }

        if (item.getItem() instanceof CustomItem)
        {
            CustomItem itm = (CustomItem) item.getItem();
            // Contact items have no dialog and only show a notice. Every other CustomItem type
            // opens the same edit dialog.
            if (itm.getItemType() == CustomItemType.Contact)
            {
                SnackbarUtil.showInfo(binding, R.string.no_action_for_this_item);
                return;
            }

            DialogSidebarItem.create(R.string.folder, (IFolderItem) item.getItem(), position).show(getActivity());
        }
    }

    @Override
    public void onDialogResultAvailable(BaseDialogEvent event)
    {
        super.onDialogResultAvailable(event);
        if (event instanceof DialogList.DialogListEvent)
        {
            long folderId = getArguments().getLong("folderId");
            Folder folder = DBManager.getFolder(folderId);

            DialogList.DialogListEvent dllE = (DialogList.DialogListEvent) event;

            // Without the "folderId" extra, paramFolderId stays -1. Each branch below runs only
            // when paramFolderId equals this fragment's folder id.
            long paramFolderId = -1;
            if (dllE.extras != null && dllE.extras.containsKey("folderId"))
            {
                paramFolderId = dllE.extras.getLong("folderId");
            }

            // SHORTCUT
            if (dllE.id == R.id.menu_add_shortcut_to_folder && paramFolderId == folderId)
            {
                DBManager.getFolderItems(folder, true, false);

                // dllE.index points into installedShortcuts, the same list the dialog was built
                // from in onClick. Creating the shortcut continues in ShortcutUtil. This branch
                // neither appends an item nor posts an event.
                int listIndex = dllE.index;
                LoadedPhoneData loadedData = MainApp.getCached("LOADED_PHONE_DATA_KEY");

                ShortcutUtil.setupShortcut(getActivity(), true, null, null, null, folderId, loadedData.installedShortcuts.get(listIndex).getPackageName(), loadedData.installedShortcuts.get(listIndex).getActivityName());
            }
            // WIDGET
            else if (dllE.id == R.id.menu_add_widget_to_folder && paramFolderId == folderId)
            {
                DBManager.getFolderItems(folder, true, false);

                // The cast holds because the widget dialog was built from installedWidgets.
                // Selecting and configuring the widget continues in WidgetUtil, with the parent
                // and the folder id.
                PhoneAppWidgetItem item = (PhoneAppWidgetItem) dllE.getItem();
                AppWidgetProviderInfo providerInfo = item.getAppWidgetProviderInfo();
                WidgetUtil.selectWidgetAndConfigure(providerInfo, getParent(), null, null, null, folderId);
            }
            // SPECIAL ACTION
            else if (dllE.id == R.id.menu_add_special_action_to_folder && paramFolderId == folderId)
            {
                List<IFolderItem> folderItems = DBManager.getFolderItems(folder, true, false);
                int selectedIndex = dllE.index;

                // The list index picks the CustomItemType, and that type's name becomes the item
                // name. Both positions are set to the current item count, which puts the item at
                // the end. For example, a folder with 3 items gives the new item pos 3, matching
                // where appendItem places it in the list.
                CustomItem dbItem = DBManager.createCustomItem(folderId, folderItems.size(), folderItems.size(), 0, 0, 0, 0, BaseDef.ParentType.FolderItem, CustomItemType.getByListIndex(selectedIndex), null, null, null, CustomItemType.getByListIndex(selectedIndex).getName(null));
                appendItem(dbItem);
                BusManager.post(new UpdateSidebarEvent(folder.getInternalFKParent()));
            }
        }
        else if (event instanceof DialogSidebarItem.DialogSidebarItemChangedEvent)
        {
            DialogSidebarItem.DialogSidebarItemChangedEvent dlgEvent = (DialogSidebarItem.DialogSidebarItemChangedEvent) event;
            // The id R.string.folder matches the one onItemClick gives the dialog, and index is
            // the adapter position passed there. The row is updated and redrawn in place, with no
            // database write or event here.
            if (dlgEvent.id == R.string.folder && dlgEvent.folderItem != null)
            {
                // item changed
                mFastItemAdapter.getAdapterItem(dlgEvent.index).updateItem(dlgEvent.folderItem);
                mFastItemAdapter.notifyItemChanged(dlgEvent.index);
            }
        }
        else if (event instanceof DialogAddAppOrContact.DialogAddAppOrContactEvent)
        {
            long folderId = getArguments().getLong("folderId");
            Folder folder = DBManager.getFolder(folderId);

            DialogAddAppOrContact.DialogAddAppOrContactEvent daE = (DialogAddAppOrContact.DialogAddAppOrContactEvent) event;
            // APP
            if (daE.id == R.id.menu_add_app_to_folder && daE.folderId != null && daE.folderId == folderId)
            {
                List<IFolderItem> folderItems = DBManager.getFolderItems(folder, true, false);
                IFolderItem dbItem = DBManager.createApp(folderId, folderItems.size(), folderItems.size(), 0, 0, 0, 0, BaseDef.ParentType.FolderItem, daE.app.getPackageName(), daE.app.getActivityName(), daE.app.getName());
                appendItem(dbItem);
                BusManager.post(new UpdateSidebarEvent(folder.getInternalFKParent()));
            }
            // CONTACT
            else if (daE.id == R.id.menu_add_contact_to_folder && daE.folderId != null && daE.folderId == folderId)
            {
                List<IFolderItem> folderItems = DBManager.getFolderItems(folder, true, false);
                // A contact is stored as a Contact custom item with its image URI as text, its
                // phone id and its name. It is placed at the end of the folder.
                CustomItem customItem = DBManager.createCustomItem(folderId, folderItems.size(), folderItems.size(), 0, 0, 0, 0, BaseDef.ParentType.FolderItem, CustomItemType.Contact, daE.contact.getImageUri().toString(), null, daE.contact.getPhoneId(), daE.contact.getName());
                appendItem(customItem);
                BusManager.post(new UpdateSidebarEvent(folder.getInternalFKParent()));
            }
        }
    }

    @Override
    protected void updateFabMenu()
    {
        // Each reveal-menu selection is forwarded to onClick with the menu item id, so all add
        // actions go through the limit check there.
        getFabMenu().setOnFABMenuSelectedListener(new OnFABMenuSelectedListener()
        {
            @Override
            public void onMenuItemSelected(View view, int id)
            {
                // handle the menu selection here!
                SingleFolderFragment.this.onClick(id);
            }
        });
    }
}

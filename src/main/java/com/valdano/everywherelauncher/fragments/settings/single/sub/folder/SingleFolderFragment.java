/*
 * Lists and edits the contents of one launcher folder as a single-column, drag-sortable settings
 * list. The folder id arrives in the arguments, and onCreate loads the Folder row into the folder
 * field, which getItems and onClick read. A bottom sheet from the second fab sends a menu id to
 * onClick, which checks the parent sidebar's item limit and opens a picker dialog. The picker's
 * result comes back through a(BaseDialogEvent), which writes the new row, appends it to the
 * adapter and posts folder and sidebar refresh events. Drag drops and deletions rewrite item
 * positions inside one database transaction.
 */
package com.valdano.everywherelauncher.fragments.settings.single.sub.folder;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.assent.Assent;
import com.afollestad.assent.AssentCallback;
import com.afollestad.assent.PermissionResultSet;
import com.valdano.everywherelauncher.OLD.EventQueue;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.activities.base.BaseActivity;
import com.valdano.everywherelauncher.adapters.fastadapter.icon.InAppDisplayedItem;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.BusManager;
import com.valdano.everywherelauncher.bus.events.ActionWithPermissionsEvent;
import com.valdano.everywherelauncher.bus.events.FolderItemCreatedEvent;
import com.valdano.everywherelauncher.bus.events.UpdateFolderEvent;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.bus.events.edit.DirectEditSidebarEvent;
import com.valdano.everywherelauncher.classes.PhoneAppWidgetItem;
import com.valdano.everywherelauncher.core.enums.CustomItemType;
import com.valdano.everywherelauncher.core.enums.InAppDisplayItemMode;
import com.valdano.everywherelauncher.core.enums.ParentType;
import com.valdano.everywherelauncher.core.interfaces.IFolderItem;
import com.valdano.everywherelauncher.core.interfaces.IFolderOrSidebarItem;
import com.valdano.everywherelauncher.core.interfaces.ISidebarItem;
import com.valdano.everywherelauncher.databinding.FragmentSingleSidebarFolderBinding;
import com.valdano.everywherelauncher.db.DBManager;
import com.valdano.everywherelauncher.db.tables.App;
import com.valdano.everywherelauncher.db.tables.CustomItem;
import com.valdano.everywherelauncher.db.tables.CustomItemEntrySpec;
import com.valdano.everywherelauncher.db.tables.Folder;
import com.valdano.everywherelauncher.db.tables.Shortcut;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.db.tables.Widget;
import com.valdano.everywherelauncher.fragments.base.BaseDataBindingListFragment;
import com.valdano.everywherelauncher.fragments.dialogs.DialogAddAppOrContact;
import com.valdano.everywherelauncher.fragments.dialogs.DialogSidebarItem;
import com.valdano.everywherelauncher.managers.PermissionManager;
import com.valdano.everywherelauncher.rx.RxDataManager;
import com.valdano.everywherelauncher.rx.data.LoadedPhoneData;
import com.valdano.everywherelauncher.utils.ActionUtils;
import com.valdano.everywherelauncher.utils.ShortcutUtil;
import com.valdano.everywherelauncher.utils.SnackbarUtil;
import com.valdano.everywherelauncher.utils.VersionUtil;
import com.valdano.everywherelauncher.utils.WidgetUtil;
import com.hlab.fabrevealmenu.view.FABRevealMenu;
import com.kennyc.bottomsheet.BottomSheet;
import com.kennyc.bottomsheet.BottomSheetListener;
import com.michaelflisar.dialogs.enums.IconSize;
import com.michaelflisar.dialogs.events.BaseDialogEvent;
import com.michaelflisar.dialogs.fragments.DialogList;
import com.michaelflisar.dialogs.interfaces.DialogFragmentCallback;
import com.michaelflisar.lumberjack.L;
import com.michaelflisar.rxbus2.RxBusBuilder;
import com.michaelflisar.rxbus2.rx.RxBusMode;
import com.michaelflisar.swissarmy.utils.ListUtils;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.select.SelectExtension;
import com.mikepenz.iconics.utils.IconicsMenuInflaterUtil;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Implements ActionUtils.IActionAdded so handleDialogEvent can hand a created special-action item
 * back through onActionAdded, and DialogFragmentCallback so dialog events reach
 * a(BaseDialogEvent).
 */
public class SingleFolderFragment extends BaseDataBindingListFragment implements ActionUtils.IActionAdded, DialogFragmentCallback {

    /**
     * Loaded in onCreate from the folderId argument and replaced by onFolderEdited; getItems,
     * onClick and the refresh posts all read it.
     */
    private Folder folder = null;

    /**
     * The id is stored under the "folderId" key, which onCreate, a(BaseDialogEvent) and
     * onActionAdded read back with getArguments().
     */
    public static SingleFolderFragment newInstance(long folderId) {
        SingleFolderFragment fragment = new SingleFolderFragment();

        Bundle args = new Bundle();
        args.putLong("folderId", folderId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Paired with useGridLayout returning false, this gives one column of rows.
     */
    @Override
    protected final int getSpanCount(Context context) {
        return 1;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_single_sidebar_folder;
    }

    /**
     * Each binding getter casts to FragmentSingleSidebarFolderBinding, which holds only while
     * binding comes from the layout that getLayoutId returns.
     */
    @Override
    protected final RecyclerView getRecyclerView() {
        return ((FragmentSingleSidebarFolderBinding) this.binding).rvSidebar;
    }

    @Override
    protected final View getEmptyView() {
        return ((FragmentSingleSidebarFolderBinding) this.binding).tvEmpty;
    }

    @Override
    protected final FloatingActionButton getFab() {
        return ((FragmentSingleSidebarFolderBinding) this.binding).fab;
    }

    @Override
    protected final FABRevealMenu getFabMenu() {
        return ((FragmentSingleSidebarFolderBinding) this.binding).fabMenu;
    }

    @Override
    protected final void initViews() {
        this.adapter.a(new InAppDisplayedItem.IconClickEvent());
    }

    @Override
    protected final void setupListeners() {
        ((FragmentSingleSidebarFolderBinding) this.binding).fab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The bottom sheet style follows the darkTheme preference, dark or light.
                BottomSheet.Builder b = new BottomSheet.Builder(SingleFolderFragment.this.getActivity(), MainApp.getPrefs().darkTheme() ? R.style.BottomSheet_Dark : R.style.BottomSheet);
                // The folder menu is inflated through inflateFolderMenu, which uses
                // IconicsMenuInflaterUtil rather than a plain MenuInflater.
                b.a(R.menu.fab_menu_folder, new BottomSheet.IMenuInflater() {
                    @Override
                    public final void a(Context context, int menuRes, Menu menu) {
                        SingleFolderFragment.inflateFolderMenu(context, menuRes, menu);
                    }
                }, new BottomSheet.IMenuInflationListener() {
                    @Override
                    public final void a(Menu menu) {
                        SingleFolderFragment.onMenuInflated(menu);
                    }
                });
                b.a(R.string.add_folder_element);
                b.i = new BottomSheetListener() {
                    @Override
                    public final void a(MenuItem item) {
                        // The chosen menu id goes to onClick(int), which runs the limit check and
                        // opens the matching picker.
                        SingleFolderFragment.this.onClick(item.getItemId());
                    }
                };
                b.a();
            }
        });
    }

    @Override
    protected final boolean useGridLayout() {
        return false;
    }

    /**
     * Only App, Widget, Shortcut and standard-type CustomItem entries open the item dialog; a
     * non-standard CustomItem shows a snackbar and any other type does nothing. The position is
     * passed along so the changed-item event can update the same row.
     */
    @Override
    protected final void onItemClick(View view, IItem item, int position) {
        final InAppDisplayedItem clickedItem = (InAppDisplayedItem) item;
        if (clickedItem.c instanceof App || clickedItem.c instanceof Widget || clickedItem.c instanceof Shortcut) {
            DialogSidebarItem.newInstance((IFolderItem) clickedItem.c, position).a(getActivity());
        } else if (clickedItem.c instanceof CustomItem) {
            if (CustomItemEntrySpec.getItemType((CustomItem) clickedItem.c).isStandard()) {
                DialogSidebarItem.newInstance((IFolderItem) clickedItem.c, position).a(getActivity());
            } else {
                SnackbarUtil.showSnackbar(binding, R.string.no_action_for_this_item);
            }
        }
    }

    /**
     * Handles events from the dialogs this fragment opens. Special actions are offered to
     * ActionUtils first, and if it reports them handled nothing else runs. The list and add-app
     * branches act only when the event's id matches the menu entry and the folder value it carries
     * equals this fragment's folderId argument.
     */
    @Override
    public final void a(BaseDialogEvent event) {
        super.a(event);
        long folderId = getArguments().getLong("folderId");
        if (ActionUtils.handleDialogEvent(R.id.menu_add_special_action_to_folder, -1L, folderId, event, getActivity(), this)) {
            // already handled as a special action
        } else if (event instanceof DialogList.DialogListEvent) {
            Folder folder = DBManager.getFolder(folderId);
            DialogList.DialogListEvent e = (DialogList.DialogListEvent) event;
            long folderSortOrderId = -1;
            // Dialogs opened by onClick put folder.getSortOrder() under the "folderId" key;
            // without that key the value stays -1 for the comparison below.
            if (e.g != null && e.g.containsKey("folderId"))
                folderSortOrderId = e.g.getLong("folderId");
            if (e.f == R.id.menu_add_shortcut_to_folder && folderSortOrderId == folderId) {
                DBManager.getFolderItems(folder, true, false);
                // The index from the event looks up package and activity name in data.shortcuts,
                // the list that onClick handed to this dialog.
                int index = e.a;
                LoadedPhoneData data = RxDataManager.instance.getPhoneData();
                ShortcutUtil.setupShortcut(getActivity(), true, null, null, null, folderId, data.shortcuts.get(index).packageName, data.shortcuts.get(index).activityName);
            } else if (e.f == R.id.menu_add_widget_to_folder && folderSortOrderId == folderId) {
                DBManager.getFolderItems(folder, true, false);
                PhoneAppWidgetItem item = (PhoneAppWidgetItem) e.b;
                // The host activity is cast to BaseActivity, so the fragment must sit in one for
                // widget setup.
                WidgetUtil.addWidget(item.providerInfo, (BaseActivity) getActivity(), null, null, null, folderId);
            }
        } else if (event instanceof DialogSidebarItem.DialogSidebarItemChangedEvent) {
            DialogSidebarItem.DialogSidebarItemChangedEvent e = (DialogSidebarItem.DialogSidebarItemChangedEvent) event;
            // Updates the row in place at the position DialogSidebarItem was opened with, then
            // asks the parent sidebar to refresh.
            if (e.f == R.string.folder && e.item != null) {
                adapter.j(e.position).a(e.item);
                adapter.notifyItemChanged(e.position);
                BusManager.post(new UpdateSidebarEvent(folder.getParentId()));
            }
        } else if (event instanceof DialogAddAppOrContact.DialogAddAppOrContactEvent) {
            Folder folder = DBManager.getFolder(folderId);
            DialogAddAppOrContact.DialogAddAppOrContactEvent e = (DialogAddAppOrContact.DialogAddAppOrContactEvent) event;
            // parentId is tested for null first because comparing it with the long folderId
            // unboxes it, which would throw on null.
            if (e.f == R.id.menu_add_app_to_folder && e.parentId != null && e.parentId == folderId) {
                List<IFolderItem> items = DBManager.getFolderItems(folder, true, false);
                // Both position arguments are the current item count, so the app lands at the end:
                // a folder holding three items gives the new app 3, matching the adapter append in
                // addItemToAdapter.
                addItemToAdapter(DBManager.createApp(folderId, items.size(), items.size(), ParentType.FolderItem, e.app.packageName, e.app.activityName, e.app.getName()));
                BusManager.post(new UpdateSidebarEvent(folder.getParentId()));
            } else if (e.f == R.id.menu_add_contact_to_folder && e.parentId != null && e.parentId == folderId) {
                List<IFolderItem> items = DBManager.getFolderItems(folder, true, false);
                // The contact becomes a Contact custom item built from its contact URI string and
                // contact id, appended at the end the same way.
                addItemToAdapter(DBManager.createCustomItem(folderId, items.size(), items.size(), ParentType.FolderItem, CustomItemType.Contact, e.contact.getContactUri().toString(), e.contact.contactId, e.contact.getName()));
                BusManager.post(new UpdateSidebarEvent(folder.getParentId()));
            }
        }
    }

    /**
     * Runs for each bottom sheet choice. The limit check counts the items of the folder's parent
     * sidebar, and if it fails nothing opens. Shortcut, widget, app and contact need loaded phone
     * data and show a wait snackbar while it is still null.
     */
    public void onClick(int itemId) {
        Sidebar sidebar = DBManager.getSidebar(folder.getParentId());
        if (!VersionUtil.checkSidebarItemLimit(getActivity(), DBManager.getSidebarItems(sidebar), true))
            return;
        switch (itemId) {
            case R.id.menu_add_shortcut_to_folder:
                LoadedPhoneData data = RxDataManager.instance.getPhoneData();
                if (data != null) {
                    DialogList d = DialogList.c(R.id.menu_add_shortcut_to_folder, R.string.add_shortcut, R.string.back, data.shortcuts);
                    d.a(IconSize.Medium);
                    d.c();
                    // The dialog carries folder.getSortOrder() under "folderId";
                    // a(BaseDialogEvent) compares it with the argument id before acting.
                    d.g.b.putLong("folderId", folder.getSortOrder());
                    d.a(getActivity());
                } else {
                    SnackbarUtil.showSnackbar(binding, R.string.info_wait_for_data_to_load);
                }
                break;
            case R.id.menu_add_widget_to_folder:
                data = RxDataManager.instance.getPhoneData();
                if (data != null) {
                    DialogList d = DialogList.c(R.id.menu_add_widget_to_folder, R.string.add_widget, R.string.back, data.widgets);
                    d.a(IconSize.Medium);
                    d.c();
                    d.g.b.putLong("folderId", folder.getSortOrder());
                    d.a(getActivity());
                } else {
                    SnackbarUtil.showSnackbar(binding, R.string.info_wait_for_data_to_load);
                }
                break;
            case R.id.menu_add_special_action_to_folder:
                // The result returns through ActionUtils.handleDialogEvent in a(BaseDialogEvent),
                // which gets this fragment as the IActionAdded callback.
                ActionUtils.showSpecialActionsDialog(R.id.menu_add_special_action_to_folder, R.string.add_special_action, getActivity(), -1L, folder.getSortOrder(), -1, -1, false, -1, adapter.getItemCount());
                break;
            case R.id.menu_add_app_to_folder:
                if (RxDataManager.instance.getPhoneData() != null) {
                    DialogAddAppOrContact.newInstance(R.id.menu_add_app_to_folder, true, null, folder.getSortOrder(), false, adapter.getItemCount()).a(getActivity());
                } else {
                    SnackbarUtil.showSnackbar(binding, R.string.info_wait_for_data_to_load);
                }
                break;
            case R.id.menu_add_contact_to_folder:
                if (RxDataManager.instance.getPhoneData() != null) {
                    // With READ_CONTACTS granted the picker opens at once; without it only the
                    // permission request is made, and the picker is not opened from here.
                    if (PermissionManager.hasPermission(Manifest.permission.READ_CONTACTS)) {
                        DialogAddAppOrContact.newInstance(R.id.menu_add_contact_to_folder, false, null, folder.getSortOrder(), false, adapter.getItemCount()).a(getActivity());
                    } else {
                        // Request code 90 is repeated in the ActionWithPermissionsEvent posted
                        // from the callback, so a listener can match that event to this request.
                        Assent.a(new AssentCallback() {
                            @Override
                            public final void a(PermissionResultSet result) {
                                SingleFolderFragment.onContactsPermissionGranted(result);
                            }
                        }, 90, Manifest.permission.READ_CONTACTS);
                    }
                } else {
                    SnackbarUtil.showSnackbar(binding, R.string.info_wait_for_data_to_load);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Declared final so the RxBus lambda below can capture it.
        final long folderId = getArguments().getLong("folderId");
        folder = DBManager.getFolder(folderId);

        // reload the items whenever this folder is edited somewhere else
        RxBusBuilder builder = RxBusBuilder.create(DirectEditSidebarEvent.class);
        builder.b = this;
        builder.c = this;
        // RxBusMode.Main is chosen so the reload runs on the main thread, where the list may be
        // touched.
        builder.a = RxBusMode.Main;
        // Edits made elsewhere reach onFolderEdited, which reloads only when the edited folder
        // matches this one.
        builder.a(o -> SingleFolderFragment.this.onFolderEdited(folderId, (DirectEditSidebarEvent) o));

        // Otto events are not handled where they arrive but enqueued; onEventDeliveration later
        // applies them to the adapter.
        eventQueue = new EventQueue() {

            @Subscribe
            public void onLoadAppsEvent(LoadedPhoneData data) {
                enqueue(data);
            }

            @Subscribe
            public void onFolderItemCreatedEvent(FolderItemCreatedEvent event) {
                enqueue(event);
            }

            @Override
            public void onEventDeliveration(Object event) {
                // LoadedPhoneData needs nothing here beyond passing through the queue.
                if (event instanceof LoadedPhoneData) {
                    // loaded phone data needs no handling here
                } else if (event instanceof FolderItemCreatedEvent) {
                    FolderItemCreatedEvent e = (FolderItemCreatedEvent) event;
                    // A created folder item is wrapped like every other row, appended, scrolled
                    // into view and the empty view refreshed.
                    InAppDisplayedItem item = createDisplayItem(e.folderItem);
                    adapter.d(item);
                    ((FragmentSingleSidebarFolderBinding) binding).rvSidebar.smoothScrollToPosition(adapter.getItemCount() - 1);
                    updateEmptyView();
                }
            }

        };

        // Phone data that is already loaded is posted to the queue right away instead of waiting
        // for the next LoadedPhoneData event.
        LoadedPhoneData data = RxDataManager.instance.getPhoneData();
        if (data != null) {
            postToEventQueue(data);
        }
    }

    /**
     * Only updates the view: the database row must already exist. After the append it scrolls to
     * the new last row, refreshes the empty view and posts UpdateFolderEvent keyed by
     * folder.getSortOrder().
     */
    private void addItemToAdapter(IFolderItem item) {
        InAppDisplayedItem i = createDisplayItem(item);
        adapter.d(i);
        ((FragmentSingleSidebarFolderBinding) binding).rvSidebar.smoothScrollToPosition(adapter.getItemCount() - 1);
        updateEmptyView();

        BusManager.post(new UpdateFolderEvent(folder.getSortOrder()));
    }

    /**
     * Every row is Editable with a visible drag handle wired to the itemTouchHelper field, which
     * the handle needs for dragging rows to reorder them.
     */
    private InAppDisplayedItem createDisplayItem(IFolderItem tableModelForIndex) {
        InAppDisplayedItem item = new InAppDisplayedItem(InAppDisplayItemMode.Editable, tableModelForIndex, false);
        item.dragHandleVisible = true;
        item.touchHelper = itemTouchHelper;
        return item;
    }

    /**
     * Writes the new order after a drag. Each item from fromPosition up to toPosition, inclusive,
     * is given its index i through getTableModelForPage and getTableModelForIndex and saved with
     * updateSidebarItem; a drop from 1 to 3 rewrites items 1, 2 and 3. All writes share one
     * transaction, and the parent sidebar refresh is posted after it ends.
     */
    @Override
    protected final void onItemsDropped(int fromPosition, int toPosition) {
        List<InAppDisplayedItem> items = adapter.j.d();
        MainApp.getDB().beginTransaction();
        for (int i = fromPosition; i <= toPosition; i++) {
            items.get(i).c.getTableModelForPage(i);
            items.get(i).c.getTableModelForIndex(i);
            DBManager.updateSidebarItem((ISidebarItem) items.get(i).c);
        }
        MainApp.getDB().setTransactionSuccessful();
        MainApp.getDB().endTransaction();
        BusManager.post(new UpdateSidebarEvent(folder.getParentId()));
    }

    /**
     * Called back by ActionUtils once a special action item exists; it is appended like any other
     * new item.
     */
    @Override
    public final void onActionAdded(int event, IFolderOrSidebarItem item) {
        addItemToAdapter((IFolderItem) item);
        long folderId = getArguments().getLong("folderId");
        BusManager.post(new UpdateSidebarEvent(folderId));
    }

    /**
     * With a null position the items to delete come from adapter.e(); otherwise the set holds only
     * the row at that position.
     */
    @Override
    protected final void onItemsDeleted(Integer position) {
        Set<InAppDisplayedItem> items;
        if (position == null) {
            items = adapter.e();
        } else {
            items = new HashSet<>();
            items.add(adapter.j(position));
        }
        MainApp.getDB().beginTransaction();
        // Sort orders of deleted Widget items are collected and passed to addFolderIds on the
        // sidebar refresh posted below.
        List<Long> adaptedLockedFolders = new ArrayList<>();
        for (InAppDisplayedItem item : items) {
            DBManager.deleteFolderItem((IFolderItem) item.c);
            if (item.c instanceof Widget)
                adaptedLockedFolders.add(item.c.getSortOrder());
        }

        // -> reorder all items

        List<InAppDisplayedItem> items2 = adapter.j.d();
        // Renumbers every item the adapter lists at this point from 0 and saves it, so positions
        // stay dense: three remaining items get 0, 1 and 2.
        for (int i = 0; i < items2.size(); i++) {
            items2.get(i).c.getTableModelForPage(i);
            items2.get(i).c.getTableModelForIndex(i);
            DBManager.updateFolderItem((IFolderItem) items2.get(i).c);
        }

        // The deletes and the renumbering sit in one transaction.
        MainApp.getDB().setTransactionSuccessful();
        MainApp.getDB().endTransaction();
        ((SelectExtension<InAppDisplayedItem>) adapter.a(SelectExtension.class)).e();
        updateEmptyView();

        // Sidebar and folder refreshes are posted only after the transaction has ended.
        BusManager.post(new UpdateSidebarEvent(folder.getParentId()).addFolderIds(adaptedLockedFolders));

        BusManager.post(new UpdateFolderEvent(folder.getSortOrder()));
    }

    @Override
    public final void onViewCreated(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onViewCreated(view, inflater, container, savedInstanceState);
    }

    /**
     * Reads the folder's items from the database through the folder field set in onCreate and
     * wraps each in an editable display item.
     */
    @Override
    protected final List<InAppDisplayedItem> getItems(Context context) {
        List<IFolderItem> items = DBManager.getFolderItems(folder, true, false);

        List<InAppDisplayedItem> adapterItems = ListUtils.a(items, item -> toDisplayedItem(item));
        return adapterItems;
    }

    final InAppDisplayedItem toDisplayedItem(IFolderItem item) {
        return createDisplayItem(item);
    }

    /**
     * Empty hook for the bottom sheet's inflation listener.
     */
    static final void onMenuInflated(Menu menu) {
        // the menu needs no adjustments after inflation
    }

    static final void inflateFolderMenu(Context context, int menuRes, Menu menu) {
        IconicsMenuInflaterUtil.inflate(new MenuInflater(context), context, menuRes, menu);
    }

    /**
     * Posts whatever result the permission callback delivers, not only a grant, tagged with
     * request code 90 and the contacts permission.
     */
    static final void onContactsPermissionGranted(PermissionResultSet result) {
        L.a("PERMISSION GRANTED!", new Object[0]);
        BusManager.post(new ActionWithPermissionsEvent(90, Manifest.permission.READ_CONTACTS, result.a()));
    }

    /**
     * Matches the edited folder by its sort order against the folderId argument; on a match the
     * cached folder is replaced and the list reloaded. Events with a null folder or another folder
     * are ignored.
     */
    final void onFolderEdited(long folderId, DirectEditSidebarEvent event) {
        if (event.folder != null && event.folder.getSortOrder() == folderId) {
            folder = event.folder;
            reloadItems(getActivity());
        }
    }

}

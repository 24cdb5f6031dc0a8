/*
 * Edits the items of one sidebar, chosen by the "sidebarId" argument, either as a draggable list
 * or, for page-type sidebars, as a grid padded with placeholder items. createData loads the items
 * from the database and sorts them by portrait or landscape position to match the current
 * orientation. Additions start in onClick, from the FAB menu or an empty-cell popup, and open a
 * dialog whose extras carry pos and posLandscape. The dialog result comes back through
 * onDialogResultAvailable or a bus event, is written to the database and is placed in the adapter
 * by addItem. Deletes and drag-drops rewrite positions inside a database transaction and post an
 * UpdateSidebarEvent, and mSidebar must be loaded in onCreate before any method that reads it
 * runs.
 */
package com.valdano.everywherelauncher.fragments.setttings.single.sub.sidebar;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.afollestad.assent.Assent;
import com.afollestad.assent.AssentCallback;
import com.afollestad.assent.PermissionResultSet;
import com.afollestad.materialdialogs.DialogAction;
import com.valdano.everywherelauncher.OLD.EventQueue;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.activities.FragmentActivity;
import com.valdano.everywherelauncher.activities.FragmentActivityBundleBuilder;
import com.valdano.everywherelauncher.adapters.fastadapter.icon.InAppDisplayedItem;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.BusManager;
import com.valdano.everywherelauncher.bus.events.SettingWithPermissionsEvent;
import com.valdano.everywherelauncher.bus.events.SidebarItemCreatedEvent;
import com.valdano.everywherelauncher.bus.events.SidepageGridSizeChangedEvent;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.bus.events.edit.DirectEditSidebarEvent;
import com.valdano.everywherelauncher.classes.EmptyPageItem;
import com.valdano.everywherelauncher.classes.PhoneAppWidgetItem;
import com.valdano.everywherelauncher.classes.exceptions.TypeNotHandledException;
import com.valdano.everywherelauncher.databinding.FragmentSingleSidebarAppsBinding;
import com.valdano.everywherelauncher.db.DBManager;
import com.valdano.everywherelauncher.db.tables.App;
import com.valdano.everywherelauncher.db.tables.CustomItem;
import com.valdano.everywherelauncher.db.tables.Folder;
import com.valdano.everywherelauncher.db.tables.Shortcut;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.db.tables.Widget;
import com.valdano.everywherelauncher.enums.CustomItemType;
import com.valdano.everywherelauncher.enums.FolderOpenPopupMode;
import com.valdano.everywherelauncher.enums.FolderStyle;
import com.valdano.everywherelauncher.enums.SidebarType;
import com.valdano.everywherelauncher.fragments.base.BaseDataBindingListFragment;
import com.valdano.everywherelauncher.fragments.dialogs.DialogAddAppOrContact;
import com.valdano.everywherelauncher.fragments.dialogs.DialogSidebarItem;
import com.valdano.everywherelauncher.interfaces.ISidebarItem;
import com.valdano.everywherelauncher.managers.PermissionManager;
import com.valdano.everywherelauncher.managers.SetupManager;
import com.valdano.everywherelauncher.rx.data.LoadedPhoneData;
import com.valdano.everywherelauncher.utils.ActionUtils;
import com.valdano.everywherelauncher.utils.PageUtil;
import com.valdano.everywherelauncher.utils.ShortcutUtil;
import com.valdano.everywherelauncher.utils.SnackbarUtil;
import com.valdano.everywherelauncher.utils.VersionUtil;
import com.valdano.everywherelauncher.utils.WidgetUtil;
import com.hlab.fabrevealmenu.listeners.OnFABMenuSelectedListener;
import com.hlab.fabrevealmenu.view.FABRevealMenu;
import com.michaelflisar.dialogs.events.BaseDialogEvent;
import com.michaelflisar.dialogs.fragments.DialogInfo;
import com.michaelflisar.dialogs.fragments.DialogInput;
import com.michaelflisar.dialogs.fragments.DialogList;
import com.michaelflisar.dialogs.interfaces.DialogFragmentCallback;
import com.michaelflisar.lumberjack.L;
import com.michaelflisar.rxbus2.RxBusBuilder;
import com.michaelflisar.rxbus2.rx.RxBusMode;
import com.michaelflisar.swissarmy.interfaces.IConverter;
import com.michaelflisar.swissarmy.utils.ListUtils;
import com.michaelflisar.swissarmy.utils.Tools;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.iconics.utils.IconicsMenuInflaterUtil;
import com.squareup.otto.Subscribe;

import icepick.State;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SingleSidebarItemFragment extends BaseDataBindingListFragment<InAppDisplayedItem, FragmentSingleSidebarAppsBinding> implements DialogFragmentCallback
{
    /**
     * Loaded in onCreate from the "sidebarId" argument and replaced when a grid-size or
     * direct-edit event arrives for the same sidebar. isPage, getPageCols and the position helpers
     * read it, so it must be set before they run.
     */
    private Sidebar mSidebar;
    /**
     * Adapter position of the folder whose editor was opened by showFolderEditPage, or -1 for
     * none. It survives state saves so that onActivityResult can redraw that row after the editor
     * returns.
     */
    @State int clickedIndex = -1;

    /**
     * Stores the sidebar id in the arguments. onCreate, the dialog code and the add flow all read
     * it back from there, so instances must be built through this factory.
     */
    public static SingleSidebarItemFragment create(long sidebarId)
    {
        Bundle args = new Bundle();
        args.putLong("sidebarId", sidebarId);
        SingleSidebarItemFragment f = new SingleSidebarItemFragment();
        f.setArguments(args);
        return f;
    }

    /**
     * Puts an item at an adapter index. If the index already exists, the adapter item there is
     * rebuilt in place with the new data; on pages that slot can hold a placeholder. Otherwise a
     * new item is inserted and the list scrolls to it. Example: with 12 items, index 5 updates row
     * 5, while index 12 inserts a new row at the end.
     */
    private void addItem(int index, ISidebarItem item)
    {
        if (index < mFastItemAdapter.getItemCount())
        {
            mFastItemAdapter.getAdapterItem(index).updateItem(item);
            // The item's type may change, for instance from a placeholder to an app, so the
            // view-type mappings are rebuilt before the change is announced.
            mFastItemAdapter.remapMappedTypes();
            mFastItemAdapter.notifyAdapterItemChanged(index);
        } else
        {
            mFastItemAdapter.add(index, createItem(item));
            getRV().smoothScrollToPosition(index);
        }
        updateEmptyView();
    }

    private void appendItem(ISidebarItem item)
    {
        mFastItemAdapter.add(createItem(item));
        updateEmptyView();
    }

    /**
     * Wraps a database item in an editable, draggable adapter item. Only non-page lists attach
     * mTouchHelper.
     */
    private InAppDisplayedItem createItem(ISidebarItem item)
    {
        InAppDisplayedItem adapterItem = new InAppDisplayedItem(InAppDisplayedItem.Mode.Editable, item, isPage());
        adapterItem.withIsDraggable(true);
        if (!isPage())
            adapterItem.withTouchHelper(mTouchHelper);
        return adapterItem;
    }

    /**
     * Asks before deleting one item. The title and text are picked by item type, and any other
     * type throws TypeNotHandledException. The adapter index travels in the extra
     * "sidebarItemIndex".
     */
    private void showDeleteItemQuestionForPage(InAppDisplayedItem item, int index)
    {
        long sidebarId = getArguments().getLong("sidebarId");

        int title;
        int text;
        if (item.getItem() instanceof App)
        {
            title = R.string.dlg_delete_app_item_title;
            text = R.string.dlg_delete_app_item_text;
        } else if (item.getItem() instanceof Folder)
        {
            title = R.string.dlg_delete_folder_title;
            text = R.string.dlg_delete_folder_text;
        } else if (item.getItem() instanceof Widget)
        {
            title = R.string.dlg_delete_widget_title;
            text = R.string.dlg_delete_widget_text;
        } else if (item.getItem() instanceof Shortcut)
        {
            title = R.string.dlg_delete_shortcut_title;
            text = R.string.dlg_delete_shortcut_text;
        } else if (item.getItem() instanceof CustomItem)
        {
            title = R.string.dlg_delete_contact_title;
            text = R.string.dlg_delete_contact_text;
        } else
            throw new TypeNotHandledException();

        // The title resource is passed as both dialog id and title. onDialogResultAvailable
        // compares against that id to recognise a delete confirmation.
        DialogInfo dlg = DialogInfo.create(title, MainApp.getPrefs().darkTheme(), title, text, R.string.yes, R.string.cancel, null, null, null);
        dlg.createExtra();
        dlg.getExtra().putInt("sidebarItemIndex", index);
        dlg.show(getActivity());
    }

    /**
     * Opens the folder editor in its own activity with request code 80. It first records the
     * folder's adapter position so onActivityResult can redraw that row.
     */
    private void showFolderEditPage(InAppDisplayedItem item)
    {
        long folderId = item.getItem().getRowId();

        clickedIndex = mFastItemAdapter.getPosition(item);

        new FragmentActivityBundleBuilder()
                .withType(FragmentActivity.Type.SingleFolderPager)
                .withSidebarId(mSidebar.getRowId())
                .withFolderId(folderId)
                .withIndex(clickedIndex)
                .startActivityForResult(this, 80);
    }

    /**
     * Shows a popup whose menu depends on the cell's type; a type with no menu leaves menuRes at
     * -1 and no popup appears. For an empty cell the choice goes to onClick with page mode forced.
     * Other entries delete the item, open the item dialog or open the folder editor.
     */
    private void showSidebarItemClickPopup(View v, final InAppDisplayedItem item, final int position)
    {
        int menuRes = -1;
        if (item.getItem() instanceof EmptyPageItem)
        {
            menuRes = R.menu.popup_settings_empty_place_pseudo_fab;
        } else if (item.getItem() instanceof App)
        {
            menuRes = R.menu.popup_settings_app;
        } else if (item.getItem() instanceof Folder)
        {
            menuRes = R.menu.popup_settings_folder;
        } else if (item.getItem() instanceof Widget)
        {
            menuRes = R.menu.popup_settings_widget;
        } else if (item.getItem() instanceof Shortcut)
        {
            menuRes = R.menu.popup_settings_shortcut;
        } else if (item.getItem() instanceof CustomItem)
        {
            menuRes = R.menu.popup_settings_contact;
        }

        if (menuRes != -1)
        {
            PopupMenu popup = new PopupMenu(getActivity(), v);
            Tools.forceShowImagesOnPopup(popup);
            IconicsMenuInflaterUtil.inflate(popup.getMenuInflater(), getActivity(), menuRes, popup.getMenu());
            // A final copy is made so the anonymous listener can read the menu resource.
            final int finalMenuRes = menuRes;
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener()
            {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem)
                {
                    if (finalMenuRes == R.menu.popup_settings_empty_place_pseudo_fab)
                    {
                        // the clicked position belongs to the current orientation, the other one gets the next free position
                        int pos = position;
                        int posLandscape = position;
                        // Example: in landscape, clicking cell 7 gives posLandscape 7, while pos
                        // becomes the next free portrait slot worked out from the current adapter
                        // items.
                        if (Tools.isScreenLandscape(getContext()))
                            pos = PageUtil.calcNextFreePos(getContext(), mSidebar, mFastItemAdapter.getAdapterItems(), false);
                        else
                            posLandscape = PageUtil.calcNextFreePos(getContext(), mSidebar, mFastItemAdapter.getAdapterItems(), true);

                        onClick(menuItem.getItemId(), pos, posLandscape, true);
                        return true;
                    } else
                    {
                        switch (menuItem.getItemId())
                        {
                            case R.id.menu_delete_app:
                            case R.id.menu_delete_folder:
                            case R.id.menu_delete_widget:
                            case R.id.menu_delete_shortcut:
                            case R.id.menu_delete_contact:
                                // The index is looked up again from the item instead of using the
                                // captured position, so the confirmation stores the item's current
                                // adapter index.
                                showDeleteItemQuestionForPage(item, mFastItemAdapter.getAdapterPosition(item));
                                return true;
                            case R.id.menu_setup_app:
                            case R.id.menu_setup_widget:
                            case R.id.menu_setup_shortcut:
                                // R.string.sidebar tags the dialog's change event, and
                                // onDialogResultAvailable applies tagged changes at this position.
                                DialogSidebarItem.create(R.string.sidebar, (ISidebarItem) item.getItem(), position).show(getActivity());
                                return true;
                            case R.id.menu_edit_sidebar:
                            case R.id.menu_edit_folder:
                                showFolderEditPage(item);
                                return true;
                        }
                    }
                    return true;
                }
            });
            popup.show();
        }
    }

    // --------------------------
    // Abstract methods
    // --------------------------

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_single_sidebar_apps;
    }

    @Override
    protected View getEmptyView()
    {
        return binding.tvEmpty;
    }

    /**
     * Loads the sidebar's stored items and sorts them by the position for the current orientation.
     * For pages the sorted list then goes through PageUtil.addDummyItems, and each result is
     * wrapped by createItem. Example: stored portrait positions 2, 0, 5 come out in the order 0,
     * 2, 5 when the screen is in portrait.
     */
    @Override
    protected List<InAppDisplayedItem> createData(Context context)
    {
        final List<ISidebarItem> sidebarItems = DBManager.getSidebarItems(mSidebar);
        final boolean isPage = isPage();
        final boolean isScreenLandscape = Tools.isScreenLandscape(context);
        Collections.sort(sidebarItems, new Comparator()
        {
            @Override
            public int compare(Object o1, Object o2)
            {
                // Positions are compared as objects with compareTo, so each item needs a non-null
                // position for the active orientation.
                if (isScreenLandscape)
                    return ((ISidebarItem) o1).getPosLandscape().compareTo(((ISidebarItem) o2).getPosLandscape());
                else
                    return ((ISidebarItem) o1).getPos().compareTo(((ISidebarItem) o2).getPos());
            }
        });

        final List<ISidebarItem> finalItems = (isPage) ? PageUtil.addDummyItems(context, mSidebar, sidebarItems, true) : sidebarItems;
        return ListUtils.convertList(finalItems, new IConverter<ISidebarItem, InAppDisplayedItem>()
        {
            @Override
            public InAppDisplayedItem convert(ISidebarItem item)
            {
                return createItem(item);
            }
        });
    }

    /**
     * Deletes either the current selection, when the argument is null, or the single item at the
     * given index. The database rows are removed in one transaction. Plain sidebars then renumber
     * the remaining items, while pages keep their positions and turn the deleted cells into empty
     * placeholders. Finally an UpdateSidebarEvent is posted with the ids of the removed widgets.
     */
    @Override
    protected void deleteSelectedItems(Integer nullOrIndex)
    {
        Set<InAppDisplayedItem> items;
        if (nullOrIndex == null)
            items = mFastItemAdapter.getSelectedItems();
        else
        {
            items = new HashSet<>();
            items.add(mFastItemAdapter.getAdapterItem(nullOrIndex));
        }

        // The deletes and the renumbering share one transaction, so they are committed together.
        MainApp.getDB().beginTransaction();

        List<Long> removedWidgetIds = new ArrayList<>();
        for (InAppDisplayedItem item : items)
        {
            DBManager.deleteSidebarItem((ISidebarItem) item.getItem());
            // Row ids of deleted widgets are collected and sent with the update event.
            if (item.getItem() instanceof Widget)
                removedWidgetIds.add(item.getItem().getRowId());
        }

        // Nach dem löschen die Pos/PosLandscape neu setzen
        if (!isPage())
        {
            // in richtiger reihenfolge...
            List<InAppDisplayedItem> allItems = mFastItemAdapter.getAdapterItems();
            // Example: with items A, B, C and D and B deleted, A keeps 0, C becomes 1 and D
            // becomes 2, in portrait and landscape alike.
            int newPos = 0;
            for (int i = 0; i < allItems.size(); i++)
            {
                if (items.contains(allItems.get(i)))
                    continue;
                // Both orientations get the same index, because a plain sidebar has a single
                // linear order.
                allItems.get(i).getItem().setPos(newPos);
                allItems.get(i).getItem().setPosLandscape(newPos);
                DBManager.updateSidebarItem((ISidebarItem) allItems.get(i).getItem(), false);
                newPos++;
            }
        }

        MainApp.getDB().setTransactionSuccessful();
        MainApp.getDB().endTransaction();

        if (!isPage())
            // normale sidebar => einfach entfernen
            mFastItemAdapter.deleteAllSelectedItems();
        else
        {
            // page => leere items hinzufügen
            Set<Integer> positions;
            // Positions to refill follow the same choice as the deleted items: the selection set,
            // or the single given index.
            if (nullOrIndex == null)
                positions = mFastItemAdapter.getSelections();
            else
            {
                positions = new HashSet<>();
                positions.add(nullOrIndex);
            }

            for (int pos : positions)
            {
                // Each deleted cell is refilled in place with an empty item, so the grid keeps its
                // size and the other cells keep their places.
                mFastItemAdapter.getAdapterItem(pos).updateItem(PageUtil.createEmptyItem(mSidebar, mFastItemAdapter.getItemCount(), true));
                mFastItemAdapter.notifyAdapterItemChanged(pos);
            }
        }

        updateEmptyView();
        // Posted only after the database commit, so listeners see the updated rows.
        BusManager.post(new UpdateSidebarEvent(mSidebar.getRowId()).addRemovedWidgetId(removedWidgetIds));
    }

    @Override
    protected boolean isPage()
    {
        // Depends on mSidebar, which is null until onCreate has run.
        return mSidebar.getType().isPage();
    }

    @Override
    protected int getPageCols(Context c)
    {
        return mSidebar.calcPageCols(c);
    }

    /**
     * Runs after a drag on a plain sidebar. Only the moved range min..max is renumbered, because
     * items outside it keep their indices. Example: dragging from 2 to 5 rewrites positions 2
     * through 5 to match the new adapter order, using the same number for both orientations.
     */
    @Override
    protected void onSaveDrop(int min, int max)
    {
        // nur bei normaler Sidebar wird nach einem Move gespeichert => hier arbeiten wir nicht mit Dummy-Items,
        // daher neue Pos/Landscape Pos setzen!
        List<InAppDisplayedItem> allItems = mFastItemAdapter.getAdapterItems();
        MainApp.getDB().beginTransaction();
        for (int i = min; i <= max; i++)
        {
            allItems.get(i).getItem().setPos(i);
            allItems.get(i).getItem().setPosLandscape(i);
            DBManager.updateSidebarItem((ISidebarItem) allItems.get(i).getItem(), false);
        }
        MainApp.getDB().setTransactionSuccessful();
        MainApp.getDB().endTransaction();

        BusManager.post(new UpdateSidebarEvent(mSidebar.getRowId()));
    }

    /**
     * Nothing is stored here; positions are written in onSaveDrop.
     */
    @Override
    protected void onSaveAfterMove(int movedPos, int dropPos)
    {

    }

    @Override
    protected void updateFastAdapter()
    {
        mFastItemAdapter.withItemEvent(new InAppDisplayedItem.IconClickEvent());
    }

    @Override
    protected RecyclerView getRV()
    {
        return binding.rvSidebar;
    }

    /**
     * Sends FAB menu choices to onClick(int) and removes entries that don't apply. Pages lose the
     * single-item add entries and keep add-row, while plain sidebars lose add-row.
     */
    @Override
    protected void updateFabMenu()
    {
        binding.fabMenu.setOnFABMenuSelectedListener(
                new OnFABMenuSelectedListener()
                {
                    @Override
                    public void onMenuItemSelected(View view, int id)
                    {
                        onClick(id);
                    }
                }
        );
        // Je nachdem, ob es normal oder page ist, brauchen wir andere Options
        if (isPage())
        {
            binding.fabMenu.removeItem(R.id.menu_add_app);
            binding.fabMenu.removeItem(R.id.menu_add_contact);
            binding.fabMenu.removeItem(R.id.menu_add_shortcut);
            binding.fabMenu.removeItem(R.id.menu_add_folder);
            binding.fabMenu.removeItem(R.id.menu_add_widget);
            binding.fabMenu.removeItem(R.id.menu_add_special_action);
        } else
        {
            binding.fabMenu.removeItem(R.id.menu_add_row);
        }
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

    /**
     * FAB entry point. The new item goes after the last adapter item in both orientations, without
     * forcing page mode. Example: with 8 items, the new one gets pos 8 and posLandscape 8.
     */
    public void onClick(int id)
    {
        onClick(id, mFastItemAdapter.getItemCount(), mFastItemAdapter.getItemCount(), false);
    }

    /**
     * Begins adding an item of the chosen kind. It reloads the sidebar from the database and
     * checks the item limit through VersionUtil, except when adding a row. It then opens a dialog
     * whose extras carry pos and posLandscape, and the result arrives in onDialogResultAvailable.
     * App, contact, shortcut and widget need the cached phone data, and show a wait hint and stop
     * while it is missing.
     */
    public void onClick(int id, final int pos, final int posLandscape, final boolean forcePageMode)
    {
        final long sidebarId = getArguments().getLong("sidebarId");
        final Sidebar sidebar = DBManager.getSidebar(sidebarId);

        boolean addRow = id == R.id.menu_add_row;
        // The limit is checked against the items stored in the database, not against the adapter
        // contents.
        if (!addRow && !VersionUtil.checkNewSidebarItemAllowed(getActivity(), DBManager.getSidebarItems(sidebar), true))
            return;

        switch (id)
        {
            case R.id.menu_add_app:
                LoadedPhoneData data = (LoadedPhoneData) MainApp.getCached("LOADED_PHONE_DATA_KEY");
                if (data == null)
                {
                    SnackbarUtil.showInfo(binding, R.string.info_wait_for_data_to_load);
                    return;
                }

                DialogAddAppOrContact dlg = DialogAddAppOrContact.create(R.id.menu_add_app, true, sidebarId, null, forcePageMode, mFastItemAdapter.getItemCount());
                dlg.createExtra();
                dlg.getExtra().putInt("pos", pos);
                dlg.getExtra().putInt("posLandscape", posLandscape);
                dlg.show(getActivity());
                break;

            case R.id.menu_add_contact:
                data = (LoadedPhoneData) MainApp.getCached("LOADED_PHONE_DATA_KEY");
                if (data == null)
                {
                    SnackbarUtil.showInfo(binding, R.string.info_wait_for_data_to_load);
                    return;
                }

                if (PermissionManager.isPermissionGranted(Manifest.permission.READ_CONTACTS))
                {
                    dlg = DialogAddAppOrContact.create(R.id.menu_add_contact, false, sidebarId, null, forcePageMode, mFastItemAdapter.getItemCount());
                    dlg.createExtra();
                    dlg.getExtra().putInt("pos", pos);
                    dlg.getExtra().putInt("posLandscape", posLandscape);
                    dlg.show(getActivity());
                } else
                {
                    // Without contact permission, no dialog opens in this call. The request runs
                    // through Assent with code 90, and its outcome is only posted as a
                    // SettingWithPermissionsEvent.
                    Assent.requestPermissions(new AssentCallback()
                    {
                        @Override
                        public void onPermissionResult(PermissionResultSet result)
                        {
                            L.d("PERMISSION GRANTED!");
                            BusManager.post(new SettingWithPermissionsEvent(-1, 90, result.allPermissionsGranted()));
                        }
                    }, 90, Manifest.permission.READ_CONTACTS);
                }

                break;

            case R.id.menu_add_special_action:
                ActionUtils.showSelectActionDialog(R.id.menu_add_special_action, R.string.add_special_action, getActivity(), sidebarId, -1L, pos, posLandscape, forcePageMode, -1, mFastItemAdapter.getItemCount());
                break;

            case R.id.menu_add_shortcut:
                data = (LoadedPhoneData) MainApp.getCached("LOADED_PHONE_DATA_KEY");
                if (data == null)
                {
                    SnackbarUtil.showInfo(binding, R.string.info_wait_for_data_to_load);
                    return;
                }
                // The chosen index is later looked up in the cached data.installedShortcuts, so
                // that list must keep its order until the result arrives.
                DialogList dlgList = DialogList.createParcelable(R.id.menu_add_shortcut, R.string.add_shortcut, null, R.string.back, false, data.installedShortcuts);
                dlgList.createExtra();
                // sidebarId in the extras lets onDialogResultAvailable ignore results meant for
                // another sidebar fragment.
                dlgList.getExtra().putLong("sidebarId", sidebarId);
                dlgList.getExtra().putInt("pos", pos);
                dlgList.getExtra().putInt("posLandscape", posLandscape);
                dlgList.show(getActivity());
                break;

            case R.id.menu_add_widget:
                data = (LoadedPhoneData) MainApp.getCached("LOADED_PHONE_DATA_KEY");
                if (data == null)
                {
                    SnackbarUtil.showInfo(binding, R.string.info_wait_for_data_to_load);
                    return;
                }
                dlgList = DialogList.createParcelable(R.id.menu_add_widget, R.string.add_widget, null, R.string.back, false, data.installedWidgets);
                dlgList.createExtra();
                dlgList.getExtra().putLong("sidebarId", sidebarId);
                dlgList.getExtra().putInt("pos", pos);
                dlgList.getExtra().putInt("posLandscape", posLandscape);
                dlgList.show(getActivity());
                break;

            case R.id.menu_add_folder:
                DialogInput dlgInput = DialogInput.create(R.id.menu_add_folder, R.string.folder_label, null, InputType.TYPE_CLASS_TEXT, getString(R.string.new_folder_name)).withSelectText();
                dlgInput.createExtra();
                dlgInput.getExtra().putLong("sidebarId", sidebarId);
                dlgInput.getExtra().putInt("pos", pos);
                dlgInput.getExtra().putInt("posLandscape", posLandscape);
                dlgInput.show(getActivity());
                break;

            case R.id.menu_add_row:
                // Adding a row needs no dialog: the items from PageUtil.createRow are appended
                // straight to the adapter.
                List<ISidebarItem> newRow = PageUtil.createRow(getActivity(), mSidebar, mFastItemAdapter.getAdapterItems(), true);
                for (int i = 0; i < newRow.size(); i++)
                    appendItem(newRow.get(i));
                break;
        }
    }

    // --------------------------
    // Override methods
    // --------------------------


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // mSidebar is loaded before any subscription, because the handlers and the list code read
        // it.
        final long sidebarId = getArguments().getLong("sidebarId");
        mSidebar = DBManager.getSidebar(sidebarId);

        // Only normal side pages follow grid-size changes. A matching event swaps in the new
        // sidebar, sets the grid's span count to the recomputed column count and rebuilds the
        // data.
        if (mSidebar.getType() == SidebarType.SidepageNormal)
        {
            RxBusBuilder.create(SidepageGridSizeChangedEvent.class).withQueuing(this).withBound(this).withMode(RxBusMode.Main).subscribe(new Consumer() {
                @Override
                public void accept(Object o) throws Exception
                {
                    SidepageGridSizeChangedEvent event = (SidepageGridSizeChangedEvent) o;
                    if (event.sidebarId == mSidebar.getRowId())
                    {
                        mSidebar = event.sidebar;
                        int cols = getPageCols(getActivity());
                        // The cast assumes the list of a side page uses a GridLayoutManager.
                        GridLayoutManager lm = (GridLayoutManager) getRV().getLayoutManager();
                        lm.setSpanCount(cols);
                        recreateAdapterData(getActivity());
                    }
                }
            });
        }

        RxBusBuilder.create(DirectEditSidebarEvent.class).withQueuing(this).withBound(this).withMode(RxBusMode.Main).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception
            {
                DirectEditSidebarEvent event = (DirectEditSidebarEvent) o;
                // Compared with the argument id captured above, so edits to other sidebars are
                // ignored.
                if (event.sidebar.getRowId() == sidebarId)
                {
                    mSidebar = event.sidebar;
                    recreateAdapterData(getActivity());
                }
            }
        });

        // The @Subscribe methods pass Otto events to handleEvent, and delivery happens in
        // onEventDeliveration.
        setEventQueue(new EventQueue()
        {
            @Override
            public void onEventDeliveration(Object event)
            {
                if (event instanceof LoadedPhoneData)
                {
                    LoadedPhoneData p = (LoadedPhoneData) event;
                } else if (event instanceof SidebarItemCreatedEvent)
                {
                    SidebarItemCreatedEvent e = (SidebarItemCreatedEvent) event;
                    // The event carries both positions; the one for the current orientation is the
                    // adapter index, matching the sort in createData.
                    int index = Tools.isScreenLandscape(getContext()) ? e.sidebarPosLandscape : e.sidebarPos;
                    addItem(index, e.sidebarItem);

                    BusManager.post(new UpdateSidebarEvent(e.sidebarId));
                } else if (event instanceof DialogSidebarItem.DialogSidebarItemChangedEvent)
                {
                    DialogSidebarItem.DialogSidebarItemChangedEvent e = (DialogSidebarItem.DialogSidebarItemChangedEvent) ((DialogSidebarItem.DialogSidebarItemChangedEvent) event).cast();

                    // Only changes tagged R.string.folder are applied here. Changes tagged
                    // R.string.sidebar are applied in onDialogResultAvailable.
                    if (e.id == R.string.folder && e.sidebarItem != null)
                    {
                        mFastItemAdapter.getAdapterItem(e.index).updateItem(e.sidebarItem);
                        mFastItemAdapter.notifyItemChanged(e.index);
                    }
                }
            }

            @Subscribe
            public void onLoadAppsEvent(LoadedPhoneData data)
            {
                handleEvent(data);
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
        });

        // Phone data that is already loaded is queued at once, instead of waiting for a later load
        // event.
        LoadedPhoneData data = (LoadedPhoneData) MainApp.getCached("LOADED_PHONE_DATA_KEY");
        if (data != null)
            addToEventQueue(data);
    }

    /**
     * Handles dialog results. Shortcut, widget, special-action, app and contact results are
     * ignored unless their sidebar id matches this fragment's argument. On pages, shortcut and
     * widget results use the stored pos and posLandscape extras; on plain sidebars they go after
     * the last stored item.
     */
    @Override
    public void onDialogResultAvailable(BaseDialogEvent event)
    {
        super.onDialogResultAvailable(event);

        if (event instanceof DialogList.DialogListEvent)
        {
            long sidebarId = getArguments().getLong("sidebarId");

            DialogList.DialogListEvent e = (DialogList.DialogListEvent) event;
            // A missing extras bundle or a missing key yields -1 as sidebarId2.
            long sidebarId2 = e.extras == null || !e.extras.containsKey("sidebarId") ? -1 : e.extras.getLong("sidebarId");

            if (e.id == R.id.menu_add_shortcut && sidebarId2 == sidebarId)
            {
                final Sidebar sidebar = DBManager.getSidebar(sidebarId);
                List<ISidebarItem> items = DBManager.getSidebarItems(sidebar);
                // Example: a plain sidebar with 6 stored items places the shortcut at pos 6 and
                // posLandscape 6, while a page uses the cell chosen in onClick.
                int pos = items.size();
                int posLandscape = items.size();
                if (sidebar.getType().isPage())
                {
                    pos = e.extras.getInt("pos");
                    posLandscape = e.extras.getInt("posLandscape");
                }
                final int index = e.index;
                // wir haben die index position => aus der übergebenen List lesen
                LoadedPhoneData data = (LoadedPhoneData) MainApp.getCached("LOADED_PHONE_DATA_KEY");
                // e.index points into data.installedShortcuts, the same list the dialog showed.
                ShortcutUtil.setupShortcut(getActivity(), true, sidebarId, pos, posLandscape, null, data.installedShortcuts.get(index).getPackageName(), data.installedShortcuts.get(index).getActivityName());
            }

            if (e.id == R.id.menu_add_widget && sidebarId2 == sidebarId)
            {
                final Sidebar sidebar = DBManager.getSidebar(sidebarId);
                List<ISidebarItem> items = DBManager.getSidebarItems(sidebar);
                int pos = items.size();
                int posLandscape = items.size();
                if (sidebar.getType().isPage())
                {
                    pos = e.extras.getInt("pos");
                    posLandscape = e.extras.getInt("posLandscape");
                }
                WidgetUtil.selectWidgetAndConfigure(((PhoneAppWidgetItem) e.getItem()).getAppWidgetProviderInfo(), getParent(), sidebarId, pos, posLandscape, null);
            } else if (e.id == R.id.menu_add_special_action && sidebarId2 == sidebarId)
            {
                int index = e.index;
                final Sidebar sidebar = DBManager.getSidebar(sidebarId);
                // The special action's type comes from the chosen list index, and its position is
                // derived by PosData.createAuto from the sidebar and the extras.
                SetupManager.UpdatedData data = SetupManager.addItemToSidebar(sidebar, CustomItemType.getByListIndex(index), SetupManager.PosData.createAuto(sidebar, e.extras));
                // The position for the current orientation matches the adapter order built by
                // createData.
                addItem(Tools.isScreenLandscape(getContext()) ? data.item.getPosLandscape() : data.item.getPos(), data.item);
            }
        } else if (event instanceof DialogInfo.DialogInfoEvent)
        {
            DialogInfo.DialogInfoEvent e = (DialogInfo.DialogInfoEvent) event;
            // Deletion needs the index extra and the positive button. The title id then confirms
            // which delete confirmation was answered.
            if (e.extras != null && e.extras.containsKey("sidebarItemIndex") && e.button == DialogAction.POSITIVE)
            {
                if (e.id == R.string.dlg_delete_app_item_title || e.id == R.string.dlg_delete_folder_title || e.id == R.string.dlg_delete_widget_title || e.id == R.string.dlg_delete_shortcut_title || e.id == R.string.dlg_delete_contact_title)
                {
                    deleteSelectedItems(e.extras.getInt("sidebarItemIndex"));
                }
            }
        } else if (event instanceof DialogAddAppOrContact.DialogAddAppOrContactEvent)
        {
            long sidebarId = getArguments().getLong("sidebarId");
            DialogAddAppOrContact.DialogAddAppOrContactEvent e = (DialogAddAppOrContact.DialogAddAppOrContactEvent) event;
            // e.sidebarId is a boxed value, so it is checked for null before being compared with
            // the long id.
            if (e.id == R.id.menu_add_app && e.sidebarId != null && e.sidebarId == sidebarId)
            {
                final Sidebar sidebar = DBManager.getSidebar(sidebarId);
                SetupManager.UpdatedData data = SetupManager.addItemToSidebar(sidebar, e.app, SetupManager.PosData.createAuto(sidebar, e.extras));
                addItem(Tools.isScreenLandscape(getContext()) ? data.item.getPosLandscape() : data.item.getPos(), data.item);
            } else if (e.id == R.id.menu_add_contact && e.sidebarId != null && e.sidebarId == sidebarId)
            {
                final Sidebar sidebar = DBManager.getSidebar(sidebarId);
                SetupManager.UpdatedData data = SetupManager.addItemToSidebar(sidebar, e.contact, SetupManager.PosData.createAuto(sidebar, e.extras));
                addItem(Tools.isScreenLandscape(getContext()) ? data.item.getPosLandscape() : data.item.getPos(), data.item);
            }
        } else if (event instanceof DialogSidebarItem.DialogSidebarItemChangedEvent)
        {
            DialogSidebarItem.DialogSidebarItemChangedEvent e = (DialogSidebarItem.DialogSidebarItemChangedEvent) event;

            if (e.id == R.string.sidebar && e.sidebarItem != null)
            {
                mFastItemAdapter.getAdapterItem(e.index).updateItem(e.sidebarItem);
                mFastItemAdapter.notifyItemChanged(e.index);
            }
        } else if (event instanceof DialogInput.DialogInputEvent)
        {
            DialogInput.DialogInputEvent e = (DialogInput.DialogInputEvent) event;
            if (e.id == R.id.menu_add_folder)
            {
                // The folder result takes its sidebar id from the extras. The folder is created
                // with the style, popup mode, rows and columns taken from preferences, then placed
                // with addItem and announced with an UpdateSidebarEvent.
                long sidebarId = e.extras.getLong("sidebarId");
                int pos = e.extras.getInt("pos");
                int posLandscape = e.extras.getInt("posLandscape");

                Folder item = DBManager.createFolder(sidebarId, pos, posLandscape, 0, 0, 0, 0, e.input, FolderStyle.getById(MainApp.getPrefs().folderDisplayType()), FolderOpenPopupMode.getById(MainApp.getPrefs().folderOpenPopupMode()), false, MainApp.getPrefs().folderRows(), MainApp.getPrefs().folderCols());
                addItem(Tools.isScreenLandscape(getContext()) ? posLandscape : pos, item);
                BusManager.post(new UpdateSidebarEvent(sidebarId));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Request code 80 is the folder editor. The remembered row is redrawn, and the marker goes
        // back to -1.
        if (requestCode == 80)
        {
            mFastItemAdapter.notifyAdapterItemChanged(clickedIndex);
            clickedIndex = -1;
        }
    }

    @Override
    protected void onItemClick(View v, IAdapter<InAppDisplayedItem> adapter, InAppDisplayedItem item, final int position)
    {
        // Pages show the popup for the cell's type. Plain sidebars act directly: empty
        // placeholders open the add menu, and apps, widgets, shortcuts and non-contact custom
        // items open the item dialog. Contacts only show a hint, and folders open the editor.
        if (isPage())
            showSidebarItemClickPopup(v, item, position);
        else
        {
            if (item.getItem() instanceof EmptyPageItem)
            {
                PopupMenu popup = new PopupMenu(getActivity(), v);
                Tools.forceShowImagesOnPopup(popup);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.popup_settings_empty_place_pseudo_fab, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener()
                {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem)
                    {
                        // Same split as in the page popup: the clicked cell gives the position for
                        // the current orientation, and the other orientation takes its next free
                        // slot.
                        int pos = position;
                        int posLandscape = position;
                        if (Tools.isScreenLandscape(getContext()))
                            pos = PageUtil.calcNextFreePos(getContext(), mSidebar, mFastItemAdapter.getAdapterItems(), false);
                        else
                            posLandscape = PageUtil.calcNextFreePos(getContext(), mSidebar, mFastItemAdapter.getAdapterItems(), true);

                        onClick(menuItem.getItemId(), pos, posLandscape, true);
                        return true;
                    }
                });
                popup.show();
            } else if (item.getItem() instanceof App || item.getItem() instanceof Widget || item.getItem() instanceof Shortcut)
            {
                DialogSidebarItem.create(R.string.sidebar, (ISidebarItem) item.getItem(), position).show(getActivity());
            } else if (item.getItem() instanceof CustomItem)
            {
                if (((CustomItem) item.getItem()).getItemType() == CustomItemType.Contact)
                    SnackbarUtil.showInfo(binding, R.string.no_action_for_this_item);
                else
                    DialogSidebarItem.create(R.string.sidebar, (ISidebarItem) item.getItem(), position).show(getActivity());
            } else if (item.getItem() instanceof Folder)
            {
                showFolderEditPage(item);
            }
        }
    }
}

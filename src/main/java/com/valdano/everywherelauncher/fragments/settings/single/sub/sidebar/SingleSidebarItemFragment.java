/*
 * Shows and edits the entries of one sidebar, chosen by the "sidebarId" argument. List sidebars
 * show them as a sorted list; page-type sidebars show a grid padded with empty pages. Clicks open
 * popup menus or dialogs, and the dialog results come back through a(BaseDialogEvent), which
 * writes to the database and then updates the adapter with insertItem, onItemsDeleted or setItem
 * plus notifyItemChanged. Drags and deletions rewrite the stored indices in one database
 * transaction and then post an UpdateSidebarEvent. onCreate must run first, because it loads the
 * sidebar field that getSpanCount, useGridLayout and getItems read, and it registers the bus and
 * event-queue listeners.
 */
package com.valdano.everywherelauncher.fragments.settings.single.sub.sidebar;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.afollestad.assent.Assent;
import com.afollestad.materialdialogs.DialogAction;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.OLD.EventQueue;
import com.valdano.everywherelauncher.activities.FragmentActivity;
import com.valdano.everywherelauncher.activities.FragmentActivityBundleBuilder;
import com.valdano.everywherelauncher.activities.base.BaseActivity;
import com.valdano.everywherelauncher.adapters.fastadapter.icon.InAppDisplayedItem;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.BusManager;
import com.valdano.everywherelauncher.bus.events.SettingWithPermissionsEvent;
import com.valdano.everywherelauncher.bus.events.SidebarItemCreatedEvent;
import com.valdano.everywherelauncher.bus.events.SidepageGridSizeChangedEvent;
import com.valdano.everywherelauncher.bus.events.UpdateFolderEvent;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.bus.events.edit.DirectEditSidebarEvent;
import com.valdano.everywherelauncher.classes.EmptyPageItem;
import com.valdano.everywherelauncher.classes.PhoneAppWidgetItem;
import com.valdano.everywherelauncher.core.enums.FolderOpenPopupMode;
import com.valdano.everywherelauncher.core.enums.FolderStyle;
import com.valdano.everywherelauncher.core.enums.InAppDisplayItemMode;
import com.valdano.everywherelauncher.core.enums.SidebarType;
import com.valdano.everywherelauncher.core.exceptions.TypeNotHandledException;
import com.valdano.everywherelauncher.core.interfaces.IFolder;
import com.valdano.everywherelauncher.core.interfaces.IFolderOrSidebarItem;
import com.valdano.everywherelauncher.core.interfaces.ISidebarItem;
import com.valdano.everywherelauncher.databinding.FragmentSingleSidebarAppsBinding;
import com.valdano.everywherelauncher.db.DBManager;
import com.valdano.everywherelauncher.db.tables.App;
import com.valdano.everywherelauncher.db.tables.CustomItemEntrySpec;
import com.valdano.everywherelauncher.db.tables.Folder;
import com.valdano.everywherelauncher.db.tables.Shortcut;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.db.tables.SidebarEntrySpec;
import com.valdano.everywherelauncher.db.tables.Widget;
import com.valdano.everywherelauncher.fragments.base.BaseDataBindingListFragment;
import com.valdano.everywherelauncher.fragments.dialogs.DialogAddAppOrContact;
import com.valdano.everywherelauncher.fragments.dialogs.DialogSidebarItem;
import com.valdano.everywherelauncher.managers.PermissionManager;
import com.valdano.everywherelauncher.managers.SetupManager;
import com.valdano.everywherelauncher.rx.RxDataManager;
import com.valdano.everywherelauncher.rx.data.LoadedPhoneData;
import com.valdano.everywherelauncher.utils.ActionUtils;
import com.valdano.everywherelauncher.utils.PageUtil;
import com.valdano.everywherelauncher.utils.ShortcutUtil;
import com.valdano.everywherelauncher.utils.SnackbarUtil;
import com.valdano.everywherelauncher.utils.VersionUtil;
import com.valdano.everywherelauncher.utils.WidgetUtil;
import com.evernote.android.state.State;
import com.hlab.fabrevealmenu.view.FABRevealMenu;
import com.kennyc.bottomsheet.BottomSheet;
import com.kennyc.bottomsheet.BottomSheetListener;
import com.michaelflisar.dialogs.enums.IconSize;
import com.michaelflisar.dialogs.events.BaseDialogEvent;
import com.michaelflisar.dialogs.fragments.DialogInfo;
import com.michaelflisar.dialogs.fragments.DialogInput;
import com.michaelflisar.dialogs.fragments.DialogList;
import com.michaelflisar.dialogs.interfaces.DialogFragmentCallback;
import com.michaelflisar.lumberjack.L;
import com.michaelflisar.rxbus2.RxBusBuilder;
import com.michaelflisar.rxbus2.rx.RxBusMode;
import com.michaelflisar.swissarmy.utils.ListUtils;
import com.michaelflisar.swissarmy.utils.SearchUtil;
import com.michaelflisar.swissarmy.utils.Tools;
import com.mikepenz.fastadapter.IItem;
import com.mikepenz.fastadapter.adapters.ModelAdapter;
import com.mikepenz.iconics.utils.IconicsMenuInflaterUtil;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Receives added special actions through onActionAdded, since this fragment is handed to
 * ActionUtils.handleDialogEvent, and receives dialog results through a(BaseDialogEvent).
 */
public class SingleSidebarItemFragment extends BaseDataBindingListFragment implements ActionUtils.IActionAdded, DialogFragmentCallback
{
	// ----------------------------
	// instance members
	// ----------------------------

	private Sidebar sidebar;

	/**
	 * Adapter position of the folder whose pager was opened, or -1 when none is pending. It is
	 * saved across recreation by the generated state saver so that onActivityResult can still use
	 * it.
	 */
	@State
    int clickedIndex = -1;

	// ----------------------------
	// abstract methods & overrides
	// ----------------------------

	@Override
	protected final int getSpanCount(Context context)
	{
		// The column count comes from the sidebar's settings, so sidebar must already be loaded.
		// onGridSizeChanged calls this again after it replaces sidebar.
		return SidebarEntrySpec.sidepageColumns(sidebar, context);
	}

    /**
     * Items are sorted by row index when Tools.c is true and by page index otherwise. Only grid
     * layout then fills the gaps with empty pages, after sorting.
     */
    @Override
    protected final List<InAppDisplayedItem> getItems(Context context)
    {
        // Whatever order the database returns is replaced by the sort below.
        List<ISidebarItem> result = DBManager.getSidebarItems(sidebar);

        boolean useGridLayout = useGridLayout();
        boolean isLandscape = Tools.c(context);
        Collections.sort(result, (o1, o2) -> compareSidebarItems(isLandscape, o1, o2));
        if (useGridLayout)
            result = PageUtil.fillEmptyPages(context, sidebar, result, true);

        // Every entry, empty pages included, is wrapped as an editable displayed item through
        // toDisplayedItem.
        return ListUtils.a(result, this::toDisplayedItem);
    }

    /**
     * Method-reference target for the ListUtils.a mapping in getItems; it only delegates to
     * createDisplayedItem.
     */
    final InAppDisplayedItem toDisplayedItem(final ISidebarItem folderOrItemBase)
    {
        return createDisplayedItem(folderOrItemBase);
    }

    @Override
	protected final void onItemsDropped(int startPos, int endPos)
	{
		// Only positions startPos through endPos inclusive are rewritten. Example: dragging an
		// entry from 2 to 5 resaves entries 2, 3, 4 and 5 with their new positions.
		List<InAppDisplayedItem> sidebarItems = adapter.j.d();
        // The saves are grouped between beginTransaction and endTransaction, and the transaction
        // is marked successful only after the loop finishes.
        MainApp.getDB().beginTransaction();
		for (int i = startPos; i <= endPos; i++)
		{
			// Position i is passed to getTableModelForPage and getTableModelForIndex before the
			// item is saved; onItemsDeleted uses the same pair of calls.
			sidebarItems.get(i).c.getTableModelForPage(i);
			sidebarItems.get(i).c.getTableModelForIndex(i);
			DBManager.saveSidebarItem((ISidebarItem) sidebarItems.get(i).c);
		}
        MainApp.getDB().setTransactionSuccessful();
        MainApp.getDB().endTransaction();

        // The event carries sidebar.getSortOrder(), which this class uses as the sidebar id
        // throughout.
        BusManager.post(new UpdateSidebarEvent(sidebar.getSortOrder()));
	}

    @Override
    public final void onActionAdded(int menuId, IFolderOrSidebarItem newItem)
    {
        // menuId is used directly as the adapter index. The cast throws ClassCastException if
        // newItem is not an ISidebarItem.
        insertItem(menuId, (ISidebarItem) newItem);
    }

	public final void insertItem(int index, ISidebarItem newItem)
	{
		// An index inside the current list reuses the existing displayed item through setItem; any
		// other index goes to adapter.a and the list scrolls there. Example: with 5 entries, index
		// 2 takes the first branch and index 5 the second.
		if (index < adapter.getItemCount())
		{
			adapter.j(index).setItem(newItem);
			ModelAdapter modelAdapter = adapter.j;
			modelAdapter.a().a().a();
			modelAdapter.a((Iterable) modelAdapter.c.b());
			adapter.b(index);
		} else
		{
			adapter.a(index, createDisplayedItem(newItem));
			((FragmentSingleSidebarAppsBinding) binding).rvSidebar.smoothScrollToPosition(index);
		}

		// This runs after both branches so that the empty view follows the new count.
		updateEmptyView();
	}

	private InAppDisplayedItem createDisplayedItem(ISidebarItem folderOrItem)
	{
		// Every item is editable and shows its drag handle. Only the list layout attaches
		// itemTouchHelper, so grid entries get no touch helper here.
		InAppDisplayedItem item = new InAppDisplayedItem(InAppDisplayItemMode.Editable, folderOrItem, useGridLayout());
        item.drawHandleVisible = true;
        if (!useGridLayout())
            item.touchHelper = itemTouchHelper;
		return item;
	}

    final void onDirectEditSidebarEvent(long sidebarId, DirectEditSidebarEvent event)
    {
        // Events for other sidebars are ignored. On a match, the cached sidebar is replaced before
        // the reload so that getItems and useGridLayout read the edited settings.
        if (event.sidebar.getSortOrder() == sidebarId)
        {
            sidebar = event.sidebar;
            reloadItems(getActivity());
        }
    }

	final void hideAddMenuItems(Menu menu)
	{
		// Grid sidebars lose each per-item add entry listed here and keep menu_add_row. List
		// sidebars lose only menu_add_row.
		if (useGridLayout())
		{
			menu.removeItem(R.id.menu_add_app);
			menu.removeItem(R.id.menu_add_contact);
			menu.removeItem(R.id.menu_add_shortcut);
			menu.removeItem(R.id.menu_add_folder);
			menu.removeItem(R.id.menu_add_widget);
			menu.removeItem(R.id.menu_add_special_action);
		} else
		{
			menu.removeItem(R.id.menu_add_row);
		}
	}

    private void openFolderPager(InAppDisplayedItem item)
    {
        // clickedIndex is stored before the pager starts so that onActivityResult can refer to the
        // same position, even after recreation.
        clickedIndex = adapter.b(item);
        FragmentActivityBundleBuilder builder = new FragmentActivityBundleBuilder()
                .withType(FragmentActivity.Type.SingleFolderPager)
                .withSidebarId(sidebar.getSortOrder());
        // The folder's getSortOrder() value is sent as folderId, the same way this class uses
        // getSortOrder() as an id elsewhere.
        long folderId = item.c.getSortOrder();
        builder.fieldMap.put("folderId", new Pair<>(true, folderId));
        builder.fieldMap.put("index", new Pair<>(true, clickedIndex));
        builder.startForResult(this);
    }

    // ----------------------------
	// implemented methods & overrides
	// ----------------------------

	@Override
	protected final boolean useGridLayout()
	{
		// Grid mode follows isPage() of the sidebar type. It reads the sidebar field, which stays
		// null until onCreate assigns it.
		return SidebarEntrySpec.type(sidebar).isPage();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
        // Any other request code is ignored. For 80, the stored position is passed to adapter.b
        // and then reset to -1.
        if (requestCode == 80)
        {
            adapter.b(clickedIndex);
            clickedIndex = -1;
        }
	}

	@Override
	protected final void onItemClicked(View v, IItem item, int position)
	{
		final InAppDisplayedItem itemClicked = (InAppDisplayedItem) item;

		// In grid mode every known item class gets a popup menu chosen by its class. In list mode
		// only empty places get a popup; apps, widgets, shortcuts and custom items with an action
		// open DialogSidebarItem directly, and folders open the pager.
		if (useGridLayout())
		{
			int menuId = -1;
			if (itemClicked.c instanceof EmptyPageItem)
				menuId = R.menu.popup_settings_empty_place_pseudo_fab;
			else if (itemClicked.c instanceof App)
				menuId = R.menu.popup_settings_app;
			else if (itemClicked.c instanceof Folder)
				menuId = R.menu.popup_settings_folder;
			else if (itemClicked.c instanceof Widget)
				menuId = R.menu.popup_settings_widget;
			else if (itemClicked.c instanceof Shortcut)
				menuId = R.menu.popup_settings_shortcut;
			else if (itemClicked.c instanceof com.valdano.everywherelauncher.db.tables.CustomItem)
				menuId = R.menu.popup_settings_contact;

			// An item of any class not listed leaves menuId at -1, so the click does nothing.
			if (menuId != -1)
			{
                final int finalMenuId = menuId;
                PopupMenu popup = new PopupMenu(getActivity(), v);
                Tools.a(popup);
                IconicsMenuInflaterUtil.a(popup.getMenuInflater(), getActivity(), finalMenuId, popup.getMenu());
				// finalMenuId and position are captured so the handler knows which menu fired and
				// for which adapter position.
				popup.setOnMenuItemClickListener((clickedMenuItem) -> onPopupMenuItemClick(finalMenuId, position, itemClicked, clickedMenuItem));
				popup.show();
			}

		} else if (itemClicked.c instanceof EmptyPageItem)
		{
			PopupMenu popup = new PopupMenu(getActivity(), v);
			Tools.a(popup);
			popup.getMenuInflater().inflate(R.menu.popup_settings_empty_place_pseudo_fab, popup.getMenu());
			popup.setOnMenuItemClickListener((clickedMenuItem) -> onEmptyPlaceMenuItemClick(position, clickedMenuItem));
			popup.show();

		} else if (itemClicked.c instanceof App || itemClicked.c instanceof Widget || itemClicked.c instanceof Shortcut)
		{
			DialogSidebarItem.newInstance((ISidebarItem) itemClicked.c, position).a(getActivity());

		} else if (itemClicked.c instanceof com.valdano.everywherelauncher.db.tables.CustomItem)
		{
			// A custom item whose type has no action gets only a snackbar instead of the setup
			// dialog.
			if (CustomItemEntrySpec.getItemType((com.valdano.everywherelauncher.db.tables.CustomItem) itemClicked.c).hasAction())
				DialogSidebarItem.newInstance((ISidebarItem) itemClicked.c, position).a(getActivity());
			else
				SnackbarUtil.showSnackbar(binding, R.string.no_action_for_this_item);

		} else if (itemClicked.c instanceof Folder)
            openFolderPager(itemClicked);
	}

	final boolean onPopupMenuItemClick(int menuId, int position, InAppDisplayedItem itemClicked, MenuItem clickedMenuItem)
	{
		// For an empty place, the clicked position fills one slot of onClick and the first empty
		// page fills the other. When Tools.c is true, position becomes posL and the search with
		// false supplies pos. Otherwise position is pos and the search with true supplies posL.
		if (menuId == R.menu.popup_settings_empty_place_pseudo_fab)
		{
			if (Tools.c(getContext()))
				onClick(clickedMenuItem.getItemId(), PageUtil.findFirstEmptyPage(getContext(), sidebar, adapter.j.d(), false), position, true);
			else
				onClick(clickedMenuItem.getItemId(), position, PageUtil.findFirstEmptyPage(getContext(), sidebar, adapter.j.d(), true), true);
			return true;
		}

		switch (clickedMenuItem.getItemId())
		{
			case R.id.menu_setup_shortcut:
			case R.id.menu_setup_widget:
			case R.id.menu_setup_app:
				DialogSidebarItem.newInstance((ISidebarItem) itemClicked.c, position).a(getActivity());
				break;
			// Folder entries and sidebar-edit entries both open the folder pager for the clicked
			// item.
			case R.id.menu_edit_folder:
			case R.id.menu_edit_sidebar:
			    openFolderPager(itemClicked);
				break;
			case R.id.menu_delete_widget:
			case R.id.menu_delete_shortcut:
			case R.id.menu_delete_folder:
			case R.id.menu_delete_contact:
			case R.id.menu_delete_app:
                // The index is looked up again from the item with adapter.c, and it is this value
                // that the confirm dialog carries.
                final int position2 = adapter.c(itemClicked);
				final long sidebarId = getArguments().getLong("sidebarId");

				int iDeleteTitle, iDeleteText;
				if (itemClicked.c instanceof App)
				{
					iDeleteText = R.string.dlg_delete_app_item_text;
					iDeleteTitle = R.string.dlg_delete_app_item_title;

				} else if (itemClicked.c instanceof Folder)
				{
					iDeleteText = R.string.dlg_delete_folder_text;
					iDeleteTitle = R.string.dlg_delete_folder_title;

				} else if (itemClicked.c instanceof Widget)
				{
					iDeleteText = R.string.dlg_delete_widget_text;
					iDeleteTitle = R.string.dlg_delete_widget_title;

				} else if (itemClicked.c instanceof Shortcut)
				{
					iDeleteText = R.string.dlg_delete_shortcut_text;
					iDeleteTitle = R.string.dlg_delete_shortcut_title;

				} else if (itemClicked.c instanceof com.valdano.everywherelauncher.db.tables.CustomItem)
				{
					iDeleteText = R.string.dlg_delete_contact_text;
					iDeleteTitle = R.string.dlg_delete_contact_title;
				} else
				{
					// TypeNotHandledException is thrown for any other item class that reaches a
					// delete entry.
					throw new TypeNotHandledException();
				}

				// iDeleteTitle is passed both as the first argument and as the title. The confirm
				// handler in a(BaseDialogEvent) matches ddie.f against these same title resources.
				DialogInfo dlg = DialogInfo.a(iDeleteTitle, MainApp.getSettings().darkTheme(), iDeleteTitle, iDeleteText, R.string.yes, R.string.cancel, null, null);
				dlg.c();
				// a(BaseDialogEvent) requires the sidebarItemIndex key, together with a POSITIVE
				// action, before it calls onItemsDeleted with this index.
				dlg.g.b.putInt("sidebarItemIndex", position2);
				dlg.a(getActivity());
				break;
		}

		return true;
	}


	final boolean onEmptyPlaceMenuItemClick(int position, MenuItem clickedMenuItem)
	{
		// This mirrors the empty-place branch of onPopupMenuItemClick. The clicked position
		// becomes posL when Tools.c is true and pos otherwise, and findFirstEmptyPage supplies the
		// other value.
		int posL;
		if (Tools.c(getContext()))
		{
			posL = position;
			position = PageUtil.findFirstEmptyPage(getContext(), sidebar, adapter.j.d(), false);
		} else
			posL = PageUtil.findFirstEmptyPage(getContext(), sidebar, adapter.j.d(), true);

		onClick(clickedMenuItem.getItemId(), position, posL, true);
		return true;
	}

	@Override
	protected final void onItemsDeleted(Integer singleItemIndex)
	{
		Set<InAppDisplayedItem> savedEntries;
		// A null index deletes every entry in the set from adapter.e(); a value deletes only the
		// entry at that index.
		if (singleItemIndex == null)
			savedEntries = adapter.e();
		else
		{
			savedEntries = new HashSet<>();
			savedEntries.add(adapter.j(singleItemIndex));
		}

        MainApp.getDB().beginTransaction();
		// Widget sort orders are collected so that the final UpdateSidebarEvent can carry them
		// through addFolderIds.
		List<Long> widgetIds = new ArrayList<>();
		for (InAppDisplayedItem item : savedEntries)
		{
			DBManager.deleteSidebarItem((ISidebarItem) item.c);
			if (item.c instanceof Widget)
				widgetIds.add(item.c.getSortOrder());
		}

		if (useGridLayout() == false) // in the list layout the indices of the remaining sidebar items are saved again
		{
			List<InAppDisplayedItem> sidebarItems = adapter.j.d();
			// The contains check skips the deleted entries, which the list still holds at this
			// point. Example: for A, B, C, D with B deleted, A, C and D are resaved with indices
			// 0, 1 and 2, so the stored indices stay gapless.
			int newIndex = 0;
			for (int i = 0; i < sidebarItems.size(); i++)
			{
				if (savedEntries.contains(sidebarItems.get(i)))
					continue;
				sidebarItems.get(i).c.getTableModelForPage(newIndex);
				sidebarItems.get(i).c.getTableModelForIndex(newIndex);
				DBManager.saveSidebarItem((ISidebarItem) sidebarItems.get(i).c);
				newIndex++;
			}
		}
        MainApp.getDB().setTransactionSuccessful();
        MainApp.getDB().endTransaction();


		if (useGridLayout() == false)
		{
			adapter.e.e();
		} else
		{
			// in the grid layout the deleted items are replaced by empty pages
			Set<Integer> positionsToCheck;
			// The same null rule applies here: a null index takes the positions from adapter.d(),
			// and a value checks only that one position.
			if (singleItemIndex == null)
				positionsToCheck = adapter.d();
			else
			{
				positionsToCheck = new HashSet<>();
				positionsToCheck.add(singleItemIndex);
			}

			for (int position : positionsToCheck)
			{
				// Each deleted grid position receives a new empty page built with the current item
				// count, so the later entries keep their positions.
				adapter.j(position).setItem(PageUtil.createEmptyPage(sidebar, adapter.getItemCount()));
				adapter.b(position);
			}
		}

		updateEmptyView();

		// Because every deletion, grid or list, ends here, listeners of this sidebar always get an
		// UpdateSidebarEvent, with any widget ids attached.
		BusManager.post(new UpdateSidebarEvent(sidebar.getSortOrder()).addFolderIds(widgetIds));
	}

	public void onClick(int menuId)
	{
		// Used by the bottom sheet: pos and posL are both the current item count, so the new item
		// is aimed at the end, and fromPopup is false. Example: with 7 entries both positions are
		// 7.
		onClick(menuId, adapter.getItemCount(), adapter.getItemCount(), false);
	}

	public void onClick(int menuId, int pos, int posL, boolean fromPopup)
	{
		// The sidebar is reloaded into a local variable that shadows the field, so the limit check
		// sees the stored items. The add-row branch still uses the field through this.sidebar.
		long sidebarId = getArguments().getLong("sidebarId");
		Sidebar sidebar = DBManager.getSidebar(sidebarId);

		// Adding rows is exempt from the item limit. Every other entry returns early when
		// checkSidebarItemLimit reports false.
		if (menuId != R.id.menu_add_row)
		{
			List<ISidebarItem> items = DBManager.getSidebarItems(sidebar);
			if (!VersionUtil.checkSidebarItemLimit(getActivity(), items, true))
				return;
		}

		switch (menuId)
		{
			case R.id.menu_add_special_action:
				ActionUtils.showSpecialActionsDialog(R.id.menu_add_special_action, R.string.add_special_action, getActivity(), sidebarId, -1, pos, posL, fromPopup, -1, adapter.getItemCount());
				break;
			case R.id.menu_add_app:
			{
				// Apps can be added only after the phone data has loaded; until then a snackbar is
				// shown.
				if (RxDataManager.INSTANCE.getPhoneData() == null)
                    SnackbarUtil.showSnackbar(binding, R.string.info_wait_for_data_to_load);
                else
                {
					DialogAddAppOrContact dlg = DialogAddAppOrContact.newInstance(R.id.menu_add_app, true, sidebarId, null, fromPopup, adapter.getItemCount());
					dlg.c();
					// pos and posLandscape travel in the dialog's extras, and that bundle comes
					// back in the event that SetupManager.PosData.fromSidebarBundle reads.
					dlg.g.b.putInt("pos", pos);
					dlg.g.b.putInt("posLandscape", posL);
					dlg.a(getActivity());
				}
			}
			break;
			case R.id.menu_add_contact:
			{
                if (RxDataManager.INSTANCE.getPhoneData() == null)
                    SnackbarUtil.showSnackbar(binding, R.string.info_wait_for_data_to_load);
                else
                {
                    // Without the contacts permission, a permission request is made instead. Its
                    // result is posted as a SettingWithPermissionsEvent, and no dialog opens from
                    // this branch.
                    if (PermissionManager.hasPermission(Manifest.permission.READ_CONTACTS))
                    {
                        DialogAddAppOrContact dlg = DialogAddAppOrContact.newInstance(R.id.menu_add_contact, false, sidebarId, null, fromPopup, adapter.getItemCount());
                        dlg.c();
                        dlg.g.b.putInt("pos", pos);
                        dlg.g.b.putInt("posLandscape", posL);
                        dlg.a(getActivity());
                    }
                    else
                    {
                        Assent.a(result -> {
                            L.a("PERMISSION GRANTED!");
                            BusManager.post(new SettingWithPermissionsEvent(result.a()));
                        }, 90, Manifest.permission.READ_CONTACTS);
                    }
                }
			}
			break;
			case R.id.menu_add_row:
			{
				// New empty pages are added one at a time through adapter.d, and updateEmptyView
				// runs after each one.
				List<ISidebarItem> newPages = PageUtil.createEmptyPages(getActivity(), this.sidebar, adapter.j.d());
				for (int i = 0; i < newPages.size(); i++)
				{
					ISidebarItem page = newPages.get(i);
					adapter.d(createDisplayedItem(page));
					updateEmptyView();
				}
			}
			break;
			case R.id.menu_add_folder:
				// The input dialog carries sidebarId, pos and posLandscape so that the
				// DialogInputEvent handler can check the sidebar and place the new folder.
				DialogInput dlg2 = DialogInput.a(R.id.menu_add_folder, R.string.folder_label, null, getString(R.string.new_folder_name));
				dlg2.getArguments().putBoolean("selectText", true);
				dlg2.c();
				dlg2.g.b.putLong("sidebarId", sidebarId);
				dlg2.g.b.putInt("pos", pos);
				dlg2.g.b.putInt("posLandscape", posL);
				dlg2.a(getActivity());
				break;
			case R.id.menu_add_shortcut:
			{
                LoadedPhoneData data = RxDataManager.INSTANCE.getPhoneData();
                if (data == null)
                    SnackbarUtil.showSnackbar(binding, R.string.info_wait_for_data_to_load);
                else
                {
    				// The list dialog is built from data.shortcuts. The handler later looks up its
    				// chosen index in data.shortcuts again.
    				DialogList dlg = DialogList.c(R.id.menu_add_shortcut, R.string.add_shortcut, R.string.back, data.shortcuts);
    				dlg.a(IconSize.Medium);
    				dlg.c();
    				dlg.g.b.putLong("sidebarId", sidebarId);
    				dlg.g.b.putInt("pos", pos);
    				dlg.g.b.putInt("posLandscape", posL);
    				dlg.a(getActivity());
    			}
			}
			break;
			case R.id.menu_add_widget:
			{
                LoadedPhoneData data = RxDataManager.INSTANCE.getPhoneData();
                if (data == null)
                    SnackbarUtil.showSnackbar(binding, R.string.info_wait_for_data_to_load);
                else
                {
    				// The widget list follows the same pattern; the chosen entry returns in the
    				// event and is cast to PhoneAppWidgetItem.
    				DialogList dlg = DialogList.c(R.id.menu_add_widget, R.string.add_widget, R.string.back, data.widgets);
    				dlg.a(IconSize.Medium);
    				dlg.c();
    				dlg.g.b.putLong("sidebarId", sidebarId);
    				dlg.g.b.putInt("pos", pos);
    				dlg.g.b.putInt("posLandscape", posL);
    				dlg.a(getActivity());
    			}
			}
			break;
		}
	}

	// ----------------------------
	// new instance members
	// ----------------------------

	final void onGridSizeChanged(SidepageGridSizeChangedEvent event)
	{
		// event.gridSize is compared with the sidebar id. On a match, the new sidebar replaces the
		// field before getSpanCount reads it, and the span count is set before the reload lays the
		// items out.
		if (event.gridSize == sidebar.getSortOrder())
		{
			sidebar = event.sidebar;
			int spanCount = getSpanCount(getActivity());
			((GridLayoutManager) getRecyclerView().getLayoutManager()).setSpanCount(spanCount);
			reloadItems(getActivity());
		}
	}

	@Override
	public final void a(BaseDialogEvent event)
	{
		// The base handler runs first. A true result from ActionUtils.handleDialogEvent ends
		// handling here.
		super.a(event);

		long sidebarId = getArguments().getLong("sidebarId");
		if (ActionUtils.handleDialogEvent(R.id.menu_add_special_action, sidebarId, -1, event, getActivity(), this))
			return;

		if (event instanceof DialogList.DialogListEvent)
		{
			DialogList.DialogListEvent dle = (DialogList.DialogListEvent) event;
            long dlgSidebarId = -1;
            // The id check keeps list events from dialogs opened for another sidebar from acting
            // on this one.
            if (dle.g != null && dle.g.containsKey("sidebarId"))
                dlgSidebarId = dle.g.getLong("sidebarId");

            // shortcut
			if (dle.f == R.id.menu_add_shortcut && dlgSidebarId == sidebarId)
			{
				Sidebar sidebar = DBManager.getSidebar(sidebarId);

				List<ISidebarItem> items = DBManager.getSidebarItems(sidebar);
				// List sidebars put the new shortcut at the end, at the current item count. Only
				// page sidebars use the pos and posLandscape stored when the dialog opened.
				// Example: 4 stored items give pos 4 and posLandscape 4.
				int pos = items.size();
				int posLandscape = items.size();
				if (SidebarEntrySpec.type(sidebar).isPage())
				{
					pos = dle.g.getInt("pos");
					posLandscape = dle.g.getInt("posLandscape");
				}

				int shortcutIndex = dle.a;

                LoadedPhoneData data = RxDataManager.INSTANCE.getPhoneData();
                // The phone data is read again here, and shortcutIndex supplies the package and
                // class name of the chosen shortcut.
                ShortcutUtil.addShortcut(getActivity(), true, sidebarId, pos, posLandscape, null, data.shortcuts.get(shortcutIndex).packageName, data.shortcuts.get(shortcutIndex).className);

            // widget
			} else if (dle.f == R.id.menu_add_widget && dlgSidebarId == sidebarId)
			{
				Sidebar sidebar = DBManager.getSidebar(sidebarId);

				List<ISidebarItem> items = DBManager.getSidebarItems(sidebar);
				// Widgets use the same position rule as shortcuts.
				int pos = items.size();
				int posLandscape = items.size();
				if (SidebarEntrySpec.type(sidebar).isPage())
				{
					pos = dle.g.getInt("pos");
					posLandscape = dle.g.getInt("posLandscape");
				}

				WidgetUtil.addWidget(((PhoneAppWidgetItem) dle.b).providerInfo, (BaseActivity) getActivity(), sidebarId, pos, posLandscape, null);
			}

        // info dialog
		} else if (event instanceof DialogInfo.DialogInfoEvent)
		{
			DialogInfo.DialogInfoEvent ddie = (DialogInfo.DialogInfoEvent) event;
            // Deletion runs only for a POSITIVE action on an event whose extras hold
            // sidebarItemIndex, which is the confirm dialog built in onPopupMenuItemClick.
            if (ddie.g != null && ddie.g.containsKey("sidebarItemIndex") && ddie.a == DialogAction.POSITIVE)
			{
				switch (ddie.f)
				{
					case R.string.dlg_delete_app_item_title:
					case R.string.dlg_delete_folder_title:
					case R.string.dlg_delete_widget_title:
					case R.string.dlg_delete_shortcut_title:
					case R.string.dlg_delete_contact_title:
						onItemsDeleted(ddie.g.getInt("sidebarItemIndex"));
						break;
				}
			}
        // add app or contact dialog
		} else if (event instanceof DialogAddAppOrContact.DialogAddAppOrContactEvent)
		{
			DialogAddAppOrContact.DialogAddAppOrContactEvent ddaace = (DialogAddAppOrContact.DialogAddAppOrContactEvent) event;
			// ddaace.sidebarId is null-checked first because comparing it with the primitive
			// sidebarId unboxes it.
			if (ddaace.f == R.id.menu_add_app && ddaace.sidebarId != null && ddaace.sidebarId == sidebarId)
			{
				Sidebar sidebar = DBManager.getSidebar(sidebarId);

				SetupManager.UpdatedData data = SetupManager.addToSidebar(sidebar, ddaace.appItem, SetupManager.PosData.fromSidebarBundle(sidebar, ddaace.g), null);
                // The row index is used when Tools.c is true and the page index otherwise, the
                // same key getItems sorts by.
                int index = Tools.c(getContext()) ? data.item.getRowIndex() : data.item.getPageIndex();
                insertItem(index, data.item);
            }
			else if (ddaace.f == R.id.menu_add_contact && ddaace.sidebarId != null && ddaace.sidebarId == sidebarId)
			{
				Sidebar sidebar = DBManager.getSidebar(sidebarId);

				SetupManager.UpdatedData data = SetupManager.addToSidebar(sidebar, ddaace.contact, SetupManager.PosData.fromSidebarBundle(sidebar, ddaace.g), null);
                int index = Tools.c(getContext()) ? data.item.getRowIndex() : data.item.getPageIndex();
                insertItem(index, data.item);
            }

        // sidebar item config dialog
		} else if (event instanceof DialogSidebarItem.DialogSidebarItemChangedEvent)
		{
			DialogSidebarItem.DialogSidebarItemChangedEvent ddsice = (DialogSidebarItem.DialogSidebarItemChangedEvent) event;
			// Only events tagged R.string.sidebar are handled here. The same event type tagged
			// R.string.folder is handled by the event queue set up in onCreate.
			if (ddsice.f == R.string.sidebar)
			{
				if (ddsice.sidebarItem != null)
				{
					adapter.j(ddsice.position).setItem(ddsice.sidebarItem);
					adapter.notifyItemChanged(ddsice.position);
				}
			}

        // add folder dialog
		} else if (event instanceof DialogInput.DialogInputEvent)
		{
			DialogInput.DialogInputEvent dle = (DialogInput.DialogInputEvent) event;
			if (dle.f == R.id.menu_add_folder && dle.g.getLong("sidebarId") == sidebarId)
			{
				int iPos = dle.g.getInt("pos");
				int iPosL = dle.g.getInt("posLandscape");
				// The folder is created with the current folder settings for style, popup mode,
				// rows and columns. It is then inserted at iPosL or iPos depending on Tools.c, as
				// in the app branch.
				Folder folder = DBManager.createFolder(sidebarId, iPos, iPosL, dle.a, FolderStyle.fromId(MainApp.getSettings().folderDisplayType()), FolderOpenPopupMode.fromId(MainApp.getSettings().folderOpenPopupMode()), MainApp.getSettings().folderRows(), MainApp.getSettings().folderCols());
                insertItem(Tools.c(getContext()) ? iPosL : iPos, folder);

                BusManager.post(new UpdateSidebarEvent(sidebarId));
			}
		}
    }

	/**
	 * Orders by row index when isLandscape is true, by page index otherwise; a null index on
	 * either item throws.
	 */
	static final int compareSidebarItems(boolean isLandscape, ISidebarItem o1, ISidebarItem o2)
	{
		return isLandscape
				? o1.getRowIndex().compareTo(o2.getRowIndex())
				: o1.getPageIndex().compareTo(o2.getPageIndex());
	}

	// ----------------------------
	// overrides
	// ----------------------------

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// The sidebarId argument set by newInstance selects the sidebar that the rest of the
		// fragment reads.
		final long sidebarId = getArguments().getLong("sidebarId");
		sidebar = DBManager.getSidebar(sidebarId);

		// Grid size events are subscribed to only for SidepageNormal sidebars, with delivery in
		// RxBusMode.Main.
		if (SidebarEntrySpec.type(sidebar) == SidebarType.SidepageNormal)
		{
			RxBusBuilder builder = RxBusBuilder.a(SidepageGridSizeChangedEvent.class);
			builder.b = this;
			builder.c = this;
			builder.a = RxBusMode.Main;
			builder.a(event -> onGridSizeChanged((SidepageGridSizeChangedEvent) event));
		}

		RxBusBuilder builder = RxBusBuilder.a(DirectEditSidebarEvent.class);
		builder.b = this;
		builder.c = this;
		builder.a = RxBusMode.Main;
		// sidebarId is captured from the arguments, so direct edits are matched against this
		// fragment's sidebar.
		builder.a(event -> onDirectEditSidebarEvent(sidebarId, (DirectEditSidebarEvent) event));

		// Each Otto @Subscribe method below passes its event to deliverEvent, and
		// onEventDeliveration then handles it by type.
		eventQueue =  new EventQueue()
		{
			// -------------------------
			// helper
			// -------------------------

			boolean matchesFolderEvent(UpdateFolderEvent event, InAppDisplayedItem folderOrItem)
			{
				// Matches only folder entries whose sort order equals the event's folder id.
				return folderOrItem.c instanceof IFolder && folderOrItem.c.getSortOrder() == event.folderId.longValue();
			}

			// -------------------------
			// event receiver
			// -------------------------

			@Override
			public void onEventDeliveration(Object event)
			{
				if (event instanceof LoadedPhoneData)
				{
					// nothing to do for loaded phone data
				} else if (event instanceof SidebarItemCreatedEvent)
				{
					SidebarItemCreatedEvent sice = (SidebarItemCreatedEvent) event;
					// The index is picked before the sidebar check, and the UpdateSidebarEvent is
					// posted for the event's sidebar even when that sidebar is not this one.
					int index = (Tools.c(getContext()) ? sice.posLandscape : sice.pos).intValue();
                    if (sice.sidebarId == sidebarId)
                        insertItem(index, sice.sidebarItem);

                    BusManager.post(new UpdateSidebarEvent(sice.sidebarId));

				} else if (event instanceof DialogSidebarItem.DialogSidebarItemChangedEvent)
				{
					DialogSidebarItem.DialogSidebarItemChangedEvent dsice = (DialogSidebarItem.DialogSidebarItemChangedEvent) event;
					// Only folder-tagged changes are handled here; sidebar-tagged ones go through
					// a(BaseDialogEvent).
					if (dsice.f == R.string.folder)
					{
						if (dsice.sidebarItem != null)
						{
							adapter.j(dsice.position).setItem(dsice.sidebarItem);
							adapter.notifyItemChanged(dsice.position);
						}
					}

				} else if (event instanceof UpdateFolderEvent)
				{
					UpdateFolderEvent ufe = (UpdateFolderEvent) event;
					Folder folder = DBManager.getFolder(ufe.folderId);
					// The entry is replaced only when the folder still exists in the database and
					// SearchUtil.b returns a non-negative index.
					int index = SearchUtil.b(adapter.j.d(), folderOrItem -> matchesFolderEvent(ufe, (InAppDisplayedItem) folderOrItem));
					if (folder != null && index >= 0)
					{
						adapter.j(index).setItem(folder);
						adapter.notifyItemChanged(index);
					}

				}
			}

			@Subscribe
			public void onLoadAppsEvent(LoadedPhoneData event)
			{
				deliverEvent(event);
			}

			@Subscribe
			public void onDialogSidebarItemChangedEvent(DialogSidebarItem.DialogSidebarItemChangedEvent event)
			{
				deliverEvent(event);
			}

			@Subscribe
			public void onSidebarItemCreatedEvent(SidebarItemCreatedEvent event)
			{
				deliverEvent(event);
			}

			@Subscribe
			public void onUpdateFolderEvent(UpdateFolderEvent event)
			{
				deliverEvent(event);
			}
		};

		// check the data for initial display
        LoadedPhoneData data = RxDataManager.INSTANCE.getPhoneData();
        // Phone data that loaded before this fragment was created is applied at once. The queue's
        // LoadedPhoneData branch does nothing.
        if (data != null)
        {
            loadPhoneData(data);
        }
    }

	/**
	 * The bundle holds only sidebarId, which onCreate, onClick and a(BaseDialogEvent) read back
	 * through getArguments().
	 */
	public static SingleSidebarItemFragment newInstance(long sidebarId)
	{
		SingleSidebarItemFragment frag = new SingleSidebarItemFragment();
		final Bundle b = new Bundle();
		b.putLong("sidebarId", sidebarId);
		frag.setArguments(b);
		return frag;
	}

	/**
	 * Static so that it can be passed as a method reference to the bottom-sheet builder in
	 * setupListeners.
	 */
	static final void inflateMenu(Context context, int menuId, Menu menu)
	{
		IconicsMenuInflaterUtil.a(new MenuInflater(context), context, menuId, menu);
	}

	@Override
	public int getLayoutId()
	{
		return R.layout.fragment_single_sidebar_apps;
	}

	@Override
	protected final RecyclerView getRecyclerView()
	{
		return ((FragmentSingleSidebarAppsBinding) binding).rvSidebar;
	}

	@Override
	protected final View getEmptyView()
	{
		return ((FragmentSingleSidebarAppsBinding) binding).tvEmpty;
	}

	@Override
	protected final FloatingActionButton getFab()
	{
		return ((FragmentSingleSidebarAppsBinding) binding).fab;
	}

	@Override
	protected final FABRevealMenu getFabMenu()
	{
		return ((FragmentSingleSidebarAppsBinding) binding).fabMenu;
	}

	@Override
	protected final void initViews()
	{
		adapter.a(new InAppDisplayedItem.IconClickEvent());
	}

	@Override
	protected final void setupListeners()
	{
		((FragmentSingleSidebarAppsBinding) binding).fab2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				// The sheet inflates fab_menu_sidebar through inflateMenu and trims it with
				// hideAddMenuItems by layout. Each chosen entry reaches onClick(menuId), which
				// aims the new item at the end of the list.
				BottomSheet.Builder builder = new BottomSheet.Builder(getActivity(), MainApp.getSettings().darkTheme() ? R.style.BottomSheet_Dark : R.style.BottomSheet)
						.a(R.menu.fab_menu_sidebar, SingleSidebarItemFragment::inflateMenu, SingleSidebarItemFragment.this::hideAddMenuItems)
						.a(R.string.add_sidebar_or_sidepage);
				builder.i = new BottomSheetListener() {
					@Override
					public final void a(MenuItem item)
					{
						SingleSidebarItemFragment.this.onClick(item.getItemId());
					}
				};
				builder.a();
			}
		});
	}
}

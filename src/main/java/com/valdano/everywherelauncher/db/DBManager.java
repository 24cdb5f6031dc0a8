/*
 * Static data-access layer over the database reached through CoreApp.getDatabase(). It creates,
 * loads and deletes app settings, sidebars, handles and folders, and the apps, widgets, shortcuts
 * and custom items placed in them. Each item kind lives in its own table and is tied to its owner
 * by a parent id; every kind except folders also carries a ParentType ordinal. Loaders query each
 * table, merge the rows and sort them by page index. New sidebars, folders and handles copy their
 * values from CoreApp.getPreferences() with their has-custom flags set to false, and multi-step
 * deletes run inside one database transaction.
 */
package com.valdano.everywherelauncher.db;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.support.v4.app.FragmentActivity;
import android.support.v4.util.Pair;

import com.valdano.everywherelauncher.adapters.fastadapter.HandleItem;
import com.valdano.everywherelauncher.adapters.fastadapter.SidebarItem;
import com.valdano.everywherelauncher.classes.PhoneContact;
import com.valdano.everywherelauncher.core.app.CoreApp;
import com.valdano.everywherelauncher.core.enums.AllAppsContactsDataMode;
import com.valdano.everywherelauncher.core.enums.AppSettingType;
import com.valdano.everywherelauncher.core.enums.BackgroundAnim;
import com.valdano.everywherelauncher.core.enums.ContactDefaultAction;
import com.valdano.everywherelauncher.core.enums.ContactIconMode;
import com.valdano.everywherelauncher.core.enums.ContactSortMode;
import com.valdano.everywherelauncher.core.enums.ContactSwipeAction;
import com.valdano.everywherelauncher.core.enums.CustomItemType;
import com.valdano.everywherelauncher.core.enums.FolderBaseStyle;
import com.valdano.everywherelauncher.core.enums.FolderOpenPopupMode;
import com.valdano.everywherelauncher.core.enums.FolderSortMode;
import com.valdano.everywherelauncher.core.enums.FolderStyle;
import com.valdano.everywherelauncher.core.enums.HandleSide;
import com.valdano.everywherelauncher.core.enums.HandleStyle;
import com.valdano.everywherelauncher.core.enums.HandleTrigger;
import com.valdano.everywherelauncher.core.enums.HandleVisibility;
import com.valdano.everywherelauncher.core.enums.ParentType;
import com.valdano.everywherelauncher.core.enums.SidebarAnim;
import com.valdano.everywherelauncher.core.enums.SidebarType;
import com.valdano.everywherelauncher.core.enums.WidgetItemType;
import com.valdano.everywherelauncher.core.exceptions.TypeNotHandledException;
import com.valdano.everywherelauncher.core.interfaces.IEmptyPageItem;
import com.valdano.everywherelauncher.core.interfaces.IFolderItem;
import com.valdano.everywherelauncher.core.interfaces.IFolderOrSidebarItem;
import com.valdano.everywherelauncher.core.interfaces.ISidebarItem;
import com.valdano.everywherelauncher.db.tables.App;
import com.valdano.everywherelauncher.db.tables.AppEntrySpec;
import com.valdano.everywherelauncher.db.tables.AppName;
import com.valdano.everywherelauncher.db.tables.AppSetting;
import com.valdano.everywherelauncher.db.tables.AppSettingEntrySpec;
import com.valdano.everywherelauncher.db.tables.CustomItem;
import com.valdano.everywherelauncher.db.tables.CustomItemEntrySpec;
import com.valdano.everywherelauncher.db.tables.Folder;
import com.valdano.everywherelauncher.db.tables.FolderEntrySpec;
import com.valdano.everywherelauncher.db.tables.Handle;
import com.valdano.everywherelauncher.db.tables.HandleEntrySpec;
import com.valdano.everywherelauncher.db.tables.PackageData;
import com.valdano.everywherelauncher.db.tables.Shortcut;
import com.valdano.everywherelauncher.db.tables.ShortcutEntrySpec;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.db.tables.SidebarEntrySpec;
import com.valdano.everywherelauncher.db.tables.Widget;
import com.valdano.everywherelauncher.db.tables.WidgetEntrySpec;
import com.valdano.everywherelauncher.setup.BaseSetupUtil;
import com.valdano.everywherelauncher.utils.BaseHandleUtil;
import com.michaelflisar.lumberjack.L;
import com.michaelflisar.swissarmy.utils.Tools;
import com.mikepenz.fastadapter.IItem;
import com.yahoo.squidb.data.SquidCursor;
import com.yahoo.squidb.data.TableModel;
import com.yahoo.squidb.sql.Criterion;
import com.yahoo.squidb.sql.Order;
import com.yahoo.squidb.sql.Query;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Holds only static methods and no fields, so all state lives in the database and callers need no
 * instance.
 */
public class DBManager
{
	// -----------------------
	// AppSettings
	// -----------------------

	public static AppSetting createAppSetting(String packageName, AppSettingType type)
	{
		// Builds a new row for one package and setting type and persists it at once; no check for
		// an existing row with the same pair is made here, so callers wanting one row per pair
		// should look it up with findAppSetting first.
		AppSetting item = new AppSetting();
		item.set(AppSetting.PACKAGE_NAME, packageName);
		AppSettingEntrySpec.setSettingType(item, type);
		CoreApp.getDatabase().persist(item);
		return item;
	}

	public static AppSetting findAppSetting(String packageName, AppSettingType type)
	{
		// Matches on both the package name and the type's ordinal; because the stored type is
		// compared as an ordinal, reordering the AppSettingType constants would change which
		// stored rows each constant matches.
		Query query = Query.a().a(AppSetting.TABLE).a(
				Criterion.a(
						AppSetting.PACKAGE_NAME.a((Object) packageName),
						AppSetting.SETTING_TYPE.a(type.ordinal())
				)
		);
		SquidCursor<AppSetting> objects = CoreApp.getDatabase().query(AppSetting.class, query);
		AppSetting item = null;
		// Only the first matching row is read; if several rows share the pair the rest are
		// ignored, and with no match the method returns null.
		if (objects.moveToNext())
		{
			item = new AppSetting(objects);
		}
		objects.close();
		return item;
	}

	/**
	 * Collects only the package names of all rows of the given type, in cursor order; a type with
	 * no rows gives an empty list, never null.
	 */
	public static ArrayList<String> getAppSettingValues(AppSettingType type)
	{
		ArrayList<String> list = new ArrayList<>();
		Query query = Query.a().a(AppSetting.TABLE).a(
				AppSetting.SETTING_TYPE.a(type.ordinal())
		);
		SquidCursor<AppSetting> objects = CoreApp.getDatabase().query(AppSetting.class, query);
		while (objects.moveToNext())
		{
			AppSetting item = new AppSetting(objects);
			list.add(item.getPackageName());
		}
		objects.close();

		return list;
	}

	/**
	 * Same query as getAppSettingValues but returns whole models, which deleteAppSetting can then
	 * remove by row id.
	 */
	public static ArrayList<AppSetting> getAppSettings(AppSettingType type)
	{
		ArrayList<AppSetting> list = new ArrayList<>();
		Query query = Query.a().a(AppSetting.TABLE).a(
				AppSetting.SETTING_TYPE.a(type.ordinal())
		);
		SquidCursor<AppSetting> objects = CoreApp.getDatabase().query(AppSetting.class, query);
		while (objects.moveToNext())
		{
			list.add(new AppSetting(objects));
		}
		objects.close();

		return list;
	}

	public static void deleteAppSetting(AppSetting item)
	{
		// Deletes by row id alone, so the item must already have been persisted.
		CoreApp.getDatabase().delete(AppSetting.class, item.getRowId());
	}

	// -----------------------
	// Sidebars
	// -----------------------

	public static List<Sidebar> getSidebarsForHandle(Long rowId)
	{
		// A null handle id yields an empty list without touching the database; otherwise every
		// sidebar whose FK_HANDLE equals the id is returned, which deleteHandle uses to detach
		// them.
		ArrayList<Sidebar> list = new ArrayList<>();
		if (rowId != null)
		{
			Query query = Query.a().a(Sidebar.TABLE).a(Sidebar.FK_HANDLE.a(rowId));
			SquidCursor<Sidebar> objects = CoreApp.getDatabase().query(Sidebar.class, query);
			while (objects.moveToNext())
			{
				list.add(new Sidebar(objects));
			}
			objects.close();
		}
		return list;
	}

	/**
	 * Orders sidebar items by page index; getSidebarItemsFiltered applies it after merging the
	 * per-table results, which each arrive ordered by POS.
	 */
	static final int compareSidebarItems(ISidebarItem item1, ISidebarItem item2)
	{
		return item1.getPageIndex().compareTo(item2.getPageIndex());
	}

	public static List<Sidebar> getSidebars()
	{
		// All sidebars ordered by ID; indexOfSidebar relies on this order for the index it
		// returns.
		return DBFunctions.loadModels(Sidebar.TABLE, Sidebar.class, Order.a(Sidebar.ID));
	}

	public static Sidebar getSidebar(Long sidebarId)
	{
		// Ids that are null, zero or negative return null without a fetch, so getSidebar(0L) is
		// null.
		return sidebarId == null || sidebarId <= 0 ? null : CoreApp.getDatabase().fetch(Sidebar.class, sidebarId);
	}

	/**
	 * Removes a sidebar and everything placed in it inside one transaction, so the contents and
	 * the sidebar row are removed together.
	 */
	public static void deleteSidebar(long sidebarId)
	{
		CoreApp.getDatabase().beginTransaction();

		// first delete all sidebar items
		List<ISidebarItem> items = getSidebarItemsFiltered(getSidebar(sidebarId), false);
		// Items come from getSidebarItemsFiltered with sticky widgets kept, so sticky widgets are
		// deleted too; for All and Recent sidebar types the list is empty and only the sidebar row
		// is removed.
		for (int i = 0; i < items.size(); i++)
		{
			ISidebarItem item = items.get(i);
			// Each supported type is deleted from its own table; an item of any other type throws
			// TypeNotHandledException.
			if (item instanceof App)
				CoreApp.getDatabase().delete(App.class, item.getRowId());
			else if (item instanceof Folder)
			{
				getFolderItems((Folder) item, true, true);
				// Folders go through deleteFolderWithContents, which deletes the folder's children
				// before the folder row itself.
				deleteFolderWithContents((Folder) item);
			} else if (item instanceof Widget)
				CoreApp.getDatabase().delete(Widget.class, item.getRowId());
			else if (item instanceof Shortcut)
				CoreApp.getDatabase().delete(Shortcut.class, item.getRowId());
			else if (item instanceof CustomItem)
				CoreApp.getDatabase().delete(CustomItem.class, item.getRowId());
			else
				throw new TypeNotHandledException();
		}
		// then delete sidebar itself
		CoreApp.getDatabase().delete(Sidebar.class, sidebarId);

		// setTransactionSuccessful must come before endTransaction; without it the deletes above
		// would be rolled back.
		CoreApp.getDatabase().setTransactionSuccessful();
		CoreApp.getDatabase().endTransaction();
	}

	/**
	 * Returns the sidebar's position among all sidebars ordered by ID, or -1 if no sidebar has
	 * that row id. Example: with sidebars of ids 3, 7 and 9, indexOfSidebar(7) returns 1.
	 */
	public static int indexOfSidebar(long sidebarId)
	{
		List<Sidebar> sidebars = DBManager.getSidebars();
		int indexToRemove = -1;
		for (int i = 0; i < sidebars.size(); i++)
		{
			if (sidebars.get(i).getRowId() == sidebarId)
			{
				indexToRemove = i;
				break;
			}
		}
		return indexToRemove;
	}

	/**
	 * Creates and persists a sidebar attached to the handle id passed as orderId. Each
	 * customizable setting starts with its has-custom flag false and its value copied from the
	 * current preferences, so the stored values are a snapshot of the global defaults at creation
	 * time; only the type, trigger and all-apps data mode come from the arguments.
	 */
	public static Sidebar createSidebar(Long orderId, SidebarType type, HandleTrigger trigger, AllAppsContactsDataMode contactsDataMode)
	{
		Sidebar sidebar = new Sidebar();
		sidebar.setFkHandle(orderId);
		SidebarEntrySpec.setHandleTrigger(sidebar, trigger);
		SidebarEntrySpec.setSidebarType(sidebar, type);
		// standard-items
		sidebar.setLabel("");

		sidebar.set(Sidebar.HAS_CUSTOM_OPEN_POSITION, false);
		sidebar.set(Sidebar.OPEN_POSITION_ID, CoreApp.getPreferences().sidebarOpenPositionId());
		sidebar.set(Sidebar.HAS_CUSTOM_INVERT_ORDER, false);
		sidebar.set(Sidebar.INVERT_ORDER, CoreApp.getPreferences().sidebarInvertOrder());
		sidebar.set(Sidebar.HAS_CUSTOM_STICK_MODE, false);
		sidebar.set(Sidebar.STICK_MODE_ID, CoreApp.getPreferences().sidebarStickModeId());
		sidebar.set(Sidebar.HAS_CUSTOM_HEIGHT_MODE, false);
		sidebar.set(Sidebar.HEIGHT_MODE_ID, CoreApp.getPreferences().sidebarHeightModeId());
		sidebar.set(Sidebar.HAS_CUSTOM_COLOR, false);
		sidebar.set(Sidebar.COLOR, CoreApp.getPreferences().sidebarColor());
		sidebar.set(Sidebar.HAS_CUSTOM_BACKGROUND_COLOR, false);
		sidebar.set(Sidebar.BACKGROUND_COLOR, CoreApp.getPreferences().sidebarBackgroundColor());
		sidebar.set(Sidebar.HAS_CUSTOM_USE_GRADIENT, false);
		sidebar.set(Sidebar.USE_GRADIENT, CoreApp.getPreferences().sidebarUseGradient());
		sidebar.set(Sidebar.HAS_CUSTOM_ANIMATION_DURATION, false);
		sidebar.set(Sidebar.ANIMATION_DURATION, CoreApp.getPreferences().sidebarAnimationDuration());
		sidebar.set(Sidebar.HAS_CUSTOM_SIDEBAR_ANIM, false);
		SidebarEntrySpec.setSidebarAnim(sidebar, SidebarAnim.fromId(CoreApp.getPreferences().sidebarAnimId()));
		sidebar.set(Sidebar.HAS_CUSTOM_BACKGROUND_ANIM, false);
		SidebarEntrySpec.setBackgroundAnim(sidebar, BackgroundAnim.fromId(CoreApp.getPreferences().sidebarBackgroundAnimId()));
		sidebar.set(Sidebar.HAS_CUSTOM_ICON_SIZE, false);
		sidebar.set(Sidebar.ICON_SIZE, CoreApp.getPreferences().sidebarIconSize());
		sidebar.set(Sidebar.HAS_CUSTOM_ICON_PADDING, false);
		sidebar.set(Sidebar.ICON_PADDING, CoreApp.getPreferences().sidebarIconPadding());
		sidebar.set(Sidebar.HAS_CUSTOM_ICON_SPACING, false);
		sidebar.set(Sidebar.ICON_SPACING, CoreApp.getPreferences().sidebarIconSpacing());

		// sidebar-items
		sidebar.setHasCustomCols(false);
		// Columns and rows are both written under the single setHasCustomCols flag set just above.
		sidebar.setCols(CoreApp.getPreferences().sidebarCols());
		sidebar.setRows(CoreApp.getPreferences().sidebarRows());

		sidebar.set(Sidebar.HAS_CUSTOM_TEXT_COLOR, false);
		sidebar.set(Sidebar.TEXT_COLOR, CoreApp.getPreferences().sidebarTextColor());
		sidebar.set(Sidebar.HAS_CUSTOM_TEXT_SIZE, false);
		sidebar.setTextSize(CoreApp.getPreferences().sidebarTextSize());
		sidebar.set(Sidebar.HAS_CUSTOM_TEXT_LINES, false);
		sidebar.set(Sidebar.TEXT_LINES, CoreApp.getPreferences().sidebarTextLines());

		// paddings
		sidebar.setHasCustomSidebarPadding(false);
		sidebar.setSidebarPaddingInside(CoreApp.getPreferences().sidebarPaddingInside());
		sidebar.setSidebarPaddingOutside(CoreApp.getPreferences().sidebarPaddingOutside());

		// pages
		sidebar.setHasCustomGrid(false);
		// Portrait and landscape page grid sizes are stored separately, all four under one
		// has-custom grid flag.
		sidebar.setPageCols(CoreApp.getPreferences().sidepageCols());
		sidebar.setPageRows(CoreApp.getPreferences().sidepageRows());
		sidebar.setPageColsLandscape(CoreApp.getPreferences().sidepageColsLandscape());
		sidebar.setPageRowsLandscape(CoreApp.getPreferences().sidepageRowsLandscape());

		// padding
		sidebar.setHasCustomPagePadding(false);
		sidebar.setPagePaddingLeft(CoreApp.getPreferences().sidepagePaddingLeft());
		sidebar.setPagePaddingRight(CoreApp.getPreferences().sidepagePaddingRight());
		sidebar.setPagePaddingTop(CoreApp.getPreferences().sidepagePaddingTop());
		sidebar.setPagePaddingBottom(CoreApp.getPreferences().sidepagePaddingBottom());

		// sidepages
		sidebar.set(Sidebar.HAS_CUSTOM_SIDEPAGE_ANIM, false);
		// The sidepage animation preference is stored through setCloseAnim.
		SidebarEntrySpec.setCloseAnim(sidebar, SidebarAnim.fromId(CoreApp.getPreferences().sidepageAnimId()));
		sidebar.set(Sidebar.HAS_CUSTOM_PAGE_ICON_SIZE, false);
		sidebar.set(Sidebar.PAGE_ICON_SIZE, CoreApp.getPreferences().sidepageIconSize());
		sidebar.set(Sidebar.HAS_CUSTOM_PAGE_TEXT_SIZE, false);
		sidebar.set(Sidebar.PAGE_TEXT_SIZE, CoreApp.getPreferences().sidepageTextSize());
		sidebar.set(Sidebar.HAS_CUSTOM_PAGE_TEXT_LINES, false);
		sidebar.set(Sidebar.PAGE_TEXT_LINES, CoreApp.getPreferences().sidepageTextLines());
		sidebar.set(Sidebar.HAS_CUSTOM_TEXT_HIGHLIGHT_COLOR, false);
		sidebar.set(Sidebar.TEXT_HIGHLIGHT_COLOR, CoreApp.getPreferences().sidebarTextHighlightColor());

		// search
		sidebar.set(Sidebar.HAS_CUSTOM_ENABLE_SEARCH_FIELD, false);
		sidebar.set(Sidebar.ENABLE_SEARCH_FIELD, CoreApp.getPreferences().enableSearchField());
		sidebar.set(Sidebar.HAS_CUSTOM_ENABLE_T9, false);
		sidebar.set(Sidebar.ENABLE_T9, CoreApp.getPreferences().enableT9());
		sidebar.set(Sidebar.HAS_CUSTOM_HIDE_KEYBOARD, false);
		sidebar.set(Sidebar.HIDE_KEYBOARD, CoreApp.getPreferences().hideKeyboardDefaultly());

		sidebar.set(Sidebar.HAS_CUSTOM_CONTACT_ICON_MODE, false);
		SidebarEntrySpec.setContactIconMode(sidebar, ContactIconMode.fromId(CoreApp.getPreferences().contactIconModeId()));

		sidebar.set(Sidebar.HAS_CUSTOM_SEARCH_ON_ENTER, false);
		sidebar.set(Sidebar.SEARCH_ON_ENTER, CoreApp.getPreferences().searchOnEnter());
		// The all-apps data mode comes from the argument and, unlike its neighbours, has no
		// has-custom flag.
		SidebarEntrySpec.setAllAppsDataMode(sidebar, contactsDataMode);

		sidebar.set(Sidebar.HAS_CUSTOM_CONTACT_SORT_MODE, false);
		SidebarEntrySpec.setContactSortMode(sidebar, ContactSortMode.fromId(CoreApp.getPreferences().contactSortModeId()));

		sidebar.set(Sidebar.HAS_CUSTOM_CONTACT_DEFAULT_ACTION, false);
		SidebarEntrySpec.setContactDefaultAction(sidebar, ContactDefaultAction.fromId(CoreApp.getPreferences().contactDefaultActionId()));

		sidebar.set(Sidebar.HAS_CUSTOM_CONTACT_SWIPE_ACTION, false);
		SidebarEntrySpec.setContactSwipeAction(sidebar, ContactSwipeAction.fromId(CoreApp.getPreferences().contactDefaultSwipeActionId()));

		sidebar.set(Sidebar.HAS_CUSTOM_CONTACT_IMAGE_COLOR, false);
		sidebar.set(Sidebar.CONTACT_IMAGE_COLOR, CoreApp.getPreferences().contactDefaultImageColor());
		sidebar.set(Sidebar.HAS_CUSTOM_CONTACT_IMAGE_TEXT_COLOR, false);
		sidebar.set(Sidebar.CONTACT_IMAGE_TEXT_COLOR, CoreApp.getPreferences().contactDefaultImageTextColor());

		sidebar.set(Sidebar.HAS_CUSTOM_RESET_SEARCH_ON_OPEN, false);
		sidebar.set(Sidebar.RESET_SEARCH_ON_OPEN, CoreApp.getPreferences().sidepageResetSearchOnOpen());

		sidebar.set(Sidebar.HAS_CUSTOM_SHOW_SECTIONS, false);
		sidebar.set(Sidebar.SHOW_SECTIONS, CoreApp.getPreferences().sidepageShowSections());
		sidebar.set(Sidebar.HAS_CUSTOM_SHOW_SECTIONS_COUNTER, false);
		sidebar.set(Sidebar.SHOW_SECTIONS_COUNTER, CoreApp.getPreferences().sidepageShowSectionsCounter());
		sidebar.set(Sidebar.HAS_CUSTOM_VIBRATE_DURATION, false);
		sidebar.set(Sidebar.VIBRATE_DURATION, CoreApp.getPreferences().vibrateDuration());
		sidebar.set(Sidebar.HAS_CUSTOM_VIBRATE_ON_OPEN, false);
		sidebar.set(Sidebar.VIBRATE_ON_OPEN, CoreApp.getPreferences().vibrateOnOpen());
		sidebar.set(Sidebar.HAS_CUSTOM_FADE_MODE, false);
		sidebar.set(Sidebar.FADE_MODE_ID, CoreApp.getPreferences().sidebarFadeModeIfFolderIsOpenId());
		sidebar.set(Sidebar.HAS_CUSTOM_FADE_TRANSPARENCY, false);
		sidebar.set(Sidebar.FADE_TRANSPARENCY, CoreApp.getPreferences().sidebarFadeTransparencyPercent());

		sidebar.set(Sidebar.HAS_CUSTOM_ITEM_SORT, false);
		sidebar.set(Sidebar.ITEM_SORT_ID, CoreApp.getPreferences().sidebarItemSortId());
		sidebar.set(Sidebar.HAS_CUSTOM_SHOW_SCROLL_INDICATOR, false);
		sidebar.set(Sidebar.SHOW_SCROLL_INDICATOR, CoreApp.getPreferences().sidepageShowScrollIndicator());

		sidebar.set(Sidebar.HAS_CUSTOM_STYLE, false);
		sidebar.set(Sidebar.STYLE_ID, CoreApp.getPreferences().sidebarStyleId());

		sidebar.set(Sidebar.HAS_CUSTOM_ENDLESS_SCROLLING, false);
		sidebar.set(Sidebar.ENDLESS_SCROLLING, CoreApp.getPreferences().endlessSidebarScrolling());
		sidebar.set(Sidebar.HAS_CUSTOM_ICON_TRANSPARENCY, false);
		sidebar.setIconTransparency(CoreApp.getPreferences().sidebarIconTransparencyPercent());

		// The sidebar is persisted before it is returned, so the caller receives a stored row.
		CoreApp.getDatabase().persist(sidebar);
		return sidebar;
	}

	public static Widget createWidgetWithResId(long parentId, int pos, int pos2, ParentType parentType, String provider, int resourceId, String label, WidgetItemType widgetItemType)
	{
		// Delegates to createWidget, boxing the resource id, and then persists; createWidget alone
		// only builds the model.
		Widget widget = createWidget(parentId, pos, pos2, parentType, provider, Integer.valueOf(resourceId), label, widgetItemType);
		CoreApp.getDatabase().persist(widget);
		return widget;
	}

	/**
	 * Builds a widget model without persisting it, so the caller decides when to save. Cell and
	 * span start at 0, and both the name and the display name take the label.
	 */
	public static Widget createWidget(long parentId, int pos, int pos2, ParentType parentType, String provider, Integer resourceId, String label, WidgetItemType widgetItemType)
	{
		Widget widget = new Widget();
		widget.set(Widget.WIDGET_ID, resourceId);
		widget.set(Widget.PROVIDER, provider);

		widget.setFkParent(parentId);
		WidgetEntrySpec.setParentType(widget, parentType);

		widget.setPos(pos);
		widget.setPos2(pos2);
		widget.set(Widget.CELL_X, 0);
		widget.set(Widget.CELL_Y, 0);
		widget.set(Widget.SPAN_X, 0);
		widget.set(Widget.SPAN_Y, 0);
		widget.set(Widget.NAME, label);
		widget.setDisplayName(label);

		widget.setSticky(false);
		// Defaults are reset after sticky is cleared, and the widget type is written last, so the
		// type passed in is the value that remains whatever resetToDefaults writes.
		WidgetEntrySpec.resetToDefaults(widget);

		WidgetEntrySpec.setWidgetType(widget, widgetItemType);
		return widget;
	}

	/**
	 * Creates and persists a folder whose parent is the id given as folderId. Rows and columns are
	 * stored in the custom fields while their has-custom flag is false. No ParentType is written
	 * for folders, and getSidebarItemsFiltered finds them by PARENT_ID alone.
	 */
	public static Folder createFolder(final long folderId, final int pos, final int pos2, String text, FolderStyle folderStyle, FolderOpenPopupMode folderOpenPopupMode, int rows, int columns)
	{
		Folder folder = new Folder();
		folder.setParentId(folderId);
		folder.setPosition(pos);
		folder.setPosition2(pos2);
		folder.set(Folder.CELL_X, 0);
		folder.set(Folder.CELL_Y, 0);
		folder.set(Folder.SPAN_X, 0);
		folder.set(Folder.SPAN_Y, 0);
		folder.set(Folder.INVERT_ORDER, false);

		folder.setDisplayName(text);
		// customizations
		folder.set(Folder.HAS_CUSTOM_OPEN_POPUP_MODE, false);
		FolderEntrySpec.setOpenPopupMode(folder, folderOpenPopupMode);

		folder.setHasCustomFolderRows(false);
		folder.setCustomFolderRows(rows);
		folder.setCustomFolderCols(columns);

		folder.setHasCustomFolderDisplayType(false);
		FolderEntrySpec.setDisplayStyle(folder, folderStyle);
		folder.set(Folder.HAS_CUSTOM_SHOW_NAME, false);
		// Show name and show background default to true instead of coming from preferences.
		folder.set(Folder.SHOW_NAME, true);
		folder.set(Folder.HAS_CUSTOM_BACKGROUND_COLOR, false);
		folder.set(Folder.BACKGROUND_COLOR, CoreApp.getPreferences().sidebarFolderBackgroundColor());
		folder.set(Folder.HAS_CUSTOM_SHOW_BACKGROUND, false);
		folder.set(Folder.SHOW_BACKGROUND, true);
		folder.set(Folder.HAS_CUSTOM_TEXT_SIZE, false);
		folder.set(Folder.TEXT_SIZE, CoreApp.getPreferences().sidebarFolderTextSize());
		folder.set(Folder.HAS_CUSTOM_USE_GRADIENT, false);
		folder.set(Folder.USE_GRADIENT, CoreApp.getPreferences().sidebarFolderUseGradientIfSidebarHasGradient());
		folder.setHasCustomItemSortMode(false);
		FolderEntrySpec.setItemSortMode(folder, FolderSortMode.fromId(CoreApp.getPreferences().folderItemSortId()));

		CoreApp.getDatabase().persist(folder);
		return folder;
	}

	// -----------------------
	// SidebarItems
	// -----------------------

	public static App createApp(long parentId, int pos, int pos2, ParentType parentType, String packageName, String className, String label)
	{
		// Creates and persists an app entry in the given parent; the label becomes both display
		// name and NAME. The ParentType decides whether getSidebarItemsFiltered or getFolderItems
		// finds it.
		App app = new App();

		app.set(App.PACKAGE_NAME, packageName);
		app.set(App.CLASS_NAME, className);
		app.setParentId(parentId);
		app.setDisplayName(label);
		app.set(App.NAME, label);
		app.setPos(pos);
		app.setPos2(pos2);
		app.set(App.CELL_X, 0);
		app.set(App.CELL_Y, 0);
		app.set(App.SPAN_X, 0);
		app.set(App.SPAN_Y, 0);
		AppEntrySpec.setParentType(app, parentType);

		CoreApp.getDatabase().persist(app);
		return app;
	}

	// -----------------------
	// FolderItems
	// -----------------------

	static final int compareFolderItemsByOrder(IFolderItem item1, IFolderItem item2)
	{
		// Folder items are ordered by page index first; this stays the base order even when an
		// alphabetical mode is applied afterwards.
		return item1.getPageIndex().compareTo(item2.getPageIndex());
	}

	static final int compareFolderItemsAlphabetically(IFolderItem item1, IFolderItem item2)
	{
		// Compares by name for the Alphabetically folder sort mode.
		return item1.getName().compareTo(item2.getName());
	}

	public static Folder getFolder(Long folderId)
	{
		// Same guard as getSidebar: null, zero or negative ids return null without querying.
		return folderId == null || folderId <= 0 ? null : CoreApp.getDatabase().fetch(Folder.class, folderId);
	}

	/**
	 * Loads the direct children of a folder from the App, Widget, Shortcut and CustomItem tables,
	 * each query matching the FolderItem parent type and the folder's row id. Folders are not
	 * queried, so folder items never include another folder.
	 */
	public static ArrayList<IFolderItem> getFolderItems(Folder folder, boolean includeActionItem, boolean applySortMode)
	{
		ArrayList<IFolderItem> alist = new ArrayList<>();
		Query query = Query.a().a(App.TABLE).a(
				Criterion.a(
						App.PARENT_TYPE.a(ParentType.FolderItem.ordinal()),
						App.PARENT_ID.a(folder.getRowId())
				)
		).a(Order.a(App.POS));
		SquidCursor<App> objects = CoreApp.getDatabase().query(App.class, query);
		while (objects.moveToNext())
		{
			alist.add((IFolderItem) new App(objects));
		}
		objects.close();
		Query query2 = Query.a().a(Widget.TABLE).a(
				Criterion.a(
						Widget.PARENT_TYPE.a(ParentType.FolderItem.ordinal()),
						Widget.PARENT_ID.a(folder.getRowId())
				)
		).a(Order.a(Widget.POS));
		SquidCursor<Widget> objects2 = CoreApp.getDatabase().query(Widget.class, query2);
		while (objects2.moveToNext())
		{
			alist.add((IFolderItem) new Widget(objects2));
		}
		objects2.close();
		Query query3 = Query.a().a(Shortcut.TABLE).a(
				Criterion.a(
						Shortcut.PARENT_TYPE.a(ParentType.FolderItem.ordinal()),
						Shortcut.PARENT_ID.a(folder.getRowId())
				)
		).a(Order.a(Shortcut.POS));
		SquidCursor<Shortcut> objects3 = CoreApp.getDatabase().query(Shortcut.class, query3);
		while (objects3.moveToNext())
		{
			alist.add((IFolderItem) new Shortcut(objects3));
		}
		objects3.close();
		Query query4 = Query.a().a(CustomItem.TABLE).a(
				Criterion.a(
						CustomItem.PARENT_TYPE.a(ParentType.FolderItem.ordinal()),
						CustomItem.PARENT_ID.a(folder.getRowId())
				)
		).a(Order.a(CustomItem.POS));
		SquidCursor<CustomItem> objects4 = CoreApp.getDatabase().query(CustomItem.class, query4);
		while (objects4.moveToNext())
		{
			alist.add((IFolderItem) new CustomItem(objects4));
		}
		objects4.close();

		// sort items by pos...
		Collections.sort(alist, (item1, item2) -> compareFolderItemsByOrder(item1, item2));
		// The merged list was sorted by page index with Collections.sort, which is stable, so ties
		// keep the table order App, Widget, Shortcut, CustomItem. With applySortMode, the
		// Alphabetically mode re-sorts by name, again stably, and INVERT_ORDER then reverses
		// whichever order resulted.
		if (applySortMode)
		{
			switch (FolderEntrySpec.getItemSortMode(folder))
			{
				case Alphabetically:
					Collections.sort(alist, (item1, item2) -> compareFolderItemsAlphabetically(item1, item2));
					break;
				default:
					break;
			}
			// Reversal happens before the action-item removal below, so the dropped item is the
			// first in the final order. Example: pages A=0, B=1, C=2 with inversion become C, B,
			// A, and an action folder without includeActionItem then drops C.
			if (folder.get(Folder.INVERT_ORDER))
				Collections.reverse(alist);
		}
		// the first item of an action folder is only returned on request
		if (!includeActionItem && alist.size() > 0 && FolderEntrySpec.getDisplayStyle(folder).baseStyle == FolderBaseStyle.Action)
			alist.remove(0);
		// An empty folder returns an empty list, because the removal only happens when at least
		// one item exists.
		return alist;
	}

	/**
	 * Deletes every child of the folder found by getFolderItems, then the folder row. It opens no
	 * transaction of its own; deleteSidebar and deleteItemAndReorder call it inside theirs.
	 */
	private static void deleteFolderWithContents(Folder folder)
	{
		// includeActionItem is true so that an action folder's first item is not left behind.
		List<IFolderItem> items = getFolderItems(folder, true, true);
		for (int i = 0; i < items.size(); i++)
		{
			IFolderItem item = items.get(i);
			if (item instanceof App)
				CoreApp.getDatabase().delete(App.class, item.getRowId());
			else if (item instanceof Widget)
				CoreApp.getDatabase().delete(Widget.class, item.getRowId());
			else if (item instanceof Shortcut)
				CoreApp.getDatabase().delete(Shortcut.class, item.getRowId());
			else if (item instanceof CustomItem)
				CoreApp.getDatabase().delete(CustomItem.class, item.getRowId());
			else
				throw new TypeNotHandledException();
		}
		CoreApp.getDatabase().delete(Folder.class, folder.getRowId());
	}

	// -----------------------
	// AppNames
	// -----------------------

	public static AppName findAppName(String packageName, String className)
	{
		// A null className is not compared as a value; the query uses the separate criterion built
		// by CLASS_NAME.f() instead.
		Query query = Query.a().a(AppName.TABLE).a(
				Criterion.a(
						AppName.PACKAGE_NAME.a((Object) packageName),
						className == null ? AppName.CLASS_NAME.f() : AppName.CLASS_NAME.a((Object) className)
				)
		);
		SquidCursor<AppName> objects = CoreApp.getDatabase().query(AppName.class, query);
		AppName item = null;
		// Returns the first match or null.
		if (objects.moveToNext())
		{
			item = new AppName(objects);
		}
		objects.close();
		return item;
	}

	/**
	 * Persists a name entry with install and update times as given; no duplicate check is made, so
	 * findAppName returns whichever matching row comes first.
	 */
	public static AppName createAppName(String packageName, String className, String label, long installTime, long updateTime)
	{
		AppName item = new AppName();
		item.set(AppName.PACKAGE_NAME, packageName);
		item.set(AppName.CLASS_NAME, className);
		item.set(AppName.NAME, label);
		item.set(AppName.INSTALL_TIME, installTime);
		item.set(AppName.UPDATE_TIME, updateTime);
		CoreApp.getDatabase().persist(item);
		return item;
	}

	// -----------------------
	// SidebarItems
	// -----------------------

	public static void saveSidebarItem(ISidebarItem item)
	{
		// The empty-page check comes first, so a placeholder item is never persisted even if it
		// also matched a table type below. Any type that is neither a placeholder nor one of the
		// five tables throws TypeNotHandledException.
		if (item instanceof IEmptyPageItem)
		{
			// nothing to save, as this is just a temp item
		} else
		{
			if (item instanceof App)
			{
				CoreApp.getDatabase().persist((App) item);
			} else if (item instanceof Folder)
			{
				CoreApp.getDatabase().persist((Folder) item);
			} else if (item instanceof Widget)
			{
				CoreApp.getDatabase().persist((Widget) item);
			} else if (item instanceof Shortcut)
			{
				CoreApp.getDatabase().persist((Shortcut) item);
			} else if (item instanceof CustomItem)
			{
				CoreApp.getDatabase().persist((CustomItem) item);
			} else
				throw new TypeNotHandledException();
		}
	}

	/**
	 * Returns all items, sticky widgets included.
	 */
	public static ArrayList<ISidebarItem> getSidebarItems(Sidebar sidebar)
	{
		return getSidebarItemsFiltered(sidebar, false);
	}

	/**
	 * Builds a sidebar's item list for the types that hold stored items; for All and Recent types
	 * the list stays empty, and an unrecognised type throws. hideStickyItems only filters widgets:
	 * with it true, a widget whose getSticky() is true is skipped, while every other item type is
	 * included.
	 */
	public static ArrayList<ISidebarItem> getSidebarItemsFiltered(Sidebar sidebar, boolean hideStickyItems)
	{
		ArrayList<ISidebarItem> alist = new ArrayList<>();
		switch (SidebarEntrySpec.type(sidebar))
		{
			case SidebarNormal:
			case SidepageNormal:
			case SidebarAction:
			{
				Query query = Query.a().a(App.TABLE).a(
						Criterion.a(
								App.PARENT_TYPE.a(ParentType.SidebarItem.ordinal()),
								App.PARENT_ID.a(sidebar.getRowId())
						)
				).a(Order.a(App.POS));
				SquidCursor<App> objects = CoreApp.getDatabase().query(App.class, query);
				while (objects.moveToNext())
				{
					alist.add((ISidebarItem) new App(objects));
				}
				objects.close();
				// createFolder writes no ParentType, so folders are matched on PARENT_ID alone.
				Query query2 = Query.a().a(Folder.TABLE).a(Folder.PARENT_ID.a(sidebar.getRowId())).a(Order.a(Folder.POS));
				SquidCursor<Folder> objects2 = CoreApp.getDatabase().query(Folder.class, query2);
				while (objects2.moveToNext())
				{
					alist.add((ISidebarItem) new Folder(objects2));
				}
				objects2.close();
				Query query3 = Query.a().a(Widget.TABLE).a(
						Criterion.a(
								Widget.PARENT_TYPE.a(ParentType.SidebarItem.ordinal()),
								Widget.PARENT_ID.a(sidebar.getRowId())
						)
				).a(Order.a(Widget.POS));
				SquidCursor<Widget> objects3 = CoreApp.getDatabase().query(Widget.class, query3);
				while (objects3.moveToNext())
				{
					Widget widget = new Widget(objects3);
					if (!hideStickyItems || !widget.getSticky())
						alist.add((ISidebarItem) widget);
				}
				objects3.close();
				Query query4 = Query.a().a(Shortcut.TABLE).a(
						Criterion.a(
								Shortcut.PARENT_TYPE.a(ParentType.SidebarItem.ordinal()),
								Shortcut.PARENT_ID.a(sidebar.getRowId())
						)
				).a(Order.a(Shortcut.POS));
				SquidCursor<Shortcut> objects4 = CoreApp.getDatabase().query(Shortcut.class, query4);
				while (objects4.moveToNext())
				{
					alist.add((ISidebarItem) new Shortcut(objects4));
				}
				objects4.close();

				Query query5 = Query.a().a(CustomItem.TABLE).a(
						Criterion.a(
								CustomItem.PARENT_TYPE.a(ParentType.SidebarItem.ordinal()),
								CustomItem.PARENT_ID.a(sidebar.getRowId())
						)
				).a(Order.a(CustomItem.POS));
				SquidCursor<CustomItem> objects5 = CoreApp.getDatabase().query(CustomItem.class, query5);
				while (objects5.moveToNext())
				{
					alist.add((ISidebarItem) new CustomItem(objects5));
				}
				objects5.close();

				// sort items by pos...
				Collections.sort(alist, (item1, item2) -> compareSidebarItems(item1, item2));
				// The merged list is sorted by page index with a stable sort, so ties keep the
				// table order App, Folder, Widget, Shortcut, CustomItem.
				break;
			}
			// These sidebar types keep no stored items, so the empty list is returned;
			// deleteSidebar then deletes only the sidebar row for them.
			case SidebarAll:
			case SidebarRecent:
			case SidepageAll:
			case SidepageRecent:
				// nothing to load here
				break;
			default:
				throw new TypeNotHandledException();
		}

		return alist;
	}

	/**
	 * Deletes one item; a folder is first re-fetched by row id and removed with its contents.
	 * Widgets, shortcuts and custom items pass the type check, and any other type throws before
	 * anything is deleted. No transaction is opened here, unlike in deleteItemAndReorder.
	 */
	public static void deleteSidebarItem(ISidebarItem item)
	{
		if (item instanceof App)
		{
			// nothing to delete besides the item itself
		} else if (item instanceof Folder)
			deleteFolderWithContents(getFolder(item.getRowId()));
		else if (!(item instanceof Widget) && !(item instanceof Shortcut) && !(item instanceof CustomItem))
			throw new TypeNotHandledException();
		// The raw Class cast lets one delete call cover every item table; the row is removed from
		// the table of the item's runtime class.
		CoreApp.getDatabase().delete((Class) item.getClass(), item.getRowId());
	}

	/**
	 * Deletes one item and renumbers the rest inside a single transaction. The item to delete may
	 * stay in otherSelectedItems. It is skipped by row id and class together.
	 */
	public static void deleteItemAndReorder(List<IFolderOrSidebarItem> otherSelectedItems, IFolderOrSidebarItem itemToDelete)
	{
		// delete the item (a folder together with its content), then renumber the remaining items
		final Class classToDelete = itemToDelete.getClass();
		// Row ids are per table, so an App and a Widget may both have id 5; the captured class is
		// needed alongside the id in the loop below.
		final long itemIdToDelete = itemToDelete.getRowId();

		CoreApp.getDatabase().beginTransaction();
		// Only folders need work before the row delete; the other supported classes fall through,
		// and an unsupported class throws TypeNotHandledException.
		if (classToDelete.equals(App.class))
		{
			// nothing to delete besides the item itself
		} else if (classToDelete.equals(Folder.class))
			deleteFolderWithContents(DBManager.getFolder(itemIdToDelete));
		else if (classToDelete == Widget.class || classToDelete.equals(Shortcut.class) || classToDelete.equals(CustomItem.class))
		{
			// nothing to delete besides the item itself
		} else
			throw new TypeNotHandledException();

		CoreApp.getDatabase().delete(classToDelete, itemIdToDelete);
		// Remaining items are renumbered from 0 in list order, with page and sort index set to the
		// same value. Example: A, B, C, D with C deleted become A=0, B=1, D=2, and each is saved
		// again.
		int pos = 0;
		for (int i = 0; i < otherSelectedItems.size(); i++)
		{
			final IFolderOrSidebarItem item = otherSelectedItems.get(i);
			if (item.getRowId() != itemIdToDelete || !item.getClass().equals(classToDelete))
			{
				item.setPageIndex(pos);
				item.setSortIndex(pos);
				// Sidebar items are saved through saveSidebarItem and all others as folder items;
				// a folder in the list must therefore be an ISidebarItem, since saveFolderItem has
				// no folder branch.
				if (item instanceof ISidebarItem)
					DBManager.saveSidebarItem((ISidebarItem) item);
				else
					DBManager.saveFolderItem((IFolderItem) item);
				pos++;
			}
		}
		// One commit covers the delete and every renumbering save together.
		CoreApp.getDatabase().setTransactionSuccessful();
		CoreApp.getDatabase().endTransaction();
	}

	// -----------------------
	// Handle
	// -----------------------

	public static Handle createHandle(final Context context, final Boolean top)
	{
		// Looks for a free place for a new handle, trying the large size before the small one, and
		// persists the handle with the side and position found; it returns null and stores nothing
		// when no slot is found. Both sizes are the candidate lengths passed to BaseHandleUtil.
		final int WIDTH_LARGE = 150;
		final int WIDTH_SMALL = 40;

		// size is a Point whose x and y are used below to scale the portrait position to
		// landscape.
		Point size = Tools.a(context, true);
		L.a("Screen: " + size);
		int width = 0, height = 0;

		List<Handle> handles = DBManager.getHandles();
		// Existing handles are sorted by side, then by Y, and grouped per side, so the slot
		// finders see each side's handles in position order.
		Collections.sort(handles, (handle1, handle2) -> compareHandles(handle1, handle2));

		HashMap<HandleSide, List<Handle>> sides = new HashMap<HandleSide, List<Handle>>();
		// Every side gets a list, even an empty one, so the get in the loop below never returns
		// null for a side.
		for (HandleSide side : HandleSide.values())
			sides.put(side, new ArrayList<Handle>());
		for (int i = 0; i < handles.size(); i++)
		{
			sides.get(HandleEntrySpec.getSide(handles.get(i))).add(handles.get(i));
		}

		HandleSide side = null;
		// result pairs the chosen side with the y position returned by the slot search.
		Pair<HandleSide, Integer> result = null;
		// With top null, four searches are tried in turn: large left/right, large top/bottom,
		// small left/right, small top/bottom. With top true only the left/right searches run, and
		// with top false only the top/bottom ones, each large before small.
		if (top == null)
		{
			// 1. prefer large handles
			result = BaseHandleUtil.findSlotLeftRight(sides, WIDTH_LARGE, size);
			if (result == null)
				result = BaseHandleUtil.findSlotTopBottom(sides, WIDTH_LARGE, size);
			// width is set to the large value after both large searches and only changes to small
			// once both of them fail.
			width = WIDTH_LARGE;
			if (result == null)
			{
				// 2. fall back to small handles
				result = BaseHandleUtil.findSlotLeftRight(sides, WIDTH_SMALL, size);
				width = WIDTH_SMALL;
				if (result == null)
					result = BaseHandleUtil.findSlotTopBottom(sides, WIDTH_SMALL, size);
			}
		} else
		{
			if (top)
			{
				result = BaseHandleUtil.findSlotLeftRight(sides, WIDTH_LARGE, size);
				width = WIDTH_LARGE;
				if (result == null)
				{
					result = BaseHandleUtil.findSlotLeftRight(sides, WIDTH_SMALL, size);
					width = WIDTH_SMALL;
				}
			} else
			{
				result = BaseHandleUtil.findSlotTopBottom(sides, WIDTH_LARGE, size);
				width = WIDTH_LARGE;
				if (result == null)
				{
					result = BaseHandleUtil.findSlotTopBottom(sides, WIDTH_SMALL, size);
					width = WIDTH_SMALL;
				}
			}
		}
		Integer y = null;
		Integer yLs = null;
		Integer heightLs = null;
		if (result != null)
		{
			side = result.first;

			y = result.second;
			// The chosen size becomes the handle's height; its width comes from preferences
			// further down.
			height = width;
			// scale the portrait values to landscape
			heightLs = (int) ((height / (float) size.y) * size.x);
			// Portrait height and y are scaled by size.x / size.y for landscape, and the int casts
			// truncate. Example: with size.x 1080 and size.y 1920, height 150 gives heightLs 84
			// and y 960 gives yLs 540.
			yLs = (int) ((y / (float) size.y) * size.x);
		}

		Handle handle = null;
		// side stays null when every search failed, so a handle is only built and persisted when a
		// slot was found.
		if (side != null)
		{
			handle = new Handle();
			HandleEntrySpec.setSide(handle, side);
			handle.setLabel("");

			// Sensitivity, width, color, style, visibility and double-click delay come from
			// preferences, each with its has-custom flag false, and SHOW_WHEN_PAUSED starts false.
			handle.setHeight(height);
			handle.setHasCustomWidth(false);
			handle.setSensitivity(CoreApp.getPreferences().handleSensitivity());
			handle.setHasCustomSensitivity(false);
			handle.setWidth(CoreApp.getPreferences().handleWidth());
			handle.setY(y);
			handle.setHeightLs(heightLs);
			handle.setYLs(yLs);
			handle.setHasCustomColor(false);
			handle.setColor(CoreApp.getPreferences().handleColor());
			handle.setHasCustomHandleStyle(false);
			HandleEntrySpec.setStyle(handle, HandleStyle.fromId(CoreApp.getPreferences().handleDefaultStyleId()));
			handle.setHasCustomHandleVisibility(false);
			HandleEntrySpec.setVisibility(handle, HandleVisibility.fromId(CoreApp.getPreferences().handleDefaultVisibilityId()));

			handle.set(Handle.SHOW_WHEN_PAUSED, false);
			handle.set(Handle.HAS_CUSTOM_DOUBLE_CLICK_DELAY, false);
			handle.set(Handle.DOUBLE_CLICK_DELAY, CoreApp.getPreferences().doubleClickHandleDelay());

			CoreApp.getDatabase().persist(handle);
		}
		return handle;
	}

	/**
	 * Orders handles by HandleSide enum order and, within one side, by Y ascending.
	 */
	static final int compareHandles(Handle handle, Handle handle2)
	{
		if (HandleEntrySpec.getSide(handle) != HandleEntrySpec.getSide(handle2))
			return HandleEntrySpec.getSide(handle).compareTo(HandleEntrySpec.getSide(handle2));
		else
			return handle.getY().compareTo(handle2.getY());
	}

	public static List<Handle> getHandles()
	{
		// All handles ordered by ID; indexOfHandle reports positions in this order.
		return DBFunctions.loadModels(Handle.TABLE, Handle.class, Order.a(Handle.ID));
	}

	/**
	 * Returns handles and sidebars in one list ordered by BaseHandleUtil.handleOrder; entries are
	 * plain Objects, so callers must check the type of each one.
	 */
	public static List<Object> getHandlesAndSidebars()
	{
		List<Object> models = new ArrayList<>();
		models.addAll(DBManager.getHandles());
		models.addAll(DBManager.getSidebars());
		Collections.sort(models, BaseHandleUtil.handleOrder);

		// When the hideDisableSidebarsAndPages preference is on, sidebars for which loadHandle
		// returns null are dropped and handles are always kept. The iterator's remove is used so
		// the list can shrink during the walk.
		if (CoreApp.getPreferences().hideDisableSidebarsAndPages())
		{
			// remove the sidebars without a handle
			Iterator<Object> it = models.iterator();
			while (it.hasNext())
			{
				Object obj = it.next();
				if (obj instanceof Sidebar)
				{
					Sidebar s = (Sidebar) obj;
					if (SidebarEntrySpec.loadHandle(s) == null)
						it.remove();
				}
			}
		}

		return models;
	}

	public static Handle getHandle(Long handleId)
	{
		// Only a null id short-circuits here; unlike getSidebar and getFolder, zero or negative
		// ids are still fetched.
		return handleId == null ? null : CoreApp.getDatabase().fetch(Handle.class, handleId);
	}

	/**
	 * Deletes the handle and, in the same transaction, clears the handle of every sidebar that
	 * pointed to it, so those sidebars remain but no longer reference the deleted row.
	 */
	public static void deleteHandle(long handleId)
	{
		CoreApp.getDatabase().beginTransaction();
		CoreApp.getDatabase().delete(Handle.class, handleId);
		List<Sidebar> sidebars = getSidebarsForHandle(handleId);
		for (int i = 0; i < sidebars.size(); i++)
		{
			SidebarEntrySpec.setHandle(sidebars.get(i), (Handle) null);
			CoreApp.getDatabase().persist(sidebars.get(i));
		}
		CoreApp.getDatabase().setTransactionSuccessful();
		CoreApp.getDatabase().endTransaction();
	}

	/**
	 * Returns the handle's position in getHandles(), or -1 for a null id or an id that no handle
	 * has. Example: handles with ids 2, 5 and 8 give indexOfHandle(8) = 2.
	 */
	public static int indexOfHandle(Long handleId)
	{
		if (handleId != null)
		{
			List<Handle> allHandles = getHandles();
			int indexToRemove = -1;
			for (int i = 0; i < allHandles.size(); i++)
			{
				if (allHandles.get(i).getRowId() == handleId)
				{
					indexToRemove = i;
					break;
				}
			}
			return indexToRemove;
		} else
		{
			return -1;
		}
	}

	/**
	 * Creates and persists a custom item; text becomes both the display and the internal name, no
	 * custom image is set, and cell and span start at 0.
	 */
	public static CustomItem createCustomItem(long parentId, int pos, int pos2, ParentType parentType, CustomItemType customItemType, String data, Integer data3, String text)
	{
		CustomItem item = new CustomItem();
		item.setData(data);
		item.set(CustomItem.CUSTOM_IMAGE, null);
		item.setData3(data3);
		item.setParentId(parentId);
		item.setDisplayName(text);
		item.setInternalName(text);
		item.setPos(pos);
		item.setPos2(pos2);
		item.set(CustomItem.CELL_X, 0);
		item.set(CustomItem.CELL_Y, 0);
		item.set(CustomItem.SPAN_X, 0);
		item.set(CustomItem.SPAN_Y, 0);
		CustomItemEntrySpec.setParentType(item, parentType);
		CustomItemEntrySpec.setItemType(item, customItemType);

		CoreApp.getDatabase().persist(item);
		return item;
	}

	/**
	 * Saves one folder item by its table type. There is no Folder branch, so a folder passed here
	 * throws TypeNotHandledException.
	 */
	public static void saveFolderItem(IFolderItem item)
	{
		if (item instanceof App)
		{
			CoreApp.getDatabase().persist((App) item);
		} else if (item instanceof Widget)
		{
			CoreApp.getDatabase().persist((Widget) item);
		} else if (item instanceof Shortcut)
		{
			CoreApp.getDatabase().persist((Shortcut) item);
		} else if (item instanceof CustomItem)
		{
			CoreApp.getDatabase().persist((CustomItem) item);
		} else
			throw new TypeNotHandledException();
	}

	/**
	 * Deletes only the single row of the item's runtime class; nothing nested is touched.
	 */
	public static <T extends TableModel> void deleteFolderItem(IFolderItem item)
	{
		CoreApp.getDatabase().delete((Class) item.getClass(), item.getRowId());
	}

	/**
	 * Every custom item in the database regardless of parent, in cursor order.
	 */
	public static List<CustomItem> getCustomItems()
	{
		List<CustomItem> items = new ArrayList<>();
		Query query = Query.a().a(CustomItem.TABLE);
		SquidCursor<CustomItem> objects = CoreApp.getDatabase().query(CustomItem.class, query);
		while (objects.moveToNext())
		{
			items.add(new CustomItem(objects));
		}
		objects.close();
		return items;
	}

	//-------------
	// Other Items
	//-------------
	public static Shortcut createShortcut(boolean save, Long parentId, Integer pos, Integer pos2, Integer cellX, Integer cellY, Integer spanX, Integer spanY, ParentType parentType, String packageName, String name, Intent intent, Bitmap icon, Intent.ShortcutIconResource iconResource)
	{
		// Builds a shortcut with the given position, cell and span values and lets
		// ShortcutEntrySpec store the intent and icon data. It is persisted only when save is
		// true; otherwise the caller must persist the returned model.
		Shortcut shortcut = new Shortcut();
		shortcut.setParentId(parentId);
		ShortcutEntrySpec.setParentType(shortcut, parentType);
		shortcut.setPos(pos);
		shortcut.setPos2(pos2);
		shortcut.set(Shortcut.CELL_X, cellX);
		shortcut.set(Shortcut.CELL_Y, cellY);
		shortcut.set(Shortcut.SPAN_X, spanX);
		shortcut.set(Shortcut.SPAN_Y, spanY);
		shortcut.set(Shortcut.PACKAGE_NAME, packageName);
		shortcut.set(Shortcut.NAME, name);
		shortcut.setDisplayName(name);

		ShortcutEntrySpec.storeShortcutData(shortcut, intent, icon, iconResource);

		if (save)
			CoreApp.getDatabase().persist(shortcut);
		return shortcut;
	}

	/**
	 * Collects matching rows from the App, Widget and Shortcut tables only, in that order, so
	 * folders and custom items are never returned. A null query passes no criterion to
	 * queryModels; otherwise apps and shortcuts are matched on PACKAGE_NAME and widgets on
	 * PROVIDER.
	 */
	@SuppressWarnings("unchecked")
	public static <T extends ISidebarItem> ArrayList<T> searchItems(String query)
	{
		ArrayList<T> results = new ArrayList<>();
		// The database is cast to Database to reach queryModels; because of the unchecked cast to
		// T, a caller asking for a narrower T still receives all three types mixed.
		results.addAll((Collection<? extends T>) ((Database) CoreApp.getDatabase()).queryModels(App.TABLE, new App(), query == null ? null : App.PACKAGE_NAME.b(query)));
		results.addAll((Collection<? extends T>) ((Database) CoreApp.getDatabase()).queryModels(Widget.TABLE, new Widget(), query == null ? null : Widget.PROVIDER.b(query)));
		results.addAll((Collection<? extends T>) ((Database) CoreApp.getDatabase()).queryModels(Shortcut.TABLE, new Shortcut(), query == null ? null : Shortcut.PACKAGE_NAME.b(query)));
		return results;
	}

	/**
	 * Fetches a folder item from the table named by clazz. A null id returns null before the class
	 * is checked; a class other than App, Widget, Shortcut or CustomItem throws.
	 */
	@SuppressWarnings("unchecked")
	public static <T extends IFolderItem> T getFolderItemById(Long id, Class<T> clazz)
	{
		IFolderItem model;
		if (id == null)
		{
			model = null;
		} else if (clazz.equals(App.class))
		{
			model = CoreApp.getDatabase().fetch(App.class, id);
		} else if (clazz.equals(Widget.class))
		{
			model = CoreApp.getDatabase().fetch(Widget.class, id);
		} else if (clazz.equals(Shortcut.class))
		{
			model = CoreApp.getDatabase().fetch(Shortcut.class, id);
		} else if (clazz.equals(CustomItem.class))
		{
			model = CoreApp.getDatabase().fetch(CustomItem.class, id);
		} else throw new TypeNotHandledException();
		return (T) model;
	}

	/**
	 * Same as getFolderItemById but also accepts Folder, because folders can sit directly in a
	 * sidebar.
	 */
	@SuppressWarnings("unchecked")
	public static <T extends ISidebarItem> T getSidebarItemById(Long id, Class<T> clazz)
	{
		ISidebarItem item;
		if (id == null)
			item = null;
		else if (clazz.equals(App.class))
			item = CoreApp.getDatabase().fetch(App.class, id);
		else if (clazz.equals(Folder.class))
			item = CoreApp.getDatabase().fetch(Folder.class, id);
		else if (clazz.equals(Widget.class))
			item = CoreApp.getDatabase().fetch(Widget.class, id);
		else if (clazz.equals(Shortcut.class))
			item = CoreApp.getDatabase().fetch(Shortcut.class, id);
		else if (clazz.equals(CustomItem.class))
			item = CoreApp.getDatabase().fetch(CustomItem.class, id);
		else throw new TypeNotHandledException();
		return (T) item;
	}

	/**
	 * Finds the sidebar that owns a custom item, and returns null for a null item or parent id.
	 * For SidebarItem the parent id is the sidebar id; for FolderItem the parent is a folder whose
	 * own parent id is the sidebar id, so two fetches are made. Any other parent type throws.
	 */
	public static Sidebar getSidebarForCustomItem(CustomItem item)
	{
		Sidebar sidebar = null;
		if (item != null && item.getParentId() != null)
		{
			switch (CustomItemEntrySpec.getParentType(item))
			{
				case SidebarItem:
					// directly in a sidebar
					sidebar = CoreApp.getDatabase().fetch(Sidebar.class, item.getParentId());
					break;
				case FolderItem:
					// inside a folder inside a sidebar
					Folder folder = CoreApp.getDatabase().fetch(Folder.class, item.getParentId());
					sidebar = CoreApp.getDatabase().fetch(Sidebar.class, folder.getParentId());
					break;
				default:
					throw new RuntimeException("Type not handled");
			}
		}
		return sidebar;
	}

	public static Sidebar getSidebarForFolder(Folder folder)
	{
		// The folder's parent id is taken as the sidebar row id, matching how
		// getSidebarItemsFiltered finds folders.
		return folder != null && folder.getParentId() != null ? CoreApp.getDatabase().fetch(Sidebar.class, folder.getParentId()) : null;
	}

	public static Sidebar getSidebarForContact(PhoneContact contact)
	{
		// The contact's rowId is looked up as a sidebar row id; a null contact or rowId gives
		// null.
		return contact != null && contact.rowId != null ? CoreApp.getDatabase().fetch(Sidebar.class, contact.rowId) : null;
	}

	/**
	 * Prepares the setup list: it builds items with BaseSetupUtil, keeps only normal sidebars and
	 * sidepages, drops handles left with nothing to show, and then hands each remaining sidebar's
	 * items to CoreApp.addSidebarItems.
	 */
	public static List<IItem> getSetupItems(FragmentActivity activity)
	{
		List<IItem> items = BaseSetupUtil.buildItems(false, null);

		// remove all sidebar items that are no normal-sidebars or normal-sidepages
		HandleItem latestHandle = null;
		// The walk assumes each SidebarItem follows the HandleItem it belongs to, because removing
		// a sidebar decrements the displayed count of the most recent handle seen. A sidebar that
		// comes before any handle is removed without a decrement.
		Iterator<IItem> it = items.iterator();
		while (it.hasNext())
		{
			IItem item = it.next();
			if (item instanceof SidebarItem)
			{
				SidebarType sidebarType = SidebarEntrySpec.type(((SidebarItem) item).sidebar);

				if (sidebarType != SidebarType.SidebarNormal && sidebarType != SidebarType.SidepageNormal)
				{
					it.remove();
					if (latestHandle != null)
						latestHandle.decrementDisplayedCount();
				}

			} else if (item instanceof HandleItem)
				latestHandle = (HandleItem) item;
		}

		// then remove all handles that have nothing left to display
		for (Iterator<IItem> iter = items.listIterator(); iter.hasNext(); )
		{
			IItem item = iter.next();
			if (item instanceof HandleItem)
			{
				// A handle whose count reached 0 lost all its sidebars in the first pass, so it is
				// dropped too. Example: a handle showing 2 sidebars, both of the All type, falls
				// to 0 and is removed.
				if (((HandleItem) item).displayedCount == 0)
				{
					iter.remove();
				}
			}
		}

		// pass the items of each sidebar on and mark the sidebar entry
		for (int i = 0; i < items.size(); i++)
		{
			IItem item = items.get(i);
			if (item instanceof SidebarItem)
			{
				// Items are loaded with sticky widgets included; the sidebar entry is then marked
				// hidden, and dimmed takes the boolean that addSidebarItems returned.
				ArrayList<ISidebarItem> sidebarItems = getSidebarItemsFiltered(((SidebarItem) item).sidebar, false);
				boolean result = CoreApp.getInstance().addSidebarItems(activity, sidebarItems);
				((SidebarItem) item).hidden = true;
				((SidebarItem) item).dimmed = result;
			}
		}
		return items;
	}

	// -----------------------
	// PackageData
	// -----------------------

	public static PackageData createPackageData(String packageName, boolean enabled)
	{
		// Persists one enabled flag for a package; no duplicate check is made here.
		PackageData data = new PackageData();
		data.set(PackageData.PACKAGE_NAME, packageName);
		data.set(PackageData.ENABLED, enabled);
		CoreApp.getDatabase().persist(data);
		return data;
	}

	public static HashMap<String, PackageData> getPackageData()
	{
		// Keys the map by package name; when several rows share a name, the one read last replaces
		// the earlier ones. An empty table gives an empty map.
		HashMap<String, PackageData> map = new HashMap<>();
		Query query = Query.a().a(PackageData.TABLE);
		SquidCursor<PackageData> objects = CoreApp.getDatabase().query(PackageData.class, query);
		while (objects.moveToNext())
		{
			PackageData data = new PackageData(objects);
			map.put(data.get(PackageData.PACKAGE_NAME), data);
		}
		objects.close();
		return map;
	}
}

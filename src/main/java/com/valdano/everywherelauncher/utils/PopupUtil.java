/*
 * Builds and shows the long-press popup menus for sidebar and folder items, and the action entries
 * for phone contacts. showItemPopup picks the entries that apply from the item's type, the sidebar
 * type, the edit and add setup flags and the preferences. It then passes them, with any app
 * shortcuts, to showPopupMenu. showPopupMenu chooses between the shortcut list and the basic menu,
 * groups entries by the configured PopupMode, and wires a click handler that opens app screens,
 * deletes items, changes widget stickiness or launches intents, posting bus events afterwards. For
 * contacts, buildContactMenu returns WhatsApp, call, SMS, email and contact entries whose
 * more-listeners open the number or address sub-popups in showNumberPopup and showEmailPopup.
 */
package com.valdano.everywherelauncher.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher._TMP.GeneralUtil;
import com.valdano.everywherelauncher.bus.BusManager;
import com.valdano.everywherelauncher.implementations.classes.DialogUtilImpl;
import com.valdano.everywherelauncher.implementations.classes.SetupImpl;
import com.valdano.everywherelauncher.interfaces.IWidgetResetPositionListener;
import com.valdano.everywherelauncher.popup.alwaysOnTop.PopupShortcutMenuAlwaysOnTop;
import com.michaelflisar.everywherelauncher.core.interfaces.IApp;
import com.michaelflisar.everywherelauncher.core.models.IPhoneContact;
import com.michaelflisar.everywherelauncher.core.models.IPhoneNumber;
import com.michaelflisar.everywherelauncher.core.models.providers.CoreModelCreatorProvider;
import com.michaelflisar.everywherelauncher.coreutils.EnumUtil;
import com.michaelflisar.everywherelauncher.coreutils.classes.TypeNotHandledException;
import com.michaelflisar.everywherelauncher.data.utils.AppUtilImpl;
import com.michaelflisar.everywherelauncher.data.utils.PhoneContactUtilImpl;
import com.michaelflisar.everywherelauncher.data.utils.PhoneUtilImpl;
import com.michaelflisar.everywherelauncher.db.DirectEditSidebarEvent;
import com.michaelflisar.everywherelauncher.db.RxDBDataManagerImpl;
import com.michaelflisar.everywherelauncher.db.RxDBUpdateManagerImpl;
import com.michaelflisar.everywherelauncher.db.UpdateSidebarView;
import com.michaelflisar.everywherelauncher.db.WidgetStickyChangedEvent;
import com.michaelflisar.everywherelauncher.db.comparators.FolderSorter;
import com.michaelflisar.everywherelauncher.db.comparators.FolderSorterFolder;
import com.michaelflisar.everywherelauncher.db.comparators.SidebarSorter;
import com.michaelflisar.everywherelauncher.db.enums.FolderBaseStyle;
import com.michaelflisar.everywherelauncher.db.enums.PopupMode;
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderItem;
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderOrSidebarItem;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBCustomItem;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBFolder;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBShortcut;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBWidget;
import com.michaelflisar.everywherelauncher.db.providers.VersionManagerProvider;
import com.michaelflisar.everywherelauncher.db.store.base.BaseAction;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.service.interfaces.events.SidebarCloseEvent;
import com.michaelflisar.lumberjack.L2;
import com.michaelflisar.swissarmy.utils.ListUtils;
import com.michaelflisar.swissarmy.utils.SearchUtil;
import com.mikepenz.community_material_typeface_library.CommunityMaterial;
import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

public class PopupUtil
{
    /**
     * Returns true once the menu was handed to showPopupMenu without a BadTokenException, even if
     * that method then shows nothing because the mode is disabled or no entries remain. Any other
     * exception, such as TypeNotHandledException from the package lookup, propagates to the
     * caller.
     */
    public static boolean showItemPopup(final IDBSidebar sidebar, final IDBFolder parentFolder, IFolderOrSidebarItem item, final Context context, final View view, final IWidgetResetPositionListener listener)
    {
        boolean handled = false;
        try
        {
            // packageItem is used only for the package lookup. Every other decision below still
            // looks at item itself.
            IFolderOrSidebarItem packageItem = item;
            if (item instanceof IDBFolder && ((IDBFolder) item).getFolderStyle().getBaseStyle() == FolderBaseStyle.Action)
            {
                // long press auf action folder -> zeige löschen falls es mindestens 1 item im folder gibt
                List<IFolderItem> itemsFolder = RxDBDataManagerImpl.INSTANCE.getItemManager().getFolderItems((IDBFolder) item, new FolderSorterFolder((IDBFolder) item));
                // For an action folder with at least one child, the first child supplies the
                // package, so the folder gets that app's info, Play Store and uninstall entries.
                // An empty action folder keeps the folder, which yields a null package.
                if (itemsFolder.size() > 0)
                {
                    packageItem = itemsFolder.get(0);
                }
            }

            String packageName = getItemPackageName(packageItem);

            // False for auto-filled or read-only sidebars. This gates the edit, remove,
            // remove-folder and add entries.
            final boolean removable = !(sidebar.getSidebarType().isAutoFilled() || sidebar.getSidebarType().isReadOnly());
            ArrayList<PopupShortcutMenuAlwaysOnTop.IData> appShortcuts = new ArrayList<>();
            // Shortcuts are collected only for apps and only when the preference is on. When the
            // list is not empty, showPopupMenu shows it first in place of the basic menu.
            if (PrefManager.INSTANCE.getPrefs().popupShowAppShortcuts() && item instanceof IApp)
            {
                appShortcuts.addAll(ListUtils.a(AppShortcutUtil.getAppShortcuts((IApp)item), entry -> createAppShortcutData(entry)));
            }
            // let's build a basic menu without appshortcuts
            ArrayList<PopupShortcutMenuAlwaysOnTop.IData> popupData = new ArrayList<>();


            // App Info
            if (packageName != null)
                popupData.add(new PopupShortcutMenuAlwaysOnTop.Data(R.string.popup_app_info).withIcon(GoogleMaterial.Icon.gmd_info_outline, 1));
            // Both the Play Store and uninstall entries need a package and can each be hidden by
            // their own preference.
            if (packageName != null && !PrefManager.INSTANCE.getPrefs().hidePlaystoreFromAppsLongPressMenu())
                popupData.add(new PopupShortcutMenuAlwaysOnTop.Data(R.string.popup_app_playstore).withIcon(CommunityMaterial.Icon.cmd_google_play, 2));


            // edit
            if (SetupImpl.INSTANCE.isEditEnabled())
            {
                // Custom items and contacts never get an edit entry, even in a removable sidebar.
                if (removable && !(item instanceof IDBCustomItem) && !(item instanceof IPhoneContact))
                    popupData.add(new PopupShortcutMenuAlwaysOnTop.Data(R.string.popup_edit).withIcon(GoogleMaterial.Icon.gmd_edit, 2));
            }

            // sticky widget
            if (item instanceof IDBWidget)
            {
                // Stickiness can only be toggled for a widget that sits directly in the sidebar,
                // not inside a folder. The reset-position entry below is added for every widget.
                if (parentFolder == null)
                {
                    if (((IDBWidget) item).isSticky())
                        popupData.add(new PopupShortcutMenuAlwaysOnTop.Data(R.string.unset_sticky).withIcon(GoogleMaterial.Icon.gmd_lock_open, 2));
                    else
                        popupData.add(new PopupShortcutMenuAlwaysOnTop.Data(R.string.set_sticky).withIcon(GoogleMaterial.Icon.gmd_screen_lock_portrait, 2));
                }

                // Items are built in order: info, Play Store, edit, sticky, reset, remove, remove
                // folder, add, uninstall. The top-group logic in showPopupMenu keeps this relative
                // order.
                popupData.add(new PopupShortcutMenuAlwaysOnTop.Data(R.string.reset_postion).withIcon(GoogleMaterial.Icon.gmd_open_with, 2));
            }


            // remove && add
            if (removable)
            {
                // Folders get the plain remove entry only when a package was resolved, which means
                // an action folder with a child. Such a folder then shows both remove, which
                // deletes the first child, and remove folder.
                if (!(item instanceof IDBFolder) || packageName != null)
                    popupData.add(new PopupShortcutMenuAlwaysOnTop.Data(R.string.popup_remove).withIcon(GoogleMaterial.Icon.gmd_clear, 2));

                if (item instanceof IDBFolder)
                    popupData.add(new PopupShortcutMenuAlwaysOnTop.Data(R.string.popup_remove_folder).withIcon(GoogleMaterial.Icon.gmd_clear, 2).withSecondIcon(GoogleMaterial.Icon.gmd_folder, 0));

                // Adding is possible inside any folder, but at sidebar level only when the sidebar
                // type does not block adding.
                if (SetupImpl.INSTANCE.isAddEnabled() && (parentFolder != null || !sidebar.getSidebarType().isAddingBlocked()))
                    popupData.add(new PopupShortcutMenuAlwaysOnTop.Data(R.string.popup_add).withIcon(GoogleMaterial.Icon.gmd_add, 2));
            }

            // uninstall
            if (packageName != null && !PrefManager.INSTANCE.getPrefs().hideUninstallFromAppsLongPressMenu())
                popupData.add(new PopupShortcutMenuAlwaysOnTop.Data(R.string.popup_app_uninstall).withIcon(GoogleMaterial.Icon.gmd_delete, 2));



            // The first call always asks for the full menu. The shortcut list's options entry
            // later re-enters with false to show popupData alone.
            showPopupMenu(context, view, appShortcuts, popupData, true, sidebar, parentFolder, item, packageName, listener);
            handled = true;
        } catch (WindowManager.BadTokenException e)
        {
            // A BadTokenException is logged and the method returns false.
            L2.a(e);
        }
        return handled;
    }

    /**
     * Wraps one app shortcut as a menu entry that carries its label, icon image and launch intent.
     * A click on such an entry starts that intent in the default branch of the click handler,
     * provided its id matches none of the named cases.
     */
    private static PopupShortcutMenuAlwaysOnTop.Data createAppShortcutData(AppShortcutUtil.AppShortcut appShortcut)
    {
        return new PopupShortcutMenuAlwaysOnTop.Data(appShortcut.getLabel()).withIconImage(appShortcut.getIcon()).withIntent(appShortcut.getIntent());
    }

    /**
     * Contacts and custom items are tested first and always map to null. Apps, widgets and
     * shortcuts return their own package, and folders return null. Any other type throws
     * TypeNotHandledException.
     */
    private static String getItemPackageName(IFolderOrSidebarItem item)
    {
        String packageName = null;
        if (item instanceof IPhoneContact || item instanceof IDBCustomItem)
        {
            packageName = null;
        } else if (item instanceof IApp)
        {
            packageName = ((IApp) item).getPackageName();
        } else if (item instanceof IDBWidget)
        {
            packageName = ((IDBWidget) item).getPackageName();
        } else if (item instanceof IDBShortcut)
        {
            packageName = ((IDBShortcut) item).getPackageName();
        } else if (item instanceof IDBFolder)
        {
            // folders have no package
        } else
        {
            throw new TypeNotHandledException(item);
        }
        return packageName;
    }

    /**
     * Can run twice per long press. The first call, with showFullMenu true and shortcuts present,
     * shows the shortcuts plus an options entry. Clicking that entry calls this method again with
     * false, which shows menuData alone. appDataShortcuts is changed in place, since the options
     * entry is appended to the caller's list.
     */
    private static void showPopupMenu(final Context context, final View view, ArrayList<PopupShortcutMenuAlwaysOnTop.IData> appDataShortcuts, ArrayList<PopupShortcutMenuAlwaysOnTop.IData> menuData, boolean showFullMenu, final IDBSidebar sidebar, final IDBFolder folder, final IFolderOrSidebarItem item, final String packageName, final IWidgetResetPositionListener listener)
    {
        // The mode is read from preferences on every call. With Disabled, no popup is shown at
        // all.
        PopupMode mode = EnumUtil.INSTANCE.getById(PopupMode.values(), PrefManager.INSTANCE.getPrefs().popupModeId());
        if (mode == PopupMode.Disabled)
            return;

        ArrayList<PopupShortcutMenuAlwaysOnTop.IData> data = new ArrayList<>();

        // Example: an app with 3 shortcuts gives data = 3 shortcut entries plus the options entry,
        // 4 in all. With no shortcuts, or on the second call, data is a copy of menuData.
        if (showFullMenu && appDataShortcuts.size() > 0)
        {
            appDataShortcuts.add(new PopupShortcutMenuAlwaysOnTop.Data(R.string.popup_custom_symbol_options).withIcon(GoogleMaterial.Icon.gmd_settings, 2));
            data.addAll(appDataShortcuts);
        } else
        {
            data.addAll(menuData);
        }

        switch (mode)
        {
            case Nougat:
            case Oreo:
                // In the Nougat and Oreo modes, a full menu with shortcuts is packed into one
                // MultiData row. asData only casts, and this holds because every entry here was
                // created as Data.
                if (showFullMenu && data.size() > 0)
                {
                    if (appDataShortcuts.size() > 0)
                    {
                        ArrayList<PopupShortcutMenuAlwaysOnTop.Data> subData = ListUtils.a(data, entry -> asData(entry));
                        data.clear();
                        data.add(new PopupShortcutMenuAlwaysOnTop.MultiData(subData));
                    } else if (PrefManager.INSTANCE.getPrefs().popupShowTopGroup())
                    {
                        // Ids of entries that move into the top group when the preference is on.
                        // All other entries stay as plain rows.
                        HashSet<Integer> topIds = new HashSet<>();
                        topIds.add(R.string.popup_app_info);
                        topIds.add(R.string.popup_remove);
                        topIds.add(R.string.popup_app_uninstall);
                        topIds.add(R.string.popup_app_playstore);

                        ArrayList<PopupShortcutMenuAlwaysOnTop.Data> topData = new ArrayList<>();
                        // Iterates backwards so that remove(i) never shifts an index not yet
                        // visited. As a result topData is collected in reverse order, which the
                        // reverse call below undoes. Example: [info, playstore, edit, remove, add,
                        // uninstall] gives topData [info, playstore, remove, uninstall] and leaves
                        // data [edit, add].
                        for (int i = data.size() - 1; i >= 0; --i)
                        {
                            PopupShortcutMenuAlwaysOnTop.IData d = data.get(i);
                            if (topIds.contains(d.getItemId()))
                                topData.add((PopupShortcutMenuAlwaysOnTop.Data) data.remove(i));
                        }

                        // reverese top data
                        Collections.reverse(topData);

                        // remove full menu -> only top data
                        if (data.size() == 0)
                        {
                            // If every entry was a top entry, they are shown as plain rows instead
                            // of a single group row.
                            data.addAll(topData);
                        }
                        // add top data to the start
                        else if (topData.size() > 0)
                        {
                            // Continuing the example: data becomes [MultiData(info, playstore,
                            // remove, uninstall), edit, add].
                            data.add(0, new PopupShortcutMenuAlwaysOnTop.MultiData(topData));
                        }

                    }
                }
                break;

            default:
                break;
        }

        // This can happen when menuData is empty, for example for a contact in an auto-filled
        // sidebar.
        if (data.size() == 0)
            return;


        final ArrayList<PopupShortcutMenuAlwaysOnTop.IData> _data = data;


        //Creating the instance of PopupMenu
        final PopupShortcutMenuAlwaysOnTop popup = new PopupShortcutMenuAlwaysOnTop(context, view);

        // Every click first dismisses this popup, then acts on the entry's id. Entries without a
        // matching case fall through to the intent launch in the default branch.
        PopupShortcutMenuAlwaysOnTop.ItemClickListener itemClickListener = (data1, view1, position) -> {
            popup.animateDismiss();

            switch (data1.getItemId())
            {
                case R.string.popup_add:
                case R.string.popup_edit:
                    // no action for these entries
                    break;

                case R.string.popup_custom_symbol_options:
                    // Re-shows the menu anchored at the clicked view, with showFullMenu false, so
                    // the basic menu appears instead of the shortcuts.
                    showPopupMenu(context, view1, appDataShortcuts, menuData, false, sidebar, folder, item, packageName, listener);
                    break;

                case R.string.popup_app_info:
                    AppUtilImpl.INSTANCE.openAppInfo(packageName);
                    // The sidebar is closed after each action that opens an external screen.
                    BusManager.post(new SidebarCloseEvent(sidebar.getRowId(), true, false));
                    break;

                case R.string.popup_app_playstore:
                    AppUtilImpl.INSTANCE.openPlayStore(packageName);
                    BusManager.post(new SidebarCloseEvent(sidebar.getRowId(), true, false));
                    break;

                case R.string.popup_app_uninstall:
                    AppUtilImpl.INSTANCE.uninstallApp(packageName);
                    BusManager.post(new SidebarCloseEvent(sidebar.getRowId(), true, false));
                    break;

                case R.string.popup_remove:
                case R.string.popup_remove_folder:
                    boolean isFolder = item instanceof IDBFolder;
                    RxDBDataManagerImpl.INSTANCE.getItemManager().getSidebarItems(sidebar, SidebarSorter.ITEM_SORTER);
                    List<IFolderItem> children = null;
                    if (isFolder)
                        children = RxDBDataManagerImpl.INSTANCE.getItemManager().getFolderItemsById(item.getRowId(), FolderSorter.ITEM_SORTER);
                    else if (folder != null)
                        children = RxDBDataManagerImpl.INSTANCE.getItemManager().getFolderItemsById(folder.getRowId(), FolderSorter.ITEM_SORTER);

                    IFolderOrSidebarItem delete = item;
                    // True when the item sits inside a folder, or when it is a folder and plain
                    // remove was chosen. Otherwise the item itself is deleted: a top-level
                    // non-folder, or a folder removed with remove folder.
                    if ((folder != null || isFolder) && !(isFolder && data1.getItemId() == R.string.popup_remove_folder))
                    {
                        if (folder != null)
                        {
                            RxDBUpdateManagerImpl.INSTANCE.deleteItems(new IFolderOrSidebarItem[]{item});
                        } else if (isFolder && data1.getItemId() == R.string.popup_remove)
                        {
                            // For a folder with plain remove, the first child is deleted instead.
                            // delete is switched to it so the events below name the item actually
                            // removed.
                            delete = children.get(0);
                            RxDBUpdateManagerImpl.INSTANCE.deleteItems(new IFolderOrSidebarItem[]{delete});
                        } else
                            throw new RuntimeException("Case not handled!");
                    } else
                        RxDBUpdateManagerImpl.INSTANCE.deleteItems(new IFolderOrSidebarItem[]{item});
                    // A deleted widget also gets an explicit sidebar view update carrying its row
                    // id.
                    if (delete instanceof IDBWidget)
                        BusManager.post(new UpdateSidebarView(sidebar.getRowId(), false, false, false, delete.getRowId()));
                    BusManager.post(new DirectEditSidebarEvent(sidebar, folder).addItem(delete));
                    break;

                case R.string.set_sticky:
                    // Making a widget sticky requires the full version. Otherwise the version info
                    // is shown and the sidebar is closed without changing the widget.
                    if (VersionManagerProvider.INSTANCE.get().isFullVersion(context))
                    {
                        IDBWidget widget = (IDBWidget) item;
                        widget.setSticky(true);
                        // The change is persisted before WidgetStickyChangedEvent is posted, so
                        // listeners see the stored state.
                        RxDBUpdateManagerImpl.INSTANCE.updateItem(widget, BaseAction.PersistMode.Persist);
                        BusManager.post(new WidgetStickyChangedEvent(widget));
                    } else
                    {
                        VersionManagerProvider.INSTANCE.get().showFullVersionInfo(context);
                        BusManager.post(new SidebarCloseEvent(sidebar.getRowId(), false, false));
                    }
                    break;

                case R.string.unset_sticky:
                    IDBWidget widget = (IDBWidget) item;
                    widget.setSticky(false);
                    RxDBUpdateManagerImpl.INSTANCE.updateItem(widget, BaseAction.PersistMode.Persist);
                    BusManager.post(new WidgetStickyChangedEvent(widget));
                    break;

                case R.string.reset_postion:
                    // This reuses the widget variable declared in the unset_sticky case, because
                    // all cases of a switch share one scope. Here it is assigned, not declared
                    // again.
                    widget = (IDBWidget) item;
                    widget.resetPosition();
                    RxDBUpdateManagerImpl.INSTANCE.updateItem(widget, BaseAction.PersistMode.Persist);
                    // The listener is optional. Without one, only the stored position is reset.
                    if (listener != null)
                        listener.onResetPosition();
                    break;

                default:
                    // Only entries that carry an intent, such as app shortcuts, do anything here.
                    // FLAG_ACTIVITY_NEW_TASK is needed because Android requires it when an
                    // activity is started from a context that is not an Activity. The flag is
                    // added to the stored intent itself.
                    if (data1.getIntent() != null)
                    {
                        try
                        {
                            data1.getIntent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(data1.getIntent());
                        } catch (Exception e)
                        {
                            L2.a(e);
                            // A failed launch is logged and reported in an error dialog. The
                            // sidebar is still closed below.
                            DialogUtilImpl.INSTANCE.showErrorDialog(R.string.error_info_dialog_title, context.getString(R.string.error_info_dialog_text, e.getMessage()));
                        }

                        // close the sidebar
                        BusManager.post(new SidebarCloseEvent(sidebar.getRowId(), true, false));
                    }
                    break;
            }
        };

        // The adapter also receives the click listener, and the popup's own row listener below
        // forwards only plain Data rows. MultiData rows are skipped at that level.
        PopupShortcutMenuAlwaysOnTop.Adapter adapter = new PopupShortcutMenuAlwaysOnTop.Adapter(context, _data, itemClickListener);
        popup.setAdapter(adapter);
        popup.setOnItemClickListener((parent, view1, position, id) -> {
            PopupShortcutMenuAlwaysOnTop.IData data1 = _data.get(position);
            if (data1 instanceof PopupShortcutMenuAlwaysOnTop.Data)
                itemClickListener.onItemClicked((PopupShortcutMenuAlwaysOnTop.Data) data1, view1, position);
        });
        popup.showSafely();
    }

    /**
     * Plain cast. It throws ClassCastException for any entry that is not a Data, so it is used
     * only on lists built from Data entries.
     */
    private static PopupShortcutMenuAlwaysOnTop.Data asData(PopupShortcutMenuAlwaysOnTop.IData entry)
    {
        return (PopupShortcutMenuAlwaysOnTop.Data)entry;
    }

    //region Contact

    public static List<PopupShortcutMenuAlwaysOnTop.IData> buildContactMenu(final long sidebarId, final IPhoneContact contact, final View view, final PopupShortcutMenuAlwaysOnTop.DismissParentListener parentListener)
    {
        // Entries are added in a fixed order: WhatsApp, call, SMS, email and contact. The contact
        // entry is always present, and the others depend on the numbers and addresses found.
        ArrayList<PopupShortcutMenuAlwaysOnTop.IData> data = new ArrayList<>();

        final IPhoneNumber mainNumber = contact.getMainNumber();

        // alle handynummern holen, mainnumber an 1. position
        LinkedHashSet<IPhoneNumber> mobileNumberSet = new LinkedHashSet<>();
        // Only numbers with a non-null mobile form are considered. Copies are built through the
        // model creator from the number's type, number, label and WhatsApp id. The LinkedHashSet
        // keeps the contact's order, and isSameNumber is the comparison used when collecting them.
        for (IPhoneNumber number : contact.getPhoneNumbers())
        {
            if (number.getMobileNumber() != null)
            {
                final IPhoneNumber copy = CoreModelCreatorProvider.INSTANCE.get().createPhoneNumber(number.getType(), number.getNumber(), number.getLabel(), number.getWhatsAppId());
                if (!SearchUtil.c(mobileNumberSet, n -> isSameNumber(copy, n)))
                    mobileNumberSet.add(copy);
            }
        }

        // The main number, when present, always comes first, even if it has no mobile form.
        final List<IPhoneNumber> mobileNumbers = new ArrayList<>();
        if (mainNumber != null)
            mobileNumbers.add(mainNumber);
        for (IPhoneNumber number : mobileNumberSet)
        {
            // isSameNumber is reached only when the main number has a mobile form, because it
            // calls equals on the second argument's mobile number. Example: main "A" and set [A,
            // B] give [main, B].
            if (number.getMobileNumber() != null && (mainNumber == null || mainNumber.getMobileNumber() == null || !isSameNumber(number, mainNumber)))
                mobileNumbers.add(number);
        }

        // whatsapp
        final List<IPhoneNumber> whatsappNumbers = new ArrayList<>();
        // The WhatsApp list is the subset of mobileNumbers that have a WhatsApp id, in the same
        // order.
        for (IPhoneNumber number : mobileNumbers)
        {
            if (number.getWhatsAppId() != null)
                whatsappNumbers.add(number);
        }

        PopupShortcutMenuAlwaysOnTop.MoreClickListener callClick = null;
        // A more-listener is attached only when there are at least two numbers to choose from.
        // Otherwise it stays null.
        if (mobileNumbers.size() >= 2)
            callClick = data1 -> onPhoneMoreClicked(parentListener, sidebarId, mobileNumbers, view, whatsappNumbers, data1);

        PopupShortcutMenuAlwaysOnTop.MoreClickListener whatsappClick = null;
        // The same listener serves WhatsApp, call and SMS, because onPhoneMoreClicked branches on
        // the clicked entry's id. Two WhatsApp numbers imply two mobile numbers, so callClick is
        // non-null whenever this is assigned.
        if (whatsappNumbers.size() >= 2)
            whatsappClick = callClick;

        if (whatsappNumbers.size() > 0)
            data.add(new PopupShortcutMenuAlwaysOnTop.Data(R.string.menu_whatsapp_short).withActionText(R.string.menu_whatsapp_short).withIcon(FontAwesome.Icon.faw_whatsapp, 1).withBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.whatsapp)).withIconColor(Color.WHITE).withMoreClickListener(whatsappClick));
        if (mobileNumbers.size() > 0)
        {
            data.add(new PopupShortcutMenuAlwaysOnTop.Data(R.string.menu_call_short).withActionText(R.string.menu_call_short).withIcon(GoogleMaterial.Icon.gmd_call, 2).withMoreClickListener(callClick));
            data.add(new PopupShortcutMenuAlwaysOnTop.Data(R.string.menu_sms_short).withActionText(R.string.menu_sms_short).withIcon(GoogleMaterial.Icon.gmd_textsms, 2).withMoreClickListener(callClick));
        }

        // email
        if (contact.hasEmails())
        {
            PopupShortcutMenuAlwaysOnTop.MoreClickListener emailMoreClick = null;
            // The address chooser is offered only for two or more addresses.
            if (contact.getEmails().size() >= 2)
                emailMoreClick = data1 -> onEmailMoreClicked(parentListener, sidebarId, contact, view, data1);
            data.add(new PopupShortcutMenuAlwaysOnTop.Data(R.string.menu_email).withActionText(R.string.menu_email).withIcon(GoogleMaterial.Icon.gmd_email, 2).withMoreClickListener(emailMoreClick));
        }
        data.add(new PopupShortcutMenuAlwaysOnTop.Data(R.string.menu_contact).withActionText(R.string.menu_contact).withIcon(GoogleMaterial.Icon.gmd_person, 2));


        return data;
    }

    /**
     * Compares the mobile forms of the two numbers. The second argument's mobile number must not
     * be null, or equals is called on null.
     */
    private static boolean isSameNumber(final IPhoneNumber number, final IPhoneNumber n)
    {
        return n.getMobileNumber().equals(number.getMobileNumber());
    }

    /**
     * Dismisses the parent popup, looks up the sidebar by id, then opens a chooser for the clicked
     * action. Call and SMS list all mobile numbers, and WhatsApp lists only the WhatsApp numbers.
     */
    private static void onPhoneMoreClicked(PopupShortcutMenuAlwaysOnTop.DismissParentListener parentListener, long sidebarId, List mobileNumbers, View view, List whatsappNumbers, PopupShortcutMenuAlwaysOnTop.Data data)
    {
        parentListener.onDismissParent();
        IDBSidebar sidebar = (IDBSidebar) RxDBDataManagerImpl.INSTANCE.getSidebarManager().getSidebar(sidebarId);
        switch (data.getItemId())
        {
            case R.string.menu_call_short:
                showNumberPopup(sidebar, mobileNumbers, view, data.getItemId());
                break;
            case R.string.menu_sms_short:
                showNumberPopup(sidebar, mobileNumbers, view, data.getItemId());
                break;
            case R.string.menu_whatsapp_short:
                showNumberPopup(sidebar, whatsappNumbers, view, data.getItemId());
                break;
        }
    }

    /**
     * Dismisses the parent popup and then opens a chooser over all of the contact's email
     * addresses.
     */
    private static void onEmailMoreClicked(PopupShortcutMenuAlwaysOnTop.DismissParentListener parentListener, long sidebarId, IPhoneContact contact, View view, PopupShortcutMenuAlwaysOnTop.Data data)
    {
        parentListener.onDismissParent();
        showEmailPopup((IDBSidebar) RxDBDataManagerImpl.INSTANCE.getSidebarManager().getSidebar(sidebarId), contact.getEmails(), view);
    }

    /**
     * Shows one row per number, labelled with the number text and styled for the action id. Rows
     * are built one-to-one and in order from numbers, which lets the click handler index numbers
     * by row position.
     */
    private static void showNumberPopup(final IDBSidebar sidebar, final List<IPhoneNumber> numbers, final View view, final int id)
    {
        try
        {
            //Creating the instance of PopupMenu
            final PopupShortcutMenuAlwaysOnTop popup = new PopupShortcutMenuAlwaysOnTop(view.getContext(), view);


            List<PopupShortcutMenuAlwaysOnTop.IData> data = new ArrayList<>();
            for (IPhoneNumber number : numbers)
            {
                PopupShortcutMenuAlwaysOnTop.Data item = new PopupShortcutMenuAlwaysOnTop.Data(number.getNumber());
                switch (id)
                {
                    case R.string.menu_call_short:
                        item.withActionText(R.string.menu_call_short).withIcon(GoogleMaterial.Icon.gmd_call, 2).withType(number.getType());
                        break;
                    case R.string.menu_sms_short:
                        item.withActionText(R.string.menu_sms_short).withIcon(GoogleMaterial.Icon.gmd_textsms, 2).withType(number.getType());
                        break;
                    case R.string.menu_whatsapp_short:
                        item.withIcon(FontAwesome.Icon.faw_whatsapp, 1).withBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.whatsapp)).withIconColor(Color.WHITE);
                        break;
                }
                data.add(item);
            }

            PopupShortcutMenuAlwaysOnTop.ItemClickListener itemClickListener = (_data, _view, position) -> {

                // position indexes numbers directly. The data argument is ignored, which is why
                // null can be passed below.
                IPhoneNumber number = numbers.get(position);
                popup.animateDismiss();

                switch (id)
                {
                    case R.string.menu_call_short:
                        // Call and SMS use the mobile number, while WhatsApp uses the WhatsApp id.
                        GeneralUtil.callNumber(_view.getContext(), number.getMobileNumber());
                        break;
                    case R.string.menu_sms_short:
                        GeneralUtil.sendSms(_view.getContext(), number.getMobileNumber());
                        break;
                    case R.string.menu_whatsapp_short:
                        PhoneContactUtilImpl.INSTANCE.openWhatsApp(_view.getContext(), number.getWhatsAppId());
                        break;
                }

                // After any action, the sidebar is closed and PhoneUtilImpl is notified that a
                // contact action was performed.
                BusManager.post(new SidebarCloseEvent(sidebar.getRowId(), true, false));
                PhoneUtilImpl.INSTANCE.onContactActionPerformed();
            };

            PopupShortcutMenuAlwaysOnTop.Adapter adapter = new PopupShortcutMenuAlwaysOnTop.Adapter(view.getContext(), data, itemClickListener);
            popup.setAdapter(adapter);
            popup.setOnItemClickListener((parent, view1, position, id1) -> {
                itemClickListener.onItemClicked(null, view1, position);
            });
            // A BadTokenException is logged, and no popup appears.
            popup.show();

        } catch (WindowManager.BadTokenException e)
        {
            L2.a(e);
        }
    }

    /**
     * Shows one row per address. A click sends an email to addresses.get(position), closes the
     * sidebar and notifies PhoneUtilImpl, mirroring showNumberPopup.
     */
    private static void showEmailPopup(final IDBSidebar sidebar, final List<String> addresses, final View view)
    {
        try
        {
            //Creating the instance of PopupMenu
            final PopupShortcutMenuAlwaysOnTop popup = new PopupShortcutMenuAlwaysOnTop(view.getContext(), view);

            List<PopupShortcutMenuAlwaysOnTop.IData> data = new ArrayList<>();
            for (String address : addresses)
            {
                PopupShortcutMenuAlwaysOnTop.Data item = new PopupShortcutMenuAlwaysOnTop.Data(address);
                data.add(item.withActionText(R.string.menu_email).withIcon(GoogleMaterial.Icon.gmd_email, 2));
            }

            PopupShortcutMenuAlwaysOnTop.ItemClickListener itemClickListener = (data1, view1, position) -> {

                String address = addresses.get(position);
                popup.animateDismiss();

                GeneralUtil.sendEmail(view1.getContext(), address);

                BusManager.post(new SidebarCloseEvent(sidebar.getRowId(), true, false));
                PhoneUtilImpl.INSTANCE.onContactActionPerformed();
            };

            PopupShortcutMenuAlwaysOnTop.Adapter adapter = new PopupShortcutMenuAlwaysOnTop.Adapter(view.getContext(), data, itemClickListener);
            popup.setAdapter(adapter);
            popup.setOnItemClickListener((parent, view1, position, id1) -> {
                itemClickListener.onItemClicked(null, view1, position);
            });
            popup.show();

        } catch (WindowManager.BadTokenException e)
        {
            // A BadTokenException is logged, and no address popup appears.
            L2.a(e);
        }

    }
    //endregion
}

/*
 * Dialog flow for adding special custom items to a sidebar or folder. showSpecialActionsDialog
 * opens a DialogSpecialActions list and stores the target sidebar id, folder id and positions in
 * its bundle. handleDialogEvent filters incoming events by dialog id and those ids, then adds the
 * chosen type at once. For types that need input, it calls handleCustomItemType, which opens a
 * DialogInput carrying the same bundle, so that input's result also comes back through
 * handleDialogEvent. Added items are reported through IActionAdded.
 */
package com.valdano.everywherelauncher.utils;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.core.enums.CustomItemType;
import com.valdano.everywherelauncher.core.enums.ParentType;
import com.valdano.everywherelauncher.core.exceptions.TypeNotHandledException;
import com.valdano.everywherelauncher.core.interfaces.IFolderOrSidebarItem;
import com.valdano.everywherelauncher.db.DBManager;
import com.valdano.everywherelauncher.db.tables.CustomItem;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.managers.SetupManager;
import com.michaelflisar.dialogs.events.BaseDialogEvent;
import com.michaelflisar.dialogs.fragments.DialogInput;
import com.michaelflisar.dialogs.fragments.DialogList;
import com.michaelflisar.swissarmy.utils.BundleBuilder;
import com.michaelflisar.swissarmy.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class ActionUtils extends BaseActionUtil {

    public static void showSpecialActionsDialog(final int dialogId, int titleId, Activity activity, long sidebarId, long folderId, int pos, int posLandscape, boolean isPaged, int totalSpan, Integer itemsCount)
    {
        // Paged layouts turn off multiClick. A null itemsCount means no count text is shown in the
        // dialog.
        DialogSpecialActions actions = DialogSpecialActions.create(
                dialogId,
                titleId,
                R.string.back,
                !isPaged,
                CustomItemType.getTextImageItems(),
                itemsCount);
        actions.c();
        // These are the keys handleDialogEvent reads back from event.g to match events to this
        // sidebar or folder. totalSpan is stored under "index".
        actions.g.b.putLong("sidebarId", sidebarId);
        actions.g.b.putLong("folderId", folderId);
        actions.g.b.putInt("pos", pos);
        actions.g.b.putInt("posLandscape", posLandscape);
        actions.g.b.putInt("index", totalSpan);
        // The activity must be a FragmentActivity, or the cast throws.
        actions.a((FragmentActivity) activity);
    }

    /**
     * Returns false for events from another dialog id, or from another sidebar or folder. Only
     * the input branch returns true.
     */
    public static boolean handleDialogEvent(final int dialogId, long sidebarId, long folderId, BaseDialogEvent event, Activity activity, IActionAdded listener)
    {
        if (event.f != dialogId)
            return false;

        // Missing keys read as -1, so a -1 id passed in matches a dialog that stored none. The
        // event is accepted only if both ids match.
        long sidebarIdDialog = event.g != null && event.g.containsKey("sidebarId") ? event.g.getLong("sidebarId") : -1;
        long folderIdDialog = event.g != null && event.g.containsKey("folderId") ? event.g.getLong("folderId") : -1;
        if (sidebarIdDialog != sidebarId || folderIdDialog != folderId)
            return false;

        if (event instanceof DialogList.DialogListEvent)
        {
            DialogList.DialogListEvent eClick = (DialogList.DialogListEvent) event;
            int index = eClick.a;
            CustomItemType type = (CustomItemType) CustomItemType.getVisibleTypes().get(index);
            // A true result means an input dialog was opened instead of adding the item now.
            // Because that dialog got a copy of eClick.g, its later input event passes the same id
            // checks.
            if (!handleCustomItemType(eClick.f, activity, type, null, eClick.g))
            {
                // When both ids are set, the sidebar takes precedence over the folder.
                if (sidebarId != -1)
                {
                    Sidebar sidebar = DBManager.getSidebar(sidebarId);
                    SetupManager.UpdatedData data = SetupManager.addToSidebar(sidebar, type, SetupManager.PosData.fromSidebarBundle(sidebar, eClick.g), null);
                    if (listener != null)
                        listener.onActionAdded(Tools.c(activity) ? data.item.getRowIndex() : data.item.getPageIndex(), data.item);
                }
                else if (folderId != -1)
                {
                    List list = DBManager.getFolderItems(DBManager.getFolder(folderId), true, false);
                    // The new item is appended after the existing folder items. With 3 items it
                    // gets 3 for both position arguments.
                    CustomItem item = DBManager.createCustomItem(folderId, list.size(), list.size(), ParentType.FolderItem, type, null, null, type.resolveTitle(null));
                    if (listener != null)
                        listener.onActionAdded(-1, item);
                }
            }
        }
        else if (event instanceof DialogInput.DialogInputEvent)
        {
            DialogInput.DialogInputEvent eInput = (DialogInput.DialogInputEvent) event;
            // This reads back the ordinal that handleCustomItemType stored when it opened the
            // input dialog.
            CustomItemType type = CustomItemType.fromOrdinal(eInput.g.getInt("customTypeOrdinal"));
            if (sidebarId != -1)
            {
                Sidebar sidebar = DBManager.getSidebar(sidebarId);
                SetupManager.UpdatedData data = SetupManager.addToSidebar(sidebar, type, SetupManager.PosData.fromSidebarBundle(sidebar, eInput.g), eInput.a);
                if (listener != null)
                    listener.onActionAdded(Tools.c(activity) ? data.item.getRowIndex() : data.item.getPageIndex(), data.item);
            }
            else if (folderId != -1)
            {
                List list = DBManager.getFolderItems(DBManager.getFolder(folderId), true, false);
                CustomItem item = DBManager.createCustomItem(folderId, list.size(), list.size(), ParentType.FolderItem, type, eInput.a, null, type.resolveTitle(eInput.a));
                if (listener != null)
                    listener.onActionAdded(-1, item);
            }
            // This is returned even when neither the sidebar id nor the folder id is set and
            // nothing was added.
            return true;
        }
        return false;
    }

    public static boolean handleCustomItemType(final int dialogId, Activity activity, CustomItemType type, String value, Bundle bundleExtra)
    {
        boolean show = false;
        // Only Link opens a dialog and returns true. The other listed types return false, and any
        // unlisted type throws TypeNotHandledException.
        switch (type)
        {
            case Empty:
                break;

            case Contact:
                break;

            case Link:
            {
                show = true;
                DialogInput input = DialogInput.a(dialogId, R.string.link, R.string.link_setup_info, value == null ? "" : value);
                input.c();
                // Copying the caller's bundle carries sidebarId, folderId and position data into
                // the input dialog's event.
                if (bundleExtra != null)
                    input.g.b.putAll(bundleExtra);
                input.g.b.putInt("customTypeOrdinal", type.ordinal());
                input.a((FragmentActivity) activity);
                break;
            }

            case Home:
            case Recent:
            case Back:
            case Screenshot:
                break;

            default:
                throw new TypeNotHandledException();
        }

        return show;
    }

    public interface IActionAdded
    {
        void onActionAdded(int row, IFolderOrSidebarItem item);
    }

    public static class DialogSpecialActions extends DialogList
    {
        /**
         * Null means the dialog shows no item-count text, and it stays null across events.
         */
        private Integer currentItemsCount = null;
        private long sidebarId;
        private long folderId;

        public static <T extends Parcelable> DialogSpecialActions create(int id, Object title, Object posButton, boolean multiClick, ArrayList<T> items, Integer currentItemsCount)
        {
            DialogSpecialActions dlg = new DialogSpecialActions();
            BundleBuilder builder = BundleBuilder.a()
                    .a("id", id)
                    .a("type", DialogList.Type.Parcelable.ordinal())
                    .a("title", title)
                    .a("text", (Object) null)
                    .a("posButton", posButton)
                    .a("multiClick", multiClick)
                    .a("items", items)
                    .a("small", true)
                    .a("multiSelect", false);
            // The count is stored only when given, so onCreate can detect its absence with
            // containsKey.
            if (currentItemsCount != null)
                builder.a("currentItemsCount", currentItemsCount.intValue());
            dlg.setArguments(builder.a);
            return dlg;
        }

        private void updateItemsText(MaterialDialog dialog)
        {
            if (currentItemsCount != null)
            {
                String s = null;
                // The sidebar label is preferred. If neither id is set, the text is set to null.
                if (sidebarId != -1)
                    s = MainApp.getContext().getString(R.string.sidebar);
                else if (folderId != -1)
                    s = MainApp.getContext().getString(R.string.folder);
                dialog.a(s != null ? MainApp.getContext().getString(R.string.items_in, s, currentItemsCount) : null);
            }
        }

        @Override
        public final Dialog a(Bundle savedInstanceState)
        {
            MaterialDialog dialog = (MaterialDialog) super.a(savedInstanceState);
            updateItemsText(dialog);
            return dialog;
        }

        @Override
        protected <X extends BaseDialogEvent> void a(X event)
        {
            // Every event this dialog raises increments the count and refreshes the text, so the
            // displayed total tracks items added while it stays open.
            super.a(event);

            if (currentItemsCount != null)
                currentItemsCount++;
            updateItemsText((MaterialDialog) getDialog());
        }

        @Override
        public void onCreate(Bundle savedInstanceState)
        {
            super.onCreate(savedInstanceState);
            // A value from saved instance state overrides the argument, so the running count
            // survives recreation.
            currentItemsCount = getArguments().containsKey("currentItemsCount") ? getArguments().getInt("currentItemsCount") : null;
            // The ids come from the extra bundle filled in showSpecialActionsDialog.
            sidebarId = g.b.getLong("sidebarId");
            folderId = g.b.getLong("folderId");

            if (savedInstanceState != null && savedInstanceState.containsKey("currentItemsCount"))
                currentItemsCount = savedInstanceState.getInt("currentItemsCount");
        }

        @Override
        public void onSaveInstanceState(Bundle outState)
        {
            super.onSaveInstanceState(outState);
            // Saved only when non-null, which matches the containsKey check in onCreate.
            if (currentItemsCount != null)
                outState.putInt("currentItemsCount", currentItemsCount);
        }
    }
}

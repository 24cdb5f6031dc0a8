/*
 * Settings screen for one folder's items: apps, widgets, shortcuts and contacts. Users reorder
 * items by long-press drag, add new ones from a floating action menu, and edit or delete them
 * through popup menus. The folder id lives in the fragment arguments, and most handlers re-read
 * the Folder from DBManager with it. Dialogs opened here answer through bus events, which the
 * EventQueue subscriber forwards to a single dispatcher; it updates the adapter and posts
 * UpdateSidebarEvent for the folder's parent sidebar. onCreate installs the queue, and
 * onViewInjected creates the adapter that the dispatcher later fetches from rvSidebar.
 */
package com.valdano.everywherelauncher.fragments.setttings.single;

import android.Manifest;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;
import butterknife.OnClick;

import co.paulburke.android.itemtouchhelperdemo.helper.SimpleItemTouchHelperCallback;

import com.afollestad.assent.Assent;
import com.afollestad.assent.AssentCallback;
import com.afollestad.assent.PermissionResultSet;
import com.afollestad.materialdialogs.DialogAction;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.adapters.AdapterEditFolderItem;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.ActionWithPermissionsEvent;
import com.valdano.everywherelauncher.bus.events.FolderItemCreatedEvent;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.db.DBManager;
import com.valdano.everywherelauncher.db.tables.App;
import com.valdano.everywherelauncher.db.tables.CustomItem;
import com.valdano.everywherelauncher.db.tables.Folder;
import com.valdano.everywherelauncher.db.tables.Shortcut;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.db.tables.Widget;
import com.valdano.everywherelauncher.fragments.BaseFragment;
import com.valdano.everywherelauncher.fragments.dialogs.DialogAddAppOrContact;
import com.valdano.everywherelauncher.fragments.dialogs.DialogSidebarItem;
import com.valdano.everywherelauncher.general.BaseDef;
import com.valdano.everywherelauncher.interfaces.IFolderItem;
import com.valdano.everywherelauncher.interfaces.IFolderItemClickedListener;
import com.valdano.everywherelauncher.jobs.LoadPhoneDataJob;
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

import java.util.List;

public class SingleFolderFragment extends BaseFragment implements View.OnClickListener, IFolderItemClickedListener, ITitleProvider
{
   /**
    * Filled by the generated injector. The dispatcher and the popup handlers cast rvSidebar's
    * adapter, so they rely on the view having been injected.
    */
   @InjectView(R.id.rvSidebar)
   RecyclerView rvSidebar;
   @InjectView(R.id.famMenu)
   FloatingActionMenu famMenu;
   @InjectView(R.id.fabAddContactToFolder)
   FloatingActionButton fabAddContactToFolder;

   /**
    * The id is stored under "folderId", and every method here reads it back from the arguments. A
    * fragment built another way would lack the id.
    */
   public static SingleFolderFragment create(long folderID)
   {
      SingleFolderFragment fragment = new SingleFolderFragment();
      Bundle args = new Bundle();
      args.putLong("folderId", folderID);
      fragment.setArguments(args);
      return fragment;
   }

   @Override
   public void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);

      // All handling lives in onEventDeliveration. Each @Subscribe method below only passes its
      // event to handleEvent, so every event type goes through this one dispatcher.
      setEventQueue(new EventQueue()
      {
         @Override
         public void onEventDeliveration(Object event)
         {
            if (event instanceof LoadPhoneDataJob.LoadPhoneDataEvent)
            {
               LoadPhoneDataJob.LoadPhoneDataEvent e = (LoadPhoneDataJob.LoadPhoneDataEvent) event;
            }
            else if (event instanceof DialogList.DialogListEvent)
            {
               // The list dialog result is used only when it came from the shortcut button and its
               // extras carry this fragment's folder id. For example, extras {folderId=5} are
               // handled by the fragment for folder 5 and ignored by one for folder 7. Missing
               // extras give -1.
               long folderID = getArguments().getLong("folderId");
               Folder folder = DBManager.getFolder(folderID);

               DialogList.DialogListEvent e = (DialogList.DialogListEvent) event;
               long handleIndex = e.extras == null || !e.extras.containsKey("folderId") ? -1 : e.extras.getLong("folderId");

               if (e.id == R.id.fabAddShortcutToFolder && handleIndex == folderID)
               {
                  List items = DBManager.getFolderItems(folder, true);

                  AdapterEditFolderItem adapter = (AdapterEditFolderItem) rvSidebar.getAdapter();
                  // e.index is the position chosen in the list. The list shown was built in
                  // onClick from the same cached installedShortcuts, so positions line up and pick
                  // the package and activity of the chosen shortcut.
                  int index = e.index;
                  LoadPhoneDataJob.LoadPhoneDataEvent phoneDataEvent = (LoadPhoneDataJob.LoadPhoneDataEvent) MainApp.getCached(LoadPhoneDataJob.KEY);
                  ShortcutUtil.setupShortcut(getActivity(), true, null, folderID, phoneDataEvent.installedShortcuts.get(index).getPackageName(), phoneDataEvent.installedShortcuts.get(index).getActivityName());
               }
            }
            else if (event instanceof DialogInfo.DialogInfoEvent)
            {
               DialogInfo.DialogInfoEvent e = (DialogInfo.DialogInfoEvent) event;
               // Four titles are accepted because showDeleteItemQuestion passes the title resource
               // as the dialog id. An item is deleted only when the positive button was pressed
               // and the extras carry folderItemId.
               if ((e.id == R.string.dlg_delete_app_item_title || e.id == R.string.dlg_delete_widget_title ||
                     e.id == R.string.dlg_delete_shortcut_title || e.id == R.string.dlg_delete_contact_title) && e.extras.containsKey("folderItemId") && e.button == DialogAction.POSITIVE)
               {
                  long id = e.extras.getLong("folderItemId");
                  int index = e.extras.getInt("folderItemIndex");
                  Class clazz = (Class) e.extras.getSerializable("class");

                  AdapterEditFolderItem adapter = (AdapterEditFolderItem) rvSidebar.getAdapter();
                  // The database row is removed first, using the adapter's list, the item's
                  // runtime class and its id. The row is then taken out at the position that
                  // showDeleteItemQuestion recorded when the dialog opened.
                  DBManager.deleteFolderItem(adapter.getItems(false), clazz, id);
                  adapter.removeItem(index);
                  Folder folder = DBManager.getFolder(getArguments().getLong("folderId"));
                  // The parent key of the folder identifies the sidebar that shows this folder,
                  // and that sidebar is told to refresh.
                  BusProvider.getInstance().post(new UpdateSidebarEvent(folder.getInternalFKParent()));
               }
            }
            else if (event instanceof DialogSidebarItem.DialogSidebarItemChangedEvent)
            {
               DialogSidebarItem.DialogSidebarItemChangedEvent e = (DialogSidebarItem.DialogSidebarItemChangedEvent) event;

               // only handle changes of items whose dialog was opened from this fragment
               if (e.extras != null && e.extras.containsKey("parent") && e.extras.getLong("parent") == 2131165396L && e.folderItem != null)
               {
                  AdapterEditFolderItem adapter = (AdapterEditFolderItem) rvSidebar.getAdapter();
                  // The edited item replaces the old one at the index the dialog was created with,
                  // and only that row is redrawn.
                  adapter.getItems(false).set(e.index, e.folderItem);
                  adapter.notifyItemChanged(e.index);
               }
            }
            else if (event instanceof FolderItemCreatedEvent)
            {
               FolderItemCreatedEvent e = (FolderItemCreatedEvent) event;
               Folder folder = DBManager.getFolder(getArguments().getLong("folderId"));
               AdapterEditFolderItem adapter = (AdapterEditFolderItem) rvSidebar.getAdapter();
               // The created item is appended at the end of the list, and the parent sidebar is
               // refreshed as in the other add paths.
               adapter.addItem(e.folderItem);
               BusProvider.getInstance().post(new UpdateSidebarEvent(folder.getInternalFKParent()));
            }
            else if (event instanceof DialogAddAppOrContact.DialogAddAppOrContactEvent)
            {
               long folderID = getArguments().getLong("folderId");
               Folder folder = DBManager.getFolder(folderID);

               DialogAddAppOrContact.DialogAddAppOrContactEvent e = (DialogAddAppOrContact.DialogAddAppOrContactEvent) event;
               // e.folderId is compared after unboxing against the primitive folderID. The null
               // check comes first because unboxing a null would throw.
               if (e.id == R.id.fabAddAppToFolder && e.folderId != null && e.folderId == folderID)
               {
                  List items = DBManager.getFolderItems(folder, true);
                  AdapterEditFolderItem adapter = (AdapterEditFolderItem) rvSidebar.getAdapter();
                  // The new app's position is the current item count, so it lands after the last
                  // item: with 3 items it gets position 3.
                  adapter.addItem(DBManager.createApp(folderID, items.size(), 0, 0, 0, 0, BaseDef.ParentType.FolderItem, e.app.getPackageName(), e.app.getActivityName(), e.app.getName()));
                  BusProvider.getInstance().post(new UpdateSidebarEvent(folder.getInternalFKParent()));
               }
               else if (e.id == R.id.fabAddContactToFolder && e.folderId != null && e.folderId == folderID)
               {
                  List items = DBManager.getFolderItems(folder, true);
                  AdapterEditFolderItem adapter = (AdapterEditFolderItem) rvSidebar.getAdapter();
                  // A contact is stored as a custom item holding its image URI as a string, its
                  // lookup key and its name, positioned after the existing items as for apps.
                  adapter.addItem(DBManager.createCustomItem(folderID, items.size(), 0, 0, 0, 0, BaseDef.ParentType.FolderItem, e.contact.getImageUri().toString(), e.contact.getLookupKey(), e.contact.getName()));
                  BusProvider.getInstance().post(new UpdateSidebarEvent(folder.getInternalFKParent()));
               }
            }
         }

         @Subscribe
         public void onLoadAppsEvent(LoadPhoneDataJob.LoadPhoneDataEvent event)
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
         public void onDialogSidebarItemChangedEvent(DialogSidebarItem.DialogSidebarItemChangedEvent event)
         {
            handleEvent(event);
         }

         @Subscribe
         public void onFolderItemCreatedEvent(FolderItemCreatedEvent event)
         {
            handleEvent(event);
         }

         @Subscribe
         public void onDialogAddAppEvent(DialogAddAppOrContact.DialogAddAppOrContactEvent event)
         {
            handleEvent(event);
         }
      });
      // If the phone data load already finished and was cached before this fragment existed, it is
      // queued right away, so the dispatcher still receives it.
      LoadPhoneDataJob.LoadPhoneDataEvent data = (LoadPhoneDataJob.LoadPhoneDataEvent) MainApp.getCached(LoadPhoneDataJob.KEY);
      if (data != null)
         addToEventQueue(data);
   }

   @Override
   public View onCreateViewHandler(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
   {
      return inflater.inflate(R.layout.fragment_single_sidebar_folder, container, false);
   }

   @Override
   public void onViewInjected(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
   {
      final long folderID = getArguments().getLong("folderId");
      final Folder folder = DBManager.getFolder(folderID);

      famMenu.setClosedOnTouchOutside(true);
      final LinearLayoutManager layoutManager = new LinearLayoutManager(inflater.getContext(), LinearLayoutManager.VERTICAL, false);
      rvSidebar.setLayoutManager(layoutManager);

      // 1) Adapter
      final AdapterEditFolderItem adapter = new AdapterEditFolderItem(DBManager.getFolderItems(folder, true), folder, this);

      // 2) RecyclerView
      rvSidebar.setAdapter(adapter);
      // Drag starts on long press and swipe is off, so rows can be reordered but never swiped
      // away. Moves go through the adapter given to the callback.
      SimpleItemTouchHelperCallback swipeCallback = new SimpleItemTouchHelperCallback(adapter)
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
      ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(swipeCallback);
      mItemTouchHelper.attachToRecyclerView(rvSidebar);
      rvSidebar.addItemDecoration(new DividerDecorator(inflater.getContext()));
   }

   @Override
   public Title getActivityTitle()
   {
      // The title joins the app name, the handle, the trigger name and the folder name.
      // handleIndex is 0-based and shown 1-based, so index 1 reads as handle 2, and -1 shows the
      // not-linked text instead.
      final long folderID = getArguments().getLong("folderId");
      Folder folder = DBManager.getFolder(folderID);
      Sidebar sidebar = DBManager.getSidebar(folder.getInternalFKParent());
      int handleIndex = DBManager.getHandleIndex(sidebar.getInternalFKHandle());
      return new Title(MainApp.get().getString(R.string.app_name), (handleIndex == -1 ? MainApp.get().getString(R.string.not_linked_to_handle) : MainApp.get().getString(R.string.handle) + " " + (handleIndex + 1)) + " | " + MainApp.get().getString(sidebar.getTrigger().getNameRes()) + " | " + MainApp.get().getString(R.string.folder) + " - " + folder.getDisplayName());
   }

   @OnClick({R.id.fabAddAppToFolder, R.id.fabAddShortcutToFolder, R.id.fabAddWidgetToFolder, R.id.fabAddContactToFolder})
   @Override
   public void onClick(View v)
   {
      final long folderID = getArguments().getLong("folderId");
      Sidebar sidebar = DBManager.getSidebar(DBManager.getFolder(folderID).getInternalFKParent());
      // Every add action is first checked against the sidebar's current items, not just this
      // folder's. When the check fails, the menu closes and nothing is opened.
      if (!VersionUtil.checkNewSidebarItemAllowed(getActivity(), DBManager.getSidebarItems(sidebar)))
      {
         famMenu.close(true);
         return;
      }

      switch (v.getId())
      {
         case R.id.fabAddAppToFolder:
            // The app, shortcut and contact paths need the cached phone data. While it is missing,
            // a snackbar asks the user to wait and the menu stays open.
            if ((LoadPhoneDataJob.LoadPhoneDataEvent) MainApp.getCached(LoadPhoneDataJob.KEY) == null)
               SnackbarUtil.show(getActivity(), R.string.info_wait_for_data_to_load);
            else
            {
               DialogAddAppOrContact.create(R.id.fabAddAppToFolder, true, null, folderID).show(getActivity());
               famMenu.close(true);
            }
            break;
         case R.id.fabAddShortcutToFolder:
            LoadPhoneDataJob.LoadPhoneDataEvent data = (LoadPhoneDataJob.LoadPhoneDataEvent) MainApp.getCached(LoadPhoneDataJob.KEY);
            if (data == null)
               SnackbarUtil.show(getActivity(), R.string.info_wait_for_data_to_load);
            else
            {
               // The shortcut dialog lists the cached installedShortcuts. The folder id goes into
               // its extras so the DialogListEvent branch can tell results for this folder from
               // others.
               DialogList dialog = DialogList.createParcelable(R.id.fabAddShortcutToFolder, R.string.add, null, R.string.back, false, data.installedShortcuts);
               dialog.createExtra();
               dialog.getExtra().putLong("folderId", folderID);
               dialog.show(getActivity());
               famMenu.close(true);
            }
            break;
         case R.id.fabAddWidgetToFolder:
            // Widget selection gets the folder id, and the menu closes without waiting for a
            // result here.
            WidgetUtil.selectWidget(getActivity(), null, folderID);
            famMenu.close(true);
            break;
         case R.id.fabAddContactToFolder:

            LoadPhoneDataJob.LoadPhoneDataEvent data2 = (LoadPhoneDataJob.LoadPhoneDataEvent) MainApp.getCached(LoadPhoneDataJob.KEY);
            if (data2 == null)
               SnackbarUtil.show(getActivity(), R.string.info_wait_for_data_to_load);
            else
            {
               // Contacts need READ_CONTACTS. With the permission granted, the contact picker
               // opens at once.
               if (PermissionManager.isPermissionGranted(Manifest.permission.READ_CONTACTS))
               {
                  DialogAddAppOrContact.create(R.id.fabAddContactToFolder, false, null, folderID).show(getActivity());
                  famMenu.close(true);
                  famMenu.close(true);
               }
               else
               {
                  // Without the permission, a request is made with code 20. The result is posted
                  // on the bus as an ActionWithPermissionsEvent carrying the same code, the
                  // permission and whether all permissions were granted. The picker is not opened
                  // on this path.
                  Assent.requestPermissions(new AssentCallback()
                  {
                     @Override
                     public void onPermissionResult(PermissionResultSet result)
                     {
                        L.d(this, "PERMISSION GRANTED!");
                        BusProvider.getInstance().post(new ActionWithPermissionsEvent(20, Manifest.permission.READ_CONTACTS, result.allPermissionsGranted()));
                     }
                  }, 20, new String[]{Manifest.permission.READ_CONTACTS});
               }
            }

            break;
      }
   }

   @Override
   public void onFolderItemClicked(View v, final IFolderItem item)
   {
      // The popup menu depends on the item's type. An item of any other type leaves -1, and no
      // popup is shown.
      int menuID = -1;
      if (item instanceof App)
         menuID = R.menu.popup_settings_app;
      else if (item instanceof Widget)
         menuID = R.menu.popup_settings_widget;
      else if (item instanceof Shortcut)
         menuID = R.menu.popup_settings_shortcut;
      else if (item instanceof CustomItem)
         menuID = R.menu.popup_settings_contact;

      if (menuID != -1)
      {
         PopupMenu popupMenu = new PopupMenu(getActivity(), v);
         // Forces icons to appear in the popup, which the menu entries rely on.
         Tools.forceShowImagesOnPopup(popupMenu);
         MenuInflater inflater = popupMenu.getMenuInflater();
         inflater.inflate(menuID, popupMenu.getMenu());
         popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener()
         {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem)
            {
               switch (menuItem.getItemId())
               {
                  case R.id.menu_setup_app:
                  case R.id.menu_setup_widget:
                  case R.id.menu_setup_shortcut:
                     AdapterEditFolderItem adapter = (AdapterEditFolderItem) rvSidebar.getAdapter();
                     // The item's current position goes to the dialog, and the changed-event
                     // branch later writes the edited item back at that position.
                     int index = adapter.getItems(false).indexOf(item);
                     DialogSidebarItem dlg = DialogSidebarItem.create(item, index);
                     dlg.createExtra();
                     // marks this fragment as the parent of the item dialog
                     dlg.getExtra().putLong("parent", 2131165396L);
                     dlg.show(getActivity());
                     break;
                  case R.id.menu_delete_app:
                  case R.id.menu_delete_widget:
                  case R.id.menu_delete_shortcut:
                  case R.id.menu_delete_contact:
                     showDeleteItemQuestion(item);
                     break;
               }
               // Returns true for every menu entry, so the click counts as handled even for ids
               // not listed.
               return true;
            }
         });
         popupMenu.show();
      }
   }

   @Override
   public void onFolderItemLongClicked(View v, final IFolderItem item)
   {
      // A long click skips the popup and goes straight to the delete confirmation.
      showDeleteItemQuestion(item);
   }

   /**
    * Chooses the confirmation text and title by item type and throws for any other type. A new
    * IFolderItem type needs a branch here, and its title must be added to the delete check in the
    * dispatcher.
    */
   private void showDeleteItemQuestion(final IFolderItem item)
   {
      AdapterEditFolderItem adapter = (AdapterEditFolderItem) rvSidebar.getAdapter();
      int text = -1;
      int title = -1;

      if (item instanceof App)
      {
         text = R.string.dlg_delete_app_item_text;
         title = R.string.dlg_delete_app_item_title;
      }
      else if (item instanceof Widget)
      {
         text = R.string.dlg_delete_widget_text;
         title = R.string.dlg_delete_widget_title;
      }
      else if (item instanceof Shortcut)
      {
         text = R.string.dlg_delete_shortcut_text;
         title = R.string.dlg_delete_shortcut_title;
      }
      else if (item instanceof CustomItem)
      {
         text = R.string.dlg_delete_contact_text;
         title = R.string.dlg_delete_contact_title;
      }
      else
         throw new RuntimeException("Type not handled!");

      // The title resource doubles as the dialog id; the DialogInfoEvent branch matches on it.
      DialogInfo info = DialogInfo.create(title, null, title, text, R.string.yes, R.string.cancel, null, null, null);
      info.createExtra();
      // The extras carry the id, the current position and the runtime class, which the dispatcher
      // reads back to delete the row and remove it from the list. indexOf gives -1 if the item is
      // not in the adapter's list.
      info.getExtra().putLong("folderItemId", item.getId());
      info.getExtra().putInt("folderItemIndex", adapter.getItems(false).indexOf(item));
      info.getExtra().putSerializable("class", item.getClass());
      info.show(getActivity());
   }
}

/*
 * Lets the user choose where newly installed apps are added automatically: a handle, a sidebar on
 * it and, optionally, a folder in that sidebar. The three ids live in preferences. Data turns them
 * into database models and a summary text. Choosing runs through a chain of dialogs, each tagged
 * with an int "level". The setting opens level 0. DialogHandler1 answers level 0 with a
 * sidebar-or-folder question at level 1. DialogHandler2 answers level 1 by saving, or by opening a
 * folder picker at level 2. DialogHandler1 saves the folder chosen at level 2.
 */
package com.valdano.everywherelauncher.settings.classes.app;

import android.app.Activity;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.WhichButton;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.fragments.dialogs.DialogSelectEditableSidebar;
import com.valdano.everywherelauncher.fragments.dialogs.DialogSelectSidebarItem;
import com.valdano.everywherelauncher.settings.custom.DialogInfoSettings;
import com.michaelflisar.dialogs.fastadapter.DialogFastAdapter;
import com.michaelflisar.dialogs.fragments.DialogInfo;
import com.michaelflisar.everywherelauncher.db.RxDBDataManagerImpl;
import com.michaelflisar.everywherelauncher.db.comparators.SidebarSorter;
import com.michaelflisar.everywherelauncher.db.interfaces.ISidebarItem;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBFolder;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar;
import com.michaelflisar.everywherelauncher.db.specs.Folder;
import com.michaelflisar.everywherelauncher.db.utils.HandleUtil;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.MyData;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.ui.adapteritems.displayed.InAppDisplayedItem;
import com.michaelflisar.everywherelauncher.ui.adapteritems.setup.HandleSubItem;
import com.michaelflisar.recyclerviewpreferences.SettingsFragment;
import com.michaelflisar.recyclerviewpreferences.base.BaseSetting;
import com.michaelflisar.recyclerviewpreferences.interfaces.IDialogHandler;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISetting;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsViewHolder;
import com.michaelflisar.recyclerviewpreferences.settings.BaseDialogSetting;
import com.michaelflisar.recyclerviewpreferences.utils.DialogUtil;
import com.michaelflisar.swissarmy.utils.SearchUtil;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public class SettAutoAddNewAppSidebarSetting<SettData extends ISettData<SettAutoAddNewAppSidebarSetting.SidebarListSetting.Data, MyData, SettData, VH>, VH extends RecyclerView
        .ViewHolder & ISettingsViewHolder<SettAutoAddNewAppSidebarSetting.SidebarListSetting.Data, MyData, SettData, VH>> extends MySettData<SettAutoAddNewAppSidebarSetting.SidebarListSetting.Data,
        SettData, VH>
{
  public SettAutoAddNewAppSidebarSetting()
  {
    init(MySettData.Type.Text, -1, R.string.new_app_auto_add_sidebar, GoogleMaterial.Icon.gmd_list, null, null, null, null, null);
    // The getter rebuilds Data from the stored ids. The saver never writes, because the ids are
    // written by saveAndShowDialog during the dialog chain.
    setGlobalAccessors(SettAutoAddNewAppSidebarSetting::getCurrentData, SettAutoAddNewAppSidebarSetting::saveData);
    setInfo(R.string.new_app_auto_add_sidebar_info);
  }

  @Override
  public BaseSetting a()
  {
    return new SidebarListSetting.Setting<>(this);
  }

  // ---------------------
  // Logic
  // ---------------------

  private static SidebarListSetting.Data getCurrentData()
  {
    // Each call reads the three preferences again and repeats the database lookups in the Data
    // constructor.
    return new SidebarListSetting.Data(PrefManager.Companion.getPrefs().autoAddNewAppHandleId(), PrefManager.Companion.getPrefs().autoAddNewAppSidebarId(), PrefManager.Companion.getPrefs().autoAddNewAppFolderId());
  }

  private static boolean saveData(final SidebarListSetting.Data data)
  {
    // Info: is only a usual setting which is saved from the result of the dialog -> no changes to the setting have to be saved here
    return false;
  }

  // ---------------------
  // Sidebar List Setting
  // ---------------------
  @SuppressWarnings("WeakerAccess")
  public static class SidebarListSetting
  {
    /**
     * Holds the raw ids, with -1 meaning not set, and the models found for them. A model stays
     * null when its id is -1 or the lookup finds nothing. handleIndex is the handle's position in
     * the full handle list, which getSummary uses to name the handle.
     */
    public static class Data
    {
      public IDBHandle handle;
      public IDBSidebar sidebar;
      public IDBFolder folder;
      private long handleId, sidebarId, folderId;
      int handleIndex;

      public Data(long handleId, long sidebarId, long folderId)
      {
        this.handleId = handleId;
        this.sidebarId = sidebarId;
        this.folderId = folderId;
        if (handleId != -1)
        {
          this.handle = RxDBDataManagerImpl.Companion.getHandleManager().getById(handleId);
          // handleIndex is only assigned here. When handleId is -1 it keeps the int default 0, but
          // getSummary never reads it then, because handle is null.
          this.handleIndex = SearchUtil.b(RxDBDataManagerImpl.Companion.getHandleManager().getAll(), handle -> handle.getId() == handleId);
        }
        if (sidebarId != -1)
          this.sidebar = RxDBDataManagerImpl.Companion.getSidebarManager().getById(sidebarId);
        if (folderId != -1)
          this.folder = RxDBDataManagerImpl.Companion.getFolderManager().getById(folderId);
      }

      public String getSummary()
      {
        // Example: handleId 3 with sidebarId -1 leaves sidebar null. The ids are not both -1, so
        // the text is the unavailable message, not the nothing-selected one. Only -1 for both
        // gives nothing selected.
        if (handle == null || sidebar == null)
          return MainApp.Companion.getContext().getString((sidebarId == -1 && handleId == -1) ? R.string.new_app_autoadd_no_sidebar_selected : R.string.new_app_autoadd_unavailable_sidebar);
        String sidebarTypeName = MainApp.Companion.getContext().getString(sidebar.getType().getTitleRes());
        // Example: a sidebar named "Work" with a folder "Games" gives the handle name, the sidebar
        // type title, "(Work)" and "Folder: Games", each on its own line. An empty name or a
        // missing folder drops that line.
        String sidebarName = sidebar.getName().length() > 0 ? "\n(" + sidebar.getName() + ")" : "";
        String folderName = folder != null ? "\n" + MainApp.Companion.getContext().getString(R.string.folder) + ": " + folder.getFolderName() : "";
        return HandleUtil.Companion.getHandleName(handleIndex) + "\n" + sidebarTypeName + sidebarName + folderName;
      }
    }

    /**
     * Shows the Data summary as the row text and starts the dialog chain on click. It takes its
     * texts from the MySettData it wraps.
     */
    public static class Setting<CLASS, SettData extends ISettData<Data, CLASS, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<Data, CLASS, SettData
            , VH>> extends BaseDialogSetting<CLASS, Data, SettData, VH>
    {
      public Setting(MySettData mySettData)
      {
        // Title and icon go to the super constructor; info and details, with the details flag, are
        // passed on next.
        super(mySettData.getClass(), mySettData, mySettData.title, mySettData.icon);
        a(mySettData.info);
        a(mySettData.details, mySettData.detailsFlag);
      }

      @Override
      protected String a(SettData settData, boolean firstTime, CLASS initialValue)
      {
        // The inherited a turns the initial value and firstTime into a Data, and only that Data's
        // summary is shown.
        Data data = a(initialValue, firstTime);
        return data.getSummary();
      }

      @Override
      protected void a(VH holder, Activity activity, ViewDataBinding viewDataBinding, SettData settData, boolean firstTime, CLASS initialValue)
      {
        // Opens the sidebar picker at level 0, the only level DialogHandler1 responds to with the
        // next question. The activity is cast to FragmentActivity, so the caller must pass one.
        DialogSelectEditableSidebar dialog = DialogSelectEditableSidebar.Companion.create(d(), firstTime, true);
        dialog.am();
        dialog.al().putInt("level", 0);
        dialog.a((FragmentActivity) activity);
      }
    }

    /**
     * Writes all three ids before doing anything else. The Data passed to DialogUtil.a is then
     * built from the preferences just written, so it matches what was stored. Passing -1 as
     * newFolderId clears any earlier folder choice.
     */
    private static boolean saveAndShowDialog(SettingsFragment fragment, ISetting setting, int requestCode, Activity activity, boolean firstTime, Object initialValue, long
            newHandleId, long newSidebarId, long newFolderId)
    {
      PrefManager.Companion.getPrefs().autoAddNewAppHandleId(newHandleId);
      PrefManager.Companion.getPrefs().autoAddNewAppSidebarId(newSidebarId);
      PrefManager.Companion.getPrefs().autoAddNewAppFolderId(newFolderId);
      return DialogUtil.a(fragment, setting, requestCode, activity, new Data(PrefManager.Companion.getPrefs().autoAddNewAppHandleId(), PrefManager.Companion.getPrefs().autoAddNewAppSidebarId(),
              PrefManager.Companion.getPrefs().autoAddNewAppFolderId()), firstTime, initialValue);
    }

    /**
     * The class check is against the Folder spec class, and it is used to find folders in a
     * sidebar's items.
     */
    private static boolean isFolder(ISidebarItem item)
    {
      return item instanceof Folder;
    }

    // --------------------------
    // Dialog Handler Sidebar -> Get folderId -> set pref
    // --------------------------
    @SuppressWarnings("WeakerAccess")
    public static class DialogHandler2 implements IDialogHandler<DialogInfo.DialogInfoEvent>
    {
      @Override
      public Class<DialogInfo.DialogInfoEvent> a()
      {
        return DialogInfo.DialogInfoEvent.class;
      }

      /**
       * Acts only on level 1 events, which the sidebar-or-folder question from DialogHandler1
       * carries. Levels 0, 2 and any unknown level return false.
       */
      @Override
      public <CLASS, SD extends ISettData<DialogInfo.DialogInfoEvent, CLASS, SD, HD>, HD extends RecyclerView.ViewHolder & ISettingsViewHolder<DialogInfo.DialogInfoEvent, CLASS, SD
              , HD>> boolean a(SettingsFragment fragment, ISetting setting, int requestCode, Activity activity, DialogInfo.DialogInfoEvent event, boolean firstTime, CLASS currentValue)
      {
        if (!event.a("level"))
          return false;
        switch (event.c.getInt("level"))
        {
          case 0:
            return false;
          case 1:
            // These ids are the ones DialogHandler1 stored with the question dialog at level 0.
            long newHandleId = event.c.getLong("handleId");
            long newSidebarId = event.c.getLong("sidebarId");
            if (event.c() == WhichButton.NEGATIVE)
            {
              // lösche folder werte
              return saveAndShowDialog(fragment, setting, requestCode, activity, firstTime, currentValue, newHandleId, newSidebarId, -1);
            }
            else if (event.c() == WhichButton.POSITIVE)
            {
              // POSITIVE checks the chosen sidebar's items in default order. With no Folder among
              // them there is nothing to pick, so the sidebar is saved at once with no folder.
              List<ISidebarItem> items = RxDBDataManagerImpl.Companion.getSidebarItemManager().getSidebarItems(newSidebarId, SidebarSorter.DEFAULT);
              boolean containsFolder = SearchUtil.b(items, SettAutoAddNewAppSidebarSetting.SidebarListSetting::isFolder).size() > 0;
              if (!containsFolder)
                return saveAndShowDialog(fragment, setting, requestCode, activity, firstTime, currentValue, newHandleId, newSidebarId, -1);
              // When folders exist, a folder picker opens at level 2 and carries the handle and
              // sidebar ids forward. DialogHandler1's level 2 branch reads them back to save all
              // three ids together.
              DialogSelectSidebarItem dialog = DialogSelectSidebarItem.Companion.create(requestCode, newSidebarId, true, true, firstTime);
              dialog.am();
              dialog.al().putInt("level", 2);
              dialog.al().putLong("handleId", newHandleId);
              dialog.al().putLong("sidebarId", newSidebarId);
              dialog.a((FragmentActivity) activity);
            }
            // After opening the picker, and for any button other than NEGATIVE or POSITIVE, the
            // method returns true without saving anything.
            return true;
          case 2:
            return false;
          default:
            return false;
        }
      }
    }

    // --------------------------
    // Dialog Handler HandleSubItem -> Get sidebarId -> ask folder
    // --------------------------
    @SuppressWarnings("WeakerAccess")
    public static class DialogHandler1 implements IDialogHandler<DialogFastAdapter.DialogFastAdapterEvent>
    {
      @Override
      public Class<DialogFastAdapter.DialogFastAdapterEvent> a()
      {
        return DialogFastAdapter.DialogFastAdapterEvent.class;
      }

      /**
       * Handles two steps of the chain. Level 0 comes from the sidebar picker and opens the
       * question. Level 2 comes from the folder picker and saves the result. Level 1 belongs to
       * DialogHandler2, so it returns false here.
       */
      @Override
      public <CLASS, SD extends ISettData<DialogFastAdapter.DialogFastAdapterEvent, CLASS, SD, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<DialogFastAdapter.DialogFastAdapterEvent
              , CLASS, SD, VH>> boolean a(SettingsFragment fragment, ISetting setting, int requestCode, Activity activity, DialogFastAdapter.DialogFastAdapterEvent event, boolean
              firstTime, CLASS currentValue)
      {
        if (!event.a("level"))
          return false;
        switch (event.c.getInt("level"))
        {
          case 0:
            // At level 0 the picked item must be a HandleSubItem whose model is an IDBSidebar; the
            // casts fail otherwise.
            HandleSubItem handle = (HandleSubItem) event.c();
            DialogInfoSettings dialog = DialogInfoSettings.create(firstTime, requestCode, PrefManager.Companion.getPrefs().darkTheme(), R.string.new_app_question_sidebar_or_folder_title, R
                    .string.new_app_question_sidebar_or_folder_text, R.string.folder, R.string.sidebar, null, null, null);
            dialog.am();
            dialog.al().putInt("level", 1);
            // getHandleId may be null, and the null check stops the unboxing to long from
            // throwing; a missing handle is stored as -1.
            dialog.al().putLong("handleId", ((IDBSidebar) handle.getModel()).getHandleId() != null ? ((IDBSidebar) handle.getModel()).getHandleId() : -1L);
            dialog.al().putLong("sidebarId", ((IDBSidebar) handle.getModel()).getId());
            dialog.a((FragmentActivity) activity);
            return true;
          case 1:
            return false;
          case 2:
            // At level 2 the picked item must be an InAppDisplayedItem wrapping a Folder. Its id
            // is saved with the handle and sidebar ids stored at level 1.
            Folder rawFolder = (Folder) ((InAppDisplayedItem) event.c()).getItem();
            return saveAndShowDialog(fragment, setting, requestCode, activity, firstTime, currentValue, event.c.getLong("handleId"), event.c.getLong("sidebarId"), rawFolder.getId());
          default:
            return false;
        }
      }
    }
  }
}

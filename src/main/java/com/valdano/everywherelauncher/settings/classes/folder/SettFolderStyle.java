/*
 * Chooses a folder's display style, wrapped in FolderStyleData and shown by the custom folder
 * style row. The global default is stored in the preferences as the style's numeric id, and the
 * per-folder value is stored on the folder as a FolderStyle. For this reason only the enabled flag
 * uses the shared column helper, while the value goes through its own read and write methods that
 * wrap and unwrap the style. Every change posts a redraw for the owning sidebar.
 */
package com.valdano.everywherelauncher.settings.classes.folder;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.bus.BusManager;
import com.valdano.everywherelauncher.settings.classes.DBSettingsUtil;
import com.valdano.everywherelauncher.settings.custom.FolderStyleSetting;
import com.michaelflisar.everywherelauncher.coreutils.EnumUtil;
import com.michaelflisar.everywherelauncher.db.RxDBUpdateManagerImpl;
import com.michaelflisar.everywherelauncher.db.UpdateSidebarView;
import com.michaelflisar.everywherelauncher.db.enums.FolderStyle;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBFolder;
import com.michaelflisar.everywherelauncher.db.specs.Folder;
import com.michaelflisar.everywherelauncher.db.store.base.BaseAction;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.MyData;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.enumhelpers.FolderStyleEnumHelper;
import com.michaelflisar.recyclerviewpreferences.base.BaseSetting;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsViewHolder;

public class SettFolderStyle<SettData extends ISettData<FolderStyleSetting.FolderStyleData, com.michaelflisar.everywherelauncher.settings.MyData, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<FolderStyleSetting.FolderStyleData, com.michaelflisar.everywherelauncher.settings.MyData, SettData, VH>> extends MySettData<FolderStyleSetting.FolderStyleData, SettData, VH>
{
    public SettFolderStyle()
    {
        // The spinner options come from the folder style enum helper, but createSetting below
        // replaces the row shown.
        initSpinner(R.string.folderDisplayType, R.string.folder_style, null, this::onSettingChanged, FolderStyleEnumHelper.INSTANCE, false);
        // The global default round-trips through an id: the read maps the stored id back to a
        // FolderStyle, and the write stores getStyle().getId().
        withDefaultValue(SettFolderStyle::getFolderStyle, SettFolderStyle::setFolderStyle);

        // Only the DISPLAY_TYPE_ENABLED column is bound here; the value needs converting, so it is
        // registered separately on the next call.
        DBSettingsUtil.INSTANCE.withCustomEnabled(this, SettFolderStyle::getFolder, Folder.DISPLAY_TYPE_ENABLED);

        // The per-folder value is read from and written to the folder's display type, wrapped in
        // FolderStyleData in both directions.
        withCustomValue(SettFolderStyle::readFolderStyle, SettFolderStyle::writeFolderStyle);
    }

    @Override
    public BaseSetting createSetting()
    {
        // Supplies the folder style editor, which works on FolderStyleData rather than the plain
        // Integer a spinner row would use.
        return new FolderStyleSetting.Setting<>(this);
    }

    private void onSettingChanged(int resId, final Activity activity, boolean isActive, MyData data)
    {
        BusManager.post(new UpdateSidebarView(getSidebarId(data), true, false));
    }

    private static FolderStyleSetting.FolderStyleData getFolderStyle()
    {
        // Looks up the FolderStyle whose id matches the stored preference across all FolderStyle
        // values, then wraps it for the editor.
        return new FolderStyleSetting.FolderStyleData(EnumUtil.INSTANCE.findById(FolderStyle.values(), PrefManager.INSTANCE.getPrefs().folderDisplayType()));
    }

    private static boolean setFolderStyle(FolderStyleSetting.FolderStyleData data)
    {
        // Stores only the style's id, the form the getter above expects to find.
        return PrefManager.INSTANCE.getPrefs().folderDisplayType(data.getStyle().getId());
    }

    private static IDBFolder getFolder(MyData data)
    {
        return data.getFolder();
    }

    private static FolderStyleSetting.FolderStyleData readFolderStyle(MyData data)
    {
        // The folder already holds a FolderStyle, so it is wrapped directly without an id lookup.
        return new FolderStyleSetting.FolderStyleData(data.getFolder().getDisplayType());
    }

    private static void writeFolderStyle(MyData data, FolderStyleSetting.FolderStyleData folderStyle)
    {
        data.getFolder().setDisplayType(folderStyle.getStyle());
        // The display type is set before persisting, so the stored folder carries the new style.
        RxDBUpdateManagerImpl.INSTANCE.update(data.getFolder(), BaseAction.PersistMode.Persist);
    }
}

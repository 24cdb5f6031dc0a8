/*
 * Folder style list setting whose value is wrapped in FolderStyleSetting.FolderStyleData. The
 * global value is stored as a FolderStyle id in the folderDisplayType preference. The per-folder
 * value is the folder's style field, and buildSetting supplies FolderStyleSetting's own entry.
 */
package com.michaelflisar.everywherelauncher.settings.classes.folder;

import com.michaelflisar.everywherelauncher.db.providers.RxDBUpdateManagerProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.michaelflisar.everywherelauncher.core.interfaces.providers.EventManagerProvider;
import com.michaelflisar.everywherelauncher.coreutils.EnumUtil;
import com.michaelflisar.everywherelauncher.db.enums.FolderStyle;
import com.michaelflisar.everywherelauncher.db.events.UpdateSidebarView;
import com.michaelflisar.everywherelauncher.db.providers.DBSettingsProvider;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.settings.R;
import com.michaelflisar.everywherelauncher.settings.custom.FolderStyleSetting;
import com.michaelflisar.everywherelauncher.settings.enumhelpers.FolderStyleEnumHelper;
import com.michaelflisar.settings.old.interfaces.IIDSetCallback;
import com.michaelflisar.settings.old.interfaces.ISettData;
import com.michaelflisar.settings.old.interfaces.ISettingsViewHolder;
import com.michaelflisar.settings.settings.BaseSetting;

public class SettFolderStyle<SettData extends ISettData<FolderStyleSetting.FolderStyleData, SettData, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<FolderStyleSetting.FolderStyleData, SettData, VH>> extends MySettData<FolderStyleSetting.FolderStyleData, SettData, VH> {

    public SettFolderStyle() {
        // The choices come from FolderStyleEnumHelper. Each change posts UpdateSidebarView for the
        // owning sidebar.
        addList(R.string.folderDisplayType, R.string.folder_style, null, (id, a, value, data) -> EventManagerProvider.INSTANCE.getEventManager().post(new UpdateSidebarView(getSecondaryId(data), true, false, false, -1L)), FolderStyleEnumHelper.INSTANCE, false);
        // The reader looks up the stored int id in FolderStyle.values() with EnumUtil.findById and
        // wraps the match. The writer stores the reverse, getFolderStyle().getId(), so only the id
        // is kept in preferences.
        setGlobalAccessors(() -> new FolderStyleSetting.FolderStyleData(EnumUtil.INSTANCE.findById(FolderStyle.values(), PrefManager.INSTANCE.getPreferenceManager().folderDisplayType())), x -> PrefManager.INSTANCE.getPreferenceManager().folderDisplayType(x.getFolderStyle().getId()));
        // The first flag is false here, while the other folder settings pass true.
        DBSettingsProvider.INSTANCE.getInstance().bindFolderDisplayType(this, false, true);
        
        // Reads the folder's FolderStyle directly, and the setter assigns the new style and then
        // saves the folder with updateItem.
        setValueAccessors(o -> new FolderStyleSetting.FolderStyleData(o.getFolder().getStyle()), (o, data) -> {
            o.getFolder().setStyle(data.getFolderStyle());
            RxDBUpdateManagerProvider.INSTANCE.get().updateItem(o.getFolder(), true, null);
        });
    }

    /**
     * Makes this entry a FolderStyleSetting.Setting, which works on the FolderStyleData values
     * built by the accessors.
     */
    @Override
    public BaseSetting buildSetting(IIDSetCallback callback) {
        return new FolderStyleSetting.Setting<>(this, callback);
    }

}

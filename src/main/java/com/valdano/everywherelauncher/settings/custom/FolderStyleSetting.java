/*
 * A folder-style setting built on DialogListIconViewSetting. The row shows the style's label and a
 * preview drawn from a dummy sidebar folder holding four dummy items. A click opens
 * DialogFolderStyle with the setting id and the inherited flag. The chosen FolderStyleItem comes
 * back as a DialogFastAdapterEvent and goes through the inherited DialogHandler into createData
 * and then onDialogEvent. onDialogEvent writes either to the global preferences or to the folder
 * of the MyData and persists it.
 */
package com.valdano.everywherelauncher.settings.custom;

import android.app.Activity;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.settings.dialogs.DialogFolderStyle;
import com.michaelflisar.dialogs.fastadapter.DialogFastAdapter;
import com.michaelflisar.everywherelauncher.core.interfaces.enums.InAppDisplayItemMode;
import com.michaelflisar.everywherelauncher.db.RxDBUpdateManagerImpl;
import com.michaelflisar.everywherelauncher.db.enums.FolderStyle;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBFolder;
import com.michaelflisar.everywherelauncher.db.store.base.BaseAction;
import com.michaelflisar.everywherelauncher.image.classes.IconViewSetup;
import com.michaelflisar.everywherelauncher.image.icon.IconView;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.settings.MyData;
import com.michaelflisar.everywherelauncher.settings.MySettData;
import com.michaelflisar.everywherelauncher.ui.adapteritems.settings.FolderStyleItem;
import com.michaelflisar.everywherelauncher.ui.dummies.DummyFolderItem;
import com.michaelflisar.everywherelauncher.ui.dummies.DummySidebarFolderItem;
import com.michaelflisar.lumberjack.L2;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettData;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsViewHolder;

import java.util.Arrays;

public class FolderStyleSetting
{
    /**
     * Wraps one FolderStyle as the row value and renders its label and preview.
     */
    public static class FolderStyleData implements DialogListIconViewSetting.BaseData
    {
        private FolderStyle style;

        public FolderStyleData(FolderStyle style)
        {
            this.style = style;
        }

        public FolderStyle getStyle()
        {
            return style;
        }

        @Override
        public CharSequence getDisplayText()
        {
            // The label resource id of the style is resolved through the application context.
            return MainApp.Companion.getContext().getString(style.getLabel().getResId());
        }

        @SuppressWarnings("ConstantConditions")
        @Override
        public void bindIcon(IconView iconView)
        {
            // Every bind logs the style's label and id.
            L2.log("Display folder style: %s | %s", MainApp.Companion.getContext().getString(style.getLabel().getResId()), style.getId());

            DummySidebarFolderItem sideBarItem = new DummySidebarFolderItem(style);
            // The preview uses a DummySidebarFolderItem of this style holding four
            // DummyFolderItems numbered 0 to 3, set up in Editable display mode.
            iconView.bind(sideBarItem, Arrays.asList(new DummyFolderItem[]{new DummyFolderItem(0), new DummyFolderItem(1), new DummyFolderItem(2), new DummyFolderItem(3)}), IconViewSetup.Companion.create(InAppDisplayItemMode.Editable), null, false);
        }
    }

    public static class Setting<CLASS, SETT extends ISettData<FolderStyleData, CLASS, SETT, VH>, VH extends RecyclerView.ViewHolder & ISettingsViewHolder<FolderStyleData, CLASS, SETT, VH>> extends DialogListIconViewSetting.Setting<CLASS, SETT, VH, FolderStyleData>
    {
        @Override
        protected DialogListIconViewSetting.BaseData getData(Object data)
        {
            return createData(data);
        }

        public Setting(MySettData data)
        {
            super(data);
        }

        @Override
        public final void onDialogEvent(int code, Activity context, boolean inherited, CLASS clazz, Object event)
        {
            // Events of any other type are ignored.
            if (event instanceof DialogFastAdapter.DialogFastAdapterEvent)
            {
                // The event's item must be a FolderStyleItem, as in createData.
                Object e = ((DialogFastAdapter.DialogFastAdapterEvent) event).getItem();
                FolderStyle style = ((FolderStyleItem)e).getStyle();
                // At the inherited level, only the folder display type derived from the style goes
                // to preferences. Otherwise clazz must be a MyData, and its folder gets the full
                // style and is persisted with PersistMode.Persist.
                if (inherited)
                {
                    PrefManager.INSTANCE.getPrefs().folderDisplayType(style.getFolderDisplayType());
                }
                else
                {
                    IDBFolder rootFolder = ((MyData)clazz).getFolder();
                    rootFolder.setFolderStyle(style);
                    RxDBUpdateManagerImpl.INSTANCE.update(rootFolder, BaseAction.PersistMode.Persist);
                }
            }
        }

        @SuppressWarnings("ConstantConditions")
        @Override
        protected void showDialog(VH vh, Activity context, ViewDataBinding binding, SETT sett, boolean inherited, CLASS clazz)
        {
            // The dialog gets the setting id and whether the inherited level is being edited.
            DialogFolderStyle.Companion.newInstance(getSettingId(), inherited).show((FragmentActivity) context);
        }

        protected FolderStyleData createData(Object data)
        {
            // Casts assume a DialogFastAdapterEvent carrying a FolderStyleItem; anything else
            // throws ClassCastException.
            FolderStyleItem item = (FolderStyleItem) ((DialogFastAdapter.DialogFastAdapterEvent) data).getItem();
            return new FolderStyleData(item.getStyle());
        }
    }

    public static class DialogHandler extends DialogListIconViewSetting.DialogHandler<DialogFastAdapter.DialogFastAdapterEvent>
    {
        /**
         * Declares DialogFastAdapterEvent as the event type this handler accepts.
         */
        @Override
        public Class<DialogFastAdapter.DialogFastAdapterEvent> getEventClass()
        {
            return DialogFastAdapter.DialogFastAdapterEvent.class;
        }
    }
}

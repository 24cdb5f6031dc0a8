/*
 * Defines the shared base for one launcher setting whose value of type T lives on a data object of
 * type D. getValue, hasValidValue, setValue and persist choose the Handle, Sidebar or Folder
 * argument that matches dataClass and pass it to the subclass hooks loadValue, hasValue,
 * storeValue and saveValue. For GlobalSetting, getValue and setValue pass null data instead.
 * setValue writes only when the value differs, updates the database row unless the change is
 * temporary, and then notifies SettingsManager. Display metadata is fixed in the constructor or
 * set through chainable setters, and subclasses can add multi-setting entries, which are collected
 * lazily.
 */
package com.valdano.everywherelauncher.settings.base;

import android.databinding.ViewDataBinding;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.classes.GlobalSetting;
import com.valdano.everywherelauncher.db.tables.Folder;
import com.valdano.everywherelauncher.db.tables.Handle;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.settings.SettingsManager;
import com.valdano.everywherelauncher.settings.fastadapter.settings.ISettingsViewHolder;
import com.michaelflisar.dialogs.base.BaseDialogFragment;
import com.michaelflisar.dialogs.events.BaseDialogEvent;
import com.mikepenz.iconics.typeface.IIcon;

import java.util.ArrayList;
import java.util.List;

/**
 * T is the value type handed to the UI and D is the data class that holds it, so one subclass
 * instance serves every Handle, Sidebar or Folder passed into the value methods.
 */
public abstract class BaseSetting<T, D> implements ISetting<T>
{
    final private Class<D> dataClass;
    // a data class must be provided to know where to load / store the value
    // D must be one of those classes:
    // - Handle
    // - Sidebar
    // - Folder
    // - GlobalSetting

    private int titleRes = -1;
    /**
     * Any -1 default is replaced by the constructor. summaryRes, iconRes and colorRes also act as
     * ids matched by hasId, and summaryRes is the id put into dialogs by showDialog.
     */
    private int summaryRes = -1;
    private int iconRes = -1;
    private int colorRes = -1;
    private int descRes = -1;

    private IIcon icon = null;

    /**
     * Both indexes stay -1, and expanded stays false, unless setSortIndex or
     * setParentIndexAndExpanded assign them after construction.
     */
    private int sortIndex = -1;
    private int parentIndex = -1;
    private boolean expanded = false;

    // multisetting
    private List<MultiSettingData> multiSettings;

    /**
     * As an int field it is 0 until setExtraId is called.
     */
    private int extraId;

    // -------------------
    // Constructor
    // -------------------

    public BaseSetting(Class<D> dataClass, int titleRes, int summaryRes, int iconRes, int colorRes, int descRes, IIcon icon)
    {
        this.dataClass = dataClass;
        this.titleRes = titleRes;
        this.summaryRes = summaryRes;
        this.iconRes = iconRes;
        this.colorRes = colorRes;
        this.descRes = descRes;
        // Sort and parent positions are reset to their unset values here; callers adjust them
        // afterwards through the chainable setters, which return this.
        this.sortIndex = -1;
        this.parentIndex = -1;
        this.expanded = false;
        this.icon = icon;
    }

    // -------------------
    // chainable setters
    // -------------------

    public BaseSetting<T, D> setSortIndex(int sortIndex)
    {
        this.sortIndex = sortIndex;
        return this;
    }

    public BaseSetting<T, D> setParentIndexAndExpanded(int parentIndex, boolean expanded)
    {
        this.parentIndex = parentIndex;
        this.expanded = expanded;
        return this;
    }

    public BaseSetting<T, D> setExtraId(int id)
    {
        this.extraId = id;
        return this;
    }

    // -------------------
    // getters
    // -------------------

    @Override
    public final int getTitleRes()
    {
        return titleRes;
    }

    @Override
    public final int getSummaryRes()
    {
        return summaryRes;
    }

    @Override
    public final int getIconRes()
    {
        return iconRes;
    }

    @Override
    public final int getColorRes()
    {
        return colorRes;
    }

    @Override
    public final int getDescRes()
    {
        return descRes;
    }

    public final int getSortIndex()
    {
        return sortIndex;
    }

    public final int getParentIndex()
    {
        return parentIndex;
    }

    public final boolean isExpanded()
    {
        return expanded;
    }

    @Override
    public final boolean hasId(int id)
    {
        // titleRes and descRes are not matched. The number and color subclasses pass summaryRes in
        // global mode and iconRes otherwise to their pickers, and hasId accepts both.
        return summaryRes == id || iconRes == id || colorRes == id;
    }

    public final IIcon getIcon()
    {
        return icon;
    }

    public final int getExtraId()
    {
        return extraId;
    }

    /**
     * Subclass hook that reads the value from data. For GlobalSetting, data is null because
     * getValue passes null.
     */
    protected abstract T loadValue(D data, boolean temporaryConfig);

    /**
     * Writes value into data only. setValue decides afterwards whether the database row is
     * updated.
     */
    protected abstract void storeValue(D data, boolean temporaryConfig, T value);

    public abstract void bind(ISettingsViewHolder holder);

    public abstract void bindSettingView(ISettingsViewHolder holder, SettingsManager settingsHelper, FragmentActivity activity, ViewDataBinding binding, Handle h, Sidebar s, int itemVisibility, Folder f, boolean isGlobal);

    public abstract void updateView(boolean global, View v, Handle h, Sidebar s, Folder f, boolean isGlobalSidebar);

    // -----------------
    // get and store values
    // ------------------

    public final T getValue(Handle h, Sidebar s, Folder f, boolean temporary)
    {
        // Exact class equality is used, so dataClass must be one of the four listed classes
        // itself. Any other class reaches the RuntimeException below.
        if (dataClass.equals(Handle.class))
            return loadValue((D) h, temporary);
        else if (dataClass.equals(Sidebar.class))
            return loadValue((D) s, temporary);
        else if (dataClass.equals(Folder.class))
            return loadValue((D) f, temporary);
        else if (dataClass.equals(GlobalSetting.class))
            return loadValue(null, temporary);;
        throw new RuntimeException("Type not handled!");
    }

    protected abstract boolean hasValue(D data);

    public final boolean hasValidValue(Handle h, Sidebar s, Folder f)
    {
        // Only Handle, Sidebar and Folder are dispatched here, so a GlobalSetting setting throws
        // instead of answering.
        if (dataClass.equals(Handle.class))
            return hasValue((D) h);
        else if (dataClass.equals(Sidebar.class))
            return hasValue((D) s);
        else if (dataClass.equals(Folder.class))
            return hasValue((D) f);
        throw new RuntimeException("Type not handled!");
    }

    public final boolean setValue(Handle h, Sidebar s, Folder f, boolean temporaryConfig, T value)
    {
        // The stored value is compared with equals. Example: if the loaded value is 5 and value is
        // 5, valueChanged is false, so nothing is stored, written or notified, and false is
        // returned.
        boolean valueChanged = !getValue(h, s, f, temporaryConfig).equals(value);
        if (valueChanged)
        {
            if (dataClass.equals(Handle.class))
            {
                storeValue((D) h, temporaryConfig, value);
                // With temporaryConfig true the change stays on the in-memory object and no
                // database update happens.
                if (!temporaryConfig)
                    MainApp.getDB().update(h);
            }
            else if (dataClass.equals(Sidebar.class))
            {
                storeValue((D) s, temporaryConfig, value);
                if (!temporaryConfig)
                    MainApp.getDB().update(s);
            }
            else if (dataClass.equals(Folder.class))
            {
                storeValue((D) f, temporaryConfig, value);
                if (!temporaryConfig)
                    MainApp.getDB().update(f);
            }
            else if (dataClass.equals(GlobalSetting.class))
                storeValue(null, temporaryConfig, value);
            else
                throw new RuntimeException("Type not handled!");
            // Listeners are notified only after the new value has been stored, and only when it
            // actually changed.
            SettingsManager.notifySettingChanged(this, temporaryConfig);
        }
        return valueChanged;
    }

    public final void persist(Handle h, Sidebar s, Folder f, boolean temporaryConfig)
    {
        // Unlike setValue, persist always updates the database after saveValue, even when
        // temporaryConfig is true, and it throws for GlobalSetting.
        if (dataClass.equals(Handle.class))
        {
            saveValue((D) h, temporaryConfig);
            MainApp.getDB().update(h);
        }
        else if (dataClass.equals(Sidebar.class))
        {
            saveValue((D) s, temporaryConfig);
            MainApp.getDB().update(s);
        }
        else if (dataClass.equals(Folder.class))
        {
            saveValue((D) f, temporaryConfig);
            MainApp.getDB().update(f);
        }
        else
            throw new RuntimeException("Type not handled!");
    }

    protected abstract void saveValue(D data, boolean temporaryConfig);

    // ------------------
    // Multisettings
    // ----------------

    @Override
    public boolean hasMultiSettings()
    {
        return multiSettings != null;
    }

    @Override
    public int getMultiSettingCount()
    {
        // Without multi-setting entries the setting counts as a single entry, so the result is
        // never 0.
        return multiSettings == null ? 1 : multiSettings.size();
    }

    @Override
    public MultiSettingData getMultiSetting(int position)
    {
        // This may only be called when hasMultiSettings is true; otherwise the list is null.
        return multiSettings.get(position);
    }

    protected void addMultiSetting(int iconRes, int titleRes, int summaryRes)
    {
        if (multiSettings == null)
            multiSettings = new ArrayList<>();
        // Arguments arrive as icon, title, summary but are stored in title, summary, icon order.
        multiSettings.add(new MultiSettingData(titleRes, summaryRes, iconRes));
    }

    // -------------------
    // Interface to implement dialogs, if wished
    // -------------------

    public void addMultiSettingFor(int settingsId, FragmentActivity activity, Handle handle, Sidebar sidebar, Folder folder)
    {
        // A null handle, sidebar or folder becomes id -1 before delegating to
        // addMultiSettingForIds, which subclasses implement.
        addMultiSettingForIds(settingsId, activity, handle == null ? -1 : handle.getId(), sidebar == null ? -1 : sidebar.getId(), folder == null ? -1 : folder.getId());
    }

    /**
     * The default reports the event as not handled.
     */
    @Override
    public boolean onDialogEvent(int dialogId, FragmentActivity activity, BaseDialogEvent event, Handle h, Sidebar s, Folder f)
    {
        // override it if event support is needed / wished !!!
        return false;
    }

    protected void showDialog(BaseDialogFragment dialog, FragmentActivity activity)
    {
        if (dialog != null)
        {
            dialog.e();
            // summaryRes is stored under EXTRA_SETT_ID so the dialog carries this setting's id,
            // the same id hasId matches.
            dialog.d().putInt("EXTRA_SETT_ID", getSummaryRes());
            dialog.a(activity);
        }
    }
}

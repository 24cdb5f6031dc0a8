/*
 * Connects settings list fragments with setting dialogs. Static helpers open number or color
 * pickers with the current value, and write a picked value back only when it differs. An instance
 * attached to a fragment routes dialog results to the matching setting and refreshes that
 * setting's row in the adapter. Number picker ids encode the setting, field and sidebar section,
 * so an attached manager ignores results meant for another section. Scope comes from the
 * fragment's handle, sidebar and folder; all three null means the global value.
 */
package com.valdano.everywherelauncher.settings;

import android.support.v4.app.FragmentActivity;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.db.DBManager;
import com.valdano.everywherelauncher.db.tables.Folder;
import com.valdano.everywherelauncher.db.tables.Handle;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.fragments.base.BaseSettingsManagerFragment;
import com.valdano.everywherelauncher.fragments.dialogs.DialogColor;
import com.valdano.everywherelauncher.fragments.dialogs.DialogSize;
import com.valdano.everywherelauncher.interfaces.ISettingsItem;
import com.valdano.everywherelauncher.settings.base.BaseSetting;
import com.valdano.everywherelauncher.settings.base.ISetting;
import com.valdano.everywherelauncher.settings.base.custom.BaseColorSetting;
import com.valdano.everywherelauncher.settings.base.custom.BaseMultiNumberSetting;
import com.valdano.everywherelauncher.settings.base.custom.BaseNumberSetting;
import com.michaelflisar.dialogs.events.BaseDialogEvent;
import com.michaelflisar.dialogs.fragments.DialogNumberIntegerPicker;
import com.michaelflisar.swissarmy.interfaces.IPredicate;
import com.michaelflisar.swissarmy.utils.SearchUtil;
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SettingsManager {

    /**
     * Static, so it is shared by every manager instance; notifySettingChanged iterates it while
     * holding its lock.
     */
    private static Set<OnSettingChangedListener> listeners;

    static {
        listeners = new HashSet<>();
    }

    private BaseSettingsManagerFragment fragment = null;
    private FastItemAdapter adapter = null;
    /**
     * Sidebar position used as the section part of number picker ids; -1 stands for "no sidebar",
     * set in attach.
     */
    private int currentSection = -1;

    /**
     * The dialog id packs the setting, the field named by titleId and currentSection, so
     * applyListSetting can later recover the setting and check the section. titleId must be one of
     * the setting's title, summary, icon or color resources, otherwise getItemId throws.
     */
    public static void showNumberPicker(final boolean global, final ISetting setting, int titleId, final FragmentActivity activity, final Handle mHandle, final Sidebar mSidebar, final int currentSection, final Folder mFolder) {
        final int id = NumberPickerSettingUtil.buildId(NumberPickerSettingUtil.getItemId(setting, titleId), currentSection);
        int value;
        int min;
        int max;
        Integer defaultValue = null;
        int step;
        boolean zeroAllowed;
        int title = -1;
        // Any setting that is not a BaseNumberSetting is cast to BaseMultiNumberSetting, so other
        // types fail here. A single number keeps title -1; a multi setting uses its first value
        // and first sub-setting title.
        if (setting instanceof BaseNumberSetting) {
            value = (int) ((BaseNumberSetting) setting).getValue(mHandle, mSidebar, mFolder, global);
            zeroAllowed = ((BaseNumberSetting) setting).isZeroAllowed();
            min = ((BaseNumberSetting) setting).getMinValue();
            max = ((BaseNumberSetting) setting).getMaxValue();
            step = ((BaseNumberSetting) setting).getStepValue();
            defaultValue = ((BaseNumberSetting) setting).getDefaultValue();
        } else {
            value = ((List<Integer>) ((BaseMultiNumberSetting) setting).getValue(mHandle, mSidebar, mFolder, global)).get(0);
            zeroAllowed = ((BaseMultiNumberSetting) setting).isZeroAllowed();
            title = setting.getMultiSetting(0).getTitleRes();
            min = ((BaseMultiNumberSetting) setting).getMinValue();
            max = ((BaseMultiNumberSetting) setting).getMaxValue();
            step = ((BaseMultiNumberSetting) setting).getStepValue();
            defaultValue = ((BaseMultiNumberSetting) setting).getDefaultValue();
        }
        final DialogNumberIntegerPicker builder;
        // The zeroAllowed flag selects which dialog class builds the picker; both receive the same
        // id, description, title and initial value.
        if (zeroAllowed) {
            builder = DialogSize.create(id, Integer.valueOf(setting.getDescRes()), Integer.valueOf(title), Integer.valueOf(R.string.ok), null, value);
        } else {
            builder = DialogNumberIntegerPicker.b(id, setting.getDescRes(), title, R.string.ok, null, value);
        }
        // Index 0 already went into the builder above, so the loop adds the remaining values
        // starting at 1, each with its sub-setting's title.
        if (setting.hasMultiSettings() && setting instanceof BaseMultiNumberSetting) {
            for (int i = 1; i < setting.getMultiSettingCount(); i++) {
                int v = ((List<Integer>) ((BaseMultiNumberSetting) setting).getValue(mHandle, mSidebar, mFolder, global)).get(i);
                builder.a(Integer.valueOf(setting.getMultiSetting(i).getTitleRes()), v);
            }
        }
        // Range, step and default are passed for both single and multi settings, before the
        // activity.
        builder.a(Integer.valueOf(min), Integer.valueOf(max));
        builder.a(step);
        builder.a(defaultValue);
        builder.a(activity);
    }

    /**
     * Unlike the number picker, the dialog id is titleId itself with no section encoding; a
     * missing sidebar is passed as -1.
     */
    public static void showColorPicker(boolean global, BaseColorSetting<?> setting, int titleId, FragmentActivity activity, final Handle mHandle, final Sidebar mSidebar, final int currentSection, final Folder mFolder) {
        int color = setting.getValue(mHandle, mSidebar, mFolder, global).intValue();
        DialogColor.create(titleId, mSidebar == null ? -1L : mSidebar.getId(), color).a(activity);
    }

    /**
     * Finds the first setting that claims this id and hands it the raw ids; when no setting
     * matches, nothing happens.
     */
    public static void runSettingAction(final int id, final FragmentActivity activity, long sidebarId, long handleId, long folderId) {
        ISetting setting = SearchUtil.a(SettingsDefinitions.getAllSettings(), new IPredicate<ISetting>() {
            @Override
            public boolean a(ISetting item) {
                return item.hasId(id);
            }
        });
        if (setting != null)
            setting.addMultiSettingForIds(id, activity, sidebarId, handleId, folderId);
    }

    /**
     * Returns true only if a stored value changed. Single numbers compare just value.get(0). Multi
     * settings compare element by element and write the whole list on the first difference: stored
     * [4,4] with value [4,6] matches at 0, differs at 1, stores [4,6] and returns true. value
     * needs at least getMultiSettingCount() elements.
     */
    public static boolean applyListValue(final int id, final FragmentActivity activity, List<Integer> value, Handle mHandle, Sidebar mSidebar, Folder mFolder) {
        ISetting setting = SearchUtil.a(SettingsDefinitions.getAllSettings(), new IPredicate<ISetting>() {
            @Override
            public boolean a(ISetting item) {
                return item.hasId(id);
            }
        });
        if (setting != null) {
            // No handle, sidebar or folder means the caller is editing the global value.
            boolean global = mHandle == null && mSidebar == null && mFolder == null;
            if (setting instanceof BaseNumberSetting) {
                BaseNumberSetting s = (BaseNumberSetting) setting;
                Integer val = (Integer) s.getValue(mHandle, mSidebar, mFolder, global);
                if (!val.equals(value.get(0))) {
                    s.setValue(mHandle, mSidebar, mFolder, global, value.get(0));
                    s.addMultiSettingFor(id, activity, mHandle, mSidebar, mFolder);
                    return true;
                } else
                    return false;
            } else if (setting instanceof BaseMultiNumberSetting) {
                BaseMultiNumberSetting s = (BaseMultiNumberSetting) setting;
                for (int i = 0; i < s.getMultiSettingCount(); i++) {
                    Integer val = (Integer) ((List<Integer>) s.getValue(mHandle, mSidebar, mFolder, global)).get(i);
                    if (!val.equals(value.get(i))) {
                        s.setValue(mHandle, mSidebar, mFolder, global, value);
                        s.addMultiSettingFor(id, activity, mHandle, mSidebar, mFolder);
                        return true;
                    }
                }
                return false;
            } else {
                throw new RuntimeException("Wrong setting type!");
            }
        }
        return false;
    }

    /**
     * Returns true whenever the color differs, even if setValue reports false; addMultiSettingFor
     * only runs after a successful setValue. A matching setting that is not a BaseColorSetting
     * fails the cast.
     */
    public static boolean applyColorValue(final int id, final FragmentActivity activity, int value, Handle mHandle, Sidebar mSidebar, Folder mFolder) {
        ISetting setting = SearchUtil.a(SettingsDefinitions.getAllSettings(), new IPredicate<ISetting>() {
            @Override
            public boolean a(ISetting item) {
                return item.hasId(id);
            }
        });
        if (setting != null) {
            boolean global = mHandle == null && mSidebar == null && mFolder == null;
            BaseColorSetting s = (BaseColorSetting) setting;
            Integer val = (Integer) s.getValue(mHandle, mSidebar, mFolder, global);
            // val is unboxed here, so this is a numeric comparison, not a reference comparison.
            if (val != value) {
                if (s.setValue(mHandle, mSidebar, mFolder, global, Integer.valueOf(value))) {
                    s.addMultiSettingFor(id, activity, mHandle, mSidebar, mFolder);
                }
                return true;
            } else
                return false;
        }
        return false;
    }

    /**
     * Must run before dialog results arrive, since apply and refresh rely on fragment, adapter and
     * currentSection. A fragment without a sidebar (-1) leaves currentSection at its previous
     * value, which is -1 for a new manager.
     */
    public void attach(BaseSettingsManagerFragment fragment) {
        this.fragment = fragment;
        this.adapter = fragment.getAdapter();
        if (fragment.getSidebarId() != -1)
            currentSection = DBManager.getSidebarPosition(fragment.getSidebarId());
        BusProvider.getInstance().register(this);
    }

    /**
     * Only the adapter is cleared, so refreshSettingItem becomes a no-op while the fragment
     * reference stays and still supplies scope to the apply methods. Pair each attach with a
     * detach to balance bus registration.
     */
    public void detach() {
        this.adapter = null;
        BusProvider.getInstance().unregister(this);
    }

    /**
     * A null id is ignored. The predicate accepts only adapter entries that implement
     * ISettingsItem and whose setting has the id; the resulting position is passed to adapter.m.
     */
    public void refreshSettingItem(final Integer id) {
        if (id == null)
            return;
        if (adapter != null) {
            int position = SearchUtil.a(adapter.m(), item -> {
                if (item instanceof ISettingsItem)
                    return ((ISettingsItem) item).getSetting().hasId(id);
                return false;
            });
            adapter.m(position);
        }
    }

    /**
     * Color and number picker events are applied through the section-aware helpers. Any other
     * event carrying EXTRA_SETT_ID in its bundle is passed to the owning setting's own
     * onDialogEvent, and the row is refreshed when that returns true. Without an attached
     * fragment, the scope is null, meaning global.
     */
    public void onDialogEvent(BaseDialogEvent event, FragmentActivity activity) {
        if (event instanceof DialogColor.DialogColorEvent) {
            final DialogColor.DialogColorEvent e = (DialogColor.DialogColorEvent) event;
            applyColorSetting(e.f, activity, e.color);
        } else if (event instanceof DialogNumberIntegerPicker.DialogNumberIntegerPickerEvent) {
            final DialogNumberIntegerPicker.DialogNumberIntegerPickerEvent e = (DialogNumberIntegerPicker.DialogNumberIntegerPickerEvent) event;
            applyListSetting(e.f, activity, e.b());
        } else if (event.g != null && event.g.containsKey("EXTRA_SETT_ID")) {
            final int id = event.g.getInt("EXTRA_SETT_ID");
            ISetting setting = SearchUtil.a(SettingsDefinitions.getAllSettings(), new IPredicate<ISetting>() {
                @Override
                public boolean a(ISetting item) {
                    return item.hasId(id);
                }
            });
            if (setting != null) {
                if (setting.onDialogEvent(id, activity, event, fragment != null ? fragment.getHandle() : null, fragment != null ? fragment.getSidebar() : null, fragment != null ? fragment.getFolder() : null))
                    refreshSettingItem(id);
            }
        }
    }

    protected boolean applyListSetting(final int id, final FragmentActivity activity, List<Integer> value) {
        // prüfen ob der aktuelle Fragment den Wert überhaupt haben kann
        if (NumberPickerSettingUtil.getSectionIndex(id) != currentSection)
            return false;

        // The id decodes to a resource id of the setting (for example base 21 gives the summary
        // resource of setting 5), and that resource id is then used as the lookup key for hasId.
        final int key = NumberPickerSettingUtil.getSettingKey(NumberPickerSettingUtil.getBaseRef(id));
        ISetting setting = SearchUtil.a(SettingsDefinitions.getAllSettings(), new IPredicate<ISetting>() {
            @Override
            public boolean a(ISetting item) {
                return item.hasId(key);
            }
        });
        // The row is refreshed only when applyListValue actually stored a change.
        if (setting != null && applyListValue(key, activity, value, fragment != null ? fragment.getHandle() : null, fragment != null ? fragment.getSidebar() : null, fragment != null ? fragment.getFolder() : null)) {
            refreshSettingItem(key);
            return true;
        }
        return false;
    }

    /**
     * Color dialog ids carry no section, so no section check is done and the id is used as is.
     */
    protected boolean applyColorSetting(final int id, final FragmentActivity activity, int value) {
        ISetting setting = SearchUtil.a(SettingsDefinitions.getAllSettings(), item -> item.hasId(id));
        if (setting != null && applyColorValue(id, activity, value, fragment != null ? fragment.getHandle() : null, fragment != null ? fragment.getSidebar() : null, fragment != null ? fragment.getFolder() : null)) {
            refreshSettingItem(id);
            return true;
        }
        return false;
    }

    /**
     * Being a HashSet, adding an equal listener again has no effect.
     */
    public static void addOnSettingChangedListener(OnSettingChangedListener l) {
        listeners.add(l);
    }

    /**
     * Each registered listener is called once, in the set's unspecified iteration order, on the
     * calling thread.
     */
    public static void notifySettingChanged(BaseSetting setting, boolean global) {
        synchronized (listeners) {
            for (OnSettingChangedListener l : listeners) {
                l.onSettingChanged(setting, global);
            }
        }
    }

    /**
     * Receives the changed setting and whether the global value was the one changed.
     */
    public interface OnSettingChangedListener {
        void onSettingChanged(final BaseSetting setting, boolean global);
    }
}

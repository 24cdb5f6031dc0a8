/*
 * Robolectric tests of sidebar settings that can be global or custom per sidebar, plus a filter
 * check for the global info row and the grid dialog's first values. checkCustomOrGlobal inserts a
 * fresh sidebar, then switches custom on, sets a value, changes the global value and switches
 * custom off, all through the setting. After each write it waits in saved until the change has
 * been stored, so the next read does not see stale data. Every step is checked both through the
 * setting row and through a getter on the sidebar.
 */
package com.michaelflisar.everywherelauncher.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.michaelflisar.everywherelauncher.db.enums.AllAppsContactsDataMode;
import com.michaelflisar.everywherelauncher.db.enums.HandleTrigger;
import com.michaelflisar.everywherelauncher.db.enums.SidebarType;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar;
import com.michaelflisar.everywherelauncher.db.providers.DBManagerProvider;
import com.michaelflisar.everywherelauncher.db.providers.RxDBDataManagerProvider;
import com.michaelflisar.everywherelauncher.db.providers.RxDBUpdateManagerProvider;
import com.michaelflisar.everywherelauncher.settings.classes.InfoGlobalSetting;
import com.michaelflisar.everywherelauncher.settings.classes.icon.SettIconTransparency;
import com.michaelflisar.everywherelauncher.settings.classes.sidebar.SettSidebarIconPadding;
import com.michaelflisar.everywherelauncher.settings.classes.sidebar.SettSidebarIconSize;
import com.michaelflisar.everywherelauncher.settings.interfaces.providers.SettingsManagerProvider;
import com.michaelflisar.settings.old.fastadapter.settings.BaseSettingsItem;
import com.michaelflisar.settings.settings.BaseSetting;
import com.michaelflisar.everywherelauncher.settings.dialogs.GridPreviewDialogFragment;
import com.michaelflisar.everywherelauncher.settings.dialogs.GridPreviewDialogFragmentBundleBuilder;
import com.michaelflisar.everywherelauncher.ui.UiTestSupport;
import com.michaelflisar.everywherelauncher.ui.activitiesandfragments.MainActivity;
import com.shawnlin.numberpicker.NumberPicker;
import com.valdano.everywherelauncher.R;
import androidx.fragment.app.FragmentActivity;
import org.robolectric.Robolectric;

import com.yahoo.squidb.data.TableModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;
import java.util.function.ToIntFunction;

/**
 * A sidebar's setting row edits the sidebar's own value while "custom" is on; the sidebar then
 * uses that value, and the global one again once custom is off.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomOrGlobalSettingTest {

    static IDBSidebar newSidebar() {
        // A sidebar with no handle: these tests need only its settings.
        IDBSidebar sidebar = DBManagerProvider.INSTANCE.getInstance().createSidebar(null, SidebarType.SidebarNormal, HandleTrigger.SwipeLeft, AllAppsContactsDataMode.All);
        RxDBUpdateManagerProvider.INSTANCE.get().insertItem(sidebar);
        // Waits until the observed list contains the sidebar and it has a database id above 0, and
        // fails after 60 s; callers get back a stored sidebar.
        RxDBDataManagerProvider.INSTANCE.get().observeSidebars(false).filter(l -> l.contains(sidebar) && sidebar.getId() > 0)
                .timeout(60, TimeUnit.SECONDS).blockingFirst();
        return sidebar;
    }

    /** Waits until the database thread has stored the sidebar's changes, as a user's next tap would. */
    public static void saved(IDBSidebar sidebar) {
        long end = System.currentTimeMillis() + 60_000;
        // Polls every 10 ms while the table model still holds set values, and stops after 60 s
        // without failing.
        while (((TableModel) sidebar).getSetValues() != null && System.currentTimeMillis() < end)
            LockSupport.parkNanos(10_000_000);
    }

    /** Runs one setting row of a sidebar through global -> custom -> global change -> global. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    static void checkCustomOrGlobal(BaseSetting setting, int custom, ToIntFunction<IDBSidebar> used) {
        IDBSidebar sidebar = newSidebar();
        Object data = SettingsManagerProvider.INSTANCE.getInstance().getSidebarInfo(sidebar);
        // The global value is read before anything changes, so every later expectation is counted
        // from it.
        int global = (Integer) setting.getCurrentValue(data, true);

        // On a fresh sidebar custom is off, so both the value the sidebar uses and the value the
        // row shows equal the global one.
        assertEquals(global, used.applyAsInt(sidebar));
        assertEquals(global, setting.getShownValue(data, false));

        // Custom is switched on and stored before applyValue with false writes the sidebar's own
        // value.
        setting.applyCustomEnabled(null, data, true);
        saved(sidebar);
        setting.applyValue(null, data, false, custom);
        saved(sidebar);
        assertEquals(custom, used.applyAsInt(sidebar));
        assertEquals(custom, setting.getShownValue(data, false));

        // Raising the global value by 5 while custom is on must change the global reading but not
        // the value the sidebar uses.
        setting.applyValue(null, data, true, global + 5);
        assertEquals(global + 5, (int) (Integer) setting.getCurrentValue(data, true));
        assertEquals(custom, used.applyAsInt(sidebar));

        // Turning custom off makes the sidebar follow the global value again, which is now global
        // + 5.
        setting.applyCustomEnabled(null, data, false);
        saved(sidebar);
        assertEquals(global + 5, used.applyAsInt(sidebar));
    }

    @Test
    public void sidebarIconSettingsAreCustomOrGlobal() {
        // Each setting gets a custom value and the sidebar getter that must report it once custom
        // is on.
        checkCustomOrGlobal(new SettSidebarIconSize().createSetting(), 61, IDBSidebar::getIconSize);
        checkCustomOrGlobal(new SettSidebarIconPadding().createSetting(), 7, IDBSidebar::calcIconPadding);
        checkCustomOrGlobal(new SettIconTransparency().createSetting(), 30, IDBSidebar::calcIconTransparency);
    }

    /** The row about global settings is listed where the filter asks to show it (the global list), not in a sidebar's list. */
    @Test
    public void globalInfoRowFollowsTheFilter() {
        BaseSettingsItem<?, ?, ?, ?> row = new BaseSettingsItem<>(new InfoGlobalSetting(false).createSetting(), null, false);
        // The same row is checked against two filters that differ only in their third argument,
        // true and false.
        assertTrue(new SettingsFilter(null, -1, true).g1(row));
        assertFalse(new SettingsFilter(null, -1, false).g1(row));
    }

    /** The grid setting's dialog (as GridSetting opens it) shows the grid it was given. */
    @Test
    public void gridDialogOpensWithTheGivenGrid() {
        FragmentActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridPreviewDialogFragment dialog = new GridPreviewDialogFragment();
        // The builder's arguments are positional: the checks below expect the fourth, 3, as the
        // column count and the third, 4, as the row count.
        dialog.setArguments(new GridPreviewDialogFragmentBundleBuilder(1, true, 4, 3, 2, 5, 1, 10, "Grid").build());
        dialog.show(activity.getSupportFragmentManager(), null);
        UiTestSupport.idle();
        assertEquals(3, ((NumberPicker) dialog.getDialog().findViewById(R.id.npCols)).getValue());
        assertEquals(4, ((NumberPicker) dialog.getDialog().findViewById(R.id.npRows)).getValue());
    }
}

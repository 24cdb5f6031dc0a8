/*
 * Checks the sidebar edit path under Robolectric, using database rows built through the providers
 * before MainActivity starts. The first test puts one app item into a new normal sidebar and calls
 * SidebarMenuHelper.editSidebar. It then checks that the started
 * SetupSidebarFragment.WrapperActivity shows the edit title, the items entry and the app's label,
 * and that it hosts a SettingsFragment scoped to that sidebar rather than to the global settings.
 * The second test opens DialogEditSidebarItem straight on the app item, checks the label field,
 * presses the positive button and checks that the stored item keeps its label.
 */
package com.michaelflisar.everywherelauncher.ui.activitiesandfragments.sidebar;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.michaelflisar.everywherelauncher.core.interfaces.enums.ParentType;
import com.michaelflisar.everywherelauncher.db.enums.SidebarType;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBApp;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar;
import com.michaelflisar.everywherelauncher.db.providers.DBManagerProvider;
import com.michaelflisar.everywherelauncher.db.providers.RxDBUpdateManagerProvider;
import com.michaelflisar.everywherelauncher.settings.interfaces.providers.classes.MyData;
import com.michaelflisar.everywherelauncher.ui.activitiesandfragments.MainActivity;
import com.michaelflisar.everywherelauncher.ui.activitiesandfragments.helpers.SidebarMenuHelper;
import com.michaelflisar.everywherelauncher.ui.dialogs.DialogEditSidebarItem;
import com.michaelflisar.settings.old.SettingsFragment;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.valdano.everywherelauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.michaelflisar.everywherelauncher.ui.UiTestSupport.*;
import static org.junit.Assert.*;

/** Setting up a sidebar: the handles tab's edit entry opens its items page and its own settings page. */
@RunWith(RobolectricTestRunner.class)
public class SetupSidebarFragmentTest {

    @Test
    public void editOpensTheItemsAndTheSidebarsOwnSettings() throws Exception {
        // The application is used only to resolve string resources, so the assertions compare
        // against the same text the screens read.
        Application app = RuntimeEnvironment.getApplication();
        IDBSidebar sidebar = newSidebar(SidebarType.SidebarNormal);
        // The item is created under the sidebar's id with ParentType.Sidebar, which is what ties
        // it to this sidebar; its label "Notes" is the text the page must show later.
        RxDBUpdateManagerProvider.INSTANCE.get().insertItem(DBManagerProvider.INSTANCE.getInstance()
                .createApp(sidebar.getId(), 0, 0, 0, 0, 0, 0, ParentType.Sidebar, "com.example.notes", null, "Notes"));
        // The one-item condition passed to sidebarItems ties the insert to the sidebar's item list
        // before the activity is built.
        sidebarItems(sidebar, l -> l.size() == 1);
        // setup() drives the activity through create, start and resume; the idle() after it lets
        // posted main-thread work run before the menu helper is called.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();

        // A detached View built on the activity and a last argument of 0 are passed; for a normal
        // sidebar the helper starts the wrapper activity that startedActivity then returns.
        SidebarMenuHelper.INSTANCE.editSidebar(main, main.getBinding(), new View(main), sidebar, 0);
        SetupSidebarFragment.WrapperActivity page = startedActivity(SetupSidebarFragment.WrapperActivity.class);

        // The first assertion uses the whole list of visible texts as its message, so a failure
        // shows what the page did display.
        List<String> shown = texts(page);
        assertTrue(shown.toString(), shown.contains(app.getString(R.string.menu_edit_sidebar)));
        assertTrue(shown.contains(app.getString(R.string.edit_items)));
        assertTrue(shown.contains("Notes"));
        // The settings fragment is nested: it sits in the child fragment manager of the wrapper's
        // first fragment, so a search of the activity's own manager would not find it; if several
        // match, the last one wins.
        SettingsFragment settings = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments())
            if (f instanceof SettingsFragment)
                settings = (SettingsFragment) f;
        assertNotNull(settings);
        // A non-global SettingsFragment is the one bound to a single sidebar's data.
        assertFalse(settings.isGlobal());
        // The fragment's data is cast to MyData; comparing ids confirms the page edits this
        // sidebar and not another one.
        assertEquals(sidebar.getId(), ((MyData) settings.getData()).getSidebar().getId());
    }

    @Test
    public void editingAnItemShowsItsLabelAndSavingKeepsIt() throws Exception {
        // The created model is kept in a local because the dialog below is opened on this same
        // object, not on a reloaded copy.
        IDBSidebar sidebar = newSidebar(SidebarType.SidebarNormal);
        IDBApp notes = DBManagerProvider.INSTANCE.getInstance()
                .createApp(sidebar.getId(), 0, 0, 0, 0, 0, 0, ParentType.Sidebar, "com.example.notes", null, "Notes");
        RxDBUpdateManagerProvider.INSTANCE.get().insertItem(notes);
        sidebarItems(sidebar, l -> l.size() == 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();

        // the items page opens this dialog for a tapped app
        DialogEditSidebarItem.Companion.newSidebarInstance(R.string.sidebar, notes, 0).r2(main);
        idle();
        // The latest dialog is the one the r2 call just showed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The label field must be prefilled from the item's stored label.
        assertEquals("Notes", ((EditText) dialog.findViewById(R.id.etLabel)).getText().toString());
        // The positive button is the save action; the label is left unchanged so saving must keep
        // it.
        DialogActionExtKt.getActionButton((MaterialDialog) dialog, WhichButton.POSITIVE).performClick();
        idle();
        // The stored item's key is read back after the save; it must still equal the label, which
        // shows that saving did not clear or replace it.
        assertEquals("Notes", sidebarItems(sidebar, l -> l.size() == 1).get(0).getKey());
    }
}

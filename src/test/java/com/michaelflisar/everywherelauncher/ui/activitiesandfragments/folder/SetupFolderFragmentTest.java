/*
 * Robolectric test of the folder setup screen. A folder holding one app is stored under a new
 * sidebar, and then the screen is opened from the main screen. The test checks that the screen
 * shows the folder's items page with the app's label. It also checks that a settings fragment
 * nested inside the screen's first fragment is a non-global one bound to this folder.
 */
package com.michaelflisar.everywherelauncher.ui.activitiesandfragments.folder;

import android.app.Application;

import androidx.fragment.app.Fragment;

import com.michaelflisar.everywherelauncher.core.interfaces.enums.ParentType;
import com.michaelflisar.everywherelauncher.db.enums.FolderOpenPopupMode;
import com.michaelflisar.everywherelauncher.db.enums.FolderStyle;
import com.michaelflisar.everywherelauncher.db.enums.SidebarType;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBFolder;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar;
import com.michaelflisar.everywherelauncher.db.providers.DBManagerProvider;
import com.michaelflisar.everywherelauncher.db.providers.RxDBUpdateManagerProvider;
import com.michaelflisar.everywherelauncher.settings.interfaces.providers.classes.MyData;
import com.michaelflisar.everywherelauncher.ui.activitiesandfragments.MainActivity;
import com.michaelflisar.settings.old.SettingsFragment;
import com.valdano.everywherelauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static com.michaelflisar.everywherelauncher.ui.UiTestSupport.*;
import static org.junit.Assert.*;

/** Setting up a folder: its items page and the folder's own settings page. */
@RunWith(RobolectricTestRunner.class)
public class SetupFolderFragmentTest {

    @Test
    public void opensTheFoldersItemsAndItsOwnSettings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        IDBSidebar sidebar = newSidebar(SidebarType.SidebarNormal);
        // the folder named Tools is built for the new sidebar and only then inserted
        IDBFolder folder = DBManagerProvider.INSTANCE.getInstance().createFolder(sidebar.getId(), 0, 0, 0, 0, 0, 0, "Tools",
                FolderStyle.Folder, FolderOpenPopupMode.Popup, false, 3, 3);
        RxDBUpdateManagerProvider.INSTANCE.get().insertItem(folder);
        // the condition requires the folder listed with an id above 0, since the app below takes
        // that id as its parent
        sidebarItems(sidebar, l -> l.contains(folder) && folder.getId() > 0);
        RxDBUpdateManagerProvider.INSTANCE.get().insertItem(DBManagerProvider.INSTANCE.getInstance()
                .createApp(folder.getId(), 0, 0, 0, 0, 0, 0, ParentType.Folder, "com.example.notes", null, "Notes"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();

        // opened for the sidebar and folder ids; the screen this call launched is then built
        SetupFolderFragment.WrapperActivity.Companion.start(main, sidebar.getId(), folder.getId(), 0);
        SetupFolderFragment.WrapperActivity page = startedActivity(SetupFolderFragment.WrapperActivity.class);

        List<String> shown = texts(page);
        assertTrue(shown.toString(), shown.contains(app.getString(R.string.menu_edit_folder)));
        assertTrue(shown.toString(), shown.contains("Notes"));
        SettingsFragment settings = null;
        // the settings fragment sits among the child fragments of the page's first fragment; the
        // last match found is kept
        for (Fragment f : page.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments())
            if (f instanceof SettingsFragment)
                settings = (SettingsFragment) f;
        assertNotNull(settings);
        assertFalse(settings.isGlobal());
        // the fragment's data is cast to MyData to reach the folder it edits, which is matched by
        // id
        assertEquals(folder.getId(), ((MyData) settings.getData()).getFolder().getId());
    }
}

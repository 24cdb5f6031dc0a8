/*
 * Provides debug tooling: a folder-style settings group registered with the settings library, and
 * a two-level list dialog for debug toggles. showDebugDialog opens the top-level list, and its
 * events go to onDebugDialogEvent. That method either acts on the chosen entry or opens a YES/NO
 * sub-dialog under the same dialog id. Sub-dialogs carry the top-level position under the key
 * "index", which is how onDebugDialogEvent tells the two levels apart.
 */
package com.valdano.everywherelauncher.managers;

import android.support.v4.app.FragmentActivity;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.activities.FragmentActivityBundleBuilder;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.settings.classes.folder.SettFolderStyle;
import com.valdano.everywherelauncher.settings.classes.folder.SettFolderStyleOld;
import com.valdano.everywherelauncher.utils.SidebarUtil;
import com.michaelflisar.dialogs.fragments.DialogList;
import com.michaelflisar.recyclerviewpreferences.SettingsManager;
import com.michaelflisar.recyclerviewpreferences.base.SettingsGroup;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;

import java.util.ArrayList;

public class DebugManager
{
    /**
     * Collects the id of every group registered by registerFolderSettings; each call appends
     * another entry, so repeated calls leave repeated ids.
     */
    public static final ArrayList<Integer> groupIds = new ArrayList<>();

    public static void registerFolderSettings()
    {
        // Nests a general sub-group holding the two folder style settings inside a top-level
        // folders group; only the outer group is registered and recorded.
        SettingsGroup g = new SettingsGroup(R.string.settings_group_folders)
                .a(new SettingsGroup(GoogleMaterial.Icon.gmd_settings, R.string.settings_general)
                                .a(new SettFolderStyle().b())
                                .a(new SettFolderStyleOld().b())
                );
        SettingsManager.a().a(g, true, null);
        groupIds.add(g.b);
    }

    public static void showDebugDialog(FragmentActivity act)
    {
        ArrayList<String> items = new ArrayList<>();
        // Entry order defines the positions that onDebugDialogEvent switches on, so inserting an
        // entry here shifts every case below.
        items.add("(1) Disable service in this app (currently: " + (MainApp.getPrefs().disableServiceIfThisAppIsActive() ? "YES" : "NO") + ")");
        items.add("(2) Hide disabled sidebars and -pages (currently: " + (MainApp.getPrefs().hideDisableSidebarsAndPages() ? "YES" : "NO") + ")");
        items.add("(3) Crash app");
        items.add("(4) Global Settings Activity");
        DialogList.b(R.id.debug_dialog, "Debug", R.string.back, items).a(act);
    }

    public static void onDebugDialogEvent(DialogList.DialogListEvent event, FragmentActivity act)
    {
        int index = -1;
        // Only the sub-dialogs opened below store "index"; the top-level dialog has none, so index
        // stays -1 for its events.
        if (event.g != null && event.g.containsKey("index"))
        {
            index = event.g.getInt("index");
        }

        if (index == -1)
        {
            switch (event.a)
            {
                case 0:
                {
                    ArrayList<String> items = new ArrayList<>();
                    items.add("YES");
                    items.add("[DEFAULT] NO");
                    DialogList d = DialogList.b(event.f, "Disable service in this app", null, items);
                    d.c();
                    // Tags the sub-dialog with the top-level position, e.g. 0, so its answer comes
                    // back with index 0 and is saved in the else branch.
                    d.g.b.putInt("index", event.a);
                    d.a(act);
                    break;
                }
                case 1:
                {
                    ArrayList<String> items = new ArrayList<>();
                    items.add("YES");
                    items.add("[DEFAULT] NO");
                    DialogList d = DialogList.b(event.f, "Hide disabled sidebars and -pages", null, items);
                    d.c();
                    d.g.b.putInt("index", event.a);
                    d.a(act);
                    break;
                }
                case 2:
                    // Deliberate crash for the "Crash app" entry.
                    throw new RuntimeException("Test Crash");
                case 3:
                    // Fully qualified because the imported FragmentActivity is the support-library
                    // class, not the app's own activity type.
                    new FragmentActivityBundleBuilder().withType(com.valdano.everywherelauncher.activities.FragmentActivity.Type.SettingsTestPage).start(act);
                    break;
            }
        } else
        {
            switch (index)
            {
                case 0:
                    MainApp.getPrefs().disableServiceIfThisAppIsActive(event.a == 0);// entry 0 is "YES"
                    // Unlike case 1, the new value is applied at once: reading it back, YES calls
                    // updateOverlayVisibility(false) and NO calls
                    // startOverlayServiceIfNeeded(false).
                    if (MainApp.getPrefs().disableServiceIfThisAppIsActive())
                    {
                        SidebarUtil.updateOverlayVisibility(false);
                    } else
                    {
                        SidebarUtil.startOverlayServiceIfNeeded(false);
                    }
                    break;
                case 1:
                    // Only the preference is written here; nothing is updated right away.
                    MainApp.getPrefs().hideDisableSidebarsAndPages(event.a == 0);// entry 0 is "YES"
                    break;
            }
        }
    }
}

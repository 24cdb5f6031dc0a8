/*
 * Exports and imports the app's database, shared preferences and files directory as one backup
 * named "everywherelauncher.backup" through SimpleBackupUtil. startBackup hands off to
 * SimpleBackupUtil on KitKat or newer. onActivityResult takes the picked Uri for request code 60
 * or 70, runs the export or import with the same file list, and shows a success or error dialog.
 * onBackupDialogEvent then reacts to events from dialogs.
 */
package com.valdano.everywherelauncher.managers;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.FragmentActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.activities.MainActivity;
import com.valdano.everywherelauncher.app.MainApp;
import com.michaelflisar.backupmanager.tools.FileUtil;
import com.michaelflisar.backupmanager.tools.SimpleBackupUtil;
import com.michaelflisar.dialogs.fragments.DialogInfo;
import com.michaelflisar.lumberjack.L;
import com.michaelflisar.swissarmy.utils.Tools;

import java.io.File;
import java.util.ArrayList;

public class ExportImportManager
{
    private static ArrayList<File> getBackupFiles()
    {
        ArrayList<File> files = new ArrayList<>();
        // The database path is built by hand, while the shared_prefs and files folders add
        // whatever File collection FileUtil.a returns for them; export and import both use this
        // same list.
        String path = MainApp.getContext().getApplicationInfo().dataDir + "/databases/database.db";
        files.add(new File(path));
        files.addAll(FileUtil.a(MainApp.getContext().getApplicationInfo().dataDir + "/shared_prefs/"));
        files.addAll(FileUtil.a(MainApp.getContext().getFilesDir().getAbsolutePath() + "/"));
        return files;
    }

    public static void startBackup(FragmentActivity act)
    {
        // Below API 19 (KitKat) only an info dialog is shown and no backup starts.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
            DialogInfo.a(R.string.export_title, MainApp.getPrefs().darkTheme(), R.string.export_title, R.string.export_only_on_kitkat_or_above, R.string.ok, null, null, null).a(act);
        else
            SimpleBackupUtil.a(act, "everywherelauncher.backup");
    }

    // -------------------------
    // ActivityResult
    // -------------------------

    // request code 60: export, request code 70: import
    public static void onActivityResult(FragmentActivity act, int requestCode, int resultCode, Intent data)
    {
        // Both branches need RESULT_OK and a non-null Intent; any other result shows no dialog.
        if (resultCode == android.app.Activity.RESULT_OK && requestCode == 60 && data != null)
        {
            Uri file = data.getData();
            // A null result means success; otherwise the returned text is formatted into the error
            // message.
            String result = SimpleBackupUtil.b(act, getBackupFiles(), "everywherelauncher.backup", file);
            DialogInfo.a(
                    R.string.export_title,
                    MainApp.getPrefs().darkTheme(),
                    R.string.export_title,
                    (result == null ? act.getString(R.string.dlg_export_finished_success_text) : act.getString(R.string.dlg_export_finished_error_text, result)),
                    R.string.ok,
                    null,
                    null,
                    null)
                    .a(act);
        }
        else if (resultCode == android.app.Activity.RESULT_OK && requestCode == 70 && data != null)
        {
            Uri file = data.getData();
            L.a("IMPORT2");
            String result = SimpleBackupUtil.a(act, getBackupFiles(), "everywherelauncher.backup", file);
            // The first argument is R.string.import_title only on success and -1 on error, and
            // onBackupDialogEvent compares against that value, so only a successful import leads
            // to its MainActivity call.
            DialogInfo d = DialogInfo.a(
                    result == null ? R.string.import_title : -1,
                    MainApp.getPrefs().darkTheme(),
                    R.string.import_title,
                    (result == null ? act.getString(R.string.dlg_import_finished_success_text) : act.getString(R.string.dlg_import_finished_error_text, result)),
                    R.string.ok,
                    null,
                    null,
                    null);
            d.a(act);
        }
    }

    public static void onBackupDialogEvent(DialogInfo.DialogInfoEvent event, FragmentActivity act)
    {
        if (event.f == R.string.import_title)
        {
            Tools.a(act, MainActivity.class);
        }
        else if (event.f == R.string.dlg_import_title && event.a == DialogAction.POSITIVE)
        {
            // A positive-button event from the R.string.dlg_import_title dialog passes only the
            // activity to SimpleBackupUtil.a.
            SimpleBackupUtil.a(act);
        }
    }
}

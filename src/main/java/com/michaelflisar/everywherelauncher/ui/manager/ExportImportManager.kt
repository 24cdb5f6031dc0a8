/*
 * Wires a BackupManager to export and restore the app's database and preference files, and shows
 * dialogs with the outcome. The manager is created lazily when first used by startExport,
 * onActivityResult or restoreBackup. Its result callback reports each export or import result
 * through an info dialog. When a dialog event comes back, handleDialogEvent matches it by dialog
 * id: a successful import dialog leads to MainActivity, and the import dialog can start the
 * restore. The caller must forward onActivityResult so the manager sees the result of the requests
 * it started.
 */
package com.michaelflisar.everywherelauncher.ui.manager

import android.content.Intent

import androidx.fragment.app.FragmentActivity

import com.michaelflisar.dialogs.classes.textFromRes
import com.michaelflisar.dialogs.classes.textFromString
import com.michaelflisar.dialogs.events.DialogInfoEvent
import com.michaelflisar.dialogs.setups.DialogInfo
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.db.DBJournalUtil
import com.michaelflisar.everywherelauncher.db.providers.DBManagerProvider
import com.michaelflisar.everywherelauncher.ui.R
import com.michaelflisar.everywherelauncher.ui.activitiesandfragments.MainActivity
import com.michaelflisar.lumberjack.L
import com.michaelflisar.swissarmy.backup.BackupManager
import com.michaelflisar.swissarmy.utils.Tools

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

import timber.log.Timber

object ExportImportManager {

    /**
     * Every argument is computed once, on first access, so the file lists reflect the database
     * name and app directories at that moment.
     */
    private val backupManager: BackupManager by lazy {
        BackupManager.q.d(true)
        // The transform regex is lazy, so it replaces only up to the first slash after the old
        // prefix: "/data/data/com.appindustry.x/shared_prefs/a.xml" becomes "/data/data/<this
        // package>/shared_prefs/a.xml". The export filter keeps only files that are not excluded
        // and that exist on disk. The import filter skips the existence check.
        BackupManager(
            versionCodeCompat = 60,
            versionCodeCompatDecrypt = 70,
            beforeExport = { prepareDatabaseForExport() },
            resultCallback = { activity, type, success, message ->
                when (type) {
                    // Each result type goes to its own dialog, so export and import report under
                    // different dialog ids.
                    BackupManager.Type.Export -> showExportResult(activity, success, message)
                    BackupManager.Type.Import -> showImportResult(activity, success, message)
                }
            },
            backupFileNameFormat = { String.format(backupFileNameFormat, dateFormat.format(Date())) },
            databaseFiles = getDatabaseFiles(),
            preferenceFiles = getPreferenceFiles(),
            backupFile = backupFileName,
            transformFileName = {
                // paths stored under the old package name are mapped onto this app's package
                val path = it.replace(Regex("com\\.appindustry\\..*?/"), AppProvider.app.getContext().packageName + "/")
                BackupManager.q.a(AppProvider.app.getContext(), path)
            },
            fileFilter = {
                isNotExcludedFile(it) && fileExists(
                    it
                )
            },
            importFileFilter = { isNotExcludedFile(it) }
        )
    }

    /**
     * The pattern uses hyphens in the time part, so file names come out as "everywherelauncher
     * yyyy-MM-dd HH-mm-ss.backup" in the default locale.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH-mm-ss")
    /**
     * The %s is filled with the current time formatted by dateFormat each time a backup file name
     * is built.
     */
    private var backupFileNameFormat = "everywherelauncher %s.backup"
    private var backupFileName = "everywherelauncher.backup"

    /**
     * Lists the database file together with its SQLite "-wal" and "-shm" companions, whether or
     * not they exist. The export filter later drops any that are missing.
     */
    private fun getDatabaseFiles(): List<File> = arrayListOf(
        AppProvider.app.getContext().getDatabasePath(DBManagerProvider.instance.databaseName),
        AppProvider.app.getContext().getDatabasePath(DBManagerProvider.instance.databaseName + "-wal"),
        AppProvider.app.getContext().getDatabasePath(DBManagerProvider.instance.databaseName + "-shm")
    )

    /**
     * Returns the shared_prefs directory under the app's data directory and the app's files
     * directory. Both are whole directories, so the file filters decide which entries inside them
     * are kept.
     */
    private fun getPreferenceFiles(): List<File> {
        val packageName = AppProvider.app.getContext().applicationInfo.dataDir
        val path2 = AppProvider.app.getContext().filesDir.absolutePath
        return arrayListOf(File("$packageName/shared_prefs"), File(path2))
    }

    /**
     * Runs before each export but does nothing except write a debug line. That line is written
     * only when the check on the journal log tag passes and at least one Timber tree is planted.
     */
    private fun prepareDatabaseForExport() {
        if (L.e(DBJournalUtil.logTag).b() && Timber.treeCount() > 0) {
            Timber.d("prepareDatabaseForExport called...");
        }
    }

    /**
     * A file is excluded only when both tests match: "app_log.txt" is excluded, while "notes.txt"
     * and "log.xml" are kept.
     */
    private fun isNotExcludedFile(it: String): Boolean {
        return !it.endsWith(".txt") || !it.contains("log")
    }

    private fun fileExists(it: String): Boolean {
        return File(it).exists()
    }

    /**
     * The dialog id is always R.string.export_title. On failure, message is formatted into the
     * error text and may be null.
     */
    private fun showExportResult(activity: FragmentActivity, success: Boolean, message: String?) {
        DialogInfo(
            R.string.export_title,
            textFromRes(R.string.export_title),
            textFromString(
                if (success)
                    activity.getString(R.string.dlg_export_finished_success_text)
                else
                    activity.getString(
                        R.string.dlg_export_finished_error_text,
                        message
                    )
            )
        ).d().r2(activity)
    }

    /**
     * Called through the onNoExport callback of startExport, with the same dialog id as the export
     * result.
     */
    private fun showKitKatRequiredDialog(activity: FragmentActivity) {
        DialogInfo(
            R.string.export_title,
            textFromRes(R.string.export_title),
            textFromRes(R.string.export_only_on_kitkat_or_above)
        ).d().r2(activity)
    }

    /**
     * Only a successful import uses R.string.import_title as its id. A failed one gets -1, so
     * handleDialogEvent returns false for its event.
     */
    private fun showImportResult(activity: FragmentActivity, success: Boolean, message: String?) {
        DialogInfo(
            if (success) R.string.import_title else -1,
            textFromRes(R.string.import_title),
            textFromString(
                if (success)
                    activity.getString(R.string.dlg_import_finished_success_text)
                else
                    activity.getString(
                        R.string.dlg_import_finished_error_text,
                        message
                    )
            )
        ).d().r2(activity)
    }

    private fun restoreBackup(activity: FragmentActivity) {
        backupManager.k(activity)
    }

    /**
     * Returns true when the event's id is one of the two import ids, even if the restore branch
     * does not run because h() is false. Any other id returns false so the caller can handle the
     * event itself.
     */
    fun handleDialogEvent(event: DialogInfoEvent, activity: FragmentActivity): Boolean {
        when {
            event.e() == R.string.import_title -> Tools.z(activity, MainActivity::class.java)
            event.e() == R.string.dlg_import_title -> {
                if (event.h())
                    restoreBackup(activity)
            }
            else -> return false
        }
        return true
    }

    /**
     * Accessing backupManager here creates it if it does not exist yet.
     */
    fun onActivityResult(activity: FragmentActivity, requestCode: Int, resultCode: Int, data: Intent?) {
        backupManager.g(activity, requestCode, resultCode, data)
    }

    /**
     * If the manager reports that no export is possible, a dialog saying KitKat or newer is
     * required is shown instead.
     */
    fun startExport(activity: FragmentActivity) {
        backupManager.j(activity, onNoExport = {
            showKitKatRequiredDialog(activity)
        })
    }
}

// Stand-in for the maker's swissarmy library: export and import of the app's databases and preference files as one backup zip.
package com.michaelflisar.swissarmy.backup

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.michaelflisar.backupmanager.tools.FileUtil
import com.michaelflisar.backupmanager.tools.SimpleBackupUtil
import com.michaelflisar.lumberjack.L2
import com.michaelflisar.swissarmy.utils.Tools
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipInputStream

/**
 * `j(activity, onNoExport)` lets the user pick where to save a backup (needs Android 4.4, else onNoExport runs),
 * `k(activity)` lets the user pick a backup to restore; the activity hands its results to `g(...)`, which runs the
 * export/import off the main thread and reports through [resultCallback] on the main thread.
 *
 * A backup holds [databaseFiles] and all files below [preferenceFiles] (each kept if [fileFilter] accepts its
 * path), stored under their absolute paths, plus the app's version code. On import each stored path goes through
 * [transformFileName]; files [importFileFilter] accepts are written there. Backups of versions below
 * [versionCodeCompat] are refused, and so are backups below [versionCodeCompatDecrypt], which were stored encrypted.
 */
class BackupManager(
    private val versionCodeCompat: Int,
    private val versionCodeCompatDecrypt: Int,
    private val beforeExport: () -> Unit,
    private val resultCallback: (activity: FragmentActivity, type: Type, success: Boolean, message: String?) -> Unit,
    private val backupFileNameFormat: () -> String,
    private val databaseFiles: List<File>,
    private val preferenceFiles: List<File>,
    private val backupFile: String,
    private val transformFileName: (path: String) -> String,
    private val fileFilter: (path: String) -> Boolean,
    private val importFileFilter: (path: String) -> Boolean
) {

    enum class Type {
        Export,
        Import
    }

    companion object q {

        const val REQUEST_CODE_EXPORT = 3910
        const val REQUEST_CODE_IMPORT = 3911

        private const val VERSION_FILE = "backup.version"

        private var logging = false

        /** Switches the backup manager's own log lines on or off. */
        fun d(enabled: Boolean) {
            logging = enabled
        }

        /**
         * Maps a stored absolute path onto this installation: the part after the app's package name is placed in
         * the app's data folder. Paths without the package name stay as they are.
         */
        fun a(context: Context, path: String): String {
            val packageName = context.packageName
            val index = path.indexOf("$packageName/")
            if (index == -1)
                return path
            val relative = path.substring(index + packageName.length + 1)
            return File(context.applicationInfo.dataDir, relative).absolutePath
        }

        private fun log(message: String, vararg args: Any?) {
            if (logging)
                L2.b(message, *args)
        }
    }

    fun j(activity: FragmentActivity, onNoExport: () -> Unit) {
        if (Build.VERSION.SDK_INT < 19) {
            onNoExport()
            return
        }
        SimpleBackupUtil.startExport(activity, backupFileNameFormat(), REQUEST_CODE_EXPORT, null)
    }

    fun k(activity: FragmentActivity) {
        SimpleBackupUtil.startImport(activity, REQUEST_CODE_IMPORT, "*/*")
    }

    fun g(activity: FragmentActivity, requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != REQUEST_CODE_EXPORT && requestCode != REQUEST_CODE_IMPORT)
            return
        val uri = data?.data
        if (resultCode != Activity.RESULT_OK || uri == null) {
            log("backup request %d cancelled", requestCode)
            return
        }
        val type = if (requestCode == REQUEST_CODE_EXPORT) Type.Export else Type.Import
        Single.fromCallable { Result(if (type == Type.Export) export(activity, uri) else import(activity, uri)) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                log("%s finished, error = %s", type, result.error)
                resultCallback(activity, type, result.error == null, result.error)
            }, { e ->
                L2.e(e)
                resultCallback(activity, type, false, e.message ?: e.javaClass.simpleName)
            })
    }

    private class Result(val error: String?)

    /** Returns null on success, else the error message. */
    private fun export(activity: FragmentActivity, uri: Uri): String? {
        beforeExport()
        val files = ArrayList<File>()
        val versionFile = File(activity.cacheDir, VERSION_FILE)
        versionFile.writeText(Tools.e(activity).toString())
        files.add(versionFile)
        for (file in databaseFiles) {
            if (fileFilter(file.absolutePath))
                files.add(file)
        }
        for (file in preferenceFiles) {
            val found = if (file.isDirectory) FileUtil.listFiles(file.absolutePath) else listOf(file)
            for (f in found) {
                if (fileFilter(f.absolutePath))
                    files.add(f)
            }
        }
        log("export of %d files", files.size)
        try {
            return SimpleBackupUtil.exportBackup(activity, files, backupFile, uri)
        } finally {
            versionFile.delete()
        }
    }

    /** Returns null on success, else the error message. */
    private fun import(activity: FragmentActivity, uri: Uri): String? {
        val zip = File(activity.cacheDir, backupFile)
        try {
            val input = activity.contentResolver.openInputStream(uri) ?: return "Backup file can't be read"
            input.use { i -> FileOutputStream(zip).use { o -> i.copyTo(o) } }

            // 1) version check
            var version: Int? = null
            ZipInputStream(zip.inputStream()).use { zin ->
                var entry = zin.nextEntry
                while (entry != null) {
                    if (entry.name.endsWith("/$VERSION_FILE")) {
                        version = zin.readBytes().toString(Charsets.UTF_8).trim().toIntOrNull()
                        break
                    }
                    entry = zin.nextEntry
                }
            }
            log("import of backup with version %s", version)
            val v = version
            if (v != null && v < versionCodeCompat)
                return "Backups of version $v can't be imported (version $versionCodeCompat or newer needed)"
            if (v != null && v < versionCodeCompatDecrypt)
                return "Backups of version $v are encrypted and can't be imported (version $versionCodeCompatDecrypt or newer needed)"

            // 2) extract
            var count = 0
            ZipInputStream(zip.inputStream()).use { zin ->
                var entry = zin.nextEntry
                while (entry != null) {
                    if (!entry.isDirectory && !entry.name.endsWith("/$VERSION_FILE")) {
                        val target = transformFileName(entry.name)
                        if (importFileFilter(target)) {
                            val file = File(target)
                            file.parentFile?.mkdirs()
                            FileOutputStream(file).use { o -> zin.copyTo(o) }
                            count++
                            log("imported %s => %s", entry.name, target)
                        }
                    }
                    entry = zin.nextEntry
                }
            }
            return if (count == 0) "The backup contains no files of this app" else null
        } catch (e: Exception) {
            L2.e(e)
            return e.message ?: e.javaClass.simpleName
        } finally {
            zip.delete()
        }
    }
}

/*
 * Opens the app database by path, using the provider's databaseName, to read and change the SQLite
 * journal mode and to log file sizes and checkpoint counters. changeJournalMode reads the current
 * mode and, only when it is known and not already PERSIST, logs a plain checkpoint, runs a
 * TRUNCATE checkpoint, logs another plain checkpoint, sets the new mode and reads it back.
 * getJournalMode and logInfos accept an already open database or open their own when given null,
 * and close only what they opened. Every failure is caught and logged under logTag, and nothing is
 * rethrown to callers.
 */
package com.michaelflisar.everywherelauncher.db

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.db.providers.DBManagerProvider
import com.michaelflisar.lumberjack.L

import java.io.File

import timber.log.Timber

/**
 * Switches the database journal mode from WAL to PERSIST and logs journal related infos.
 *
 * query: PRAGMA wal_checkpoint
 * result columns: busy | log frames | checkpointed frames
 */
object DBJournalUtil {

    @JvmStatic
    val walMode: String = "WAL"

    private val persistMode: String = "PERSIST"

    /**
     * Passed to L.b.e for every log check here; a message is written only when that check passes
     * and Timber has at least one tree.
     */
    val logTag: String = "DB-WAL-MODE"

    fun changeJournalMode() {
        // modeAlt appears only in log messages; the real starting mode is read from the database
        // below.
        val modeAlt = walMode
        val modeNeu = persistMode
        val path = AppProvider.app.getContext().getDatabasePath(DBManagerProvider.instance.databaseName)
        var db: SQLiteDatabase? = null
        try {
            db = SQLiteDatabase.openDatabase(path.path, null, SQLiteDatabase.OPEN_READWRITE)

            val journalMode = getJournalMode(db)

            if (L.b.e(logTag).b() && Timber.treeCount() > 0) {
                Timber.d("Change DB journal_mode from $modeAlt to $modeNeu - current journal_mode = $journalMode")
            }

            // A null mode, meaning the read failed or returned no row, or a mode already equal to
            // PERSIST in any case, such as "persist", skips the change.
            if (journalMode == null || journalMode.equals(modeNeu, ignoreCase = true)) {
                if (L.b.e(logTag).b() && Timber.treeCount() > 0) {
                    Timber.d("Abbruch da aktueller journal_mode = $journalMode")
                }
            } else {

                // The checkpoints run before setJournalMode so the log shows the WAL counters
                // around the truncation; reading the mode back afterwards shows whether the switch
                // took effect.
                walCheckpoint(db, "BEFORE wal(TRUNCATE)")
                truncateWalCheckpoint(db)
                walCheckpoint(db, "AFTER wal(TRUNCATE)")
                setJournalMode(db, modeNeu)

                val journalModeNeu = getJournalMode(db)

                if (L.b.e(logTag).b() && Timber.treeCount() > 0) {
                    Timber.d("New journal_mode: $journalModeNeu")
                }
            }
        } catch (e: Exception) {
            if (L.b.e(logTag).b() && Timber.treeCount() > 0) {
                Timber.d(e)
            }
        } finally {
            db?.close()
        }

        // Written after finally on every path, including the skipped and failed ones.
        if (L.b.e(logTag).b() && Timber.treeCount() > 0) {
            Timber.d("Changed DB journal_mode from $modeAlt to $modeNeu!")
        }
    }

    /**
     * Returns the mode text as SQLite reports it, whose case can differ from walMode and
     * persistMode, or null when opening or querying fails or no row comes back.
     */
    fun getJournalMode(db: SQLiteDatabase?): String? {
        val path = AppProvider.app.getContext().getDatabasePath(DBManagerProvider.instance.databaseName)

        var database: SQLiteDatabase? = null
        var cursor: Cursor? = null
        var journalMode: String? = null

        try {
            // The !! cannot fail, because openDatabase either returns a database or throws into
            // the catch.
            database = db ?: SQLiteDatabase.openDatabase(path.path, null, SQLiteDatabase.OPEN_READWRITE)

            cursor = database!!.rawQuery("PRAGMA journal_mode", null)
            if (cursor.moveToFirst()) {
                journalMode = cursor.getString(0)
            }
        } catch (e: Exception) {
            if (L.b.e(logTag).b() && Timber.treeCount() > 0) {
                Timber.d(e)
            }
        } finally {
            cursor?.close()
            // only a database opened here is closed here
            if (db == null) {
                database?.close()
            }
        }

        return journalMode
    }

    /**
     * Logs path, existence and size of the database file and its -wal and -shm companion files,
     * then the current journal mode; File.length reports 0 for a missing file.
     */
    fun logInfos(db: SQLiteDatabase?) {
        val path = AppProvider.app.getContext().getDatabasePath(DBManagerProvider.instance.databaseName)

        path.logFile(logTag)

        File("${path.path}-wal").logFile(logTag)

        File("${path.path}-shm").logFile(logTag)

        var database: SQLiteDatabase? = null
        var cursor: Cursor? = null
        try {
            database = db ?: SQLiteDatabase.openDatabase(path.path, null, SQLiteDatabase.OPEN_READWRITE)

            cursor = database!!.rawQuery("PRAGMA journal_mode", null)
            if (cursor.moveToFirst()) {
                val journalMode = cursor.getString(0)
                if (L.b.e(logTag).b() && Timber.treeCount() > 0) {
                    Timber.d("INFO: journal_mode: $journalMode")
                }
            }
        } catch (e: Exception) {
            if (L.b.e(logTag).b() && Timber.treeCount() > 0) {
                Timber.d(e)
            }
        } finally {
            cursor?.close()
            // only a database opened here is closed here
            if (db == null) {
                database?.close()
            }
        }
    }

    /**
     * All three values are read before the log check, so the file system is touched even when
     * logging is off.
     */
    private fun File.logFile(logTag: String) {
        val aPath = absolutePath
        val aExists = exists()
        val aLength = length()
        if (L.b.e(logTag).b() && Timber.treeCount() > 0) {
            Timber.d("INFO: file: $aPath | exists: $aExists | size: $aLength")
        }
    }

    private fun setJournalMode(db: SQLiteDatabase, mode: String) {
        var cursor: Cursor? = null
        try {
            // mode goes into the SQL text unchanged, so it must be a valid journal mode name; the
            // only caller passes persistMode.
            cursor = db.rawQuery("PRAGMA journal_mode=$mode", null)
            val count = cursor.count
            if (L.b.e(logTag).b() && Timber.treeCount() > 0) {
                Timber.d("setJournalMode: count = $count")
            }
        } catch (e: Exception) {
            if (L.b.e(logTag).b() && Timber.treeCount() > 0) {
                Timber.d(e)
            }
        } finally {
            cursor?.close()
        }
    }

    private fun walCheckpoint(db: SQLiteDatabase, state: String) {
        var cursor: Cursor? = null

        var busy = -99
        var logFrames = -99
        var checkpointed = -99

        try {
            cursor = db.rawQuery("PRAGMA wal_checkpoint", null)
            if (cursor.moveToFirst()) {
                busy = cursor.getInt(0)
                logFrames = cursor.getInt(1)
                checkpointed = cursor.getInt(2)
            }
        } catch (e: Exception) {
            if (L.b.e(logTag).b() && Timber.treeCount() > 0) {
                Timber.d(e)
            }
        } finally {
            cursor?.close()
        }

        if (L.b.e(logTag).b() && Timber.treeCount() > 0) {
            Timber.d("wal_checkpoint - $state: Busy = $busy, LOG = $logFrames, CHECKPOINTED = $checkpointed")
        }
    }

    // checkpoints the WAL journal and truncates the WAL file afterwards
    private fun truncateWalCheckpoint(db: SQLiteDatabase) {

        var cursor: Cursor? = null
        try {
            cursor = db.rawQuery("PRAGMA wal_checkpoint(TRUNCATE)", null)
            // As in setJournalMode, reading count forces the checkpoint to execute before the
            // cursor is closed.
            val count = cursor.count
            if (L.b.e(logTag).b() && Timber.treeCount() > 0) {
                Timber.d("Checkpoint (TRUNCATE): count = $count")
            }
        } catch (e: Exception) {
            if (L.b.e(logTag).b() && Timber.treeCount() > 0) {
                Timber.d(e)
            }
        } finally {
            cursor?.close()
        }
    }
}

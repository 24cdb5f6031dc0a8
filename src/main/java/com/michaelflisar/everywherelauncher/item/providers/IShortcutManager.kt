/*
 * Contract for shortcuts. addShortcut takes a request id, position and package name matching
 * ShortcutSetupData's fields, plus an activity name. handleActivityResult receives activity
 * results, and startShortcut launches a stored IDBShortcut.
 */
package com.michaelflisar.everywherelauncher.item.providers

import android.app.Activity
import android.content.Intent

import androidx.fragment.app.FragmentActivity

import com.michaelflisar.everywherelauncher.core.interfaces.IPosData
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBShortcut

interface IShortcutManager {
    fun handleActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?)
    fun addShortcut(requestId: Int, activity: FragmentActivity, posData: IPosData, packageName: String, activityName: String)
    fun startShortcut(shortcut: IDBShortcut)
}

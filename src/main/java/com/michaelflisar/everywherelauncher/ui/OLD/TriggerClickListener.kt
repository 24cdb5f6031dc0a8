/*
 * Opens the handle trigger dialog for the handle at one fixed list position whenever the listened
 * view is clicked.
 */
package com.michaelflisar.everywherelauncher.ui.OLD

import android.view.View

import androidx.fragment.app.FragmentActivity

import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle
import com.michaelflisar.everywherelauncher.ui.R
import com.michaelflisar.everywherelauncher.ui.dialogs.DialogHandleTrigger

internal class TriggerClickListener(private val list: List<*>, private val position: Int, private val activity: FragmentActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        // The list is untyped, so the element is cast only at click time; an element that is not
        // an IDBHandle, or a position outside the list, throws here.
        val handle = list[position] as IDBHandle
        val dialog = DialogHandleTrigger.create(R.string.add_sidebar_or_sidepage, null, handle.id, -1L, DialogHandleTrigger.Companion.Mode.NoAutoCorrect)
        dialog.show(activity)
    }
}

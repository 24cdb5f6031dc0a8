/*
 * A stateless action that opens the device home screen by starting an ACTION_MAIN intent with the
 * HOME category. It parcels itself as a single int marker, so reading it back gives the same
 * singleton.
 */
package com.michaelflisar.everywherelauncher.actions.implementations

import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import android.view.View

import com.michaelflisar.everywherelauncher.core.interfaces.actions.IAction
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionParent
import com.michaelflisar.everywherelauncher.core.interfaces.enums.ClickEvent
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider

object ActionHomeIntent : IAction {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes 1 as a presence marker; createFromParcel maps any nonzero value back to the
        // singleton and 0 to null.
        parcel.writeInt(1)
    }

    @JvmField
    val CREATOR = object : Parcelable.Creator<ActionHomeIntent?> {
        override fun createFromParcel(`in`: Parcel): ActionHomeIntent? {
            var value: Int
            value = `in`.readInt()
            return if (value == 0) null else ActionHomeIntent
        }

        override fun newArray(size: Int): Array<ActionHomeIntent?> {
            return arrayOfNulls(size)
        }
    }

    override fun onClick(
        context: Context,
        view: View,
        item: IActionParent,
        sidebarId: Long
    ): ClickEvent {
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_HOME)
        // NEW_TASK is required when starting an activity from a non-activity context; the start
        // goes through AppProvider's context, not the context passed in.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        AppProvider.app.getContext().startActivity(intent)
        return ClickEvent.ItemStarted
    }
}

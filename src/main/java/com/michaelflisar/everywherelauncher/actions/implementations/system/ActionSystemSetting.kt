/*
 * Wraps one system settings screen as a sidebar action: on click, the stored setting string is
 * used as an Intent action and launched, and a launch failure is shown in a toast. Group, setting
 * and the two label resource ids are the only state. They are written to a Parcel in a fixed
 * order, and the nested Creator reads them back in that same order to rebuild the action.
 */
package com.michaelflisar.everywherelauncher.actions.implementations.system

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.widget.Toast

import com.michaelflisar.everywherelauncher.core.interfaces.actions.ActionIcon
import com.michaelflisar.everywherelauncher.core.interfaces.actions.ActionLabels
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IAction
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionGroupEnum
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionParent
import com.michaelflisar.everywherelauncher.core.interfaces.enums.ClickEvent

class ActionSystemSetting(
    private val group: IActionGroupEnum,
    private val setting: String,
    private val labelRes: Int,
    private val shortLabelRes: Int
) : IAction {

    private val icon: ActionIcon = ActionIcon.IconicsActionIcon("gmd-settings")
    /**
     * Built once from the group's name resource and both label ids; labels() returns this same
     * instance on every call.
     */
    private val labels = ActionLabels.createSimpleActionLabel(group.nameResId, labelRes, shortLabelRes)

    override fun labels() = labels
    override fun group() = group
    override fun getIcon() = icon
    override fun onClick(context: Context, view: View, item: IActionParent, sidebarId: Long): ClickEvent {
        try {
            context.startActivity(Intent(setting).apply {
                // Needed because the context need not be an Activity, and starting an activity
                // from a non-Activity context without this flag fails.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            })
        } catch (e: SecurityException) {
            // Both caught failures show the exception message in a toast, so a missing or
            // protected settings screen does not escape the click handler.
            Toast.makeText(context, e.message, Toast.LENGTH_SHORT).show()
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, e.message, Toast.LENGTH_SHORT).show()
        }
        // ItemStarted is returned even when the launch failed and only a toast was shown.
        return ClickEvent.ItemStarted
    }

    override fun describeContents() = 0
    /**
     * Write order is group, setting, labelRes, shortLabelRes; createFromParcel reads by position,
     * so both sides must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(group, flags)
        dest.writeString(setting)
        dest.writeInt(labelRes)
        dest.writeInt(shortLabelRes)
    }

    class Creator : Parcelable.Creator<ActionSystemSetting> {
        /**
         * The !! turns a null group or setting read from the parcel into a NullPointerException
         * instead of a partly built action.
         */
        override fun createFromParcel(source: Parcel) = ActionSystemSetting(
            source.readParcelable(ActionSystemSetting::class.java.classLoader)!!,
            source.readString()!!,
            source.readInt(),
            source.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<ActionSystemSetting>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionSystemSetting> = Creator()
    }
}

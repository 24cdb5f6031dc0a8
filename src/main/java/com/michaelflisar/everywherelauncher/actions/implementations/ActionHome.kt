/*
 * Opens the home screen by sending a home-category main intent through AppUtilProvider, with no
 * other logic. It is Parcelable, carrying only its action group.
 */
package com.michaelflisar.everywherelauncher.actions.implementations

import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import com.michaelflisar.everywherelauncher.actions.R
import com.michaelflisar.everywherelauncher.core.interfaces.actions.ActionIcon
import com.michaelflisar.everywherelauncher.core.interfaces.actions.ActionLabels
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IAction
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionGroupEnum
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionParent
import com.michaelflisar.everywherelauncher.core.interfaces.enums.ClickEvent
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppUtilProvider

class ActionHome(private val group: IActionGroupEnum) : IAction {

    private val icon = ActionIcon.IconicsActionIcon("gmd-home")
    private val labels = ActionLabels.createSimpleActionLabel(
        group.nameResId,
        R.string.action_home,
        R.string.action_home_description
    )

    override fun group() = group
    override fun getIcon() = icon
    override fun labels() = labels

    override fun onClick(context: Context, parent: View, actionParent: IActionParent, sidebarId: Long): ClickEvent {
        // ACTION_MAIN with CATEGORY_HOME resolves to whichever home activity the system chooses.
        val i = Intent(Intent.ACTION_MAIN)
        i.addCategory(Intent.CATEGORY_HOME)
        // Assigning flags replaces any existing flags, leaving FLAG_ACTIVITY_NEW_TASK as the only
        // one set on this intent.
        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        AppUtilProvider.appUtil.startActivity(i)
        return ClickEvent.ItemStarted
    }

    override fun describeContents() = 0

    /**
     * Only the group is written, so createFromParcel reads back exactly that one parcelable.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(group, flags)
    }

    class Creator : Parcelable.Creator<ActionHome> {
        /**
         * The !! makes a null group in the parcel fail here rather than later.
         */
        override fun createFromParcel(source: Parcel) = ActionHome(source.readParcelable<IActionGroupEnum>(ActionHome::class.java.classLoader)!!)
        override fun newArray(size: Int) = kotlin.arrayOfNulls<ActionHome?>(size)
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR = Creator()
    }
}

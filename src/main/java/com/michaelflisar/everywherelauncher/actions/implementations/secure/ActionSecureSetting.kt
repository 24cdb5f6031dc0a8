/*
 * Writes one fixed value into an Android settings table when its sidebar action is clicked. Each
 * Action entry names the table through Type, plus the setting key and either an int or a string
 * value. onClick dispatches on the type to one of three ContentResolver extension helpers, which
 * call putInt when the int is non-null and putString otherwise. Group and action name travel
 * through Parcels, and permission() reports the secure-settings permission these writes need.
 */
package com.michaelflisar.everywherelauncher.actions.implementations.secure

import android.content.ContentResolver
import android.content.Context
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.provider.Settings
import android.view.View
import android.widget.Toast

import com.michaelflisar.everywherelauncher.actions.R
import com.michaelflisar.everywherelauncher.core.interfaces.actions.ActionIcon
import com.michaelflisar.everywherelauncher.core.interfaces.actions.ActionLabels
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IAction
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionGroupEnum
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionParent
import com.michaelflisar.everywherelauncher.core.interfaces.enums.ClickEvent
import com.michaelflisar.everywherelauncher.core.interfaces.enums.Permission
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider

class ActionSecureSetting(private val group: IActionGroupEnum, private val action: Action) : IAction {

    // ----------------
    // parcelable implementation
    // ----------------

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order matters: group first, then the action's enum name, as createFromParcel reads them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(group, flags)
        parcel.writeString(action.name)
    }

    class Creator : Parcelable.Creator<ActionSecureSetting?> {
        /**
         * A null read fails at !!, and an unknown name makes Action.valueOf throw
         * IllegalArgumentException.
         */
        override fun createFromParcel(`in`: Parcel) = ActionSecureSetting(`in`.readParcelable<IActionGroupEnum>(ActionSecureSetting::class.java.classLoader)!!, Action.valueOf(`in`.readString()!!))
        override fun newArray(size: Int) = arrayOfNulls<ActionSecureSetting?>(size)
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    // ----------------
    // implementation
    // ----------------

    private val icon = action.icon
    /**
     * -1 fills the description slot; only the group and label resources come from the action.
     */
    private val labels = ActionLabels.createSimpleActionLabel(group.nameResId, action.labelRes, -1)

    override fun group() = group
    override fun getIcon() = icon
    override fun labels() = labels
    override fun permission(): Permission = Permission.WriteSecureSetting

    enum class Type {
        Secure,
        Global,
        System
    }

    enum class Action(val icon: ActionIcon,
                      val type: Type,
                      val setting: String,
                      val stringValue: String? = null,
                      val intValue: Int? = null,
                      val labelRes: Int) {


        /**
         * Both entries write the same Secure key and leave stringValue null, so the int path is
         * always taken; only the int value differs between off and on.
         */
        GPSOff(ActionIcon.IconicsActionIcon("gmd-gps-off"), Type.Secure, "location_mode", intValue = 0, labelRes = R.string.action_gps_off),
        GPSOn(ActionIcon.IconicsActionIcon("gmd-gps-fixed"), Type.Secure, "location_mode", intValue = 3, labelRes = R.string.action_gps_on);


    }

    /**
     * Writes the setting of this action and shows a toast if writing it failed
     * @param context    The context
     * @param view       The view where the click occurred
     * @param item       The clicked item
     */
    override fun onClick(context: Context, view: View, item: IActionParent, sidebarId: Long): ClickEvent {

        // with(action) exposes type, setting, intValue and stringValue unqualified; the when is
        // exhaustive over Type, so a new Type entry won't compile until it is handled here.
        val result = with (action) {
            when (type) {
                Type.Secure -> context.contentResolver.putSecureSetting(setting, intValue, stringValue)
                Type.Global -> context.contentResolver.putGlobalSetting(setting, intValue, stringValue)
                Type.System -> context.contentResolver.putSystemSetting(setting, intValue, stringValue)
            }
        }

        // result is the Boolean returned by the Settings put call; false leads only to a toast,
        // and ItemStarted is returned either way.
        if (!result)
            Toast.makeText(AppProvider.app.getContext(), "TODO: Failed...", Toast.LENGTH_SHORT).show()
        return ClickEvent.ItemStarted
    }

    // ----------------
    // internal helper methods
    // ----------------

    fun ContentResolver.putGlobalSetting(setting: String, intValue: Int?, stringValue: String?): Boolean {
        // Settings.Global exists from API 17; on older devices the value goes to Settings.System
        // under the same key instead.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // An int wins when both values are set; with neither set, putString is passed a null
            // string.
            if (intValue != null)
                Settings.Global.putInt(this, setting, intValue)
            else
                Settings.Global.putString(this, setting, stringValue)
        } else {
            if (intValue != null)
                Settings.System.putInt(this, setting, intValue)
            else
                Settings.System.putString(this, setting, stringValue)
        }
    }


    /**
     * Same int-first rule as the global helper, but with no API check.
     */
    fun ContentResolver.putSecureSetting(setting: String, intValue: Int?, stringValue: String?): Boolean {
        return if (intValue != null)
            Settings.Secure.putInt(this, setting, intValue)
        else
            Settings.Secure.putString(this, setting, stringValue)
    }

    fun ContentResolver.putSystemSetting(setting: String, intValue: Int?, stringValue: String?): Boolean {
        return if (intValue != null)
            Settings.System.putInt(this, setting, intValue)
        else
            Settings.System.putString(this, setting, stringValue)
    }


}

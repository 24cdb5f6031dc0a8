/*
 * Lists the volume sub-categories, each with only a title string resource, and lets a constant be
 * shown as a header item or passed through a Parcel by its name.
 */
package com.michaelflisar.everywherelauncher.actions

import android.os.Parcel
import android.os.Parcelable
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionSubGroupEnum
import com.michaelflisar.everywherelauncher.core.interfaces.adapter.IFastAdapterItem
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.FastAdapterItemCreatorProvider

enum class ActionSubGroup(
        private val titleResId: Int) : IActionSubGroupEnum
{
    VolumeRinger(R.string.action_volume_ringer_title),
    VolumeMedia(R.string.action_volume_media_title),
    VolumeAlarm(R.string.action_volume_alarm_title),
    VolumeNotification(R.string.action_volume_notification_title),
    VolumeSystem(R.string.action_volume_system_title),
    VolumeVoiceCall(R.string.action_volume_voicecall_title);

    override val nameResId: Int
        get() = titleResId

    // Unlike other header items, this one attaches no data object, only the resolved title text.
    override val fastAdapterItem: IFastAdapterItem
        get() = FastAdapterItemCreatorProvider.fastAdapterItemCreator
                .getFastAdapterSimpleHeaderItem(title = AppProvider.app.getContext().getString(nameResId))

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the constant's name is written, so renaming a constant breaks reading any parcel
        // written under the old name.
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<ActionSubGroup> {
        override fun createFromParcel(parcel: Parcel): ActionSubGroup {
            // A null string throws a NullPointerException, and a name that is not a constant makes
            // `valueOf` throw an IllegalArgumentException.
            return ActionSubGroup.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ActionSubGroup?> {
            // Returns an array of nulls with the requested length, for the platform to fill when
            // reading a parcelled array.
            return arrayOfNulls(size)
        }
    }
}

package com.michaelflisar.everywherelauncher.actions.implementations.orientation

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.provider.Settings
import android.view.View

import com.michaelflisar.everywherelauncher.core.interfaces.actions.IAction
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionParent
import com.michaelflisar.everywherelauncher.core.interfaces.enums.ClickEvent
import com.michaelflisar.everywherelauncher.core.interfaces.enums.Permission

/**
 * onClick picks one mode by the first non-null flag: accelerometerEnabled, then
 * toggleAccelerometer, then cycleUserRotation; with none set it locks to userRotation.
 */
class ActionScreenOrientation : IAction {

    private var toggleAccelerometer: Boolean? = null
    private var cycleUserRotation: Boolean? = null
    private var accelerometerEnabled: Boolean? = null
    /**
     * -1 marks "no rotation given"; toggle mode then skips writing USER_ROTATION.
     */
    private var userRotation: Int = -1
    private var alternateRotation: Int = -1

    // ------------------------------------------
    // creators
    // ------------------------------------------

    constructor(
        toggleAccelerometer: Boolean?,
        cycleUserRotation: Boolean?,
        accelerometerEnabled: Boolean?,
        userRotation: Int,
        altRotation: Int
    ) {
        this.toggleAccelerometer = toggleAccelerometer
        this.cycleUserRotation = cycleUserRotation
        this.accelerometerEnabled = accelerometerEnabled
        this.userRotation = userRotation
        this.alternateRotation = altRotation
    }

    constructor() {}

    constructor(accelerometerEnabled: Boolean) : super() {
        this.accelerometerEnabled = accelerometerEnabled
    }

    constructor(userRotation: Int) : super() {
        this.userRotation = userRotation
    }

    // ------------------------------------------
    // interface implementations
    // ------------------------------------------

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable Boolean goes out as a presence int, then its value only when present;
     * createFromParcel reads in exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (toggleAccelerometer != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (toggleAccelerometer!!) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (cycleUserRotation != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (cycleUserRotation!!) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (accelerometerEnabled != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (accelerometerEnabled!!) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(userRotation)
        parcel.writeInt(alternateRotation)
    }

    override fun onClick(context: Context, view: View, item: IActionParent, index: Long): ClickEvent {
        if (accelerometerEnabled != null) {
            Settings.System.putInt(
                context.contentResolver,
                Settings.System.ACCELEROMETER_ROTATION,
                accelerometerEnabled!!.toInt()
            )
        } else if (toggleAccelerometer != null) {
            // A stored 0 means auto-rotation is off, so the toggle turns it on; any other value
            // turns it off.
            val rotationDisabled = Settings.System.getInt(context.contentResolver, Settings.System.ACCELEROMETER_ROTATION) == 0
            if (rotationDisabled) {
                Settings.System.putInt(context.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 1)
            } else {
                Settings.System.putInt(context.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0)
                // When switching auto-rotation off, the screen is pinned to userRotation if one
                // was given.
                if (userRotation != -1) {
                    Settings.System.putInt(context.contentResolver, Settings.System.USER_ROTATION, userRotation)
                }
            }
        } else if (cycleUserRotation != null) {
            val current = Settings.System.getInt(context.contentResolver, Settings.System.USER_ROTATION)
            // Alternates between the two values, e.g. userRotation 0 and alternate 1: current 0
            // becomes 1, 1 becomes 0, and any other value such as 3 becomes 0.
            Settings.System.putInt(context.contentResolver, Settings.System.USER_ROTATION, if (current == userRotation) alternateRotation else userRotation)
        } else {
            Settings.System.putInt(context.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0)
            Settings.System.putInt(context.contentResolver, Settings.System.USER_ROTATION, userRotation)
        }
        return ClickEvent.ItemStarted
    }

    // ------------------------------------------
    // custom members
    // ------------------------------------------

    override fun requiredPermission(): Permission? {
        // Every mode writes Settings.System, which needs write-settings access.
        return Permission.AccessManageWriteSettings
    }

    /**
     * Mutates and returns this for chaining. An accelerometerEnabled value set earlier still wins
     * over this toggle mode.
     */
    fun withUserRotation(userRotation: Int): ActionScreenOrientation {
        toggleAccelerometer = true
        this.userRotation = userRotation
        return this
    }

    /**
     * Also mutates this; ignored by onClick if accelerometerEnabled or toggleAccelerometer is set.
     */
    fun withCycleRotation(userRotation: Int, altRotation: Int): ActionScreenOrientation {
        cycleUserRotation = true
        this.userRotation = userRotation
        this.alternateRotation = altRotation
        return this
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionScreenOrientation> =
            object : Parcelable.Creator<ActionScreenOrientation> {
                override fun createFromParcel(`in`: Parcel): ActionScreenOrientation {
                    val toggleAccelerometer =
                        if (`in`.readInt() == 0) null else `in`.readInt() != 0
                    val cycleUserRotation = if (`in`.readInt() == 0) null else `in`.readInt() != 0
                    val accelerometerEnabled = if (`in`.readInt() == 0) null else `in`.readInt() != 0
                    return ActionScreenOrientation(
                        toggleAccelerometer,
                        cycleUserRotation,
                        accelerometerEnabled,
                        `in`.readInt(),
                        `in`.readInt()
                    )
                }

                override fun newArray(size: Int): Array<ActionScreenOrientation?> {
                    return arrayOfNulls(size)
                }
            }

        fun Boolean.toInt() = if (this) 1 else 0
    }
}

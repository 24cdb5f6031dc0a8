/*
 * Runs a screenshot through a root shell when its sidebar action is clicked, and carries its group
 * and mode through Parcels. onClick first checks that the device is rooted, or that root is
 * pretended in debug; otherwise it only shows a toast. When allowed, it pauses the sidebar service
 * if it is running, and a runnable handed to runDelayed runs the mode's su command, then resumes
 * the sidebar. The mode chooses between sending a key event and running screencap into a
 * timestamped PNG.
 */
package com.michaelflisar.everywherelauncher.actions.implementations.root

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.widget.Toast

import com.michaelflisar.everywherelauncher.actions.R
import com.michaelflisar.everywherelauncher.core.interfaces.actions.ActionIcon
import com.michaelflisar.everywherelauncher.core.interfaces.actions.ActionLabels
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IAction
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionGroupEnum
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionParent
import com.michaelflisar.everywherelauncher.core.interfaces.enums.ClickEvent
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.DebugManagerProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.RootManagerProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SidebarManagerProvider
import com.michaelflisar.lumberjack.L

import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

import timber.log.Timber

class ActionROOTScreenshot(private val group: IActionGroupEnum, private val mode: Mode) : IAction {

    // ----------------
    // parcelable implementation
    // ----------------

    enum class Mode(val titleRes: Int, val descriptionRes: Int) {
        KeyEvent(R.string.action_screenshot, R.string.action_screenshot_root_keyevent_description),
        ScreenCap(R.string.action_screenshot, R.string.action_screenshot_root_screencap_description)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order matters: group first, then the mode's enum name, exactly as createFromParcel reads
     * them back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(group, flags)
        parcel.writeString(mode.name)
    }

    class Creator : Parcelable.Creator<ActionROOTScreenshot?> {
        override fun createFromParcel(`in`: Parcel): ActionROOTScreenshot? {
            // Reads in write order; a null group or mode name throws at !!, and a name that
            // matches no Mode makes valueOf throw IllegalArgumentException.
            return ActionROOTScreenshot(`in`.readParcelable<IActionGroupEnum>(ActionROOTScreenshot::class.java.classLoader)!!, Mode.valueOf(`in`.readString()!!))
        }

        override fun newArray(size: Int): Array<ActionROOTScreenshot?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()

        /**
         * One formatter is shared by all instances, and it resolves only to seconds, so two
         * ScreenCap shots in the same second get the same file name.
         */
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd-HHmmss")
    }

    // ----------------
    // implementation
    // ----------------

    private val icon = ActionIcon.IconicsActionIcon("gmd-fullscreen")
    private val labels = ActionLabels.createSimpleActionLabel(group.nameResId, mode.titleRes, mode.descriptionRes)

    override fun group() = group
    override fun getIcon() = icon
    override fun labels() = labels

    /**
     * Returns ItemStarted in every case, including when the device is not rooted and only the
     * toast is shown.
     */
    override fun onClick(context: Context, view: View, item: IActionParent, sidebarId: Long): ClickEvent {
        // The debug flag "pretend root" lets the action run on devices that are not rooted.
        val bDebug = DebugManagerProvider.debugManager.isPretendRoot() || RootManagerProvider.instance.isRooted
        if (!bDebug) {
            Toast.makeText(AppProvider.app.getContext(), R.string.rooted_devices_only, Toast.LENGTH_SHORT).show()
        } else {

            // defer execution to allow for successful sidebar closing before
            val isOpen = SidebarManagerProvider.instance.isServiceRunning
            // isOpen is captured before pausing, so the delayed runnable resumes the sidebar only
            // if it was running at click time.
            if (isOpen) SidebarManagerProvider.instance.pause()
            runDelayed(Runnable {
                runScreenshot(mode)
                if (isOpen) SidebarManagerProvider.instance.resume()
            }, 500)

        }
        return ClickEvent.ItemStarted
    }

    private fun runScreenshot(mode: Mode) {
        try {
            val runtime = Runtime.getRuntime()
            val cmd = when (mode) {
                Mode.KeyEvent -> "su -c input keyevent 120"
                Mode.ScreenCap -> "su -c /system/bin/screencap -p /sdcard/screenshot_${dateFormat.format(Date())}.png"
            }
            val proc = runtime.exec(cmd)
            // waitFor blocks the calling thread until su exits, which keeps the sidebar paused for
            // the whole capture; the exit code is only logged, never checked, so the caller never
            // sees a failed capture.
            val exitValue = proc.waitFor()
            if (L.b.b() && Timber.treeCount() > 0) {
                Timber.d("Screenshot result: $exitValue")
            }
        } catch (e: IOException) {
            if (L.b.b() && Timber.treeCount() > 0) {
                Timber.d(e)
            }
        } catch (e: InterruptedException) {
            if (L.b.b() && Timber.treeCount() > 0) {
                Timber.d(e)
            }
        } catch (e: Exception) {
            if (L.b.b() && Timber.treeCount() > 0) {
                Timber.d(e)
            }
        }

    }
}

/*
 * Wraps an app name and one ActivityInfo so the activity can be listed, sorted and passed in a
 * parcel. The label is resolved once, through the package manager of the context held by
 * AppProvider.app, and both name() and sorting read it. The icon is loaded again on each loadImage
 * call, through the image view's own context. writeToParcel and CREATOR must keep the same order:
 * the name first, then the activity info.
 */
package com.michaelflisar.everywherelauncher.ui.classes

import android.content.pm.ActivityInfo
import android.os.Parcel
import android.os.Parcelable
import android.widget.ImageView
import com.michaelflisar.everywherelauncher.core.interfaces.IAddableItem
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.ui.interfaces.IActivityItem

/**
 * One exported activity of an installed app, offered as an addable item: it carries the app's
 * name and the activity, shows the activity's label and icon, and sorts by its label.
 */
class ActivityItem(val appName: String, val activityInfo: ActivityInfo) : IActivityItem, IAddableItem, Comparable<ActivityItem> {

    override val packageName: String?
        get() = activityInfo.packageName

    override val className: String?
        get() = activityInfo.name

    override fun name(): String = label

    /**
     * Computed on first access only, so AppProvider.app must be usable by then; later reads return
     * the cached string.
     */
    override val label: String by lazy {
        activityInfo.loadLabel(AppProvider.app.getContext().packageManager).toString()
    }

    /**
     * For appName "Mail" and activity name "com.example.Compose" this gives "Mail:
     * com.example.Compose".
     */
    override val description: String
        get() = "$appName: ${activityInfo.name}"

    override val requiresRoot: Boolean = false
    override val requiresPro: Boolean = false
    override val minSdk: Int = 1

    override fun loadImage(imageView: ImageView) {
        imageView.setImageDrawable(activityInfo.loadIcon(imageView.context.packageManager))
    }

    /**
     * Ignores case, so "alarm" sorts before "Browser"; comparing forces both lazy labels to load.
     */
    override fun compareTo(other: ActivityItem): Int = label.compareTo(other.label, true)

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appName)
        parcel.writeParcelable(activityInfo, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActivityItem> = object : Parcelable.Creator<ActivityItem> {
            override fun createFromParcel(parcel: Parcel): ActivityItem {
                // Values are read in the order they were written; a null name or activity info
                // throws here.
                return ActivityItem(parcel.readString()!!, parcel.readParcelable(ActivityInfo::class.java.classLoader)!!)
            }

            override fun newArray(size: Int): Array<ActivityItem?> = arrayOfNulls(size)
        }
    }
}

/*
 * Wraps a handle trigger id and a selection state so that a dialog list can show each trigger with
 * its title, an optional "currently used" subtitle and a styled icon. createItems builds one item
 * per trigger in HandleTrigger.sortedValues() order and marks each one Current, Used or Free. The
 * title, the icon and handleTrigger look up the HandleTrigger by id on every call. Items are
 * Parcelable: the id goes out as an int and the state as its enum name, and the protected
 * constructor reads them back in the same order through CREATOR.
 */
package com.michaelflisar.everywherelauncher.ui.classes

import android.graphics.PorterDuff
import android.os.Parcel
import android.os.Parcelable
import android.widget.ImageView
import com.michaelflisar.dialogs.interfaces.ICurrentItemProvider
import com.michaelflisar.dialogs.interfaces.ITextImageProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.coreutils.extensions.getById
import com.michaelflisar.everywherelauncher.db.enums.HandleTrigger
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar
import com.michaelflisar.everywherelauncher.db.providers.VersionManagerProvider
import com.michaelflisar.everywherelauncher.prefs.PrefManager
import com.michaelflisar.everywherelauncher.ui.R
import com.michaelflisar.swissarmy.utils.ColorUtil
import com.michaelflisar.swissarmy.utils.Tools

class TriggerItemWithData(private val mId: Int = 0, private val mState: State = State.None) : ITextImageProvider, ICurrentItemProvider, Parcelable {

    /**
     * Computed once at construction, while isUsed is a getter; both stay fixed because mState is a
     * val.
     */
    override val isCurrent: Boolean = mState == State.Current
    val handleTrigger: HandleTrigger
        get() = HandleTrigger.getById(mId)
    val isUsed: Boolean
        get() = mState == State.Used

    override val isSelectable = true

    /**
     * None is only the constructor default; createItems assigns only Current, Used or Free.
     */
    enum class State {
        None,
        Current,
        Used,
        Free
    }

    override fun getTitle(): String {
        return AppProvider.app.getContext().getString(HandleTrigger.getById(mId).nameResId)
    }

    override fun getSubtitle(): String? {
        // Only Used gets a subtitle, wrapped in parentheses; every other state returns null.
        return when (mState) {
            State.Used -> "(" + AppProvider.app.getContext().getString(R.string.currently_used) + ")"
            else -> null
        }
    }

    fun setVersionImage(iv: ImageView) {
        // An allowed trigger clears the image; a disallowed one shows the version manager's icon.
        if (VersionManagerProvider.get().canTrigger(null, handleTrigger, false)) {
            iv.setImageDrawable(null)
        } else {
            iv.setImageDrawable(VersionManagerProvider.get().loadIcon(iv.context))
        }
    }

    override fun bindImage(iv: ImageView) {
        iv.setImageResource(HandleTrigger.getById(mId).iconRes)
        if (PrefManager.getPreferenceManager().darkTheme()) {
            iv.setColorFilter(null)
        } else {
            iv.setColorFilter(ColorUtil.c())
        }
        // Alpha is reset to 1 so a value from an earlier bind of the same ImageView does not carry
        // over.
        iv.alpha = 1f
        // Current takes priority over Used: the accent MULTIPLY filter replaces the theme filter,
        // while a used trigger keeps the theme filter at half opacity.
        if (isCurrent) {
            iv.setColorFilter(Tools.q(iv.context, R.attr.colorAccent), PorterDuff.Mode.MULTIPLY)
        } else if (isUsed) {
            iv.alpha = 0.5f
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in the Parcel constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(mId)
        dest.writeString(mState.name)
    }

    /**
     * Throws if the string is null or is not a State name.
     */
    protected constructor(`in`: Parcel) : this(`in`.readInt(), State.valueOf(`in`.readString()!!))

    class Creator : Parcelable.Creator<TriggerItemWithData> {
        override fun createFromParcel(source: Parcel): TriggerItemWithData {
            return TriggerItemWithData(source)
        }

        override fun newArray(size: Int): Array<TriggerItemWithData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
        fun createItems(sidebars: List<IDBSidebar>, trigger: HandleTrigger?): ArrayList<TriggerItemWithData> {
            // find used up handle trigger
            val usedTriggers: MutableList<HandleTrigger> = ArrayList()
            // Several sidebars can share a trigger; the duplicates do not matter because only
            // contains() is used.
            for (container in sidebars) {
                usedTriggers.add(container.handleTrigger)
            }
            val items: MutableList<TriggerItemWithData> = ArrayList()
            val triggers = HandleTrigger.sortedValues()
            for (t in triggers) {
                items.add(TriggerItemWithData(t.id,
                        when {
                            // The Current check comes first, so if the passed trigger A is also
                            // held by a sidebar, A is Current, not Used; a null trigger yields no
                            // Current item.
                            trigger != null && trigger == t -> State.Current
                            usedTriggers.contains(t) -> State.Used
                            else -> State.Free
                        }))
            }
            // The cast succeeds because items was created as an ArrayList.
            return items as ArrayList<TriggerItemWithData>
        }
    }
}

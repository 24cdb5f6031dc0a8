/*
 * Represents one handle trigger in a text-and-image picker, looked up by id in HandleTrigger for
 * its icon and name. A State marks the trigger as the current choice, already used, free or none.
 * The state drives both the current-item check and the secondary text. Id and state survive
 * parcelling, with the state stored as its enum name.
 */
package com.valdano.everywherelauncher.classes

import android.os.Parcel
import android.os.Parcelable
import android.widget.ImageView

import com.valdano.everywherelauncher.R
import com.valdano.everywherelauncher.app.MainApp
import com.valdano.everywherelauncher.core.enums.HandleTrigger
import com.michaelflisar.dialogs.adapters.TextImageAdapter
import com.michaelflisar.swissarmy.utils.ColorUtil

class TriggerItem : TextImageAdapter.ITextImageProvider, TextImageAdapter.ICurrentItemProvider, Parcelable {

    private var triggerId: Int = 0
    private var state: State

    constructor(_triggerId: Int, _state: State) {
        this.triggerId = _triggerId
        this.state = _state
    }

    private constructor() : this(0, State.None)

    /**
     * Outside dark theme the filter is cleared, so the view does not keep a filter applied
     * earlier.
     */
    override fun a(iv: ImageView) {
        val trigger = HandleTrigger.getById(triggerId)
        iv.setImageResource(trigger.iconRes)
        if (MainApp.getPrefs().darkTheme())
            iv.setColorFilter(ColorUtil.a())
        else
            iv.colorFilter = null
    }

    /**
     * Only State.Current counts as the current item.
     */
    override fun a(): Boolean {
        return state === State.Current
    }

    override fun i(): Boolean {
        return true
    }

    override fun i_(): String {
        return MainApp.get().getString(HandleTrigger.getById(triggerId).nameRes)
    }

    /**
     * Only Used gets secondary text, the localized currently-used string in parentheses; None,
     * Current and Free return null.
     */
    override fun j_(): String? {
        when (state) {
            TriggerItem.State.Used -> return "(" + MainApp.get().getString(R.string.currently_used) + ")"
        }
        return null
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The state is written by name and read back with valueOf, which throws if the name matches no
     * constant, so State names and this write order must stay in step with createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.triggerId)
        dest.writeString(this.state.name)
    }

    enum class State {
        None,
        Current,
        Used,
        Free
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TriggerItem> = object : Parcelable.Creator<TriggerItem> {
            override fun createFromParcel(source: Parcel): TriggerItem = TriggerItem(
                    source.readInt(),
                    TriggerItem.State.valueOf(source.readString())
            )

            override fun newArray(size: Int): Array<TriggerItem?> = arrayOfNulls(size)
        }
    }
}

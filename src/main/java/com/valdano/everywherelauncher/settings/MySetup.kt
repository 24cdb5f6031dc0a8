/*
 * Supplies settings-screen configuration to the recyclerviewpreferences library through its ISetup
 * interface. The settings style, enabled flag and layout style are nullable overrides; while one
 * is null, its getter falls back to a preference from MainApp.getPrefs() or, for the flag, to
 * true. The setters change this object and return it for chaining, while j() returns a shallow
 * clone. The class is Parcelable: each nullable field is written after an int presence flag, and
 * CREATOR reads the fields back in the same order.
 */
package com.valdano.everywherelauncher.settings

import android.os.Parcel
import android.os.Parcelable
import com.valdano.everywherelauncher.R
import com.valdano.everywherelauncher.app.MainApp
import com.michaelflisar.recyclerviewpreferences.defaults.Setup
import com.michaelflisar.recyclerviewpreferences.interfaces.ISetup

class MySetup(
        settingsStyle: Setup.SettingsStyle?,
        enabled: Boolean?,
        layoutStyle: Setup.LayoutStyle?,
        filter: ISetup.IFilter?
) : Parcelable, ISetup, Cloneable {
    private var settingsStyle: Setup.SettingsStyle? = settingsStyle
    private var enabled: Boolean? = enabled
    private var layoutStyle: Setup.LayoutStyle? = layoutStyle
    /**
     * Public and returned as is by b(); unlike the other three fields, it has no preference
     * fallback.
     */
    var filter: ISetup.IFilter? = filter
        set(value) {
            field = value
        }

    constructor() : this(null, null, null, null)

    /**
     * An explicit style wins; otherwise the preference is read on each call, giving ViewPager when
     * true and MultiLevelList when false.
     */
    override fun a(): Setup.SettingsStyle {
        return this.settingsStyle ?: if (MainApp.getPrefs().useViewPagerForSettings())
            Setup.SettingsStyle.ViewPager
        else
            Setup.SettingsStyle.MultiLevelList
    }

    override fun a(style: Setup.LayoutStyle): ISetup {
        layoutStyle = style
        return this
    }

    override fun b(): ISetup.IFilter? {
        return filter
    }

    override fun b(style: Setup.SettingsStyle): ISetup {
        return this.setSettingsStyle(style)
    }

    /**
     * Uses the same fallback pattern as a(): a null layoutStyle resolves from the compact-settings
     * preference on every call, so later preference changes take effect.
     */
    override fun c(): Setup.LayoutStyle {
        return layoutStyle ?: if (MainApp.getPrefs().useCompactSettings())
            Setup.LayoutStyle.Compact
        else
            Setup.LayoutStyle.Normal
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    /**
     * A null flag counts as enabled; within this class only the constructor and e() set it.
     */
    override fun d(): Boolean {
        return enabled ?: true
    }

    override fun e(): ISetup {
        enabled = false
        return this
    }

    override fun f(): Boolean {
        return MainApp.getPrefs().darkTheme()
    }

    override fun g(): Boolean {
        return true
    }

    override fun h(): Boolean {
        return true
    }

    override fun i(): Boolean {
        return true
    }

    override fun j(): ISetup {
        return copy()
    }

    /**
     * Picks the theme resource from the same dark-theme preference that f() returns.
     */
    override fun k(): Int {
        return if (MainApp.getPrefs().darkTheme())
            R.style.AppThemeDark
        else
            R.style.AppTheme
    }

    /**
     * Object.clone copies fields shallowly, so the copy shares the same filter instance.
     */
    private fun copy(): MySetup {
        return try {
            super.clone() as MySetup
        } catch (e: CloneNotSupportedException) {
            throw RuntimeException(e)
        }

    }

    fun setSettingsStyle(settingsStyle: Setup.SettingsStyle): MySetup {
        this.settingsStyle = settingsStyle
        return this
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order must match createFromParcel. For example, ViewPager, null and Compact are
     * written as 1, "ViewPager", 0, 1, "Compact", followed by the filter.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (settingsStyle != null) {
            dest.writeInt(1)
            dest.writeString(settingsStyle!!.name)
        } else {
            dest.writeInt(0)
        }

        if (enabled != null) {
            dest.writeInt(1)
            dest.writeInt(if (enabled!!) 1 else 0)
        } else {
            dest.writeInt(0)
        }

        if (layoutStyle != null) {
            dest.writeInt(1)
            dest.writeString(layoutStyle!!.name)
        } else {
            dest.writeInt(0)
        }

        // The filter gets no presence flag, because writeParcelable records null itself and
        // readParcelable returns null for it.
        dest.writeParcelable(filter, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MySetup?> = object : Parcelable.Creator<MySetup?> {
            override fun createFromParcel(source: Parcel): MySetup {
                // each nullable value is preceded by a presence flag
                return MySetup(
                        if (source.readInt() != 0) Setup.SettingsStyle.valueOf(source.readString()!!) else null,
                        if (source.readInt() != 0) source.readInt() != 0 else null,
                        if (source.readInt() != 0) Setup.LayoutStyle.valueOf(source.readString()!!) else null,
                        source.readParcelable<ISetup.IFilter>(MySetup::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<MySetup?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/*
 * Supplies the settings screen's ISetup values. The nullable constructor fields act as explicit
 * overrides, and when they are null the getters fall back to PrefManager preferences, read again
 * on every call. The fluent setters and the ISetup mutators (q2, G1, e3) change this same instance
 * and return it. g() gives a copy made by Object.clone. Parcelable support writes each nullable
 * field as a presence flag followed by its value, and the private Parcel constructor must read
 * back in exactly that order.
 */
package com.michaelflisar.everywherelauncher.settings

import android.os.Parcel
import android.os.Parcelable
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SetupProvider
import com.michaelflisar.everywherelauncher.prefs.PrefManager
import com.michaelflisar.settings.old.defaults.Setup.DividerStyle
import com.michaelflisar.settings.old.defaults.Setup.LayoutStyle
import com.michaelflisar.settings.old.defaults.Setup.SettingsStyle
import com.michaelflisar.settings.old.interfaces.ISetup
import com.michaelflisar.settings.old.interfaces.ISetup.IFilter

class MySetup(
        private var settingsStyle: SettingsStyle? = null,
        private var darkThemeOverride: Boolean? = null,
        private var layoutStyle: LayoutStyle? = null,
        private var filter: IFilter? = null,
        private var highlightEnabled: Boolean = false,
        private var dividerStyle: DividerStyle = DividerStyle.None,
        private var animationsEnabled: Boolean = true,
        private var autoRefresh: Boolean = false,
        private var columns: Int = 3
) : ISetup, Cloneable, Parcelable {

    /**
     * Each setter returns this via apply, so calls chain, e.g.
     * MySetup().setLayoutStyle(style).setAutoRefresh(true). animationsEnabled and columns have no
     * setter and change only through the constructor or a parcel.
     */
    fun setSettingsStyle(style: SettingsStyle) = this.apply { this.settingsStyle = style }
    fun setDarkThemeOverride(darkThemeOverride: Boolean) = this.apply { this.darkThemeOverride = darkThemeOverride }
    fun setLayoutStyle(style: LayoutStyle) = this.apply { this.layoutStyle = style }
    fun setFilter(filter: IFilter?) = this.apply { this.filter = filter }
    fun setHighlightEnabled(highlightEnabled: Boolean) = this.apply { this.highlightEnabled = highlightEnabled }
    fun setDividerStyle(value: DividerStyle) = this.apply { this.dividerStyle = value }
    fun setAutoRefresh(autoRefresh: Boolean) = this.apply { this.autoRefresh = autoRefresh }

    /**
     * An explicit settingsStyle wins. Otherwise the useViewPagerForSettings preference is read on
     * each call, picking ViewPager when true and MultiLevelGrid when false.
     */
    override fun j5(): SettingsStyle {
        if (settingsStyle != null)
            return settingsStyle!!

        return if (PrefManager.getPreferenceManager().useViewPagerForSettings())
            SettingsStyle.ViewPager
        else
            SettingsStyle.MultiLevelGrid
    }

    /**
     * Picks the theme resource from the darkTheme preference alone and ignores darkThemeOverride.
     * For example, an override of true with the preference false gives R.style.AppTheme here,
     * while H2 returns true.
     */
    override fun c5(): Int {
        return if (PrefManager.getPreferenceManager().darkTheme())
            R.style.AppThemeDark
        else
            R.style.AppTheme
    }

    /**
     * Reads the same darkTheme preference as c5, again without consulting darkThemeOverride.
     */
    override fun D1(): Boolean {
        return PrefManager.getPreferenceManager().darkTheme()
    }

    /**
     * An override of true or false takes priority over the dark theme preference. Only a null
     * override defers to it.
     */
    override fun H2(): Boolean {
        return if (darkThemeOverride != null)
            darkThemeOverride!!
        else
            PrefManager.getPreferenceManager().darkTheme()
    }

    /**
     * An explicit layoutStyle wins. Otherwise the useCompactSettings preference chooses between
     * Compact and Normal on each call.
     */
    override fun X2(): LayoutStyle {
        if (layoutStyle != null)
            return layoutStyle!!

        return if (PrefManager.getPreferenceManager().useCompactSettings())
            LayoutStyle.Compact
        else
            LayoutStyle.Normal
    }

    /**
     * Like G1 and e3, it changes this instance through the fluent setter and returns it rather
     * than a copy.
     */
    override fun q2(layoutStyle: LayoutStyle): ISetup {
        setLayoutStyle(layoutStyle)
        return this
    }

    override fun getFilter(): IFilter? = filter

    override fun w2(): Boolean = highlightEnabled

    /**
     * O0 and g0 return true whatever the fields hold.
     */
    override fun O0(): Boolean = true

    override fun k2(): DividerStyle = dividerStyle

    /**
     * Defaults to 3 from the constructor.
     */
    override fun U3(): Int = columns

    override fun g0(): Boolean = true

    override fun z3(): Boolean = animationsEnabled

    override fun G1(style: SettingsStyle): ISetup {
        setSettingsStyle(style)
        return this
    }

    override fun d4(): Boolean = autoRefresh

    override fun e3(autoRefresh: Boolean): ISetup {
        setAutoRefresh(autoRefresh)
        return this
    }

    /**
     * Made public so callers can clone. Object.clone copies fields shallowly, so the clone shares
     * the same filter object.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any = super.clone()

    /**
     * Because the class declares Cloneable, Object.clone does not throw here. The typed copy is
     * shallow, just like clone().
     */
    override fun g(): MySetup {
        try {
            return super.clone() as MySetup
        } catch (e: CloneNotSupportedException) {
            throw RuntimeException(e) // Can never happen
        }

    }

    // -----------------------
    // Parcelable
    // -----------------------

    override fun describeContents() = 0

    /**
     * Layout in order: settingsStyle, darkThemeOverride and layoutStyle, each as an int flag (1
     * present, 0 null) followed by the value only when present. Enums are written by name and the
     * Boolean as 1 or 0. Then come the filter, highlightEnabled, the dividerStyle name,
     * animationsEnabled, autoRefresh and columns.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (settingsStyle != null) {
            dest.writeInt(1)
            dest.writeString(settingsStyle!!.name)
        } else {
            dest.writeInt(0)
        }
        if (darkThemeOverride != null) {
            dest.writeInt(1)
            dest.writeInt(if (darkThemeOverride!!) 1 else 0)
        } else {
            dest.writeInt(0)
        }
        if (layoutStyle != null) {
            dest.writeInt(1)
            dest.writeString(layoutStyle!!.name)
        } else {
            dest.writeInt(0)
        }
        // writeParcelable also accepts a null filter, which is read back as null. A non-null
        // filter must itself be Parcelable, as SettingsFilter is.
        dest.writeParcelable(this.filter, flags)
        dest.writeInt(if (highlightEnabled) 1 else 0)
        dest.writeString(dividerStyle.name)
        dest.writeInt(if (animationsEnabled) 1 else 0)
        dest.writeInt(if (autoRefresh) 1 else 0)
        dest.writeInt(columns)
    }

    /**
     * Delegates to this() so every field starts at its default, then overwrites each one in the
     * same order writeToParcel wrote them. Reordering fields in one method without the other
     * shifts every later read.
     */
    private constructor(parcel: Parcel) : this() {
        settingsStyle = if (parcel.readInt() != 0)
            // valueOf throws IllegalArgumentException if the stored name no longer matches a
            // SettingsStyle constant.
            SettingsStyle.valueOf(parcel.readString()!!)
        else
            null
        // Reads two ints: the first says whether an override was present, and the second, read
        // only when it was, gives its value.
        darkThemeOverride = if (parcel.readInt() != 0)
            if (parcel.readInt() != 0)
                java.lang.Boolean.TRUE!!
            else
                java.lang.Boolean.FALSE
        else
            null
        layoutStyle = if (parcel.readInt() != 0)
            LayoutStyle.valueOf(parcel.readString()!!)
        else
            null
        // MySetup's class loader is passed so the parcelled filter class, e.g. SettingsFilter, can
        // be found and rebuilt.
        this.filter = parcel.readParcelable(MySetup::class.java.classLoader)
        this.highlightEnabled = parcel.readInt() != 0
        this.dividerStyle = DividerStyle.valueOf(parcel.readString()!!)
        animationsEnabled = parcel.readInt() != 0
        autoRefresh = parcel.readInt() != 0
        columns = parcel.readInt()
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<MySetup> = object : Parcelable.Creator<MySetup> {
            override fun createFromParcel(source: Parcel): MySetup =  MySetup(source)

            override fun newArray(size: Int): Array<MySetup?> =  arrayOfNulls(size)
        }
    }
}

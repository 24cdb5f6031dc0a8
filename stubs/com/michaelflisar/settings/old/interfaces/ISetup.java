// Stand-in for the maker's settings library: how a settings list is shown (style, layout, dividers, filter, columns, ...), implemented by the program (MySetup).
package com.michaelflisar.settings.old.interfaces;

import android.os.Parcelable;

import com.michaelflisar.settings.old.defaults.Setup;
import com.michaelflisar.settings.old.fastadapter.settings.BaseSettingsItem;

public interface ISetup extends Parcelable {

    /** settings style: list, view pager (one page per top group) or grid of groups */
    Setup.SettingsStyle j5();

    /** theme of the settings dialogs */
    int c5();

    /** dark theme in use */
    boolean D1();

    /** dark theme for dialogs opened from the list */
    boolean H2();

    /** row layout: normal or compact */
    Setup.LayoutStyle X2();

    ISetup q2(Setup.LayoutStyle layoutStyle);

    IFilter getFilter();

    /** highlight rows whose custom value is in use */
    boolean w2();

    /** hide groups that show no setting */
    boolean O0();

    Setup.DividerStyle k2();

    /** columns of the group grid */
    int U3();

    /** group headers can be collapsed and expanded */
    boolean g0();

    /** animate list changes */
    boolean z3();

    ISetup G1(Setup.SettingsStyle settingsStyle);

    /** refresh all rows after a value changed */
    boolean d4();

    ISetup e3(boolean autoRefresh);

    ISetup g();

    interface IFilter extends Parcelable {
        /**
         * @return true if the row is shown
         */
        boolean g1(BaseSettingsItem<?, ?, ?, ?> item);
    }
}

// Stand-in for the maker's settings library: the display options a settings list setup (ISetup) chooses from.
package com.michaelflisar.settings.old.defaults;

public final class Setup {

    private Setup() {
    }

    public enum SettingsStyle {
        /** all groups in one list with headers */
        List,
        /** one page (tab) per top group */
        ViewPager,
        /** a grid of the top groups, a click opens the group's list */
        MultiLevelGrid
    }

    public enum LayoutStyle {
        /** value below the title */
        Normal,
        /** value beside the title, no summary */
        Compact
    }

    public enum DividerStyle {
        None,
        /** dividers between the rows, except in compact mode */
        NotForSimpleOrCompactMode
    }
}

// Stand-in for the maker's changelog library: one change of a release; invisible rows are shown only on request ("more").
package com.michaelflisar.changelog.interfaces;

public interface IRow extends IRecyclerViewItem {
    int getVersionCode();

    boolean isVisible();
}

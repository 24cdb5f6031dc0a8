// Stand-in for the maker's changelog library: the header entry of one release.
package com.michaelflisar.changelog.interfaces;

public interface IHeader extends IRecyclerViewItem {
    int getVersionCode();
}

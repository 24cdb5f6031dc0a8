// Stand-in for the maker's changelog library: an entry of the changelog list (release header, row or "more").
package com.michaelflisar.changelog.interfaces;

import com.michaelflisar.changelog.internal.ChangelogRecyclerViewAdapter;

public interface IRecyclerViewItem {
    ChangelogRecyclerViewAdapter.Type getType();
}

// Stand-in for the maker's changelog library: orders the changelog by version and the changes by importance.
package com.michaelflisar.changelog.classes;

import com.michaelflisar.changelog.items.ItemRelease;
import com.michaelflisar.changelog.items.ItemRow;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Newest release first; inside a release "new" before "improvement" before "bugfix" before "info", others last (stable). */
public class ImportanceChangelogSorter {

    private static final List<String> ORDER = Arrays.asList("new", "improvement", "bugfix", "info");

    public void sort(List<ItemRelease> releases) {
        Collections.sort(releases, (r1, r2) -> Integer.compare(r2.getVersionCode(), r1.getVersionCode()));
        for (ItemRelease release : releases)
            Collections.sort(release.getRows(), (a, b) -> Integer.compare(rank(a), rank(b)));
    }

    private static int rank(ItemRow row) {
        int index = row.getTag() == null ? -1 : ORDER.indexOf(row.getTag().getName());
        return index == -1 ? ORDER.size() : index;
    }
}

// Stand-in for the maker's changelog library: the kind of a change (the XML element name) and how its text is shown.
package com.michaelflisar.changelog.tags;

import android.content.Context;

public interface IChangelogTag {
    String getName();

    /** The row text as HTML. */
    String format(Context context, String text);
}

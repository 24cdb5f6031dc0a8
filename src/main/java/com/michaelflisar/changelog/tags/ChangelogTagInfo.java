/*
 * Defines the tag named "info", whose format returns the row text unchanged whatever the context.
 */
package com.michaelflisar.changelog.tags;

import android.content.Context;

public class ChangelogTagInfo implements IChangelogTag {

    @Override
    public String getName() {
        return "info";
    }

    @Override
    public String format(Context context, String text) {
        return text;
    }
}

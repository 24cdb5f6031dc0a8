/*
 * Models one changelog line inside a release: it takes its version code from its release, rewrites
 * square brackets to angle brackets once at construction, and lets its tag format the text when it
 * is read.
 */
package com.michaelflisar.changelog.items;

import android.content.Context;

import com.michaelflisar.changelog.interfaces.IRow;
import com.michaelflisar.changelog.internal.ChangelogRecyclerViewAdapter;
import com.michaelflisar.changelog.tags.IChangelogTag;

public class ItemRow implements IRow
{
    private final IChangelogTag tag;
    private final ItemRelease release;
    private String text;
    private final boolean visible;

    public ItemRow(ItemRelease release, IChangelogTag tag, String vgroup, String text, String url, boolean visible)
    {
        this.release = release;
        this.tag = tag;
        // Each bracket is swapped, so "[b]New[/b]" is stored as "<b>New</b>"; a null text stays
        // null.
        this.text = text != null ? text.replaceAll("\\[", "<").replaceAll("\\]", ">") : text;
        this.visible = visible;
    }

    @Override
    public final int getVersionCode()
    {
        return release.getVersionCode();
    }

    @Override
    public final ChangelogRecyclerViewAdapter.Type getType()
    {
        return ChangelogRecyclerViewAdapter.Type.Row;
    }

    @Override
    public boolean isVisible()
    {
        return visible;
    }

    public final IChangelogTag getTag() {
        return tag;
    }

    /**
     * A null context returns the stored text unformatted; otherwise the tag's format decides the
     * result.
     */
    public final String getText(Context context) {
        if (context == null)
            return text;
        
        return tag.format(context, text);
    }
}

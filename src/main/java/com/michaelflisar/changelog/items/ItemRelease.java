/*
 * Models one release as a header list item that carries its title, date and version code, and
 * collects the rows belonging to it in the order addRow receives them.
 */
package com.michaelflisar.changelog.items;

import com.michaelflisar.changelog.interfaces.IHeader;
import com.michaelflisar.changelog.internal.ChangelogRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class ItemRelease implements IHeader
{
    private final String title;
    private final String date;
    private final int versionCode;

    /**
     * Starts empty and is handed out by getRows without copying, so callers share this same list
     * and any change they make shows up here.
     */
    private final List<ItemRow> rows = new ArrayList<>();

    public ItemRelease(String title, int versionCode, String date, String author)
    {
        this.title = title;
        this.versionCode = versionCode;
        this.date = date;
    }

    @Override
    public final int getVersionCode()
    {
        return versionCode;
    }

    @Override
    public final ChangelogRecyclerViewAdapter.Type getType()
    {
        return ChangelogRecyclerViewAdapter.Type.Header;
    }

    public void addRow(ItemRow row)
    {
        rows.add(row);
    }

    public final String getDate() {
        return date;
    }
    public final List<ItemRow> getRows() {
        return rows;
    }
    public final String getTitle() {
        return title;
    }
}

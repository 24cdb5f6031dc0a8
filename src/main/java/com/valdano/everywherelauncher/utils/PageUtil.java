/*
 * Lays sidebar items out on a grid whose width is the sidebar's column count and whose height is
 * at least its row count, where an item's integer key maps to row key / width and column key %
 * width. fillEmptyPages inserts EmptyPageItem placeholders into unoccupied cells and
 * removeEmptyPages strips them again; both finish with a sort by key. findFirstEmptyPage scans the
 * same grid for the lowest free key. The flag from Tools.c(context) chooses whether getPosition or
 * getReversePosition is the key, and comparePageItems sorts with that same choice.
 */
package com.valdano.everywherelauncher.utils;

import android.content.Context;

import com.valdano.everywherelauncher.adapters.fastadapter.icon.InAppDisplayedItem;
import com.valdano.everywherelauncher.classes.EmptyPageItem;
import com.valdano.everywherelauncher.core.interfaces.IFolderOrSidebarItem;
import com.valdano.everywherelauncher.core.interfaces.ISidebarItem;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.db.tables.SidebarEntrySpec;
import com.michaelflisar.swissarmy.utils.Tools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PageUtil
{

    /**
     * Returns the index of the first false entry, or the list size when there is none, so an empty
     * or all-true list yields the slot just past its end.
     */
    private static int firstFalseIndex(List<Boolean> booleans) {
        for (int i = 0; i < booleans.size(); i++) {
            if (!booleans.get(i)) {
                return i;
            }
        }
        return booleans.size();

    }

    /**
     * Builds a placeholder for the given page with the add icon shown; fillEmptyPages overwrites
     * showAddIcon afterwards with the caller's choice.
     */
    public static EmptyPageItem createEmptyPage(Sidebar table, int page) {
        EmptyPageItem p = new EmptyPageItem();
        p.showAddIcon = true;
        p.getTableModelForPage(page);
        p.getTableModelForIndex(page);
        p.getTableModelById(table.getId());
        return p;

    }

    public static List<ISidebarItem> createEmptyPages(Context context, Sidebar table, List<InAppDisplayedItem> items) {
        List<ISidebarItem> listWithEmpty = new ArrayList<>();

        int length = items.size();
        // Produces one row of placeholders after the existing items: with 5 items and 4 columns
        // the new pages are 5, 6, 7 and 8. The returned list holds only these placeholders, not
        // the given items.
        int n = SidebarEntrySpec.sidepageColumns(table, context);
        for (int i = length; i < length + n; i++) {
            EmptyPageItem item = createEmptyPage(table, i);
            listWithEmpty.add(item);
        }

        return listWithEmpty;

    }

    public static List<ISidebarItem> fillEmptyPages(Context context, Sidebar table, List<ISidebarItem> listWithoutEmpty, boolean showIcon) {
        boolean reverseLayout = Tools.c(context);
        int pageWidth = SidebarEntrySpec.sidepageColumns(table, context);
        int pageHeight = SidebarEntrySpec.rowCount(table, context);

        // determine necessary number of rows for pages
        List<Integer> keysList = new ArrayList<>();
        for (ISidebarItem item : listWithoutEmpty) {
            keysList.add(reverseLayout ? item.getReversePosition() : item.getPosition());
        }
        Collections.sort(keysList);
        // Integer division already floors, so this is maxKey / pageWidth + 1: a highest key of 9
        // with 4 columns spans rows 0 to 2, giving 3 rows, and an empty list needs none.
        int numberOfPageItemRows = keysList.size() == 0 ? 0 : ((int) Math.ceil(keysList.get(keysList.size() - 1) / pageWidth) + 1);
        // The grid never drops below the configured row count, so a short list is still padded
        // with placeholders up to full pages.
        int rowCount = Math.max(pageHeight, numberOfPageItemRows);

        // determine used empty cases of matrix -> calc column/row from key and fill it
        Integer[][] usedPositions = new Integer[pageWidth][rowCount];
        for (int x = 0; x < pageWidth; x++) {
            for (int y = 0; y < rowCount; y++) {
                usedPositions[x][y] = null;
            }
        }

        for (int i = 0; i < listWithoutEmpty.size(); i++) {
            int key = reverseLayout ? listWithoutEmpty.get(i).getReversePosition() : listWithoutEmpty.get(i).getPosition();
            int keyRow = key / pageWidth;
            int keyColumn = key % pageWidth;
            // Marks each item's cell as occupied, and duplicate keys just mark the same cell
            // again. A negative key would fail the array access.
            usedPositions[keyColumn][keyRow] = 1;
        }

        // add missing empty pages
        for (int y = 0; y < rowCount; y++) {
            for (int x = 0; x < pageWidth; x++) {
                if (usedPositions[x][y] == null) {
                    // Cells are visited in ascending key order, and each lower cell already has an
                    // item or a placeholder, so the list holds at least position elements and
                    // add(position, ...) stays in bounds. The final sort settles the real order.
                    int position = y * pageWidth + x;
                    EmptyPageItem item = createEmptyPage(table, position);
                    item.showAddIcon = showIcon;
                    listWithoutEmpty.add(position, item);
                }
            }
        }

        // sort list by key
        Collections.sort(listWithoutEmpty, (a, b) -> comparePageItems(reverseLayout, a, b));

        // The list passed in is modified in place and returned.
        return listWithoutEmpty;
    }

    static final int comparePageItems(boolean reverseLayout, ISidebarItem a, ISidebarItem b)
    {
        // Compares boxed Integer keys, so a null position would throw NullPointerException.
        return reverseLayout ? a.getReversePosition().compareTo(b.getReversePosition()) : a.getPosition().compareTo(b.getPosition());
    }

    public static List<ISidebarItem> removeEmptyPages(Context context, List<ISidebarItem> listWithEmpty) {
        // Walks backwards so that removing an element does not shift indices still to be visited.
        for (int i = listWithEmpty.size() - 1; i >= 0; i--) {
            ISidebarItem item = listWithEmpty.get(i);
            if (item instanceof EmptyPageItem) {
                listWithEmpty.remove(i);
            }
        }
        boolean reverseLayout = Tools.c(context);
        Collections.sort(listWithEmpty, (a, b) -> comparePageItems(reverseLayout, a, b));
        return listWithEmpty;
    }

    /**
     * Returns the lowest free key. With 4 columns, 2 rows and positions 0, 1 and 3, the flags are
     * true, true, false, true, … and 2 is returned. A full grid returns rowCount * pageWidth, the
     * first cell of a new row.
     */
    public static Integer findFirstEmptyPage(Context context, final Sidebar table, List<InAppDisplayedItem> listItems, boolean reverseLayout) {
        int pageWidth = SidebarEntrySpec.sidepageColumns(table, context);
        int pageHeight = SidebarEntrySpec.rowCount(table, context);

        // determine necessary number of rows for pages
        List<Integer> keysList = new ArrayList<>();
        Set<Integer> keysColumns = new HashSet<>();
        Set<Integer> keysRows = new HashSet<>();
        for (InAppDisplayedItem item : listItems) {
            IFolderOrSidebarItem model = (IFolderOrSidebarItem) item.c;
            // Placeholders count as free cells, so only real items enter the key sets.
            if (!(model instanceof EmptyPageItem)) {
                keysList.add(reverseLayout ? model.getReversePosition() : model.getPosition());
                keysColumns.add(model.getPosition());
                keysRows.add(model.getReversePosition());
            }
        }
        Collections.sort(keysList);
        int numberOfPageItemRows = keysList.size() == 0 ? 0 : ((int) Math.ceil(keysList.get(keysList.size() - 1) / pageWidth) + 1);
        int rowCount = Math.max(pageHeight, numberOfPageItemRows);
        int size = rowCount * pageWidth;
        List<Boolean> availableFlags = new ArrayList<>();
        List<Boolean> availableRowFlags = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            availableFlags.add(keysColumns.contains(i));
            availableRowFlags.add(keysRows.contains(i));
        }
        return firstFalseIndex(reverseLayout ? availableRowFlags : availableFlags);
    }
}

package com.valdano.everywherelauncher.core.interfaces;

import com.yahoo.squidb.data.TableModel;

/**
 * An interface to mark an item which has a specific position in our grid
 */
public interface IPosItem {
    // returns the TableModel for a given IPosItem if we know the page
    TableModel getTableModelForPage(Integer page);

    // returns the TableModel for a given IPosItem if we know the pageIndex
    TableModel getTableModelForIndex(Integer pageIndex);

    /**
     * Boxed Integer, so implementations may return null; check before unboxing to int.
     */
    Integer getPageIndex();

    Integer getRowIndex();
}

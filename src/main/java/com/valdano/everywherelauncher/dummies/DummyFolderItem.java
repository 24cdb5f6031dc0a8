/*
 * Fills the IFolderItem contract with fixed empty answers so a folder entry can exist without
 * stored data. It reports itself invisible and has no row, page, parent, name or icon key. It has
 * sort order 0 and no table models, and loadIcon draws nothing, so icons come only from the
 * inherited loadIntoView and loadIntoTarget.
 */
package com.valdano.everywherelauncher.dummies;

import android.widget.ImageView;

import com.valdano.everywherelauncher.core.enums.ParentType;
import com.valdano.everywherelauncher.core.interfaces.IFolderItem;
import com.yahoo.squidb.data.TableModel;

public class DummyFolderItem extends BaseDummyItem implements IFolderItem {

    @Override
    public final boolean isVisible() {
        return false;
    }

    @Override
    public final Integer getRowIndex() {
        return null;
    }

    @Override
    public final Integer getPageIndex() {
        return null;
    }

    @Override
    public final TableModel getTableModelForIndex(Integer index) {
        return null;
    }

    @Override
    public final TableModel getTableModelForPage(Integer page) {
        return null;
    }

    @Override
    public final Long getParentId() {
        return null;
    }

    @Override
    public final ParentType getParentType() {
        return null;
    }

    @Override
    public final TableModel getTableModelByName(String packageActivity) {
        return null;
    }

    @Override
    public final String getIconKey() {
        return null;
    }

    @Override
    public final long getSortOrder() {
        // Zero rather than null because the return type is the primitive long.
        return 0;
    }

    @Override
    public final TableModel getTableModel(String packageName) {
        return null;
    }

    @Override
    public final String getName() {
        return null;
    }

    @Override
    public final String getIconName() {
        return null;
    }

    /**
     * Leaves the ImageView untouched; the inherited loadIntoView is the method on this type that
     * actually shows the dummy icon.
     */
    @Override
    public final void loadIcon(ImageView imageView, String size, boolean circular) {

    }
}

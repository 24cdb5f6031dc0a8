/*
 * Supplies a sidebar-or-folder entry with no stored data. It is invisible, has no row, page,
 * parent or icon key, has sort order 0 and no table models. Unlike DummyFolderItem it has a
 * readable label, the app_name string read through the CoreApp instance.
 */
package com.valdano.everywherelauncher.dummies;

import com.valdano.everywherelauncher.annotations.R;
import com.valdano.everywherelauncher.core.app.CoreApp;
import com.valdano.everywherelauncher.core.enums.ParentType;
import com.valdano.everywherelauncher.core.interfaces.IFolderOrSidebarItem;
import com.yahoo.squidb.data.TableModel;

public class DummySidebarItem extends BaseDummyItem implements IFolderOrSidebarItem {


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
        return 0;
    }

    /**
     * Delegates so the name and the icon label always match; each call reads the string resource
     * again rather than caching it.
     */
    @Override
    public final String getName() {
        return getIconName();
    }

    @Override
    public final String getIconName() {
        return CoreApp.getInstance().getString(R.string.app_name);
    }
}

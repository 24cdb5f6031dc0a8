/*
 * Holds a view, a widget and an animation flag as public, mutable fields, all three filled by the
 * constructor from its arguments.
 */
package com.michaelflisar.everywherelauncher.ui.OLD.events;

import android.view.View;

import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBWidget;

public class FolderCloseByWidgetEvent {

    public View view;
    public IDBWidget widget;
    public boolean animated;

    public FolderCloseByWidgetEvent(View view, IDBWidget widget, Long folderId, boolean animated) {
        this.view = view;
        this.widget = widget;
        this.animated = animated;
    }
}

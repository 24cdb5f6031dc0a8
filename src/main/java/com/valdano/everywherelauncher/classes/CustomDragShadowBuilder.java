/*
 * Drag shadow builder that also stores its source view in a field.
 */
package com.valdano.everywherelauncher.classes;

import android.view.View;

public class CustomDragShadowBuilder extends View.DragShadowBuilder {
    View v;
    public CustomDragShadowBuilder(View v) {
        super(v);
        this.v = v;
    }

}

/*
 * Wraps a relative-layout root whose only bound child is an included icon_view_action layout,
 * exposed as a nested IconViewActionBinding. The includedLayouts table puts that child in slot 1
 * of a 2-slot array, and there are no plain view ids. Dirty state spans both levels: markAllDirty
 * flags this binding and then the child, c reports work if either is flagged, and b clears this
 * binding's own flag before calling a with the child.
 */
package com.valdano.everywherelauncher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.valdano.everywherelauncher.R;

public class AdapterSmallSidebarItemItemActionBinding extends ViewDataBinding {

     public final IconViewActionBinding iconViewAction;

    private long dirtyFlags = -1;

    private final RelativeLayout rootLayout;

     private static final IncludedLayouts includedLayouts = new IncludedLayouts(2);
    static {
        includedLayouts.a(0, new String[] {"icon_view_action"}, new int[] {1}, new int[] {R.layout.icon_view_action});
    }
     private static final SparseIntArray viewIds = null;


    public AdapterSmallSidebarItemItemActionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Slot 1 must hold an IconViewActionBinding for the cast below to work. If the layout puts
        // some other object there, the cast fails with a ClassCastException.
        Object[] bindings = a(bindingComponent, root, 2, includedLayouts, viewIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconViewAction = (IconViewActionBinding) bindings[1];
        b(iconViewAction);
        a(root);
        this.markAllDirty();
    }

    public void markAllDirty() {
        synchronized(this) {
            // Any nonzero value satisfies c. The child keeps its own flag, which is set on the
            // next line.
            dirtyFlags = 0x2L;
        }
        iconViewAction.markAllDirty();
        f();
    }

    @Override
    public boolean c() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Runs only after this binding's own flag reads zero, and outside the lock. A pending
        // change in the included icon therefore still makes this binding report work.
        if (iconViewAction.c()) {
            return true;
        }
        return false;
    }

    @Override
    protected void b() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        a(iconViewAction);
    }

    public static AdapterSmallSidebarItemItemActionBinding bind(View view, DataBindingComponent component) {
        // Only a view tagged exactly with this layout string passes. Any other tag, including
        // null, throws, and the message shows the tag it found.
        if (!"layout/adapter_small_sidebar_item_item_action_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterSmallSidebarItemItemActionBinding(component, view);
    }
}

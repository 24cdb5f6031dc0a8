/*
 * Binds a relative-layout root that holds a stack layout with three icon images. It takes an array
 * of root views, uses the first for the superclass, and casts a 5-slot array into public fields.
 * The adapter stack binding obtains this type by casting its slot 1. One locked dirtyFlags word is
 * set by markAllDirty, read by c and cleared by b.
 */
package com.valdano.everywherelauncher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valdano.everywherelauncher.R;

public class IconViewStackBinding extends ViewDataBinding {

     public final ImageView stackIcon1;
     public final ImageView stackIcon2;
     public final ImageView stackIcon3;
     public final RelativeLayout stackLayout;

    private long dirtyFlags = -1;

    public final RelativeLayout rootLayout;

     private static final IncludedLayouts includedLayouts = null;

     private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Slot order runs opposite to the icon numbers: ivIconStack3 is slot 2 and ivIconStack1 is
        // slot 4.
        viewIds.put(R.id.rlStack, 1);
        viewIds.put(R.id.ivIconStack3, 2);
        viewIds.put(R.id.ivIconStack2, 3);
        viewIds.put(R.id.ivIconStack1, 4);
    }


    public IconViewStackBinding(DataBindingComponent bindingComponent, View[] roots) {
        // roots must hold at least one view, since index 0 is read here.
        super(bindingComponent, roots[0], 0);
        Object[] bindings = a(bindingComponent, roots, 5, includedLayouts, viewIds);
        // Follows the reversed mapping, so stackIcon1 reads slot 4 and stackIcon3 reads slot 2.
        // Swapping these would bind the wrong images.
        this.stackIcon1 = (ImageView) bindings[4];
        this.stackIcon2 = (ImageView) bindings[3];
        this.stackIcon3 = (ImageView) bindings[2];
        this.stackLayout = (RelativeLayout) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        a(roots);
        this.markAllDirty();
    }

    public void markAllDirty() {
        synchronized(this) {
            // Any nonzero value is reported as pending by c.
            dirtyFlags = 0x1L;
        }
        f();
    }

    @Override
    public boolean c() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void b() {
        // Read and zeroed together under the lock, so a concurrent markAllDirty is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}

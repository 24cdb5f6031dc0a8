/*
 * Binds a relative-layout root with a single icon image at slot 1 of a 2-slot array. It takes an
 * array of root views and passes the first to the superclass. The adapter simple binding obtains
 * this type by casting its slot 1. A locked dirtyFlags word is set by markAllDirty, reported by c
 * and cleared by b.
 */
package com.valdano.everywherelauncher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valdano.everywherelauncher.R;

public class IconViewSimpleBinding extends ViewDataBinding {

     public final ImageView icon;

    /**
     * -1 reads as pending until the constructor's markAllDirty replaces it with 0x1. Zero means no
     * pending work.
     */
    private long dirtyFlags = -1;

    public final RelativeLayout rootLayout;

     private static final IncludedLayouts includedLayouts = null;

     private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.ivIcon, 1);
    }


    public IconViewSimpleBinding(DataBindingComponent bindingComponent, View[] roots) {
        // Reads roots[0] directly, so an empty array throws ArrayIndexOutOfBoundsException.
        super(bindingComponent, roots[0], 0);
        // 2 slots: the root at 0 and ivIcon at 1, as mapped above.
        Object[] bindings = a(bindingComponent, roots, 2, includedLayouts, viewIds);
        this.icon = (ImageView) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        a(roots);
        this.markAllDirty();
    }

    public void markAllDirty() {
        synchronized(this) {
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
        // Copied and cleared under the lock, so a flag set afterwards is kept for the next check.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}

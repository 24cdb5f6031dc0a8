/*
 * Binds a relative-layout root with an icon image and a folder-overlay image, found through
 * viewIds at slots 1 and 2. The constructor takes an array of root views and passes the first one
 * to the superclass. There is no static bind here; the adapter action binding obtains this type by
 * casting its slot 1. One locked dirtyFlags word is set by markAllDirty, read by c and cleared by
 * b.
 */
package com.valdano.everywherelauncher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valdano.everywherelauncher.R;

public class IconViewActionBinding extends ViewDataBinding {

     public final ImageView icon;
     public final ImageView iconFolderOverlay;

    private long dirtyFlags = -1;

    /**
     * Public here, unlike the private roots in the adapter bindings.
     */
    public final RelativeLayout rootLayout;

     private static final IncludedLayouts includedLayouts = null;

     private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.ivIcon, 1);
        viewIds.put(R.id.ivIconFolderOverlay, 2);
    }


    public IconViewActionBinding(DataBindingComponent bindingComponent, View[] roots) {
        // roots[0] is read directly, so an empty array throws ArrayIndexOutOfBoundsException and a
        // null array throws NullPointerException.
        super(bindingComponent, roots[0], 0);
        // 3 slots: the root at 0, ivIcon at 1 and ivIconFolderOverlay at 2.
        Object[] bindings = a(bindingComponent, roots, 3, includedLayouts, viewIds);
        this.icon = (ImageView) bindings[1];
        this.iconFolderOverlay = (ImageView) bindings[2];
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
        // Copied and zeroed under the lock, so a markAllDirty that comes later leaves work for the
        // next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}

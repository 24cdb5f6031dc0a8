/*
 * Binds a relative-layout root holding a circle-masked tile layout with four icon images. It takes
 * an array of root views and hands the first to the superclass. viewIds maps the tile layout to
 * slot 1 and the four icons to slots 2 to 5 of a 6-slot array, and the constructor casts each slot
 * into a public field. The adapter rounded-tile binding obtains this type by casting its slot 1.
 * Dirty state is one locked word set by markAllDirty, read by c and cleared by b.
 */
package com.valdano.everywherelauncher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.views.others.CircleMaskRelativeLayout;

public class IconViewRoundedTileBinding extends ViewDataBinding {

     public final ImageView tileIcon1;
     public final ImageView tileIcon2;
     public final ImageView tileIcon3;
     public final ImageView tileIcon4;
     public final CircleMaskRelativeLayout tileLayout;

    private long dirtyFlags = -1;

    public final RelativeLayout rootLayout;

     private static final IncludedLayouts includedLayouts = null;

     private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // rlTile takes slot 1, so the icons are shifted by one: ivIconTile1 goes to slot 2 and
        // ivIconTile4 to slot 5.
        viewIds.put(R.id.rlTile, 1);
        viewIds.put(R.id.ivIconTile1, 2);
        viewIds.put(R.id.ivIconTile2, 3);
        viewIds.put(R.id.ivIconTile3, 4);
        viewIds.put(R.id.ivIconTile4, 5);
    }


    public IconViewRoundedTileBinding(DataBindingComponent bindingComponent, View[] roots) {
        // An empty roots array throws here because index 0 is read before anything else.
        super(bindingComponent, roots[0], 0);
        // 6 slots, indices 0 to 5, one above the highest viewIds index.
        Object[] bindings = a(bindingComponent, roots, 6, includedLayouts, viewIds);
        this.tileIcon1 = (ImageView) bindings[2];
        this.tileIcon2 = (ImageView) bindings[3];
        this.tileIcon3 = (ImageView) bindings[4];
        this.tileIcon4 = (ImageView) bindings[5];
        // Slot 1 must be a CircleMaskRelativeLayout, or this cast throws a ClassCastException.
        this.tileLayout = (CircleMaskRelativeLayout) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        a(roots);
        this.markAllDirty();
    }

    public void markAllDirty() {
        synchronized(this) {
            // Any nonzero value makes c return true.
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
        // The snapshot and reset happen in one locked step.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}

/*
 * Binds a relative-layout root that holds one included icon_view_tile layout, exposed as
 * iconViewTile. The include lands in slot 1 of a 2-slot binding array, and viewIds is null.
 * markAllDirty marks this binding and the tile child, c reports pending work from either, and b
 * snapshots and zeroes this binding's flag before calling a with the child.
 */
package com.valdano.everywherelauncher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.valdano.everywherelauncher.R;

public class AdapterSmallSidebarItemItemTileBinding extends ViewDataBinding {

     public final IconViewTileBinding iconViewTile;

    private long dirtyFlags = -1;

    private final RelativeLayout rootLayout;

     private static final IncludedLayouts includedLayouts = new IncludedLayouts(2);
    static {
        includedLayouts.a(0, new String[] {"icon_view_tile"}, new int[] {1}, new int[] {R.layout.icon_view_tile});
    }
     private static final SparseIntArray viewIds = null;


    public AdapterSmallSidebarItemItemTileBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Slot 0 becomes the RelativeLayout root and slot 1 the IconViewTileBinding. A wrong type
        // in either slot throws a ClassCastException at the casts below.
        Object[] bindings = a(bindingComponent, root, 2, includedLayouts, viewIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconViewTile = (IconViewTileBinding) bindings[1];
        b(iconViewTile);
        a(root);
        this.markAllDirty();
    }

    public void markAllDirty() {
        synchronized(this) {
            // Nonzero is all that c checks. The tile child is flagged on its own line.
            dirtyFlags = 0x2L;
        }
        iconViewTile.markAllDirty();
        f();
    }

    @Override
    public boolean c() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Lets pending work in the included tile surface through this binding even when this
        // binding's own flag is zero.
        if (iconViewTile.c()) {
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
        a(iconViewTile);
    }

    public static AdapterSmallSidebarItemItemTileBinding bind(View view, DataBindingComponent component) {
        // Rejects any view whose tag is not exactly this string, including one with a null tag.
        if (!"layout/adapter_small_sidebar_item_item_tile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterSmallSidebarItemItemTileBinding(component, view);
    }
}

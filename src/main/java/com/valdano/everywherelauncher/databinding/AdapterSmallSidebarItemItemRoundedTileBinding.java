/*
 * Binds a relative-layout root that contains a single included icon_view_rounded_tile layout,
 * exposed as an IconViewRoundedTileBinding in the public iconViewRoundedTile field. No view ids
 * are looked up directly; the included child fills slot 1 of a 2-slot array. markAllDirty, c and b
 * pass dirty state through this binding and the child, so a flag on either level counts as pending
 * work for this binding.
 */
package com.valdano.everywherelauncher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.valdano.everywherelauncher.R;

public class AdapterSmallSidebarItemItemRoundedTileBinding extends ViewDataBinding {

     public final IconViewRoundedTileBinding iconViewRoundedTile;

    private long dirtyFlags = -1;

    private final RelativeLayout rootLayout;

     private static final IncludedLayouts includedLayouts = new IncludedLayouts(2);
    static {
        includedLayouts.a(0, new String[] {"icon_view_rounded_tile"}, new int[] {1}, new int[] {R.layout.icon_view_rounded_tile});
    }
     private static final SparseIntArray viewIds = null;


    public AdapterSmallSidebarItemItemRoundedTileBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Asks for 2 slots: slot 0 is cast to the RelativeLayout root and slot 1 to the nested
        // binding. viewIds is null because this layout has no other views to reach.
        Object[] bindings = a(bindingComponent, root, 2, includedLayouts, viewIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconViewRoundedTile = (IconViewRoundedTileBinding) bindings[1];
        b(iconViewRoundedTile);
        a(root);
        this.markAllDirty();
    }

    public void markAllDirty() {
        synchronized(this) {
            // Only a nonzero value matters to c here. The tile child is flagged separately right
            // after.
            dirtyFlags = 0x2L;
        }
        iconViewRoundedTile.markAllDirty();
        f();
    }

    @Override
    public boolean c() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Falls back to the child only when this binding's own flag is zero. The child is checked
        // outside this object's lock, so no lock is held while calling into it.
        if (iconViewRoundedTile.c()) {
            return true;
        }
        return false;
    }

    @Override
    protected void b() {
        // The flag is copied and zeroed under the lock. A markAllDirty that runs after this point
        // leaves a nonzero value for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        a(iconViewRoundedTile);
    }

    public static AdapterSmallSidebarItemItemRoundedTileBinding bind(View view, DataBindingComponent component) {
        // The tag must match this exact layout string. A null or different tag throws before any
        // binding is built.
        if (!"layout/adapter_small_sidebar_item_item_rounded_tile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterSmallSidebarItemItemRoundedTileBinding(component, view);
    }
}

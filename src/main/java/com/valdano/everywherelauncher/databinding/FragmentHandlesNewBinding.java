/*
 * Binds a frame-layout root holding a content layout, a main layout, a spinner, a container frame,
 * a floating action button, and an included sub_view_sidebar_service_not_enabled layout. Both
 * tables feed one 7-slot array. The include takes slot 1 and viewIds fills slots 2 to 6, while
 * slot 0 is the root. The constructor casts each slot into a public field, then marks everything
 * dirty. Dirty state covers this binding and the included child through markAllDirty, c and b.
 */
package com.valdano.everywherelauncher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.FloatingActionButton;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.valdano.everywherelauncher.R;

public class FragmentHandlesNewBinding extends ViewDataBinding {

     public final FrameLayout container;
     public final FloatingActionButton manageFab;
     public final LinearLayout contentLayout;
     public final LinearLayout mainLayout;
     public final Spinner handleSpinner;
     public final SubViewSidebarServiceNotEnabledBinding subViewSidebarServiceNotEnabled;

    private long dirtyFlags = -1;

    private final FrameLayout rootLayout;

     /**
      * The 7 here matches the slot count requested in the constructor.
      */
     private static final IncludedLayouts includedLayouts = new IncludedLayouts(7);
    static {
        includedLayouts.a(0, new String[] {"sub_view_sidebar_service_not_enabled"}, new int[] {1}, new int[] {R.layout.sub_view_sidebar_service_not_enabled});
    }
     private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Indices start at 2 because slot 1 is taken by the include and slot 0 by the root. For
        // example, llContent maps to 2, which contentLayout reads, and fabManage maps to 6, which
        // manageFab reads.
        viewIds.put(R.id.llContent, 2);
        viewIds.put(R.id.llMain, 3);
        viewIds.put(R.id.spHandle, 4);
        viewIds.put(R.id.container, 5);
        viewIds.put(R.id.fabManage, 6);
    }


    public FragmentHandlesNewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // The count 7 is one above the highest index, 6. Raising an index in viewIds without
        // raising this count puts it outside the array.
        Object[] bindings = a(bindingComponent, root, 7, includedLayouts, viewIds);
        this.container = (FrameLayout) bindings[5];
        this.manageFab = (FloatingActionButton) bindings[6];
        this.contentLayout = (LinearLayout) bindings[2];
        this.mainLayout = (LinearLayout) bindings[3];
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.handleSpinner = (Spinner) bindings[4];
        // The included child is read from slot 1 and must be a
        // SubViewSidebarServiceNotEnabledBinding.
        this.subViewSidebarServiceNotEnabled = (SubViewSidebarServiceNotEnabledBinding) bindings[1];
        b(subViewSidebarServiceNotEnabled);
        a(root);
        this.markAllDirty();
    }

    public void markAllDirty() {
        synchronized(this) {
            // Any nonzero value is enough for c. The included child is flagged separately on the
            // next line.
            dirtyFlags = 0x2L;
        }
        subViewSidebarServiceNotEnabled.markAllDirty();
        f();
    }

    @Override
    public boolean c() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Checked after this binding's own flag and outside the lock. Work pending only in the
        // included view still makes this return true.
        if (subViewSidebarServiceNotEnabled.c()) {
            return true;
        }
        return false;
    }

    @Override
    protected void b() {
        // The snapshot and reset happen together under the lock. A later markAllDirty therefore
        // leaves a nonzero value for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        a(subViewSidebarServiceNotEnabled);
    }

    public static FragmentHandlesNewBinding bind(View view, DataBindingComponent component) {
        // Only a view tagged with this exact string passes. A null or different tag throws before
        // the constructor runs.
        if (!"layout/fragment_handles_new_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentHandlesNewBinding(component, view);
    }
}

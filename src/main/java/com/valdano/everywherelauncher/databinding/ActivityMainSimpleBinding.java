/*
 * Holds typed references to a toolbar, a tab strip and a view pager that sit under a linear-layout
 * root, and looks them up once when the binding is built. The static viewIds table tells the
 * constructor which slot of the returned array holds each view. The constructor then marks
 * everything dirty. One dirtyFlags word, guarded by the instance lock, records pending work:
 * markAllDirty sets it, c reports it, and b takes and clears it and does nothing more with it.
 */
package com.valdano.everywherelauncher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.valdano.everywherelauncher.R;

public class ActivityMainSimpleBinding extends ViewDataBinding {

     public final TabLayout tabs;
     public final Toolbar toolbar;
     public final ViewPager viewPager;

    /**
     * Starts at -1, which has every bit set and so counts as pending. markAllDirty replaces it at
     * the end of the constructor, and zero means nothing is pending.
     */
    private long dirtyFlags = -1;

    private final LinearLayout rootLayout;

     private static final IncludedLayouts includedLayouts = null;

     private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.toolbar, 1);
        viewIds.put(R.id.tabs, 2);
        viewIds.put(R.id.viewpager, 3);
    }


    public ActivityMainSimpleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Asks for 4 slots. Slot 0 is cast as the root, and viewIds puts the toolbar at 1, the
        // tabs at 2 and the pager at 3. The count must stay one above the highest index used.
        Object[] bindings = a(bindingComponent, root, 4, includedLayouts, viewIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tabs = (TabLayout) bindings[2];
        this.toolbar = (Toolbar) bindings[1];
        this.viewPager = (ViewPager) bindings[3];
        a(root);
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static ActivityMainSimpleBinding bind(View view, DataBindingComponent component) {
        // The constant is compared first, so a view with a null tag fails the check and throws
        // this RuntimeException instead of a NullPointerException.
        if (!"layout/activity_main_simple_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainSimpleBinding(component, view);
    }
}

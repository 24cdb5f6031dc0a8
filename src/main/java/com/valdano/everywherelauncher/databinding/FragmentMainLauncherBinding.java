/*
 * Binds a nested-scroll-view root and reaches six views through viewIds: a not-enabled layout with
 * its enable button, a content layout, a card with an info text, and a container frame. There are
 * no included layouts, so every non-root slot comes from viewIds. One dirtyFlags word under the
 * instance lock tracks pending work: markAllDirty sets it, c reports it, and b takes and clears
 * it.
 */
package com.valdano.everywherelauncher.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valdano.everywherelauncher.R;

public class FragmentMainLauncherBinding extends ViewDataBinding {

     public final Button enableFunctionButton;
     public final FrameLayout container;
     public final CardView betaCard;
     public final LinearLayout contentLayout;
     public final LinearLayout notEnabledLayout;
     public final TextView betaInfoText;

    /**
     * -1 is nonzero, so it reads as pending until the constructor's markAllDirty sets it to 0x1.
     * Zero means nothing is pending.
     */
    private long dirtyFlags = -1;

    private final NestedScrollView rootScrollView;

     /**
      * Null because this layout has no includes. Slots 1 to 6 are all filled through viewIds.
      */
     private static final IncludedLayouts includedLayouts = null;

     private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Worked mapping: llNotEnabled goes to slot 1 and is read as notEnabledLayout,
        // btEnableFunction goes to slot 2 as enableFunctionButton, and container goes to slot 6.
        viewIds.put(R.id.llNotEnabled, 1);
        viewIds.put(R.id.btEnableFunction, 2);
        viewIds.put(R.id.llContent, 3);
        viewIds.put(R.id.cvBeta, 4);
        viewIds.put(R.id.tvBetaInfo, 5);
        viewIds.put(R.id.container, 6);
    }


    public FragmentMainLauncherBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Requests 7 slots, indices 0 to 6. The root is cast from slot 0 as a NestedScrollView, so
        // a layout whose root has another type fails with a ClassCastException.
        Object[] bindings = a(bindingComponent, root, 7, includedLayouts, viewIds);
        this.enableFunctionButton = (Button) bindings[2];
        this.container = (FrameLayout) bindings[6];
        this.betaCard = (CardView) bindings[4];
        this.contentLayout = (LinearLayout) bindings[3];
        this.notEnabledLayout = (LinearLayout) bindings[1];
        this.rootScrollView = (NestedScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.betaInfoText = (TextView) bindings[5];
        a(root);
        this.markAllDirty();
    }

    public void markAllDirty() {
        synchronized(this) {
            // Set under the lock, and f runs after the lock is released.
            dirtyFlags = 0x1L;
        }
        f();
    }

    @Override
    public boolean c() {
        // Only this binding's own flag is read, since it has no included children to ask.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void b() {
        // Copied and zeroed in one locked step, so a flag set after this point survives to the
        // next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static FragmentMainLauncherBinding bind(View view, DataBindingComponent component) {
        // Rejects any view whose tag is not exactly this string. A null tag also fails and throws.
        if (!"layout/fragment_main_launcher_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMainLauncherBinding(component, view);
    }
}

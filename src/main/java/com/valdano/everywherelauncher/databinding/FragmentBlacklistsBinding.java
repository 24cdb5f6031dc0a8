/*
 * Binds the fragment_blacklists layout to typed view fields without binding any variables. A
 * static table gives nine view ids the slots 1 to 9, and slot 0 is the root scroll view. The
 * constructor has mapBindings collect the views into an array and casts each slot into its field.
 * The dirty-flag methods then report and clear whether a rebind is pending, using only the single
 * bit 0x1.
 */
package com.valdano.everywherelauncher.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.valdano.everywherelauncher.R;

public class FragmentBlacklistsBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts =
        null;
    /**
     * Maps each layout view id to its index in the bindings array. The constructor's casts read
     * the same indexes, so the two must change together; for example, R.id.llBlacklist goes to
     * slot 1 and is cast to blacklistLayout.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llBlacklist, 1);
        sViewsWithIds.put(R.id.tvBlacklistServiceError, 2);
        sViewsWithIds.put(R.id.tvBlacklistStatus, 3);
        sViewsWithIds.put(R.id.llRecentAppsBlacklist, 4);
        sViewsWithIds.put(R.id.tvRecentAppsBlacklistServiceError1, 5);
        sViewsWithIds.put(R.id.tvRecentAppsBlacklistStatus, 6);
        sViewsWithIds.put(R.id.tvRecentAppsBlacklistServiceError2, 7);
        sViewsWithIds.put(R.id.swEnableSmartRecentAppsStatus, 8);
        sViewsWithIds.put(R.id.swEnableSmartContactsStatus, 9);
    }
    // views
    public final android.widget.LinearLayout blacklistLayout;
    /**
     * The root is held privately in slot 0, since it has no entry in sViewsWithIds.
     */
    private final android.widget.ScrollView rootScrollView;
    public final android.widget.LinearLayout recentAppsBlacklistLayout;
    public final com.valdano.everywherelauncher.views.others.FixedSwitch smartContactsSwitch;
    public final com.valdano.everywherelauncher.views.others.FixedSwitch smartRecentAppsSwitch;
    public final android.widget.TextView blacklistServiceErrorText;
    public final android.widget.TextView blacklistStatusText;
    public final android.widget.TextView recentAppsServiceErrorText1;
    public final android.widget.TextView recentAppsServiceErrorText2;
    public final android.widget.TextView recentAppsStatusText;
    // variables
    private long mDirtyFlags = -1L;

    public FragmentBlacklistsBinding(android.databinding.DataBindingComponent bindingComponent,
            View root) {
        super(bindingComponent, root, 0);
        // The count 10 covers the root plus the nine id-mapped views, so it must grow with
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludedLayouts, sViewsWithIds);
        this.blacklistLayout = (android.widget.LinearLayout) bindings[1];
        this.recentAppsBlacklistLayout = (android.widget.LinearLayout) bindings[4];
        this.rootScrollView = (android.widget.ScrollView) bindings[0];
        // Clears the layout tag on the root, the same tag that bind() compares against.
        this.rootScrollView.setTag(null);
        this.smartContactsSwitch = (com.valdano.everywherelauncher.views.others.FixedSwitch) bindings[9];
        this.smartRecentAppsSwitch = (com.valdano.everywherelauncher.views.others.FixedSwitch) bindings[8];
        this.blacklistServiceErrorText = (android.widget.TextView) bindings[2];
        this.blacklistStatusText = (android.widget.TextView) bindings[3];
        this.recentAppsServiceErrorText1 = (android.widget.TextView) bindings[5];
        this.recentAppsServiceErrorText2 = (android.widget.TextView) bindings[7];
        this.recentAppsStatusText = (android.widget.TextView) bindings[6];
        a(root);
        // Leaves the binding marked dirty from construction, so c() reports true until b() runs.
        invalidateAll();
    }

    /**
     * Sets the flag while holding the lock and calls f() after releasing it.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        f();
    }

    @Override
    public boolean c() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    protected void b() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Accepts only a view whose tag equals the layout tag string; a null or different tag throws a
     * RuntimeException that names the tag it found.
     */
    public static FragmentBlacklistsBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_blacklists_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentBlacklistsBinding(bindingComponent, view);
    }
}

/*
 * Binds the fragment_home layout to typed fields for its switches, spinner, text and clickable
 * rows. Eleven view ids take slots 1 to 11 in a static table, and the root scroll view takes slot
 * 0. The constructor casts each slot from the mapBindings array into its field and then marks the
 * binding dirty. c() and b() report and clear that single dirty bit under the object's lock.
 */
package com.valdano.everywherelauncher.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.valdano.everywherelauncher.R;

public class FragmentHomeBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts =
        null;
    /**
     * Each id's number is its index in the bindings array; for example, R.id.swEnableService is 1
     * and is cast to enableServiceSwitch. Adding a view means adding an entry here, a cast below
     * and one more to the count.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swEnableService, 1);
        sViewsWithIds.put(R.id.llShowAboveLockscreen, 2);
        sViewsWithIds.put(R.id.swShowAboveLockScreen, 3);
        sViewsWithIds.put(R.id.llIconPack, 4);
        sViewsWithIds.put(R.id.tvIconPack, 5);
        sViewsWithIds.put(R.id.spLanguage, 6);
        sViewsWithIds.put(R.id.swDarkTheme, 7);
        sViewsWithIds.put(R.id.swHideNotificationIcon, 8);
        sViewsWithIds.put(R.id.llDisableNotification, 9);
        sViewsWithIds.put(R.id.llExport, 10);
        sViewsWithIds.put(R.id.llImport, 11);
    }
    // views
    public final android.widget.LinearLayout disableNotificationLayout;
    public final android.widget.LinearLayout exportLayout;
    public final android.widget.LinearLayout iconPackLayout;
    public final android.widget.LinearLayout importLayout;
    public final android.widget.LinearLayout showAboveLockscreenLayout;
    private final android.widget.ScrollView rootScrollView;
    public final android.widget.Spinner languageSpinner;
    public final com.valdano.everywherelauncher.views.others.FixedSwitch darkThemeSwitch;
    public final com.valdano.everywherelauncher.views.others.FixedSwitch enableServiceSwitch;
    public final com.valdano.everywherelauncher.views.others.FixedSwitch hideNotificationIconSwitch;
    public final com.valdano.everywherelauncher.views.others.FixedSwitch showAboveLockScreenSwitch;
    public final android.widget.TextView iconPackText;
    // variables
    private long mDirtyFlags = -1L;

    public FragmentHomeBinding(android.databinding.DataBindingComponent bindingComponent,
            View root) {
        super(bindingComponent, root, 0);
        // The count 12 covers the root in slot 0 plus slots 1 to 11.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludedLayouts, sViewsWithIds);
        this.disableNotificationLayout = (android.widget.LinearLayout) bindings[9];
        this.exportLayout = (android.widget.LinearLayout) bindings[10];
        this.iconPackLayout = (android.widget.LinearLayout) bindings[4];
        this.importLayout = (android.widget.LinearLayout) bindings[11];
        this.showAboveLockscreenLayout = (android.widget.LinearLayout) bindings[2];
        this.rootScrollView = (android.widget.ScrollView) bindings[0];
        // Drops the layout tag from the root, the tag that bind() requires when it is called.
        this.rootScrollView.setTag(null);
        this.languageSpinner = (android.widget.Spinner) bindings[6];
        this.darkThemeSwitch = (com.valdano.everywherelauncher.views.others.FixedSwitch) bindings[7];
        this.enableServiceSwitch = (com.valdano.everywherelauncher.views.others.FixedSwitch) bindings[1];
        this.hideNotificationIconSwitch = (com.valdano.everywherelauncher.views.others.FixedSwitch) bindings[8];
        this.showAboveLockScreenSwitch = (com.valdano.everywherelauncher.views.others.FixedSwitch) bindings[3];
        this.iconPackText = (android.widget.TextView) bindings[5];
        a(root);
        // The last step of construction, so a new binding always starts out needing a rebind.
        invalidateAll();
    }

    /**
     * Writes the flag under the lock, then calls f() outside it.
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
     * Guards against binding a view that was not inflated from fragment_home: any other tag,
     * including null, throws with the tag it found.
     */
    public static FragmentHomeBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentHomeBinding(bindingComponent, view);
    }
}

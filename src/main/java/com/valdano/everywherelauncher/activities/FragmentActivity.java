/*
 * Hosts one fragment picked by the Type in the launch extras, shown as a full screen or as a
 * dialog. applyTheme copies the extras into this activity's fields through
 * FragmentActivityBundleBuilder.fromBundle. onBindingCreated then switches on type, so it depends
 * on applyTheme having run before it. The hosted fragment supplies the toolbar title, may take
 * back presses, and receives dialog results passed in through the callback.
 */
package com.valdano.everywherelauncher.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valdano.everywherelauncher.OLD.ITitleProvider;
import com.valdano.everywherelauncher.OLD.Title;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.activities.base.BaseActivity;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.core.exceptions.TypeNotHandledException;
import com.valdano.everywherelauncher.databinding.ActivityFragmentBinding;
import com.valdano.everywherelauncher.fragments.AdvancedFragment;
import com.valdano.everywherelauncher.fragments.DemoFragment;
import com.valdano.everywherelauncher.fragments.InfoFragment;
import com.valdano.everywherelauncher.fragments.PermissionsFragment;
import com.valdano.everywherelauncher.fragments.settings.HandlesFragment;
import com.valdano.everywherelauncher.fragments.settings.SidebarsFragment;
import com.valdano.everywherelauncher.fragments.settings.single.SingleFolderPagerFragment;
import com.valdano.everywherelauncher.fragments.settings.single.SingleSidebarPagerFragment;
import com.valdano.everywherelauncher.interfaces.IBackPressHandlingFragment;
import com.valdano.everywherelauncher.managers.DebugManager;
import com.valdano.everywherelauncher.utils.FragmentUtil;
import com.michaelflisar.dialogs.events.BaseDialogEvent;
import com.michaelflisar.dialogs.interfaces.DialogFragmentCallback;
import com.michaelflisar.dialogs.utils.DialogUtil;
import com.michaelflisar.lumberjack.L;
import com.michaelflisar.recyclerviewpreferences.SettingsFragment;
import com.michaelflisar.recyclerviewpreferences.defaults.Setup;

public class FragmentActivity extends BaseActivity<ActivityFragmentBinding> implements DialogFragmentCallback {

    /**
     * Each value maps to exactly one fragment in onBindingCreated; a value with no case there
     * throws TypeNotHandledException.
     */
    public static enum Type {
        Permissions,
        Infos,
        Advanced,
        Demos,
        SetupHandles,
        SetupSidebars,
        SingleSidebarPager,
        SingleFolderPager,
        SettingsTestPage
    }

    public FragmentActivity() {
        super(R.style.AppTheme, R.style.AppThemeDark);
    }

    // ----------------------
    // Variables
    // ----------------------

    Type type;

    /**
     * Read in applyTheme to choose a dialog style instead of BaseActivity's default theme.
     */
    boolean showAsDialog = false;

    // ----------------------
    // optional bundle params
    // ----------------------

    long handleId;

    /**
     * Used by both the SingleSidebarPager and the SingleFolderPager fragments.
     */
    long sidebarId;

    /**
     * folderId and index are passed only to SingleFolderPagerFragment.
     */
    long folderId;

    int index;

    int settingsGroupId;

    boolean global;

    // ----------------------
    // other variables
    // ----------------------

    private Fragment currentFragment = null;

    // ----------------------
    // Life cycle methods
    // ----------------------

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_fragment;
    }

    /**
     * A new fragment is created only on a fresh start. After recreation the fragment manager
     * already holds the fragment, so it is looked up in frame_container instead of being added a
     * second time.
     */
    @Override
    protected final void onBindingCreated(Bundle savedInstanceState) {
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        if (savedInstanceState == null) {
            switch (type) {
                case Permissions:
                    currentFragment = new PermissionsFragment();
                    break;
                case Infos:
                    currentFragment = new InfoFragment();
                    break;
                case Advanced:
                    currentFragment = new AdvancedFragment();
                    break;
                case Demos:
                    currentFragment = new DemoFragment();
                    break;
                case SetupHandles:
                    currentFragment = new HandlesFragment();
                    break;
                case SetupSidebars:
                    currentFragment = new SidebarsFragment();
                    break;
                case SingleSidebarPager:
                    currentFragment = SingleSidebarPagerFragment.newInstance(sidebarId);
                    break;
                case SingleFolderPager:
                    // The folder pager takes sidebarId as well, so the launch extras need all
                    // three values.
                    currentFragment = SingleFolderPagerFragment.newInstance(sidebarId, folderId, index);
                    break;
                case SettingsTestPage:
                    currentFragment = SettingsFragment.a(new Setup(), true, DebugManager.groupIds);
                    break;
                default:
                    throw new TypeNotHandledException();
            }
            FragmentUtil.replaceFragment(this, currentFragment).d();
        } else {
            currentFragment = getSupportFragmentManager().findFragmentById(R.id.frame_container);
        }

        // update title
        L.a("updateTitle: %s", currentFragment);
        // Falls back to the app name and description when there is no current fragment, when it is
        // not an ITitleProvider, or when it returns null.
        Title title = null;
        if (currentFragment != null) {
            if (currentFragment instanceof ITitleProvider) {
                title = ((ITitleProvider) currentFragment).getTitle();
            }
        }
        if (title == null) {
            getSupportActionBar().setTitle(R.string.app_name);
            getSupportActionBar().setSubtitle(R.string.app_description);

        } else {
            getSupportActionBar().setTitle(title.title);
            getSupportActionBar().setSubtitle(title.subtitle);
        }
    }

    // -----------------
    // Back Stuff
    // -----------------

    @Override
    public void onBackPressed() {
        // The fragment gets the back press first; the default handling runs only when the fragment
        // is absent, does not implement IBackPressHandlingFragment, or returns false.
        if (currentFragment == null || !(currentFragment instanceof IBackPressHandlingFragment) || !((IBackPressHandlingFragment) currentFragment).handleBackPress())
            super.onBackPressed();
    }

    // -----------------
    // Dark Mode Stuff
    // -----------------

    @Override
    protected final void applyTheme() {
        // Fills type and the optional fields from the intent extras. It throws a RuntimeException
        // when there are no extras or no "type" key.
        FragmentActivityBundleBuilder.fromBundle(getIntent().getExtras(), FragmentActivity.this);
        if (showAsDialog) {
            // The app's dark theme preference chooses between the two dialog styles.
            setTheme(MainApp.getPrefs().darkTheme() ? R.style.Theme_Dialog_Dark : R.style.Theme_Dialog);
        } else
            super.applyTheme();
    }

    // -----------------
    // Dialog Events
    // -----------------

    @Override
    public final void a(BaseDialogEvent event) {
        // Passes each dialog event on to the hosted fragment through DialogUtil.
        DialogUtil.a(event, currentFragment);
    }
}

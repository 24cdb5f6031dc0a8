/*
 * Main settings page with two switches, one for the sidebar service and one for the launcher
 * function, each mirroring a value from MainApp.getPrefs(). A switch change first stores the
 * preference, then calls refreshSwitches to re-read both switches, then applies the change through
 * SidebarUtil or LauncherUtil, and finally announces it on RxBus with a
 * SidebarOrLauncherEnabledEvent. Turning the sidebar on needs a permission from PermissionManager;
 * when it is missing, a request is started and the outcome is handled in onActivityResult under
 * request code 40. Bus events from other screens only re-read the preferences into the switches.
 */
package com.valdano.everywherelauncher.fragments.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.GoToHomePage;
import com.valdano.everywherelauncher.bus.events.ServiceEnabledInSetup;
import com.valdano.everywherelauncher.bus.events.SidebarOrLauncherEnabledEvent;
import com.valdano.everywherelauncher.bus.events.UpdateHandleEvent;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.databinding.FragmentMainBinding;
import com.valdano.everywherelauncher.fragments.base.BaseDataBindingFragment;
import com.valdano.everywherelauncher.fullsetup.FullSetupActivity;
import com.valdano.everywherelauncher.managers.InfoManager;
import com.valdano.everywherelauncher.managers.PermissionManager;
import com.valdano.everywherelauncher.utils.IconicsUtil;
import com.valdano.everywherelauncher.utils.LauncherUtil;
import com.valdano.everywherelauncher.utils.SidebarUtil;
import com.michaelflisar.dialogs.events.BaseDialogEvent;
import com.michaelflisar.dialogs.interfaces.DialogFragmentCallback;
import com.michaelflisar.rxbus2.RxBus;
import com.michaelflisar.rxbus2.RxBusBuilder;
import com.michaelflisar.rxbus2.rx.RxBusMode;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;

/**
 * Its onCheckedChanged and onClick are reached through MainFragment_ViewBinding, which attaches
 * listeners to the two switches and the three buttons named in the annotations.
 */
public class MainFragment extends BaseDataBindingFragment<FragmentMainBinding> implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, DialogFragmentCallback
{

    /**
     * Called with the switch value, or with false when onActivityResult finds the permission
     * denied. The preference is written first, so refreshSwitches and the steps after it see the
     * new value; a Sidebar-typed event is sent last.
     */
    private void toggleSidebarService(boolean enable)
    {
        MainApp.getPrefs().sidebarServiceEnabled(enable);
        refreshSwitches(false, false, false);
        SidebarUtil.updateService();
        RxBus.b().a(new SidebarOrLauncherEnabledEvent(SidebarOrLauncherEnabledEvent.Type.Sidebar));
    }

    // ----------
    // Helper: Update Views
    // ----------

    private void refreshSwitches(boolean refreshHandleService, boolean updateSidebarService, boolean createIfNeeded)
    {
        // Both switches are re-read from the preferences, so a caller must store its change before
        // calling this. The three flags only add bus or service work, and every call in this class
        // passes false for all of them, so only the switches change.
        boolean active = MainApp.getPrefs().sidebarServiceEnabled();
        binding.swEnableSidebarService.a(active, false);

        active = MainApp.getPrefs().launcherActivated();
        binding.swEnableLauncherFunction.a(active, false);

        if (refreshHandleService)
            BusProvider.getInstance().c(new UpdateHandleEvent(null));
        // createIfNeeded is consulted only when updateSidebarService is true; it chooses
        // SidebarUtil.startService over sending an UpdateSidebarEvent.
        if (updateSidebarService)
        {
            if (createIfNeeded)
                SidebarUtil.startService(getActivity());
            else
                BusProvider.getInstance().c(new UpdateSidebarEvent(null));
        }
    }

    // ----------
    // BASE
    // ----------

    @Override
    public void onViewCreated(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // update all icons
        binding.swEnableSidebarService.setCompoundDrawables(IconicsUtil.getIcon(GoogleMaterial.Icon.gmd_list), null, null, null);
        binding.swEnableLauncherFunction.setCompoundDrawables(IconicsUtil.getIcon(GoogleMaterial.Icon.gmd_home), null, null, null);

        // init checkboxes
        binding.swEnableSidebarService.a(MainApp.getPrefs().sidebarServiceEnabled(), false);
        binding.swEnableLauncherFunction.a(MainApp.getPrefs().launcherActivated(), false);

        // update views
        binding.hiddenInfo.setVisibility(View.GONE);
        // The sidebar info card follows the visibility InfoManager keeps for MainSidebar, while
        // the hidden info and the launcher info card are always hidden on this page.
        binding.infoSidebar.setVisibility(InfoManager.getVisibility(InfoManager.Info.MainSidebar));
        binding.infoLauncher.setVisibility(View.GONE);
        // Beta functions stay visible only when the enableBetaFunctions preference is set.
        if (!MainApp.getPrefs().enableBetaFunctions())
            binding.betaFunctions.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_main;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // initBus runs before the two subscriptions below. Each subscription is tied to this
        // fragment and delivered in RxBusMode.Main, and its lambda casts the event to its type
        // before calling the handler.
        super.onCreate(savedInstanceState);

        // init rx buss
        initBus();

        // register bus events
        RxBusBuilder.a(GoToHomePage.class).a((Object) this).a(this).a(RxBusMode.Main).a(o -> MainFragment.this.onGoToHomePage((GoToHomePage) o));
        RxBusBuilder.a(ServiceEnabledInSetup.class).a((Object) this).a(this).a(RxBusMode.Main).a(o -> MainFragment.this.onServiceEnabledInSetup((ServiceEnabledInSetup) o));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 40 is the only result handled. The permission is checked again and its
        // outcome becomes the sidebar state, so a denial stores false and the switch shows it as
        // off.
        if (requestCode == 40)
        {
            boolean permissionGranted = PermissionManager.checkPermission(getActivity());
            toggleSidebarService(permissionGranted);
        }
    }

    // ----------
    // Listeners
    // ----------

    @Override
    @OnCheckedChanged( { R.id.swEnableSidebarService, R.id.swEnableLauncherFunction })
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        switch (buttonView.getId())
        {
            // The launcher switch stores its value, re-reads the switches, applies the value
            // through LauncherUtil, then sends a Launcher-typed event. MainLauncherFragment uses
            // that event to swap its enabled and disabled containers.
            case R.id.swEnableLauncherFunction:
                MainApp.getPrefs().launcherActivated(isChecked);
                refreshSwitches(false, false, false);
                LauncherUtil.setLauncherEnabled(isChecked);
                RxBus.b().a(new SidebarOrLauncherEnabledEvent(SidebarOrLauncherEnabledEvent.Type.Launcher));
                break;
            case R.id.swEnableSidebarService:
                // Turning the sidebar on without the permission starts a request and breaks out
                // without touching the preference; onActivityResult later finishes the change.
                // Turning it off never checks the permission.
                if (isChecked)
                {
                    // check for permission and request it if necessary
                    boolean permissionGranted = PermissionManager.checkPermission(getActivity());
                    if (!permissionGranted)
                    {
                        PermissionManager.requestPermission(getActivity(), this, true);
                        break;
                    }
                }
                toggleSidebarService(isChecked);
                break;
        }
    }

    @Override
    @OnClick( { R.id.btFullSetup, R.id.btHideInfoLauncher, R.id.btHideInfoSidebar })
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.btFullSetup:
                FullSetupActivity.start(getActivity());
                break;
            case R.id.btHideInfoSidebar:
                // Each hide button hands InfoManager the key for its card together with the card
                // view itself.
                InfoManager.hideInfo(InfoManager.Info.MainSidebar, binding.infoSidebar);
                break;
            case R.id.btHideInfoLauncher:
                InfoManager.hideInfo(InfoManager.Info.MainLauncher, binding.infoLauncher);
                break;
        }
    }

    /**
     * Dialog callback
     */
    @Override
    public void a(BaseDialogEvent event)
    {
    }

    // ----------
    // Events
    // ----------

    final void onGoToHomePage(GoToHomePage e)
    {
        // MainLauncherFragment sends this after its enable button stores launcherActivated as
        // true, so the launcher switch here catches up with that change.
        refreshSwitches(false, false, false);
    }

    final void onServiceEnabledInSetup(ServiceEnabledInSetup e)
    {
        // Re-reads both switches after the setup flow reports a service change.
        refreshSwitches(false, false, false);
    }

}

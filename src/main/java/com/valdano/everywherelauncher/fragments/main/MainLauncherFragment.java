/*
 * Launcher page that shows either an enabled container holding the launcher settings or a disabled
 * container with an enable button, chosen by the launcherActivated preference. On first creation
 * it embeds a SettingsFragment built from the ids of LauncherSettingsDefinitions.GROUPS; after a
 * restore the existing child is left in place. The enable button stores the preference, enables
 * the launcher and sends GoToHomePage. A Launcher-typed SidebarOrLauncherEnabledEvent from the
 * main page makes it redraw its containers.
 */
package com.valdano.everywherelauncher.fragments.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.GoToHomePage;
import com.valdano.everywherelauncher.bus.events.SidebarOrLauncherEnabledEvent;
import com.valdano.everywherelauncher.databinding.FragmentMainLauncherBinding;
import com.valdano.everywherelauncher.fragments.base.BaseDataBindingFragment;
import com.valdano.everywherelauncher.settings.LauncherSettingsDefinitions;
import com.valdano.everywherelauncher.settings.MySetup;
import com.valdano.everywherelauncher.utils.IconicsUtil;
import com.valdano.everywherelauncher.utils.LauncherUtil;
import com.michaelflisar.recyclerviewpreferences.SettingsFragment;
import com.michaelflisar.recyclerviewpreferences.base.SettingsGroup;
import com.michaelflisar.rxbus2.RxBus;
import com.michaelflisar.rxbus2.RxBusBuilder;
import com.michaelflisar.rxbus2.rx.RxBusMode;
import com.michaelflisar.swissarmy.utils.ListUtils;
import com.michaelflisar.swissarmy.utils.ViewUtil;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;

import java.util.List;

public class MainLauncherFragment extends BaseDataBindingFragment<FragmentMainLauncherBinding> implements View.OnClickListener
{

    /**
     * Exactly one container is given VISIBLE and the other GONE, chosen by the stored preference.
     * animate is passed through for both, and every caller here passes false.
     */
    private void updateLauncherViews(boolean animate)
    {
        boolean launcherEnabled = MainApp.getPrefs().launcherActivated();
        if (launcherEnabled)
        {
            ViewUtil.a(View.GONE, animate, binding.disabledContainer);
            ViewUtil.a(View.VISIBLE, animate, binding.enabledContainer);
        }
        else
        {
            ViewUtil.a(View.VISIBLE, animate, binding.disabledContainer);
            ViewUtil.a(View.GONE, animate, binding.enabledContainer);
        }
    }

    // ----------
    // BASE
    // ----------

    @Override
    public void onViewCreated(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onViewCreated(view, inflater, container, savedInstanceState);
        // update all icons
        binding.hiddenInfo.setVisibility(View.GONE);
        // The second argument of setCompoundDrawables is the top slot, so the red problem icon
        // sits above the warning text.
        binding.warningText.setCompoundDrawables(null, IconicsUtil.getIcon(GoogleMaterial.Icon.gmd_report_problem).b(R.color.md_red_500).i(48), null, null);

        // Only a fresh view creates the settings child. After a state restore the child fragment
        // manager already brings back the fragment in R.id.container, so adding it again would
        // stack a second copy.
        if (savedInstanceState == null)
        {
            // create the settings fragment
            List<Integer> list = ListUtils.a(LauncherSettingsDefinitions.GROUPS, MainLauncherFragment::getGroupId);
            // The group ids collected with getGroupId are handed over as an Integer array, along
            // with a new MySetup and true.
            SettingsFragment f = SettingsFragment.a(new MySetup(), true, list.toArray(new Integer[list.size()]));
            getChildFragmentManager().a().b(R.id.container, f).c();
        }
        else
        {
            // look up the existing settings fragment
            SettingsFragment f = (SettingsFragment) getChildFragmentManager().a(R.id.container);
        }

        // update all visibilities
        updateLauncherViews(false);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_main_launcher;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The subscription is tied to this fragment and delivered in RxBusMode.Main; its lambda
        // casts the event before calling the handler.
        super.onCreate(savedInstanceState);

        // init rx buss
        initBus();

        // register bus events
        RxBusBuilder.a(SidebarOrLauncherEnabledEvent.class).a((Object) this).a(this).a(RxBusMode.Main).a(o -> MainLauncherFragment.this.onSidebarOrLauncherEnabled((SidebarOrLauncherEnabledEvent) o));
    }

    // ----------
    // Listener
    // ----------

    @Override
    @OnClick( { R.id.btEnableFunction })
    public void onClick(View view)
    {
        switch (view.getId())
        {
            // This button does not touch MainFragment's switches directly; the GoToHomePage event
            // sent afterwards makes that page re-read them.
            case R.id.btEnableFunction:
                MainApp.getPrefs().launcherActivated(true);
                LauncherUtil.setLauncherEnabled(true);
                RxBus.b().a(new GoToHomePage());
                break;
        }
    }

    // ----------
    // Events
    // ----------

    final void onSidebarOrLauncherEnabled(SidebarOrLauncherEnabledEvent e)
    {
        // Sidebar-typed events, such as the one toggleSidebarService sends, are ignored because
        // only the launcher state decides which container shows.
        if (e.type == SidebarOrLauncherEnabledEvent.Type.Launcher)
        {
            updateLauncherViews(false);
        }
    }

    // ----------
    // Helper
    // ----------

    static final Integer getGroupId(SettingsGroup group)
    {
        // Used as a method reference in onViewCreated to turn each SettingsGroup into the id
        // passed to SettingsFragment.
        return group.f();
    }
}

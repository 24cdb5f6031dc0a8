/*
 * Shows the main settings page with two switches, one for the sidebar service and one for simple
 * mode, and an info card that can be dismissed. The switches take their states from the app
 * preferences when the view is created. updateSwitchStates reads those preferences again whenever
 * a ServiceEnabledInSetup or SidebarEnabledEvent arrives on the bus. User toggles pass through
 * onCheckedChanged: turning the sidebar service off goes through PermissionManager, while simple
 * mode is written straight to the preferences and announced with a SimpleModeChangedEvent. Button
 * clicks reach onClick through the generated view binding.
 */
package com.valdano.everywherelauncher.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import butterknife.OnClick;

import com.valdano.everywherelauncher.OLD.ListenerUtil;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.ServiceEnabledInSetup;
import com.valdano.everywherelauncher.bus.events.SidebarEnabledEvent;
import com.valdano.everywherelauncher.bus.events.SimpleModeChangedEvent;
import com.valdano.everywherelauncher.core.utils.IconicsUtil;
import com.valdano.everywherelauncher.databinding.FragmentMainBinding;
import com.valdano.everywherelauncher.fragments.base.BaseDataBindingFragment;
import com.valdano.everywherelauncher.managers.InfoManager;
import com.valdano.everywherelauncher.managers.PermissionManager;
import com.michaelflisar.dialogs.events.BaseDialogEvent;
import com.michaelflisar.dialogs.interfaces.DialogFragmentCallback;
import com.michaelflisar.rxbus2.RxBus;
import com.michaelflisar.rxbus2.RxBusBuilder;
import com.michaelflisar.rxbus2.rx.RxBusMode;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;

import io.reactivex.functions.Consumer;

/**
 * The fragment is its own click, checked-change and dialog callback, so every switch, button and
 * dialog result comes back into the methods below.
 */
public class MainFragment extends BaseDataBindingFragment<FragmentMainBinding> implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, DialogFragmentCallback
{
    /**
     * Receives dialog results but takes no action on any of them.
     */
    @Override
    public void a(BaseDialogEvent event)
    {
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_main;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        initialized = false;

        // The event content is ignored; any ServiceEnabledInSetup event only triggers a fresh read
        // of the preferences, delivered on the main thread through RxBusMode.Main, which the
        // switch updates need.
        RxBusBuilder builder = RxBusBuilder.a(ServiceEnabledInSetup.class);
        builder.c = this;
        builder.b = this;
        builder.a = RxBusMode.Main;
        builder.a((Consumer<ServiceEnabledInSetup>) serviceEnabledInSetup -> onServiceEnabledChanged());
        // The same subscription pattern for SidebarEnabledEvent, so both events end in
        // updateSwitchStates.
        RxBusBuilder sidebarBuilder = RxBusBuilder.a(SidebarEnabledEvent.class);
        sidebarBuilder.c = this;
        sidebarBuilder.b = this;
        sidebarBuilder.a = RxBusMode.Main;
        sidebarBuilder.a((Consumer<SidebarEnabledEvent>) sidebarEnabledEvent -> onSidebarEnabledChanged());
    }

    @Override
    public void onViewCreated(final View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Each icon goes in the start slot only; the other three drawable slots are cleared with
        // null.
        binding.swEnableSidebarService.setCompoundDrawables(IconicsUtil.createIconDrawable(GoogleMaterial.Icon.gmd_list), null, null, null);
        binding.swSimpleMode.setCompoundDrawables(IconicsUtil.createIconDrawable(GoogleMaterial.Icon.gmd_apps), null, null, null);

        // The initial states are set before the listeners are attached, so these setChecked calls
        // do not run onCheckedChanged or write anything back to the preferences.
        binding.swEnableSidebarService.setChecked(MainApp.getPrefs().sidebarServiceEnabled());
        binding.swSimpleMode.setChecked(MainApp.getPrefs().simpleMode());
        ListenerUtil.setOnCheckedChangeListenerSafely(binding.swEnableSidebarService, this);
        ListenerUtil.setOnCheckedChangeListenerSafely(binding.swSimpleMode, this);

        // InfoManager decides whether the info card shows; onClick hides the card through the same
        // Info key.
        binding.cvInfoSidebars.setVisibility(InfoManager.getInfoVisibility(InfoManager.Info.MainSidebar));

        // beta functions - Initial settings setup
        MainApp.getPrefs().enableBetaFunctions();
        // The full-setup button is hidden, so its onClick branch cannot be reached from this
        // screen while this line stays.
        binding.btFullSetup.setVisibility(View.GONE);

        // beta functions - simple mode view
        String title = MainApp.getAppContext().getString(R.string.settings_enable_simple_mode);
        String info = MainApp.getAppContext().getString(R.string.settings_enable_simple_mode_info);
        String text = title + "\n" + info;
        Spannable s = new SpannableString(text);
        // Only the title range is bold. For example, with an 18-character title the span covers
        // indices 0 to 18, leaving the newline and the info text at normal weight.
        s.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.swSimpleMode.setText(s);
        // The styled label is still set, but the whole simple-mode card is hidden.
        binding.cvSimpleMode.setVisibility(View.GONE);
    }

    final void onSidebarEnabledChanged()
    {
        updateSwitchStates();
    }

    final void onServiceEnabledChanged()
    {
        updateSwitchStates();
    }

    /**
     * setChecked is only called when the stored value differs from the switch, so a sync that
     * changes nothing does not fire onCheckedChanged. A value that does differ reaches
     * onCheckedChanged while the listener is set.
     */
    private void updateSwitchStates()
    {
        boolean sidebarsEnabled = MainApp.getPrefs().sidebarServiceEnabled();
        if (sidebarsEnabled != binding.swEnableSidebarService.isChecked())
            binding.swEnableSidebarService.setChecked(sidebarsEnabled);

        boolean simpleMode = MainApp.getPrefs().simpleMode();
        if (simpleMode != binding.swSimpleMode.isChecked())
            binding.swSimpleMode.setChecked(simpleMode);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        switch (buttonView.getId())
        {
            case R.id.swEnableSidebarService:
            {
                // Turning the switch off always passes this check. Turning it on goes ahead only
                // when checkPermissions(this) returns true; otherwise nothing is written and no
                // sync runs here.
                if (!isChecked || PermissionManager.checkPermissions(this))
                {
                    // Only disabling is written through setServiceEnabled; enabling is left to the
                    // permission flow. It is written before the re-sync, so the switch is not
                    // pulled back to the old value.
                    if (!isChecked)
                        PermissionManager.setServiceEnabled(isChecked);
                    // Reads the preferences again, so on an enable the stored value decides the
                    // result: if the preference is still false, the switch is set back to off.
                    updateSwitchStates();
                }
                break;
            }
            case R.id.swSimpleMode:
            {
                // The value is stored first and the event posted after, so any listener that reads
                // the preferences sees the new value.
                MainApp.getPrefs().simpleMode(isChecked);
                RxBus.b().a(new SimpleModeChangedEvent());
                break;
            }
        }
    }

    @OnClick({R.id.btFullSetup, R.id.btHideInfoSidebar})
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btFullSetup:
                getActivity();
                break;
            case R.id.btHideInfoSidebar:
                // Uses the same Info key that onViewCreated reads for the card's initial
                // visibility, together with the card to hide.
                InfoManager.hideInfo(InfoManager.Info.MainSidebar, binding.cvInfoSidebars);
                break;
        }
    }
}

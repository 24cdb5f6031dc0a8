/*
 * Shows the settings of one handle at a time. A spinner lists each handle loaded from the
 * database, and its position selects the handle that getData hands to the child settings list.
 * onCreate reads the arguments and the handle list before onViewInflated builds or reuses the
 * settings fragment and fills the spinner. Bus events keep the screen current: a handle setup
 * event reloads the handles and rebuilds the spinner, and RxBus events refresh the service info
 * banner and the compact layout. selectedHandle and firstCreate survive recreation through the
 * state saver.
 */
package com.valdano.everywherelauncher.fragments.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import butterknife.OnClick;

import com.valdano.everywherelauncher.OLD.EventQueue;
import com.valdano.everywherelauncher.OLD.ITitleProvider;
import com.valdano.everywherelauncher.OLD.ListenerUtil;
import com.valdano.everywherelauncher.OLD.Title;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.activities.HandleSetupActivity;
import com.valdano.everywherelauncher.activities.base.BaseActivity;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.BusManager;
import com.valdano.everywherelauncher.bus.events.HandleSetupEvent;
import com.valdano.everywherelauncher.bus.events.ServiceEnabledInSetup;
import com.valdano.everywherelauncher.bus.events.SettingsLayoutChanged;
import com.valdano.everywherelauncher.bus.events.SidebarEnabledEvent;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.databinding.FragmentHandlesBinding;
import com.valdano.everywherelauncher.db.DBManager;
import com.valdano.everywherelauncher.db.tables.Handle;
import com.valdano.everywherelauncher.fragments.base.BaseDataBindingFragment;
import com.valdano.everywherelauncher.managers.PermissionManager;
import com.valdano.everywherelauncher.managers.TutorialManager;
import com.valdano.everywherelauncher.settings.MyData;
import com.valdano.everywherelauncher.settings.MySettings;
import com.valdano.everywherelauncher.settings.MySetup;
import com.valdano.everywherelauncher.utils.HandleUtil;
import com.valdano.everywherelauncher.utils.SnackbarUtil;
import com.evernote.android.state.State;
import com.michaelflisar.lumberjack.L;
import com.michaelflisar.recyclerviewpreferences.SettingsFragment;
import com.michaelflisar.recyclerviewpreferences.defaults.Setup;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsFragmentParent;
import com.michaelflisar.rxbus2.RxBusBuilder;
import com.michaelflisar.rxbus2.rx.RxBusMode;
import com.michaelflisar.swissarmy.utils.ViewUtil;
import com.mikepenz.iconics.utils.IconicsMenuInflaterUtil;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class HandlesFragment extends BaseDataBindingFragment<FragmentHandlesBinding> implements View.OnClickListener, AdapterView.OnItemSelectedListener, ITitleProvider, ISettingsFragmentParent
{
    // ---------------
    // Args
    // ---------------

    boolean menuEnabled;

    /**
     * Both arguments are filled by HandlesFragmentBundleBuilder in onCreate; menuEnabled decides
     * whether an options menu is requested, and a false checkTuts turns off the inherited
     * checkTutorials flag.
     */
    boolean checkTuts;

    // ---------------
    // State
    // ---------------

    public SettingsFragment settingsFragment;
    /**
     * Index into handles, shared by the spinner position, getData and the manage button; after a
     * setup event it falls back to 0 when it is out of range.
     */
    @State
    int selectedHandle = 0;
    /**
     * Starts true, so the first inflation of a new instance always builds a fresh settings
     * fragment.
     */
    @State
    boolean firstCreate = true;

    /**
     * Loaded from DBManager in onCreate and reloaded on each HandleSetupEvent; its size sets how
     * many spinner entries there are.
     */
    private List<Handle> handles;

    // ---------------
    // Generics
    // ---------------

    @Override
    public final Title getTitle()
    {
        return new Title(MainApp.get(), R.string.app_name, R.string.page_handles);
    }

    @Override
    public final void onViewInflated(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        MySetup s;
        // Reuses the child fragment already in R.id.rvSettings only when state is restored and
        // firstCreate was already cleared. Every other path builds a new settings fragment from the
        // handle setting ids and the current filter.
        if (savedInstanceState != null && !firstCreate)
            settingsFragment = (SettingsFragment) getChildFragmentManager().findFragmentById(R.id.rvSettings);
        else
        {
            // The setup gets list style and the current filter before it is passed in with the ids
            // from the handle settings.
            s = new MySetup().setSettingsStyle(Setup.SettingsStyle.List);
            // create settings fragment
            s.filter = MySettings.getFilter();
            settingsFragment = SettingsFragment.a(s, MySettings.handleSettings.settingIds.toArray(new Integer[MySettings.handleSettings.settingIds.size()]));

            getChildFragmentManager().beginTransaction().b(R.id.rvSettings, settingsFragment).d();
        }

        // Cleared here and saved through the state saver, so a later restored inflation reuses the
        // existing settings fragment.
        firstCreate = false;
        super.onViewInflated(view, inflater, container, savedInstanceState);
        // With initial set to true, the spinner setup skips reloadSettings, because the settings
        // fragment was just built or restored.
        setupHandleSpinner(savedInstanceState, true);

        // Sets the banner from the current service preference without animation.
        updateSidebarVisibility(false);
    }

    @Override
    public final int getLayoutId()
    {
        return R.layout.fragment_handles;
    }

    @Override
    public final Object getData()
    {
        // Wraps the currently selected handle for the settings list, so selectedHandle must be a
        // valid index into handles.
        return new MyData(handles.get(selectedHandle), null, null);
    }

    final void hideSidebar()
    {
        updateSidebarVisibility(false);
    }

    final void showSidebar()
    {
        updateSidebarVisibility(true);
    }

    @Override
    @OnClick({R.id.btEnableFunction, R.id.btManageHandles})
    public void onClick(View v)
    {
        // Only the two buttons bound by the view binding reach this method; any other id falls
        // through and does nothing.
        switch (v.getId())
        {
            case R.id.btManageHandles:
                HandleSetupActivity.start2(getActivity(), selectedHandle);
                return;
            case R.id.btEnableFunction:
                PermissionManager.requestPermissions(this);
                return;
        }
    }

    // -------------------
    // Basic logic
    // -------------------

    private void setupHandleSpinner(Bundle savedInstanceState, boolean initial)
    {
        // The listener is removed first so that swapping the adapter and setting the selection do
        // not trigger onItemSelected and an extra reload; it is attached again once the selection
        // is in place.
        binding.spHandle.setOnItemSelectedListener(null);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.support_simple_spinner_dropdown_item, new ArrayList<String>());
        adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);

        // One title per handle index, so each spinner position matches the same index in handles.
        for (int i = 0; i < handles.size(); i++)
        {
            final String name = HandleUtil.getHandleTitle(i);
            adapter.addAll(name);
        }

        L.a("Anzahl Handles: %d, selektiert: %d", handles.size(), selectedHandle);

        binding.spHandle.setAdapter(adapter);
        // The second argument turns off the selection animation.
        binding.spHandle.setSelection(selectedHandle, false);

        ListenerUtil.setOnItemSelectedListenerSafely(binding.spHandle, this);

        // Only rebuilds caused by a setup event reload the settings here.
        if (!initial)
            reloadSettings();

        TutorialManager.showTutorial(false, savedInstanceState, (BaseActivity) getActivity(), null);
    }

    private void updateSidebarVisibility(boolean animate)
    {
        // Passes GONE for the enable-service info container when the sidebar service preference is
        // on and VISIBLE when it is off, forwarding the animate flag.
        if (MainApp.getPrefs().sidebarServiceEnabled())
            ViewUtil.a(View.GONE, animate, binding.enableServiceInfo.infoContainer);
        else
            ViewUtil.a(View.VISIBLE, animate, binding.enableServiceInfo.infoContainer);
    }

    private void reloadSettings()
    {
        L.a("handleIndex = %d, mHandles.size() = %d", selectedHandle, handles.size());
        // settingsFragment can be null, because findFragmentById returns null when no child sits
        // in rvSettings.
        if (settingsFragment != null)
            settingsFragment.a(null, false);
    }

    // -----------------
    // LifeCycle Stuff
    // -----------------

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // inject arguments
        HandlesFragmentBundleBuilder.injectArguments(getArguments(), this);
        // An options menu is requested only when the menuEnabled argument is true.
        setHasOptionsMenu(menuEnabled);

        if (!checkTuts)
            checkTutorials = false;

        // The handles must be loaded here, before the view is inflated, because onViewInflated
        // fills the spinner from them.
        handles = DBManager.getHandles();
        initEvents();
    }

    private void initEvents()
    {
        // Otto delivers HandleSetupEvent to onHandleAddRemoveEvent, which hands it to queueEvent;
        // onEventDeliveration then processes it.
        eventQueue = new EventQueue()
        {
            @Override
            public void onEventDeliveration(Object event)
            {
                if (event instanceof HandleSetupEvent)
                {
                    handles = DBManager.getHandles();
                    // handleCount becomes the new selection. For example, with 3 handles loaded
                    // and handleCount 3, index 3 is out of range and the selection falls back to
                    // 0.
                    selectedHandle = ((HandleSetupEvent) event).handleCount;
                    if (selectedHandle >= handles.size())
                        selectedHandle = 0;
                    // A null state and initial set to false make the rebuilt spinner also reload
                    // the settings for the new selection.
                    setupHandleSpinner(null, false);

                    int triggersUpdated = ((HandleSetupEvent) event).handleIds.size();
                    if (triggersUpdated > 0)
                    {
                        // The count is put into the message together with the singular or plural
                        // word: 1 gives handle, 2 or more gives handles.
                        SnackbarUtil.showInfoSnackbar(binding, MainApp.get().getString(R.string.info_sidebar_triggers_updated, triggersUpdated, MainApp.get().getString(triggersUpdated > 1 ? R.string.handles : R.string.handle)), 0);

                        // update handles + UI of sidebar
                        for (Long id : ((HandleSetupEvent) event).handleIds)
                            BusManager.post(new UpdateSidebarEvent(id));
                    }
                }
            }

            @Subscribe
            public void onHandleAddRemoveEvent(HandleSetupEvent e)
            {
                super.queueEvent(e);
            }
        };

        // -----------
        // RxBus
        // -----------

        RxBusBuilder<SettingsLayoutChanged> rxbusSettingsStyleChanged = RxBusBuilder.create(SettingsLayoutChanged.class);
        rxbusSettingsStyleChanged.b = this;
        rxbusSettingsStyleChanged.c = this;
        rxbusSettingsStyleChanged.a = RxBusMode.Main;
        // When the settings layout changes, the current compact preference is passed to the
        // settings fragment, if one exists.
        rxbusSettingsStyleChanged.subscribe(e -> {
            if (HandlesFragment.this.settingsFragment != null)
                settingsFragment.a(MainApp.getPrefs().useCompactSettings());
        });

        RxBusBuilder<SidebarEnabledEvent> rxbusSidebarEnabled = RxBusBuilder.create(SidebarEnabledEvent.class);
        rxbusSidebarEnabled.c = this;
        rxbusSidebarEnabled.b = this;
        rxbusSidebarEnabled.a = RxBusMode.Main;
        // Neither subscriber forces the banner's state: showSidebar and hideSidebar both re-check
        // the preference through updateSidebarVisibility, with animation.
        rxbusSidebarEnabled.subscribe(e -> showSidebar());

        RxBusBuilder<ServiceEnabledInSetup> rxbusServiceEnableInSetup = RxBusBuilder.create(ServiceEnabledInSetup.class);
        rxbusServiceEnableInSetup.c = this;
        rxbusServiceEnableInSetup.b = this;
        rxbusServiceEnableInSetup.a = RxBusMode.Main;
        rxbusServiceEnableInSetup.subscribe(e -> hideSidebar());
    }

    // ---------------------
    // Fragment Callbacks
    // ---------------------

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        if (menuEnabled)
        {
            IconicsMenuInflaterUtil.inflate(inflater, getActivity(), R.menu.menu_setting_list, menu);
            // The check mark of the compact item follows the stored preference.
            menu.findItem(R.id.menu_compact).setChecked(MainApp.getPrefs().useCompactSettings());
        }
    }

    // -----------------------
    // Fragment Callbacks
    // -----------------------

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        if (id == R.id.menu_compact)
        {
            // Flips the stored compact preference, applies it to the settings fragment if one
            // exists and updates the check mark, consuming the click; other items return false.
            MainApp.getPrefs().useCompactSettings(!MainApp.getPrefs().useCompactSettings());
            if (settingsFragment != null)
                settingsFragment.a(MainApp.getPrefs().useCompactSettings());
            item.setChecked(MainApp.getPrefs().useCompactSettings());
            return true;
        }
        return false;
    }

    // ---------------------
    // View Callbacks
    // ---------------------

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        switch (parent.getId())
        {
            // Only spHandle is handled here; the chosen position becomes the handle index, and the
            // settings list is reloaded for that handle.
            case R.id.spHandle:
                selectedHandle = position;
                reloadSettings();
                break;
        }
    }

    /**
     * Nothing to do here; the previous selectedHandle stays in effect.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {
    }
}

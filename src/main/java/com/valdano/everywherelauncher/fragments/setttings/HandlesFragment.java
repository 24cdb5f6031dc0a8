/*
 * Shows the settings for one handle at a time: a spinner has one entry per handle loaded from the
 * database, and a child settings list edits the object that getCustomSettingsObject builds from
 * mHandles.get(selectedHandle). onCreate reads the two required arguments, loads mHandles and
 * subscribes to bus events. onViewInjected then creates or re-finds the child SettingsFragment
 * before it fills the spinner. Picking a spinner entry stores its position in selectedHandle and
 * tells the child that its custom object changed. A HandleSetupEvent reloads the handles and
 * clamps the selection, while the service and sidebar events toggle the not-enabled view.
 */
package com.valdano.everywherelauncher.fragments.setttings;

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
import com.valdano.everywherelauncher.bus.events.HandleSetupEvent;
import com.valdano.everywherelauncher.bus.events.ServiceEnabledInSetup;
import com.valdano.everywherelauncher.bus.events.SettingsLayoutChanged;
import com.valdano.everywherelauncher.bus.events.SidebarEnabledEvent;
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
import com.michaelflisar.bundlebuilder.Arg;
import com.michaelflisar.bundlebuilder.BundleBuilder;
import com.michaelflisar.lumberjack.L;
import com.michaelflisar.recyclerviewpreferences.SettingsFragment;
import com.michaelflisar.recyclerviewpreferences.defaults.Setup;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsFragmentParent;
import com.michaelflisar.rxbus2.RxBusBuilder;
import com.michaelflisar.rxbus2.rx.RxBusMode;
import com.michaelflisar.swissarmy.utils.ViewUtil;
import com.mikepenz.iconics.utils.IconicsMenuInflaterUtil;
import com.squareup.otto.Subscribe;

import icepick.State;

import java.util.ArrayList;
import java.util.List;

@BundleBuilder(setterPrefix = "with")
public class HandlesFragment extends BaseDataBindingFragment<FragmentHandlesBinding> implements ITitleProvider, AdapterView.OnItemSelectedListener, View.OnClickListener, ISettingsFragmentParent
{
    /**
     * Index into mHandles and also the spinner position; the state saver keeps it across
     * recreation. It must stay below mHandles.size() for getCustomSettingsObject to find a handle.
     */
    @State
    int selectedHandle = 0;

    /**
     * Child fragment that holds the settings list. It is null until onViewInjected, so the callers
     * in this class check it first.
     */
    private SettingsFragment mSettingsFragment;
    /**
     * Loaded in onCreate and reloaded on every HandleSetupEvent; its size sets how many spinner
     * entries there are.
     */
    private List<Handle> mHandles;
    /**
     * Required argument, injected in onCreate; it decides whether the compact-settings menu is
     * offered.
     */
    @Arg
    boolean menuEnabled;
    /**
     * Required argument; when it is false, the tutorial check is switched off in onCreate.
     */
    @Arg
    boolean checkTuts;

    /**
     * Rebuilds the spinner from mHandles and restores selectedHandle, optionally refreshes the
     * settings list, then runs the tutorial check.
     */
    private void updateAllViews(View v, Bundle savedInstanceState, boolean skipUpdate)
    {
        // 1.) Handle-Spinner füllen
        binding.spHandle.setOnItemSelectedListener(null);
        ArrayAdapter adapter = new ArrayAdapter<String>(getActivity(), R.layout.support_simple_spinner_dropdown_item, new ArrayList<>());
        adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        for (int i = 0; i < mHandles.size(); i++)
        {
            // Each entry is named from its index alone and added in index order, so spinner
            // position i lines up with mHandles.get(i).
            adapter.addAll(HandleUtil.getHandleName(i));
        }
        binding.spHandle.setAdapter(adapter);
        // The listener was detached above, so restoring a position (for example 2 of 3 entries) is
        // not reported back as a user choice. ListenerUtil then takes care of re-registering this
        // fragment as the listener.
        binding.spHandle.setSelection(selectedHandle, false);
        L.d("Anzahl Handles: %d, selektiert: %d", mHandles.size(), selectedHandle);
        ListenerUtil.postSpinnerListenerRegistration(savedInstanceState, binding.spHandle, this);

        // 2.) Settings aktualisieren
        if (!skipUpdate)
            updateViews();

        TutorialManager.checkTutorial(false, savedInstanceState, (BaseActivity) getActivity(), null, null);
    }

    /**
     * Shows the not-enabled view while the sidebar service is off and hides it once the service is
     * on. It animates only on the SidebarEnabledEvent path.
     */
    private void updateViewVisibilities(boolean animate)
    {
        if (MainApp.getPrefs().sidebarServiceEnabled())
            ViewUtil.updateViewVisibility(View.GONE, animate, binding.vNotEnabled.getRoot());
        else
            ViewUtil.updateViewVisibility(View.VISIBLE, animate, binding.vNotEnabled.getRoot());
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        // Only the handle spinner is handled; its position is used directly as the mHandles index.
        switch (parent.getId())
        {
            case R.id.spHandle:
                selectedHandle = position;
                updateViews();
                break;
        }
    }

    /**
     * Leaves the spinner untouched and only asks the child list to refresh its custom object;
     * before the child exists, this does nothing.
     */
    private void updateViews()
    {
        L.d("handleIndex = %d, mHandles.size() = %d", selectedHandle, mHandles.size());
        if (mSettingsFragment != null)
            mSettingsFragment.notifyCustomObjectChanged();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Injection comes first because setHasOptionsMenu and the tutorial switch both read the
        // injected flags; it throws if either argument is missing.
        HandlesFragmentBundleBuilder.inject(getArguments(), this);
        setHasOptionsMenu(menuEnabled);
        if (!checkTuts)
            disableTutorialCheck();
        mHandles = DBManager.getHandles();

        setEventQueue(new EventQueue()
        {
            @Override
            public void onEventDeliveration(Object o)
            {
                if (o instanceof HandleSetupEvent)
                {
                    // Reloads the handles, then takes the selection from the event. If the
                    // selection points past the new list, for example selected 3 after the list
                    // shrinks to 2 handles, it falls back to the first handle. A null state is
                    // passed so that the rebuild is not treated as a restore.
                    mHandles = DBManager.getHandles();
                    selectedHandle = ((HandleSetupEvent) o).selected;
                    if (selectedHandle >= mHandles.size())
                        selectedHandle = 0;
                    updateAllViews(getView(), null, false);

                    // The count of changed sidebars fills the message; more than one picks the
                    // plural label, so 2 reads as handles and 1 as handle.
                    int size = ((HandleSetupEvent) o).changedSidebars.size();
                    if (size > 0)
                    {
                        SnackbarUtil.showInfo(binding, MainApp.get().getString(R.string.info_sidebar_triggers_updated, size, MainApp.get().getString(size > 1 ? R.string.handles : R.string.handle)), 0);
                    }
                }
            }

            @Subscribe
            public void onHandleAddRemoveEvent(HandleSetupEvent e)
            {
                handleEvent(e);
            }
        });

        // The subscriptions are bound to this fragment, queued, and delivered on the main thread.
        // This one re-applies the compact preference to the child list when the layout setting
        // changes elsewhere.
        RxBusBuilder.create(SettingsLayoutChanged.class)
                .withQueuing(this)
                .withBound(this)
                .withMode(RxBusMode.Main)
                .subscribe(event -> {
                    if (mSettingsFragment != null)
                        mSettingsFragment.setUseCompactSettings(MainApp.getPrefs().useCompactSettings());
                });

        RxBusBuilder.create(SidebarEnabledEvent.class)
                .withBound(this)
                .withQueuing(this)
                .withMode(RxBusMode.Main)
                .subscribe(event -> updateViewVisibilities(true));

        RxBusBuilder.create(ServiceEnabledInSetup.class)
                .withBound(this)
                .withQueuing(this)
                .withMode(RxBusMode.Main)
                .subscribe(event -> updateViewVisibilities(false));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        // The compact item's check mark mirrors the stored preference when the menu is built.
        if (menuEnabled)
        {
            IconicsMenuInflaterUtil.inflate(inflater, getActivity(), R.menu.menu_setting_list, menu);
            MenuItem item = menu.findItem(R.id.menu_compact);
            item.setChecked(MainApp.getPrefs().useCompactSettings());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean consumed = false;
        if (item.getItemId() == R.id.menu_compact)
        {
            // Flips the stored preference first, then pushes the new value to the child list and
            // to the check mark so all three agree. Any other item returns false and stays
            // unconsumed.
            MainApp.getPrefs().useCompactSettings(!MainApp.getPrefs().useCompactSettings());
            if (mSettingsFragment != null)
                mSettingsFragment.setUseCompactSettings(MainApp.getPrefs().useCompactSettings());
            item.setChecked(MainApp.getPrefs().useCompactSettings());
            consumed = true;
        }
        return consumed;
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_handles;
    }

    @Override
    public void onViewInjected(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // On a fresh start, creates the child list for the handle groups and places it in
        // rvSettings. After recreation, the fragment manager has already restored the child, so it
        // is only looked up.
        if (savedInstanceState == null)
        {
            mSettingsFragment = SettingsFragment.create(new MySetup().setSettingsStyle(Setup.SettingsStyle.List), false,
                    MySettings.SETUP.HANDLE_GROUPS.toArray(new Integer[MySettings.SETUP.HANDLE_GROUPS.size()])
            );
            getChildFragmentManager().beginTransaction().replace(R.id.rvSettings, mSettingsFragment).commit();
        } else
            mSettingsFragment = (SettingsFragment) getChildFragmentManager().findFragmentById(R.id.rvSettings);

        super.onViewInjected(view, inflater, container, savedInstanceState);

        // The child is set before this call, but skipUpdate true skips the refresh here because
        // the child was just built.
        updateAllViews(view, savedInstanceState, true);
        updateViewVisibilities(false);
    }

    @Override
    public Object getCustomSettingsObject()
    {
        // The currently selected handle is the object the child settings list edits; the other two
        // slots are left null.
        return new MyData(mHandles.get(selectedHandle), null, null);
    }

    @Override
    public Title getActivityTitle()
    {
        return new Title(MainApp.get(), R.string.app_name, R.string.page_handles);
    }

    @OnClick({R.id.btManageHandles, R.id.btEnableFunction})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.btManageHandles:
                // Opens handle setup at the current selection; its result arrives later as a
                // HandleSetupEvent.
                HandleSetupActivity.start(getActivity(), selectedHandle);
                break;
            case R.id.btEnableFunction:
                PermissionManager.enableService(this);
                break;
        }
    }

    /**
     * Returns null until onViewInjected has run.
     */
    public SettingsFragment getSettingsFragment()
    {
        return mSettingsFragment;
    }
}

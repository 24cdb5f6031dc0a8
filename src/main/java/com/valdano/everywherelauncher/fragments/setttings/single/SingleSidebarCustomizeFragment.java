/*
 * Shows the customization settings screen for one sidebar, whose id travels in the fragment
 * arguments. The view step loads the sidebar from DBManager, picks a sidepage or sidebar layout by
 * its type, and hands the view, its index and id to a SettingsManager that drives the controls.
 * Color and integer picker dialog results arrive through an event queue and go to the same
 * manager. The manager is set up when the view is created, refreshed once the view is injected,
 * and destroyed with the view.
 */
package com.valdano.everywherelauncher.fragments.setttings.single;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.db.DBManager;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.fragments.BaseFragment;
import com.valdano.everywherelauncher.fragments.dialogs.DialogColor;
import com.valdano.everywherelauncher.general.BaseDef;
import com.valdano.everywherelauncher.settings.SettingsManager;
import com.michaelflisar.androknife2.EventQueue;
import com.michaelflisar.androknife2.classes.Title;
import com.michaelflisar.androknife2.interfaces.ITitleProvider;
import com.michaelflisar.dialogs.fragments.DialogNumberIntegerPicker;
import com.squareup.otto.Subscribe;

public class SingleSidebarCustomizeFragment extends BaseFragment implements ITitleProvider {

    /**
     * One manager per fragment, bound to the current view from init until destroy in
     * onDestroyView.
     */
    private SettingsManager mSettingsManager = new SettingsManager();

    /**
     * Storing the id in the arguments lets it survive fragment recreation; the view and title code
     * read it back under the same "sidebarId" key.
     */
    public static SingleSidebarCustomizeFragment create(long sidebarId)
    {
        SingleSidebarCustomizeFragment fragment = new SingleSidebarCustomizeFragment();
        Bundle args = new Bundle();
        args.putLong("sidebarId", sidebarId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The subscriber methods pass posted dialog events to handleEvent, and onEventDeliveration
        // routes each by type to the manager; any other type is ignored.
        setEventQueue(new EventQueue() {
            @Override
            public void onEventDeliveration(Object object) {
                if (object instanceof DialogColor.DialogColorEvent)
                {
                    if (object instanceof DialogColor.DialogColorEvent)
                        mSettingsManager.handleColorSelected((DialogColor.DialogColorEvent) object);
                }
                else if (object instanceof DialogNumberIntegerPicker.DialogNumberIntegerPickerEvent)
                {
                    // The picker event's id tells the manager which setting the chosen value
                    // belongs to.
                    DialogNumberIntegerPicker.DialogNumberIntegerPickerEvent e = (DialogNumberIntegerPicker.DialogNumberIntegerPickerEvent) object;
                    mSettingsManager.handleNumberSelected(e.id, e.value);
                }
            }

            @Subscribe
            public void onDialogColorEvent(DialogColor.DialogColorEvent event)
            {
                handleEvent(event);
            }
            @Subscribe
            public void onDialogNumberIntegerPickerEvent(DialogNumberIntegerPicker.DialogNumberIntegerPickerEvent event)
            {
                handleEvent(event);
            }
        });
    }

    @Override
    public View onCreateViewHandler(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        long sidebarId = getArguments().getLong("sidebarId");
        // The sidebar's index among sidebars, passed to the manager together with its id.
        int position = DBManager.getSidebarIndex(sidebarId);
        Sidebar sidebar = DBManager.getSidebar(sidebarId);
        // Sidepage types get their own layout, and the manager is bound to whichever one is
        // inflated.
        View view = inflater.inflate(BaseDef.isSidepage(sidebar.getType()) ? R.layout.fragment_single_sidepage_settings : R.layout.fragment_single_sidebar_settings, container, false);
        mSettingsManager.init(getActivity(), this, view, position, sidebarId);
        return view;
    }

    @Override
    public void onViewInjected(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs after onCreateViewHandler, so the manager already holds the inflated view here.
        mSettingsManager.updateView(null);
        mSettingsManager.initViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mSettingsManager.destroy();
    }

    @Override
    public Title getActivityTitle() {
        long sidebarId = getArguments().getLong("sidebarId");
        Sidebar sidebar = DBManager.getSidebar(sidebarId);
        int handlePos = DBManager.getHandleIndex(sidebar.getInternalFKHandle());
        // Handle index 0 gives "Handle 1", since the label shows the index plus one, while -1
        // means the sidebar has no linked handle.
        String handleName = handlePos == -1 ? MainApp.get().getString(R.string.not_linked_to_handle) : MainApp.get().getString(R.string.handle) + " " + (handlePos + 1);
        // The subtitle joins handle label, trigger name and the customize label with " | ".
        return new Title(MainApp.get().getString(R.string.app_name), handleName + " | " + MainApp.get().getString(sidebar.getTrigger().getNameRes()) + " | " + MainApp.get().getString(R.string.customize));
    }
}

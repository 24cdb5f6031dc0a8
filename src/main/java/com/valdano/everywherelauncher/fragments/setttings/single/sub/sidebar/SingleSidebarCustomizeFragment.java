/*
 * Shows the editable settings of one sidebar or sidepage, chosen by the id in the fragment
 * arguments. createContentView looks up the sidebar and its target id, inflates the sidepage or
 * sidebar settings layout to match the type, and binds a SettingsManager to that view with both
 * ids; onViewCreated then sets up and refreshes the controls. Color and number dialog results are
 * queued from the event bus and passed to the manager, which is destroyed together with the view.
 */
package com.valdano.everywherelauncher.fragments.setttings.single.sub.sidebar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valdano.everywherelauncher.OLD.EventQueue;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.db.DBManager;
import com.valdano.everywherelauncher.db.tables.Sidebar;
import com.valdano.everywherelauncher.fragments.BaseFragment;
import com.valdano.everywherelauncher.fragments.dialogs.DialogColor;
import com.valdano.everywherelauncher.general.BaseDef;
import com.valdano.everywherelauncher.settings.SettingsManager;
import com.michaelflisar.dialogs.fragments.DialogNumberIntegerPicker;
import com.squareup.otto.Subscribe;

public class SingleSidebarCustomizeFragment extends BaseFragment
{
    private SettingsManager settingsManager = new SettingsManager();

    /**
     * The fragment needs these arguments; createContentView reads sidebarId from them.
     */
    public static SingleSidebarCustomizeFragment newInstance(long sidebarId)
    {
        SingleSidebarCustomizeFragment frag = new SingleSidebarCustomizeFragment();

        Bundle args = new Bundle();
        args.putLong("sidebarId", sidebarId);
        frag.setArguments(args);

        return frag;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        Bundle bundle = getArguments();
        long sidebarId = bundle.getLong("sidebarId");
        // The target id comes from the database for this sidebar and is handed to the manager
        // together with the sidebar id.
        int targetId = DBManager.getTargetId(sidebarId);
        Sidebar sidebar = DBManager.getSidebar(Long.valueOf(sidebarId));

        // Sidepages and sidebars have separate layouts, so the manager binds to whichever set of
        // controls matches the type.
        View view = inflater.inflate(BaseDef.isSidepage(sidebar.getSidebarType()) ? R.layout.fragment_single_sidepage_settings : R.layout.fragment_single_sidebar_settings, container, false);
        settingsManager.init(getActivity(), this, view, targetId, sidebarId);
        return view;
    }

    @Override
    public void onViewCreated(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The null cast to Integer selects that overload of initViews, as in the look-and-feel
        // page.
        settingsManager.initViews((Integer) null);
        settingsManager.updateViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Both dialog events are queued on receipt and dispatched by type on delivery; other
        // objects are ignored.
        setEventQueue(new EventQueue() {
            @Subscribe
            public void onDialogColorEvent(DialogColor.DialogColorEvent event) {
                queueEvent(event);
            }

            @Subscribe
            public void onDialogNumberIntegerPickerEvent(DialogNumberIntegerPicker.DialogNumberIntegerPickerEvent event) {
                queueEvent(event);
            }

            @Override
            public void onEventDeliveration(Object event)
            {
                if (event instanceof DialogColor.DialogColorEvent)
                {
                    if (event instanceof DialogColor.DialogColorEvent)
                        settingsManager.handleColorEvent((DialogColor.DialogColorEvent) event);
                }
                else if (event instanceof DialogNumberIntegerPicker.DialogNumberIntegerPickerEvent)
                {
                    DialogNumberIntegerPicker.DialogNumberIntegerPickerEvent e = (DialogNumberIntegerPicker.DialogNumberIntegerPickerEvent) event;
                    settingsManager.handleNumberResult(e.id, e.getValue());
                }
            }
        });
    }

    @Override
    public void onDestroyView()
    {
        // super resets the injected views first; the manager is destroyed afterwards.
        super.onDestroyView();

        settingsManager.destroy();
    }
}

/*
 * Home settings screen: switches, a language spinner and rows for icon pack, notification, export
 * and import, all reading and writing the app prefs. refreshSettings is the single place that
 * copies prefs into the widgets and can also tell the handle and sidebar to update over the event
 * bus. Clicks open dialogs, and the answers come back as bus events that the EventQueue set up in
 * onCreate collects and handles in onEventDeliveration, told apart by the id the dialog was opened
 * with. Toggle handlers flip the pref and then call refreshSettings, so a widget's state and its
 * pref only stay in step because of that re-sync.
 */
package com.valdano.everywherelauncher.fragments.setttings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;

import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.OLD.EventQueue;
import com.valdano.everywherelauncher.OLD.ITitleProvider;
import com.valdano.everywherelauncher.OLD.ListenerUtil;
import com.valdano.everywherelauncher.OLD.Title;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateHandleEvent;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.classes.PhoneAppItem;
import com.valdano.everywherelauncher.databinding.FragmentHomeBinding;
import com.valdano.everywherelauncher.enums.Language;
import com.valdano.everywherelauncher.fragments.base.BaseDataBindingFragment;
import com.valdano.everywherelauncher.images.ImageManager;
import com.valdano.everywherelauncher.jobs.ClearImageCacheJob;
import com.valdano.everywherelauncher.managers.ExportImportManager;
import com.valdano.everywherelauncher.managers.IconPackManager;
import com.valdano.everywherelauncher.managers.PermissionManager;
import com.valdano.everywherelauncher.settings.NumberPickerSettingUtil;
import com.valdano.everywherelauncher.settings.SettingsManager;
import com.valdano.everywherelauncher.utils.AppUtil;
import com.valdano.everywherelauncher.utils.SidebarUtil;
import com.valdano.everywherelauncher.utils.VersionUtil;
import com.michaelflisar.dialogs.events.BaseDialogEvent;
import com.michaelflisar.dialogs.fragments.DialogInfo;
import com.michaelflisar.dialogs.fragments.DialogList;
import com.michaelflisar.dialogs.fragments.DialogNumberIntegerPicker;
import com.michaelflisar.dialogs.interfaces.DialogFragmentCallback;
import com.michaelflisar.lumberjack.L;
import com.michaelflisar.swissarmy.utils.Tools;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

public class HomeFragment extends BaseDataBindingFragment<FragmentHomeBinding> implements View.OnClickListener, AdapterView.OnItemSelectedListener, CompoundButton.OnCheckedChangeListener, ITitleProvider, DialogFragmentCallback {

    private final int defaultValue = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @Subscribe methods below only enqueue bus events; the real handling runs later in
        // onEventDeliveration when the queue delivers them.
        EventQueue queue = new EventQueue() {
            @Override
            public void onEventDeliveration(Object event) {
                if (event instanceof DialogList.DialogListEvent) {
                    DialogList.DialogListEvent e = (DialogList.DialogListEvent) event;
                    // This id is the one passed to showIconPackDialog in onClick. A value of 0 in
                    // the event stores empty strings, which refreshSettings shows as "none"; any
                    // other value takes the package and name from the event's item.
                    if (e.f == R.id.llIconPack) {
                        if (e.a == 0) {
                            MainApp.getPrefs().iconPack("");
                            MainApp.getPrefs().iconPackName("");
                        } else {
                            PhoneAppItem item = (PhoneAppItem) e.b();
                            MainApp.getPrefs().iconPack(item.getPackageName());
                            MainApp.getPrefs().iconPackName(item.getName());
                        }
                        L.b("IconPack: %s", MainApp.getPrefs().iconPack());
                        ImageManager.clearCache(getActivity(), true);
                    }
                } else if(event instanceof DialogInfo.DialogInfoEvent) {
                    DialogInfo.DialogInfoEvent e = (DialogInfo.DialogInfoEvent) event;
                    // Both info dialogs come back here and are told apart by their id; only the
                    // positive button does anything, so cancel leaves things unchanged.
                    if(e.f == R.id.llDisableNotification && e.a == DialogAction.POSITIVE) {
                        AppUtil.openAppSettings(getActivity().getPackageName());
                    } else if(e.f == R.id.llImport && e.a == DialogAction.POSITIVE) {
                        ExportImportManager.importSettings(getActivity());
                    }
                } else if (event instanceof PermissionManager.PermissionEvent) {
                    // The service switch only asks for permission; the pref is flipped here once
                    // it is granted. For example, with the pref false, checking the switch
                    // requests permission, and on grant the pref becomes true, the paused flag is
                    // cleared, the widgets are re-synced and the service is started.
                    if(((PermissionManager.PermissionEvent) event).granted) {
                        MainApp.getPrefs().sidebarServiceEnabled(!MainApp.getPrefs().sidebarServiceEnabled());
                        if (MainApp.getPrefs().sidebarServiceEnabled())
                            MainApp.getPrefs().sidebarServicePaused(false);
                        refreshSettings(false, false, false);
                        if(!MainApp.getPrefs().sidebarServiceEnabled())
                            SidebarUtil.stopService(false);
                        else
                            SidebarUtil.startService(false);
                    } else {
                        DialogInfo.a(-1, null, R.string.permission_error, R.string.permission_error_overlay, R.string.ok, null, null, null, null).a(getActivity());
                    }
                } else if (event instanceof ClearImageCacheJob.ClearImageCacheEvent) {
                    // A failed cache clear is ignored; on success the sidebar is rebuilt with its
                    // caches cleared (refreshSettings with both sidebar flags set).
                    if(((ClearImageCacheJob.ClearImageCacheEvent) event).success) {
                        ImageManager.onCacheCleared();
                        refreshSettings(false, true, true);
                    }
                }
            }

            @Subscribe
            public void onDialogListEvent(DialogList.DialogListEvent event) {
                queueEvent(event);
            }

            @Subscribe
            public void onDialogInfoEvent(DialogInfo.DialogInfoEvent event) {
                queueEvent(event);
            }

            @Subscribe
            public void onPermissionEvent(PermissionManager.PermissionEvent event) {
                queueEvent(event);
            }

            @Subscribe
            public void onPermissionEvent(ClearImageCacheJob.ClearImageCacheEvent event) {
                queueEvent(event);
            }
        };
        setEventQueue(queue);
    }

    // -----------------
    // dialog callback
    // -----------------

    @Override
    public void a(BaseDialogEvent event) {
        // Only number-picker results are handled. A parent id of -1 means a top-level setting;
        // other results are ignored here. The handle is told to update only when updateSetting
        // reports a change.
        if(event instanceof DialogNumberIntegerPicker.DialogNumberIntegerPickerEvent) {
            DialogNumberIntegerPicker.DialogNumberIntegerPickerEvent e = (DialogNumberIntegerPicker.DialogNumberIntegerPickerEvent) event;
            int id = NumberPickerSettingUtil.getParentId(e.f);
            if(id == -1)
            {
                id = NumberPickerSettingUtil.getSettingId(e.f);
                if (SettingsManager.updateSetting(NumberPickerSettingUtil.getSetting(id), e.b(), null, null, null))
                    refreshSettings(true, false, false);
            }
        }
    }

    // ------------------------
    // Fragment implementation
    // ------------------------

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initViews(View mainView, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The lockscreen row is shown only when beta functions are enabled in the prefs.
        mainView.findViewById(R.id.llShowAboveLockscreen).setVisibility(MainApp.getPrefs().enableBetaFunctions() ? View.VISIBLE : View.GONE);


        // Widgets are filled before the listeners below are attached, so setting their initial
        // states cannot reach onCheckedChanged.
        refreshSettings(false, false, false);

        binding.swShowAboveLockScreen.setOnCheckedChangeListener(this);
        binding.swEnableService.setOnCheckedChangeListener(this);
        binding.swHideNotificationIcon.setOnCheckedChangeListener(this);
        binding.swDarkTheme.setOnCheckedChangeListener(this);

        // The listener is removed while the adapter and the stored language's selection are set,
        // so that initial selection does not pass through onItemSelected as a new choice.
        binding.spLanguage.setOnItemSelectedListener(null);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.support_simple_spinner_dropdown_item, new ArrayList<String>());
        adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        // Spinner positions follow the order of Language.values(); onItemSelected relies on this
        // to map a position back to a language.
        for (int i = 0; i < Language.values().length; i++)
        {
            adapter.addAll(getString(Language.values()[i].getNameRes()));
        }
        binding.spLanguage.setAdapter(adapter);
        // The stored id is mapped to its Language, and that language's ordinal gives the matching
        // spinner position.
        binding.spLanguage.setSelection(Language.getById(MainApp.getPrefs().languageId()).ordinal(), false);
        ListenerUtil.setOnItemSelectedListener(savedInstanceState, binding.spLanguage, this);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Re-reads the prefs on every resume so the widgets show changes made while the screen was
        // away, such as after an import.
        refreshSettings(false, false, false);
    }

    /**
     * Always syncs the widgets from the prefs. updateHandle posts an UpdateHandleEvent.
     * updateSidebar either clears the caches and reloads (when updateCaches is set) or just posts
     * an UpdateSidebarEvent; updateCaches alone does nothing.
     */
    private void refreshSettings(boolean updateHandle, boolean updateSidebar, boolean updateCaches)
    {
        binding.swShowAboveLockScreen.a(MainApp.getPrefs().showSidebarAboveLockscreen(), false);
        final boolean enableService = MainApp.getPrefs().sidebarServiceEnabled();
        binding.swEnableService.a(enableService, false);
        // An empty icon pack package means no pack is set, so the "none" text is shown instead of
        // the stored name.
        binding.tvIconPack.setText(MainApp.getPrefs().iconPack().length() == 0 ? getString(R.string.none) : MainApp.getPrefs().iconPackName());
        binding.swDarkTheme.a(MainApp.getPrefs().darkTheme(), false);
        binding.swHideNotificationIcon.a(MainApp.getPrefs().hideNotificationIcon(), false);

        if (updateHandle)
        {
            BusProvider.getInstance().post(new UpdateHandleEvent(null));
        }


        if(updateSidebar)
        {
            if(updateCaches)
                SidebarUtil.clearCachesAndReload(getActivity());
            else
                BusProvider.getInstance().post(new UpdateSidebarEvent(null));
        }
    }

    private void reloadSidebar()
    {
        SidebarUtil.reloadSidebar(getActivity());
    }

    /**
     * Icon pack and both backup actions are gated by VersionUtil feature checks. The dialogs
     * opened here carry the row's id, which onEventDeliveration uses to route the answer.
     */
    @OnClick({R.id.llIconPack, R.id.llDisableNotification, R.id.llExport, R.id.llImport})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llIconPack:
                if(VersionUtil.checkIconPackFeature(getActivity()))
                    IconPackManager.showIconPackDialog(getActivity(), binding, R.id.llIconPack, true);
                break;
            case R.id.llDisableNotification:
                DialogInfo.a(R.id.llDisableNotification, MainApp.getPrefs().darkTheme(), R.string.dlg_hide_icon_notification_title, R.string.dlg_hide_icon_notification_text, R.string.yes, R.string.cancel, null, true, null).a(getActivity());
                break;
            case R.id.llExport:
                if(VersionUtil.checkBackupFeature(getActivity()))
                    ExportImportManager.exportSettings(getActivity());
                break;
            case R.id.llImport:
                if(VersionUtil.checkBackupFeature(getActivity()))
                    DialogInfo.a(R.id.llImport, MainApp.getPrefs().darkTheme(), R.string.dlg_import_title, R.string.dlg_import_text, R.string.yes, R.string.cancel, null, false, null).a(getActivity());
                break;
        }
    }

    /**
     * Most cases flip the stored pref instead of using isChecked, then call refreshSettings to
     * make the widgets match the prefs again.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.swEnableSmartRecentAppsStatus:
                MainApp.getPrefs().smartRecentApps(!MainApp.getPrefs().smartRecentApps());
                refreshSettings(false, false, false);
                break;
            case R.id.swEnableService:
                // No pref is written here; it only requests the overlay permission when the switch
                // and the pref disagree, and the PermissionEvent branch does the toggle.
                if(buttonView.isChecked() != MainApp.getPrefs().sidebarServiceEnabled())
                    PermissionManager.requestOverlayPermission(getActivity());
                break;
            case R.id.swShowAboveLockScreen:
                MainApp.getPrefs().showSidebarAboveLockscreen(!MainApp.getPrefs().showSidebarAboveLockscreen());
                // Passing true for updateHandle posts an UpdateHandleEvent after the lockscreen
                // pref changes.
                refreshSettings(true, false, false);

                break;
            case R.id.swDarkTheme:
                MainApp.getPrefs().darkTheme(!MainApp.getPrefs().darkTheme());
                refreshSettings(false, false, false);
                // The activity is rebuilt after the pref is flipped so its views are created again
                // with the new theme value.
                getActivity().recreate();

                break;
            case R.id.swHideNotificationIcon:
                MainApp.getPrefs().hideNotificationIcon(!MainApp.getPrefs().hideNotificationIcon());
                refreshSettings(false, false, false);
                reloadSidebar();
                break;
        }
    }

    @Override
    public Title getTitle() {
        return new Title(MainApp.get(), R.string.app_name, R.string.page_home);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.spLanguage:
                // The position indexes Language.values(), which matches the order used to fill the
                // adapter. The id is saved before the activity is recreated and the sidebar
                // reloaded.
                Language language = Language.values()[position];
                MainApp.getPrefs().languageId(language.getId());
                Tools.a(getActivity(), language.getLocale());
                getActivity().recreate();

                reloadSidebar();
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}

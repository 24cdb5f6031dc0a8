/*
 * Settings page that shows the blacklist and recent-apps exclusion counts, along with the service
 * and permission state and two smart-feature switches. Each refresh goes through updateViews,
 * which re-reads the services, the database counts and the preferences. Clicks on a row open the
 * matching DialogBlacklist only once phone data has loaded and the needed permission is present,
 * and that dialog's BlacklistEvent refreshes the counts. Permission results arrive as bus events,
 * are queued, and are acted on when delivered.
 */
package com.valdano.everywherelauncher.fragments.setttings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import butterknife.OnClick;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.OLD.EventQueue;
import com.valdano.everywherelauncher.OLD.ITitleProvider;
import com.valdano.everywherelauncher.OLD.Title;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.UpdateHandleEvent;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.databinding.FragmentBlacklistsBinding;
import com.valdano.everywherelauncher.db.DBManager;
import com.valdano.everywherelauncher.fragments.base.BaseDataBindingFragment;
import com.valdano.everywherelauncher.fragments.dialogs.DialogBlacklist;
import com.valdano.everywherelauncher.general.BaseDef;
import com.valdano.everywherelauncher.jobs.LoadPhoneDataJob;
import com.valdano.everywherelauncher.managers.PermissionManager;
import com.valdano.everywherelauncher.utils.RecentAppsUtil;
import com.valdano.everywherelauncher.utils.RunningAppsUtil;
import com.valdano.everywherelauncher.utils.SidebarUtil;
import com.valdano.everywherelauncher.utils.SnackbarUtil;
import com.michaelflisar.dialogs.events.BaseDialogEvent;
import com.michaelflisar.dialogs.fragments.DialogInfo;
import com.michaelflisar.dialogs.interfaces.DialogFragmentCallback;
import com.squareup.otto.Subscribe;

public class BlacklistsFragment extends BaseDataBindingFragment<FragmentBlacklistsBinding> implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, ITitleProvider, DialogFragmentCallback
{
	private final int mInitialId = -1;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The subscribed handler only queues permission events; the work is done in
		// onEventDeliveration.
		setEventQueue(new EventQueue()
		{
			@Subscribe
			public void onPermissionEvent(PermissionManager.PermissionEvent event)
			{
				queueEvent(event);
			}

			@Override
			public void onEventDeliveration(Object event)
			{
				if (event instanceof PermissionManager.PermissionEvent)
				{
					// On a grant, the enabled flag is flipped, and enabling also clears the paused
					// flag, before the service is started or stopped to match. For example,
					// enabled false becomes true, paused becomes false, and startSidebarService
					// runs.
					if (((PermissionManager.PermissionEvent) event).granted)
					{
						// must be overlay permissions here
						MainApp.getPrefs().sidebarServiceEnabled(!MainApp.getPrefs().sidebarServiceEnabled());
						if (MainApp.getPrefs().sidebarServiceEnabled())
							MainApp.getPrefs().sidebarServicePaused(false);
						updateViews(false, false, false);

						if (!MainApp.getPrefs().sidebarServiceEnabled())
							SidebarUtil.stopSidebarService(false);
						else
							SidebarUtil.startSidebarService(false);
					}
					else
					{
						DialogInfo.a(-1, null, R.string.permission_error, R.string.permission_error_overlay, R.string.ok, null, null, null, null).a(getActivity());
					}
				}
			}
		});
	}

	@Override
	public void a(BaseDialogEvent event)
	{
		// Only the blacklist dialog's result triggers a refresh, which updates both counts; other
		// dialog events are ignored.
		if (event instanceof DialogBlacklist.BlacklistEvent)
		{
			this.updateViews(false, false, false);
		}
	}

	@Override
	public int getLayoutId()
	{
		return R.layout.fragment_blacklists;
	}

	@Override
	public void onViewCreated(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Sets the switches from the preferences before their change listeners are attached.
		updateViews(false, false, false);

		binding.smartRecentAppsSwitch.setOnCheckedChangeListener(this);
		binding.smartContactsSwitch.setOnCheckedChangeListener(this);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		updateViews(false, false, false);
	}

	/**
	 * The callHandleMethod flag posts an UpdateHandleEvent. callSidebarMethod either reloads the
	 * sidebar or posts an UpdateSidebarEvent, depending on reloadSidebar, and reloadSidebar has no
	 * effect unless callSidebarMethod is true.
	 */
	private void updateViews(boolean callHandleMethod, boolean callSidebarMethod, boolean reloadSidebar)
	{
		boolean isAccessibilityServiceRunning = RunningAppsUtil.isAccessibilityServiceRunning();
		boolean isPermissionAccessServiceGranted = RecentAppsUtil.hasUsageStatsPermission();

		// The colours are ARGB values: opaque light grey when the service or permission is
		// available, opaque red when it is missing.
		binding.blacklistServiceErrorText.setTextColor(isAccessibilityServiceRunning ? 0xFFCCCCCC : 0xFFFF0000);
		binding.recentAppsServiceErrorText1.setTextColor(isPermissionAccessServiceGranted ? 0xFFCCCCCC : 0xFFFF0000);
		binding.recentAppsServiceErrorText2.setTextColor(isPermissionAccessServiceGranted ? 0xFFCCCCCC : 0xFFFF0000);
		// Shows the number of stored app settings of each type; for example, three apps excluded
		// from recents display as "3".
		binding.recentAppsStatusText.setText(String.valueOf(DBManager.getAppSettings(BaseDef.AppSettingType.ExcludeFromRecents).size()));

		binding.blacklistStatusText.setText(String.valueOf(DBManager.getAppSettings(BaseDef.AppSettingType.BlacklistedApp).size()));

		binding.smartRecentAppsSwitch.setChecked(MainApp.getPrefs().smartRecentApps(), false);

		binding.smartContactsSwitch.setChecked(MainApp.getPrefs().smartContacts(), false);

		// Every call in this class passes false for all three flags except the smart-contacts
		// toggle, which asks for a sidebar update.
		if (callHandleMethod)
			BusProvider.getInstance().post(new UpdateHandleEvent(null));
		if (callSidebarMethod)
		{
			if (reloadSidebar)
				SidebarUtil.reloadSidebar(getActivity());
			else
				BusProvider.getInstance().post(new UpdateSidebarEvent(null));
		}
	}

	@OnClick({R.id.llRecentAppsBlacklist, R.id.llBlacklist})
	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
			case R.id.llBlacklist:
				// A null event means phone data has not loaded yet, so a snackbar is shown. The
				// permission check comes only after that, and the dialog opens only when both
				// pass.
				LoadPhoneDataJob.LoadPhoneDataEvent event = (LoadPhoneDataJob.LoadPhoneDataEvent) MainApp.getEvent(LoadPhoneDataJob.EVENT_KEY);
				if (event == null)
				{
					SnackbarUtil.show(binding, R.string.info_wait_for_data_to_load);
				}
				else if (!RunningAppsUtil.isAccessibilityServiceRunning())
				{
					DialogInfo.a(-1, null, R.string.dlg_permission_missing, R.string.dlg_permission_accessibility_error_message, R.string.ok, null, null, null, null).a(getActivity());
				}
				else
					DialogBlacklist.create(R.id.llBlacklist, BaseDef.AppSettingType.BlacklistedApp).a(getActivity());
				break;
			case R.id.llRecentAppsBlacklist:
				// Reuses the variable declared in the llBlacklist case, since both cases share the
				// switch block's scope.
				event = (LoadPhoneDataJob.LoadPhoneDataEvent) MainApp.getEvent(LoadPhoneDataJob.EVENT_KEY);
				if (event == null)
				{
					SnackbarUtil.show(binding, R.string.info_wait_for_data_to_load);
				}
				else if (!RecentAppsUtil.hasUsageStatsPermission())
				{
					DialogInfo.a(-1, null, R.string.dlg_permission_missing, R.string.dlg_permission_usage_statistics_error_message, R.string.ok, null, null, null, null).a(getActivity());
				}
				else
					DialogBlacklist.create(R.id.llRecentAppsBlacklist, BaseDef.AppSettingType.ExcludeFromRecents).a(getActivity());
				break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
	{
		switch (compoundButton.getId())
		{
			case R.id.swEnableSmartRecentAppsStatus:
				// Flips the stored value instead of using isChecked, and updateViews then sets the
				// switch from the stored value, so both agree after the change.
				MainApp.getPrefs().smartRecentApps(!MainApp.getPrefs().smartRecentApps());
				updateViews(false, false, false);
				break;
			case R.id.swEnableSmartContactsStatus:
				MainApp.getPrefs().smartContacts(!MainApp.getPrefs().smartContacts());
				// Only this toggle also posts an UpdateSidebarEvent, and it does so without
				// reloading the sidebar.
				updateViews(false, true, false);
				break;
		}
	}

	@Override
	public Title getTitle()
	{
		// Page title made of the app name and the blacklists-page name.
		return new Title(MainApp.get(), R.string.app_name, R.string.page_blacklists);
	}
}

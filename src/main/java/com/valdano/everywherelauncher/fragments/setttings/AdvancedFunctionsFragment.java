/*
 * Settings page for advanced options. It inflates fragment_advanced through data binding, fills
 * two check boxes and two enum-backed spinners from the stored preferences on creation and on each
 * resume, and writes user changes back to the preferences. A change of overlay mode also reloads
 * the sidebar. The binding created in createView is used by every later callback.
 */
package com.valdano.everywherelauncher.fragments.setttings;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.valdano.everywherelauncher.OLD.ITitleProvider;
import com.valdano.everywherelauncher.OLD.ListenerUtil;
import com.valdano.everywherelauncher.OLD.Title;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.databinding.FragmentAdvancedBinding;
import com.valdano.everywherelauncher.enums.OverlayMode;
import com.valdano.everywherelauncher.enums.RecentAppsMode;
import com.valdano.everywherelauncher.fragments.base.BaseFragment;
import com.valdano.everywherelauncher.utils.SidebarUtil;
import com.michaelflisar.dialogs.fragments.DialogInfo;

import java.util.ArrayList;

public class AdvancedFunctionsFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemSelectedListener, ITitleProvider
{
	/**
	 * Assigned in createView, so onViewCreated, onResume and the listeners all depend on
	 * createView having run first.
	 */
	FragmentAdvancedBinding binding;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_advanced, container, false);
		return binding.e();
	}

	@Override
	public void onDestroyView()
	{
		binding.d();
		super.onDestroyView();
	}

	@Override
	public void onViewCreated(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Fills the views before the click listeners are attached below.
		updateViews();

		ListenerUtil.setOnItemSelectedListener(savedInstanceState, binding.overlayModeSpinner, this);

		binding.lockWidgetsLayout.setOnClickListener(this);
		binding.hideUninstallCheckBox.setOnClickListener(this);
		binding.helpOverlayModeButton.setOnClickListener(this);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		updateViews();
	}

	private void updateViews()
	{
		binding.lockWidgetsCheckBox.setChecked(MainApp.getPrefs().lockWidgets());
		binding.hideUninstallCheckBox.setChecked(MainApp.getPrefs().hideUninstallFromAppsLongPressMenu());

		// Detaches the listener while the adapter and the stored selection are replaced, then
		// reattaches it, so the setup is not reported through onItemSelected while it is detached.
		binding.overlayModeSpinner.setOnItemSelectedListener(null);

		ArrayAdapter<String> adpOverlayModes = new ArrayAdapter<>(getActivity(), android.support.v7.appcompat.R.layout.support_simple_spinner_dropdown_item, new ArrayList<String>());
		adpOverlayModes.setDropDownViewResource(android.support.v7.appcompat.R.layout.support_simple_spinner_dropdown_item);
		// Entries are added in enum declaration order, so a spinner position equals the enum
		// ordinal. onItemSelected relies on this through values()[position], and setSelection uses
		// ordinal(); for example, the mode with ordinal 2 sits at position 2.
		for (int i = 0; i < OverlayMode.values().length; i++)
			adpOverlayModes.addAll(getString(OverlayMode.values()[i].getTitleRes()));

		binding.overlayModeSpinner.setAdapter(adpOverlayModes);
		// Turns the stored id into its enum and uses its ordinal as the position. The false
		// argument selects it without animating.
		binding.overlayModeSpinner.setSelection(OverlayMode.fromId(MainApp.getPrefs().overlayModeId()).ordinal(), false);
		binding.overlayModeSpinner.setOnItemSelectedListener(this);

		binding.recentAppsModeSpinner.setOnItemSelectedListener(null);

		ArrayAdapter<String> adpRecentAppsModes = new ArrayAdapter<>(getActivity(), android.support.v7.appcompat.R.layout.support_simple_spinner_dropdown_item, new ArrayList<String>());
		adpRecentAppsModes.setDropDownViewResource(android.support.v7.appcompat.R.layout.support_simple_spinner_dropdown_item);
		// Uses the same position-equals-ordinal rule as the overlay spinner, read back by the
		// spRecentAppsMode branch.
		for (int i = 0; i < RecentAppsMode.values().length; i++)
			adpRecentAppsModes.addAll(getString(RecentAppsMode.values()[i].getTitleRes()));

		binding.recentAppsModeSpinner.setAdapter(adpRecentAppsModes);
		binding.recentAppsModeSpinner.setSelection(RecentAppsMode.fromId(MainApp.getPrefs().recentAppsModeId()).ordinal(), false);
		binding.recentAppsModeSpinner.setOnItemSelectedListener(this);
	}

	@Override
	public void onClick(View view)
	{
		// Each toggle flips the stored boolean and then sets the check box from the stored value,
		// so the box always shows what was saved.
		switch (view.getId())
		{
			case R.id.llLockWidgets:
				MainApp.getPrefs().lockWidgets(!MainApp.getPrefs().lockWidgets());
				binding.lockWidgetsCheckBox.setChecked(MainApp.getPrefs().lockWidgets());
				break;
			case R.id.btHelpOverlayMode:
				DialogInfo.a(-1, false, R.string.overlay_mode_title, R.string.overlay_mode_text_long, R.string.ok, null, null, true, null).a(getActivity());
				break;
			case R.id.cbHideUninstallFromAppsLongPressMenu:
				MainApp.getPrefs().hideUninstallFromAppsLongPressMenu(!MainApp.getPrefs().hideUninstallFromAppsLongPressMenu());
				binding.hideUninstallCheckBox.setChecked(MainApp.getPrefs().hideUninstallFromAppsLongPressMenu());
				break;
		}
	}

	@Override
	public Title getTitle()
	{
		// Page title made of the app name and the advanced-page name.
		return new Title(MainApp.get(), R.string.app_name, R.string.page_advanced);
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
	{
		// One listener serves both spinners, told apart by view id.
		if (parent.getId() == R.id.spOverlayMode)
		{
			OverlayMode mode = OverlayMode.values()[position];
			// do reload sidebar if needed
			if (mode.getId() != MainApp.getPrefs().overlayModeId())
			{
				// The id comparison above means reselecting the mode that is already stored, such
				// as when updateViews restores it, saves nothing and does not reload the sidebar.
				MainApp.getPrefs().overlayModeId(mode.getId());
				SidebarUtil.reloadSidebar(getActivity());
			}
		}
		else if (parent.getId() == R.id.spRecentAppsMode)
		{
			// The recent-apps mode is saved on every selection and triggers no reload.
			RecentAppsMode mode = RecentAppsMode.values()[position];
			MainApp.getPrefs().recentAppsModeId(mode.getId());
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent)
	{
	}
}

/*
 * Exposes a Handle's boolean as a custom-only setting: readValue and applyValue cast the relation
 * to Handle and use getShowWhenPaused and setShowWhenPaused. Clicking the setting in an activity
 * posts two bus events in turn.
 */
package com.valdano.everywherelauncher.settings.classes.custom;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import com.valdano.everywherelauncher.OLD.BusProvider;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.events.CheckHandlesVisibilityEvent;
import com.valdano.everywherelauncher.bus.events.UpdateHandleEvent;
import com.valdano.everywherelauncher.db.tables.Handle;
import com.valdano.everywherelauncher.settings.base.custom_only.BaseCustomOnlyBooleanSetting;

public class SettHandleShowWhenPaused extends BaseCustomOnlyBooleanSetting {
	public SettHandleShowWhenPaused() {
		super(Handle.class, R.string.show_when_paused, null);
	}

	@Override
	protected void applyValue(@NonNull Object relation, Boolean value) {
		setShowWhenPaused((Handle) relation, value);
	}

	@Override
	protected Boolean readValue(@NonNull Object relation) {
		return getShowWhenPaused((Handle) relation);
	}

	@Nullable
	protected Boolean getShowWhenPaused(@NonNull Handle handle) {
		return handle.v();
	}

	protected void setShowWhenPaused(@NonNull Handle handle, Boolean value) {
		// The handle holds the new value before it is passed on.
		handle.f(value);
		MainApp.h().b(handle);
	}

	/**
	 * The activity argument is not read; the update event is posted first and the visibility check
	 * second, both through BusProvider.a().
	 */
	@Override
	public void onActivityClick(FragmentActivity activity) {
		//post a handle update event with id -1L
		BusProvider.a().c(new UpdateHandleEvent(-1L));

		//recheck the visibility of the handles
		BusProvider.a().c(new CheckHandlesVisibilityEvent());
	}
}

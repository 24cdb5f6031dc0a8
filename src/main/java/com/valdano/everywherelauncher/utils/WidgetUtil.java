/*
 * Adds app widgets to the launcher and serves the widget host, using the manager, host, listener
 * counter and ensureInitialized supplied by BaseWidgetUtil. addWidget stores the target parent and
 * position in static fields and allocates a widget id. The id is then bound directly, or through a
 * bind activity whose result comes back to handleActivityResult. configureWidget either starts the
 * widget's configure activity, whose result also comes back to handleActivityResult, or goes
 * straight to addWidgetToDatabase. addWidgetToDatabase reads the stored fields, writes the Widget
 * row and posts a creation event. acquireListening and releaseListening reference-count the host's
 * listening state.
 */
package com.valdano.everywherelauncher.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.app.AppCompatActivity;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.BusManager;
import com.valdano.everywherelauncher.bus.events.FolderItemCreatedEvent;
import com.valdano.everywherelauncher.bus.events.SidebarItemCreatedEvent;
import com.valdano.everywherelauncher.classes.PhoneAppWidgetItem;
import com.valdano.everywherelauncher.core.enums.ParentType;
import com.valdano.everywherelauncher.core.enums.WidgetItemType;
import com.valdano.everywherelauncher.core.exceptions.TypeNotHandledException;
import com.valdano.everywherelauncher.db.DBManager;
import com.valdano.everywherelauncher.db.tables.Widget;
import com.valdano.everywherelauncher.test.LauncherAppWidgetHostView;
import com.michaelflisar.dialogs.fragments.DialogInfo;
import com.michaelflisar.lumberjack.L;
import com.michaelflisar.swissarmy.interfaces.IConverter;
import com.michaelflisar.swissarmy.utils.ListUtils;
import com.michaelflisar.swissarmy.utils.Tools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class WidgetUtil extends BaseWidgetUtil
{
	/**
	 * Returns null when the manager has no provider info for the id; otherwise the icon is loaded
	 * with the density value from Tools.b(context) on API 21+, or as the provider package's icon
	 * resource on older versions.
	 */
	@TargetApi(21)
	public static Drawable getWidgetIcon(Context context, int widgetId)
	{
		ensureInitialized();
		AppWidgetProviderInfo info = appWidgetManager.getAppWidgetInfo(widgetId);
		Drawable drawable = null;
		if (info != null)
		{
			if (Build.VERSION.SDK_INT >= 21)
				drawable = info.loadIcon(MainApp.getContext(), Tools.b(context));
			else
				drawable = MainApp.getContext().getPackageManager().getDrawable(info.provider.getPackageName(), info.icon, null);
		}
		return drawable;
	}

	/**
	 * Converter used by getInstalledWidgets to wrap each provider info in a list item.
	 */
	final static PhoneAppWidgetItem toWidgetItem(AppWidgetProviderInfo in)
	{
		return new PhoneAppWidgetItem(in);
	}

	/**
	 * Target of the widget currently being added. These are written by addWidget and read only
	 * later by addWidgetToDatabase, possibly after activity results, so a second addWidget call
	 * before the first finishes overwrites the target of the first.
	 */
	private static Long sidebarItemId = null;
	private static Integer positionX = null;
	private static Integer positionY = null;
	private static Long folderItemId = null;

	public static LauncherAppWidgetHostView createHostView(Context context, Widget widget)
	{
		// The cast below throws ClassCastException if the host creates a view of any other type.
		ensureInitialized();
		int widgetId = widget.getAppWidgetId();

		AppWidgetProviderInfo awInfo = appWidgetManager.getAppWidgetInfo(widgetId);

		LauncherAppWidgetHostView hostView = (LauncherAppWidgetHostView) appWidgetHost.createView(context, widgetId, awInfo);
		hostView.setAppWidget(widgetId, awInfo);
		return hostView;
	}

	@TargetApi(21)
	private static void addWidgetToDatabase(AppWidgetProviderInfo awInfo, int widgetId)
	{
		PackageManager pm = MainApp.getContext().getPackageManager();
		String packageName = awInfo.provider.getPackageName();

		String label = Build.VERSION.SDK_INT >= 21 ? awInfo.loadLabel(pm) : awInfo.label;

		// A non-null sidebarItemId selects the sidebar as parent; otherwise the folder id is used,
		// even if it is also null.
		Long parentId = sidebarItemId != null ? sidebarItemId : folderItemId;
		ParentType parentType = sidebarItemId != null ? ParentType.SidebarItem : ParentType.FolderItem;
		// A missing position falls back to the folder's current item count, and both coordinates
		// use the same count. For example, a folder holding 3 items gives pX = 3 and pY = 3. This
		// path needs folderItemId, because it looks up the folder.
		Integer pX = positionX != null ? positionX : DBManager.getFolderItems(DBManager.getFolder(folderItemId), true, false).size();
		Integer pY = positionY != null ? positionY : DBManager.getFolderItems(DBManager.getFolder(folderItemId), true, false).size();

		Widget widget = DBManager.createWidget(parentId, pX, pY, parentType, packageName, widgetId, label, WidgetItemType.Openable);

		// parentType only ever takes the two values set above, so the default branch is not
		// reached from this method.
		switch (parentType)
		{
			case SidebarItem:
				BusManager.post(new SidebarItemCreatedEvent(sidebarItemId, positionX, positionY, widget));
				break;
			case FolderItem:
				BusManager.post(new FolderItemCreatedEvent(folderItemId, widget));
				break;
			default:
				throw new TypeNotHandledException();
		}
	}

	public static void addWidget(AppWidgetProviderInfo info, AppCompatActivity context, Long sidebarId, Integer posX, Integer posY, Long folderId)
	{
		ensureInitialized();
		sidebarItemId = sidebarId;
		positionX = posX;
		positionY = posY;
		folderItemId = folderId;
		// The new id must be deleted again on every failure path, as the SecurityException
		// handlers and the cancel branch of handleActivityResult do.
		int widgetId = appWidgetHost.allocateAppWidgetId();
		// True means the id was bound without asking the user, so configuration can follow at once
		// with the info of the bound id.
		if (appWidgetManager.bindAppWidgetIdIfAllowed(widgetId, info.provider))
		{
			AppWidgetProviderInfo fullInfo = appWidgetManager.getAppWidgetInfo(widgetId);
			configureWidget(context, widgetId, fullInfo);
		}
		else
		{
			// The user must grant the binding. Request code 20 brings the answer back through
			// handleActivityResult.
			Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_BIND);
			intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
			intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER, info.provider);
			if (Build.VERSION.SDK_INT >= 21)
				intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER_PROFILE, info.getProfile());

			try
			{
				context.startActivityForResult(intent, 20);
			}
			catch (SecurityException e)
			{
				// Launching failed, so the allocated id is freed before the info dialog is shown.
				appWidgetHost.deleteAppWidgetId(widgetId);
				DialogInfo.a(-1, MainApp.getPrefs().darkTheme(), R.string.error_info_dialog_title, R.string.info_buggy_widgets, R.string.ok, null, null, null).a(context);
			}
		}
	}

	/**
	 * Has to receive the activity's results. Code 20 (bind granted) moves on to configuration, and
	 * code 21 (configuration finished) saves the widget. A cancel carrying a widget id frees that
	 * id.
	 */
	public static void handleActivityResult(AppCompatActivity context, int requestCode, int resultCode, Intent data)
	{
		if (resultCode == Activity.RESULT_OK)
		{
			if (requestCode == 20)
			{
				// On RESULT_OK the extras are expected to be present; null extras would throw
				// here.
				int appWidgetId = data.getExtras().getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
				AppWidgetProviderInfo info = appWidgetManager.getAppWidgetInfo(appWidgetId);
				configureWidget(context, appWidgetId, info);
			}
			else if (requestCode == 21)
			{
				int appWidgetId = data.getExtras().getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
				AppWidgetProviderInfo info = appWidgetManager.getAppWidgetInfo(appWidgetId);

				addWidgetToDatabase(info, appWidgetId);
			}
		}
		else if (resultCode == Activity.RESULT_CANCELED && data != null)
		{
			int appWidgetId = data.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
			if (appWidgetId != -1)
				appWidgetHost.deleteAppWidgetId(appWidgetId);
		}
	}

	private static void configureWidget(AppCompatActivity context, int widgetId, AppWidgetProviderInfo info)
	{
		// Widgets with a configure activity are saved only after it returns with request code 21;
		// widgets without one are saved immediately.
		if (info.configure != null)
		{
			Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE);
			intent.setComponent(info.configure);
			intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
			try
			{
				context.startActivityForResult(intent, 21);
			}
			catch (SecurityException e)
			{
				appWidgetHost.deleteAppWidgetId(widgetId);
				DialogInfo.a(-1, MainApp.getPrefs().darkTheme(), R.string.error_info_dialog_title, R.string.info_buggy_widgets, R.string.ok, null, null, null).a(context);
			}
		}
		else
			addWidgetToDatabase(info, widgetId);
	}

	public static ArrayList<PhoneAppWidgetItem> getInstalledWidgets()
	{
		ensureInitialized();
		ArrayList<AppWidgetProviderInfo> infos = new ArrayList<>();
		try
		{
			// Any exception from the provider query is logged and leaves the list empty, so
			// callers get an empty result instead of a crash.
			infos.addAll(appWidgetManager.getInstalledProviders());
		}
		catch (Exception e)
		{
			// make sure that errors are not crashing anything!
			L.b(e);
		}

		ArrayList<PhoneAppWidgetItem> tmp = ListUtils.a(infos, new IConverter<AppWidgetProviderInfo, PhoneAppWidgetItem>()
		{
			@Override
			public PhoneAppWidgetItem a(AppWidgetProviderInfo in)
			{
				return toWidgetItem(in);
			}
		});

		// Sorted by category, then package, then label; see itemComparator.
		Collections.sort(tmp, itemComparator);
		return tmp;
	}

	// startListening aufrufen
	// ruckgabewert "false" bedeutet, dass die Ressourcen nicht reserviert wurden
	public static boolean acquireListening()
	{
		ensureInitialized();
		boolean result = true;

		// appWidgetHostId counts holders, and only the change from 0 to 1 starts listening. The
		// counter rises even when starting fails and false is returned, so a later release still
		// brings it back down.
		if (++appWidgetHostId == 1)
			try
			{
				appWidgetHost.startListening();
			}
			catch (RuntimeException e)
			{
				L.b(e);
				result = false;
			}

		L.a("startListening: %d", appWidgetHostId);
		return result;
	}

	// stopListening aufrufen
	public static void releaseListening()
	{
		ensureInitialized();
		// Only the change from 1 to 0 stops listening. For example, after two acquires the first
		// release leaves 1 and does nothing, and the second release stops the host.
		if (--appWidgetHostId == 0)
			try
			{
				appWidgetHost.stopListening();
			}
			catch (RuntimeException e)
			{
				L.b(e);
			}

		L.a("stopListening: %d", appWidgetHostId);
	}

	/**
	 * Compares case-insensitively by category, then by provider package name, then by label. A
	 * null category or package counts as an empty string, while labels are compared without a null
	 * check.
	 */
	public static Comparator<PhoneAppWidgetItem> itemComparator = new Comparator<PhoneAppWidgetItem>()
	{
		@Override
		public int compare(PhoneAppWidgetItem lhs, PhoneAppWidgetItem rhs)
		{
			int value = (lhs.getCategory() == null ? "" : lhs.getCategory()).compareToIgnoreCase(rhs.getCategory() == null ? "" : rhs.getCategory());
			if (value == 0)
			{
				value = (lhs.providerInfo.provider != null && lhs.providerInfo.provider.getPackageName() != null
						? lhs.providerInfo.provider.getPackageName() : "").compareToIgnoreCase(rhs.providerInfo.provider != null && rhs.providerInfo.provider.getPackageName() != null
						? rhs.providerInfo.provider.getPackageName() : "");
				if (value == 0)
					value = lhs.getLabel().compareToIgnoreCase(rhs.getLabel());
			}
			return value;
		}
	};
}

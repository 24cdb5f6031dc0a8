/*
 * Talks to a separate extension app through a bound Messenger service. bindService binds and sends
 * message 1001 with arg1 5 to register, and unbindService sends 1001 with arg1 6 before unbinding.
 * sendAction finds a named ExtensionAction, runs its preAction and sends its Message.
 * IncomingHandler turns what 2001 into a TopAppChangedEvent and runs the matching action's
 * postAction for replies with arg1 7. Static helpers start OverlayService with an action's intent
 * name, optionally delayed, and show status toasts and install dialogs.
 */
package com.valdano.everywherelauncher.extension;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.bus.BusManager;
import com.valdano.everywherelauncher.bus.events.TopAppChangedEvent;
import com.valdano.everywherelauncher.services.OverlayService;
import com.valdano.everywherelauncher.settings.dialogs.SettingsInfoDialogFragment;
import com.michaelflisar.dialogs.fragments.DialogInfo;
import com.michaelflisar.everywherelauncher.extension.common.CommonExtensionManager;
import com.michaelflisar.lumberjack.L;
import com.michaelflisar.swissarmy.utils.SearchUtil;
import com.michaelflisar.swissarmy.utils.Tools;

import java.util.ArrayList;

public class ExtensionManager extends CommonExtensionManager {

  //region Public Actions
  public static final ExtensionAction ACTION_BACK;

  static {
    // Built in a static block because the hooks and delay are set after construction. Message id
    // 2; the 50 ms delay applies only when scheduleAction starts the service intent.
    ExtensionAction back = new ExtensionAction("BACK", "SERVICE_ACTION_BACK", 2);
    back.preAction = ExtensionManager::prepareBack;
    back.delayMs = 50;
    back.postAction = ExtensionManager::finishBack;
    ACTION_BACK = back;
  }

  /**
   * No hooks and no delay, so scheduleAction starts its intent at once and a reply only logs.
   */
  public static final ExtensionAction ACTION_RECENTS = new ExtensionAction("RECENTS", "SERVICE_ACTION_RECENTS", 3);
  /**
   * Message id 1002 with default settings; sendAction just sends it, and a reply with that what
   * only logs.
   */
  public static final ExtensionAction ACTION_VERSION_INFOS = new ExtensionAction("VERSION_INFOS", "ACTION_REQUEST_VERSION_INFOS", 1002);
  //endregion

  private boolean mBound;
  /**
   * Set in onServiceConnected and cleared in onServiceDisconnected; it stays null until the first
   * connection completes, and that null is what sendMessage receives before then.
   */
  private Messenger mService;
  /**
   * IncomingHandler uses the no-argument Handler constructor, so this manager must be created on a
   * thread with a Looper, and replies are handled on that thread.
   */
  private final Messenger mMessenger = new Messenger(new IncomingHandler());

  //region Constructor
  public ExtensionManager() {
    mBound = false;
  }
  //endregion

  //region Service Connection
  private final ServiceConnection mConnection = new ServiceConnection() {
    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
      // Wraps the binder for later sendMessage calls; replyTo points at mMessenger so the
      // service's answers reach IncomingHandler.
      mService = new Messenger(service);
      try {
        // register this client at the extension service
        Message message = Message.obtain(null, 1001, 5, 0);
        message.replyTo = mMessenger;
        mService.send(message);
      } catch (RemoteException e) {
        L.b(e);
      }
    }

    @Override
    public void onServiceDisconnected(ComponentName className) {
      mService = null;
    }
  };
  //endregion

  //region broadcast receiver

  private ExtensionBroadcastReceiver broadcastReceiver = new ExtensionBroadcastReceiver();

  public final void bindService(Context context, boolean registerBroadcastReceiver) {
    // Binding completes asynchronously, so mService may still be null or stale here; the
    // registration is therefore also sent from onServiceConnected.
    if (bindToService(context, mConnection)) {
      mBound = true;
      sendMessage(mMessenger, mService, Message.obtain(null, 1001, 5, 0));
    }
    // updateBinding passes false, so only callers that pass true here register the receiver.
    if (registerBroadcastReceiver) {
      context.registerReceiver(broadcastReceiver, ExtensionBroadcastReceiver.INTENT_FILTER);
    }
  }

  public final void unbindService(Context context, boolean unregisterBroadcastReceiver) {
    if (unregisterBroadcastReceiver) {
      // unregisterReceiver throws IllegalArgumentException for a receiver that was never
      // registered, so pass true only if bindService registered it.
      context.unregisterReceiver(broadcastReceiver);
    }
    // unregister this client at the extension service
    sendMessage(mMessenger, mService, Message.obtain(null, 1001, 6, 0));
    // Unbinding a connection that is not bound throws IllegalArgumentException; it is swallowed so
    // this method can run whatever mBound says.
    try {
      context.unbindService(mConnection);
    } catch (IllegalArgumentException e) {}
    Log.d(TAG, "Unbinding RemoteService");
    mBound = false;
  }
  //endregion

  //region Incoming Handler
  class IncomingHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
      Log.d(TAG,String.format("Extension Answer invoked (what = %d | arg1 = %d | arg2 = %d)", msg.what, msg.arg1, msg.arg2));
      // The Bundle in obj carries the foreground package and activity names; the event is stored
      // under its class name in MainApp and then posted on the bus.
      if (msg.what == 2001) {
        Bundle bundle = (Bundle) msg.obj;
        String packageName = bundle.getString("MSG_ARG_PACKAGE_NAME");
        String activityName = bundle.getString("MSG_ARG_ACTIVITY_NAME");
        Log.d(TAG, String.format("Extension Answer foreground changed: %s | %s", packageName, activityName));

        TopAppChangedEvent event = new TopAppChangedEvent(packageName, activityName);
        MainApp.storeEvent(TopAppChangedEvent.class.getName(), event);
        BusManager.post(event);
      } else if (msg.arg1 == 7) { // common action answers for the actions we have created
        // matchesMessage compares only what, so for example a reply with arg1 7 and what 2 maps to
        // ACTION_BACK and runs finishBack.
        final ExtensionAction exAction = SearchUtil.a(ACTIONS, action -> matchesMessage(msg, action));
        if (exAction != null) {
          Log.d(TAG, String.format("Extension Answer exAction (%s) finished", exAction.name));
          if (exAction.postAction != null)
            exAction.postAction.run();
        }
      }
    }
  }
  //endregion

  //region Custom Actions

  private static final ArrayList<ExtensionAction> ACTIONS = new ArrayList<ExtensionAction>() {{
    // Static fields initialize in text order, so this list must stay below the three action
    // fields; placed above them it would hold nulls.
    add(ACTION_BACK);
    add(ACTION_RECENTS);
    add(ACTION_VERSION_INFOS);
  }};

  //region Custom Actions - BACK

  private static void prepareBack() {
    // nothing to do before the back action
  }

  private static void finishBack() {
    // nothing to do after the back action
  }
  //endregion
  //endregion

  //region Static Helpers

  // Extension Status Checker
  // ---------------------------------------------

  public static void showStatusToast() {
    // isInstalled rereads the installed version on each call. An installed app gets the toast
    // saying its service is not running; otherwise the not-found toast names the permissions page.
    if (ExtensionManagerState.isInstalled())
      Toast.makeText(MainApp.get(), R.string.extension_app_found_but_service_not_runnning, Toast.LENGTH_LONG).show();
    else
      Toast.makeText(MainApp.get(), MainApp.get().getString(R.string.extension_app_not_found, MainApp.get().getString(R.string.page_permissions)), Toast.LENGTH_LONG).show();
  }

  public static void scheduleAction(Context context, ExtensionAction action) {
    // Does nothing unless Tools.b returns true for OverlayService. Actions with delayMs 0 run the
    // start immediately; others pass the runnable and delay to Tools.a, e.g. 50 ms for
    // ACTION_BACK.
    if (Tools.b(context, OverlayService.class)) {
      Runnable r = () -> startServiceAction(context, action);
      if (action.delayMs == 0)
        r.run();
      else
        Tools.a(r, action.delayMs);
    }
  }

  static void startServiceAction(Context context, ExtensionAction action) {
    // The action's actionName, e.g. SERVICE_ACTION_BACK, becomes the intent action that
    // OverlayService receives.
    Intent serviceBack = new Intent(context, OverlayService.class);
    serviceBack.setAction(action.actionName);
    ContextCompat.startForegroundService(context, serviceBack);
  }

  public static void showInstalledDialog(FragmentActivity activity, int requestPlayLink, boolean full) {
    // full chooses the settings info dialog fragment, otherwise the plain DialogInfo. Both get
    // requestPlayLink first, the dark theme preference and the same texts and buttons.
    if (full)
      SettingsInfoDialogFragment.create(requestPlayLink, MainApp.getPrefs().darkTheme(), R.string.settings_extension_installed, R.string.settings_extension_installed_info, R.string.yes, R.string.cancel, true).a(activity);
    else
      DialogInfo.a(requestPlayLink, MainApp.getPrefs().darkTheme(), R.string.settings_extension_installed, R.string.settings_extension_installed_info, R.string.yes, R.string.cancel, null, true).a(activity);
  }

  public static void onDialogAction(DialogAction action) {
    // Only the positive button opens Link.APK; every other button does nothing.
    if (action == DialogAction.POSITIVE)
      openLink(Link.APK, MainApp.get());
  }
  //endregion

  //region Dynamic Helpers

  // Extension Status Checker
  // ---------------------------------------------

  public final void updateBinding(Context context) {
    // isAvailable needs an installed version above 0 and a running service. While that holds,
    // every call binds again even if already bound; once it fails, an existing binding is torn
    // down.
    boolean canBeBound = ExtensionManagerState.isAvailable();
    L.a("canBeBound = %b, mBound = %b", canBeBound, mBound);
    if (canBeBound)
      bindService(context, false);
    else if (mBound)
      unbindService(context, false);
  }

  // Extension Actions
  // ---------------------------------------------

  public final boolean sendAction(String actionName) {
    // Matches by actionName, e.g. "SERVICE_ACTION_BACK" selects ACTION_BACK, then runs its
    // preAction and sends its Message. delayMs is not applied here, and unknown names return false
    // without sending anything.
    ExtensionAction exAction = SearchUtil.a(ACTIONS, action -> matchesActionName(actionName, action));
    if (exAction != null) {
      if (exAction.preAction != null)
        exAction.preAction.run();
      sendMessage(mMessenger, mService, exAction.message);
      return true;
    }
    return false;
  }
  //endregion

  //region Predicates

  static final boolean matchesActionName(String actionName, ExtensionAction action) {
    // equals is called on the stored name, so a null actionName yields false instead of throwing.
    return action.actionName.equals(actionName);
  }

  static final boolean matchesMessage(Message msg, ExtensionAction action) {
    // arg1 and arg2 are ignored; only what decides the match.
    return action.message.what  == msg.what;
  }
  //endregion
}

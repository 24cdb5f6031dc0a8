/*
 * Carries launch arguments for FragmentActivity in both directions. The builder collects values in
 * a string-keyed map, and createIntent writes them as intent extras under the same keys.
 * injectArgs then reads those keys back from the received extras and passes them to the activity's
 * setters. Both sides must agree on each key name and on its boxed type.
 */
package com.michaelflisar.everywherelauncher.ui.activitiesandfragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import java.io.Serializable;
import java.util.HashMap;

public final class FragmentActivityBundleBuilder {
    // ----------------------
    // Args lesen
    // ----------------------

    public static void injectArgs(Bundle extras, FragmentActivity act) {
        // Throws when there are no extras or no type key. Example: an intent from createIntent
        // with no setType call still carries type, stored as null, so this check passes and
        // setType receives null.
        if (extras == null || !extras.containsKey("type"))
            throw new RuntimeException("Mandatory field 'type' missing in args!");
        if (extras != null && extras.containsKey("type"))
            act.setType((FragmentActivity.Type) extras.get("type"));
        // Each value is cast to the boxed type createIntent wrote: Long for the ids, Integer for
        // index and settingsGroupId, Boolean for the flags. Any other type makes the cast throw
        // ClassCastException.
        if (extras != null && extras.containsKey("showAsDialog"))
            act.setUseDialogTheme((Boolean) extras.get("showAsDialog"));
        if (extras != null && extras.containsKey("handleId"))
            act.acceptHandleId((Long) extras.get("handleId"));
        if (extras != null && extras.containsKey("sidebarId"))
            act.acceptSidebarId((Long) extras.get("sidebarId"));
        if (extras != null && extras.containsKey("folderId"))
            act.acceptFolderId((Long) extras.get("folderId"));
        if (extras != null && extras.containsKey("index"))
            act.acceptIndex((Integer) extras.get("index"));
        if (extras != null && extras.containsKey("settingsGroupId"))
            act.acceptSettingsGroupId((Integer) extras.get("settingsGroupId"));
        if (extras != null && extras.containsKey("global"))
            act.acceptGlobal((Boolean) extras.get("global"));
    }

    // ----------------------
    // Intent erzeugen
    // ----------------------

    private final HashMap<String, Pair<Boolean, Object>> args = new HashMap<>();

    /**
     * Only the second element of each Pair is read, and the Boolean first element is ignored. Keys
     * absent from the map add no extra, so injectArgs leaves the matching setters uncalled.
     */
    public Intent createIntent(Context context) {
        final Intent intent = new Intent(context, FragmentActivity.class);
        // The type extra is written even when unset, as a null Serializable, so the key always
        // exists in the resulting intent.
        if (args.get("type") != null)
            intent.putExtra("type", (FragmentActivity.Type) args.get("type").second);
        else
            intent.putExtra("type", (Serializable) null);
        if (args.get("showAsDialog") != null)
            intent.putExtra("showAsDialog", ((Boolean) args.get("showAsDialog").second).booleanValue());
        if (args.get("handleId") != null)
            intent.putExtra("handleId", ((Long) args.get("handleId").second).longValue());
        if (args.get("sidebarId") != null)
            intent.putExtra("sidebarId", ((Long) args.get("sidebarId").second).longValue());
        if (args.get("folderId") != null)
            intent.putExtra("folderId", ((Long) args.get("folderId").second).longValue());
        if (args.get("index") != null)
            intent.putExtra("index", (int) args.get("index").second);
        if (args.get("settingsGroupId") != null)
            intent.putExtra("settingsGroupId", (int) args.get("settingsGroupId").second);
        if (args.get("global") != null)
            intent.putExtra("global", ((Boolean) args.get("global").second).booleanValue());

        return intent;
    }

    public void start(Context context) {
        final Intent intent = createIntent(context);
        context.startActivity(intent);
    }

    // ----------------------
    // Args setzen
    // ----------------------

    public FragmentActivityBundleBuilder setType(FragmentActivity.Type mode) {
        // Returns this so that calls can be chained before createIntent or start.
        args.put("type", new Pair<>(true, mode));
        return this;
    }
}

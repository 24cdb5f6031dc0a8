/*
 * Builds the Intent that opens FragmentActivity from a map of named extras, and on the receiving
 * side copies those extras back into the activity's fields. Each setter adds one entry, start or
 * startForResult builds and sends the Intent, and fromBundle undoes the packing. "type" is
 * required on both sides.
 */
package com.valdano.everywherelauncher.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Pair;

import java.util.HashMap;

public final class FragmentActivityBundleBuilder {

    // ----------------------
    // Default Builder Methods
    // ----------------------

    public final void start(Context context) {
        context.startActivity(buildIntent(context));
    }

    /**
     * Request code 80 is what the fragment later sees with the result.
     */
    public final void startForResult(Fragment fragment) {
        fragment.startActivityForResult(buildIntent(fragment.getContext()), 80);
    }

    // ----------------------
    // Other Builder Methods
    // ----------------------

    private Intent buildIntent(Context context) {
        final Intent intent = new Intent(context, FragmentActivity.class);
        // A missing "type" key, or a null value under it, throws before any Intent is sent.
        if (!extras.containsKey("type") || extras.get("type").second == null)
            throw new RuntimeException("Mandatory field 'type' missing!");
        if (extras.get("type") != null)
        intent.putExtra("type", (FragmentActivity.Type) extras.get("type").second);
        if (extras.get("showAsDialog") != null)
        intent.putExtra("showAsDialog", (boolean) extras.get("showAsDialog").second);
        if (extras.get("handleId") != null)
        intent.putExtra("handleId", (long) extras.get("handleId").second);
        if (extras.get("sidebarId") != null)
        intent.putExtra("sidebarId", (long) extras.get("sidebarId").second);
        if (extras.get("folderId") != null)
        intent.putExtra("folderId", (long) extras.get("folderId").second);
        if (extras.get("index") != null)
        intent.putExtra("index", (int) extras.get("index").second);
        if (extras.get("settingsGroupId") != null)
        intent.putExtra("settingsGroupId", (int) extras.get("settingsGroupId").second);
        if (extras.get("global") != null)
        intent.putExtra("global", (boolean) extras.get("global").second);
        return intent;
    }

    /**
     * Keys that are absent leave the matching activity field unchanged, so those fields keep their
     * defaults, such as 0 or false.
     */
    public static void fromBundle(Bundle args, FragmentActivity activity) {
        if (args == null || !args.containsKey("type"))
            throw new RuntimeException("Mandatory field 'type' missing in args!");
        if (args != null && args.containsKey("type"))
            activity.type = (FragmentActivity.Type) args.get("type");
        if (args != null && args.containsKey("showAsDialog"))
            activity.showAsDialog = (boolean) args.get("showAsDialog");
        if (args != null && args.containsKey("handleId"))
            activity.handleId = (long) args.get("handleId");
        if (args != null && args.containsKey("sidebarId"))
            activity.sidebarId = (long) args.get("sidebarId");
        if (args != null && args.containsKey("folderId"))
            activity.folderId = (long) args.get("folderId");
        if (args != null && args.containsKey("index"))
            activity.index = (int) args.get("index");
        if (args != null && args.containsKey("settingsGroupId"))
            activity.settingsGroupId = (int) args.get("settingsGroupId");
        if (args != null && args.containsKey("global"))
            activity.global = (boolean) args.get("global");
    }

    /**
     * Maps an extra name to a pair whose second element is the value put in the Intent.
     */
    public final HashMap<String, Pair<Boolean, Object>> extras = new HashMap<>();

    /**
     * Stored boxed as a Long, which matches the (long) cast in buildIntent.
     */
    public final FragmentActivityBundleBuilder withSidebarId(long value) {
        extras.put("sidebarId", new Pair<>(true, value));
        return this;
    }

    public final FragmentActivityBundleBuilder withType(FragmentActivity.Type value) {
        extras.put("type", new Pair<>(true, value));
        return this;
    }

}

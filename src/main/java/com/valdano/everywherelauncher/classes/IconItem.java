/*
 * Identifies an icon either by a Uri or by a resource name inside an icon pack. It converts to and
 * from a one-line string: "URI|" followed by the Uri, or the pack's package name, "|" and the
 * resource name. Loading is handed to ImageUtil.loadIcon.
 */
package com.valdano.everywherelauncher.classes;

import android.net.Uri;
import android.widget.ImageView;

import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.jobs.LoadPhoneDataJob;
import com.valdano.everywherelauncher.managers.IconPackManager;
import com.valdano.everywherelauncher.utils.ImageUtil;
import com.michaelflisar.lumberjack.L;

/**
 * Used for creating an identifier for every icon and load/get them later.
 */

public class IconItem {
    private IconPackManager.IconPack iconPack;
    private String resourceName;

    private Uri uri;

    public IconItem() {
        this.iconPack = null;
        this.resourceName = null;
        this.uri = null;
    }

    public IconItem(String resourceName, IconPackManager.IconPack iconPack) {
        this.iconPack = iconPack;
        this.resourceName = resourceName;
        this.uri = null;
    }

    public IconItem(String resourceName) {
        this.iconPack = null;
        this.resourceName = null;
        this.uri = null;

        L.b("createString: %s", resourceName);
        // The bar is escaped because split takes a regex: "abc|ic_phone" gives package "abc" and
        // resource "ic_phone". A string with no bar, or with nothing after it, leaves temp with
        // one element, and temp[1] then throws.
        String[] temp = resourceName.split("\\|");
        if (temp[0].equals("URI")) {
            // Only the second bar-separated part is kept, so a Uri that itself contains a bar is
            // cut at that bar.
            this.uri = Uri.parse(temp[1]);
        } else {
            String packageName = temp[0];
            this.resourceName = temp[1];
            LoadPhoneDataJob.LoadPhoneDataEvent e = (LoadPhoneDataJob.LoadPhoneDataEvent) MainApp.getEvent(LoadPhoneDataJob.EVENT_KEY);
            L.b("e = %s", e == null ? "NULL" : "EXISTS");
            if (e != null) {
                L.b("e.iconPacks = %s", e.iconPacks == null ? "NULL" : "EXISTS");
            }
            // The pack is resolved from the phone data cached in MainApp; if that data or its pack
            // map is not there yet, iconPack stays null and hasIcon returns false.
            this.iconPack = (e == null || e.iconPacks == null ? null : e.iconPacks.get(packageName));
            L.b("mIconPack = %s", this.iconPack == null ? "NULL" : "EXISTS");
        }
    }

    public IconItem(Uri uri) {
        this.uri = null;
        this.uri = uri;
    }

    /**
     * For a pack item, only the pack is checked, not whether resourceName is set.
     */
    public boolean hasIcon() {
        return iconPack != null || uri != null;
    }

    public Uri getUri() {
        return uri;
    }

    /**
     * Requires iconPack; for a Uri item this throws NullPointerException.
     */
    public String getPackageName() {
        return iconPack.packageName;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void loadInto(ImageView iv) {
        ImageUtil.loadIcon(this, iv);
    }

    public String toSerializedString() {
        // A Uri takes priority; otherwise iconPack must be set, or this throws.
        if (uri != null)
            return "URI|" + uri.toString();
        else
            return iconPack.packageName + "|" + resourceName;
    }
}

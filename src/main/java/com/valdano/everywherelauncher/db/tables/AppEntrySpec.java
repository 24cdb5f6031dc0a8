/*
 * Static helpers for App rows. The parent type is kept as a ParentType ordinal, icon requests go
 * to the CoreApp image manager, and an App can be turned into a PhoneAppItem.
 */
package com.valdano.everywherelauncher.db.tables;

import android.widget.ImageView;

import com.valdano.everywherelauncher.annotations.R;
import com.valdano.everywherelauncher.classes.PhoneAppItem;
import com.valdano.everywherelauncher.core.app.CoreApp;
import com.valdano.everywherelauncher.core.enums.ParentType;

public class AppEntrySpec
{
    public static ParentType getParentType(App app)
    {
        // The stored integer indexes ParentType.values(), so reordering that enum remaps saved
        // rows, and an out-of-range value throws ArrayIndexOutOfBoundsException.
        return ParentType.values()[app.a(App.internalParentTypeProperty)];
    }

    public static String getDisplayName(App app)
    {
        return app.getName();
    }

    public static void setParentType(App app, ParentType parentType)
    {
        app.a(App.internalParentTypeProperty, parentType.ordinal());
    }

    public static void displayIcon(App app, ImageView icon, String name, boolean usePlaceholder)
    {
        loadIcon(app, icon, name, usePlaceholder);
    }

    public static String getAppLabel()
    {
        return CoreApp.getInstance().getString(R.string.app);
    }

    public static void loadIcon(App app, ImageView icon, String name, boolean usePlaceholder)
    {
        CoreApp.getImageManager().a(app, name, null, icon, usePlaceholder);
    }

    public static PhoneAppItem toPhoneAppItem(App app)
    {
        PhoneAppItem item = new PhoneAppItem(app.getPackageName());
        // The activity name is copied only when it is non-null and non-empty; otherwise the
        // PhoneAppItem keeps what its constructor set.
        if (app.getActivityName() != null && app.getActivityName().length() > 0)
            item.activityName = app.getActivityName();
        return item;
    }
}

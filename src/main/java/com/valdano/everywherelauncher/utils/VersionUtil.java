/*
 * Enforces limits that apply until the full version is owned: sidebar items including folder
 * contents stop at 8, sidebars at 3 and handles at 2. Three more gates block features, actions and
 * options outright. Each check first asks hasFullVersion, which accepts either the
 * UnlockerProvider check or the "full_version" purchase through CheckoutManager. A refused check
 * returns false and usually shows an info dialog on the activity.
 */
package com.valdano.everywherelauncher.utils;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.core.interfaces.ISidebarItem;
import com.valdano.everywherelauncher.db.DBManager;
import com.valdano.everywherelauncher.db.tables.Folder;
import com.valdano.everywherelauncher.db.tables.Handle;
import com.michaelflisar.adsandbuy.checkout.CheckoutManager;
import com.michaelflisar.dialogs.fragments.DialogInfo;
import com.michaelflisar.lumberjack.L;

import fr.marvinlabs.unlocker.core.provider.UnlockerProvider;

import java.util.List;

public class VersionUtil
{
    /**
     * Counts top-level items and, only while that count is below 8, adds the items of each Folder;
     * a total of 8 or more is refused. Example: 5 items, one a folder holding 4, gives 9, so
     * false. With 8 or more top-level items, folders are never opened.
     */
    public static boolean checkSidebarItemLimit(Context context, List<ISidebarItem> items, boolean printErrorMessage)
    {
        boolean inFullVersion = hasFullVersion(context);
        if (inFullVersion)
        {
            return true;
        }
        else
        {
            int count = items.size();
            if (count < 8)
            {
                for (int i = 0; i < items.size(); i++)
                {
                    if (items.get(i) instanceof Folder)
                        count += DBManager.getFolderItems((Folder) items.get(i), true, false).size();
                }
            }
            if (count >= 8)
            {
                if (printErrorMessage)
                {
                    // The dialog needs a FragmentActivity; with any other context the refusal is
                    // only logged.
                    if (context instanceof FragmentActivity)
                    {
                        DialogInfo.a(-1, MainApp.getPrefs().darkTheme(), R.string.error_free_version_dialog_title, R.string.error_free_version_limit_reached, R.string.ok, null, null, null).a((FragmentActivity) context);
                    }
                    else
                        L.b("checkNewSidebarItemAllowed: Dialog kann nur mit Activity Context angezeigt werden!");
                }
                return false;
            }
            else
                return true;
        }
    }

    public static boolean checkSidebarCountLimit(FragmentActivity activity)
    {
        boolean inFullVersion = hasFullVersion(activity);
        if (inFullVersion)
        {
            return true;
        }
        else
        {
            // Refused once 3 sidebars exist in the database.
            if (DBManager.getSidebars().size() >= 3)
            {
                DialogInfo.a(-1, MainApp.getPrefs().darkTheme(), R.string.error_free_version_dialog_title, R.string.error_free_version_limit_reached, R.string.ok, null, null, null).a(activity);
                return false;
            }
            else
                return true;
        }
    }

    // ----------------
    // Handle Limitiert
    // ----------------

    public static boolean checkHandleLimit(FragmentActivity activity, List<Handle> handles)
    {
        boolean inFullVersion = hasFullVersion(activity);
        if (inFullVersion)
        {
            return true;
        }
        else
        {
            // Refused once the given list holds 2 handles.
            if (handles.size() >= 2)
            {
                DialogInfo.a(-1, MainApp.getPrefs().darkTheme(), R.string.error_free_version_dialog_title, R.string.error_free_version_limit_reached, R.string.ok, null, null, null).a(activity);
                return false;
            }
            else
                return true;
        }
    }

    /**
     * requireProFeature, requireProAction and requireProOption behave alike. They return true with
     * the full version, and otherwise show the not-allowed dialog and return false.
     */
    public static boolean requireProFeature(FragmentActivity activity)
    {
        boolean inFullVersion = hasFullVersion(activity);
        if (inFullVersion)
        {
            return true;
        }
        else
        {
            DialogInfo.a(-1, MainApp.getPrefs().darkTheme(), R.string.error_free_version_dialog_title, R.string.error_not_allowed_in_free_version, R.string.ok, null, null, null).a(activity);
            return false;
        }
    }

    public static boolean requireProAction(FragmentActivity activity)
    {
        boolean inFullVersion = hasFullVersion(activity);
        if (inFullVersion)
        {
            return true;
        }
        else
        {
            DialogInfo.a(-1, MainApp.getPrefs().darkTheme(), R.string.error_free_version_dialog_title, R.string.error_not_allowed_in_free_version, R.string.ok, null, null, null).a(activity);
            return false;
        }
    }

    public static boolean requireProOption(FragmentActivity activity)
    {
        boolean inFullVersion = hasFullVersion(activity);
        if (inFullVersion)
        {
            return true;
        }
        else
        {
            DialogInfo.a(-1, MainApp.getPrefs().darkTheme(), R.string.error_free_version_dialog_title, R.string.error_not_allowed_in_free_version, R.string.ok, null, null, null).a(activity);
            return false;
        }

    }


    public static boolean isProUnlocked(Context context)
    {
        boolean isProUpgraded = false;
        try
        {
            // Any exception from the unlock check is caught and counts as not unlocked.
            isProUpgraded = UnlockerProvider.a(context, "com.valdano.everywherelauncher", "pro");
        }
        catch (Exception ex)
        {
            L.b(ex);
        }
        L.a("Pro Status: Unlocker: %b", isProUpgraded);
        return isProUpgraded;
    }

    public static boolean hasFullVersion(Context context)
    {
        boolean upgraded = isProUnlocked(context);
        boolean alreadyUpgraded = false;
        try
        {
            // The purchase is queried only when CheckoutManager.a().b() is true. An exception
            // leaves it counted as not bought.
            if (CheckoutManager.a().b())
            {
                alreadyUpgraded = CheckoutManager.a().a("full_version", context);
            }
        }
        catch (Exception ex)
        {
            L.b(ex);
        }
        L.a("Pro Status: InApp: %b", alreadyUpgraded);
        // Either source alone is enough for the full version.
        return upgraded || alreadyUpgraded;
    }
}

/*
 * Offers two overlay window modes and fixes, once at class load, the WindowManager window type
 * each one uses. fromSettings reads the stored mode id from the app preferences and resolves it to
 * a constant, throwing if nothing matches. EnumHelper supplies the spinner labels from string
 * resources and maps spinner positions to ids.
 */
package com.valdano.everywherelauncher.core.enums;

import android.os.Build;
import android.view.WindowManager;

import com.valdano.everywherelauncher.core.R;
import com.valdano.everywherelauncher.core.app.CoreApp;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsSpinnerEnumHelper;
import com.michaelflisar.recyclerviewpreferences.utils.Util;

import java.util.List;

public enum  OverlayMode
{
    /**
     * From Android O both constants take TYPE_APPLICATION_OVERLAY, the type apps must use for
     * overlays there. The two modes therefore differ in window type only on older releases, where
     * Error uses TYPE_SYSTEM_ERROR and Phone uses TYPE_PHONE.
     */
    Error(0, R.string.overlay_mode_error, Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ERROR),
    Phone(1, R.string.overlay_mode_phone, Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE);

    int id;
    int nameResId;
    public int windowType;

    OverlayMode(int id, int nameResId, int windowType)
    {
        this.id = id;
        this.nameResId = nameResId;
        this.windowType = windowType;
    }

    /**
     * Takes no argument, unlike a fromId lookup, and depends on the preferences holding 0 or 1.
     */
    public static OverlayMode fromSettings()
    {
        int id = CoreApp.getPreferences().overlayModeId();
        for (int i = 0; i < values().length; i++)
            if (values()[i].id == id)
                return values()[i];
        throw new RuntimeException("ID not found!");
    }

    @Override
    public final String toString()
    {
        return String.valueOf(id);
    }

    public static class EnumHelper implements ISettingsSpinnerEnumHelper
    {
        @Override
        public final List<String> a()
        {
            return Util.a(OverlayMode.values(), (Util.IConverter) (overlayMode) -> getLabel((OverlayMode) overlayMode));
        }

        static final String getLabel(OverlayMode overlayMode)
        {
            return CoreApp.getInstance().getString(overlayMode.nameResId);
        }

        @Override
        public final int a(int id)
        {
            return Util.a(OverlayMode.values(), (Util.IPredicate) (overlayMode) -> matchesId(id, (OverlayMode) overlayMode));
        }

        static final boolean matchesId(int id, OverlayMode language)
        {
            return language.id == id;
        }

        @Override
        public final int b(int position)
        {
            return (OverlayMode.values()[position]).id;
        }
    }
}

/*
 * Abstract application base that builds app-wide objects and exposes them through static getters,
 * which cast field b to CoreApp and read from it. The overridden c() runs super.c() first, then
 * sets the Esperandro serializer, loads preferences, and builds the image manager, database,
 * notification channels, SIM country code, locale and settings manager, in that order. Subclasses
 * supply the image manager, settings manager, database, sidebar items and Glide components. The
 * static getters return null for any field that c() has not yet filled.
 */
package com.valdano.everywherelauncher.core.app;

import android.content.Context;
import android.os.Build;
import android.support.multidex.MultiDex;
import android.telephony.TelephonyManager;

import com.valdano.everywherelauncher.core.NotificationChannelManager;
import com.valdano.everywherelauncher.core.R;
import com.valdano.everywherelauncher.core.enums.Language;
import com.valdano.everywherelauncher.core.interfaces.IImageManager;
import com.valdano.everywherelauncher.core.interfaces.ISidebarItem;
import com.valdano.everywherelauncher.core.prefs.PreferenceManager;
import com.valdano.everywherelauncher.core.utils.SquidbUtil;
import com.bumptech.glide.Registry;
import com.michaelflisar.lumberjack.L;
import com.michaelflisar.recyclerviewpreferences.SettingsManager;
import com.michaelflisar.swissarmy.application.BaseApp;
import com.michaelflisar.swissarmy.utils.Tools;
import com.yahoo.squidb.data.SquidDatabase;

import de.devland.esperandro.Esperandro;

import java.util.List;

public abstract class CoreApp<DB extends SquidDatabase> extends BaseApp implements BaseApp.IAcraErrorReporterCallback
{

    public static CoreApp getInstance()
    {
        return (CoreApp) b;
    }

    private PreferenceManager preferences = null;

    public static PreferenceManager getPreferences()
    {
        return ((CoreApp) b).preferences;
    }

    private IImageManager imageManager;

    public static IImageManager getImageManager()
    {
        return ((CoreApp) b).imageManager;
    }

    private String simCountryCode = null;

    public static String getSimCountryCode()
    {
        return ((CoreApp) b).simCountryCode;
    }

    public abstract boolean addSidebarItems(Context context, List<ISidebarItem> sidebarItems);

    protected DB database;

    /**
     * The cast to the caller's type D is unchecked, so asking for the wrong database class fails
     * with a ClassCastException where the result is assigned.
     */
    public static <D extends SquidDatabase> D getDatabase()
    {
        return (D) ((CoreApp) b).database;
    }

    private SettingsManager settingsManager;

    public abstract void registerGlideComponents(Registry registry);

    /**
     * Returns the Setup for BaseApp with R.mipmap.icon, b false, c set to a fixed id string, and d
     * set to this app, which supplies n() and o().
     */
    @Override
    protected final Setup g()
    {
        Setup setup = new Setup(R.mipmap.icon);
        setup.b = false;
        setup.c = "EVERYWHERE_LAUNCHER";
        setup.d = this;

        return setup;

    }

    protected abstract IImageManager createImageManager();

    protected abstract SettingsManager createSettingsManager();

    protected abstract DB createDatabase();

    @Override
    public void c()
    {
        super.c();

        // The serializer is set before the preferences are created; those preferences are read
        // further down for the language id.
        Esperandro.setSerializer(SquidbUtil.createSerializer());
        preferences = Esperandro.getPreferences(PreferenceManager.class, this);
        imageManager = createImageManager();
        database = createDatabase();
        NotificationChannelManager.ensureChannels(this);

        // Grab the TelephonyManager to get the Sim country iso
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null)
        {
            if (telephonyManager.getSimCountryIso() != null)
            {
                // Upper-cased. It stays null when there is no TelephonyManager or no SIM country
                // ISO, so getSimCountryCode can return null.
                simCountryCode = telephonyManager.getSimCountryIso().toUpperCase();
            }
        }
        L.a("Country ID TELEPHONY MANAGER: %s", simCountryCode != null ? simCountryCode : "NULL");

        // update the configuration if a language is set
        Language language = Language.fromId(CoreApp.getPreferences().languageId());
        // Language.Default leaves the configuration as it is; any other stored id is passed to
        // Tools.a as a Locale.
        if (language != Language.Default)
            Tools.a(this, language.toLocale());

        settingsManager = createSettingsManager();
    }

    @Override
    protected final void m()
    {
        // MultiDex.install runs only below Lollipop, because from API 21 the runtime loads
        // secondary dex files itself.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            MultiDex.install(this);
    }

    @Override
    public final boolean n()
    {
        // Returns true until o() has stored acraExceptionReported, and false from then on for as
        // long as that preference is kept.
        return !getPreferences().acraExceptionReported();
    }

    @Override
    public final void o()
    {
        getPreferences().acraExceptionReported(true);
    }
}

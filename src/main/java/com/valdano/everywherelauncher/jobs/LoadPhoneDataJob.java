/*
 * Loads the phone's apps, widgets, shortcuts, contacts, icon packs and icon-pack apps in one job,
 * according to a ReloadSetting. It posts them as a LoadPhoneDataEvent and then asks the sidebars
 * to refresh. It is the only job here that posts its result with true. LoadIconItemsJob and
 * LoadSidebarDataJob read that event back with MainApp.getCached(LoadPhoneDataJob.KEY).
 */
package com.valdano.everywherelauncher.jobs;

import com.valdano.everywherelauncher.bus.BusManager;
import com.valdano.everywherelauncher.bus.events.UpdateSidebarEvent;
import com.valdano.everywherelauncher.classes.PhoneAppItem;
import com.valdano.everywherelauncher.classes.PhoneAppWidgetItem;
import com.valdano.everywherelauncher.classes.PhoneContact;
import com.valdano.everywherelauncher.managers.IconPackManager;
import com.valdano.everywherelauncher.utils.PhoneContactUtil;
import com.birbit.android.jobqueue.Params;
import com.michaelflisar.swissarmy.jobs.BaseJob;
import com.michaelflisar.swissarmy.jobs.JobManager;

import java.util.ArrayList;
import java.util.HashMap;

public class LoadPhoneDataJob extends BaseJob {

    public static final String KEY = LoadPhoneDataJob.class.getName();

    private ReloadSetting mReloadSetting;

    public enum ReloadSetting {
        All, ContactsOnly, AppsOnly, None
    }

    public LoadPhoneDataJob(ReloadSetting reloadSetting) {
        // The key is the bare class name for every ReloadSetting, unlike the per-pack and
        // per-sidebar keys of the other loaders.
        super(new Params(1), KEY);
        mReloadSetting = reloadSetting;
    }

    @Override
    protected void onInternalRun() throws Throwable {
        LoadPhoneDataEvent event = PhoneContactUtil.loadPhoneData(mReloadSetting);

        JobManager.postResult(this, event, true);

        // and update sidebar data
        BusManager.post(new UpdateSidebarEvent(null).setup(true, false).setContactsUpdated());
    }


    /**
     * Plain holder for all the loaded lists and the icon-pack map. It is static, so
     * PhoneContactUtil.loadPhoneData can build it without a job instance.
     */
    public static class LoadPhoneDataEvent {

        public ArrayList<PhoneAppItem> installedApps, installedShortcuts, iconPackApps;
        public ArrayList<PhoneContact> contacts;
        public ArrayList<PhoneAppWidgetItem> installedWidgets;
        public HashMap<String, IconPackManager.IconPack> iconPacks;

        public LoadPhoneDataEvent(ArrayList<PhoneAppItem> installedApps, ArrayList<PhoneAppWidgetItem> installedWidgets,
                                  ArrayList<PhoneAppItem> installedShortcuts, ArrayList<PhoneContact> contacts, HashMap<String,
                IconPackManager.IconPack> iconPacks, ArrayList<PhoneAppItem> iconPackApps) {
            this.installedApps = installedApps;
            this.installedWidgets = installedWidgets;
            this.installedShortcuts = installedShortcuts;
            this.contacts = contacts;
            this.iconPacks = iconPacks;
            this.iconPackApps = iconPackApps;
        }
    }
}

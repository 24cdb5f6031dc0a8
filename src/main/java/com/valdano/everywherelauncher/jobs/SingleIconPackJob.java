/*
 * Loads one icon pack's data in a queued job and posts the same pack object, now loaded, in a
 * SingleIconPackEvent.
 */
package com.valdano.everywherelauncher.jobs;

import com.valdano.everywherelauncher.managers.IconPackManager;
import com.birbit.android.jobqueue.Params;
import com.michaelflisar.swissarmy.jobs.BaseJob;
import com.michaelflisar.swissarmy.jobs.JobManager;

public class SingleIconPackJob extends BaseJob {

    public static final String KEY = SingleIconPackJob.class.getName();

    private IconPackManager.IconPack mIconPack;

    public SingleIconPackJob(IconPackManager.IconPack iconPack) {
        // The key is the class name alone, not per pack as in LoadIconItemsJob.
        super(new Params(1), KEY);
        mIconPack = iconPack;
    }

    @Override
    protected void onInternalRun() throws Throwable {
        // loadData returns before the event is built, so receivers get the pack after loading has
        // finished.
        mIconPack.loadData();

        SingleIconPackEvent event = new SingleIconPackEvent(mIconPack);
        JobManager.postResult(this, event, false);
    }

    public class SingleIconPackEvent {
        public IconPackManager.IconPack iconPack;

        public SingleIconPackEvent(IconPackManager.IconPack iconPack) {
            this.iconPack = iconPack;
        }
    }
}

/*
 * Clears the image cache in a queued job while a progress dialog is shown. The constructor opens
 * the dialog on the given activity as soon as the job is built, before it runs. When the job runs,
 * it clears the cache in the job and, for an icon-pack switch, hands the finishing step and a
 * sidebar restart to the main looper. It then posts a ClearImageCacheEvent, and the finally block
 * closes the dialog whether or not clearing succeeded.
 */
package com.valdano.everywherelauncher.jobs;

import android.os.Handler;
import android.support.v4.app.FragmentActivity;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.images.ImageManager;
import com.valdano.everywherelauncher.utils.SidebarUtil;
import com.birbit.android.jobqueue.Params;
import com.michaelflisar.dialogs.fragments.DialogProgress;
import com.michaelflisar.lumberjack.L;
import com.michaelflisar.swissarmy.jobs.BaseJob;
import com.michaelflisar.swissarmy.jobs.JobManager;

public class ClearImageCacheJob extends BaseJob {

    public static final String KEY = ClearImageCacheJob.class.getName();

    /**
     * Decides both the dialog texts and whether the main-thread finish and sidebar restart happen.
     */
    private boolean mClearingForNewIconPack;

    public ClearImageCacheJob(final FragmentActivity activity, boolean clearingForNewIconPack) {
        super(new Params(1), KEY);

        mClearingForNewIconPack = clearingForNewIconPack;

        L.d("Clear image job created...");

        int title = clearingForNewIconPack ? R.string.icon_pack : R.string.image_cache;
        int text = clearingForNewIconPack ? R.string.clearing_cache_for_icon_pack : R.string.clearing_cache;
        DialogProgress dlg = DialogProgress.create(title, text, true);
        dlg.show(activity);
    }

    @Override
    protected void onInternalRun() throws Throwable {
        try {
            L.d("Clear image job running...");

            ImageManager.clearCacheFromBackground();

            if (mClearingForNewIconPack) {
                // The finish and restart are queued on the main looper rather than run here, so
                // the event below can be posted before they have run.
                Handler mainHandler = new Handler(MainApp.get().getMainLooper());
                mainHandler.post(() -> {
                    ImageManager.finishClearCacheFromMainThread();
                    SidebarUtil.restartSidebars(MainApp.get());
                });
            }

            ClearImageCacheEvent event = new ClearImageCacheEvent(mClearingForNewIconPack);
            JobManager.postResult(this, event, false);
        } catch (Exception ex) {
            // Exceptions are logged and not rethrown, so the job ends normally; if clearing
            // throws, no event is posted.
            L.e(ex);
        } finally {
            DialogProgress.close();
        }
    }

    public class ClearImageCacheEvent {

        public boolean clearingForNewIconPack;

        public ClearImageCacheEvent(boolean clearingForNewIconPack) {
            this.clearingForNewIconPack = clearingForNewIconPack;
        }
    }
}

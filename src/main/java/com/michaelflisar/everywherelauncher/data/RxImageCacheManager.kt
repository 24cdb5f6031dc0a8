/*
 * Clears the image cache on an io thread while the sidebar is closed, then reopens it and posts a
 * ClearImageCacheEvent. The activity variant shows a progress dialog, handles the result on the
 * main thread and flushes icons when an icon pack was cleared. The foreground variant has no
 * dialog and handles the result on an io thread. In both, the sidebar is reopened only if its
 * service was running at the start, whether clearing succeeded or failed.
 */
package com.michaelflisar.everywherelauncher.data

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentActivity
import com.michaelflisar.dialogs.classes.a
import com.michaelflisar.dialogs.setups.DialogProgress
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SidebarManagerProvider
import com.michaelflisar.everywherelauncher.core.models.providers.ImageManagerProvider
import com.michaelflisar.everywherelauncher.data.events.ClearImageCacheEvent
import com.michaelflisar.lumberjack.L
import com.michaelflisar.rxbus2.RxBus
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

object RxImageCacheManager {

    @SuppressLint("CheckResult")
    fun clearImageCache(activity: FragmentActivity, isIconPack: Boolean) {
        // The title and message switch between the icon pack and image cache strings according to
        // isIconPack.
        val p = DialogProgress(-1, a(if (isIconPack) R.string.icon_pack else R.string.image_cache), a(if (isIconPack) R.string.clearing_cache_for_icon_pack else R.string.clearing_cache), true).f()
        p.r2(activity)

        // the sidebar is stopped while the cache is cleared and started again afterwards
        var sidebarWasShown = SidebarManagerProvider.instance.isServiceRunning
        // Captured before closing, so the result handler knows whether to reopen; a sidebar that
        // was not running stays closed.
        if (sidebarWasShown)
            SidebarManagerProvider.instance.tryClose(false)

        // Emits true only if clearCache returns normally; if it throws, the subscriber receives a
        // null result and the error instead.
        Single.fromCallable {
            ImageManagerProvider.instance.clearCache()
            true
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { result, error ->
                    if (result != null && result) {
                        // The icon-pack branch calls flushIcons before reopening the sidebar;
                        // otherwise both branches do the same sidebar step.
                        if (isIconPack) {
                            ImageManagerProvider.instance.flushIcons()
                            if (sidebarWasShown)
                                SidebarManagerProvider.instance.shouldOpen(false)
                        } else {
                            if (sidebarWasShown)
                                SidebarManagerProvider.instance.shouldOpen(false)
                        }
                        // Posted only on success, with isIconPack telling listeners which cache
                        // was cleared.
                        RxBus.a().a(ClearImageCacheEvent(isIconPack))
                        // Logs only when at least one Timber tree is planted and the preceding
                        // check passes.
                        if (L.b.b() && Timber.treeCount() > 0)
                            Timber.d("clearImageCache finished")
                    } else {
                        if (L.b.b() && Timber.treeCount() > 0)
                            Timber.e(error, "clearImageCache finished with error")
                        if (sidebarWasShown)
                            SidebarManagerProvider.instance.shouldOpen(false)
                    }

                    DialogProgress.o.a()
                }
    }

    @SuppressLint("CheckResult")
    fun clearImageCacheFromForeground() {
        // Runs the same close, clear and reopen sequence as above, but with no dialog.
        var sidebarWasShown = SidebarManagerProvider.instance.isServiceRunning
        if (sidebarWasShown)
            SidebarManagerProvider.instance.tryClose(false)

        // The result is also observed on an io thread, so reopening the sidebar and posting the
        // event happen off the main thread.
        Single.fromCallable {
            ImageManagerProvider.instance.clearCache()
            true
        }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe { result, error ->
                    if (result != null && result) {
                        if (sidebarWasShown)
                            SidebarManagerProvider.instance.shouldOpen(false)

                        // The icon-pack flag is always false here, and no icons are flushed.
                        RxBus.a().a(ClearImageCacheEvent(false))
                        if (L.b.b() && Timber.treeCount() > 0)
                            Timber.d("clearImageCache finished")
                    } else {
                        if (L.b.b() && Timber.treeCount() > 0)
                            Timber.e(error, "clearImageCache finished with error")
                        if (sidebarWasShown)
                            SidebarManagerProvider.instance.shouldOpen(false)
                    }
                }
    }
}

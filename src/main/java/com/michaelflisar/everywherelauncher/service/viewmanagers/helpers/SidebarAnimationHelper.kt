/*
 * Drives the open and close animations of one sidebar, each made of a main part (clMain) and a
 * background part (vBackground). initAnimations builds the listeners and, only when
 * TestManager.betaSetup.isEnabled, the four animation wrappers. show and hide start a pair and set
 * a counter to 2, and each listener end callback counts it down, calling onOpened or onClosed when
 * it reaches zero. BaseViewManager.setVisibility calls canShow or canHide first, then show or
 * hide, then reads isOpenDone or isCloseDone. The counters are therefore the state linking these
 * calls with the asynchronous animation callbacks.
 */
package com.michaelflisar.everywherelauncher.service.viewmanagers.helpers

import android.graphics.Point
import android.view.View
import com.michaelflisar.everywherelauncher.core.interfaces.animations.IAnimationListener
import com.michaelflisar.everywherelauncher.core.interfaces.animations.IAnimationWrapper
import com.michaelflisar.everywherelauncher.db.interfaces.calculators.ISidebarCalculator
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar
import com.michaelflisar.everywherelauncher.service.databinding.ViewSidebarBinding
import com.michaelflisar.everywherelauncher.service.interfaces.events.HandleEvent
import com.michaelflisar.everywherelauncher.service.viewmanagers.BaseViewManager
import com.michaelflisar.everywherelauncher.ui.animations.AnimationWrapper
import com.michaelflisar.everywherelauncher.ui.manager.TestManager
import com.michaelflisar.lumberjack.L
import timber.log.Timber

class SidebarAnimationHelper(val logBaseInfo: String) : BaseViewManager.AnimationHelper<ViewSidebarBinding>
{
    // Animationen
    private var closeMainAnimation: IAnimationWrapper? = null
    private var closeMainListener: IAnimationListener? = null
    private var closeBackgroundAnimation: IAnimationWrapper? = null
    private var closeBackgroundListener: IAnimationListener? = null
    private var openMainAnimation: IAnimationWrapper? = null
    private var openMainListener: IAnimationListener? = null
    private var openBackgroundAnimation: IAnimationWrapper? = null
    private var openBackgroundListener: IAnimationListener? = null

    private fun createCloseListener(background: Boolean) = object : IAnimationListener
    {
        override fun onAnimationStart()
        {
            if (L.b.b() && Timber.treeCount() > 0)
                Timber.d("[$logBaseInfo] onAnimationStart: closingCounter = $closingCounter | background: $background")
        }

        override fun onAnimationEnd()
        {
            // Counts down once per finished close animation; with both running, 2 goes to 1 and
            // then to 0, which fires onClosed.
            closingCounter--
            if (L.b.b() && Timber.treeCount() > 0)
                Timber.d("[$logBaseInfo] onAnimationEnd: closingCounter = $closingCounter | background: $background")
            if (closingCounter == 0)
            {
                onClosed?.invoke()
            }
        }
    }

    private fun createOpenListener(background: Boolean) = object : IAnimationListener
    {
        override fun onAnimationStart()
        {
            if (L.b.b() && Timber.treeCount() > 0)
                Timber.d("[$logBaseInfo] onAnimationStart: openCounter = $openingCounter | background: $background")
        }

        override fun onAnimationEnd()
        {
            openingCounter--
            if (L.b.b() && Timber.treeCount() > 0)
                Timber.d("[$logBaseInfo] onAnimationEnd: openCounter = $openingCounter | background: $background")
            // Once both open parts have ended, onOpened runs and the close animation paused by
            // onHandleEvent is resumed.
            if (openingCounter == 0)
            {
                onOpened?.invoke()
                closeMainAnimation?.resume()
            }
        }
    }

    // Listeners
    private var openingCounter: Int = 0
    private var closingCounter: Int = 0
    private var onOpened: (() -> Unit)? = null
    private var onClosed: (() -> Unit)? = null


    override fun canShow(): Boolean
    {
        // Starting a show drops any pending close count, and the show is refused while an earlier
        // open is still counting down.
        closingCounter = 0
        if (L.b.b() && Timber.treeCount() > 0)
            Timber.d("[$logBaseInfo] setVisibility SHOW: openingCounter = $openingCounter")
        return openingCounter <= 0
    }

    override fun isOpenDone(): Boolean
    {
        return openingCounter == 0
    }

    override fun canHide(): Boolean
    {
        // Mirror of canShow: the open count is dropped, and a hide is refused while a close is
        // still counting down.
        openingCounter = 0
        if (L.b.b() && Timber.treeCount() > 0)
            Timber.d("[$logBaseInfo] setVisibility HIDE: closingCounter = $closingCounter")
        return closingCounter <= 0
    }

    override fun isCloseDone(): Boolean
    {
        return closingCounter == 0
    }

    fun initAnimations(
            binding: ViewSidebarBinding,
            handle: IDBHandle,
            sidebar: IDBSidebar,
            screen: Point,
            calculator: ISidebarCalculator
    )
    {
        val root = binding.root
        val context = root.context
        // Close animations are cancelled before being replaced; the open ones are replaced without
        // a cancel.
        AnimationWrapper.cancelSafely(closeMainAnimation)
        AnimationWrapper.cancelSafely(closeBackgroundAnimation)
        closeMainListener = createCloseListener(false)
        closeBackgroundListener = createCloseListener(true)
        openMainListener = createOpenListener(false)
        openBackgroundListener = createOpenListener(true)

        if (TestManager.betaSetup.isEnabled)
        {
            // The Boolean is true for the two open wrappers and false for the two close wrappers.
            // Main parts come from createOpenAnimation with the calculator, handle and screen, and
            // background parts from createCloseAnimation.
            openMainAnimation = sidebar.createOpenAnimation(binding.clMain, calculator, handle, context, screen, true, openMainListener!!)
            openBackgroundAnimation = sidebar.createCloseAnimation(binding.vBackground, context, true, openBackgroundListener!!)
            closeMainAnimation = sidebar.createOpenAnimation(binding.clMain, calculator, handle, context, screen, false, closeMainListener!!)
            closeBackgroundAnimation = sidebar.createCloseAnimation(binding.vBackground, context, false, closeBackgroundListener!!)
        }
    }

    fun setOnOpened(onOpened: (() -> Unit)?)
    {
        this.onOpened = onOpened
    }

    fun setOnClosed(onClosed: (() -> Unit)?)
    {
        this.onClosed = onClosed
    }

    fun onHandleEvent(event: HandleEvent)
    {
        // Animationen neu initialisieren bei Events, aktuelle laufende anhalten
        openMainAnimation?.pause()
        openMainAnimation?.setTarget(event)
        closeMainAnimation?.pause()
        closeMainAnimation?.setTarget(event)
    }

    override fun show(binding: ViewSidebarBinding)
    {
        // Example: with only the main animation present, the counter drops from 2 to 1 at once as
        // vBackground is shown directly, and the main animation's end takes it to 0. With neither
        // present it ends at 0 and isOpenDone is true straight away, but onOpened is not called.
        openingCounter = 2
        if (openMainAnimation != null)
        {
            openMainAnimation!!.start()
        } else
        {
            binding.clMain.visibility = View.VISIBLE
            openingCounter--
        }
        if (openBackgroundAnimation != null)
        {
            openBackgroundAnimation!!.start()
        } else
        {
            binding.vBackground.visibility = View.VISIBLE
            openingCounter--
        }
    }

    override fun hide(binding: ViewSidebarBinding)
    {
        // Same counting as show; when both close wrappers are null the count is 0 on return, so
        // isCloseDone lets the base class hide the root at once.
        closingCounter = 2
        if (closeMainAnimation != null)
        {
            closeMainAnimation!!.start()
        } else
        {
            binding.clMain.visibility = View.GONE
            closingCounter--
        }
        if (closeBackgroundAnimation != null)
        {
            closeBackgroundAnimation!!.start()
        } else
        {
            binding.vBackground.visibility = View.GONE
            closingCounter--
        }
    }
}

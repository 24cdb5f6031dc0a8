/*
 * Shows one sidebar handle as a floating overlay for an OverlayService, turns touches on it into
 * HandleEvents and keeps it in step with the database and sidebar open and close events.
 * createObservable combines the stored handle with the triggers of its sidebars, and the base
 * class passes each resulting state to onMainThreadData, createSetup, onUpdateData and
 * onViewStateChanged. Bus events are pushed into PublishSubjects that other code can read through
 * the exposed observables. sendEvent matches gestures against the triggers list filled by
 * updateTriggers, so a gesture counts as bound only after data has loaded. Much of the work
 * branches on TestManager.betaSetup.isBeta, which picks between RootBackgroundMoveAnimator and
 * HandleMoveAnimator and turns the text, autofit and scale animations on or off.
 */
package com.michaelflisar.everywherelauncher.service.mvi.handle

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.os.SystemClock
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.core.view.ViewCompat

import com.michaelflisar.everywherelauncher.core.gestures.GestureTouchListener
import com.michaelflisar.everywherelauncher.core.interfaces.providers.DebugManagerProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.EventManagerProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.ViewUtilProvider
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar
import com.michaelflisar.everywherelauncher.db.providers.RxDBDataManagerProvider
import com.michaelflisar.everywherelauncher.prefs.PrefManager
import com.michaelflisar.everywherelauncher.service.OverlayService
import com.michaelflisar.everywherelauncher.service.R
import com.michaelflisar.everywherelauncher.service._OLD.AutofitHelper
import com.michaelflisar.everywherelauncher.service.databinding.ViewHandleBinding
import com.michaelflisar.everywherelauncher.service.interfaces.events.HandleEvent
import com.michaelflisar.everywherelauncher.service.interfaces.events.PersistantHighlightHandleEvent
import com.michaelflisar.everywherelauncher.service.interfaces.events.SidebarCloseEvent
import com.michaelflisar.everywherelauncher.service.mvi.base.BaseMviOverlayRelativeLayout
import com.michaelflisar.everywherelauncher.service.mvi.base.OverlayData
import com.michaelflisar.everywherelauncher.service.mvi.base.OverlaySetup
import com.michaelflisar.everywherelauncher.service.mvi_beta.root.RootBackgroundMoveAnimator
import com.michaelflisar.everywherelauncher.service.utils.HandleGestureUtil
import com.michaelflisar.everywherelauncher.service.utils.VibrationUtil
import com.michaelflisar.everywherelauncher.ui.OLD.events.SidebarOpenEvent
import com.michaelflisar.everywherelauncher.ui.animation.AnimationCalculatorImpl
import com.michaelflisar.everywherelauncher.ui.animations.AnimationWrapper
import com.michaelflisar.everywherelauncher.ui.manager.TestManager
import com.michaelflisar.lumberjack.L
import com.michaelflisar.rxbus2.RxBusBuilder
import com.michaelflisar.swissarmy.utils.ColorUtil
import com.michaelflisar.swissarmy.utils.Tools

import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject

class MviHandleView(service: OverlayService, handle: IDBHandle) :
    BaseMviOverlayRelativeLayout<MviHandleView, HandleState, ViewHandleBinding, HandlePresenter, IDBHandle, Pair<IDBHandle, List<HandleState.Trigger>>>(
        service,
        R.layout.view_handle,
        handle
    ) {

    /**
     * Assigned only in initViews when not in beta mode, and read only in the non-beta branches of
     * updateHandleView; both must stay behind the same beta check or access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var autofitHelper: AutofitHelper
    /**
     * Null until onMainThreadData runs; while null, the wrapping listener installed in
     * updateHandleView reports touches as not consumed.
     */
    private var touchListener: View.OnTouchListener? = null

    /**
     * Scale animations started on touch down and up; they are created only outside beta mode and
     * otherwise stay null.
     */
    var animUp: AnimationWrapper? = null
    var animDown: AnimationWrapper? = null
    /**
     * Only one of the two move animators is used, chosen by the beta flag in updateHandleView.
     */
    private var moveAnimator: HandleMoveAnimator? = null
    private var rootMoveAnimator: RootBackgroundMoveAnimator? = null

    /**
     * Pairs of (sidebar opened, sidebar); the sidebar is null on close when the event carries no
     * sidebar id.
     */
    private val sidebarSubject = PublishSubject.create<Pair<Boolean, IDBSidebar?>>()
    /**
     * Emits the id of the handle to keep highlighted, or -1 when the event has no handle.
     */
    private val highlightSubject = PublishSubject.create<Long>()
    private val pauseStateChangedSubject = PublishSubject.create<Boolean>()
    /**
     * Local copy of the state's active triggers, replaced as a whole in updateTriggers and
     * searched by sendEvent.
     */
    private val triggers = ArrayList<HandleState.Trigger>()

    private val handleIdSubject = PublishSubject.create<Long>()

    /**
     * Subscriptions are tied to this view through withBound, so they follow the view's lifecycle
     * instead of being disposed of by hand.
     */
    init {
        registerRxBusEvents()
        updateWillNotDraw()
    }

    // -------------------------
    // Derived and Cached Data
    // -------------------------

    val handleIdObservable: Observable<Long>
        get() = handleIdSubject

    /**
     * Built once at construction from the handle id and reused as a log prefix.
     */
    override val logBaseInfo: String = String.format("MviHandleView[ID: %d]", mItem.id)

    /**
     * A single Rect is wrapped in a fixed list so each update only mutates its bounds, with no
     * allocation on every draw.
     */
    private val exclusionRect = Rect()
    private val exclusionRects = listOf(exclusionRect)

    /**
     * Update the gesture exclusion regions if the api supports it and the preference is enabled
     */
    private fun updateGestureExclusionRects() {
        // setSystemGestureExclusionRects exists only from API 29 (Q) on, so older devices and a
        // disabled preference skip it entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && PrefManager.prefs.enableGestureExclusionRects()) {
            exclusionRect.set(left, top, right, bottom)
            ViewCompat.setSystemGestureExclusionRects(this@MviHandleView, exclusionRects)
        }
    }

    // -------------------------
    // Interface implementation
    // -------------------------

    val handleRootView: View
        get() = binding!!.root

    override fun shouldApplyOnMain() = true

    override fun prepareData(data: OverlayData<HandleState>) {
    }

    /**
     * Runs for every new state, so the animations and the touch listener are rebuilt from the
     * latest handle settings each time.
     */
    override fun onMainThreadData(data: OverlayData<HandleState>) {
        if (!TestManager.betaSetup.isBeta) {
            // The down and up animations differ only in the direction flag and the trailing
            // numeric argument.
            animDown = AnimationCalculatorImpl.scaleFromSide(handleRootView, data.value.handle!!.shouldAnimateTouch(), data.value.handle!!.getSide()!!, true, 0, 0, null)
            animUp = AnimationCalculatorImpl.scaleFromSide(handleRootView, data.value.handle!!.shouldAnimateTouch(), data.value.handle!!.getSide()!!, false, 0, 100, null)
        }
        touchListener = HandleGestureUtil.createTouchListener(
            context,
            this,
            data.value.handle,
            data.value.hasDiagonalTrigger(),
            data.value.hasBackTrigger(),
            data.value.hasHoldTrigger(),
            logBaseInfo,
            object : HandleGestureUtil.IHandleTouchEventHandler {
                override fun onHandleTriggered(event: HandleEvent?) {
                    // Null events from the gesture helper are dropped, so nothing is sent.
                    event?.let { sendEvent(it) }
                }

                @SuppressLint("MissingPermission")
                override fun onTouchStateChanged(isDown: Boolean) {
                    L.logIf { DebugManagerProvider.debugManager.isServiceLoggingEnabled }?.d { "handleDown: $isDown" }
                    // The root view is told about both press and release, along with this handle's
                    // id.
                    service.getRootView()?.animateTouchDown(isDown, item.id)
                    if (isDown) {
                        animDown?.start()
                        // Only a docked handle vibrates, for 20 ms, and only on press.
                        if (data.value.handle?.isDocked() == true)
                            VibrationUtil.vibrate(20L)
                    } else {
                        animUp?.start()
                    }
                }
            }
        )
    }

    override fun createSetup(data: OverlayData<HandleState>): OverlaySetup {
        // The window's position and size come straight from the computed handle rect; keyboard
        // mode is applied and the window is made non-focusable.
        val rect = computeHandleRect(data.value)

        val setup = data.overlaySetup.copy(
            x = rect.left,
            y = rect.top,
            width = rect.width(),
            height = rect.height()
        ).applyKeyboardMode().withFocusable(false)

        L.logIf { DebugManagerProvider.debugManager.isServiceLoggingEnabled }?.d { "[$logBaseInfo] X rect: $rect | screen: $screen | screenState: $screenState | x: ${setup.x} | y: ${setup.y} | w x h: ${setup.width} x ${setup.height}" }
        return setup
    }

    /**
     * After every data update the view is redrawn in full; while the handle setup preference is
     * active the overlay is hidden again straight afterwards.
     */
    override fun onUpdateData(data: OverlayData<HandleState>, isConfigOrUIChange: Boolean) {
        updateHandleView(data.value, false)
        if (PrefManager.prefs.handlesSetupActive())
            hide()
    }

    // -------------------------
    // Utility Methods
    // -------------------------

    /**
     * Compute the rect of the view
     */
    fun computeHandleRect(viewState: HandleState): Rect {
        // Uses the latest screen state, adjusted for system UI visibility and status bar height,
        // when one exists; before any screen state arrives it falls back to the touchable area of
        // the screen.
        val rect =
            if (screenState != null)
                ViewUtilProvider.instance.adjustRect(
                    screenState!!.fullViewRect,
                    screenState!!.systemUIVisible,
                    screenState!!.statusBarHeight,
                    context
                )
            else
                ViewUtilProvider.instance.calcTouchableScreenArea(
                    screen,
                    context
                )
        return viewState.handle!!.computeBounds(context, rect, true, true)
    }

    override fun createPresenter() = HandlePresenter()

    fun registerRxBusEvents() {
        RxBusBuilder
            .create(SidebarOpenEvent::class.java)
            .withBound(this)
            .subscribe(Consumer {
                sidebarSubject.onNext(Pair(true, it.sidebar))
            })
        RxBusBuilder
            .create(SidebarCloseEvent::class.java)
            .withBound(this)
            .subscribe(Consumer {
                // On close, the sidebar is loaded by id at once; a missing event or id gives null
                // instead.
                sidebarSubject.onNext(Pair(false, it?.sidebarId?.let {
                    RxDBDataManagerProvider.get().loadSidebar(
                        it
                    )
                }))
            })
        RxBusBuilder
            .create(PersistantHighlightHandleEvent::class.java)
            .withBound(this)
            .subscribe(Consumer {
                highlightSubject.onNext(it.handle?.id ?: -1)
            })
    }

    /**
     * Only ever turns drawing on, so that onDraw runs for the debug overlay; it never turns it
     * back off.
     */
    fun updateWillNotDraw() {
        if (DebugManagerProvider.debugManager.isDebugDrawEnabled) {
            setWillNotDraw(false)
        }
    }

    // -------------------------
    // Render
    // -------------------------

    override fun onViewStateChanged(viewState: HandleState) {
        L.logIf { DebugManagerProvider.debugManager.isServiceLoggingEnabled }?.d { "Render state (handle id: ${item.id}): $viewState" }
        // Each main type selects exactly one reaction; None and PauseStateChanged do nothing here.
        when (viewState.mainType) {
            HandleState.MainType.None -> {
            }
            HandleState.MainType.SidebarClosed -> {
                // While the service is paused, only auto-hide handles reappear after a sidebar
                // closes; isAutoHide()!! throws if that value is null.
                if (PrefManager.prefs.sidebarServicePaused() && !viewState.handle!!.isAutoHide()!!) return
                // Without a sidebar the spacing passed to the animation is 0.
                showAnimated(true, viewState.sidebar?.itemSpacing ?: 0)
                // Once the handle is shown again, any move animator state is released.
                rootMoveAnimator?.release()
                moveAnimator?.release()
            }
            HandleState.MainType.SidebarOpened -> {
                hideAnimated(true, viewState.sidebar?.itemSpacing ?: 0, null)
            }
            // Both loads refresh the trigger list first, so disableIfNecessary and later gestures
            // see the current triggers.
            HandleState.MainType.DataLoaded, HandleState.MainType.DataReloaded -> {
                updateTriggers(viewState)
                disableIfNecessary(viewState)
            }
            HandleState.MainType.UpdateView -> {
                update(viewState, viewState.updateViewData)
            }
            HandleState.MainType.DataAndViewLoaded -> {
                updateHandleView(viewState, false)
            }
            HandleState.MainType.ActiveGesturesChangedState -> {
                updateTriggers(viewState)
            }
            HandleState.MainType.HighlightHandle -> {
                updateHandleView(viewState, true)
            }
            HandleState.MainType.PauseStateChanged -> {
            }
            // Errors are only logged; the view keeps its previous appearance.
            HandleState.MainType.Error -> L.e(viewState.error)
        }
    }

    override fun createObservable(): Observable<Pair<IDBHandle, List<HandleState.Trigger>>> {
        val handleObservable = RxDBDataManagerProvider.get().observeSingleHandle(mItem.id)
        val triggers = RxDBDataManagerProvider.get().observeSidebarsOfHandle(mItem.id)
            .flatMapSingle {
                Observable.fromIterable(it)
                    .map { HandleState.Trigger(it.handleTrigger, it.type) }
                    .toList()
            }
            .distinctUntilChanged()
        // combineLatest emits nothing until both the handle and the trigger list have emitted
        // once, then emits again whenever either changes.
        return Observable.combineLatest(
            handleObservable,
            triggers,
            BiFunction<IDBHandle, List<HandleState.Trigger>, Pair<IDBHandle, List<HandleState.Trigger>>> { t1, t2 ->
                L.logIf { DebugManagerProvider.debugManager.isServiceLoggingEnabled }?.d { "[$logBaseInfo] new data available - $t1 | $t2 " }
                return@BiFunction Pair(t1, t2)
            })
    }

    val sidebarObservable: Observable<Pair<Boolean, IDBSidebar?>>
        get() = sidebarSubject
    /**
     * Each access to this getter builds a new distinctUntilChanged chain, so duplicate suppression
     * applies per subscriber.
     */
    val pauseStateObservable: Observable<Boolean>
        get() = pauseStateChangedSubject
            .distinctUntilChanged()

    val highlightObservable: Observable<Long>
        get() = highlightSubject

    val handleTextView: TextView
        get() = binding!!.handle

    /**
     * A null activeTriggers leaves the list empty. Gesture flags reach the listener only when it
     * is a GestureTouchListener; other listener types keep their old flags.
     */
    fun updateTriggers(viewState: HandleState) {
        triggers.clear()
        viewState.activeTriggers?.let { triggers.addAll(it) }
        val l = touchListener
        if (l is GestureTouchListener)
            l.setGestureFlags(
                viewState.hasDiagonalTrigger(),
                viewState.hasBackTrigger(),
                viewState.hasHoldTrigger()
            )
    }

    /**
     * Handle the event that is triggered by the gesture and pass a local fake touch event to the handle
     * the handle touch event will only be triggered when this handle has bound data relevant for this event
     */
    fun sendEvent(event: HandleEvent): Boolean {
        // Only the first trigger with a matching type is used; any later duplicates are ignored.
        val trigger = triggers.firstOrNull { it.trigger == event.trigger }
        if (trigger != null) {
            // create a local event to the view for visual pressed color and touch animation
            val time = SystemClock.uptimeMillis()
            // A synthetic ACTION_UP at (0, 0), with its event time 100 ms after its down time,
            // goes to the text view only for a matched trigger, giving pressed feedback without a
            // real touch.
            val localEvent = MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, 0f, 0f, 0)
            handleTextView.dispatchTouchEvent(localEvent)
        }

        // attach the handle bounds and this view to the event
        val params = (layoutParams as WindowManager.LayoutParams)
        // Bounds are the window position plus the text view size; for example, window x 0, y 300
        // with a 40x200 text view gives Rect(0, 300, 40, 500). The cast above fails unless the
        // view is attached with WindowManager.LayoutParams.
        event.bounds = Rect(
            params.x,
            params.y,
            params.x + handleTextView.width,
            params.y + handleTextView.height
        )
        event.view = this
        L.logIf { DebugManagerProvider.debugManager.isServiceLoggingEnabled }?.d { "HandleEvent rect: ${event.bounds} (${event.bounds!!.width()}x${event.bounds!!.height()}) | boundTrigger: $trigger" }

        // send event to the root view or the event manager
        if (TestManager.rootViewEnabled())
            // The event is forwarded whether or not a trigger matched; the root view receives the
            // possibly null trigger.
            service.getRootView()?.animateToSidebar(true, event, trigger)
        else
            EventManagerProvider.eventManager.post(event)
        // True only when a bound trigger matched the event.
        return trigger != null
    }

    override fun initViews() {
        if (!TestManager.betaSetup.isBeta) {
            // The text size range runs from dp1 pixels up to 100 times dp1, and autofit starts
            // with one line.
            val dp1 = Tools.a(1f, context)
            autofitHelper = AutofitHelper.create(handleTextView).apply {
                setFitHeight(true)
                setEnabled(true)
                setMaxLines(1)
                setMinTextSize(TypedValue.COMPLEX_UNIT_PX, dp1.toFloat())
                setMaxTextSize(TypedValue.COMPLEX_UNIT_PX, dp1 * 100f)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun updateHandleView(viewState: HandleState, onlyApplyHighlight: Boolean) {
        // Without a handle, nothing is changed, including the touch listener.
        viewState.handle ?: return

        // The handle is highlighted persistently only when the state's highlight id equals this
        // handle's id; otherwise both colors are null.
        val persist = viewState.persistAndHighlight == viewState.handle!!.id
        val highlightColor = if (persist) Color.RED else null
        val highlightBGColor = highlightColor?.let { ColorUtil.f(it, 60) }
        if (!TestManager.betaSetup.isBeta) {
            viewState.handle!!
                .attachToView(handleTextView, persist, highlightColor, highlightBGColor)
        }
        // The highlight-only path stops after attaching colors, leaving the text, animators and
        // touch listener as they were.
        if (onlyApplyHighlight)
            return

        var handleText: String? = viewState.handle!!.handleLabel
        if (!TestManager.betaSetup.isBeta) {
            // An inactive handle gets no text at all.
            if (!viewState.handle!!.isActive) {
                handleText = null
            } else if (viewState.handle!!.getSide()!!.isHorizontal()) {
                // show one character per line
                val handleLabel = viewState.handle!!.handleLabel!!
                val sb = StringBuilder()
                // Example: handle label "AB" becomes "A\nB\n", which trims to "A\nB" with maxLines 2.
                for (element in handleLabel) {
                    sb.append(element)
                    sb.append("\n")
                }
                // trim drops the trailing newline added after the last character.
                handleText = sb.toString().trim()
                // Max lines equals the label length, so autofit can give each character its own
                // line.
                autofitHelper.setMaxLines(viewState.handle!!.handleLabel!!.length)
            } else {
                autofitHelper.setMaxLines(1)
            }
        }
        if (TestManager.betaSetup.isBeta) {
            // The root animator is created once, which needs a non-null root view; after that only
            // its mode and side are updated.
            if (rootMoveAnimator == null) rootMoveAnimator =
                RootBackgroundMoveAnimator(
                    service.getRootView()!!,
                    viewState.handle!!.id,
                    viewState.handle!!.getMoveMode()!!,
                    viewState.handle!!.getSide()!!
                )
            else {
                rootMoveAnimator!!.mode = viewState.handle!!.getMoveMode()!!
                rootMoveAnimator!!.side = viewState.handle!!.getSide()!!
            }
        } else {
            // Created once, then reconfigured on every call with the top-left corner of the
            // current handle rect as its origin.
            if (moveAnimator == null) moveAnimator = HandleMoveAnimator(this)
            val rect = computeHandleRect(viewState)
            moveAnimator!!.configure(
                Point(rect.left, rect.top),
                viewState.handle!!.getMoveMode()!!,
                viewState.handle!!.getSide()!!
            )
        }
        if (!TestManager.betaSetup.isBeta) {
            handleTextView.setTextColor(
                ColorUtil.f(
                    ColorUtil.a(
                        viewState.handle!!.getDepth()
                    ), viewState.handle!!.getOrientation()
                )
            )
            handleTextView.text = handleText
        }
        // The lambda reads touchListener at touch time, so a listener replaced in onMainThreadData
        // takes effect without being reinstalled. Only the gesture listener's result is returned,
        // and both animators get every event regardless.
        handleTextView.setOnTouchListener { view, motionEvent ->
            val r = touchListener?.onTouch(view, motionEvent) ?: false
            rootMoveAnimator?.onTouch(view, motionEvent)
            moveAnimator?.onTouch(view, motionEvent)
            r
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Drawn only while debug drawing is enabled: a filled overlay over the whole view and an
        // outline inset 4 px inside the text view.
        if (DebugManagerProvider.debugManager.isDebugDrawEnabled) {
            with(TestManager) {
                canvas.drawRect(
                    0f,
                    0f,
                    width.toFloat(),
                    height.toFloat(),
                    createOverlayPaint(Color.BLUE)
                )
                canvas.drawRect(
                    handleTextView.x + 4,
                    handleTextView.y + 4,
                    handleTextView.x + handleTextView.width - 4,
                    handleTextView.y + handleTextView.height - 4,
                    createStrokePaint(Color.BLUE)
                )
            }
        }
        // Exclusion rects are refreshed on every draw, which happens only once updateWillNotDraw
        // has enabled drawing.
        updateGestureExclusionRects()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // On layout the rects are refreshed only when the bounds actually changed.
        if (changed) updateGestureExclusionRects()
    }
}

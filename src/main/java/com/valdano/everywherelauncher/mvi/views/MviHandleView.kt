/*
 * Renders one launcher handle as an overlay view. Bus events about sidebars opening or closing and
 * about persistent highlights are pushed into subjects, which the presenter can observe. The
 * handle's database row is combined with the triggers of its sidebars into the data stream that
 * feeds the presenter. `renderState` turns each `HandleState` into one of three actions: showing
 * or hiding with animation, updating gestures, or restyling the title. `applyDataUpdate` builds
 * the animations and the touch listener that `updateGestures` and `updateHandleView` depend on.
 */
package com.valdano.everywherelauncher.mvi.views

import android.graphics.Color
import android.util.TypedValue
import android.view.View

import com.valdano.everywherelauncher.R
import com.valdano.everywherelauncher._TMP.HandleGestureUtil
import com.valdano.everywherelauncher.bus.BusManager
import com.valdano.everywherelauncher.databinding.ViewHandleBinding
import com.valdano.everywherelauncher.mvi.base.OverlayData
import com.valdano.everywherelauncher.mvi.base.OverlaySetup
import com.valdano.everywherelauncher.mvi.handle.HandlePresenter
import com.valdano.everywherelauncher.mvi.handle.HandleState
import com.valdano.everywherelauncher.mvi.views.base.BaseMviOverlayView
import com.valdano.everywherelauncher.services.BaseOverlayService
import com.valdano.everywherelauncher.utils.AutofitHelper
import com.michaelflisar.everywherelauncher.core.gestures.GestureTouchListener
import com.michaelflisar.everywherelauncher.core.interfaces.enums.Side
import com.michaelflisar.everywherelauncher.db.RxDBDataManagerImpl
import com.michaelflisar.everywherelauncher.db.enums.HandleTrigger
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar
import com.michaelflisar.everywherelauncher.prefs.PrefManager
import com.michaelflisar.everywherelauncher.service.interfaces.events.PersistantHighlightHandleEvent
import com.michaelflisar.everywherelauncher.service.interfaces.events.SidebarCloseEvent
import com.michaelflisar.everywherelauncher.ui.OLD.events.HandleEvent
import com.michaelflisar.everywherelauncher.ui.OLD.events.SidebarOpenEvent
import com.michaelflisar.everywherelauncher.ui.animation.AnimationCalculatorImpl
import com.michaelflisar.everywherelauncher.ui.animation.AnimationWrapper
import com.michaelflisar.lumberjack.L
import com.michaelflisar.rxbus2.RxBusBuilder
import com.michaelflisar.swissarmy.utils.ColorUtil
import com.michaelflisar.swissarmy.utils.Tools

import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.PublishSubject

import kotlin.Pair

import timber.log.Timber

class MviHandleView(service: BaseOverlayService, handle: IDBHandle) : BaseMviOverlayView<IDBHandle, HandlePresenter, ViewHandleBinding>(service, R.layout.view_handle, handle) {

    /**
     * Assigned in `initViews`; `updateHandleView` sets its max lines, so a title can only be
     * rendered after `initViews` has run.
     */
    private lateinit var autofitHelper: AutofitHelper
    /**
     * Null until `applyDataUpdate` runs; until then touches on the title are not consumed, and
     * `updateGestures` does nothing.
     */
    private var touchListener: View.OnTouchListener? = null

    /**
     * Started by `onTouchEnabledChanged`: `animDown` when touch becomes enabled, `animUp` when it
     * becomes disabled; both are rebuilt on every data update.
     */
    var animDown: AnimationWrapper? = null
    var animUp: AnimationWrapper? = null
    /**
     * The Boolean is true for an open event and false for a close event; the sidebar can be null
     * on close when no id was sent or the lookup finds nothing.
     */
    private val sidebarSubject: PublishSubject<Pair<Boolean, IDBSidebar?>> = PublishSubject.create()
    /**
     * Emits the highlighted handle's id, or -1 when the event carries no handle.
     */
    private val highlightSubject: PublishSubject<Long> = PublishSubject.create()
    private val pendingHighlightSubject: PublishSubject<Long> = PublishSubject.create()
    /**
     * Built once from the item id, e.g. id 7 gives "MviHandleView[Index: 7]".
     */
    private val baseInfo = String.format("MviHandleView[Index: %d]", mItem.id)

    /**
     * Registration happens at construction, so bus events sent after this view exists reach the
     * subjects.
     */
    init {
        registerBusEvents()
        initEmpty()
    }

    override fun registerBusEvents() {
        RxBusBuilder.a(SidebarOpenEvent::class.java).a(this).a({ event ->
            sidebarSubject.onNext(Pair<Boolean, IDBSidebar?>(true, event.sidebar))
        })
        // A close event carries only a sidebar id, so the sidebar object is fetched from
        // `sidebarManager`; a null event or id gives a null sidebar.
        RxBusBuilder.a(SidebarCloseEvent::class.java).a(this).a({ event ->
            val sidebar = event?.sidebarId?.let { RxDBDataManagerImpl.sidebarManager.getItem(it) }
            sidebarSubject.onNext(Pair<Boolean, IDBSidebar?>(false, sidebar))
        })
        RxBusBuilder.a(PersistantHighlightHandleEvent::class.java).a(this).a({ event ->
            highlightSubject.onNext(event.handle?.id ?: -1L)
        })
    }


    /**
     * Pairs the handle row with the triggers of the sidebars observed as children of this handle's
     * id, each sidebar being mapped to its trigger.
     */
    override fun createNewDataAvailableObservable(): Observable<Pair<IDBHandle, List<HandleTrigger>>> {
        val handleId = mItem.id
        val tmp1: Observable<IDBHandle> = RxDBDataManagerImpl.handleManager.observeItem(handleId)
        val triggers: Observable<List<HandleTrigger>> = RxDBDataManagerImpl.sidebarManager.observeChildren(handleId)
                .d { sidebars -> Observable.fromIterable(sidebars).map { it.trigger }.j() }
                .g()
        // `combineLatest` emits nothing until both streams have emitted once. After that, a new
        // emission from either one is paired with the latest value of the other, so a sidebar
        // trigger change re-emits with the current handle.
        return Observable.combineLatest<IDBHandle, List<HandleTrigger>, Pair<IDBHandle, List<HandleTrigger>>>(
                tmp1,
                triggers,
                BiFunction { t1, t2 -> Pair(t1, t2) }
        )
    }


    /**
     * These three getters expose the subjects only as `Observable`, so callers can subscribe but
     * cannot push values.
     */
    fun sidebarObservable(): Observable<Pair<Boolean, IDBSidebar?>> = sidebarSubject

    fun highlightObservable(): Observable<Long> = highlightSubject

    fun pendingHighlightObservable(): Observable<Long> = pendingHighlightSubject

    fun initEmpty() {
    }

    override fun createPresenter() = HandlePresenter()

    override fun getLogBaseInfo() = baseInfo

    /**
     * Dispatches on `mainType`; each branch touches only the view parts that this kind of state
     * change affects.
     */
    override fun renderState(viewState: HandleState) {
        if (L.a() && Timber.treeCount() > 0)
            Timber.a("Render state (handle id: ${item.id}): $viewState")
        when (viewState.mainType) {
            HandleState.MainType.SidebarClosed -> {
                // Shown unless the service is paused and the handle is not marked visible when
                // paused; `visibleWhenPaused` is only read, and must be non-null, while paused.
                if (!PrefManager.prefs.sidebarServicePaused() || viewState.handle!!.visibleWhenPaused!!) {
                    // Without a sidebar sub-state the duration falls back to 0.
                    showAnimated(true, viewState.subTypeSidebar?.animationDuration ?: 0)
                }
            }

            HandleState.MainType.SidebarOpened -> hideAnimated(true, viewState.subTypeSidebar?.animationDuration ?: 0)

            HandleState.MainType.DataLoaded,
            HandleState.MainType.DataReloaded -> {
                updateGestures(viewState)
                setViewState(viewState)
            }
            HandleState.MainType.UpdateView -> {
                updateView(viewState, viewState.updateViewData)
            }
            HandleState.MainType.DataAndViewLoaded -> {
                // false means a full restyle: highlight, title, color and touch forwarding.
                updateHandleView(viewState, false)
            }
            HandleState.MainType.ActiveGesturesChangedState -> updateGestures(viewState)
            HandleState.MainType.HighlightHandle -> {
                // true means only the highlight is reapplied; title and color stay as they are.
                updateHandleView(viewState, true)
            }

            HandleState.MainType.Error -> {
                val e = viewState.error
                if (L.a() && Timber.treeCount() > 0)
                    Timber.b(e)
            }
        }
    }

    /**
     * Requires a non-null handle in the view state. The touch listener is replaced on every
     * update, and the wrapper set in `updateHandleView` reads the field at touch time, so the new
     * listener takes effect without rebinding.
     */
    override fun applyDataUpdate(data: OverlayData<IDBHandle>) {
        // Animations
        animDown = AnimationCalculatorImpl.createHandleAnimation(binding.root, data.viewState.handle!!, true, null)
        animUp = AnimationCalculatorImpl.createHandleAnimation(binding.root, data.viewState.handle!!, false, null)

        // Gesture Listener
        touchListener = HandleGestureUtil.createTouchListener(
                context,
                this,
                data.viewState.handle,
                data.viewState.gestures,
                data.viewState.gestureConfig,
                data.viewState.activeGestures,
                getLogBaseInfo(),
                object : HandleGestureUtil.IHandleTouchEventHandler {
                    override fun onHandleEvent(event: HandleEvent) {
                        // Touch-derived handle events are forwarded to the bus rather than handled
                        // here.
                        BusManager.send(event)
                    }

                    override fun onTouchEnabledChanged(enabled: Boolean) {
                        if (enabled)
                            animDown?.start()
                        else
                            animUp?.start()
                    }
                })
    }

    /**
     * Computes the overlay window's position and size from the handle's side and screen.
     */
    override fun createSetup(data: OverlayData<IDBHandle>): OverlaySetup {
        val isLandscape = Tools.c(context)
        // Left and Right map length to height and thickness to width; the other sides swap them.
        val horizontal = data.viewState.handle!!.side == Side.Left || data.viewState.handle!!.side == Side.Right
        val length = data.viewState.handle!!.calcLength(this, true)
        // An invisible handle gets thickness 0, so the window collapses across its thickness but
        // keeps its length.
        val thickness = if (data.viewState.handle!!.isVisible(context)) data.viewState.handle!!.calcThickness(this, screen, false, isLandscape) else 0
        return data.setup.copy(
                x = data.viewState.handle!!.calcX(this, screen, isLandscape),
                y = data.viewState.handle!!.calcY(this, screen, false, isLandscape),
                width = if (horizontal) thickness else length,
                height = if (horizontal) length else thickness)
                .forKeyboardMode()
                .setNotFocusable(false)
                .apply {
                    if (L.a() && Timber.treeCount() > 0)
                        Timber.a("[${getLogBaseInfo()}] isLandscape: $isLandscape | gravity: $gravity | x: $x | y: $y | w x h: $width x $height")
                }

    }

    override fun initViews() {
        // The autofit text size is bounded between `dp1` and 100 times `dp1`, in pixels, with one
        // line as the default.
        val dp1 = Tools.a(1F, context)
        autofitHelper = AutofitHelper.create(binding.tvHandle)
                .setEnabled(true)
                .setSizeToFit(true)
                .setMaxLines(1)
                .setMinTextSize(TypedValue.COMPLEX_UNIT_PX, dp1)
                .setMaxTextSize(TypedValue.COMPLEX_UNIT_PX, dp1 * 100f)
    }

    /**
     * The `animated` flag is not used here; `update()` runs only while handle setup is active.
     */
    override fun bindDataAnimated(data: OverlayData<IDBHandle>, animated: Boolean) {
        updateHandleView(data.viewState, false)

        if (PrefManager.prefs.handlesSetupActive()) {
            update()
        }
    }

    override fun bindData(data: OverlayData<IDBHandle>) {

    }

    override fun isHandleView(): Boolean = true


    /**
     * Does nothing unless the listener is a `GestureTouchListener`, which includes the case where
     * it is still null.
     */
    fun updateGestures(viewState: HandleState) {
        if (touchListener is GestureTouchListener) {
            (touchListener as GestureTouchListener).update(viewState.gestures, viewState.gestureConfig, viewState.activeGestures)
        }
    }

    /**
     * Returns early without a handle. Otherwise it applies the highlight, and when `highlightOnly`
     * is false it also sets the title, the text color and touch forwarding.
     */
    fun updateHandleView(viewState: HandleState, highlightOnly: Boolean) {
        if (viewState.handle == null)
            return

        // Highlighted only when the persistent highlight id equals this handle's id; in that case
        // red and a variant derived from it with 60 are passed on, otherwise both colors are null.
        val highlighted = viewState.persistandHighlight == viewState.handle!!.id
        val highlightColor: Int? = if (highlighted) Color.RED else null
        val highlightColorTransparent: Int? = if (highlighted) ColorUtil.a(highlightColor!!, 60) else null
        viewState.handle!!.applyHighlight(binding.tvHandle, highlighted, highlightColor, highlightColorTransparent)

        if (highlightOnly) {
            return
        }
        val text: String? = if (viewState.handle!!.showTitle) {
            if (viewState.handle!!.side.isVertical) {
                // one character per line for vertical handles
                val title = viewState.handle!!.title!!
                val sb = StringBuilder()
                for (c in title) {
                    sb.append(c).append("\n")
                }
                autofitHelper.setMaxLines(title.length)
                sb.toString().trim()
            } else {
                // Horizontal handles reset the max lines to 1, undoing any earlier vertical
                // setting.
                autofitHelper.setMaxLines(1)
                viewState.handle!!.title
            }
        } else {
            null
        }

        // The handle's color and transparency are combined into the text color.
        val color = ColorUtil.c(viewState.handle!!.color)
        val trans = viewState.handle!!.transparency
        binding.tvHandle.setTextColor(ColorUtil.a(color, trans))
        binding.tvHandle.text = text
        // The lambda reads `touchListener` at each touch and returns false while it is null,
        // leaving the touch unconsumed.
        binding.tvHandle.setOnTouchListener { v, event -> if (touchListener != null) touchListener!!.onTouch(v, event) else false }
    }
}

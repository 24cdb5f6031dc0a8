/*
 * Draws every launcher edge handle on one fullscreen, non-touchable overlay and animates handles
 * when a sidebar opens or closes. Handle rows from the database become HandleViewState lists, and
 * prepareDataInBackground turns them into DrawingData entries held in the shared State. Each
 * entry's rects are computed against the current screen rect and recomputed when that rect
 * changes. Bus events for sidebar open, close and persistent highlight are pushed into subjects
 * the presenter observes, and its RootViewState returns through renderState, which picks an
 * animation or a refresh by mainType. onDraw paints each entry from its cached rects, offset,
 * scale and transparency.
 */
package com.michaelflisar.everywherelauncher.service.mvi.root

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.text.TextPaint
import com.hannesdorfmann.mosby3.mvi.MviPresenter
import com.michaelflisar.everywherelauncher.core.interfaces.IEnableable
import com.michaelflisar.everywherelauncher.core.interfaces.enums.Side
import com.michaelflisar.everywherelauncher.core.interfaces.providers.EventManagerProvider
import com.michaelflisar.everywherelauncher.db.enums.SidebarType
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar
import com.michaelflisar.everywherelauncher.db.providers.RxDBDataManagerProvider
import com.michaelflisar.everywherelauncher.prefs.PrefManager
import com.michaelflisar.everywherelauncher.service.BaseOverlayService
import com.michaelflisar.everywherelauncher.service.ScreenState
import com.michaelflisar.everywherelauncher.service.interfaces.events.HandleEvent
import com.michaelflisar.everywherelauncher.service.interfaces.events.PersistantHighlightHandleEvent
import com.michaelflisar.everywherelauncher.service.interfaces.events.SidebarCloseEvent
import com.michaelflisar.everywherelauncher.service.mvi.base.BaseMviOverlayRelativeLayout
import com.michaelflisar.everywherelauncher.service.mvi.base.OverlayData
import com.michaelflisar.everywherelauncher.service.mvi.base.OverlaySetup
import com.michaelflisar.everywherelauncher.service.mvi.handle.HandleState
import com.michaelflisar.everywherelauncher.service.utils.TextSizeCalculator
import com.michaelflisar.everywherelauncher.ui.OLD.events.SidebarOpenEvent
import com.michaelflisar.everywherelauncher.ui.manager.TestManager
import com.michaelflisar.everywherelauncher.ui.utils.BackgroundMorpher
import com.michaelflisar.lumberjack.L
import com.michaelflisar.rxbus2.RxBusBuilder
import com.michaelflisar.swissarmy.utils.ColorUtil
import com.michaelflisar.swissarmy.utils.Tools
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

/**
 * Layout view whose only content is drawn in onDraw. The animations and getters act only on
 * DrawingData entries already in state, found by handle rowId.
 */
class RootOverlayView(service: BaseOverlayService, handles: List<IDBHandle>) : BaseMviOverlayRelativeLayout<RootViewState, IDBHandle, RootPresenter>(service, null, handles) {

    /**
     * viewRect records which screen rect the two handle rects were computed for.
     * updateDrawingRects and updateDrawingRect compare it to skip recomputation when the screen
     * has not changed.
     */
    data class SizeDependentData(val viewRect: Rect, val rectWithSensitivity: Rect, val rectWithoutSensitivity: Rect)
    /**
     * A null fill or outline color means onDraw skips that layer entirely.
     */
    class ColorData(val fillColor: Int?, val outlineColor: Int?, val textColor: Int)
    /**
     * color, text and highlighted are replaced through copy in updateHandleView. offset, scale,
     * transparency, animator and sidebarRect are mutated in place by the touch and sidebar
     * animations. sidebarRect is non-null only while a sidebar morph is shown, and then it
     * replaces the normal handle drawing.
     */
    data class DrawingData(val handleViewState: RootViewState.HandleViewState, var sizeDependentData: SizeDependentData? = null, val color: ColorData, val text: String?, val highlighted: Boolean, var offset: Point, var scale: Float = 1f, var transparency: Float = 1f, var animator: ValueAnimator? = null, var sidebarRect: Rect? = null)

    /**
     * paused mirrors the last servicePaused seen in updateHandleView and feeds isVisible in
     * onDraw. drawingDatas is swapped for a new list rather than edited in place.
     */
    data class State(
            var paused: Boolean = false,
            var drawingDatas: ArrayList<DrawingData> = ArrayList()
    )

    /**
     * Carries true with the opened sidebar, or false with the closed sidebar, which is null when
     * the close event has no id.
     */
    private val sidebarSubject = PublishSubject.create<Pair<Boolean, IDBSidebar?>>()
    /**
     * Emits the highlighted handle's rowId, or -1 when the event has no handle.
     */
    private val highlightSubject = PublishSubject.create<Long>()
    /**
     * Read through getPauseStateObservable, whose distinctUntilChanged keeps repeated setPaused
     * calls with the same value from reaching the presenter twice.
     */
    private val pauseStateChangedSubject = PublishSubject.create<Boolean>()

    /**
     * Base unit for the text-fitting setup in onDraw.
     */
    private val density = Tools.a(1f, context)
    private lateinit var paint: Paint
    private lateinit var textPaint: TextPaint
    private var state: State = State()

    private val logTag = "RootOverlayView"

    /**
     * Guards setLayerType so the layer type is only changed when it actually differs.
     */
    private var hardwareLayerEnabled: Boolean = false

    /**
     * Keeps the last event passed to animateToSidebar, so the closing call, which gets a null
     * event, can still find the handle's rowId.
     */
    var tmpHandleEvent: HandleEvent? = null
    /**
     * The running sidebar morph. It is cancelled before a new one starts and whenever the service
     * becomes paused.
     */
    private var currentAnimator: Animator? = null

    init {
        initPaints()
        // ViewGroups skip onDraw by default, so without this no handle would ever be drawn.
        setWillNotDraw(false)
        if (L.a.a() && Timber.treeCount() > 0) Timber.a("INIT: $this")
    }

    fun initPaints() {
        paint = Paint()
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL

        textPaint = TextPaint()
        textPaint.isAntiAlias = true

        // The three bus subscriptions only forward events into the subjects; the presenter decides
        // what they mean.
        RxBusBuilder.a(SidebarOpenEvent::class.java).a(this).a(Consumer { sidebarSubject.onNext(Pair(true, it.sidebar)) })
        // The closed sidebar is looked up by id through the database manager.
        RxBusBuilder.a(SidebarCloseEvent::class.java).a(this).a(Consumer { sidebarSubject.onNext(Pair(false, if (it?.sidebarId != null) RxDBDataManagerProvider.get().getSidebar(it.sidebarId!!) else null)) })
        RxBusBuilder.a(PersistantHighlightHandleEvent::class.java).a(this).a(Consumer { highlightSubject.onNext(it.handle?.rowId ?: -1L) })
    }

    /**
     * Each handle list emitted by the database becomes a list of HandleViewState, one per handle.
     */
    override fun createNewDataAvailableObservable(): Observable<List<RootViewState.HandleViewState>> {
        return RxDBDataManagerProvider.get()
                .observeHandles(false)
                .d {
                    Observable.a(it).e { handle: IDBHandle -> RootViewState.HandleViewState(handle) }.k()
                }
    }

    fun getSidebarObservable(): Observable<Pair<Boolean, IDBSidebar?>> {
        return sidebarSubject
    }

    fun getHighlightObservable(): Observable<Long> {
        return highlightSubject
    }

    fun getPauseStateObservable(): Observable<Boolean> {
        return pauseStateChangedSubject.distinctUntilChanged()
    }

    override fun createMviPresenter(): MviPresenter<*, *> {
        return createPresenter()
    }

    /**
     * Any state that is not a RootViewState fails the cast with a ClassCastException.
     */
    override fun render(state: IEnableable) {
        renderState(state as RootViewState)
    }

    fun createPresenter() = RootPresenter()

    protected fun renderState(viewState: RootViewState) {
        if (L.a.a() && Timber.treeCount() > 0) Timber.a("Render state: ${viewState.mainType} ($viewState)")

        when (viewState.mainType) {
            RootViewState.MainType.SidebarClosed -> {
                // Counts the handles whose showWhenPaused flag is set; the !! throws if that flag
                // is null. Close animations are skipped only when the service is paused and no
                // handle stays visible. For example, paused with 0 such handles does nothing,
                // while paused with 2 such handles animates.
                val handlesShownWhenPaused = viewState.handleStates?.count { it.handle.showWhenPaused!! } ?: 0
                if (!(PrefManager.prefs.sidebarServicePaused() && handlesShownWhenPaused <= 0)) {
                    // Without a sidebar the rowId falls back to 0. animateTouchDown does nothing
                    // when no entry has that rowId.
                    animateTouchDown(false, viewState.sidebar?.handleId ?: 0L)
                    animateToSidebar(false, null, null)
                }
            }
            RootViewState.MainType.SidebarOpened -> {
                // The touch-down scale is only played when the sidebar morph animation is off, so
                // the two animations do not overlap.
                if (!TestManager.sidebarAnimation.enabled)
                    animateTouchDown(true, viewState.sidebar?.handleId ?: 0L)
            }
            RootViewState.MainType.DataLoaded,
            RootViewState.MainType.DataReloaded -> onDataLoaded(viewState)
            RootViewState.MainType.UpdateView -> updateView(viewState, viewState.forceUpdate)
            // The same method handles three cases; the flags only reach its log output, and the
            // update itself is identical.
            RootViewState.MainType.DataAndViewLoaded -> updateHandleView(viewState, false, false)
            RootViewState.MainType.HighlightHandle -> updateHandleView(viewState, true, false)
            RootViewState.MainType.PauseStateChanged -> updateHandleView(viewState, false, true)
            RootViewState.MainType.Error -> {
                val error = viewState.error
                if (L.a.a() && Timber.treeCount() > 0) Timber.b(error)
            }
            else -> {
            }
        }
    }

    override fun getLogBaseInfo(): String {
        return logTag
    }

    /**
     * Builds a fresh list, so existing offsets, scales and sidebarRects are dropped. New entries
     * start at offset (0,0) and scale 1.
     */
    override fun prepareDataInBackground(data: OverlayData) {
        val viewState = data.viewState as RootViewState

        val drawingDatas = ArrayList<DrawingData>()
        viewState.handleStates?.forEach { hstate ->
            val dd = createDrawingData(viewState, hstate)
            drawingDatas.add(dd)
        }
        state.drawingDatas = drawingDatas

        if (L.a.a() && Timber.treeCount() > 0) Timber.a("prepareDataInBackground")
    }

    override fun prepareDataInForeground(data: OverlayData) {
        if (L.a.a() && Timber.treeCount() > 0) Timber.a("prepareDataInForeground")
    }

    override fun createOverlaySetup(data: OverlayData): OverlaySetup {
        val landscape = Tools.c(context)

        // Placed top-left, fullscreen and non-touchable, so handles can be drawn anywhere while
        // touches pass through to whatever is below.
        val setup = data.setup.copy(0, 0, -1, -1)
                .topLeft()
                .touchable(false)
                .fullscreen(true)

        if (L.a.a() && Timber.treeCount() > 0) Timber.a("[${getLogBaseInfo()}] isLandscape: $landscape | gravity: ${setup.gravity} | x: ${setup.x} | y: ${setup.y} | w x h: ${setup.width} x ${setup.height}")

        return setup
    }

    override fun onScreenStateChanged(screenState: ScreenState) {
        // The !! throws if the screen state has no viewRect.
        val changedFound = updateDrawingRects(screenState.viewRect!!)
        if (L.a.a() && Timber.treeCount() > 0) Timber.a("onScreenStateChanged: ${screenState.viewRect} | changeFound: $changedFound")
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Reports the new full view bounds to the service on every size change.
        getService().onRootViewSizeChanged(Rect(0, 0, w, h), Tools.e(context))
    }

    override fun onDataReady(data: OverlayData, isFirstShow: Boolean) {
        // Applies colors and highlight to entries built earlier in prepareDataInBackground.
        updateHandleView(data.viewState as RootViewState, false, false)
        if (PrefManager.prefs.handlesSetupActive())
            updateHandlesSetup()
    }

    override fun onDetachedFromWindow() {
        // Cancels the running animators so their update listeners stop invalidating a view that is
        // being detached.
        state.drawingDatas.forEach {
            it.animator?.cancel()
            it.animator = null
        }
        super.onDetachedFromWindow()
    }

    /**
     * Returns the cached rect without the offset; animateToSidebar adds the offset itself. Returns
     * null if there is no entry or its size data is not computed yet.
     */
    fun getHandleRect(rowId: Long): Rect? {
        return state.drawingDatas.firstOrNull { it.handleViewState.handle.rowId == rowId }?.sizeDependentData?.rectWithSensitivity
    }

    fun getHandleOffset(rowId: Long): Point? {
        return state.drawingDatas.firstOrNull { it.handleViewState.handle.rowId == rowId }?.offset
    }

    /**
     * Redraws through postInvalidate, which may be called from any thread.
     */
    fun setHandleRectOffset(rowId: Long, offset: Point) {
        val data = state.drawingDatas.firstOrNull { it.handleViewState.handle.rowId == rowId }
        if (L.a.a() && Timber.treeCount() > 0) Timber.a("setHandleRectOffset: ${state.drawingDatas.size} | ${data != null} | ${data?.sizeDependentData != null} | $offset | ${visibility == VISIBLE}")
        data?.offset = offset
        invalidateView()
    }

    fun enableHardwareLayer() {
        if (hardwareLayerEnabled)
            return
        setLayerType(LAYER_TYPE_HARDWARE, null)
        hardwareLayerEnabled = true
    }

    fun disableHardwareLayer() {
        if (!hardwareLayerEnabled)
            return
        setLayerType(LAYER_TYPE_NONE, null)
        hardwareLayerEnabled = false
    }

    fun setPaused(paused: Boolean) {
        // Emits first, then lets the base class react through onPauseStateChanged.
        pauseStateChangedSubject.onNext(paused)
        onPauseStateChanged()
    }

    /**
     * Animates the handle's scale from its current value, so a release in the middle of a grow
     * reverses smoothly. For example, a scale of 1.1 reached mid-grow animates from 1.1 down to 1.
     * Nothing happens if the handle has touch animation disabled.
     */
    fun animateTouchDown(show: Boolean, rowId: Long) {
        val data = state.drawingDatas.firstOrNull { it.handleViewState.handle.rowId == rowId }

        if (data != null && data.handleViewState.handle.touchAnimationEnabled) {
            // Cancelling fires the old animator's cancel listener, which nulls data.animator. The
            // new animator must therefore be assigned after the cancel, or it would be cleared at
            // once.
            data.animator?.cancel()
            val animator = ValueAnimator.ofFloat(data.scale, if (show) TestManager.handleTouch.touchScale else 1f)
            data.animator = animator
            animator.addUpdateListener {
                data.scale = it.animatedValue as Float
                invalidate()
            }
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator?) {

                }

                override fun onAnimationEnd(ani: Animator?) {
                    data.animator = null
                }

                override fun onAnimationCancel(ani: Animator?) {
                    data.animator = null
                }

                override fun onAnimationStart(ani: Animator?) {

                }
            })
            animator.duration = TestManager.handleTouch.duration
            animator.start()
        }
    }

    /**
     * Morphs between the handle rect and the full screen when closing, or when opening a trigger
     * whose sidebar type is not SidebarAction. Any other open posts the event directly. When the
     * feature is disabled, it returns without posting anything.
     */
    fun animateToSidebar(visible: Boolean, event: HandleEvent?, t: HandleState.Trigger?) {
        if (!TestManager.sidebarAnimation.enabled)
            return

        if (!visible || (t != null && t.sidebarType != SidebarType.SidebarAction)) {
            // A close with no stored event has no handle to animate back to.
            if (event == null && tmpHandleEvent == null)
                return
            else if (event != null)
                tmpHandleEvent = event

            val handleEvent = tmpHandleEvent!!
            val rowId = handleEvent.rowId


            val data = state.drawingDatas.firstOrNull { it.handleViewState.handle.rowId == rowId }
            if (data != null) {
                // Opening always animates. Closing animates only if an earlier open left a
                // sidebarRect behind.
                if (visible || data.sidebarRect != null) {
                    val offset = getHandleOffset(rowId)!!

                    val src = getHandleRect(rowId)!!
                    // The handle's on-screen rect is the cached rect shifted by the offset, with
                    // its size unchanged. For example, src (0,100,20,300) with offset (5,0) gives
                    // (5,100,25,300).
                    val r1 = Rect(src.left + offset.x, src.top + offset.y, src.left + offset.x + src.width(), src.top + offset.y + src.height())

                    // Opening goes from the handle rect to the screen rect; closing goes from the
                    // current sidebarRect back to the handle rect.
                    val srcRect: Rect = if (visible) r1 else data.sidebarRect!!
                    val destRect = if (visible) getScreenState()!!.screenRect else r1

                    currentAnimator?.cancel()

                    // Moves the morphing rect and fades every other handle. At progress 0.25 the
                    // other handles are at transparency 0.75 when opening and 0.25 when closing.
                    fun setRect(progress: Float, left: Int, top: Int, width: Int, height: Int) {
                        if (data.sidebarRect == null) {
                            data.sidebarRect = Rect()
                        }
                        data.sidebarRect!!.set(left, top, left + width, top + height)

                        state.drawingDatas.forEach {
                            if (it != data) {
                                it.transparency = if (visible) (1f - progress) else progress
                            }
                        }

                        invalidate()
                    }

                    // Snaps to the final rect. After an open it posts the event, so the sidebar
                    // appears once the morph covers the screen. After a close it clears
                    // sidebarRect, so onDraw returns to normal handle drawing.
                    fun onEnd() {
                        setRect(1f, destRect.left, destRect.top, destRect.width(), destRect.height())
                        invalidate()
                        disableHardwareLayer()
                        if (visible) {
                            EventManagerProvider.get().post(handleEvent)
                        } else {
                            data.sidebarRect = null
                        }
                    }

                    fun onFrame(progress: Float, left: Int, top: Int, width: Int, height: Int, radius: Int, elevation: Float) {
                        setRect(progress, left, top, width, height)
                    }

                    // The morpher gets the start rect and is asked to reach destRect with the
                    // configured color and duration. Its frame callback feeds setRect and its end
                    // callback runs onEnd.
                    val morpher = BackgroundMorpher(this, TestManager.sidebarAnimation.color, 0f)
                    morpher.setStartRect(srcRect)
                    currentAnimator = morpher.morphTo(destRect, 0f, TestManager.sidebarAnimation.color, TestManager.sidebarAnimation.duration, onEnd = { onEnd() }, onFrame = { p, l, t, w, h, r, e -> onFrame(p, l, t, w, h, r, e) })
                }
            }
        } else {
            if (event != null) {
                // When no morph applies, the event is posted immediately.
                EventManagerProvider.get().post(event)
            }
        }
    }

    fun invalidateView() {
        this.postInvalidate()
    }

    /**
     * Entries without size data are skipped. An entry is drawn when it is visible for the current
     * pause state or when it is highlighted.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // debug overlay: red if any handle is offset, green otherwise
        if (TestManager.handleTouch.debugOverlay) {
            // Any non-zero offset turns the debug tint red.
            val hit = state.drawingDatas.any { !it.offset.equals(0, 0) }
            paint.color = ColorUtil.a(if (hit) Color.RED else Color.GREEN, 20)
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
        }

        for (d in state.drawingDatas) {
            val sizeData = d.sizeDependentData ?: continue

            if (d.handleViewState.isVisible(state.paused) || d.highlighted) {

                if (d.sidebarRect != null) {
                    // While a morph is shown, only the morph rect is drawn, in the animation color
                    // scaled by the entry's transparency.
                    applyAlpha(paint, TestManager.sidebarAnimation.color, d.transparency)
                    canvas.drawRect(d.sidebarRect!!, paint)

                } else {
                    if (d.highlighted) {
                        // rectTmp points at the cached rect. offsetTmpRect copies it before
                        // shifting, so the cached rect itself is never moved.
                        rectTmp = sizeData.rectWithSensitivity
                        offsetTmpRect(d.offset, d.scale, d.handleViewState.handle.side)

                        val outlineColor = d.color.outlineColor
                        if (outlineColor != null) {
                            applyAlpha(paint, outlineColor, d.transparency)
                            canvas.drawRect(rectTmp, paint)
                        }
                    }

                    var canvasState: Int? = null
                    // The canvas is saved only when a scale is applied; canvasState stays null
                    // otherwise, and only then is the restore skipped.
                    if (d.color.fillColor != null || d.text != null) {
                        rectTmp = sizeData.rectWithoutSensitivity
                        offsetTmpRect(d.offset, d.scale, d.handleViewState.handle.side)
                        // scale rect if needed
                        if (d.scale != 1f) {
                            canvasState = canvas.save()
                            val side = d.handleViewState.handle.side
                            val scale = d.scale
                            // The pivot sits on the screen-side edge so that edge stays in place.
                            // For example, a Left handle at scale 1.2 keeps its left edge and
                            // grows 20% toward the right.
                            when (side) {
                                Side.Left -> canvas.scale(scale, scale, rectTmp.left.toFloat(), rectTmp.centerY().toFloat())
                                Side.Right -> canvas.scale(scale, scale, rectTmp.right.toFloat(), rectTmp.centerY().toFloat())
                                Side.Top -> canvas.scale(scale, scale, rectTmp.centerX().toFloat(), rectTmp.top.toFloat())
                                Side.Bottom -> canvas.scale(scale, scale, rectTmp.centerX().toFloat(), rectTmp.bottom.toFloat())
                                else -> {
                                }
                            }
                        }
                    }

                    d.color.fillColor?.let {
                        applyAlpha(paint, it, d.transparency)
                        // A handle background drawable, if set, draws into the scaled rect instead
                        // of the plain fill.
                        if (d.handleViewState.backgroundDrawable != null) {
                            val r = d.handleViewState.backgroundDrawable
                            r!!.draw(canvas, rectTmp, paint)
                        } else {
                            canvas.drawRect(rectTmp, paint)
                        }
                    }

                    d.text?.let {
                        applyAlpha(textPaint, d.color.textColor, d.transparency)
                        // The text is fitted to rectTmp's width and height on every frame, with
                        // density-based sizing values.
                        val setup = TextSizeCalculator.Setup(TextSizeCalculator.Mode.Paint, rectTmp.width(), rectTmp.height(), density, density, density * 50f, density)
                        resultTmp = TextSizeCalculator.calc(setup, it, textPaint)
                        TextSizeCalculator.draw(setup, resultTmp, canvas, textPaint, rectTmp.left, rectTmp.top)
                    }

                    // Undoes the scale so it does not carry over to the next entry.
                    canvasState?.let { canvas.restoreToCount(it) }
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun updateHandleView(viewState: RootViewState, persistantHighlightOnly: Boolean, pauseStateChanged: Boolean) {
        if (L.a.a() && Timber.treeCount() > 0) Timber.a("updateHandleView: viewState.handleStates = ${viewState.handleStates?.size ?: "NULL"} | drawingDatas = ${state.drawingDatas.size} | highlightOnly = $persistantHighlightOnly | paused: ${state.paused} => ${viewState.servicePaused} | pauseStateChange = $pauseStateChanged")

        if (viewState.handleStates != null && state.drawingDatas.isNotEmpty()) {

            state.paused = viewState.servicePaused
            // Pausing stops a running sidebar morph.
            if (state.paused) {
                currentAnimator?.cancel()
                currentAnimator = null
            }

            val tmpNewStates = ArrayList<DrawingData>()

            state.drawingDatas.forEach {
                viewState.handleStates!!.firstOrNull { s -> s.handle.rowId == it.handleViewState.handle.rowId }?.let { vstate ->
                    val colorData = createColorData(viewState, vstate)
                    val highlighted = vstate.handle.rowId == viewState.persistandHighlight
                    // copy keeps offset, scale, size data, animator and sidebarRect from the old
                    // entry.
                    tmpNewStates.add(it.copy(color = colorData, highlighted = highlighted))
                }
            }

            state.drawingDatas = tmpNewStates

            invalidateView()
        }
    }

    /**
     * Leaves rectTmp as the shared cached rect when the offset is zero, and shifts a copy
     * otherwise.
     */
    fun offsetTmpRect(offset: Point, scale: Float, side: Side) {
        if (!offset.equals(0, 0)) {
            rectTmp = Rect(rectTmp)
            rectTmp.offset(offset.x, offset.y)
        }
    }

    // temporary drawing data, reused in onDraw
    private lateinit var rectTmp: Rect
    private lateinit var resultTmp: TextSizeCalculator.Result

    /**
     * A highlighted handle gets a red fill, an outline derived from that fill and white text.
     * Otherwise the fill is the handle color, there is no outline, and the text color comes from
     * the handle color and textAlpha. A fill with alpha 0 becomes null, so onDraw skips it.
     */
    fun createColorData(viewState: RootViewState, vstate: RootViewState.HandleViewState): ColorData {
        val highlighted = viewState.persistandHighlight == vstate.handle.rowId
        val fillColor = if (highlighted) Color.RED else null
        val outlineColor = if (highlighted) ColorUtil.a(fillColor!!, 60) else null
        val tmpColorData = fillColor ?: vstate.handle.color
        val drawFillColor = if (highlighted) ColorUtil.a(tmpColorData, 255) else tmpColorData
        val tmpBase = ColorUtil.c(vstate.handle.color)
        val fontColor = if (highlighted) Color.WHITE else ColorUtil.a(tmpBase, vstate.handle.textAlpha)
        return ColorData(if (Color.alpha(drawFillColor) == 0) null else drawFillColor, outlineColor, fontColor)
    }

    /**
     * For a vertical side the text is stacked one character per line, so "ABC" becomes "A\nB\nC"
     * once trim drops the trailing newline. The !! throws if showText is set but text is null.
     * highlighted starts false and is only set by updateHandleView.
     */
    fun createDrawingData(viewState: RootViewState, vstate: RootViewState.HandleViewState): DrawingData {
        val colorData = createColorData(viewState, vstate)
        // text
        val text = if (!vstate.handle.showText) {
            null
        } else {
            if (vstate.handle.side.isVertical) {
                val charArray = vstate.handle.text!!.toCharArray()
                val sb = StringBuilder()
                for (c in charArray) {
                    sb.append(c).append("\n")
                }
                sb.toString().trim()
            } else {
                vstate.handle.text
            }
        }
        val d = DrawingData(vstate, null, colorData, text, false, Point(0, 0))
        // Without a screen state the empty rect makes updateDrawingRect return early. The entry
        // then stays undrawn until updateDrawingRects supplies a real rect.
        val screenRect = getScreenState()?.viewRect ?: Rect()
        updateDrawingRect(screenRect, d)
        return d
    }

    /**
     * Ignores a zero-width or zero-height rect. Returns true if any entry was recomputed, and only
     * then redraws.
     */
    fun updateDrawingRects(viewRect: Rect): Boolean {
        if (viewRect.width() == 0 || viewRect.height() == 0) {
            return false
        }

        var changedFound = false

        state.drawingDatas.forEach {
            if (it.sizeDependentData == null || it.sizeDependentData!!.viewRect != viewRect) {
                it.sizeDependentData = calcSizeDependentData(it.handleViewState, viewRect)
                changedFound = true
            }
        }

        if (changedFound) {
            invalidateView()
        }

        return changedFound
    }

    /**
     * Single-entry form of updateDrawingRects, with the same zero-size and unchanged-rect checks
     * and no redraw.
     */
    fun updateDrawingRect(viewRect: Rect, drawingData: DrawingData) {
        if (viewRect.width() == 0 || viewRect.height() == 0) {
            return
        }

        if (drawingData.sizeDependentData == null || drawingData.sizeDependentData!!.viewRect != viewRect) {
            drawingData.sizeDependentData = calcSizeDependentData(drawingData.handleViewState, viewRect)
        }
    }

    fun calcSizeDependentData(hstate: RootViewState.HandleViewState, viewRect: Rect): SizeDependentData {
        val context = context
        // The two calls differ only in the third argument. The first result is stored as
        // rectWithSensitivity and the second as rectWithoutSensitivity.
        val rect = hstate.handle.getRect(context, viewRect, true, true)
        val rect2 = hstate.handle.getRect(context, viewRect, false, true)
        if (L.a.a() && Timber.treeCount() > 0) Timber.a("calcSizeDependentData: rowId = ${hstate.handle.rowId}")
        return SizeDependentData(viewRect, rect, rect2)
    }

    /**
     * Scales the color's own alpha, so alpha 200 with scaling 0.5 becomes 100; the result is
     * truncated by toInt.
     */
    fun applyAlpha(paint: Paint, color: Int, alphaScaling: Float) {
        paint.color = ColorUtil.a(color, (Color.alpha(color) * alphaScaling).toInt())
    }

    override fun isRootView() = true

    override fun setupViews() {

    }
}

/*
 * Base class for overlay views that sit directly in the window manager: it inflates an optional
 * data binding layout and exposes Mosby MVI intents to a presenter. It turns each rendered view
 * state into an overlay window through an Rx chain. start() builds that chain once: visibility,
 * data preparation on io, setup creation, view update and layout params on the main thread.
 * update() reuses the stored start chain and adds only the steps an UpdateViewData asks for.
 * Screen-size, system UI and screen state changes are sent as UpdateViewData through
 * viewUpdateSubject, which the presenter reads via updateViewIntent(). Successful runs of either
 * chain emit on viewReadySubject.
 */
package com.michaelflisar.everywherelauncher.service.mvi.base

import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.view.ContextThemeWrapper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.OrientationEventListener
import android.view.Surface
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.hannesdorfmann.mosby3.ViewGroupMviDelegate
import com.hannesdorfmann.mosby3.mvi.MviPresenter
import com.hannesdorfmann.mosby3.mvi.layout.MviRelativeLayout
import com.hannesdorfmann.mosby3.mvp.MvpView
import com.michaelflisar.everywherelauncher.core.interfaces.IEnableable
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SetupProvider
import com.michaelflisar.everywherelauncher.prefs.PrefManager
import com.michaelflisar.everywherelauncher.service.OverlayService
import com.michaelflisar.everywherelauncher.service.R
import com.michaelflisar.everywherelauncher.service.ScreenState
import com.michaelflisar.everywherelauncher.service.extensions.attachToWindowManager
import com.michaelflisar.everywherelauncher.service.extensions.detachFromWindowManager
import com.michaelflisar.everywherelauncher.service.mvi.MyViewGroupMveDelegateImpl
import com.michaelflisar.everywherelauncher.ui.debug.DebugManager
import com.michaelflisar.everywherelauncher.ui.manager.NotificationChannelManager
import com.michaelflisar.everywherelauncher.ui.manager.TestManager
import com.michaelflisar.lumberjack.L
import com.michaelflisar.rxbus2.rx.RxDisposableManager
import com.michaelflisar.rxswissarmy.RxUtil
import com.michaelflisar.swissarmy.utils.FeedbackManager
import com.michaelflisar.swissarmy.utils.Tools
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiConsumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

/**
 * Base layout for overlay views, optionally inflating a data binding layout.
 */
abstract class BaseMviOverlayRelativeLayout<V : MvpView, VS : IEnableable, T : ViewDataBinding, P : MviPresenter<V, VS>, ITEM, DATA>(
    service: Context,
    layoutRes: Int?,
    mItem: ITEM
) : MviRelativeLayout<V, P>(ContextThemeWrapper(service, R.style.AppTheme), null, 0) {

    /**
     * The item this overlay shows; loadIntent() emits it once, and subclasses may override item to
     * expose something else.
     */
    protected val mItem: ITEM = mItem
    open val item: ITEM get() = mItem

    /**
     * The wrapper built in the super call holds only the theme, so its base context is the context
     * passed to the constructor.
     */
    val baseContext: Context = (context as ContextThemeWrapper).baseContext
    /**
     * Throws ClassCastException at construction if the given context is not an OverlayService.
     */
    val service = baseContext as OverlayService
    private var startDisposable: Disposable? = null
    /**
     * Kept after start() because update() builds on it; while it is null, updates and config
     * changes are skipped.
     */
    private var startSingle: Single<OverlayData<VS>>? = null
    private var updateDisposable: Disposable? = null
    private var updateSingle: Single<OverlayData<VS>>? = null
    /**
     * PublishSubject, so subscribers get only updates sent after they subscribe.
     */
    protected var viewUpdateSubject: PublishSubject<UpdateViewData> = PublishSubject.create()
    protected var viewReadySubject: PublishSubject<OverlayData<VS>> = PublishSubject.create()
    /**
     * The window setup from the last finished chain; it seeds the next start() and is used by
     * addToWindow() to build the first layout params.
     */
    private var overlaySetup = OverlaySetup.createDefault()
    /**
     * Evaluated during construction, before the subclass's own property initializers have run.
     */
    val observable: Observable<DATA> = createObservable()
    protected var isHidden = false
    private var disabled = false
    private var hardwareLayer = false
    private var screenStateDisposable: Disposable? = null
    /**
     * Null unless the setup enables the orientation listener.
     */
    private val orientationListener: OrientationEventListener?
    protected var screenState: ScreenState? = null

    /**
     * Null when no layout resource was given.
     */
    protected val binding: T?
    var lastViewState: VS? = null
    /**
     * Last known screen size; handleConfigChange() compares against it to skip changes that leave
     * the size unchanged.
     */
    protected var screen: Point

    init {
        // system ui changes may change the available screen size
        setOnSystemUiVisibilityChangeListener { visibility: Int ->
            val hideNavBar = visibility and SYSTEM_UI_FLAG_HIDE_NAVIGATION == SYSTEM_UI_FLAG_HIDE_NAVIGATION
            val hideStatusBar = visibility and SYSTEM_UI_FLAG_FULLSCREEN == SYSTEM_UI_FLAG_FULLSCREEN
            L.logIf { PrefManager.get().advancedDebugging() }?.d { "[$logBaseInfo] onSystemUiVisibilityChangeListener: $visibility | hideNavBar: $hideNavBar | hideStatusBar: $hideStatusBar" }
            // Passes null so handleConfigChange() logs this as a system UI change, not a
            // configuration change.
            handleConfigChange(null)
        }

        // Screen state updates are only observed in the beta setup; each one replaces screen with
        // the full view rect size and requests an update.
        if (TestManager.betaSetup.isEnabled)
            screenStateDisposable = this.service.screenStateObservable.subscribeOn(Schedulers.computation()).observeOn(Schedulers.computation()).subscribe{
                this.screenState = it
                onScreenStateChanged(it)
                screen = Point(screenState!!.fullViewRect.width(), screenState!!.fullViewRect.height())
                val updateViewData = UpdateViewData(true, true, false, true, screenState)
                // isActive() is read on the computation thread here, not on the main thread.
                updateViewData.hideView(this, isActive())
                viewUpdateSubject.onNext(updateViewData)
            }

        if (SetupProvider.instance.useOrientationListener()) {
            orientationListener = object : OrientationEventListener(service) {
                private var lastOrientation = -1
                override fun onOrientationChanged(orientation: Int) {
                    // ORIENTATION_UNKNOWN keeps the previous value, so it never counts as a
                    // change.
                    val newOrientation = if (orientation == ORIENTATION_UNKNOWN)
                        // Overlapping bounds resolve to the first matching branch: 45 maps to
                        // ROTATION_270, 100 to ROTATION_90, 330 falls to else and also gives
                        // ROTATION_270.
                        lastOrientation
                    else when (orientation % 360) {
                        in 0..45 -> Surface.ROTATION_270
                        in 45..135 -> Surface.ROTATION_90
                        in 135..225 -> Surface.ROTATION_0
                        in 225..315 -> Surface.ROTATION_180
                        else -> Surface.ROTATION_270
                    }

                    // Only logs when the mapped rotation changes; no layout work is triggered from
                    // here.
                    if (newOrientation != lastOrientation) {
                        if (isActive()) {
                            val point = Tools.getScreenSize(this@BaseMviOverlayRelativeLayout.context, false)
                            L.d { "[${logBaseInfo}] Config differs - OrientationEventListener ($point) | Orientation: $orientation | NewOrientation: $newOrientation" }
                        }
                        lastOrientation = newOrientation
                    }
                }
            }.apply {
                // Devices without a usable sensor leave the listener disabled.
                if (canDetectOrientation()) enable()
            }
        } else orientationListener = null
        // Must be set before the data binding inflation and initViews(), which may read it.
        screen = Tools.getScreenSize(context, false)
        // Inflates into this layout and attaches the result, so the binding's root becomes a child
        // of this view.
        binding = if (layoutRes != null) DataBindingUtil.inflate<T>(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, layoutRes, this, true) else null

        // Runs after binding is set, so subclasses can read their views here.
        initViews()
    }

    protected abstract fun initViews()
    open fun onScreenStateChanged(state: ScreenState) {}
    protected abstract fun prepareData(data: OverlayData<VS>)
    protected abstract fun shouldApplyOnMain(): Boolean
    protected abstract fun onMainThreadData(data: OverlayData<VS>)
    protected abstract fun createSetup(data: OverlayData<VS>): OverlaySetup
    protected abstract fun onUpdateData(data: OverlayData<VS>, isConfigOrUIChange: Boolean)
    protected abstract fun onViewStateChanged(viewState: VS)
    abstract fun createObservable(): Observable<DATA>
    protected abstract val logBaseInfo: String

    override fun getMvpDelegate(): ViewGroupMviDelegate<V, P> {
        // Created lazily once and then reused for the life of the view.
        if (mvpDelegate == null) {
            mvpDelegate = MyViewGroupMveDelegateImpl<V, P>(this, this, false)
        }
        return mvpDelegate
    }

    private fun attachSetup(single: Single<OverlayData<VS>>): Single<OverlayData<VS>> {
        var finalSingle = single
        // createSetup() runs on an io thread and stores its result in the data object, not in the
        // field; updateLayoutSetup() copies it over later.
        finalSingle = finalSingle.observeOn(Schedulers.io()).map {
                                it.overlaySetup = createSetup(it)
                                it }
        return finalSingle.observeOn(AndroidSchedulers.mainThread())
    }

    private fun updateLayoutSetup(single: Single<OverlayData<VS>>): Single<OverlayData<VS>> {
        // The field is written only on the main thread, so later main-thread reads see a finished
        // setup.
        return single.observeOn(AndroidSchedulers.mainThread()).map { overlaySetup = it.overlaySetup
                                                    it }
    }

    private fun processData(
        single: Single<OverlayData<VS>>,
        isConfigChange: Boolean
    ): Single<OverlayData<VS>> {
        // onUpdateData() always runs on the main thread; start() passes false, update() passes the
        // config flag from UpdateViewData.
        return single.observeOn(AndroidSchedulers.mainThread()).map { onUpdateData(it, isConfigChange)
                                                    it }
    }

    private fun applyVisibility(targetVisibility: Int, single: Single<OverlayData<VS>>): Single<OverlayData<VS>> {
        // The current visibility is compared when the chain is built, not when it runs; if it
        // already matches, no thread switch is added.
        return if (visibility != targetVisibility)
            single
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { setVisibilityInstantly(targetVisibility) }
                .observeOn(Schedulers.io())
        else single;
    }

    protected fun updateWindow(single: Single<OverlayData<VS>>): Single<OverlayData<VS>> {
        // Requires the view to be attached to the window manager already, otherwise
        // updateViewLayout() fails and the error reaches the subscriber.
        return single.observeOn(AndroidSchedulers.mainThread()).map {
            val layoutParams = createLayoutParams(it.overlaySetup)
            updateLayoutParams(layoutParams)
            it
        }
    }

    /***
     * Use this to enable Hardware Layer explicitly.
     */
    fun enableHardwareLayer() {
        // Repeated calls are ignored, so the layer type is only set on a real state change.
        if (hardwareLayer) { return }
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
        hardwareLayer = true
    }


    /***
     * Use this to disable an explicitly enabled Hardware Layer again.
     */
    fun disableHardwareLayer() {
        if (!hardwareLayer) { return }
        setLayerType(View.LAYER_TYPE_NONE, null)
        hardwareLayer = false
    }

    /***
     * Passes the view state on and remembers it as the last one
     */
    fun applyViewState(viewState: VS) {
        // The subclass sees the new state before lastViewState is replaced, so it can still
        // compare with the previous one.
        onViewStateChanged(viewState)
        lastViewState = viewState
    }

    /**
     * Makes a view visible without animation.
     */
    open fun show() {
        showAnimated(false, 0)
    }

    /**
     * Makes a view visible. If isAlpha = true, the view is faded in.
     *
     * @param isAlpha True if the view alpha should be animated, false otherwise.
     * @param duration Optional duration for the animation.
     */
    fun showAnimated(isAlpha: Boolean, duration: Int) {
        // A disabled view ignores show requests and keeps its current visibility and alpha.
        if (disabled) { return }
        isHidden = false
        setVisibilityInstantly(View.VISIBLE)
        if (isAlpha) {
            // Any running fade is cancelled first so an earlier hide fade cannot finish afterwards
            // and set the view to GONE.
            animate().cancel()
            val animator = animate().alpha(1F)
            // A duration of 0 keeps the animator's default duration instead of an instant change.
            if (duration != 0) {
                animator.duration = duration.toLong()
            }
            animator.start()
        } else {
            animate().cancel()
            alpha = 1F
        }
    }

    /**
     * Makes a view invisible without animation.
     */
    open fun hide() {
        hideAnimated(false, 0)
    }

    /**
     * Makes a view invisible.
     *
     * @param isAlpha  True if the view alpha should be animated, false otherwise.
     * @param duration Optional duration for the animation.
     * @param onHidden Optional callback method.
     */
    fun hideAnimated(isAlpha: Boolean, duration: Int, onHidden: (() -> Unit)? = null) {
        // A disabled view ignores hide requests, and onHidden is not called either.
        if (disabled) { return }
        isHidden = true
        if (isAlpha) {
            animate().cancel()
            animate().alpha(0f).apply {
                if (duration != 0) setDuration(duration.toLong())
            }.withEndAction {
                setVisibilityInstantly(View.GONE)
                onHidden?.invoke()
            }.start()
        } else {
            setVisibilityInstantly(View.GONE)
            onHidden?.invoke()
        }
    }

    /**
     * Use this only for internal purposes of the view class!
     * This will NOT affect the window state of the view!
     */
    fun setVisibilityInstantly(visibility: Int) {
        // Calls the view implementation directly, so only the view changes; the window stays
        // attached with its layout params.
        super.setVisibility(visibility)
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
    }

    /**
     * A view counts as active only when it is neither hidden nor disabled.
     */
    protected open fun isActive() = !isHidden && !disabled

    protected fun disableIfNecessary(viewState: VS) {
        // Throws if the view state has no enabled value; start() then runs with the view set to
        // GONE when disabled.
        disabled = !viewState.isEnabled!!
        start(isActive(), viewState)
    }

    protected fun start(active: Boolean, viewState: VS) {
        L.d { "[$logBaseInfo] start" }

        // Disposing the previous run means only the newest view state can finish and emit on
        // viewReadySubject.
        startDisposable?.dispose()
        startDisposable = null

        // Seeded with the current overlaySetup field, which createSetup() later replaces in the
        // data object.
        startSingle = Single.just(OverlayData(overlaySetup, viewState))
        startSingle = applyVisibility(if (active) View.VISIBLE else View.GONE , startSingle!!)
        startSingle = runPipeline(startSingle!!)
        startSingle = attachSetup(startSingle!!)
        startSingle = processData(startSingle!!, false)
        // Runs after onUpdateData(), so subclasses still see the previous setup in the field
        // during that call.
        startSingle = updateLayoutSetup(startSingle!!)
        startSingle = updateWindow(startSingle!!)

        startSingle = RxUtil.d(startSingle!!)
        startDisposable = startSingle!!.subscribe(BiConsumer<OverlayData<VS>?, Throwable?> { data, e ->
                    e?.let { L.e(it) }
                        ?: run {
                            // Errors are only logged; viewReadySubject receives nothing for a
                            // failed run.
                            L.d { "[$logBaseInfo] View erfolgreich gestartet (visible: ${!isHidden && !disabled})!" }
                            viewReadySubject.onNext(data)
                        }
                        })
    }

    private fun runPipeline(single: Single<OverlayData<VS>>): Single<OverlayData<VS>> {
        // subscribeOn(io) puts prepareData() on an io thread even when the source emits at once,
        // as Single.just does in update().
        val s = single.map {
                        prepareData(it)
                        it
                        }.observeOn(Schedulers.io()).subscribeOn(Schedulers.io())
        // Subclasses that need the main thread after preparation get onMainThreadData() there;
        // otherwise the chain stays on io.
        return if (shouldApplyOnMain())
                    s.observeOn(AndroidSchedulers.mainThread()).map {
                        onMainThreadData(it)
                        it
                    }
                else s
    }

    /**
     * Updates the view based on the data of the last start.
     *
     * @param updateViewData if null or [UpdateViewData.needsUpdate] is false, nothing is updated.
     * <br></br>[UpdateViewData.reprepareData] runs the data preparation again with the given view state
     * <br></br>[UpdateViewData.reprepareLayoutParams] recreates the [OverlaySetup] and updates the window layout
     * <br></br>[UpdateViewData.updateViews] calls onUpdateData(OverlayData, Boolean)
     */
    protected fun update(viewState: VS, updateViewData: UpdateViewData?) {
        L.d { "[$logBaseInfo] update - updateViewData: $updateViewData | $startSingle" }

        // Reports a missing start chain only while the debug flag is set; the update is still
        // skipped below.
        if (startSingle == null && DebugManager.getBooleanFlag("notificationRxErrors")) {
            val exception = Throwable("Rx Mvi Overlay Exception - startSingle==null")
            L.e(exception)
            val context = AppProvider.app.getContext()
            FeedbackManager.d(context, exception,
                    NotificationChannelManager.channelId, 8888,
                    "Rx Mvi Overlay Exception - startSingle==null")
        }

        if (updateViewData != null && updateViewData.needsUpdate() && startSingle != null) {
            updateDisposable?.dispose()
            updateDisposable = null

            // startSingle is cold, so subscribing to it runs the whole start chain again with its
            // original view state before the steps added here.
            updateSingle = startSingle
            if (updateViewData.reprepareData) {
                // Built from the field when update() is called, so it carries the setup in place
                // at that moment, not the one the re-run start chain produces.
                val overlayData = OverlayData(overlaySetup, viewState)
                // flatMap drops the re-run start result and continues with the data prepared from
                // the new view state.
                updateSingle = updateSingle!!.flatMap {
                    runPipeline(Single.just(overlayData))
                }
            }

            // Setup creation and window update are added together from the same flag, around the
            // optional view update, so new layout params always come from a fresh setup.
            if (updateViewData.reprepareLayoutParams)
                updateSingle = attachSetup(updateSingle!!)
            if (updateViewData.updateViews)
                updateSingle = processData(updateSingle!!, updateViewData.isConfigChange)
            if (updateViewData.reprepareLayoutParams)
                updateSingle = updateWindow(updateSingle!!)

            // updateLayoutSetup() is not in this chain, so the overlaySetup field keeps the value
            // from the last start().
            updateDisposable = updateSingle!!.subscribe(BiConsumer<OverlayData<VS>?, Throwable?> { data, e ->
                e?.let { L.e(it) }
                    ?: run {
                        // The view is restored only after success; after an error it stays as
                        // hideView() left it.
                        updateViewData.restoreView(this)
                        L.d { "[$logBaseInfo] View erfolgreich upgedated!" }
                        viewReadySubject.onNext(data)
                    }
            })
        } else updateViewData?.restoreView(this)
    }

    // intents read by the presenters
    fun loadIntent(): Observable<ITEM> = observeItem()
    fun newDataAvailableIntent(): Observable<DATA> = observable
    fun viewReadyIntent(): Observable<OverlayData<VS>> = observeViewReady()
    fun updateViewIntent(): Observable<UpdateViewData> = observeViewUpdates()
    /**
     * Presenters call this to render a state; it also updates lastViewState.
     */
    fun render(viewState: VS) = applyViewState(viewState)

    fun observeViewUpdates(): Observable<UpdateViewData> {
        // Round trip through a Flowable with a BUFFER strategy before handing out an Observable.
        return viewUpdateSubject.toFlowable(BackpressureStrategy.BUFFER).toObservable()
    }

    fun updateLayoutParams(layoutParams: WindowManager.LayoutParams) {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.updateViewLayout(this, layoutParams)
    }

    fun observeViewReady(): Observable<OverlayData<VS>> {
        return viewReadySubject.toFlowable(BackpressureStrategy.BUFFER).toObservable()
    }

    fun observeItem(): Observable<ITEM> {
        // Emits the item once and completes.
        return Single.just(mItem).toObservable()
    }

    fun handleConfigChange(newConfig: Configuration?) {
        val newScreen = Tools.getScreenSize(context, false)

        // Point equality compares width and height, so rotating 1080x2340 to 2340x1080 counts as a
        // change while a config change with the same size is dropped.
        if (newScreen == screen) {
            L.d { "[$logBaseInfo] Config change ignored because of same screen size!" }
            return
        }
        // Stored before the start chain check, so a change that arrives before start() is not
        // replayed later.
        screen = newScreen

        if (newConfig != null)
            L.d { "[$logBaseInfo] Config differs ($screen) | newConfig: $newConfig" }
        else
            L.d { "[$logBaseInfo] System UI differs ($screen)" }

        if (startSingle == null) {
            L.d { "[$logBaseInfo] ConfigOrUIChange Event ignoriert!" }
            return
        }
        val updateViewData = UpdateViewData(true, true, false, true)
        // The view is hidden before the update is queued; update() later restores it.
        updateViewData.hideView(this, isActive())
        viewUpdateSubject.onNext(updateViewData)
    }


    /***
     * Attaches this view to the window manager, returns false and hides the view if it is not active
     */
    protected fun addToWindow(): Boolean {
        // Attaches before the active check, so an inactive view stays attached but hidden and the
        // method returns false.
        attachToWindowManager(createLayoutParams(overlaySetup))
        if (!isActive()) {
            setVisibilityInstantly(View.GONE)
            return false
        }
        return true
    }

    protected fun createLayoutParams(overlaySetup: OverlaySetup): WindowManager.LayoutParams {
        return overlaySetup.toLayoutParams()
    }

    /**
     * Hides the view and then detaches it from the window manager
     */
    open fun removeFromWindow() {
        setVisibilityInstantly(View.GONE)
        detachFromWindowManager()
    }

    /**
     * Adds the view to the window manager, which attaches the presenter.
     */
    open fun attach() {
        // A parent means the view is already in a window, so calling attach() again does nothing.
        if (parent == null)
            addToWindow()
    }

    /**
     * Removes the view from the window manager and destroys its presenter.
     */
    open fun destroy() {
        release()
    }

    open fun release() {
        // Stops sensor callbacks before the remaining subscriptions are disposed and the view
        // leaves the window.
        orientationListener?.apply { disable() }
        RxDisposableManager.g(this)
        startDisposable?.dispose()
        startDisposable = null
        updateDisposable?.dispose()
        updateDisposable = null
        screenStateDisposable?.dispose()
        screenStateDisposable = null
        // Subscriptions are disposed first so no chain can call updateViewLayout() on a detached
        // view.
        detachFromWindowManager()

        // Only the delegate type this class creates is destroyed; any other delegate is left as it
        // is.
        val m = mvpDelegate as? MyViewGroupMveDelegateImpl<*, *>
        m?.destroy()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The base class handles the change first; the window update then follows only if the
        // screen size changed.
        handleConfigChange(newConfig)
    }

    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        val newInsets = super.onApplyWindowInsets(insets)
        L.logIf { PrefManager.get().advancedDebugging() }?.d { "[$logBaseInfo] onApplyWindowInsets: $insets" }
        return newInsets
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        L.d { "[$logBaseInfo] Key - Down: ${event.keyCode}" }
        return super.onKeyDown(keyCode, event)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        L.d { "[$logBaseInfo] Key - Dispatched: ${event.keyCode}" }
        return super.dispatchKeyEvent(event)
    }

}

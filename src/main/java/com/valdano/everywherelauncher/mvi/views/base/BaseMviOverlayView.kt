/*
 * Hosts an overlay view in its own WindowManager window and drives it through RxJava pipelines
 * that bind a view state, compute an OverlaySetup and apply the resulting layout params. show adds
 * the view as GONE, and setViewState then builds and subscribes the start pipeline; that pipeline
 * is kept in startSingle and its result is published on viewReadySubject. Later changes arrive as
 * UpdateViewData, either emitted by onConfigChanged on viewUpdateSubject or passed to updateView,
 * which appends only the needed steps to startSingle. Visibility depends on two flags: isHidden,
 * set by the show and hide calls, and disabled, taken from the view state. hide tears down the
 * listener, the subscriptions, the window and the delegate.
 */
package com.valdano.everywherelauncher.mvi.views.base

import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.view.ContextThemeWrapper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.OrientationEventListener
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.valdano.everywherelauncher.R
import com.valdano.everywherelauncher.app.MainApp
import com.valdano.everywherelauncher.implementations.classes.SetupImpl
import com.valdano.everywherelauncher.interfaces.IOverlayView
import com.valdano.everywherelauncher.mvi.MyViewGroupMveDelegateImpl
import com.valdano.everywherelauncher.mvi.base.OverlayData
import com.valdano.everywherelauncher.mvi.base.OverlaySetup
import com.valdano.everywherelauncher.mvi.base.UpdateViewData
import com.valdano.everywherelauncher.notifications.NotificationChannelManager
import com.valdano.everywherelauncher.services.OverlayService
import com.hannesdorfmann.mosby3.ViewGroupMviDelegate
import com.hannesdorfmann.mosby3.mvi.MviPresenter
import com.hannesdorfmann.mosby3.mvi.layout.MviRelativeLayout
import com.michaelflisar.everywherelauncher.core.interfaces.IEnableable
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBBase
import com.michaelflisar.everywherelauncher.ui.debug.DebugManager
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
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

/**
 * V is bounded by this class itself, so the view can pass itself as V to the delegate created in
 * getMvpDelegate.
 */
abstract class BaseMviOverlayView<V : BaseMviOverlayView<V, VS, T, P, ITEM, DATA>, VS : IEnableable, T : ViewDataBinding, P : MviPresenter<V, VS>, ITEM : IDBBase, DATA>
    (
        service: Context,
        layoutResId: Int,
        protected val mItem: ITEM
    ) : MviRelativeLayout<V, P>(ContextThemeWrapper(service, R.style.AppTheme), null, 0), IOverlayView<ITEM> {

    /**
     * Null when SetupImpl.useOrientationListener() is false; otherwise it only records and logs
     * orientation bucket changes, and hide disables it.
     */
    private val orientationListener: OrientationEventListener?
    protected var screen: Point
    /**
     * Starts as the default setup, and applySetupToView replaces it with the setup computed by a
     * finished start pipeline; addToWindow and each new OverlayData read this value.
     */
    private var overlaySetup: OverlaySetup = OverlaySetup.createDefault()
    /**
     * Stays null until startWithViewState runs; onConfigChanged and updateView treat null as not
     * started and skip their work.
     */
    private var startSingle: Single<OverlayData<VS>>? = null
    private var updateSingle: Single<OverlayData<VS>>? = null
    /**
     * These are kept so that a restart or a new update disposes the previous subscription before
     * subscribing again; hide disposes both.
     */
    private var startDisposable: Disposable? = null
    private var updateDisposable: Disposable? = null

    /**
     * isHidden tracks hideAnimated and showAnimated, while disabled mirrors the view state.
     * isShowable needs both to be false, and a disabled view ignores hideAnimated and
     * showAnimated.
     */
    protected var isHidden: Boolean = false
    private var disabled: Boolean = false

    protected val binding: T
    val baseContext: Context

    val service: OverlayService

    /**
     * These are hot subjects, so values emitted before a caller subscribes through the matching
     * getter are not replayed.
     */
    protected var viewUpdateSubject: PublishSubject<UpdateViewData> = PublishSubject.create()
    protected var viewReadySubject: PublishSubject<OverlayData<VS>> = PublishSubject.create()

    protected var newDataAvailableObservable: Observable<DATA>

    init {
        // MviRelativeLayout received the ContextThemeWrapper, so context is that wrapper and its
        // base is the Context passed in; the cast below throws ClassCastException unless that
        // Context is an OverlayService.
        baseContext = (context as ContextThemeWrapper).baseContext
        this.service = baseContext as OverlayService
        // This is called during construction, so a subclass override runs before the subclass's
        // own property initializers.
        newDataAvailableObservable = createDataObservable()
        // System UI changes reuse the configuration path with a null Configuration, which only
        // changes the log line.
        setOnSystemUiVisibilityChangeListener { onConfigChanged(null) }

        orientationListener = if (SetupImpl.useOrientationListener()) {
            val or = object : OrientationEventListener(service) {
                private var lastOrientation = -1

                override fun onOrientationChanged(orientation: Int) {
                    // Example buckets: 30 gives 3, 90 gives 1, 180 gives 0, 270 gives 2 and 330
                    // gives 3. Boundary values such as 45 fall into the earlier range because the
                    // checks run in order.
                    var newOrientation = lastOrientation
                    if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
                        // ORIENTATION_UNKNOWN keeps the previous bucket, so it never counts as a
                        // change.
                        newOrientation = lastOrientation
                    } else {
                        // map the angle to one of four rotation buckets
                        val value = orientation % 360
                        if (value in 0..45)
                            newOrientation = 3
                        else if (value in 45..135)
                            newOrientation = 1
                        else if (value in 135..225)
                            newOrientation = 0
                        else if (value in 225..315)
                            newOrientation = 2
                        else
                            newOrientation = 3
                    }
                    // A bucket change is logged only while the overlay is showable;
                    // lastOrientation is updated either way.
                    if (newOrientation != lastOrientation) {
                        if (isShowable) {
                            val p = Tools.getScreenSize(context, false)
                            if (L.a() && Timber.treeCount() > 0)
                                Timber.a(
                                    "[${getLogBaseInfo()}] Config differs - OrientationEventListener (" + p + ") | Orientation: "
                                            + orientation + " | NewOrientation: " + newOrientation
                                )
                        }
                        lastOrientation = newOrientation
                    }
                }
            }
            // On devices that cannot detect orientation, the listener is created but never
            // enabled.
            if (or.canDetectOrientation()) {
                or.enable()
            }
            or
        } else {
            null
        }

        screen = Tools.getScreenSize(context, false)

        // init DataBinding
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The layout is inflated with attachToRoot true, so it becomes a child of this view;
        // binding must be set before initViews runs.
        binding = DataBindingUtil.inflate(inflater, layoutResId, this, true)

        // init all views, called after binding is set!
        initViews()
    }

    // ---------------
    // abstract methods - can be overridden by children!
    // ---------------

    protected abstract fun getLogBaseInfo(): String

    /**
     * When this returns true, applyDataFlow also calls applyDataUpdate on the main thread after
     * bindData.
     */
    protected abstract fun isMainThreadUpdate(): Boolean

    protected abstract fun initViews()

    protected abstract fun createSetup(data: OverlayData<VS>): OverlaySetup

    protected abstract fun bindData(data: OverlayData<VS>)

    protected abstract fun bindDataAnimated(data: OverlayData<VS>, animated: Boolean)

    protected abstract fun applyDataUpdate(data: OverlayData<VS>)

    abstract fun createDataObservable(): Observable<DATA>

    // ---------------
    // abstract method implementations - can be overridden by children!
    // ---------------

    protected open val isShowable: Boolean
        get() = !isHidden && !disabled

    /**
     * The view starts as GONE so nothing appears until the start pipeline applies visibility;
     * addToWindow does nothing when the overlay is hidden or disabled.
     */
    override fun show() {
        // first time the view must be added to the WindowManager
        setVisibilityInstantly(View.GONE)
        addToWindow()
    }

    override fun getItem(): ITEM {
        return mItem
    }

    /**
     * The delegate is created lazily on first access, and hide casts mvpDelegate back to this type
     * to destroy it.
     */
    override fun getMvpDelegate(): ViewGroupMviDelegate<V, P> {
        if (mvpDelegate == null) {
            mvpDelegate = MyViewGroupMveDelegateImpl<V, P>(this, this, false)
        }
        return mvpDelegate
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        onConfigChanged(newConfig)
    }

    fun onConfigChanged(config: Configuration?) {
        // The screen size is refreshed even when the event is then ignored, so later callers see
        // the current size.
        screen = Tools.getScreenSize(context, false)
        if (config != null) {
            if (L.a() && Timber.treeCount() > 0)
                Timber.a("[${getLogBaseInfo()}] Config differs (" + screen + ") | newConfig: " + config)
        } else {
            if (L.a() && Timber.treeCount() > 0)
                Timber.a("[${getLogBaseInfo()}] System UI differs (" + screen + ")")
        }
        // Before the first start pipeline exists there is nothing to update, so the change is
        // dropped.
        if (startSingle == null) {
            if (L.a() && Timber.treeCount() > 0)
                Timber.a("[${getLogBaseInfo()}] ConfigOrUIChange Event ignoriert!")
            return
        }

        // Point(screen) copies the size, so later reassignments of screen do not affect the
        // emitted value. hideViewIfNeeded may hide the view here, and updateView later calls
        // restoreViewIfHidden.
        val updateViewDataChanges = UpdateViewData(Point(screen), true, true, false, true) // always update on config change...
        updateViewDataChanges.hideViewIfNeeded(this, isShowable)
        viewUpdateSubject.onNext(updateViewDataChanges)
    }

    fun getItemObservable(): Observable<ITEM> {
        return Single.just(mItem).toObservable()
    }

    fun getDataObservable(): Observable<DATA> {
        return newDataAvailableObservable
    }

    protected fun setViewState(viewState: VS) {
        // isEnabled returns a nullable value that must not be null here, or the !! throws.
        // disabled is recalculated before isShowable is read for the start visibility.
        disabled = !viewState.isEnabled()!!
        startWithViewState(isShowable, viewState)
    }

    protected fun startWithViewState(visible: Boolean, viewState: VS) {
        if (L.a() && Timber.treeCount() > 0)
            Timber.a("[${getLogBaseInfo()}] start")

        // A new start disposes the previous subscription, so an older start pipeline no longer
        // delivers to viewReadySubject.
        startDisposable?.dispose()
        startDisposable = null

        // Step order: visibility on the main thread; bindData on an io thread, plus
        // applyDataUpdate on the main thread if requested; createSetup on an io thread;
        // bindDataAnimated without animation; the setup is stored in overlaySetup; finally the
        // window layout is updated on the main thread. The first OverlayData carries the current
        // overlaySetup, which createSetup then replaces.
        startSingle = Single.just(OverlayData(overlaySetup, viewState))

        val visibility = if (visible) View.VISIBLE else View.GONE
        startSingle = startSingle!!.applyVisibility(visibility)

        startSingle = startSingle!!.applyDataFlow()
        startSingle = startSingle!!.applySetup()
        startSingle = startSingle!!.applyDataWithFlag(false) // erstmal nicht animiert
        startSingle = startSingle!!.applySetupToView()
        startSingle = updateWindowLayout(startSingle!!)
        startSingle = RxUtil.a(startSingle)

        // Errors are only logged, and success publishes the bound data on viewReadySubject.
        startDisposable = startSingle!!.subscribe { data, error ->
            if (error != null) {
                if (L.a() && Timber.treeCount() > 0)
                    Timber.b(error)
            } else {
                if (L.a() && Timber.treeCount() > 0)
                    Timber.a("[${getLogBaseInfo()}] View erfolgreich gestartet (visible: ${!isHidden && !disabled})!")
                viewReadySubject.onNext(data)
            }
        }
    }

    protected fun updateView(viewState: VS, updateViewData: UpdateViewData?) {
        if (L.a() && Timber.treeCount() > 0)
            Timber.a("[${getLogBaseInfo()}] update - updateViewData: $updateViewData | $startSingle")

        // A missing start pipeline is reported through a notification only when that debug flag is
        // on, and the code below still skips the update.
        if (startSingle == null && DebugManager.isEnabled("notificationRxErrors")) {
            val error = Throwable("Rx Mvi Overlay Exception - startSingle==null")
            if (L.a() && Timber.treeCount() > 0)
                Timber.b(error)
            FeedbackManager.a(MainApp.get(), error, NotificationChannelManager.channelId, 8888, "Rx Mvi Overlay Exception - startSingle==null")
        }

        // The update runs only after a start and only when UpdateViewData asks for work. Otherwise
        // restoreViewIfHidden is still called, so a view hidden by hideViewIfNeeded comes back.
        if (updateViewData != null && updateViewData.needsUpdate() && startSingle != null) {

            updateDisposable?.dispose()
            updateDisposable = null

            // The update chain starts from startSingle, so its steps follow whatever the start
            // pipeline emits.
            updateSingle = startSingle
            if (updateViewData.reprepareData) {
                val data = OverlayData<VS>(overlaySetup, viewState)
                // Einschub um auf Ergebnis von neem DataLoad zu warten!!!
                updateSingle = updateSingle!!.flatMap { _ -> Single.just(data).applyDataFlow() }
            }

            // The setup is recomputed before rebinding and the window layout is updated after it,
            // matching the order of the start pipeline.
            if (updateViewData.reprepareLayoutParams)
                updateSingle = updateSingle!!.applySetup()

            if (updateViewData.updateViews) {
                // Hinweis: Nur wenn sich ein Layout grundlegend ändert, dann nutzen wir die Animation!
                updateSingle = updateSingle!!.applyDataWithFlag(updateViewData.isConfigChange)
            }

            if (updateViewData.reprepareLayoutParams)
                updateSingle = updateWindowLayout(updateSingle!!)

            updateDisposable = updateSingle!!.subscribe { data, error ->
                if (error != null) {
                    if (L.a() && Timber.treeCount() > 0)
                        Timber.b(error)
                } else {
                    // restoreViewIfHidden runs here only after a successful update, so an error
                    // leaves a view hidden by hideViewIfNeeded in its hidden state.
                    updateViewData.restoreViewIfHidden(this)
                    if (L.a() && Timber.treeCount() > 0)
                        Timber.a("[${getLogBaseInfo()}] View erfolgreich upgedated!")
                    viewReadySubject.onNext(data)
                }
            }
        } else {
            updateViewData?.restoreViewIfHidden(this)
        }
    }

    fun getViewUpdateObservable(): Observable<UpdateViewData> {
        // The round trip through a BUFFER Flowable yields an Observable, and subscribers still
        // receive only values emitted after they subscribe.
        return viewUpdateSubject.toFlowable(BackpressureStrategy.BUFFER).toObservable()
    }

    fun getViewReadyObservable(): Observable<OverlayData<VS>> {
        return viewReadySubject.toFlowable(BackpressureStrategy.BUFFER).toObservable()
    }

    // ---------------
    // helper methods - can not be overridden!
    // ---------------

    protected fun updateWindowLayout(single: Single<OverlayData<VS>>): Single<OverlayData<VS>> {
        // The WindowManager call runs on the main thread and uses the setup just computed in data,
        // not the field. updateViewLayout throws if the view is not attached, and that error
        // reaches the subscriber's error branch.
        return single.observeOn(AndroidSchedulers.mainThread())
            .map { data ->
                val params = createLayoutParams(data.setup)
                val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                wm.updateViewLayout(this@BaseMviOverlayView, params)
                data
            }
    }

    protected fun createLayoutParams(overlaySetup: OverlaySetup): WindowManager.LayoutParams {
        return overlaySetup.createLayoutParams()
    }

    protected fun addToWindow(): Boolean {
        // Returns false without adding the view when it is hidden or disabled, so the view stays
        // outside the window.
        if (!isShowable) {
            return false
        }
        val params = createLayoutParams(overlaySetup)
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.addView(this, params)
        return true
    }

    private fun Single<OverlayData<VS>>.applyVisibility(visibility: Int): Single<OverlayData<VS>> {
        // The comparison happens when the chain is built, not when it runs; if the view already
        // has the target visibility, no steps are added.
        if (getVisibility() == visibility) {
            return this
        }
        return this
            .observeOn(AndroidSchedulers.mainThread())
            .doOnEvent { data, error ->
                if (data != null)
                    setVisibilityInstantly(visibility)
            }
            .observeOn(Schedulers.io())
    }

    private fun Single<OverlayData<VS>>.applyDataFlow(): Single<OverlayData<VS>> {
        // In both the start and the update pipelines, bindData runs on an io thread.
        var flow = this.map { data ->
            bindData(data)
            data
        }.observeOn(Schedulers.io()).subscribeOn(Schedulers.io())
        if (isMainThreadUpdate()) {
            flow = flow
                .observeOn(AndroidSchedulers.mainThread())
                .map { data ->
                    applyDataUpdate(data)
                    data
                }
        }

        return flow
    }

    private fun Single<OverlayData<VS>>.applySetup(): Single<OverlayData<VS>> {
        // createSetup runs on an io thread and its result overwrites data.setup, and the following
        // steps continue on the main thread.
        return this
            .observeOn(Schedulers.io())
            .map { data ->
                data.setup = createSetup(data)
                data
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * animated is false in the start pipeline and equals isConfigChange in updates.
     */
    private fun Single<OverlayData<VS>>.applyDataWithFlag(animated: Boolean): Single<OverlayData<VS>> {
        return this
            .observeOn(AndroidSchedulers.mainThread())
            .map { data ->
                bindDataAnimated(data, animated)
                data
            }
    }

    private fun Single<OverlayData<VS>>.applySetupToView(): Single<OverlayData<VS>> {
        return this
            .observeOn(AndroidSchedulers.mainThread())
            .map { data ->
                overlaySetup = data.setup
                data
            }
    }

    private fun removeFromWindow() {
        try {
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            // removeView throws IllegalArgumentException when the view is not attached, for
            // example when addToWindow skipped adding it or hide runs a second time, and that case
            // is ignored.
            wm.removeView(this)
        } catch (e: IllegalArgumentException) {
            // ignoriere
        }

    }

    // ---------------
    // public methods
    // ---------------

    // Removes the view from the window and releases all listeners and subscriptions
    override fun hide() {
        // Teardown order: the orientation listener, RxDisposableManager.a for this view, both
        // pipeline subscriptions, the window, and finally the MVI delegate.
        orientationListener?.disable()
        RxDisposableManager.a(this)

        startDisposable?.dispose()
        startDisposable = null

        updateDisposable?.dispose()
        updateDisposable = null

        removeFromWindow()
        // The cast matches the type that getMvpDelegate creates.
        val delegate = mvpDelegate as MyViewGroupMveDelegateImpl<V, P>
        delegate.destroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (L.a() && Timber.treeCount() > 0)
            Timber.a("[${getLogBaseInfo()}] Key - Down: " + event.keyCode)
        return super.onKeyDown(keyCode, event)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (L.a() && Timber.treeCount() > 0)
            Timber.a("[${getLogBaseInfo()}] Key - Dispatched: " + event.keyCode)
        return super.dispatchKeyEvent(event)
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
    }

    /**
     * Calls RelativeLayout's setVisibility directly, bypassing any subclass override of
     * setVisibility; the pipelines and animations use this path.
     */
    fun setVisibilityInstantly(visibility: Int) {
        super.setVisibility(visibility)
    }

    // Hides the overlay instantly
    override fun update() {
        hideAnimated(false, 0)
    }

    fun hideAnimated(animated: Boolean, duration: Int) {
        // A disabled view keeps its visibility. isHidden is set before the fade starts, so
        // isShowable turns false at once.
        if (disabled) return
        isHidden = true
        if (animated) {
            animate().cancel()
            val anim = animate().alpha(0f)
            // A duration of 0 keeps the animator's default duration, and the view becomes GONE
            // only when the fade ends.
            if (duration != 0)
                anim.duration = duration.toLong()
            anim.withEndAction { setVisibilityInstantly(View.GONE) }.start()
        } else {
            setVisibilityInstantly(View.GONE)
        }
    }

    // Shows the overlay instantly
    override fun remove() {
        showAnimated(false, 0)
    }

    fun showAnimated(animated: Boolean, duration: Int) {
        if (disabled) return
        isHidden = false
        // The view is made visible before fading in so the alpha animation can be seen.
        setVisibilityInstantly(View.VISIBLE)
        if (animated) {
            animate().cancel()
            val anim = animate().alpha(1f)
            if (duration != 0)
                anim.duration = duration.toLong()
            anim.start()
        } else {
            // A non-animated show cancels any running fade and resets alpha, which an earlier
            // fade-out may have left at 0.
            animate().cancel()
            alpha = 1f
        }
    }
}

/*
 * Full-screen overlay view that hosts one sidebar view per configured sidebar and switches between
 * normal use and an edit mode. Bus events are forwarded into relays that MainViewPresenter reads
 * as intents. Each state the presenter produces comes back through onViewStateChanged, which opens
 * or closes sidebars through SidebarViewsManager, animates the edit layout, swaps the click
 * handler of the selected sidebar and refreshes the breadcrumbs and bottom info. prepareData
 * rebuilds the sidebar views, onMainThreadData inflates them into flContent, and size changes
 * reach the manager through screenRelay.
 */
package com.michaelflisar.everywherelauncher.service.mvi_beta.mainview

import android.animation.Animator
import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.Point
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay2.PublishRelay
import com.michaelflisar.everywherelauncher.core.interfaces.providers.DebugManagerProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.EventManagerProvider
import com.michaelflisar.everywherelauncher.core.interfaces.enums.ClickEvent
import com.michaelflisar.everywherelauncher.core.interfaces.implementations.IconicsIcon
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderOrSidebarItem
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBFolder
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBWidget
import com.michaelflisar.everywherelauncher.db.providers.HandleUtilProvider
import com.michaelflisar.everywherelauncher.db.providers.RxDBDataManagerProvider
import com.michaelflisar.everywherelauncher.item.interfaces.IItemClickHandler
import com.michaelflisar.everywherelauncher.item.providers.ItemManagerProvider
import com.michaelflisar.everywherelauncher.service.OverlayService
import com.michaelflisar.everywherelauncher.service.R
import com.michaelflisar.everywherelauncher.service.adapteritems.BreadcrumbItem
import com.michaelflisar.everywherelauncher.service.adapteritems.EditItem
import com.michaelflisar.everywherelauncher.service.adapteritems.LabelItem
import com.michaelflisar.everywherelauncher.service.adapteritems.SeparatorItem
import com.michaelflisar.everywherelauncher.service.databinding.ViewMainBinding
import com.michaelflisar.everywherelauncher.service.interfaces.events.HandleEvent
import com.michaelflisar.everywherelauncher.service.interfaces.events.SidebarCloseEvent
import com.michaelflisar.everywherelauncher.service.mvi.base.BaseMviOverlayRelativeLayout
import com.michaelflisar.everywherelauncher.service.mvi.base.OverlayData
import com.michaelflisar.everywherelauncher.service.mvi.base.OverlaySetup
import com.michaelflisar.everywherelauncher.service.viewmanagers.SidebarViewsManager
import com.michaelflisar.everywherelauncher.ui.OLD.events.SidebarOpenEvent
import com.michaelflisar.everywherelauncher.ui.events.EditModeEvent
import com.michaelflisar.everywherelauncher.ui.utils.ViewUtil
import com.michaelflisar.lumberjack.L
import com.michaelflisar.rxbus2.RxBusBuilder
import com.michaelflisar.swissarmy.utils.Tools
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import com.mikepenz.iconics.typeface.library.fontawesome.FontAwesome
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial
import io.reactivex.Observable
import io.reactivex.functions.Consumer

/**
 * handles is passed to SidebarViewsManager.createViews together with the sidebars from the view
 * data. The setup and observable type parameters are Unit, so createObservable only has to return
 * an Observable of Unit.
 */
class MviMainView(
    service: OverlayService,
    val handles: List<IDBHandle>
) :
    BaseMviOverlayRelativeLayout<MviMainView, MainViewState, ViewMainBinding, MainViewPresenter, Unit, Unit>(
        service,
        R.layout.view_main,
        Unit
    ) {

    /**
     * Receives every size reported by onSizeChanged. This exact instance is handed to
     * SidebarViewsManager at construction, so the manager gets sizes only through it.
     */
    private var screenRelay = PublishRelay.create<Point>()

    /**
     * A PublishRelay emits only to its current subscribers, so a bus event that arrives before the
     * presenter subscribes to the intent is not replayed.
     */
    val handleEventRelay = PublishRelay.create<HandleEvent>()
    /**
     * Fed directly by this view, not by the bus: a content tap clears the selected item, and an
     * edit-mode item tap sets it.
     */
    val selectedRelay = PublishRelay.create<MainViewState.Selected>()
    val sidebarCloseRelay: PublishRelay<SidebarCloseEvent> = PublishRelay.create()
    val editModeRelay: PublishRelay<EditModeEvent> = PublishRelay.create()

    private val sidebarViewsManager = SidebarViewsManager(screenRelay)
    /**
     * Holds the running edit-layout animation so that a later showEditLayout call can stop it
     * before starting its own.
     */
    private var editLayoutAnimator: Animator? = null

    init {

        // Runs during construction, so bus events reach the relays as soon as the view exists,
        // even before a presenter subscribes.
        registerBusEvents()

        L.logIf { DebugManagerProvider.debugManager.isDebugLoggingEnabled() }?.d { "INIT: ${this@MviMainView}" }
    }

    override val logBaseInfo = "MviMainView"

    /**
     * Called by the base class to obtain the presenter that subscribes to the intent methods
     * below.
     */
    override fun createPresenter(): MainViewPresenter {
        return MainViewPresenter()
    }

    // intents read by the MainViewPresenter
    fun handleEventIntent(): Observable<HandleEvent> = handleEventRelay
    fun selectEditItemIntent(): Observable<MainViewState.Selected> = selectedRelay
    fun closeSidebarIntent(): Observable<SidebarCloseEvent> = sidebarCloseRelay
    fun editModeIntent(): Observable<EditModeEvent> = editModeRelay

    /**
     * Each of the three bus subscriptions is bound to this view with withBound and only re-emits
     * the event into its relay. The presenter therefore depends on the relays and never on the bus
     * itself.
     */
    fun registerBusEvents() {
        RxBusBuilder.create(HandleEvent::class.java).apply {
            withBound(this@MviMainView)
            subscribe(Consumer {
                handleEventRelay.accept(it)
            })
        }

        RxBusBuilder.create(SidebarCloseEvent::class.java).apply {
            withBound(this@MviMainView)
            subscribe(Consumer {
                sidebarCloseRelay.accept(it)
            })
        }

        RxBusBuilder.create(EditModeEvent::class.java).apply {
            withBound(this@MviMainView)
            subscribe(Consumer {
                editModeRelay.accept(it)
            })
        }
    }

    /**
     * Initialized only in initEditViews. updateEditFeedback reads both fields, so it must not run
     * before initViews has built the edit views.
     */
    private lateinit var itemAdapterBreadcrumbs: ItemAdapter<BreadcrumbItem>
    private lateinit var fastAdapterBreadcrumbs: FastAdapter<BreadcrumbItem>

    /**
     * Builds the vertical edit-button list, the breadcrumb adapter, the content click handlers and
     * the bottom info switcher. It requires a non-null binding.
     */
    fun initEditViews() {

        // build edit buttons
        run {
            val color = Color.rgb(255, 165, 0) // orange
            val color2 = Color.rgb(135, 206, 250) // sky blue

            val editItemAdapter = ItemAdapter<IItem<*>>()
            val editFastAdapter = FastAdapter.with(editItemAdapter)
            // Only EditItem entries run an action. Labels and separators do nothing, but the
            // listener still returns true for every item, so every click counts as handled.
            editFastAdapter.onClickListener = { view, adapter, item, position ->
                when (item) {
                    is EditItem -> {
                        item.runAction()
                    }
                }
                true
            }
            // The order of these entries is the order of the buttons from top to bottom.
            editItemAdapter.add(
                EditItem(
                    "Cancel",
                    "Cancel edit mode",
                    IconicsIcon(GoogleMaterial.Icon.gmd_close.name),
                    null,
                    true
                ) {
                    L.logIf { DebugManagerProvider.debugManager.isDebugLoggingEnabled() }?.d { "showEditLayout: edit mode ende" }
                    // Ending edit mode takes a round trip: the event goes out on the bus, comes
                    // back through editModeRelay to the presenter, and returns here as an EditMode
                    // state.
                    EventManagerProvider.eventManager.post(
                        EditModeEvent(
                            false,
                            -1,
                            -1
                        )
                    )
                },
                SeparatorItem(),
                LabelItem("Item", color),
                EditItem(
                    "Edit",
                    "Edit selected item",
                    IconicsIcon(GoogleMaterial.Icon.gmd_mode_edit.name),
                    color,
                    true
                ) {
                    // TODO!!!
                },
                EditItem("Add", "Add items to the sidebar", IconicsIcon(GoogleMaterial.Icon.gmd_add.name), color, true) {
                    // TODO!!!
                },
                EditItem(
                    "Delete",
                    "Delete selected item",
                    IconicsIcon(GoogleMaterial.Icon.gmd_delete.name),
                    color,
                    true
                ) {
                    // TODO!!!
                },
                EditItem("Copy", "Copy selected item", IconicsIcon(GoogleMaterial.Icon.gmd_content_copy.name), color, true) {
                    // TODO!!!
                },
                EditItem("Paste", "Paste copied item", IconicsIcon(GoogleMaterial.Icon.gmd_content_paste.name), color, true) {
                    // TODO!!!
                },
                SeparatorItem(),
                LabelItem("Style", color2),
                EditItem(
                    "Edit",
                    "Edit style of selected item",
                    IconicsIcon(GoogleMaterial.Icon.gmd_style.name),
                    color2,
                    true
                ) {
                    // TODO!!!
                },
                EditItem(
                    "Copy",
                    "Copy style of selected item",
                    IconicsIcon(GoogleMaterial.Icon.gmd_content_copy.name),
                    color2,
                    true
                ) {
                    // TODO!!!
                },
                EditItem(
                    "Paste",
                    "Paste copied style",
                    IconicsIcon(GoogleMaterial.Icon.gmd_content_paste.name),
                    color2,
                    true
                ) {
                    // TODO!!!
                },
                SeparatorItem(),
                EditItem(
                    "Select...",
                    "Select special items to edit",
                    IconicsIcon(FontAwesome.Icon.faw_mouse_pointer.name),
                    showText = true
                ) {
                    // TODO!!!
                }
            )

            itemAdapterBreadcrumbs = ItemAdapter<BreadcrumbItem>()
            fastAdapterBreadcrumbs = FastAdapter.with(itemAdapterBreadcrumbs)

            // Throws if initEditViews is called before the base class has created the binding.
            val viewBinding = binding!!

            viewBinding.rvEditButtons.apply {

                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                adapter = editFastAdapter
            }

            // A long press anywhere on the content enters edit mode through the same bus round
            // trip as the Cancel button.
            viewBinding.flContent.setOnLongClickListener {
                EventManagerProvider.eventManager.post(
                    EditModeEvent(
                        true,
                        -1,
                        -1
                    )
                )
                true
            }
            // A tap first clears an item selection by pushing a copy of the selection with no item
            // straight into selectedRelay. Only a tap with no item selected posts a
            // SidebarCloseEvent.
            viewBinding.flContent.setOnClickListener {
                if (lastViewState?.selected?.item != null) {
                    selectedRelay.accept(
                        lastViewState!!.selected!!.copy(
                            item = null
                        )
                    )
                } else {
                    EventManagerProvider.eventManager.post(
                        SidebarCloseEvent(
                            null,
                            false,
                            false
                        )
                    )
                }
            }

            viewBinding.bottomInfo.apply {
                // The factory builds each TextView the switcher alternates between, so every view
                // shown by setText gets the same gravity and white text.
                setFactory {
                    val textView = TextView(context)
                    textView.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
                    textView.setTextColor(Color.WHITE)
                    textView
                }

                inAnimation = android.view.animation.AnimationUtils.loadAnimation(
                    context,
                    R.anim.slide_in_down
                )
                outAnimation = android.view.animation.AnimationUtils.loadAnimation(
                    context,
                    R.anim.slide_out_down
                )
            }

            // Breadcrumbs run horizontally and are filled only by updateEditFeedback.
            viewBinding.breadcrumbs.apply {
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                adapter = fastAdapterBreadcrumbs
            }
        }
    }

    /**
     * Dispatches on viewState.type. Each branch touches only the parts of the UI that the state
     * type concerns.
     */
    override fun onViewStateChanged(viewState: MainViewState) {

        L.logIf { DebugManagerProvider.debugManager.isDebugLoggingEnabled() }?.d { "Render state: ${viewState} | w: $width | h: $height" }

        when (viewState.type) {
            MainViewState.Type.DataLoaded,
            MainViewState.Type.DataReloaded -> {
                // Loaded and reloaded data both restart the view through the base class start,
                // with false as its first argument.
                start(false, viewState)
            }
            MainViewState.Type.UpdateView -> {
                update(viewState, viewState.updateViewData)
            }
            MainViewState.Type.DataAndViewLoaded -> {
                TODO()
            }
            // An error state is only logged and leaves the UI unchanged.
            MainViewState.Type.Error -> L.d(viewState.error)
            MainViewState.Type.EditMode -> {
                // The overlay hides only when edit mode ends with nothing selected. For example,
                // editing=false with selected=null gives hide=true, while editing=false with an
                // open sidebar keeps the overlay visible. hide() runs inside doAfter, so it waits
                // until the animation ends or is cancelled.
                val hide = !viewState.editing && viewState.selected == null
                showEditLayout(viewState.editing, true) {
                    if (hide)
                        hide()
                }

                // Swaps the selected sidebar's click behaviour between selecting items in edit
                // mode and launching them otherwise.
                updateItemClickListener(viewState)
                // Feedback is skipped when the overlay is about to hide.
                if (!hide) {
                    updateEditFeedback(viewState, false)
                }
            }
            MainViewState.Type.SelectedEditItemChanged -> {
                updateEditFeedback(viewState, false)
            }
            MainViewState.Type.SidebarOpened -> {
                // This state must carry a selection with a handle event, because both values are
                // dereferenced with !!.
                val event = viewState.selected!!.handleEvent!!
                // When the manager finds a sidebar view for the event, its sidebar is announced
                // with SidebarOpenEvent before the click handler and feedback are updated.
                val view = sidebarViewsManager.selectView(this, event)
                if (view != null) {
                    EventManagerProvider.eventManager.post(SidebarOpenEvent(view.sidebar))
                    updateItemClickListener(viewState)

                    updateEditFeedback(viewState, false)
                } else {
                    // no sidebar view was selected => show the main view if an action sidebar exists for this event
                    val event = viewState.selected!!.handleEvent!!
                    val actionSidebar = sidebarViewsManager.findActionSidebar(event)
                    // When neither a sidebar view nor an action sidebar matches the event, this
                    // state changes nothing.
                    if (actionSidebar != null) {
                        show()
                        updateItemClickListener(viewState)
                        // top=true adds an "Edit action" breadcrumb after the handle and trigger.
                        updateEditFeedback(viewState, true)
                    }
                }
            }
            MainViewState.Type.SidebarClosed -> {
                // Inside edit mode the overlay stays visible after the sidebar hides, so the user
                // can pick another container.
                sidebarViewsManager.hideSelectedView {
                    L.logIf { DebugManagerProvider.debugManager.isDebugLoggingEnabled() }?.d { "$logBaseInfo setVisibility - editing: ${viewState.editing}" }
                    if (!viewState.editing)
                        hide()
                }
                // Runs right away and does not wait for the hide callback.
                updateEditFeedback(viewState, false)
            }

            MainViewState.Type.None -> {
            }
        }
    }

    /**
     * Stores the new size in screen and pushes the same Point to the sidebar manager. For example,
     * a rotation from 1080x2280 to 2280x1080 emits Point(2280, 1080).
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        this@MviMainView.screen = Point(w, h)
        L.logIf { DebugManagerProvider.debugManager.isDebugLoggingEnabled() }?.d { "onSizeChanged: ${oldw}x${oldh} => ${w}x${h} | p=${this@MviMainView.screen}" }
        screenRelay.accept(this@MviMainView.screen)
    }

    /**
     * Returns true on every call.
     */
    override fun shouldApplyOnMain(): Boolean {
        L.logIf { DebugManagerProvider.debugManager.isDebugLoggingEnabled() }?.d { "needsPrepareDataInForeground" }
        return true
    }

    /**
     * Observable.empty() completes at once without emitting any value.
     */
    override fun createObservable(): Observable<Unit> {
        return Observable.empty()
    }

    /**
     * Existing sidebar views are destroyed before new ones are created, so a reload replaces them
     * instead of adding to them. The state must carry non-null viewData.
     */
    override fun prepareData(data: OverlayData<MainViewState>) {
        L.logIf { DebugManagerProvider.debugManager.isDebugLoggingEnabled() }?.d { "prepareDataInBackground" }

        sidebarViewsManager.destroyViews()
        val data2 = data.value.viewData!!
        sidebarViewsManager.createViews(this, data2.sidebars, handles)
        sidebarViewsManager.sidebarViews.forEach {
            it.prepareData()
        }
    }

    /**
     * Builds the edit UI first, then offsets the root view below the top inset.
     */
    override fun initViews() {

        L.logIf { DebugManagerProvider.debugManager.isDebugLoggingEnabled() }?.d { "onViewsInjected" }
        initEditViews()

        // apply the top inset as top margin
        val topMargin: Int = ViewUtil.getTopInset(context)
        // The cast assumes the root's layout params are MarginLayoutParams; any other params type
        // throws ClassCastException.
        binding!!.root.layoutParams.apply {
            val params = this as ViewGroup.MarginLayoutParams
            params.setMargins(0, topMargin, 0, 0)
        }
    }

    /**
     * Works on the views that prepareData created. Each one is inflated into flContent and
     * attached to it (the third argument is true).
     */
    override fun onMainThreadData(data: OverlayData<MainViewState>) {
        L.logIf { DebugManagerProvider.debugManager.isDebugLoggingEnabled() }?.d { "prepareDataInForeground" }

        val layoutInflater = LayoutInflater.from(context)
        sidebarViewsManager.sidebarViews.forEach {
            it.inflate(layoutInflater, binding!!.flContent, true)
        }
    }

    /**
     * Copies the incoming setup but pins the overlay to the top-left corner at full width and
     * height with top gravity, and enables split touch.
     */
    override fun createSetup(data: OverlayData<MainViewState>): OverlaySetup {

        L.logIf { DebugManagerProvider.debugManager.isDebugLoggingEnabled() }?.d { "prepareSetupInBackground" }
        return data.overlaySetup.copy(
            x = 0,
            y = 0,
            width = WindowManager.LayoutParams.MATCH_PARENT,
            height = WindowManager.LayoutParams.MATCH_PARENT,
            gravity = Gravity.TOP
        ).withSplitTouch()
    }

    /**
     * Only logs; data updates and config changes need no extra work here.
     */
    override fun onUpdateData(data: OverlayData<MainViewState>, isConfigOrUIChange: Boolean) {

        L.logIf { DebugManagerProvider.debugManager.isDebugLoggingEnabled() }?.d { "updateViewsInForeground" }
    }

    /**
     * Shrinks the content toward the top-left, slides the edit button bar in from the right and
     * raises the bottom bar, or reverses all three when show is false. For example, with w=1080,
     * h=2160 and editButtonSize=120: content scale is 960/1080≈0.889, buttons move by -120, and
     * the bottom bar gets height 2160*120/1080=240 and moves by -240.
     */
    fun showEditLayout(show: Boolean, animate: Boolean, doAfter: (() -> Unit)?) {
        val w = width.toFloat()
        val h = height.toFloat()

        val editButtonSize =
            Tools.k(context, R.dimen.edit_main_view_bar_width)
        // Gives the bottom bar the same share of the height that the button bar takes of the
        // width.
        val bottomInfoHeight = h * (editButtonSize / w)

        val viewBinding = binding!!
        viewBinding.flContent.apply {
            // With the pivot at the top-left corner, scaling frees a strip along the right and
            // bottom edges for the edit controls.
            pivotX = 0f
            pivotY = 0f
        }

        val startAnimationValue1 = 0f
        val endAnimationValue1 = 1f

        // Start values are read from the views' current state, so an interrupted animation
        // continues from where it stopped instead of jumping back.
        val startAnimationContentScaleX = viewBinding.flContent.scaleX
        val endAnimationContentScaleX =
            if (show) (w - editButtonSize) / w else 1f

        val startAnimationEditButtonsTranslation = viewBinding.rvEditButtons.translationX
        val endAnimationEditButtonsTranslation =
            if (show) -editButtonSize.toFloat() else 0f

        val startAnimationBottomBarTranslation = viewBinding.vBottomBar.translationY
        val endAnimationBottomBarTranslation =
            if (show) -bottomInfoHeight else 0f

        // Linear interpolation: start 1, end 0.889 and progress 0.5 give 0.9445.
        fun calcProgress(start: Float, end: Float, progress: Float): Float {
            return start + (end - start) * progress
        }

        // The bar's height is set before the animation starts, so only its translation animates.
        val params = viewBinding.vBottomBar.layoutParams
        params.height = bottomInfoHeight.toInt()
        viewBinding.vBottomBar.layoutParams = params

        // Listeners are removed before cancel, so the replaced animator's callbacks, and with them
        // its doAfter, never run.
        editLayoutAnimator?.removeAllListeners()
        editLayoutAnimator?.cancel()
        // The animator only produces progress from 0 to 1. When animate is false the duration is
        // zero, so the end values are applied without visible motion and doAfter still runs on
        // end. Otherwise the animator's default duration is kept.
        val o = ObjectAnimator.ofFloat(startAnimationValue1, endAnimationValue1).apply {
            duration = if (animate) this.duration else 0L
        }
        editLayoutAnimator = o
        o.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                doAfter?.invoke()
            }

            // doAfter also runs on cancel, so the hide step in EditMode is not lost when the
            // animation is interrupted, unless a newer edit layout animation replaces this one.
            override fun onAnimationCancel(animation: Animator) {
                doAfter?.invoke()
            }

            override fun onAnimationRepeat(animation: Animator) {}
        })
        o.addUpdateListener { animation ->
            val animatedValue = animation.animatedValue as Float

            viewBinding.flContent.scaleX = calcProgress(
                startAnimationContentScaleX,
                endAnimationContentScaleX,
                animatedValue
            )
            // scaleY copies scaleX, so the content keeps its aspect ratio while shrinking.
            viewBinding.flContent.scaleY = viewBinding.flContent.scaleX
            viewBinding.rvEditButtons.translationX =
                calcProgress(
                    startAnimationEditButtonsTranslation,
                    endAnimationEditButtonsTranslation,
                    animatedValue
                )
            viewBinding.vBottomBar.translationY =
                calcProgress(
                    startAnimationBottomBarTranslation,
                    endAnimationBottomBarTranslation,
                    animatedValue
                )
        }
        o.start()
    }

    /**
     * Back is consumed on both key down and key up, so it never reaches super. Only key down
     * closes the selected sidebar, using its id. With no selected sidebar the key is swallowed and
     * nothing happens.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {

        L.logIf { DebugManagerProvider.debugManager.isDebugLoggingEnabled() }?.d { "dispatchKeyEvent: ${event}" }
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_DOWN) {
                // close the selected sidebar
                val view = sidebarViewsManager.selectedView
                if (view != null) {
                    EventManagerProvider.eventManager.post(
                        SidebarCloseEvent(
                            view.sidebar.id,
                            false,
                            true
                        )
                    )
                }
            }
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Rebuilds the breadcrumbs and bottom hint from the state. Outside edit mode it clears the
     * hint and trims the breadcrumbs.
     */
    fun updateEditFeedback(viewState: MainViewState, top: Boolean) {

        // Breadcrumb label for a handle, looked up by the handle's index.
        fun editInfo(handle: IDBHandle) =
            HandleUtilProvider.instance.getHandleName(handle.getIndex())

        if (viewState.editing) {
            // check breadcrumbs
            val handle = viewState.selected?.handleEvent?.handleId?.let {
                RxDBDataManagerProvider.get().loadHandle(
                    it
                )
            }
            val trigger = viewState.selected?.handleEvent?.trigger?.name
            val selectedItem = viewState.selected?.item

            var text = ""
            val items = mutableListOf<String>()
            // With no handle there is a single "-" breadcrumb plus an instruction text.
            if (handle == null) {
                items += "-"
                text =
                    "Open the container you want to edit or click the edit handles item on the right to edit handles instead"
            } else {
                // With a handle the crumbs are handle name and trigger, plus the item key when an
                // item is selected. For example: [handleName, triggerName, itemKey]. A null
                // trigger or key becomes an empty crumb instead of being dropped.
                if (selectedItem == null) {

                    // sidebar selected
                    items += editInfo(handle)
                    items += trigger ?: ""
                    if (top) {
                        items += "Edit action"
                    }
                } else {

                    // sidebar with item selected
                    items += editInfo(handle)
                    items += trigger ?: ""
                    items += selectedItem.key ?: ""
                }
            }
            // set bottom info
            binding!!.bottomInfo.setText(text)

            // set breadcrumbs info
            FastAdapterDiffUtil.set(
                itemAdapterBreadcrumbs,
                items.map { BreadcrumbItem(it) }
            )
            // Logs the final breadcrumb list.
            L.logIf { DebugManagerProvider.debugManager.isDebugLoggingEnabled() }?.d { "Breadcrumbs: ${items}" }
        } else {
            binding!!.bottomInfo.setText("")
            // removeRange takes a start index and a count, so every crumb after the first is
            // removed. For example, 3 crumbs become 1.
            if (fastAdapterBreadcrumbs.itemCount > 1) {
                itemAdapterBreadcrumbs.removeRange(1, fastAdapterBreadcrumbs.itemCount - 1)
            }
        }
    }

    /**
     * Only the currently selected sidebar view gets a new handler. With no selected view nothing
     * changes.
     */
    fun updateItemClickListener(viewState: MainViewState) {
        if (viewState.editing) {
            // The lambda captures this viewState. A tap pushes a copy of that state's selection
            // with the tapped item and returns ClickEvent.None, so the item is not launched.
            sidebarViewsManager.selectedView?.let { sidebarView ->
                sidebarView.clickHandler = { item, view, vh, position ->
                    selectedRelay.accept(
                        viewState.selected!!.copy(
                            item = item
                        )
                    )
                    ClickEvent.None
                }
            }
        } else {
            // Outside edit mode a tap is handed to the item manager with the sidebar, item, view
            // and position.
            sidebarViewsManager.selectedView?.let { sidebarView ->
                sidebarView.clickHandler = { item, view, vh, position ->
                    ItemManagerProvider.getInstance().handleShortcutClick(
                        context,
                        logBaseInfo,
                        sidebarView.sidebar,
                        item,
                        view,
                        position,
                        object : IItemClickHandler {
                            // Of these callbacks, only onClose does anything: it closes this
                            // sidebar through the bus.
                            override fun onItemClick(item: IFolderOrSidebarItem, view: View?) {
                            }

                            override fun onFolderClick(
                                folder: IDBFolder,
                                view: View?,
                                wasFullFolder: Boolean
                            ) {
                            }

                            override fun onWidgetClick(
                                widget: IDBWidget,
                                wasLongPressEvent: Boolean
                            ) {
                            }

                            override fun onRefresh() {
                            }

                            override fun onClose() {
                                EventManagerProvider.eventManager.post(
                                    SidebarCloseEvent(
                                        sidebarView.sidebar.id,
                                        false,
                                        true
                                    )
                                )
                            }

                            override fun handleBack(
                                wasGlobal: Boolean,
                                wasActionSidebar: Boolean
                            ): Boolean {
                                // Returning false leaves back handling to the caller.
                                return false
                            }
                        }
                    )
                }
            }
        }
    }

}

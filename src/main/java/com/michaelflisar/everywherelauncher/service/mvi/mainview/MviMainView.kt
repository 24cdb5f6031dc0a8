/*
 * Hosts the main overlay, which shows one view per sidebar and an edit mode. In edit mode the
 * content shrinks to make room for a vertical button bar and a bottom bar, and a title and
 * breadcrumbs describe the current selection. Bus events for handles, sidebar closing and edit
 * mode are forwarded into public relays from construction on. Clicks, long clicks and selections
 * flow back out as bus events or as values on selectedRelay. Sidebar views are built and refreshed
 * in prepareDataInBackground, then inflated into flContent in prepareDataInForeground. Size
 * changes reach the sidebar views manager through screenRelay.
 */
package com.michaelflisar.everywherelauncher.service.mvi.mainview

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.Point
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.jakewharton.rxrelay2.PublishRelay
import com.michaelflisar.everywherelauncher.core.interfaces.enums.ClickEvent
import com.michaelflisar.everywherelauncher.core.interfaces.implementations.IconicsIcon
import com.michaelflisar.everywherelauncher.core.interfaces.providers.EventManagerProvider
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderOrSidebarItem
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBFolder
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBWidget
import com.michaelflisar.everywherelauncher.db.providers.HandleUtilProvider
import com.michaelflisar.everywherelauncher.db.providers.RxDBDataManagerProvider
import com.michaelflisar.everywherelauncher.service.BaseOverlayService
import com.michaelflisar.everywherelauncher.service.R
import com.michaelflisar.everywherelauncher.service.adapteritems.EditItem
import com.michaelflisar.everywherelauncher.service.adapteritems.LabelItem
import com.michaelflisar.everywherelauncher.service.adapteritems.SeparatorItem
import com.michaelflisar.everywherelauncher.service.databinding.ViewMainBinding
import com.michaelflisar.everywherelauncher.service.interfaces.events.HandleEvent
import com.michaelflisar.everywherelauncher.service.interfaces.events.SidebarCloseEvent
import com.michaelflisar.everywherelauncher.service.mvi.base.BaseMviOverlayRelativeLayout
import com.michaelflisar.everywherelauncher.service.mvi.base.OverlayData
import com.michaelflisar.everywherelauncher.service.mvi.base.OverlaySetup
import com.michaelflisar.everywherelauncher.service.utils.SidebarItemClickUtil
import com.michaelflisar.everywherelauncher.service.viewmanagers.SidebarViewsManager
import com.michaelflisar.everywherelauncher.ui.OLD.events.SidebarOpenEvent
import com.michaelflisar.everywherelauncher.ui.adapteritems.displayed.DisplayedItem
import com.michaelflisar.everywherelauncher.ui.events.EditModeEvent
import com.michaelflisar.everywherelauncher.ui.utils.ViewUtil
import com.michaelflisar.lumberjack.L
import com.michaelflisar.rxbus2.RxBusBuilder
import com.michaelflisar.swissarmy.utils.Tools
import com.mikepenz.fastadapter.IAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import com.mikepenz.fastadapter.listeners.OnClickListener
import com.mikepenz.fontawesome_typeface_library.FontAwesome
import com.mikepenz.google_material_typeface_library.GoogleMaterial
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import moe.feng.common.view.breadcrumbs.model.BreadcrumbItem
import timber.log.Timber

/**
 * handles is passed to the sidebar views manager, together with the loaded sidebars, on every
 * background data preparation.
 */
class MviMainView(
        service: BaseOverlayService,
        val handles: List<IDBHandle>
) : BaseMviOverlayRelativeLayout<OverlaySetup, OverlayData, Unit, MainViewState, MainViewPresenter, ViewMainBinding>(
        service,
        R.layout.view_main,
        Unit
) {

    /**
     * A PublishRelay does not replay, so only subscribers present when onSizeChanged fires receive
     * that size.
     */
    private var screenRelay = PublishRelay.create<Point>()
    val handleEventRelay = PublishRelay.create<HandleEvent>()
    /**
     * Carries selection changes from two sources: item clicks in edit mode, and taps on empty
     * content, which clear the item but keep the rest of the selection.
     */
    val selectedRelay = PublishRelay.create<MainViewState.Selected>()
    val sidebarCloseRelay = PublishRelay.create<SidebarCloseEvent>()
    val editModeRelay = PublishRelay.create<EditModeEvent>()

    /**
     * Built with screenRelay, so it can receive every size change pushed from onSizeChanged.
     */
    private val sidebarViewsManager = SidebarViewsManager(screenRelay)
    private val logTag = "MviMainView"
    /**
     * Holds the running edit layout animation, so that a later call can stop it before starting a
     * new one.
     */
    private var editLayoutAnim: ValueAnimator? = null

    init {
        // Runs during construction, so bus events are forwarded to the relays before any presenter
        // work starts.
        subscribeToBusEvents()
        if (L.a() && Timber.treeCount() > 0) Timber.a("INIT: $this")
    }

    /**
     * Each bus event type is re-emitted unchanged on its own public relay; the receiving object
     * passed to each builder is this view.
     */
    override fun subscribeToBusEvents() {
        RxBusBuilder.a(HandleEvent::class.java)
                .a(this)
                .a(Consumer<HandleEvent> { handleEventRelay.accept(it) })
        RxBusBuilder.a(SidebarCloseEvent::class.java)
                .a(this)
                .a(Consumer<SidebarCloseEvent> { sidebarCloseRelay.accept(it) })
        RxBusBuilder.a(EditModeEvent::class.java)
                .a(this)
                .a(Consumer<EditModeEvent> { editModeRelay.accept(it) })
    }

    override fun bindIntents(): Observable<Unit> = Observable.d()
    override fun createPresenter() = MainViewPresenter()
    override val logBaseInfo: String?
        get() = logTag

    override fun prepareDataInBackground(data: OverlayData) {
        if (L.a() && Timber.treeCount() > 0) Timber.a("prepareDataInBackground")
        // Clearing first drops the views built for earlier data before init builds new ones. The
        // cast and data!! throw if the state is not a MainViewState or holds no data.
        sidebarViewsManager.clear()
        sidebarViewsManager.init(this, (data.state as MainViewState).data!!.sidebars, handles)
        sidebarViewsManager.allViews().forEach {
            it.refresh()
        }
    }

    override fun needsPrepareDataInForeground(): Boolean {
        if (L.a() && Timber.treeCount() > 0) Timber.a("needsPrepareDataInForeground")
        return true
    }

    override fun prepareDataInForeground(data: OverlayData) {
        if (L.a() && Timber.treeCount() > 0) Timber.a("prepareDataInForeground")
        val inflater = LayoutInflater.from(context)
        // allViews() returns what init built in prepareDataInBackground, so inflating here depends
        // on that step having run for the same data. Each view is attached to flContent.
        sidebarViewsManager.allViews().forEach {
            it.inflate(inflater, binding!!.flContent, true)
        }
    }

    override fun prepareSetupInBackground(data: OverlayData): OverlaySetup {
        if (L.a() && Timber.treeCount() > 0) Timber.a("prepareSetupInBackground")
        // Every setup starts from the incoming one, with its first four values replaced and
        // gravity forced to TOP.
        return data.setup.copy(0, 0, -1, -1, gravity = Gravity.TOP)
                .build()
    }

    override fun onViewsInjected() {
        if (L.a() && Timber.treeCount() > 0) Timber.a("onViewsInjected")
        initEditViews()

        // offset the layout by the height of the status bar
        val height = ViewUtil.getStatusBarHeight(context)
        // The cast needs the parent to supply MarginLayoutParams. Only the top margin is set; the
        // left, right and bottom margins become 0.
        val layoutParams = (binding!!.root.layoutParams as ViewGroup.MarginLayoutParams)
        layoutParams.setMargins(0, height, 0, 0)
    }

    override fun updateViewsInForeground(data: OverlayData, isRecreated: Boolean) {
        if (L.a() && Timber.treeCount() > 0) Timber.a("updateViewsInForeground")
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (L.a() && Timber.treeCount() > 0) Timber.a("dispatchKeyEvent: $event")
        // The back key is consumed on both down and up, but only the down event posts a close. One
        // press therefore closes the current sidebar once, and nothing happens when no sidebar is
        // current.
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_DOWN) {
                val view = sidebarViewsManager.currentView()
                if (view != null) {
                    EventManagerProvider.get().post(
                            SidebarCloseEvent(
                                    sidebarId = view.sidebar.id,
                                    forceClose = false,
                                    removeViews = true
                            )
                    )
                }
            }
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The new size is stored and then pushed to screenRelay, so the sidebar views manager gets
        // each size after every resize.
        screen = Point(w, h)
        if (L.a() && Timber.treeCount() > 0) Timber.a("onSizeChanged: ${oldw}x${oldh} => ${w}x${h} | p=${screen}")
        screenRelay.accept(screen)
    }

    override fun render(viewState: MainViewState) {
        if (L.a() && Timber.treeCount() > 0) Timber.a("Render state: $viewState | w: $width | h: $height")
        // The state type alone picks the branch. Each branch reads only the fields it needs from
        // the same viewState.
        when (viewState.type) {
            MainViewState.Type.None -> {
            }
            MainViewState.Type.DataLoaded, MainViewState.Type.DataReloaded -> {
                loadData(false, viewState)
            }
            MainViewState.Type.UpdateView -> {
                updateView(viewState, viewState.updateViewData)
            }
            MainViewState.Type.DataAndViewLoaded -> TODO()
            MainViewState.Type.Error -> if (L.a() && Timber.treeCount() > 0) Timber.b(viewState.error)
            MainViewState.Type.EditMode -> {
                // The overlay hides only when edit mode ends with nothing selected. For example,
                // editing=false and selected=null gives hide=true: the layout animates back, then
                // hideOverlay runs from onComplete, and breadcrumbs are not refreshed.
                val hide = !viewState.editing && viewState.selected == null
                animateEditLayout(
                        editing = viewState.editing,
                        animate = true,
                        onComplete = if (hide) {
                            { hideOverlay() }
                        } else {
                            {}
                        }
                )
                bindSidebarItemClicks(viewState)
                if (!hide) {
                    updateBreadcrumbs(viewState, false)
                }
            }
            MainViewState.Type.SelectedEditItemChanged -> {
                updateBreadcrumbs(viewState, false)
            }
            MainViewState.Type.SidebarOpened -> {
                // Both lookups force-unwrap selected and its handleEvent, so this state must carry
                // a handle event.
                val sidebarView = sidebarViewsManager.findSidebarView(this, viewState.selected!!.handleEvent!!)
                if (sidebarView != null) {
                    EventManagerProvider.get().post(SidebarOpenEvent(sidebarView.sidebar))
                    bindSidebarItemClicks(viewState)
                    updateBreadcrumbs(viewState, false)
                } else {
                    // This runs when the lookup that takes this view finds nothing but the
                    // single-argument lookup does. The overlay is then shown, and breadcrumbs are
                    // built with editMode=true.
                    if (sidebarViewsManager.findSidebarView(viewState.selected!!.handleEvent!!) != null) {
                        showOverlay()
                        bindSidebarItemClicks(viewState)
                        updateBreadcrumbs(viewState, true)
                    }
                }
            }
            MainViewState.Type.SidebarClosed -> {
                // The callback captures this render's viewState, so the editing flag checked at
                // close time is the one from when SidebarClosed was rendered.
                sidebarViewsManager.setOnClosed {
                    if (L.a() && Timber.treeCount() > 0) Timber.a("$logBaseInfo setVisibility - editing: ${viewState.editing}")
                    if (!viewState.editing) {
                        hideOverlay()
                    }
                }
                updateBreadcrumbs(viewState, false)
            }
        }
    }

    // ---------------------
    // edit sidebar button bar
    // ---------------------

    fun initEditViews() {

        val colorItem = Color.rgb(255, 165, 0)
        val colorStyle = Color.rgb(135, 206, 250)

        val adapter = FastItemAdapter<IItem<*, *>>()
        // Only EditItem clicks run a callback. Returning true marks every click as handled,
        // including clicks on labels and separators.
        adapter.a(OnClickListener<IItem<*, *>> { v: View?, adapter: IAdapter<IItem<*, *>>, item: IItem<*, *>, position: Int ->
            when (item) {
                is EditItem -> {
                    item.callback()
                }
            }
            true
        })
        adapter.add(
                EditItem("Cancel", "Cancel edit mode", IconicsIcon(GoogleMaterial.Icon.gmd_close.name), null, true, {
                    if (L.a() && Timber.treeCount() > 0) Timber.a("showEditLayout: edit mode ende")
                    // Posting editing=false with both values -1 leaves edit mode through the event
                    // bus rather than by changing the state here.
                    EventManagerProvider.get().post(EditModeEvent(false, -1, -1))
                }),
                SeparatorItem(),
                LabelItem("Item", colorItem),
                EditItem("Edit", "Edit selected item", IconicsIcon(GoogleMaterial.Icon.gmd_mode_edit.name), colorItem, true, {}),
                EditItem("Add", "Add items to the sidebar", IconicsIcon(GoogleMaterial.Icon.gmd_add.name), colorItem, true, {}),
                EditItem("Delete", "Delete selected item", IconicsIcon(GoogleMaterial.Icon.gmd_delete.name), colorItem, true, {}),
                EditItem("Copy", "Copy selected item", IconicsIcon(GoogleMaterial.Icon.gmd_content_copy.name), colorItem, true, {}),
                EditItem("Paste", "Paste copied item", IconicsIcon(GoogleMaterial.Icon.gmd_content_paste.name), colorItem, true, {}),
                SeparatorItem(),
                LabelItem("Style", colorStyle),
                EditItem("Edit", "Edit style of selected item", IconicsIcon(GoogleMaterial.Icon.gmd_style.name), colorStyle, true, {}),
                EditItem("Copy", "Copy style of selected item", IconicsIcon(GoogleMaterial.Icon.gmd_content_copy.name), colorStyle, true, {}),
                EditItem("Paste", "Paste copied style", IconicsIcon(GoogleMaterial.Icon.gmd_content_paste.name), colorStyle, true, {}),
                SeparatorItem(),
                EditItem("Select...", "Select special items to edit", IconicsIcon(FontAwesome.Icon.faw_mouse_pointer.name), enabled = true, callback = {})
        )

        binding!!.rvEditButtons.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            this.adapter = adapter
        }

        // A long click anywhere on the content enters edit mode by posting an EditModeEvent with
        // editing=true.
        binding.flContent.setOnLongClickListener {
            EventManagerProvider.get().post(EditModeEvent(true, -1, -1))
            true
        }
        binding.flContent.setOnClickListener {
            // A tap on empty content first clears a selected item and keeps the rest of the
            // selection. Only when no item is selected does it post a SidebarCloseEvent with no
            // sidebar id.
            val state = lastViewState as MainViewState?
            if (state?.selected?.item != null) {
                selectedRelay.accept((lastViewState!! as MainViewState).selected!!.copy(item = null))
            } else {
                EventManagerProvider.get().post(SidebarCloseEvent(null, false, false))
            }
        }

        val switcher = binding.tsTitle

        // Set the factory used to create TextViews to switch between.
        switcher.setFactory {
            val t = TextView(switcher.context)
            t.gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
            t.setTextColor(Color.WHITE)
            t
        }

        // Declare the in and out animations and initialize them
        val `in` = AnimationUtils.loadAnimation(switcher.context, R.anim.slide_in_down)
        // The switcher uses these slide animations each time setText changes the title in
        // updateBreadcrumbs.
        val out = AnimationUtils.loadAnimation(switcher.context, R.anim.slide_out_down)

        // set the animation type to TextSwitcher
        switcher.inAnimation = `in`
        switcher.outAnimation = out

    }


    fun animateEditLayout(editing: Boolean, animate: Boolean, onComplete: (() -> Unit)?) {
        // Example: for a 1080x1920 view and a 120 px bar, h = 1920 * 120 / 1080 ≈ 213 and the
        // content scale is 960 / 1080 ≈ 0.889. Scaled from the top-left corner, the content frees
        // a 120 px strip on the right and about 213 px at the bottom, which the button list and
        // bottom bar move into.
        val width = width.toFloat()
        val height = height.toFloat()
        val w = Tools.c(context, R.dimen.edit_main_view_bar_width).toFloat()
        val h = height * (w / width)
        // Linear interpolation between a and b; for example, s(1, 0.889, 0.5) ≈ 0.944.
        val s: (a: Float, b: Float, factor: Float) -> Float = { a, b, f -> a + (b - a) * f }
        // A top-left pivot keeps the scaled content pinned to the top-left corner, so all of the
        // freed space ends up on the right and at the bottom.
        binding!!.flContent.pivotX = 0f
        binding.flContent.pivotY = 0f
        val widthSmall = if (editing) width - w else width
        // Start values are read from the current properties, so reversing an animation partway
        // through continues from where the views are instead of jumping.
        val rvStart = binding.rvEditButtons.translationX
        val rvEnd = if (editing) -w else 0f
        val xScaleStart = binding.flContent.scaleX
        val xScaleEnd = if (editing) widthSmall / width else 1f
        val yBarStart = binding.vBottomBar.translationY
        val yBarEnd = if (editing) -h else 0f
        val layoutParams = binding.vBottomBar.layoutParams
        layoutParams.height = h.toInt()
        binding.vBottomBar.layoutParams = layoutParams
        // Listeners are removed before cancel so the replaced animation stops writing view
        // properties and does not run its own onComplete.
        editLayoutAnim?.removeAllListeners()
        editLayoutAnim?.cancel()
        val anim = ObjectAnimator.ofFloat(0f, 1f)
        editLayoutAnim = anim
        anim.duration = anim.getDuration()
        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {}
            // onComplete is invoked on cancel as well as on end, so a hide requested through it is
            // not skipped, unless a newer edit layout animation replaces this one.
            override fun onAnimationEnd(animation: Animator?) {
                onComplete?.invoke()
            }

            override fun onAnimationCancel(animation: Animator?) {
                onComplete?.invoke()
            }

            override fun onAnimationStart(animation: Animator?) {}
        })
        // Each frame sets scaleY equal to scaleX, which keeps the content's aspect ratio while it
        // shrinks or grows.
        anim.addUpdateListener { b: ValueAnimator ->
            val v = b.animatedValue as Float
            binding.flContent.scaleX = s(xScaleStart, xScaleEnd, v)
            binding.flContent.scaleY = binding.flContent.scaleX
            binding.rvEditButtons.translationX = s(rvStart, rvEnd, v)
            binding.vBottomBar.translationY = s(yBarStart, yBarEnd, v)
        }
        anim.start()
    }

    /**
     * The handle is looked up from the selected handle event's id. Outside edit mode the title and
     * breadcrumbs are cleared instead.
     */
    fun updateBreadcrumbs(viewState: MainViewState, editMode: Boolean) {
        if (viewState.editing) {
            val item = viewState.selected?.item
            val handle = viewState.selected?.handleEvent?.handleId?.let {
                RxDBDataManagerProvider.get().getHandle(it)
            }
            val trigger = viewState.selected?.handleEvent?.trigger?.name

            var titleRes: String = ""
            val breadcrumbs = ArrayList<String>()
            // Without a handle, the title shows a hint and the breadcrumbs hold a single "-"
            // entry.
            if (handle == null) {
                titleRes = "Open the container you want to edit or click the edit handles item on the right to edit handles instead"
                breadcrumbs += "-"
            } else {
                breadcrumbs += HandleUtilProvider.get().getDisplayName(handle!!.name)
                // Example: with a handle, a trigger and no item, and editMode=true, the
                // breadcrumbs are the handle's display name, the trigger name and "Edit action". A
                // missing trigger or item name becomes an empty entry.
                if (item != null) {
                    breadcrumbs += trigger ?: ""
                    breadcrumbs += item.name ?: ""
                } else {
                    breadcrumbs += trigger ?: ""
                    if (editMode) {
                        breadcrumbs += "Edit action"
                    }
                }
            }

            binding!!.tsTitle.setText(titleRes)
            binding.breadcrumbs.a(breadcrumbs.map { BreadcrumbItem.a(it) })
            if (L.a() && Timber.treeCount() > 0) Timber.a("Breadcrumbs: $breadcrumbs")
        } else {
            binding!!.tsTitle.setText("")
            binding.breadcrumbs.a(0)
        }
    }

    // ---
    // item clicks of the current sidebar
    // ---

    fun bindSidebarItemClicks(viewState: MainViewState) {
        // Only the current sidebar view gets a listener. When no sidebar is current, nothing is
        // bound.
        if (viewState.editing) {
            sidebarViewsManager.currentView()?.apply {
                // In edit mode a click only selects the item through selectedRelay and returns
                // ClickEvent.None. This force-unwraps selected, so a selection must already exist.
                setItemClickListener { item: IFolderOrSidebarItem, v: View, vh: DisplayedItem.ViewHolder, position: Int ->
                    selectedRelay.accept(
                            viewState.selected!!.copy(
                                    item = item
                            )
                    )
                    ClickEvent.None
                }
            }
        } else {
            sidebarViewsManager.currentView()?.apply {
                setItemClickListener { item: IFolderOrSidebarItem, v: View, vh: DisplayedItem.ViewHolder, position: Int ->
                    SidebarItemClickUtil.handleItemClick(this@MviMainView.context, this@MviMainView.logBaseInfo, sidebar, item, v, vh, position, object : SidebarItemClickUtil.ItemClickHandler {
                        override fun onFolderClick(folder: IDBFolder, v: View, longClick: Boolean) {}
                        override fun onWidgetClick(widget: IDBWidget, longClick: Boolean) {}
                        override fun onLongClick(finishSidebar: Boolean, finishHandle: Boolean): Boolean = false
                        override fun onSidebarClose() {
                            // Closes this sidebar without forcing and with removeViews=true, the
                            // same flags the back key uses.
                            EventManagerProvider.get().post(SidebarCloseEvent(sidebar.id, false, true))
                        }

                        override fun onDismiss() {}
                        override fun onItemClick(item: IFolderOrSidebarItem, v: View) {}
                    })
                }
            }
        }
    }
}

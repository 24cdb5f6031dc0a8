/*
 * Shows a form for quickly adding a sidebar, sidepage or action for one handle and trigger. The
 * companion start packs the type ordinal, handle id and trigger id into an intent, and onCreate
 * reads them back, picks the theme, builds the validator and view bundle, and subscribes to
 * database handles. Each handle list arrives on the main thread and triggers refreshViews, which
 * passes the @State selections to FastEditViewHelper. Dialog events, clicks and spinner selections
 * are also forwarded to that helper, and an event can replace the current trigger.
 */
package com.michaelflisar.everywherelauncher.ui.activitiesandfragments

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.AdapterView
import android.widget.Toast

import com.evernote.android.state.State
import com.michaelflisar.dialogs.events.DialogFastAdapterEvent
import com.michaelflisar.dialogs.events.DialogInputEvent
import com.michaelflisar.dialogs.events.DialogListEvent
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.coreutils.extensions.getById
import com.michaelflisar.everywherelauncher.db.enums.HandleTrigger
import com.michaelflisar.everywherelauncher.db.events.SidebarItemCreatedEvent
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle
import com.michaelflisar.everywherelauncher.db.providers.RxDBDataManagerProvider
import com.michaelflisar.everywherelauncher.ui.OLD.ActionEditValidator
import com.michaelflisar.everywherelauncher.ui.OLD.FastEditViewHelper
import com.michaelflisar.everywherelauncher.ui.R
import com.michaelflisar.everywherelauncher.ui.base.BaseActivity
import com.michaelflisar.everywherelauncher.ui.databinding.ActivityFastEditBinding
import com.michaelflisar.everywherelauncher.ui.dialogs.DialogHandleTrigger
import com.michaelflisar.rxbus2.rx.RxDisposableManager
import com.michaelflisar.rxswissarmy.RxUtil
import com.mikepenz.iconics.typeface.library.googlematerial.GoogleMaterial
import com.mikepenz.iconics.IconicsColor
import com.mikepenz.iconics.IconicsDrawable
import com.mikepenz.iconics.IconicsSize

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

class FastEditActivity : BaseActivity<ActivityFastEditBinding>(R.style.AppTheme, R.style.AppThemeDark), View.OnClickListener, AdapterView.OnItemSelectedListener {

    /**
     * Only the ordinal travels in the intent, so reordering these constants changes which type an
     * existing intent opens.
     */
    enum class Type {
        NewSidebar,
        NewSidepage,
        NewAction
    }

    companion object {

        private const val EXTRA_TYPE = "EXTRA_TYPE"
        private const val EXTRA_HANDLE_ID = "EXTRA_HANDLE_ID"
        private const val EXTRA_TRIGGER_ID = "EXTRA_TRIGGER_ID"

        /**
         * The activity is started from the application context rather than an activity, so Android
         * requires FLAG_ACTIVITY_NEW_TASK below.
         */
        fun start(type: FastEditActivity.Type, handleId: Long, trigger: HandleTrigger) {
            val intent = Intent(AppProvider.app.getContext(), FastEditActivity::class.java)
            intent.putExtra(EXTRA_TYPE, type.ordinal)
            intent.putExtra(EXTRA_HANDLE_ID, handleId)
            intent.putExtra(EXTRA_TRIGGER_ID, trigger.id)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            AppProvider.app.getContext().startActivity(intent)
            Toast.makeText(AppProvider.app.getContext(), "TODO: $type", Toast.LENGTH_SHORT).show()
        }
    }

    override val layoutId = R.layout.activity_fast_edit

    // ---------------------
    // data
    // ---------------------

    private lateinit var views: FastEditViewHelper.Views
    private lateinit var validator: ActionEditValidator

    /**
     * Set in onCreate before super.onCreate. applyLayout reads it to pick dialog padding or a
     * toolbar close icon.
     */
    private var dialogMode = false

    private lateinit var type: Type
    /**
     * Stays -1 when the intent carries no handle id.
     */
    private var handleId: Long = -1
    private lateinit var trigger: HandleTrigger

    @State
    var selectedMainType: Int = 0
    @State
    var selectedSubType: Int = 0
    @State
    var selectedActionType: Int = 0
    @State
    var selectedTrigger: Int = 0
    @State
    var selectedHandle: Int = 0
    @State
    var selectedActionData: Parcelable? = null
    @State
    var selectedActionSubData: Parcelable? = null

    /**
     * Filled only by updateHandles from the database stream. Event and selection callbacks read
     * it.
     */
    private lateinit var handles: List<IDBHandle>

    // ---------------------
    // init
    // ---------------------

    override fun onCreate(savedInstanceState: Bundle?) {

        // A missing extra gives ordinal 0, which is NewSidebar. An ordinal outside the enum
        // throws.
        type = Type.values()[intent.getIntExtra(EXTRA_TYPE, 0)]
        handleId = intent.getLongExtra(EXTRA_HANDLE_ID, handleId)
        // Without the extra, the lookup uses trigger id 0.
        trigger = HandleTrigger.getById(intent.getIntExtra(EXTRA_TRIGGER_ID, 0))

        // Every type currently takes this branch, so the dialog themes and dialogMode are set
        // before super.onCreate runs.
        when (type) {
            Type.NewSidebar,
            Type.NewSidepage,
            Type.NewAction -> {
                setThemes(R.style.ThemeDialog, R.style.ThemeDialogDark)
                dialogMode = true
            }
        }

        super.onCreate(savedInstanceState)

        subscribeEvents()

        // binding is only dereferenced after super.onCreate.
        binding!!.toolbar.setTitle(R.string.add_sidebar_or_sidepage)
        binding!!.toolbar.subtitle = "$type ($handleId, ${trigger.name})"
        validator = ActionEditValidator(binding!!.root, binding!!.spActionType, binding!!.spActionData, binding!!.spActionSubData)

        applyLayout()

        // views must be assigned before the handle subscription below, because its first emission
        // calls refreshViews, which uses views.
        views = FastEditViewHelper.Views(
                binding!!.spHandle, binding!!.spMainType, binding!!.spSubType, binding!!.spActionType, binding!!.tvActionType, binding!!.spActionData, binding!!.tvActionData, binding!!.spActionSubData, binding!!.tvTrigger, binding!!.ivTrigger, binding!!.llTrigger)
        // Results are observed on the main thread because updateHandles rebuilds spinners.
        RxDisposableManager.a(this, RxDBDataManagerProvider.get().observeHandles(true).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer { updateHandles(it) }))
    }

    private fun updateHandles(handles: List<IDBHandle>) {
        // Keeps its own mutable copy of the emitted list.
        this.handles = handles.toMutableList()
        refreshViews()
    }

    private fun refreshViews() {

        // Each refresh rebuilds every spinner from scratch with the stored selection indices and
        // data, in this order.
        FastEditViewHelper.setupTypeSpinners(this, this, views, selectedMainType, selectedSubType)
        FastEditViewHelper.setupHandleSpinner(this, handles, this, selectedHandle, binding!!.spHandle)
        FastEditViewHelper.setupTrigger(this, handles, selectedHandle, views, trigger)
        FastEditViewHelper.setupActionTypeSpinner(this, this, views, selectedActionType, this)
        FastEditViewHelper.setupActionData(selectedActionData, validator, views)
        FastEditViewHelper.updateViews(views)
        FastEditViewHelper.setupActionSubData(selectedActionSubData, validator)
    }

    private fun subscribeEvents() {
        RxUtil.a(DialogListEvent::class.java, this).a()
        val f1 = RxUtil.a(DialogListEvent::class.java, this).a()
        val f2 = RxUtil.a(SidebarItemCreatedEvent::class.java, this).a()
        val f3 = RxUtil.a(DialogInputEvent::class.java, this).a()
        val f4 = RxUtil.a(DialogHandleTrigger.HandleChangedEvent::class.java, this).a()
        val f5 = RxUtil.a(DialogFastAdapterEvent::class.java, this).a()
        // Merges five event sources into one handler. When the handler returns a trigger, it
        // replaces the one taken from the intent.
        RxDisposableManager.a(this, Flowable.merge<Any>(listOf(f1, f2, f3, f4, f5)).subscribe(Consumer {
            // handleEvent gets the current handles, views and validator, and a non-null return is
            // a new trigger.
            val newHandle = FastEditViewHelper.handleEvent(this, handles, views, validator, it)
            if (newHandle != null)
                trigger = newHandle
        }))
    }

    // ---------------------
    // events
    // ---------------------

    override fun onClick(view: View?) {
        // A null view would throw here.
        when (view!!.id) {
            R.id.btCancel -> {
                finish()
            }
            R.id.btOk -> {

            }
            else -> {
                // Any click that is not cancel or ok is handled by the helper, with the root view
                // passed along.
                FastEditViewHelper.onClick(this, views, validator, binding!!.root, view)
            }
        }
    }

    override fun onItemSelected(adapterView: AdapterView<*>, view: View, position: Int, rowId: Long) {
        // Passes the current trigger, so a trigger replaced by an event is what the helper sees.
        FastEditViewHelper.onItemSelected(this, handles, trigger, validator, views, adapterView, view, position, rowId)
    }

    override fun onNothingSelected(adapterView: AdapterView<*>?) {

    }

    // ---------------------
    // layout
    // ---------------------

    private fun applyLayout() {

        if (dialogMode) {
            // The factor is the pixel size of 1dp. For example, at a factor of 3 the padding
            // becomes 72px left and right and 24px top and bottom.
            val factor = AppProvider.app.convertDpToPixel(1f)
            binding!!.llContent.setPadding(24 * factor, 8 * factor, 24 * factor, 8 * factor)
        } else {
            val activity = this
            // Outside dialog mode, a white clear icon in the toolbar closes the screen, and the
            // button row is hidden.
            binding!!.toolbar.setNavigationIcon(IconicsDrawable(activity as Context).icon(GoogleMaterial.Icon.gmd_clear).color(IconicsColor.colorInt(Color.WHITE)).size(IconicsSize.dp(24)).padding(IconicsSize.dp(4)))
            binding!!.toolbar.setNavigationOnClickListener { finish() }
            binding!!.llButtons.visibility = View.GONE
        }

    }
}

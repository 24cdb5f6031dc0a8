/*
 * Shows one folder or sidebar item as an icon with an optional title below or beside it, sized and
 * styled from an IconViewSetup. displayItem is the entry point: it clears the old state, applies
 * orientation and size from the setup, then starts loading the icon, either right away or, when
 * the cached width or height changed, from onSizeChanged. onMeasure forces the setup's exact size
 * when the setup has an icon size; otherwise onSizeChanged writes the measured size back into the
 * setup. lastWidth and lastHeight cache the last applied size, so repeating a call with the same
 * setup requests no new layout.
 */
package com.michaelflisar.everywherelauncher.image.icon

import android.content.Context
import android.text.Layout
import android.text.Spannable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.michaelflisar.everywherelauncher.core.interfaces.providers.DebugManagerProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SetupProvider
import com.michaelflisar.everywherelauncher.core.models.providers.ImageManagerProvider
import com.michaelflisar.everywherelauncher.db.enums.FolderStyle
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderItem
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderOrSidebarItem
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBFolder
import com.michaelflisar.everywherelauncher.image.classes.IconViewSetup
import com.michaelflisar.everywherelauncher.image.utils.ViewSizeUtil
import com.michaelflisar.lumberjack.L

class IconView : LinearLayout {

    /**
     * Stays null until displayItem gets a non-null item; startLoadingAndDisplayData does nothing
     * while it is null.
     */
    private var item: IFolderOrSidebarItem? = null
    private lateinit var imageView: ImageView
    private lateinit var titleView: TextView
    private lateinit var imageLayoutParams: LinearLayout.LayoutParams
    private lateinit var titleLayoutParams: LinearLayout.LayoutParams
    private var folderStyle: FolderStyle? = null
    /**
     * Set only when the item is an IDBFolder, and holds at most folderStyle.span entries: with 7
     * items and a span of 4, only the first 4 are kept.
     */
    private var folderItems: MutableList<IFolderItem>? = null
    private var setup: IconViewSetup? = null
    private var title: Spannable? = null
    /**
     * Starts true, so initViews builds a vertical layout; only updateOrientation changes it
     * afterwards.
     */
    private var vertical = true

    /**
     * Stays -1 until updateSize stores the setup's size; displayItem compares these before and
     * after updateSize to decide whether to load now.
     */
    private var lastWidth = -1
    private var lastHeight = -1

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    /**
     * Returns false and touches nothing without a setup; otherwise true if the setup's size
     * differs from the cached one or if updateLayout changed the children.
     */
    private fun updateSize(): Boolean {
        val setup = this.setup ?: return false

        var changed = false
        val newWidth = setup.getWidth()
        val newHeight = setup.getHeight()

        if (lastWidth != newWidth || lastHeight != newHeight) {
            changed = true
            lastWidth = newWidth
            lastHeight = newHeight
        }
        if (changed)
            requestLayout()
        val layoutChanged = updateLayout()
        return layoutChanged || changed
    }

    /**
     * Relies on a non-null setup; its only caller, updateSize, returns early when setup is null.
     */
    private fun updateLayout(): Boolean {
        var requestLayout = false

        val setup = setup!!

        // update image
        val resizedImage = ViewSizeUtil.setLayoutIfChanged(
            imageView,
            imageLayoutParams,
            setup.getIconWidthWithPadding(true),
            setup.getIconHeightWithPadding(true),
            setup.sidebarIconPaddingLeft,
            setup.sidebarIconPaddingTop,
            setup.sidebarIconPaddingRight,
            setup.sidebarIconPaddingBottom
        )
        if (resizedImage) {
            requestLayout = true
        }

        // update text
        if (setup.hasTextHeight()) {
            var visibilityChanged = false
            if (titleView.visibility != View.VISIBLE) {
                titleView.visibility = View.VISIBLE
                visibilityChanged = true
                requestLayout = true
            }

            // The title params are applied on every pass, including the one where the title has
            // only just become visible.
            val resizedText = ViewSizeUtil.setLayoutIfChanged(
                titleView,
                titleLayoutParams,
                setup.getTextWidthWithPadding(true),
                setup.getTextHeightWithPadding(true),
                setup.textPaddingLeft,
                setup.textPaddingTop,
                setup.textPaddingRight,
                setup.textPaddingBottom
            )
            if (resizedText || visibilityChanged)
                requestLayout = true
        } else {
            if (titleView.visibility != View.GONE) {
                titleView.visibility = View.GONE
                requestLayout = true
            }
        }

        return requestLayout
    }

    /**
     * Runs once from the constructor, before any setup exists, so the children start with the
     * default vertical gravity.
     */
    private fun initViews(context: Context) {
        orientation = if (vertical) VERTICAL else HORIZONTAL

        imageView = ImageView(context)
        titleView = TextView(context)
        titleView.gravity = Gravity.CENTER
        // hyphenationFrequency exists only from API 23 (M) on.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            titleView.hyphenationFrequency = Layout.HYPHENATION_FREQUENCY_FULL
        }

        imageLayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        imageLayoutParams.gravity = if (vertical) Gravity.CENTER_HORIZONTAL else Gravity.CENTER_VERTICAL

        titleLayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        titleLayoutParams.gravity = if (vertical) Gravity.CENTER_HORIZONTAL else Gravity.CENTER_VERTICAL

        addView(imageView, imageLayoutParams)
        addView(titleView, titleLayoutParams)
    }

    /**
     * Needs a setup whose size is specified and an item; otherwise it returns without touching the
     * views. The text is set before the updateTextOnly check, so a text-only call still refreshes
     * the title.
     */
    private fun startLoadingAndDisplayData(updateTextOnly: Boolean) {
        val setup = this.setup
        val item = this.item
        if (setup == null || !setup.isSizeSpecified || item == null)
            return
        L.logIf { DebugManagerProvider.debugManager.isLogIconView() }?.d { "startLoadingAndDisplayData - ${getLogInfo()} - (${lastWidth}, ${lastHeight}) [iv: (${imageView.measuredWidth}, ${imageView.measuredHeight}) - (${imageView.paddingLeft}, ${imageView.paddingTop}, ${imageView.paddingRight}, ${imageView.paddingBottom})] | updateTextOnly: ${updateTextOnly}" }
        if (setup.hasTextHeight()) {
            // Hidden items show an empty title; a null title falls back to the item's key.
            titleView.text = if (item.isHidden()) "" else title ?: item.key
        }
        if (updateTextOnly)
            return

        imageView.alpha = setup.iconTransparency
        titleView.alpha = setup.iconTransparency

        if (setup.hasTextHeight()) {
            titleView.maxLines = setup.textLines
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, setup.textSize.toFloat())
            titleView.setTextColor(setup.sidebarTextColor)
        }
        // Folders need folderItems, which displayItem fills only for IDBFolder items, so the !!
        // depends on displayItem having run for this item.
        if (item is IDBFolder) {
            ImageManagerProvider.instance.loadIcon(item, setup.iconPack, setup.displayOptions, imageView, setup.isIgnoreCustomIcons, setup, folderItems!!)
        } else {
            ImageManagerProvider.instance.loadIconView(item, setup.iconPack, setup.displayOptions, imageView, setup.isIgnoreCustomIcons)
        }
    }

    private fun getLogInfo(): String = item?.let { String.format("%s [%d]", it.key, it.id) } ?: ""

    /**
     * With updateTextOnly, only the title is swapped and reapplied; the current item, setup and
     * loaded image stay as they are.
     */
    fun displayItem(item: IFolderOrSidebarItem?, items: List<IFolderItem>?, setup: IconViewSetup, title: Spannable?, updateTextOnly: Boolean) {

        if (updateTextOnly) {
            this.title = title
            startLoadingAndDisplayData(updateTextOnly)
            return
        }

        // Clears the image and text before the fields are reset, so nothing from the previous item
        // stays visible.
        stopLoading()

        this.item = null
        this.folderStyle = null
        this.folderItems = null
        this.title = null
        this.setup = setup

        val orientationChanged = updateOrientation()

        if (item != null) {
            this.item = item
            this.title = title
            if (item is IDBFolder) {
                this.folderStyle = item.defaultStyle
                // For a folder, items must be non-null or the !! throws.
                this.folderItems = items!!.subList(0, items.size.coerceAtMost(folderStyle!!.span)).toMutableList()
            }
        }

        val oldWidth = lastWidth
        val oldHeight = lastHeight
        val sizeChanged = updateSize()
        // Compares only width and height; sizeChanged also counts changes to the children's
        // layout, so the two can differ.
        val dimensionsChanged = lastWidth != oldWidth || lastHeight != oldHeight

        // Only used in the log line below.
        val requestLayout = orientationChanged || sizeChanged

        L.logIf { DebugManagerProvider.debugManager.isLogIconView() }?.d { "displayItem - ${getLogInfo()} - (${lastWidth}, ${lastHeight}) - differs: ${requestLayout}" }

        // restart icon load if the view size did not change - otherwise restart is done automatically after sizeChanged was called...
        if ((!dimensionsChanged) || SetupProvider.instance.forceRefresh())
            // When forceRefresh is on, loading always starts here and onSizeChanged skips it, so
            // the two paths do not both load.
            startLoadingAndDisplayData(false)
    }

    /**
     * Also called from displayItem before a new item is shown; resets the image through the image
     * manager and empties the title.
     */
    fun stopLoading() {
        ImageManagerProvider.instance.resetImage(imageView)
        titleView.text = ""
        L.logIf { DebugManagerProvider.debugManager.isLogIconView() }?.d { "stopLoading - ${getLogInfo()}" }
    }

    /**
     * Returns true only when the setup's isSidebarLayout differs from the current orientation; it
     * then flips the orientation and child gravity and requests a layout.
     */
    private fun updateOrientation(): Boolean {
        val setup = setup ?: return false
        if (setup.isSidebarLayout == vertical)
            return false
        vertical = setup.isSidebarLayout
        orientation = if (vertical) VERTICAL else HORIZONTAL
        imageLayoutParams.gravity = if (vertical) Gravity.CENTER_HORIZONTAL else Gravity.CENTER_VERTICAL
        titleLayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        titleLayoutParams.gravity = if (vertical) Gravity.CENTER_HORIZONTAL else Gravity.CENTER_VERTICAL
        requestLayout()
        return true
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
    }

    /**
     * With a sidebar icon size, the children are measured inside an exact spec of the setup's
     * size, and the view reports that size whatever the parent asked for; otherwise normal
     * LinearLayout measuring applies.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val setup = setup
        if (setup != null && setup.hasSidebarIconSize()) {
            super.onMeasure(
                View.MeasureSpec.makeMeasureSpec(setup.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(setup.getHeight(), View.MeasureSpec.EXACTLY)
            )
            setMeasuredDimension(setup.getWidth(), setup.getHeight())
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)


        // Only a setup without its own icon size takes the measured size, so its width and height
        // follow what the parent gave this view.
        if (setup?.hasSidebarIconSize() == false)
            setup?.withMeasuredSize(w, h)


        if (!isInEditMode)
            L.logIf { DebugManagerProvider.debugManager.isLogIconView() }?.d { "onSizeChanged - ${getLogInfo()} - (${w}, ${h}) | (${lastWidth}, ${lastHeight})" }

        // restart icon loading with the new size
        if (!SetupProvider.instance.forceRefresh())
            startLoadingAndDisplayData(false)
    }

}

/*
 * Loads an icon pack's appfilter definition from another installed package and uses it to produce
 * launcher icons. loadIconPack fills a component-to-drawable map and reads the pack's back images,
 * mask, overlay and scale factor; every getter that needs this data calls it first, and the loaded
 * flag stops it from parsing again. getBitmap resolves a component and hands it to
 * getComponentBitmap. That method returns the pack's own drawable when one matches; otherwise it
 * composes an icon from a random back image, the scaled and centered default image, a mask cut and
 * an overlay. getEntries lazily builds a sorted list of key and name pairs through loadNames,
 * which loads the pack itself by way of getIconKeys.
 */
package com.michaelflisar.everywherelauncher.data.classes

import android.content.ComponentName
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import androidx.core.util.Pair
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppUtilProvider
import com.michaelflisar.everywherelauncher.core.models.IIconPack
import com.michaelflisar.everywherelauncher.core.models.IIconPackName
import com.michaelflisar.everywherelauncher.coreutils.utils.BaseImageUtil
import com.michaelflisar.lumberjack.L
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory
import timber.log.Timber
import java.io.IOException
import java.io.InputStream
import java.util.Locale
import java.util.Random

class IconPack : IIconPack {

    /**
     * Must be set before any loading call: loadIconPack dereferences it with !!, and that
     * NullPointerException is not among the exceptions it catches.
     */
    override var packageName: String? = null
    var displayName: String? = null
    var description: String? = null

    /**
     * Resources of the icon pack package, assigned in loadIconPack; loadDrawable uses !! on it, so
     * drawables can only be loaded after that assignment succeeded.
     */
    private var resources: Resources? = null
    /**
     * Becomes true only when parsing reaches the end without a caught exception; after a failure
     * it stays false, so the next getter call tries the whole load again.
     */
    private var loaded = false
    private var namesLoaded = false

    /**
     * Maps the exact component attribute text of each appfilter item to its drawable name; if an
     * item repeats a component, the first mapping is kept.
     */
    private val packageDrawables = HashMap<String, String>()
    private var names: ArrayList<Pair<String, IIconPackName>> = ArrayList()
    /**
     * Drawable names from iconback attributes; getComponentBitmap picks one of them at random for
     * each composed icon.
     */
    private val backImages = ArrayList<String>()
    private var maskBitmap: Bitmap? = null
    private var overlayBitmap: Bitmap? = null
    /**
     * Read from the scale tag's factor attribute; a value that cannot be parsed resets it to 1.0.
     */
    private var scaleFactor = 1.0f

    override val iconPackLabel: String?
        get() = displayName

    /**
     * Returns the internal list itself, so callers see the same instance on every call.
     */
    override fun getEntries(): List<Pair<String, IIconPackName>> {
        if (!namesLoaded)
            loadNames()
        return names
    }

    /**
     * Returns the key view of the live map, not a snapshot.
     */
    override fun getIconKeys(): Set<String> {
        if (!loaded)
            loadIconPack()
        return packageDrawables.keys
    }

    /**
     * A null namePostfix asks for the package's default component, otherwise findComponent looks
     * one up by postfix; either result may be null and is passed on unchanged.
     */
    override fun getBitmap(appPackageName: String, namePostfix: String?, defaultImage: Bitmap?): Bitmap? {
        if (!loaded)
            loadIconPack()
        val componentName = if (namePostfix == null) {
            AppUtilProvider.appUtil.getComponentFor(appPackageName)
        } else {
            AppUtilProvider.appUtil.findComponent(appPackageName, namePostfix)
        }
        return getComponentBitmap(componentName, defaultImage)
    }

    override fun getComponentBitmap(componentName: ComponentName?, defaultImage: Bitmap?): Bitmap? {
        if (!loaded)
            loadIconPack()

        var backImage: Bitmap? = null
        // A new back image is picked on every call, so repeated calls for the same app can differ
        // when the pack defines several; it is decoded even when a pack drawable is found below
        // and the back is then unused.
        if (backImages.size > 0) {
            val rand = Random()
            val i = rand.nextInt(backImages.size)
            backImage = loadDrawable(backImages[i])
        }

        // let's find what icon should we use
        var bitmap = findBitmap(componentName?.toString())
        // A drawable defined by the pack is returned as is, without back image, mask or overlay.
        if (bitmap != null)
            return bitmap

        // Nothing can size the canvas in this case, so there is no icon to return.
        if (backImage == null && defaultImage == null) {
            if (L.b.b() && Timber.treeCount() > 0)
                Timber.d("$componentName | NO IMAGE FOUND AT ALL")
            return null
        }
        // The !! cannot fail: the check above guarantees that backImage or defaultImage is
        // non-null, and the back image's size wins when both exist.
        val sizeW: Int = backImage?.width ?: defaultImage?.width!!
        val sizeH: Int = backImage?.height ?: defaultImage?.height!!

        var defImageLoaded = false
        // With no back, mask or overlay, the default image is used alone and only scaled down; for
        // example, 100x100 with factor 0.8 gives a target of 80x80 and is scaled, while with
        // factor 1.0 the target equals its own size and it is not scaled.
        if (backImage == null && maskBitmap == null && overlayBitmap == null && defaultImage != null) {
            val w = (sizeW * scaleFactor).toInt()
            val h = (sizeH * scaleFactor).toInt()
            defImageLoaded = defaultImage.width > w || defaultImage.height > h
            bitmap = if (defImageLoaded) Bitmap.createScaledBitmap(defaultImage, w, h, false) else Bitmap.createBitmap(defaultImage)
            if (L.b.b() && Timber.treeCount() > 0)
                Timber.d("$componentName | DEFAULT IMAGE USED: $defImageLoaded")
            return bitmap
        }

        // Composition happens on a fresh ARGB_8888 bitmap sized like the back image (or the
        // default image); later steps draw onto it in order: back, icon, mask cut, overlay.
        val iconBitmap = Bitmap.createBitmap(sizeW, sizeH, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(iconBitmap)
        if (backImage != null) {
            canvas.drawBitmap(backImage, 0f, 0f, null)
        }

        // Worked example: a 192x192 back with factor 0.75 gives a 144x144 target, so a 192x192
        // default image is scaled to 144x144 and later drawn at offset (192-144)/2 = 24; width and
        // height are scaled independently, and a smaller image keeps its own size.
        val finalIcon = if (defaultImage != null) {
            val w = (sizeW * scaleFactor).toInt()
            val h = (sizeH * scaleFactor).toInt()
            val scaled = if (defaultImage.width > w || defaultImage.height > h) Bitmap.createScaledBitmap(defaultImage, w, h, false) else Bitmap.createBitmap(defaultImage)

            if (L.b.b() && Timber.treeCount() > 0)
                Timber.d("$componentName | canvasSize: ${canvas.width} x ${canvas.height} | targetSize: $h x $h | defaultBitmapSize: ${defaultImage.width} x ${defaultImage.height} | scaledBitmapSize: ${scaled.width} x ${scaled.height}")
            scaled
        } else null

        if (L.b.b() && Timber.treeCount() > 0)
            Timber.d("$componentName | Mask: ${if (maskBitmap != null) "EXISTS" else "NULL"} | ${description} | size: $sizeW x $sizeH | factor = $scaleFactor | backImage found: ${backImage != null}")

        if (maskBitmap != null) {

            // The mask is drawn unscaled at the origin into a canvas-sized layer, so it lines up
            // only when it has the canvas size.
            val bitmapOnMask = Bitmap.createBitmap(sizeW, sizeH, Bitmap.Config.ARGB_8888)

            Canvas(bitmapOnMask).drawBitmap(maskBitmap!!, 0f, 0f, Paint())

            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            // DST_OUT removes destination pixels wherever the mask layer is opaque; the icon must
            // be drawn before this pass, or it would not be cut.
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)

            if (finalIcon != null) {
                // finally draw original icon on canvas
                canvas.drawBitmap(finalIcon, ((sizeW - finalIcon.width) / 2).toFloat(), ((sizeH - finalIcon.height) / 2).toFloat(), null)
            }

            // Cut edges of canvas according to mask (which already has same size of backImage and iconUpon (if they exist)
            canvas.drawBitmap(bitmapOnMask, 0f, 0f, paint)
            paint.xfermode = null
        } else if (finalIcon != null) {
            // draw original icon on canvas and DON'T cut any edges
            canvas.drawBitmap(finalIcon, ((sizeW - finalIcon.width) / 2).toFloat(), ((sizeH - finalIcon.height) / 2).toFloat(), null)
        }

        // Drawn last, so the overlay sits above everything and is never cut by the mask.
        if (overlayBitmap != null)
            canvas.drawBitmap(overlayBitmap!!, 0f, 0f, null)

        return iconBitmap
    }

    /**
     * Tries an exact key match first, then derives a drawable name from the ComponentName text,
     * e.g. "ComponentInfo{com.foo/com.foo.Main}" becomes "com_foo_com_foo_main", and uses it only
     * if the pack has a drawable with that name.
     */
    private fun findBitmap(componentName: String?): Bitmap? {
        if (!loaded)
            loadIconPack()

        // Check first if there are predefined drawables
        var drawable = componentName?.let { packageDrawables[it] }

        if (drawable != null)
            return loadDrawable(drawable)

        // Get the name of the activity from the component name
        if (componentName != null) {
            // Without a "{", indexOf gives -1 and startIndex becomes 0; the endIndex check still
            // requires a "}" after that point.
            val startIndex = componentName.indexOf("{") + 1
            val endIndex = componentName.indexOf("}", startIndex)
            if (endIndex > startIndex) {

                drawable = componentName.substring(startIndex, endIndex).toLowerCase(Locale.getDefault()).replace(".", "_").replace("/", "_")
                // A null resources object yields 0 here, which counts as no match.
                val id = resources?.getIdentifier(drawable, "drawable", packageName) ?: 0

                if (id > 0)
                    return loadDrawable(drawable)

                // Application does not have an icon
            }
        }
        return null
    }

    /**
     * Looks the name up as a drawable in the pack's resources and converts it with BaseImageUtil;
     * returns null when no such drawable exists.
     */
    private fun loadDrawable(drawableName: String): Bitmap? {
        val id = resources!!.getIdentifier(drawableName, "drawable", packageName)
        if (id > 0) {
            val drawable = resources!!.getDrawable(id)
            if (drawable != null)
                return BaseImageUtil.drawableToBitmap(drawable)
        }
        return null
    }

    /**
     * Builds one entry per icon key; calling getIconKeys first loads the pack if needed.
     */
    private fun loadNames() {
        names = ArrayList()
        val pm = AppProvider.app.getContext().packageManager
        for (componentString in getIconKeys()) {
            var extractedPackageName: String? = null
            var extractedName: String? = null
            var appInfo: ApplicationInfo? = null
            try {
                // For "ComponentInfo{com.foo/com.foo.Main}" this gives "com.foo" and "Main"; a
                // malformed key throws before later fields are set, and an uninstalled package
                // leaves appInfo null; both cases are caught and the key is still listed.
                extractedPackageName = componentString.substring(componentString.indexOf("{") + 1, componentString.indexOf("/"))
                extractedName = componentString.substring(componentString.lastIndexOf(".") + 1, componentString.indexOf("}"))
                appInfo = pm.getApplicationInfo(extractedPackageName, 0)
            } catch (ex: Exception) {
                // NOOP
            }

            // Label preference: the installed app's label, then the raw extracted package, then
            // "(unknown)".
            val displayName = when {
                appInfo != null -> pm.getApplicationLabel(appInfo)?.toString()
                extractedPackageName != null -> extractedPackageName
                else -> "(unknown)"
            }

            if (L.b.b() && Timber.treeCount() > 0)
                Timber.d("CN: $componentString")

            // The flag passed is whether application info was found for the extracted package.
            names.add(Pair(componentString, IconPackName(appInfo != null, displayName, extractedName)))
        }

        // Orders entries with isDefault true first, then by packName, then by displayName, both
        // compared lowercased; nulls count as empty strings.
        names.sortWith(Comparator { o1, o2 ->
            if (o1.second.isDefault != o2.second.isDefault) {
                return@Comparator if (o1.second.isDefault == true) -1 else 1
            }

            val ctxt1 = o1.second.packName ?: ""
            val ctxt2 = o2.second.packName ?: ""
            var tmp = ctxt1.toLowerCase().compareTo(ctxt2.toLowerCase())

            if (tmp != 0) {
                return@Comparator tmp
            }

            val name1 = o1.second.displayName ?: ""
            val name2 = o2.second.displayName ?: ""
            tmp = name1.toLowerCase().compareTo(name2.toLowerCase())

            tmp
        })
        namesLoaded = true
    }

    /**
     * Reads appfilter from the pack's res/xml resource and falls back to assets/appfilter.xml; if
     * neither exists, the parser stays null and loading still succeeds with empty data. It handles
     * only the iconback, iconmask, iconupon, scale and item tags and ignores all others.
     */
    fun loadIconPack() {
        if (loaded)
            return
        if (L.b.b() && Timber.treeCount() > 0)
            Timber.d("Loading IconPack ($packageName)... $this")

        val packageManager = AppProvider.app.getContext().packageManager
        var fin: InputStream? = null
        try {
            // A missing package throws NameNotFoundException here, which the catch below handles,
            // leaving loaded false.
            resources = packageManager.getResourcesForApplication(packageName!!)

            val resId = resources!!.getIdentifier("appfilter", "xml", packageName)
            var parser: XmlPullParser? = null
            if (resId > 0) {
                parser = resources!!.getXml(resId)
            } else {
                try {
                    fin = resources!!.assets.open("appfilter.xml")
                    val xmlFactoryObject = XmlPullParserFactory.newInstance()
                    xmlFactoryObject.isNamespaceAware = true
                    parser = xmlFactoryObject.newPullParser()
                    parser.setInput(fin, "utf-8")
                } catch (e: IOException) {
                    if (L.b.b() && Timber.treeCount() > 0)
                        Timber.e("No appfilter.xml file")
                }

            }

            if (parser != null) {
                backImages.clear()
                var event: Int = parser.eventType
                while (event != XmlPullParser.END_DOCUMENT) {
                    when (event) {
                        XmlPullParser.START_TAG -> {
                            if (parser.name == "iconback") {
                                for (i in 0 until parser.attributeCount) {
                                    // Every attribute whose name contains "img" counts as a back
                                    // image, so one iconback tag can add several.
                                    if (parser.getAttributeName(i).contains("img")) {
                                        val drawableName = parser.getAttributeValue(i)
                                        backImages.add(drawableName)
                                    }
                                }
                            } else if (parser.name == "iconmask") {
                                // Mask and overlay are read only from the first attribute and only
                                // when it is named img1; they are decoded right away, which relies
                                // on resources set above.
                                if (parser.attributeCount > 0 && parser.getAttributeName(0) == "img1")
                                    maskBitmap = loadDrawable(parser.getAttributeValue(0))
                            } else if (parser.name == "iconupon") {
                                if (parser.attributeCount > 0 && parser.getAttributeName(0) == "img1")
                                    overlayBitmap = loadDrawable(parser.getAttributeValue(0))
                            } else if (parser.name == "scale") {
                                if (parser.attributeCount > 0 && parser.getAttributeName(0) == "factor") {
                                    try {
                                        scaleFactor = java.lang.Float.parseFloat(parser.getAttributeValue(0))
                                    } catch (e: NumberFormatException) {
                                        scaleFactor = 1.0f
                                    }

                                }
                            } else if (parser.name == "item") {
                                var component: String? = null
                                var drawable: String? = null
                                for (i in 0 until parser.attributeCount) {
                                    if (parser.getAttributeName(i) == "component")
                                        component = parser.getAttributeValue(i)
                                    else if (parser.getAttributeName(i) == "drawable")
                                        drawable = parser.getAttributeValue(i)
                                }
                                // Items lacking either attribute are skipped, and an existing
                                // component key is never overwritten.
                                if (component != null && drawable != null && !packageDrawables.containsKey(component)) {
                                    packageDrawables[component] = drawable
                                }
                            }
                        }
                    }
                    event = parser.next()
                }
            }
            loaded = true
        } catch (e: PackageManager.NameNotFoundException) {
            if (L.b.b() && Timber.treeCount() > 0)
                Timber.d(e)
            if (L.b.b() && Timber.treeCount() > 0)
                Timber.e("Cannot loadIntent icon pack")
        } catch (e: XmlPullParserException) {
            if (L.b.b() && Timber.treeCount() > 0)
                Timber.d(e)
            if (L.b.b() && Timber.treeCount() > 0)
                Timber.e("Cannot parse icon pack appfilter.xml")
        } catch (e: IOException) {
            if (L.b.b() && Timber.treeCount() > 0)
                Timber.d(e)
        } finally {
            // Closes the asset stream on every path; when the res/xml parser was used, fin is
            // still null and nothing is closed.
            try {
                fin?.close()
            } catch (e: IOException) {
                // NOOP
            }
        }

        if (L.b.b() && Timber.treeCount() > 0)
            Timber.d("Loading IconPack: loaded = $loaded")
    }
}

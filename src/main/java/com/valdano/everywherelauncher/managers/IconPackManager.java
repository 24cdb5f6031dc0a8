/*
 * Finds installed icon packs, reads each pack's appfilter.xml, and turns its entries into launcher
 * icons and list items. loadIconPacks queries a set of launcher theme intents and builds one
 * IconPack per package, parsing each appfilter right away. The static helpers read packs back from
 * data.iconPacks in RxDataManager's loaded phone data. An IconPack loads its filter the first time
 * it is needed, guarded by its loaded flag, before any lookup. composeIcon either returns the
 * pack's own drawable for an app or layers the pack's background, mask, overlay and scale over the
 * system icon. loadEntries builds the sorted list that buildIconPackItems splits under an
 * installed header and a not-installed header.
 */
package com.valdano.everywherelauncher.managers;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.util.Pair;
import android.widget.Toast;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.adapters.fastadapter.IconItem;
import com.valdano.everywherelauncher.adapters.fastadapter.NumberHeaderItem;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.classes.AbstractIconItemData;
import com.valdano.everywherelauncher.classes.IconItemData;
import com.valdano.everywherelauncher.classes.PhoneAppItem;
import com.valdano.everywherelauncher.rx.RxDataManager;
import com.valdano.everywherelauncher.rx.data.LoadedPhoneData;
import com.valdano.everywherelauncher.settings.dialogs.SettingsDialogList;
import com.valdano.everywherelauncher.utils.AppUtil;
import com.valdano.everywherelauncher.utils.ImageUtil;
import com.valdano.everywherelauncher.utils.SnackbarUtil;
import com.michaelflisar.dialogs.base.BaseDialogFragment;
import com.michaelflisar.dialogs.enums.IconSize;
import com.michaelflisar.dialogs.fragments.DialogList;
import com.michaelflisar.lumberjack.L;
import com.michaelflisar.swissarmy.interfaces.IConverter;
import com.michaelflisar.swissarmy.utils.ListUtils;
import com.mikepenz.fastadapter.IItem;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class IconPackManager
{
    /**
     * Returns an IconItemData for one app's icon in the named pack, or null after a toast in each
     * of three cases: phone data not loaded yet, pack not among the loaded packs, or the app's
     * component not listed in the pack.
     */
    public static IconItemData findIconItem(FragmentActivity activity, String iconPackPackageName, String appToFindPackage, String appToFindActivty)
    {
        IconItemData selectedItem = null;
        LoadedPhoneData data = RxDataManager.instance.getPhoneData();
        if (data == null)
            Toast.makeText(activity, R.string.info_wait_for_data_to_load, Toast.LENGTH_SHORT).show();
        else
        {
            IconPackManager.IconPack pack = data.iconPacks.get(iconPackPackageName);
            if (pack != null)
            {
                ComponentName compare = AppUtil.createComponentName(appToFindPackage, appToFindActivty);
                // ComponentName.toString() gives the form ComponentInfo{pkg/cls}, and the keys are
                // the raw component strings from the pack's appfilter, so an entry only matches if
                // the pack writes it in exactly that form.
                String compareString = compare.toString();
                if (pack.getComponentNames().contains(compareString))
                    selectedItem = new IconItemData(compareString, pack);
                else
                    Toast.makeText(activity, R.string.error_app_not_found_in_icon_pack, Toast.LENGTH_SHORT).show();
            }
            else
                Toast.makeText(activity, R.string.error_current_icon_pack_not_found, Toast.LENGTH_SHORT).show();
        }
        return selectedItem;
    }

    /**
     * Builds the icon pack chooser from the loaded app list, or returns null after a snackbar when
     * phone data is not loaded yet; inSettings picks the settings variant of the list dialog.
     */
    public static BaseDialogFragment showIconPackDialog(boolean inSettings, ViewDataBinding binding, int requestId, boolean addNoneItem)
    {
        DialogList dlg = null;
        LoadedPhoneData data = RxDataManager.instance.getPhoneData();
        if (data == null)
            SnackbarUtil.showSnackbar(binding, R.string.info_wait_for_data_to_load);
        else
        {
            // The list is copied, so inserting the extra entry below leaves the shared
            // installedApps list unchanged.
            ArrayList<PhoneAppItem> items = new ArrayList<>(data.installedApps);
            if (addNoneItem)
            {
                // With addNoneItem, a PhoneAppItem built from null is inserted at index 0 so it is
                // listed before every app.
                PhoneAppItem none = new PhoneAppItem(null);
                none.resolveLabel();
                items.add(0, none);
            }
            if (inSettings)
                dlg = SettingsDialogList.create(requestId, R.string.icon_pack, R.string.cancel, items);
            else
                dlg = DialogList.c(requestId, R.string.icon_pack, R.string.cancel, items);
            dlg.a(IconSize.Medium);
            dlg.c();
            dlg.g.b.putLong("sidebarId", -1);
        }
        return dlg;
    }


    /*
     * ICONPACK STUFF
     */

    public static ArrayList<IItem> buildIconPackItems(String packageName)
    {
        // Assumes phone data is loaded and packageName is a key of iconPacks; neither is checked
        // here.
        LoadedPhoneData data = RxDataManager.instance.getPhoneData();
        ArrayList<IconItemData> items = new ArrayList<>();
        IconPackManager.IconPack pack = data.iconPacks.get(packageName);
        // entries are built and sorted only once per pack, because loadEntries sets sorted, so
        // later calls reuse the same list.
        if (!pack.sorted)
            pack.loadEntries();
        List<Pair<String, IconPackName>> activities = pack.entries;
        for (Pair<String, IconPackName> entry : activities)
        {
            AbstractIconItemData d = new IconItemData(entry.first, pack);
            d.iconPackName = entry.second;
            items.add((IconItemData) d);
        }
        // The converter wraps each IconItemData in an IconItem through newIconItem, so every
        // element after the header added next is an IconItem.
        final ArrayList<IItem> result = ListUtils.a(items, new IConverter<IconItemData, IItem>()
        {
            @Override
            public IItem a(IconItemData from)
            {
                return newIconItem(from);
            }
        });
        // The installed header always goes first; the not-installed header is placed by the loop
        // below.
        result.add(0, new NumberHeaderItem(MainApp.get().getString(R.string.installed)));
        // This relies on loadEntries putting installed entries first. The first not-installed item
        // gets the second header in front of it: [H, A, B, C] with only C not installed becomes
        // [H, A, B, H2, C]. If every entry is installed, no second header is added.
        for (int i = 1; i < result.size(); i++)
        {
            // The cast holds because the loop stops at the first header it inserts, so it never
            // reaches a header.
            IconItem it = (IconItem) result.get(i);
            if (!it.data.iconPackName.installed)
            {
                result.add(i, new NumberHeaderItem(MainApp.get().getString(R.string.not_installed)));
                // The break is needed because the insert shifts the rest of the list one place on.
                break;
            }
        }
        return result;
    }

    private static IconItem newIconItem(IconItemData from)
    {
        return new IconItem(from);
    }


    /**
     * Display data per entry from loadEntries: whether the app's package is installed, its label
     * (or the package name when it is not installed), and the short activity class name.
     */
    public static class IconPackName
    {
        public Boolean installed = null;
        public String label = null;
        public String activity = null;

        public IconPackName(Boolean installed, String label, String activity)
        {
            this.installed = installed;
            this.label = label;
            this.activity = activity;
        }
    }


    /**
     * This is an inner, non-static class, so each instance needs an enclosing IconPackManager, as
     * loadIconPacks provides.
     */
    public class IconPack
    {
        public String packageName;
        public String label;
        public String activityName;
        /**
         * Set by loadAppFilter from the pack's package; every drawable lookup goes through it, so
         * loadAppFilter must have run first.
         */
        Resources resources = null;
        /**
         * Becomes true only when loadAppFilter ends without an exception; after a failed load it
         * stays false, so the next lookup tries again.
         */
        public boolean loaded = false;
        boolean sorted = false;
        /**
         * Maps each component string from appfilter item tags to a drawable name; its key set is
         * the pack's component list.
         */
        private HashMap<String, String> drawableMap = new HashMap<String, String>();
        List<Pair<String, IconPackName>> entries = new ArrayList<Pair<String, IconPackName>>();
        /**
         * Drawable names from every img-prefixed attribute of iconback tags; composeIcon picks one
         * at random on each call.
         */
        private List<String> iconBacks = new ArrayList<String>();
        private Bitmap iconMask = null, iconUpon = null;
        /**
         * Set from the scale tag; 1.0 means the system icon is drawn at its own size.
         */
        private float scaleFactor = 1.0f;

        public IconPack()
        {
        }

        /**
         * getIdentifier returns 0 for an unknown name, so a drawable missing from the pack yields
         * null instead of a bitmap.
         */
        private Bitmap loadBitmap(String drawableName)
        {
            Bitmap bitmap = null;
            int id = resources.getIdentifier(drawableName, "drawable", packageName);
            if (id > 0)
            {
                Drawable drawable = resources.getDrawable(id);
                if (drawable != null)
                    bitmap = ImageUtil.drawableToBitmap(drawable);
            }
            return bitmap;
        }

        /**
         * Looks the component up in the appfilter mapping first. If there is no mapping, it builds
         * a drawable name from the text between the braces.
         */
        private Bitmap getBitmapForComponent(String componentName)
        {
            Bitmap bitmap = null;
            if (!loaded)
                loadAppFilter();
            String idS = drawableMap.get(componentName);
            if (idS != null)
                bitmap = loadBitmap(idS);
            else
            {
                // try to derive the drawable name from the component itself
                String resourceString = componentName;
                if (resourceString != null)
                {
                    // For ComponentInfo{com.example.mail/com.example.mail.Inbox} the text is
                    // lowercased and dots and slashes become underscores, giving
                    // com_example_mail_com_example_mail_inbox. Without braces, start is 0 and end
                    // is -1, so nothing is derived.
                    int resourceStart = resourceString.indexOf("{") + 1;
                    int resourceEnd = resourceString.indexOf("}", resourceStart);
                    if (resourceEnd > resourceStart)
                    {
                        String iconPackResource = componentName.substring(resourceStart, resourceEnd).toLowerCase(Locale.getDefault()).replace(".", "_").replace("/", "_");
                        int resourceId = resources.getIdentifier(iconPackResource, "drawable", packageName);
                        if (resourceId > 0)
                            return loadBitmap(iconPackResource);
                    }
                }
            }
            return bitmap;
        }

        /**
         * Returns the pack's own bitmap when it has one; otherwise composes a new bitmap. Returns
         * null when there is neither a background nor a system icon.
         */
        public final Bitmap composeIcon(ComponentName cName, Bitmap systemIcon)
        {
            if (!loaded)
                loadAppFilter();
            // bounds of the icon!
            final int width, height;

            Bitmap background = null;
            if (iconBacks != null && iconBacks.size() > 0)
            {
                // A new random pick on every call means the same app can get a different
                // background each time; the background is loaded even when a pack bitmap ends up
                // being used.
                Random r = new Random();
                int id = r.nextInt(iconBacks.size()); // between [0, n)
                String backResource = iconBacks.get(id);
                background = loadBitmap(backResource);
            }
            Bitmap patch = getBitmapForComponent((cName == null ? null : cName.toString()));
            Bitmap result;
            if (patch != null)
            {
                // from the icon pack
                result = patch;
            }
            else
            {
                // we compose
                if (background == null && systemIcon == null)
                {
                    // nothing to compose :(
                    result = null;
                    L.a("NO IMAGE FOUND AT ALL");
                }
                else
                {
                    // The result takes the background's size when there is one, otherwise the
                    // system icon's size.
                    width = background != null ? background.getWidth() : systemIcon.getWidth();
                    height = background != null ? background.getHeight() : systemIcon.getHeight();
                    result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    Canvas c = new Canvas(result);

                    // draw background first if any
                    if (background != null)
                        c.drawBitmap(background, 0, 0, null);

                    // now draw icon depending on the composing
                    Bitmap iconToDraw = null;
                    if (systemIcon != null)
                    {
                        if (scaleFactor != 1.0f)
                        {
                            // Scaling is relative to the result size, not the icon size: with a
                            // 192 px background and factor 0.8, the icon becomes 153 px after int
                            // truncation, drawn at offset (192-153)/2 = 19.
                            int scaledWidth = (int) (width * scaleFactor);
                            int scaledHeight = (int) (height * scaleFactor);
                            iconToDraw = Bitmap.createScaledBitmap(systemIcon, scaledWidth, scaledHeight, false);
                        }
                        else
                            iconToDraw = Bitmap.createBitmap(systemIcon);
                    }
                    L.a("Mask: %s | %s", iconMask != null ? "EXISTS" : "NULL", label);
                    if (iconMask != null)
                    {
                        // first create a bitmap with the mask to get the intersection
                        Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        Canvas cMask = new Canvas(mask);
                        cMask.drawBitmap(iconMask, 0, 0, new Paint());

                        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
                        // DST_OUT keeps canvas pixels only where the mask is transparent, so
                        // opaque mask areas are erased from both background and icon.
                        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

                        // The icon must be drawn before the mask pass so the cut-out applies to it
                        // too.
                        if (iconToDraw != null)
                            c.drawBitmap(iconToDraw, (width - iconToDraw.getWidth()) / 2, (height - iconToDraw.getHeight()) / 2, null);
                        c.drawBitmap(mask, 0, 0, p);
                        p.setXfermode(null);
                    }
                    else
                    {
                        // simply draw the icon in the middle of the canvas
                        if (iconToDraw != null)
                            c.drawBitmap(iconToDraw, (width - iconToDraw.getWidth()) / 2, (height - iconToDraw.getHeight()) / 2, null);
                    }

                    // The overlay is drawn last so the mask cannot erase it.
                    if (iconUpon != null)
                        c.drawBitmap(iconUpon, 0, 0, null);
                }
            }
            return result;
        }

        /**
         * Parses the pack's appfilter once: first as an XML resource named appfilter, otherwise as
         * assets/appfilter.xml. If neither exists, the pack still counts as loaded, with no
         * entries.
         */
        public final void loadAppFilter()
        {
            if (!loaded)
            {
                L.a("Loading IconPack (%s)... %s", packageName, this);

                XmlPullParser xpp = null;
                InputStream appFilterInputStream = null;
                PackageManager manager = MainApp.get().getPackageManager();
                try
                {
                    // A missing package throws NameNotFoundException here; it is caught below and
                    // leaves loaded false.
                    resources = manager.getResourcesForApplication(packageName);
                    int appFilterId = resources.getIdentifier("appfilter", "xml", packageName);
                    if (appFilterId > 0)
                        xpp = resources.getXml(appFilterId);
                    else
                    {
                        try
                        {
                            // Application uses assets...
                            appFilterInputStream = resources.getAssets().open("appfilter.xml");
                            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                            factory.setNamespaceAware(true);
                            xpp = factory.newPullParser();
                            xpp.setInput(appFilterInputStream, "utf-8");
                        }
                        catch (IOException e)
                        {
                            L.b(e);
                            L.b("No appfilter.xml file");
                        }
                    }

                    if (xpp != null)
                    {

                        // Only start tags matter; the attributes of each known tag are read at
                        // that tag's start.
                        for (int eventType = xpp.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = xpp.next())
                        {
                            if (eventType != XmlPullParser.START_TAG)
                                continue;
                            else if (xpp.getName().equals("iconback"))
                            {
                                // Every attribute whose name starts with img adds a background, so
                                // one iconback tag can supply several.
                                for (int i = 0; i < xpp.getAttributeCount(); i++)
                                {
                                    if (xpp.getAttributeName(i).startsWith("img"))
                                    {
                                        String drawableName = xpp.getAttributeValue(i);
                                        iconBacks.add(drawableName);
                                    }
                                }
                            }
                            else if (xpp.getName().equals("iconmask"))
                            {
                                // The mask is only read when the tag's first attribute is img1;
                                // the same rule applies to iconupon.
                                if (xpp.getAttributeCount() > 0 && xpp.getAttributeName(0).equals("img1"))
                                {
                                    iconMask = loadBitmap(xpp.getAttributeValue(0));
                                }
                            }
                            else if (xpp.getName().equals("iconupon"))
                            {
                                if (xpp.getAttributeCount() > 0 && xpp.getAttributeName(0).equals("img1"))
                                {
                                    iconUpon = loadBitmap(xpp.getAttributeValue(0));
                                }
                            }
                            else if (xpp.getName().equals("scale"))
                            {
                                if (xpp.getAttributeCount() > 0 && xpp.getAttributeName(0).equals("factor"))
                                {
                                    try
                                    {
                                        scaleFactor = Float.valueOf(xpp.getAttributeValue(0));
                                    }
                                    catch (NumberFormatException e)
                                    {
                                        // A factor that does not parse as a float falls back to 1,
                                        // meaning no scaling.
                                        scaleFactor = 1f;
                                    }
                                }
                            }
                            else if (xpp.getName().equals("item"))
                            {
                                String componentName = null;
                                String drawableName = null;
                                for (int i = 0; i < xpp.getAttributeCount(); i++)
                                {
                                    if (xpp.getAttributeName(i).equals("component"))
                                        componentName = xpp.getAttributeValue(i);
                                    else if (xpp.getAttributeName(i).equals("drawable"))
                                        drawableName = xpp.getAttributeValue(i);
                                }
                                // When a component is listed more than once, the first drawable is
                                // kept.
                                if (!drawableMap.containsKey(componentName))
                                    drawableMap.put(componentName, drawableName);
                            }
                        }
                    }
                    // This is reached even when no parser was found, so a pack without an
                    // appfilter does not reload on every lookup.
                    loaded = true;
                }
                catch (PackageManager.NameNotFoundException e)
                {
                    L.b(e);
                    L.b("Cannot loadIntent icon pack");
                }
                catch (XmlPullParserException e)
                {
                    L.b(e);
                    L.b("Cannot parse icon pack appfilter.xml");
                }
                catch (IOException e)
                {
                    L.b(e);
                }
                finally
                {
                    // Only the assets path opens a stream; the resource parser needs no close
                    // here.
                    if (appFilterInputStream != null)
                    {
                        try
                        {
                            appFilterInputStream.close();
                        }
                        catch (IOException e)
                        {
                            L.b(e);
                        }
                    }
                }
                L.a("Loading IconPack: loaded = %b", loaded);
            }
        }

        /**
         * Builds one (component string, IconPackName) pair for each component in the pack, then
         * sorts the list for grouping.
         */
        final void loadEntries()
        {
            entries = new ArrayList<Pair<String, IconPackName>>();
            final PackageManager manager = MainApp.get().getPackageManager();

            String packageName = null, activityName = null, label;

            for (String entry : getComponentNames())
            {
                boolean installed = true;
                ApplicationInfo info = null;
                try
                {
                    // ComponentInfo{com.example.mail/com.example.mail.ui.Inbox} gives package
                    // com.example.mail and activity Inbox, the part after the last dot.
                    packageName = entry.substring(entry.indexOf("{") + 1, entry.indexOf("/"));
                    activityName = entry.substring(entry.lastIndexOf(".") + 1, entry.indexOf("}"));
                    info = manager.getApplicationInfo(packageName, 0);
                }
                catch (Exception e)
                {
                    // Any exception counts the entry as not installed: a package unknown to the
                    // PackageManager, or a string without the expected braces and slash.
                    installed = false;
                    info = null;
                }
                // Installed apps show their app label; others fall back to the parsed package
                // name, or (unknown).
                label = info != null ? manager.getApplicationLabel(info).toString() : (packageName != null ? packageName : "(unknown)");
                L.a("CN: %s", entry);
                entries.add(new Pair<String, IconPackName>(entry, new IconPackName(installed, label, activityName)));
            }

            // SORT AND SUPPORT FOR GROUPING: AT END THOSE WE DONT KNOW (THAT ARE NOT INSTALLED, FOLLOWED BY SORTING BY LABEL OR PACKAGE NAME
            Collections.sort(entries, new Comparator<Pair<String, IconPackName>>()
            {
                // Installed entries sort first, then by label ignoring case, then by activity
                // name; a null label or activity counts as an empty string.
                @Override
                public int compare(Pair<String, IconPackName> obj1, Pair<String, IconPackName> obj2)
                {
                    int result;
                    if (obj1.second.installed != obj2.second.installed)
                        result = obj1.second.installed ? -1 : 1;
                    else
                    {
                        String i1 = obj1.second.label != null ? obj1.second.label : "";
                        String i2 = obj2.second.label != null ? obj2.second.label : "";
                        result = i1.toLowerCase().compareTo(i2.toLowerCase());
                        if (result == 0)
                        {
                            String j1 = obj1.second.activity != null ? obj1.second.activity : "";
                            String j2 = obj2.second.activity != null ? obj2.second.activity : "";
                            result = j1.toLowerCase().compareTo(j2.toLowerCase());
                        }
                    }
                    return result;
                }
            });
            // Marks the list as built, so buildIconPackItems skips rebuilding it.
            sorted = true;
        }

        /**
         * Returns the map's live key set view, not a copy, after making sure the filter has been
         * parsed.
         */
        public final Set<String> getComponentNames()
        {
            if (!loaded)
                loadAppFilter();
            return drawableMap.keySet();
        }
    }

    /**
     * Builds a map from package name to IconPack for every activity that answers one of the theme
     * actions below.
     */
    public final HashMap<String, IconPack> loadIconPacks()
    {
        HashMap<String, IconPack> result = new HashMap<String, IconPack>();
        PackageManager manager = MainApp.get().getPackageManager();
        String[] actions = {
                "org.adw.launcher.THEMES",
                "com.gau.go.launcherex.theme",
                "com.novalauncher.THEME",
                "com.sonymobile.home.ICON_PACK",
                "com.dlto.atom.launcher.THEME",
                "com.phonemetra.turbo.launcher.THEMES",
                "ginlemon.smartlauncher.THEMES",
                "mobi.bbase.ahome.THEME",
                "com.rogro.GDE.THEME.1",
                "com.android.dxtop.launcher.THEME"
        };

        // A pack that answers several actions shows up more than once here; the check in the loop
        // below keeps one IconPack per package.
        HashSet<ResolveInfo> rInfos = new HashSet<ResolveInfo>();
        for (int i = 0; i < actions.length; i++)
            rInfos.addAll(manager.queryIntentActivities(new Intent(actions[i]), PackageManager.GET_META_DATA));

        for (ResolveInfo rInfo : rInfos)
        {
            IconPack info = new IconPack();
            info.packageName = rInfo.activityInfo.packageName;
            info.activityName = rInfo.activityInfo.name;
            // The first ResolveInfo seen for a package wins; HashSet iteration order is
            // unspecified, so which activityName is kept is not fixed.
            if (!result.containsKey(info.packageName))
            {
                try
                {
                    ApplicationInfo appInfo = manager.getApplicationInfo(info.packageName, PackageManager.GET_META_DATA);
                    info.label = MainApp.get().getPackageManager().getApplicationLabel(appInfo).toString();
                    // The filter is parsed here for every pack; loadAppFilter catches its own
                    // failures, so the pack is still added, with loaded false.
                    info.loadAppFilter();
                    result.put(info.packageName, info);
                }
                catch (PackageManager.NameNotFoundException e)
                {
                    // Packages whose application info cannot be read are left out of the result.
                    e.printStackTrace();
                    L.b(e);
                }
            }
        }
        return result;
    }
}

/*
 * Resolves how a sidebar folder looks and behaves, and converts its stored settings to and from
 * enums. Nearly every method picks between a value stored on the folder and a global preference
 * from PrefManager, usually guarded by a matching "has custom" flag on the folder. Stored enum ids
 * are mapped back through EnumUtil.findById. applyIcons and resolveVisibleItemCount read the
 * folder's items through RxDBDataManagerImpl. applyBackground uses useGradient to decide between a
 * flat colour and a fading gradient. The property spec section at the end reads and writes the raw
 * stored ids directly, without that precedence.
 */
package com.michaelflisar.everywherelauncher.db.specs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import com.michaelflisar.everywherelauncher.core.interfaces.IDisplayOptions;
import com.michaelflisar.everywherelauncher.core.interfaces.animations.IAnimationListener;
import com.michaelflisar.everywherelauncher.core.interfaces.animations.IAnimationWrapper;
import com.michaelflisar.everywherelauncher.core.interfaces.enums.ParentType;
import com.michaelflisar.everywherelauncher.core.interfaces.images.IGlideKey;
import com.michaelflisar.everywherelauncher.core.interfaces.implementations.IconicsIcon;
import com.michaelflisar.everywherelauncher.core.interfaces.implementations.IconicsSetup;
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider;
import com.michaelflisar.everywherelauncher.core.interfaces.providers.ColorUtilProvider;
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SetupProvider;
import com.michaelflisar.everywherelauncher.coreutils.EnumUtil;
import com.michaelflisar.everywherelauncher.db.R;
import com.michaelflisar.everywherelauncher.db.RxDBDataManagerImpl;
import com.michaelflisar.everywherelauncher.db.RxDBUtils;
import com.michaelflisar.everywherelauncher.db.classes.EditableItemInfo;
import com.michaelflisar.everywherelauncher.db.comparators.FolderSorter;
import com.michaelflisar.everywherelauncher.db.comparators.FolderSorterFolder;
import com.michaelflisar.everywherelauncher.db.enums.ActionFolderIconMode;
import com.michaelflisar.everywherelauncher.db.enums.FolderOpenPopupMode;
import com.michaelflisar.everywherelauncher.db.enums.FolderSortMode;
import com.michaelflisar.everywherelauncher.db.enums.FolderStyle;
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderItem;
import com.michaelflisar.everywherelauncher.db.interfaces.calculators.IFolderCalculator;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar;
import com.michaelflisar.everywherelauncher.db.providers.AnimationCalculatorProvider;
import com.michaelflisar.everywherelauncher.db.providers.DBImageManagerProvider;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;

import java.util.List;

public class FolderEntrySpec
{
    /**
     * Chooses what to draw from the resolved style's base style, and falls back to a 36-unit
     * "gmd-folder" glyph in textColor whenever no item icon can be shown.
     */
    public static void applyIcons(Folder folder, ImageView primaryIcon, ImageView secondaryIcon, List<? extends ImageView> previewIcons, String folderKey, IDisplayOptions displayOptions, boolean parentUseSidebarBackgroundColor, int textColor)
    {
        FolderStyle style = resolveFolderStyle(folder);
        switch (style.getBaseStyle())
        {
            case Folder:
            {
                DBImageManagerProvider.INSTANCE.getInstance().loadIconics(primaryIcon, new IconicsIcon("gmd-folder"), new IconicsSetup(36, textColor));
                break;
            }

            case Tile:
            case Stack:
            {
                // Items are loaded in the folder's own sort order, so the preview slots and the
                // Action folder's main icon follow that order.
                FolderSorterFolder sorter = new FolderSorterFolder(folder);
                List<IFolderItem> items = RxDBDataManagerImpl.INSTANCE.loadFolderItems(folder, sorter);
                if (items.size() == 0)
                {
                    DBImageManagerProvider.INSTANCE.getInstance().loadIconics(primaryIcon, new IconicsIcon("gmd-folder"), new IconicsSetup(36, textColor));
                    return;
                }

                // Stops at the shorter of the two lists: with 5 items and 4 preview views, only
                // the first 4 items are drawn, and with 2 items the last 2 views are left
                // untouched.
                for (int i = 0; i < items.size() && i < previewIcons.size(); i++)
                    items.get(i).loadIcon(previewIcons.get(i), folderKey, displayOptions, parentUseSidebarBackgroundColor);
                break;
            }

            case Action:
            {
                FolderSorterFolder sorter = new FolderSorterFolder(folder);
                List<IFolderItem> items = RxDBDataManagerImpl.INSTANCE.loadFolderItems(folder, sorter);
                if (items.size() == 0)
                {
                    DBImageManagerProvider.INSTANCE.getInstance().loadIconics(primaryIcon, new IconicsIcon("gmd-folder"), new IconicsSetup(36, textColor));
                    return;
                }

                // The icon mode comes from the global preference only; there is no per-folder
                // override here.
                ActionFolderIconMode mode = EnumUtil.INSTANCE.findById(ActionFolderIconMode.values(), PrefManager.INSTANCE.getPreferenceManager().actionFolderIconModeId());
                // Only Icon and Hidden change secondaryIcon; any other mode leaves whatever it
                // showed before.
                switch (mode)
                {
                    case Icon:
                        DBImageManagerProvider.INSTANCE.getInstance().loadIconics(secondaryIcon, new IconicsIcon("gmd-folder"), new IconicsSetup(36, textColor));
                        break;

                    case Hidden:
                        secondaryIcon.setImageDrawable(null);
                        break;
                }

                // The list was checked to be non-empty above, so index 0 exists; an Action folder
                // shows its first item in sort order as its main icon.
                IFolderItem item = items.get(0);
                item.loadIcon(primaryIcon, folderKey, displayOptions, parentUseSidebarBackgroundColor);
                break;
            }

            default:
                // Reached for any base style other than Folder, Tile, Stack or Action.
                throw new RuntimeException("DisplayType not integrated!");
        }
    }

    public static int getDefaultItemLimit(Folder folder, IDBHandle handle)
    {
        // Returns the same value whatever folder and handle are passed.
        return 51;
    }

    public static int resolveSidebarBackgroundColor(Folder folder, IDBSidebar sidebar)
    {
        // Precedence: an explicit folder choice for the sidebar colour wins, then the global
        // preference; the folder's custom colour is only read when the folder has explicitly opted
        // out of the sidebar colour.
        if (folder.getHasCustomUseSidebarBackgroundColor() && folder.getUseSidebarBackgroundColor())
            return sidebar.calcBackgroundColor();
        else if (folder.getHasCustomUseSidebarBackgroundColor() && !folder.getUseSidebarBackgroundColor())
        {
            if (folder.getHasCustomBackgroundColor())
                return folder.getCustomBackgroundColor();
            else
                return PrefManager.INSTANCE.getPreferenceManager().sidebarFolderBackgroundColor();
        }
        else
        {
            // With no folder override, the global flag decides between the sidebar's computed
            // colour and the global folder colour, and any custom colour stored on the folder is
            // ignored.
            if (PrefManager.INSTANCE.getPreferenceManager().sidebarFolderUseSidebarBackgroundColor())
                return sidebar.calcBackgroundColor();
            else
                return PrefManager.INSTANCE.getPreferenceManager().sidebarFolderBackgroundColor();
        }
    }

    public static FolderStyle resolveFolderStyle(Folder folder)
    {
        int id;
        if (folder.getHasCustomFolderDisplayType())
            id = folder.getInternalFolderDisplayType();
        else
            id = PrefManager.INSTANCE.getPreferenceManager().folderDisplayType();
        // The id comes from the folder only when its custom flag is set; otherwise the global
        // display type preference is used.
        return EnumUtil.INSTANCE.findById(FolderStyle.values(), id);
    }

    public static FolderSortMode resolveSortMode(Folder folder)
    {
        // Unlike the other resolvers, the folder's own sort mode is chosen by whether its popup is
        // enabled, not by a "has custom" flag.
        if (folder.getPopupEnabled())
            return sortModeFromId(folder);
        else
            return EnumUtil.INSTANCE.findById(FolderSortMode.values(), PrefManager.INSTANCE.getPreferenceManager().folderItemSortId());
    }

    public static FolderOpenPopupMode resolveOpenPopupMode(Folder folder)
    {
        if (folder.getHasCustomOpenPopupType())
            return popupModeFromId(folder);
        else
            return EnumUtil.INSTANCE.findById(FolderOpenPopupMode.values(), PrefManager.INSTANCE.getPreferenceManager().folderOpenPopupMode());
    }

    public static int resolveVisibleItemCount(Folder folder, IDBHandle handle)
    {
        int folderItemCount;
        // The base count is rows for a horizontal handle side and columns otherwise; open-on-hover
        // folders use their own counts, the rest use the global preferences.
        if (folder.isOpenOnHover())
        {
            if (handle.getSide().isHorizontal()) {
                folderItemCount = folder.getRowCount();
            } else
                folderItemCount = folder.getColumnCount();
        } else
        {
            if (handle.getSide().isHorizontal())
                folderItemCount = PrefManager.INSTANCE.getPreferenceManager().folderRows();
            else
                folderItemCount = PrefManager.INSTANCE.getPreferenceManager().folderCols();
        }

        // blockingFirst blocks the calling thread until the observable emits its first list, so
        // this must not be called where blocking is not allowed.
        List<?> childs = (List<?>) RxDBDataManagerImpl.INSTANCE.observeFolderItems(folder, FolderSorter.INSTANCE, true).compose(RxDBUtils.INSTANCE.removeMainIfNecessary(folder, true)).blockingFirst();
        int itemCount = (int) childs.size();
        // Only Popup changes the count, and it reads the folder's stored open mode rather than
        // resolveOpenPopupMode.
        switch (folder.getOpenPopupMode())
        {
            case Popup:
                // A square-ish grid: 10 items gives ceil(sqrt(10)) = ceil(3.16) = 4, and 0 items
                // gives 0.
                int n2 = (int)Math.ceil(Math.sqrt((double)itemCount));
                folderItemCount = n2;
                break;
        }

        // Caps the count at the number of items: 10 items with a count of 4 returns 4, while 2
        // items with 5 rows returns 2.
        return itemCount < folderItemCount ? itemCount : folderItemCount;
    }

    /**
     * Same precedence as the background colour: folder override first, then global preference.
     * Sizes from a folder or preference value go through convertDpToPixel for this context.
     */
    public static int resolveSidebarTextSize(Folder folder, IDBSidebar sidebar, Context context)
    {
        // When the sidebar value is chosen, it is returned as sidebar.getFolderItemCount(context,
        // null) gives it, without going through convertDpToPixel.
        if (folder.getHasCustomUseSidebarTextSize() && folder.getUseSidebarTextSize())
            return sidebar.getFolderItemCount(context, null);
        else if (folder.getHasCustomUseSidebarTextSize() && !folder.getUseSidebarTextSize())
        {
            if (folder.getHasCustomTextSize())
                return AppProvider.INSTANCE.getApp().convertDpToPixel(folder.getCustomTextSize(), context);
            else
                return AppProvider.INSTANCE.getApp().convertDpToPixel(PrefManager.INSTANCE.getPreferenceManager().sidebarFolderTextSize(), context);
        }
        else
        {
            if (PrefManager.INSTANCE.getPreferenceManager().sidebarFolderUseSidebarTextSize())
                return sidebar.getFolderItemCount(context, null);
            else
                return AppProvider.INSTANCE.getApp().convertDpToPixel(PrefManager.INSTANCE.getPreferenceManager().sidebarFolderTextSize(), context);
        }
    }

    public static boolean useGradient(Folder folder)
    {
        boolean useGradient;
        // The folder's own flag wins when it has a custom setting; otherwise the global preference
        // decides.
        if (folder.getHasCustomGradientIfSidebarHasGradient())
            useGradient = folder.getUseGradientIfSidebarHasGradient();
        else
            useGradient = PrefManager.INSTANCE.getPreferenceManager().sidebarFolderUseGradientIfSidebarHasGradient();
        return useGradient;
    }

    public static String describe(Folder folder)
    {
        // For example, R4() giving 7 and key "abc" yields "Folder { 7 | abc }".
        return String.format("Folder { %d | %s }", folder.R4(), folder.getKey());
    }

    public static Folder cloneIfRequired(Folder folder)
    {
        // When the setup asks for cloning, callers get a copy, so their changes do not reach the
        // passed instance; otherwise the same object is returned.
        return SetupProvider.INSTANCE.getInstance().cloneEntities() ? folder.clone() : folder;
    }

    public static boolean hasCustomLayout(Folder folder)
    {
        return false;
    }

    public static IGlideKey getGlideKey(Folder folder)
    {
        // Always null, so callers must handle a missing Glide key.
        return null;
    }

    public static IAnimationWrapper createAnimation(Folder folder, View view, IFolderCalculator calculator, IDBHandle handle, IDBSidebar sidebar, Context context, Point rootViewLoc, boolean isOpen, IAnimationListener listener)
    {
        // Only forwards to the animation calculator; isOpen and listener are passed through
        // unchanged.
        IAnimationWrapper wrapper = AnimationCalculatorProvider.INSTANCE.getInstance().createFolderAnimation(view, calculator, folder, handle, sidebar, context, rootViewLoc, isOpen, listener);
        return wrapper;
    }

    public static void applyBackground(Folder folder, IDBSidebar sidebar, IDBHandle handle, View view)
    {
        // A gradient is used only when the sidebar is transparent and the folder resolves to using
        // gradients; every other case gets a flat colour.
        boolean isTransparentSidebarHandle = sidebar.isTransparent() && useGradient(folder);
        // The colour value is taken from folder.countSidebarItems(sidebar).
        int bgColor = folder.countSidebarItems(sidebar);
        // Outside legacy mode, sidebar types that require colour adjustment get the colour blended
        // with its own contrast colour.
        if (!SetupProvider.INSTANCE.getInstance().useLegacyMode() && sidebar.getType().requiresColorAdjustment())
            bgColor = ColorUtilProvider.INSTANCE.getColorUtil().blendColors(bgColor, ColorUtilProvider.INSTANCE.getColorUtil().getContrastColor(bgColor));
        if (isTransparentSidebarHandle)
        {
            // gradient fades out towards the side the handle points to
            GradientDrawable.Orientation orientation = null;
            switch (handle.getSide())
            {
                case Left:
                    orientation = GradientDrawable.Orientation.RIGHT_LEFT;
                    break;
                case Right:
                    orientation = GradientDrawable.Orientation.LEFT_RIGHT;
                    break;
                case Top:
                    orientation = GradientDrawable.Orientation.BOTTOM_TOP;
                    break;
                case Bottom:
                    orientation = GradientDrawable.Orientation.TOP_BOTTOM;
                    break;
            }
            // The second stop keeps the same red, green and blue with alpha 0, so the colour fades
            // to fully transparent rather than to another hue.
            GradientDrawable d = new GradientDrawable(orientation, new int[] {bgColor, Color.argb(0, Color.red(bgColor), Color.green(bgColor), Color.blue(bgColor))});
            // A radius of 0 keeps square corners.
            d.setCornerRadius(0);
            view.setBackground(d);
        }
        else
            view.setBackgroundColor(bgColor);
    }

    // ----------------------
    // Property Specs
    // ----------------------

    public static FolderStyle styleFromFolder(Folder folder)
    {
        // Reads the stored id regardless of the custom flag, unlike resolveFolderStyle; setStyle
        // writes the same field, so the two round-trip.
        return EnumUtil.INSTANCE.findById(FolderStyle.values(), folder.getInternalFolderDisplayType());
    }

    public static void setStyle(Folder folder, FolderStyle style)
    {
        folder.setInternalFolderDisplayType(style.getId());
    }

    public static FolderSortMode sortModeFromId(Folder folder)
    {
        // Raw stored value; resolveSortMode only uses it when the popup is enabled.
        return EnumUtil.INSTANCE.findById(FolderSortMode.values(), folder.getInternalItemSortMode());
    }

    public static void setSortMode(Folder folder, FolderSortMode sortMode)
    {
        folder.setInternalItemSortMode(sortMode.getId());
    }

    public static FolderOpenPopupMode popupModeFromId(Folder folder)
    {
        // Raw stored value; resolveOpenPopupMode only uses it when the custom flag is set.
        return EnumUtil.INSTANCE.findById(FolderOpenPopupMode.values(), folder.getInternalFolderOpenType());
    }

    public static void setOpenPopupMode(Folder folder, FolderOpenPopupMode openPopupMode)
    {
        folder.setInternalFolderOpenType(openPopupMode.getId());
    }

    public static ParentType getParentType(Folder folder)
    {
        // Every folder reports a sidebar parent, whatever its stored data.
        return ParentType.Sidebar;
    }

    public static Long getId(Folder folder)
    {
        // The id exposed here is the parent foreign key, not the folder's own row id; setId writes
        // the same field.
        return folder.getInternalFKParent();
    }

    public static void setId(Folder folder, Long id)
    {
        folder.setInternalFKParent(id);
    }

    /**
     * Does nothing; changing the parent has no side effects on a folder.
     */
    public static void onParentChanged(Folder entity, ParentType parentType)
    {

    }

    public static String getName(Folder folder)
    {
        // The folder's key doubles as its name.
        return folder.getKey();
    }

    public static String getTitle(Folder folder)
    {
        // The title is the action info of an item info built from the folder string resource and
        // the folder's key.
        EditableItemInfo info = EditableItemInfo.Companion.create(false, R.string.folder, folder.getKey(), R.string.folder, "");
        String title = info.getActionInfo();
        return title;
    }
}

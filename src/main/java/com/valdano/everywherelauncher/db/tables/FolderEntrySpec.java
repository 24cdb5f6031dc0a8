/*
 * Resolves how a Folder looks and behaves by combining its per-folder override columns with
 * app-wide values from CoreApp.getPreferences(). Most getters follow one pattern: a hasCustom flag
 * on the folder decides whether the folder's own column or the preference wins, and for background
 * colour and text size a second flag can defer to the sidebar through SidebarEntrySpec. Item
 * counts and icons come from DBManager.getFolderItems, while the handle side from
 * HandleEntrySpec.getSide steers the row-versus-column choice and the gradient direction. The
 * setters write only the stored ids and leave the override flags untouched.
 */
package com.valdano.everywherelauncher.db.tables;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import com.valdano.everywherelauncher.annotations.R;
import com.valdano.everywherelauncher.calculator.FolderCalculator;
import com.valdano.everywherelauncher.classes.AnimationWrapper;
import com.valdano.everywherelauncher.core.app.CoreApp;
import com.valdano.everywherelauncher.core.enums.ActionFolderIconMode;
import com.valdano.everywherelauncher.core.enums.FolderOpenPopupMode;
import com.valdano.everywherelauncher.core.enums.FolderSortMode;
import com.valdano.everywherelauncher.core.enums.FolderStyle;
import com.valdano.everywherelauncher.core.enums.ParentType;
import com.valdano.everywherelauncher.core.interfaces.IFolderItem;
import com.valdano.everywherelauncher.db.DBManager;
import com.valdano.everywherelauncher.utils.AnimationUtil;
import com.michaelflisar.swissarmy.utils.Tools;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;

import java.util.Collections;
import java.util.List;

/**
 * Holds no fields; every method is static.
 */
public class FolderEntrySpec
{
    /**
     * Count of items to show along the handle's axis: the folder's own rows or cols when
     * hasCustomFolderRows is set, else the global ones, taking rows on a vertical side; Popup mode
     * replaces that with a square side length, and the result never exceeds the item count.
     */
    public static int getVisibleItemCount(final Folder folder, final Handle handle)
    {
        int count;
        if (folder.getHasCustomFolderRows())
            count = HandleEntrySpec.getSide(handle).isVertical() ? folder.getCustomFolderRows() : folder.getCustomFolderCols();
        else
            count = HandleEntrySpec.getSide(handle).isVertical() ? CoreApp.getPreferences().folderRows() : CoreApp.getPreferences().folderCols();

        final int totalCount = DBManager.getFolderItems(folder, CoreApp.getPreferences().showActionFolderItemInActionFolder(), false).size();

        // popup folders are laid out as a square grid
        final FolderOpenPopupMode mode = getOpenPopupMode(folder);
        // Any mode other than Popup keeps the rows or cols count chosen above.
        switch (mode)
        {
            case Popup:
                // Side of the smallest square that holds every item: 10 items give sqrt 3.16,
                // rounded up to 4 for a 4 by 4 grid, 9 items give exactly 3, and 0 items give 0.
                count = (int) Math.ceil(Math.sqrt(totalCount));
                break;
        }

        // Clamp to the item count: 5 custom rows with 3 items yields 3, and an empty folder yields
        // 0.
        if (totalCount < count)
            count = totalCount;
        return count;
    }

    /**
     * Three cases: a folder override pointing to the sidebar's folder text size, a folder override
     * to its own or the global size, or no folder override, where the global preference picks
     * between those two sources.
     */
    public static int getTextSize(final Folder folder, final Sidebar sidebar, final Context context)
    {
        if (folder.getHasCustomUseSidebarTextSize() && folder.getUseSidebarTextSize())
            return SidebarEntrySpec.folderTextSize(sidebar, context, null);
        if (folder.getHasCustomUseSidebarTextSize() && !folder.getUseSidebarTextSize())
        {
            // customTextSize counts only when hasCustomTextSize is true, else the global folder
            // text size; either value then goes through Tools.a with the context.
            int defSize = folder.a(Folder.hasCustomTextSize) ? folder.a(Folder.customTextSize) : CoreApp.getPreferences().sidebarFolderTextSize();
            return Tools.a(defSize, context);
        }
        else
        {
            // No folder override, so the global sidebarFolderUseSidebarTextSize preference
            // decides.
            if (CoreApp.getPreferences().sidebarFolderUseSidebarTextSize())
                return SidebarEntrySpec.folderTextSize(sidebar, context, null);
            return Tools.a(CoreApp.getPreferences().sidebarFolderTextSize(), context);
        }
    }

    /**
     * Same three cases as getTextSize, for colour and with no Tools conversion: the sidebar
     * colour, the folder's own or global colour, or the global choice between them.
     */
    public static int getBackgroundColor(final Folder folder, final Sidebar sidebar)
    {
        if (folder.getHasCustomUseSidebarBackgroundColor() && folder.getUseSidebarBackgroundColor())
            return SidebarEntrySpec.color(sidebar);
        if (folder.getHasCustomUseSidebarBackgroundColor() && !folder.getUseSidebarBackgroundColor())
            return folder.a(Folder.hasCustomBackgroundColor) ? folder.a(Folder.customBackgroundColor) : CoreApp.getPreferences().sidebarFolderBackgroundColor();
        else
        {
            if (CoreApp.getPreferences().sidebarFolderUseSidebarBackgroundColor())
                return SidebarEntrySpec.color(sidebar);
            else
                return CoreApp.getPreferences().sidebarFolderBackgroundColor();
        }
    }

    public static AnimationWrapper createAnimation(final View viewToAnimate, final FolderCalculator folder, final Sidebar side, final boolean areaExpand, final AnimationWrapper.IAnimationListener listener)
    {
        return AnimationUtil.createFolderAnimation(viewToAnimate, folder, side, areaExpand, listener);
    }

    public static ParentType getParentType()
    {
        return ParentType.FolderItem;
    }

    public static String getDisplayName(Folder folder)
    {
        return folder.getName();
    }

    /**
     * Picks what to draw from the resolved FolderStyle; each path that does not throw sets
     * imageView, either to the generic gmd_folder drawable or through a child item's loadIcon.
     */
    public static void loadIcon(final Folder folder, final ImageView imageView, final String iconProvider, final boolean animated, final int iconSize)
    {
        FolderStyle style = getFolderStyle(folder);
        switch (style)
        {
            case Folder:
                imageView.setImageDrawable(new IconicsDrawable(imageView.getContext()).a(GoogleMaterial.Icon.gmd_folder).a(iconSize).f(36));
                break;
            case Stack:
            case Tile:
            case TilePixelWithBG:
                List<IFolderItem> folderItems = DBManager.getFolderItems(folder, true, true);
                // An empty folder falls back to the generic folder drawable.
                if (folderItems.size() == 0)
                    imageView.setImageDrawable(new IconicsDrawable(imageView.getContext()).a(GoogleMaterial.Icon.gmd_folder).a(iconSize).f(36));
                else
                {
                    // only the folder's own view is supplied here
                    List<ImageView> itemViews = Collections.singletonList(imageView);
                    // Stops at the shorter list; with one view supplied, only the first child's
                    // icon is loaded, into imageView itself.
                    for (int i = 0; i < folderItems.size() && i < itemViews.size(); i++)
                    {
                        IFolderItem item = folderItems.get(i);
                        ImageView icon = itemViews.get(i);
                        item.loadIcon(icon, iconProvider, animated);
                    }
                }
                break;
            case Action:
                folderItems = DBManager.getFolderItems(folder, true, true);
                if (folderItems.size() == 0)
                    imageView.setImageDrawable(new IconicsDrawable(imageView.getContext()).a(GoogleMaterial.Icon.gmd_folder).a(iconSize).f(36));
                else
                {
                    // no separate folder icon view is supplied here
                    ImageView folderIconView = null;
                    // Reads the global ActionFolderIconMode; the switch below only acts on
                    // folderIconView.
                    ActionFolderIconMode mode = ActionFolderIconMode.fromId(CoreApp.getPreferences().actionFolderIconModeId());
                    switch (mode)
                    {
                        case Icon:
                            if (folderIconView != null)
                                folderIconView.setImageDrawable(new IconicsDrawable(imageView.getContext()).a(GoogleMaterial.Icon.gmd_folder).a(iconSize).f(36));
                            break;
                        case Hidden:
                            if (folderIconView != null)
                                folderIconView.setImageDrawable(null);
                            break;
                        default:
                            break;
                    }
                    // Whatever the mode, the first child's icon goes into imageView.
                    IFolderItem item = folderItems.get(0);
                    item.loadIcon(imageView, iconProvider, animated);
                }
                break;
            default:
                // Any FolderStyle without a case above throws, so a new style value needs a branch
                // here.
                throw new RuntimeException("SupportType not integrated!");
        }
    }

    /**
     * The folder's own display type only when hasCustomFolderDisplayType is true, else the global
     * folderDisplayType preference.
     */
    public static FolderStyle getFolderStyle(final Folder folder)
    {
        return FolderStyle.fromId(folder.a(Folder.hasCustomFolderDisplayType) ? folder.getDisplayType() : CoreApp.getPreferences().folderDisplayType());
    }

    public static String getFolderLabel()
    {
        return CoreApp.getInstance().getString(R.string.folder);
    }

    /**
     * Stores mode.id only; getOpenPopupMode ignores it until hasCustomOpenPopupType is true.
     */
    public static void setOpenPopupMode(final Folder folder, final FolderOpenPopupMode mode)
    {
        folder.a(Folder.openPopupType, mode.id);
    }

    public static void setDisplayStyle(final Folder folder, final FolderStyle style)
    {
        folder.a(Folder.displayType, style.id);
    }

    /**
     * Reads the stored id regardless of the override flag, unlike getFolderStyle.
     */
    public static FolderStyle getDisplayStyle(final Folder folder)
    {
        return FolderStyle.fromId(folder.getDisplayType());
    }

    /**
     * Stores sortMode.id only; getItemSortMode reads it only while hasCustomItemSortMode is true.
     */
    public static void setItemSortMode(final Folder folder, final FolderSortMode sortMode)
    {
        folder.a(Folder.itemSortMode, sortMode.id);
    }

    public static FolderOpenPopupMode getOpenPopupMode(final Folder folder)
    {
        if (folder.a(Folder.hasCustomOpenPopupType))
            return FolderOpenPopupMode.fromId(folder.a(Folder.openPopupType));
        else
            return FolderOpenPopupMode.fromId(CoreApp.getPreferences().folderOpenPopupMode());
    }

    public static String getLabel(final Folder folder)
    {
        return folder.getName();
    }

    public static FolderSortMode getItemSortMode(final Folder folder)
    {
        if (folder.getHasCustomItemSortMode())
            return FolderSortMode.fromId(folder.getItemSortMode());
        else
        {
            final int id = CoreApp.getPreferences().folderItemSortId();
            return FolderSortMode.fromId(id);
        }
    }

    /**
     * Draws a gradient only when the sidebar uses one and the folder's override, or the global
     * preference when there is none, allows it; otherwise fills flat with getBackgroundColor.
     */
    public static void applyBackground(final Folder folder, final Sidebar sidebar, final Handle handle, View view)
    {
        boolean useGradient = SidebarEntrySpec.useGradient(sidebar) && (folder.a(Folder.hasCustomGradientIfSidebarHasGradient) ? folder.a(Folder.useGradientIfSidebarHasGradient) : CoreApp.getPreferences().sidebarFolderUseGradientIfSidebarHasGradient());
        int defaultColor = FolderEntrySpec.getBackgroundColor(folder, sidebar);
        if (useGradient)
        {
            GradientDrawable.Orientation orientation = null;
            // The opaque colour starts at the edge opposite the handle's side and fades toward it,
            // so a Left side uses RIGHT_LEFT and a Top side BOTTOM_TOP.
            switch (HandleEntrySpec.getSide(handle))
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
            // The end colour keeps the RGB of defaultColor with alpha 0, so 0xFF3366CC fades to
            // 0x003366CC.
            GradientDrawable gradient = new GradientDrawable(orientation, new int[]{defaultColor, Color.argb(0, Color.red(defaultColor), Color.green(defaultColor), Color.blue(defaultColor))});
            gradient.setCornerRadius(0f);
            view.setBackground(gradient);
        }
        else
            view.setBackgroundColor(defaultColor);
    }
}

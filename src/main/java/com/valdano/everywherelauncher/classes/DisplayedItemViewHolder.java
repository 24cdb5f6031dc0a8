/*
 * Gathers the generated binding views of one displayed item into a single holder, for five icon
 * layouts across adapter-small, grid, list and sidebar rows. Each static factory passes the
 * private constructor the views its binding has and null for the rest. It then chains a
 * bindIconView call to fill iconViews and actionIcon, and grid and list factories also chain
 * bindViews for title, handle and badge. After creation, layoutItem sizes the views from pixel
 * values, the bind methods hand the icon views to the item to draw into, and recycle empties them
 * before reuse.
 */
package com.valdano.everywherelauncher.classes;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdano.everywherelauncher.databinding.AdapterSmallSidebarItemItemActionBinding;
import com.valdano.everywherelauncher.databinding.AdapterSmallSidebarItemItemRoundedTileBinding;
import com.valdano.everywherelauncher.databinding.AdapterSmallSidebarItemItemSimpleBinding;
import com.valdano.everywherelauncher.databinding.AdapterSmallSidebarItemItemStackBinding;
import com.valdano.everywherelauncher.databinding.AdapterSmallSidebarItemItemTileBinding;
import com.valdano.everywherelauncher.databinding.IconViewActionBinding;
import com.valdano.everywherelauncher.databinding.IconViewRoundedTileBinding;
import com.valdano.everywherelauncher.databinding.IconViewSimpleBinding;
import com.valdano.everywherelauncher.databinding.IconViewStackBinding;
import com.valdano.everywherelauncher.databinding.IconViewTileBinding;
import com.valdano.everywherelauncher.databinding.RowAppItemGridActionBinding;
import com.valdano.everywherelauncher.databinding.RowAppItemGridRoundedTileBinding;
import com.valdano.everywherelauncher.databinding.RowAppItemGridSimpleBinding;
import com.valdano.everywherelauncher.databinding.RowAppItemGridStackBinding;
import com.valdano.everywherelauncher.databinding.RowAppItemGridTileBinding;
import com.valdano.everywherelauncher.databinding.RowAppItemListActionBinding;
import com.valdano.everywherelauncher.databinding.RowAppItemListRoundedTileBinding;
import com.valdano.everywherelauncher.databinding.RowAppItemListSimpleBinding;
import com.valdano.everywherelauncher.databinding.RowAppItemListStackBinding;
import com.valdano.everywherelauncher.databinding.RowAppItemListTileBinding;
import com.valdano.everywherelauncher.databinding.SidebarItemActionBinding;
import com.valdano.everywherelauncher.databinding.SidebarItemRoundedTileBinding;
import com.valdano.everywherelauncher.databinding.SidebarItemSimpleBinding;
import com.valdano.everywherelauncher.databinding.SidebarItemStackBinding;
import com.valdano.everywherelauncher.databinding.SidebarItemTileBinding;
import com.valdano.everywherelauncher.interfaces.IFolderItem;
import com.valdano.everywherelauncher.interfaces.ISidebarItem;
import com.valdano.everywherelauncher.utils.ImageUtil;
import com.valdano.everywherelauncher.utils.ViewUtil;
import com.valdano.everywherelauncher.views.others.CircleMaskRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class DisplayedItemViewHolder
{
    public enum Type
    {
        Simple,
        Stack,
        Tile,
        RoundedTile,
        Action,
    }

    /**
     * Root of the inflated binding; layoutItem resizes it only when it already has layout params.
     */
    public final View itemView;
    /**
     * labelView, handleView and badgeView are set only through bindViews, so they stay null for
     * sidebar and adapter-small holders; grid holders also leave handle and badge null.
     */
    public TextView labelView;
    public ImageView handleView;
    /**
     * Filled once by the factory's bindIconView call, in the order that call adds them: one entry
     * for Simple and Action, three for Stack, four for Tile and RoundedTile. Entry 0 is always
     * present and is the one passed as the main icon.
     */
    public final List<ImageView> iconViews = new ArrayList<>();
    /**
     * Overlay icon, set only for Action holders and null for every other type, which is why
     * setIconAlpha checks it before use.
     */
    public ImageView actionIcon;
    public View badgeView;

    public final Type type;
    /**
     * Non-null only for holders built by the sidebar factories; the others pass null.
     */
    public final LinearLayout contentLayout;
    public final View iconContainer;
    /**
     * Null for adapter-small holders, so recycle checks it before clearing the text.
     */
    public final TextView textView;
    /**
     * Set only for Stack holders; layoutItem reads it only in the Stack branch.
     */
    public final RelativeLayout stackContainer;
    /**
     * Set only for Tile and RoundedTile holders; layoutItem and bindSidebarItem read it only for
     * those types.
     */
    public final RelativeLayout roundedLayout;

    /**
     * Private so that holders come only from the factories, each pairing a Type with the views
     * that layout really has.
     */
    private DisplayedItemViewHolder(Type type, View itemView, LinearLayout contentLayout, View iconContainer, TextView textView, RelativeLayout stackContainer, RelativeLayout roundedLayout)
    {
        this.type = type;
        this.itemView = itemView;
        this.contentLayout = contentLayout;
        this.iconContainer = iconContainer;
        this.textView = textView;
        this.stackContainer = stackContainer;
        this.roundedLayout = roundedLayout;
    }

    /**
     * Returns this so that it can close a factory chain after the icon views are bound.
     */
    private DisplayedItemViewHolder bindViews(TextView labelView, ImageView handleView, View badgeView)
    {
        this.labelView = labelView;
        this.handleView = handleView;
        this.badgeView = badgeView;
        return this;
    }

    /**
     * Adapter-small holders get no content layout and no text view and skip bindViews, so label,
     * handle and badge stay null.
     */
    public static DisplayedItemViewHolder createAdapterSmallAction(AdapterSmallSidebarItemItemActionBinding binding)
    {
        return new DisplayedItemViewHolder(Type.Action, binding.getRoot(), null, binding.iconViewAction.iconContainer, null, null, null).bindIconViewAction(binding.iconViewAction);
    }

    public static DisplayedItemViewHolder createAdapterSmallRoundedTile(AdapterSmallSidebarItemItemRoundedTileBinding binding)
    {
        return new DisplayedItemViewHolder(Type.RoundedTile, binding.getRoot(), null, binding.iconViewRoundedTile.iconContainer, null, null, binding.iconViewRoundedTile.tileLayout).bindIconViewRoundedTile(binding.iconViewRoundedTile);
    }

    public static DisplayedItemViewHolder createAdapterSmallSimple(AdapterSmallSidebarItemItemSimpleBinding binding)
    {
        return new DisplayedItemViewHolder(Type.Simple, binding.getRoot(), null, binding.iconViewSimple.iconContainer, null, null, null).bindIconViewSimple(binding.iconViewSimple);
    }

    public static DisplayedItemViewHolder createAdapterSmallStack(AdapterSmallSidebarItemItemStackBinding binding)
    {
        return new DisplayedItemViewHolder(Type.Stack, binding.getRoot(), null, binding.iconViewStack.iconContainer, null, binding.iconViewStack.stackLayout, null).bindIconViewStack(binding.iconViewStack);
    }

    public static DisplayedItemViewHolder createAdapterSmallTile(AdapterSmallSidebarItemItemTileBinding binding)
    {
        return new DisplayedItemViewHolder(Type.Tile, binding.getRoot(), null, binding.iconViewTile.iconContainer, null, null, binding.iconViewTile.tileLayout).bindIconViewTile(binding.iconViewTile);
    }

    /**
     * The overlay is kept out of iconViews, so loops over that list never touch it and code that
     * needs it must use actionIcon.
     */
    private DisplayedItemViewHolder bindIconViewAction(IconViewActionBinding binding)
    {
        iconViews.add(binding.icon);
        actionIcon = binding.iconFolderOverlay;
        return this;
    }

    /**
     * The order of the adds fixes each tile icon's index in iconViews, which the item's
     * displayIcons call receives as a list.
     */
    private DisplayedItemViewHolder bindIconViewRoundedTile(IconViewRoundedTileBinding binding)
    {
        iconViews.add(binding.tileIcon1);
        iconViews.add(binding.tileIcon2);
        iconViews.add(binding.tileIcon3);
        iconViews.add(binding.tileIcon4);
        return this;
    }

    private DisplayedItemViewHolder bindIconViewSimple(IconViewSimpleBinding binding)
    {
        iconViews.add(binding.icon);
        return this;
    }

    private DisplayedItemViewHolder bindIconViewStack(IconViewStackBinding binding)
    {
        iconViews.add(binding.stackIcon1);
        iconViews.add(binding.stackIcon2);
        iconViews.add(binding.stackIcon3);
        return this;
    }

    private DisplayedItemViewHolder bindIconViewTile(IconViewTileBinding binding)
    {
        iconViews.add(binding.iconTile1);
        iconViews.add(binding.iconTile2);
        iconViews.add(binding.iconTile3);
        iconViews.add(binding.iconTile4);
        return this;
    }

    /**
     * Grid holders use the binding's title as label and have no handle or badge.
     */
    public static DisplayedItemViewHolder createGridAction(RowAppItemGridActionBinding binding)
    {
        return new DisplayedItemViewHolder(Type.Action, binding.getRoot(), null, binding.iconView.iconContainer, binding.name, null, null).bindIconViewAction(binding.iconView).bindViews(binding.title, null, null);
    }

    public static DisplayedItemViewHolder createGridRoundedTile(RowAppItemGridRoundedTileBinding binding)
    {
        return new DisplayedItemViewHolder(Type.RoundedTile, binding.getRoot(), null, binding.iconView.iconContainer, binding.name, null, binding.iconView.tileLayout).bindIconViewRoundedTile(binding.iconView).bindViews(binding.title, null, null);
    }

    public static DisplayedItemViewHolder createGridSimple(RowAppItemGridSimpleBinding binding)
    {
        return new DisplayedItemViewHolder(Type.Simple, binding.getRoot(), null, binding.iconView.iconContainer, binding.name, null, null).bindIconViewSimple(binding.iconView).bindViews(binding.title, null, null);
    }

    public static DisplayedItemViewHolder createGridStack(RowAppItemGridStackBinding binding)
    {
        return new DisplayedItemViewHolder(Type.Stack, binding.getRoot(), null, binding.iconView.iconContainer, binding.name, binding.iconView.stackLayout, null).bindIconViewStack(binding.iconView).bindViews(binding.title, null, null);
    }

    public static DisplayedItemViewHolder createGridTile(RowAppItemGridTileBinding binding)
    {
        return new DisplayedItemViewHolder(Type.Tile, binding.getRoot(), null, binding.iconView.iconContainer, binding.name, null, binding.iconView.tileLayout).bindIconViewTile(binding.iconView).bindViews(binding.title, null, null);
    }

    /**
     * List holders also bind the drag handle and use the icon view's root as badgeView.
     */
    public static DisplayedItemViewHolder createListAction(RowAppItemListActionBinding binding)
    {
        return new DisplayedItemViewHolder(Type.Action, binding.getRoot(), null, binding.iconView.iconContainer, binding.name, null, null).bindIconViewAction(binding.iconView).bindViews(binding.title, binding.handle, binding.iconView.getRoot());
    }

    public static DisplayedItemViewHolder createListRoundedTile(RowAppItemListRoundedTileBinding binding)
    {
        return new DisplayedItemViewHolder(Type.RoundedTile, binding.getRoot(), null, binding.iconView.iconContainer, binding.name, null, binding.iconView.tileLayout).bindIconViewRoundedTile(binding.iconView).bindViews(binding.title, binding.handle, binding.iconView.getRoot());
    }

    public static DisplayedItemViewHolder createListSimple(RowAppItemListSimpleBinding binding)
    {
        return new DisplayedItemViewHolder(Type.Simple, binding.getRoot(), null, binding.iconView.iconContainer, binding.name, null, null).bindIconViewSimple(binding.iconView).bindViews(binding.title, binding.handle, binding.iconView.getRoot());
    }

    public static DisplayedItemViewHolder createListStack(RowAppItemListStackBinding binding)
    {
        return new DisplayedItemViewHolder(Type.Stack, binding.getRoot(), null, binding.iconView.iconContainer, binding.name, binding.iconView.stackLayout, null).bindIconViewStack(binding.iconView).bindViews(binding.title, binding.handle, binding.iconView.getRoot());
    }

    public static DisplayedItemViewHolder createListTile(RowAppItemListTileBinding binding)
    {
        return new DisplayedItemViewHolder(Type.Tile, binding.getRoot(), null, binding.iconView.iconContainer, binding.name, null, binding.iconView.tileLayout).bindIconViewTile(binding.iconView).bindViews(binding.title, binding.handle, binding.iconView.getRoot());
    }

    /**
     * Sidebar holders are the only ones given a content layout, so they are the only ones that can
     * go through layoutItem; they skip bindViews.
     */
    public static DisplayedItemViewHolder createSidebarAction(SidebarItemActionBinding binding)
    {
        return new DisplayedItemViewHolder(Type.Action, binding.getRoot(), binding.itemLayout, binding.iconViewAction.iconContainer, binding.tvName, null, null).bindIconViewAction(binding.iconViewAction);
    }

    public static DisplayedItemViewHolder createSidebarRoundedTile(SidebarItemRoundedTileBinding binding)
    {
        return new DisplayedItemViewHolder(Type.RoundedTile, binding.getRoot(), binding.itemLayout, binding.iconViewRoundedTile.iconContainer, binding.tvName, null, binding.iconViewRoundedTile.tileLayout).bindIconViewRoundedTile(binding.iconViewRoundedTile);
    }

    public static DisplayedItemViewHolder createSidebarSimple(SidebarItemSimpleBinding binding)
    {
        return new DisplayedItemViewHolder(Type.Simple, binding.getRoot(), binding.itemLayout, binding.iconViewSimple.iconContainer, binding.tvName, null, null).bindIconViewSimple(binding.iconViewSimple);
    }

    public static DisplayedItemViewHolder createSidebarStack(SidebarItemStackBinding binding)
    {
        return new DisplayedItemViewHolder(Type.Stack, binding.getRoot(), binding.itemLayout, binding.iconViewStack.iconContainer, binding.tvName, binding.iconViewStack.stackLayout, null).bindIconViewStack(binding.iconViewStack);
    }

    public static DisplayedItemViewHolder createSidebarTile(SidebarItemTileBinding binding)
    {
        return new DisplayedItemViewHolder(Type.Tile, binding.getRoot(), binding.itemLayout, binding.iconViewTile.iconContainer, binding.tvName, null, binding.iconViewTile.tileLayout).bindIconViewTile(binding.iconViewTile);
    }

    public void reset()
    {
    }

    /**
     * Applies the same alpha to every icon view and to the overlay when there is one.
     */
    public void setIconAlpha(float alpha)
    {
        for (ImageView iv : iconViews)
            iv.setAlpha(alpha);
        if (actionIcon != null)
            actionIcon.setAlpha(alpha);
    }

    /**
     * Requires a non-null contentLayout, because it is cast and used without a check. Example:
     * iconSize 48, textSize 12 and each padding 8 give an item 8+8+48 = 64 wide and 8+8+48+12 = 76
     * tall, content 60 tall, and an icon container of 48 by 48.
     */
    public void layoutItem(int iconSize, int textSize, int itemPaddingLeft, int itemPaddingRight, int itemPaddingTop, int itemPaddingBottom)
    {
        // Assumes the root sits in a RecyclerView; before it is attached the params are null and
        // only the outer size is skipped.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (lp != null)
        {
            lp.width = itemPaddingLeft + itemPaddingRight + iconSize;
            lp.height = itemPaddingTop + itemPaddingBottom + iconSize + textSize;
            itemView.setLayoutParams(lp);
        }

        RelativeLayout.LayoutParams lpContent = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        // Clearing the margins lets the content fill the item width exactly, with height equal to
        // icon plus text.
        lpContent.setMargins(0, 0, 0, 0);
        lpContent.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        lpContent.height = iconSize + textSize;
        contentLayout.setLayoutParams(lpContent);

        LinearLayout.LayoutParams lpIconContainer = (LinearLayout.LayoutParams) iconContainer.getLayoutParams();
        lpIconContainer.width = iconSize;
        lpIconContainer.height = iconSize;
        iconContainer.setLayoutParams(lpIconContainer);

        // Each branch resizes only the views that this type's factory set, so null fields of other
        // types are never reached.
        if (type == Type.Simple)
        {
            ViewUtil.setViewSize(iconViews.get(0), iconSize, iconSize);
        }
        else if (type == Type.Action)
        {
            ImageView iv1 = iconViews.get(0);
            ImageView iv2 = actionIcon;
            ViewUtil.setViewSize(iv1, iconSize, iconSize);
            // The overlay is half the icon size, truncated: iconSize 45 gives 22 by 22.
            ViewUtil.setViewSize(iv2, (int) (iconSize / 2f), (int) (iconSize / 2f));
        }
        else if (type == Type.Stack)
        {
            ViewUtil.setViewSize(stackContainer, iconSize, iconSize);
            // Each stacked icon gets three quarters of the container on both sides: iconSize 48
            // gives 36 by 36 inside a 48 by 48 stack.
            int stackSize = (int) (iconSize * 3f / 4f);
            int padding = (int) (iconSize * 3f / 4f);
            for (ImageView iv : iconViews)
                ViewUtil.setViewSize(iv, stackSize, padding);
        }
        else if (type == Type.Tile || type == Type.RoundedTile)
        {
            ViewUtil.setViewSize(roundedLayout, iconSize, iconSize);
            // Each tile icon gets half the tile on both sides: iconSize 48 gives four 24 by 24
            // icons in a 48 by 48 tile layout.
            int minIconSize = (int) (iconSize / 2f);
            int maxIconSize = (int) (iconSize / 2f);
            for (ImageView iv : iconViews)
                ViewUtil.setViewSize(iv, minIconSize, maxIconSize);
        }
    }

    public void bindFolderItem(IFolderItem folderItem, String name, boolean animateBadgeView)
    {
        // Only the main icon is handed over, with the third argument fixed to true; drawing is
        // left to the folder item.
        folderItem.displayIcon(iconViews.get(0), name, true, animateBadgeView);
    }

    public void bindSidebarItem(ISidebarItem sidebarItem, String name, boolean animateBadgeView, boolean checkHideTextMode, int dotBackgroundColor)
    {
        // The item draws into the main icon, the overlay (null unless Action) and the full icon
        // list in one call.
        sidebarItem.displayIcons(iconViews.get(0), actionIcon, iconViews, name, animateBadgeView, checkHideTextMode, dotBackgroundColor);

        // For RoundedTile the tile layout is cast to CircleMaskRelativeLayout so its circle takes
        // the same color as the dot background; Tile holders are never cast.
        if (type == Type.RoundedTile)
            ((CircleMaskRelativeLayout)roundedLayout).setCirclePaintColor(dotBackgroundColor);
    }

    public void recycle()
    {
        // Icons are cleared through ImageUtil and the text is blanked, so a reused holder shows
        // nothing of its last item until it is bound again.
        for (ImageView iconView : iconViews)
            ImageUtil.clearImage(iconView);
        if (textView != null)
            textView.setText("");
    }
}

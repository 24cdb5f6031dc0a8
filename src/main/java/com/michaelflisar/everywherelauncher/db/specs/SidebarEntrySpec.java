/*
 * Works out the effective settings, sizes and backgrounds of a Sidebar through static helpers that
 * keep no state of their own. Most resolvers follow one rule. When the sidebar's matching
 * hasCustom flag is set, they take the sidebar's stored value; otherwise they take the global
 * value from PrefManager's preference manager. Enum-valued settings are stored as int ids: setters
 * write getId(), and resolvers read the id back through EnumUtil.findById over the enum's
 * values(). Pixel helpers pass dp figures through the AppProvider app's convertDpToPixel,
 * applyBackground styles a content View from the resolved values, and the two animation factories
 * hand everything to AnimationCalculatorProvider.
 */
package com.michaelflisar.everywherelauncher.db.specs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.michaelflisar.everywherelauncher.core.interfaces.animations.IAnimationListener;
import com.michaelflisar.everywherelauncher.core.interfaces.animations.IAnimationWrapper;
import com.michaelflisar.everywherelauncher.core.interfaces.enums.ParentType;
import com.michaelflisar.everywherelauncher.core.interfaces.enums.Side;
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider;
import com.michaelflisar.everywherelauncher.core.interfaces.providers.DrawableProvider;
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SetupProvider;
import com.michaelflisar.everywherelauncher.coreutils.EnumUtil;
import com.michaelflisar.everywherelauncher.db.enums.AllAppsContactsDataMode;
import com.michaelflisar.everywherelauncher.db.enums.BackgroundAnim;
import com.michaelflisar.everywherelauncher.db.enums.BackgroundMode;
import com.michaelflisar.everywherelauncher.db.enums.ContactDefaultAction;
import com.michaelflisar.everywherelauncher.db.enums.ContactIconMode;
import com.michaelflisar.everywherelauncher.db.enums.ContactSortMode;
import com.michaelflisar.everywherelauncher.db.enums.ContactSwipeAction;
import com.michaelflisar.everywherelauncher.db.enums.HandleTrigger;
import com.michaelflisar.everywherelauncher.db.enums.SidebarAnim;
import com.michaelflisar.everywherelauncher.db.enums.SidebarFadeWithOpenedFolderMode;
import com.michaelflisar.everywherelauncher.db.enums.SidebarLengthMode;
import com.michaelflisar.everywherelauncher.db.enums.SidebarOpenPosition;
import com.michaelflisar.everywherelauncher.db.enums.SidebarSortMode;
import com.michaelflisar.everywherelauncher.db.enums.SidebarStickMode;
import com.michaelflisar.everywherelauncher.db.enums.SidebarStyle;
import com.michaelflisar.everywherelauncher.db.enums.SidebarType;
import com.michaelflisar.everywherelauncher.db.interfaces.calculators.ISidebarCalculator;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBFolder;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle;
import com.michaelflisar.everywherelauncher.db.providers.AnimationCalculatorProvider;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.swissarmy.utils.Tools;

/**
 * Holds only static methods that take the Sidebar as their first argument. No result is cached, so
 * a changed preference or sidebar field shows up on the next call.
 */
public class SidebarEntrySpec {


    public static void onParentTypeSet(Sidebar sidebar, ParentType parentType) {

    }

    /**
     * Returns ParentType.Handle for any sidebar; no stored field takes part in the answer.
     */
    public static ParentType getParentType(Sidebar sidebar)
    {
        return ParentType.Handle;
    }

    /**
     * getSidebarLong and setSidebarLong both go through the sidebar's internal FK-handle
     * accessors, so they read and write the same field.
     */
    public static Long getSidebarLong(Sidebar sidebar)
    {
        return sidebar.getInternalFKHandle();
    }

    public static void setSidebarLong(Sidebar sidebar, Long longValue)
    {
        sidebar.setInternalFKHandle(longValue);
    }

    public static Sidebar getSidebarForSetup(Sidebar sidebar)
    {
        Sidebar ret;
        // The clone decision is asked of SetupProvider on every call rather than fixed per
        // sidebar.
        boolean needsCopy = SetupProvider.INSTANCE.getInstance().cloneEntities();
        // Without cloning, the caller gets the very same instance, so any change made during setup
        // lands on the original object at once.
        if (needsCopy)
            ret = sidebar.clone();
        else
            ret = sidebar;
        return ret;
    }

    public static SidebarType resolveSidebarType(Sidebar sidebar)
    {
        // setSidebarType below writes type.getId(), which is the int this lookup passes to
        // findById.
        return EnumUtil.INSTANCE.findById(SidebarType.values(), sidebar.getInternalSidebarType());
    }

    public static void setSidebarType(Sidebar sidebar, SidebarType type)
    {
        sidebar.setInternalSidebarType(type.getId());
    }

    public static SidebarStyle resolveStyle(Sidebar sidebar)
    {
        // A custom layout style is returned as getLayoutStyle() gives it; otherwise the global
        // style id is mapped to a SidebarStyle. resolveStyleAlt maps the stored layout-style id
        // instead.
        return sidebar.getHasCustomLayoutStyle()
                ? sidebar.getLayoutStyle()
                : EnumUtil.INSTANCE.findById(SidebarStyle.values(), PrefManager.INSTANCE.getPreferenceManager().sidebarStyleId());
    }

    public static SidebarOpenPosition resolveOpenPosition(Sidebar sidebar)
    {
        SidebarOpenPosition openPosition;
        // Both branches map an id through findById; only the source of the id differs: the stored
        // open position or the global preference.
        if (sidebar.getHasCustomOpenPosition())
            openPosition = EnumUtil.INSTANCE.findById(SidebarOpenPosition.values(), sidebar.getInternalOpenPosition());
        else
            openPosition = EnumUtil.INSTANCE.findById(SidebarOpenPosition.values(), PrefManager.INSTANCE.getPreferenceManager().sidebarOpenPositionId());
        return openPosition;
    }

    public static SidebarStickMode resolveStickMode(Sidebar sidebar)
    {
        SidebarStickMode stickMode;
        // Same shape as the open position: the stored stick-mode id when the custom flag is set,
        // else the global id.
        if (sidebar.getHasCustomStickMode())
            stickMode = EnumUtil.INSTANCE.findById(SidebarStickMode.values(), sidebar.getInternalStickMode());
        else
            stickMode = EnumUtil.INSTANCE.findById(SidebarStickMode.values(), PrefManager.INSTANCE.getPreferenceManager().sidebarStickModeId());
        return stickMode;
    }

    /**
     * Picks an animation by kind. Sidepage types use getAnimation() when getInvertColors() is set,
     * else the global sidepage animation id. All other types use getCloseAnim() when
     * getShowLabels() is set, else the global sidebar animation id. A sidepage therefore never
     * reads the sidebar animation preference, and a sidebar never reads the sidepage one.
     */
    public static SidebarAnim resolveAnim(Sidebar sidebar)
    {
        SidebarAnim anim;
        if (sidebar.getType().isSidepageType())
        {
            if (sidebar.getInvertColors())
                anim = sidebar.getAnimation();
            else
                anim = EnumUtil.INSTANCE.findById(SidebarAnim.values(), PrefManager.INSTANCE.getPreferenceManager().sidepageAnimId());
        }
        else
        {
            if (sidebar.getShowLabels())
                anim = sidebar.getCloseAnim();
            else
                anim = EnumUtil.INSTANCE.findById(SidebarAnim.values(), PrefManager.INSTANCE.getPreferenceManager().sidebarAnimId());
        }
        return anim;
    }

    /**
     * Sidepage types get no inner padding. For other types, a fullscreen sidebar takes its dp
     * figure from getTextSize() and any other sidebar from the global inside padding. The figure
     * is then converted to pixels.
     */
    public static int getInsidePaddingPx(Sidebar sidebar, Context context)
    {
        if (sidebar.getType().isSidepageType())
            return 0;

        int paddingDp;
        if (sidebar.getFullscreen()) {
            paddingDp = sidebar.getTextSize();
        } else {
            paddingDp = PrefManager.INSTANCE.getPreferenceManager().sidebarPaddingInside();
        }
        return AppProvider.INSTANCE.getApp().convertDpToPixel(paddingDp, context);
    }

    /**
     * Mirrors getInsidePaddingPx. It returns zero for sidepages, uses getPaddingStart() when
     * fullscreen and otherwise the global outside padding, then converts to pixels. The four edge
     * helpers below draw on these same two sources.
     */
    public static int getOutsidePaddingPx(Sidebar sidebar, Context context)
    {
        if (sidebar.getType().isSidepageType())
            return 0;

        int paddingDp;
        if (sidebar.getFullscreen()) {
            paddingDp = sidebar.getPaddingStart();
        } else {
            paddingDp = PrefManager.INSTANCE.getPreferenceManager().sidebarPaddingOutside();
        }
        return AppProvider.INSTANCE.getApp().convertDpToPixel(paddingDp, context);
    }

    // gravity of the content: top left, or top right unless the handle is on the left side
    public static int getHandleSideValue(Sidebar sidebar, IDBHandle handle)
    {
        int side;
        // For sidepage types the handle is not read at all, so the gravity is top-left whatever
        // its side.
        if (sidebar.getType().isSidepageType())
            side = Gravity.TOP | Gravity.LEFT;
        else
        {
            if (handle.getSide() == Side.Left)
                side = Gravity.TOP | Gravity.LEFT;
            else
                side = Gravity.TOP | Gravity.RIGHT;
        }
        return side;
    }

    /**
     * Left-edge padding in pixels. The left edge takes the outside padding when the handle is on
     * the Left and the inside padding otherwise, from the same sources as getOutsidePaddingPx and
     * getInsidePaddingPx. Example: handle on Right, not fullscreen, inside preference 4 dp. The
     * left padding is convertDpToPixel(4), while getRightEdgePaddingPx returns the outside
     * preference converted.
     */
    public static int getLeftEdgePaddingPx(Sidebar sidebar, IDBHandle handle, Context context)
    {
        int padding = 0;
        // Returns 0 for sidepages and for handles whose side is not horizontal, which the top and
        // bottom helpers cover instead. The || short-circuits, so the handle is not touched for
        // sidepages.
        if (sidebar.getType().isSidepageType() || !handle.getSide().isHorizontal())
            return padding;

        if (handle.getSide() == Side.Left)
        {
            if (sidebar.getFullscreen())
                padding = sidebar.getPaddingStart();
            else
                padding = PrefManager.INSTANCE.getPreferenceManager().sidebarPaddingOutside();
        }
        else
        {
            if (sidebar.getFullscreen())
                padding = sidebar.getTextSize();
            else
                padding = PrefManager.INSTANCE.getPreferenceManager().sidebarPaddingInside();
        }
        return AppProvider.INSTANCE.getApp().convertDpToPixel(padding, context);
    }

    /**
     * Same rule as the left edge, mirrored: here the right edge takes the outside padding when the
     * handle is on the Right.
     */
    public static int getRightEdgePaddingPx(Sidebar sidebar, IDBHandle handle, Context context)
    {
        int padding = 0;
        if (sidebar.getType().isSidepageType() || !handle.getSide().isHorizontal())
            return padding;

        if (handle.getSide() == Side.Right)
        {
            if (sidebar.getFullscreen())
                padding = sidebar.getPaddingStart();
            else
                padding = PrefManager.INSTANCE.getPreferenceManager().sidebarPaddingOutside();
        }
        else
        {
            if (sidebar.getFullscreen())
                padding = sidebar.getTextSize();
            else
                padding = PrefManager.INSTANCE.getPreferenceManager().sidebarPaddingInside();
        }
        return AppProvider.INSTANCE.getApp().convertDpToPixel(padding, context);
    }

    /**
     * Counterpart for non-horizontal handles. It returns 0 for sidepages or horizontal sides, and
     * gives the top edge the outside padding when the handle is on Top and the inside padding
     * otherwise.
     */
    public static int getTopEdgePaddingPx(Sidebar sidebar, IDBHandle handle, Context context)
    {
        int padding = 0;
        if (sidebar.getType().isSidepageType() || handle.getSide().isHorizontal())
            return padding;

        if (handle.getSide() == Side.Top)
        {
            if (sidebar.getFullscreen())
                padding = sidebar.getPaddingStart();
            else
                padding = PrefManager.INSTANCE.getPreferenceManager().sidebarPaddingOutside();
        }
        else
        {
            if (sidebar.getFullscreen())
                padding = sidebar.getTextSize();
            else
                padding = PrefManager.INSTANCE.getPreferenceManager().sidebarPaddingInside();
        }
        return AppProvider.INSTANCE.getApp().convertDpToPixel(padding, context);
    }

    /**
     * As getTopEdgePaddingPx, with Bottom as the side that takes the outside padding.
     */
    public static int getBottomEdgePaddingPx(Sidebar sidebar, IDBHandle handle, Context context)
    {
        int padding = 0;
        if (sidebar.getType().isSidepageType() || handle.getSide().isHorizontal())
            return padding;

        if (handle.getSide() == Side.Bottom)
        {
            if (sidebar.getFullscreen())
                padding = sidebar.getPaddingStart();
            else
                padding = PrefManager.INSTANCE.getPreferenceManager().sidebarPaddingOutside();
        }
        else
        {
            if (sidebar.getFullscreen())
                padding = sidebar.getTextSize();
            else
                padding = PrefManager.INSTANCE.getPreferenceManager().sidebarPaddingInside();
        }
        return AppProvider.INSTANCE.getApp().convertDpToPixel(padding, context);
    }

    /**
     * The four sidepage paddings share one switch. When getRounded() is set, each side reads a
     * different sidebar field: left getElevation, right getMinHeight, top getMarginTop, bottom
     * getSpacing. Otherwise each side reads its global sidepage padding. calcSidepageWidth and its
     * siblings treat these results as dp.
     */
    public static int getSidepageLeftPadding(Sidebar sidebar)
    {
        if (sidebar.getRounded())
            return sidebar.getElevation();
        else
            return PrefManager.INSTANCE.getPreferenceManager().sidepagePaddingLeft();
    }

    public static int getSidepageRightPadding(Sidebar sidebar)
    {
        if (sidebar.getRounded())
            return sidebar.getMinHeight();
        else
            return PrefManager.INSTANCE.getPreferenceManager().sidepagePaddingRight();
    }

    public static int getSidepageTopPadding(Sidebar sidebar)
    {
        if (sidebar.getRounded())
            return sidebar.getMarginTop();
        else
            return PrefManager.INSTANCE.getPreferenceManager().sidepagePaddingTop();
    }

    public static int getSidepageBottomPadding(Sidebar sidebar)
    {
        if (sidebar.getRounded())
            return sidebar.getSpacing();
        else
            return PrefManager.INSTANCE.getPreferenceManager().sidepagePaddingBottom();
    }

    /**
     * Rows come from getCornerRadius() when getShowHandle() is set, else from the global row
     * count. getSidebarCols uses the same flag with getMaxItems(), so both switch source together
     * before calcGridSize multiplies them.
     */
    public static int getSidebarRows(Sidebar sidebar)
    {
        int rows;
        if (sidebar.getShowHandle())
            rows = sidebar.getCornerRadius();
        else
            rows = PrefManager.INSTANCE.getPreferenceManager().sidebarRows();
        return rows;
    }

    public static int getSidebarCols(Sidebar sidebar)
    {
        int cols;
        if (sidebar.getShowHandle())
            cols = sidebar.getMaxItems();
        else
            cols = PrefManager.INSTANCE.getPreferenceManager().sidebarCols();
        return cols;
    }

    public static boolean shouldInvertOrder(Sidebar sidebar)
    {
        boolean order;
        // The custom flag picks the sidebar's own invert-order value; otherwise the global one
        // applies.
        if (sidebar.getHasCustomInvertOrder())
            order = sidebar.getInvertOrder();
        else
            order = PrefManager.INSTANCE.getPreferenceManager().sidebarInvertOrder();
        return order;
    }

    /**
     * Maps the stored item sort id with no preference fallback. resolveItemSortMode below consults
     * the custom flag first and falls back to the global id.
     */
    public static SidebarSortMode resolveSortMode(Sidebar sidebar)
    {
        SidebarSortMode sortMode;
        sortMode = EnumUtil.INSTANCE.findById(SidebarSortMode.values(), sidebar.getInternalItemSortMode());
        return sortMode;
    }

    public static SidebarSortMode resolveItemSortMode(Sidebar sidebar)
    {
        return sidebar.getHasCustomItemSortMode()
                ? sidebar.getItemSortMode()
                : EnumUtil.INSTANCE.findById(SidebarSortMode.values(), PrefManager.INSTANCE.getPreferenceManager().sidebarItemSortId());
    }

    public static int getSidebarIconSize(Sidebar sidebar)
    {
        int iconSize;
        if (sidebar.getHasCustomIconSize())
            iconSize = sidebar.get(Sidebar.ICONSIZE);
        else
            iconSize = PrefManager.INSTANCE.getPreferenceManager().sidebarIconSize();
        return iconSize;
    }

    public static int getSidebarIconSpacing(Sidebar sidebar)
    {
        int iconSpacing;
        if (sidebar.getHasCustomIconSpacing())
            iconSpacing = sidebar.getIconSpacing();
        else
            iconSpacing = PrefManager.INSTANCE.getPreferenceManager().sidebarIconSpacing();
        return iconSpacing;
    }

    public static int getSidebarIconPadding(Sidebar sidebar)
    {
        int iconPadding;
        if (sidebar.getHasCustomIconPadding())
            iconPadding = sidebar.getIconPadding();
        else
            iconPadding = PrefManager.INSTANCE.getPreferenceManager().sidebarIconPadding();
        return iconPadding;
    }

    /**
     * Sets the background of content. A non-null backgroundColor overrides the colour from
     * getBackgroundColor(sidebar). Outline clipping is only touched when animateWithPadding is
     * true and the device is on Lollipop or later.
     */
    public static void applyBackground(Sidebar sidebar,
                                    IDBHandle handle,
                                  View content,
                                  boolean animateWithPadding,
                                  Integer backgroundColor) {

        boolean transparentBg = sidebar.isTransparent();
        int color = backgroundColor == null ? getBackgroundColor(sidebar) : backgroundColor;
        // setOutlineProvider and setClipToOutline exist only from API 21, so the version check is
        // folded into this one flag.
        boolean applyClipingAndOutlineIfActivated = animateWithPadding && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

        // Clears any outline and clipping left by an earlier RoundEdges call before a new
        // background is chosen. Without this, switching to a square or gradient background would
        // keep clipping the view to the old rounded shape.
        if (applyClipingAndOutlineIfActivated) {
            content.setOutlineProvider(null);
            content.setClipToOutline(false);
        }
        // The transparent style draws a gradient from the full colour at the handle's side to the
        // same RGB at alpha 0. Example: handle on Left with colour 0xCC202020 gives LEFT_RIGHT,
        // 0xCC202020 at the left edge fading to 0x00202020 at the right.
        if (transparentBg) {
            GradientDrawable.Orientation orientation = null;
            switch (handle.getSide()) {
                case Left:
                    orientation = GradientDrawable.Orientation.LEFT_RIGHT;
                    break;
                case Right:
                    orientation = GradientDrawable.Orientation.RIGHT_LEFT;
                    break;
                case Top:
                    orientation = GradientDrawable.Orientation.TOP_BOTTOM;
                    break;
                case Bottom:
                    orientation = GradientDrawable.Orientation.BOTTOM_TOP;
                    break;
            }
            GradientDrawable gradient = new GradientDrawable(orientation, new int[]{
                    color,
                    Color.argb(0, Color.red(color), Color.green(color), Color.blue(color))
            });
            // A corner radius of 0 keeps the gradient a plain rectangle.
            gradient.setCornerRadius(0f);
            content.setBackground(gradient);
        } else {
            // Non-sidepage sidebars whose style is not Bar get a side-aware drawable from the
            // DrawableProvider. Sidepages and Bar-style sidebars go on to the background mode.
            // This branch reads getSidebarStyle() and getBackgroundMode() directly, not
            // resolveStyle or resolveBackgroundMode.
            if (!sidebar.getType().isSidepageType() && sidebar.getSidebarStyle() != SidebarStyle.Bar) {
                content.setBackground(DrawableProvider.INSTANCE.getDrawableProvider().createDrawable(color, handle.getSide()));
            } else {
                // The old background is cleared first, so a mode that matches neither case below
                // leaves the view with no background.
                content.setBackground(null);
                switch (sidebar.getBackgroundMode()) {
                    case Square:
                        content.setBackgroundColor(color);
                        break;
                    case RoundEdges:
                        // The corner radius comes from getMaxWidth(), converted to pixels with the
                        // view's own context.
                        float radius = AppProvider.INSTANCE.getApp().convertDpToPixel(sidebar.getMaxWidth(), content.getContext());
                        // A sidepage passes a null side and a sidebar passes its handle side; the
                        // same value goes to both the drawable and the outline.
                        Side side = sidebar.getType().isSidepageType() ? null : handle.getSide();
                        content.setBackground(DrawableProvider.INSTANCE.getDrawableProvider().createRoundedDrawable(color, radius, side));
                        if (applyClipingAndOutlineIfActivated) {
                            final Side outlineSide = side;
                            // The outline reuses the drawable's radius and side, so once
                            // setClipToOutline(true) is on, the view is clipped to the same shape
                            // it paints.
                            content.setOutlineProvider(new ViewOutlineProvider() {
                                @Override
                                public void getOutline(View view, Outline outline) {
                                    DrawableProvider.INSTANCE.getDrawableProvider().setOutline(view, outline, radius, outlineSide);
                                }
                            });
                            content.setClipToOutline(true);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Sets a plain colour background, using the int from getPositionX() as the colour.
     */
    public static void applyBackgroundColor(Sidebar sidebar, View content, Side originalSide)
    {
        content.setBackgroundColor(sidebar.getPositionX());
    }

    public static int getBackgroundRadius(Sidebar sidebar)
    {
        // Square mode gives 0 for either kind. Otherwise sidepages and sidebars each have their
        // own custom flag and value, with the sidepage or sidebar radius preference as fallback.
        // Example: a RoundEdges sidebar with no custom radius returns sidebarBackgroundRadiusDp().
        return sidebar.getBackgroundMode() == BackgroundMode.Square
                ? 0
                : (sidebar.getType().isSidepageType()
                    ? (sidebar.getHasCustomSidepageRoundBackgroundRadius()
                        ? sidebar.getSidepageRoundBackgroundRadius()
                        : PrefManager.INSTANCE.getPreferenceManager().sidepageBackgroundRadiusDp()
                      )
                    : (sidebar.getHasCustomSidebarRoundBackgroundRadius()
                        ? sidebar.getSidebarRoundBackgroundRadius()
                        : PrefManager.INSTANCE.getPreferenceManager().sidebarBackgroundRadiusDp()
                      )
                  );
    }

    public static ContactDefaultAction resolveContactDefaultAction(Sidebar sidebar)
    {
        // With the custom flag set, resolution goes through resolveContactDefaultActionAlt, which
        // maps the stored id that setContactDefaultAction writes from action.getId(). The same
        // resolve, set and Alt shape repeats for swipe action, icon mode, background animation and
        // contact sort mode.
        return  sidebar.getHasCustomContactDefaultAction()
                ? resolveContactDefaultActionAlt(sidebar)
                : EnumUtil.INSTANCE.findById(ContactDefaultAction.values(), PrefManager.INSTANCE.getPreferenceManager().contactDefaultActionId());
    }

    public static void setContactDefaultAction(Sidebar sidebar, ContactDefaultAction action)
    {
        sidebar.setInternalContactDefaultAction(action.getId());
    }

    public static ContactDefaultAction resolveContactDefaultActionAlt(Sidebar sidebar)
    {
        return EnumUtil.INSTANCE.findById(ContactDefaultAction.values(), sidebar.getInternalContactDefaultAction());
    }

    public static ContactSwipeAction resolveContactSwipeAction(Sidebar sidebar)
    {
        return  sidebar.getHasCustomContactDefaultSwipeAction()
                ? resolveContactSwipeActionAlt(sidebar)
                : EnumUtil.INSTANCE.findById(ContactSwipeAction.values(), PrefManager.INSTANCE.getPreferenceManager().contactDefaultSwipeActionId());
    }

    public static void setContactSwipeAction(Sidebar sidebar, ContactSwipeAction action)
    {
        sidebar.setInternalContactDefaultSwipeAction(action.getId());
    }

    public static ContactSwipeAction resolveContactSwipeActionAlt(Sidebar sidebar)
    {
        return EnumUtil.INSTANCE.findById(ContactSwipeAction.values(), sidebar.getInternalContactDefaultSwipeAction());
    }

    public static ContactIconMode resolveContactIconMode(Sidebar sidebar)
    {
        return  sidebar.getHasCustomContactIconMode()
                ? resolveContactIconModeAlt(sidebar)
                : EnumUtil.INSTANCE.findById(ContactIconMode.values(), PrefManager.INSTANCE.getPreferenceManager().contactIconModeId());
    }

    public static void setContactIconMode(Sidebar sidebar, ContactIconMode action)
    {
        sidebar.setInternalContactIconMode(action.getId());
    }

    public static ContactIconMode resolveContactIconModeAlt(Sidebar sidebar)
    {
        return EnumUtil.INSTANCE.findById(ContactIconMode.values(), sidebar.getInternalContactIconMode());
    }

    public static int getContactDefaultImageColor(Sidebar sidebar)
    {
        int background;
        if (sidebar.getHasCustomContactDefaultImageColor())
            background = sidebar.getContactDefaultImageColor();
        else
            background = PrefManager.INSTANCE.getPreferenceManager().contactDefaultImageColor();
        return background;
    }

    public static int getContactDefaultImageTextColor(Sidebar sidebar)
    {
        int color;
        if (sidebar.getHasCustomContactDefaultImageTextColor())
            color = sidebar.getContactDefaultImageTextColor();
        else
            color = PrefManager.INSTANCE.getPreferenceManager().contactDefaultImageTextColor();
        return color;
    }

    public static boolean shouldEnableT9(Sidebar sidebar)
    {
        boolean enableT9;
        if (sidebar.getHasCustomUseT9())
            enableT9 = sidebar.getUseT9();
        else
            enableT9 = PrefManager.INSTANCE.getPreferenceManager().enableT9();
        return enableT9;
    }

    public static int getSidebarIconTransparency(Sidebar sidebar)
    {
        int transparency;
        if (sidebar.getHasCustomIconTransparency())
            transparency = sidebar.getIconTransparency();
        else
            transparency = PrefManager.INSTANCE.getPreferenceManager().sidebarIconTransparencyPercent();
        return transparency;
    }

    public static int getSidebarFadeTransparency(Sidebar sidebar)
    {
        int transparency;
        if (sidebar.getHasCustomFadeTransparency())
            transparency = sidebar.getFadeTransparency();
        else
            transparency = PrefManager.INSTANCE.getPreferenceManager().sidebarFadeTransparencyPercent();
        return transparency;
    }

    /**
     * setSidebarAnim writes the internal animation id, which resolveSidebarAnimAlt reads back.
     * setSidepageAnim writes the internal page animation id, which resolveSidebarAnim reads back.
     * resolveAnim above reads getAnimation() and getCloseAnim() instead.
     */
    public static void setSidebarAnim(Sidebar sidebar, SidebarAnim anim)
    {
        sidebar.setInternalAnimation(anim.getId());
    }

    public static SidebarAnim resolveSidebarAnimAlt(Sidebar sidebar)
    {
        return EnumUtil.INSTANCE.findById(SidebarAnim.values(), sidebar.getInternalAnimation());
    }

    public static void setSidepageAnim(Sidebar sidebar, SidebarAnim anim)
    {
        sidebar.setInternalPageAnimation(anim.getId());
    }

    public static SidebarAnim resolveSidebarAnim(Sidebar sidebar)
    {
        return EnumUtil.INSTANCE.findById(SidebarAnim.values(), sidebar.getInternalPageAnimation());
    }

    public static void setBackgroundAnim(Sidebar sidebar, BackgroundAnim anim)
    {
        sidebar.setInternalBackgroundAnimation(anim.getId());
    }

    public static BackgroundAnim resolveBackgroundAnim(Sidebar sidebar)
    {
        // Unlike resolveAnim, the background animation has no per-type split: one custom flag,
        // else the global sidebar background animation id.
        return sidebar.getHasCustomBackgroundAnimation() ?
                resolveBackgroundAnimAlt(sidebar)
                : EnumUtil.INSTANCE.findById(BackgroundAnim.values(), PrefManager.INSTANCE.getPreferenceManager().sidebarBackgroundAnimId());
    }

    public static BackgroundAnim resolveBackgroundAnimAlt(Sidebar sidebar)
    {
        return EnumUtil.INSTANCE.findById(BackgroundAnim.values(), sidebar.getInternalBackgroundAnimation());
    }

    /**
     * Duration comes from getBorderRadius() when getAutoExpand() is set, else from the global
     * animation duration.
     */
    public static int getSidebarAnimationDuration(Sidebar sidebar)
    {
        int duration;
        if (sidebar.getAutoExpand())
            duration = sidebar.getBorderRadius();
        else
            duration = PrefManager.INSTANCE.getPreferenceManager().sidebarAnimationDuration();
        return duration;
    }

    /**
     * No preference fallback: the stored trigger id is mapped directly, and setHandleTrigger
     * writes that id.
     */
    public static HandleTrigger resolveHandleTrigger(Sidebar sidebar)
    {
        HandleTrigger trigger;
        int intTrigger = sidebar.getInternalHandleTrigger();
        trigger = EnumUtil.INSTANCE.findById(HandleTrigger.values(), intTrigger);
        return trigger;
    }

    public static void setHandleTrigger(Sidebar sidebar, HandleTrigger handleTrigger)
    {
        sidebar.setInternalHandleTrigger(handleTrigger.getId());
    }

    public static SidebarStyle resolveStyleAlt(Sidebar sidebar)
    {
        return EnumUtil.INSTANCE.findById(SidebarStyle.values(), sidebar.getInternalLayoutStyle());
    }

    /**
     * Length mode uses the height-mode custom flag and the stored height-mode id, falling back to
     * the global height-mode id.
     */
    public static SidebarLengthMode resolveLengthMode(Sidebar sidebar)
    {
        SidebarLengthMode lengthMode;
        if (sidebar.getHasCustomHeightMode())
            lengthMode = EnumUtil.INSTANCE.findById(SidebarLengthMode.values(), sidebar.getInternalHeightMode());
        else
            lengthMode = EnumUtil.INSTANCE.findById(SidebarLengthMode.values(), PrefManager.INSTANCE.getPreferenceManager().sidebarHeightModeId());
        return lengthMode;
    }

    /**
     * Tools.isLandscape picks which orientation's stored size is returned.
     * getScaledSidebarDimension does the same through getDensityPx, so both follow the current
     * configuration of the given context.
     */
    public static int getSidebarDimensionPx(Sidebar sidebar, Context context)
    {
        return sidebar.getSizeForOrientation(Tools.isLandscape(context));
    }

    public static int getScaledSidebarDimension(Sidebar sidebar, Context context)
    {
        return sidebar.getDensityPx(Tools.isLandscape(context));
    }

    /**
     * applyBackground falls back to this colour when it is handed a null colour.
     */
    public static int getBackgroundColor(Sidebar sidebar)
    {
        int backgroundColor;
        if (sidebar.getHasCustomBackgroundColor())
            backgroundColor = sidebar.getBackgroundColor();
        else
            backgroundColor = PrefManager.INSTANCE.getPreferenceManager().sidebarBackgroundColor();
        return backgroundColor;
    }

    public static SidebarFadeWithOpenedFolderMode resolveFadeWithOpenedFolderMode(Sidebar sidebar)
    {
        SidebarFadeWithOpenedFolderMode fadeWithOpenedFolderMode;
        // Maps the stored id alone; resolveFolderFadeMode below adds the custom flag and global
        // fallback on top of it.
        fadeWithOpenedFolderMode = EnumUtil.INSTANCE.findById(SidebarFadeWithOpenedFolderMode.values(), sidebar.getInternalFadeSidebarIfFolderIsOpen());
        return fadeWithOpenedFolderMode;
    }

    public static SidebarFadeWithOpenedFolderMode resolveFolderFadeMode(Sidebar sidebar)
    {
        SidebarFadeWithOpenedFolderMode fadeMode;
        if (sidebar.getHasCustomFadeSidebarIfFolderIsOpenMode())
            fadeMode = resolveFadeWithOpenedFolderMode(sidebar);
        else
            fadeMode = EnumUtil.INSTANCE.findById(SidebarFadeWithOpenedFolderMode.values(), PrefManager.INSTANCE.getPreferenceManager().sidebarFadeModeIfFolderIsOpenId());
        return fadeMode;
    }

    public static AllAppsContactsDataMode resolveAllAppsDataMode(Sidebar sidebar)
    {
        AllAppsContactsDataMode allAppsDataMode;
        // The data mode has no preference fallback; the stored id written by
        // setAllAppsContactsDataMode is mapped directly.
        allAppsDataMode = EnumUtil.INSTANCE.findById(AllAppsContactsDataMode.values(), sidebar.getInternalDataMode());
        return allAppsDataMode;
    }

    public static void setAllAppsContactsDataMode(Sidebar sidebar, AllAppsContactsDataMode dataMode)
    {
        sidebar.setInternalDataMode(dataMode.getId());
    }

    /**
     * Sidepages get no gradient whatever their stored or global setting; only sidebars consult the
     * custom flag.
     */
    public static boolean shouldUseGradient(Sidebar sidebar)
    {
        boolean gradient;
        if (sidebar.getType().isSidepageType())
            gradient = false;
        else {
            if (sidebar.getHasCustomGradient())
                gradient = sidebar.getUseGradient();
            else
                gradient = PrefManager.INSTANCE.getPreferenceManager().sidebarUseGradient();
        }
        return gradient;
    }

    public static boolean shouldSearchOnEnter(Sidebar sidebar)
    {
        boolean searchOnEnter;
        if (sidebar.getHasCustomSearchOnEnter())
            searchOnEnter = sidebar.getSearchOnEnter();
        else
            searchOnEnter = PrefManager.INSTANCE.getPreferenceManager().searchOnEnter();
        return searchOnEnter;
    }

    public static boolean shouldHideKeyboardDefault(Sidebar sidebar)
    {
        boolean hideKeyboardByDefault;
        if (sidebar.getHasCustomHideKeyboardDefaultly())
            hideKeyboardByDefault = sidebar.getHideKeyboardDefaultly();
        else
            hideKeyboardByDefault = PrefManager.INSTANCE.getPreferenceManager().hideKeyboardDefaultly();
        return hideKeyboardByDefault;
    }

    /**
     * The result depends only on the two global preferences: the limit switch, and, when it is on,
     * the boxed number.
     */
    public static Integer getRecentAppsLimit(Sidebar sidebar)
    {
        // null means no limit
        return PrefManager.INSTANCE.getPreferenceManager().limitRecentApps()
                ? Integer.valueOf(PrefManager.INSTANCE.getPreferenceManager().limitRecentAppsNumber())
                : null;
    }

    public static int getSidebarTextColor(Sidebar sidebar)
    {
        int textColor;
        if (sidebar.getHasCustomTextColor())
            textColor = sidebar.getTextColor();
        else
            textColor = PrefManager.INSTANCE.getPreferenceManager().sidebarTextColor();
        return textColor;
    }

    public static int getSidebarTextHighlightColor(Sidebar sidebar)
    {
        int textHighlightColor;
        if (sidebar.getHasCustomTextHighlightColor())
            textHighlightColor = sidebar.getTextHighlightColor();
        else
            textHighlightColor = PrefManager.INSTANCE.getPreferenceManager().sidebarTextHighlightColor();
        return textHighlightColor;
    }

    public static int getSidebarColor(Sidebar sidebar)
    {
        int color;
        if (sidebar.getHasCustomMainColor())
            color = sidebar.getMainColor();
        else
            color = PrefManager.INSTANCE.getPreferenceManager().sidebarColor();
        return color;
    }

    public static int getSidepageTextSize(Sidebar sidebar)
    {
        int textSize;
        if (sidebar.getHasCustomPageTextSize())
            textSize = sidebar.getPageTextSize();
        else
            textSize = PrefManager.INSTANCE.getPreferenceManager().sidepageTextSize();
        return textSize;
    }

    public static int getSidepageTextLines(Sidebar sidebar)
    {
        int textLines;
        if (sidebar.getHasCustomPageTextLines())
            textLines = sidebar.getPageTextLines();
        else
            textLines = PrefManager.INSTANCE.getPreferenceManager().sidepageTextLines();
        return textLines;
    }

    public static int getSidepageIconSize(Sidebar sidebar)
    {
        int iconSize;
        if (sidebar.getHasCustomPageIconSize())
            iconSize = sidebar.getPageIconSize();
        else
            iconSize = PrefManager.INSTANCE.getPreferenceManager().sidepageIconSize();
        return iconSize;
    }

    public static int getSidebarTextSize(Sidebar sidebar)
    {
        int textSize;
        // The custom value here comes from getTextSize2(), not getTextSize(), which the fullscreen
        // inside padding reads.
        if (sidebar.getHasCustomTextSize())
            textSize = sidebar.getTextSize2();
        else
            textSize = PrefManager.INSTANCE.getPreferenceManager().sidebarTextSize();
        return textSize;
    }

    public static int getSidebarTextLines(Sidebar sidebar)
    {
        int textLines;
        if (sidebar.getHasCustomTextLines())
            textLines = sidebar.getTextLines();
        else
            textLines = PrefManager.INSTANCE.getPreferenceManager().sidebarTextLines();
        return textLines;
    }

    /**
     * Chooses between the sources of getSidepageTextLines and getSidebarTextLines according to the
     * sidebar's type.
     */
    public static int getTextLines(Sidebar sidebar)
    {
        int textLines;
        if (sidebar.getType().isSidepageType())
        {
            if (sidebar.getHasCustomPageTextLines())
                textLines = sidebar.getPageTextLines();
            else
                textLines = PrefManager.INSTANCE.getPreferenceManager().sidepageTextLines();
        }
        else
        {
            if (sidebar.getHasCustomTextLines())
                textLines = sidebar.getTextLines();
            else
                textLines = PrefManager.INSTANCE.getPreferenceManager().sidebarTextLines();
        }
        return textLines;
    }

    /**
     * With a folder, returns folder.computeRows(sidebar, context) unchanged, skipping both the
     * type-based size and the dp conversion. Without one, sidepages use getSidepageTextSize and
     * others getSidebarTextSize, and the value goes through convertDpToPixel. Example: a sidebar
     * with no custom size and a preference of 12 returns convertDpToPixel(12, context).
     */
    public static int getTextSizePx(Sidebar sidebar, Context context, IDBFolder folder)
    {
        int sizeSp;
        if (folder != null)
        {
            return folder.computeRows(sidebar, context);
        }
        else
            sizeSp = sidebar.getType().isSidepageType() ? getSidepageTextSize(sidebar) : getSidebarTextSize(sidebar);
        return AppProvider.INSTANCE.getApp().convertDpToPixel(sizeSp, context);
    }

    /**
     * Landscape and portrait have separate sources. When getShowIcons() is set, landscape reads
     * getFadeDuration() and portrait reads getDelay(); otherwise each reads its orientation's
     * global sidepage column count. The caller decides isLandscape, unlike getSidebarDimensionPx,
     * which asks Tools.
     */
    public static int getSidepageColumns(Sidebar sidebar, boolean isLandscape)
    {
        int cols;
        if (isLandscape)
        {
            if (sidebar.getShowIcons())
                cols = sidebar.getFadeDuration();
            else
                cols = PrefManager.INSTANCE.getPreferenceManager().sidepageColsLandscape();
        }
        else
        {
            if (sidebar.getShowIcons())
                cols = sidebar.getDelay();
            else
                cols = PrefManager.INSTANCE.getPreferenceManager().sidepageCols();
        }
        return cols;
    }

    /**
     * Same layout as getSidepageColumns: with getShowIcons() set, landscape reads getSortOrder()
     * and portrait reads getAlphaValue().
     */
    public static int getSidepageRows(Sidebar sidebar, boolean isLandscape)
    {
        int rows;
        if (isLandscape)
        {
            if (sidebar.getShowIcons())
                rows = sidebar.getSortOrder();
            else
                rows = PrefManager.INSTANCE.getPreferenceManager().sidepageRowsLandscape();
        }
        else
        {
            if (sidebar.getShowIcons())
                rows = sidebar.getAlphaValue();
            else
                rows = PrefManager.INSTANCE.getPreferenceManager().sidepageRows();
        }
        return rows;
    }

    public static boolean shouldVibrateOnOpen(Sidebar sidebar)
    {
        boolean vibrateOnOpen;
        if (sidebar.getHasCustomVibrateOnOpen())
            vibrateOnOpen = sidebar.getVibrateOnOpen();
        else
            vibrateOnOpen = PrefManager.INSTANCE.getPreferenceManager().vibrateOnOpen();
        return vibrateOnOpen;
    }

    public static int getVibrateDuration(Sidebar sidebar)
    {
        int vibrateDuration;
        // The custom vibration length comes from getCustomOpenVibrationDuration(), else from the
        // global duration.
        if (sidebar.getHasCustomOpenVibrationDuration())
            vibrateDuration = sidebar.getCustomOpenVibrationDuration();
        else
            vibrateDuration = PrefManager.INSTANCE.getPreferenceManager().vibrateDuration();
        return vibrateDuration;
    }

    public static ContactSortMode resolveContactSortMode(Sidebar sidebar)
    {
        return sidebar.getHasCustomContactSortMode() ?
                resolveContactSortModeAlt(sidebar)
                : EnumUtil.INSTANCE.findById(ContactSortMode.values(), PrefManager.INSTANCE.getPreferenceManager().contactSortModeId());
    }

    public static void setContactSortMode(Sidebar sidebar, ContactSortMode sortMode)
    {
        sidebar.setInternalContactSortMode(sortMode.getId());
    }

    public static ContactSortMode resolveContactSortModeAlt(Sidebar sidebar)
    {
        return EnumUtil.INSTANCE.findById(ContactSortMode.values(), sidebar.getInternalContactSortMode());
    }

    public static BackgroundMode resolveBackgroundMode(Sidebar sidebar)
    {
        // The choice is made on the id itself: the stored or the global background-mode id feeds a
        // single findById call. applyBackground and getBackgroundRadius read getBackgroundMode()
        // directly instead.
        return EnumUtil.INSTANCE.findById(BackgroundMode.values(),
                sidebar.getHasCustomBackgroundMode() ?
                        sidebar.getInternalBackgroundMode()
                        : PrefManager.INSTANCE.getPreferenceManager().backgroundModeId()
        );
    }

    public static boolean shouldEnableSearchField(Sidebar sidebar)
    {
        return sidebar.getHasCustomEnableSearchField() ?
                sidebar.getEnableSearchField()
                : PrefManager.INSTANCE.getPreferenceManager().enableSearchField();
    }

    public static boolean shouldUseEndlessScrolling(Sidebar sidebar)
    {
        boolean endlessScrolling;
        // Endless scrolling is considered only for non-sidepage types other than SidebarAction;
        // those two kinds get false without any setting being read.
        if (!sidebar.getType().isSidepageType() && sidebar.getType() != SidebarType.SidebarAction)
        {
            if (sidebar.getHasCustomEndlessSidebarScrolling())
                endlessScrolling = sidebar.getEndlessSidebarScrolling();
            else
                endlessScrolling = PrefManager.INSTANCE.getPreferenceManager().endlessSidebarScrolling();
        }
        else
            endlessScrolling = false;
        return endlessScrolling;
    }

    public static boolean shouldResetSearchOnOpen(Sidebar sidebar)
    {
        return sidebar.getHasCustomResetSearch()
                ? sidebar.getResetSearch()
                : PrefManager.INSTANCE.getPreferenceManager().sidepageResetSearchOnOpen();
    }

    public static boolean shouldStartSingleResultAutomatically(Sidebar sidebar)
    {
        return sidebar.getHasCustomSidepageStartSingleResultAutomatically()
                ? sidebar.getSidepageStartSingleResultAutomatically()
                : PrefManager.INSTANCE.getPreferenceManager().sidepageStartSingleResultAutomatically();
    }

    public static boolean shouldShowSections(Sidebar sidebar)
    {
        // Sections, their counter and the scroll indicator are considered only for SidepageAll;
        // every other type gets false.
        if (sidebar.getType() == SidebarType.SidepageAll)
        {
            return sidebar.getHasCustomShowSections() ?
                    sidebar.getShowSections()
                    : PrefManager.INSTANCE.getPreferenceManager().sidepageShowSections();
        }
        return false;
    }

    public static boolean shouldShowSectionsCounter(Sidebar sidebar)
    {
        if (sidebar.getType() == SidebarType.SidepageAll)
            return sidebar.getHasCustomShowSectionsCounter() ?
                    sidebar.getShowSectionsCounter()
                    : PrefManager.INSTANCE.getPreferenceManager().sidepageShowSectionsCounter();
        return false;
    }

    public static boolean shouldShowScrollIndicator(Sidebar sidebar)
    {
        if (sidebar.getType() == SidebarType.SidepageAll)
            return sidebar.getHasCustomShowScrollIndicator() ?
                    sidebar.getShowScrollIndicator()
                    : PrefManager.INSTANCE.getPreferenceManager().sidepageShowScrollIndicator();
        return false;
    }


    /**
     * The sidebar paddings in dp; one custom flag covers inside and outside.
     */
    public static int calcSidebarPaddingInside(Sidebar sidebar)
    {
        // These return raw dp with no fullscreen branch. getInsidePaddingPx and
        // getOutsidePaddingPx instead branch on getFullscreen() and convert to pixels.
        return sidebar.getHasCustomSidebarPadding()
                ? sidebar.getSidebarPaddingInside()
                : PrefManager.INSTANCE.getPreferenceManager().sidebarPaddingInside();
    }

    public static int calcSidebarPaddingOutside(Sidebar sidebar)
    {
        return sidebar.getHasCustomSidebarPadding()
                ? sidebar.getSidebarPaddingOutside()
                : PrefManager.INSTANCE.getPreferenceManager().sidebarPaddingOutside();
    }

    /**
     * A sidepage fills the screen less its page paddings (dp, converted here); the offsets are the
     * left and top paddings. The handle does not change the page's frame.
     */
    public static int calcSidepageWidth(Sidebar sidebar, IDBHandle handle, Context context)
    {
        Point screen = AppProvider.INSTANCE.getApp().getScreenSize(false, context);
        // The two paddings are added in dp and converted once, so rounding applies to the sum.
        // Example: if 16 dp converts to 44 px on a 1080 px wide screen, the width is 1036.
        return screen.x - AppProvider.INSTANCE.getApp().convertDpToPixel(getSidepageLeftPadding(sidebar) + getSidepageRightPadding(sidebar), context);
    }

    public static int calcSidepageHeight(Sidebar sidebar, IDBHandle handle, Context context)
    {
        Point screen = AppProvider.INSTANCE.getApp().getScreenSize(false, context);
        // Same scheme vertically, using the top and bottom sidepage paddings against the screen
        // height.
        return screen.y - AppProvider.INSTANCE.getApp().convertDpToPixel(getSidepageTopPadding(sidebar) + getSidepageBottomPadding(sidebar), context);
    }

    public static int calcSidepageOffsetX(Sidebar sidebar, IDBHandle handle, Context context)
    {
        // Converting the left padding on its own means offset plus width can differ by a pixel
        // from screen width minus the converted right padding, because rounding happens
        // separately.
        return AppProvider.INSTANCE.getApp().convertDpToPixel(getSidepageLeftPadding(sidebar), context);
    }

    public static int calcSidepageOffsetY(Sidebar sidebar, IDBHandle handle, Context context)
    {
        return AppProvider.INSTANCE.getApp().convertDpToPixel(getSidepageTopPadding(sidebar), context);
    }

    // number of slots of a sidebar: rows x cols
    public static int calcGridSize(Sidebar sidebar)
    {
        // Example: 3 rows by 4 columns gives 12 slots.
        return getSidebarRows(sidebar) * getSidebarCols(sidebar);
    }

    // size of one item in dp: the icon with its padding on both sides
    public static int calcItemSize(Sidebar sidebar)
    {
        // Example: a 48 dp icon with 4 dp of padding gives 56 dp.
        return getSidebarIconSize(sidebar) + 2 * getSidebarIconPadding(sidebar);
    }

    // the folder's own column count, else the global one
    public static int calcFolderCols(Sidebar sidebar, Context context, IDBFolder folder)
    {
        // getColumnCount() is boxed, so it is checked for null before being unboxed into the int
        // result; a null folder or a null count falls back to the global folder column count.
        return folder != null && folder.getColumnCount() != null
                ? folder.getColumnCount()
                : PrefManager.INSTANCE.getPreferenceManager().folderCols();
    }

    public static IAnimationWrapper createAnimationWrapper(Sidebar sidebar, View content, ISidebarCalculator calculator, IDBHandle handle, Context context, Point offset, boolean openNow, IAnimationListener listener) {
        // Both factories forward their arguments in a different order to the
        // AnimationCalculatorProvider instance; openNow and the listener pass through unchanged.
        return AnimationCalculatorProvider.INSTANCE.getInstance().createSidebarAnimation(content, calculator, sidebar, handle, context, offset, openNow, listener);
    }

    public static IAnimationWrapper createViewAnimationWrapper(Sidebar sidebar, View view, Context context, boolean openNow, IAnimationListener listener) {
        return AnimationCalculatorProvider.INSTANCE.getInstance().createSidebarBackgroundAnimation(view, sidebar, context, openNow, listener);
    }

    public static String describeSidebar(Sidebar sidebar)
    {
        // Example: a sidebar with index 2, id 15 and name "Apps" gives "Sidebar { 2 | 15 | Apps
        // }"; a null index shows as -1.
        return String.format("Sidebar { %d | %d | %s }", getSidebarIndex(sidebar), sidebar.getId(), sidebar.getName());
    }

    public static int getSidebarIndex(Sidebar sidebar) {
        // The index comes from IDBSidebar.getIndex(); the null check stays for the boxed value.
        Integer index = sidebar.getIndex();
        // -1 is the value that marks a sidebar with no index.
        return index == null ? -1 : index;
    }
}

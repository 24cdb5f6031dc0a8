/*
 * Static helpers that read and write a Widget entity's parent link, parent type, widget type and
 * position fields, build a display string for it and pass its icon loading either to the widget
 * itself or to the shared DB image manager. Parent type and widget type are stored as enum
 * ordinals, so the setters here and getParentType must agree on the enum order.
 */
package com.michaelflisar.everywherelauncher.db.specs;

import android.widget.ImageView;

import com.michaelflisar.everywherelauncher.core.interfaces.IDisplayOptions;
import com.michaelflisar.everywherelauncher.core.interfaces.enums.ParentType;
import com.michaelflisar.everywherelauncher.core.interfaces.images.IGlideKey;
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppUtilProvider;
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SetupProvider;
import com.michaelflisar.everywherelauncher.db.R;
import com.michaelflisar.everywherelauncher.db.classes.EditableItemInfo;
import com.michaelflisar.everywherelauncher.db.enums.WidgetItemType;
import com.michaelflisar.everywherelauncher.db.providers.DBImageManagerProvider;

import java.util.List;

public class WidgetEntrySpec
{
    /**
     * Returns a clone only when the setup instance asks for cloned entities; otherwise the caller
     * gets the same object, so changes to the result also change the argument.
     */
    public static Widget copyIfNeeded(Widget item)
    {
        return SetupProvider.INSTANCE.getInstance().cloneEntities() ? item.clone() : item;
    }

    public static String describeWidget(Widget item)
    {
        // The info combines the app label, looked up from the widget's package name, with the
        // widget key; the widget name is then added as an extra label before the action text is
        // read.
        EditableItemInfo info = EditableItemInfo.Companion.create(
                false,
                R.string.widget_app,
                AppUtilProvider.INSTANCE.getAppUtil().getAppLabel(item.getPackageName()),
                R.string.app_label,
                item.getKey()
        );
        info.buildActionInfo();
        info.withExtraLabel(R.string.widget, item.getName());
        return info.getActionInfo();
    }

    public static Long getParentId(Widget item)
    {
        return item.getInternalFKParent();
    }

    public static ParentType getParentType(Widget item)
    {
        // Maps the stored ordinal back to its constant: a stored 2 yields values()[2], the third
        // ParentType; a value outside the enum's range throws ArrayIndexOutOfBoundsException.
        return ParentType.values()[item.getInternalParentType()];
    }

    public static IGlideKey getGlideKey(Widget widget)
    {
        return null;
    }

    public static void loadImage(Widget widget, ImageView main, ImageView sub1, List<? extends ImageView> sub2, String fallBackString, IDisplayOptions options, boolean withPlaceholder, int placeholderSize)
    {
        widget.loadIcon(main, fallBackString, options, withPlaceholder);
    }

    public static void loadWithImageManager(Widget widget, ImageView imageView, String fallBackString, IDisplayOptions options, boolean parseResourceUri)
    {
        DBImageManagerProvider.INSTANCE.getInstance().loadIconView(widget, fallBackString, options, imageView, parseResourceUri);
    }

    public static boolean isMovable(Widget item)
    {
        return false;
    }

    /**
     * Sets the portrait and landscape x, y, width and height to -1.
     */
    public static void clearIds(Widget item)
    {
        // Only these eight position and size setters run; id, key, parent and widget type are left
        // unchanged.
        item.setPortraitX(-1);
        item.setPortraitY(-1);
        item.setPortraitWidth(-1);
        item.setPortraitHeight(-1);
        item.setLandscapeX(-1);
        item.setLandscapeY(-1);
        item.setLandscapeWidth(-1);
        item.setLandscapeHeight(-1);
    }

    public static void setParentId(Widget item, Long parentId)
    {
        item.setInternalFKParent(parentId);
    }

    public static void setParentType(Widget item, ParentType parentType)
    {
        // Stores the ordinal, so reordering the ParentType constants changes what getParentType
        // returns for values already stored.
        item.setInternalParentType(parentType.ordinal());
    }

    public static void setItemType(Widget item, WidgetItemType type) {
        item.setInternalWidgetType(type.ordinal());
    }

    public static String toDebugString(Widget item)
    {
        // For id 5 and key "abc" this yields "Widget { 5 | abc }".
        return String.format("Widget { %d | %s }", item.getId(), item.getKey());
    }
}

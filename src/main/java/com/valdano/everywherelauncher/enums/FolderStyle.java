/*
 * Lists the folder looks a user can pick. Each look pairs a base style with two pixel-style flags.
 * The settings spinner works with positions in declaration order, while stored values are ids, and
 * the two do not always agree, so getById, getIndex and EnumHelper convert between them.
 * EnumHelper also renders each spinner row with a title, an optional smaller second line and a
 * preview folder icon built from that style.
 */
package com.valdano.everywherelauncher.enums;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.valdano.everywherelauncher.R;
import com.valdano.everywherelauncher.adapters.fastadapter.icon.InAppDisplayedItem;
import com.valdano.everywherelauncher.app.MainApp;
import com.valdano.everywherelauncher.dummies.DummyFolderItem;
import com.valdano.everywherelauncher.dummies.DummySidebarFolderItem;
import com.valdano.everywherelauncher.interfaces.IFolderItem;
import com.valdano.everywherelauncher.views.icon.IconView;
import com.valdano.everywherelauncher.views.icon.IconViewSetup;
import com.michaelflisar.recyclerviewpreferences.SettingsManager;
import com.michaelflisar.recyclerviewpreferences.interfaces.ISettingsSpinnerEnumHelper;
import com.michaelflisar.recyclerviewpreferences.utils.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public enum FolderStyle {
    Folder(0, FolderBaseStyle.Folder, false, false),
    Stack(1, FolderBaseStyle.Stack, false, false),
    Tile(2, FolderBaseStyle.Tile, false, false),
    Action(3, FolderBaseStyle.Action, false, false),

    /**
     * Ids 4 and 5 do not follow declaration order here: FolderPixelWithBG has id 5 but sits at
     * index 4, and TilePixelWithBG has id 4 but sits at index 6. So getIndex(5) returns 4 and
     * getIndex(4) returns 6.
     */
    FolderPixelWithBG(5, FolderBaseStyle.Folder, true, true),
    StackPixelWithBG(6, FolderBaseStyle.Stack, true, true),
    TilePixelWithBG(4, FolderBaseStyle.Tile, true, true),
    ActionPixelWithBG(7, FolderBaseStyle.Action, true, true),

    FolderPixelNoBG(8, FolderBaseStyle.Folder, true, false),
    StackPixelNoBG(9, FolderBaseStyle.Stack, true, false),
    TilePixelNoBG(10, FolderBaseStyle.Tile, true, false),
    ActionPixelNoBG(11, FolderBaseStyle.Action, true, false);

    private int mId;
    private FolderBaseStyle mBaseStyle;
    /**
     * mPixelStyle marks a pixel variant and mPixelStyleBG says whether that variant has a
     * background; the four plain styles have both false.
     */
    private boolean mPixelStyle;
    private boolean mPixelStyleBG;

    FolderStyle(int id, FolderBaseStyle baseStyle, boolean pixelStyle, boolean pixelStyleBG) {
        mId = id;
        mBaseStyle = baseStyle;
        mPixelStyle = pixelStyle;
        mPixelStyleBG = pixelStyleBG;
    }

    /**
     * Names come only from the base style, so all three entries that share a base style get the
     * same text; only getSubName tells the pixel variants apart.
     */
    public static List<String> getAllNames() {
        List<String> toReturn = new ArrayList<>();
        for (int i = 0; i < values().length; i++) {
            toReturn.add(MainApp.get().getString(values()[i].getBaseStyle().getNameRes()));
        }
        return toReturn;
    }

    /**
     * Linear search by stored id; an id that no constant holds throws a RuntimeException rather
     * than returning null.
     */
    public static FolderStyle getById(int id) {
        for (int i = 0; i < values().length; i++) {
            if (values()[i].getId() == id)
                return values()[i];
        }
        throw new RuntimeException("ID not found!");
    }

    /**
     * The argument is a position in declaration order, not an id; a value outside 0 to 11 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static FolderStyle getByIndex(int index) {
        return values()[index];
    }

    public static int getIndex(int id) {
        for (int i = 0; i < values().length; i++) {
            if (values()[i].getId() == id)
                return i;
        }
        throw new RuntimeException("ID not found!");
    }

    public FolderBaseStyle getBaseStyle() {
        return mBaseStyle;
    }

    public int getId() {
        return mId;
    }

    public int getMaxIcons() {
        return mBaseStyle.getMaxIcons();
    }

    /**
     * Returns an empty string for the four plain styles, and updateLayout checks for this to skip
     * the two-line text.
     */
    public String getSubName() {
        if (isPixelStyle()) {
            if (hasPixelStyleBG()) {
                return MainApp.get().getString(R.string.folder_style_info_pixel_with_background);
            } else {
                return MainApp.get().getString(R.string.folder_style_info_pixel_without_background);
            }
        }
        return "";
    }

    public boolean hasOverlay() {
        return getBaseStyle().hasOverlay();
    }

    public boolean hasPixelStyleBG() {
        return mPixelStyleBG;
    }

    public boolean isPixelStyle() {
        return mPixelStyle;
    }

    /**
     * Prints the id rather than the constant name, so TilePixelWithBG becomes "4".
     */
    @Override
    public String toString() {
        return String.valueOf(mId);
    }

    /**
     * Spinner adapter: list positions are declaration indexes, and getListId and getListIndex turn
     * them into ids and back.
     */
    public static class EnumHelper implements ISettingsSpinnerEnumHelper, ISettingsSpinnerEnumHelper.SpinnerLayoutProvider {

        @Override
        public int getListId(int index) {
            return FolderStyle.values()[index].getId();
        }

        @Override
        public int getListIndex(int nr) {
            return Util.indexOf(FolderStyle.values(), f -> f.getId() == nr);
        }

        @Override
        public List<String> getTitles() {
            return Util.convertList(FolderStyle.values(), f -> MainApp.get().getString(f.getBaseStyle().getNameRes()));
        }

        @Override
        public View updateLayout(boolean dropDownView, int position, View crtView, boolean showSubItem, boolean needsDummy) {
            TextView txt = (TextView) crtView.findViewById(android.R.id.text1);
            IconView icon = (IconView) crtView.findViewById(R.id.iconView);

            // set text style
            if (dropDownView && !showSubItem) {
                txt.setTypeface(null, Typeface.BOLD);
            } else if (SettingsManager.get().getState().supportSpinnerDropDownHighlighting()) {
                txt.setTypeface(null, (needsDummy) ? Typeface.BOLD : Typeface.NORMAL);
            }

            // position is read as a declaration index, not an id.
            FolderStyle style = FolderStyle.getByIndex(position);

            // create 2 line view
            if (showSubItem && style.getSubName().length() > 0) {
                String subName = style.getSubName();
                String title = crtView.getContext().getString(style.getBaseStyle().getNameRes());
                Spannable s = new SpannableString(subName);
                float size = 0.8f;
                s.setSpan(new RelativeSizeSpan(size), 0, subName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                txt.setText(TextUtils.concat(title, "\n", s));
            }

            // build example folder
            DummySidebarFolderItem sidebar = new DummySidebarFolderItem(style);

            DummyFolderItem dummy = new DummyFolderItem();

            List<IFolderItem> listShowcaseItems = Arrays.asList(dummy, dummy, dummy, dummy);
            icon.displayItem(sidebar, listShowcaseItems, IconViewSetup.createForInApp(InAppDisplayedItem.Mode.Editable), null, false);

            return crtView;
        }

        @Override
        public int getLayoutResource(boolean dropDownView, boolean showSubItem) {
            return R.layout.spinner_main_view_with_icon_view;
        }

        @Override
        public int getTextViewResourceId(boolean dropDownView, boolean showSubItem) {
            return android.R.id.text1;
        }
    }
}

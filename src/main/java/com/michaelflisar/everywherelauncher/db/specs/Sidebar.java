/*
 * Maps one row of the sidebar table to an object, using SquiDB's Android table model. The static
 * part lists 117 column properties in declaration order, fills the PROPERTIES array the sidebar
 * Table is built from, and keeps one shared default values storage and a Parcelable creator.
 * Getters and setters pass the matching Property constant to W5 and k6. Most settings are stored
 * as a hasCustom... Boolean placed before the column or columns it precedes, and enum settings are
 * stored as internal... Integer columns. The enum accessors and every calc method hand the whole
 * row to a static SidebarEntrySpec call. The last section implements IDBSidebar mostly by
 * forwarding to one raw accessor or one calc method, so several interface names read or write
 * columns with other names.
 */
package com.michaelflisar.everywherelauncher.db.specs;

import android.content.Context;
import android.graphics.Point;
import android.os.Parcelable;
import android.view.View;

import com.michaelflisar.swissarmy.utils.Tools;

import com.michaelflisar.everywherelauncher.core.interfaces.animations.IAnimationListener;
import com.michaelflisar.everywherelauncher.core.interfaces.animations.IAnimationWrapper;
import com.michaelflisar.everywherelauncher.core.interfaces.enums.ParentType;
import com.michaelflisar.everywherelauncher.core.interfaces.enums.Side;
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider;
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
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar;
import com.yahoo.squidb.android.AndroidTableModel;
import com.yahoo.squidb.android.ModelCreator;
import com.yahoo.squidb.data.TableModel;
import com.yahoo.squidb.data.ValuesStorage;
import com.yahoo.squidb.sql.Property;
import com.yahoo.squidb.sql.Table;
import com.yahoo.squidb.sql.TableModelName;

// ------- squidb generated stuff

public class Sidebar extends AndroidTableModel implements IDBSidebar {

    // Property placeholders
    @SuppressWarnings("all")
    public static final Property<?>[] PROPERTIES = new Property[117];

    // Properties
    public static final Table TABLE = new Table(Sidebar.class, PROPERTIES, "sidebar", null);

    /**
     * Every property below is built against TABLE_MODEL_NAME, so this must come before them, and
     * it in turn needs TABLE above it; Java runs static field initializers in textual order.
     */
    public static final TableModelName TABLE_MODEL_NAME = new TableModelName(Sidebar.class, TABLE.h());

    /**
     * Slot 0 of PROPERTIES, also handed to TABLE.q in the static block and returned from o6;
     * "rowid" is the name of SQLite's built-in row id column.
     */
    public static final Property.LongProperty ROWID = new Property.LongProperty(TABLE_MODEL_NAME, "rowid");
    /**
     * Read and written through the overriding getGlobalId and setGlobalId pair.
     */
    public static final Property.LongProperty GLOBALID = new Property.LongProperty(TABLE_MODEL_NAME, "globalId");
    /**
     * Raw Integer column; getIndex returns it with null read as 0, while the enum-typed getTrigger
     * and setTrigger go through SidebarEntrySpec and not through this column's accessors.
     */
    public static final Property.IntegerProperty INTERNALHANDLETRIGGER = new Property.IntegerProperty(TABLE_MODEL_NAME, "internalHandleTrigger");
    /**
     * Plain Long column with no flag before it; in this class only getInternalFKHandle and
     * setInternalFKHandle touch it.
     */
    public static final Property.LongProperty INTERNALFKHANDLE = new Property.LongProperty(TABLE_MODEL_NAME, "internalFKHandle");
    /**
     * Raw Integer column; getType and setType work with SidebarType through SidebarEntrySpec, and
     * isDraggable depends on getType.
     */
    public static final Property.IntegerProperty INTERNALSIDEBARTYPE = new Property.IntegerProperty(TABLE_MODEL_NAME, "internalSidebarType");
    /**
     * Nullable text column; getName maps null to an empty string, and setName passes its argument
     * straight to setLabel.
     */
    public static final Property.StringProperty LABEL = new Property.StringProperty(TABLE_MODEL_NAME, "label");
    /**
     * From here on, most settings come as a hasCustom Boolean followed by the value column or
     * columns it precedes; this first pair holds the open position, whose enum form comes from
     * calcOpenPosition.
     */
    public static final Property.BooleanProperty HASCUSTOMOPENPOSITION = new Property.BooleanProperty(TABLE_MODEL_NAME, "hasCustomOpenPosition");
    public static final Property.IntegerProperty INTERNALOPENPOSITION = new Property.IntegerProperty(TABLE_MODEL_NAME, "internalOpenPosition");
    public static final Property.BooleanProperty HASCUSTOMINVERTORDER = new Property.BooleanProperty(TABLE_MODEL_NAME, "hasCustomInvertOrder");
    public static final Property.BooleanProperty INVERTORDER = new Property.BooleanProperty(TABLE_MODEL_NAME, "invertOrder");
    public static final Property.BooleanProperty HASCUSTOMSTICKMODE = new Property.BooleanProperty(TABLE_MODEL_NAME, "hasCustomStickMode");
    public static final Property.IntegerProperty INTERNALSTICKMODE = new Property.IntegerProperty(TABLE_MODEL_NAME, "internalStickMode");
    public static final Property.BooleanProperty HASCUSTOMHEIGHTMODE = new Property.BooleanProperty(TABLE_MODEL_NAME, "hasCustomHeightMode");
    public static final Property.IntegerProperty INTERNALHEIGHTMODE = new Property.IntegerProperty(TABLE_MODEL_NAME, "internalHeightMode");
    public static final Property.BooleanProperty HASCUSTOMMAINCOLOR = new Property.BooleanProperty(TABLE_MODEL_NAME, "hasCustomMainColor");
    public static final Property.IntegerProperty MAINCOLOR = new Property.IntegerProperty(TABLE_MODEL_NAME, "mainColor");
    public static final Property.BooleanProperty HASCUSTOMBACKGROUNDCOLOR = new Property.BooleanProperty(TABLE_MODEL_NAME, "hasCustomBackgroundColor");
    public static final Property.IntegerProperty BACKGROUNDCOLOR = new Property.IntegerProperty(TABLE_MODEL_NAME, "backgroundColor");
    public static final Property.BooleanProperty HASCUSTOMGRADIENT = new Property.BooleanProperty(TABLE_MODEL_NAME, "hasCustomGradient");
    public static final Property.BooleanProperty USEGRADIENT = new Property.BooleanProperty(TABLE_MODEL_NAME, "useGradient");
    public static final Property.BooleanProperty HASCUSTOMANIMATIONDURATION = new Property.BooleanProperty(TABLE_MODEL_NAME, "hasCustomAnimationDuration");
    public static final Property.IntegerProperty ANIMATIONDURATION = new Property.IntegerProperty(TABLE_MODEL_NAME, "animationDuration");
    public static final Property.BooleanProperty HASCUSTOMANIMATION = new Property.BooleanProperty(TABLE_MODEL_NAME, "hasCustomAnimation");
    public static final Property.IntegerProperty INTERNALANIMATION = new Property.IntegerProperty(TABLE_MODEL_NAME, "internalAnimation");
    public static final Property.BooleanProperty HASCUSTOMBACKGROUNDANIMATION = new Property.BooleanProperty(TABLE_MODEL_NAME, "hasCustomBackgroundAnimation");
    public static final Property.IntegerProperty INTERNALBACKGROUNDANIMATION = new Property.IntegerProperty(TABLE_MODEL_NAME, "internalBackgroundAnimation");
    public static final Property.BooleanProperty HASCUSTOMICONSIZE = new Property.BooleanProperty(TABLE_MODEL_NAME, "hasCustomIconSize");
    public static final Property.IntegerProperty ICONSIZE = new Property.IntegerProperty(TABLE_MODEL_NAME, "iconSize");
    public static final Property.BooleanProperty HASCUSTOMICONPADDING = new Property.BooleanProperty(TABLE_MODEL_NAME, "hasCustomIconPadding");
    public static final Property.IntegerProperty ICONPADDING = new Property.IntegerProperty(TABLE_MODEL_NAME, "iconPadding");
    public static final Property.BooleanProperty HASCUSTOMICONSPACING = new Property.BooleanProperty(TABLE_MODEL_NAME, "hasCustomIconSpacing");
    public static final Property.IntegerProperty ICONSPACING = new Property.IntegerProperty(TABLE_MODEL_NAME, "iconSpacing");
    public static final Property.BooleanProperty HASCUSTOMTEXTCOLOR = new Property.BooleanProperty(TABLE_MODEL_NAME, "hasCustomTextColor");
    public static final Property.IntegerProperty TEXTCOLOR = new Property.IntegerProperty(TABLE_MODEL_NAME, "textColor");
    public static final Property.BooleanProperty HASCUSTOMTEXTHIGHLIGHTCOLOR = new Property.BooleanProperty(TABLE_MODEL_NAME, "hasCustomTextHighlightColor");
    public static final Property.IntegerProperty TEXTHIGHLIGHTCOLOR = new Property.IntegerProperty(TABLE_MODEL_NAME, "textHighlightColor");
    public static final Property.BooleanProperty HASCUSTOMTEXTSIZE = new Property.BooleanProperty(TABLE_MODEL_NAME, "hasCustomTextSize");
    public static final Property.IntegerProperty TEXTSIZE = new Property.IntegerProperty(TABLE_MODEL_NAME, "textSize");
    public static final Property.BooleanProperty HASCUSTOMTEXTLINES = new Property.BooleanProperty(TABLE_MODEL_NAME, "hasCustomTextLines");
    public static final Property.IntegerProperty TEXTLINES = new Property.IntegerProperty(TABLE_MODEL_NAME, "textLines");
    /**
     * One flag precedes both COLS and ROWS, so the two counts share a single hasCustom column.
     */
    public static final Property.BooleanProperty HASCUSTOMCOLS = new Property.BooleanProperty(TABLE_MODEL_NAME, "hasCustomCols");
    public static final Property.IntegerProperty COLS = new Property.IntegerProperty(TABLE_MODEL_NAME, "cols");
    /**
     * Rows has no flag of its own; it sits directly after COLS and shares HASCUSTOMCOLS before it.
     */
    public static final Property.IntegerProperty ROWS = new Property.IntegerProperty(TABLE_MODEL_NAME, "rows");
    /**
     * Precedes four page grid columns: portrait and landscape column counts, then portrait and
     * landscape row counts.
     */
    public static final Property.BooleanProperty HASCUSTOMGRID = new Property.BooleanProperty(TABLE_MODEL_NAME, "hasCustomGrid");
    public static final Property.IntegerProperty PAGECOLS = new Property.IntegerProperty(TABLE_MODEL_NAME, "pageCols");
    public static final Property.IntegerProperty PAGECOLSLANDSCAPE = new Property.IntegerProperty(TABLE_MODEL_NAME, "pageColsLandscape");
    public static final Property.IntegerProperty PAGEROWS = new Property.IntegerProperty(TABLE_MODEL_NAME, "pageRows");
    public static final Property.IntegerProperty PAGEROWSLANDSCAPE = new Property.IntegerProperty(TABLE_MODEL_NAME, "pageRowsLandscape");
    /**
     * Precedes the four page padding columns in the order left, right, top, bottom.
     */
    public static final Property.BooleanProperty HASCUSTOMPAGEPADDING = new Property.BooleanProperty(TABLE_MODEL_NAME, "hasCustomPagePadding");
    public static final Property.IntegerProperty PAGEPADDINGLEFT = new Property.IntegerProperty(TABLE_MODEL_NAME, "pagePaddingLeft");
    public static final Property.IntegerProperty PAGEPADDINGRIGHT = new Property.IntegerProperty(TABLE_MODEL_NAME, "pagePaddingRight");
    public static final Property.IntegerProperty PAGEPADDINGTOP = new Property.IntegerProperty(TABLE_MODEL_NAME, "pagePaddingTop");
    public static final Property.IntegerProperty PAGEPADDINGBOTTOM = new Property.IntegerProperty(TABLE_MODEL_NAME, "pagePaddingBottom");
    public static final Property.BooleanProperty HASCUSTOMPAGEANIMATION = new Property.BooleanProperty(TABLE_MODEL_NAME, "hasCustomPageAnimation");
    public static final Property.IntegerProperty INTERNALPAGEANIMATION = new Property.IntegerProperty(TABLE_MODEL_NAME, "internalPageAnimation");
    public static final Property.BooleanProperty HASCUSTOMPAGEICONSIZE = new Property.BooleanProperty(TABLE_MODEL_NAME, "hasCustomPageIconSize");
    public static final Property.IntegerProperty PAGEICONSIZE = new Property.IntegerProperty(TABLE_MODEL_NAME, "pageIconSize");
    public static final Property.BooleanProperty HASCUSTOMPAGETEXTSIZE = new Property.BooleanProperty(TABLE_MODEL_NAME, "hasCustomPageTextSize");
    public static final Property.IntegerProperty PAGETEXTSIZE = new Property.IntegerProperty(TABLE_MODEL_NAME, "pageTextSize");
    public static final Property.BooleanProperty HASCUSTOMPAGETEXTLINES = new Property.BooleanProperty(TABLE_MODEL_NAME, "hasCustomPageTextLines");
    public static final Property.IntegerProperty PAGETEXTLINES = new Property.IntegerProperty(TABLE_MODEL_NAME, "pageTextLines");
    public static final Property.BooleanProperty HASCUSTOMENABLESEARCHFIELD = new Property.BooleanProperty(TABLE_MODEL_NAME, "hasCustomEnableSearchField");
    public static final Property.BooleanProperty ENABLESEARCHFIELD = new Property.BooleanProperty(TABLE_MODEL_NAME, "enableSearchField");
    public static final Property.BooleanProperty HASCUSTOMUSET9 = new Property.BooleanProperty(TABLE_MODEL_NAME, "hasCustomUseT9");
    public static final Property.BooleanProperty USET9 = new Property.BooleanProperty(TABLE_MODEL_NAME, "useT9");
    public static final Property.BooleanProperty HASCUSTOMHIDEKEYBOARDDEFAULTLY = new Property.BooleanProperty(TABLE_MODEL_NAME, "hasCustomHideKeyboardDefaultly");
    public static final Property.BooleanProperty HIDEKEYBOARDDEFAULTLY = new Property.BooleanProperty(TABLE_MODEL_NAME, "hideKeyboardDefaultly");
    /**
     * One flag precedes both sidebar padding columns, outside then inside.
     */
    public static final Property.BooleanProperty HASCUSTOMSIDEBARPADDING = new Property.BooleanProperty(TABLE_MODEL_NAME, "hasCustomSidebarPadding");
    public static final Property.IntegerProperty SIDEBARPADDINGOUTSIDE = new Property.IntegerProperty(TABLE_MODEL_NAME, "sidebarPaddingOutside");
    public static final Property.IntegerProperty SIDEBARPADDINGINSIDE = new Property.IntegerProperty(TABLE_MODEL_NAME, "sidebarPaddingInside");
    public static final Property.BooleanProperty HASCUSTOMRESETSEARCH = new Property.BooleanProperty(TABLE_MODEL_NAME, "hasCustomResetSearch");
    public static final Property.BooleanProperty RESETSEARCH = new Property.BooleanProperty(TABLE_MODEL_NAME, "resetSearch");
    public static final Property.BooleanProperty HASCUSTOMSEARCHONENTER = new Property.BooleanProperty(TABLE_MODEL_NAME, "hasCustomSearchOnEnter");
    public static final Property.BooleanProperty SEARCHONENTER = new Property.BooleanProperty(TABLE_MODEL_NAME, "searchOnEnter");
    /**
     * The data mode is stored without any hasCustom flag in front of it.
     */
    public static final Property.IntegerProperty INTERNALDATAMODE = new Property.IntegerProperty(TABLE_MODEL_NAME, "internalDataMode");
    public static final Property.BooleanProperty HASCUSTOMCONTACTSORTMODE = new Property.BooleanProperty(TABLE_MODEL_NAME, "hasCustomContactSortMode");
    public static final Property.IntegerProperty INTERNALCONTACTSORTMODE = new Property.IntegerProperty(TABLE_MODEL_NAME, "internalContactSortMode");
    public static final Property.BooleanProperty HASCUSTOMCONTACTDEFAULTACTION = new Property.BooleanProperty(TABLE_MODEL_NAME, "hasCustomContactDefaultAction");
    public static final Property.IntegerProperty INTERNALCONTACTDEFAULTACTION = new Property.IntegerProperty(TABLE_MODEL_NAME, "internalContactDefaultAction");
    public static final Property.BooleanProperty HASCUSTOMCONTACTDEFAULTSWIPEACTION = new Property.BooleanProperty(TABLE_MODEL_NAME, "hasCustomContactDefaultSwipeAction");
    public static final Property.IntegerProperty INTERNALCONTACTDEFAULTSWIPEACTION = new Property.IntegerProperty(TABLE_MODEL_NAME, "internalContactDefaultSwipeAction");
    public static final Property.BooleanProperty HASCUSTOMCONTACTDEFAULTIMAGECOLOR = new Property.BooleanProperty(TABLE_MODEL_NAME, "hasCustomContactDefaultImageColor");
    public static final Property.IntegerProperty CONTACTDEFAULTIMAGECOLOR = new Property.IntegerProperty(TABLE_MODEL_NAME, "contactDefaultImageColor");
    public static final Property.BooleanProperty HASCUSTOMCONTACTDEFAULTIMAGETEXTCOLOR = new Property.BooleanProperty(TABLE_MODEL_NAME, "hasCustomContactDefaultImageTextColor");
    public static final Property.IntegerProperty CONTACTDEFAULTIMAGETEXTCOLOR = new Property.IntegerProperty(TABLE_MODEL_NAME, "contactDefaultImageTextColor");
    public static final Property.BooleanProperty HASCUSTOMCONTACTICONMODE = new Property.BooleanProperty(TABLE_MODEL_NAME, "hasCustomContactIconMode");
    public static final Property.IntegerProperty INTERNALCONTACTICONMODE = new Property.IntegerProperty(TABLE_MODEL_NAME, "internalContactIconMode");
    public static final Property.BooleanProperty HASCUSTOMSHOWSECTIONS = new Property.BooleanProperty(TABLE_MODEL_NAME, "hasCustomShowSections");
    public static final Property.BooleanProperty SHOWSECTIONS = new Property.BooleanProperty(TABLE_MODEL_NAME, "showSections");
    public static final Property.BooleanProperty HASCUSTOMSHOWSECTIONSCOUNTER = new Property.BooleanProperty(TABLE_MODEL_NAME, "hasCustomShowSectionsCounter");
    public static final Property.BooleanProperty SHOWSECTIONSCOUNTER = new Property.BooleanProperty(TABLE_MODEL_NAME, "showSectionsCounter");
    public static final Property.BooleanProperty HASCUSTOMSHOWSCROLLINDICATOR = new Property.BooleanProperty(TABLE_MODEL_NAME, "hasCustomShowScrollIndicator");
    public static final Property.BooleanProperty SHOWSCROLLINDICATOR = new Property.BooleanProperty(TABLE_MODEL_NAME, "showScrollIndicator");
    public static final Property.BooleanProperty HASCUSTOMITEMSORTMODE = new Property.BooleanProperty(TABLE_MODEL_NAME, "hasCustomItemSortMode");
    public static final Property.IntegerProperty INTERNALITEMSORTMODE = new Property.IntegerProperty(TABLE_MODEL_NAME, "internalItemSortMode");
    /**
     * The string is the stored column name as it stands, spelled hasCustum; the getter below is
     * named getHasCustomVibrateOnOpen and the setter setHasCustumVibrateOnOpen, and both use this
     * constant.
     */
    public static final Property.BooleanProperty HASCUSTUMVIBRATEONOPEN = new Property.BooleanProperty(TABLE_MODEL_NAME, "hasCustumVibrateOnOpen");
    public static final Property.BooleanProperty VIBRATEONOPEN = new Property.BooleanProperty(TABLE_MODEL_NAME, "vibrateOnOpen");
    public static final Property.BooleanProperty HASCUSTOMOPENVIBRATIONDURATION = new Property.BooleanProperty(TABLE_MODEL_NAME, "hasCustomOpenVibrationDuration");
    /**
     * Stored duration; getDelay and setDelay also read and write this column.
     */
    public static final Property.IntegerProperty CUSTOMOPENVIBRATIONDURATION = new Property.IntegerProperty(TABLE_MODEL_NAME, "customOpenVibrationDuration");
    public static final Property.BooleanProperty HASCUSTOMFADESIDEBARIFFOLDERISOPENMODE = new Property.BooleanProperty(TABLE_MODEL_NAME, "hasCustomFadeSidebarIfFolderIsOpenMode");
    public static final Property.IntegerProperty INTERNALFADESIDEBARIFFOLDERISOPEN = new Property.IntegerProperty(TABLE_MODEL_NAME, "internalFadeSidebarIfFolderIsOpen");
    public static final Property.BooleanProperty HASCUSTOMFADETRANSPARENCY = new Property.BooleanProperty(TABLE_MODEL_NAME, "hasCustomFadeTransparency");
    public static final Property.IntegerProperty FADETRANSPARENCY = new Property.IntegerProperty(TABLE_MODEL_NAME, "fadeTransparency");
    public static final Property.BooleanProperty HASCUSTOMLAYOUTSTYLE = new Property.BooleanProperty(TABLE_MODEL_NAME, "hasCustomLayoutStyle");
    public static final Property.IntegerProperty INTERNALLAYOUTSTYLE = new Property.IntegerProperty(TABLE_MODEL_NAME, "internalLayoutStyle");
    public static final Property.BooleanProperty HASCUSTOMENDLESSSIDEBARSCROLLING = new Property.BooleanProperty(TABLE_MODEL_NAME, "hasCustomEndlessSidebarScrolling");
    public static final Property.BooleanProperty ENDLESSSIDEBARSCROLLING = new Property.BooleanProperty(TABLE_MODEL_NAME, "endlessSidebarScrolling");
    public static final Property.BooleanProperty HASCUSTOMICONTRANSPARENCY = new Property.BooleanProperty(TABLE_MODEL_NAME, "hasCustomIconTransparency");
    public static final Property.IntegerProperty ICONTRANSPARENCY = new Property.IntegerProperty(TABLE_MODEL_NAME, "iconTransparency");
    public static final Property.BooleanProperty HASCUSTOMBACKGROUNDMODE = new Property.BooleanProperty(TABLE_MODEL_NAME, "hasCustomBackgroundMode");
    public static final Property.IntegerProperty INTERNALBACKGROUNDMODE = new Property.IntegerProperty(TABLE_MODEL_NAME, "internalBackgroundMode");
    public static final Property.BooleanProperty HASCUSTOMSIDEBARROUNDBACKGROUNDRADIUS = new Property.BooleanProperty(TABLE_MODEL_NAME, "hasCustomSidebarRoundBackgroundRadius");
    public static final Property.IntegerProperty SIDEBARROUNDBACKGROUNDRADIUS = new Property.IntegerProperty(TABLE_MODEL_NAME, "sidebarRoundBackgroundRadius");
    public static final Property.BooleanProperty HASCUSTOMSIDEPAGEROUNDBACKGROUNDRADIUS = new Property.BooleanProperty(TABLE_MODEL_NAME, "hasCustomSidepageRoundBackgroundRadius");
    public static final Property.IntegerProperty SIDEPAGEROUNDBACKGROUNDRADIUS = new Property.IntegerProperty(TABLE_MODEL_NAME, "sidepageRoundBackgroundRadius");
    public static final Property.BooleanProperty HASCUSTOMSIDEPAGESTARTSINGLERESULTAUTOMATICALLY = new Property.BooleanProperty(TABLE_MODEL_NAME, "hasCustomSidepageStartSingleResultAutomatically");
    /**
     * Last property; its slot is 116, the final index of the 117-element array.
     */
    public static final Property.BooleanProperty SIDEPAGESTARTSINGLERESULTAUTOMATICALLY = new Property.BooleanProperty(TABLE_MODEL_NAME, "sidepageStartSingleResultAutomatically");

    static {
        // Runs after every property field above is initialized, because static initializers and
        // static blocks execute in textual order; no slot below receives a null constant.
        TABLE.q(ROWID);
        // Slot indices follow declaration order and the array length is 117, so a new column needs
        // a constant, a slot here and a larger array size; an index of 117 or more throws
        // ArrayIndexOutOfBoundsException while the class initializes, and a skipped slot stays
        // null.
        PROPERTIES[0] = ROWID;
        PROPERTIES[1] = GLOBALID;
        PROPERTIES[2] = INTERNALHANDLETRIGGER;
        PROPERTIES[3] = INTERNALFKHANDLE;
        PROPERTIES[4] = INTERNALSIDEBARTYPE;
        PROPERTIES[5] = LABEL;
        PROPERTIES[6] = HASCUSTOMOPENPOSITION;
        PROPERTIES[7] = INTERNALOPENPOSITION;
        PROPERTIES[8] = HASCUSTOMINVERTORDER;
        PROPERTIES[9] = INVERTORDER;
        PROPERTIES[10] = HASCUSTOMSTICKMODE;
        PROPERTIES[11] = INTERNALSTICKMODE;
        PROPERTIES[12] = HASCUSTOMHEIGHTMODE;
        PROPERTIES[13] = INTERNALHEIGHTMODE;
        PROPERTIES[14] = HASCUSTOMMAINCOLOR;
        PROPERTIES[15] = MAINCOLOR;
        PROPERTIES[16] = HASCUSTOMBACKGROUNDCOLOR;
        PROPERTIES[17] = BACKGROUNDCOLOR;
        PROPERTIES[18] = HASCUSTOMGRADIENT;
        PROPERTIES[19] = USEGRADIENT;
        PROPERTIES[20] = HASCUSTOMANIMATIONDURATION;
        PROPERTIES[21] = ANIMATIONDURATION;
        PROPERTIES[22] = HASCUSTOMANIMATION;
        PROPERTIES[23] = INTERNALANIMATION;
        PROPERTIES[24] = HASCUSTOMBACKGROUNDANIMATION;
        PROPERTIES[25] = INTERNALBACKGROUNDANIMATION;
        PROPERTIES[26] = HASCUSTOMICONSIZE;
        PROPERTIES[27] = ICONSIZE;
        PROPERTIES[28] = HASCUSTOMICONPADDING;
        PROPERTIES[29] = ICONPADDING;
        PROPERTIES[30] = HASCUSTOMICONSPACING;
        PROPERTIES[31] = ICONSPACING;
        PROPERTIES[32] = HASCUSTOMTEXTCOLOR;
        PROPERTIES[33] = TEXTCOLOR;
        PROPERTIES[34] = HASCUSTOMTEXTHIGHLIGHTCOLOR;
        PROPERTIES[35] = TEXTHIGHLIGHTCOLOR;
        PROPERTIES[36] = HASCUSTOMTEXTSIZE;
        PROPERTIES[37] = TEXTSIZE;
        PROPERTIES[38] = HASCUSTOMTEXTLINES;
        PROPERTIES[39] = TEXTLINES;
        PROPERTIES[40] = HASCUSTOMCOLS;
        PROPERTIES[41] = COLS;
        // ROWS takes slot 42 straight after COLS at 41, without a flag slot between them.
        PROPERTIES[42] = ROWS;
        PROPERTIES[43] = HASCUSTOMGRID;
        PROPERTIES[44] = PAGECOLS;
        PROPERTIES[45] = PAGECOLSLANDSCAPE;
        PROPERTIES[46] = PAGEROWS;
        PROPERTIES[47] = PAGEROWSLANDSCAPE;
        PROPERTIES[48] = HASCUSTOMPAGEPADDING;
        PROPERTIES[49] = PAGEPADDINGLEFT;
        PROPERTIES[50] = PAGEPADDINGRIGHT;
        PROPERTIES[51] = PAGEPADDINGTOP;
        PROPERTIES[52] = PAGEPADDINGBOTTOM;
        PROPERTIES[53] = HASCUSTOMPAGEANIMATION;
        PROPERTIES[54] = INTERNALPAGEANIMATION;
        PROPERTIES[55] = HASCUSTOMPAGEICONSIZE;
        PROPERTIES[56] = PAGEICONSIZE;
        PROPERTIES[57] = HASCUSTOMPAGETEXTSIZE;
        PROPERTIES[58] = PAGETEXTSIZE;
        PROPERTIES[59] = HASCUSTOMPAGETEXTLINES;
        PROPERTIES[60] = PAGETEXTLINES;
        PROPERTIES[61] = HASCUSTOMENABLESEARCHFIELD;
        PROPERTIES[62] = ENABLESEARCHFIELD;
        PROPERTIES[63] = HASCUSTOMUSET9;
        PROPERTIES[64] = USET9;
        PROPERTIES[65] = HASCUSTOMHIDEKEYBOARDDEFAULTLY;
        PROPERTIES[66] = HIDEKEYBOARDDEFAULTLY;
        PROPERTIES[67] = HASCUSTOMSIDEBARPADDING;
        PROPERTIES[68] = SIDEBARPADDINGOUTSIDE;
        PROPERTIES[69] = SIDEBARPADDINGINSIDE;
        PROPERTIES[70] = HASCUSTOMRESETSEARCH;
        PROPERTIES[71] = RESETSEARCH;
        PROPERTIES[72] = HASCUSTOMSEARCHONENTER;
        PROPERTIES[73] = SEARCHONENTER;
        // Slot 74 holds the data mode with no flag slot before it, which shifts the flag-and-value
        // pairing of every later slot by one.
        PROPERTIES[74] = INTERNALDATAMODE;
        PROPERTIES[75] = HASCUSTOMCONTACTSORTMODE;
        PROPERTIES[76] = INTERNALCONTACTSORTMODE;
        PROPERTIES[77] = HASCUSTOMCONTACTDEFAULTACTION;
        PROPERTIES[78] = INTERNALCONTACTDEFAULTACTION;
        PROPERTIES[79] = HASCUSTOMCONTACTDEFAULTSWIPEACTION;
        PROPERTIES[80] = INTERNALCONTACTDEFAULTSWIPEACTION;
        PROPERTIES[81] = HASCUSTOMCONTACTDEFAULTIMAGECOLOR;
        PROPERTIES[82] = CONTACTDEFAULTIMAGECOLOR;
        PROPERTIES[83] = HASCUSTOMCONTACTDEFAULTIMAGETEXTCOLOR;
        PROPERTIES[84] = CONTACTDEFAULTIMAGETEXTCOLOR;
        PROPERTIES[85] = HASCUSTOMCONTACTICONMODE;
        PROPERTIES[86] = INTERNALCONTACTICONMODE;
        PROPERTIES[87] = HASCUSTOMSHOWSECTIONS;
        PROPERTIES[88] = SHOWSECTIONS;
        PROPERTIES[89] = HASCUSTOMSHOWSECTIONSCOUNTER;
        PROPERTIES[90] = SHOWSECTIONSCOUNTER;
        PROPERTIES[91] = HASCUSTOMSHOWSCROLLINDICATOR;
        PROPERTIES[92] = SHOWSCROLLINDICATOR;
        PROPERTIES[93] = HASCUSTOMITEMSORTMODE;
        PROPERTIES[94] = INTERNALITEMSORTMODE;
        // Slot 95 holds the constant whose column string is hasCustumVibrateOnOpen; changing that
        // string changes which stored column this slot maps to.
        PROPERTIES[95] = HASCUSTUMVIBRATEONOPEN;
        PROPERTIES[96] = VIBRATEONOPEN;
        PROPERTIES[97] = HASCUSTOMOPENVIBRATIONDURATION;
        PROPERTIES[98] = CUSTOMOPENVIBRATIONDURATION;
        PROPERTIES[99] = HASCUSTOMFADESIDEBARIFFOLDERISOPENMODE;
        PROPERTIES[100] = INTERNALFADESIDEBARIFFOLDERISOPEN;
        PROPERTIES[101] = HASCUSTOMFADETRANSPARENCY;
        PROPERTIES[102] = FADETRANSPARENCY;
        PROPERTIES[103] = HASCUSTOMLAYOUTSTYLE;
        PROPERTIES[104] = INTERNALLAYOUTSTYLE;
        PROPERTIES[105] = HASCUSTOMENDLESSSIDEBARSCROLLING;
        PROPERTIES[106] = ENDLESSSIDEBARSCROLLING;
        PROPERTIES[107] = HASCUSTOMICONTRANSPARENCY;
        PROPERTIES[108] = ICONTRANSPARENCY;
        PROPERTIES[109] = HASCUSTOMBACKGROUNDMODE;
        PROPERTIES[110] = INTERNALBACKGROUNDMODE;
        PROPERTIES[111] = HASCUSTOMSIDEBARROUNDBACKGROUNDRADIUS;
        PROPERTIES[112] = SIDEBARROUNDBACKGROUNDRADIUS;
        PROPERTIES[113] = HASCUSTOMSIDEPAGEROUNDBACKGROUNDRADIUS;
        PROPERTIES[114] = SIDEPAGEROUNDBACKGROUNDRADIUS;
        PROPERTIES[115] = HASCUSTOMSIDEPAGESTARTSINGLERESULTAUTOMATICALLY;
        // Final slot; with 117 entries every index from 0 to 116 is filled once.
        PROPERTIES[116] = SIDEPAGESTARTSINGLERESULTAUTOMATICALLY;
    }

    /**
     * Returns the same ROWID constant that the static block hands to TABLE.q and stores in slot 0.
     */
    @Override
    public Property.LongProperty o6() {
        return ROWID;
    }

    /**
     * Narrows the result of super.clone() to Sidebar by a cast, so callers get the concrete type
     * without casting themselves.
     */
    @Override
    public Sidebar clone() {
        return (Sidebar) super.clone();
    }

    /**
     * Calls super.q6 explicitly, not q6: the override of q6 below calls back into withRowId, so an
     * unqualified q6 here would recurse until the stack overflows. Returns this for chaining.
     */
    public Sidebar withRowId(long rowId) {
        super.q6(rowId);
        return this;
    }

    /**
     * Routes the base-class entry point through withRowId and returns this, so both names end in
     * the single super.q6 call.
     */
    @Override
    public TableModel q6(long rowId) {
        withRowId(rowId);
        return this;
    }

    @Override
    public long R4() {
        return super.R4();
    }

    /**
     * The boxed Long admits null, so a caller unboxing to long should check first, as getIndex and
     * getFadeDuration do for their Integer columns.
     */
    @Override
    public Long getGlobalId() {
        return W5(GLOBALID);
    }

    @Override
    public void setGlobalId(Long globalId) {
        k6(GLOBALID, globalId);
    }

    /**
     * Raw Integer code as stored; getIndex maps null to 0, while getTrigger resolves an enum
     * through SidebarEntrySpec without calling this getter.
     */
    public Integer getInternalHandleTrigger() {
        return W5(INTERNALHANDLETRIGGER);
    }

    public void setInternalHandleTrigger(Integer internalHandleTrigger) {
        k6(INTERNALHANDLETRIGGER, internalHandleTrigger);
    }

    /**
     * Boxed Long like getGlobalId; nothing else in this class reads it.
     */
    public Long getInternalFKHandle() {
        return W5(INTERNALFKHANDLE);
    }

    public void setInternalFKHandle(Long internalFKHandle) {
        k6(INTERNALFKHANDLE, internalFKHandle);
    }

    /**
     * Raw Integer; getType and setType work with SidebarType through SidebarEntrySpec rather than
     * through this pair.
     */
    public Integer getInternalSidebarType() {
        return W5(INTERNALSIDEBARTYPE);
    }

    public void setInternalSidebarType(Integer internalSidebarType) {
        k6(INTERNALSIDEBARTYPE, internalSidebarType);
    }

    /**
     * May be null; use getName when a non-null string is needed.
     */
    public String getLabel() {
        return W5(LABEL);
    }

    public void setLabel(String label) {
        k6(LABEL, label);
    }

    /**
     * Like every flag getter here it returns the boxed Boolean, so a caller may see null as well
     * as true or false and should not unbox blindly.
     */
    public Boolean getHasCustomOpenPosition() {
        return W5(HASCUSTOMOPENPOSITION);
    }

    public void setHasCustomOpenPosition(Boolean hasCustomOpenPosition) {
        k6(HASCUSTOMOPENPOSITION, hasCustomOpenPosition);
    }

    /**
     * Stored Integer form of the open position; calcOpenPosition and getOpenPosition return the
     * SidebarOpenPosition from SidebarEntrySpec instead.
     */
    public Integer getInternalOpenPosition() {
        return W5(INTERNALOPENPOSITION);
    }

    public void setInternalOpenPosition(Integer internalOpenPosition) {
        k6(INTERNALOPENPOSITION, internalOpenPosition);
    }

    public Boolean getHasCustomInvertOrder() {
        return W5(HASCUSTOMINVERTORDER);
    }

    public void setHasCustomInvertOrder(Boolean hasCustomInvertOrder) {
        k6(HASCUSTOMINVERTORDER, hasCustomInvertOrder);
    }

    /**
     * Raw invert order value, also returned by getInvertColors; calcInvertOrder gives the resolved
     * boolean on which isVertical and isHorizontal are built.
     */
    public Boolean getInvertOrder() {
        return W5(INVERTORDER);
    }

    /**
     * setInvertColors also writes through here.
     */
    public void setInvertOrder(Boolean invertOrder) {
        k6(INVERTORDER, invertOrder);
    }

    public Boolean getHasCustomStickMode() {
        return W5(HASCUSTOMSTICKMODE);
    }

    public void setHasCustomStickMode(Boolean hasCustomStickMode) {
        k6(HASCUSTOMSTICKMODE, hasCustomStickMode);
    }

    /**
     * Stored Integer form; calcStickMode, getStickMode, isLeftAligned and isStickToEdge all use
     * the SidebarStickMode that SidebarEntrySpec resolves.
     */
    public Integer getInternalStickMode() {
        return W5(INTERNALSTICKMODE);
    }

    public void setInternalStickMode(Integer internalStickMode) {
        k6(INTERNALSTICKMODE, internalStickMode);
    }

    /**
     * getFullscreen and setFullscreen read and write this same flag, passing the Boolean straight
     * through.
     */
    public Boolean getHasCustomHeightMode() {
        return W5(HASCUSTOMHEIGHTMODE);
    }

    public void setHasCustomHeightMode(Boolean hasCustomHeightMode) {
        k6(HASCUSTOMHEIGHTMODE, hasCustomHeightMode);
    }

    /**
     * Stored Integer form of the length mode; calcHeightMode and getLengthMode return
     * SidebarLengthMode, and isFullscreenVisible compares that result with Full.
     */
    public Integer getInternalHeightMode() {
        return W5(INTERNALHEIGHTMODE);
    }

    public void setInternalHeightMode(Integer internalHeightMode) {
        k6(INTERNALHEIGHTMODE, internalHeightMode);
    }

    public Boolean getHasCustomMainColor() {
        return W5(HASCUSTOMMAINCOLOR);
    }

    public void setHasCustomMainColor(Boolean hasCustomMainColor) {
        k6(HASCUSTOMMAINCOLOR, hasCustomMainColor);
    }

    /**
     * Raw colour as stored; calcMainColor returns the primitive colour
     * SidebarEntrySpec.getSidebarColor computes for this row.
     */
    public Integer getMainColor() {
        return W5(MAINCOLOR);
    }

    public void setMainColor(Integer mainColor) {
        k6(MAINCOLOR, mainColor);
    }

    public Boolean getHasCustomBackgroundColor() {
        return W5(HASCUSTOMBACKGROUNDCOLOR);
    }

    public void setHasCustomBackgroundColor(Boolean hasCustomBackgroundColor) {
        k6(HASCUSTOMBACKGROUNDCOLOR, hasCustomBackgroundColor);
    }

    /**
     * Raw column; calcBackgroundColor returns the resolved primitive int from
     * SidebarEntrySpec.getBackgroundColor.
     */
    public Integer getBackgroundColor() {
        return W5(BACKGROUNDCOLOR);
    }

    public void setBackgroundColor(Integer backgroundColor) {
        k6(BACKGROUNDCOLOR, backgroundColor);
    }

    /**
     * getShowBorder and setShowBorder read and write this same flag.
     */
    public Boolean getHasCustomGradient() {
        return W5(HASCUSTOMGRADIENT);
    }

    public void setHasCustomGradient(Boolean hasCustomGradient) {
        k6(HASCUSTOMGRADIENT, hasCustomGradient);
    }

    /**
     * getShowIcons and setShowIcons share this column; the resolved boolean comes from
     * calcUseGradient.
     */
    public Boolean getUseGradient() {
        return W5(USEGRADIENT);
    }

    public void setUseGradient(Boolean useGradient) {
        k6(USEGRADIENT, useGradient);
    }

    public Boolean getHasCustomAnimationDuration() {
        return W5(HASCUSTOMANIMATIONDURATION);
    }

    public void setHasCustomAnimationDuration(Boolean hasCustomAnimationDuration) {
        k6(HASCUSTOMANIMATIONDURATION, hasCustomAnimationDuration);
    }

    /**
     * Raw duration column, also written by setDuration; calcAnimationDuration and isAnimated use
     * the value SidebarEntrySpec returns for this row.
     */
    public Integer getAnimationDuration() {
        return W5(ANIMATIONDURATION);
    }

    public void setAnimationDuration(Integer animationDuration) {
        k6(ANIMATIONDURATION, animationDuration);
    }

    public Boolean getHasCustomAnimation() {
        return W5(HASCUSTOMANIMATION);
    }

    public void setHasCustomAnimation(Boolean hasCustomAnimation) {
        k6(HASCUSTOMANIMATION, hasCustomAnimation);
    }

    /**
     * Stored Integer form; getAnimation, calcAnimation and getOpenAnim return SidebarAnim values
     * computed by SidebarEntrySpec.
     */
    public Integer getInternalAnimation() {
        return W5(INTERNALANIMATION);
    }

    public void setInternalAnimation(Integer internalAnimation) {
        k6(INTERNALANIMATION, internalAnimation);
    }

    public Boolean getHasCustomBackgroundAnimation() {
        return W5(HASCUSTOMBACKGROUNDANIMATION);
    }

    public void setHasCustomBackgroundAnimation(Boolean hasCustomBackgroundAnimation) {
        k6(HASCUSTOMBACKGROUNDANIMATION, hasCustomBackgroundAnimation);
    }

    /**
     * Stored Integer form; calcBackgroundAnimation, getBackgroundAnimation and getBackgroundAnim
     * return BackgroundAnim values computed by SidebarEntrySpec.
     */
    public Integer getInternalBackgroundAnimation() {
        return W5(INTERNALBACKGROUNDANIMATION);
    }

    public void setInternalBackgroundAnimation(Integer internalBackgroundAnimation) {
        k6(INTERNALBACKGROUNDANIMATION, internalBackgroundAnimation);
    }

    public Boolean getHasCustomIconSize() {
        return W5(HASCUSTOMICONSIZE);
    }

    public void setHasCustomIconSize(Boolean hasCustomIconSize) {
        k6(HASCUSTOMICONSIZE, hasCustomIconSize);
    }

    // IDBSidebar.iconSize is the effective size (the custom one or the global one)
    @Override
    public int getIconSize() {
        // The null handle is harmless here because calcIconSize ignores its handle parameter and
        // only passes this row to SidebarEntrySpec.getSidebarIconSize.
        return calcIconSize(null);
    }

    /**
     * Writes ICONSIZE; there is no raw getter for that column in this class, since getIconSize
     * returns the computed size, so reading back after a write goes through
     * SidebarEntrySpec.getSidebarIconSize rather than returning the written Integer.
     */
    public void setIconSize(Integer iconSize) {
        k6(ICONSIZE, iconSize);
    }

    public Boolean getHasCustomIconPadding() {
        return W5(HASCUSTOMICONPADDING);
    }

    public void setHasCustomIconPadding(Boolean hasCustomIconPadding) {
        k6(HASCUSTOMICONPADDING, hasCustomIconPadding);
    }

    /**
     * Raw padding column; calcIconPadding gives the resolved int, which getRotation and
     * getFolderLimit return.
     */
    public Integer getIconPadding() {
        return W5(ICONPADDING);
    }

    public void setIconPadding(Integer iconPadding) {
        k6(ICONPADDING, iconPadding);
    }

    public Boolean getHasCustomIconSpacing() {
        return W5(HASCUSTOMICONSPACING);
    }

    public void setHasCustomIconSpacing(Boolean hasCustomIconSpacing) {
        k6(HASCUSTOMICONSPACING, hasCustomIconSpacing);
    }

    /**
     * Raw spacing column, also returned by getSpacing; calcIconSpacing and getItemSpacing give the
     * resolved int.
     */
    public Integer getIconSpacing() {
        return W5(ICONSPACING);
    }

    public void setIconSpacing(Integer iconSpacing) {
        k6(ICONSPACING, iconSpacing);
    }

    public Boolean getHasCustomTextColor() {
        return W5(HASCUSTOMTEXTCOLOR);
    }

    public void setHasCustomTextColor(Boolean hasCustomTextColor) {
        k6(HASCUSTOMTEXTCOLOR, hasCustomTextColor);
    }

    /**
     * Raw colour column; calcTextColor returns the resolved colour for this row.
     */
    public Integer getTextColor() {
        return W5(TEXTCOLOR);
    }

    public void setTextColor(Integer textColor) {
        k6(TEXTCOLOR, textColor);
    }

    public Boolean getHasCustomTextHighlightColor() {
        return W5(HASCUSTOMTEXTHIGHLIGHTCOLOR);
    }

    public void setHasCustomTextHighlightColor(Boolean hasCustomTextHighlightColor) {
        k6(HASCUSTOMTEXTHIGHLIGHTCOLOR, hasCustomTextHighlightColor);
    }

    /**
     * Raw colour column; calcTextHighlightColor returns the resolved one.
     */
    public Integer getTextHighlightColor() {
        return W5(TEXTHIGHLIGHTCOLOR);
    }

    public void setTextHighlightColor(Integer textHighlightColor) {
        k6(TEXTHIGHLIGHTCOLOR, textHighlightColor);
    }

    public Boolean getHasCustomTextSize() {
        return W5(HASCUSTOMTEXTSIZE);
    }

    public void setHasCustomTextSize(Boolean hasCustomTextSize) {
        k6(HASCUSTOMTEXTSIZE, hasCustomTextSize);
    }

    /**
     * The IDBSidebar getTextSize and setTextSize near the end forward to this pair; it reads
     * TEXTSIZE as stored, while calcTextSize returns the resolved size.
     */
    public Integer getTextSize2() {
        return W5(TEXTSIZE);
    }

    public void setTextSize2(Integer textSize) {
        k6(TEXTSIZE, textSize);
    }

    public Boolean getHasCustomTextLines() {
        return W5(HASCUSTOMTEXTLINES);
    }

    public void setHasCustomTextLines(Boolean hasCustomTextLines) {
        k6(HASCUSTOMTEXTLINES, hasCustomTextLines);
    }

    /**
     * Raw line count; calcTextLines and getWidthPx return the resolved int.
     */
    public Integer getTextLines() {
        return W5(TEXTLINES);
    }

    public void setTextLines(Integer textLines) {
        k6(TEXTLINES, textLines);
    }

    /**
     * This one flag precedes both COLS and ROWS; getShowHandle and setShowHandle read and write it
     * too.
     */
    public Boolean getHasCustomCols() {
        return W5(HASCUSTOMCOLS);
    }

    public void setHasCustomCols(Boolean hasCustomCols) {
        k6(HASCUSTOMCOLS, hasCustomCols);
    }

    /**
     * Raw column count, also returned by getMaxItems; the resolved calcCols feeds getSpanCount,
     * getColumnCount, getHeightPx and getMaxWidth.
     */
    public Integer getCols() {
        return W5(COLS);
    }

    public void setCols(Integer cols) {
        k6(COLS, cols);
    }

    /**
     * Raw row count, also read and written by getCornerRadius and setCornerRadius; calcRows feeds
     * getRowCount, getInnerPadding and getMaxHeight.
     */
    public Integer getRows() {
        return W5(ROWS);
    }

    public void setRows(Integer rows) {
        k6(ROWS, rows);
    }

    /**
     * Flag ahead of the four page grid columns below.
     */
    public Boolean getHasCustomGrid() {
        return W5(HASCUSTOMGRID);
    }

    public void setHasCustomGrid(Boolean hasCustomGrid) {
        k6(HASCUSTOMGRID, hasCustomGrid);
    }

    /**
     * Portrait page columns as stored, also read and written by getFadeDelay and setFadeDelay;
     * calcPageCols and calcPageColCount pick portrait or landscape through
     * SidebarEntrySpec.getSidepageColumns.
     */
    public Integer getPageCols() {
        return W5(PAGECOLS);
    }

    public void setPageCols(Integer pageCols) {
        k6(PAGECOLS, pageCols);
    }

    public Integer getPageColsLandscape() {
        return W5(PAGECOLSLANDSCAPE);
    }

    public void setPageColsLandscape(Integer pageColsLandscape) {
        k6(PAGECOLSLANDSCAPE, pageColsLandscape);
    }

    /**
     * Portrait page rows as stored; getFadeDuration returns this with null read as 0.
     */
    public Integer getPageRows() {
        return W5(PAGEROWS);
    }

    public void setPageRows(Integer pageRows) {
        k6(PAGEROWS, pageRows);
    }

    public Integer getPageRowsLandscape() {
        return W5(PAGEROWSLANDSCAPE);
    }

    public void setPageRowsLandscape(Integer pageRowsLandscape) {
        k6(PAGEROWSLANDSCAPE, pageRowsLandscape);
    }

    /**
     * Flag ahead of the four page padding columns.
     */
    public Boolean getHasCustomPagePadding() {
        return W5(HASCUSTOMPAGEPADDING);
    }

    public void setHasCustomPagePadding(Boolean hasCustomPagePadding) {
        k6(HASCUSTOMPAGEPADDING, hasCustomPagePadding);
    }

    /**
     * Raw left padding, also returned by getPaddingStart; calcPagePaddingLeft gives the resolved
     * value.
     */
    public Integer getPagePaddingLeft() {
        return W5(PAGEPADDINGLEFT);
    }

    public void setPagePaddingLeft(Integer pagePaddingLeft) {
        k6(PAGEPADDINGLEFT, pagePaddingLeft);
    }

    /**
     * Raw right padding, also read and written by getGravity and setGravity; calcPagePaddingRight
     * and getPaddingEnd give the resolved value.
     */
    public Integer getPagePaddingRight() {
        return W5(PAGEPADDINGRIGHT);
    }

    public void setPagePaddingRight(Integer pagePaddingRight) {
        k6(PAGEPADDINGRIGHT, pagePaddingRight);
    }

    /**
     * getMarginTop and setMarginTop read and write this same column.
     */
    public Integer getPagePaddingTop() {
        return W5(PAGEPADDINGTOP);
    }

    public void setPagePaddingTop(Integer pagePaddingTop) {
        k6(PAGEPADDINGTOP, pagePaddingTop);
    }

    /**
     * getTouchSlop and setTouchSlop read and write this same column.
     */
    public Integer getPagePaddingBottom() {
        return W5(PAGEPADDINGBOTTOM);
    }

    public void setPagePaddingBottom(Integer pagePaddingBottom) {
        k6(PAGEPADDINGBOTTOM, pagePaddingBottom);
    }

    public Boolean getHasCustomPageAnimation() {
        return W5(HASCUSTOMPAGEANIMATION);
    }

    public void setHasCustomPageAnimation(Boolean hasCustomPageAnimation) {
        k6(HASCUSTOMPAGEANIMATION, hasCustomPageAnimation);
    }

    /**
     * Stored Integer form; getPageAnimation, setPageAnimation, getCloseAnim and setCloseAnim use
     * SidebarAnim through SidebarEntrySpec.
     */
    public Integer getInternalPageAnimation() {
        return W5(INTERNALPAGEANIMATION);
    }

    public void setInternalPageAnimation(Integer internalPageAnimation) {
        k6(INTERNALPAGEANIMATION, internalPageAnimation);
    }

    public Boolean getHasCustomPageIconSize() {
        return W5(HASCUSTOMPAGEICONSIZE);
    }

    public void setHasCustomPageIconSize(Boolean hasCustomPageIconSize) {
        k6(HASCUSTOMPAGEICONSIZE, hasCustomPageIconSize);
    }

    /**
     * Raw page icon size; calcPageIconSize converts SidebarEntrySpec.getSidepageIconSize from dp
     * to pixels.
     */
    public Integer getPageIconSize() {
        return W5(PAGEICONSIZE);
    }

    public void setPageIconSize(Integer pageIconSize) {
        k6(PAGEICONSIZE, pageIconSize);
    }

    public Boolean getHasCustomPageTextSize() {
        return W5(HASCUSTOMPAGETEXTSIZE);
    }

    public void setHasCustomPageTextSize(Boolean hasCustomPageTextSize) {
        k6(HASCUSTOMPAGETEXTSIZE, hasCustomPageTextSize);
    }

    /**
     * Raw page text size; calcPageTextSize asks SidebarEntrySpec for a pixel size with no folder.
     */
    public Integer getPageTextSize() {
        return W5(PAGETEXTSIZE);
    }

    public void setPageTextSize(Integer pageTextSize) {
        k6(PAGETEXTSIZE, pageTextSize);
    }

    public Boolean getHasCustomPageTextLines() {
        return W5(HASCUSTOMPAGETEXTLINES);
    }

    public void setHasCustomPageTextLines(Boolean hasCustomPageTextLines) {
        k6(HASCUSTOMPAGETEXTLINES, hasCustomPageTextLines);
    }

    /**
     * Raw page text lines; calcPageTextLines also returns a boxed Integer, from
     * SidebarEntrySpec.getSidepageTextLines.
     */
    public Integer getPageTextLines() {
        return W5(PAGETEXTLINES);
    }

    public void setPageTextLines(Integer pageTextLines) {
        k6(PAGETEXTLINES, pageTextLines);
    }

    public Boolean getHasCustomEnableSearchField() {
        return W5(HASCUSTOMENABLESEARCHFIELD);
    }

    public void setHasCustomEnableSearchField(Boolean hasCustomEnableSearchField) {
        k6(HASCUSTOMENABLESEARCHFIELD, hasCustomEnableSearchField);
    }

    /**
     * Raw flag; calcEnableSearchField returns the resolved boolean.
     */
    public Boolean getEnableSearchField() {
        return W5(ENABLESEARCHFIELD);
    }

    public void setEnableSearchField(Boolean enableSearchField) {
        k6(ENABLESEARCHFIELD, enableSearchField);
    }

    public Boolean getHasCustomUseT9() {
        return W5(HASCUSTOMUSET9);
    }

    public void setHasCustomUseT9(Boolean hasCustomUseT9) {
        k6(HASCUSTOMUSET9, hasCustomUseT9);
    }

    /**
     * Raw T9 flag; calcUseT9 and isT9Mode return the resolved boolean.
     */
    public Boolean getUseT9() {
        return W5(USET9);
    }

    public void setUseT9(Boolean useT9) {
        k6(USET9, useT9);
    }

    public Boolean getHasCustomHideKeyboardDefaultly() {
        return W5(HASCUSTOMHIDEKEYBOARDDEFAULTLY);
    }

    public void setHasCustomHideKeyboardDefaultly(Boolean hasCustomHideKeyboardDefaultly) {
        k6(HASCUSTOMHIDEKEYBOARDDEFAULTLY, hasCustomHideKeyboardDefaultly);
    }

    /**
     * Raw flag; calcHideKeyboardDefaultly gives the resolved boolean.
     */
    public Boolean getHideKeyboardDefaultly() {
        return W5(HIDEKEYBOARDDEFAULTLY);
    }

    public void setHideKeyboardDefaultly(Boolean hideKeyboardDefaultly) {
        k6(HIDEKEYBOARDDEFAULTLY, hideKeyboardDefaultly);
    }

    /**
     * One flag covers both sidebar padding columns below.
     */
    public Boolean getHasCustomSidebarPadding() {
        return W5(HASCUSTOMSIDEBARPADDING);
    }

    public void setHasCustomSidebarPadding(Boolean hasCustomSidebarPadding) {
        k6(HASCUSTOMSIDEBARPADDING, hasCustomSidebarPadding);
    }

    /**
     * Raw outside padding, also read and written by getMarginEnd and setMarginEnd;
     * calcSidebarPaddingOutside feeds getLayer, getOffsetY, getPositionX and getPositionY, which
     * therefore all return one number.
     */
    public Integer getSidebarPaddingOutside() {
        return W5(SIDEBARPADDINGOUTSIDE);
    }

    public void setSidebarPaddingOutside(Integer sidebarPaddingOutside) {
        k6(SIDEBARPADDINGOUTSIDE, sidebarPaddingOutside);
    }

    /**
     * Raw inside padding, also written by setPadding; calcSidebarPaddingInside feeds getSlotCount
     * and getBorderWidth.
     */
    public Integer getSidebarPaddingInside() {
        return W5(SIDEBARPADDINGINSIDE);
    }

    public void setSidebarPaddingInside(Integer sidebarPaddingInside) {
        k6(SIDEBARPADDINGINSIDE, sidebarPaddingInside);
    }

    public Boolean getHasCustomResetSearch() {
        return W5(HASCUSTOMRESETSEARCH);
    }

    public void setHasCustomResetSearch(Boolean hasCustomResetSearch) {
        k6(HASCUSTOMRESETSEARCH, hasCustomResetSearch);
    }

    /**
     * Raw flag; calcResetSearch returns SidebarEntrySpec.shouldResetSearchOnOpen for this row.
     */
    public Boolean getResetSearch() {
        return W5(RESETSEARCH);
    }

    public void setResetSearch(Boolean resetSearch) {
        k6(RESETSEARCH, resetSearch);
    }

    public Boolean getHasCustomSearchOnEnter() {
        return W5(HASCUSTOMSEARCHONENTER);
    }

    public void setHasCustomSearchOnEnter(Boolean hasCustomSearchOnEnter) {
        k6(HASCUSTOMSEARCHONENTER, hasCustomSearchOnEnter);
    }

    /**
     * Raw flag; calcSearchOnEnter returns the resolved boolean.
     */
    public Boolean getSearchOnEnter() {
        return W5(SEARCHONENTER);
    }

    public void setSearchOnEnter(Boolean searchOnEnter) {
        k6(SEARCHONENTER, searchOnEnter);
    }

    /**
     * No hasCustom flag precedes this column; getDataMode, getAllAppsContactsMode and their
     * setters handle the enum through SidebarEntrySpec.
     */
    public Integer getInternalDataMode() {
        return W5(INTERNALDATAMODE);
    }

    public void setInternalDataMode(Integer internalDataMode) {
        k6(INTERNALDATAMODE, internalDataMode);
    }

    public Boolean getHasCustomContactSortMode() {
        return W5(HASCUSTOMCONTACTSORTMODE);
    }

    public void setHasCustomContactSortMode(Boolean hasCustomContactSortMode) {
        k6(HASCUSTOMCONTACTSORTMODE, hasCustomContactSortMode);
    }

    /**
     * Stored Integer form; calcContactSortMode and getContactSortMode return ContactSortMode
     * through two different SidebarEntrySpec methods.
     */
    public Integer getInternalContactSortMode() {
        return W5(INTERNALCONTACTSORTMODE);
    }

    public void setInternalContactSortMode(Integer internalContactSortMode) {
        k6(INTERNALCONTACTSORTMODE, internalContactSortMode);
    }

    public Boolean getHasCustomContactDefaultAction() {
        return W5(HASCUSTOMCONTACTDEFAULTACTION);
    }

    public void setHasCustomContactDefaultAction(Boolean hasCustomContactDefaultAction) {
        k6(HASCUSTOMCONTACTDEFAULTACTION, hasCustomContactDefaultAction);
    }

    /**
     * Stored Integer form; calcContactDefaultAction and getContactDefaultAction call different
     * SidebarEntrySpec resolvers.
     */
    public Integer getInternalContactDefaultAction() {
        return W5(INTERNALCONTACTDEFAULTACTION);
    }

    public void setInternalContactDefaultAction(Integer internalContactDefaultAction) {
        k6(INTERNALCONTACTDEFAULTACTION, internalContactDefaultAction);
    }

    public Boolean getHasCustomContactDefaultSwipeAction() {
        return W5(HASCUSTOMCONTACTDEFAULTSWIPEACTION);
    }

    public void setHasCustomContactDefaultSwipeAction(Boolean hasCustomContactDefaultSwipeAction) {
        k6(HASCUSTOMCONTACTDEFAULTSWIPEACTION, hasCustomContactDefaultSwipeAction);
    }

    /**
     * Stored Integer form; calcContactDefaultSwipeAction, which getContactSwipeAction returns, and
     * getContactDefaultSwipeAction use different SidebarEntrySpec resolvers.
     */
    public Integer getInternalContactDefaultSwipeAction() {
        return W5(INTERNALCONTACTDEFAULTSWIPEACTION);
    }

    public void setInternalContactDefaultSwipeAction(Integer internalContactDefaultSwipeAction) {
        k6(INTERNALCONTACTDEFAULTSWIPEACTION, internalContactDefaultSwipeAction);
    }

    public Boolean getHasCustomContactDefaultImageColor() {
        return W5(HASCUSTOMCONTACTDEFAULTIMAGECOLOR);
    }

    public void setHasCustomContactDefaultImageColor(Boolean hasCustomContactDefaultImageColor) {
        k6(HASCUSTOMCONTACTDEFAULTIMAGECOLOR, hasCustomContactDefaultImageColor);
    }

    /**
     * Raw colour; calcContactDefaultImageColor returns the resolved one.
     */
    public Integer getContactDefaultImageColor() {
        return W5(CONTACTDEFAULTIMAGECOLOR);
    }

    public void setContactDefaultImageColor(Integer contactDefaultImageColor) {
        k6(CONTACTDEFAULTIMAGECOLOR, contactDefaultImageColor);
    }

    public Boolean getHasCustomContactDefaultImageTextColor() {
        return W5(HASCUSTOMCONTACTDEFAULTIMAGETEXTCOLOR);
    }

    public void setHasCustomContactDefaultImageTextColor(Boolean hasCustomContactDefaultImageTextColor) {
        k6(HASCUSTOMCONTACTDEFAULTIMAGETEXTCOLOR, hasCustomContactDefaultImageTextColor);
    }

    /**
     * Raw colour; calcContactDefaultImageTextColor returns the resolved one.
     */
    public Integer getContactDefaultImageTextColor() {
        return W5(CONTACTDEFAULTIMAGETEXTCOLOR);
    }

    public void setContactDefaultImageTextColor(Integer contactDefaultImageTextColor) {
        k6(CONTACTDEFAULTIMAGETEXTCOLOR, contactDefaultImageTextColor);
    }

    public Boolean getHasCustomContactIconMode() {
        return W5(HASCUSTOMCONTACTICONMODE);
    }

    public void setHasCustomContactIconMode(Boolean hasCustomContactIconMode) {
        k6(HASCUSTOMCONTACTICONMODE, hasCustomContactIconMode);
    }

    /**
     * Stored Integer form; calcContactIconMode and getContactIconMode return ContactIconMode
     * through SidebarEntrySpec.
     */
    public Integer getInternalContactIconMode() {
        return W5(INTERNALCONTACTICONMODE);
    }

    public void setInternalContactIconMode(Integer internalContactIconMode) {
        k6(INTERNALCONTACTICONMODE, internalContactIconMode);
    }

    public Boolean getHasCustomShowSections() {
        return W5(HASCUSTOMSHOWSECTIONS);
    }

    public void setHasCustomShowSections(Boolean hasCustomShowSections) {
        k6(HASCUSTOMSHOWSECTIONS, hasCustomShowSections);
    }

    /**
     * Raw flag, also read and written by getShowLabels and setShowLabels; calcShowSections gives
     * the resolved boolean.
     */
    public Boolean getShowSections() {
        return W5(SHOWSECTIONS);
    }

    public void setShowSections(Boolean showSections) {
        k6(SHOWSECTIONS, showSections);
    }

    public Boolean getHasCustomShowSectionsCounter() {
        return W5(HASCUSTOMSHOWSECTIONSCOUNTER);
    }

    public void setHasCustomShowSectionsCounter(Boolean hasCustomShowSectionsCounter) {
        k6(HASCUSTOMSHOWSECTIONSCOUNTER, hasCustomShowSectionsCounter);
    }

    /**
     * Raw flag; calcShowSectionsCounter returns the resolved boolean.
     */
    public Boolean getShowSectionsCounter() {
        return W5(SHOWSECTIONSCOUNTER);
    }

    public void setShowSectionsCounter(Boolean showSectionsCounter) {
        k6(SHOWSECTIONSCOUNTER, showSectionsCounter);
    }

    public Boolean getHasCustomShowScrollIndicator() {
        return W5(HASCUSTOMSHOWSCROLLINDICATOR);
    }

    public void setHasCustomShowScrollIndicator(Boolean hasCustomShowScrollIndicator) {
        k6(HASCUSTOMSHOWSCROLLINDICATOR, hasCustomShowScrollIndicator);
    }

    /**
     * Raw flag; calcShowScrollIndicator returns the resolved boolean.
     */
    public Boolean getShowScrollIndicator() {
        return W5(SHOWSCROLLINDICATOR);
    }

    public void setShowScrollIndicator(Boolean showScrollIndicator) {
        k6(SHOWSCROLLINDICATOR, showScrollIndicator);
    }

    public Boolean getHasCustomItemSortMode() {
        return W5(HASCUSTOMITEMSORTMODE);
    }

    public void setHasCustomItemSortMode(Boolean hasCustomItemSortMode) {
        k6(HASCUSTOMITEMSORTMODE, hasCustomItemSortMode);
    }

    /**
     * Stored Integer form, returned as is by getSortOrder; calcItemSortMode, getItemSortMode and
     * getItemSortModeId return SidebarSortMode results from SidebarEntrySpec.
     */
    public Integer getInternalItemSortMode() {
        return W5(INTERNALITEMSORTMODE);
    }

    public void setInternalItemSortMode(Integer internalItemSortMode) {
        k6(INTERNALITEMSORTMODE, internalItemSortMode);
    }

    /**
     * The getter is named with Custom and the setter below with Custum; both use
     * HASCUSTUMVIBRATEONOPEN, so they read and write one column.
     */
    public Boolean getHasCustomVibrateOnOpen() {
        return W5(HASCUSTUMVIBRATEONOPEN);
    }

    public void setHasCustumVibrateOnOpen(Boolean hasCustumVibrateOnOpen) {
        k6(HASCUSTUMVIBRATEONOPEN, hasCustumVibrateOnOpen);
    }

    /**
     * Raw flag; calcVibrateOnOpen and isVibrate give the resolved boolean.
     */
    public Boolean getVibrateOnOpen() {
        return W5(VIBRATEONOPEN);
    }

    public void setVibrateOnOpen(Boolean vibrateOnOpen) {
        k6(VIBRATEONOPEN, vibrateOnOpen);
    }

    public Boolean getHasCustomOpenVibrationDuration() {
        return W5(HASCUSTOMOPENVIBRATIONDURATION);
    }

    public void setHasCustomOpenVibrationDuration(Boolean hasCustomOpenVibrationDuration) {
        k6(HASCUSTOMOPENVIBRATIONDURATION, hasCustomOpenVibrationDuration);
    }

    /**
     * Raw duration, also read and written by getDelay and setDelay; calcOpenVibrationDuration
     * returns SidebarEntrySpec.getVibrateDuration for this row.
     */
    public Integer getCustomOpenVibrationDuration() {
        return W5(CUSTOMOPENVIBRATIONDURATION);
    }

    public void setCustomOpenVibrationDuration(Integer customOpenVibrationDuration) {
        k6(CUSTOMOPENVIBRATIONDURATION, customOpenVibrationDuration);
    }

    /**
     * setFadeOnFolder writes this flag, not the mode column below it.
     */
    public Boolean getHasCustomFadeSidebarIfFolderIsOpenMode() {
        return W5(HASCUSTOMFADESIDEBARIFFOLDERISOPENMODE);
    }

    public void setHasCustomFadeSidebarIfFolderIsOpenMode(Boolean hasCustomFadeSidebarIfFolderIsOpenMode) {
        k6(HASCUSTOMFADESIDEBARIFFOLDERISOPENMODE, hasCustomFadeSidebarIfFolderIsOpenMode);
    }

    /**
     * Stored Integer form; calcFadeWithOpenedFolderMode, getFadeWithFolderMode and
     * getFadeWithOpenedFolderMode return the enum through SidebarEntrySpec.
     */
    public Integer getInternalFadeSidebarIfFolderIsOpen() {
        return W5(INTERNALFADESIDEBARIFFOLDERISOPEN);
    }

    public void setInternalFadeSidebarIfFolderIsOpen(Integer internalFadeSidebarIfFolderIsOpen) {
        k6(INTERNALFADESIDEBARIFFOLDERISOPEN, internalFadeSidebarIfFolderIsOpen);
    }

    public Boolean getHasCustomFadeTransparency() {
        return W5(HASCUSTOMFADETRANSPARENCY);
    }

    public void setHasCustomFadeTransparency(Boolean hasCustomFadeTransparency) {
        k6(HASCUSTOMFADETRANSPARENCY, hasCustomFadeTransparency);
    }

    /**
     * Raw fade transparency, also read and written by getAlphaValue and setAlphaValue;
     * calcFadeTransparency returns the resolved int.
     */
    public Integer getFadeTransparency() {
        return W5(FADETRANSPARENCY);
    }

    public void setFadeTransparency(Integer fadeTransparency) {
        k6(FADETRANSPARENCY, fadeTransparency);
    }

    public Boolean getHasCustomLayoutStyle() {
        return W5(HASCUSTOMLAYOUTSTYLE);
    }

    public void setHasCustomLayoutStyle(Boolean hasCustomLayoutStyle) {
        k6(HASCUSTOMLAYOUTSTYLE, hasCustomLayoutStyle);
    }

    /**
     * Stored Integer form; calcLayoutStyle, getSidebarStyle and isOnTop use
     * SidebarEntrySpec.resolveStyle, while getLayoutStyle uses resolveStyleAlt.
     */
    public Integer getInternalLayoutStyle() {
        return W5(INTERNALLAYOUTSTYLE);
    }

    public void setInternalLayoutStyle(Integer internalLayoutStyle) {
        k6(INTERNALLAYOUTSTYLE, internalLayoutStyle);
    }

    public Boolean getHasCustomEndlessSidebarScrolling() {
        return W5(HASCUSTOMENDLESSSIDEBARSCROLLING);
    }

    public void setHasCustomEndlessSidebarScrolling(Boolean hasCustomEndlessSidebarScrolling) {
        k6(HASCUSTOMENDLESSSIDEBARSCROLLING, hasCustomEndlessSidebarScrolling);
    }

    /**
     * Raw flag, also read and written by getAutoExpand and setAutoExpand;
     * calcEndlessSidebarScrolling returns the resolved boolean.
     */
    public Boolean getEndlessSidebarScrolling() {
        return W5(ENDLESSSIDEBARSCROLLING);
    }

    public void setEndlessSidebarScrolling(Boolean endlessSidebarScrolling) {
        k6(ENDLESSSIDEBARSCROLLING, endlessSidebarScrolling);
    }

    public Boolean getHasCustomIconTransparency() {
        return W5(HASCUSTOMICONTRANSPARENCY);
    }

    public void setHasCustomIconTransparency(Boolean hasCustomIconTransparency) {
        k6(HASCUSTOMICONTRANSPARENCY, hasCustomIconTransparency);
    }

    /**
     * Raw icon transparency, also written by setOpacity; isTransparent compares the resolved
     * calcIconTransparency with 100.
     */
    public Integer getIconTransparency() {
        return W5(ICONTRANSPARENCY);
    }

    public void setIconTransparency(Integer iconTransparency) {
        k6(ICONTRANSPARENCY, iconTransparency);
    }

    public Boolean getHasCustomBackgroundMode() {
        return W5(HASCUSTOMBACKGROUNDMODE);
    }

    public void setHasCustomBackgroundMode(Boolean hasCustomBackgroundMode) {
        k6(HASCUSTOMBACKGROUNDMODE, hasCustomBackgroundMode);
    }

    /**
     * Stored Integer form; calcBackgroundMode and getBackgroundMode return BackgroundMode.
     */
    public Integer getInternalBackgroundMode() {
        return W5(INTERNALBACKGROUNDMODE);
    }

    public void setInternalBackgroundMode(Integer internalBackgroundMode) {
        k6(INTERNALBACKGROUNDMODE, internalBackgroundMode);
    }

    public Boolean getHasCustomSidebarRoundBackgroundRadius() {
        return W5(HASCUSTOMSIDEBARROUNDBACKGROUNDRADIUS);
    }

    public void setHasCustomSidebarRoundBackgroundRadius(Boolean hasCustomSidebarRoundBackgroundRadius) {
        k6(HASCUSTOMSIDEBARROUNDBACKGROUNDRADIUS, hasCustomSidebarRoundBackgroundRadius);
    }

    /**
     * Raw radius; calcSidebarRoundBackgroundRadius feeds getRounded and getBorderRadius.
     */
    public Integer getSidebarRoundBackgroundRadius() {
        return W5(SIDEBARROUNDBACKGROUNDRADIUS);
    }

    public void setSidebarRoundBackgroundRadius(Integer sidebarRoundBackgroundRadius) {
        k6(SIDEBARROUNDBACKGROUNDRADIUS, sidebarRoundBackgroundRadius);
    }

    public Boolean getHasCustomSidepageRoundBackgroundRadius() {
        return W5(HASCUSTOMSIDEPAGEROUNDBACKGROUNDRADIUS);
    }

    public void setHasCustomSidepageRoundBackgroundRadius(Boolean hasCustomSidepageRoundBackgroundRadius) {
        k6(HASCUSTOMSIDEPAGEROUNDBACKGROUNDRADIUS, hasCustomSidepageRoundBackgroundRadius);
    }

    /**
     * Raw sidepage radius; calcSidepageRoundBackgroundRadius makes the same
     * SidebarEntrySpec.getBackgroundRadius call as calcSidebarRoundBackgroundRadius, so the two
     * calc methods return the same int.
     */
    public Integer getSidepageRoundBackgroundRadius() {
        return W5(SIDEPAGEROUNDBACKGROUNDRADIUS);
    }

    public void setSidepageRoundBackgroundRadius(Integer sidepageRoundBackgroundRadius) {
        k6(SIDEPAGEROUNDBACKGROUNDRADIUS, sidepageRoundBackgroundRadius);
    }

    public Boolean getHasCustomSidepageStartSingleResultAutomatically() {
        return W5(HASCUSTOMSIDEPAGESTARTSINGLERESULTAUTOMATICALLY);
    }

    public void setHasCustomSidepageStartSingleResultAutomatically(Boolean hasCustomSidepageStartSingleResultAutomatically) {
        k6(HASCUSTOMSIDEPAGESTARTSINGLERESULTAUTOMATICALLY, hasCustomSidepageStartSingleResultAutomatically);
    }

    /**
     * Raw flag; calcSidepageStartSingleResultAutomatically returns the resolved boolean.
     */
    public Boolean getSidepageStartSingleResultAutomatically() {
        return W5(SIDEPAGESTARTSINGLERESULTAUTOMATICALLY);
    }

    public void setSidepageStartSingleResultAutomatically(Boolean sidepageStartSingleResultAutomatically) {
        k6(SIDEPAGESTARTSINGLERESULTAUTOMATICALLY, sidepageStartSingleResultAutomatically);
    }

    // Values resolved by SidebarEntrySpec

    public SidebarAnim calcAnimation() {
        // Each calc method passes this whole row to one static SidebarEntrySpec call, so the row's
        // current column values are what SidebarEntrySpec sees; no field here holds a computed
        // result, so every call recomputes.
        return SidebarEntrySpec.resolveAnim(this);
    }

    @Override
    public int calcAnimationDuration() {
        // isAnimated tests this result against 0.
        return SidebarEntrySpec.getSidebarAnimationDuration(this);
    }

    /**
     * Passes all seven arguments on unchanged, with this row first; createOpenAnimation forwards
     * to here.
     */
    public IAnimationWrapper createAnimation(View view, ISidebarCalculator calculator, IDBHandle handle, Context context,
            Point point, boolean show, IAnimationListener listener) {
        return SidebarEntrySpec.createAnimationWrapper(this, view, calculator, handle, context, point, show, listener);
    }

    public BackgroundAnim calcBackgroundAnimation() {
        return SidebarEntrySpec.resolveBackgroundAnim(this);
    }

    /**
     * createCloseAnimation forwards here, and the show flag is passed on as given, so the same
     * method builds the showing and the hiding animation.
     */
    public IAnimationWrapper createBackgroundAnimation(View view, Context context, boolean show, IAnimationListener listener) {
        return SidebarEntrySpec.createViewAnimationWrapper(this, view, context, show, listener);
    }

    @Override
    public int calcBackgroundColor() {
        return SidebarEntrySpec.getBackgroundColor(this);
    }

    public BackgroundMode calcBackgroundMode() {
        return SidebarEntrySpec.resolveBackgroundMode(this);
    }

    /**
     * getSpanCount, getColumnCount and getHeightPx return this, and getMaxWidth multiplies it by
     * calcItemSize.
     */
    @Override
    public int calcCols() {
        return SidebarEntrySpec.getSidebarCols(this);
    }

    @Override
    public int calcContactDefaultImageColor() {
        return SidebarEntrySpec.getContactDefaultImageColor(this);
    }

    @Override
    public int calcContactDefaultImageTextColor() {
        return SidebarEntrySpec.getContactDefaultImageTextColor(this);
    }

    @Override
    public int calcMainColor() {
        return SidebarEntrySpec.getSidebarColor(this);
    }

    public ContactDefaultAction calcContactDefaultAction() {
        return SidebarEntrySpec.resolveContactDefaultAction(this);
    }

    public ContactSwipeAction calcContactDefaultSwipeAction() {
        return SidebarEntrySpec.resolveContactSwipeAction(this);
    }

    public ContactIconMode calcContactIconMode() {
        return SidebarEntrySpec.resolveContactIconMode(this);
    }

    public ContactSortMode calcContactSortMode() {
        return SidebarEntrySpec.resolveContactSortMode(this);
    }

    @Override
    public int calcOpenVibrationDuration() {
        return SidebarEntrySpec.getVibrateDuration(this);
    }

    /**
     * getAlphaValue returns the raw column instead of this resolved value.
     */
    @Override
    public int calcFadeTransparency() {
        return SidebarEntrySpec.getSidebarFadeTransparency(this);
    }

    @Override
    public boolean calcEnableSearchField() {
        return SidebarEntrySpec.shouldEnableSearchField(this);
    }

    @Override
    public boolean calcEndlessSidebarScrolling() {
        return SidebarEntrySpec.shouldUseEndlessScrolling(this);
    }

    @Override
    public int calcIconPadding() {
        return SidebarEntrySpec.getSidebarIconPadding(this);
    }

    /**
     * The handle parameter is not used; each caller in this class passes null.
     */
    public int calcIconSize(IDBHandle handle) {
        return SidebarEntrySpec.getSidebarIconSize(this);
    }

    /**
     * isFullscreenVisible compares this with SidebarLengthMode.Full.
     */
    public SidebarLengthMode calcHeightMode() {
        return SidebarEntrySpec.resolveLengthMode(this);
    }

    @Override
    public boolean calcHideKeyboardDefaultly() {
        return SidebarEntrySpec.shouldHideKeyboardDefault(this);
    }

    @Override
    public int calcIconSpacing() {
        return SidebarEntrySpec.getSidebarIconSpacing(this);
    }

    /**
     * isVertical returns this value and isHorizontal its negation.
     */
    @Override
    public boolean calcInvertOrder() {
        return SidebarEntrySpec.shouldInvertOrder(this);
    }

    /**
     * Uses resolveItemSortMode, while getItemSortMode and getItemSortModeId use resolveSortMode.
     */
    public SidebarSortMode calcItemSortMode() {
        return SidebarEntrySpec.resolveItemSortMode(this);
    }

    /**
     * isOnTop compares this result with SidebarStyle.Arc.
     */
    public SidebarStyle calcLayoutStyle() {
        return SidebarEntrySpec.resolveStyle(this);
    }

    public SidebarOpenPosition calcOpenPosition() {
        return SidebarEntrySpec.resolveOpenPosition(this);
    }

    /**
     * Reads orientation from the context with Tools.isLandscape, then makes the same call as
     * calcPageColCount; on a landscape context, calcPageCols(context) equals
     * calcPageColCount(true).
     */
    public int calcPageCols(Context context) {
        return SidebarEntrySpec.getSidepageColumns(this, Tools.isLandscape(context));
    }

    /**
     * Same orientation lookup as calcPageCols, applied to the row count.
     */
    public int calcPageRows(Context context) {
        return SidebarEntrySpec.getSidepageRows(this, Tools.isLandscape(context));
    }

    @Override
    public int calcPageIconSize(Context context) {
        // Returns pixels: the dp value from SidebarEntrySpec.getSidepageIconSize goes through the
        // app's convertDpToPixel for this context, so it depends on AppProvider.INSTANCE.getApp()
        // returning the app.
        return AppProvider.INSTANCE.getApp().convertDpToPixel(SidebarEntrySpec.getSidepageIconSize(this), context);
    }

    @Override
    public int calcPageColCount(boolean landscape) {
        // Takes the orientation directly instead of a context; getSizeForOrientation forwards
        // here.
        return SidebarEntrySpec.getSidepageColumns(this, landscape);
    }

    @Override
    public int calcPagePaddingBottom() {
        return SidebarEntrySpec.getSidepageBottomPadding(this);
    }

    @Override
    public int calcPagePaddingLeft() {
        return SidebarEntrySpec.getSidepageLeftPadding(this);
    }

    @Override
    public int calcPagePaddingRight() {
        return SidebarEntrySpec.getSidepageRightPadding(this);
    }

    @Override
    public int calcPagePaddingTop() {
        return SidebarEntrySpec.getSidepageTopPadding(this);
    }

    @Override
    public int calcPageTextSize(Context context) {
        // Passes a null folder to getTextSizePx; getFolderItemCount makes the same call with a
        // real folder.
        return SidebarEntrySpec.getTextSizePx(this, context, null);
    }

    @Override
    public int calcPageRowCount(boolean landscape) {
        // getDensityPx forwards its boolean here as the landscape flag.
        return SidebarEntrySpec.getSidepageRows(this, landscape);
    }

    @Override
    public Integer calcPageTextLines() {
        // Boxed result, unlike calcTextLines, so callers should be ready for null before unboxing.
        return SidebarEntrySpec.getSidepageTextLines(this);
    }

    @Override
    public boolean calcResetSearch() {
        return SidebarEntrySpec.shouldResetSearchOnOpen(this);
    }

    @Override
    public boolean calcSearchOnEnter() {
        return SidebarEntrySpec.shouldSearchOnEnter(this);
    }

    @Override
    public boolean calcShowScrollIndicator() {
        return SidebarEntrySpec.shouldShowScrollIndicator(this);
    }

    @Override
    public boolean calcShowSections() {
        return SidebarEntrySpec.shouldShowSections(this);
    }

    @Override
    public boolean calcShowSectionsCounter() {
        return SidebarEntrySpec.shouldShowSectionsCounter(this);
    }

    public SidebarFadeWithOpenedFolderMode calcFadeWithOpenedFolderMode() {
        return SidebarEntrySpec.resolveFolderFadeMode(this);
    }

    public int calcSidebarPaddingInside() {
        // getSlotCount and getBorderWidth return this value.
        return SidebarEntrySpec.calcSidebarPaddingInside(this);
    }

    public int calcSidebarPaddingOutside() {
        // getLayer, getOffsetY, getPositionX and getPositionY return this value.
        return SidebarEntrySpec.calcSidebarPaddingOutside(this);
    }

    @Override
    public int calcSidebarRoundBackgroundRadius() {
        // Same SidebarEntrySpec call as calcSidepageRoundBackgroundRadius; getRounded tests the
        // result against 0.
        return SidebarEntrySpec.getBackgroundRadius(this);
    }

    public int calcSidepageHeight(IDBHandle handle, Context context) {
        // The four handle-dependent sidepage values all pass this row, the handle and the context
        // on; getHandleHeight uses this one and getHandleOffset uses the Y offset.
        return SidebarEntrySpec.calcSidepageHeight(this, handle, context);
    }

    public int calcSidepageWidth(IDBHandle handle, Context context) {
        return SidebarEntrySpec.calcSidepageWidth(this, handle, context);
    }

    public int calcSidepageOffsetX(IDBHandle handle, Context context) {
        return SidebarEntrySpec.calcSidepageOffsetX(this, handle, context);
    }

    public int calcSidepageOffsetY(IDBHandle handle, Context context) {
        return SidebarEntrySpec.calcSidepageOffsetY(this, handle, context);
    }

    @Override
    public int calcSidepageRoundBackgroundRadius() {
        return SidebarEntrySpec.getBackgroundRadius(this);
    }

    @Override
    public int calcTextColor() {
        return SidebarEntrySpec.getSidebarTextColor(this);
    }

    @Override
    public int calcTextHighlightColor() {
        return SidebarEntrySpec.getSidebarTextHighlightColor(this);
    }

    public boolean calcSidepageStartSingleResultAutomatically() {
        return SidebarEntrySpec.shouldStartSingleResultAutomatically(this);
    }

    @Override
    public int calcTextLines() {
        return SidebarEntrySpec.getTextLines(this);
    }

    @Override
    public int calcTextSize() {
        return SidebarEntrySpec.getSidebarTextSize(this);
    }

    public SidebarStickMode calcStickMode() {
        // isLeftAligned and isStickToEdge compare this result with StickToTopLeft and
        // StickToCenter.
        return SidebarEntrySpec.resolveStickMode(this);
    }

    @Override
    public int calcIconTransparency() {
        return SidebarEntrySpec.getSidebarIconTransparency(this);
    }

    @Override
    public int calcRows() {
        // getRowCount, getInnerPadding and getMaxHeight rely on this value.
        return SidebarEntrySpec.getSidebarRows(this);
    }

    public int calcGridSize() {
        // getCount returns this value.
        return SidebarEntrySpec.calcGridSize(this);
    }

    public int calcFolderCols(Context context, IDBFolder folder) {
        // Passes the folder on together with this row and the context.
        return SidebarEntrySpec.calcFolderCols(this, context, folder);
    }

    @Override
    public boolean calcUseGradient() {
        return SidebarEntrySpec.shouldUseGradient(this);
    }

    @Override
    public boolean calcUseT9() {
        return SidebarEntrySpec.shouldEnableT9(this);
    }

    @Override
    public boolean calcVibrateOnOpen() {
        return SidebarEntrySpec.shouldVibrateOnOpen(this);
    }

    public int calcItemSize() {
        // getMinWidth, getMinHeight and the no-argument getHandleWidth return this, and
        // getMaxWidth and getMaxHeight multiply it.
        return SidebarEntrySpec.calcItemSize(this);
    }

    public Sidebar getSidebar() {
        // Returns the Sidebar that SidebarEntrySpec.getSidebarForSetup gives for this row; compare
        // getEntity, which always returns this.
        return SidebarEntrySpec.getSidebarForSetup(this);
    }

    // Enum and relation accessors handled by SidebarEntrySpec

    public AllAppsContactsDataMode getDataMode() {
        // Enum view of the data mode; the setter writes through
        // SidebarEntrySpec.setAllAppsContactsDataMode, and getAllAppsContactsMode and
        // setAllAppsContactsMode forward to this pair.
        return SidebarEntrySpec.resolveAllAppsDataMode(this);
    }

    public void setDataMode(AllAppsContactsDataMode mode) {
        SidebarEntrySpec.setAllAppsContactsDataMode(this, mode);
    }

    @Override
    public SidebarAnim getAnimation() {
        // Uses resolveSidebarAnimAlt, whereas calcAnimation uses resolveAnim; getOpenAnim returns
        // this one.
        return SidebarEntrySpec.resolveSidebarAnimAlt(this);
    }

    public void setAnimation(SidebarAnim anim) {
        SidebarEntrySpec.setSidebarAnim(this, anim);
    }

    public BackgroundAnim getBackgroundAnimation() {
        // Uses resolveBackgroundAnimAlt; getBackgroundAnim goes through calcBackgroundAnimation
        // and resolveBackgroundAnim instead.
        return SidebarEntrySpec.resolveBackgroundAnimAlt(this);
    }

    public void setBackgroundAnimation(BackgroundAnim anim) {
        SidebarEntrySpec.setBackgroundAnim(this, anim);
    }

    public ContactDefaultAction getContactDefaultAction() {
        // Uses resolveContactDefaultActionAlt, while calcContactDefaultAction uses
        // resolveContactDefaultAction.
        return SidebarEntrySpec.resolveContactDefaultActionAlt(this);
    }

    public void setContactDefaultAction(ContactDefaultAction action) {
        SidebarEntrySpec.setContactDefaultAction(this, action);
    }

    public ContactSwipeAction getContactDefaultSwipeAction() {
        // getContactSwipeAction returns calcContactDefaultSwipeAction rather than this getter.
        return SidebarEntrySpec.resolveContactSwipeActionAlt(this);
    }

    public void setContactDefaultSwipeAction(ContactSwipeAction action) {
        SidebarEntrySpec.setContactSwipeAction(this, action);
    }

    public ContactIconMode getContactIconMode() {
        // Uses resolveContactIconModeAlt, while calcContactIconMode uses resolveContactIconMode.
        return SidebarEntrySpec.resolveContactIconModeAlt(this);
    }

    public void setContactIconMode(ContactIconMode mode) {
        SidebarEntrySpec.setContactIconMode(this, mode);
    }

    public ContactSortMode getContactSortMode() {
        // Uses resolveContactSortModeAlt, while calcContactSortMode uses resolveContactSortMode.
        return SidebarEntrySpec.resolveContactSortModeAlt(this);
    }

    public void setContactSortMode(ContactSortMode mode) {
        SidebarEntrySpec.setContactSortMode(this, mode);
    }

    public int getItemSortModeId() {
        // Resolves the enum and returns its getId(), whereas getSortOrder returns the stored
        // Integer column without resolving it.
        return SidebarEntrySpec.resolveSortMode(this).getId();
    }

    public SidebarSortMode getItemSortMode() {
        return SidebarEntrySpec.resolveSortMode(this);
    }

    public SidebarStyle getLayoutStyle() {
        // Uses resolveStyleAlt; calcLayoutStyle and getSidebarStyle use resolveStyle.
        return SidebarEntrySpec.resolveStyleAlt(this);
    }

    public SidebarAnim getPageAnimation() {
        // Page animation resolves through resolveSidebarAnim; getCloseAnim and setCloseAnim
        // forward to this pair.
        return SidebarEntrySpec.resolveSidebarAnim(this);
    }

    public void setPageAnimation(SidebarAnim anim) {
        SidebarEntrySpec.setSidepageAnim(this, anim);
    }

    @Override
    public Long getParentId() {
        // No parent column is declared among the properties; both parent id and parent type are
        // handled entirely by SidebarEntrySpec.
        return SidebarEntrySpec.getSidebarLong(this);
    }

    @Override
    public void setParentId(Long parentId) {
        SidebarEntrySpec.setSidebarLong(this, parentId);
    }

    @Override
    public ParentType getParentType() {
        return SidebarEntrySpec.getParentType(this);
    }

    @Override
    public void setParentType(ParentType type) {
        // Setting the type calls onParentTypeSet, so any reaction to a new parent type happens
        // there.
        SidebarEntrySpec.onParentTypeSet(this, type);
    }

    public SidebarFadeWithOpenedFolderMode getFadeWithOpenedFolderMode() {
        return SidebarEntrySpec.resolveFadeWithOpenedFolderMode(this);
    }

    public HandleTrigger getTrigger() {
        // Enum form of the handle trigger; getHandleTrigger and setHandleTrigger forward here.
        return SidebarEntrySpec.resolveHandleTrigger(this);
    }

    public void setTrigger(HandleTrigger trigger) {
        SidebarEntrySpec.setHandleTrigger(this, trigger);
    }

    @Override
    public SidebarType getType() {
        // isDraggable calls hasDBItems on this result.
        return SidebarEntrySpec.resolveSidebarType(this);
    }

    public void setType(SidebarType type) {
        SidebarEntrySpec.setSidebarType(this, type);
    }

    public void updateView(View view, Side side) {
        // anchorToView forwards here; the side is passed to SidebarEntrySpec.applyBackgroundColor
        // with this row.
        SidebarEntrySpec.applyBackgroundColor(this, view, side);
    }

    @Override
    public void updateBackground(IDBHandle handle, View view, boolean flag, Integer value) {
        // showAtHandle forwards here, its animated flag and zoomInPosition arriving as flag and
        // value; value is boxed and may be null.
        SidebarEntrySpec.applyBackground(this, handle, view, flag, value);
    }

    @Override
    public String toString() {
        // The text comes from SidebarEntrySpec.describeSidebar, so logging or concatenating a
        // Sidebar runs that code.
        return SidebarEntrySpec.describeSidebar(this);
    }

    /**
     * One storage object, taken from a throwaway instance and shared by every Sidebar through Y5;
     * being declared after the static block, it is created only after all 117 slots are filled,
     * and moving it above that block would build the instance while PROPERTIES still holds nulls.
     */
    protected static final ValuesStorage defaultValues = new Sidebar().f6();

    /**
     * Returns the shared static storage, not a per-instance copy, so anything written into it
     * would be seen by all rows.
     */
    @Override
    public ValuesStorage Y5() {
        return defaultValues;
    }

    /**
     * Android looks up a public static field named CREATOR to rebuild Parcelable objects, so this
     * field's name and modifiers must stay as they are.
     */
    public static final Parcelable.Creator<Sidebar> CREATOR = new ModelCreator<>(Sidebar.class);

    // ---------------------
    // IDBSidebar: the names the views use for the sidebar's columns and computed values
    // ---------------------

    @Override
    public long getId() {
        // Unboxed row id from the base class serves as the IDBSidebar id.
        return getRowId();
    }

    @Override
    public Sidebar getEntity() {
        // Always this instance, unlike getSidebar.
        return this;
    }

    @Override
    public void anchorToView(View view, Side side) {
        updateView(view, side);
    }

    @Override
    public IAnimationWrapper createOpenAnimation(View view, ISidebarCalculator calculator, IDBHandle handle, Context context, Point offset, boolean show, IAnimationListener animationListener) {
        return createAnimation(view, calculator, handle, context, offset, show, animationListener);
    }

    @Override
    public IAnimationWrapper createCloseAnimation(View view, Context context, boolean show, IAnimationListener animationListener) {
        return createBackgroundAnimation(view, context, show, animationListener);
    }

    @Override
    public void setPadding(Integer value) {
        // Writes only the inside padding column; the outside padding is written through
        // setMarginEnd or setSidebarPaddingOutside.
        setSidebarPaddingInside(value);
    }

    @Override
    public void setOpacity(Integer value) {
        // Writes the raw icon transparency column; there is no getOpacity in this class to read it
        // back.
        setIconTransparency(value);
    }

    @Override
    public void setFadeOnFolder(Boolean value) {
        // Writes the hasCustom flag for the fade mode, not the mode itself; the Boolean, null
        // included, is passed on as is.
        setHasCustomFadeSidebarIfFolderIsOpenMode(value);
    }

    @Override
    public String getName() {
        // Never returns null: with no label the result is the empty string, otherwise the stored
        // label; the column is read twice, once for the test and once for the value.
        return getLabel() == null ? "" : getLabel();
    }

    @Override
    public void setName(String value) {
        setLabel(value);
    }

    @Override
    public Integer getGravity() {
        // Gravity is kept in the right page padding column, so setGravity and setPagePaddingRight
        // overwrite each other.
        return getPagePaddingRight();
    }

    @Override
    public void setGravity(Integer value) {
        setPagePaddingRight(value);
    }

    @Override
    public HandleTrigger getHandleTrigger() {
        return getTrigger();
    }

    @Override
    public void setHandleTrigger(HandleTrigger value) {
        setTrigger(value);
    }

    @Override
    public AllAppsContactsDataMode getAllAppsContactsMode() {
        return getDataMode();
    }

    @Override
    public void setAllAppsContactsMode(AllAppsContactsDataMode value) {
        setDataMode(value);
    }

    @Override
    public Boolean getAutoExpand() {
        // Same column as getEndlessSidebarScrolling, returned raw rather than resolved.
        return getEndlessSidebarScrolling();
    }

    @Override
    public void setAutoExpand(Boolean value) {
        setEndlessSidebarScrolling(value);
    }

    @Override
    public Boolean getShowHandle() {
        // Shares HASCUSTOMCOLS with setHasCustomCols, so a change through either name shows up in
        // the other.
        return getHasCustomCols();
    }

    @Override
    public void setShowHandle(Boolean value) {
        setHasCustomCols(value);
    }

    @Override
    public Boolean getFullscreen() {
        // Shares HASCUSTOMHEIGHTMODE with getHasCustomHeightMode.
        return getHasCustomHeightMode();
    }

    @Override
    public void setFullscreen(Boolean value) {
        setHasCustomHeightMode(value);
    }

    @Override
    public Integer getCornerRadius() {
        // Corner radius lives in the rows column; setCornerRadius and setRows write the same
        // value, so a change through either name shows up in the other.
        return getRows();
    }

    @Override
    public void setCornerRadius(Integer value) {
        setRows(value);
    }

    @Override
    public Boolean getShowLabels() {
        // Shares SHOWSECTIONS; this is the raw value, while calcShowSections is the resolved one.
        return getShowSections();
    }

    @Override
    public void setShowLabels(Boolean value) {
        setShowSections(value);
    }

    @Override
    public Integer getAlphaValue() {
        // Shares FADETRANSPARENCY with getFadeTransparency, returned raw.
        return getFadeTransparency();
    }

    @Override
    public void setAlphaValue(Integer value) {
        setFadeTransparency(value);
    }

    @Override
    public SidebarAnim getOpenAnim() {
        // The open animation is the SidebarAnim from getAnimation, and setOpenAnim goes through
        // setAnimation.
        return getAnimation();
    }

    @Override
    public void setOpenAnim(SidebarAnim value) {
        setAnimation(value);
    }

    @Override
    public SidebarAnim getCloseAnim() {
        // The close animation is the page animation pair, so getOpenAnim and getCloseAnim resolve
        // through different SidebarEntrySpec methods.
        return getPageAnimation();
    }

    @Override
    public void setCloseAnim(SidebarAnim value) {
        setPageAnimation(value);
    }

    @Override
    public Integer getDelay() {
        // Delay is the raw open vibration duration column; it is boxed, so null is possible.
        return getCustomOpenVibrationDuration();
    }

    @Override
    public void setDelay(Integer value) {
        setCustomOpenVibrationDuration(value);
    }

    // WidgetCalculator reads duration + 2 * folderLimit as the sidebar's width in dp: icon size and padding
    @Override
    public Integer getDuration() {
        // Returns the computed icon size with the ignored null handle; with an icon size of 40 and
        // an icon padding of 4 from getFolderLimit, that sum is 40 + 2 * 4 = 48.
        return calcIconSize(null);
    }

    @Override
    public void setDuration(Integer value) {
        // Writes the raw animation duration column, the one getAnimationDuration returns.
        setAnimationDuration(value);
    }

    @Override
    public Boolean getInvertColors() {
        // Invert colours shares INVERTORDER with getInvertOrder; isVertical uses the resolved form
        // of the same setting.
        return getInvertOrder();
    }

    @Override
    public void setInvertColors(Boolean value) {
        setInvertOrder(value);
    }

    @Override
    public Integer getSpacing() {
        // Returns the raw spacing column; getItemSpacing returns the resolved one.
        return getIconSpacing();
    }

    @Override
    public void setSpacing(Integer value) {
        setIconSpacing(value);
    }

    @Override
    public Integer getMarginEnd() {
        // Shares the outside sidebar padding column.
        return getSidebarPaddingOutside();
    }

    @Override
    public void setMarginEnd(Integer value) {
        setSidebarPaddingOutside(value);
    }

    @Override
    public Integer getMarginTop() {
        // Shares the top page padding column.
        return getPagePaddingTop();
    }

    @Override
    public void setMarginTop(Integer value) {
        setPagePaddingTop(value);
    }

    @Override
    public Integer getTouchSlop() {
        // Shares the bottom page padding column.
        return getPagePaddingBottom();
    }

    @Override
    public void setTouchSlop(Integer value) {
        setPagePaddingBottom(value);
    }

    @Override
    public Integer getTextSize() {
        // Forwards to the raw TEXTSIZE accessor, not to calcTextSize.
        return getTextSize2();
    }

    @Override
    public void setTextSize(Integer value) {
        setTextSize2(value);
    }

    @Override
    public Boolean getShowIcons() {
        // Show icons shares USEGRADIENT; setShowIcons and setUseGradient write the same column.
        return getUseGradient();
    }

    @Override
    public void setShowIcons(Boolean value) {
        setUseGradient(value);
    }

    @Override
    public Boolean getShowBorder() {
        // Show border shares HASCUSTOMGRADIENT, the flag placed before useGradient.
        return getHasCustomGradient();
    }

    @Override
    public void setShowBorder(Boolean value) {
        setHasCustomGradient(value);
    }

    @Override
    public Integer getFadeDelay() {
        // Fade delay shares PAGECOLS, the portrait page column count, so writing either changes
        // the other.
        return getPageCols();
    }

    @Override
    public void setFadeDelay(Integer value) {
        setPageCols(value);
    }

    @Override
    public int getIndex() {
        // Null-safe unboxing: a missing trigger code gives 0 and a stored 3 gives 3; the getter is
        // called twice, once to test and once to return.
        return getInternalHandleTrigger() == null ? 0 : getInternalHandleTrigger();
    }

    @Override
    public int getCount() {
        // The count is the resolved grid size from calcGridSize.
        return calcGridSize();
    }

    @Override
    public boolean isVibrate() {
        return calcVibrateOnOpen();
    }

    @Override
    public boolean isT9Mode() {
        // the T9 mode: its keypad replaces the soft keyboard and the search compares T9 digits
        return calcUseT9();
    }

    @Override
    public ContactSwipeAction getContactSwipeAction() {
        // Resolved through calcContactDefaultSwipeAction rather than getContactDefaultSwipeAction,
        // which uses a different resolver.
        return calcContactDefaultSwipeAction();
    }

    @Override
    public SidebarOpenPosition getOpenPosition() {
        // Resolved open position, not the stored INTERNALOPENPOSITION Integer.
        return calcOpenPosition();
    }

    @Override
    public Integer getSortOrder() {
        // Raw stored Integer, boxed and possibly null; getSortMode gives the enum.
        return getInternalItemSortMode();
    }

    @Override
    public int getLayer() {
        // Same value as getOffsetY, getPositionX and getPositionY.
        return calcSidebarPaddingOutside();
    }

    @Override
    public SidebarStickMode getStickMode() {
        return calcStickMode();
    }

    @Override
    public boolean isAnimated() {
        // True only for a positive duration: 300 gives true, and 0 or any negative value gives
        // false.
        return calcAnimationDuration() > 0;
    }

    @Override
    public int getSlotCount() {
        // Same value as getBorderWidth.
        return calcSidebarPaddingInside();
    }

    @Override
    public boolean getRounded() {
        // A radius of 0 or below counts as not rounded; 1 and above counts as rounded.
        return calcSidebarRoundBackgroundRadius() > 0;
    }

    @Override
    public SidebarStyle getSidebarStyle() {
        return calcLayoutStyle();
    }

    @Override
    public int getItemSpacing() {
        // Resolved spacing, where getSpacing returns the raw column.
        return calcIconSpacing();
    }

    @Override
    public int getInnerPadding() {
        // Returns the resolved row count, the same int as getRowCount.
        return calcRows();
    }

    @Override
    public BackgroundMode getBackgroundMode() {
        return calcBackgroundMode();
    }

    @Override
    public BackgroundAnim getBackgroundAnim() {
        return calcBackgroundAnimation();
    }

    @Override
    public Integer getPaddingStart() {
        // Raw left page padding, boxed; getPaddingEnd, by contrast, returns the resolved right
        // padding as an int.
        return getPagePaddingLeft();
    }

    @Override
    public int getSpanCount() {
        return calcCols();
    }

    @Override
    public int getRowCount() {
        return calcRows();
    }

    @Override
    public int getColumnCount() {
        return calcCols();
    }

    @Override
    public boolean isLeftAligned() {
        // True only for StickToTopLeft; since isStickToEdge is true for every mode other than
        // StickToCenter, a left-aligned sidebar also counts as stuck to an edge.
        return calcStickMode() == SidebarStickMode.StickToTopLeft;
    }

    @Override
    public boolean isVertical() {
        // Vertical means the resolved invert order is true, and isHorizontal is its exact
        // negation, so exactly one of the two is true for any row.
        return calcInvertOrder();
    }

    @Override
    public SidebarLengthMode getLengthMode() {
        // Same resolved value as calcHeightMode.
        return calcHeightMode();
    }

    @Override
    public int getMinWidth() {
        return calcItemSize();
    }

    @Override
    public int getMaxWidth() {
        // Product of item size and resolved column count, for example 56 and 2 give 112; plain int
        // multiplication, so a product above Integer.MAX_VALUE wraps around.
        return calcItemSize() * calcCols();
    }

    @Override
    public int getMinHeight() {
        // Same single item size as getMinWidth.
        return calcItemSize();
    }

    @Override
    public int getMaxHeight() {
        // Like getMaxWidth but with rows: item size 56 and 5 rows give 280.
        return calcItemSize() * calcRows();
    }

    @Override
    public Integer getMaxItems() {
        // Raw column count, boxed and not resolved, unlike getColumnCount.
        return getCols();
    }

    @Override
    public int getBorderRadius() {
        // Same resolved radius that getRounded tests.
        return calcSidebarRoundBackgroundRadius();
    }

    @Override
    public Integer getElevation() {
        // Elevation returns the sidepage radius, which comes from the same getBackgroundRadius
        // call as getBorderRadius, so both give one number.
        return calcSidepageRoundBackgroundRadius();
    }

    @Override
    public int getOffsetY() {
        return calcSidebarPaddingOutside();
    }

    @Override
    public boolean isHorizontal() {
        return !calcInvertOrder();
    }

    @Override
    public int getWidthPx() {
        // the label's line count: the calculators multiply it with the height of one line
        return calcTextLines();
    }

    @Override
    public int getHeightPx() {
        // Returns the resolved column count, the same int as getSpanCount and getColumnCount.
        return calcCols();
    }

    @Override
    public int getBorderWidth() {
        // Same resolved inside padding as getSlotCount.
        return calcSidebarPaddingInside();
    }

    @Override
    public int getSidebarWidth() {
        // Same computed icon size as getIconSize and getDuration.
        return calcIconSize(null);
    }

    @Override
    public boolean isTransparent() {
        // Fully transparent at 100 or more: 99 gives false, while 100 and 120 give true.
        return calcIconTransparency() >= 100;
    }

    @Override
    public int getRotation() {
        // Returns the resolved icon padding, the same int as getFolderLimit.
        return calcIconPadding();
    }

    @Override
    public SidebarSortMode getSortMode() {
        // Resolved through calcItemSortMode, not the resolveSortMode call behind getItemSortMode.
        return calcItemSortMode();
    }

    @Override
    public boolean isStickToEdge() {
        // True for every stick mode except StickToCenter, StickToTopLeft included.
        return calcStickMode() != SidebarStickMode.StickToCenter;
    }

    @Override
    public int getPositionX() {
        // Same outside padding value as getPositionY, getLayer and getOffsetY.
        return calcSidebarPaddingOutside();
    }

    @Override
    public int getPositionY() {
        return calcSidebarPaddingOutside();
    }

    @Override
    public boolean isLocked() {
        // Constant false; no column holds a locked state.
        return false;
    }

    @Override
    public boolean isFullscreenVisible() {
        // True only when the resolved length mode is Full.
        return calcHeightMode() == SidebarLengthMode.Full;
    }

    @Override
    public boolean isDraggable() {
        // Delegates to the resolved SidebarType's hasDBItems, and getType calls SidebarEntrySpec
        // on each call.
        return getType().hasDBItems();
    }

    @Override
    public boolean isOnTop() {
        // True only for the Arc layout style.
        return calcLayoutStyle() == SidebarStyle.Arc;
    }

    @Override
    public SidebarFadeWithOpenedFolderMode getFadeWithFolderMode() {
        return calcFadeWithOpenedFolderMode();
    }

    @Override
    public int getFadeDuration() {
        // Null-safe like getIndex: a missing portrait page row count gives 0, and 4 gives 4.
        return getPageRows() == null ? 0 : getPageRows();
    }

    @Override
    public Integer getFolderLimit() {
        // Resolved icon padding; doubled and added to getDuration it gives the width sum in the
        // comment above getDuration.
        return calcIconPadding();
    }

    @Override
    public int getHandleWidth() {
        // The no-argument form returns the item size; the overload taking a handle and context
        // returns the handle's computed height instead.
        return calcItemSize();
    }

    @Override
    public int getPaddingEnd() {
        // Resolved right page padding, where getGravity returns the raw column.
        return calcPagePaddingRight();
    }

    @Override
    public int getHandleIndex(IDBHandle handle) {
        // Calls the handle directly, so a null handle throws NullPointerException; the sidebar's
        // own state is not used.
        return handle.getIndex();
    }

    @Override
    public int getHandleGravity(IDBHandle handle, Context context) {
        // The context argument is not used; only this row and the handle go to SidebarEntrySpec.
        return SidebarEntrySpec.getHandleSideValue(this, handle);
    }

    @Override
    public int getHandleWidth(IDBHandle handle, Context context) {
        // Width for a given handle is handle.computeHeight(context, false), so the handle must be
        // non-null.
        return handle.computeHeight(context, false);
    }

    @Override
    public int getHandleHeight(IDBHandle handle, Context context) {
        // Same as calcSidepageHeight for that handle and context.
        return calcSidepageHeight(handle, context);
    }

    @Override
    public int getHandleOffset(IDBHandle handle, Context context) {
        // Uses the Y offset from calcSidepageOffsetY.
        return calcSidepageOffsetY(handle, context);
    }

    @Override
    public int getPageColCount(Context context) {
        // Orientation comes from the context, as in calcPageCols.
        return calcPageCols(context);
    }

    @Override
    public int getPageRowCount(Context context) {
        // Orientation comes from the context, as in calcPageRows.
        return calcPageRows(context);
    }

    @Override
    public int getSizeForOrientation(boolean landscape) {
        // The boolean is the landscape flag: true gives the landscape page column count.
        return calcPageColCount(landscape);
    }

    @Override
    public int getDensityPx(boolean gravityVertical) {
        // The boolean is passed as the landscape flag of calcPageRowCount, so true gives the
        // landscape page row count.
        return calcPageRowCount(gravityVertical);
    }

    @Override
    public int getScreenOffset(Context context) {
        // Pixel form of the inside sidebar padding from SidebarEntrySpec, computed with the
        // context.
        return SidebarEntrySpec.getInsidePaddingPx(this, context);
    }

    @Override
    public int getStatusBarHeight(Context context) {
        // Pixel form of the outside sidebar padding from SidebarEntrySpec, computed with the
        // context.
        return SidebarEntrySpec.getOutsidePaddingPx(this, context);
    }

    @Override
    public void showAtHandle(IDBHandle handle, View view, boolean animated, Integer zoomInPosition) {
        // Alias for updateBackground; animated and zoomInPosition reach applyBackground as its
        // flag and value.
        updateBackground(handle, view, animated, zoomInPosition);
    }

    /**
     * Same SidebarEntrySpec.getTextSizePx call as calcPageTextSize, but with the given folder
     * instead of null.
     */
    @Override
    public int getFolderItemCount(Context context, IDBFolder folder) {
        // the label's text size in px (FolderEntrySpec reads it as the sidebar's text size)
        return SidebarEntrySpec.getTextSizePx(this, context, folder);
    }
}

/*
 * Holds shared state for settings setup, together with the predicate helpers that some rows use.
 * Each instance owns four lists of setting ids, one per kind, and twenty-six AtomicInteger slots
 * that all start at -1. A static list of hidden ids is shared by every instance. The three
 * package-level helpers compare an Integer mode against one enum id, and the predicate classes
 * call them to decide a setting's state from the value of another.
 */
package com.valdano.everywherelauncher.settings;

import com.valdano.everywherelauncher.core.enums.NewAppMode;
import com.valdano.everywherelauncher.core.enums.PopupMode;
import com.valdano.everywherelauncher.core.enums.SidebarFadeWithOpenedFolderMode;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class MySettingsSetup
{
    /**
     * Static, so every MySettingsSetup and any other caller sees and changes the same list.
     */
    public static final ArrayList<Integer> hiddenSettingIds = new ArrayList<>();

    /**
     * Each slot's reference is final but its value can be changed in place, so every holder of the
     * same slot sees the update; the constructor sets all twenty-six to -1.
     */
    public final AtomicInteger twentySecondSettingSlot;
    public final AtomicInteger twentyThirdSettingSlot;
    public final AtomicInteger twentyFourthSettingSlot;
    public final AtomicInteger twentyFifthSettingSlot;
    public final AtomicInteger twentySixthSettingSlot;
    public final AtomicInteger firstSettingSlot;
    public final AtomicInteger secondSettingSlot;
    public final AtomicInteger thirdSettingSlot;
    public final AtomicInteger fourthSettingSlot;
    public final AtomicInteger fifthSettingSlot;
    public final AtomicInteger sixthSettingSlot;
    public final AtomicInteger seventhSettingSlot;
    public final AtomicInteger eighthSettingSlot;
    public final AtomicInteger ninthSettingSlot;
    public final AtomicInteger tenthSettingSlot;
    public final AtomicInteger eleventhSettingSlot;
    public final AtomicInteger twelfthSettingSlot;
    public final AtomicInteger thirteenthSettingSlot;
    public final AtomicInteger fourteenthSettingSlot;
    public final AtomicInteger fifteenthSettingSlot;
    public final AtomicInteger sixteenthSettingSlot;
    public final AtomicInteger seventeenthSettingSlot;
    public final AtomicInteger eighteenthSettingSlot;
    public final AtomicInteger nineteenthSettingSlot;
    public final AtomicInteger twentiethSettingSlot;
    public final AtomicInteger twentyFirstSettingSlot;
    /**
     * One list per setting kind, bool, list, number and text, all empty after construction.
     */
    public final ArrayList<Integer> boolSettingIds;
    public final ArrayList<Integer> listSettingIds;
    public final ArrayList<Integer> numberSettingIds;
    public final ArrayList<Integer> textSettingIds;

    public MySettingsSetup() {
        this.frozen = false;
        this.boolSettingIds = new ArrayList<>();
        this.numberSettingIds = new ArrayList<>();
        this.listSettingIds = new ArrayList<>();
        this.textSettingIds = new ArrayList<>();
        this.firstSettingSlot = new AtomicInteger(-1);
        this.secondSettingSlot = new AtomicInteger(-1);
        this.thirdSettingSlot = new AtomicInteger(-1);
        this.fourthSettingSlot = new AtomicInteger(-1);
        this.fifthSettingSlot = new AtomicInteger(-1);
        this.sixthSettingSlot = new AtomicInteger(-1);
        this.seventhSettingSlot = new AtomicInteger(-1);
        this.eighthSettingSlot = new AtomicInteger(-1);
        this.ninthSettingSlot = new AtomicInteger(-1);
        this.tenthSettingSlot = new AtomicInteger(-1);
        this.eleventhSettingSlot = new AtomicInteger(-1);
        this.twelfthSettingSlot = new AtomicInteger(-1);
        this.thirteenthSettingSlot = new AtomicInteger(-1);
        this.fourteenthSettingSlot = new AtomicInteger(-1);
        this.fifteenthSettingSlot = new AtomicInteger(-1);
        this.sixteenthSettingSlot = new AtomicInteger(-1);
        this.seventeenthSettingSlot = new AtomicInteger(-1);
        this.eighteenthSettingSlot = new AtomicInteger(-1);
        this.nineteenthSettingSlot = new AtomicInteger(-1);
        this.twentiethSettingSlot = new AtomicInteger(-1);
        this.twentyFirstSettingSlot = new AtomicInteger(-1);
        this.twentySecondSettingSlot = new AtomicInteger(-1);
        this.twentyThirdSettingSlot = new AtomicInteger(-1);
        this.twentyFourthSettingSlot = new AtomicInteger(-1);
        this.twentyFifthSettingSlot = new AtomicInteger(-1);
        this.twentySixthSettingSlot = new AtomicInteger(-1);
    }

    /**
     * Final and set to false in the constructor, so it stays false on every instance.
     */
    public final boolean frozen;

    /**
     * True for every mode except the disabled one.
     */
    final static boolean isPopupModeEnabled(Integer mode)
    {
        return mode != PopupMode.Disabled.id;
    }

    /**
     * True only for the Always fade mode.
     */
    final static boolean isSidebarFadeAlways(Integer fadeMode)
    {
        return fadeMode == SidebarFadeWithOpenedFolderMode.Always.id;
    }

    /**
     * True only for the auto-add mode.
     */
    final static boolean isAutoAddMode(Integer addMode)
    {
        return addMode == NewAppMode.AutoAdd.id;
    }
}

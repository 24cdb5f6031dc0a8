/*
 * Defines the fixed set of launcher actions as enum entries. Each entry ties a numeric id, a pro
 * flag, a minimum API level and an optional subgroup to one IAction instance that is built when
 * the enum class initialises. Labels, icons, group, permission and click handling all come from
 * that wrapped action; the enum caches the title, summary, icon and title resource once. A click
 * first goes through computeState: a missing permission is requested and any other blocked state
 * shows a toast, and only an allowed click is forwarded to the wrapped action. Entries travel
 * through a Parcel by name and are rebuilt with Enum.valueOf, and the companion object exposes
 * every entry through IEnumHelper.
 */
package com.michaelflisar.everywherelauncher.actions

import android.content.Context
import android.media.AudioManager
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.provider.Settings
import android.view.View
import android.widget.ImageView

import androidx.databinding.ViewDataBinding

import com.michaelflisar.everywherelauncher.actions.implementations.ActionActivity
import com.michaelflisar.everywherelauncher.actions.implementations.ActionContact
import com.michaelflisar.everywherelauncher.actions.implementations.ActionEmpty
import com.michaelflisar.everywherelauncher.actions.implementations.ActionGoToLastApp
import com.michaelflisar.everywherelauncher.actions.implementations.ActionHome
import com.michaelflisar.everywherelauncher.actions.implementations.ActionLink
import com.michaelflisar.everywherelauncher.actions.implementations.accessibility.ActionAccessibility
import com.michaelflisar.everywherelauncher.actions.implementations.brightness.ActionBrightness
import com.michaelflisar.everywherelauncher.actions.implementations.internal.InternalAction
import com.michaelflisar.everywherelauncher.actions.implementations.media.ActionMedia
import com.michaelflisar.everywherelauncher.actions.implementations.orientation.ActionScreenOrientation
import com.michaelflisar.everywherelauncher.actions.implementations.root.ActionROOTScreenshot
import com.michaelflisar.everywherelauncher.actions.implementations.secure.ActionSecureSetting
import com.michaelflisar.everywherelauncher.actions.implementations.system.ActionSystemSetting
import com.michaelflisar.everywherelauncher.actions.implementations.timeout.ActionScreenTimeout
import com.michaelflisar.everywherelauncher.actions.implementations.volume.ActionChangeRingerMode
import com.michaelflisar.everywherelauncher.actions.implementations.volume.ActionChangeVolume
import com.michaelflisar.everywherelauncher.core.interfaces.IAddableItem
import com.michaelflisar.everywherelauncher.core.interfaces.IIconicsIcon
import com.michaelflisar.everywherelauncher.core.interfaces.actions.ActionIcon
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IAction
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionEnum
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionGroupEnum
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionParent
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionSubGroupEnum
import com.michaelflisar.everywherelauncher.core.interfaces.enums.ClickEvent
import com.michaelflisar.everywherelauncher.core.interfaces.enums.IEnumHelper
import com.michaelflisar.everywherelauncher.core.interfaces.enums.Permission
import com.michaelflisar.everywherelauncher.core.interfaces.images.ISpecialIcon
import com.michaelflisar.everywherelauncher.core.interfaces.implementations.IconicsIcon
import com.michaelflisar.everywherelauncher.core.interfaces.providers.SimpleImageManagerProvider
import com.michaelflisar.everywherelauncher.core.interfaces.providers.ThemeProvider

/**
 * The constructor parameters are plain parameters, not properties, and the class body copies them
 * into private fields. id is exposed as-is and nothing here checks it, so every new entry needs a
 * number no other entry uses. minSdk of -1 is lower than every real Android API level, so any
 * comparison of the running level against it passes. subGroup defaults to null, which subGroup()
 * then returns.
 */
enum class Action(
    id: Int,
    advanced: Boolean,
    minSdk: Int,
    action: IAction,
    subGroup: IActionSubGroupEnum? = null
) :
    IActionEnum {
    /**
     * Home wraps ActionHome and has no API floor. HomeAlt below wraps ActionAccessibility in Home
     * mode instead and needs JELLY_BEAN, so both can stay in the list and be told apart by id.
     */
    Home(1, false, -1, ActionHome(ActionGroup.AddSystemAction)),
    /**
     * Ids do not follow declaration order: 11 comes right after 1 and before 2. A new id must be
     * checked against the whole enum, not just against its neighbours.
     */
    HomeAlt(
        11, false, Build.VERSION_CODES.JELLY_BEAN, ActionAccessibility(
            ActionGroup.AddSystemAction,
            ActionAccessibility.Action.Home
        )
    ),
    /**
     * Recent and Back differ from HomeAlt only in the accessibility mode they pass. They share its
     * group, its JELLY_BEAN floor and the free tier.
     */
    Recent(
        2,
        false,
        Build.VERSION_CODES.JELLY_BEAN,
        ActionAccessibility(ActionGroup.AddSystemAction, ActionAccessibility.Action.Recent)
    ),
    Back(
        3,
        false,
        Build.VERSION_CODES.JELLY_BEAN,
        ActionAccessibility(ActionGroup.AddSystemAction, ActionAccessibility.Action.Back)
    ),
    /**
     * This accessibility screenshot needs API P but no root. The two root screenshot entries near
     * the end of the enum use a different class and group, which makes their requiresRoot true.
     */
    Screenshot(
        12, false, Build.VERSION_CODES.P, ActionAccessibility(
            ActionGroup.AddSystemAction,
            ActionAccessibility.Action.Screenshot
        )
    ),

    // -----------
    // Accessibility - System Functions
    // -----------
    OpenNotification(
        7,
        false,
        Build.VERSION_CODES.JELLY_BEAN,
        ActionAccessibility(
            ActionGroup.AddSystemAction,
            ActionAccessibility.Action.OpenNotification
        )
    ),
    /**
     * The API floor is set per entry here, because ActionAccessibility receives only a group and a
     * mode. A new accessibility mode therefore needs its floor chosen in its own entry; here that
     * floor is LOLLIPOP.
     */
    PowerDialog(
        8, false, Build.VERSION_CODES.LOLLIPOP, ActionAccessibility(
            ActionGroup.AddSystemAction,
            ActionAccessibility.Action.PowerDialog
        )
    ),
    /**
     * QuickSettings uses JELLY_BEAN_MR1, one step above the JELLY_BEAN floor of OpenNotification,
     * even though both wrap the same class.
     */
    QuickSettings(
        9, false, Build.VERSION_CODES.JELLY_BEAN_MR1, ActionAccessibility(
            ActionGroup.AddSystemAction,
            ActionAccessibility.Action.QuickSettings
        )
    ),
    /**
     * ToggleSplitScreen is limited to API N and up by its minSdk value alone; nothing else in this
     * enum checks the level.
     */
    ToggleSplitScreen(
        10, false, Build.VERSION_CODES.N, ActionAccessibility(
            ActionGroup.AddSystemAction,
            ActionAccessibility.Action.ToggleSplitScreen
        )
    ),
    /**
     * LockScreen shares the P floor with Screenshot. Both use ids above 10, which were added after
     * the first block of low ids.
     */
    LockScreen(
        13, false, Build.VERSION_CODES.P, ActionAccessibility(
            ActionGroup.AddSystemAction,
            ActionAccessibility.Action.LockScreen
        )
    ),

    // -----------
    // System
    // -----------
    GoToLastApp(14, false, -1, ActionGoToLastApp(ActionGroup.AddSystemAction, ActionGoToLastApp.Type.UsageStats)),
    /**
     * Both last-app entries wrap ActionGoToLastApp with no API floor and differ only in Type:
     * UsageStats for GoToLastApp, AccessibilityService for this one. Each can therefore ask for a
     * different permission through the wrapped action.
     */
    GoToLastAppAlt(15, false, -1, ActionGoToLastApp(ActionGroup.AddSystemAction, ActionGoToLastApp.Type.AccessibilityService)),

    // -----------
    // Ringer
    // -----------
    ShowSystemRingerSetup(
        100,
        false,
        -1,
        ActionChangeVolume(
            ActionGroup.AddVolumeAction,
            AudioManager.STREAM_RING,
            ActionChangeVolume.Mode.Show,
            ActionChangeVolume.ModeLabels.Ringer
        )
    ),
    /**
     * The ringer-mode entries set advanced to true, so requiresPro is true for each of them. They
     * pass no subGroup, so subGroup() returns null, unlike the volume entries that follow.
     */
    RingerModeSilent(
        110,
        true,
        -1,
        ActionChangeRingerMode(ActionGroup.AddVolumeAction, ActionChangeRingerMode.Mode.Silent)
    ),
    RingerModeVibrate(
        111,
        true,
        -1,
        ActionChangeRingerMode(ActionGroup.AddVolumeAction, ActionChangeRingerMode.Mode.Vibrate)
    ),
    RingerModeLoud(
        112,
        true,
        -1,
        ActionChangeRingerMode(ActionGroup.AddVolumeAction, ActionChangeRingerMode.Mode.Normal)
    ),
    /**
     * Toggle modes switch between two ringer states inside ActionChangeRingerMode. The enum passes
     * only the mode and keeps no state of its own.
     */
    RingerModeToggleSilentLoud(
        113,
        true,
        -1,
        ActionChangeRingerMode(
            ActionGroup.AddVolumeAction,
            ActionChangeRingerMode.Mode.ToggleSilentNormal
        )
    ),
    RingerModeToggleVibrateLoud(
        114,
        true,
        -1,
        ActionChangeRingerMode(
            ActionGroup.AddVolumeAction,
            ActionChangeRingerMode.Mode.ToggleVibrateNormal
        )
    ),

    // ringer volume
    IncreaseRingerVolume(
        120,
        false,
        -1,
        ActionChangeVolume(
            ActionGroup.AddVolumeAction,
            AudioManager.STREAM_RING,
            ActionChangeVolume.Mode.Increase,
            ActionChangeVolume.ModeLabels.Ringer
        ),
        ActionSubGroup.VolumeRinger
    ),
    /**
     * Each stream block numbers its ids by the last digit: 0 increase, 1 decrease, 2 mute, 3
     * unmute, 4 toggle. The ringer block runs 120 to 124 and the media block 130 to 134, so the
     * stream follows from the tens digit.
     */
    DecreaseRingerVolume(
        121,
        false,
        -1,
        ActionChangeVolume(
            ActionGroup.AddVolumeAction,
            AudioManager.STREAM_RING,
            ActionChangeVolume.Mode.Decrease,
            ActionChangeVolume.ModeLabels.Ringer
        ),
        ActionSubGroup.VolumeRinger
    ),
    /**
     * Mute and Unmute need no API floor, but the matching Toggle entry needs M. A new stream block
     * should keep that split if it follows the same pattern.
     */
    MuteRingerVolume(
        122,
        true,
        -1,
        ActionChangeVolume(
            ActionGroup.AddVolumeAction,
            AudioManager.STREAM_RING,
            ActionChangeVolume.Mode.Mute,
            ActionChangeVolume.ModeLabels.Ringer
        ),
        ActionSubGroup.VolumeRinger
    ),
    UnmuteRingerVolume(
        123,
        true,
        -1,
        ActionChangeVolume(
            ActionGroup.AddVolumeAction,
            AudioManager.STREAM_RING,
            ActionChangeVolume.Mode.Unmute,
            ActionChangeVolume.ModeLabels.Ringer
        ),
        ActionSubGroup.VolumeRinger
    ),
    /**
     * Of the five ringer-volume entries, only this toggle carries Build.VERSION_CODES.M as minSdk.
     * Increase and Decrease are free, while Mute, Unmute and Toggle are pro.
     */
    ToggleMuteRingerVolume(
        124,
        true,
        Build.VERSION_CODES.M,
        ActionChangeVolume(
            ActionGroup.AddVolumeAction,
            AudioManager.STREAM_RING,
            ActionChangeVolume.Mode.Toggle,
            ActionChangeVolume.ModeLabels.Ringer
        ),
        ActionSubGroup.VolumeRinger
    ),

    // -----------
    // Media Volume
    // -----------
    IncreaseMediaVolume(
        130,
        false,
        -1,
        ActionChangeVolume(
            ActionGroup.AddVolumeAction,
            AudioManager.STREAM_MUSIC,
            ActionChangeVolume.Mode.Increase,
            ActionChangeVolume.ModeLabels.Media
        ),
        ActionSubGroup.VolumeMedia
    ),
    /**
     * The media entries pass AudioManager.STREAM_MUSIC with ModeLabels.Media. The stream constant
     * and the label set are separate arguments, so they must be kept in step by hand.
     */
    DecreaseMediaVolume(
        131,
        false,
        -1,
        ActionChangeVolume(
            ActionGroup.AddVolumeAction,
            AudioManager.STREAM_MUSIC,
            ActionChangeVolume.Mode.Decrease,
            ActionChangeVolume.ModeLabels.Media
        ),
        ActionSubGroup.VolumeMedia
    ),
    MuteMediaVolume(
        132,
        true,
        -1,
        ActionChangeVolume(
            ActionGroup.AddVolumeAction,
            AudioManager.STREAM_MUSIC,
            ActionChangeVolume.Mode.Mute,
            ActionChangeVolume.ModeLabels.Media
        ),
        ActionSubGroup.VolumeMedia
    ),
    UnmuteMediaVolume(
        133,
        true,
        -1,
        ActionChangeVolume(
            ActionGroup.AddVolumeAction,
            AudioManager.STREAM_MUSIC,
            ActionChangeVolume.Mode.Unmute,
            ActionChangeVolume.ModeLabels.Media
        ),
        ActionSubGroup.VolumeMedia
    ),
    /**
     * The media toggle repeats the ringer pattern: pro, floor M, subgroup VolumeMedia, id ending
     * in 4.
     */
    ToggleMuteMediaVolume(
        134,
        true,
        Build.VERSION_CODES.M,
        ActionChangeVolume(
            ActionGroup.AddVolumeAction,
            AudioManager.STREAM_MUSIC,
            ActionChangeVolume.Mode.Toggle,
            ActionChangeVolume.ModeLabels.Media
        ),
        ActionSubGroup.VolumeMedia
    ),

    // -----------
    // Alarm Volume
    // -----------
    IncreaseAlarmVolume(
        140,
        false,
        -1,
        ActionChangeVolume(
            ActionGroup.AddVolumeAction,
            AudioManager.STREAM_ALARM,
            ActionChangeVolume.Mode.Increase,
            ActionChangeVolume.ModeLabels.Alarm
        ),
        ActionSubGroup.VolumeAlarm
    ),
    /**
     * The alarm block uses STREAM_ALARM with ids 140 to 144 and subgroup VolumeAlarm. Every volume
     * entry, whatever its stream, has AddVolumeAction as its parent group.
     */
    DecreaseAlarmVolume(
        141,
        false,
        -1,
        ActionChangeVolume(
            ActionGroup.AddVolumeAction,
            AudioManager.STREAM_ALARM,
            ActionChangeVolume.Mode.Decrease,
            ActionChangeVolume.ModeLabels.Alarm
        ),
        ActionSubGroup.VolumeAlarm
    ),
    MuteAlarmVolume(
        142,
        true,
        -1,
        ActionChangeVolume(
            ActionGroup.AddVolumeAction,
            AudioManager.STREAM_ALARM,
            ActionChangeVolume.Mode.Mute,
            ActionChangeVolume.ModeLabels.Alarm
        ),
        ActionSubGroup.VolumeAlarm
    ),
    UnmuteAlarmVolume(
        143,
        true,
        -1,
        ActionChangeVolume(
            ActionGroup.AddVolumeAction,
            AudioManager.STREAM_ALARM,
            ActionChangeVolume.Mode.Unmute,
            ActionChangeVolume.ModeLabels.Alarm
        ),
        ActionSubGroup.VolumeAlarm
    ),
    /**
     * The alarm toggle keeps the M floor. Only the subgroup, not the parent group, tells these
     * entries apart from the other streams.
     */
    ToggleMuteAlarmVolume(
        144,
        true,
        Build.VERSION_CODES.M,
        ActionChangeVolume(
            ActionGroup.AddVolumeAction,
            AudioManager.STREAM_ALARM,
            ActionChangeVolume.Mode.Toggle,
            ActionChangeVolume.ModeLabels.Alarm
        ),
        ActionSubGroup.VolumeAlarm
    ),

    // -----------
    // Notification Volume
    // -----------
    IncreaseNotificationVolume(
        150,
        false,
        -1,
        ActionChangeVolume(
            ActionGroup.AddVolumeAction,
            AudioManager.STREAM_NOTIFICATION,
            ActionChangeVolume.Mode.Increase,
            ActionChangeVolume.ModeLabels.Notification
        ),
        ActionSubGroup.VolumeNotification
    ),
    /**
     * The notification block, ids 150 to 154, is built exactly like the alarm block except for the
     * stream, the label set and the subgroup.
     */
    DecreaseNotificationVolume(
        151,
        false,
        -1,
        ActionChangeVolume(
            ActionGroup.AddVolumeAction,
            AudioManager.STREAM_NOTIFICATION,
            ActionChangeVolume.Mode.Decrease,
            ActionChangeVolume.ModeLabels.Notification
        ),
        ActionSubGroup.VolumeNotification
    ),
    MuteNotificationVolume(
        152,
        true,
        -1,
        ActionChangeVolume(
            ActionGroup.AddVolumeAction,
            AudioManager.STREAM_NOTIFICATION,
            ActionChangeVolume.Mode.Mute,
            ActionChangeVolume.ModeLabels.Notification
        ),
        ActionSubGroup.VolumeNotification
    ),
    UnmuteNotificationVolume(
        153,
        true,
        -1,
        ActionChangeVolume(
            ActionGroup.AddVolumeAction,
            AudioManager.STREAM_NOTIFICATION,
            ActionChangeVolume.Mode.Unmute,
            ActionChangeVolume.ModeLabels.Notification
        ),
        ActionSubGroup.VolumeNotification
    ),
    /**
     * The toggle needs M here too. Changing the floor of one stream's toggle leaves the other
     * streams' toggles as they are, because each entry sets its own value.
     */
    ToggleMuteNotificationVolume(
        154,
        true,
        Build.VERSION_CODES.M,
        ActionChangeVolume(
            ActionGroup.AddVolumeAction,
            AudioManager.STREAM_NOTIFICATION,
            ActionChangeVolume.Mode.Toggle,
            ActionChangeVolume.ModeLabels.Notification
        ),
        ActionSubGroup.VolumeNotification
    ),

    // -----------
    // System Volume
    // -----------
    IncreaseSystemVolume(
        160,
        false,
        -1,
        ActionChangeVolume(
            ActionGroup.AddVolumeAction,
            AudioManager.STREAM_SYSTEM,
            ActionChangeVolume.Mode.Increase,
            ActionChangeVolume.ModeLabels.System
        ),
        ActionSubGroup.VolumeSystem
    ),
    /**
     * The system-stream block uses ids 160 to 164 and STREAM_SYSTEM, with ModeLabels.System for
     * its texts.
     */
    DecreaseSystemVolume(
        161,
        false,
        -1,
        ActionChangeVolume(
            ActionGroup.AddVolumeAction,
            AudioManager.STREAM_SYSTEM,
            ActionChangeVolume.Mode.Decrease,
            ActionChangeVolume.ModeLabels.System
        ),
        ActionSubGroup.VolumeSystem
    ),
    MuteSystemVolume(
        162,
        true,
        -1,
        ActionChangeVolume(
            ActionGroup.AddVolumeAction,
            AudioManager.STREAM_SYSTEM,
            ActionChangeVolume.Mode.Mute,
            ActionChangeVolume.ModeLabels.System
        ),
        ActionSubGroup.VolumeSystem
    ),
    UnmuteSystemVolume(
        163,
        true,
        -1,
        ActionChangeVolume(
            ActionGroup.AddVolumeAction,
            AudioManager.STREAM_SYSTEM,
            ActionChangeVolume.Mode.Unmute,
            ActionChangeVolume.ModeLabels.System
        ),
        ActionSubGroup.VolumeSystem
    ),
    /**
     * The system toggle is pro and floored at M like the other toggle entries.
     */
    ToggleMuteSystemVolume(
        164,
        true,
        Build.VERSION_CODES.M,
        ActionChangeVolume(
            ActionGroup.AddVolumeAction,
            AudioManager.STREAM_SYSTEM,
            ActionChangeVolume.Mode.Toggle,
            ActionChangeVolume.ModeLabels.System
        ),
        ActionSubGroup.VolumeSystem
    ),

    // -----------
    // Voice Call Volume
    // -----------
    IncreaseVoiceCallsVolume(
        170,
        false,
        -1,
        ActionChangeVolume(
            ActionGroup.AddVolumeAction,
            AudioManager.STREAM_VOICE_CALL,
            ActionChangeVolume.Mode.Increase,
            ActionChangeVolume.ModeLabels.VoiceCall
        ),
        ActionSubGroup.VolumeVoiceCall
    ),
    /**
     * The voice-call block uses ids 170 to 174 with STREAM_VOICE_CALL. Its entry names say
     * VoiceCalls while its labels and subgroup say VoiceCall; the names are kept as they stand.
     */
    DecreaseVoiceCallsVolume(
        171,
        false,
        -1,
        ActionChangeVolume(
            ActionGroup.AddVolumeAction,
            AudioManager.STREAM_VOICE_CALL,
            ActionChangeVolume.Mode.Decrease,
            ActionChangeVolume.ModeLabels.VoiceCall
        ),
        ActionSubGroup.VolumeVoiceCall
    ),
    MuteVoiceCallsVolume(
        172,
        true,
        -1,
        ActionChangeVolume(
            ActionGroup.AddVolumeAction,
            AudioManager.STREAM_VOICE_CALL,
            ActionChangeVolume.Mode.Mute,
            ActionChangeVolume.ModeLabels.VoiceCall
        ),
        ActionSubGroup.VolumeVoiceCall
    ),
    UnmuteVoiceCallsVolume(
        173,
        true,
        -1,
        ActionChangeVolume(
            ActionGroup.AddVolumeAction,
            AudioManager.STREAM_VOICE_CALL,
            ActionChangeVolume.Mode.Unmute,
            ActionChangeVolume.ModeLabels.VoiceCall
        ),
        ActionSubGroup.VolumeVoiceCall
    ),
    /**
     * This is the last volume entry; the media-control entries that follow start at id 200.
     */
    ToggleMuteVoiceCallsVolume(
        174,
        true,
        Build.VERSION_CODES.M,
        ActionChangeVolume(
            ActionGroup.AddVolumeAction,
            AudioManager.STREAM_VOICE_CALL,
            ActionChangeVolume.Mode.Toggle,
            ActionChangeVolume.ModeLabels.VoiceCall
        ),
        ActionSubGroup.VolumeVoiceCall
    ),

    // -----------
    // Media
    // -----------
    MediaPlay(200, true, 19, ActionMedia(ActionGroup.AddMediaAction, ActionMedia.Mode.Play)),
    /**
     * MediaPause is the only media entry with advanced set to false, so only pausing is outside
     * the pro tier. The literal 19 is the same API level as Build.VERSION_CODES.KITKAT, which the
     * secure-setting entries use by name.
     */
    MediaPause(201, false, 19, ActionMedia(ActionGroup.AddMediaAction, ActionMedia.Mode.Pause)),
    /**
     * PlayPause, Stop, Next and Prev are pro, and all of the media entries share the floor of 19.
     */
    MediaPlayPause(202, true, 19, ActionMedia(ActionGroup.AddMediaAction, ActionMedia.Mode.PlayPause)),
    MediaStop(203, true, 19, ActionMedia(ActionGroup.AddMediaAction, ActionMedia.Mode.Stop)),
    MediaNext(204, true, 19, ActionMedia(ActionGroup.AddMediaAction, ActionMedia.Mode.Next)),
    MediaPrev(205, true, 19, ActionMedia(ActionGroup.AddMediaAction, ActionMedia.Mode.Prev)),

    // -----------
    // Screen Brightness
    // -----------
    BrightnessAuto(
        300,
        false,
        -1,
        ActionBrightness(ActionGroup.AddBrightnessAction, ActionBrightness.Mode.Auto)
    ),
    /**
     * BrightnessAuto and BrightnessManual are the only free brightness entries. Every mode from
     * 302 to 310 sets advanced and so reports requiresPro.
     */
    BrightnessManual(
        301,
        false,
        -1,
        ActionBrightness(ActionGroup.AddBrightnessAction, ActionBrightness.Mode.Manual)
    ),
    /**
     * The toggle modes decide in ActionBrightness which state to switch to. The enum only picks
     * the mode, so two entries can share that class without sharing any state here.
     */
    BrightnessToggleAutoManual(
        302,
        true,
        -1,
        ActionBrightness(
            ActionGroup.AddBrightnessAction,
            ActionBrightness.Mode.ToggleAutoManual
        )
    ),
    /**
     * Max, Medium and Min pick fixed levels inside ActionBrightness. The enum passes no numeric
     * level, so a level change belongs to that class, not here.
     */
    BrightnessMax(
        303,
        true,
        -1,
        ActionBrightness(ActionGroup.AddBrightnessAction, ActionBrightness.Mode.Max)
    ),
    BrightnessMedium(
        304,
        true,
        -1,
        ActionBrightness(ActionGroup.AddBrightnessAction, ActionBrightness.Mode.Medium)
    ),
    BrightnessMin(
        305,
        true,
        -1,
        ActionBrightness(ActionGroup.AddBrightnessAction, ActionBrightness.Mode.Min)
    ),
    /**
     * The ToggleAuto entries pair automatic mode with one of the fixed levels: Max for 306, Medium
     * for 307 and Min for 308.
     */
    BrightnessToggleAutoMax(
        306,
        true,
        -1,
        ActionBrightness(ActionGroup.AddBrightnessAction, ActionBrightness.Mode.ToggleAutoMax)
    ),
    BrightnessToggleAutoMedium(
        307,
        true,
        -1,
        ActionBrightness(ActionGroup.AddBrightnessAction, ActionBrightness.Mode.ToggleAutoMedium)
    ),
    BrightnessToggleAutoMin(
        308,
        true,
        -1,
        ActionBrightness(ActionGroup.AddBrightnessAction, ActionBrightness.Mode.ToggleAutoMin)
    ),
    /**
     * Increase and Decrease (309 and 310) are the last brightness ids. A new brightness mode would
     * continue at 311 to keep the block together.
     */
    BrightnessIncrease(
        309,
        true,
        -1,
        ActionBrightness(ActionGroup.AddBrightnessAction, ActionBrightness.Mode.Increase)
    ),
    BrightnessDecrease(
        310,
        true,
        -1,
        ActionBrightness(ActionGroup.AddBrightnessAction, ActionBrightness.Mode.Decrease)
    ),

    // -----------
    // Screen Auto Timeout
    // -----------
    ScreenTimeoutNever(
        400,
        false,
        -1,
        ActionScreenTimeout(
            ActionGroup.AddScreenTimeoutAction,
            ActionScreenTimeout.Timeout.Never
        )
    ),
    /**
     * ScreenTimeoutNever is the only free timeout; the fixed durations from 401 to 406 are pro.
     * The duration itself lives in the ActionScreenTimeout.Timeout value, not in this enum.
     */
    ScreenTimeout15s(
        401,
        true,
        -1,
        ActionScreenTimeout(
            ActionGroup.AddScreenTimeoutAction,
            ActionScreenTimeout.Timeout.S15
        )
    ),
    ScreenTimeout30s(
        402,
        true,
        -1,
        ActionScreenTimeout(
            ActionGroup.AddScreenTimeoutAction,
            ActionScreenTimeout.Timeout.S30
        )
    ),
    /**
     * The timeout ids rise with the duration: 401 is S15 and 406 is M10.
     */
    ScreenTimeout1m(
        403,
        true,
        -1,
        ActionScreenTimeout(
            ActionGroup.AddScreenTimeoutAction,
            ActionScreenTimeout.Timeout.M1
        )
    ),
    ScreenTimeout2m(
        404,
        true,
        -1,
        ActionScreenTimeout(
            ActionGroup.AddScreenTimeoutAction,
            ActionScreenTimeout.Timeout.M2
        )
    ),
    ScreenTimeout5m(
        405,
        true,
        -1,
        ActionScreenTimeout(
            ActionGroup.AddScreenTimeoutAction,
            ActionScreenTimeout.Timeout.M5
        )
    ),
    ScreenTimeout10m(
        406,
        true,
        -1,
        ActionScreenTimeout(
            ActionGroup.AddScreenTimeoutAction,
            ActionScreenTimeout.Timeout.M10
        )
    ),

    // -----------
    // System Settings
    // -----------
    AccessibilitySettings(
        500,
        true,
        -1,
        ActionSystemSetting(
            ActionGroup.AddSystemSettingAction,
            Settings.ACTION_ACCESSIBILITY_SETTINGS,
            R.string.action_accessibility_settings,
            R.string.action_accessibility_settings_info
        )
    ),
    /**
     * Each system-setting entry passes an intent action string, a title resource and an info
     * resource to ActionSystemSetting. The title and summary cached below come from those
     * resources through labels().
     */
    AddAccountSettings(
        501,
        true,
        -1,
        ActionSystemSetting(
            ActionGroup.AddSystemSettingAction,
            Settings.ACTION_ADD_ACCOUNT,
            R.string.action_add_account,
            R.string.action_add_account_info
        )
    ),
    AirplaneModeSettings(
        502,
        true,
        -1,
        ActionSystemSetting(
            ActionGroup.AddSystemSettingAction,
            Settings.ACTION_AIRPLANE_MODE_SETTINGS,
            R.string.action_airplane_mode_settings,
            R.string.action_airplane_mode_settings_info
        )
    ),
    APNSettings(
        503,
        true,
        -1,
        ActionSystemSetting(
            ActionGroup.AddSystemSettingAction,
            Settings.ACTION_APN_SETTINGS,
            R.string.action_apn_settings,
            R.string.action_apn_settings_info
        )
    ),
    /**
     * ApplicationDevelopmentSettings (505) and ActionSettings (550) are the only free
     * system-setting entries; every other one sets advanced to true. The ids skip numbers such as
     * 504 and 507, and those gaps are never filled.
     */
    ApplicationDevelopmentSettings(
        505,
        false,
        -1,
        ActionSystemSetting(
            ActionGroup.AddSystemSettingAction,
            Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS,
            R.string.action_application_development_settings,
            R.string.action_application_development_settings_info
        )
    ),
    ApplicationSettings(
        506,
        true,
        -1,
        ActionSystemSetting(
            ActionGroup.AddSystemSettingAction,
            Settings.ACTION_APPLICATION_SETTINGS,
            R.string.action_application_settings,
            R.string.action_application_settings_info
        )
    ),
    BatterySaverSettings(
        508,
        true,
        -1,
        ActionSystemSetting(
            ActionGroup.AddSystemSettingAction,
            Settings.ACTION_BATTERY_SAVER_SETTINGS,
            R.string.action_battery_saver_settings,
            R.string.action_battery_saver_settings_info
        )
    ),
    /**
     * Every system-setting entry passes -1 as minSdk, so no API floor is set for any of these
     * screens in this enum, even for screens that appeared in later Android releases.
     */
    CaptioningSettings(
        510,
        true,
        -1,
        ActionSystemSetting(
            ActionGroup.AddSystemSettingAction,
            Settings.ACTION_CAPTIONING_SETTINGS,
            R.string.action_captioning_settings,
            R.string.action_captioning_settings_info
        )
    ),
    CastSettings(
        511,
        true,
        -1,
        ActionSystemSetting(
            ActionGroup.AddSystemSettingAction,
            Settings.ACTION_CAST_SETTINGS,
            R.string.action_cast_settings,
            R.string.action_cast_settings_info
        )
    ),
    DataRoamingSettings(
        513,
        true,
        -1,
        ActionSystemSetting(
            ActionGroup.AddSystemSettingAction,
            Settings.ACTION_DATA_ROAMING_SETTINGS,
            R.string.action_data_roaming_settings,
            R.string.action_data_roaming_settings_info
        )
    ),
    DataUsageSettings(
        514,
        true,
        -1,
        ActionSystemSetting(
            ActionGroup.AddSystemSettingAction,
            Settings.ACTION_DATA_USAGE_SETTINGS,
            R.string.action_data_usage_settings,
            R.string.action_data_usage_settings_info
        )
    ),
    DateSettings(
        515,
        true,
        -1,
        ActionSystemSetting(
            ActionGroup.AddSystemSettingAction,
            Settings.ACTION_DATE_SETTINGS,
            R.string.action_date_settings,
            R.string.action_date_settings_info
        )
    ),
    DeviceInfoSettings(
        516,
        true,
        -1,
        ActionSystemSetting(
            ActionGroup.AddSystemSettingAction,
            Settings.ACTION_DEVICE_INFO_SETTINGS,
            R.string.action_device_info_settings,
            R.string.action_device_info_settings_info
        )
    ),
    DisplaySettings(
        517,
        true,
        -1,
        ActionSystemSetting(
            ActionGroup.AddSystemSettingAction,
            Settings.ACTION_DISPLAY_SETTINGS,
            R.string.action_display_settings,
            R.string.action_display_settings_info
        )
    ),
    DreamSettings(
        518,
        true,
        -1,
        ActionSystemSetting(
            ActionGroup.AddSystemSettingAction,
            Settings.ACTION_DREAM_SETTINGS,
            R.string.action_dream_settings,
            R.string.action_dream_settings_info
        )
    ),
    HardKeyboardSettings(
        520,
        true,
        -1,
        ActionSystemSetting(
            ActionGroup.AddSystemSettingAction,
            Settings.ACTION_HARD_KEYBOARD_SETTINGS,
            R.string.action_hard_keyboard_settings,
            R.string.action_hard_keyboard_settings_info
        )
    ),
    HomeSettings(
        521,
        true,
        -1,
        ActionSystemSetting(
            ActionGroup.AddSystemSettingAction,
            Settings.ACTION_HOME_SETTINGS,
            R.string.action_home_settings,
            R.string.action_home_settings_info
        )
    ),
    /**
     * Each of these entries is a fixed pairing of a Settings constant with its two string
     * resources. A new screen needs all three, plus an unused id in the 500 range.
     */
    IgnoreBatteryOptimisationSettings(
        523,
        true,
        -1,
        ActionSystemSetting(
            ActionGroup.AddSystemSettingAction,
            Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS,
            R.string.action_ignore_battery_optimization_settings,
            R.string.action_ignore_battery_optimization_settings_info
        )
    ),
    InputMethodSettings(
        524,
        true,
        -1,
        ActionSystemSetting(
            ActionGroup.AddSystemSettingAction,
            Settings.ACTION_INPUT_METHOD_SETTINGS,
            R.string.action_input_method_settings,
            R.string.action_input_method_settings_info
        )
    ),
    InputMethodSubtypeSettings(
        525,
        true,
        -1,
        ActionSystemSetting(
            ActionGroup.AddSystemSettingAction,
            Settings.ACTION_INPUT_METHOD_SUBTYPE_SETTINGS,
            R.string.action_input_method_subtype_settings,
            R.string.action_input_method_subtype_settings_info
        )
    ),
    InternalStorageSettings(
        526,
        true,
        -1,
        ActionSystemSetting(
            ActionGroup.AddSystemSettingAction,
            Settings.ACTION_INTERNAL_STORAGE_SETTINGS,
            R.string.action_internal_storage_settings,
            R.string.action_internal_storage_settings_info
        )
    ),
    LocalSettings(
        527,
        true,
        -1,
        ActionSystemSetting(
            ActionGroup.AddSystemSettingAction,
            Settings.ACTION_LOCALE_SETTINGS,
            R.string.action_locale_settings,
            R.string.action_locale_settings_info
        )
    ),
    LocationSourceSettings(
        528,
        true,
        -1,
        ActionSystemSetting(
            ActionGroup.AddSystemSettingAction,
            Settings.ACTION_LOCATION_SOURCE_SETTINGS,
            R.string.action_location_source_settings,
            R.string.action_location_source_settings_info
        )
    ),
    ManageAllApplicationsSettings(
        529,
        true,
        -1,
        ActionSystemSetting(
            ActionGroup.AddSystemSettingAction,
            Settings.ACTION_MANAGE_ALL_APPLICATIONS_SETTINGS,
            R.string.action_manage_all_applications_settings,
            R.string.action_manage_all_applications_settings_info
        )
    ),
    ManageApplicationSettings(
        530,
        true,
        -1,
        ActionSystemSetting(
            ActionGroup.AddSystemSettingAction,
            Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS,
            R.string.action_manage_applications_settings,
            R.string.action_manage_applications_settings_info
        )
    ),
    ManageDefaultAppsSettings(
        531,
        true,
        -1,
        ActionSystemSetting(
            ActionGroup.AddSystemSettingAction,
            Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS,
            R.string.action_manage_default_apps_settings,
            R.string.action_manage_default_apps_settings_info
        )
    ),
    /**
     * ManageOverlayPermissions and ManageWriteSettings only open screens through
     * ActionSystemSetting. Any permission check comes from that action's isGranted and
     * permission(), not from this entry.
     */
    ManageOverlayPermissions(
        532,
        true,
        -1,
        ActionSystemSetting(
            ActionGroup.AddSystemSettingAction,
            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
            R.string.action_manage_overlay_permission,
            R.string.action_manage_overlay_permission_info
        )
    ),
    ManageUnknownAppSources(
        533,
        true,
        -1,
        ActionSystemSetting(
            ActionGroup.AddSystemSettingAction,
            Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
            R.string.action_manage_unknown_app_sources,
            R.string.action_manage_unknown_app_sources_info
        )
    ),
    ManageWriteSettings(
        534,
        true,
        -1,
        ActionSystemSetting(
            ActionGroup.AddSystemSettingAction,
            Settings.ACTION_MANAGE_WRITE_SETTINGS,
            R.string.action_manage_write_settings,
            R.string.action_manage_write_settings_info
        )
    ),
    MemoryCardSettings(
        535,
        true,
        -1,
        ActionSystemSetting(
            ActionGroup.AddSystemSettingAction,
            Settings.ACTION_MEMORY_CARD_SETTINGS,
            R.string.action_memory_card_settings,
            R.string.action_memory_card_settings_info
        )
    ),
    NetworkOperatorSettings(
        536,
        true,
        -1,
        ActionSystemSetting(
            ActionGroup.AddSystemSettingAction,
            Settings.ACTION_NETWORK_OPERATOR_SETTINGS,
            R.string.action_network_operator_settings,
            R.string.action_network_operator_settings_info
        )
    ),
    NFCSharingSettings(
        537,
        true,
        -1,
        ActionSystemSetting(
            ActionGroup.AddSystemSettingAction,
            Settings.ACTION_NFCSHARING_SETTINGS,
            R.string.action_nfcsharing_settings,
            R.string.action_nfcsharing_settings_info
        )
    ),
    NFCPaymentSettings(
        538,
        true,
        -1,
        ActionSystemSetting(
            ActionGroup.AddSystemSettingAction,
            Settings.ACTION_NFC_PAYMENT_SETTINGS,
            R.string.action_nfc_payment_settings,
            R.string.action_nfc_payment_settings_info
        )
    ),
    NFCSettings(
        539,
        true,
        -1,
        ActionSystemSetting(
            ActionGroup.AddSystemSettingAction,
            Settings.ACTION_NFC_SETTINGS,
            R.string.action_nfc_settings,
            R.string.action_nfc_settings_info
        )
    ),
    NotificationsListenerSettings(
        541,
        true,
        -1,
        ActionSystemSetting(
            ActionGroup.AddSystemSettingAction,
            Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS,
            R.string.action_notification_listener_settings,
            R.string.action_notification_listener_settings_info
        )
    ),
    NotificationsPolicyAccessSettings(
        542,
        true,
        -1,
        ActionSystemSetting(
            ActionGroup.AddSystemSettingAction,
            Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS,
            R.string.action_notification_policy_access_settings,
            R.string.action_notification_policy_access_settings_info
        )
    ),
    PrintSettings(
        543,
        true,
        -1,
        ActionSystemSetting(
            ActionGroup.AddSystemSettingAction,
            Settings.ACTION_PRINT_SETTINGS,
            R.string.action_print_settings,
            R.string.action_print_settings_info
        )
    ),
    PrivacySettings(
        544,
        true,
        -1,
        ActionSystemSetting(
            ActionGroup.AddSystemSettingAction,
            Settings.ACTION_PRIVACY_SETTINGS,
            R.string.action_privacy_settings,
            R.string.action_privacy_settings_info
        )
    ),
    SearchSettings(
        548,
        true,
        -1,
        ActionSystemSetting(
            ActionGroup.AddSystemSettingAction,
            Settings.ACTION_SEARCH_SETTINGS,
            R.string.action_search_settings,
            R.string.action_search_settings_info
        )
    ),
    SecuritySettings(
        549,
        true,
        -1,
        ActionSystemSetting(
            ActionGroup.AddSystemSettingAction,
            Settings.ACTION_SECURITY_SETTINGS,
            R.string.action_security_settings,
            R.string.action_security_settings_info
        )
    ),
    ActionSettings(
        550,
        false,
        -1,
        ActionSystemSetting(
            ActionGroup.AddSystemSettingAction,
            Settings.ACTION_SETTINGS,
            R.string.action_settings,
            R.string.action_settings_info
        )
    ),
    /**
     * SoundSettings takes its texts from sound_settings resources without the action_ prefix that
     * the neighbouring entries use. The resource names must match exactly as written.
     */
    SoundSettings(
        552,
        true,
        -1,
        ActionSystemSetting(
            ActionGroup.AddSystemSettingAction,
            Settings.ACTION_SOUND_SETTINGS,
            R.string.sound_settings,
            R.string.sound_settings_info
        )
    ),
    SyncSettings(
        554,
        true,
        -1,
        ActionSystemSetting(
            ActionGroup.AddSystemSettingAction,
            Settings.ACTION_SYNC_SETTINGS,
            R.string.action_sync_settings,
            R.string.action_sync_settings_info
        )
    ),
    UsageAccessSettings(
        555,
        true,
        -1,
        ActionSystemSetting(
            ActionGroup.AddSystemSettingAction,
            Settings.ACTION_USAGE_ACCESS_SETTINGS,
            R.string.action_usage_access_settings,
            R.string.action_usage_access_settings_info
        )
    ),
    VoiceInputSettings(
        560,
        true,
        -1,
        ActionSystemSetting(
            ActionGroup.AddSystemSettingAction,
            Settings.ACTION_VOICE_INPUT_SETTINGS,
            R.string.action_voice_input_settings,
            R.string.action_voice_input_settings_info
        )
    ),
    VPNSettings(
        561,
        true,
        -1,
        ActionSystemSetting(
            ActionGroup.AddSystemSettingAction,
            Settings.ACTION_VPN_SETTINGS,
            R.string.action_vpn_settings,
            R.string.action_vpn_settings_info
        )
    ),
    VRListenerSettings(
        562,
        true,
        -1,
        ActionSystemSetting(
            ActionGroup.AddSystemSettingAction,
            Settings.ACTION_VR_LISTENER_SETTINGS,
            R.string.action_vr_listener_settings,
            R.string.action_vr_listener_settings_info
        )
    ),
    WebviewSettings(
        563,
        true,
        -1,
        ActionSystemSetting(
            ActionGroup.AddSystemSettingAction,
            Settings.ACTION_WEBVIEW_SETTINGS,
            R.string.action_webview_settings,
            R.string.action_webview_settings_info
        )
    ),
    WifiIPSettings(
        564,
        true,
        -1,
        ActionSystemSetting(
            ActionGroup.AddSystemSettingAction,
            Settings.ACTION_WIFI_IP_SETTINGS,
            R.string.action_wifi_ip_settings,
            R.string.action_wifi_ip_settings_info
        )
    ),
    WifiSettings(
        565,
        true,
        -1,
        ActionSystemSetting(
            ActionGroup.AddSystemSettingAction,
            Settings.ACTION_WIFI_SETTINGS,
            R.string.action_wifi_settings,
            R.string.action_wifi_settings_info
        )
    ),
    WirelessSettings(
        566,
        true,
        -1,
        ActionSystemSetting(
            ActionGroup.AddSystemSettingAction,
            Settings.ACTION_WIRELESS_SETTINGS,
            R.string.action_wireless_settings,
            R.string.action_wireless_settings_info
        )
    ),
    /**
     * This entry passes a raw string as the intent action where every other entry uses a Settings
     * constant. The compiler cannot check it, so a typo would only show up when the screen is
     * opened.
     */
    ZenModeSettings(
        567,
        true,
        -1,
        ActionSystemSetting(
            ActionGroup.AddSystemSettingAction,
            "android.settings.ZEN_MODE_PRIORITY_SETTINGS",
            R.string.action_zen_mode_priority_settings,
            R.string.action_zen_mode_priority_settings_info
        )
    ),

    // -----------
    // Screen Orientation
    // -----------
    OrientationAuto(
        600,
        false,
        -1,
        ActionScreenOrientation(ActionGroup.AddScreenOrientationAction, ActionScreenOrientation.Mode.Auto)
    ),
    /**
     * OrientationAuto and OrientationManual are free, and every other orientation mode is pro. All
     * of them share AddScreenOrientationAction as their parent group.
     */
    OrientationManual(
        601,
        false,
        -1,
        ActionScreenOrientation(ActionGroup.AddScreenOrientationAction, ActionScreenOrientation.Mode.Manual)
    ),
    OrientationToggleAutoManual(
        602,
        true,
        -1,
        ActionScreenOrientation(ActionGroup.AddScreenOrientationAction, ActionScreenOrientation.Mode.ToggleAutoManual)
    ),
    /**
     * The Fix entries ask for one rotation in degrees, and the id rises with the angle: 603 is 0
     * and 606 is 270.
     */
    Orientation0(
        603,
        true,
        -1,
        ActionScreenOrientation(ActionGroup.AddScreenOrientationAction, ActionScreenOrientation.Mode.Fix0)
    ),
    Orientation90(
        604,
        true,
        -1,
        ActionScreenOrientation(ActionGroup.AddScreenOrientationAction, ActionScreenOrientation.Mode.Fix90)
    ),
    Orientation180(
        605,
        true,
        -1,
        ActionScreenOrientation(ActionGroup.AddScreenOrientationAction, ActionScreenOrientation.Mode.Fix180)
    ),
    Orientation270(
        606,
        true,
        -1,
        ActionScreenOrientation(ActionGroup.AddScreenOrientationAction, ActionScreenOrientation.Mode.Fix270)
    ),
    /**
     * The ToggleAuto entries, ids 607 to 610, switch between automatic rotation and one fixed
     * angle. The angle comes from the Mode value.
     */
    OrientationToggleAuto0(
        607,
        true,
        -1,
        ActionScreenOrientation(ActionGroup.AddScreenOrientationAction, ActionScreenOrientation.Mode.ToggleAuto0)
    ),
    OrientationToggleAuto90(
        608,
        true,
        -1,
        ActionScreenOrientation(ActionGroup.AddScreenOrientationAction, ActionScreenOrientation.Mode.ToggleAuto90)
    ),
    OrientationToggleAuto180(
        609,
        true,
        -1,
        ActionScreenOrientation(ActionGroup.AddScreenOrientationAction, ActionScreenOrientation.Mode.ToggleAuto180)
    ),
    OrientationToggleAuto270(
        610,
        true,
        -1,
        ActionScreenOrientation(ActionGroup.AddScreenOrientationAction, ActionScreenOrientation.Mode.ToggleAuto270)
    ),
    /**
     * The last four orientation entries switch between two fixed angles, each pairing 0 or 180
     * with 90 or 270.
     */
    OrientationToggle0_90(
        611,
        true,
        -1,
        ActionScreenOrientation(ActionGroup.AddScreenOrientationAction, ActionScreenOrientation.Mode.Toggle0_90)
    ),
    OrientationToggle0_270(
        612,
        true,
        -1,
        ActionScreenOrientation(ActionGroup.AddScreenOrientationAction, ActionScreenOrientation.Mode.Toggle0_270)
    ),
    OrientationToggle180_90(
        613,
        true,
        -1,
        ActionScreenOrientation(ActionGroup.AddScreenOrientationAction, ActionScreenOrientation.Mode.Toggle180_90)
    ),
    OrientationToggle180_270(
        614,
        true,
        -1,
        ActionScreenOrientation(ActionGroup.AddScreenOrientationAction, ActionScreenOrientation.Mode.Toggle180_270)
    ),

    // -----------
    // Internal
    // -----------
    InternalPause(
        700,
        false,
        -1,
        InternalAction(ActionGroup.AddEverywhereAction, InternalAction.ActionType.Pause)
    ),
    /**
     * The internal entries are all free, have no API floor, and use AddEverywhereAction as their
     * parent group. Each differs only in the InternalAction.ActionType it passes.
     */
    InternalResume(
        701,
        false,
        -1,
        InternalAction(ActionGroup.AddEverywhereAction, InternalAction.ActionType.Resume)
    ),
    InternalTogglePauseResume(
        702,
        false,
        -1,
        InternalAction(ActionGroup.AddEverywhereAction, InternalAction.ActionType.TogglePauseResume)
    ),
    /**
     * Pause5, Pause10 and Pause30 carry their timing in the ActionType value. The enum holds no
     * duration of its own.
     */
    InternalPause5(
        703,
        false,
        -1,
        InternalAction(ActionGroup.AddEverywhereAction, InternalAction.ActionType.Pause5)
    ),
    InternalPause10(
        704,
        false,
        -1,
        InternalAction(ActionGroup.AddEverywhereAction, InternalAction.ActionType.Pause10)
    ),
    InternalPause30(
        705,
        false,
        -1,
        InternalAction(ActionGroup.AddEverywhereAction, InternalAction.ActionType.Pause30)
    ),

    /**
     * This entry reuses the low id 4 even though it is declared among the later entries. Its
     * AddRootAction group makes requiresRoot true, and only the two root screenshot entries have
     * that group.
     */
    ScreenshotRootKeyEvent(
        4,
        true,
        -1,
        ActionROOTScreenshot(ActionGroup.AddRootAction, ActionROOTScreenshot.Mode.KeyEvent)
    ),
    /**
     * ScreenCap is the second root mode and uses id 900. Both root entries are also pro because
     * advanced is true.
     */
    ScreenshotRootScreencap(
        900,
        true,
        -1,
        ActionROOTScreenshot(ActionGroup.AddRootAction, ActionROOTScreenshot.Mode.ScreenCap)
    ),
    /**
     * The GPS entries are floored at KITKAT and are pro. ActionSecureSetting.Action picks on or
     * off, and the parent group is AddSecureSettingsAction.
     */
    SecureSettingGPSOff(
        1000,
        true,
        Build.VERSION_CODES.KITKAT,
        ActionSecureSetting(
            ActionGroup.AddSecureSettingsAction,
            ActionSecureSetting.Action.GPSOff
        )
    ),
    SecureSettingGPSOn(
        1001,
        true,
        Build.VERSION_CODES.KITKAT,
        ActionSecureSetting(
            ActionGroup.AddSecureSettingsAction,
            ActionSecureSetting.Action.GPSOn
        )
    ),

    /**
     * Contact has id 0 and is the only entry in the AddContact group.
     */
    Contact(0, false, -1, ActionContact(ActionGroup.AddContact)),
    /**
     * Link, Empty and Folder sit in AddSystemAction with the built-in system entries. Their ids 5,
     * 6 and 17 fill gaps in the low range.
     */
    Link(5, false, -1, ActionLink(ActionGroup.AddSystemAction)),
    Empty(6, false, -1, ActionEmpty(ActionGroup.AddSystemAction)),
    /**
     * Activity has its own AddActivityAction group and uses id 16.
     */
    Activity(16, false, -1, ActionActivity(ActionGroup.AddActivityAction)),
    /**
     * Folder wraps the same ActionEmpty class as Empty but is a separate entry with its own id.
     * The semicolon ends the entry list, so members follow.
     */
    Folder(17, false, -1, ActionEmpty(ActionGroup.AddSystemAction));

    /**
     * This must stay the first property. Kotlin runs property initialisers in declaration order,
     * and title, summary, icon, parentGroup and titleRes all read this field through loadTitle,
     * loadSummary or directly. Moving it below them would make them read it before it is set.
     */
    private val action: IAction = action
    /**
     * The id is stored exactly as given. Entries are not looked up by it anywhere in this enum, so
     * two entries with the same id would go unnoticed here.
     */
    override val id: Int = id
    /**
     * The title and summary are read once, when the enum class initialises, and are then cached
     * for label and description. getTitle and getDescription2 call the loaders again on
     * every call, so the two pairs can differ if the texts resolve differently later.
     */
    private val title = loadTitle()
    /**
     * labelText may be null, and loadSummary turns that into an empty string, so description never
     * returns null.
     */
    private val summary = loadSummary()
    /**
     * The field is set only when the wrapped action's icon is the Iconics variant; the as? cast
     * gives null for a SpecialActionIcon. getSpecialIcon covers the opposite case, so the two icon
     * paths never overlap.
     */
    override val icon: IIconicsIcon? = action.getIcon() as? ActionIcon.IconicsActionIcon
    /**
     * This holds the advanced constructor argument; requiresPro returns it unchanged.
     */
    private val isAdvanced = advanced
    private val minApi = minSdk
    /**
     * The group is read once. requiresRoot compares it with AddRootAction, and parent returns it.
     */
    private val parentGroup = action.group()
    /**
     * The title resource id is taken from labels() at class initialisation and never read again,
     * so nameResId stays fixed for the life of the process.
     */
    private val titleRes = action.labels().getTitleRes()
    /**
     * This shadows the constructor parameter of the same name and keeps null when an entry passes
     * no subgroup.
     */
    private val subGroup = subGroup

    /**
     * Enum entries are singletons, so every caller gets the same IAction object built in the entry
     * list, and any state it holds is shared.
     */
    override fun action() = action
    /**
     * label returns the cached title, while getTitle runs the loader again, so the two can differ.
     */
    override val label: String
        get() = title
    override val minSdk: Int
        get() = minApi
    override val nameResId: Int
        get() = titleRes
    override val parent: IActionGroupEnum
        get() = parentGroup
    override fun getTitle() = loadTitle()
    fun getDescription2() = loadSummary()
    /**
     * subGroup() is non-null only for the volume entries, which are the only ones that pass a
     * subgroup.
     */
    override fun subGroup() = subGroup

    /**
     * Granting is decided by the wrapped action and root needs by its group; this enum adds
     * nothing to them.
     */
    override fun isAvailable() = action.isGranted()
    /**
     * The advanced flag from the entry list is the only input here, so moving an entry into or out
     * of the pro tier means flipping that boolean.
     */
    override val requiresPro: Boolean
        get() = isAdvanced
    /**
     * The check is by group identity. ScreenshotRootKeyEvent and ScreenshotRootScreencap are the
     * only entries for which it is true.
     */
    override val requiresRoot: Boolean
        get() = parentGroup == ActionGroup.AddRootAction

    /**
     * labels() is called fresh each time, so this gives the wrapped action's current title text
     * rather than the cached one.
     */
    private fun loadTitle() = action.labels().title()
    private fun loadSummary() = action.labels().labelText() ?: ""

    /**
     * A special icon takes precedence over the Iconics icon. If neither exists, the method does
     * nothing and the ImageView keeps whatever it showed before. Both paths use the theme's icon
     * colour and pass the same value 2 to the image manager.
     */
    override fun loadImage(iv: ImageView) {
        // getSpecialIcon builds a new special icon on every call, so one is created for each image
        // load.
        val icon = getSpecialIcon()
        if (icon != null) {
            SimpleImageManagerProvider.instance
                .loadSpecialIcon(icon, ThemeProvider.instance.getIconColor(), 2, iv)
        } else if (this.icon != null) {
            // The Iconics path is reached only when getSpecialIcon returned null. The null
            // arguments are passed through to loadIconicsSized as given.
            SimpleImageManagerProvider.instance
                .loadIconicsSized(this.icon!!, ThemeProvider.instance.getIconColor(), 2, null, iv, null, null)
        }
    }

    /**
     * Like loadImage, this builds a fresh ISpecialIcon on every call rather than returning a
     * cached one.
     */
    override fun specialIcon() = getSpecialIcon()

    /**
     * The when has no else branch and is used as the returned value, so the compiler requires it
     * to cover every ActionIcon subtype. Adding a new subtype means adding a branch here.
     */
    fun getSpecialIcon(): ISpecialIcon? {
        return when (val icon = action.getIcon()) {
            is ActionIcon.IconicsActionIcon -> {
                // Iconics icons go through the cached icon field instead, so this path gives no
                // special icon.
                null
            }
            is ActionIcon.SpecialActionIcon -> {
                // A special icon combines a main icon and an overlay icon, both built from the
                // names the wrapped action supplies, with the mode telling the image manager how
                // to combine them.
                val main = IconicsIcon(icon.mainName)
                val overlay = IconicsIcon(icon.overlayName)
                return SimpleImageManagerProvider.instance
                    .createSpecialIcon(main, overlay, icon.specialMode)
            }
        }
    }

    /**
     * For an Iconics icon, the cached field answers this. For a special icon, the result depends
     * on createSpecialIcon returning a non-null value, and it calls that factory each time.
     */
    fun hasAnyIcon(): Boolean {
        return getSpecialIcon() != null || icon != null
    }

    /**
     * This is the cached summary from class initialisation; getDescription2 loads it again
     * instead.
     */
    override val description: String
        get() = summary

    /**
     * Permission requests go straight to the wrapped action. onClick calls the same method when
     * computeState reports MissingPermission.
     */
    override fun requestPermission() = action.requestPermission()

    override fun getRequiredPermission(): Permission? = action.permission()

    /**
     * computeState decides whether the click may run. If it is not allowed, the method asks for
     * the permission or shows the state's toast, and returns ItemStarted without calling the
     * wrapped action. Only an allowed click reaches action.onClick, and a null result from it
     * becomes ClickEvent.None.
     */
    override fun onClick(context: Context, view: View, item: IActionParent, sidebarId: Long): ClickEvent {
        val state = computeState()
        if (!state.isAllowed) {
            // Only MissingPermission triggers a permission request. Every other disallowed state,
            // whatever it is, falls through to its own toast.
            if (state == IAddableItem.State.MissingPermission) {
                action.requestPermission()
            } else {
                state.showToast(this)
            }
            // A blocked click reports ItemStarted in both branches, so callers cannot tell from
            // the return value alone whether the action ran.
            return ClickEvent.ItemStarted
        }
        // The caller receives the wrapped action's own ClickEvent unchanged, unless that result is
        // null.
        return action.onClick(context, view, item, sidebarId) ?: ClickEvent.None
    }

    /**
     * Returning 0 tells the Parcelable contract that the parcel holds no file descriptors or other
     * special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the entry's name is written, nothing about its state. It is read back with
     * Enum.valueOf, so renaming an entry breaks reading any parcel written under the old name.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.name)
    }

    /**
     * The companion serves two roles: it holds the CREATOR that Android's Parcelable machinery
     * looks up, and it implements IEnumHelper so that callers can list every Action.
     */
    companion object : IEnumHelper<Action> {
        @JvmField
        val CREATOR: Parcelable.Creator<Action> = object : Parcelable.Creator<Action> {
            override fun createFromParcel(parcel: Parcel): Action {
                // valueOf matches the exact entry name. A string that matches no entry makes it
                // throw IllegalArgumentException, and a null string makes it throw
                // NullPointerException.
                return java.lang.Enum.valueOf(Action::class.java, parcel.readString())
            }

            // The array starts filled with nulls, and the Parcelable machinery fills its slots
            // afterwards.
            override fun newArray(size: Int): Array<Action?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * values() returns a new array in declaration order on each call, so reordering the entry
         * list changes the order callers see but leaves each id unchanged.
         */
        override fun getValues(): Array<Action> = Action.values()
    }
}

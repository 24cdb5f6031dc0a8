package com.michaelflisar.everywherelauncher.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioManager;
import android.view.View;

import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionEnum;
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionParent;
import com.michaelflisar.everywherelauncher.core.interfaces.enums.ClickEvent;
import com.michaelflisar.everywherelauncher.core.interfaces.enums.ParentType;
import com.michaelflisar.everywherelauncher.core.interfaces.providers.ActionManagerProvider;
import com.michaelflisar.everywherelauncher.db.enums.AllAppsContactsDataMode;
import com.michaelflisar.everywherelauncher.db.enums.HandleTrigger;
import com.michaelflisar.everywherelauncher.db.enums.SidebarType;
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderOrSidebarItem;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBFolder;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBWidget;
import com.michaelflisar.everywherelauncher.db.providers.DBManagerProvider;
import com.michaelflisar.everywherelauncher.item.interfaces.IItemClickHandler;
import com.michaelflisar.everywherelauncher.item.providers.ItemManagerProvider;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * An action item in a sidebar: the action is offered by the action manager, added as an item and
 * clicked; the click drives the Android service behind it.
 */
@RunWith(RobolectricTestRunner.class)
public class RunActionTest {

    /** The host view a sidebar hands to the item manager; records nothing, the actions use none of it. */
    static final IItemClickHandler HOST = new IItemClickHandler() {
        public void onItemClick(IFolderOrSidebarItem item, View view) { }
        public void onFolderClick(IDBFolder folder, View view, boolean reopen) { }
        public void onWidgetClick(IDBWidget widget, boolean reopen) { }
        public void onRefresh() { }
        public void onClose() { }
        public boolean handleBack(boolean animateBack, boolean isTopLevel) { return false; }
    };

    static IActionEnum offered(int id) {
        for (IActionEnum action : ActionManagerProvider.INSTANCE.getActionManager().getActions(true)) {
            if (action.getId() == id) {
                return action;
            }
        }
        throw new AssertionError("action " + id + " is not offered");
    }

    /** Adds the action to a new sidebar and clicks it as the sidebar does. */
    static ClickEvent clickAction(Context context, IActionEnum action) {
        IDBSidebar sidebar = DBManagerProvider.INSTANCE.getInstance().createSidebar(null, SidebarType.SidebarNormal, HandleTrigger.SwipeLeft, AllAppsContactsDataMode.All);
        IFolderOrSidebarItem item = (IFolderOrSidebarItem) ItemManagerProvider.INSTANCE.getInstance().createItem(action, sidebar.getId(), ParentType.Sidebar, null, null, null);
        return ItemManagerProvider.INSTANCE.getInstance().handleItemClick(context, sidebar, item, new View(context), 0, HOST);
    }

    @Test
    public void volumeUpRaisesTheMediaStream() {
        Application app = RuntimeEnvironment.getApplication();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // the host: media volume at 3, the user has granted notification policy access
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationPolicyAccessGranted(true);

        ClickEvent result = clickAction(app, offered(130)); // IncreaseMediaVolume

        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(ClickEvent.None, result);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("4"));
    }

    @Test
    public void brightnessIncreaseOnAWideRangeStepsFromTheLevelSet() {
        Application app = RuntimeEnvironment.getApplication();
        // the user's settings: the Android P brightness curve, a brightness range of 0..1023
        PrefManager.INSTANCE.getPreferenceManager().enableBrightnessAndroidPPlusMode(true);
        PrefManager.INSTANCE.getPreferenceManager().brightnessRangeModeId(1);
        IDBSidebar sidebar = DBManagerProvider.INSTANCE.getInstance().createSidebar(null, SidebarType.SidebarNormal, HandleTrigger.SwipeLeft, AllAppsContactsDataMode.All);
        IActionParent item = (IActionParent) ItemManagerProvider.INSTANCE.getInstance().createItem(offered(304), sidebar.getId(), ParentType.Sidebar, null, null, null);

        // Medium (50%), then Increase; both are pro actions, which the free version refuses, so the actions run themselves
        offered(304).action().onClick(app, new View(app), item, sidebar.getId()); // BrightnessMedium
        offered(309).action().onClick(app, new View(app), item, sidebar.getId()); // BrightnessIncrease

        assertEquals("Brightness: 60", ShadowToast.getTextOfLatestToast());
    }
}

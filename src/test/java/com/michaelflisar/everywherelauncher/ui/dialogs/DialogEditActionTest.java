package com.michaelflisar.everywherelauncher.ui.dialogs;

import android.app.Dialog;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.michaelflisar.everywherelauncher.core.interfaces.actions.IActionEnum;
import com.michaelflisar.everywherelauncher.core.interfaces.enums.ParentType;
import com.michaelflisar.everywherelauncher.core.interfaces.providers.ActionManagerProvider;
import com.michaelflisar.everywherelauncher.db.enums.SidebarType;
import com.michaelflisar.everywherelauncher.db.interfaces.ISidebarItem;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBCustomItem;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar;
import com.michaelflisar.everywherelauncher.db.providers.RxDBUpdateManagerProvider;
import com.michaelflisar.everywherelauncher.item.providers.ItemManagerProvider;
import com.michaelflisar.everywherelauncher.core.interfaces.db.IDBBase;
import com.michaelflisar.everywherelauncher.ui.activitiesandfragments.MainActivity;
import com.michaelflisar.everywherelauncher.ui.activitiesandfragments.helpers.SidebarMenuHelper;
import com.valdano.everywherelauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.michaelflisar.everywherelauncher.ui.UiTestSupport.*;
import static org.junit.Assert.*;

/** Editing the action of an action sidebar (the handles tab's edit entry opens DialogEditAction). */
@RunWith(RobolectricTestRunner.class)
public class DialogEditActionTest {

    @Test
    public void editShowsTheActionAndSaveKeepsOneActionItem() throws Exception {
        IActionEnum volumeUp = null;
        for (IActionEnum a : ActionManagerProvider.INSTANCE.getActionManager().getActions(true))
            if (a.getId() == 130) // IncreaseMediaVolume
                volumeUp = a;
        IDBSidebar sidebar = newSidebar(SidebarType.SidebarAction);
        RxDBUpdateManagerProvider.INSTANCE.get().insertItem((IDBBase) ItemManagerProvider.INSTANCE.getInstance()
                .createItem(volumeUp, sidebar.getId(), ParentType.Sidebar, null, null, null));
        long oldId = sidebarItems(sidebar, l -> l.size() == 1).get(0).getId();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();

        SidebarMenuHelper.INSTANCE.editSidebar(main, main.getBinding(), new View(main), sidebar, 0);
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MaterialDialog && dialog.isShowing());
        List<String> shown = texts(dialog.getWindow().getDecorView());
        assertTrue(shown.contains(main.getString(R.string.menu_edit_action)));
        assertFalse(shown.contains(main.getString(R.string.error_no_action_found)));

        DialogActionExtKt.getActionButton((MaterialDialog) dialog, WhichButton.POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        // saving stores the edited action in place of the old item
        List<ISidebarItem> items = sidebarItems(sidebar, l -> l.size() == 1 && l.get(0).getId() != oldId);
        assertEquals(volumeUp, ((IDBCustomItem) items.get(0)).getActionEnum());
    }
}

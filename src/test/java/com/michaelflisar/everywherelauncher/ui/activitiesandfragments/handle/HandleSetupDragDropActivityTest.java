/*
 * Robolectric tests of the handle setup screen's add and delete buttons and of the free version's
 * limit on enabled handles. Counts are read before each step and compared afterwards, since
 * handles from other tests stay stored. enabledCount tallies the enabled handles and is also used
 * by the handles list tests.
 */
package com.michaelflisar.everywherelauncher.ui.activitiesandfragments.handle;

import android.app.Dialog;
import android.widget.Spinner;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;

import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBHandle;
import com.valdano.everywherelauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.michaelflisar.everywherelauncher.ui.UiTestSupport.*;
import static org.junit.Assert.*;

/** The handle setup screen (the program's data outlives a test, so counts are taken before each step). */
@RunWith(RobolectricTestRunner.class)
public class HandleSetupDragDropActivityTest {

    @Test
    public void addButtonPlacesANewHandle() {
        int before = handles().size();
        ActivityController<HandleSetupDragDropActivity> c = Robolectric.buildActivity(HandleSetupDragDropActivity.class).setup();
        idle();
        c.get().findViewById(R.id.btAdd).performClick();
        idle();
        List<IDBHandle> handles = handles();
        // the new handle is appended at index before: with 2 stored it becomes index 2 of 3, and
        // the spinner selects position 2
        assertEquals(before + 1, handles.size());
        assertNotNull(handles.get(before).getSide());
        Spinner sp = c.get().findViewById(R.id.spHandle);
        assertEquals(before + 1, sp.getCount());
        assertEquals(before, sp.getSelectedItemPosition());
        assertTrue(texts(c.get()).contains(RuntimeEnvironment.getApplication().getString(R.string.new_handle_added)));
        c.pause().stop().destroy();
    }

    @Test
    public void freeVersionKeepsOnlyOneHandleEnabled() {
        int enabledBefore = enabledCount(handles());
        List<IDBHandle> handles = addHandles(2);
        // with no handle enabled before, one of the new ones ends up enabled (0 gives 1);
        // otherwise the enabled count stays what it was
        assertEquals(Math.max(enabledBefore, 1), enabledCount(handles));
        assertFalse(handles.get(handles.size() - 1).isEnabled());
    }

    @Test
    public void deleteAsksThenRemovesTheSelectedHandle() {
        // at least two handles are needed so that one remains to be first after the delete
        if (handles().size() < 2)
            addHandles(2 - handles().size());
        int before = handles().size();
        ActivityController<HandleSetupDragDropActivity> c = Robolectric.buildActivity(HandleSetupDragDropActivity.class).setup();
        idle();
        // the first handle is selected
        Spinner sp = c.get().findViewById(R.id.spHandle);
        long first = handles().get(0).getId();
        c.get().findViewById(R.id.btDelete).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // the dialog only asks: nothing is removed before its positive button is pressed
        assertEquals(before, handles().size());
        DialogActionExtKt.getActionButton((MaterialDialog) dialog, WhichButton.POSITIVE).performClick();
        idle();
        assertEquals(before - 1, handles().size());
        // the first handle was the selected one, so a different handle now comes first
        assertNotEquals(first, handles().get(0).getId());
        assertEquals(before - 1, sp.getCount());
        c.pause().stop().destroy();
    }

    static int enabledCount(List<IDBHandle> handles) {
        int n = 0;
        for (IDBHandle h : handles)
            n += h.isEnabled() ? 1 : 0;
        return n;
    }
}

/*
 * Opens HandleSetupDragDropActivity again and again through openHandleSetup and checks when the
 * first tutorial step's text appears. It must appear on the first open, not on the second open
 * until the help button is pressed, and again after the Advanced page's reset entry is clicked.
 * Each opened activity is destroyed before the next open, so any memory of the tutorial has to
 * come from state that outlives the activity.
 */
package com.michaelflisar.everywherelauncher.ui.manager;

import android.app.Application;

import com.michaelflisar.everywherelauncher.ui.activitiesandfragments.FragmentActivity;
import com.michaelflisar.everywherelauncher.ui.activitiesandfragments.FragmentActivityBundleBuilder;
import com.michaelflisar.everywherelauncher.ui.activitiesandfragments.handle.HandleSetupDragDropActivity;
import com.valdano.everywherelauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.michaelflisar.everywherelauncher.ui.UiTestSupport.*;
import static org.junit.Assert.*;

/** The tutorial: shown once by itself, again on the help button, and again after "Reset tutorials" (Advanced page). */
@RunWith(RobolectricTestRunner.class)
public class TutorialManagerTest {

    /**
     * The application is used to resolve the first step's string resource.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private boolean firstStepShown(HandleSetupDragDropActivity activity) {
        // The step counts as shown when its text is among the activity's visible texts.
        return texts(activity).contains(app.getString(R.string.tut_handle_setup_1));
    }

    private ActivityController<HandleSetupDragDropActivity> openHandleSetup() {
        // setup() creates, starts and resumes the activity; idle() then lets posted work, such as
        // a tutorial shown after layout, run before the text is checked.
        ActivityController<HandleSetupDragDropActivity> c = Robolectric.buildActivity(HandleSetupDragDropActivity.class).setup();
        idle();
        return c;
    }

    @Test
    public void showsOnceThenOnHelpAndAfterReset() {
        ActivityController<HandleSetupDragDropActivity> c = openHandleSetup();
        assertTrue(firstStepShown(c.get()));
        // The first activity is destroyed so the next open is a fresh instance.
        c.pause().stop().destroy();

        c = openHandleSetup();
        assertFalse(firstStepShown(c.get()));
        c.get().findViewById(R.id.btHelp).performClick();
        idle();
        assertTrue(firstStepShown(c.get()));

        // The Advanced page is started from the setup activity; startedActivity then returns that
        // started FragmentActivity.
        new FragmentActivityBundleBuilder().setType(FragmentActivity.Type.Advanced).start(c.get());
        c.pause().stop().destroy();
        FragmentActivity advanced = startedActivity(FragmentActivity.class);
        // A click on the reset entry should make the tutorial count as unseen again, so a new
        // setup screen shows its first step by itself.
        advanced.findViewById(R.id.llResetTutorials).performClick();
        c = openHandleSetup();
        assertTrue(firstStepShown(c.get()));
        c.pause().stop().destroy();
    }
}

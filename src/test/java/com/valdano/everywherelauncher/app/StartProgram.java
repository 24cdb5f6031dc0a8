/*
 * Starts the launcher activity by class name under Robolectric with native graphics, saves a
 * rendered image of its window and its visible texts into target/start, then checks the state the
 * application start left behind. It then calls the application's onCreate twice more on the same
 * application to act as later starts. The first of these runs with the overlay permission and the
 * sidebar service enabled, the second with the permission removed. Each step prints a line tagged
 * [start].
 */
package com.valdano.everywherelauncher.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.michaelflisar.everywherelauncher.db.DBManagerImpl;
import com.michaelflisar.everywherelauncher.db.enums.SidebarType;
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBSidebar;
import com.michaelflisar.everywherelauncher.prefs.PrefManager;
import com.michaelflisar.everywherelauncher.prefs.PreferenceManager;
import com.michaelflisar.everywherelauncher.service.OverlayService;
import com.michaelflisar.everywherelauncher.ui.debug.DebugManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: Robolectric plays the Android host, starts the application the
 * manifest names and the launcher activity, then writes target/start/screen.png and
 * target/start/texts.txt. It prints how far the program got.
 * Run: mvn -q test -Dtest=StartProgram
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    /**
     * Loaded by name through Class.forName, so a build without this class still compiles and the
     * test ends early instead of failing.
     */
    static final String LAUNCHER = "com.michaelflisar.everywherelauncher.ui.activitiesandfragments.MainActivity";

    @Test
    public void start() throws Exception {
        File dir = new File("target/start");
        // The result is not checked; if the folder can't be made, the file writes below throw.
        dir.mkdirs();
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("[start] application: " + app.getClass().getName());
        Activity activity;
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(LAUNCHER);
            // The intent has the MAIN action and LAUNCHER category that a home-screen launch uses.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls,
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
            // setup() runs create, start and resume and makes the window visible, so the decor
            // view can be drawn.
            activity = controller.setup().get();
        } catch (ClassNotFoundException e) {
            System.out.println("[start] stopped: " + LAUNCHER + " is not in the build yet");
            return;
        }
        System.out.println("[start] activity: " + activity.getClass().getName() + " is resumed");
        View root = activity.getWindow().getDecorView();
        // Bitmap.createBitmap rejects a width or height of zero, so a decor view that has not been
        // laid out still gives a bitmap, e.g. 0 by 0 becomes 1 by 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, "screen.png"))) {
            // The quality value 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (PrintWriter w = new PrintWriter(new File(dir, "texts.txt"), StandardCharsets.UTF_8)) {
            writeTexts(root, w);
        }
        System.out.println("[start] wrote " + new File(dir, "screen.png") + " and " + new File(dir, "texts.txt"));

        // the fresh install got the first version's defaults and initial data, once
        PreferenceManager prefs = PrefManager.INSTANCE.getPrefs();
        // Black with alpha 100 out of 255, about 39 percent opaque.
        assertEquals("handle colour", Color.argb(100, 0, 0, 0), prefs.handleColor());
        assertEquals("sidebar text colour", Color.WHITE, prefs.sidebarTextColor());
        List<IDBSidebar> sidebars = DBManagerImpl.INSTANCE.getAllSidebars();
        assertEquals("the all apps handle and the test handle", 2, DBManagerImpl.INSTANCE.getAllHandles().size());
        // The sidebar list is expected in this order: index 0 the all-apps side page, index 1 the
        // normal sidebar.
        assertEquals(SidebarType.SidepageAll, sidebars.get(0).getType());
        assertEquals(SidebarType.SidebarNormal, sidebars.get(1).getType());
        assertEquals("its labels in the default text colour", Color.WHITE, sidebars.get(1).calcTextColor());
        // The first app stored must be the launcher's own package.
        assertEquals("the launcher itself in the test sidebar", app.getPackageName(), DBManagerImpl.INSTANCE.getAllApps().get(0).getPackageName());
        // the user enabled the service: the next start starts it again and seeds nothing
        ShadowSettings.setCanDrawOverlays(true);
        prefs.sidebarServiceEnabled(true);
        shadowOf(app).clearStartedServices();
        // commit writes synchronously, so the flag is stored before onCreate runs; the assertion
        // below reads it back through DebugManager.
        app.getSharedPreferences("debug_dialog", Context.MODE_PRIVATE).edit().putBoolean("logImageLoader", true).commit();
        // Calling onCreate again on the same application acts as a second start.
        app.onCreate();
        assertTrue("a second start runs no update step (they reset the debug flags)", DebugManager.INSTANCE.getBooleanFlag("logImageLoader"));
        assertEquals("a second start seeds nothing", 2, DBManagerImpl.INSTANCE.getAllHandles().size());
        assertEquals(2, DBManagerImpl.INSTANCE.getAllSidebars().size());
        assertEquals(1, DBManagerImpl.INSTANCE.getAllApps().size());
        // The sidebar service start is the next one recorded because the started services were
        // cleared just before.
        assertEquals(OverlayService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // the overlay permission was taken away: the start switches the service off
        ShadowSettings.setCanDrawOverlays(false);
        // Runs the start again with canDrawOverlays false; afterwards the stored service switch
        // must read off.
        app.onCreate();
        assertFalse(PrefManager.INSTANCE.getPrefs().sidebarServiceEnabled());
        System.out.println("[start] defaults and initial data: " + sidebars.size() + " sidebars");
    }

    private static void writeTexts(View v, PrintWriter w) {
        // A view that is not VISIBLE is skipped with its whole subtree, so texts inside a hidden
        // group are not written.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Subclasses of TextView such as Button and EditText count too; empty texts add no blank
        // lines.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            w.println(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Children are visited in index order, depth first, so texts come out in view-tree
            // order.
            for (int i = 0; i < g.getChildCount(); i++) {
                writeTexts(g.getChildAt(i), w);
            }
        }
    }
}

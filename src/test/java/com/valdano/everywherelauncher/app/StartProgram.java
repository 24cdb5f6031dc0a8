package com.valdano.everywherelauncher.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;

/**
 * The README's start command: Robolectric plays the Android host, starts the application the
 * manifest names and the launcher activity, then writes target/start/screen.png and
 * target/start/texts.txt. It prints how far the program got.
 * Run: mvn -q test -Dtest=StartProgram
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    static final String LAUNCHER = "com.michaelflisar.everywherelauncher.ui.activitiesandfragments.MainActivity";

    @Test
    public void start() throws Exception {
        File dir = new File("target/start");
        dir.mkdirs();
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("[start] application: " + app.getClass().getName());
        Activity activity;
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(LAUNCHER);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls,
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
            activity = controller.setup().get();
        } catch (ClassNotFoundException e) {
            System.out.println("[start] stopped: " + LAUNCHER + " is not in the build yet");
            return;
        }
        System.out.println("[start] activity: " + activity.getClass().getName() + " is resumed");
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, "screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (PrintWriter w = new PrintWriter(new File(dir, "texts.txt"), StandardCharsets.UTF_8)) {
            writeTexts(root, w);
        }
        System.out.println("[start] wrote " + new File(dir, "screen.png") + " and " + new File(dir, "texts.txt"));
    }

    private static void writeTexts(View v, PrintWriter w) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            w.println(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                writeTexts(g.getChildAt(i), w);
            }
        }
    }
}

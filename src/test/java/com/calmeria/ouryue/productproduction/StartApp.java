/*
 * Launches the app the way the home launcher would and reports what its first screen shows, on a
 * landscape 1280 by 800 dp screen at mdpi. The backend is started once before Robolectric builds
 * the application. The launcher activity is then looked up in the manifest and driven through its
 * lifecycle. Finally the view tree is walked for its texts and drawn into a PNG.
 */
package com.calmeria.ouryue.productproduction;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calmeria.ouryue.productproduction.base.BaseApplication;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start command (not a test: surefire's default includes skip this name).
 * Runs the app as Android starts it, under Robolectric on a landscape tablet screen: the backend stand-in is
 * started on a free port and BaseApplication.DEV_HOST points at it, Robolectric creates BaseApplication from
 * the manifest, then the activity the manifest names as MAIN/LAUNCHER is started. The texts on its screen
 * are printed and a screenshot is saved to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class StartApp {

    @BeforeClass
    public static void startBackend() {
        TestServer.start();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The query matches the MAIN/LAUNCHER pair in this package only; if the manifest declared
        // none, info would be null and the next line would throw.
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        launcher.setClassName(app, info.activityInfo.name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        // setup() runs create, start, resume and makes the window visible, so the decor view is
        // laid out and has a size to draw.
        Activity activity = Robolectric.buildActivity(type, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View decor = activity.getWindow().getDecorView();
        System.out.println("Started " + app.getClass().getSimpleName() + " (server " + BaseApplication.DEV_HOST + "), launcher "
                + type.getSimpleName() + ". On screen:");
        printTexts(decor);

        // The bitmap takes the laid-out decor's size, one pixel per dp at mdpi; a decor with zero
        // width or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and mkdirs creates target if it does not
        // exist yet.
        File png = new File("target", "start-screen.png");
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // A view that is GONE or INVISIBLE is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            String kind = view instanceof EditText ? "field" : view.getClass().getSimpleName();
            // The checks run in order (text, then hint, then checked state), so a checkbox with a
            // label prints its label rather than its state.
            if (tv.length() > 0) {
                System.out.println("  [" + kind + "] " + tv.getText());
            } else if (tv.getHint() != null) {
                System.out.println("  [" + kind + ", empty] " + tv.getHint());
            } else if (view instanceof android.widget.CompoundButton) {
                System.out.println("  [" + kind + "] " + (((android.widget.CompoundButton) view).isChecked() ? "checked" : "unchecked"));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}

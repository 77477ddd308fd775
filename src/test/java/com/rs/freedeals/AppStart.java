package com.rs.freedeals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start (see README): launches the manifest's launcher activity in Robolectric against the API
 * stand-in, lets the app's clock run a few seconds, prints the screen it reaches and saves it as
 * target/screen.png. Not a test: surefire runs it only when asked by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestCase {

    @Test
    public void start() throws Exception {
        // getLaunchIntentForPackage returns null when the manifest declares no launcher activity
        // for this package, and the next line then throws a NullPointerException.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.rs.freedeals");
        @SuppressWarnings("unchecked")
        Class<? extends android.app.Activity> launcherClass = (Class<? extends android.app.Activity>) Class.forName(launcher.getComponent().getClassName());
        launch(launcherClass, launcher);
        // The system property freedeals.seconds sets how long the app's clock runs. For example, 5
        // gives 5000 ms, which run takes in fifty steps.
        run(Long.getLong("freedeals.seconds", 5) * 1000);
        System.out.println("=== screen ===\n" + screen());
        View root = current.getWindow().getDecorView();
        // The size comes from the layout done by setup(). A zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // This is a relative path, resolved against the JVM's working directory. The target
        // directory must exist, or FileOutputStream throws.
        File file = new File("target/screen.png");
        try (OutputStream os = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("picture: " + file.getAbsolutePath());
    }
}

package com.jalsarix.asklmid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

import server.Servers;

/**
 * The start (stubs/start): runs the launcher as a phone would, against the server stand-in. It
 * follows each activity the app starts, starts each service it asks for, allows the permission
 * prompt, agrees to the first-launch consent as a new user does, saves a PNG of each screen under
 * target/screens/ and prints each activity with its title. It stops at a screen that waits for the
 * user.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {
    /**
     * Numbers the saved files, so "%02d" keeps them in visiting order, e.g. 01-BrandNew.png.
     */
    int screens = 0;

    @Test
    public void start() throws Exception {
        Servers.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // AsyncTask work runs inline, so downloads finish inside settle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Intent next = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), BrandNew.class.getName());
        while (next != null) {
            Activity activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            settle();
            String[] asked = shadowOf(activity).getLastRequestedPermission() == null ? null : shadowOf(activity).getLastRequestedPermission().requestedPermissions;
            if (asked != null) {
                save(activity, "permission prompt: allow " + Arrays.toString(asked));
                // The permission request shows up as a started activity; it is dropped so next
                // reads the app's own start.
                shadowOf(activity).getNextStartedActivity();
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
                int[] granted = new int[asked.length];
                Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                // Robolectric does not answer the request itself, so the result is handed back
                // with the request's own code.
                activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, asked, granted);
                settle();
            }
            next = shadowOf(activity).getNextStartedActivity();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Only BrandNew shows the consent, and only when it has started nothing else yet.
            if (next == null && activity instanceof BrandNew && dialog != null && dialog.isShowing()) {
                save(activity, "consent: agree");
                ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
                settle();
                next = shadowOf(activity).getNextStartedActivity();
            }
            save(activity, next == null ? "waits for the user" : "opens " + next.getComponent().getShortClassName());
            // Started services are queued but not run by Robolectric, so each one is created and
            // given one start command.
            for (Intent service; (service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
                Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(Service.class), service).create().startCommand(0, 1);
                System.out.println("service " + service.getComponent().getShortClassName() + " started");
            }
        }
        System.out.println("Screens saved in target/screens/");
    }

    /** Runs what the main looper has, and what it has delayed, until nothing is left. */
    void settle() {
        // Five passes of three seconds run tasks due within 15 simulated seconds, including ones
        // queued by earlier tasks; anything delayed longer is not run.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        }
    }

    /** Saves the screen, with a dialog over it when one shows, and prints the activity and its title. */
    void save(Activity activity, String what) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            // Dims the screen behind the dialog with about 60% black, 0x99 being 153 of 255.
            canvas.drawColor(0x99000000);
            // Centers the dialog on the screen, as it shows on a phone.
            canvas.translate((decor.getWidth() - window.getWidth()) / 2f, (decor.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        File file = new File("target/screens", String.format("%02d-%s.png", ++screens, activity.getClass().getSimpleName()));
        // The folder is made first; FileOutputStream does not create it.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(activity.getClass().getSimpleName() + " \"" + activity.getTitle() + "\": " + what + " -> " + file);
    }
}

package com.jalsarix.asklmid;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainScreensTest {

    @Test
    public void qrScannerShowsTheScannedCodeAndClosesOnCancel() {
        Intent scan = new Intent("com.google.zxing.client.android.SCAN").addCategory(Intent.CATEGORY_DEFAULT);
        ResolveInfo scanner = new ResolveInfo();
        scanner.activityInfo = new android.content.pm.ActivityInfo();
        scanner.activityInfo.packageName = "com.google.zxing.client.android";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(scan, scanner);

        for (String code : new String[] {"https://church.example/entry?id=7", null}) {
            QrCodeScanner2 qr = Robolectric.buildActivity(QrCodeScanner2.class).setup().get();
            ShadowActivity.IntentForResult started = shadowOf(qr).getNextStartedActivityForResult();
            assertEquals("com.google.zxing.client.android.SCAN", started.intent.getAction());
            Intent result = code == null ? null : new Intent().putExtra("SCAN_RESULT", code);
            shadowOf(qr).receiveResult(started.intent, code == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, result);
            assertEquals(code == null, qr.isFinishing());
            if (code != null) assertEquals(code, qr.contents.getText().toString());
        }
    }
}

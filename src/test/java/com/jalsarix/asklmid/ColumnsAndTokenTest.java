/*
 * Runs the column list and the token registration against the stub servers that Servers.start()
 * brings up. AsyncTasks run on the calling thread and the main looper is idled, so fetched data is
 * on screen before the asserts.
 */
package com.jalsarix.asklmid;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Collections;

import server.Servers;

@RunWith(RobolectricTestRunner.class)
public class ColumnsAndTokenTest {

    @Before
    public void startServers() throws Exception {
        Servers.start();
        // Every AsyncTask now runs synchronously at execute, so list data from the server is
        // loaded by the time the looper is idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void columnsListTheServersAndATapShowsTheColumn() {
        Colomn colomn = Robolectric.buildActivity(Colomn.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = colomn.findViewById(R.id.listView12);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("감사의 습관", ((TextView) row.findViewById(R.id.name_tv)).getText().toString());
        // A tap on row 0 must start ViewZoomTser with pid 2; that intent then builds the detail
        // screen.
        list.performItemClick(row, 0, 0);
        Intent intent = shadowOf(colomn).getNextStartedActivity();
        assertEquals("2", intent.getStringExtra("pid"));

        ViewZoomTser column = Robolectric.buildActivity(ViewZoomTser.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("감사의 습관", column.getTitle().toString());
        // The body comes back with no-break spaces in place of ordinary ones, and its first line
        // ends in a newline.
        assertTrue(((TextView) column.findViewById(R.id.text)).getText().toString().startsWith("감사는\u00A0훈련입니다.\n"));
    }

    @Test
    public void theAppsStartRegistersItsTokenOnceThroughTheTokenService() throws Exception {
        Robolectric.buildActivity(BrandNew.class).setup();
        Robolectric.buildActivity(BrandNew.class).setup();
        // Two starts of BrandNew must start the token service only once: the second
        // getNextStartedService returns null.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertEquals(MyFirebaseInstanceIDService.class.getName(), started.getComponent().getClassName());
        // the system starts it, as on a phone
        Robolectric.buildService(MyFirebaseInstanceIDService.class, started).create().startCommand(0, 1);
        String token = FirebaseInstanceId.getInstance().getToken();
        // The token may not have reached the stub server yet, so this polls up to 100 times at 50
        // ms, about five seconds; then exactly one copy must be there.
        for (int wait = 0; wait < 100 && !Servers.tokens().contains(token); wait++) {
            Thread.sleep(50);
        }
        assertEquals(1, Collections.frequency(Servers.tokens(), token));
    }
}

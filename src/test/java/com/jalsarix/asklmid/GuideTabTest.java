/*
 * Covers the guide panels, the map row, the admin check of Frontpush and the custom push
 * notification. host() puts a fragment into a bare visible Activity so its views can be clicked,
 * and clickAndWait() clicks, runs a second of main-looper time and returns the activity that was
 * started. Button titles come from img/menu2/menutitle.txt. Storage state is set in each test,
 * since unmounted storage leaves the buttons blank.
 */
package com.jalsarix.asklmid;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessaging;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GuideTabTest {

    private Activity host(android.app.Fragment fragment) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().visible().get();
        // commitNow attaches the fragment at once, so its views can be found as soon as this
        // returns.
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    private Intent clickAndWait(Activity activity, int button) {
        activity.findViewById(button).performClick();
        // Runs work posted up to a second ahead, so a screen that the click starts after a delay
        // is still caught.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void guideButtonsOpenTheirScreens() throws Exception {
        // Titles are split on #, and entries after the first fill btndash2 onwards, so 행사, the
        // sixth, lands on btndash7. The byte order mark and the newline after 예배 시간 must not show.
        Bulletin.write("img/menu2/menutitle.txt", "\uFEFF교회 안내#예배 시간\n#주차#약도#연혁#부서#행사");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity activity = host(new TabMenu2_2());
        assertEquals("예배 시간", ((Button) activity.findViewById(R.id.btndash2)).getText().toString());
        assertEquals("행사", ((Button) activity.findViewById(R.id.btndash7)).getText().toString());
        // The third title opens its picture: the name is 주차 and the file is menu3.jpg in the same
        // img/menu2 folder of the current bulletin.
        Intent image = clickAndWait(activity, R.id.btndash3);
        assertEquals(ImageViewZoom.class.getName(), image.getComponent().getClassName());
        assertEquals("주차", image.getStringExtra("name"));
        assertTrue(image.getStringExtra("path").endsWith("/20261206/img/menu2/menu3.jpg"));

        activity = host(new TabMenu2());
        // TabMenu2 has two more buttons, opening the staff list and Frontpush.
        assertEquals(StaffList2.class.getName(), clickAndWait(activity, R.id.btndash8).getComponent().getClassName());
        assertEquals(Frontpush.class.getName(), clickAndWait(activity, R.id.btndash9).getComponent().getClassName());
    }

    @Test
    public void guidePanelsTakeAShortTitleFileAndUnmountedStorage() throws Exception {
        // With only two entries the later buttons stay empty instead of failing, and TabMenu2
        // reads the same file.
        Bulletin.write("img/menu2/menutitle.txt", "교회 안내#예배 시간");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity activity = host(new TabMenu2_2());
        assertEquals("예배 시간", ((Button) activity.findViewById(R.id.btndash2)).getText().toString());
        assertEquals("", ((Button) activity.findViewById(R.id.btndash3)).getText().toString());
        assertEquals("예배 시간", ((Button) host(new TabMenu2()).findViewById(R.id.btndash2)).getText().toString());

        // Unmounted storage leaves even the first button blank in both panels.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        assertEquals("", ((Button) host(new TabMenu2_2()).findViewById(R.id.btndash1)).getText().toString());
        assertEquals("", ((Button) host(new TabMenu2()).findViewById(R.id.btndash1)).getText().toString());
    }

    @Test
    public void mapRowOpensTheMapWithAMarkerAtTheChurch() throws Exception {
        // Coordinates, then #, then the address on the next line. The byte order mark is dropped
        // and the address's trailing space is trimmed.
        Bulletin.write("image/guide/1.txt", "\uFEFF37.5665,126.978#\n서울시 중구 ");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity activity = host(new List_2_2());
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Four rows are shown; the second is the location row.
        assertEquals(4, list.getChildCount());
        View row = list.getChildAt(1);
        // A down and up at one point 50 ms apart is a tap on that row, which starts Map with the
        // location as extras.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, row.getTop() + 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, row.getTop() + 10, 0));

        Map map = Robolectric.buildActivity(Map.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The map fragment's view is a TextView listing the marker title and coordinates, the
        // address, and the camera position with zoom 15.
        TextView view = (TextView) map.getFragmentManager().findFragmentById(R.id.map1).getView();
        assertEquals("한빛예배당 (37.5665,126.978)\n서울시 중구\ncamera 37.5665,126.978 zoom 15.0", view.getText().toString());

        // Without # the whole line, less its newline, becomes the coordinates and the address
        // extra is empty.
        Bulletin.write("image/guide/1.txt", "37.5665,126.978\n");
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, row.getTop() + 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, row.getTop() + 10, 0));
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals("37.5665,126.978", open.getStringExtra("coordinates"));
        assertEquals("", open.getStringExtra("address"));
    }

    @Test
    public void frontpushRefusesAPhoneThatIsNotAnAdmin() {
        Application application = RuntimeEnvironment.getApplication();
        // Granting phone-state permission lets the screen read the line number set below.
        shadowOf(application).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // a Korean number, and another country's that is no number of the listed form
        for (String number : new String[] {"+821012345678", "+15551234567"}) {
            shadowOf((TelephonyManager) application.getSystemService(TelephonyManager.class)).setLine1Number(number);
            // Both numbers must be refused alike: the toast shows, nothing starts and Frontpush
            // finishes.
            Frontpush front = Robolectric.buildActivity(Frontpush.class).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals("관리자만 사용할 수 있는 메뉴입니다", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(front).getNextStartedActivity());
            assertTrue(front.isFinishing());
        }
    }

    @Test
    public void customPushShowsTheMessageAsANotificationUntilCleared() {
        Application application = RuntimeEnvironment.getApplication();
        // Subscribing to the topic first lets the message that CustomPush sends come back as a
        // notification on this device.
        FirebaseMessaging.getInstance().subscribeToTopic("asklmid");
        CustomPush push = Robolectric.buildActivity(CustomPush.class).setup().get();
        ((EditText) push.findViewById(R.id.message)).setText("오늘 저녁 기도회");
        push.findViewById(R.id.send).performClick();

        NotificationManager manager = application.getSystemService(NotificationManager.class);
        // The first notification carries the typed text, and its content intent opens the launcher
        // activity with event set to the string True.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("오늘 저녁 기도회", shadowOf(notification).getContentText().toString());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("True", open.getStringExtra("event"));
        assertTrue(open.hasCategory(Intent.CATEGORY_LAUNCHER));
        // Clearing must remove every notification the app posted.
        NotificationUtils.clearNotifications(application);
        assertEquals(0, shadowOf(manager).size());
    }
}

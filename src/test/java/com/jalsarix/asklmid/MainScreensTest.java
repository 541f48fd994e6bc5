/*
 * Exercises the main screens against the stub servers: tabs built from menu titles, the bulletin
 * drawer with its downloads and start-up cleanup, restarting on a bulletin switch, the
 * admin-guarded QR menu, push settings, the exit dialog and scan results. The @Before sets up what
 * every test shares: mounted storage, AsyncTasks run in place, a one-menu title file in the
 * current bulletin, and the static GetNewJoobo lists the drawer shows. idle() runs a second of
 * main-looper time so posted and delayed work is done before the asserts.
 */
package com.jalsarix.asklmid;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import server.Servers;

@RunWith(RobolectricTestRunner.class)
public class MainScreensTest {

    @Before
    public void bulletinsAsTheStartUpSetsThem() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Servers.start();
        // The leading number counts the custom menus that follow; this one, 행사 안내, becomes the
        // fourth tab.
        Bulletin.write("img/menu0/menutitle.txt", "\uFEFF1#행사 안내");
        // Drawer rows come from these parallel lists, matched by index. Entry 0 is the folder
        // Bulletin writes to, and mostRecentName must name it.
        GetNewJoobo.names = new ArrayList<>(Arrays.asList("12월 6일 주보", "11월 29일 주보"));
        GetNewJoobo.dates = new ArrayList<>(Arrays.asList(Bulletin.DATE, "20261129"));
        GetNewJoobo.mostRecentName = "12월 6일 주보";
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static ViewGroup rows(Activity main, int id) {
        // The tab strip and the navigation view each hold their rows in one inner group; this
        // returns that group.
        return (ViewGroup) ((ViewGroup) main.findViewById(id)).getChildAt(0);
    }

    @Test
    public void tabsFollowTheMenuTitlesAndThePagerBothWays() throws Exception {
        // With img/menu0/1.jpg present, page 0 shows that picture, whose decoded width of 40 is
        // checked below.
        Bulletin.write("img/menu0/1.txt", "");
        Bulletin.picture("img/menu0/1.jpg");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        ViewGroup tabs = rows(main, R.id.tabs);
        String[] titles = {"견본사랑교회", "예배순서", "교회소식", "행사 안내", "주일설교", "교회안내"};
        assertEquals(titles.length, tabs.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) tabs.getChildAt(i)).getText().toString());
        }
        ImageView picture = (ImageView) ((ViewGroup) main.getFragmentManager().findFragmentByTag(
                "android:switcher:" + R.id.container + ":0").getView()).getChildAt(0);
        assertEquals(40, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());

        ViewPagerFixed pager = main.findViewById(R.id.container);
        tabs.getChildAt(3).performClick();
        idle();
        assertEquals(3, pager.getCurrentItem());
        long time = SystemClock.uptimeMillis();
        // A drag from x 280 to 40 in 20-pixel steps, 10 ms apart, swipes to the next page. The
        // tabs must follow, selecting tab 4 and clearing tab 3.
        pager.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 280, 100, 0));
        for (int x = 260; x >= 40; x -= 20) {
            pager.dispatchTouchEvent(MotionEvent.obtain(time, time += 10, MotionEvent.ACTION_MOVE, x, 100, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, 40, 100, 0));
        idle();
        assertEquals(4, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(4).isSelected());
        assertFalse(tabs.getChildAt(3).isSelected());
    }

    @Test
    public void sevenCustomMenusShowTheSixThatHaveTabs() throws Exception {
        // Seven custom menus; both main screens must build ten tabs from them and put 바 at index
        // 7.
        Bulletin.write("img/menu0/menutitle.txt", "7#가#나#다#라#마#바#사");
        for (Class<? extends Activity> screen : Arrays.asList(MainActivity.class, MainActivity2.class)) {
            Activity main = Robolectric.buildActivity(screen).setup().get();
            idle();
            ViewGroup tabs = rows(main, R.id.tabs);
            assertEquals(10, tabs.getChildCount());
            assertEquals("바", ((TextView) tabs.getChildAt(7)).getText().toString());
        }
    }

    @Test
    public void drawerListsTheBulletinsAndSwitchesOrDownloads() throws Exception {
        // Eight more entries bring the drawer to ten rows.
        for (int i = 2; i < 10; i++) {
            GetNewJoobo.names.add(i + "월 주보");
            GetNewJoobo.dates.add("2026" + (10 + i) + "01");
        }
        File root = Bulletin.dir().getParentFile();
        // A stray zip and an older bulletin folder at the storage root must be deleted at
        // start-up, while the current folder is kept.
        Files.write(new File(root, "20261101.zip").toPath(), new byte[] {1});
        // The ../ path writes beside the current folder, yet mostRecentDate still names the
        // current one.
        Bulletin.write("../20250101/img/menu0/menutitle.txt", "1#옛 주보");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertFalse(new File(root, "20261101.zip").exists());
        assertFalse(new File(root, "20250101").exists());
        assertTrue(Bulletin.dir().exists());

        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        ArrayList<View> toggle = new ArrayList<>();
        // The drawer toggle is found in the toolbar by its content description.
        main.findViewById(R.id.toolbar).findViewsWithText(toggle, main.getString(R.string.navigation_drawer_open), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        toggle.get(0).performClick();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        ViewGroup list = rows(main, R.id.nav_view);
        assertEquals(10, list.getChildCount());
        // The stored current bulletin has no start icon; row 1, which a tap has to download, has
        // one.
        assertNull(((TextView) list.getChildAt(0)).getCompoundDrawablesRelative()[0]);
        assertNotNull(((TextView) list.getChildAt(1)).getCompoundDrawablesRelative()[0]);

        ConnectivityManager connectivity = main.getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // Offline, a tap on a bulletin that must be downloaded only toasts and closes the drawer;
        // the current bulletin is unchanged.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        list.getChildAt(1).performClick();
        assertEquals("인터넷이 연결되어있지 않아 주보를 다운받을 수 없습니다.", ShadowToast.getTextOfLatestToast());
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals(Bulletin.DATE, GetNewJoobo.mostRecentDate);

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Online, the same tap fetches that bulletin, unpacks it into its own folder, removes the
        // zip and makes it current.
        list.getChildAt(1).performClick();
        idle();
        assertEquals("20261129", GetNewJoobo.mostRecentDate);
        assertEquals("11월 29일 주보", GetNewJoobo.mostRecentName);
        assertTrue(new File(root, "20261129/img/menu0/menutitle.txt").exists());
        assertFalse(new File(root, "20261129.zip").exists());

        // Row 0 is stored, so it becomes current again as soon as it is tapped, with no idle.
        list.getChildAt(0).performClick();
        assertEquals(Bulletin.DATE, GetNewJoobo.mostRecentDate);
        assertEquals("12월 6일 주보", GetNewJoobo.mostRecentName);
    }

    @Test
    public void switchingBulletinsShowsTheNewBulletinsOwnTabPages() throws Exception {
        Bulletin.write("img/menu0/1.txt", "");
        Bulletin.picture("img/menu0/1.jpg");
        Activity main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        idle();
        // 20261129, without the picture tab, is downloaded by the tap; 20261206 is stored
        for (int item : new int[] {1, 0}) {
            rows(main, R.id.nav_view).getChildAt(item).performClick();
            idle();
            // Each switch finishes this screen and starts a fresh MainActivity2 through the intent
            // it leaves, which the next round then taps again.
            assertTrue(main.isFinishing());
            main = Robolectric.buildActivity(MainActivity2.class, shadowOf(main).getNextStartedActivity()).setup().get();
            idle();
            Object first = main.getFragmentManager().findFragmentByTag("android:switcher:" + R.id.container + ":0");
            assertEquals(item == 1 ? TextWorship_2.class : ImageMenu_2.class, first.getClass());
        }
    }

    @Test
    public void menuOpensSettingsAndTheQrScannerOnlyWithTheAdminPassword() throws Exception {
        // The admin password is read from this file in the stub server's data, so the test writes
        // its own and puts the saved bytes back in finally.
        Path admin = Paths.get("stubs/server/data/admin.txt");
        byte[] saved = Files.readAllBytes(admin);
        Files.write(admin, "church1\n".getBytes());
        try {
            MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
            // Settings opens with no password asked.
            shadowOf(main).clickMenuItem(R.id.action_settings);
            assertEquals(Push_Setting.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            for (String password : new String[] {"wrong", "church1"}) {
                // Nothing may be pending at the start of each round: first after opening settings,
                // then after the wrong password, which must only show the refusal.
                assertNull(shadowOf(main).getNextStartedActivity());
                shadowOf(main).clickMenuItem(R.id.action_qr);
                idle();
                AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
                ((EditText) shadowOf(ask).getView()).setText(password);
                ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                idle();
                if (password.equals("wrong")) {
                    AlertDialog refused = (AlertDialog) ShadowDialog.getLatestDialog();
                    assertEquals("비밀번호가 일치하지 않습니다", shadowOf(refused).getMessage().toString());
                }
            }
            assertEquals(QrCodeScanner2.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        } finally {
            Files.write(admin, saved);
        }
    }

    @Test
    public void pushSettingTurnsTheTopicOffAndOnAndRemembers() {
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        Push_Setting setting = Robolectric.buildActivity(Push_Setting.class).setup().get();
        assertTrue(setting.push.isChecked());
        // The topic is on by default. Each click flips it: after the first, a message to it posts
        // no notification and a new screen shows it off; after the second, one is posted and a new
        // screen shows it on, so the choice is stored.
        for (int notifications = 0; notifications < 2; notifications++) {
            setting.push.performClick();
            FirebaseMessaging.getInstance().send(setting, "asklmid", "새 주보", "12월 6일 주보", new Bundle());
            assertEquals(notifications, shadowOf(manager).size());
            assertEquals(notifications == 1, Robolectric.buildActivity(Push_Setting.class).setup().get().push.isChecked());
        }
    }

    @Test
    public void backAsksToExitAndYesCloses() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the key's release goes to the dialog, which has the focus by then
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("종료하시겠습니까?", shadowOf(exit).getMessage().toString());
        // Yes finishes the main screen.
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void qrScannerShowsTheScannedCodeAndClosesOnCancel() {
        // Registers a package that resolves the scan intent, so QrCodeScanner2 finds a scanner and
        // starts it for a result.
        Intent scan = new Intent("com.google.zxing.client.android.SCAN").addCategory(Intent.CATEGORY_DEFAULT);
        ResolveInfo scanner = new ResolveInfo();
        scanner.activityInfo = new ActivityInfo();
        scanner.activityInfo.packageName = "com.google.zxing.client.android";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(scan, scanner);

        // A scanned code is shown in contents and keeps the screen open; a cancel with no data
        // finishes it.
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

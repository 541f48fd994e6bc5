/*
 * Follows the app's start-up chain. BrandNew requests four permissions and, once all are granted,
 * shows a one-time consent. FirstPage2 and FirstPage3 check the installed version and the network,
 * then start GetNewJoobo2 when online or GetNewJoobo when not. Those fill the shared bulletin
 * lists and open a main screen. Each test builds the screen it starts from, drains the looper,
 * presses dialog buttons with press() and reads the next started intent, so one step's output
 * becomes the next step's input. Static lists and fields in FirstPage2 and GetNewJoobo outlive a
 * single screen, so some tests clear them first.
 */
package com.jalsarix.asklmid;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Comparator;

import server.Servers;

@RunWith(RobolectricTestRunner.class)
public class StartUpTest {
    /**
     * These are the permissions BrandNew requests, in its order; assertArrayEquals makes the order
     * part of the check.
     */
    static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS};

    @Before
    public void setUp() throws Exception {
        Servers.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // AsyncTask work runs inline, so the fetches and unpacking the screens start finish within
        // idle().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    static void idle() {
        // Two seconds of looper time covers the delayed steps these tests wait on before reading
        // the next intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Runs whatever the button posted, so next() sees the screen the button starts.
        idle();
    }

    /**
     * A stored bulletin, in the app's data folder and where FirstPage2 looks: the external files
     * folder less its last five characters, "files" on a phone (Robolectric's has no "files").
     */
    static void storeABulletin() {
        Bulletin.dir().mkdirs();
        // getExternalFilesDir(null) is the root of the app's external files folder; cutting five
        // characters from its path is meant to remove "files".
        String files = RuntimeEnvironment.getApplication().getExternalFilesDir(null).getPath();
        new File(files.substring(0, files.length() - 5), Bulletin.DATE).mkdirs();
    }

    static Intent next(Activity activity) {
        // Removes and returns the oldest intent not yet read, or null once none are left.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void firstLaunchAsksPermissionsThenConsent() {
        BrandNew brandNew = Robolectric.buildActivity(BrandNew.class).setup().get();
        assertArrayEquals(PERMISSIONS, shadowOf(brandNew).getLastRequestedPermission().requestedPermissions);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // new int[4] is four zeros, and 0 is PERMISSION_GRANTED, so every permission counts as
        // granted.
        brandNew.onRequestPermissionsResult(2, PERMISSIONS, new int[4]);
        idle();
        // Discards the permission request, which Robolectric records as a started activity, so the
        // following next() calls see only the consent's results.
        next(brandNew);

        // The positive button opens the agreement page and starts nothing else. The neutral press
        // that follows acts on the latest dialog, agrees, starts FirstPage2 and finishes BrandNew.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("http://app.example/appagree.html", next(brandNew).getDataString());
        press(DialogInterface.BUTTON_NEUTRAL);
        assertEquals(FirstPage2.class.getName(), next(brandNew).getComponent().getClassName());
        assertTrue(brandNew.isFinishing());

        // The agreement is kept, so a second launch goes straight to FirstPage2.
        BrandNew again = Robolectric.buildActivity(BrandNew.class).setup().get();
        assertEquals(FirstPage2.class.getName(), next(again).getComponent().getClassName());
    }

    @Test
    public void theLauncherWaitsForEveryPermission() {
        // Presetting "Agreed" in the "pref" file skips the consent, leaving only the permission
        // step under test.
        RuntimeEnvironment.getApplication().getSharedPreferences("pref", Context.MODE_PRIVATE).edit().putBoolean("Agreed", true).commit();
        BrandNew brandNew = Robolectric.buildActivity(BrandNew.class).setup().get();
        // The first started intent is the permission request itself; nothing else follows until
        // the results arrive.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", next(brandNew).getAction());
        assertNull(next(brandNew));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS[0], PERMISSIONS[1]);
        // The results {0, 0, -1, -1} grant two permissions and deny two, since -1 is
        // PERMISSION_DENIED. Nothing is started, and a dialog asks the user to allow the
        // permissions in settings.
        brandNew.onRequestPermissionsResult(2, PERMISSIONS, new int[] {0, 0, -1, -1});
        idle();
        assertNull(next(brandNew));
        assertEquals("앱을 이용하시려면 환경설정에 들어가셔서 권한을 허용해주세요.",
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }

    @Test
    public void aPushLaunchShowsOneConsentAndOpensTheSplashOnce() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // The "event" extra marks a launch from a push message; it must still lead to exactly one
        // consent dialog and one start.
        Intent push = new Intent().putExtra("event", "True");
        BrandNew brandNew = Robolectric.buildActivity(BrandNew.class, push).setup().get();
        // getShownDialogs counts every dialog shown in this test, so a second consent would fail
        // here.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        press(DialogInterface.BUTTON_NEUTRAL);
        assertEquals(FirstPage2.class.getName(), next(brandNew).getComponent().getClassName());
        BrandNew again = Robolectric.buildActivity(BrandNew.class, push).setup().get();
        assertEquals(FirstPage2.class.getName(), next(again).getComponent().getClassName());
        assertNull(next(again));
    }

    @Test
    public void decliningTheConsentClosesTheApp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        BrandNew brandNew = Robolectric.buildActivity(BrandNew.class).setup().get();
        // Declining finishes BrandNew without starting anything.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(brandNew.isFinishing());
        assertNull(next(brandNew));
    }

    @Test
    public void anOlderAppIsOfferedTheUpdateAndLaterGoesOn() throws Exception {
        storeABulletin();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "0.9";
        FirstPage2 firstPage = Robolectric.buildActivity(FirstPage2.class).setup().get();
        idle();
        assertNull(next(firstPage));
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(GetNewJoobo2.class.getName(), next(firstPage).getComponent().getClassName());

        FirstPage3 store = Robolectric.buildActivity(FirstPage3.class).setup().get();
        idle();
        assertNull(next(store));
        press(DialogInterface.BUTTON_NEUTRAL);
        assertEquals("market://details?id=com.jalsarix.asklmid", next(store).getDataString());
    }

    @Test
    public void theCurrentAppGoesOnAndOfflineUsesTheStoredBulletins() throws Exception {
        storeABulletin();
        FirstPage2 firstPage = Robolectric.buildActivity(FirstPage2.class).setup().get();
        idle();
        assertEquals(GetNewJoobo2.class.getName(), next(firstPage).getComponent().getClassName());
        FirstPage3 store = Robolectric.buildActivity(FirstPage3.class).setup().get();
        idle();
        assertEquals(GetNewJoobo2.class.getName(), next(store).getComponent().getClassName());

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, FirstPage2 starts GetNewJoobo during setup, without waiting on
        // the looper.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        FirstPage2 offline = Robolectric.buildActivity(FirstPage2.class).setup().get();
        assertEquals(GetNewJoobo.class.getName(), next(offline).getComponent().getClassName());
    }

    /** The splash with the version list's answer given; getJSONUrl answers "" when the fetch fails. */
    public static class AnsweredSplash extends FirstPage2 {
        /**
         * This is static so it can be set before Robolectric constructs the activity; the test
         * sets it for each run.
         */
        static String answer;

        @Override
        public String getJSONUrl(String url) {
            return answer;
        }
    }

    @Test
    public void aFailedOrEmptyVersionListGoesOnOnceWithoutTheUpdate() {
        storeABulletin();
        for (String answer : new String[] {"", "[]"}) {
            AnsweredSplash.answer = answer;
            // publishedVersion is static, so it is cleared before each run to keep the previous
            // run's value from deciding this one.
            FirstPage2.publishedVersion = null;
            FirstPage2 splash = Robolectric.buildActivity(AnsweredSplash.class).setup().get();
            idle();
            assertEquals(GetNewJoobo2.class.getName(), next(splash).getComponent().getClassName());
            // This second null shows the splash started exactly one screen, and the dialog check
            // shows no update was offered.
            assertNull(next(splash));
            assertNull(ShadowDialog.getLatestDialog());
        }
    }

    @Test
    public void theSplashesGoOnOverAnotherNetworkAndWithoutADataFolder() throws Exception {
        storeABulletin();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Mobile is absent and Wi-Fi is disconnected, but the active network is a connected
        // Ethernet one, which both splashes treat as online.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_ETHERNET, 0, true, NetworkInfo.State.CONNECTED));
        for (Class<? extends Activity> splash : Arrays.asList(FirstPage2.class, FirstPage3.class)) {
            Activity activity = Robolectric.buildActivity(splash).setup().get();
            idle();
            assertEquals(GetNewJoobo2.class.getName(), next(activity).getComponent().getClassName());
        }
        // the data folders can't be made or listed: a file stands in the place of each
        String files = RuntimeEnvironment.getApplication().getExternalFilesDir(null).getPath();
        // Checks the folder derived as in storeABulletin and the parent of Bulletin.dir(). Each
        // tree is deleted deepest path first, since reverse order puts children before their
        // parent, and then a plain file is created in its place.
        for (File folder : new File[] {new File(files.substring(0, files.length() - 5)), Bulletin.dir().getParentFile()}) {
            Files.walk(folder.toPath()).sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
            assertTrue(folder.createNewFile());
        }
        for (Class<? extends Activity> splash : Arrays.asList(FirstPage2.class, FirstPage3.class)) {
            Activity activity = Robolectric.buildActivity(splash).setup().get();
            idle();
            assertEquals(GetNewJoobo2.class.getName(), next(activity).getComponent().getClassName());
        }
    }

    @Test
    public void theOnlineStartDownloadsTheNewestBulletinAndOpensTheMainScreen() {
        GetNewJoobo2 start = Robolectric.buildActivity(GetNewJoobo2.class).setup().get();
        idle();
        // GetNewJoobo2 fills the static lists on GetNewJoobo from the server's list, newest date
        // first.
        assertEquals(Arrays.asList("20261206", "20261129"), GetNewJoobo.dates);
        assertEquals("20261206", GetNewJoobo.mostRecentDate);
        assertEquals(GetNewJoobo.names.get(0), GetNewJoobo.mostRecentName);
        assertTrue(new File(Bulletin.dir(), "img/menu0/menutitle.txt").exists());
        // After unpacking, menutitle.txt exists and the downloaded zip beside the bulletin folders
        // has been removed.
        assertFalse(new File(Bulletin.dir().getParent(), "20261206.zip").exists());
        assertEquals(MainActivity2.class.getName(), next(start).getComponent().getClassName());
    }

    @Test
    public void anUnreachableListGoesOnWithTheStoredBulletinsAndDeletesNone() throws Exception {
        Bulletin.write("img/menu0/menutitle.txt", "1#예배#");
        File older = new File(Bulletin.dir().getParent(), "20261129");
        older.mkdirs();
        // Clears the lists left over from earlier tests, so only this test's stored folders can
        // appear.
        FirstPage2.names.clear();
        FirstPage2.dates.clear();
        // Reflection points the private static list_url at an .invalid host, which never resolves.
        // The finally block restores it so later tests see the original.
        Field list = GetNewJoobo2.class.getDeclaredField("list_url");
        list.setAccessible(true);
        Object url = list.get(null);
        list.set(null, "https://unreachable.invalid/getJSON_ver.php");
        try {
            GetNewJoobo2 start = Robolectric.buildActivity(GetNewJoobo2.class).setup().get();
            idle();
            assertEquals("다운로드를 할 수 없습니다", ShadowToast.getTextOfLatestToast());
            Intent main = next(start);
            // A failed list gives a toast and MainActivity, not MainActivity2, titled with the
            // stored bulletin's date.
            assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
            assertEquals(Bulletin.DATE, Robolectric.buildActivity(MainActivity.class, main).setup().get().getTitle().toString());
        } finally {
            list.set(null, url);
        }
        // Neither stored bulletin is deleted after the failure.
        assertTrue(Bulletin.dir().isDirectory());
        assertTrue(older.isDirectory());
    }

    @Test
    public void theOfflineStartListsTheStoredBulletinsNewestFirst() throws Exception {
        Bulletin.write("img/menu0/menutitle.txt", "1#예배#");
        new File(Bulletin.dir().getParent(), "20261122").mkdirs();
        // A "files" folder sits beside the bulletins and must not appear in the list.
        new File(Bulletin.dir().getParent(), "files").mkdirs();
        FirstPage2.names.clear();
        FirstPage2.dates.clear();
        // A date that already has a name in FirstPage2's lists keeps that name; the other folder
        // is listed under its own folder name.
        FirstPage2.names.add("12월 6일 주보");
        FirstPage2.dates.add(Bulletin.DATE);
        GetNewJoobo start = Robolectric.buildActivity(GetNewJoobo.class).setup().get();
        // The stored dates are listed newest first.
        assertEquals(Arrays.asList(Bulletin.DATE, "20261122"), GetNewJoobo.dates);
        assertEquals(Arrays.asList("12월 6일 주보", "20261122"), GetNewJoobo.names);
        assertEquals("12월 6일 주보", GetNewJoobo.mostRecentName);
        assertEquals(MainActivity.class.getName(), next(start).getComponent().getClassName());
    }

    @Test
    public void theDataUpdateFetchesTheNewestBulletinOrCloses() {
        NewDialogFile update = Robolectric.buildActivity(NewDialogFile.class).setup().get();
        // The positive button starts ZipDown and finishes; the negative one, below, only finishes.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(ZipDown.class.getName(), next(update).getComponent().getClassName());
        assertTrue(update.isFinishing());
        NewDialogFile later = Robolectric.buildActivity(NewDialogFile.class).setup().get();
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(later.isFinishing());
        assertNull(next(later));
    }

    @Test
    public void theWholeChainFromTheLauncherShowsTheNewestBulletin() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        Activity activity = Robolectric.buildActivity(BrandNew.class).setup().get();
        press(DialogInterface.BUTTON_NEUTRAL);
        // Builds each started screen in turn until one starts nothing; the chain has to end on
        // MainActivity2.
        for (Intent intent = next(activity); intent != null; intent = next(activity)) {
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            idle();
        }
        assertTrue(activity instanceof MainActivity2);
        assertEquals(GetNewJoobo.names.get(0), activity.getTitle().toString());
        // The worship folder under Bulletin.dir() shows the newest bulletin was unpacked before
        // the main screen opened.
        assertTrue(new File(Bulletin.dir(), "worship").isDirectory());
    }
}

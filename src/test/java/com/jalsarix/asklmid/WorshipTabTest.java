/*
 * Drives the four worship tabs in Robolectric. Each test writes bulletin files through Bulletin,
 * hosts a fresh tab fragment in a plain activity, then checks the spinner of services, the rows in
 * the list and what a tapped row starts. The setup marks storage as mounted and runs AsyncTasks
 * inline, and host idles the main looper, so the tab has read its files and laid out its rows
 * before any assertion. Taps go through the list's own touch dispatch, and the started intent is
 * read back from the activity's shadow.
 */
package com.jalsarix.asklmid;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.function.Supplier;

@RunWith(RobolectricTestRunner.class)
public class WorshipTabTest {
    /**
     * Suppliers rather than instances, so each host call gets a new fragment; the loops below run
     * all four tabs through the same checks.
     */
    private static final List<Supplier<Fragment>> TABS = List.of(TextWorship::new, TextWorship_2::new, Text_worship::new, Text_worship_2::new);
    /**
     * Down time of the last tap; each tap moves it 1000 ms on, so successive taps carry distinct,
     * rising event times.
     */
    private long touchTime = 1000;

    @Before
    public void mountStorageAndRunTasksAtOnce() {
        // The tabs read their files from external storage; the no-storage test sets this back to
        // unmounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Runs each AsyncTask on the calling thread at once, so background reads finish inside
        // host rather than after it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Hosts the tab's fragment in an activity, as the pager does, and lets it read and lay out. */
    private static Activity host(Fragment fragment) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().visible().get();
        // commitNow attaches the fragment before returning; the idle on the next line then runs
        // whatever it posted to the main looper.
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Writes the three files of one service: its rows, then one picture key and one action per
     * row, each list split by '#'.
     */
    private static void service(int number, String rows, String images, String actions) throws Exception {
        Bulletin.write("worship/" + number + ".txt", rows);
        Bulletin.write("worship/" + number + "_image.txt", images);
        Bulletin.write("worship/" + number + "_action.txt", actions);
    }

    private static MyRecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recycler_view);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A finger put down on the row and lifted. */
    private Intent tap(Activity activity, int row) {
        MyRecyclerView list = list(activity);
        View child = list.getChildAt(row);
        // Aims 10 px inside the row's top left corner and subtracts the list's scroll offset, so
        // the point lands on the row as it is shown.
        float x = child.getLeft() + 10, y = child.getTop() - list.getScrollY() + 10;
        touchTime += 1000;
        // The up follows the down by 50 ms at the same point: a short press with no movement.
        list.dispatchTouchEvent(MotionEvent.obtain(touchTime, touchTime, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(touchTime, touchTime + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Null when the tap started no activity; reading it also removes it from the shadow's
        // queue, so each tap sees only its own start.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void spinnerListsTheServicesAndShowsTheChosenOnesRows() throws Exception {
        // The service list begins with a byte-order mark and splits its titles on both '#' and a
        // newline, yet the spinner must end with exactly two entries.
        Bulletin.write("img/menu5/menutitle.txt", "\uFEFF2#주일 예배#\n수요 예배");
        // Service 1 has a three-field row and a two-field one; as checked below, a two-field row
        // puts its second field in the right column.
        service(1, "기원#시 23편#다같이\n찬송#인도자", "worship#no", "0#0");
        service(2, "말씀의 능력", "jesus", "web3");
        Activity activity = host(new TextWorship_2());
        Spinner spinner = activity.findViewById(R.id.spinner);
        assertEquals(2, spinner.getCount());
        assertEquals("수요 예배", spinner.getItemAtPosition(1));
        MyRecyclerView list = list(activity);
        assertEquals(2, list.getChildCount());
        // Joins the first row's three columns so one assertion checks them all.
        assertEquals("기원|시 23편|다같이", text(list.getChildAt(0), R.id.leftText) + "|" + text(list.getChildAt(0), R.id.centerText) + "|" + text(list.getChildAt(0), R.id.rightText));
        assertEquals("인도자", text(list.getChildAt(1), R.id.rightText));

        // Choosing the second service rebuilds the list once the main looper has run.
        spinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getChildCount());
        assertEquals("말씀의 능력", text(list.getChildAt(0), R.id.centerText));

        // The arrow beside the spinner opens its drop-down list.
        activity.findViewById(R.id.arrow).performClick();
        assertTrue(ShadowListPopupWindow.getLatestListPopupWindow().isShowing());
    }

    @Test
    public void rowsOpenTheirPictureOrTextAndABadBulletinSaysSo() throws Exception {
        Bulletin.write("img/menu5/menutitle.txt", "1#주일 예배");
        // Row actions as the taps below check them: web7 opens the picture viewer, a text: entry
        // opens the text screen with what follows the prefix, and 0 opens nothing.
        service(1, "광고#교회 소식#다같이\n설교#오늘의 말씀#목사\n축도", "no#no#no", "web7#text:본문 말씀#0");
        Activity activity = host(new TextWorship());
        Intent picture = tap(activity, 0);
        assertEquals(ImageViewZoom.class.getName(), picture.getComponent().getClassName());
        // The number after web picks the picture file in this tab's folder, and the name extra
        // carries the row's centre text.
        assertTrue(picture.getStringExtra("path").endsWith("/20261206/img/menu4/7.jpg"));
        assertEquals("교회 소식", picture.getStringExtra("name"));
        Intent text = tap(activity, 1);
        assertEquals(Text2.class.getName(), text.getComponent().getClassName());
        assertEquals("본문 말씀", text.getStringExtra("text"));
        assertEquals("오늘의 말씀", text.getStringExtra("name"));
        assertNull(tap(activity, 2));

        // With the most recent date changed, a new host of the same tab shows the error toast
        // instead of the rows.
        GetNewJoobo.mostRecentDate = "19990101";
        host(new TextWorship());
        assertEquals("주보데이터 오류", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void olderWorshipTabsListTheFixedServicesAndOpenTheirScreens() throws Exception {
        // No menutitle file is written here, yet the older tab's spinner has four entries, so its
        // services are fixed.
        service(1, "성경봉독#요 3:16#\n교회 소식", "no#no", "text:말씀#web2");
        Activity older = host(new Text_worship());
        assertEquals(4, ((Spinner) older.findViewById(R.id.spinner)).getCount());
        assertEquals(Text.class.getName(), tap(older, 0).getComponent().getClassName());

        Activity newer = host(new Text_worship_2());
        // In this tab web2 leads to a different folder than web7 does in TextWorship.
        assertTrue(tap(newer, 1).getStringExtra("path").endsWith("/20261206/image/news_image/2.jpg"));
    }

    @Test
    public void rowsHideOrPickTheirPictureAndColourByKey() throws Exception {
        // Picture keys: no hides the thumbnail, staff gives a built-in image, and pic loads
        // worship/pic.jpg, written on the next line; the action color paints the row background
        // and hides the image view.
        service(1, "가#나#다\n라#마#바\n사#아#자", "no#staff#pic", "0#color#web1");
        Bulletin.picture("worship/pic.jpg");
        MyRecyclerView list = list(host(new TextWorship_2()));
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.thumbnail).getVisibility());
        View colored = list.getChildAt(1);
        assertEquals(0xFFEDE4D3, ((ColorDrawable) colored.findViewById(R.id.relative1).getBackground()).getColor());
        assertEquals(View.INVISIBLE, colored.findViewById(R.id.image).getVisibility());
        Drawable staff = ((ImageView) colored.findViewById(R.id.thumbnail)).getDrawable();
        assertEquals(0xFF2E7D32, ((BitmapDrawable) staff).getBitmap().getPixel(1, 1));

        ImageView picture = list.getChildAt(2).findViewById(R.id.thumbnail);
        // The picture arrives asynchronously, so this polls for up to 200 rounds of 10 ms real
        // sleep plus 250 ms of looper time before the width check.
        for (int i = 0; i < 200 && !(picture.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        assertEquals(40, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void centreColumnKeepsItsShareOfTheScreenAtAnyDensity() throws Exception {
        service(1, "기원#시 23편#다같이\n찬송#인도자", "no#no", "0#0");
        for (Fragment tab : new Fragment[]{new TextWorship_2(), new Text_worship()}) {
            Activity activity = host(tab);
            // At xhdpi the centre column must still take about 41.5 % of the screen width in a
            // three-field row and about 10 % in a two-field row, within 0.01, in both a newer and
            // an older tab.
            double screen = activity.getResources().getDisplayMetrics().widthPixels;
            assertEquals(0.415, list(activity).getChildAt(0).findViewById(R.id.centerText).getWidth() / screen, 0.01);
            assertEquals(0.10, list(activity).getChildAt(1).findViewById(R.id.centerText).getWidth() / screen, 0.01);
        }
    }

    @Test
    public void withoutStorageTheTabsListNoServicesAndSaySo() {
        // Overrides the mounted state from the setup, so neither tab can read its service list.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        for (Fragment tab : new Fragment[]{new TextWorship(), new TextWorship_2()}) {
            Activity activity = host(tab);
            assertEquals(0, ((Spinner) activity.findViewById(R.id.spinner)).getCount());
            assertEquals("주보데이터 오류", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void aServiceWithoutItsPictureAndActionFilesSaysSoAndKeepsTheRowsShown() throws Exception {
        // Two services with only their row files and no picture or action files.
        Bulletin.write("img/menu5/menutitle.txt", "2#주일 예배#수요 예배");
        Bulletin.write("worship/1.txt", "기원#시 23편#다같이");
        Bulletin.write("worship/2.txt", "찬송#인도자");
        for (Supplier<Fragment> tab : TABS) {
            // Without those files, every tab lists no rows and shows a toast that starts with the
            // error text.
            assertEquals(0, list(host(tab.get())).getChildCount());
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("주보데이터 오류"));
        }
        // Adds the picture and action files for service 1 only; service 2 still lacks them.
        Bulletin.write("worship/1_image.txt", "no");
        Bulletin.write("worship/1_action.txt", "0");
        for (Supplier<Fragment> tab : TABS) {
            Activity activity = host(tab.get());
            // Clears earlier toasts, so the toast checked below comes after the spinner moves to
            // its second entry; the row shown then is service 1's, and an error toast still
            // appears.
            ShadowToast.reset();
            ((Spinner) activity.findViewById(R.id.spinner)).setSelection(1);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("시 23편", text(list(activity).getChildAt(0), R.id.centerText));
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("주보데이터 오류"));
        }
    }

    @Test
    public void lastRowsWithEmptyPictureAndActionEntriesShowAndOpenNothing() throws Exception {
        Bulletin.write("img/menu5/menutitle.txt", "1#주일 예배");
        // The picture and action lists end in empty entries for the second and third rows; the
        // third row must still show, and a tap on it must start nothing.
        service(1, "기원#시 23편#다같이\n찬송#인도자\n축도", "worship##", "web1##");
        for (Supplier<Fragment> tab : TABS) {
            Activity activity = host(tab.get());
            assertEquals(3, list(activity).getChildCount());
            assertNull(tap(activity, 2));
        }
    }
}

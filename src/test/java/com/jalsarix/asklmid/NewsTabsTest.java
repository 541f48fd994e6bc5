/*
 * Checks that the news tab fragments fill their rows from bulletin files written just before each
 * one is shown. Titles and texts from a numbered news folder fill numbered rows, and rows with no
 * item are hidden. Banner pictures show only when their file exists, and a tap on one starts
 * ImageViewZoom. show() hosts each fragment in a bare activity, runs AsyncTask work inline and
 * drains the main looper, so the views are already filled when the assertions read them.
 */
package com.jalsarix.asklmid;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class NewsTabsTest {
    /**
     * Set by each show() call, so it always holds the most recent host; the banner test reads the
     * started intent from it.
     */
    private Activity activity;

    /** Hosts the tab in an activity and lets its file task finish. */
    private View show(Fragment tab) {
        // Makes AsyncTask work run on the calling thread. It is set before the fragment is added,
        // so any task the tab starts finishes during the idle below rather than on a background
        // executor.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // Drains the main looper so anything the task posted has reached the views before
        // getView() is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return tab.getView();
    }

    private static String text(View tab, int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    @Test
    public void customTabShowsTheItemsOfItsFolder() throws Exception {
        // The byte-order mark does not reach title1, and each '#' ends one item: two items fill
        // rows 1 and 2 and leave row 3 hidden. In text.txt, the '$' inside the first item becomes
        // a line break and its space becomes a no-break space, as asserted for text1.
        Bulletin.write("news4/title.txt", "\uFEFF성가대 모집#\n바자회#\n");
        Bulletin.write("news4/text.txt", "매주 토요일$본당#주일 오후#\n");
        View tab = show(new TextMenu4());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.secondTitle).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.thirdTitle).getVisibility());
        assertEquals("성가대 모집", text(tab, R.id.title1));
        assertEquals("매주\u00A0토요일\n본당", text(tab, R.id.text1));
        assertEquals("바자회", text(tab, R.id.title2));
    }

    @Test
    public void withoutTextFileTheTabShowsTitlesAlone() throws Exception {
        Bulletin.write("news2/title.txt", "새가족 환영#");
        // news2 has no text.txt here, so row 1 keeps its title while its text view is GONE.
        View tab = show(new TextMenu2_2());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.firstTitle).getVisibility());
        assertEquals("새가족 환영", text(tab, R.id.title1));
        assertEquals(View.GONE, tab.findViewById(R.id.text1).getVisibility());
    }

    @Test
    public void newsTabShowsTheBannersThereAreAndATapOpensTheFullPicture() throws Exception {
        // Only the second banner's file exists, so the first banner stays hidden. The zoom
        // intent's path is the numbered picture 2.jpg in that folder, not the title2.jpg file
        // itself.
        Bulletin.picture("img/menu3/title2.jpg");
        View tab = show(new TextMenu1_2());
        assertEquals(View.GONE, tab.findViewById(R.id.titleImage).getVisibility());
        View banner = tab.findViewById(R.id.titleImage2);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // A DOWN and an UP at the same point, 10 ms apart, make a tap rather than a drag, so the
        // banner's click handling runs.
        banner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        banner.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
        Intent zoom = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageViewZoom.class.getName(), zoom.getComponent().getClassName());
        assertEquals(Bulletin.dir() + "/img/menu3/2.jpg", zoom.getStringExtra("path"));
    }

    @Test
    public void aFolderWithMoreItemsThanRowsShowsTheFirstThirty() throws Exception {
        String items = "";
        // Builds 31 '#'-ended items, one more than the 30 rows. Row 30 must show item 30, and the
        // 31st item must be dropped without failing.
        for (int i = 1; i <= 31; i++) items += "소식" + i + "#";
        for (int n = 1; n <= 7; n++) {
            Bulletin.write("news" + n + "/title.txt", items);
            Bulletin.write("news" + n + "/text.txt", items);
        }
        // Every folder from news1 to news7 gets the same 31 items, so each of the fourteen
        // fragments is held to the same result whichever folder it reads.
        for (Fragment tab : new Fragment[] {new TextMenu1(), new TextMenu1_2(), new TextMenu2(), new TextMenu2_2(), new TextMenu3(), new TextMenu3_2(), new TextMenu4(),
                new TextMenu4_2(), new TextMenu5(), new TextMenu5_2(), new TextMenu6(), new TextMenu6_2(), new TextMenu7(), new TextMenu7_2()}) {
            View view = show(tab);
            // The fragment's class name is the failure message, so a failure names the tab that
            // fell short.
            assertEquals(tab.getClass().getSimpleName(), "소식30", text(view, R.id.title30));
            assertEquals("소식30", text(view, R.id.text30));
        }
    }
}

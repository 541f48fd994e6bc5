/*
 * Checks the sermon tab fragments. Each shows a list whose rows depend on which marker files exist
 * under img/menu1, and tapping a row starts the screen for it. Some rows first clear old quiz
 * markers, or choose between the store page and a launch depending on whether a package is
 * installed. show() writes the markers and hosts the fragment. tap() clicks a row by its adapter
 * item, lets the looper run and returns the intent the row started.
 */
package com.jalsarix.asklmid;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SermonTabTest {

    /**
     * show() replaces host and list on each call, so after a second show() taps reach only the
     * newest tab.
     */
    Activity host;
    ListView list;

    @Before
    public void mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** Shows the tab for the marker files written so far. */
    void show(Fragment tab, String... markers) throws Exception {
        // Markers are empty files; only their existence matters.
        for (String marker : markers) Bulletin.write("img/menu1/" + marker, "");
        // visible() attaches the window so the ListView lays out its rows, and getChildAt in tap()
        // then finds a view for each row.
        host = Robolectric.buildActivity(Activity.class).setup().visible().get();
        host.getFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        list = host.findViewById(R.id.listView);
    }

    /** Taps the row with this title, lets its animation end and returns the screen it starts. */
    Intent tap(String title) {
        for (int i = 0; i < list.getCount(); i++) {
            // Clicks every row whose item equals the title, passing the position as the id as
            // well. If no row matches, nothing is clicked, and the returned intent is whatever the
            // activity started last, or null.
            if (title.equals(list.getAdapter().getItem(i))) list.performItemClick(list.getChildAt(i), i, i);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void onlyMarkedRowsShowAndColumnOpensText2() throws Exception {
        show(new TabMenu1_2(), "quiz.txt", "column.txt");
        // Two markers give three rows here: the column row and the quiz row come first, in that
        // order.
        assertEquals(3, list.getCount());
        assertEquals("주간칼럼", list.getAdapter().getItem(0));
        assertEquals("화목회퀴즈", list.getAdapter().getItem(1));
        assertEquals(Text2.class.getName(), tap("주간칼럼").getComponent().getClassName());
    }

    @Test
    public void bulletinBookOpensTheSermonBook() throws Exception {
        show(new TabMenu1_2(), "sbook.txt");
        Intent book = tap("주보앱북");
        assertEquals(CurlActivity_Orgbook12.class.getName(), book.getComponent().getClassName());
        assertEquals("sermon", book.getStringExtra("mp_50"));
    }

    @Test
    public void lastWeeksSermonOpensText2Sermon() throws Exception {
        show(new TabMenu1_2(), "stext.txt");
        assertEquals(Text2_sermon.class.getName(), tap("지난주설교").getComponent().getClassName());
    }

    @Test
    public void videoOpensTheVideoPageOfTheIdInVideoFile() throws Exception {
        // The leading byte-order mark, the spaces and the line breaks are all dropped and the
        // lines joined, so " abc\n123 \n" gives the id "abc123".
        Bulletin.write("video/1.txt", "\uFEFF abc\n123 \n");
        show(new TabMenu1_2(), "svideo.txt");
        Intent video = tap("영상");
        assertEquals("abc123", video.getStringExtra("videofilename"));
        // The video intent is limited to this app's package.
        assertEquals("com.jalsarix.asklmid", video.getPackage());
        NewYoutubeActivity player = Robolectric.buildActivity(NewYoutubeActivity.class, video).setup().get();
        WebView page = (WebView) ((android.view.ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
        // The player's first content child is a WebView, and it loads VIDEO_PAGE followed by the
        // id.
        assertEquals(NewYoutubeActivity.VIDEO_PAGE + "abc123", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void quizClearsOldAnswersAndOpensShowTest2() throws Exception {
        // Markers 0 and 20 are removed and 21 is kept, so the clear covers numbers up to 20, with
        // 0 included.
        File first = Bulletin.write("quiz/0.aaa", "");
        File last = Bulletin.write("quiz/20.aaa", "");
        File beyond = Bulletin.write("quiz/21.aaa", "");
        show(new TabMenu1_2(), "quiz.txt");
        Intent quiz = tap("화목회퀴즈");
        assertEquals(ShowTest2.class.getName(), quiz.getComponent().getClassName());
        assertEquals("1", quiz.getStringExtra("number"));
        assertEquals("0", quiz.getStringExtra("mp49"));
        assertEquals("화목회퀴즈", quiz.getStringExtra("name"));
        assertFalse(first.exists() || last.exists());
        assertTrue(beyond.exists());
    }

    @Test
    public void sermonAppOpensTheStorePageUntilInstalledThenStartsIt() throws Exception {
        show(new TabMenu1_2(), "sermonapp.txt");
        // Without the package installed, the tap opens the store page for it.
        assertEquals("market://details?id=com.example.sermonapp", tap("설교앱").getDataString());

        ComponentName app = new ComponentName("com.example.sermonapp", "com.example.sermonapp.Main");
        ShadowPackageManager packages = shadowOf(host.getPackageManager());
        // Registering an activity with a MAIN/LAUNCHER filter makes a launch intent for the
        // package resolvable. The same tap then starts that component instead of the store page.
        packages.addActivityIfNotPresent(app);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(app, launcher);
        assertEquals(app, tap("설교앱").getComponent());
    }

    @Test
    public void oldTabsOpenTheirScreens() throws Exception {
        // The older tabs start Text and CurlActivity_Orgbook1 instead of Text2 and
        // CurlActivity_Orgbook12, and use different row titles.
        show(new TabMenu1(), "column.txt", "sbook.txt");
        assertEquals(Text.class.getName(), tap("주간칼럼").getComponent().getClassName());
        Intent book = tap("앱북설교");
        assertEquals(CurlActivity_Orgbook1.class.getName(), book.getComponent().getClassName());
        assertEquals("sermon", book.getStringExtra("mp_50"));

        show(new TabMenu1_2_org(), "column.txt", "stext.txt");
        assertEquals(Text2.class.getName(), tap("신앙칼럼").getComponent().getClassName());
        assertEquals(Text2_sermon.class.getName(), tap("텍스트설교").getComponent().getClassName());
    }
}

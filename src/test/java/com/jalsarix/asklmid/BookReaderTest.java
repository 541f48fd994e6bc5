/*
 * Robolectric tests of the sermon book reader. Each test writes a three-page book of solid-colour
 * JPEGs, then opens CurlActivity_Menu2 or a screen that starts it. It drives the screen with
 * clicks, swipes and dialogs, and checks page labels, drawn colours, toasts, started intents and
 * the files written under Bulletin.dir() in image/sermon, the folder matching the extra mp_50.
 */
package com.jalsarix.asklmid;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Native graphics makes Bitmap drawing and JPEG encoding produce real pixels, which assertShows
 * depends on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BookReaderTest {
    /**
     * Page i.jpg is drawn in PAGE_COLORS[i]; three pages make the last page index 2.
     */
    private static final int[] PAGE_COLORS = {Color.RED, Color.GREEN, Color.BLUE};

    @Before
    public void mountStorage() {
        // Runs before each test, so storage-state checks find external storage mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** Writes the sermon book's pages 0.jpg to 2.jpg, each one solid colour. */
    private static void writePages() throws Exception {
        for (int i = 0; i < PAGE_COLORS.length; i++) {
            Bitmap page = Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888);
            page.eraseColor(PAGE_COLORS[i]);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // JPEG is lossy, so assertShows compares each channel within 16 rather than exactly.
            page.compress(Bitmap.CompressFormat.JPEG, 95, bytes);
            Bulletin.write("image/sermon/" + i + ".jpg", bytes.toByteArray());
        }
    }

    private static Intent book(String page) {
        // num is the page to open and num4 the last page index, matching the three written pages;
        // the page labels read num/num4, e.g. 0/2.
        return new Intent().putExtra("num", page).putExtra("num4", "2").putExtra("name_d", "연습")
                .putExtra("mp_49", "연습2").putExtra("mp_50", "sermon");
    }

    private static CurlActivity_Menu2 openReader() throws Exception {
        writePages();
        CurlActivity_Menu2 reader = Robolectric.buildActivity(CurlActivity_Menu2.class, book("0")).setup().visible().get();
        // Two seconds of main-looper time let posted work, such as page loading and turn
        // animations, finish before the assertions run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return reader;
    }

    private static void assertShows(View curl, int color) {
        Bitmap shot = Bitmap.createBitmap(curl.getWidth(), curl.getHeight(), Bitmap.Config.ARGB_8888);
        curl.draw(new Canvas(shot));
        // Only the centre pixel is sampled, so an edge or margin cannot decide the result.
        int pixel = shot.getPixel(curl.getWidth() / 2, curl.getHeight() / 2);
        assertEquals(Color.red(color), Color.red(pixel), 16);
        assertEquals(Color.green(color), Color.green(pixel), 16);
        assertEquals(Color.blue(color), Color.blue(pixel), 16);
    }

    /** Swipes across the page and returns the page label after it. */
    private static String swipe(CurlActivity_Menu2 reader, int distance) {
        View curl = reader.findViewById(R.id.curl);
        int from = curl.getWidth() / 2;
        // A down event and an up event 50 ms later, moved by distance at the same height. In these
        // tests a negative distance turns forward and a positive one turns back.
        curl.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from, 100, 0));
        curl.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, from + distance, 100, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return ((TextView) reader.findViewById(R.id.txt1)).getText().toString();
    }

    @Test
    public void sermonBookOpensTheReaderOnTheLastReadPage() throws Exception {
        writePages();
        // With lastpage.txt holding 1, the book screen should forward straight to the reader at
        // page 1 and finish itself.
        Bulletin.write("image/sermon/lastpage.txt", "1");
        CurlActivity_Orgbook12 book = Robolectric.buildActivity(CurlActivity_Orgbook12.class, new Intent().putExtra("mp_50", "sermon")).setup().get();
        Intent reader = shadowOf(book).getNextStartedActivity();
        assertEquals(CurlActivity_Menu2.class.getName(), reader.getComponent().getClassName());
        assertEquals("1", reader.getStringExtra("num"));
        assertEquals("2", reader.getStringExtra("num4"));
        assertEquals("sermon", reader.getStringExtra("mp_50"));
        assertTrue(book.isFinishing());
    }

    @Test
    public void readerShowsAndTurnsPagesWithTheirMarks() throws Exception {
        // Page 1 gets a .page file and page 2 a .txt file, so their labels gain the prefixes C and
        // M.
        Bulletin.write("image/sermon/1.page", "");
        Bulletin.write("image/sermon/2.txt", "메모");
        CurlActivity_Menu2 reader = openReader();
        View curl = reader.findViewById(R.id.curl);
        assertEquals("0/2", ((TextView) reader.findViewById(R.id.txt1)).getText().toString());
        assertShows(curl, Color.RED);
        assertEquals("C 1/2", swipe(reader, -200));
        assertShows(curl, Color.GREEN);
        assertEquals("M 2/2", swipe(reader, -200));
        // A forward swipe on the last page leaves the reader at 2/2.
        assertEquals("M 2/2", swipe(reader, -200));
        assertShows(curl, Color.BLUE);
        assertEquals("C 1/2", swipe(reader, 200));
    }

    @Test
    public void readerPanelsJumpBookmarkAndBackSavesThePage() throws Exception {
        Bulletin.write("image/sermon/.nomedia", "");
        CurlActivity_Menu2 reader = openReader();
        reader.findViewById(R.id.showBtn).performClick();
        assertEquals(View.VISIBLE, reader.findViewById(R.id.panel01).getVisibility());
        // The brightness panel opens at level 50, applied as window brightness 0.5.
        assertEquals("밝기 수준 : 50", ((TextView) reader.findViewById(R.id.text01)).getText().toString());
        assertEquals(0.5f, reader.getWindow().getAttributes().screenBrightness, 0.001f);

        reader.findViewById(R.id.showBtn2).performClick();
        assertEquals(View.VISIBLE, reader.findViewById(R.id.panel02).getVisibility());
        // Bookmarking page 0 creates 0.page, shows a toast and closes the panel.
        reader.findViewById(R.id.bt01).performClick();
        assertTrue(new File(Bulletin.dir(), "image/sermon/0.page").exists());
        assertEquals("0 페이지가 책갈피로 등록되었습니다.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, reader.findViewById(R.id.panel02).getVisibility());

        // An empty field, by the keyboard's Done or by the button, is refused like a page past the last.
        reader.findViewById(R.id.btn03).performClick();
        AlertDialog empty = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) empty.findViewById(android.R.id.custom)).getChildAt(0)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("해당 페이지로 바로갈 수 없습니다", ShadowToast.getTextOfLatestToast());
        empty.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Three toasts: the bookmark, the refusal from Done and the refusal from the button.
        assertEquals(3, ShadowToast.shownToastCount());

        // Page 3 is past the last page 2 and is refused. Page 2 is accepted without a toast, so
        // the latest toast is still the refusal.
        for (String page : new String[] {"3", "2"}) {
            reader.findViewById(R.id.btn03).performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            ((EditText) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0)).setText(page);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
        assertEquals("해당 페이지로 바로갈 수 없습니다", ShadowToast.getTextOfLatestToast());
        assertEquals("2/2", ((TextView) reader.findViewById(R.id.txt1)).getText().toString());

        reader.onBackPressed();
        // Back saves the current page, 2, as the last read page before finishing.
        assertEquals("2", new String(Files.readAllBytes(new File(Bulletin.dir(), "image/sermon/lastpage.txt").toPath())));
        assertTrue(reader.isFinishing());
    }

    @Test
    public void everyReopeningButtonPassesTheLastPage() throws Exception {
        Bulletin.write("image/sermon/newbook/0.jpg", "");
        CurlActivity_Menu2 reader = openReader();
        // Each of these four buttons starts a screen whose num4 is still 2.
        for (int button : new int[] {R.id.btn02, R.id.btn04, R.id.btn05, R.id.bt033}) {
            reader.findViewById(button).performClick();
            assertEquals("2", shadowOf(reader).getNextStartedActivity().getStringExtra("num4"));
        }
    }

    /** The third save button opens a reader over this one; back on this one, its own page turns and is saved. */
    @Test
    public void anOlderReaderTurnsAndSavesItsOwnPageWhenShownAgain() throws Exception {
        writePages();
        ActivityController<CurlActivity_Menu2> older = Robolectric.buildActivity(CurlActivity_Menu2.class, book("0")).setup().visible();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        older.get().findViewById(R.id.bt03).performClick();
        older.pause().stop();
        // The newer reader starts from the intent that the older reader's bt03 launched.
        ActivityController<CurlActivity_Menu2> newer = Robolectric.buildActivity(CurlActivity_Menu2.class, shadowOf(older.get()).getNextStartedActivity()).setup().visible();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        swipe(newer.get(), -200);
        assertEquals("2/2", swipe(newer.get(), -200));
        newer.get().onBackPressed();
        // Pause, restart, resume, stop and destroy follow the order Android uses when the top
        // activity goes back.
        newer.pause();
        older.restart().resume();
        newer.stop().destroy();
        // The older reader still stands at its own page 0, so one forward swipe gives 1/2, not the
        // newer reader's 2.
        assertEquals("1/2", swipe(older.get(), -200));
        older.get().onBackPressed();
        // The older reader's save of 1 comes after the newer reader's 2 and replaces it.
        assertEquals("1", new String(Files.readAllBytes(new File(Bulletin.dir(), "image/sermon/lastpage.txt").toPath())));
    }

    @Test
    public void pageSearchReopensTheReaderOnTheTypedOrTheOriginalPage() {
        ClipActivitySearch search = Robolectric.buildActivity(ClipActivitySearch.class, book("1")).setup().get();
        // With num4 set to 2, the allowed range reads 0 to 2.
        assertEquals("0 ~ 2 까지 가능", ((TextView) search.findViewById(R.id.txt)).getText().toString());
        ((EditText) search.findViewById(R.id.input)).setText("2");
        // btn opens the reader on the typed page 2 and finishes the search.
        search.findViewById(R.id.btn).performClick();
        Intent reader = shadowOf(search).getNextStartedActivity();
        assertEquals(CurlActivity_Menu2.class.getName(), reader.getComponent().getClassName());
        assertEquals("2", reader.getStringExtra("num"));
        assertTrue(search.isFinishing());
        search.findViewById(R.id.btn2).performClick();
        // btn2 reopens the reader on the page the search was opened with, 1.
        assertEquals("1", shadowOf(search).getNextStartedActivity().getStringExtra("num"));
        // Searching with the field left empty opens the reader on the first page.
        ClipActivitySearch empty = Robolectric.buildActivity(ClipActivitySearch.class, book("1")).setup().get();
        empty.findViewById(R.id.btn).performClick();
        Robolectric.buildActivity(CurlActivity_Menu2.class, shadowOf(empty).getNextStartedActivity()).setup();
        assertEquals(0, CurlActivity_Menu2.pagenum());
    }
}

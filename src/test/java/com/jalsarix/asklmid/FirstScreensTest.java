/*
 * Checks the screens that read files straight from the current bulletin folder: column and sermon
 * text, the zoomable picture and the staff lists, plus the forced-update dialog and the splash.
 * Each test writes its files through Bulletin, which also makes that folder current, then builds
 * the activity. Setting mostRecentDate to a folder nothing writes covers absent files.
 */
package com.jalsarix.asklmid;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

@RunWith(RobolectricTestRunner.class)
public class FirstScreensTest {

    @Before
    public void runBackgroundTasksInPlace() {
        // Any AsyncTask a screen starts completes on the calling thread during execute, so file
        // loading is done before the asserts.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void columnShowsTitleAndBodyAndUpCloses() throws Exception {
        // In these files $ marks a line break and # the end. The title loses its # and newline but
        // keeps its ordinary space, while the body turns $ into a newline, drops # and the
        // newline, and shows spaces as no-break spaces.
        Bulletin.write("column/title.txt", "주간 칼럼#\n");
        Bulletin.write("column/text.txt", "첫 줄$둘째 줄#\n");
        Text2 text = Robolectric.buildActivity(Text2.class).setup().get();
        assertEquals("주간 칼럼", text.getTitle().toString());
        assertEquals("첫\u00A0줄\n둘째\u00A0줄", ((TextView) text.findViewById(R.id.text)).getText().toString());
        // Some display option is set on the action bar, and onNavigateUp must then finish the
        // screen.
        assertTrue(text.getActionBar().getDisplayOptions() != 0);
        text.onNavigateUp();
        assertTrue(text.isFinishing());
    }

    @Test
    public void sermonReadsTheSermonFolder() throws Exception {
        Bulletin.write("sermon/title.txt", "은혜의 말씀#\n");
        // The sermon body has no # mark; its $ still becomes a newline and the trailing newline is
        // dropped.
        Bulletin.write("sermon/text.txt", "본문$끝\n");
        Text_sermon sermon = Robolectric.buildActivity(Text_sermon.class).setup().get();
        assertEquals("은혜의 말씀", sermon.getTitle().toString());
        assertEquals("본문\n끝", ((TextView) sermon.findViewById(R.id.text)).getText().toString());
    }

    @Test
    public void titleWithoutClosingMarkKeepsItsLastLetterAndAnEmptyOneShowsTheText() throws Exception {
        // A title without the closing # must come out whole in both Text and Text2, not one letter
        // short.
        Bulletin.write("column/title.txt", "주간 칼럼\n");
        Bulletin.write("column/text.txt", "본문\n");
        assertEquals("주간 칼럼", Robolectric.buildActivity(Text.class).setup().get().getTitle().toString());
        assertEquals("주간 칼럼", Robolectric.buildActivity(Text2.class).setup().get().getTitle().toString());
        // An empty sermon title must not stop either sermon screen from showing the body.
        Bulletin.write("sermon/title.txt", "");
        Bulletin.write("sermon/text.txt", "본문\n");
        Text2_sermon sermon = Robolectric.buildActivity(Text2_sermon.class).setup().get();
        assertEquals("본문", ((TextView) sermon.findViewById(R.id.text)).getText().toString());
        Text_sermon sermon1 = Robolectric.buildActivity(Text_sermon.class).setup().get();
        assertEquals("본문", ((TextView) sermon1.findViewById(R.id.text)).getText().toString());
    }

    @Test
    public void missingColumnLeavesTheScreenEmpty() {
        // Points at a folder no test writes, so the column files are absent; the screen must still
        // open, with empty text.
        GetNewJoobo.mostRecentDate = "19990101";
        Text text = Robolectric.buildActivity(Text.class).setup().get();
        assertEquals("", ((TextView) text.findViewById(R.id.text)).getText().toString());
    }

    @Test
    public void imageViewZoomShowsThePictureAndZoomsOnDoubleTap() throws Exception {
        String path = Bulletin.picture("img/menu3/1.jpg").getPath();
        Intent intent = new Intent().putExtra("path", path).putExtra("name", "교회 안내");
        ImageViewZoom zoom = Robolectric.buildActivity(ImageViewZoom.class, intent).setup().visible().get();
        assertEquals("교회 안내", zoom.getTitle().toString());
        ImageView image = zoom.imageView;
        assertEquals(40, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        // Gives the view an explicit 400 by 300 frame so taps at its centre, 200 by 150, land
        // inside it.
        image.layout(0, 0, 400, 300);
        // Two down and up pairs 100 ms apart, each pressed for 10 ms, form a double tap. After it
        // the picture must be on a matrix at scale 2.
        for (int i = 0; i < 2; i++) {
            long t = 100 + i * 100;
            image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 150, 0));
            image.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 200, 150, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ImageView.ScaleType.MATRIX, image.getScaleType());
        assertEquals(2f, zoom.scale, 0.001f);
    }

    @Test
    public void staffListFiltersAndOffersCallEmailClose() throws Exception {
        // Entries end in ; and fields are split by #: name, title, phone, email. The leading byte
        // order mark must be dropped, or the first name would not equal 김목사.
        Bulletin.write("image/guide/staff.txt", "\uFEFF김목사#담임&목사#010-1111-2222#kim@church.kr;이전도사#전도사#010-3333-4444#lee@church.kr;");
        Bulletin.picture("image/guide/0.jpg");
        StaffList2 staff = Robolectric.buildActivity(StaffList2.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = staff.findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("김목사", list.getAdapter().getItem(0));

        ((EditText) staff.findViewById(R.id.searchText)).setText("이전");
        // Only the second entry contains the search text, so the filtered adapter keeps one row.
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("010-3333-4444", ((TextView) row.findViewById(R.id.phone)).getText().toString());

        // A row tap opens a dialog whose negative button dials the row's phone through a tel: URI.
        list.performItemClick(row, 0, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("tel:010-3333-4444", shadowOf(staff).getNextStartedActivity().getDataString());
    }

    @Test
    public void staffListsShowAnEntryWithoutEmailAndTakeAnEmptyFile() throws Exception {
        // An entry whose email field is empty still appears in StaffList.
        Bulletin.write("image/guide/staff.txt", "김목사#담임목사#010-1111-2222#;");
        StaffList staff = Robolectric.buildActivity(StaffList.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("김목사", ((ListView) staff.findViewById(R.id.list)).getAdapter().getItem(0));
        // An empty file gives StaffList2 an empty list rather than an error.
        Bulletin.write("image/guide/staff.txt", "");
        StaffList2 staff2 = Robolectric.buildActivity(StaffList2.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((ListView) staff2.findViewById(R.id.list)).getAdapter().getCount());
    }

    @Test
    public void staffListWithoutItsFileSaysError() {
        // With no staff file, StaffList toasts error, while StaffList2 opens with an empty list
        // that a search leaves empty.
        GetNewJoobo.mostRecentDate = "19990101";
        Robolectric.buildActivity(StaffList.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("error", ShadowToast.getTextOfLatestToast());
        StaffList2 staff = Robolectric.buildActivity(StaffList2.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) staff.findViewById(R.id.searchText)).setText("김");
        assertEquals(0, ((ListView) staff.findViewById(R.id.list)).getCount());
    }

    @Test
    public void forcedUpdateOpensTheStoreAndBackDoesNotDismiss() {
        ActivityController<NewDialogFile2> controller = Robolectric.buildActivity(NewDialogFile2.class).setup();
        NewDialogFile2 dialogFile = controller.get();
        // Back must leave the update screen open.
        dialogFile.onBackPressed();
        assertFalse(dialogFile.isFinishing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The neutral button opens the app's store page through a market: URI and finishes the
        // screen.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(dialogFile).getNextStartedActivity();
        assertEquals("market://details?id=com.jalsarix.asklmid", store.getDataString());
        assertTrue(dialogFile.isFinishing());
    }

    @Test
    public void splashShowsTheAppNameAndStaysPut() {
        Splash3 splash = Robolectric.buildActivity(Splash3.class).setup().get();
        // innerText joins the text of every view under the decor view, so the app name may sit in
        // any child; no next screen may have been started.
        assertTrue(ShadowView.innerText(splash.getWindow().getDecorView()).contains("교회주보"));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}

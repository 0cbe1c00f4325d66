/*
 * Walks the verse flow under Robolectric. The landing screen's index entry opens MainActivity, and
 * a row click there opens SunderkandDetailnSv with that row's Verse. Each helper stores the
 * controller it built in a field, and closeScreens drives those controllers through pause, stop
 * and destroy after every test. This matters most for the auto-scroll test, whose task runs on its
 * own thread. Expected rows and verse texts come from TITLES, in list order.
 */
package com.dorvatec.sunderkandhindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvatec.database.DatabaseHelper;
import com.dorvatec.list.Verse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class VerseTest {

    /**
     * Every row title in list order; the list must hold exactly these three, and row i is numbered
     * i+1.
     */
    private static final String[] TITLES = {"हनुमान जी का समुद्र लाँघना", "लंका में प्रवेश", "सीता जी से भेंट"};

    private ActivityController<MainActivity> list;
    /**
     * other holds a second verse screen so that two can scroll at once; closeScreens destroys it
     * as well.
     */
    private ActivityController<SunderkandDetailnSv> detail, other;

    /** Opens the list as the landing screen's index entry does. */
    private MainActivity openList() {
        Start_Page page = Robolectric.buildActivity(Start_Page.class).setup().get();
        page.findViewById(R.id.tvindex).performClick();
        // The list is built from the intent the real click produced, so it gets whatever extras
        // the landing screen adds.
        list = Robolectric.buildActivity(MainActivity.class, shadowOf(page).getNextStartedActivity()).setup();
        // Runs anything the list posted to the main looper during setup, so its rows exist before
        // getChildAt is used.
        shadowOf(Looper.getMainLooper()).idle();
        return list.get();
    }

    /** Opens the verse screen on the row at position, as a tap on the list does. */
    private SunderkandDetailnSv openVerse(int position) {
        MainActivity main = openList();
        ListView listView = (ListView) main.findViewById(R.id.list);
        // getChildAt counts from the first visible row, which is row 0 on a freshly opened list,
        // so the child index equals the position; the position also serves as the id.
        listView.performItemClick(listView.getChildAt(position), position, position);
        detail = Robolectric.buildActivity(SunderkandDetailnSv.class, shadowOf(main).getNextStartedActivity()).setup();
        return detail.get();
    }

    @After
    public void closeScreens() {
        // A field stays null when the test never opened that screen. Detail screens are closed
        // before the list they came from.
        if (detail != null) detail.pause().stop().destroy();
        if (other != null) other.pause().stop().destroy();
        if (list != null) list.pause().stop().destroy();
    }

    @Test
    public void listShowsEveryVerseAndOpensOneAtATime() {
        MainActivity main = openList();
        ListView listView = (ListView) main.findViewById(R.id.list);
        assertEquals(TITLES.length, listView.getAdapter().getCount());
        for (int i = 0; i < TITLES.length; i++) {
            View row = listView.getChildAt(i);
            assertEquals((i + 1) + ".", ((TextView) row.findViewById(R.id.text_id)).getText().toString());
            TextView title = (TextView) row.findViewById(R.id.text_view);
            assertEquals(TITLES[i], title.getText().toString());
            // The title font must differ from the default typeface, which shows that a custom font
            // was applied to each row.
            assertNotEquals(Typeface.DEFAULT, title.getTypeface());
        }

        listView.performItemClick(listView.getChildAt(1), 1, 1);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(SunderkandDetailnSv.class.getName(), open.getComponent().getClassName());
        // The Verse travels as a serializable extra under the key sunderkand; verse ids count from
        // 1, so tapping row 1 must carry "2".
        assertEquals("2", ((Verse) open.getSerializableExtra("sunderkand")).verseId);
        listView.performItemClick(listView.getChildAt(2), 2, 2);
        // Like the landing screen's index entry, the list starts only one verse screen per visit
        // until a pause and resume cycle.
        assertNull(shadowOf(main).getNextStartedActivity());
        list.pause().resume();
        listView.performItemClick(listView.getChildAt(2), 2, 2);
        assertEquals("3", ((Verse) shadowOf(main).getNextStartedActivity().getSerializableExtra("sunderkand")).verseId);
    }

    @Test
    public void verseScreenShowsAndSharesTheTappedVerse() {
        SunderkandDetailnSv screen = openVerse(2);
        String title = ((TextView) screen.findViewById(R.id.text_title)).getText().toString();
        String text = ((TextView) screen.findViewById(R.id.tvContent)).getText().toString();
        assertEquals(TITLES[2], title);
        // Only the first line of the verse is compared, so the rest of the text can change without
        // breaking this test.
        assertTrue(text.startsWith("हनुमान जी ने ऊपर से राम जी की अँगूठी नीचे गिराई।\n"));

        screen.findViewById(R.id.ivShare).performClick();
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The shared text joins the title, the verse text and the app line with newlines, followed
        // by a blank line and the store link.
        assertEquals(title + "\n" + text + "\nSunderkand in Hindi :\n\nhttps://play.google.com/store/apps/details?id=com.example.sunderkandhindi",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void textSizeStepsByTwoWithinBounds() {
        SunderkandDetailnSv screen = openVerse(0);
        TextView content = (TextView) screen.findViewById(R.id.tvContent);
        View inc = screen.findViewById(R.id.ivInc), dec = screen.findViewById(R.id.ivDec);
        float size = content.getTextSize();
        inc.performClick();
        // Worked numbers: each click moves the size by 2 px. After 41 increases the size stops at
        // 74, one decrease gives 72, and 40 more decreases stop at 22.
        assertEquals(size + 2, content.getTextSize(), 0.01);
        for (int i = 0; i < 40; i++) inc.performClick();
        assertEquals(74, content.getTextSize(), 0.01);
        dec.performClick();
        assertEquals(72, content.getTextSize(), 0.01);
        for (int i = 0; i < 40; i++) dec.performClick();
        assertEquals(22, content.getTextSize(), 0.01);
    }

    /** Lets the scroll task run on its own thread while the main looper runs what it posts. */
    private static void runFor(long millis) throws InterruptedException {
        // Real time has to pass because the scroll task runs on its own thread. Idling the main
        // looper every 20 ms runs the view updates the task posts, which would otherwise stay
        // queued.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void autoScrollPlaysAndPauses() throws InterruptedException {
        SunderkandDetailnSv screen = openVerse(0);
        View content = screen.findViewById(R.id.tvContent);
        Button button = (Button) screen.findViewById(R.id.btnOn);
        assertEquals("Play Auto Scroll", button.getText().toString());
        runFor(1500);
        // Scrolling must not start by itself: after 1.5 s with no click, the content is still at
        // the top.
        assertEquals(0, content.getScrollY());

        button.performClick();
        assertEquals("Pause Auto Scroll", button.getText().toString());
        // The button colour shows the state: red while playing, yellow while paused.
        assertEquals(Color.RED, ((ColorDrawable) button.getBackground()).getColor());
        runFor(2500);
        int scrolled = content.getScrollY();
        assertTrue(scrolled > 0);

        button.performClick();
        assertEquals("Play Auto Scroll", button.getText().toString());
        assertEquals(Color.YELLOW, ((ColorDrawable) button.getBackground()).getColor());
        // The 300 ms wait lets a step already in flight land before the paused offset is taken, so
        // the following second must add nothing.
        runFor(300);
        int paused = content.getScrollY();
        runFor(1000);
        assertEquals(paused, content.getScrollY());

        // Scrolling starts again after a stop.
        ((VerticalMarqueeTextView) content).stopScrolling();
        runFor(300);
        ((VerticalMarqueeTextView) content).startScrolling();
        // The stop and start calls above leave the button showing Play, so this click plays again,
        // and the offset must pass the paused value within 1.5 s.
        button.performClick();
        runFor(1500);
        assertTrue(content.getScrollY() > paused);

        // A second verse screen scrolls while the first one's task still runs.
        other = Robolectric.buildActivity(SunderkandDetailnSv.class, screen.getIntent()).setup();
        // The second screen is built from the first one's intent, so it shows the same verse.
        other.get().findViewById(R.id.btnOn).performClick();
        runFor(2500);
        assertTrue(other.get().findViewById(R.id.tvContent).getScrollY() > 0);
    }

    @Test
    public void backPrevAndHomeFinishScreens() {
        SunderkandDetailnSv screen = openVerse(0);
        screen.findViewById(R.id.ivPrev).performClick();
        assertTrue(screen.isFinishing());
        // The prev icon finishes the verse screen with the same slide-out exit as the landing
        // screen's back.
        assertEquals(R.anim.slide_out_right, shadowOf(screen).getPendingTransitionExitAnimationResourceId());
        detail.pause().stop().destroy();
        // The finished screen is torn down and a fresh one is built from the same intent, so back
        // is tested on a screen that never saw the prev click.
        detail = Robolectric.buildActivity(SunderkandDetailnSv.class, screen.getIntent()).setup();
        detail.get().onBackPressed();
        assertTrue(detail.get().isFinishing());

        // The list that openVerse opened is still live, and its own prev icon must finish it.
        MainActivity main = list.get();
        main.findViewById(R.id.ivPrev).performClick();
        assertTrue(main.isFinishing());
        // Each openList call replaces the list field, so closeScreens destroys only the last list
        // opened.
        MainActivity again = openList();
        again.onBackPressed();
        assertTrue(again.isFinishing());
        again = openList();
        // Home in the action bar must report the item as handled and finish with the same exit
        // animation as prev.
        assertTrue(again.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(again.isFinishing());
        assertEquals(R.anim.slide_out_right, shadowOf(again).getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void queryToJsonOfEmptyTableIsEmptyArray() throws Exception {
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // The helper is prepared from its assets before the database is opened, and then a table
        // with no rows is added. The assertion below shows that zero rows give an empty JSON
        // array, not an empty string.
        helper.copyFromAssets();
        helper.getWritableDatabase().execSQL("CREATE TABLE empty_table (name TEXT)");
        assertEquals("[]", helper.queryToJson("empty_table"));
    }
}

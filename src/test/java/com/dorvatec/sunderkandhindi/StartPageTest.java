/*
 * Drives the landing screen, Start_Page, under Robolectric and checks what clicking each text
 * entry does. Each test gets a freshly set-up screen from the field initialisers. The tap helper
 * clicks a view and then takes the next activity intent that the shadow recorded, so every check
 * reads the intent the screen really built. When the click started nothing, that intent is null.
 */
package com.dorvatec.sunderkandhindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartPageTest {

    /**
     * JUnit creates a new instance for each test method, so no click state or guard carries over
     * between tests.
     */
    private final ActivityController<Start_Page> controller = Robolectric.buildActivity(Start_Page.class).setup();
    private final Start_Page page = controller.get();

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each of two taps in a row sees only
     * its own launch.
     */
    private Intent tap(int id) {
        page.findViewById(id).performClick();
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void showsEntriesAndBanner() {
        assertEquals("Index", text(R.id.tvindex));
        assertEquals("About", text(R.id.tvcontact));
        assertEquals("Rate Us", text(R.id.tvRateus));
        assertEquals("Our Apps", text(R.id.tvOurApp));
        assertEquals("Share App", text(R.id.tvshareapp));
        assertEquals("जय श्री राम", text(R.id.tvabc));
        assertEquals("सुंदरकांड", text(R.id.text_guj));
        // Only checks that an AdView sits first in llAdmob; this AdView never loads an ad, so its
        // content is not tested.
        assertTrue(((LinearLayout) page.findViewById(R.id.llAdmob)).getChildAt(0) instanceof AdView);
        // The greeting text has no click action, so tapping it must start nothing.
        assertNull(tap(R.id.tvabc));
    }

    @Test
    public void indexOpensListOncePerVisit() {
        assertEquals(MainActivity.class.getName(), tap(R.id.tvindex).getComponent().getClassName());
        // A second tap while the screen stays resumed starts nothing; after a pause and resume
        // cycle the entry opens the list again.
        assertNull(tap(R.id.tvindex));
        controller.pause().resume();
        assertEquals(MainActivity.class.getName(), tap(R.id.tvindex).getComponent().getClassName());
    }

    @Test
    public void sharesApp() {
        Intent share = tap(R.id.tvshareapp);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Sunderkand in Hindi :", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("https://play.google.com/store/apps/details?id=com.example.sunderkandhindi", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void ratesInStoreAppOrToastsWithoutOne() {
        Uri market = Uri.parse("market://details?id=com.dorvatec.sunderkandhindi");
        // With checkActivities(true), startActivity throws ActivityNotFoundException when nothing
        // resolves the intent. Without it, Robolectric records any intent as started, and the
        // screen's toast path could not be reached.
        shadowOf(page.getApplication()).checkActivities(true);
        page.findViewById(R.id.tvRateus).performClick();
        assertEquals("Can't load play store", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(page).getNextStartedActivity());

        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "store";
        store.activityInfo.name = "store.Details";
        // Registers a store activity for exactly the market intent, so the same click now resolves
        // and the VIEW intent is recorded with that Uri.
        shadowOf(page.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, market), store);
        Intent rate = tap(R.id.tvRateus);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(market, rate.getData());
    }

    @Test
    public void opensOurAppsSearch() {
        Intent apps = tap(R.id.tvOurApp);
        assertEquals(Intent.ACTION_VIEW, apps.getAction());
        // The intent is compared as text, so the space in the query must appear unencoded in the
        // Uri the screen starts.
        assertEquals("https://play.google.com/store/search?q=Example Studio", apps.getData().toString());
    }

    @Test
    public void contactOpensAbout() {
        Intent about = tap(R.id.tvcontact);
        assertEquals(About.class.getName(), about.getComponent().getClassName());
        // Starts About with the very intent the tap produced. The first child of the content frame
        // is the root of the about layout, and it must itself be a TextView.
        About screen = Robolectric.buildActivity(About.class, about).setup().get();
        TextView text = (TextView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(text.getText().toString().startsWith("Sunderkand in Hindi lists the chapters"));
    }

    @Test
    public void backFinishesWithSlideOut() {
        page.onBackPressed();
        assertTrue(page.isFinishing());
        // The exit animation is read from the overridePendingTransition call that the shadow
        // recorded.
        assertEquals(R.anim.slide_out_right, shadowOf(page).getPendingTransitionExitAnimationResourceId());
    }
}

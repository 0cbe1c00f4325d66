/*
 * Start screen with a banner ad and a column of text entries, each wired to one action in
 * onCreate. The index entry opens the verse list once per visit: canNavigate blocks repeat taps
 * until onResume resets it. The other entries share the store link as plain text, open a store
 * search, open the About screen, open the store page for rating, or do nothing. Back finishes the
 * screen with a slide animation.
 */
package com.dorvatec.sunderkandhindi;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class Start_Page extends AppCompatActivity {


    TextView indexView, contactView, rateView, ourAppView, abcView, shareView, gujView;
    AdRequest adRequest;
    private AdView adView;


    /**
     * No ad listener is set here, so the container stays as visible as the layout makes it.
     */
    private void initAdBanner() {
        this.adView = new AdView(this);
        this.adView.setAdSize(AdSize.BANNER);
        this.adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");//Your banner id here
        LinearLayout adContainer = (LinearLayout) this.findViewById(R.id.llAdmob);
        adContainer.addView(this.adView);
        this.adRequest = new AdRequest.Builder().build();
        this.adView.loadAd(this.adRequest);
    }

    /**
     * Cleared by the index tap and set again in onResume.
     */
    boolean canNavigate = true;//to restrict multiple clicks

    public void exitScreen() {
        this.finish();
        this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onBackPressed() {
        exitScreen();
    }


    View.OnClickListener indexListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (canNavigate) {
                Intent i = new Intent(Start_Page.this, MainActivity.class);
                startActivity(i);
                canNavigate = false;
            }
        }
    };

    View.OnClickListener emptyListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_page);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        initAdBanner();
        indexView = (TextView) findViewById(R.id.tvindex);
        contactView = (TextView) findViewById(R.id.tvcontact);
        rateView = (TextView) findViewById(R.id.tvRateus);
        ourAppView = (TextView) findViewById(R.id.tvOurApp);
        abcView = (TextView) findViewById(R.id.tvabc);
        shareView = (TextView) findViewById(R.id.tvshareapp);
        gujView = (TextView) findViewById(R.id.text_guj);

        indexView.setOnClickListener(indexListener);
        shareView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Sends a plain-text ACTION_SEND with a subject and the store link. No chooser is
                // built, so the system picks or asks for the target app.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Sunderkand in Hindi :");

                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.example.sunderkandhindi");

                sendIntent.setType("text/plain");
                startActivity(sendIntent);

            }
        });

        ourAppView.setOnClickListener(new View.OnClickListener() {
            // Held by the anonymous listener as the web address of a store search.
            String url = "https://play.google.com/store/search?q=Example Studio";

            @Override
            public void onClick(View view) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(i);
            }
        });

        contactView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent i = new Intent(Start_Page.this, About.class);
                startActivity(i);
            }
        });

        rateView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The market URI is built from the runtime package name. If no app handles it,
                // startActivity throws ActivityNotFoundException and a toast is shown.
                Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), "Can't load play store", Toast.LENGTH_LONG).show();

                }
            }
        });

        // The listener's body is empty, so tapping this entry has no effect.
        abcView.setOnClickListener(emptyListener);
    }


    @Override
    public void onDestroy() {
        if (this.adView != null) {
            this.adView.destroy();
        }
        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-enables the index entry when this screen comes back to the front.
        canNavigate = true;
    }
}

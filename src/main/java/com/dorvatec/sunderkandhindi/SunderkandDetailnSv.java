/*
 * Shows one Verse received as the "sunderkand" extra: the title in a TextView and the description
 * in a VerticalMarqueeTextView. The screen also offers sharing, font size steps and a button that
 * toggles automatic scrolling. scrollState records what the button shows, while the view's own
 * flags start and stop the scrolling. When the button stops scrolling and an interstitial is
 * loaded, the ad is shown, and its onAdClosed callback resets the button, pauses the text and
 * requests the next ad. The lifecycle methods pause and resume the banner, and exitScreen and
 * onDestroy stop the scrolling.
 */
package com.dorvatec.sunderkandhindi;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.dorvatec.list.Verse;

//This activity class is for showing detail sunderkand page and for manually auto scrolling

public class SunderkandDetailnSv extends AppCompatActivity {

	Verse verse;

	VerticalMarqueeTextView contentView;
	TextView titleView,mainTitleView;
	ImageView prevView,shareView,incView,decView;
	Button autoScrollButton;
	LinearLayout adLayout;
    Typeface typeface;

	
	/**
	 * The last size read and the size set by the font buttons, both in pixels as getTextSize
	 * returns them.
	 */
	float newTextSize = 0;
    private AdView adView;
    AdRequest adRequest;
	private InterstitialAd interstitialAd;
	float currentTextSize = 0;
	int scrollState = 0;//0-> Not scrolling & 1-> Scrolling


    private void initAdBanner()
    {
        this.adView = new AdView(this);
        this.adView.setAdSize(AdSize.BANNER);
        this.adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");//Your banner id here

        LinearLayout adContainer = (LinearLayout)this.findViewById(R.id.llAdmob);
        adContainer.addView(this.adView);
        
        this.adRequest = new AdRequest.Builder().build();

        this.adView.loadAd(this.adRequest);
        
        AdListener adListener = new AdListener() {
        	@Override
            public void onAdLoaded() 
        	{
                super.onAdLoaded();
                try
                {
                	adLayout.setVisibility(View.VISIBLE);
                }
                catch (Exception e)
                {
                	Log.e("e" , "" + e);
                }
            }
        };
        this.adView.setAdListener(adListener);
    }

    /**
     * Requests a new ad into the same InterstitialAd. It runs once in onCreate and again after
     * each ad is closed.
     */
    private void loadInterstitial()
    {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }
    
    public void exitScreen()
    {
    	// Stops the view's scrolling task, which otherwise keeps looping in the background.
    	contentView.stopScrolling();
        this.finish();
        this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
    
    @Override
    public void onBackPressed()
    {
    	exitScreen();
    }
    
    View.OnClickListener backListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			exitScreen();
		}
	};
	
	
	//Click Listener for share icon
	View.OnClickListener shareListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			// The shared text is the title, a newline, the full content, then the app name and its
			// store link.
			sendIntent.putExtra(Intent.EXTRA_TEXT, titleView.getText().toString()+"\n"+ contentView.getText().toString()+"\nSunderkand in Hindi :\n\n"+"https://play.google.com/store/apps/details?id=com.example.sunderkandhindi");
			sendIntent.setType("text/plain");
			startActivity(sendIntent);
		}
	};
	
	
	//Click listeners to increase the font size of Content TextView
	View.OnClickListener increaseListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
					
			
			// getTextSize is in pixels, but setTextSize(float) expects sp, so the new size goes
			// through toSp. At scaledDensity 2.0, 40 px becomes 42 px, sent as 21 sp. The check
			// comes before the step, so 73 px can still grow to 75 px.
			if(contentView.getTextSize() < 74)
            {
				currentTextSize = contentView.getTextSize();
				newTextSize = currentTextSize + 2;

                contentView.setTextSize(toSp(getApplicationContext(), newTextSize) );
            }
		}
	};
	

	
	//Click listeners to decrease the font size of Content TextView
	View.OnClickListener decreaseListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			
			// Same conversion as increase, going down by 2 px while above 22 px. For example, 23
			// px becomes 21 px.
			if(contentView.getTextSize()>22)
            {
				currentTextSize = contentView.getTextSize();
				newTextSize = currentTextSize - 2;
                contentView.setTextSize(toSp(getApplicationContext(), newTextSize));
            }
		}
	};

    View.OnClickListener autoScrollListener = new View.OnClickListener() {
        @Override
        public void onClick(View v)
        {
            // Play branch. pauseScrolling sets the paused flag just before the check, so
            // isScrollPaused is true and resumeScrolling then clears the flag. That lets the
            // marquee task that the view's init started move the text.
            if(scrollState == 0)
            {
                autoScrollButton.setText("Pause Auto Scroll");
                autoScrollButton.setBackgroundColor(Color.RED);
                scrollState = 1;
                contentView.pauseScrolling();
                if (contentView.isScrollPaused())
                {
                    contentView.resumeScrolling();
                }
                else
                {
                    contentView.startScrolling();
                }
            }
            else
            {
                // Stop branch. When an ad is ready, scrollState stays 1 until the ad's onAdClosed
                // resets the button and pauses the text.
                if(interstitialAd.isLoaded())
                {
                    interstitialAd.show();
                }
                else//if interstitial ad is not available
                {
                    scrollState = 0;
                    autoScrollButton.setText("Play Auto Scroll");
                    autoScrollButton.setBackgroundColor(Color.YELLOW);
                    contentView.pauseScrolling();
                }
            }
        }
    };





    
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

    	super.onCreate(savedInstanceState);
        setContentView(R.layout.detail_nsunder);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);

        //Interstitial Ads
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

        // Closing an ad both requests the next one and turns auto scroll off, so the stop click
        // that showed the ad takes effect once it is dismissed.
        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                loadInterstitial();
                
                scrollState = 0;
                autoScrollButton.setText("Play Auto Scroll");
                autoScrollButton.setBackgroundColor(Color.YELLOW);
                contentView.pauseScrolling();
            }
        });
        loadInterstitial();
        
        initAdBanner();

        // The Verse that MainActivity put in the intent bundle.
        verse = (Verse) getIntent().getSerializableExtra("sunderkand");

        typeface = Typeface.createFromAsset(getAssets(), "fonts/shruti.ttf");


        adLayout = (LinearLayout) findViewById(R.id.llAdmob);
        contentView = (VerticalMarqueeTextView) findViewById(R.id.tvContent);
        // ScrollingMovementMethod lets the user scroll the text by hand as well.
        contentView.setMovementMethod(new ScrollingMovementMethod());

        // The view's init already started scrolling, so it is paused at once and the text stays
        // still until the button is pressed.
        contentView.pauseScrolling();
        titleView = (TextView) findViewById(R.id.text_title);
        mainTitleView = (TextView) findViewById(R.id.text_maintitle);
        autoScrollButton = (Button) findViewById(R.id.btnOn);
        autoScrollButton.setBackgroundColor(Color.YELLOW);
        autoScrollButton.setText("Play Auto Scroll");

        prevView = (ImageView)findViewById(R.id.ivPrev);
		shareView = (ImageView)findViewById(R.id.ivShare);
		incView = (ImageView)findViewById(R.id.ivInc);
		decView = (ImageView)findViewById(R.id.ivDec);
        // Concatenating with "" turns a null field into the text "null".
        contentView.setText(""+verse.description);
        titleView.setText(""+verse.title);

        prevView.setOnClickListener(backListener);
        shareView.setOnClickListener(shareListener);
		incView.setOnClickListener(increaseListener);
		decView.setOnClickListener(decreaseListener);

        autoScrollButton.setOnClickListener(autoScrollListener);
    }

    @Override
    public void onDestroy()
    {
        // Sets the view's shared stop flag, which ends the background loop of every task the view
        // started.
        contentView.stopScrolling();
        super.onDestroy();
        if (this.adView != null)
        {
            this.adView.destroy();
        }
    }

    @Override
    public void onPause()
    {
    	// Paused while the screen is not visible. The button keeps its label, and onResume
    	// resumes scrolling if it says scrolling.
    	contentView.pauseScrolling();
    	super.onPause();
    	if (this.adView != null) 
    	{
            this.adView.pause();
        }
    	
    }
    
    @Override
	protected void onResume()
	{
		super.onResume();   
		// Picks scrolling up again only if the button was left in the scrolling state.
		if (scrollState == 1)
		{
			contentView.resumeScrolling();
		}
		if (this.adView != null)
		{
			this.adView.resume();
		}
	}

    /**
     * Divides pixels by the font scale density. For example, 42 px at a scaledDensity of 2.0 gives
     * 21 sp.
     */
    public static float toSp(Context ctx, float px)
    {
        return px / ctx.getResources().getDisplayMetrics().scaledDensity;
    }

    
    
    

}

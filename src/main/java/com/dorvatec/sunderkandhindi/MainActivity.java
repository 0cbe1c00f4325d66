/*
 * Lists the verses of table "sunder". onCreate sets up the ads and the database, attaches the
 * adapter, and then loadVerses turns the table's JSON from DatabaseHelper into Verse objects with
 * Gson. Tapping a row opens SunderkandDetailnSv with that Verse as the serializable extra
 * "sunderkand". clickEnabled blocks further taps until onResume sets it again. Each pause shows a
 * loaded interstitial, and back, home and the previous icon all finish the screen with a slide
 * animation.
 */
package com.dorvatec.sunderkandhindi;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.dorvatec.database.DatabaseHelper;
import com.dorvatec.list.ItemListAdapter;
import com.dorvatec.list.Verse;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {
	ListView listView;
	DatabaseHelper dbHelper;
	ItemListAdapter adapter;
	ArrayList<Verse> verses = null;
	TextView gujText;
	ImageView prevView;
	Typeface typeface;


    LinearLayout adLayout;

    private InterstitialAd interstitialAd;
    private AdView adView;
    AdRequest adRequest;

	/**
	 * Gson matches JSON keys through the SerializedName annotations, and columns with no matching
	 * field are ignored. It must run after the adapter exists, because it passes the list to
	 * adapter.setVerses.
	 */
	private void loadVerses() {
		String json = dbHelper.queryToJson("sunder");
		Type type = new TypeToken<List<Verse>>() {}.getType();
		verses = new Gson().fromJson(json,type);
		adapter.setVerses(verses);
	}

	/**
	 * When copyFromAssets throws, openDatabase is skipped and the error is only printed.
	 */
	private void initDatabase() {
		dbHelper = new DatabaseHelper(this);
		try {
			dbHelper.copyFromAssets();
			dbHelper.openDatabase();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

    private void initAdBanner()
    {
        this.adView = new AdView(this);
        this.adView.setAdSize(AdSize.BANNER);
        this.adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");//Your banner id here
        LinearLayout adContainer = (LinearLayout)this.findViewById(R.id.llAdmob);
        adContainer.addView(this.adView);

        this.adRequest = new AdRequest.Builder().build();
        this.adView.loadAd(this.adRequest);

        // Shows the ad container once a banner has loaded.
        AdListener adListener = new AdListener() {
            @Override
            public void onAdLoaded()
            {

                super.onAdLoaded();
                try
                {
                    // adLayout is assigned in onCreate only after initAdBanner has run, and the
                    // catch logs the exception if it is still null here.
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
     * Called only from onCreate, so each instance of this screen requests one interstitial.
     */
    private void initInterstitial()
    {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    public void showInterstitial()
    {
        // When no ad has loaded, nothing is shown and no new request is made.
        if (interstitialAd.isLoaded()) 
        {
            interstitialAd.show();
        } 
    }

    public void exitScreen()
    {
        this.finish();
        this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onBackPressed()
    {
        exitScreen();
    }
    
    View.OnClickListener prevListener = new View.OnClickListener() 
    {
        @Override
        public void onClick(View v) 
        {
            exitScreen();
        }
    };


    /**
     * Set false by a row tap and true again in onResume, so a quick double tap opens only one
     * detail screen.
     */
    boolean clickEnabled = true;//for single page open per click

	@Override
	protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        //Interstitial Ads
        initInterstitial();

        //Banner Ads
        initAdBanner();

		initDatabase();

        adLayout = (LinearLayout) findViewById(R.id.llAdmob);
		listView = (ListView) findViewById(R.id.list);
        typeface = Typeface.createFromAsset(getAssets(), "fonts/shruti.ttf");
        prevView = (ImageView) findViewById(R.id.ivPrev);
		gujText = (TextView)findViewById(R.id.text_guj);

		adapter = new ItemListAdapter(this);
		listView.setAdapter(adapter);
		loadVerses();

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
	        	
	        	if(clickEnabled)//to restrict multiple clicks
	        	{
		        	Intent intent = new Intent(MainActivity.this, SunderkandDetailnSv.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("sunderkand",adapter.getVerse(position));
					intent.putExtras(bundle);
                    startActivity(intent);
                    clickEnabled = false;
	        	}

			}
		});

        prevView.setOnClickListener(prevListener);

		
	}


    @Override
    public void onDestroy()
    {
        if (this.adView != null)
        {
            this.adView.destroy();
        }
        // Closes the opened database only if openDatabase succeeded, as DatabaseHelper.close
        // checks the field.
        dbHelper.close();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) 
    {
    	boolean handled = false;
        switch (item.getItemId()) 
        {
        	// The action bar's home button leaves the same way as the back key.
        	case android.R.id.home:
        		exitScreen();
        		handled = true;
        		break;
            default:
            	handled = super.onOptionsItemSelected(item);
            	break;
        }
        
        return handled;
    }
    
    @Override
    public void onPause()
    {
    	// Also runs when a row tap starts the detail screen, so a loaded interstitial is shown as
    	// that screen opens.
    	if (this.adView != null)
        {
            this.adView.pause();
            showInterstitial();
        } 
    	super.onPause();
    }
    
    @Override
    public void onResume() 
    {
    	super.onResume();
        // Re-enables row taps on return from the detail screen.
        clickEnabled = true;
        if (this.adView != null)
        {
            this.adView.resume();
        }
    }
}

/*
 * Shows a full-screen wall of ad rows, each with an icon, title and description taken from an item
 * list built in onCreate. onCreate reads timing and preferred-package extras, sizes the row count
 * to the screen height, maps preferred package names to item indexes, builds the row views and
 * fills them through randomizeAds. A repeating timer with AdsTimerTask mode 1 runs every
 * intervalSeconds, and when closeDelay is non-zero the close layout starts hidden with a second
 * task in mode 0. The back key is swallowed, so the close handler is the only exit shown here that
 * reports RESULT_OK; onDestroy cancels both timers.
 */
package com.norritec.ads;

import adswall.AdsTimerTask;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.p0_2;
import androidx.recyclerview.widget.k0_2;

import com.norritec.ftpclient.R;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;

import common.AdItem;
import listeners.OnCheckListener;

public class Activity_ads_wall extends Activity {

    public LinearLayout container;
    public LinearLayout[] rows;
    public LinearLayout [] textLayouts;
    public ImageView[] icons;
    public TextView[] titles;
    public TextView[] descriptions;
    public LinearLayout closeLayout ;

    public final Activity_ads_wall activity = this;

    /**
     * Every per-row array below is allocated with this length.
     */
    public int count; //line count
    public p0_2 adsData;
    public k0_2 colors;
    public Animation fadeAnimation;
    /**
     * Repeating timer and its task; both exist only while timersStarted is true.
     */
    public Timer timer;
    public AdsTimerTask timerTask;
    public boolean timersStarted = false;
    /**
     * Created only when closeDelay is non-zero, so onDestroy checks it for null.
     */
    public Timer closeTimer;
    public AdsTimerTask closeTask;

    /**
     * Defaults match the getInt fallbacks in onCreate, so absent extras keep them.
     */
    public int intervalSeconds = 8;
    public int closeDelay = 4;
    public boolean englishOnly = true;
    /**
     * Before the first fill it holds the item index matched for each preferred package or -1;
     * randomizeAds then overwrites each slot with the row's current item so the next round can
     * avoid repeating it.
     */
    public int[] preferredIndex;  //same size as count
    public int[] selected;  //random num , same size as count
    public String[] preferPackages;
    /**
     * True only from onCreate to the end of the first randomizeAds call, and only when
     * PreferPackageArray was supplied.
     */
    public boolean usePreferred;

    /**
     * Sets RESULT_OK before finishing; every other way out leaves the RESULT_CANCELED set in
     * onCreate.
     */
    public void OnImageClose_Click(View v) {   //close button clicked
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Converts density-independent pixels to pixels and truncates; with a density of 2.0, 44 dp
     * gives 88 px and 15 dp gives 30 px.
     */
    public final int dpToPx(int dp)
    {
        Resources resources = activity.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
        return (int) px;
    }



    /**
     * One listener instance serves every row; each row carries its item index as a tag set in
     * randomizeAds.
     */
    public final OnCheckListener rowClickListener = new OnCheckListener(0, this);

    /**
     * Chooses an item index for each row, records it in the row tag and in preferredIndex, then
     * shows the chosen items with the fade animation.
     */
    public final void randomizeAds() {
        // Every random pick below falls in 0..tot_items-1.
        int tot_items=((ArrayList) adsData.h).size();
        Random r = new Random(System.currentTimeMillis());
        int rnd_size=0;

        for (int i=0; i<count; i++)
        {
            if(usePreferred) //Use the preferred package in PreferPackageArray
            {
                // The first min(count, preferPackages.length) rows show the preferred items as
                // they are, with no duplicate check; a package that matched no item (-1) gets a
                // random one that no other row shows.
                if(i< Math.min(count, preferPackages.length) && preferredIndex[i]!=-1)
                {
                    selected[i]=preferredIndex[i];
                }
                else //get random in others
                {
                    boolean duplicate_found;
                    do
                    {
                        // A random pick is retried while it equals a row filled earlier in this
                        // round or a preferred item still due in a later row, so no preferred item
                        // is shown twice.
                        selected[i] = r.nextInt(tot_items);
                        duplicate_found=false;
                        for(int j=0; j<i; j++)
                        {
                            if(selected[i]==selected[j]) duplicate_found=true;
                        }
                        for(int j=i+1; j<Math.min(count, preferPackages.length); j++)
                        {
                            if(selected[i]==preferredIndex[j]) duplicate_found=true;
                        }
                        if(preferredIndex[i]==selected[i])
                        {
                            duplicate_found=true;
                        }
                        rnd_size=selected[i];

                    }while(rnd_size==preferredIndex[i] || duplicate_found==true);
                }
            }
            else //no preferred package
            {
                // Later rounds: a pick is retried while it matches a row already filled this round
                // or the item this row showed last round, still held in preferredIndex[i], so
                // every row changes. Example: a row that showed item 5 cannot get item 5 again.
                boolean duplicate_found=false;
                do
                {
                    selected[i] = r.nextInt(tot_items);
                    duplicate_found=false;
                    for(int j=0; j<i; j++)
                    {
                        if(selected[i]==selected[j])
                        {
                            duplicate_found=true;
                        }
                    }
                    if(preferredIndex[i]==selected[i])
                    {
                        duplicate_found=true;
                    }
                }while(duplicate_found==true);
            }
            // Keeps the current choice so the next call can exclude it for this row.
            preferredIndex[i]= selected[i];
            rows[i].setTag(selected[i]);
        }


        // Views are updated in a second pass, only after all indexes are chosen.
        for (int i=0; i<count; i++)
        {
            AdItem adItem = (AdItem) ((ArrayList) adsData.h).get(selected[i]);

            // Replaces the transparent background set in onCreate with colors.b, light gray.
            rows[i].setBackgroundColor( colors.b);
            icons[i].setImageResource(adItem.icon);
            titles[i].setText(adItem.title);
            descriptions[i].setText(adItem.description);

            // All views share one Animation object, restarted on each row's views every round.
            icons[i].startAnimation(fadeAnimation);
            titles[i].startAnimation(fadeAnimation);
            descriptions[i].startAnimation(fadeAnimation);
        }
        usePreferred=false; //use only preferred on first enter in this activity
    }


    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction()==KeyEvent.ACTION_DOWN)
        {
            int keyCode = event.getKeyCode();
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adswall);

        container = (LinearLayout) findViewById(R.id.ll_adswall);

        closeLayout = (LinearLayout) findViewById(R.id.ll_close);


        // Stays RESULT_CANCELED unless the close handler runs.
        setResult(Activity.RESULT_CANCELED);

        //Get parameter from intent:
        Bundle extras = this.getIntent().getExtras();
        // Without extras, preferPackages stays null and the field defaults stay in effect.
        if (extras != null) {
            closeDelay = extras.getInt("DelayCloseButton", 4);
            intervalSeconds = extras.getInt("TimerIntervalChange", 8);
            preferPackages = extras.getStringArray("PreferPackageArray");
            englishOnly = extras.getBoolean("PackageEnglishOnly", true);
        }
        p0_2 data = new p0_2();
        ArrayList items = new ArrayList();
        // items is the same list later read back through adsData.h as AdItem entries; englishOnly
        // is stored on the object before any entry call.
        data.h = items;
        data.b = englishOnly;
        data.c(items, false, R.drawable.ad_octopus_expense, "\u516b\u9054\u901a\u8a18\u5e33",
                "\u7528NFC\u8b80\u53d6\u516b\u9054\u901a\u5361\u7684\u9918\u984d\u53ca\u8a18\u5e33",
                "com.example.octo_expense");
        data.c(items, false, R.drawable.moreapp_easyexpense, "\u8d85\u7c21\u6613\u8a18\u5e33",
                "\u8a18\u9304\u6536\u5165\u548c\u652f\u51fa,\u8a08\u7b97\u6708\u7d50\u9918",
                "com.example.easyexpense");
        data.c(items, true, R.drawable.moreapp_gps_lite_icon, "GPS Logger Lite", "Log gps data into SD card", "com.example.gpsloggerlite");
        data.c(items, true, R.drawable.moreapp_nmea_tools, "NMEA Tools", "Log raw NMEA sentences into SD card",
                "com.example.nmeapaserpro");
        data.c(items, true, R.drawable.moreapp_gsensorlogger, "G-Sensor Logger", "Log accelerometer data CSV file",
                "com.example.gsensor_debug");
        data.c(items, true, R.drawable.moreapp_secure_delete, "Secure delete", "Deleted files CANNOT be recovered",
                "com.example.securedelete");
        data.c(items, true, R.drawable.ad_credit_card_verifier, "Credit Card Verifier", "To check validity of credit card",
                "com.example.creditcardverifier");
        data.c(items, true, R.drawable.moreapp_8051studio, "8051 Studio", "8051 demo project and code wizard", "com.example.C8051_studio");
        data.c(items, true, R.drawable.moreapp_atmega, "AVR Tutorial", "AVR demo project and code wizard",
                "com.example.atmega_tutoriallite");
        data.c(items, true, R.drawable.moreapp_555calculator, "Timer 555 Calculator", "NE555 astable & monostable circuit",
                "com.example.timer555calculator");
        data.c(items, true, R.drawable.moreapp_eecalculator, "EE calculator", "Electronic circuit calculators", "com.example.eecalculator");
        data.c(items, true, R.drawable.moreapp_rccircuit, "RC Circuit", "Calculate R,C by cutoff frequency ", "com.example.rccircuit");
        data.c(items, true, R.drawable.moreapp_lc_circuit, "LC Circuit", "Calculate L and C by resonant freq", "com.example.lccircuit");
        data.c(items, true, R.drawable.ad_2048, "2048 (5x5)", "Puzzle game", "com.example.number2048");
        data.c(items, true, R.drawable.moreapp_game_number65536, "65536", "Puzzle game", "com.example.number65536");
        data.c(items, true, R.drawable.moreapp_mybowling, "My Bowling", "Record bowling score/ pin location", "com.example.mybowling");
        data.c(items, true, R.drawable.moreapp_archery_scorekeeper, "Archery Score Keeper", "Keep track archery score", "com.example.archery");
        data.c(items, true, R.drawable.moreapp_linear_equation, "Linear Equations", "Solver linear equations", "com.example.linearequation");
        data.c(items, true, R.drawable.moreapp_quadratic_equation_icon, "Quadratic Equations", "Solve quadratic equation", "com.example.quadratic");
        data.c(items, true, R.drawable.moreapp_cubetimer, "Cube Timer", "Records time for magic cube", "com.example.cubetimer");
        data.c(items, true, R.drawable.moreapp_sd_refresh, "SD Refresh", "Refresh files in SDCard", "com.example.sdrefresh");
        data.c(items, true, R.drawable.moreapp_easyexpense, "Easy Expese", "Keep track of income and expense", "com.example.easyexpense");
        Log.v("ads", "ads=" + items.size());
        adsData = data;

        //background color
        colors= new k0_2(1);
        // colors.b becomes the row background and colors.c the title and description text color.
        colors.b=Color.LTGRAY;
        colors.c=Color.BLACK;

        Display display = this.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = getResources().getDisplayMetrics().density;
        // Screen height in dp is pixels divided by density, e.g. 1920 px at density 3.0 gives 640
        // dp.
        float dpHeight = outMetrics.heightPixels / density;
        float dpWidth = outMetrics.widthPixels / density;
        Log.v("ads","screen size="+outMetrics.widthPixels+" x  "+outMetrics.heightPixels + "DP "+dpWidth+" x " +dpHeight);

        int EXTRA_HEIGHT_DP=32;
        double ROW_HEIGHT_DP=65.0;
        // Each row takes a 15 dp spacer plus a 50 dp row, 65 dp in all, after 32 dp reserved; 640
        // dp gives (640-32)/65 = 9.35, truncated to 9 rows.
        count=(int) ((dpHeight-EXTRA_HEIGHT_DP)/ROW_HEIGHT_DP);

        //create dynamic views;
        icons= new ImageView[count];
        titles=new TextView[count];
        descriptions=new TextView[count];
        textLayouts=new LinearLayout[count];
        rows=new LinearLayout[count];
        preferredIndex=new int[count];
        selected=new int[count];

        // With no preferred packages every slot is -1 and randomizeAds picks only at random.
        if(preferPackages==null)
        {
            for(int i=0; i<count; i++)
            {
                preferredIndex[i]=-1;
            }
            usePreferred=false;
        }
        else
        {
            // Only the first min(count, length) rows can get a preferred item; names beyond count
            // are ignored and later rows get -1.
            int preferCount = Math.min(count, preferPackages.length);

            for(int i=0; i<count; i++)
           {
               if(i< preferCount)
               {
                   String preferPackage = preferPackages[i];
                   int foundIdx=-1;
                   // The scan does not stop at a match, so if several items share the package
                   // name, compared ignoring case, the last one wins; a name with no match leaves
                   // -1.
                   for(int j=0; j<((ArrayList) adsData.h).size(); j++)
                   {
                       AdItem adItem = (AdItem) ((ArrayList) adsData.h).get(j);
                       String itemPackage = adItem.packageName;
                       if(preferPackage.equalsIgnoreCase(itemPackage))
                       {
                           foundIdx=j;
                       }
                   }
                   if(foundIdx!=-1)
                   {
                       preferredIndex[i]=foundIdx;
                   }
                   else
                   {
                       preferredIndex[i]=-1;
                   }
               }
               else
               {
                   preferredIndex[i]=-1;
               }
            }
            usePreferred=true;
        }

        //animation;
        fadeAnimation = AnimationUtils.loadAnimation(this, R.anim.delta);


        // Each pass adds a 15 dp spacer and then a 50 dp horizontal row holding a 44 dp icon and a
        // vertical title and description column, matching the 65 dp per row used for count.
        for(int i=0; i<count; i++)
        {
            LinearLayout v1=new LinearLayout(this);
            v1.setOrientation(LinearLayout.VERTICAL);
            int v1_height=dpToPx(15);
            v1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, v1_height));
            container.addView(v1);

            //create horizontal row layout
            rows[i]=new LinearLayout(this);
            rows[i].setOrientation(LinearLayout.HORIZONTAL);
            int height_dp=dpToPx(50);
            LinearLayout.LayoutParams p_ll_row = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    height_dp);
            rows[i].setLayoutParams(p_ll_row);
            rows[i].setPadding(dpToPx(8),0,dpToPx(8),0);
            rows[i].setBackgroundColor( Color.TRANSPARENT);
            // Rows start transparent; randomizeAds gives them their color.
            rows[i].setOnClickListener ( rowClickListener);

            //1. Set ImageView
            //create imageView
            icons[i]=new ImageView(this);

            int img_width=dpToPx(44);
            int img_height=dpToPx(44);
            LinearLayout.LayoutParams p_iv_icon = new LinearLayout.LayoutParams(img_width,img_height);
            p_iv_icon.gravity=Gravity.CENTER_VERTICAL;
            icons[i].setLayoutParams(p_iv_icon);
            rows[i].addView(icons[i]);
            // Child views are made non-focusable so focus stays on the row itself.
            icons[i].setFocusable(false);

            //2. Vertical layout to hold title and description
            textLayouts[i]=new LinearLayout(this);
            textLayouts[i].setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams p_ll_text=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT    );
            p_ll_text.gravity=Gravity.CENTER_VERTICAL;
            textLayouts[i].setLayoutParams(p_ll_text);
            textLayouts[i].setPadding(dpToPx(8),0,0,0);
            rows[i].addView(textLayouts[i]);
            textLayouts[i].setFocusable(false);

            //1. title
            titles[i]=new TextView(this);
            LinearLayout.LayoutParams p_text0=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            titles[i].setLayoutParams(p_text0);
            titles[i].setText("");
            titles[i].setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
            titles[i].setTypeface(null, Typeface.BOLD);
            textLayouts[i].addView(titles[i]);
            titles[i].setTextColor( colors.c);
            titles[i].setFocusable(false);

            //2. description
            descriptions[i]=new TextView(this);
            LinearLayout.LayoutParams p_text1=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            descriptions[i].setLayoutParams(p_text1);
            descriptions[i].setText("");
            descriptions[i].setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            textLayouts[i].addView(descriptions[i]);
            descriptions[i].setTextColor(  colors.c);
            descriptions[i].setFocusable(false);

            container.addView(rows[i]);
        }
        // Fills the rows once now; the preferred packages apply only to this first call.
        randomizeAds();

        // timersStarted keeps a second repeating timer from being scheduled; onDestroy resets it.
        if(timersStarted==false){
            timersStarted = true;
            timer = new Timer();
            timerTask = new AdsTimerTask(this,1);
            // Timer takes milliseconds, so the default 8 s gives an 8000 ms first delay and
            // period. Timer rejects a period of zero or less, so TimerIntervalChange must be
            // positive.
            timer.scheduleAtFixedRate(timerTask, intervalSeconds * 1000, intervalSeconds * 1000);
        }

        // A closeDelay of 0 shows the close layout at once; otherwise it starts hidden and a
        // mode-0 task is scheduled every closeDelay seconds.
        if (closeDelay != 0) {
            closeLayout.setVisibility(View.GONE);
            //start a timer
            closeTimer = new Timer();
            closeTask = new AdsTimerTask(this,0);
            closeTimer.scheduleAtFixedRate(closeTask, closeDelay * 1000, closeDelay * 1000);
        } else {
            closeLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Both timers are cancelled so no further executions are scheduled after the activity is
        // destroyed.
        if(timersStarted == true)
        {
            timer.cancel();
            timerTask.cancel();
            timersStarted = false;
        }

        if (closeTimer!= null)
        {
            closeTimer.cancel();
            if(closeTask!=null) closeTask.cancel();
        }
    }
}

/*
 * Shows a screen that lists other apps grouped by category, each entry carrying a store details
 * link built from its package name. onCreate first reads two optional extras and sets up the
 * toolbar. When the layout has a main view, it also styles the system bars and insets. It then
 * fills sections through addAppItem and hands them to a MoreAppAdapter on the list view.
 * addAppItem reads enabledOnly, so the extras must be read before any section is built; a section
 * left with no items after that filter is not added.
 */
package com.norritec.more_app;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.k0_2;

import com.norritec.ftpclient.R;

import java.util.ArrayList;
import java.util.WeakHashMap;

import edgetoedge.EdgeToEdgeHelper;
import insets.InsetsListener;
import menu.MenuActionListener;
import moreapp.MoreAppAdapter;
import moreapp.MoreAppItem;
import moreapp.MoreAppSection;
import utils.AppUtils;
import viewcompat.ControllerApi23;
import viewcompat.ControllerApi26;
import viewcompat.ControllerApi30;
import viewcompat.ControllerBase;
import viewcompat.ViewElevationHelper;
import viewcompat.ViewTagStore;

public class Activity_moreapp extends AppCompatActivity {

    public final Activity_moreapp activity = this;
    /**
     * Stays empty unless the activity starts with extras.
     */
    public String title = "";
    /**
     * When true, addAppItem drops entries passed with enabled false. It keeps this default only
     * when the activity starts without extras.
     */
    public boolean enabledOnly = true;
    /**
     * Filled once in onCreate and then assigned as the adapter's items, so the adapter holds this
     * same list object.
     */
    public final ArrayList<MoreAppSection> sections = new ArrayList<MoreAppSection>();

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The toolbar and moreapp_lv ids are used without null checks, so the layout must contain
        // both; the main id is optional.
        setContentView(R.layout.moreapp_activity_moreapp);
        // With no extras, enabledOnly stays true and title stays empty, so the toolbar and
        // activity titles show no text.
        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            // Bundle.getBoolean returns false for a missing key, so extras without EN_APP turn the
            // filter off and every app is listed.
            enabledOnly = bd.getBoolean("EN_APP");
            title = bd.getString("TITLE");
            // A missing TITLE falls back to the string resource, but only when some extras were
            // passed at all.
            if (title == null) {
                title = getString(R.string.MOREAPP_MORE_APP);
            }
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(title);

        // Bar styling and insets handling run only if the layout contains a view with id main;
        // otherwise the window keeps its default bar colours.
        if (findViewById(R.id.main) != null) {
            View mainView = findViewById(R.id.main);
            InsetsListener insetsListener = new InsetsListener(9, this);
            WeakHashMap tagMap = ViewTagStore.tags;
            ViewElevationHelper.setInsetsListener(mainView, insetsListener);
            Window window = getWindow();
            // Both bars are made transparent first. The status bar colour is replaced a few steps
            // later, while the navigation bar stays transparent.
            window.setStatusBarColor(getResources().getColor(android.R.color.transparent));
            window.setNavigationBarColor(getResources().getColor(android.R.color.transparent));

            Window statusWindow = getWindow();
            View decorView = getWindow().getDecorView();
            MenuActionListener statusListener = new MenuActionListener(decorView);
            // The controller class is picked by platform level. Level 30 and above wraps the
            // window's insets controller and also gets the window assigned. Levels 26 to 29 and 23
            // to 25 each get their own class, and anything older uses ControllerBase. For example,
            // SDK 28 gives ControllerApi26.
            int sdk = Build.VERSION.SDK_INT;
            AppUtils statusController;
            if (sdk >= 30) {
                // Window.getInsetsController exists only from API 30, which is why this call sits
                // inside the level check.
                ControllerApi30 controller30 = new ControllerApi30(statusWindow.getInsetsController(), statusListener);
                statusController = controller30;
                controller30.window = statusWindow;
            } else {
                statusController = sdk >= 26 ? new ControllerApi26(statusWindow, statusListener)
                        : sdk >= 23 ? new ControllerApi23(statusWindow, statusListener)
                        : new ControllerBase(statusWindow, statusListener);
            }
            statusController.setLightStatusBars(true);

            int apiLevel = Build.VERSION.SDK_INT;
            // The transparent status bar colour set above is overwritten here with
            // colorPrimaryDark.
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
            if (apiLevel >= 23) {
                // Setting the legacy system UI visibility to 0 clears every flag previously set on
                // the decor view through that API.
                getWindow().getDecorView().setSystemUiVisibility(0);
            }

            Window navWindow = getWindow();
            View navDecorView = getWindow().getDecorView();
            MenuActionListener navListener = new MenuActionListener(navDecorView);
            // The same level-based choice is repeated for a second controller, built on a fresh
            // MenuActionListener for the decor view and used for the navigation bar setting.
            int navSdk = Build.VERSION.SDK_INT;
            AppUtils navController;
            if (navSdk >= 30) {
                ControllerApi30 controller30 = new ControllerApi30(navWindow.getInsetsController(), navListener);
                navController = controller30;
                controller30.window = navWindow;
            } else {
                navController = navSdk >= 26 ? new ControllerApi26(navWindow, navListener)
                        : navSdk >= 23 ? new ControllerApi23(navWindow, navListener)
                        : new ControllerBase(navWindow, navListener);
            }
            navController.setLightNavigationBars(false);
            if (apiLevel >= 29) {
                EdgeToEdgeHelper.applyApi29(getWindow());
            }
        }


        // init section data
        {
            // Each block below builds one category through addAppItem and adds it to sections only
            // if at least one item passed the enabledOnly filter. The blocks' order is the order
            // of sections in the list given to the adapter.
            MoreAppSection sec;
            {
                sec = new MoreAppSection("Utilities");
                // Each block makes a fresh list, which then becomes that section's apps.
                ArrayList<MoreAppItem> app_lsit = new ArrayList<MoreAppItem>();
                addAppItem(app_lsit, true, R.drawable.moreapp_secure_delete, "Secure delete", "Delete files\r\n*** Deleted files CANNOT be recovered ***", "com.example.securedelete");
                addAppItem(app_lsit, true, R.drawable.moreapp_cubetimer, "Cube Timer", "Records the time for completion of Rubik 3x3x3, 4x4x4 etc.", "com.example.cubetimer");

                sec.apps = app_lsit;
                // Both items in this block are passed enabled true, so this section is kept
                // whatever enabledOnly is.
                if (sec.apps.size() != 0) {
                    sections.add(sec);
                }
            }

            {
                sec = new MoreAppSection("Sports");
                ArrayList<MoreAppItem> app_lsit = new ArrayList<MoreAppItem>();
                addAppItem(app_lsit, true, R.drawable.moreapp_mysportstracker, "My Sports Tracker", "Record tracks of your sports such as running, hiking, biking etc", "com.example.mysportstracker");
                addAppItem(app_lsit, true, R.drawable.moreapp_mybowling, "My Bowling", "Record bowling score or pin location in database", "com.example.mybowling");
                addAppItem(app_lsit, true, R.drawable.moreapp_duckpin, "Scoreboard for duckpin", "Record score or pin location in database", "com.example.duckpinbowling");
                addAppItem(app_lsit, true, R.drawable.moreapp_archery_scorekeeper, "Archery Score Keeper", "Keep track score of each session", "com.example.archery");

                sec.apps = app_lsit;
                if (sec.apps.size() != 0) {
                    sections.add(sec);
                }
            }

            {
                sec = new MoreAppSection("Data Logger");
                ArrayList<MoreAppItem> app_lsit = new ArrayList<MoreAppItem>();
                addAppItem(app_lsit, true, R.drawable.moreapp_gps_lite_icon, "GPS Logger Lite", "Log gps data into SD card", "com.example.gpsloggerlite");
                addAppItem(app_lsit, true, R.drawable.moreapp_nmea_tools, "NMEA Tools", "Log raw NMEA sentences into SD card", "com.example.nmeapaserpro");
                addAppItem(app_lsit, true, R.drawable.moreapp_gsensorlogger, "G-Sensor Logger", "Log accelerometer data CSV file", "com.example.gsensor_debug");

                sec.apps = app_lsit;
                if (sec.apps.size() != 0) {
                    sections.add(sec);
                }
            }
            {
                sec = new MoreAppSection("Finance");
                ArrayList<MoreAppItem> app_lsit = new ArrayList<MoreAppItem>();
                addAppItem(app_lsit, true, R.drawable.moreapp_easyexpense, "Easy Expese", "" +
                        "• Keep tracks of income and expense\r\n" +
                        "• Customize income and expense categories\r\n" +
                        "• Report generation\r\n" +
                        "• Export to CSV file\r\n" +
                        "", "com.example.easyexpense");

                sec.apps = app_lsit;
                if (sec.apps.size() != 0) {
                    sections.add(sec);
                }
            }
            {
                sec = new MoreAppSection("Electronics");
                ArrayList<MoreAppItem> app_lsit = new ArrayList<MoreAppItem>();
                addAppItem(app_lsit, true, R.drawable.moreapp_rpi, "Raspberry Pi Workshop",
                        "" +
                                "• Displays, sensors, automation, IoT projects and more...\r\n",
                        "com.example.rpi_workshop");
                addAppItem(app_lsit, true, R.drawable.moreapp_arduino_workshop, "Arduino workshop",
                        "" +
                                "• Displays, sensors, automation, IoT projects and more...\r\n",
                        "com.example.arduinoworkshop");
                addAppItem(app_lsit, true, R.drawable.moreapp_maker_projects360, "Maker projects 360",
                        "" +
                                "• Support 8051, Atmega16, Arduino Uno, NodeMCU, STM32, Raspberry Pi\r\n" +
                                "• Displays, sensors, automation, IoT projects\r\n",
                        "com.example.mymakerproject");
                addAppItem(app_lsit, true, R.drawable.moreapp_8051tutor, "8051 tutorial",
                        "21 projects with C source code\r\n" +
                                "• 8051 C language\r\n" +
                                "• Baud calculator\r\n" +
                                "• Auto generate C source code of timer mode 0,1,2\r\n" +
                                "• Generate data pattern of 8x8 LED matrix\r\n" +
                                "• 21 projects including LED, buzzer, key switch, external interrupt, 7-segment display, 8x8 led matrix, timer (mode 0,1,2), 4x4 keypad, piano, serial debug monitor, 16x2 LCM, eeprom,etc\r\n"
                        , "com.example.C8051_tutoriallite");

                addAppItem(app_lsit, true, R.drawable.moreapp_8051studio, "8051 Studio",
                        "Generate C source code by a few clicks\r\n" +
                                "• Support led, key switch, keypad, LCM, etc\r\n" +
                                "• Fast timer 0,1 setting\r\n" +
                                "• Pin conflict detection\r\n"
                        , "com.example.C8051_studiopro");

                addAppItem(app_lsit, true, R.drawable.moreapp_atmega, "AVR Tutorial",
                        "Generate C source code by a few clicks\r\n" +
                                "• Support led, key switch, keypad, LCM, etc\r\n" +
                                "• Fast timer, uart setting\r\n" +
                                "• Pin conflict detection\r\n"
                        , "com.example.atmega_tutoriallite");
                addAppItem(app_lsit, true, R.drawable.moreapp_555calculator, "Timer 555 Calculator", "Calculate 555 astable and monostable circuit", "com.example.timer555calculator");
                addAppItem(app_lsit, true, R.drawable.moreapp_eecalculator, "EE calculator",
                        "" +
                                "Collection of basic electronic calculators\r\n" +
                                "• Resistor in series / parallel\r\n" +
                                "• Ratio R1/R2, voltage divider\r\n" +
                                "• Ohm's Law calculation\r\n" +
                                "• Star-delta conversion\r\n" +
                                "• RC charging circuit\r\n" +
                                "• RC, RL, LC Filter\r\n" +
                                "• Timer 555 circuit\r\n"
                        , "com.example.eecalculator");
                addAppItem(app_lsit, true, R.drawable.moreapp_regulator, "Voltage Regulator", "" +
                        "• To find out resistors making a desired output voltage\r\n" +
                        "• Calculate resistor values / output voltage\r\n" +
                        "• Export result to CSV file\r\n"
                        , "com.example.regulator");
                addAppItem(app_lsit, true, R.drawable.moreapp_rccircuit, "RC Circuit",
                        "1.Calculate time constant by R and\n2. Calculate cutoff frequency by resistor and capacitor values",
                        "com.example.rccircuit");

                addAppItem(app_lsit, true, R.drawable.moreapp_lc_circuit, "LC Circuit", "Calculate resonant frequency by capacitor and inductor values", "com.example.lccircuit");
                sec.apps = app_lsit;
                if (sec.apps.size() != 0) {
                    sections.add(sec);
                }
            }
            {
                // This section's only item is passed enabled false. With enabledOnly true its list
                // stays empty and the whole section is left out; with enabledOnly false it is
                // shown with one item.
                sec = new MoreAppSection("香港");
                ArrayList<MoreAppItem> app_lsit = new ArrayList<MoreAppItem>();
                addAppItem(app_lsit, false, R.drawable.moreapp_hkid_icon, "香港身份證驗證器", "檢查香港身份證號碼是否正確", "com.example.hkidverifier");
                sec.apps = app_lsit;
                if (sec.apps.size() != 0) {
                    sections.add(sec);
                }
            }
            {
                sec = new MoreAppSection("Game");
                ArrayList<MoreAppItem> app_lsit = new ArrayList<MoreAppItem>();
                addAppItem(app_lsit, true, R.drawable.moreapp_game_number65536, "65536", "Puzzle game", "com.example.number65536");

                sec.apps = app_lsit;
                if (sec.apps.size() != 0) {
                    sections.add(sec);
                }
            }
            {
                sec = new MoreAppSection("Maths");
                ArrayList<MoreAppItem> app_lsit = new ArrayList<MoreAppItem>();
                addAppItem(app_lsit, true, R.drawable.moreapp_linear_equation, "Linear Equations", "Solver linear equations", "com.example.linearequation");
                addAppItem(app_lsit, true, R.drawable.moreapp_quadratic_equation_icon, "Quadratic Equations", "Solve quadratic equations showing real roots and complex roots", "com.example.quadratic");
                addAppItem(app_lsit, true, R.drawable.moreapp_cubicequation, "Cubic Equations", "Solve cubic equations showing real roots and complex roots", "com.example.cubicequation");

                sec.apps = app_lsit;
                if (sec.apps.size() != 0) {
                    sections.add(sec);
                }
            }
            {
                sec = new MoreAppSection("Misc.");
                ArrayList<MoreAppItem> app_lsit = new ArrayList<MoreAppItem>();
                addAppItem(app_lsit, true, R.drawable.moreapp_sd_refresh, "SD Refresh", "Refresh files in SDCard", "com.example.sdrefresh");
                sec.apps = app_lsit;
                if (sec.apps.size() != 0) {
                    sections.add(sec);
                }
            }
        }

        // List of objects for adapter
        final ListView lv = findViewById(R.id.moreapp_lv);
        // The empty list assigned to items here is replaced by sections a few lines below, before
        // the adapter is attached.
        MoreAppAdapter adapter = new MoreAppAdapter(0);
        adapter.items = new ArrayList<MoreAppSection>();

        // listHelper and inflater are set before setAdapter, so both are in place before the list
        // view first asks the adapter for rows.
        adapter.listHelper = new k0_2();

        adapter.inflater = LayoutInflater.from(this);

        adapter.items = sections;

        // The adapter is attached only after sections is filled, so the list starts out with every
        // kept category.
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new androidx.appcompat.app.MoreAppClickListener(1, this, lv));

        // Sets the activity title to the same value as the toolbar, which is empty when the
        // activity started without extras.
        setTitle(title);


    }

    /**
     * Add app to applist
     */
    public final void addAppItem(ArrayList<MoreAppItem> app_lsit, boolean enabled, int icon_id, String title, String description, String packagename) {
        // With enabledOnly true, only entries passed enabled true are added; otherwise every entry
        // is added, in call order. The link is the market details prefix followed by packagename,
        // so "com.example.cubetimer" becomes that prefix with "com.example.cubetimer" appended.
        if (enabledOnly) {
            if (enabled) {
                app_lsit.add(new MoreAppItem(icon_id, title, description, "market://details?id=" + packagename));
            }
        } else {
            app_lsit.add(new MoreAppItem(icon_id, title, description, "market://details?id=" + packagename));
        }
    }
}

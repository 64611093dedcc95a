/*
 * Hosts the main screen: a toolbar, a navigation drawer and a web view that opens the site's home
 * page when the activity is created. Picking a drawer item sets the title, swaps a new section
 * fragment into the fragment container and then closes the drawer. The back key acts in a fixed
 * order: an open drawer closes first, then the web view steps back through its history, and only
 * when neither applies does the activity finish. The web view field is shared between onCreate and
 * onKeyDown.
 */
package com.jallevan.dawnnews;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {


    /**
     * Set in onCreate and looked up again on each key press in onKeyDown.
     */
    private WebView MyWebView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those lookups find nothing
        // and return null.
        setContentView(R.layout.activity_main);


        //SET TOOLBAR
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar becomes the action bar so the drawer toggle below can attach its icon to it.
        setSupportActionBar(toolbar);


        //CREATE WEBVIEW
        MyWebView = findViewById(R.id.MyWebview);


        //ENABLE JAVA SCRIPT
        WebSettings webSettings = MyWebView.getSettings();
        // JavaScript is turned on so scripted pages run; the lint warning for this is suppressed
        // on onCreate.
        webSettings.setJavaScriptEnabled(true);


        //SET POSITION OF SCROLLBAR
        MyWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);


        // Make the scrollbar always visible.
        MyWebView.setScrollbarFadingEnabled(false);

        // Create the WebViewClient

        WebViewClient webViewClient = new WebViewClient() {

            // Any load error in the main web view replaces the page with the error page bundled in
            // the app's assets.
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                MyWebView.loadUrl("file:///android_asset/Error.html");
            }
        };

        //assign webviewclient to web view
        MyWebView.setWebViewClient(webViewClient);

        //load the url
        MyWebView.loadUrl("https://www.dawn.com/");


        //DRAWER
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle links the drawer to the toolbar icon; the two string resources describe the
        // open and close actions for accessibility.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // Makes the toggle icon match whether the drawer is open right now.
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);

        // Sends drawer item taps to onNavigationItemSelected below.
        navigationView.setNavigationItemSelectedListener(this);

    }

    @Override

    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.

        getMenuInflater().inflate(R.menu.main, menu);

        // Returning true lets the inflated menu be shown.
        return true;

    }

    @Override

    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle action bar item clicks here. The action bar will

        // automatically handle clicks on the Home/Up button, so long

        // as you specify a parent activity in AndroidManifest.xml.

        // No item is handled here: every click goes to the superclass.
        return super.onOptionsItemSelected(item);

    }

// navigation drawer item selection

    @Override

    public boolean onNavigationItemSelected(MenuItem item) {

// Handle navigation view item clicks here.

        int id = item.getItemId();

        // Each branch takes the same steps: set the title, make a new fragment, and replace
        // whatever is in the fragment container with it. A new instance is made on every pick, so
        // choosing a section again builds its view and loads its page anew. An id with no branch
        // changes nothing but still closes the drawer.
        if (id == R.id.nav_Home) {

            //Home
            setTitle("Home");
            HomeFragment mHomeFragment = new HomeFragment();
            android.support.v4.app.FragmentManager mFragmentManager = getSupportFragmentManager();
            // commit schedules the swap rather than running it at once, and no back stack entry is
            // added, so the back key does not return to the previous section.
            mFragmentManager.beginTransaction().replace(R.id.Fragment_Container, mHomeFragment).commit();
        } else if (id == R.id.nav_TodayPaper) {

            //todaypaper
            setTitle("Today's NewsPaper");
            TodayPaperFragment mTodayPaperFragment = new TodayPaperFragment();
            android.support.v4.app.FragmentManager mFragmentManager = getSupportFragmentManager();
            mFragmentManager.beginTransaction().replace(R.id.Fragment_Container, mTodayPaperFragment).commit();
        } else if (id == R.id.nav_World) {
            //world
            setTitle("World");
            WorldFragment mWorldFragment = new WorldFragment();
            android.support.v4.app.FragmentManager mFragmentManager = getSupportFragmentManager();
            mFragmentManager.beginTransaction().replace(R.id.Fragment_Container, mWorldFragment).commit();
        } else if (id == R.id.nav_Sports) {
            //sports
            setTitle("Sports");
            SportFragment mSportsFragment = new SportFragment();
            android.support.v4.app.FragmentManager mFragmentManager = getSupportFragmentManager();
            mFragmentManager.beginTransaction().replace(R.id.Fragment_Container, mSportsFragment).commit();

        } else if (id == R.id.nav_Business) {
            //business
            setTitle("Business");
            BusinessFragment mBusinessFragment = new BusinessFragment();
            android.support.v4.app.FragmentManager mFragmentManager = getSupportFragmentManager();
            mFragmentManager.beginTransaction().replace(R.id.Fragment_Container, mBusinessFragment).commit();

        } else if (id == R.id.nav_Magazines) {
            //magazines
            setTitle("Magazines");
            MagazinesFragment mMagazinesFragment = new MagazinesFragment();
            android.support.v4.app.FragmentManager mFragmentManager = getSupportFragmentManager();
            mFragmentManager.beginTransaction().replace(R.id.Fragment_Container, mMagazinesFragment).commit();

        } else if (id == R.id.nav_Opinion) {
            //opinion
            setTitle("Opinion");
            OpinionFragment mOpinionFragment = new OpinionFragment();
            android.support.v4.app.FragmentManager mFragmentManager = getSupportFragmentManager();
            mFragmentManager.beginTransaction().replace(R.id.Fragment_Container, mOpinionFragment).commit();

        } else if (id == R.id.nav_Tech) {
            //techs
            setTitle("Tech");
            TechFragment mTechFragment = new TechFragment();
            android.support.v4.app.FragmentManager mFragmentManager = getSupportFragmentManager();
            mFragmentManager.beginTransaction().replace(R.id.Fragment_Container, mTechFragment).commit();

        } else if (id == R.id.nav_Blogs) {
            //blogs
            setTitle("Blogs");
            BlogsFragment mBlogsFragment = new BlogsFragment();
            android.support.v4.app.FragmentManager mFragmentManager = getSupportFragmentManager();
            mFragmentManager.beginTransaction().replace(R.id.Fragment_Container, mBlogsFragment).commit();

        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Runs after every pick, matched or not, so the drawer never stays open after a tap.
        drawer.closeDrawer(GravityCompat.START);
        // True marks the item as handled so the drawer shows it as selected.
        return true;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Looked up again here, so this uses whichever view has that id in the activity's layout
        // at the time of the press.
        MyWebView = findViewById(R.id.MyWebview);

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Only the down event acts; the back key's up event falls through to the
                // superclass.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // make sure we check the key action

                    DrawerLayout drawer = findViewById(R.id.drawer_layout);
                    // Example: with the drawer open and a history of two pages, the first press
                    // only closes the drawer, the second goes back to the first page, and the
                    // third finishes the activity.
                    if (drawer.isDrawerOpen(GravityCompat.START)) {
                        drawer.closeDrawer(GravityCompat.START);
                    } else if (MyWebView.canGoBack()) {
                        MyWebView.goBack();
                    } else {
                        finish();
                    }


                    // True consumes the press so the superclass does not also handle back and
                    // finish the activity.
                    return true;
                }
                break;
        }
        // Every other key, and the back key's up event, gets the default handling.
        return super.onKeyDown(keyCode, event);
    }

}

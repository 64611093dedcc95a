/*
 * Drives MainActivity under Robolectric, checking the front page WebView, the bundled error page,
 * the back-key order of drawer, page history and finish, and that each drawer item swaps in its
 * section fragment with its title and page. Each test gets a freshly built activity from setUp,
 * and page history is faked through the WebView shadow, since no page is really fetched. The
 * helpers pick drawer items through the NavigationView menu and then settle the main looper, so
 * fragment transactions and drawer slides have finished before the asserts read the fragment
 * container or the drawer state.
 */
package com.jallevan.dawnnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * The main screen and the drawer sections it swaps into its fragment container.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Must match the asset URL that each fragment's WebViewClient loads on a failed load.
     */
    private static final String ERROR_PAGE = "file:///android_asset/Error.html";

    /** Each drawer item: its id, the title it sets, its fragment and the page that fragment opens. */
    private static final Object[][] SECTIONS = {
            {R.id.nav_Home, "Home", HomeFragment.class, "https://www.dawn.com/"},
            {R.id.nav_TodayPaper, "Today's NewsPaper", TodayPaperFragment.class, "https://www.dawn.com/newspaper"},
            {R.id.nav_World, "World", WorldFragment.class, "https://www.dawn.com/world"},
            {R.id.nav_Sports, "Sports", SportFragment.class, "https://www.dawn.com/sport"},
            {R.id.nav_Business, "Business", BusinessFragment.class, "https://www.dawn.com/business"},
            {R.id.nav_Magazines, "Magazines", MagazinesFragment.class, "https://www.dawn.com/magazines"},
            {R.id.nav_Opinion, "Opinion", OpinionFragment.class, "https://www.dawn.com/opinion"},
            {R.id.nav_Tech, "Tech", TechFragment.class, "https://www.dawn.com/tech"},
            {R.id.nav_Blogs, "Blogs", BlogsFragment.class, "https://www.dawn.com/blogs"},
    };

    private MainActivity activity;
    private DrawerLayout drawer;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so its views and first
        // fragment exist before any lookup.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        drawer = activity.findViewById(R.id.drawer_layout);
    }

    @Test
    public void startsOnFrontPageWithToolbarAsActionBar() {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The title set on the activity is expected on the toolbar, which holds only while the
        // toolbar serves as the action bar.
        activity.setTitle("Title");
        assertEquals("Title", toolbar.getTitle().toString());
        WebView webView = activity.findViewById(R.id.MyWebview);
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        // getUrl gives the last URL passed to loadUrl, since the shadow WebView records loads
        // without fetching.
        assertEquals("https://www.dawn.com/", webView.getUrl());
        assertTrue(activity.onCreateOptionsMenu(toolbar.getMenu()));
    }

    @Test
    public void loadErrorShowsBundledErrorPage() throws Exception {
        assertErrorPageOnLoadError(activity.findViewById(R.id.MyWebview));
        // Reads the asset itself, so a renamed or emptied error page fails here and not only on a
        // device.
        try (InputStream page = activity.getAssets().open("Error.html")) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("could not be loaded"));
        }
    }

    @Test
    public void backClosesDrawerThenGoesBackThenFinishes() {
        WebView webView = activity.findViewById(R.id.MyWebview);
        // History is now home then world. The first back only closes the drawer and leaves world
        // shown, the second steps back to home, and the third, with no history left, lets the
        // activity finish.
        follow(webView, "https://www.dawn.com/world");
        openDrawer();
        pressBack();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals("https://www.dawn.com/world", webView.getUrl());

        pressBack();
        assertEquals("https://www.dawn.com/", webView.getUrl());
        assertFalse(activity.isFinishing());

        pressBack();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void everyDrawerItemOpensItsSection() {
        for (Object[] section : SECTIONS) {
            // Reopened on each pass because picking an item is expected to close the drawer, as
            // the last assert checks.
            openDrawer();
            Fragment fragment = open((Integer) section[0]);
            assertEquals(section[1], activity.getTitle().toString());
            assertEquals(section[2], fragment.getClass());
            assertEquals(section[3], sectionWebView(fragment).getUrl());
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        }
    }

    @Test
    public void sectionBackKeyGoesBackOnePagePerPress() {
        for (Object[] section : SECTIONS) {
            // Opened without the drawer, since performIdentifierAction runs the item's listener
            // either way.
            WebView webView = sectionWebView(open((Integer) section[0]));
            String start = webView.getUrl();
            // With the next two lines this builds start, news/1 and news/2, showing news/2. So two
            // backs reach start and a third finds nothing to go back to.
            follow(webView, "https://www.dawn.com/news/1");
            shadowOf(webView).pushEntryToHistory("https://www.dawn.com/news/2");
            webView.loadUrl("https://www.dawn.com/news/2");
            // View has no getter for its key listener, so it is read from the framework's private
            // fields by reflection. A renamed field there breaks this line.
            View.OnKeyListener keys = ReflectionHelpers.getField(
                    ReflectionHelpers.getField(webView, "mListenerInfo"), "mOnKeyListener");
            // Any key other than back must be left unhandled.
            assertFalse(keys.onKey(webView, KeyEvent.KEYCODE_ENTER,
                    new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)));
            assertTrue(pressBack(keys, webView));
            assertEquals("https://www.dawn.com/news/1", webView.getUrl());
            assertTrue(pressBack(keys, webView));
            assertEquals(start, webView.getUrl());
            // At the first entry canGoBack is false, so the press is left to the activity.
            assertFalse(pressBack(keys, webView));
        }
    }

    @Test
    public void sectionLoadErrorShowsBundledErrorPage() {
        assertErrorPageOnLoadError(sectionWebView(open(R.id.nav_World)));
    }

    /** Picks a drawer item as a tap does, through the NavigationView's listener. */
    private Fragment open(int itemId) {
        NavigationView navigationView = activity.findViewById(R.id.nav_view);
        // Flags 0 runs the item's listener just as a tap would.
        navigationView.getMenu().performIdentifierAction(itemId, 0);
        settle();
        // Whatever fragment holds the container once settle has run the transaction.
        return activity.getSupportFragmentManager().findFragmentById(R.id.Fragment_Container);
    }

    private static WebView sectionWebView(Fragment fragment) {
        return fragment.getView().findViewById(R.id.MyWebview);
    }

    private static void assertErrorPageOnLoadError(WebView webView) {
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // Calls the four-argument form, which is the one the fragments override. They ignore the
        // code and description.
        client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "no host", webView.getUrl());
        assertEquals(ERROR_PAGE, webView.getUrl());
    }

    /** Puts the page shown and a link followed from it into the WebView's history. */
    private static void follow(WebView webView, String link) {
        // Both entries are pushed so canGoBack is true and goBack lands on the page shown before
        // the link.
        shadowOf(webView).pushEntryToHistory(webView.getUrl());
        shadowOf(webView).pushEntryToHistory(link);
        webView.loadUrl(link);
    }

    private void openDrawer() {
        // false skips the slide animation, so the drawer is open at once.
        drawer.openDrawer(GravityCompat.START, false);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
    }

    /** Sends one back press, its down and then its up event, and gives what the down returned. */
    private static boolean pressBack(View.OnKeyListener keys, WebView webView) {
        // Only the down result is returned, as the listener steps back on down; the up is still
        // sent so the test proves it adds no second step.
        boolean handled = keys.onKey(webView, KeyEvent.KEYCODE_BACK,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        keys.onKey(webView, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        return handled;
    }

    private void pressBack() {
        // Goes through the activity's onKeyDown, not the WebView listener, so the activity chooses
        // among drawer, history and finish, and must report the key handled.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        settle();
    }

    /** Lets a drawer slide finish, as the frames that a screen draws would. */
    private void settle() {
        // One second of virtual time runs queued drawer callbacks, computeScroll moves the drawer
        // to its final place, and the last idle runs whatever that queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }
}

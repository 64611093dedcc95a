package com.jallevan.dawnnews;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Home section of the drawer. It shows the site's front page, the same page MainActivity loads at
 * start.
 */
public class HomeFragment extends Fragment {

    private WebView MyWebView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //create view
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        //create webview
        MyWebView = view.findViewById(R.id.MyWebview);


        //enable javascrip
        WebSettings webSettings = MyWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        // Create the WebViewClient

        WebViewClient webViewClient = new WebViewClient() {

            // A failed load shows the bundled error page from the app's assets.
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                MyWebView.loadUrl("file:///android_asset/Error.html");
            }
        };

        //assign webviewclient to web view
        MyWebView.setWebViewClient(webViewClient);

        //load the url
        MyWebView.loadUrl("https://www.dawn.com/");

        //OnKeyListener for webview
        MyWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Stays false for every key but back, so those go on to the activity.
                boolean handled = false;


                switch (keyCode) {
                    // True consumes back while there is page history. False hands it to the
                    // activity.
                    case KeyEvent.KEYCODE_BACK:
                        // Go back in the page history if possible
                        if (MyWebView.canGoBack()) {
                            // Only the down event goes back, so a press steps back one page.
                            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                                MyWebView.goBack(); // go back to previous page
                            }
                            handled = true;
                        } else {
                            handled = false;
                        }
                        return handled;
                }
                return handled;
            }
        });
        return view;
    }
}

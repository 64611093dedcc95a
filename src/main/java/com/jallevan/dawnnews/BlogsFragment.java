package com.jallevan.dawnnews;

import android.annotation.SuppressLint;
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
 * Blogs section of the drawer. It shows the blogs page in its own WebView and is swapped into the
 * main screen's fragment container.
 */
public class BlogsFragment extends Fragment {

    private WebView MyWebView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //create view
        View view = inflater.inflate(R.layout.fragment_sport, container, false);

        //create webview
        MyWebView = view.findViewById(R.id.MyWebview);


        //enable javascrip
        WebSettings webSettings = MyWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        // Create the WebViewClient

        WebViewClient webViewClient = new WebViewClient() {

            // Any load error replaces the page with the error page bundled in the app's assets.
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                MyWebView.loadUrl("file:///android_asset/Error.html");
            }
        };

        //assign webviewclient to web view
        MyWebView.setWebViewClient(webViewClient);

        //load the url
        MyWebView.loadUrl("https://www.dawn.com/blogs");

        //OnKeyListener for webview
        MyWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Starts false, so every key other than back is passed on unhandled.
                boolean handled = false;

                // Returning true consumes the back key so the hosting activity never sees it.
                // False lets it fall through.
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        // Go back in the page history if possible
                        if (MyWebView.canGoBack()) {
                            // Only the down event goes back, so a press steps back one page.
                            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                                MyWebView.goBack(); // go back to previous page
                            }
                            handled = true;
                        } else {
                            // With no page history left, back goes on to the activity.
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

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
 * Magazines section of the drawer. It loads the magazines pages in its own WebView.
 */
public class MagazinesFragment extends Fragment {
    private WebView MyWebView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        //create view
        View view = inflater.inflate(R.layout.fragment_magazines, container, false);

        //create webview
        MyWebView = view.findViewById(R.id.MyWebview);


        //enable javascrip
        WebSettings webSettings = MyWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        // Create the WebViewClient

        WebViewClient webViewClient = new WebViewClient() {

            // A load error swaps the page for the error page kept in the app's assets.
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                MyWebView.loadUrl("file:///android_asset/Error.html");
            }
        };

        //assign webviewclient to web view
        MyWebView.setWebViewClient(webViewClient);

        //load the url
        MyWebView.loadUrl("https://www.dawn.com/magazines");

        //OnKeyListener for webview
        MyWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Keys other than back are left unhandled for the activity.
                boolean handled = false;

                switch (keyCode) {
                    // Back walks this WebView's history first. Only when it is empty does the
                    // press reach the activity.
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

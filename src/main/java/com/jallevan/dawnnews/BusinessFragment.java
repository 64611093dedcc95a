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
 * Business section of the drawer. It loads the business pages in a WebView owned by this fragment.
 */
public class BusinessFragment extends Fragment {

    private WebView MyWebView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        //create view
        View view = inflater.inflate(R.layout.fragment_business, container, false);

        //create webview
        MyWebView = view.findViewById(R.id.MyWebview);


        //enable javascrip
        WebSettings webSettings = MyWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        // Create the WebViewClient

        WebViewClient webViewClient = new WebViewClient() {

            // On a failed load, the bundled error page from the assets folder is shown instead.
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                MyWebView.loadUrl("file:///android_asset/Error.html");
            }
        };

        //assign webviewclient to web view
        MyWebView.setWebViewClient(webViewClient);

        //load the url
        MyWebView.loadUrl("https://www.dawn.com/business");

        //OnKeyListener for webview
        MyWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Default is not handled, so keys other than back reach the activity.
                boolean handled = false;

                // Only the back key is ever consumed. It steps back through this WebView's history
                // first.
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
                            // An empty history lets the back press reach the activity.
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

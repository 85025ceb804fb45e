package com.dalteza.gamesmania;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalteza.gamesmania.Constatnts.AppConstants;

/**
 * Shows the games site; opened after a login, and by the splash for a stored user.
 */
public class WebviewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        WebView webView = findViewById(R.id.webview);
        // JavaScript is not enabled here, so WebView's default of off applies to the site.
        webView.loadUrl(AppConstants.APP_BASE_URL);
    }
}

/*
 * Wraps the screen's WebView. It sets UTF-8 text and JavaScript, passes on lifecycle calls and
 * history navigation, and loads URLs. Page scripts get a webInject object whose methods trigger
 * Facebook and Whatsapp sharing through a ShareManager and log analytics events. After destroy
 * only loadUrl checks for the released view, so the other methods must not be called then.
 */
package com.ixmebex.app.shell;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ixmebex.app.MyApplication;
import com.ixmebex.utils.AnalyticsHelper;
import com.ixmebex.utils.EmptyChecks;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class WebController {
    private WebView webView;
    private ShareManager shareBridge;

    public WebController(final Activity activity, WebView view) {
        webView = view;

        shareBridge = new ShareManager();
        setupWebView(activity);
    }

    public void onPause() {
        webView.onPause();
        webView.pauseTimers();   //to pause all webview,such as play video in html5 ，using this. notice that all the webview will puse.
    }

    public void onResume() {
        webView.onResume();
        webView.resumeTimers();
    }

    public void destroy() {
        webView.destroy();
        webView = null;
    }

    public boolean canGoBack() {
        return webView.canGoBack();
    }

    public void goBack() {
        webView.goBack();
    }

    private void setupWebView(final Activity activity) {
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);
        // The mixed content setting exists only from Lollipop onward, so earlier versions skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(
                    WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Inject native API.
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void shareToFacebook(String url) {
                shareBridge.shareToFacebook(activity, url);
            }

            @JavascriptInterface
            public void shareToWhatsapp(String msg) {
                shareBridge.shareToWhatsapp(activity, msg);
            }

            @JavascriptInterface
            public void logEvent(String eventName, String params) {
                // An empty event name is ignored. params must be a JSON object, and every value is
                // stored as a string through optString, so {"a":1,"b":"x"} gives a="1" and b="x".
                // If parsing fails the bundle stays null, and the event is still logged without
                // parameters.
                if (EmptyChecks.isNotEmpty(eventName)) {
                    Bundle bundle = null;

                    if (EmptyChecks.isNotEmpty(params)) {
                        try {
                            JSONObject jsonObject = new JSONObject(params);
                            bundle = new Bundle();
                            Iterator<String> keys = jsonObject.keys();
                            while (keys.hasNext()) {
                                String key = keys.next();
                                bundle.putString(key, jsonObject.optString(key));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    AnalyticsHelper
                            .getInstance(MyApplication.getInstance())
                            .logEvent(eventName, bundle);
                }
            }
        }, "webInject");
    }

    public void loadUrl(String url) {
        // The null check covers a delayed load that arrives after destroy.
        if (webView != null) {
            webView.loadUrl(url);
        }
    }
}

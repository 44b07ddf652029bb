/*
 * Main screen that shows a cached banner image and then a WebView page. On create it wraps the
 * WebView in a WebController and builds a StartupController, whose PageCallback methods this class
 * implements. It then starts the remote config fetch and asks for storage permissions. Pause,
 * resume and destroy are passed on to the controllers. A back press first walks the WebView
 * history and only then reaches the startup controller's double-press exit rule.
 */
package com.ixmebex.app.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.ixmebex.app.R;
import com.ixmebex.app.shell.ConfigLoader;
import com.ixmebex.app.shell.PermissionHelper;
import com.ixmebex.app.shell.StartupController;
import com.ixmebex.app.shell.WebController;
import com.ixmebex.utils.ScreenUtils;

import java.io.File;

public class MainActivity extends FragmentActivity implements StartupController.PageCallback {
    private View container;
    private ImageView banner;
    private WebController webController;
    private StartupController startupController;
    private ConfigLoader configLoader;
    private PermissionHelper permissionHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ScreenUtils.setTranslucentStatusBar(this);

        container = findViewById(R.id.container);
        banner = findViewById(R.id.banner);
        WebView webView = findViewById(R.id.web_view);
        webController = new WebController(this, webView);
        startupController = new StartupController(this);
        // The banner is shown before handleIntent schedules the delayed page load, so it is
        // visible during the wait.
        startupController.showCachedImage();
        startupController.handleIntent(getIntent());

        configLoader = new ConfigLoader();
        configLoader.load(this);

        permissionHelper = new PermissionHelper();
        permissionHelper.requestStoragePermissions(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionHelper.handlePermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A new intent can change the target URL, and it schedules another delayed load of its
        // own.
        startupController.handleIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();

        webController.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        webController.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        webController.destroy();
        configLoader.dispose();
        // Sets the cancel flag so that a delayed load still queued at this point skips loadUrl.
        startupController.cancel();
    }

    @Override
    public void onBackPressed() {
        if (webController.canGoBack()) {
            webController.goBack();
        }
        else {
            startupController.onBackPressed(this);
        }
    }

    @Override
    public void loadUrl(String url) {
        // The container becomes visible only here, when the delayed load fires.
        container.setVisibility(View.VISIBLE);
        webController.loadUrl(url);
    }

    @Override
    public void showImage(File image) {
        // decodeFile returns null when the file cannot be decoded, which leaves the banner empty.
        Bitmap bitmap = BitmapFactory.decodeFile(image.getPath());
        banner.setImageBitmap(bitmap);
    }

    @Override
    public void finishActivity() {
        // This calls the superclass directly rather than this class's override, so the default
        // back handling runs without going through the web history or the exit check again.
        super.onBackPressed();
    }
}

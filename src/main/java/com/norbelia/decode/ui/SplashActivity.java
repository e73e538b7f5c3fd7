/*
 * Shows the splash layout in an immersive full-screen window, then after a two-second delay starts
 * WebActivity and finishes itself. Pause and resume are reported to the analytics agent so that
 * usage sessions are tracked.
 */
package com.norbelia.decode.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norbelia.decode.R;
import com.umeng.analytics.MobclickAgent;

@SuppressLint("CustomSplashScreen")
public class SplashActivity extends Activity {
    public static final int NO_FLAGS = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The LAYOUT flags let the content draw behind the system bars. IMMERSIVE_STICKY keeps the
        // navigation bar hidden, so a swipe reveals it only for a moment.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );
        setContentView(R.layout.activity_splash);
        ConstraintLayout splashLayout = findViewById(R.id.splash);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) splashLayout.getLayoutParams();
        splashLayout.setLayoutParams(params);
        // Posting to the main looper runs the switch to WebActivity on the UI thread; 2000 ms is
        // how long the splash stays visible.
        new Handler(getMainLooper()).postDelayed(()->{
            startActivity(new Intent(SplashActivity.this, WebActivity.class));
            finish();
        }, 2000);
    }

    @Override
    public final void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public final void finish() {
        MobclickAgent.onKillProcess(this);
        finishAffinity();
        System.exit(0);
    }

    /**
     * Returns false without calling the superclass, so this activity handles no key presses
     * itself.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}

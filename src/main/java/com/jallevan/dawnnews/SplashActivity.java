/*
 * Shows a logo with a fade animation, then after three seconds opens the main activity and
 * finishes itself, so back does not return to the splash screen.
 */
package com.jallevan.dawnnews;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);




        setContentView(R.layout.activity_splash);

        ImageView mLogo = findViewById(R.id.logo);
        Animation mAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade);
        mLogo.startAnimation(mAnim);


        Thread mTimer = new Thread() {
            public void run() {
                try {
                    // The wait runs on its own thread so the main thread stays free to play the
                    // animation; an interrupt skips starting the main activity and only prints the
                    // trace.
                    sleep(3000);
                    Intent mIntent = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(mIntent);
                    finish();
                    super.run();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        mTimer.start();
    }
}

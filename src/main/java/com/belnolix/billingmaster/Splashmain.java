/*
 * Plays a splash screen with rotation animations on the root layout and four images, while fade2
 * to fade5 appear one second apart. After five seconds it opens LoginActivity and closes itself.
 * The reveals run as a chain from first to fade2nd to fade3nd to fade4nd. Each delayed runnable
 * shows its layout and only then schedules the next, so fade5 appears about four seconds in,
 * before the switch. Every Handler is created on the UI thread that runs onCreate and its
 * runnables, so all view changes happen on that thread.
 */
package com.belnolix.billingmaster;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class Splashmain extends AppCompatActivity {
    ImageView image1,image2,image3,image4;
    LinearLayout fade1,fade2,fade3,fade4,fade5;
    private String url="https://www.media.io/";


    RelativeLayout main;

    /**
     * Delay before LoginActivity starts; it must exceed the four one-second reveal steps, or the
     * screen closes before fade5 shows.
     */
    private static int SPLASH_TIME_OUT=5000;
    private static int SPLASH_TIME_OUT2=10000;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashmain);

        main=(RelativeLayout) findViewById(R.id.main);

        fade1=(LinearLayout) findViewById(R.id.fade1);
        fade2=(LinearLayout) findViewById(R.id.fade2);
        fade3=(LinearLayout) findViewById(R.id.fade3);
        fade4=(LinearLayout) findViewById(R.id.fade4);
        fade5=(LinearLayout) findViewById(R.id.fade5);
        // Only fade1 is visible at start; the others wait for the timed chain.
        fade2.setVisibility(View.INVISIBLE);
        fade3.setVisibility(View.INVISIBLE);
        fade4.setVisibility(View.INVISIBLE);
        fade5.setVisibility(View.INVISIBLE);
        // Called before the image lookups; it touches only the fade layouts, and its first step
        // fires a second later.
        first();
        image1=(ImageView) findViewById(R.id.image1);
        image2=(ImageView) findViewById(R.id.image2);
        image3=(ImageView) findViewById(R.id.image3);
        image4=(ImageView) findViewById(R.id.image4);
        Animation anim= AnimationUtils.loadAnimation(this,R.anim.rotation);
        main.startAnimation(anim);

        Animation anim1= AnimationUtils.loadAnimation(this,R.anim.rotati_2);
        image1.startAnimation(anim1);

        // Each image gets its own Animation loaded from the same resource, so each view runs a
        // separate instance.
        Animation anim2= AnimationUtils.loadAnimation(this,R.anim.rotati_2);
        image2.startAnimation(anim2);

        Animation anim3= AnimationUtils.loadAnimation(this,R.anim.rotati_2);
        image3.startAnimation(anim3);

        Animation anim4= AnimationUtils.loadAnimation(this,R.anim.rotati_2);
        image4.startAnimation(anim4);


        new Handler().postDelayed(new Runnable() {

            // This will display the splash screen for SPLASH_TIME_OUT time and then move to the login page.
            @Override
            public void run() {
                // This method will be executed once the timer is over
                Intent i = new Intent(Splashmain.this, LoginActivity.class);
                startActivity(i);

                // finish removes the splash from the back stack, so pressing back on the login
                // screen does not return here.
                finish();
            }
        }, SPLASH_TIME_OUT);
    }

    private void first()
    {
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // This method will be executed once the timer is over
                fade2.setVisibility(View.VISIBLE);
                fade2nd();
            }
        }, 1000);


    }
    private void fade2nd()
    {
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // This method will be executed once the timer is over
                fade3.setVisibility(View.VISIBLE);
                fade3nd();
            }
        }, 1000);
    }
    private void fade3nd()
    {
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // This method will be executed once the timer is over
                fade4.setVisibility(View.VISIBLE);
                fade4nd();
            }
        }, 1000);
    }
    /**
     * Last link in the chain; it schedules nothing further.
     */
    private void fade4nd()
    {
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // This method will be executed once the timer is over
                fade5.setVisibility(View.VISIBLE);
            }
        }, 1000);
    }
}

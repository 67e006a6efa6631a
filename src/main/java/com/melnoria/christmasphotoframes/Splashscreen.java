/*
 * Shows a full-screen splash layout and, 2000 ms after onCreate, starts StratActivity, cancels the
 * timer and finishes. Meanwhile a Timer ticks every 500 ms on its own thread, counting in
 * tickCount and posting an empty runnable to the main-thread handler. The back button is ignored.
 */
package com.melnoria.christmasphotoframes;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import java.util.Timer;
import java.util.TimerTask;

public class Splashscreen extends AppCompatActivity {

    boolean isRunning;
    Context context;
    Timer timer;
    TimerTask timerTask;
    final Handler handler = new Handler();
    int tickCount = 0;

    private void startMainActivity() {
        Intent mainActivity = new Intent(this, StratActivity.class);
        this.startActivity(mainActivity);
        // Cancelling stops the Timer's background thread, which would otherwise keep ticking after
        // finish.
        timer.cancel();
        this.finish();
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        try {
            this.setContentView(R.layout.splash);
            this.context = this;

            startTimer();

            // handler was created on the main thread along with the activity, so this runnable
            // runs there.
            handler.postDelayed(new StartActivityRunnable(), 2000);
        } catch (Exception e) {
        }
    }

    public static int dpToPx(int dp, Context context) {
        float density = context.getResources().getDisplayMetrics().xdpi;
        // Uses the horizontal physical dpi, not the density scale: 10 dp at an xdpi of 320 gives
        // 20 px.
        return Math.round(dp * (density / 160f));
    }
    class StartActivityRunnable implements Runnable {
        @Override
        public void run() {
            startMainActivity();
        }

    }

    public void startTimer() {
        timer = new Timer();
        initializeTimerTask();
        // First tick is immediate, then one every 500 ms, all on the Timer's thread rather than
        // the main thread.
        timer.schedule(timerTask, 0, 500);
    }

    public void initializeTimerTask() {
        timerTask = new CounterTimerTask();
    }

    class CounterTimerTask extends TimerTask {

        @Override
        public void run() {
            tickCount++;

            handler.post(new EmptyRunnable());
        }

        class EmptyRunnable implements Runnable {
            @Override
            public void run() {
            }
        }

    }
}

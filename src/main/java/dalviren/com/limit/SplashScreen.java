/*
 * Splits the wait from the hand-off: onCreate shows the layout at once and schedules the move to
 * GamePlay on a Handler.
 */
package dalviren.com.limit;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;

/**
 * The launcher: shows the splash layout for a moment, then opens GamePlay and finishes. The
 * NEWCHAPTER extra that Summary's next-chapter button sets is handed on to GamePlay.
 */
public class SplashScreen extends ActionBarActivity {

    /**
     * The wait in milliseconds: 1500 ms, or 1.5 seconds.
     */
    private static final int SPLASH_TIME_OUT = 1500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);

        // new Handler() is bound to the looper of the thread running onCreate, which is the main
        // thread, so run executes on the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(SplashScreen.this, GamePlay.class);
                // The flag defaults to false when the starting intent has no NEWCHAPTER extra, as
                // when the app is opened from the launcher.
                i.putExtra("NEWCHAPTER", getIntent().getBooleanExtra("NEWCHAPTER", false));
                startActivity(i);
                // finish removes the splash from the back stack, so pressing Back in GamePlay does
                // not come back to it.
                finish();
            }
        }, SPLASH_TIME_OUT);
    }
}

package torsazo.taleemi.calendar;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the splash layout for splashDelay ms, then opens the dashboard. It finishes itself so Back
 * does not return here. Leaving the splash cancels the wait; coming back starts it again.
 */
public class SplashActivity extends AppCompatActivity {

    private Window window;
    private Handler handler;
    private Runnable openDashboard;
    /**
     * In milliseconds: 3000 is three seconds.
     */
    private static int splashDelay = 3000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        window = getWindow();
        // Lets content draw behind the status bar. LAYOUT_STABLE keeps the insets steady as the
        // system bars change.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setContentView(R.layout.activity_splash);


        handler = new Handler();
        openDashboard = new Runnable(){
            @Override
            public void run() {
                /* Create an Intent that will start the Menu-Activity. */
               Intent intent = new Intent(SplashActivity.this, DasboardMainActivity.class);
                SplashActivity.this.startActivity(intent);
                SplashActivity.this.finish();
            }
        };
        handler.postDelayed(openDashboard, splashDelay);
    }

    @Override
    protected void onStop() {
        super.onStop();
        handler.removeCallbacks(openDashboard);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        handler.postDelayed(openDashboard, splashDelay);
    }

}

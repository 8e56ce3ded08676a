/*
 * Shows the splash layout for one second, then routes the user: with no stored user it opens
 * login, otherwise it fetches the tracking status and opens the main screen on success. Failures
 * come back through the view model's two LiveData streams and lead to login, a version dialog or a
 * retry dialog. Without network it shows an alert and polls the connection with chained timers
 * until it can start the fetch.
 */
package com.qualevo.delivery.ui.splash;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.qualevo.delivery.MainActivity;
import com.qualevo.delivery.R;
import com.qualevo.delivery.ui.login.LoginActivity;
import com.qualevo.delivery.utils.AlertDialogUtils;
import com.qualevo.delivery.utils.Constants;
import com.qualevo.delivery.utils.Dao;
import com.qualevo.delivery.utils.Utils;

public class SplashActivity extends AppCompatActivity {
    private final int SPLASH_DISPLAY_LENGTH = 1000;
    SplahViewModel splahViewModel;
    Dialog dialogLoadError;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // The Handler is created on the main thread, so the routing below runs on the UI thread
        // once the 1000 ms delay has passed.
        new Handler().postDelayed(new Runnable(){
            @Override
            public void run() {
                if(Dao.getInstance(SplashActivity.this).getUser() == null){
                    launchLoginActivity();
                }
                else{
                    // Observers are attached before any load starts, and splahViewModel must exist
                    // before internetConnectionTimer calls it on a later tick.
                    initViewModels();
                    if(Utils.checkNetworkAvailable(SplashActivity.this)){
                        splahViewModel.loadTrackingStatus(SplashActivity.this);
                    }
                    else{
                        internetConnectionTimer();
                        AlertDialogUtils.showErrorAlert( SplashActivity.this, getString(R.string.no_internet_connection));
                    }

                }

            }
        }, SPLASH_DISPLAY_LENGTH);


    }

    private void launchLoginActivity(){
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    private void launchMainActivity(){
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    private void initViewModels(){

        splahViewModel = new SplahViewModel(SplashActivity.this);

        // Any result other than CODE_OK, null included, opens the retry dialog instead of the main
        // screen.
        splahViewModel.getTrackingStatusResult().observe(this, result ->{
           if(Constants.CODE_OK.equals(result)){
               launchMainActivity();
           }else{
               getReloadAlert(SplashActivity.this, getString(R.string.try_again));
           }
        });

        // An expired token sends the user to login and finishes this screen; every other code
        // shows a dialog and keeps this activity open.
        splahViewModel.getError().observe(this, error -> {
            if(Constants.CODE_TOKEN_EXPIRED.equals(error))
                launchLoginActivity();
            else if (Constants.CODE_APP_VERSION_EXPIRED.equals(error))
                AlertDialogUtils.appversionDialog(this);
            else
                AlertDialogUtils.showErrorAlert(SplashActivity.this, getString(R.string.try_again));

        });
    }

    /**
     * The dialog cannot be cancelled, so its validate button is the only way out. Pressing it
     * dismisses the dialog and reissues the fetch, and the new result reaches the observers set in
     * initViewModels again.
     */
    public void getReloadAlert(Context context, String msg) {

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custome_msg_alert);

        TextView message = (TextView)dialog .findViewById(R.id.message);
        message.setText(msg);

        Button validate = (Button) dialog .findViewById(R.id.validate);
        validate.setOnClickListener( new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                splahViewModel.loadTrackingStatus(SplashActivity.this);
            }
        });

        dialog.show();

    }

    /**
     * Each timer runs 2000 ms and starts a fresh one on finish while the network stays down; there
     * is no retry limit, and the chain ends once the activity is destroyed.
     */
    private void internetConnectionTimer(){
        // Retries every 2 seconds until the network is back
        new CountDownTimer(2000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if(isDestroyed()) return;
                if(Utils.checkNetworkAvailable(SplashActivity.this)) splahViewModel.loadTrackingStatus(SplashActivity.this);
                else internetConnectionTimer();

            }
        }.start();
    }
}

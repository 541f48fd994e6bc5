/*
 * Shows a mandatory app-update prompt with a single button. The dialog cannot be cancelled and the
 * back key is ignored, so the button is the only way out. The button opens the app's store listing
 * through a market: URI, falls back to the https store page when nothing handles that scheme, and
 * then finishes this activity.
 */
package com.jalsarix.asklmid;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

public class NewDialogFile2 extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        createDialog();

    }





    public void createDialog() {


        new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                .setTitle("기능개선을 위한 앱 업데이트가 있습니다.")
                .setMessage(getApplicationContext().getResources().getString(R.string.app_name) + " 업데이트를 하셔야 합니다.")
                .setCancelable(false)
                .setNeutralButton("업데이트", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {



                        // The app's own package name is the id the store listing expects in both
                        // URIs.
                        final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object

                        try {
                            // startActivity throws ActivityNotFoundException when no installed app
                            // resolves the market: scheme, which sends control to the catch
                            // branch.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));


                        }

                        // finish() runs after either branch, so the prompt closes once a store
                        // page has been opened.
                        finish();

                    }
                }).show();


    }



    /**
     * Not calling super.onBackPressed keeps the activity from finishing, which works together with
     * setCancelable(false) on the dialog.
     */
    @Override

    public void onBackPressed() {

        // Don't allow back to dismiss.

        return;

    }



}

/*
 * Shows a non-cancellable, light-themed alert as soon as the activity is created. The Korean text
 * tells the user that the app, named from the app_name string, has a data update. The recommended
 * button starts ZipDown and closes this activity; the later button only closes it. The activity
 * sets no content view, so the dialog is all the user sees.
 */
package com.jalsarix.asklmid;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

public class NewDialogFile extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Window features must be requested before any content is added, so this runs before the
        // dialog is built.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        createDialog();

    }

    public void createDialog() {

        new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                .setTitle("데이터 업데이트")
                .setMessage(getApplicationContext().getResources().getString(R.string.app_name) + "에 데이터 업데이트가 있습니다.")
                .setCancelable(false)
                .setPositiveButton("업데이트 하기(권장)", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // finish() after startActivity removes this prompt from the back stack, so
                        // going back from ZipDown does not show it again.
                        Intent intent = new Intent(NewDialogFile.this, ZipDown.class);
                        startActivity(intent);
                        finish();
                    }
                })
                .setNegativeButton("나중에 하기", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })


                .show();

    }


}

/*
 * Launch screen that lets the user into FirstPage2 only when every permission in PERMISSIONS is
 * granted and a stored phone-number consent flag is set. onCreate, onResume and the permission
 * callback each test permissions with check(), then either open FirstPage2 and finish or show the
 * consent dialog; createDialog5 skips a second dialog while one is already showing. Missing
 * permissions are first requested all together under PERMISSION_ALL. After a denial, a dialog asks
 * again for just the missing ones through checkWhich, whose request code is how many it asks for.
 * The activity also subscribes to a push topic and, while resumed, listens for two local broadcast
 * actions.
 */
package com.jalsarix.asklmid;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.List;

public class BrandNew extends AppCompatActivity {
    private BroadcastReceiver mRegistrationBroadcastReceiver;

    /**
     * Every entry must be granted before the app moves on; check, askPermission and checkWhich all
     * scan this same array.
     */
    String[] PERMISSIONS = { Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS};
    /**
     * Request code for the initial request of the full PERMISSIONS array;
     * onRequestPermissionsResult routes code 2 to a branch that goes on only when every
     * permission is granted.
     */
    int PERMISSION_ALL = 2;

    /**
     * Copy of the stored "Agreed" preference, read once in onCreate; the consent button writes the
     * preference and then leaves this screen, so this field is never updated afterwards.
     */
    Boolean agreed = false;
    int count = 0;
    /**
     * The consent dialog last shown, kept so createDialog5 can tell whether it is still on screen.
     */
    AlertDialog consent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        // Consent lives in the private "pref" file under "Agreed" and reads as false until the
        // consent button has been pressed once.
        SharedPreferences prefs = getSharedPreferences("pref",MODE_PRIVATE);
        agreed = prefs.getBoolean("Agreed",false);

        // With all permissions granted, the consent state picks the next step; otherwise the
        // system request is shown and onRequestPermissionsResult carries the flow on.
        if (check()){
            if (agreed){
                Intent in = new Intent(BrandNew.this, FirstPage2.class);
                startActivity(in);
                finish();
            }else{
                createDialog5();
            }
        }else{
            askPermission();
        }

        // A push-opened launch carries an "event" extra; the value "True" repeats the same
        // agreed-or-dialog decision, unless the decision above has already left this screen.
        if (getIntent().getExtras() != null) {
            // Only the key "event" changes the flow; other extras are read and ignored.
            for (String key : getIntent().getExtras().keySet()) {
                String value = getIntent().getExtras().getString(key);

                if (key.equals("event")) {
                    if (value.equals("True") && check() && !isFinishing()) {
                        if (agreed){
                            Intent in = new Intent(BrandNew.this, FirstPage2.class);
                            startActivity(in);
                            finish();
                        }else{
                            createDialog5();
                        }

                    }
                }
            }
        }

        // Runs on every creation, whichever branch was taken above.
        subscribeToPushService();
    }

    /**
     * Subscribes this install to the "asklmid" messaging topic so pushes sent to that topic reach
     * it; called from every onCreate.
     */
    private void subscribeToPushService() {
        FirebaseMessaging.getInstance().subscribeToTopic("asklmid");
    }

    /**
     * Returns true only when each entry of PERMISSIONS is granted; the loop stops at the first one
     * that isn't, leaving result false. For example, with both storage permissions granted but
     * READ_PHONE_STATE denied, it returns false on the third entry.
     */
    public boolean check(){
        boolean result = true;
        for (String permission : PERMISSIONS){
            result = ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
            if (!result) break;
        }

        return result;
    }

    /**
     * Repeats the scan from check and, only when something is missing, asks for the whole array
     * under PERMISSION_ALL, so the answer comes back as case 2 of onRequestPermissionsResult.
     */
    public void askPermission(){
        boolean check = true;
        for (String permission : PERMISSIONS){
            check = ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
            if (!check) break;
        }
        if (!check) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_ALL);
        }
    }

    /**
     * Collects only the permissions not yet granted and requests them, using their count as the
     * request code so the callback's case matches how many were asked: with READ_PHONE_STATE alone
     * missing the code is 1, with three missing it is 3.
     */
    public void checkWhich(){
        List<String> del = new ArrayList<>();

        for (String permission : PERMISSIONS){
            boolean result = ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
            if (!result) del.add(permission);
        }

        String[] ddel = del.toArray(new String[0]);

        ActivityCompat.requestPermissions(this, ddel, ddel.length);
    }

    /**
     * The outer branch only picks which denial dialog appears: when checkChecked is true, single2
     * sends the user to settings, otherwise single asks again; the handling of grants is the same
     * in both halves.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (checkChecked()) {
            switch (requestCode) {
                case 1:
                    // Code 1 means a single permission was requested, so its one result decides.
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        if (agreed){
                            Intent in = new Intent(BrandNew.this, FirstPage2.class);
                            startActivity(in);
                            finish();
                        }else{
                            createDialog5();
                        }
                    } else {
                        single2();
                    }
                    break;
                case 2:
                    // The initial request asks for all four, so every one must be granted.
                    if (grantResults.length > 0 && check()) {
                        if (agreed){
                            Intent in = new Intent(BrandNew.this, FirstPage2.class);
                            startActivity(in);
                            finish();
                        }else{
                            createDialog5();
                        }
                    } else {
                        single2();
                    }
                    break;
                case 3:
                    // Code 3 means three permissions were requested, so the results at indexes 0
                    // to 2 must all be granted.
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                        if (agreed){
                            Intent in = new Intent(BrandNew.this, FirstPage2.class);
                            startActivity(in);
                            finish();
                        }else{
                            createDialog5();
                        }
                        // Shows the screen change above without a transition animation.
                        overridePendingTransition(0, 0);
                    } else {
                        single2();
                    }
                    break;
            }
        }else{
            switch (requestCode) {
                case 1:
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        if (agreed){
                            Intent in = new Intent(BrandNew.this, FirstPage2.class);
                            startActivity(in);
                            finish();
                        }else{
                            createDialog5();
                        }
                    } else {
                        single();
                    }
                    break;
                case 2:
                    if (grantResults.length > 0 && check()) {
                        if (agreed){
                            Intent in = new Intent(BrandNew.this, FirstPage2.class);
                            startActivity(in);
                            finish();
                        }else{
                            createDialog5();
                        }
                    } else {
                        single();
                    }
                    break;
                case 3:
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                        if (agreed){
                            Intent in = new Intent(BrandNew.this, FirstPage2.class);
                            startActivity(in);
                            finish();
                        }else{
                            createDialog5();
                        }
                        overridePendingTransition(0, 0);
                    } else {
                        single();
                    }
                    break;
            }
        }

    }

    /**
     * True when the system would show no rationale for either READ_PHONE_STATE or
     * WRITE_EXTERNAL_STORAGE, which holds for permissions never asked for or denied with "don't
     * ask again"; only these two of the four are tested.
     */
    public boolean checkChecked(){
        boolean checked1 = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE);
        boolean checked2 = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        return !checked1 && !checked2;
    }

    /**
     * Dialog saying that every permission must be accepted; its OK button asks again for the
     * missing ones through checkWhich. It is cancelable, and dismissing it makes no further
     * request.
     */
    private void single(){
        AlertDialog.Builder dialog = new AlertDialog.Builder(BrandNew.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        dialog.setTitle(getApplicationContext().getResources().getString(R.string.app_name));
        dialog.setMessage("모든 권한사용에 동의하셔야 이용 가능합니다.");
        dialog.setCancelable(true);
        dialog.setNeutralButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                checkWhich();
            }
        });
        AlertDialog dialog2 = dialog.create();
        dialog2.show();
    }

    /**
     * Same as single, but the text tells the user to grant permissions in the system settings; OK
     * still asks again through checkWhich.
     */
    private void single2(){
        AlertDialog.Builder dialog = new AlertDialog.Builder(BrandNew.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
        dialog.setTitle(getApplicationContext().getResources().getString(R.string.app_name));
        dialog.setMessage("앱을 이용하시려면 환경설정에 들어가셔서 권한을 허용해주세요.");
        dialog.setCancelable(true);
        dialog.setNeutralButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                checkWhich();
            }
        });
        AlertDialog dialog2 = dialog.create();
        dialog2.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver is registered here for two actions, and the single unregister in onPause
        // removes it from both.
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("registrationComplete"));

        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("pushNotification"));

        // clear the notification area when the app is opened
        NotificationUtils.clearNotifications(getApplicationContext());

        // Runs after every onCreate as well; it goes on only once every permission is granted and
        // the screen is not already closing, and createDialog5 shows no second consent dialog.
        if (!check() || isFinishing()) return;
        if (agreed){
            Intent in = new Intent(BrandNew.this, FirstPage2.class);
            startActivity(in);
            finish();
        }else{
            createDialog5();
        }
    }

    @Override
    protected void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        super.onPause();
    }

    /**
     * Shows the phone-number consent dialog unless the previous one is still showing, since
     * onCreate, onResume and the permission callback can each call this during one launch.
     */
    public void createDialog5() {
        if (consent != null && consent.isShowing()) return;
        // Not cancelable, so the user must choose one of the three buttons.
        consent = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                .setTitle("")
                .setMessage("\n휴대전화번호 수집 동의서\n\n본 앱은 감염병 예방을 위하여 국가 시책에 의하여 교회 출입시 사용자의 QR코드를 생성할 때 귀하의 휴대전화번호를 수집합니다. \n\n수집된 데이타는 4주후에 폐기 됩니다.\n수집에 동의하십니까? \n")
                .setCancelable(false)
                .setNeutralButton("동의합니다.", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // commit writes synchronously, so the flag is stored before this screen
                        // finishes and the next launch goes straight to FirstPage2.
                        SharedPreferences prefs = getSharedPreferences("pref",MODE_PRIVATE);
                        SharedPreferences.Editor ed = prefs.edit();
                        ed.putBoolean("Agreed",true);
                        ed.commit();

                        Intent intent = new Intent(BrandNew.this, FirstPage2.class);
                        startActivity(intent);
                        finish();
                    }
                })
                .setPositiveButton("개인정보처리방침 보기", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the privacy policy page in a viewing app; the button click
                        // dismisses the consent dialog, and it shows again at the next onResume.
                        Intent intent2 = new Intent(Intent. ACTION_VIEW);
                        intent2.setData(Uri.parse("http://app.example/appagree.html"));
                        startActivity(intent2);
                    }
                })
                .setNegativeButton("아니요. 설치를 중단합니다.", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Declining closes this screen without storing anything, so the dialog
                        // appears again on the next launch.
                        finish();
                    }
                })
                .show();
    }
}

/*
 * Builds its single view in code and ties the switch to both the saved preference and the
 * messaging topic, so the two change together on each flip.
 */
package com.jalsarix.asklmid;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * The push-notification setting: a switch that subscribes to or unsubscribes from the topic
 * "asklmid"; the choice is kept in the "pref" preferences under "push" (on until turned off).
 */
public class Push_Setting extends AppCompatActivity {

    Switch push;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("푸시 알림 설정");
        final SharedPreferences prefs = getSharedPreferences("pref", MODE_PRIVATE);
        push = new Switch(this);
        push.setText("새 주보 알림 받기");
        // Converts 16 dp to pixels; at density 2.0 the padding is 32 pixels.
        int padding = Math.round(16 * getResources().getDisplayMetrics().density);
        push.setPadding(padding, padding, padding, padding);
        // The saved state is set before the listener is attached, so opening the screen neither
        // rewrites the preference nor subscribes again.
        push.setChecked(prefs.getBoolean("push", true));
        push.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                // The choice is saved before the topic call, so the switch reopens in the chosen
                // state even if the topic request has not finished.
                prefs.edit().putBoolean("push", checked).apply();
                if (checked) {
                    FirebaseMessaging.getInstance().subscribeToTopic("asklmid");
                } else {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("asklmid");
                }
            }
        });
        setContentView(push, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}

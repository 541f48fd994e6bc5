package com.jalsarix.asklmid;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.Toast;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Admin screen: sends the typed message as a push to the topic every app subscribes to. The data
 * event=True makes the opened launcher go on to the bulletin.
 */
public class CustomPush extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custompush);
		final EditText message = (EditText) findViewById(R.id.message);
		findViewById(R.id.send).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Bundle data = new Bundle();
				// The value is the text "True" in the data bundle, not a boolean.
				data.putString("event", "True");
				// "asklmid" is the topic Push_Setting subscribes to and unsubscribes from, so
				// users who turned the switch off do not get this push.
				FirebaseMessaging.getInstance().send(CustomPush.this, "asklmid", getString(R.string.app_name), message.getText().toString(), data);
				Toast.makeText(CustomPush.this, "알림을 보냈습니다", Toast.LENGTH_SHORT).show();
				// Emptied after every send, so a second tap sends an empty message instead of
				// repeating the last one.
				message.setText("");
			}
		});
	}
}

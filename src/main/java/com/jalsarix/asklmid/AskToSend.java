/*
 * Lets the user text their quiz score to up to two phone numbers. onCreate reads the counter,
 * correct-count and date extras, fills the fields from values saved in the PREF preferences and
 * computes the score as a percentage. Pressing send saves all three fields back to PREF and sends
 * one SMS to each non-empty number. Each send shows a toast and finishes the screen.
 */
package com.jalsarix.asklmid;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.telephony.SmsManager;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class AskToSend extends AppCompatActivity {

    Button send;
    EditText phoneNum;
    EditText extraPhoneNum;
    String correctCount;
    TextView text5;
    String quizDate;
    String testName;
    String year;
    String month;
    String date;
    EditText name1;
    String counter;
    String mp49;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.asktosend2);
        Toolbar toolbar;
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("설교퀴즈 결과 점수보내기");
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);


        Intent i1 = getIntent();
        counter = i1.getStringExtra("counter");
        mp49 = i1.getStringExtra("mp49");
        correctCount = i1.getStringExtra("ss46");
        quizDate = i1.getStringExtra("namee");
        // quizDate must be at least 8 characters in yyyyMMdd form, e.g. "20240107" gives 2024, 01,
        // 07; a shorter value throws.
        year = quizDate.substring(0, 4);
        month = quizDate.substring(4, 6);
        date = quizDate.substring(6, 8);
        testName = "지난주 ";

        // "nil" is the default for a key never saved and leaves that field empty; after the first
        // send, the keys always hold the typed text, even when it is empty.
        SharedPreferences pref = getSharedPreferences("PREF", MODE_PRIVATE);
        String toPhone = pref.getString("toPhone", "nil");
        String extraPhone = pref.getString("extraPhone", "nil");
        String name = pref.getString("name", "nil");

        send = (Button) findViewById(R.id.send);
        phoneNum = (EditText) findViewById(R.id.phoneNum);
        extraPhoneNum = (EditText) findViewById(R.id.extraPhoneNum);
        name1 = (EditText) findViewById(R.id.name);

        // The phone fields get a phone keypad and a Next action to move along; the name field ends
        // input with Done.
        phoneNum.setInputType(InputType.TYPE_CLASS_PHONE);
        phoneNum.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        extraPhoneNum.setInputType(InputType.TYPE_CLASS_PHONE);
        extraPhoneNum.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        name1.setInputType(InputType.TYPE_CLASS_TEXT);
        name1.setImeOptions(EditorInfo.IME_ACTION_DONE);

        name1 = (EditText) findViewById(R.id.name);

        if(!toPhone.equals("nil")) {
            phoneNum.setText(toPhone);
        }
        if(!extraPhone.equals("nil")) {
            extraPhoneNum.setText(extraPhone);
        }
        if(!name.equals("nil")) {
            name1.setText(name);
        }

        // The score is an integer percentage, truncated: 7 correct of 10 gives 70, and 2 of 3
        // gives 66. A counter of "0" throws ArithmeticException here.
        int a = Integer.parseInt(correctCount);
        int b = Integer.parseInt(counter);
        final int lastNum = a * 100 / b;

        send.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SharedPreferences pref = getSharedPreferences("PREF", MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putString("toPhone", phoneNum.getText().toString());
                editor.putString("extraPhone", extraPhoneNum.getText().toString());
                editor.putString("name", name1.getText().toString());
                // commit writes synchronously, so the fields are stored before any SMS is sent or
                // the screen finishes.
                editor.commit();

                String nameText = name1.getText().toString();

                // An empty name is replaced by a fallback name in the message text.
                if (nameText.equals("")) {
                    nameText = "아무개";
                }
                if (!phoneNum.getText().toString().equals(""))
                    sendSMS(phoneNum.getText().toString(), year + "년" + month + "월 " + date + "일  설교퀴즈문제에서 " +
                            nameText + "님이 " + lastNum + "점으로 통과했습니다.");
                if (!extraPhoneNum.getText().toString().equals(""))
                    sendSMS(extraPhoneNum.getText().toString(), year + "년 " + month + "월 " + date + "일  설교퀴즈문제에서 " +
                            nameText + "님이 " + lastNum + "점으로 통과했습니다.");


            }

        });
    }

    /**
     * sendTextMessage is given no sent or delivery callbacks, so the toast only reports that
     * sending was requested. This method also finishes the screen, and it runs twice when both
     * numbers are filled.
     */
    public void sendSMS(String toPhone, String message) {


        SmsManager smsManager = SmsManager.getDefault();
        smsManager.sendTextMessage(toPhone, null, message, null, null);

        Toast.makeText(getBaseContext(), "점수를 발송했습니다!!", Toast.LENGTH_SHORT).show();

        finish();
    }


    public void sendSMS1(String extraPhone, String message) {


        SmsManager smsManager = SmsManager.getDefault();
        smsManager.sendTextMessage(extraPhone, null, message, null, null);

        Toast.makeText(getBaseContext(), "점수를 발송했습니다!!", Toast.LENGTH_SHORT).show();

        finish();
    }

}

/*
 * Shows the splash layout and holds no other logic or state.
 */
package com.jalsarix.asklmid;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class Splash3 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceSate){
        super.onCreate(savedInstanceSate);
        setContentView(R.layout.splash);
    }
}

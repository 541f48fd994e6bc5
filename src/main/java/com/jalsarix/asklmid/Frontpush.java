/*
 * Admin gate: reads the device's line number, strips the +82 prefix and parses the rest as an int.
 * After 300 ms it opens CustomPush only when the number equals one of four fixed values; otherwise
 * it shows a notice and finishes.
 */
package com.jalsarix.asklmid;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.widget.Toast;

public class Frontpush extends Activity {

	String NewphoneNum;
	int i;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
     
        TelephonyManager telManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
     
        // Returns early when both permissions are missing, skipping act_re.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return;
        }
        String phoneNo = telManager.getLine1Number();
      
        if (phoneNo == null || phoneNo.isEmpty()){
            Toast.makeText(this, "관리자만 사용 가능합니다.", Toast.LENGTH_SHORT).show();
            NewphoneNum = "전화기능이 없어서 사용할 수 없습니다.";
            // 0 matches none of the listed values, so the delayed check closes the screen.
            i = 0;
        }
        else{
            // A number with the prefix becomes its remaining digits. A value above
            // Integer.MAX_VALUE also throws NumberFormatException and ends as 0.
            NewphoneNum = phoneNo.replace("+82","");
            try {
                i = Integer.valueOf(NewphoneNum);
            } catch (NumberFormatException e) {
                // not a number of the listed form, such as another country's: not an admin
                i = 0;
            }
        }
        
        act_re();
	}
	
	public void act_re(){
		// Runs the check 300 ms later on the main thread.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				Toast.makeText(Frontpush.this, "관리자에게만 보이는 메뉴입니다", Toast.LENGTH_SHORT).show();
				// only whitelisted admin numbers may open the push screen
				if(i == 1086530691 || i == 1076742406 || i == 1024852406 || i == 1062708415){
					Intent mainIntent = new Intent(Frontpush.this, CustomPush.class);
	    			startActivity(mainIntent);
					finish();
				}else{
					Toast.makeText(Frontpush.this, "관리자만 사용할 수 있는 메뉴입니다", Toast.LENGTH_SHORT).show();
					finish();
				}
			}
		},300);
	}
	
}

/*
 * When Firebase issues a new registration token, onTokenRefresh fetches it and hands it to
 * sendRegistrationToServer. That method POSTs the token with JSONParser to url_create_product and
 * logs an error unless the reply's "success" value is 1.
 */
package com.jalsarix.asklmid;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

    public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

        private static final String TAG = "MyFirebaseIIDService";
        private static final String TAG_SUCCESS = "success";
        /**
         * This server endpoint receives the token as the POST field "token".
         */
        private static String url_create_product = "http://appserver.example/appbook/demo/create_product_token.php";

            @Override

            public void onTokenRefresh() {
                //Getting registration token

                String refreshedToken = FirebaseInstanceId.getInstance().getToken();
                // Only the event is logged, not the token value.
                Log.d(TAG, "Refreshed token received");

                sendRegistrationToServer(refreshedToken);

            }
            public String refreshedToken;

            JSONParser jsonParser = new JSONParser();
            /**
             * Posts the token as "token" to url_create_product; the answer's "success" says whether it was stored.
             */
            private void sendRegistrationToServer(String token){
                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("token", token));
                // Any reply whose "success" is not 1 is logged as a failure; the method makes no
                // second attempt.
                if (jsonParser.makeHttpRequest(url_create_product, "POST", params).optInt(TAG_SUCCESS) != 1) {
                    Log.e(TAG, "Token not stored");
                }
            }

}

package com.jalsarix.asklmid;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

    /**
     * Receives refreshed FCM registration tokens and passes each to sendRegistrationToServer.
     */
    public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

        private static final String TAG = "MyFirebaseIIDService";
        private static final String TAG_SUCCESS = "success";
        private static String url_create_product = "http://appserver.example/appbook/demo/create_product_token.php";

            @Override

            public void onTokenRefresh() {
                //Getting registration token

                String refreshedToken = FirebaseInstanceId.getInstance().getToken();
                // The token itself is left out of the log.
                Log.d(TAG, "Refreshed token received");

                sendRegistrationToServer(refreshedToken);

            }
            public String refreshedToken;

            JSONParser jsonParser = new JSONParser();
            /**
             * The body is empty, so the token goes nowhere and the fields above are not used here.
             */
            private void sendRegistrationToServer(String token){
            }

}

// Stand-in for Firebase's FirebaseInstanceId: one registration token, made once per process and kept.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId instance = new FirebaseInstanceId();
    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    public String getToken() {
        // Never null, unlike Firebase, whose token may be null before it is made.
        return token;
    }
}

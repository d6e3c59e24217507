/*
 * When the Firebase instance ID token is refreshed, onTokenRefresh reads the current token and
 * stores it under "regId" in the private "ah_firebase" preferences. SHARED_PREF holds that same
 * name for use elsewhere.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics.FCMNotification;

import android.content.SharedPreferences;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

/*
 * Firebase notification
 */

public class FBIDService extends FirebaseInstanceIdService {

    private static final String TAG = "FBIDService";

    @Override
    public void onTokenRefresh() {

        String recent_token = FirebaseInstanceId.getInstance().getToken();

        sendRegistrationToServer(recent_token);
    }

    private void sendRegistrationToServer(String token) {
        SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase",MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("regId",token);
        // commit writes to storage before it returns, on the calling thread.
        editor.commit();
    }

    public static final String SHARED_PREF = "ah_firebase";

}

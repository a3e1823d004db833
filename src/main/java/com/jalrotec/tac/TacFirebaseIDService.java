/*
 * Receives refreshed Firebase messaging tokens, passes each one to the superclass, logs the event
 * without the token value, then runs the registration step.
 */
package com.jalrotec.tac;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;

public class TacFirebaseIDService extends FirebaseMessagingService {
  private static final String TAG = "FirebaseIDService";

  @Override
  public void onNewToken(String refreshedToken) {
    super.onNewToken(refreshedToken);
    Log.d(TAG, "Refreshed token received");
    sendRegistrationToServer();
  }

  private void sendRegistrationToServer() {
  }

}

/*
 * On click, builds Google sign-in options that request a server auth code for the default web
 * client id plus the email scope. It stores the object O.a returns on the activity and starts that
 * object's sign-in intent.
 */
package view.listener;

import android.content.Intent;
import android.view.View;

import b.t.O;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.velnebex.life.water.R;
import com.velnebex.life.water.view.activity.StartActivity;

public class GoogleSignInClickListener implements View.OnClickListener {
  public final StartActivity activity;

  @Override
  public void onClick(View v) {
    GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
    builder.requestServerAuthCode(activity.getString(R.string.default_web_client_id));
    builder.mScopes.add(GoogleSignInOptions.SCOPE_EMAIL);
    GoogleSignInOptions gso = builder.build();
    StartActivity.setSignInHelper(activity, O.a(activity.getApplicationContext(), gso));
    Intent signInIntent = StartActivity.getSignInHelper(activity).getSignInIntent();
    // Request code 0 is what the activity's onActivityResult receives when the sign-in screen
    // returns.
    activity.startActivityForResult(signInIntent, 0);
  }

  public GoogleSignInClickListener(StartActivity activity) {
    this.activity = activity;
  }
}

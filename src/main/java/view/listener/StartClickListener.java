/*
 * On click, starts the registration request through StartActivity.startRegisterRequest for the
 * held activity.
 */
package view.listener;

import android.view.View;

import com.velnebex.life.water.view.activity.StartActivity;

public class StartClickListener implements View.OnClickListener {
  public final StartActivity activity;

  @Override
  public void onClick(View v) {
    StartActivity.startRegisterRequest(activity);
  }

  public StartClickListener(StartActivity activity) {
    this.activity = activity;
  }
}

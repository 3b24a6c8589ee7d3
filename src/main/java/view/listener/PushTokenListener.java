/*
 * Handles the finished push-token request. A failure logs the exception. A success reads the
 * token, logs it, and registers it with the notification client obtained through
 * MainActivity.getPinpoint.
 */
package view.listener;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResultImpl;
import com.google.firebase.iid.InstanceIdResult;

import app.log.Logger;

import com.velnebex.life.water.view.activity.MainActivity;

public class PushTokenListener implements OnCompleteListener<InstanceIdResult> {
  public final MainActivity activity;

  @Override
  public void onComplete(Task<InstanceIdResult> task) {
    if (!task.isSuccessful()) {
      Logger.error(task.getException());
    } else {
      // The result is cast to InstanceIdResultImpl to read its token field directly. A different
      // implementation would throw ClassCastException.
      String token = ((InstanceIdResultImpl) task.getResult()).token;
      Logger.debug("Registering push notifications token: " + token);
      MainActivity.getPinpoint(activity).notificationClient.registerDeviceToken(token);
    }
  }

  public PushTokenListener(MainActivity activity) {
    this.activity = activity;
  }
}

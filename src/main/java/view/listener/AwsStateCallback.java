/*
 * Callback that logs the received user-state details at debug level, after a fixed prefix. It logs
 * any error it receives. The activity given to the constructor is not kept.
 */
package view.listener;

import app.log.Logger;

import com.amazonaws.mobile.client.Callback;
import com.amazonaws.mobile.client.UserStateDetails;
import com.velnebex.life.water.view.activity.MainActivity;

public class AwsStateCallback implements Callback {
  public AwsStateCallback(MainActivity activity) {

  }

  @Override
  public void onResult(Object o) {
    // The result is cast without a check, so a non-UserStateDetails object throws
    // ClassCastException.
    UserStateDetails result = (UserStateDetails) o;
    Logger.debug("AWS\u7d50\u679c\u53d6\u5f97" + result.userState.toString());
  }

  @Override
  public void onError(Exception error) {
    Logger.error(error);
  }
}

package view.listener;

import app.log.Logger;

import com.amazonaws.mobile.client.Callback;
import com.amazonaws.mobile.client.UserStateDetails;
import com.velnebex.life.water.view.activity.MainActivity;

/**
 * Logs the user state result or the error. The activity argument is not stored.
 */
public class AwsStateCallback implements Callback {
  public AwsStateCallback(MainActivity activity) {

  }

  @Override
  public void a(Object o) {
    UserStateDetails result = (UserStateDetails) o;
    Logger.debug("AWS\u7d50\u679c\u53d6\u5f97" + result.a.toString());
  }

  @Override
  public void a(Exception error) {
    Logger.error(error);
  }
}

package view.listener;

import c.e.a.a.k.c_2;
import c.e.a.a.k.g_2;
import c.e.b.d.Q;
import c.e.b.d.a_2;

import app.log.Logger;

import com.velnebex.life.water.view.activity.MainActivity;

/**
 * On success the push token is logged and passed on through the client from getPinpoint. A failed
 * task is only logged.
 */
public class PushTokenListener implements c_2<a_2> {
  public final MainActivity activity;

  @Override
  public void a(g_2<a_2> task) {
    if (!task.d()) {
      Logger.error(task.a());
    } else {
      String token = ((Q) task.b()).a;
      Logger.debug("Registering push notifications token: " + token);
      MainActivity.getPinpoint(activity).i.a(token);
    }
  }

  public PushTokenListener(MainActivity activity) {
    this.activity = activity;
  }
}

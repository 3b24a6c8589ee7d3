/*
 * Consumes every long click by returning true, so no further long-click handling runs. The
 * activity argument is ignored.
 */
package view.listener;

import android.view.View;

import com.velnebex.life.water.view.activity.MainActivity;

public class LongClickBlocker implements View.OnLongClickListener {
  public LongClickBlocker(MainActivity activity) {
  }

  @Override
  public boolean onLongClick(View v) {
    return true;
  }
}

/*
 * Routes a click on the close control to the modal activity's onBackPressed. Closing therefore
 * behaves exactly like pressing back.
 */
package view.listener;

import android.view.View;

import com.velnebex.life.water.view.activity.ModalActivity;

public class ModalCloseListener implements View.OnClickListener {
  public final ModalActivity activity;

  @Override
  public void onClick(View v) {
    activity.onBackPressed();
  }

  public ModalCloseListener(ModalActivity activity) {
    this.activity = activity;
  }
}

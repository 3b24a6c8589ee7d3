/*
 * Observer for the login request. A result code of 0 saves the register result and the user id,
 * then calls onRegistered. Any other code re-enables the buttons and shows the register error. A
 * stream error logs the exception, re-enables the buttons and shows a "processing failed" dialog.
 * In every case the loading bar is hidden.
 */
package view.listener;

import app.log.Logger;
import app.preference.AppPreferenceManager;
import app.dialog.AlertDialogFragment;

import com.velnebex.life.water.R;
import com.velnebex.life.water.entity.api.response.UsersRegisterResEntity;
import com.velnebex.life.water.view.activity.StartActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;


public class UserLoginObserver implements Observer {
  public final StartActivity activity;

  /**
   * The Disposable is not kept, so the subscription cannot be cancelled from here.
   */
  @Override
  public void onSubscribe(Disposable d) {
  }

  @Override
  public void onNext(Object o) {
    UsersRegisterResEntity res = (UsersRegisterResEntity) o;
    // 4 is View.INVISIBLE. The bar is hidden before either outcome is handled.
    StartActivity.getLoadingBar(activity).setVisibility(4);
    if (res.getResultCode() == 0) {
      // Both preference writes finish before onRegistered runs.
      AppPreferenceManager.saveRegisterResult(res);
      AppPreferenceManager.getInstance().saveUserId(res.getUserID());
      StartActivity.onRegistered(activity, res);
    } else {
      StartActivity.enableButtons(activity);
      StartActivity.showRegisterError(activity, res);
    }

  }

  @Override
  public void onError(Throwable e) {
    Logger.error(e);
    StartActivity.enableButtons(activity);
    StartActivity.getLoadingBar(activity).setVisibility(4);
    String message = activity.getString(R.string.processing_failed);
    AlertDialogFragment alert = AlertDialogFragment.newMessageInstance(message);
    // The dialog is shown with the fixed tag "DialogFragment".
    alert.show(activity.getSupportFragmentManager(), "DialogFragment");
  }

  @Override
  public void onComplete() {
  }

  public UserLoginObserver(StartActivity activity) {
    this.activity = activity;
  }
}

/*
 * Passes the guide activity's indicator to PagerIndicatorListener and keeps the activity.
 * onIndicatorProgress does nothing with its position or offset.
 */
package view.listener;

import com.velnebex.life.water.view.activity.GuideActivity;
import app.indicator.PagerIndicatorListener;

public class GuidePageScrollListener extends PagerIndicatorListener {
  public final GuideActivity activity;

  public GuidePageScrollListener(GuideActivity activity) {
    super(activity.indicator);
    this.activity = activity;
  }

  public void onIndicatorProgress(int position, float positionOffset) {

  }
}

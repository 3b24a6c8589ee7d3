package view.listener;

import com.velnebex.life.water.view.activity.GuideActivity;
import com.velnebex.life.water.view.adapter.waterSupply.LoopingViewPager;

/**
 * Indicator callback for the guide pager. It keeps the activity but does nothing on scroll.
 */
public class GuidePageScrollListener implements LoopingViewPager.IndicatorListener {
  public final GuideActivity activity;

  public GuidePageScrollListener(GuideActivity activity) {
    this.activity = activity;
  }

  public void onPageScrolled(int position, float positionOffset) {

  }
}

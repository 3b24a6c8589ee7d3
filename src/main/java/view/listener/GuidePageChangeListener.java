/*
 * Updates the guide screen's button label and two description texts to match the selected pager
 * page. Pages 0 and 1 show "next", and page 2 shows "start".
 */
package view.listener;

import android.os.Build;

import androidx.viewpager.widget.ViewPager;

import com.velnebex.life.water.R;
import com.velnebex.life.water.view.activity.GuideActivity;

public class GuidePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
  public final GuideActivity activity;

  public GuidePageChangeListener(GuideActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void onPageSelected(int position) {
    switch (position) {
      case 0:
        activity.descriptionButton.setText(activity.getString(R.string.guide_button_next));
        activity.descriptionText1.setText(activity.getString(R.string.app_guide_message_1));
        activity.descriptionText2.setText(activity.getString(R.string.app_guide_sub_message_1));
        break;
      case 1:
        activity.descriptionButton.setText(activity.getString(R.string.guide_button_next));
        activity.descriptionText1.setText(activity.getString(R.string.app_guide_message_2));
        activity.descriptionText2.setText(activity.getString(R.string.app_guide_sub_message_2));
        break;
      case 2:
        activity.descriptionButton.setText(activity.getString(R.string.guide_button_start));
        activity.descriptionText1.setText(activity.getString(R.string.app_guide_message_3));
        activity.descriptionText2.setText(activity.getString(R.string.app_guide_sub_message_3));
        // TextView auto-sizing exists from API 26. The value 1 selects uniform auto-sizing. Older
        // devices get a fixed size of 16, which setTextSize reads as scaled pixels.
        if (Build.VERSION.SDK_INT >= 26) {
          activity.descriptionText2.setAutoSizeTextTypeWithDefaults(1);
        } else {
          activity.descriptionText2.setTextSize(16);
        }
        break;
      // Positions other than 0, 1 and 2 leave all three views as they are.
      default:
        break;
    }
  }
}

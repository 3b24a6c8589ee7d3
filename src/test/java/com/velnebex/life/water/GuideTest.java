/*
 * Drives the guide activity through its pages by tapping its button. At each page it checks the
 * picture, the two texts, the button label and the selected indicator dot, and after the last tap
 * it checks that the main screen starts. shownImage finds the page that fills the pager by
 * comparing each child's left edge with the pager's horizontal scroll, so it reads 0 while a page
 * is still animating.
 */
package com.velnebex.life.water;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velnebex.life.water.view.activity.GuideActivity;
import com.velnebex.life.water.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The guide: three pages with their picture, texts and indicator dot; its button ends on the main screen. */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {
  @Test
  public void theButtonStepsThroughThreePagesThenOpensTheMainScreen() {
    GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
    // The indicator must already be built for three dots before any page is checked.
    assertEquals(3, guide.indicator.controller.getAttributes().count);

    // Each row holds the picture, first text, second text and button label; only the last row's
    // button reads start.
    int[][] pages = {
      {R.drawable.onbording_1_v2, R.string.app_guide_message_1, R.string.app_guide_sub_message_1, R.string.guide_button_next},
      {R.drawable.onbording_2_v2, R.string.app_guide_message_2, R.string.app_guide_sub_message_2, R.string.guide_button_next},
      {R.drawable.onbording_3_v2, R.string.app_guide_message_3, R.string.app_guide_sub_message_3, R.string.guide_button_start},
    };
    for (int page = 0; page < pages.length; page++) {
      int[] expected = pages[page];
      int dot = page;
      // Waiting for picture and dot together lets the page change from the previous tap settle
      // before the texts are read. The dot variable copies page because the lambda needs an
      // effectively final value.
      assertTrue("page " + page, Screens.waitFor(() -> shownImage(guide) == expected[0]
          && guide.indicator.controller.getAttributes().selectedPosition == dot));
      assertEquals(guide.getString(expected[1]), guide.descriptionText1.getText().toString());
      assertEquals(guide.getString(expected[2]), guide.descriptionText2.getText().toString());
      assertEquals(guide.getString(expected[3]), guide.descriptionButton.getText().toString());
      SettingsTest.tap(guide.descriptionButton);
    }

    Intent next = Screens.nextStarted(guide);
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(guide.isFinishing());
  }

  /** The picture of the page that fills the pager now, or 0 while between pages. */
  static int shownImage(GuideActivity guide) {
    ViewGroup pager = guide.viewPager;
    for (int i = 0; i < pager.getChildCount(); i++) {
      View page = pager.getChildAt(i);
      ImageView image = page.findViewById(R.id.guide_image);
      // A page matches only once it is laid out and its left edge equals the scroll offset. With
      // pages 1080 px wide, the second page sits at left 1080 and matches once scrollX reaches
      // 1080.
      if (image != null && page.getLeft() == pager.getScrollX() && page.getWidth() > 0) {
        // The image shadow gives back the drawable resource the image was created from, which is
        // compared with the table's pictures.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
      }
    }
    return 0;
  }
}

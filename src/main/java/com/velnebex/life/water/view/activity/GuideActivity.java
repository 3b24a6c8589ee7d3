/*
 * Shows a three-page swipeable guide and a button that steps through it. onCreate binds the views
 * and gives the pager an adapter over the values 1, 2 and 3. On short screens it shrinks the
 * pager. The button advances page by page, and on the last page it opens MainActivity and closes
 * the guide. The indicator's count is read from the pager, and two listeners built with this
 * activity follow page scrolls and page changes.
 */
package com.velnebex.life.water.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.guide.pager.GuidePagerAdapter;
import view.listener.GuidePageChangeListener;
import view.listener.GuidePageScrollListener;

import com.velnebex.life.water.R;
import com.velnebex.life.water.view.adapter.waterSupply.LoopingViewPager;
import com.rd.PageIndicatorView;

import java.util.ArrayList;

/**
 * ガイドをするActivity
 */
public class GuideActivity extends FragmentActivity {
    public LoopingViewPager viewPager;
    public GuidePagerAdapter pagerAdapter;
    public PageIndicatorView indicator;
    public TextView descriptionText1;
    public TextView descriptionText2;
    public Button descriptionButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);

        viewPager = findViewById(R.id.description_view_pager);
        indicator = findViewById(R.id.indicator);
        descriptionText1 = findViewById(R.id.description_text1);
        descriptionText2 = findViewById(R.id.description_text2);
        descriptionButton = findViewById(R.id.description_button);

        Context applicationContext = getApplicationContext();
        ArrayList<Integer> list = new ArrayList<>();
        // Each add inserts at the end, so the list reads 1, 2, 3 in that order.
        list.add(0, 1);
        list.add(1, 2);
        list.add(2, 3);
        pagerAdapter = new GuidePagerAdapter(applicationContext, list, false);
        viewPager.setAdapter(pagerAdapter);

        // Pixel Densityの計算
        Display display = ((WindowManager) getBaseContext().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
        // These metrics supply the density used below to turn the 280 dp height into pixels.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        Point pointSize = new Point();
        display.getSize(pointSize);

        // 中サイズの端末の時高さ調整をする
        if (pointSize.y < getResources().getDimension(R.dimen.medium_view_require_height_dp)) {
            // For example, at density 2.0 the pager becomes 560 px tall; the int cast drops any
            // fraction.
            int specifyHeight = (int) (280 * displayMetrics.density);
            ViewGroup.LayoutParams params;
            params = viewPager.getLayoutParams();
            params.height = specifyHeight;
            viewPager.setLayoutParams(params);
        }

        descriptionButton.setOnClickListener(view -> {
            // Pages 0 and 1 step forward one page. Page 2 launches MainActivity, and finish
            // removes the guide so Back does not return to it. Any other index does nothing.
            switch (viewPager.getCurrentItem()) {
                case 0:
                    viewPager.setCurrentItem(1);
                    break;
                case 1:
                    viewPager.setCurrentItem(2);
                    break;
                case 2:
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                    finish();
                    break;
                default:
                    break;
            }
        });

        // This must come after setAdapter, since the count is read from the pager.
        indicator.setCount(viewPager.getIndicatorCount());
        viewPager.setIndicatorPageChangeListener(new GuidePageScrollListener(this));
        viewPager.addOnPageChangeListener(new GuidePageChangeListener(this));

    }
}

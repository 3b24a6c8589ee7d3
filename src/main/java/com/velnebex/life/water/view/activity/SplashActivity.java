package com.velnebex.life.water.view.activity;

import android.os.Bundle;

import b.b.a.j_2;
import b.k.a.F;

import app.account.settings.SplashFragment;

import com.velnebex.life.water.R;

/**
 * スプラッシュ画面
 */
public class SplashActivity extends j_2 {

  /**
   * スプラッシュ画面を表示する
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_splash);
    final F transaction = g().a();
    // Replaces whatever is in the container, including on recreation.
    transaction.b(R.id.container, new SplashFragment());
    transaction.a();
  }
}

/*
 * Shows the splash layout and puts a SplashFragment into its container; all further splash logic
 * lives in that fragment.
 */
package com.velnebex.life.water.view.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import app.account.settings.SplashFragment;

import com.velnebex.life.water.R;

/**
 * スプラッシュ画面
 */
public class SplashActivity extends AppCompatActivity {

  /**
   * スプラッシュ画面を表示する
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_splash);
    final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    // replace removes any fragment already in the container before adding the new one.
    transaction.replace(R.id.container, new SplashFragment());
    transaction.commit();
  }
}

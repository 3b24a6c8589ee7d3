/*
 * Shows a modal screen with a close button in the title bar. It hosts ModalParentFragment and
 * passes it this activity's intent extras as arguments. Back presses go to the parent fragment's
 * child back stack, and the activity closes only when that stack holds one entry or none. finish
 * also plays a fade-in and slide-out-right transition.
 */
package com.velnebex.life.water.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManagerImpl;

import app.account.settings.ModalParentFragment;
import view.listener.ModalCloseListener;

import com.velnebex.life.water.R;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.BackStackRecord;

/**
 * モーダル表示するActivity
 */
public class ModalActivity extends FragmentActivity {

    @Override
    public void onBackPressed() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();

        // Expects at least one fragment, namely the ModalParentFragment added in onCreate; an
        // empty list would throw here.
        Fragment fragment = fragments.get(0);
        int icount = 0;
        // バックスタックがnullの場合のガード
        FragmentManagerImpl fragmentManager = (FragmentManagerImpl)fragment.getChildFragmentManager();
        ArrayList<BackStackRecord> fragmentList = fragmentManager.mBackStack;
        if (fragmentList != null) icount = fragmentList.size();

        // Pops only when more than one child entry exists. With 2 entries, icount becomes 1 and
        // the top entry is popped; with 1 entry, or a null stack (icount -1), the activity
        // finishes.
        if (--icount > 0) {
            fragment.getChildFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modal);

        // タイトルバーに閉じるボタン設定
        View close = findViewById(R.id.actionbar_back_button);
        close.setOnClickListener(new ModalCloseListener(this));

        Fragment modalParentFragment = new ModalParentFragment();
        Bundle bundle = getIntent().getExtras();
        // 追加済みかつ状態保存済みのフラグメントには引数を設定できない
        if (modalParentFragment.mFragmentManager != null && modalParentFragment.isStateSaved()) {
            throw new IllegalStateException("Fragment already added and state has been saved");
        }
        // The extras bundle is used as it is and is null when the intent carries no extras.
        modalParentFragment.mArguments = bundle;
        // フラグメント開始
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.doAddOp(R.id.content, modalParentFragment, "ModalActivity", 1);
        // The parent fragment's add also goes on the activity's back stack.
        transaction.addToBackStack(null);
        transaction.commit();

    }

    /**
     * ModalActivity終了時にアニメーションをセットする
     */
    @Override
    public void finish() {
        super.finish();
        // Called right after super.finish, so this exit animation replaces the default one.
        overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_right);

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}

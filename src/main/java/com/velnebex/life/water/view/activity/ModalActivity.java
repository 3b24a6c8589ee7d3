package com.velnebex.life.water.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import b.k.a.F;
import b.k.a.i_2;
import b.k.a.k;
import b.k.a.x;

import app.account.settings.ModalParentFragment;
import view.listener.ModalCloseListener;

import com.velnebex.life.water.R;

import java.util.ArrayList;
import java.util.List;

/**
 * モーダル表示するActivity
 */
public class ModalActivity extends k {

    @Override
    public void onBackPressed() {
        // Assumes at least one fragment, the one added in onCreate. An empty list throws.
        List<i_2> fragments = g().b();

        i_2 fragment = fragments.get(0);
        int icount = 0;
        // バックスタックがnullの場合のガード
        x fragmentManager = (x)fragment.n();
        ArrayList<b.k.a.a_2> fragmentList = fragmentManager.k;
        if (fragmentList != null) icount = fragmentList.size();

        // The root fragment's own entry counts as one. With 2 entries Back pops one, with 1 or 0
        // it closes the activity.
        if (--icount > 0) {
            fragment.n().c();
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

        i_2 modalParentFragment = new ModalParentFragment();
        Bundle bundle = getIntent().getExtras();
        // 追加済みかつ状態保存済みのフラグメントには引数を設定できない
        if (modalParentFragment.s_2 != null && modalParentFragment.Q()) {
            throw new IllegalStateException("Fragment already added and state has been saved");
        }
        // The intent extras become the fragment arguments and may be null.
        modalParentFragment.g = bundle;
        // フラグメント開始
        final F transaction = g().a();
        transaction.a(R.id.content, modalParentFragment, "ModalActivity", 1);
        // Puts the root fragment on the back stack. onBackPressed counts this entry before it
        // finishes.
        transaction.a((String) null);
        transaction.a();

    }

    /**
     * ModalActivity終了時にアニメーションをセットする
     */
    @Override
    public void finish() {
        super.finish();
        // Called after super.finish, so the animation applies to this activity closing.
        overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_right);

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}

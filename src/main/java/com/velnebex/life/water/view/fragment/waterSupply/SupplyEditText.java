package com.velnebex.life.water.view.fragment.waterSupply;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import app.preference.AppPreferenceManager;

/**
 * Input field of the custom amount page. Every change of its text is kept as the custom amount
 * (supplyTempValue), which WaterSupplyFragment.amountForPage reads for that page. Keys reaching it
 * before the IME (Back while the keyboard is up) go to the pre-IME key listener first.
 */
public class SupplyEditText extends EditText {

    public View.OnKeyListener onKeyPreImeListener;

    public SupplyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                AppPreferenceManager.getInstance().setSupplyTempValue(s.toString());
            }
        });
    }

    public void setOnKeyPreImeListener(View.OnKeyListener listener) {
        this.onKeyPreImeListener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (onKeyPreImeListener != null && onKeyPreImeListener.onKey(this, keyCode, event)) {
            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }
}

// Stand-in for com.google.android.gms.common.SignInButton (real name): a FrameLayout showing
// the sign-in label; the app sets its click listener on the button itself. setSize picks the
// label (SIZE_STANDARD "Sign in", SIZE_WIDE "Sign in with Google", SIZE_ICON_ONLY none).
package com.google.android.gms.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SignInButton extends FrameLayout {
    public static final int SIZE_STANDARD = 0;
    public static final int SIZE_WIDE = 1;
    public static final int SIZE_ICON_ONLY = 2;

    private final TextView label;

    public SignInButton(Context context) {
        this(context, null);
    }

    public SignInButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignInButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setDuplicateParentStateEnabled(true);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setClickable(true);
        setSize(SIZE_STANDARD);
    }

    public void setSize(int size) {
        switch (size) {
            case SIZE_WIDE:
                label.setText("Sign in with Google");
                break;
            case SIZE_ICON_ONLY:
                label.setText(null);
                break;
            default:
                label.setText("Sign in");
                break;
        }
    }
}

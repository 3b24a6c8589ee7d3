/*
 * Shows a full-width, non-cancelable custom dialog with a title and one or two descriptions over a
 * blurred copy of the activity's content view. onCreateDialog sets up the window, fills the texts
 * from the arguments and starts the blur, either inline or on BlurTask.THREAD_POOL depending on
 * the Blurry composer's async flag. Closing through the close button or through dismiss drops the
 * overlay tagged Blurry.TAG, re-enables resume on the MainActivity host and dismisses the
 * fragment.
 */
package app.dialog;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.preference.AppPreferenceManager;

import com.velnebex.life.water.R;
import com.velnebex.life.water.view.activity.MainActivity;

import jp.wasabeef.blurry.Blurry;
import jp.wasabeef.blurry.internal.BlurRunnable;
import jp.wasabeef.blurry.internal.BlurTask;
import jp.wasabeef.blurry.AddViewCallback;
import jp.wasabeef.blurry.internal.BlurFactor;

public class BlurredBackgroundDialogFragment extends BaseDialogFragment {

    /**
     * description2 may be null; onCreateDialog then hides its TextView instead of setting text.
     */
    public static BlurredBackgroundDialogFragment newInstance(String title, String description1, String description2) {
        Bundle args = new Bundle();
        args.putString("dialogTitle", title);
        args.putString("dialogDescription1", description1);
        args.putString("dialogDescription2", description2);
        BlurredBackgroundDialogFragment fragment = new BlurredBackgroundDialogFragment();
        if (fragment.mFragmentManager != null && fragment.isStateSaved()) {
            throw new IllegalStateException("Fragment already added and state has been saved");
        }
        fragment.mArguments = args;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final FragmentActivity activity = getActivity();
        final Dialog dialog = new Dialog(activity);
        // A transparent window background lets only the custom layout draw, and the fullscreen and
        // in-screen flags lay the window over the whole display.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        dialog.setContentView(R.layout.dialog_custom);

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // A light 0.2 dim goes behind the dialog; params is written back again after the width is
        // changed.
        params.dimAmount = 0.2f;
        dialog.getWindow().setAttributes(params);

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // The width is set to the default display's full pixel width so the dialog spans the
        // screen.
        params.width = size.x;
        dialog.getWindow().setAttributes(params);

        ((TextView) dialog.findViewById(R.id.dialog_title)).setText(this.mArguments.getString("dialogTitle"));
        ((TextView) dialog.findViewById(R.id.dialog_description1)).setText(this.mArguments.getString("dialogDescription1"));
        if (this.mArguments.getString("dialogDescription2") != null) {
            ((TextView) dialog.findViewById(R.id.dialog_description2)).setText(this.mArguments.getString("dialogDescription2"));
        } else {
            ((TextView) dialog.findViewById(R.id.dialog_description2)).setVisibility(View.GONE);
        }

        // Closing goes through CloseOverlayListener, which also removes the view tagged
        // Blurry.TAG.
        dialog.findViewById(R.id.dialog_close_button).setOnClickListener(new CloseOverlayListener(this));

        // blur the activity content behind the dialog
        Blurry.Composer builder = Blurry.with(getContext());
        BlurFactor blurOptions = builder.factor;
        blurOptions.radius = 15;
        blurOptions.sampling = 2;
        ViewGroup viewGroupStorer = getActivity().findViewById(android.R.id.content);
        // The blur size comes from the content view's last measured size, so the view must already
        // have been laid out.
        builder.factor.width = viewGroupStorer.getMeasuredWidth();
        builder.factor.height = viewGroupStorer.getMeasuredHeight();
        // When builder.async is false the blur runs inline here; otherwise it is handed to
        // BlurTask.THREAD_POOL.execute.
        if (!builder.async) {
            Resources res = builder.context.getResources();
            BlurFactor options = builder.factor;
            // Enabling and then destroying the drawing cache makes getDrawingCache capture a fresh
            // bitmap of the current content.
            viewGroupStorer.setDrawingCacheEnabled(true);
            viewGroupStorer.destroyDrawingCache();
            viewGroupStorer.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_LOW);
            Bitmap cacheBitmap = viewGroupStorer.getDrawingCache();
            Bitmap blurredBitmap = AppPreferenceManager.blur(viewGroupStorer.getContext(), cacheBitmap, options);
            // The captured bitmap is recycled once the blurred copy exists; only blurredBitmap is
            // used after this.
            cacheBitmap.recycle();
            builder.addView(viewGroupStorer, new BitmapDrawable(res, blurredBitmap));
        } else {
            BlurTask asyncBlurTask = new BlurTask(viewGroupStorer, builder.factor, new AddViewCallback(builder, viewGroupStorer));
            BlurTask.THREAD_POOL.execute(new BlurRunnable(asyncBlurTask));
        }
        // Back and outside taps don't close it, which leaves the close button as the way out.
        setCancelable(false);
        return dialog;
    }

    @Override
    public void dismiss() {
        ViewGroup viewGroup = this.getActivity().findViewById(android.R.id.content);
        View tmp = viewGroup.findViewWithTag(Blurry.TAG);
        if (tmp != null) {
            viewGroup.removeView(tmp);
        }
        MainActivity activity = (MainActivity) this.getActivity();
        activity.setResumeEnabled(true);
        this.dismissInternal(false, false);
    }

}

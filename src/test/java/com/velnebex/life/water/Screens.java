package com.velnebex.life.water;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import app.dialog.BaseDialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import waterservice.WaterService;

/** Drives the app under Robolectric against the water service replacement, as a user would see it. */
public final class Screens {
  private Screens() {}

  private static WaterService service;

  /**
   * Starts the water service replacement on the port that the app's URL setting names, once, and
   * returns it so that tests can look at what it stored. Each test starts as a new process would:
   * with no dialog up (the app's one-dialog flag is static and outlives Robolectric's test apps).
   */
  public static synchronized WaterService startService() {
    BaseDialogFragment.dialogShowing = false;
    try {
      if (service == null) {
        service = WaterService.start();
      }
      return service;
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
  }

  /** Runs the main looper, letting background calls finish, until the condition holds or 10 s pass. */
  public static boolean waitFor(BooleanSupplier condition) {
    long end = System.currentTimeMillis() + 10_000;
    while (System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      if (condition.getAsBoolean()) {
        return true;
      }
      try {
        Thread.sleep(10);
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
        return false;
      }
    }
    return false;
  }

  /** Waits for the activity to start another one and returns that intent, or null. */
  public static Intent nextStarted(Activity activity) {
    Intent[] next = new Intent[1];
    waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
    return next[0];
  }

  /** Creates, starts and resumes the activity that the intent names. */
  public static Activity launch(Intent intent) throws ClassNotFoundException {
    Class<? extends Activity> type =
        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    return Robolectric.buildActivity(type, intent).setup().get();
  }

  /** The activity, its fragments and the texts shown, one per line. */
  public static String describe(Activity activity) {
    StringBuilder out = new StringBuilder("== " + activity.getClass().getSimpleName() + "\n");
    if (activity instanceof FragmentActivity) {
      for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
        describeFragment(fragment, "  ", out);
      }
    }
    for (String text : texts(activity.getWindow().getDecorView())) {
      out.append("  text: ").append(text).append('\n');
    }
    return out.toString();
  }

  private static void describeFragment(Fragment fragment, String indent, StringBuilder out) {
    out.append(indent).append("fragment: ").append(fragment.getClass().getSimpleName()).append('\n');
    for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
      describeFragment(child, indent + "  ", out);
    }
  }

  /** The non-empty texts of the shown TextViews (buttons included) below the view. */
  public static List<String> texts(View view) {
    List<String> texts = new ArrayList<>();
    collect(view, texts);
    return texts;
  }

  private static void collect(View view, List<String> texts) {
    if (!view.isShown()) {
      return;
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      texts.add(((TextView) view).getText().toString().replace('\n', ' '));
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        collect(group.getChildAt(i), texts);
      }
    }
  }
}

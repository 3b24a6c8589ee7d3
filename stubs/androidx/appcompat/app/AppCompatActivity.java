// Stand-in for androidx.appcompat.app.AppCompatActivity: adds nothing the app uses over
// FragmentActivity.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}

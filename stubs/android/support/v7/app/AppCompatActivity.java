// Stand-in for com.android.support:appcompat-v7, whose dependencies are not served here.
// It is a plain android.app.Activity: every member the activities call is Activity's own.
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}

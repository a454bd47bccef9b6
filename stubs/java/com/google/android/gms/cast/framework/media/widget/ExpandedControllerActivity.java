// Stand-in for the Cast framework's ExpandedControllerActivity: a plain activity that shows
// nothing more.
package com.google.android.gms.cast.framework.media.widget;

import androidx.appcompat.app.AppCompatActivity;

public class ExpandedControllerActivity extends AppCompatActivity {
}

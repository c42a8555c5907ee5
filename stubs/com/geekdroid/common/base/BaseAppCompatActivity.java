// Stand-in for com.geekdroid.common.base.BaseAppCompatActivity of the app's base library (geekdroid common):
// the activity base the project's BaseActivity extends; nothing of its own is called.
package com.geekdroid.common.base;

import android.app.Activity;

public class BaseAppCompatActivity extends Activity {
}

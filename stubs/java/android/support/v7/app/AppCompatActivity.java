// Stand-in for appcompat-v7's android.support.v7.app.AppCompatActivity (the AAR is not usable on a
// plain class path). Built on support-v4's FragmentActivity; the support action bar is handed on to
// the framework's ActionBar of an android.widget.Toolbar.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;
import android.widget.Toolbar;

public class AppCompatActivity extends FragmentActivity {
    private ActionBar supportActionBar;

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
        supportActionBar = null;
    }

    public ActionBar getSupportActionBar() {
        if (supportActionBar == null && getActionBar() != null) {
            supportActionBar = new ActionBar(getActionBar());
        }
        return supportActionBar;
    }
}

// Stand-in for appcompat-v7's android.support.v7.app.ActionBar, with the shrunk member names its
// callers use: a(CharSequence) sets the title, m() shows the bar, n() hides it. Each is handed on
// to the framework's ActionBar.
package android.support.v7.app;

public class ActionBar {
    private final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void a(CharSequence title) {
        bar.setTitle(title);
    }

    public void m() {
        bar.show();
    }

    public void n() {
        bar.hide();
    }
}

// Stand-in for the kim.widget check box (an outside widget library no registry serves): a CheckBox
// whose own listener hears only the user's taps; setChecked from code stays silent.
package kim.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class MyCheckBox extends CheckBox {
    public interface OnCheckedChangeListener {
        void onCheckedChanged(MyCheckBox box, boolean isChecked);
    }

    private OnCheckedChangeListener listener;

    public MyCheckBox(Context context) {
        super(context);
    }

    public MyCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (listener != null) {
            listener.onCheckedChanged(this, isChecked());
        }
        return handled;
    }
}

// Stand-in for the kim.widget gallery (an outside widget library no registry serves): a Gallery
// that moves one item per fling and can advance by itself every few seconds.
package kim.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

public class FlingGallery extends Gallery {
    private static final long AUTO_SCROLL_DELAY = 4000;
    private boolean autoScroll;
    private boolean touching;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!touching && getCount() > 1) {
                if (getSelectedItemPosition() >= getCount() - 1) {
                    setSelection(0);
                } else {
                    onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
                }
            }
            postDelayed(this, AUTO_SCROLL_DELAY);
        }
    };

    public FlingGallery(Context context) {
        super(context);
    }

    public FlingGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlingGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        int key = velocityX > 0 ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT;
        onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key));
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        touching = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE;
        return super.onTouchEvent(event);
    }

    public void startAutoScroll() {
        autoScroll = true;
        removeCallbacks(tick);
        postDelayed(tick, AUTO_SCROLL_DELAY);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScroll) {
            startAutoScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}

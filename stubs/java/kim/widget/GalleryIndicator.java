// Stand-in for the kim.widget page indicator (an outside widget library no registry serves): a
// centred row of dots, the selected one drawn with the selected bitmap. Without bitmaps it draws
// plain circles, grey and orange.
package kim.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class GalleryIndicator extends View {
    private Bitmap normal;
    private Bitmap selected;
    private int count;
    private int selection;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int dot = (int) (8 * getResources().getDisplayMetrics().density);

    public GalleryIndicator(Context context) {
        super(context);
    }

    public GalleryIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBitmap(int normalRes, int selectedRes) {
        normal = BitmapFactory.decodeResource(getResources(), normalRes);
        selected = BitmapFactory.decodeResource(getResources(), selectedRes);
        requestLayout();
        invalidate();
    }

    public void setCount(int count) {
        this.count = count;
        if (selection >= count) {
            selection = 0;
        }
        invalidate();
    }

    /** Spelled as its callers spell it. */
    public void setSeletion(int position) {
        selection = position;
        invalidate();
    }

    private int size() {
        return normal != null ? Math.max(normal.getWidth(), normal.getHeight()) : dot;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = resolveSize(size() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(resolveSize(count * size() * 2, widthMeasureSpec), h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = size();
        int step = size * 2;
        int left = (getWidth() - (count * step - size)) / 2;
        int top = (getHeight() - size) / 2;
        for (int i = 0; i < count; i++) {
            Bitmap bitmap = i == selection ? selected : normal;
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, left + i * step, top, null);
            } else {
                paint.setColor(i == selection ? 0xFFFF6600 : 0xFFBBBBBB);
                canvas.drawCircle(left + i * step + size / 2f, top + size / 2f, size / 2f, paint);
            }
        }
    }
}

/*
 * Draws a two-layer arc, the full track first and then the finished part over it, both from the
 * same start angle.
 */
package djm.cuetrans.altasnimtrans.utill;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A progress arc: a grey 270 degree track with the part done, 0 to 100, drawn over it.
 */
public class ArcProgress extends View {
    private int progress = 0;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public ArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8 * getResources().getDisplayMetrics().density);
    }

    public void setProgress(int progress) {
        // Clamps to 0..100, so -5 shows as 0 and 150 as 100.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke keeps the stroke inside the view; a stroke of 8dp on a
        // density-2 screen is 16 px, so the inset is 8.
        float inset = paint.getStrokeWidth() / 2;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        paint.setColor(0xFFD6D6D6);
        canvas.drawArc(oval, 135, 270, false, paint);
        paint.setColor(0xFF43A047);
        // The sweep scales with progress; for example, 40 gives 108 of the 270 degrees.
        canvas.drawArc(oval, 135, 270 * progress / 100f, false, paint);
    }
}

/*
 * Records finger strokes in one Path and draws it with a black stroke paint over a white
 * background. onTouchEvent adds to the path and sets the signatured flag. onDraw and
 * getSignatureBitmap both render that same path, and clearCanvas empties it.
 */
package djm.cuetrans.altasnimtrans.model.imageUploadHelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Signature pad of the unloading screen (alert_signature/sig_cus_Signature_Pane): the finger's
 * strokes are drawn in black on white; the signed picture is handed out as a bitmap.
 */
public class SignatureView extends View {

    private final Paint paint = new Paint();
    private final Path path = new Path();
    private boolean signatured = false;

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // The width is in pixels, not scaled by screen density.
        paint.setStrokeWidth(5f);
        setBackgroundColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each touch starts a separate subpath, so a stroke is never joined to the one
                // before. Returning true keeps the move and up events coming to this view.
                path.moveTo(x, y);
                return true;
            case MotionEvent.ACTION_MOVE:
            // Up also adds a segment, so a single tap counts as a signature.
            case MotionEvent.ACTION_UP:
                path.lineTo(x, y);
                signatured = true;
                invalidate();
                return true;
            default:
                return false;
        }
    }

    /** The pad as drawn, or null while it has no size yet. */
    public Bitmap getSignatureBitmap() {
        if (getWidth() <= 0 || getHeight() <= 0) {
            return null;
        }
        // The bitmap is filled white and the path is drawn again, rather than the view being
        // copied; this gives the same picture at the view's current size.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawPath(path, paint);
        return bitmap;
    }

    /** True once the user has drawn on the pad since it was opened or cleared. */
    public boolean isSignatured() {
        return signatured;
    }

    public void clearCanvas() {
        path.reset();
        signatured = false;
        invalidate();
    }
}

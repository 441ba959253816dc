// Stand-in for com.williamww:silky-signature (views.SignaturePad), which no registry here serves.
// Written from this app's calls only: a View that draws the strokes the user makes with a finger
// (smoothed with quadratic curves), keeps them in a bitmap and hands them back as a Bitmap on a
// white background, telling a listener when signing starts, when a stroke ends and when cleared.
package com.williamww.silkysignature.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SignaturePad extends View {

    /** Told about the user's signing. */
    public interface OnSignedListener {
        /** A finger went down on the pad. */
        void onStartSigning();

        /** A stroke was finished (or a signature bitmap was set). */
        void onSigned();

        /** The pad was cleared. */
        void onClear();
    }

    private static final float TOUCH_TOLERANCE = 2f;

    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Path currentStroke = new Path();
    private Bitmap strokes;
    private Canvas strokesCanvas;
    private Bitmap pendingSignature;
    private boolean empty = true;
    private float lastX;
    private float lastY;
    private OnSignedListener listener;

    public SignaturePad(Context context) {
        this(context, null);
    }

    public SignaturePad(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokePaint.setColor(Color.BLACK);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeWidth(3f * context.getResources().getDisplayMetrics().density);
    }

    public void setOnSignedListener(OnSignedListener listener) {
        this.listener = listener;
    }

    /** Erases the signature and tells the listener. */
    public void clear() {
        pendingSignature = null;
        currentStroke.reset();
        if (strokes != null) {
            strokes.eraseColor(Color.TRANSPARENT);
        }
        empty = true;
        invalidate();
        if (listener != null) {
            listener.onClear();
        }
    }

    /**
     * The signature drawn so far, on white, at the pad's size; null while the pad has no size
     * yet.
     */
    public Bitmap getSignatureBitmap() {
        if (strokes == null) {
            return null;
        }
        Bitmap result = Bitmap.createBitmap(strokes.getWidth(), strokes.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(strokes, 0, 0, bitmapPaint);
        return result;
    }

    /**
     * Shows the bitmap as the signature, scaled to the pad (kept until the pad has a size), and
     * tells the listener the pad is signed.
     */
    public void setSignatureBitmap(Bitmap signature) {
        if (signature == null) {
            return;
        }
        if (strokes == null) {
            pendingSignature = signature;
        } else {
            drawSignature(signature);
        }
        empty = false;
        invalidate();
        if (listener != null) {
            listener.onSigned();
        }
    }

    private void drawSignature(Bitmap signature) {
        strokes.eraseColor(Color.TRANSPARENT);
        strokesCanvas.drawBitmap(signature, null,
                new Rect(0, 0, strokes.getWidth(), strokes.getHeight()), bitmapPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0 || h <= 0) {
            return;
        }
        Bitmap old = strokes;
        strokes = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        strokesCanvas = new Canvas(strokes);
        if (pendingSignature != null) {
            drawSignature(pendingSignature);
            pendingSignature = null;
        } else if (old != null && !empty) {
            strokesCanvas.drawBitmap(old, null, new Rect(0, 0, w, h), bitmapPaint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (strokes != null) {
            canvas.drawBitmap(strokes, 0, 0, bitmapPaint);
        }
        canvas.drawPath(currentStroke, strokePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                currentStroke.reset();
                currentStroke.moveTo(x, y);
                // A tap leaves a dot.
                currentStroke.lineTo(x + 0.1f, y + 0.1f);
                lastX = x;
                lastY = y;
                if (listener != null) {
                    listener.onStartSigning();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getHistorySize(); i++) {
                    addPoint(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                addPoint(x, y);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                currentStroke.lineTo(x, y);
                if (strokesCanvas != null) {
                    strokesCanvas.drawPath(currentStroke, strokePaint);
                }
                currentStroke.reset();
                empty = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                if (listener != null) {
                    listener.onSigned();
                }
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }

    private void addPoint(float x, float y) {
        if (Math.abs(x - lastX) >= TOUCH_TOLERANCE || Math.abs(y - lastY) >= TOUCH_TOLERANCE) {
            // Curve through the midpoint so strokes come out smooth.
            currentStroke.quadTo(lastX, lastY, (x + lastX) / 2f, (y + lastY) / 2f);
            lastX = x;
            lastY = y;
        }
    }
}

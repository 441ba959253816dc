/*
 * Draws one filled dot below a calendar day's text, in the given colour, at the left, centre or
 * right slot.
 */
package com.ixmedex.modules.artcalendar.components;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.LineBackgroundSpan;

public class CalendarDotSpan implements LineBackgroundSpan {
    private final int color;
    private final int position;
    private final float radius;

    public CalendarDotSpan(float radius, int color, int position) {
        this.radius = radius;
        this.color = color;
        this.position = position;
    }

    @Override // android.text.style.LineBackgroundSpan
    public void drawBackground(Canvas canvas, Paint paint, int left, int right, int top, int baseline, int bottom, CharSequence text, int start, int end, int lineNumber) {
        int oldColor = paint.getColor();
        // The centre uses integer division before the float cast; with the default radius 8 the
        // offset is 5 + 16 = 21, so the slots sit at x − 21, x and x + 21, one radius below the
        // line bottom.
        float x = (float) ((left + right) / 2);
        float y = ((float) bottom) + this.radius;
        float offset = 5.0f + (this.radius * 2.0f);
        paint.setColor(this.color);
        // Positions other than 0, 1 and 2 draw nothing.
        if (this.position == 0) {
            canvas.drawCircle(x - offset, y, this.radius, paint);
        }
        if (this.position == 1) {
            canvas.drawCircle(x, y, this.radius, paint);
        }
        if (this.position == 2) {
            canvas.drawCircle(x + offset, y, this.radius, paint);
        }
        // Puts the original colour back so that later drawing with this shared Paint is not
        // tinted.
        paint.setColor(oldColor);
    }

    public CalendarDotSpan(int color, int position) {
        this(8.0f, color, position);
    }
}

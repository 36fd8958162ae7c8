/*
 * Plots one reading as a white dot on a chart with diastolic value on x and systolic on y, over
 * nested coloured rectangles anchored at the bottom-left corner. `setBloodPressure` stores the
 * values, widens or resets the axis bounds, and posts a redraw. Each `onDraw` recomputes the plot
 * rectangle and per-unit scale in `initRange`, paints labels and zones in `drawAxis`, then the
 * dot, then a baseline. `paint` and `textPaint` are shared and mutated by every step, so each step
 * sets the style and colour it needs before drawing. Nothing is drawn until the view has a size or
 * if the plot area would be inverted.
 */
package com.garsavel.blood.pressure.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.garsavel.blood.pressure.R;

public class BloodPressureView extends View {
    private Paint paint;
    private TextPaint textPaint;
    private int width;
    private int height;
    private float current_sbp;
    private float current_dbp;
    /**
     * Raw pixels, not converted from dip, used for every margin and label offset.
     */
    private int space = 10;
    private float top;
    private float bottom;
    private float left;
    private float right;
    private float x_unit;
    private float y_unit;

    private int text_size;
    private int text_color;
    /**
     * Default axis bounds. `setBloodPressure` overwrites them on each call, widening them or
     * restoring these defaults.
     */
    private int max_sbp = 210;
    private int max_dbp = 120;
    private int min_sbp = 60;
    private int min_dbp = 40;

    public BloodPressureView(Context context) {
        this(context, null);
    }

    public BloodPressureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BloodPressureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
        initPaint();
    }

    private void initPaint() {
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.SUBPIXEL_TEXT_FLAG);
        textPaint.setColor(text_color);
        textPaint.setTextSize(text_size);
        paint = new Paint();
        paint.setStrokeWidth(5);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
    }

    private void init(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.BloodPressureView);
        // Read as a plain integer, so the attribute value is used as pixels. The default is 13 dip
        // converted with the density.
        text_size = typedArray.getInt(R.styleable.BloodPressureView_bpv_text_size, dip2px(13));
        text_color = typedArray.getColor(R.styleable.BloodPressureView_bpv_text_color, Color.BLACK);
        typedArray.recycle();
    }

    public int dip2px(float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to nearest: 13 dip at density 2.625 is 34.125, plus 0.5, truncated to
        // 34.
        return (int) (dpValue * scale + 0.5f);
    }

    public void setBloodPressure(int systolicPressure, int diastolicPressure) {
        current_dbp = diastolicPressure;
        current_sbp = systolicPressure;

        // Widen the axis ranges when a value falls outside the default bounds
        if (current_dbp > 110) {
            // Float division then ceiling. Example: 113 becomes 11.3, plus 1 gives 12.3, ceiling
            // 13, times 10 gives 130.
            max_dbp = (int) ((Math.ceil(current_dbp / 10 + 1)) * 10);
        } else {
            max_dbp = 120;
        }
        if (this.current_dbp < 50) {
            // Example: 45 becomes 4.5, minus 1 gives 3.5, floor 3, giving 30.
            min_dbp = (int) ((Math.floor(current_dbp / 10 - 1)) * 10);
        } else {
            min_dbp = 40;
        }

        if (current_sbp > 200) {
            // Example: 205 becomes 20.5, plus 1 gives 21.5, ceiling 22, giving 220.
            max_sbp = (int) ((Math.ceil(current_sbp / 10 + 1)) * 10);
        } else {
            max_sbp = 210;
        }
        if (this.current_sbp < 70) {
            // Example: 65 becomes 6.5, minus 1 gives 5.5, floor 5, giving 50.
            min_sbp = (int) ((Math.floor(current_sbp / 10 - 1)) * 10);
        } else {
            min_sbp = 60;
        }

        postInvalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Both are zero until the first `onSizeChanged`, and the scale computation needs a real
        // size.
        if (width == 0 || height == 0) {
            return;
        }

        // Recomputed each pass because the right edge and both scales depend on the current axis
        // bounds and size.
        initRange();
        // A view too small for the label margins yields an inverted rectangle, and drawing is
        // skipped.
        if (left > right || top > bottom) {
            return;
        }
        drawAxis(canvas);
        // A reading of 0/0 counts as no reading, so only the axes and zones are shown.
        if (current_sbp != 0 || current_dbp != 0) {
            // The offscreen layer is bounded by the plot area, so a dot near an edge is clipped to
            // it.
            int saveCount = canvas.saveLayer(left, top, right, bottom, null, Canvas.ALL_SAVE_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            // Example: left 100, `x_unit` 5, dbp 80, `min_dbp` 40 gives x = 100 + 5*40 = 300.
            // Systolic maps upward from `bottom` the same way.
            canvas.drawCircle(left + x_unit * (current_dbp - min_dbp), bottom - y_unit * (current_sbp - min_sbp), 10, paint);
            canvas.restoreToCount(saveCount);
        }
        // The style is still a fill from the earlier steps, so stroke width 5 gives the line its
        // thickness.
        paint.setColor(getContext().getColor(R.color.pressure_color_c7c7c7));
        // Extends past the plot's right edge by `text_size` pixels.
        canvas.drawLine(left, bottom, right + text_size, bottom, paint);
    }

    private void initRange() {
        // Leaves room for the bold `SYS` label plus two margins.
        left = space * 2 + getTextWidth("SYS", text_size, true);
        top = space * 2 + text_size + text_size / 2;
        // Reserves the `DIA` label width, two margins, and half the width of the `max_dbp` text.
        right = width - getTextWidth("DIA", text_size, true) - space * 2 - getTextWidth(String.valueOf(max_dbp), text_size, true) / 2;
        bottom = height - (space * 2 + text_size);
        // Pixels per pressure unit. Example: a 400 px span over 40 to 120 gives 5.
        x_unit = (right - left) / (max_dbp - min_dbp);
        y_unit = (bottom - top) / (max_sbp - min_sbp);
    }

    private void drawAxis(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(text_size);
        textPaint.setFakeBoldText(true);
        textPaint.setTextAlign(Paint.Align.RIGHT);
        // Right-aligned, so the text ends `space` pixels left of the plot.
        canvas.drawText("SYS", left - space, space + text_size, textPaint);
        // Right-aligned at the view's full width, on the same row as the x-axis labels.
        canvas.drawText("DIA", width, bottom + text_size + space, textPaint);

        textPaint.setFakeBoldText(false);
        // Adding half the text size (integer division) drops the baseline so the label roughly
        // centres on its tick.
        canvas.drawText("160", left - space, bottom - y_unit * (160 - min_sbp) + text_size / 2, textPaint);
        canvas.drawText("140", left - space, bottom - y_unit * (140 - min_sbp) + text_size / 2, textPaint);
        canvas.drawText("120", left - space, bottom - y_unit * (120 - min_sbp) + text_size / 2, textPaint);
        canvas.drawText("90", left - space, bottom - y_unit * (90 - min_sbp) + text_size / 2, textPaint);
        canvas.drawText(String.valueOf(min_sbp), left - space, bottom - y_unit * (min_sbp - min_sbp) + text_size / 2, textPaint);

        textPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText("100", left + x_unit * (100 - min_dbp), bottom + text_size + space, textPaint);
        canvas.drawText("90", left + x_unit * (90 - min_dbp), bottom + text_size + space, textPaint);
        canvas.drawText("80", left + x_unit * (80 - min_dbp), bottom + text_size + space, textPaint);
        canvas.drawText("60", left + x_unit * (60 - min_dbp), bottom + text_size + space, textPaint);
        canvas.drawText(String.valueOf(min_dbp), left + x_unit * (min_dbp - min_dbp), bottom + text_size + space, textPaint);

        // The largest zone is drawn first. Each later, smaller rectangle shares the bottom-left
        // corner and paints over it, producing nested bands.
        paint.setColor(getContext().getColor(R.color.pressure_color_ff4f37));
        canvas.drawRect(left, top, right, bottom, paint);

        paint.setColor(getContext().getColor(R.color.pressure_color_df902f));
        canvas.drawRect(left, bottom - y_unit * (160 - min_sbp), left + x_unit * (100 - min_dbp), bottom, paint);

        paint.setColor(getContext().getColor(R.color.pressure_color_e2eb67));
        canvas.drawRect(left, bottom - y_unit * (140 - min_sbp), left + x_unit * (90 - min_dbp), bottom, paint);

        paint.setColor(getContext().getColor(R.color.pressure_color_6bca6e));
        canvas.drawRect(left, bottom - y_unit * (120 - min_sbp), left + x_unit * (80 - min_dbp), bottom, paint);

        paint.setColor(getContext().getColor(R.color.pressure_color_50b8e5));
        canvas.drawRect(left, bottom - y_unit * (90 - min_sbp), left + x_unit * (60 - min_dbp), bottom, paint);
    }

    private int getTextWidth(String text, int textSize, boolean isBold) {
        textPaint.setTextSize(textSize);
        // Turns fake bold on whatever `isBold` holds, and leaves that and the size set on the
        // shared `textPaint`. `drawAxis` resets both before drawing.
        textPaint.setFakeBoldText(true);
        return (int) textPaint.measureText(text);
    }
}

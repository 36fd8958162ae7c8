/*
 * Draws a circular gauge: a background ring, a progress arc swept clockwise from the top, a thin
 * border circle, a radial shading layer and a white center disc. The constructor reads the XML
 * attributes first, because initPaint uses the stroke width and color they set. setValue turns a
 * value into degrees and starts a ValueAnimator whose update listener writes the shared angle
 * field and requests a redraw; onDraw reads that field each frame. All drawing is centered at
 * (radius, radius), whatever size the view is measured to.
 */
package com.garsavel.blood.pressure.customview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.garsavel.blood.pressure.R;

@SuppressWarnings("FieldCanBeLocal")
public class RoundProgressView extends View {


    private Paint paint;



    private int value;



    private int rpv_background;

    private int circle_color;
    private int radius;
    private int weight;
    private int max_value = 280;
    private int angle = 0;
    private ValueAnimator mAnimator;
    private int mColor;
    private int speed = 2;

    public RoundProgressView(Context context) {
        this(context, null);
    }

    public RoundProgressView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public RoundProgressView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        getAttr(context, attr);
        initPaint();
    }


    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(weight);
        paint.setColor(mColor);

    }

    private void getAttr(Context context, AttributeSet attributeSet) {
        TypedArray ta = context.obtainStyledAttributes(attributeSet, R.styleable.RoundProgressView);
        // Defaults are a 100dp radius and a 30dp ring thickness, both converted to pixels.
        radius = ta.getDimensionPixelOffset(R.styleable.RoundProgressView_rpv_radius, dip2px(100));
        weight = ta.getDimensionPixelOffset(R.styleable.RoundProgressView_rpv_weight, dip2px(30));
        rpv_background = ta.getColor(R.styleable.RoundProgressView_rpv_background, Color.parseColor("#f6f6f6"));
        mColor = ta.getColor(R.styleable.RoundProgressView_rpv_color, Color.BLUE);
        circle_color = ta.getColor(R.styleable.RoundProgressView_rpv_circle_color, Color.parseColor("#e2e2e2"));
        speed = ta.getInt(R.styleable.RoundProgressView_rpv_speed, 2);
        ta.recycle();

    }

    public int dip2px(float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 30dp at density 2.0 gives
        // 60.5, which becomes 60.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        int width, height;
        // The parent's sizes are used only when both dimensions are exact; any other mode falls
        // back to a square of twice the radius.
        if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY) {
            width = widthSpecSize;
            height = heightSpecSize;
        } else {
            width = height = radius * 2;
        }
        setMeasuredDimension(width, height);
    }


    public void setValue(int value) {
        this.value = value;
        if (value < 0) value = 0;
        if (value > max_value) value = max_value;
        // Integer math truncates, e.g. with max 280 a value of 140 gives 180 degrees and a value
        // of 1 gives 1 degree.
        int value_angle = 360 * value / max_value;
        startAnimator(value_angle);
    }


    public void setMax_value(int max_value) {
        // The 180 floor keeps the divisor in setValue positive.
        if (max_value < 180) max_value = 180;
        this.max_value = max_value;
        postInvalidate();
    }

    private void startAnimator(int angle) {
        // Cancelling the previous animation leaves a single animation writing angle.
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }

        // Each animation restarts from 0, so the arc always sweeps up from the top.
        mAnimator = ValueAnimator.ofInt(0, angle);
        // Duration is speed milliseconds per degree, e.g. 180 degrees at speed 2 lasts 360 ms.
        mAnimator.setDuration(Math.abs(angle) * speed);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.start();
        mAnimator.addUpdateListener(animatorUpdateListener);
    }

    ValueAnimator.AnimatorUpdateListener animatorUpdateListener
            = animation -> {
        angle = (int) animation.getAnimatedValue();
        postInvalidate();
    };

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Clears the gradient set later in this method on the previous frame, so the plain colors
        // below take effect.
        paint.setShader(null);
        paint.setStrokeWidth(weight);
        paint.setColor(rpv_background);
        paint.setStyle(Paint.Style.STROKE);
        // Centering the stroke at radius minus half its width keeps the ring inside the 2 * radius
        // box.
        canvas.drawCircle(radius, radius, radius - weight / 2, paint);
        paint.setColor(mColor);
        RectF rectF = new RectF(weight / 2, weight / 2, radius * 2 - weight / 2, radius * 2 - weight / 2);
        // At zero degrees an arc would draw nothing, so a dot as wide as the ring marks the start
        // point at the top.
        if (angle == 0) {
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(radius, weight / 2, weight / 2, paint);
        } else {
            paint.setStyle(Paint.Style.STROKE);
            // -90 degrees is twelve o'clock, and a positive sweep runs clockwise.
            canvas.drawArc(rectF, -90, angle, false, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(circle_color);
        paint.setStrokeWidth(dip2px(2));
        canvas.drawCircle(radius, radius, radius - weight - dip2px(1) + 1, paint);
        // The shading fades from the border color at the center to transparent at the ring's
        // midline.
        RadialGradient rg = new RadialGradient(radius, radius, radius - weight / 2, new int[]{circle_color, Color.TRANSPARENT}, null, Shader.TileMode.MIRROR);
        paint.setStrokeWidth(weight / 2);
        paint.setShader(rg);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(radius, radius, radius - weight / 2, paint);
        paint.setShader(null);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        // The white disc is drawn last, so it covers the shading inside its radius.
        canvas.drawCircle(radius, radius, (radius - weight - dip2px(2) + 2), paint);

    }


}

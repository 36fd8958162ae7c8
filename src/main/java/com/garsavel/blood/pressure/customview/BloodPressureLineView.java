/*
 * Draws a horizontal bar split into five equal coloured segments with rounded outer ends, plus an
 * optional indicator bitmap centred above one segment. Colours and bar height come from XML
 * attributes read once in the constructor, and `init` decodes the bitmap and sets the gap before
 * any measure or draw, since both `onMeasure` and `onDraw` read them. `setStatus` stores a 1-based
 * segment index and posts a redraw, and a status of 0 or below draws no indicator. The indicator
 * sits at the top, then a gap of `mPadding`, then the bar.
 */
package com.garsavel.blood.pressure.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.utils.PressureUtil;

public class BloodPressureLineView extends View {

    /**
     * Zero or negative hides the indicator; 1 to 5 picks the segment it is centred over.
     */
    private int status = 0;
    private int mWidth;
    private int mHeight;
    private int line_height;
    private int mPadding;

    private int blv_linebar_color_low;
    private int blv_linebar_color_normal;
    private int blv_linebar_color_high_normal;
    private int blv_linebar_color_grade_1;
    private int blv_linebar_color_grade_2;
    private Bitmap mIndicatorBtm;
    private Paint paint;

    public BloodPressureLineView(Context context) {
        this(context, null);
    }

    public BloodPressureLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BloodPressureLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(attrs);
        // Must run in the constructor: `onMeasure` and `onDraw` dereference `mIndicatorBtm` and
        // `paint` without null checks.
        init();
    }

    private void initAttr(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.BloodPressureLineView);
        blv_linebar_color_low = typedArray.getColor(R.styleable.BloodPressureLineView_blv_linebar_color_low, Color.parseColor("#50B8E5"));
        blv_linebar_color_normal = typedArray.getColor(R.styleable.BloodPressureLineView_blv_linebar_color_normal, Color.parseColor("#6BCA6E"));
        blv_linebar_color_high_normal = typedArray.getColor(R.styleable.BloodPressureLineView_blv_linebar_color_high_normal, Color.parseColor("#E2EB67"));
        blv_linebar_color_grade_1 = typedArray.getColor(R.styleable.BloodPressureLineView_blv_linebar_color_grade_1, Color.parseColor("#DF902F"));
        blv_linebar_color_grade_2 = typedArray.getColor(R.styleable.BloodPressureLineView_blv_linebar_color_grade_2, Color.parseColor("#FF4F37"));
        // Falls back to 7 passed through `PressureUtil.dip2px` when the attribute is absent.
        line_height = typedArray.getDimensionPixelSize(R.styleable.BloodPressureLineView_blv_linebar_line_height, PressureUtil.dip2px(getContext(), 7));
        // The `TypedArray` is recycled once all values are copied into fields, so it must not be
        // read afterwards.
        typedArray.recycle();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        mHeight = h;
        mWidth = w;
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width;
        int height;

        // Both dimensions are taken as given only when both specs are `EXACTLY`. Otherwise the
        // width still takes the spec size, even under `UNSPECIFIED`.
        if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
            width = widthSize;
            height = heightSize;
        } else {
            // Tall enough for the indicator bitmap, the gap and the bar
            width = widthSize;
            // Example: bar 21, gap 3, bitmap 30 tall gives a height of 54.
            height = line_height + mPadding + mIndicatorBtm.getHeight();
        }

        setMeasuredDimension(width, height);
    }

    public void setStatus(int status){
        this.status = status;
        postInvalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Integer division leaves the remainder to the last segment, because that segment runs to
        // `getWidth()`. Example: width 503 gives 100 per segment, and the fifth spans 400 to 503.
        int singleLineWidth = getWidth() / 5;
        // Half the bar height, used as the radius of the end caps rather than as a y coordinate.
        int startPointY = line_height / 2;
        int yStart = mIndicatorBtm.getHeight();
        if (status > 0){
            // The segment centre is `status*w - w/2`, and half the bitmap width is subtracted to
            // centre it. Example: w=100, status 3, bitmap 20 wide gives 250-10=240.
            int indicatorStart = status * singleLineWidth - singleLineWidth / 2 - mIndicatorBtm.getWidth() / 2;
            canvas.drawBitmap(mIndicatorBtm, indicatorStart, 0, null);
        }

        yStart += mPadding;

        //low
        paint.setColor(blv_linebar_color_low);
        // The oval is a square of the bar height; sweeping 180 degrees from 90 fills the left
        // half. The rectangle then starts at the radius so cap and body meet.
        canvas.drawArc(0, yStart, startPointY * 2, yStart + line_height, 90, 180, true, paint);
        // Inner edges are inset by the 1-unit `dip2px` value on each side, which leaves a gap
        // between neighbouring segments.
        canvas.drawRect(startPointY, yStart, singleLineWidth - PressureUtil.dip2px(getContext(), 1), yStart + line_height, paint);

        //normal
        paint.setColor(blv_linebar_color_normal);
        canvas.drawRect(singleLineWidth + PressureUtil.dip2px(getContext(), 1), yStart, singleLineWidth * 2 - PressureUtil.dip2px(getContext(), 1), yStart + line_height, paint);

        //high_normal
        paint.setColor(blv_linebar_color_high_normal);
        canvas.drawRect(singleLineWidth * 2 + PressureUtil.dip2px(getContext(), 1), yStart, singleLineWidth * 3 - PressureUtil.dip2px(getContext(), 1), yStart + line_height, paint);

        //grade_1
        paint.setColor(blv_linebar_color_grade_1);
        canvas.drawRect(singleLineWidth * 3 + PressureUtil.dip2px(getContext(), 1), yStart, singleLineWidth * 4 - PressureUtil.dip2px(getContext(), 1), yStart + line_height, paint);

        //grade_2
        paint.setColor(blv_linebar_color_grade_2);
        // Starts exactly at 4*w with no inset, so the gap before this segment is single-sided.
        canvas.drawRect(singleLineWidth * 4, yStart, getWidth() - startPointY, yStart + line_height, paint);
        // A negative sweep from 90 fills the right half. The oval's left edge is pushed right by
        // one unit, so this cap is slightly narrower than the left one.
        canvas.drawArc(getWidth() - startPointY * 2 + PressureUtil.dip2px(getContext(), 1), yStart, getWidth(), yStart + line_height, 90, -180, true, paint);
    }

    private void init() {
        mIndicatorBtm = BitmapFactory.decodeResource(getResources(), R.mipmap.pressure_ic_rate_indicator1);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1);

        // Vertical gap between the indicator bitmap and the bar, also counted in the measured
        // height.
        mPadding = PressureUtil.dip2px(getContext(), 1);
    }
}

/*
 * Draws a horizontal heart-rate scale split into three equal-width bands (slow, normal, fast),
 * each with a range label inside and a caption below, plus an indicator bitmap above the bar. The
 * indicator's x position comes from mapping the current value piecewise-linearly onto the band it
 * falls in. normalStart, setRateRange and updateBpmValue change that mapping and request a redraw.
 * onDraw fixes the bar's top at y = 50 px and lays out every shape and text from that offset.
 */
package com.garsavel.blood.pressure.customview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.garsavel.blood.pressure.R
import com.garsavel.blood.pressure.utils.color
import com.garsavel.blood.pressure.utils.dp2px
import com.garsavel.blood.pressure.utils.sp2px

/*
* 画心率的值
 */
class HeartRateProgressBar : View {
    private val mSlowPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mNormalPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mFastPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private lateinit var mSlowText: String
    private lateinit var mSlowNum: String
    private lateinit var mNormalText: String
    private lateinit var mNormalNum: String
    private lateinit var mFastText: String
    private lateinit var mFastNum: String
    private var mSlowStart = 0
    var normalStart = 60
        set(value){
            field = value
            invalidate()
        }
    /**
     * Upper end of the fast band's mapping, so a value of 200 lands at the right edge of the bar.
     */
    private var mFastEnd = 200
    private var mCurrentValue = 80
    var fastStart = 100
        private set
    private var mBarHeight = 0
    private val rectF = RectF()
    private var mPadding = 0
    /**
     * Decoded once in init and reused on every draw.
     */
    private lateinit var mIndicatorBtm: Bitmap

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    /**
     * Called from the three-argument constructor, which the other two chain into, so every
     * lateinit field is set before any onDraw.
     */
    fun init(context: Context) {
        mSlowPaint.color = context.color(R.color.bright_sun_alpha_100)
        mNormalPaint.color = context.color(R.color.malachite)
        mFastPaint.color = context.color(R.color.sunset_orange)
        mTextPaint.color = context.color(R.color.white)
        mTextPaint.textSize = context.sp2px(12f).toFloat()
        mTextPaint.textAlign = Paint.Align.CENTER
        mPaint.color = context.color(R.color.black)
        mPaint.textSize = context.sp2px(14f).toFloat()
        mPaint.textAlign = Paint.Align.CENTER
        mSlowNum = context.getString(R.string.bpm_slow)
        mNormalNum = context.getString(R.string.bpm_normal)
        mFastNum = context.getString(R.string.bpm_fast)
        // These band labels are fixed strings; setRateRange changes where the indicator sits but
        // not this text.
        mSlowText = "<60"
        mNormalText = "60-100"
        mFastText = ">100"
        mBarHeight = context.dp2px(22f)
        mPadding = context.dp2px(1f)
        mIndicatorBtm = BitmapFactory.decodeResource(resources, R.mipmap.pressure_ic_rate_indicator1)
    }

    /**
     * The slow value becomes the start of the normal band; the whole range is set with a single
     * redraw request.
     */
    fun setRateRange(slow: Int, fast: Int) {
        normalStart = slow
        fastStart = fast
        invalidate()
    }

    fun updateBpmValue(value: Int) {
        mCurrentValue = value
        invalidate()
    }

    /**
     * Takes a color resource id, not a color value, and requests no redraw, so the change shows on
     * the next draw.
     */
    fun setTextColor(value:Int) {
        mPaint.color = context.color(value)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Half the bar height, used as the radius of the rounded end caps.
        val sectionDraw = mBarHeight / 2
        //计算得出的value在整体的哪一块
        val section = width / 3
        // Example with width 300 (section 100), normalStart 60, fastStart 100: value 30 gives
        // 30/60*100 = 50, value 80 gives 100 + 20/40*100 = 150, and value 150 gives 200 +
        // 50/100*100 = 250.
        val indicatorX: Float = if (mCurrentValue < normalStart) {
            //线下
            mCurrentValue * 1.0f / normalStart * section
        } else if (mCurrentValue < fastStart) {
            //标准区间
            section + (mCurrentValue - normalStart) * 1.0f / (fastStart - normalStart) * section
        } else {
            //快速区间
            2 * section + (mCurrentValue - fastStart) * 1.0f / (mFastEnd - fastStart) * section
        }
        // Centers the bitmap on indicatorX, then clamps it so the whole bitmap stays within
        // 0..width; values beyond mFastEnd therefore pin the indicator to the right edge.
        var indicatorLeft = indicatorX - mIndicatorBtm.width / 2
        if (indicatorLeft < 0) {
            indicatorLeft = 0f
        } else if (indicatorLeft > width - mIndicatorBtm.width) {
            indicatorLeft = (width - mIndicatorBtm.width).toFloat()
        }
        // Places the bitmap's bottom mPadding above the bar's top edge at y = 50.
        canvas.drawBitmap(mIndicatorBtm, indicatorLeft, (50 - mIndicatorBtm.height - mPadding).toFloat(), null)
        // A 180° sweep starting at 90° fills the left half of a circle of diameter mBarHeight. The
        // rectangle starts at the circle's center so the cap and the slow band join without a gap.
        canvas.drawArc(0f, 50f, (2 * sectionDraw).toFloat(), (50 + mBarHeight).toFloat(), 90f, 180f, true, mSlowPaint)
        canvas.drawRect(sectionDraw.toFloat(), 50f, section.toFloat(), (50 + mBarHeight).toFloat(), mSlowPaint)
        // rectF is reused as the layout box for each text; it is set here to the slow band's area
        // so the label can be centered in it.
        rectF[0f, 50f, section.toFloat()] = (50 + mBarHeight).toFloat()
        var fontMetrics = mTextPaint.fontMetrics
        var fontHeight = fontMetrics.bottom - fontMetrics.top
        // Moves the baseline from the box center so the glyphs' top-to-bottom extent is vertically
        // centered in the box.
        var offsetY: Float = fontHeight / 2 - fontMetrics.bottom
        var baseY = rectF.centerY() + offsetY
        canvas.drawText(mSlowText, rectF.centerX(), baseY, mTextPaint)
        // The caption box sits mPadding below the bar and is 60 px tall; the caption is centered
        // in it with mPaint's metrics.
        rectF[0f, (50 + mBarHeight + mPadding).toFloat(), section.toFloat()] = (50 + mBarHeight + mPadding + 60).toFloat()
        fontMetrics = mPaint.fontMetrics
        fontHeight = fontMetrics.bottom - fontMetrics.top
        offsetY = fontHeight / 2 - fontMetrics.bottom
        baseY = rectF.centerY() + offsetY
        canvas.drawText(mSlowNum, rectF.centerX(), baseY, mPaint)
        canvas.drawRect(section.toFloat(), 50f, (2 * section).toFloat(), (50 + mBarHeight).toFloat(), mNormalPaint)
        rectF[section.toFloat(), 50f, (2 * section).toFloat()] = (50 + mBarHeight).toFloat()
        fontMetrics = mTextPaint.fontMetrics
        fontHeight = fontMetrics.bottom - fontMetrics.top
        offsetY = fontHeight / 2 - fontMetrics.bottom
        baseY = rectF.centerY() + offsetY
        canvas.drawText(mNormalText, rectF.centerX(), baseY, mTextPaint)
        rectF[section.toFloat(), (50 + mBarHeight + mPadding).toFloat(), (2 * section).toFloat()] = (50 + mBarHeight + mPadding + 60).toFloat()
        fontMetrics = mPaint.fontMetrics
        fontHeight = fontMetrics.bottom - fontMetrics.top
        offsetY = fontHeight / 2 - fontMetrics.bottom
        baseY = rectF.centerY() + offsetY
        canvas.drawText(mNormalNum, rectF.centerX(), baseY, mPaint)
        // The fast rectangle stops one radius short of the right edge so the arc below can round
        // off the end.
        canvas.drawRect((2 * section).toFloat(), 50f, (width - sectionDraw).toFloat(), (50 + mBarHeight).toFloat(), mFastPaint)
        // A sweep of -180° from 90° passes through 0°, which fills the right half of the circle.
        canvas.drawArc((width - 2 * sectionDraw).toFloat(), 50f, width.toFloat(), (50 + mBarHeight).toFloat(), 90f, -180f, true, mFastPaint)
        // The label box spans to the full width, cap included, so the fast label is centered over
        // the whole last third.
        rectF[(2 * section).toFloat(), 50f, width.toFloat()] = (50 + mBarHeight).toFloat()
        fontMetrics = mTextPaint.fontMetrics
        fontHeight = fontMetrics.bottom - fontMetrics.top
        offsetY = fontHeight / 2 - fontMetrics.bottom
        baseY = rectF.centerY() + offsetY
        canvas.drawText(mFastText, rectF.centerX(), baseY, mTextPaint)
        rectF[(2 * section).toFloat(), (50 + mBarHeight + mPadding).toFloat(), width.toFloat()] = (50 + mBarHeight + mPadding + 60).toFloat()
        fontMetrics = mPaint.fontMetrics
        fontHeight = fontMetrics.bottom - fontMetrics.top
        offsetY = fontHeight / 2 - fontMetrics.bottom
        baseY = rectF.centerY() + offsetY
        canvas.drawText(mFastNum, rectF.centerX(), baseY, mPaint)
    }

    /**
     * Sizes are overridden only for wrap_content, using raw pixels: 100 wide and 180 high. Any
     * dimension not set to wrap_content keeps the size from its measure spec.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSpecSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSpecSize = MeasureSpec.getSize(heightMeasureSpec)
        if(layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT
            && layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT){
            setMeasuredDimension(100, 180)
        }else if(layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT){
            setMeasuredDimension(100, heightSpecSize)
        }else if(layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT){
            setMeasuredDimension(widthSpecSize, 180)
        }
    }
}

// Stands in for MPAndroidChart (com.github.mikephil.charting), which is not served: a line chart
// view that draws its data sets and axes on its canvas and reports the entry nearest to a tap.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewGroup;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.text.DecimalFormat;
import java.util.List;

/**
 * The chart area is the view less room for the axis labels. The visible part of the data is kept
 * as a scale (1 shows everything) and an offset, the fraction of the full range left of (or, for
 * y, below) the view, so it survives new data.
 */
public class LineChart extends ViewGroup {

    private static final float AXIS_TEXT_SIZE_DP = 10f;
    private static final float DESCRIPTION_TEXT_SIZE_DP = 8f;
    private static final float MIN_OFFSET_DP = 10f;
    private static final float LABEL_SPACE_DP = 5f;
    private static final float MAX_HIGHLIGHT_DISTANCE_DP = 500f;
    private static final float CUBIC_INTENSITY = 0.2f;
    private static final float DOUBLE_TAP_ZOOM = 1.4f;
    private static final int GRID_BACKGROUND_COLOR = Color.rgb(240, 240, 240);
    private static final int GRID_COLOR = Color.GRAY;
    private static final int HIGHLIGHT_COLOR = Color.rgb(255, 187, 115);
    private static final DecimalFormat VALUE_FORMAT = new DecimalFormat("#,##0.#");

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private Description description = new Description();
    private LineData data;
    private Highlight highlight;
    private OnChartValueSelectedListener selectionListener;

    private boolean drawGridBackground = false;
    private boolean drawBorders = false;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean doubleTapToZoomEnabled = true;
    private boolean touchEnabled = true;
    /** Extra room under the chart area in dp; negative takes room away. */
    private float extraBottomOffset = 0f;

    private float zoomX = 1f;
    private float zoomY = 1f;
    private float offsetX = 0f;
    private float offsetY = 0f;
    private float phaseX = 1f;
    private float phaseY = 1f;

    private float xMin;
    private float xMax;
    private float yMin;
    private float yMax;
    private final RectF content = new RectF();

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                selectNearest(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return drag(distanceX, distanceY);
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!doubleTapToZoomEnabled || !scaleEnabled) {
                    return false;
                }
                zoom(DOUBLE_TAP_ZOOM, DOUBLE_TAP_ZOOM, e.getX(), e.getY());
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (!scaleEnabled) {
                    return false;
                }
                // One factor scales both axes here; the library by default scales only x or only
                // y, depending on whether the pinch runs mostly across or mostly up and down.
                zoom(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    /** Shows the data; an earlier selection is dropped. */
    public void setData(LineData data) {
        this.data = data;
        highlight = null;
        invalidate();
    }

    /** Removes the data, so the chart draws nothing. */
    public void clear() {
        data = null;
        highlight = null;
        invalidate();
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.selectionListener = listener;
    }

    public void setDrawGridBackground(boolean drawGridBackground) {
        this.drawGridBackground = drawGridBackground;
    }

    public void setDrawBorders(boolean drawBorders) {
        this.drawBorders = drawBorders;
    }

    /** Dragging moves the view over a zoomed chart. */
    public void setDragEnabled(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }

    /** Pinching (and double tapping, if that is enabled too) zooms the chart. */
    public void setScaleEnabled(boolean scaleEnabled) {
        this.scaleEnabled = scaleEnabled;
    }

    public void setDoubleTapToZoomEnabled(boolean doubleTapToZoomEnabled) {
        this.doubleTapToZoomEnabled = doubleTapToZoomEnabled;
    }

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    public void setExtraBottomOffset(float extraBottomOffset) {
        this.extraBottomOffset = extraBottomOffset;
    }

    /** Draws the points from left to right over the given time. */
    public void animateX(int durationMillis) {
        animatePhase(durationMillis, true);
    }

    /** Raises the points from the bottom of the chart over the given time. */
    public void animateY(int durationMillis) {
        animatePhase(durationMillis, false);
    }

    private void animatePhase(int durationMillis, boolean isX) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(animation -> {
            if (isX) {
                phaseX = (float) animation.getAnimatedValue();
            } else {
                phaseY = (float) animation.getAnimatedValue();
            }
            invalidate();
        });
        animator.start();
    }

    /**
     * Multiplies the current scale by the given factors (never below the whole range, so a factor
     * of 0 goes back to scale 1), keeping the data under the pixel (x, y) in place.
     */
    public void zoom(float scaleXFactor, float scaleYFactor, float x, float y) {
        calculateRanges();
        calculateContent();
        float fractionX = content.width() > 0 ? clamp((x - content.left) / content.width(), 0, 1) : 0;
        float fractionY = content.height() > 0 ? clamp((content.bottom - y) / content.height(), 0, 1) : 0;
        float dataX = offsetX + fractionX / zoomX;
        float dataY = offsetY + fractionY / zoomY;
        zoomX = Math.max(1f, zoomX * scaleXFactor);
        zoomY = Math.max(1f, zoomY * scaleYFactor);
        offsetX = clamp(dataX - fractionX / zoomX, 0, 1 - 1 / zoomX);
        offsetY = clamp(dataY - fractionY / zoomY, 0, 1 - 1 / zoomY);
        invalidate();
    }

    /** Moves the left edge of the view to x, as far as the data reaches. */
    public void moveViewToX(float x) {
        calculateRanges();
        offsetX = clamp((x - xMin) / (xMax - xMin), 0, 1 - 1 / zoomX);
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, r - l, b - t);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || !hasEntries()) {
            return false;
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    private boolean drag(float distanceX, float distanceY) {
        // In this stub a drag only pans a zoomed chart, and no fling follows it; the library by
        // default moves the highlight with a drag on an unzoomed chart and lets a flung chart
        // glide on.
        if (!dragEnabled || (zoomX == 1f && zoomY == 1f) || content.width() <= 0 || content.height() <= 0) {
            return false;
        }
        // Keeps a parent pager from taking the drag over.
        getParent().requestDisallowInterceptTouchEvent(true);
        offsetX = clamp(offsetX + distanceX / content.width() / zoomX, 0, 1 - 1 / zoomX);
        offsetY = clamp(offsetY - distanceY / content.height() / zoomY, 0, 1 - 1 / zoomY);
        invalidate();
        return true;
    }

    /**
     * Selects the visible entry nearest to the pixel (x, y), within MAX_HIGHLIGHT_DISTANCE_DP, and
     * tells the listener; with none near, the selection is cleared.
     */
    private void selectNearest(float x, float y) {
        calculateRanges();
        calculateContent();
        List<ILineDataSet> dataSets = data.getDataSets();
        Entry nearest = null;
        float nearestDistance = dp(MAX_HIGHLIGHT_DISTANCE_DP);
        for (int i = 0; i < dataSets.size(); i++) {
            for (Entry entry : dataSets.get(i).getEntries()) {
                float px = toPixelX(entry.getX());
                if (px < content.left - 1 || px > content.right + 1) {
                    continue;
                }
                // The nearest entry is picked by straight-line distance over every data set; the
                // library first takes the entries closest in x to the tap and only then compares
                // their pixel distance.
                float distance = (float) Math.hypot(px - x, toPixelY(entry.getY()) - y);
                if (distance < nearestDistance) {
                    nearestDistance = distance;
                    nearest = entry;
                }
            }
        }
        if (nearest == null) {
            highlight = null;
            invalidate();
            if (selectionListener != null) {
                selectionListener.onNothingSelected();
            }
            return;
        }
        // Tapping the entry that is already selected keeps it selected here; the library's chart
        // clears the selection on such a second tap.
        highlight = new Highlight(nearest.getX(), nearest.getY());
        invalidate();
        if (selectionListener != null) {
            selectionListener.onValueSelected(nearest, highlight);
        }
    }

    private boolean hasEntries() {
        if (data == null) {
            return false;
        }
        for (ILineDataSet dataSet : data.getDataSets()) {
            if (!dataSet.getEntries().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The full ranges: x from the axis minimum and maximum where set, else from the data, widened
     * by half a step each side when it has no width; y from the data with a tenth of its span added
     * above and below.
     */
    private void calculateRanges() {
        float dataXMin = Float.MAX_VALUE;
        float dataXMax = -Float.MAX_VALUE;
        float dataYMin = Float.MAX_VALUE;
        float dataYMax = -Float.MAX_VALUE;
        if (data != null) {
            for (ILineDataSet dataSet : data.getDataSets()) {
                for (Entry entry : dataSet.getEntries()) {
                    dataXMin = Math.min(dataXMin, entry.getX());
                    dataXMax = Math.max(dataXMax, entry.getX());
                    dataYMin = Math.min(dataYMin, entry.getY());
                    dataYMax = Math.max(dataYMax, entry.getY());
                }
            }
        }
        if (dataXMin > dataXMax) {
            dataXMin = 0;
            dataXMax = 0;
            dataYMin = 0;
            dataYMax = 1;
        }
        xMin = Float.isNaN(xAxis.getAxisMinimum()) ? dataXMin : xAxis.getAxisMinimum();
        xMax = Float.isNaN(xAxis.getAxisMaximum()) ? dataXMax : xAxis.getAxisMaximum();
        if (xMax <= xMin) {
            xMin -= 0.5f;
            xMax = xMin + 1f;
        }
        // One y range serves both y axes, and a minimum or maximum set on a y axis is not read,
        // unlike the library, which gives each y axis its own range and honours those limits.
        float space = dataYMax > dataYMin ? (dataYMax - dataYMin) * 0.1f : Math.max(Math.abs(dataYMax) * 0.1f, 1f);
        yMin = dataYMin - space;
        yMax = dataYMax + space;
    }

    private float visibleXMin() {
        return xMin + offsetX * (xMax - xMin);
    }

    private float visibleXMax() {
        return visibleXMin() + (xMax - xMin) / zoomX;
    }

    private float visibleYMin() {
        return yMin + offsetY * (yMax - yMin);
    }

    private float visibleYMax() {
        return visibleYMin() + (yMax - yMin) / zoomY;
    }

    /** Leaves room for the y labels left and right and the x labels below. */
    private void calculateContent() {
        textPaint.setTextSize(dp(AXIS_TEXT_SIZE_DP));
        float left = labelsWidth(axisLeft) + 2 * dp(axisLeft.getXOffset());
        float right = labelsWidth(axisRight) + 2 * dp(axisRight.getXOffset());
        float bottom = textPaint.getFontSpacing() + dp(LABEL_SPACE_DP) + dp(extraBottomOffset);
        float minOffset = dp(MIN_OFFSET_DP);
        content.set(Math.max(minOffset, left), minOffset, getWidth() - Math.max(minOffset, right),
                getHeight() - Math.max(minOffset, bottom));
    }

    private float labelsWidth(YAxis axis) {
        float width = 0;
        for (float value : axis.computeLabels(visibleYMin(), visibleYMax())) {
            width = Math.max(width, textPaint.measureText(axis.getFormattedLabel(value)));
        }
        return width;
    }

    private float toPixelX(float x) {
        return content.left + ((x - xMin) / (xMax - xMin) - offsetX) * zoomX * content.width();
    }

    private float toPixelY(float y) {
        return content.bottom - ((y - yMin) / (yMax - yMin) - offsetY) * zoomY * content.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no entries this stub draws nothing at all, while the library's chart writes its
        // no-data text when it has no data.
        if (!hasEntries()) {
            return;
        }
        calculateRanges();
        calculateContent();
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }
        float[] xLabels = xAxis.computeLabels(visibleXMin(), visibleXMax());
        float[] leftLabels = axisLeft.computeLabels(visibleYMin(), visibleYMax());
        float[] rightLabels = axisRight.computeLabels(visibleYMin(), visibleYMax());

        paint.setStyle(Paint.Style.FILL);
        if (drawGridBackground) {
            paint.setColor(GRID_BACKGROUND_COLOR);
            canvas.drawRect(content, paint);
        }
        drawGridAndAxisLines(canvas, xLabels, leftLabels, rightLabels);

        canvas.save();
        // Room for circles and lines on the edge points.
        float margin = dp(10f);
        canvas.clipRect(content.left - margin, content.top - margin, content.right + margin, content.bottom + margin);
        List<ILineDataSet> dataSets = data.getDataSets();
        for (ILineDataSet dataSet : dataSets) {
            drawDataSet(canvas, dataSet);
        }
        if (highlight != null) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(1f));
            paint.setColor(HIGHLIGHT_COLOR);
            float x = toPixelX(highlight.getX());
            float y = toPixelY(highlight.getY());
            canvas.drawLine(x, content.top, x, content.bottom, paint);
            canvas.drawLine(content.left, y, content.right, y, paint);
        }
        canvas.restore();

        // No legend is ever drawn here, though the library's chart draws its legend by default.
        drawLabels(canvas, xLabels, leftLabels, rightLabels);

        if (description.isEnabled() && description.getText() != null && !description.getText().isEmpty()) {
            textPaint.setTextSize(dp(DESCRIPTION_TEXT_SIZE_DP));
            textPaint.setColor(Color.BLACK);
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - dp(MIN_OFFSET_DP), getHeight() - dp(LABEL_SPACE_DP), textPaint);
        }
    }

    private void drawGridAndAxisLines(Canvas canvas, float[] xLabels, float[] leftLabels, float[] rightLabels) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(1f));
        paint.setColor(GRID_COLOR);
        if (xAxis.isDrawGridLinesEnabled()) {
            for (float value : xLabels) {
                float x = toPixelX(value);
                canvas.drawLine(x, content.top, x, content.bottom, paint);
            }
        }
        drawYGridLines(canvas, axisLeft, leftLabels);
        drawYGridLines(canvas, axisRight, rightLabels);
        if (drawBorders) {
            paint.setColor(Color.BLACK);
            canvas.drawRect(content, paint);
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            paint.setColor(xAxis.getAxisLineColor());
            canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
        }
        if (axisLeft.isDrawAxisLineEnabled()) {
            paint.setColor(axisLeft.getAxisLineColor());
            canvas.drawLine(content.left, content.top, content.left, content.bottom, paint);
        }
        if (axisRight.isDrawAxisLineEnabled()) {
            paint.setColor(axisRight.getAxisLineColor());
            canvas.drawLine(content.right, content.top, content.right, content.bottom, paint);
        }
    }

    private void drawYGridLines(Canvas canvas, YAxis axis, float[] labels) {
        if (!axis.isDrawGridLinesEnabled()) {
            return;
        }
        paint.setColor(GRID_COLOR);
        for (float value : labels) {
            float y = toPixelY(value);
            canvas.drawLine(content.left, y, content.right, y, paint);
        }
    }

    private void drawDataSet(Canvas canvas, ILineDataSet dataSet) {
        List<Entry> entries = dataSet.getEntries();
        // The x animation shows the points from the left; the y one raises them from yMin.
        int count = (int) Math.ceil(entries.size() * phaseX);
        if (count == 0) {
            return;
        }
        PointF[] points = new PointF[count];
        for (int i = 0; i < count; i++) {
            Entry entry = entries.get(i);
            points[i] = new PointF(toPixelX(entry.getX()), toPixelY(yMin + (entry.getY() - yMin) * phaseY));
        }

        Path path = new Path();
        path.moveTo(points[0].x, points[0].y);
        for (int i = 1; i < count; i++) {
            if (dataSet.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                // The control points follow the neighbours' slope, so the curve is smooth at each
                // point.
                PointF previous = points[Math.max(i - 2, 0)];
                PointF start = points[i - 1];
                PointF end = points[i];
                PointF next = points[Math.min(i + 1, count - 1)];
                path.cubicTo(start.x + (end.x - previous.x) * CUBIC_INTENSITY, start.y + (end.y - previous.y) * CUBIC_INTENSITY,
                        end.x - (next.x - start.x) * CUBIC_INTENSITY, end.y - (next.y - start.y) * CUBIC_INTENSITY,
                        end.x, end.y);
            } else {
                // Every mode but CUBIC_BEZIER is drawn with straight segments here, while the
                // library draws STEPPED and HORIZONTAL_BEZIER lines in their own shapes.
                path.lineTo(points[i].x, points[i].y);
            }
        }

        if (dataSet.isDrawFilledEnabled()) {
            Path fill = new Path(path);
            // The fill always reaches the bottom of the chart area; the library's default fill
            // stops at y = 0 when the data set lies both above and below it.
            fill.lineTo(points[count - 1].x, content.bottom);
            fill.lineTo(points[0].x, content.bottom);
            fill.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(dataSet.getFillColor());
            paint.setAlpha(85);
            canvas.drawPath(fill, paint);
        }

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(dataSet.getLineWidth()));
        paint.setColor(dataSet.getColor());
        canvas.drawPath(path, paint);

        float radius = dp(dataSet.getCircleRadius());
        paint.setStyle(Paint.Style.FILL);
        if (dataSet.isDrawCirclesEnabled()) {
            for (PointF point : points) {
                paint.setColor(dataSet.getCircleColor());
                canvas.drawCircle(point.x, point.y, radius, paint);
                if (dataSet.isDrawCircleHoleEnabled()) {
                    paint.setColor(Color.WHITE);
                    canvas.drawCircle(point.x, point.y, radius / 2, paint);
                }
            }
        }

        if (dataSet.isDrawValuesEnabled()) {
            textPaint.setTextSize(dp(dataSet.getValueTextSize()));
            textPaint.setColor(Color.BLACK);
            textPaint.setTextAlign(Paint.Align.CENTER);
            float above = (dataSet.isDrawCirclesEnabled() ? radius : 0) + dp(LABEL_SPACE_DP);
            for (int i = 0; i < count; i++) {
                canvas.drawText(VALUE_FORMAT.format(entries.get(i).getY()), points[i].x, points[i].y - above, textPaint);
            }
        }
    }

    private void drawLabels(Canvas canvas, float[] xLabels, float[] leftLabels, float[] rightLabels) {
        textPaint.setTextSize(dp(AXIS_TEXT_SIZE_DP));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(xAxis.getTextColor());
        // X labels always go below the chart area here; the library's x axis puts them on top
        // unless its position is set otherwise.
        float baseline = content.bottom + dp(LABEL_SPACE_DP) - textPaint.ascent();
        for (int i = 0; i < xLabels.length; i++) {
            String label = xAxis.getFormattedLabel(xLabels[i]);
            float x = toPixelX(xLabels[i]);
            if (xAxis.isAvoidFirstLastClippingEnabled() && (i == 0 || i == xLabels.length - 1)) {
                float half = textPaint.measureText(label) / 2;
                x = clamp(x, content.left + half, content.right - half);
            }
            canvas.drawText(label, x, baseline, textPaint);
        }

        textPaint.setTextAlign(Paint.Align.RIGHT);
        drawYLabels(canvas, axisLeft, leftLabels, content.left - dp(axisLeft.getXOffset()));
        textPaint.setTextAlign(Paint.Align.LEFT);
        drawYLabels(canvas, axisRight, rightLabels, content.right + dp(axisRight.getXOffset()));
    }

    private void drawYLabels(Canvas canvas, AxisBase axis, float[] labels, float x) {
        textPaint.setColor(axis.getTextColor());
        float centre = (textPaint.descent() + textPaint.ascent()) / 2;
        for (float value : labels) {
            canvas.drawText(axis.getFormattedLabel(value), x, toPixelY(value) - centre, textPaint);
        }
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}

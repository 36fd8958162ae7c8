/*
 * Renders a health report as full-page bitmaps of 2478 x 3144 pixels: one list of heart-rate pages
 * and one of blood-pressure pages, both built from the same PdfReport list of daily records plus
 * the date range and personal details given to the constructor. createPages must run before either
 * getter. Each page builder stacks smaller bitmaps top to bottom on a page canvas: a shared
 * header, a chart block, a table head, then one row bitmap per record. The builders track the next
 * free y in the height field and open a new page with a repeated table head when a row would come
 * within 90 px of the bottom. All drawing helpers share the textPaint and paint objects and change
 * their color, size, alignment and stroke as they go, so each helper sets what it needs before
 * drawing and restores any stroke width or style it changes.
 */
package com.garsavel.blood.pressure.module.pdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.text.TextPaint;

import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.module.network.entity.response.PdfReport;
import com.garsavel.blood.pressure.utils.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * An instance holds one report's inputs and the last pages built; the builders recycle their
 * intermediate bitmaps but hand the page bitmaps to the caller unrecycled.
 */
public class CreateReportPage {
    /**
     * 生成 pdf 报告页面
     * 像素：2478 x 3144
     * <p>
     * 页面分为：心率报告页面、血压报告页面
     * <p>
     * 心率报告页面由四大部分组成：
     * 页面头部：标题、姓名、性别、出生年月、检测时长
     * 心率部分：平均心率、平均心率坐标图、最高心率、最低心率标记
     * 表格头部：标题、与平均值比较图例
     * 表格数据：分页打印每条数据
     */

    TextPaint textPaint;
    /**
     * Shared paint for frames, grid lines, dots and bitmap draws. Helpers that widen the stroke or
     * switch to FILL set it back to a 4-px STROKE, which the table frames rely on to draw as
     * outlines.
     */
    private Paint paint;

    private Context context;
    private PdfReport pdfReport;

    /**
     * Vertical cursor on the page being filled, the y where the next block goes; both page
     * builders use it and each resets it to 0 when it starts.
     */
    private int height = 0;
    ArrayList<Bitmap> pdfBitmaps = new ArrayList<>();
    private int page_height = 3144;
    private int page_width = 2478;

    /**
     * Width of the heart-rate table head and rows. Drawn at x 213, the table leaves 213 px on the
     * left and 207 px on the right of the 2478-px page.
     */
    private int heart_rate_table_width = 2058;
    private int heart_rate_chart_height = 0;
    private int heart_rate_chart_width = 0;
    private Paint dotLinePaint;
    private int header_height = 531;
    private List<Bitmap> heart_rate_pages;
    private List<Bitmap> blood_oxygen_pages;
    private String startDate;
    private String endDate;
    private String name;
    private String sex;
    private String birth;

    /**
     * Only stores the inputs; nothing is drawn until createPages. The two date strings are printed
     * as given in the header and parsed with DateUtil.strToDate for the chart axes.
     */
    public CreateReportPage(Context context, PdfReport pdfReport,
                            String startDate,
                            String endDate,
                            String name,
                            String sex,
                            String birth
    ) {
        initPaint();
        this.context = context;
        this.pdfReport = pdfReport;
        this.startDate = startDate;
        this.endDate = endDate;
        this.name = name;
        this.sex = sex;
        this.birth = birth;
    }


    /**
     * textPaint draws anti-aliased fake-bold text; paint draws 4-px round-capped outlines;
     * dotLinePaint draws 2-px lines dashed 4 px on, 4 px off.
     */
    private void initPaint() {
        textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG | TextPaint.FAKE_BOLD_TEXT_FLAG);
        paint = new Paint();
        paint.setStrokeWidth(4);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);

        dotLinePaint = new Paint();
        dotLinePaint.setStyle(Paint.Style.STROKE);
        dotLinePaint.setAntiAlias(true);
        dotLinePaint.setStrokeWidth(2);
        PathEffect effects = new DashPathEffect(new float[]{4, 4}, 0);
        dotLinePaint.setPathEffect(effects);
    }

    /**
     * Null until createPages has run.
     */
    public List<Bitmap> getHeart_rate_pages() {
        return heart_rate_pages;
    }

    /**
     * Holds the list built by createBloodPressurePages; null until createPages has run.
     */
    public List<Bitmap> getBlood_oxygen_pages() {
        return blood_oxygen_pages;
    }

    /**
     * Heart-rate pages are built first, then blood-pressure pages. Each call makes new bitmaps and
     * replaces both lists.
     */
    public void createPages() {
        heart_rate_pages = createHeartRatePages();
        blood_oxygen_pages = createBloodPressurePages();
    }

    // 生成心率报告多页
    private List<Bitmap> createHeartRatePages() {
        // On the first page the header (531 px), chart (1327 px) and table head (270 px) put the
        // first row at y 2128. Each row then adds 131 px, so 7 rows fit on the first page and 20
        // on each later page.
        List<Bitmap> bitmapArrayList = new ArrayList<>();
        Bitmap newPage = CreateNewPage();
        Canvas canvas = new Canvas(newPage);
        // Reset because the cursor field is shared with the blood-pressure builder and may still
        // hold where its last page ended.
        height = 0;
        // Fills the page white so any area no block covers does not keep the new bitmap's initial
        // pixels.
        canvas.drawColor(Color.WHITE);
        // 绘制报告头部
        Bitmap head = getHeader(getResString(R.string.pressure_text_heart_rate_report));
        canvas.drawBitmap(head, 0, height, paint);
        height += head.getHeight();

        // 绘制平均心率部分
        Bitmap heart_rate = getHeartRate();
        canvas.drawBitmap(heart_rate, 0, height, paint);
        height += heart_rate.getHeight();

        //绘制表格头部
        Bitmap table_head = getTableHead();
        // The table head and every row are drawn at the same x so their column lines stay aligned.
        canvas.drawBitmap(table_head, 213, height, paint);
        height += table_head.getHeight();

        Bitmap data_bitmap = null;
        for (int i = 0; i < pdfReport.getList().size(); i++) {
            // Only one row bitmap is kept at a time: the previous row is recycled before the next
            // one is made.
            if (data_bitmap != null) {
                BitmapUtil.recycleBitMap(data_bitmap);
            }
            data_bitmap = getDataBitMap(pdfReport.getList().get(i));
            // Rows overlap the block above by 4 px so adjacent frame borders merge. A row that
            // would end below y 3054 (90 px above the page bottom) goes to a new page. For
            // example, at height 3045 the next row would end at 3176, so the current page is
            // closed.
            if (height - 4 + data_bitmap.getHeight() > page_height - 90) {
                bitmapArrayList.add(newPage);
                newPage = CreateNewPage();
                canvas = new Canvas(newPage);
                canvas.drawColor(Color.WHITE);
                // Later pages start 90 px down and repeat the table head so every page has column
                // titles. The same head bitmap is reused for this, which is why it is recycled
                // only after the loop.
                height = 90;
                canvas.drawBitmap(table_head, 213, height, paint);
                height += table_head.getHeight();
            }
            canvas.drawBitmap(data_bitmap, 213, height - 4, paint);
            height += data_bitmap.getHeight() - 4;
        }
        // The last, possibly partly filled page is always added, so an empty record list still
        // yields one page with header, chart and table head.
        bitmapArrayList.add(newPage);
        // 释放所有资源
        BitmapUtil.recycleBitMap(head);
        BitmapUtil.recycleBitMap(heart_rate);
        BitmapUtil.recycleBitMap(table_head);
        return bitmapArrayList;
    }

    /**
     * RGB_565 has no alpha and uses 2 bytes per pixel, so each page takes about 15.6 MB (2478 ×
     * 3144 × 2).
     */
    private Bitmap CreateNewPage() {
        return Bitmap.createBitmap(page_width, page_height, Bitmap.Config.RGB_565); // 创建A4画布
    }

    /**
     * 绘制报告头部
     */
    public Bitmap getHeader(String title) {
        // y values passed to draw_text are top edges because it adds the text size to get the
        // baseline. The title at y 291 in size 66 therefore sits on baseline 357.
        Bitmap bitmap = Bitmap.createBitmap(page_width, header_height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.LEFT);
        draw_text(canvas, title, 114, 291, 66, textPaint);

        // The logo is decoded, scaled to 174 x 168, drawn at (90, 102) and then recycled once
        // drawn.
        Bitmap mipmap = getBitmap(R.mipmap.pressure_ic_logo, 174, 168);
        canvas.drawBitmap(mipmap, 90, 102, textPaint);

        textPaint.setColor(getColor(R.color.pressure_text_616161));
        // The format string takes startDate then endDate exactly as passed to the constructor.
        String pdf_header_info = String.format(getResString(R.string.pressure_text_from_to), startDate, endDate);
        draw_text(canvas, pdf_header_info, 114, 393, 48, textPaint);
        // From here on the text is right-aligned, so the name, birth date and gender lines all end
        // at x 2328.
        textPaint.setTextAlign(Paint.Align.RIGHT);

        draw_text(canvas, name, 2328, 225, 54, textPaint);
        draw_text(canvas, getResString(R.string.pressure_text_date_of_birth) + birth, 2328, 309, 48, textPaint);
        draw_text(canvas, getResString(R.string.pressure_text_gender) + sex, 2328, 393, 48, textPaint);
        mipmap.recycle();
        return bitmap;
    }

    /**
     * 绘制心率部分
     * 平均心率部分由坐标图组成
     * 坐标图宽度：2151
     * 坐标点大小尺寸：2478 x 3144
     */
    public Bitmap getHeartRate() {
        // These locals shadow the page fields, so building this block does not move the page
        // cursor.
        int page_width = 2478;
        int height = 1327;
        Bitmap bitmap = Bitmap.createBitmap(page_width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);

        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.LEFT);

        // 获取文字宽度
        int first_text_width = getTextWidth(getResString(R.string.pressure_text_average_heart_rate) + ":", 66);
        // Each width is measured at the size it is drawn in (66 for the label, 78 for the value)
        // so the next piece can be placed after it.
        int second_text_width = getTextWidth(round_str(pdfReport.getAvg_bpm()), 78);

        draw_text(canvas, getResString(R.string.pressure_text_average_heart_rate) + ":", 114, 72, 66, textPaint);
        // 'bpm' starts 12 px after the value, which starts 62 px after the label. With a 400-px
        // label and a 100-px value, the value starts at 576 and 'bpm' at 688.
        draw_text(canvas, "bpm", 114 + 62 + first_text_width + 12 + second_text_width, 84, 54, textPaint);

        textPaint.setColor(getColor(R.color.pressure_text_fa124d));
        draw_text(canvas, round_str(pdfReport.getAvg_bpm()), 114 + 62 + first_text_width, 66, 78, textPaint);

        // The axis is drawn before the data so the points and range bars paint over the grid.
        drawAxis(canvas);
        drawData(canvas);

        // drawData leaves textPaint grey and centered. Only the alignment is reset here, so both
        // legend labels are drawn grey.
        textPaint.setTextAlign(Paint.Align.LEFT);

        draw_text(canvas, getResString(R.string.pressure_text_average_heart_rate), 651, 1170, 48, textPaint);
        draw_text(canvas, getResString(R.string.pressure_text_max_and_min_heart_rate), 1512, 1170, 48, textPaint);


        // These legend marks match drawData: a dot for the daily average and a vertical bar for
        // the max-to-min range. The stroke goes back to 4 for later users of paint.
        paint.setColor(getColor(R.color.pressure_text_fa124d));
        paint.setStrokeWidth(15);
        canvas.drawCircle(609, 1204, 9, paint);
        canvas.drawLine(1470, 1185, 1470, 1218, paint);
        paint.setStrokeWidth(4);
        return bitmap;
    }

    /**
     * 画报告坐标点轴
     */
    private void drawAxis(Canvas canvas) {
        // 画轴框
        paint.setColor(getColor(R.color.pressure_text_b8b8b8));
        // The frame is 2151 px wide and 756 px tall (345 to 1101), which is 18 steps of 42 px.
        canvas.drawRect(177, 345, 2328, 1101, paint);
        // 画横轴
        dotLinePaint.setColor(getColor(R.color.pressure_text_b8b8b8));
        // A line is drawn at every 42-px step inside the frame. Even steps are solid and odd steps
        // dashed, so the solid lines fall on the labelled values.
        for (int i = 1; i <= 17; i++) {
            if (i % 2 == 0) {
                canvas.drawLine(177, 345 + i * 42, 2328, 345 + i * 42, paint);
            } else {
                canvas.drawLine(177, 345 + i * 42, 2328, 345 + i * 42, dotLinePaint);
            }
        }

        textPaint.setTextAlign(Paint.Align.RIGHT);
        textPaint.setTextSize(36);
        textPaint.setColor(getColor(R.color.pressure_text_616161));
        // Ten labels from 0 to 180, one every 84 px: 20 bpm per 84 px, or 4.2 px per bpm, the
        // scale drawData uses. The +18 lowers the 36-px text to center it on its line, and the
        // labels end 17 px left of the frame.
        for (int i = 0; i <= 9; i++) {
            canvas.drawText(String.valueOf(i * 20), 177 - 17, 1101 + 18 - i * 2 * 42, textPaint);
        }
    }

    /**
     * Draws one vertical grid line and date label per day from start to end, then a dot and a
     * range bar per record at its date's column.
     */
    private void drawData(Canvas canvas) {
        Date startDate = DateUtil.strToDate(this.startDate);
        Date endDate = DateUtil.strToDate(this.endDate);
        textPaint.setColor(getColor(R.color.pressure_text_b8b8b8));

        // The frame width is split into days + 2 units so the day columns sit at units 1 through
        // days + 1, with one unit of margin on each side. If days is 6, a unit is 2151 / 8 =
        // 268.875 px and the columns run from x 445.9 to 2059.1.
        int days = DateUtil.calcDateDistance(startDate, endDate);
        float unit_width = 2151f / (days + 2);

        paint.setColor(getColor(R.color.pressure_text_b8b8b8));
        for (long day = 0; day <= days; day++) {
            // Day d's column is at 177 + unit × (d + 1), the same formula the data points use, so
            // each point lands on its date's grid line.
            float x = 177 + unit_width + unit_width * day;
            canvas.drawLine(x, 345, x, 1101, paint);
            // Each label is the start date plus whole calendar days, so a 25-hour day at a
            // daylight saving change does not put the label on the day before.
            long time = DateUtil.calcDateByDiatance(startDate, (int) day).getTime();
            String date = DateUtil.getDay(DateUtil.Long2Date(time));
            textPaint.setTextAlign(Paint.Align.CENTER);


            textPaint.setTextSize(20);
            // Date labels are 20-px text centered on the column, with the baseline 46 px below the
            // frame.
            canvas.drawText(date, x, 1101 + 46, textPaint);
        }
        Path path = new Path();
        for (int i = 0; i < pdfReport.getList().size(); i++) {
            PdfReport.Data data = pdfReport.getList().get(i);

            paint.setColor(getColor(R.color.pressure_text_fa124d));
            paint.setStrokeWidth(15);
            // A record's column is its ctime's day distance from the start date plus one.
            float x = 177 + (DateUtil.calcDateDistance(startDate, DateUtil.strToDate(data.getCtime())) + 1) * unit_width;
            if (i == 0) {
                // y is 1101 minus 4.2 px per bpm, so an average of 75 lands at y 786. The path
                // joins the averages in list order.
                path.moveTo(x, 1101 - data.getAvg_bpm() * 4.2f);
            } else {
                path.lineTo(x, 1101 - data.getAvg_bpm() * 4.2f);
            }
            // A 9-px circle stroked 15 px wide fills in as a solid dot. The bar from max to min
            // shows the day's range.
            canvas.drawCircle(x, 1101 - data.getAvg_bpm() * 4.2f, 9, paint);
            canvas.drawLine(x, 1101 - data.getMax_bpm() * 4.2f, x, 1101 - 4.2f * data.getMin_bpm(), paint);
            paint.setStrokeWidth(4);
        }

        // With a single record the path is only a move, so it is drawn only when there are two or
        // more points.
        if (pdfReport.getList().size() > 1) {
            paint.setStrokeWidth(4);
            canvas.drawPath(path, paint);
            paint.setStrokeWidth(4);
        }
    }

    /**
     * 绘制表格头部
     */

    public Bitmap getTableHead() {
        // The 270-px head holds a title line at the top and, from y 90 to 268, a 178-px
        // column-title row framed like the data rows.
        int hight = 270;

        Bitmap bitmap = Bitmap.createBitmap(heart_rate_table_width, hight, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);

        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setColor(Color.BLACK);
        draw_text(canvas, getResString(R.string.pressure_text_heart_rate), 30, 0, 66, textPaint);

        textPaint.setTextAlign(Paint.Align.RIGHT);
        textPaint.setColor(getColor(R.color.pressure_text_b8b8b8));

        // The legend text is right-aligned at x 2040. Its measured width places the grey dot and
        // the two triangles at fixed steps of 50, 100 and 150 px to its left.
        int text_width = getTextWidth(getResString(R.string.pressure_text_compare_average), 42);
        draw_text(canvas, getResString(R.string.pressure_text_compare_average), heart_rate_table_width - 18, 15, 42, textPaint);


        paint.setColor(getColor(R.color.pressure_text_b8b8b8));
        // FILL is used only for the legend dot. Setting STROKE back keeps the table frames as
        // outlines.
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(heart_rate_table_width - 18 - text_width - 50 + 12, 36, 12, paint);
        paint.setStyle(Paint.Style.STROKE);


        Bitmap bmp_red_up = getBitmap(R.mipmap.pressure_ic_red_triangle, 24, 24);
        Bitmap bmp_green_down = getBitmap(R.mipmap.pressure_ic_green_triangle, 24, 24);

        canvas.drawBitmap(bmp_red_up, heart_rate_table_width - 18 - text_width - 100, 24, paint);
        canvas.drawBitmap(bmp_green_down, heart_rate_table_width - 18 - text_width - 150, 24, paint);

        // 画表格头部
        textPaint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.BLACK);
        canvas.drawRect(2, 90, heart_rate_table_width - 1, 268, paint);
        // The dividers at 867, 1251 and 1659 must match getDataBitMap's so the head and rows form
        // one grid. The titles are centered near each column's middle (435, 1059, 1455, 1854).
        canvas.drawLine(867, 90, 867, 90 + 178, paint);

        canvas.drawLine(1251, 90, 1251, 90 + 178, paint);
        canvas.drawLine(1659, 90, 1659, 90 + 178, paint);

        textPaint.setColor(getColor(R.color.pressure_text_616161));
        draw_text(canvas, getResString(R.string.pressure_text_date), 435, 135, 60, textPaint);
        draw_text(canvas, getResString(R.string.pressure_text_max), 1059, 135, 60, textPaint);
        draw_text(canvas, getResString(R.string.pressure_text_min), 1455, 135, 60, textPaint);
        draw_text(canvas, getResString(R.string.pressure_text_average), 1854, 135, 60, textPaint);
        // The icons are recycled once drawn; the returned head stays alive because the page
        // builder reuses it on every page.
        bmp_red_up.recycle();
        bmp_green_down.recycle();
        return bitmap;
    }

    /**
     * 生成表格数据
     */

    public Bitmap getDataBitMap(PdfReport.Data data) {
        // Each row is 135 px tall with its frame from y 2 to 133. The page builder overlaps rows
        // by 4 px so neighbouring frames share a border.
        int row_height = 135;
        Bitmap bitmap = Bitmap.createBitmap(heart_rate_table_width, row_height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);

        textPaint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.BLACK);
        canvas.drawRect(2, 2, heart_rate_table_width - 1, row_height - 2, paint);
        canvas.drawLine(867, 2, 867, row_height - 2, paint);

        canvas.drawLine(1251, 2, 1251, row_height - 2, paint);
        canvas.drawLine(1659, 2, 1659, row_height - 2, paint);

        textPaint.setColor(getColor(R.color.pressure_text_616161));
        // ctime is parsed as a date-time and printed as a date in the first column.
        draw_text(canvas, DateUtil.DateToString(DateUtil.strToDatetime(data.getCtime())), 435, 30, 54, textPaint);
        draw_text(canvas, String.valueOf(data.getMax_bpm()), 1059, 30, 54, textPaint);
        draw_text(canvas, String.valueOf(data.getMin_bpm()), 1455, 30, 54, textPaint);

        // The average is right-aligned at 1854 so the 40-px indicator can follow it at 1884.
        textPaint.setTextAlign(Paint.Align.RIGHT);

        draw_text(canvas, round_str(data.getAvg_bpm()), 1854, 30, 54, textPaint);
        Bitmap bmp_red_up = getBitmap(R.mipmap.pressure_ic_red_triangle, 40, 40);
        Bitmap bmp_green_down = getBitmap(R.mipmap.pressure_ic_green_triangle, 40, 40);

        // Both averages are truncated to int before comparing, as round_str does, so the marker
        // agrees with the printed numbers. A day's 72.9 against an overall 72.1 reads 72 for both
        // and gets the grey dot.
        if ((int) data.getAvg_bpm() > (int) pdfReport.getAvg_bpm()) {
            canvas.drawBitmap(bmp_red_up, 1884, 44, paint);
        } else if ((int) data.getAvg_bpm() < (int) pdfReport.getAvg_bpm()) {
            canvas.drawBitmap(bmp_green_down, 1884, 44, paint);
        } else {
            paint.setColor(getColor(R.color.pressure_text_b8b8b8));
            paint.setStyle(Paint.Style.FILL);
            // The grey dot is centered like the 40-px icons drawn at y 44, whose middle is y 64.
            canvas.drawCircle(1884 + 20, 64, 20, paint);
            paint.setStyle(Paint.Style.STROKE);
        }
        bmp_red_up.recycle();
        bmp_green_down.recycle();
        return bitmap;
    }

    // 生成血压报告多页
    private List<Bitmap> createBloodPressurePages() {
        // Uses the same layout and paging rules as the heart-rate builder. Here the first page
        // holds the header (531), chart (1809) and table head (270), so rows start at y 2610 and
        // only 3 fit before the 3054 limit; later pages fit 20.
        List<Bitmap> bitmapArrayList = new ArrayList<>();
        Bitmap newPage = CreateNewPage();
        Canvas canvas = new Canvas(newPage);
        height = 0;
        canvas.drawColor(Color.WHITE);

        Bitmap header = getHeader(getResString(R.string.pressure_text_blood_pressure));
        canvas.drawBitmap(header, 0, height, paint);
        height += header.getHeight();

        Bitmap bloodPressure = getBloodPressure();
        canvas.drawBitmap(bloodPressure, 0, height, paint);
        height += bloodPressure.getHeight();

        Bitmap bloodPressureTableTitleBitmap = getBloodPressureTableTitleBitmap();
        // The table is 2211 px wide at x 132, leaving 132 px on the left and 135 px on the right.
        canvas.drawBitmap(bloodPressureTableTitleBitmap, 132, height, paint);
        height += bloodPressureTableTitleBitmap.getHeight();

        Bitmap data_bitmap = null;
        for (int i = 0; i < pdfReport.getList().size(); i++) {
            if (data_bitmap != null) {
                BitmapUtil.recycleBitMap(data_bitmap);
            }
            data_bitmap = getBloodPressureDataBitmap(pdfReport.getList().get(i));

            // A row that would end past y 3054 starts a new page, with the table head repeated at
            // y 90.
            if (height - 4 + data_bitmap.getHeight() > page_height - 90) {
                bitmapArrayList.add(newPage);
                newPage = CreateNewPage();
                canvas = new Canvas(newPage);
                canvas.drawColor(Color.WHITE);
                height = 90;
                canvas.drawBitmap(bloodPressureTableTitleBitmap, 132, height, paint);
                height += bloodPressureTableTitleBitmap.getHeight();
            }
            canvas.drawBitmap(data_bitmap, 132, height - 4, paint);
            height += data_bitmap.getHeight() - 4;
        }
        // The last page is always added, even when there are no records.
        bitmapArrayList.add(newPage);

        // 释放所有资源
        BitmapUtil.recycleBitMap(header);
        BitmapUtil.recycleBitMap(bloodPressure);
        BitmapUtil.recycleBitMap(bloodPressureTableTitleBitmap);

        return bitmapArrayList;
    }

    /**
     * 绘制血压部分
     * 页面高度：1809
     */
    public Bitmap getBloodPressure() {
        Bitmap bitmap = Bitmap.createBitmap(page_width, 1809, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);

        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.LEFT);

        // draw_text_return_width returns each piece's width so the next piece starts 20 px after
        // it. With a label width x, the value starts at 114 + x + 20, and mmHg starts 20 px past
        // the value's end.
        int x = draw_text_return_width(canvas, "Average SYS\uff1a", 114, 60, 66, textPaint);
        textPaint.setColor(getColor(R.color.pressure_text_55acf1));
        int width = draw_text_return_width(canvas, round_str(pdfReport.getAvg_sbp()), x + 114 + 20, 60, 66, textPaint);
        textPaint.setColor(Color.BLACK);
        draw_text_return_width(canvas, "mmHg", x + 114 + 40 + width, 60, 66, textPaint);


        // The diastolic group is laid out right to left with right alignment. mmHg ends at 2364,
        // the value ends 20 px before mmHg starts, and the label ends 20 px before the value
        // starts.
        textPaint.setTextAlign(Paint.Align.RIGHT);

        int z = draw_text_return_width(canvas, "mmHg", page_width - 114, 60, 66, textPaint);
        textPaint.setColor(getColor(R.color.pressure_text_55acf1));
        int float_num = draw_text_return_width(canvas, round_str(pdfReport.getAvg_dbp()), page_width - 114 - 20 - z, 60, 66, textPaint);
        textPaint.setColor(Color.BLACK);
        draw_text_return_width(canvas, "Average DIA\uff1a", page_width - 114 - 40 - z - float_num, 60, 66, textPaint);

        textPaint.setTextAlign(Paint.Align.LEFT);

        draw_text_return_width(canvas, "Blood pressure concentration chart", 114, 270, 66, textPaint);

        textPaint.setColor(getColor(R.color.pressure_text_616161));

        textPaint.setTextAlign(Paint.Align.LEFT);

        draw_text_return_width(canvas, "Blood  Pressure \uff08monthly averages\uff09", 114, 456, 48, textPaint);


        paint.setColor(getColor(R.color.pressure_text_e6e6e6));

        paint.setStyle(Paint.Style.FILL);
        // A full-width grey band from y 402 to 435 is filled, then paint returns to STROKE for the
        // axis frame.
        canvas.drawRect(0, 402, page_width, 435, paint);
        paint.setStyle(Paint.Style.STROKE);


        // The axis is drawn before the data so the points and their numbers sit above the grid.
        drawBloodPressureAxis(canvas);
        drawBloodPressureData(canvas);


        textPaint.setTextAlign(Paint.Align.LEFT);

        textPaint.setColor(Color.BLACK);
        draw_text(canvas, "SYS : Systolic blood pressure", 363, 1683, 54, textPaint);

        draw_text(canvas, "DIA : Diastolic blood pressure", 1428, 1683, 54, textPaint);

        //画小圆点
        // 55acf1:fa124d
        paint.setStrokeWidth(18);
        // The 18-px stroke set just above turns the 9-px circles into solid dots: blue for SYS and
        // red for DIA, matching the chart's colors. The stroke goes back to 4 afterwards.
        paint.setColor(getColor(R.color.pressure_text_55acf1));
        canvas.drawCircle(279, 1710, 9, paint);
        paint.setColor(getColor(R.color.pressure_text_fa124d));
        canvas.drawCircle(1350, 1710, 9, paint);

        paint.setStrokeWidth(4);
        return bitmap;
    }

    /**
     * As in draw_text, y is the top of the text and the baseline is y + textSize. The width is
     * measured at that same size and truncated to int; it does not depend on alignment, so callers
     * use it to step left or right.
     */
    private int draw_text_return_width(Canvas canvas, String text, int x, int y, int textSize, Paint mPaint) {
        textPaint.setTextSize(textSize);
        canvas.drawText(text, x, y + textSize, textPaint);
        return (int) textPaint.measureText(text);
    }

    /**
     * 画血压报告坐标点轴
     */
    private void drawBloodPressureAxis(Canvas canvas) {
        // 画轴框
        paint.setColor(getColor(R.color.pressure_text_b8b8b8));
        // The frame is 2204 x 1020 px (180 to 2384 by 580 to 1600). The 12 solid lines are 85 px
        // apart, and the last one falls on the frame bottom.
        canvas.drawRect(180, 580, 2384, 1600, paint);
        // 画横轴
        dotLinePaint.setColor(getColor(R.color.pressure_text_b8b8b8));
        for (int i = 1; i <= 12; i++) {
            canvas.drawLine(180, 580 + i * 85, 2384, 580 + i * 85, paint);
        }
        textPaint.setTextAlign(Paint.Align.RIGHT);
        textPaint.setTextSize(36);
        textPaint.setColor(getColor(R.color.pressure_text_616161));
        for (int i = 0; i <= 12; i++) {
            // There are 13 labels, from 0 up to 240, one every 85 px, on the 4.25 px/mmHg scale
            // the data uses.
            canvas.drawText(String.valueOf(i * 20), 160, 1600 - i * 85 + 18, textPaint);
        }
    }

    /**
     * 画血压报告坐标点数据
     */

    private void drawBloodPressureData(Canvas canvas) {
        // The constructor's date strings are parsed here to size the day columns and place each
        // record.
        Date startDate = DateUtil.strToDate(this.startDate);
        Date endDate = DateUtil.strToDate(this.endDate);
        textPaint.setColor(getColor(R.color.pressure_text_b8b8b8));

        int days = DateUtil.calcDateDistance(startDate, endDate);
        // Uses the same column scheme as drawData over the 2204-px frame: days + 2 units with one
        // unit of margin on each side. If days is 6, a unit is 275.5 px.
        float unit_width = 2204f / (days + 2);
        paint.setColor(getColor(R.color.pressure_text_b8b8b8));


        // Only date labels are drawn here; this chart has no vertical day lines.
        for (long day = 0; day <= days; day++) {
            long time = DateUtil.calcDateByDiatance(startDate, (int) day).getTime();
            String date = DateUtil.getDay(DateUtil.Long2Date(time));
            textPaint.setTextAlign(Paint.Align.CENTER);

            textPaint.setTextSize(20);
            canvas.drawText(date, 180 + unit_width + unit_width * day, 1600 + 46, textPaint);
        }


        for (int i = 0; i < pdfReport.getList().size(); i++) {
            PdfReport.Data data = pdfReport.getList().get(i);
            paint.setStrokeWidth(16);

            textPaint.setTextSize(28);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setColor(getColor(R.color.pressure_text_55acf1));
            paint.setColor(getColor(R.color.pressure_text_55acf1));
            // x is 180 + unit × (day distance + 1), so each record sits above its date label.
            float x = 180 + unit_width + (DateUtil.calcDateDistance(startDate, DateUtil.strToDate(data.getCtime()))) * unit_width;
            // Values map at 4.25 px per mmHg up from y 1600. SBP 120 lands at y 1090, with its
            // number drawn 30 px above the dot.
            canvas.drawText(round_str(data.getAvg_sbp()), x, 1600 - data.getAvg_sbp() * 4.25f - 30, textPaint);
            canvas.drawCircle(x, 1600 - data.getAvg_sbp() * 4.25f, 8, paint);

            textPaint.setColor(getColor(R.color.pressure_text_fa124d));
            paint.setColor(getColor(R.color.pressure_text_fa124d));

            // DIA uses the same scale in red, so 80 lands at y 1260. The points are not joined by
            // a line.
            canvas.drawCircle(x, 1600 - data.getAvg_dbp() * 4.25f, 8, paint);

            canvas.drawText(round_str(data.getAvg_dbp()), x, 1600 - data.getAvg_dbp() * 4.25f - 30, textPaint);
            paint.setStrokeWidth(4);
        }
    }

    /**
     * 绘制血压表格头部
     */
    private Bitmap getBloodPressureTableTitleBitmap() {
        // The head is 2211 px wide (page width minus 267) and has seven columns: a 409-px date
        // column, then six columns of 300 px each.
        int hight = 270;

        Bitmap bitmap = Bitmap.createBitmap(page_width - 267, hight, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);

        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setColor(Color.BLACK);
        draw_text(canvas, getResString(R.string.pressure_text_blood_pressure), 30, 0, 66, textPaint);

        textPaint.setTextAlign(Paint.Align.RIGHT);
        textPaint.setColor(getColor(R.color.pressure_text_b8b8b8));

        int text_width = getTextWidth(getResString(R.string.pressure_text_compare_average), 42);
        // The legend is right-aligned at x 2040 (heart_rate_table_width − 18), the same place as
        // in the heart-rate head.
        draw_text(canvas, getResString(R.string.pressure_text_compare_average), heart_rate_table_width - 18, 15, 42, textPaint);


        paint.setColor(getColor(R.color.pressure_text_b8b8b8));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(heart_rate_table_width - 18 - text_width - 50 + 12, 36, 12, paint);
        paint.setStyle(Paint.Style.STROKE);


        Bitmap bmp_red_up = getBitmap(R.mipmap.pressure_ic_red_triangle, 24, 24);
        Bitmap bmp_green_down = getBitmap(R.mipmap.pressure_ic_green_triangle, 24, 24);

        canvas.drawBitmap(bmp_red_up, heart_rate_table_width - 18 - text_width - 100, 24, paint);
        canvas.drawBitmap(bmp_green_down, heart_rate_table_width - 18 - text_width - 150, 24, paint);


        // 画表格头部
        textPaint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.BLACK);
        canvas.drawRect(2, 90, page_width - 267 - 2, 268, paint);

        // These divider positions must match getBloodPressureDataBitmap's. The titles below are
        // centered in each column (204, 561, ... 2061).
        canvas.drawLine(411, 90, 411, 90 + 178, paint);
        canvas.drawLine(711, 90, 711, 90 + 178, paint);
        canvas.drawLine(1011, 90, 1011, 90 + 178, paint);
        canvas.drawLine(1311, 90, 1311, 90 + 178, paint);
        canvas.drawLine(1611, 90, 1611, 90 + 178, paint);
        canvas.drawLine(1911, 90, 1911, 90 + 178, paint);

        textPaint.setColor(getColor(R.color.pressure_text_616161));
        draw_text(canvas, "Date", 204, 135, 60, textPaint);
        draw_text(canvas, "SYS(max)", 561, 135, 60, textPaint);
        draw_text(canvas, "SYS(min)", 861, 135, 60, textPaint);
        draw_text(canvas, "SYS(avg)", 1161, 135, 60, textPaint);
        draw_text(canvas, "DIA(max)", 1461, 135, 60, textPaint);
        draw_text(canvas, "DIA(min)", 1761, 135, 60, textPaint);
        draw_text(canvas, "DIA(avg)", 2061, 135, 60, textPaint);
        bmp_red_up.recycle();
        bmp_green_down.recycle();
        return bitmap;
    }

    /**
     * Changes textPaint's size as a side effect, so a caller that draws next must set the size
     * again; draw_text does this.
     */
    private int getTextWidth(String text, int textSize) {
        textPaint.setTextSize(textSize);

        return (int) textPaint.measureText(text);
    }

    /**
     * 绘制血压表格数据
     */
    private Bitmap getBloodPressureDataBitmap(PdfReport.Data data) {
        // Each row is 2211 x 135 px and uses the same seven dividers as the head, so the columns
        // line up across the page.
        int row_height = 135;
        Bitmap bitmap = Bitmap.createBitmap(page_width - 267, row_height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);

        textPaint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.BLACK);
        canvas.drawRect(2, 2, page_width - 267 - 2, row_height - 2, paint);

        canvas.drawLine(411, 2, 411, row_height - 2, paint);
        canvas.drawLine(711, 2, 711, row_height - 2, paint);
        canvas.drawLine(1011, 2, 1011, row_height - 2, paint);
        canvas.drawLine(1311, 2, 1311, row_height - 2, paint);
        canvas.drawLine(1611, 2, 1611, row_height - 2, paint);
        canvas.drawLine(1911, 2, 1911, row_height - 2, paint);

        textPaint.setColor(getColor(R.color.pressure_text_616161));
        draw_text(canvas, DateUtil.DateToString(DateUtil.strToDatetime(data.getCtime())), 204, 30, 54, textPaint);

        draw_text(canvas, String.valueOf(data.getMax_sbp()), 561, 30, 54, textPaint);
        draw_text(canvas, String.valueOf(data.getMin_sbp()), 861, 30, 54, textPaint);

        textPaint.setTextAlign(Paint.Align.RIGHT);

        // Each average is right-aligned 30 px before its column's 40-px indicator slot: SYS at
        // 1191 with its marker at 1221, and DIA at 2091 with its marker at 2121.
        draw_text(canvas, round_str(data.getAvg_sbp()), 1191, 30, 54, textPaint);
        Bitmap bmp_red_up = getBitmap(R.mipmap.pressure_ic_red_triangle, 40, 40);
        Bitmap bmp_green_down = getBitmap(R.mipmap.pressure_ic_green_triangle, 40, 40);
        // The raw floats are compared here, not the truncated values. A day's 120.4 against an
        // overall 120.1 prints 120 for both but shows the up marker.
        if (data.getAvg_sbp() > pdfReport.getAvg_sbp()) {
            canvas.drawBitmap(bmp_red_up, 1221, 44, paint);
        } else if (data.getAvg_sbp() < pdfReport.getAvg_sbp()) {
            canvas.drawBitmap(bmp_green_down, 1221, 44, paint);
        } else {
            paint.setColor(getColor(R.color.pressure_text_b8b8b8));
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(1221 + 20, 64, 20, paint);
            paint.setStyle(Paint.Style.STROKE);
        }

        // Alignment goes back to CENTER for the DIA max and min columns after the right-aligned
        // SYS average.
        textPaint.setTextAlign(Paint.Align.CENTER);
        draw_text(canvas, String.valueOf(data.getMax_dbp()), 1461, 30, 54, textPaint);
        draw_text(canvas, String.valueOf(data.getMin_dbp()), 1761, 30, 54, textPaint);

        textPaint.setTextAlign(Paint.Align.RIGHT);
        draw_text(canvas, round_str(data.getAvg_dbp()), 2091, 30, 54, textPaint);
        if (data.getAvg_dbp() > pdfReport.getAvg_dbp()) {
            canvas.drawBitmap(bmp_red_up, 2121, 44, paint);
        } else if (data.getAvg_dbp() < pdfReport.getAvg_dbp()) {
            canvas.drawBitmap(bmp_green_down, 2121, 44, paint);
        } else {
            paint.setColor(getColor(R.color.pressure_text_b8b8b8));
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(2121 + 20, 64, 20, paint);
            paint.setStyle(Paint.Style.STROKE);
        }
        bmp_red_up.recycle();
        bmp_green_down.recycle();
        return bitmap;
    }

    /**
     * Truncates toward zero instead of rounding: 72.9 gives "72".
     */
    private String round_str(float value) {
        return String.valueOf((int) value);
    }

    /**
     * Sets the size, then draws with textPaint's current color and alignment. y is the top of the
     * text and the baseline is y + textSize.
     */
    private void draw_text(Canvas canvas, String text, int x, int y, int textSize, Paint mPaint) {
        textPaint.setTextSize(textSize);
        canvas.drawText(text, x, y + textSize, textPaint);
    }

    /**
     * Resolves a color resource through the constructor's Context.
     */
    private int getColor(int id) {
        return context.getResources().getColor(id);
    }

    private String getResString(int id) {
        return context.getResources().getString(id);
    }

    /**
     * Decodes the resource and scales it to width × height with BitmapUtil.changeSize. The callers
     * in this class recycle the result once drawn.
     */
    private Bitmap getBitmap(int id, int width, int height) {
        Bitmap mipmap = BitmapFactory.decodeResource(context.getResources(), id);
        return BitmapUtil.changeSize(mipmap, width, height);
    }
}

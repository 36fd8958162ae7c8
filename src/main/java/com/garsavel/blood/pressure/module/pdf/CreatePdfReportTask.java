/*
 * Runs report export off the main thread. doInBackground first renders the report pages into a
 * PDF, then writes the same report rows to a CSV, publishing progress 1 or 2 after each file that
 * succeeds. onProgressUpdate turns those values into CallBack calls on the UI thread, passing the
 * first-page thumbnails that the PDF step kept in fields. onPostExecute then calls onFinish if
 * either file was written and onError only when both failed, reading the success flags rather than
 * the task result. The CallBack must be set before execute to receive every event.
 */
package com.garsavel.blood.pressure.module.pdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.AsyncTask;

import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.module.network.entity.response.PdfReport;
import com.garsavel.blood.pressure.utils.DateUtil;
import com.itextpdf.text.Document;
import com.itextpdf.text.Image;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class CreatePdfReportTask extends AsyncTask<Void, Integer, Boolean> {
    String filePath;
    private Context context;
    private PdfReport pdfReport;
    private boolean create_pdf_success = false;
    private boolean create_csv_success = false;


    private List<Bitmap> blood_oxygen_pages;
    private Bitmap blood_oxygen_thumb;
    private List<Bitmap> heart_rate_pages;
    private Bitmap heart_rate_thumb;
    private Paint paint = new Paint();
    private String startDate;
    private String endDate;

    private String name;
    private String sex;
    private String birth;

    private CallBack callBack;

    private String fileName;

    public CreatePdfReportTask(Context context, String filePath, String file, PdfReport report, String startDate, String endDate, String name, String sex, String birth) {
        this.context = context;
        this.pdfReport = report;

        this.startDate = startDate;
        this.endDate = endDate;
        this.name = name;
        this.sex = sex;
        this.birth = birth;
        this.filePath = filePath;
        this.fileName = file;

        initPaint();
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Boolean doInBackground(Void... voids) {

        // Output paths join filePath and fileName with no separator, so filePath must already end
        // with one; dir/ and report give dir/report.pdf and dir/report.csv.
        create_pdf_success = CreatePdf(filePath + fileName + ".pdf");
        if (create_pdf_success) publishProgress(1);

        // The CSV step runs even when the PDF step failed, since each step has its own flag.
        create_csv_success = CreareCsv(filePath + fileName + ".csv");
        if (create_csv_success) publishProgress(2);


        // The result is always null; onPostExecute ignores it and reads the two flags.
        return null;
    }

    private boolean CreareCsv(String xlsFile) {

        boolean ret = false;

        try {
            File file = new File(xlsFile);
            if (!file.exists()) {
                file.createNewFile();
            }

            // A new FileOutputStream truncates any existing file, so an old CSV is overwritten.
            // Any exception in this method is caught and becomes a false result.
            FileOutputStream fos = new FileOutputStream(file);

            write_data(fos);

            fos.flush();
            fos.close();
            ret = true;
        } catch (Exception e) {
        }

        return ret;
    }

    private void write_data(FileOutputStream fos) throws IOException {


        //写标题
        fos.write((context.getString(R.string.pressure_text_csv_report_table_head) + "\n").getBytes());

        //写内容
        for (PdfReport.Data data : pdfReport.getList()) {
            // Each row has ten comma-separated fields: the ctime string parsed and reformatted by
            // DateUtil, then the maximum, minimum and average for sbp, dbp and bpm, with averages
            // cut to whole numbers by round_value.
            fos.write(String.format("%s,%d,%d,%s,%s,%s,%s,%s,%s,%s\n",
                    DateUtil.DateToString(DateUtil.strToDatetime(data.getCtime())),

                    data.getMax_sbp(), data.getMin_sbp(), (String.valueOf(round_value(data.getAvg_sbp()))),//sbp
                    data.getMax_dbp(), data.getMin_dbp(), (String.valueOf(round_value(data.getAvg_dbp()))),//dbp
                    data.getMax_bpm(), data.getMin_bpm(), (String.valueOf(round_value(data.getAvg_bpm())))
            ).getBytes());
        }

        // Rows end with \n, and one extra \r\n follows the last row.
        fos.write("\r\n".getBytes());
    }

    /**
     * The cast drops the fraction toward zero rather than rounding: 120.8 becomes 120 and -0.5
     * becomes 0.
     */
    private int round_value(float avg) {
        return (int) avg;
    }


    private boolean CreatePdf(String xlsPdf) {

        CreateReportPage createReportPage = new CreateReportPage(context, pdfReport, startDate, endDate, name, sex, birth);
        createReportPage.createPages();

        blood_oxygen_pages = createReportPage.getBlood_oxygen_pages();
        heart_rate_pages = createReportPage.getHeart_rate_pages();

        // Both page lists must be non-empty; otherwise the method returns false before any
        // existing PDF is deleted or a Document is opened.
        if (blood_oxygen_pages == null || heart_rate_pages == null || blood_oxygen_pages.size() == 0 || heart_rate_pages.size() == 0) {

            return false;
        }


        // The page is 2478 by 3144 points with zero margins, about 34.4 by 43.7 inches at 72
        // points per inch, and each page image is scaled to fit it.
        Rectangle rectPageSize = new Rectangle(2478, 3144);// 自定义纸张大小
        Document document = new Document(rectPageSize, 0, 0, 0, 0);// 1 is 1pt, 72 points per inch
        try {
            File xls_pdf_file = new File(xlsPdf);
            if (xls_pdf_file.exists()) {
                xls_pdf_file.delete();
            }

            // The writer must be bound to the document before open, or the content has nowhere to
            // go.
            PdfWriter.getInstance(document, new FileOutputStream(xlsPdf));
            document.open();

            //blood oxygen report page
            for (int i = 0; i < blood_oxygen_pages.size(); i++) {
                document.newPage();
                Bitmap bitmap = blood_oxygen_pages.get(i);
                if (i == 0) {
                    // The thumbnail is one third of the page size. It is taken before the bitmap
                    // is recycled below, because a recycled bitmap can no longer be read.
                    blood_oxygen_thumb = BitmapUtil.changeSize(bitmap, 826, 1048);
                }

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // PNG is lossless, so the quality value 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                Image png = Image.getInstance(baos.toByteArray());
                png.scaleToFit(rectPageSize);
                document.add(png);
                BitmapUtil.recycleBitMap(bitmap);
            }


            blood_oxygen_pages.clear();

            //heart rate report page
            for (int i = 0; i < heart_rate_pages.size(); i++) {
                document.newPage();
                Bitmap bitmap = heart_rate_pages.get(i);
                if (i == 0) {
                    heart_rate_thumb = BitmapUtil.changeSize(bitmap, 826, 1048);
                }

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                Image png = Image.getInstance(baos.toByteArray());
                png.scaleToFit(rectPageSize);
                document.add(png);
                BitmapUtil.recycleBitMap(bitmap);
            }
            heart_rate_pages.clear();

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Closing in finally finishes the file on success and releases it when an exception
            // was thrown midway.
            document.close();
        }


    }


    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        int progress = values[0];
        // Value 1 means the PDF exists, and the thumbnails were assigned in doInBackground before
        // this value was published.
        if (progress == 1) {
            if (callBack != null) {
                callBack.onCreatePdfSuccess(blood_oxygen_thumb, heart_rate_thumb);
            }

        } else if (progress == 2) {
            if (callBack != null) {
                callBack.onCreateCsvSuccess();
            }
        }

    }

    @Override
    protected void onCancelled() {


    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {

        // Either file alone counts as success.
        if (create_csv_success || create_pdf_success) {
            if (callBack != null) {
                callBack.onFinish();
            }
        } else {
            if (callBack != null) {
                callBack.onError();
            }
        }
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {

        void onCreatePdfSuccess(Bitmap blood_oxygen_thumbnail, Bitmap heart_rate_thumbnail);

        void onCreateCsvSuccess();

        void onError();

        void onFinish();

    }

}

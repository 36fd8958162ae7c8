/*
 * Builds a PDF and CSV report from the PdfReport, date range and profile passed in the launching
 * intent. It previews two PDF page images in a pager kept in step with a tab bar and shares each
 * file through a chooser. initData reads the extras, shows a loading dialog and starts
 * CreatePdfReportTask, which writes into filesDir/report/ under a millisecond-timestamp name. The
 * task callbacks enable the save buttons, fill the pager images and dismiss the dialog. They use
 * views from initView, and initView shows the dates read in initData, so both must have run.
 */
package com.garsavel.blood.pressure.feature.report;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.base.KeepBaseActivity;
import com.garsavel.blood.pressure.databinding.PressureActivityCreateReportBinding;
import com.garsavel.blood.pressure.module.network.entity.response.PdfReport;
import com.garsavel.blood.pressure.module.pdf.CreatePdfReportTask;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.io.File;
import java.util.ArrayList;

public class CreateReportActivity extends KeepBaseActivity {
    /**
     * One tab per array entry; the tab index is used directly as the pager page index.
     */
    protected String[] getTabNameArray() {
        return getResources().getStringArray(R.array.pressure_report_type);
    }

    private static final String TAG = "ReportActivity";
    PressureActivityCreateReportBinding mBinding;
    private ArrayList<View> viewpages;
    private String from_date = null;
    private String end_date = null;
    private String name;
    private String birth;
    private String sex;
    /**
     * Base name shared by both output files and rebuilt into share paths by the save buttons.
     */
    private String file_name;
    private String filePath;
    private PdfReport pdfReport;

    @Override
    protected void initData() {
        // The trailing slash lets filePath + file_name + ".pdf" form a path inside the folder.
        filePath = getFilesDir() + "/report/";
        Bundle bundle = getIntent().getExtras();
        from_date = bundle.getString("from_date");
        end_date = bundle.getString("end_date");
        name = bundle.getString("name");
        birth = bundle.getString("birth");
        int gender = bundle.getInt("gender");
        pdfReport = (PdfReport) bundle.getSerializable("pdfReport");
        // Gender 1 maps to male; any other value, including 0 when the extra is missing, maps to
        // female.
        if (gender == 1) {
            sex = getResources().getString(R.string.pressure_text_gender_male);
        } else {
            sex = getResources().getString(R.string.pressure_text_gender_female);
        }
        showLoadingDialog();
        CreateReport();
    }

    /**
     * Runs on the UI thread and starts the task only when a PdfReport was passed and the folder
     * could be prepared; otherwise no task callback runs.
     */
    private synchronized void CreateReport() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //生成pdf和csv的路径
                if (pdfReport != null && isFolderExists(filePath)) {
                    // A timestamp T gives the files T.pdf and T.csv in filePath, which the save
                    // buttons rebuild from file_name.
                    file_name = String.valueOf(System.currentTimeMillis());
                    CreatePdfReportTask createPdfReportTask = new CreatePdfReportTask(CreateReportActivity.this, filePath, file_name, pdfReport, from_date, end_date, name, sex, birth);

                    createPdfReportTask.setCallBack(new CreatePdfReportTask.CallBack() {
                        @Override
                        public void onCreatePdfSuccess(Bitmap bitmapPdfFront, Bitmap bitmapPdfBack) {
                            // The two bitmaps fill pages 0 and 1 in the order initView added the
                            // blood-pressure and heart-rate previews.
                            mBinding.btnSavePdf.setSelected(true);
                            mBinding.btnSavePdf.setEnabled(true);
                            ImageView imageView1 = viewpages.get(0).findViewById(R.id.iv_image);
                            ImageView imageView2 = viewpages.get(1).findViewById(R.id.iv_image);
                            imageView1.setImageBitmap(bitmapPdfFront);
                            imageView2.setImageBitmap(bitmapPdfBack);
                        }

                        @Override
                        public void onCreateCsvSuccess() {
                            mBinding.btnSaveCsv.setSelected(true);
                            mBinding.btnSaveCsv.setEnabled(true);
                        }

                        @Override
                        public void onFinish() {
                            dismissLoadingDialog();
                        }

                        @Override
                        public void onError() {
                            // Any failure disables both share buttons, even if one file was
                            // written before the error.
                            mBinding.btnSaveCsv.setSelected(false);
                            mBinding.btnSaveCsv.setEnabled(false);
                            mBinding.btnSavePdf.setSelected(false);
                            mBinding.btnSavePdf.setEnabled(false);
                            dismissLoadingDialog();
                            showToast("Create Report Failed");
                        }
                    });
                    createPdfReportTask.execute();
                }

            }
        });

    }

    /**
     * Makes sure strFolder is a usable directory. A missing path returns the result of mkdirs. A
     * plain file at the path is deleted and recreated as a directory, and an unwritable directory
     * is deleted and recreated. Both of those cases return true whatever delete and mkdirs report.
     */
    boolean isFolderExists(String strFolder) {
        File file = new File(strFolder);

        if (!file.exists()) {
            if (file.mkdirs()) {
                return true;
            } else
                return false;
        } else {
            if (file.isFile()) {
                file.delete();
                file.mkdirs();
            }

            if (file.isDirectory() && !file.canWrite()) {
                file.delete();
                file.mkdirs();
            }
            return true;
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.pressure_activity_create_report);
        setTitleCenter(Gravity.CENTER);
        setToolBarTitle(getString(R.string.pressure_text_report_setting));
        initTabView(getTabNameArray());
        viewpages = new ArrayList<>();
        View img1 = getImageViewByResId(R.mipmap.pressure_ic_blood_pressure_preview);
        View img2 = getImageViewByResId(R.mipmap.pressure_ic_heart_rate_preview);
        viewpages.add(img1);
        viewpages.add(img2);
        ImagePagerAdapter adapter = new ImagePagerAdapter(this, viewpages);
        mBinding.vpReport.setScroll(true);
        mBinding.vpReport.setAdapter(adapter);
        // Uses from_date and end_date set in initData, so initData must have run before this line.
        mBinding.tvReportTimeSpace.setText(String.format(getString(R.string.pressure_text_report_time_space), from_date, end_date));
    }


    /**
     * Inflates the preview layout that holds iv_image, which onCreatePdfSuccess later finds and
     * fills with a page bitmap.
     */
    public View getImageViewByResId(int resId) {
        View view = LayoutInflater.from(this).inflate(R.layout.pressure_report_preview_imageview, null);
        return view;
    }

    /**
     * Tab entry with only a title; both icon methods return 0.
     */
    private CustomTabEntity createTabView(String tabName) {
        return new CustomTabEntity() {
            @Override
            public String getTabTitle() {
                return tabName;
            }

            @Override
            public int getTabSelectedIcon() {
                return 0;
            }

            @Override
            public int getTabUnselectedIcon() {
                return 0;
            }
        };
    }

    private void initTabView(String[] tabs) {
        ArrayList<CustomTabEntity> tabEntityArrayList = new ArrayList<>();
        for (String tabName : tabs) {
            tabEntityArrayList.add(createTabView(tabName));
        }
        mBinding.tabReport.setTabData(tabEntityArrayList);
    }


    /**
     * A missing file only shows a toast. From API 24 a file URI handed to another app throws, so a
     * FileProvider content URI with the package plus ".fileProvider" authority is used with a read
     * grant; older versions pass Uri.fromFile. The type becomes application/<type>, for example
     * application/pdf.
     */
    public void shareFile(Context context, String FilePath, String type) {
        File file = new File(FilePath);
        if (!file.exists()) {
            Toast.makeText(context, getString(R.string.pressure_text_file_not_exist), Toast.LENGTH_SHORT).show();
            return;
        }

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uri = FileProvider.getUriForFile(context, "com.garsavel.blood.pressure" + ".fileProvider", file);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            //设置读取uri的权限
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        }
        shareIntent.setType("application/" + type);
        // setFlags replaces every flag set earlier, including the read grant added above, so the
        // grant has to be added again after it.
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //设置读取uri的权限
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(shareIntent, getString(R.string.pressure_text_share_file)));
    }

    @Override
    protected void initEvent() {
        // Swiping the pager moves the tab bar, and the tab listener below moves the pager, keeping
        // the two on the same index.
        mBinding.vpReport.setOnPageChangeListener(new PageChangeListener());
        mBinding.btnSavePdf.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!"".equals(filePath)) {
                    shareFile(CreateReportActivity.this, filePath + file_name + ".pdf", "pdf");
                }
            }
        });

        mBinding.btnSaveCsv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!"".equals(filePath)) {
                    shareFile(CreateReportActivity.this, filePath + file_name + ".csv", "csv");
                }
            }
        });
        mBinding.tabReport.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mBinding.vpReport.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });


    }

    class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            mBinding.tabReport.setCurrentTab(position);
        }
    }
}

/*
 * Checks the report flow from the chart tab. Readings are stored through ChartTestSupport.reading,
 * the report settings screen generates a report, and CreateReportActivity writes a PDF and a CSV
 * under files/report that can be shared. A range with no readings only shows a toast and starts
 * nothing, and a guest is sent to the login chooser. Native graphics mode makes canvas drawing use
 * real native graphics instead of no-op shadows.
 */
package com.garsavel.blood.pressure.feature.report;

import static com.garsavel.blood.pressure.AppTestSupport.login;
import static com.garsavel.blood.pressure.AppTestSupport.waitUntil;
import static com.garsavel.blood.pressure.feature.chart.ChartTestSupport.find;
import static com.garsavel.blood.pressure.feature.chart.ChartTestSupport.openMain;
import static com.garsavel.blood.pressure.feature.chart.ChartTestSupport.reading;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import backend.BackendServer;

import com.garsavel.blood.pressure.AppTestSupport;
import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.component.login.LoginSelectActivity;
import com.garsavel.blood.pressure.feature.chart.ChartFragment;
import com.garsavel.blood.pressure.feature.mainpage.MainActivity;
import com.lowagie.text.pdf.PdfReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReportTest {
    private BackendServer server;

    @Before
    public void startBackend() {
        // No login happens here because each test signs in its own way, as a member or as a guest.
        server = AppTestSupport.startBackend();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void aRangeGivesAPdfWithAPagePerPartAndACsvThatAreShared() throws Exception {
        login("ann@example.com");
        // The second argument is how many days back the reading lies, as the CSV rows below show:
        // two readings one day back, one three days back and one twelve days back.
        reading(0, 1, 120, 80, 70, null);
        reading(0, 1, 140, 90, 74, null);
        reading(0, 3, 130, 85, 68, null);
        reading(0, 12, 150, 95, 80, null);

        MainActivity main = openMain();
        // Clearing the started activities drops anything started while the main screen was set up,
        // so next() sees only the report screen.
        shadowOf(main).clearNextStartedActivities();
        find(main.getSupportFragmentManager(), ChartFragment.class).getView().findViewById(R.id.tv_report).performClick();
        ReportSettingActivity settings = next(main, ReportSettingActivity.class);
        settings.findViewById(R.id.btn_generate_report).performClick();
        // Generation is asynchronous. The wait only peeks, so the intent stays queued for next()
        // to take.
        waitUntil(() -> shadowOf(settings).peekNextStartedActivity() != null);
        CreateReportActivity report = next(settings, CreateReportActivity.class);
        View savePdf = report.findViewById(R.id.btn_save_pdf);
        // The test treats both save buttons becoming enabled as the sign that the files have been
        // written.
        waitUntil(() -> savePdf.isEnabled() && report.findViewById(R.id.btn_save_csv).isEnabled());

        File[] pdfs = new File(report.getFilesDir(), "report").listFiles((dir, name) -> name.endsWith(".pdf"));
        // Exactly one PDF must exist, and it has two pages of about 2478 points wide, allowing
        // half a point of error.
        assertEquals(1, pdfs.length);
        PdfReader pdf = new PdfReader(pdfs[0].getPath());
        // The blood pressure part and the heart rate part, each on a page of its own.
        assertEquals(2, pdf.getNumberOfPages());
        assertEquals(2478, pdf.getPageSize(1).getWidth(), 0.5);
        pdf.close();

        File csv = new File(pdfs[0].getPath().replace(".pdf", ".csv"));
        List<String> lines = Files.readAllLines(csv.toPath());
        // Rows after the first line hold one day each, oldest first: the date, then max, min and
        // average for systolic, diastolic and heart rate. For one day back, 140 and 120 give
        // 140,120,130, 90 and 80 give 90,80,85, and 74 and 70 give 74,70,72. A single reading
        // repeats its value three times.
        assertEquals(LocalDate.now().minusDays(3) + ",130,130,130,85,85,85,68,68,68", lines.get(1));
        assertEquals(LocalDate.now().minusDays(1) + ",140,120,130,90,80,85,74,70,72", lines.get(2));

        savePdf.performClick();
        // Saving starts a chooser whose wrapped intent in EXTRA_INTENT carries the PDF as a
        // content URI from the app's file provider under the report path.
        Intent share = shadowOf(report).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", share.getType());
        assertEquals(Uri.parse("content://com.garsavel.blood.pressure.fileProvider/report/" + pdfs[0].getName()),
                share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void aRangeWithoutReadingsShowsTheMessage() {
        login("ann@example.com");
        // The only reading is twelve days old, which the default range leaves out, so the screen
        // reports that there are no measurements.
        reading(0, 12, 150, 95, 80, null);

        ReportSettingActivity settings = Robolectric.buildActivity(ReportSettingActivity.class).setup().get();
        settings.findViewById(R.id.btn_generate_report).performClick();
        waitUntil(() -> "No measurements in the selected period".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(settings).getNextStartedActivity());
    }

    @Test
    public void aGuestIsAskedToSignInFirst() {
        // Login type 4 with a device id and no other detail is the guest login, as in the network
        // tests.
        login(4, "device-1", null);

        MainActivity main = openMain();
        shadowOf(main).clearNextStartedActivities();
        find(main.getSupportFragmentManager(), ChartFragment.class).getView().findViewById(R.id.tv_report).performClick();
        // For a guest the report button shows a dialog instead of the report screen, and
        // confirming it with tv_ok leads to the login chooser.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        assertEquals(LoginSelectActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Builds the activity the given one started last. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // A different started activity fails the test here, and the intent with its extras is
        // passed on to the built activity.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}

/*
 * Exercises the week chart and the history list on MainActivity against a backend started for each
 * test. Each test logs in through AppTestSupport and stores readings with
 * ChartTestSupport.reading, whose arguments are member index, days back, systolic, diastolic,
 * pulse and tag id. It then opens the main screen and finds Day7Fragment or ChartFragment in the
 * fragment tree. Popups are driven through latestPopup and pick, and results are polled with
 * waitUntil because the screens load asynchronously. Chart values are read from LineData by
 * series, and list contents are compared by reading ids in order.
 */
package com.garsavel.blood.pressure.feature.chart;

import static com.garsavel.blood.pressure.AppTestSupport.login;
import static com.garsavel.blood.pressure.AppTestSupport.waitUntil;
import static com.garsavel.blood.pressure.feature.chart.ChartTestSupport.find;
import static com.garsavel.blood.pressure.feature.chart.ChartTestSupport.openMain;
import static com.garsavel.blood.pressure.feature.chart.ChartTestSupport.reading;
import static com.garsavel.blood.pressure.feature.chart.ChartTestSupport.tagId;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.garsavel.blood.pressure.AppTestSupport;
import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.component.UserManager;
import com.garsavel.blood.pressure.feature.mainpage.MainActivity;
import com.garsavel.blood.pressure.module.database.DbHelper;
import com.garsavel.blood.pressure.module.database.entity.RspMeasure;
import com.garsavel.blood.pressure.module.network.entity.response.DataDetail;
import com.garsavel.blood.pressure.module.network.service.PressureApiService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChartTest {
    private BackendServer server;

    @Before
    public void startBackend() {
        server = AppTestSupport.startBackend();
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void weekChartShowsTheLastSevenDaysAndATagFilterKeepsItsReadingsInOrder() {
        login("ann@example.com");
        String morning = tagId("Morning");
        // Only member 0's readings from 0 to 6 days back fall in the week chart, so the 10-day-old
        // 150 reading and member 1's 170 reading are left out, leaving three points.
        reading(0, 10, 150, 95, 80, null);
        reading(0, 6, 118, 76, 66, null);
        reading(0, 3, 124, 82, 70, morning);
        reading(0, 0, 132, 86, 72, morning);
        reading(1, 1, 170, 105, 90, null);

        MainActivity main = openMain();
        View week = find(main.getSupportFragmentManager(), Day7Fragment.class).getView();
        LineChart chart = week.findViewById(R.id.line_chart);
        waitUntil(() -> series(chart, 0).size() == 3);
        // Set 0 holds systolic values, set 1 diastolic and set 2 pulse, each ordered oldest first:
        // 6, 3 and 0 days back.
        assertEquals(Arrays.asList(118f, 124f, 132f), series(chart, 0));
        assertEquals(Arrays.asList(76f, 82f, 86f), series(chart, 1));
        assertEquals(Arrays.asList(66f, 70f, 72f), series(chart, 2));
        assertEquals("132", text(week, R.id.tv_sys));

        // The filtered chart stays oldest first, its newest reading is shown, and a tap on the
        // leftmost point shows that point's reading.
        week.findViewById(R.id.tv_tags).performClick();
        RecyclerView tags = latestPopup().findViewById(R.id.rv_tag);
        waitUntil(() -> tags.getChildCount() > 0);
        // The tag rows arrive asynchronously and are waited for above; any row named Morning is
        // tapped.
        for (int i = 0; i < tags.getChildCount(); i++) {
            if ("Morning".equals(text(tags.getChildAt(i), R.id.tv_name))) {
                tags.getChildAt(i).performClick();
            }
        }
        // With the Morning filter on, only the readings from 3 and 0 days back remain.
        assertEquals(Arrays.asList(124f, 132f), series(chart, 0));
        assertEquals("132", text(week, R.id.tv_sys));
        long now = SystemClock.uptimeMillis();
        // The touch lands at x=1, the left edge, halfway down the chart, so it selects the first
        // point, the 124 reading, which tv_sys must then show.
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, chart.getHeight() / 2f, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, chart.getHeight() / 2f, 0));
        assertEquals("124", text(week, R.id.tv_sys));
    }

    @Test
    public void historyFiltersByTagAndByGradeAndDeletesAReading() {
        login("ann@example.com");
        String morning = tagId("Morning");
        // All three readings belong to member 0: 85/55 and 165/102 carry the Morning tag, and
        // 165/102 is the one expected under Grade 2 Hypertension.
        RspMeasure low = reading(0, 1, 85, 55, 60, morning);
        RspMeasure normal = reading(0, 2, 118, 76, 66, null);
        RspMeasure grade2 = reading(0, 3, 165, 102, 80, morning);

        MainActivity main = openMain();
        View home = find(main.getSupportFragmentManager(), ChartFragment.class).getView();
        home.findViewById(R.id.tab_detail).performClick();
        RecyclerView rows = home.findViewById(R.id.rv_detail);
        // The history lists rows newest first, at 1, 2 and then 3 days back.
        waitUntil(() -> ids(rows).equals(ids(low, normal, grade2)));

        pick(home, R.id.tv_tags, "Morning");
        waitUntil(() -> ids(rows).equals(ids(low, grade2)));
        pick(home, R.id.tv_tags, "All tags");
        // Each pick sends its own request, so the next waits for this one's answer.
        waitUntil(() -> ids(rows).size() == 3);
        pick(home, R.id.tv_areas, "Grade 2 Hypertension");
        waitUntil(() -> ids(rows).equals(ids(grade2)));
        // The adapter data and the laid-out rows are waited for separately, because the status
        // text below is read from a child view.
        waitUntil(() -> rows.getChildCount() == 1);
        assertEquals("Grade 2 Hypertension", text(rows.getChildAt(0), R.id.tv_messure_blood_status));

        pick(home, R.id.tv_areas, "All");
        waitUntil(() -> ids(rows).size() == 3 && rows.getChildCount() == 3);
        // Position 1 is the 118 reading; tapping its right view and then OK in the latest dialog
        // deletes it.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        waitUntil(() -> ids(rows).equals(ids(low, grade2)));
        // Queries the backend directly for the deleted reading's member, so the check covers the
        // server and not only the list.
        List<RspMeasure> stored = PressureApiService.Factory.create().getPressureData(UserManager.getInstance().getUserId(),
                normal.getMid(), 1, 10, "", 0, 0, 0).blockingFirst().getData().getList();
        assertEquals(ids(low, grade2), idsOf(stored));
    }

    @Test
    public void readingsKeptOnThePhoneAreListedWhenTheServerCannotBeReached() {
        login("ann@example.com");
        RspMeasure kept = reading(0, 1, 118, 76, 66, null);
        // The reading is copied into the local database before the server stops, so the list can
        // only be filled from that copy.
        DbHelper.getInstance().getDaoSession().getRspMeasureDao().insertOrReplace(kept);
        server.stop();

        MainActivity main = openMain();
        View home = find(main.getSupportFragmentManager(), ChartFragment.class).getView();
        home.findViewById(R.id.tab_detail).performClick();
        RecyclerView rows = home.findViewById(R.id.rv_detail);
        waitUntil(() -> ids(rows).equals(ids(kept)));
    }

    @Test
    public void aRowOpensItsReadingWithTagAndNote() {
        login("ann@example.com");
        reading(0, 0, 132, 86, 72, tagId("Morning"));

        MainActivity main = openMain();
        View home = find(main.getSupportFragmentManager(), ChartFragment.class).getView();
        home.findViewById(R.id.tab_detail).performClick();
        RecyclerView rows = home.findViewById(R.id.rv_detail);
        waitUntil(() -> rows.getChildCount() == 1 && rows.getChildAt(0).findViewById(R.id.content) != null);
        // Discards intents already started, so the next one read is the one the row tap starts.
        shadowOf(main).clearNextStartedActivities();
        rows.getChildAt(0).findViewById(R.id.content).performClick();

        Intent intent = shadowOf(main).getNextStartedActivity();
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        View content = detail.getWindow().getDecorView();
        assertEquals("user1", text(content, R.id.tv_user_name));
        // The value is shown as systolic/diastolic, and 132/86 is expected to be graded
        // High-normal.
        assertEquals("132/86", text(content, R.id.tv_measure_value));
        assertEquals("High-normal", text(content, R.id.tv_detail_value));
        // The note arrives after setup, hence the wait; reading() stores it as "note " followed by
        // the systolic value.
        waitUntil(() -> "note 132".equals(text(content, R.id.tv_note)));
        RecyclerView tags = detail.findViewById(R.id.rv_image_tags);
        List<?> shown = ((BaseQuickAdapter<?, ?>) tags.getAdapter()).getData();
        assertEquals(1, shown.size());
        assertEquals("Morning", ((DataDetail.Tag) shown.get(0)).getTag_name());
    }

    @Test
    public void choosingTheSecondMemberShowsThatMembersReadings() {
        login("ann@example.com");
        RspMeasure first = reading(0, 1, 118, 76, 66, null);
        RspMeasure second = reading(1, 2, 140, 90, 75, null);

        MainActivity main = openMain();
        View home = find(main.getSupportFragmentManager(), ChartFragment.class).getView();
        LineChart week = find(main.getSupportFragmentManager(), Day7Fragment.class).getView().findViewById(R.id.line_chart);
        home.findViewById(R.id.tab_detail).performClick();
        RecyclerView rows = home.findViewById(R.id.rv_detail);
        // Both the list and the week chart must show member 0's single reading before the member
        // is switched.
        waitUntil(() -> ids(rows).equals(ids(first)) && series(week, 0).equals(Arrays.asList(118f)));

        home.findViewById(R.id.iv_member_head).performClick();
        ListView members = latestPopup().findViewById(R.id.lv_list);
        // The row is built from the adapter so its name can be read; index 1 is the second member.
        View row = members.getAdapter().getView(1, null, members);
        assertEquals("User2", text(row, R.id.tv_name));
        members.performItemClick(row, 1, 1);
        waitUntil(() -> ids(rows).equals(ids(second)) && series(week, 0).equals(Arrays.asList(140f)));
        assertEquals("User2", text(home, R.id.tv_member_name));
        // UserManager keeps the chosen member index, which is 1 for the second member.
        assertEquals(1, UserManager.getInstance().getMember_number());
    }

    /** Opens the popup of the given selector and taps the row with the given text. */
    private static void pick(View home, int selector, String row) {
        home.findViewById(selector).performClick();
        ListView list = latestPopup().findViewById(R.id.lv_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built from the adapter by index, so its label can be compared whether or
            // not the popup has laid it out.
            View item = list.getAdapter().getView(i, null, list);
            if (row.equals(text(item, R.id.tv_text))) {
                list.performItemClick(item, i, i);
                return;
            }
        }
        // Fails the test when no row has the text, instead of carrying on without a pick.
        throw new AssertionError("no row " + row);
    }

    private static View latestPopup() {
        // Robolectric records the latest PopupWindow shown in the app, and the helper requires it
        // to exist and still be showing.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertFalse(popup == null || !popup.isShowing());
        return popup.getContentView();
    }

    /** The y values of one data set of the chart, in x order; empty when it shows nothing. */
    private static List<Float> series(LineChart chart, int set) {
        // LineChart keeps its data in a field named data, which is read by reflection and is null
        // until data is set.
        LineData data = ReflectionHelpers.getField(chart, "data");
        List<Float> values = new ArrayList<>();
        // A chart with no data, or with fewer sets than requested, yields an empty list, so
        // waitUntil can poll it before the load completes.
        if (data != null && data.getDataSets().size() > set) {
            for (Entry entry : data.getDataSets().get(set).getEntries()) {
                values.add(entry.getY());
            }
        }
        return values;
    }

    private static List<String> ids(RecyclerView rows) {
        return idsOf(((PressureDataAdapter) rows.getAdapter()).getData());
    }

    private static List<String> ids(RspMeasure... readings) {
        return idsOf(Arrays.asList(readings));
    }

    private static List<String> idsOf(List<RspMeasure> readings) {
        List<String> ids = new ArrayList<>();
        for (RspMeasure reading : readings) {
            ids.add(reading.get_id());
        }
        return ids;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}

package com.garsavel.blood.pressure.feature.chart;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.garsavel.blood.pressure.component.UserManager;
import com.garsavel.blood.pressure.feature.mainpage.MainActivity;
import com.garsavel.blood.pressure.module.database.entity.RspMeasure;
import com.garsavel.blood.pressure.module.jamr_ble.BleService;
import com.garsavel.blood.pressure.module.network.entity.request.ReqBloodPressure;
import com.garsavel.blood.pressure.module.network.entity.response.RspTag;
import com.garsavel.blood.pressure.module.network.entity.response.UserDetailInfo;
import com.garsavel.blood.pressure.module.network.service.PressureApiService;

import org.robolectric.Robolectric;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

/** Session and readings on the backend stand-in for the chart and report tests. */
public final class ChartTestSupport {
    private ChartTestSupport() {
    }

    /** Stores a reading of the member taken at 9:00 daysAgo days back, with a tag id or null. */
    public static RspMeasure reading(int member, int daysAgo, int sbp, int dbp, int bpm, String tag) {
        UserDetailInfo user = UserManager.getInstance().getUserInfo();
        ReqBloodPressure reading = new ReqBloodPressure();
        reading.setUserid(user.getUserid());
        // member is an index into the user's member list; an index past its end throws.
        reading.setMid(user.getMember_list().get(member).getMid());
        // Seconds are left as they are now, so the stored time is 09:00 plus the current second,
        // e.g. 09:00:37.
        LocalDateTime time = LocalDateTime.now().minusDays(daysAgo).withHour(9).withMinute(0);
        // Locale.US keeps the digits ASCII whatever the default locale is.
        reading.setCtime(time.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.US)));
        reading.setSbp(sbp);
        reading.setDbp(dbp);
        reading.setBpm(bpm);
        reading.setNote("note " + sbp);
        reading.setTag1(tag);
        // Blocks until the backend stores the reading and returns it with its ids.
        return PressureApiService.Factory.create().uploadData(reading.toRequestBody()).blockingFirst().getData();
    }

    /** The id of one of the tags every user has, e.g. "Morning". */
    public static String tagId(String name) {
        // Only the first 100 tags are searched.
        for (RspTag.ListBean tag : PressureApiService.Factory.create()
                .getTagList(1, 100, UserManager.getInstance().getUserId()).blockingFirst().getData().getList()) {
            if (tag.getTag_name().equals(name)) {
                return tag.getTid();
            }
        }
        throw new AssertionError("no tag " + name);
    }

    /**
     * Opens the main screen. Its Measure tab binds BleService, so bindService hands over the
     * binder of a running one, as Android does.
     */
    public static MainActivity openMain() {
        // setup() takes the activity through create, start and resume.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The first fragment of the type, searching the fragments' own fragments too; null if none. */
    public static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            // Depth-first: the child fragments of one fragment are searched before its next
            // sibling.
            T found = find(fragment.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}

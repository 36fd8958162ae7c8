/*
 * Drives the Mine tab's settings screens against a backend that starts fresh before each test with
 * a signed-in account, then checks both the screen and what the backend kept. Each test builds a
 * real activity and clicks views by id. It uses waitUntil so asynchronous work can land before it
 * asserts, then reads the backend's in-memory fields through MineTestSupport.stored. The tests
 * cover the reminder time and sound toggle, logging out, deleting the account, clearing the report
 * cache and saving a nickname.
 */
package com.garsavel.blood.pressure.feature.mine;

import static com.garsavel.blood.pressure.AppTestSupport.waitUntil;
import static com.garsavel.blood.pressure.feature.mine.MineTestSupport.next;
import static com.garsavel.blood.pressure.feature.mine.MineTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import cn.oblenix.common.core.util.SPUtils;

import com.garsavel.blood.pressure.AppTestSupport;
import com.garsavel.blood.pressure.R;
import com.garsavel.blood.pressure.component.UserManager;
import com.garsavel.blood.pressure.component.login.LoginSelectActivity;
import com.garsavel.blood.pressure.feature.mainpage.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MineSettingsTest {
    private BackendServer server;

    @Before
    public void startBackend() {
        server = AppTestSupport.startBackend();
        // Login runs only after the backend is up, so every test starts signed in.
        AppTestSupport.login("ann@example.com");
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    @Test
    public void theReminderIsKeptOnTheServer() {
        ReminderActivity reminder = Robolectric.buildActivity(ReminderActivity.class).setup().get();
        // The initial load must show its value before the time is changed, so the later assertions
        // compare against a settled screen.
        waitUntil(() -> "10:00".equals(text(reminder, R.id.tv_time)));
        reminder.findViewById(R.id.constraint_time).performClick();
        // The time picker opens as a dialog, and its content view holds the hour and minute
        // pickers and the confirm button.
        View picker = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((NumberPicker) picker.findViewById(R.id.npv_picker_hour)).setValue(7);
        ((NumberPicker) picker.findViewById(R.id.npv_picker_minute)).setValue(30);
        picker.findViewById(R.id.tv_confirm).performClick();
        // The label shows the picked time zero-padded, so hour 7 and minute 30 read as 07:30.
        waitUntil(() -> "07:30".equals(text(reminder, R.id.tv_time)));

        // A second, freshly built activity loads the reminder again, so seeing 07:30 there shows
        // the time outlived the first screen's state.
        ReminderActivity again = Robolectric.buildActivity(ReminderActivity.class).setup().get();
        waitUntil(() -> "07:30".equals(text(again, R.id.tv_time)));
        // Sound starts on, and one click on iv_remind turns it off. The icon's source resource id
        // tells the two states apart.
        assertEquals(R.mipmap.pressure_ic_sound_on, soundIcon(again));
        again.findViewById(R.id.iv_remind).performClick();
        waitUntil(() -> soundIcon(again) == R.mipmap.pressure_ic_sound_off);
        // The reminders field is keyed by device id. Status 0 is stored after the sound is turned
        // off, and hour 7 is still present, so the toggle kept the earlier time.
        Map<String, Map<String, Object>> reminders = MineTestSupport.stored(server, "reminders");
        assertEquals(0, reminders.get("device-1").get("status"));
        assertEquals(7, reminders.get("device-1").get("hour"));
    }

    @Test
    public void logOutEndsAtLoginWithNoSession() {
        SystemSettingActivity settings = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        settings.findViewById(R.id.tv_log_out).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // Logout clears the session asynchronously, and the wait ends once UserManager has no user
        // info.
        waitUntil(() -> UserManager.getInstance().getUserInfo() == null);
        // The settings screen must start the login chooser and finish itself, and the isLogin flag
        // in SPUtils must then read false.
        assertEquals(LoginSelectActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
        assertFalse(SPUtils.getInstance().getBoolean("isLogin"));
    }

    @Test
    public void deletingTheAccountEndsAtLoginWithNoSession() {
        // The id is read before the deletion ends the session, so the account can be looked up in
        // the backend afterwards.
        String userid = UserManager.getInstance().getUserId();
        SystemSettingActivity settings = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        RecyclerView rows = settings.findViewById(R.id.rv_system_setting);
        // Row 2 of the settings list opens the delete-account screen, while row 1 is the cache row
        // used in the cache test.
        rows.getChildAt(2).performClick();
        DeleteAccountActivity delete = next(settings, DeleteAccountActivity.class);
        delete.findViewById(R.id.tv_delete).performClick();
        waitUntil(() -> UserManager.getInstance().getUserInfo() == null);
        assertEquals(LoginSelectActivity.class.getName(), shadowOf(delete).getNextStartedActivity().getComponent().getClassName());
        // Both the settings screen and the delete screen must be finishing, and the saved user id
        // must be gone from the backend's users map.
        assertTrue(settings.isFinishing() && delete.isFinishing());
        Map<String, Object> users = MineTestSupport.stored(server, "users");
        assertFalse(users.containsKey(userid));
    }

    @Test
    public void clearingTheCacheEmptiesTheReportFolder() throws Exception {
        // A 2048-byte PDF placed under files/report gives the cache something to clear.
        File reports = new File(RuntimeEnvironment.getApplication().getFilesDir(), "report");
        reports.mkdirs();
        Files.write(new File(reports, "1.pdf").toPath(), new byte[2048]);
        SystemSettingActivity settings = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        RecyclerView rows = settings.findViewById(R.id.rv_system_setting);
        rows.getChildAt(1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // The check comes right after the confirm click with no wait, so the removal must happen
        // on the click itself. The whole folder must be gone, not only its files.
        assertFalse(reports.exists());
    }

    @Test
    public void userInfoIsSavedOnTheServer() {
        SetUserInfoActivity info = Robolectric.buildActivity(SetUserInfoActivity.class).setup().get();
        ((EditText) info.findViewById(R.id.edt_name)).setText("Ann Lee");
        // Committing saves the name, finishes the screen and returns to MainActivity.
        info.findViewById(R.id.btn_commit).performClick();
        waitUntil(info::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        Map<String, Map<String, Object>> users = MineTestSupport.stored(server, "users");
        // The new name must appear both in the backend's users record under nick_name and in
        // UserManager's cached user info.
        assertEquals("Ann Lee", users.get(UserManager.getInstance().getUserId()).get("nick_name"));
        assertEquals("Ann Lee", UserManager.getInstance().getUserInfo().getNick_name());
    }

    /**
     * The shadow of the shown drawable keeps the resource id it was created from, which identifies
     * the current icon.
     */
    private static int soundIcon(ReminderActivity reminder) {
        return shadowOf(((ImageView) reminder.findViewById(R.id.iv_remind)).getDrawable()).getCreatedFromResId();
    }
}

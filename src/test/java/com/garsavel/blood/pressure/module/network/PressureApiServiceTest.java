/*
 * Walks PressureApiService through a guest's whole reading lifecycle, calling each endpoint with
 * blockingFirst. The steps are guest login, upload, week and month lists with averages, delete,
 * then a list that must be empty. Each step uses ids returned by an earlier one, so the calls must
 * run in this order.
 */
package com.garsavel.blood.pressure.module.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import backend.BackendServer;

import com.garsavel.blood.pressure.AppTestSupport;
import com.garsavel.blood.pressure.component.UserManager;
import com.garsavel.blood.pressure.module.database.entity.RspMeasure;
import com.garsavel.blood.pressure.module.network.entity.request.ReqBloodPressure;
import com.garsavel.blood.pressure.module.network.entity.request.ReqDeleteData;
import com.garsavel.blood.pressure.module.network.entity.request.ReqLogin;
import com.garsavel.blood.pressure.module.network.entity.response.RspMeasureList;
import com.garsavel.blood.pressure.module.network.entity.response.UserDetailInfo;
import com.garsavel.blood.pressure.module.network.service.PressureApiService;
import com.garsavel.blood.pressure.utils.PressureUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class PressureApiServiceTest {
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
    public void guestCreatesListsAveragesAndDeletesAReading() {
        PressureApiService api = PressureApiService.Factory.create();
        ReqLogin login = new ReqLogin();
        // Login type 4 with the device id as both device and token is the guest login. UserManager
        // is given the result so later requests carry this user.
        login.setLogin_type(4);
        login.setDevice_id("device-1");
        login.setToken("device-1");
        UserDetailInfo user = api.login(login.toRequestBody()).blockingFirst().getData();
        UserManager.getInstance().login(user);
        // The first member in the returned list is the one the reading is stored under.
        String mid = user.getMember_list().get(0).getMid();

        ReqBloodPressure reading = new ReqBloodPressure();
        reading.setUserid(user.getUserid());
        reading.setMid(mid);
        // The reading is stamped now as yyyy-MM-dd HH:mm:ss with a US locale, which keeps the
        // digits ASCII and puts the reading inside both the week window and the month window.
        reading.setCtime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        reading.setSbp(128);
        reading.setDbp(84);
        reading.setBpm(70);
        RspMeasure created = api.uploadData(reading.toRequestBody()).blockingFirst().getData();
        assertEquals(128, created.getSbp());

        // This asks for page 1 with size 100, from today back six days, which spans seven days
        // including today. The month call below goes back 29 days, which spans thirty days.
        RspMeasureList week = api.getWeekData(user.getUserid(), mid, 1, 100, PressureUtil.getToday(), PressureUtil.getLastDay(6)).blockingFirst().getData();
        assertEquals(1, week.getList().size());
        assertEquals(created.get_id(), week.getList().get(0).get_id());
        RspMeasureList month = api.getMonthData(user.getUserid(), mid, 1, 1000, PressureUtil.getToday(), PressureUtil.getLastDay(29)).blockingFirst().getData();
        // With one reading of 84, the average diastolic is 84.
        assertEquals(84, month.getAvgDbp());

        ReqDeleteData delete = new ReqDeleteData();
        delete.setUserid(user.getUserid());
        delete.setMid(mid);
        delete.setObj_id(created.get_id());
        // isNormal reports that the delete succeeded, after which the full history list must come
        // back empty.
        assertTrue(api.deleteRecord(delete.toRequestBody()).blockingFirst().isNormal());
        assertTrue(api.getPressureData(user.getUserid(), mid, 1, 10, "", 0, 0, 0).blockingFirst().getData().getList().isEmpty());
    }
}

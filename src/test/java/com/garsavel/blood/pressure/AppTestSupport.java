package com.garsavel.blood.pressure;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import backend.BackendServer;

import cn.oblenix.common.core.util.SPUtils;

import com.garsavel.blood.pressure.component.UserManager;
import com.garsavel.blood.pressure.module.jamr_ble.BleService;
import com.garsavel.blood.pressure.module.network.entity.request.ReqLogin;
import com.garsavel.blood.pressure.module.network.entity.response.UserDetailInfo;
import com.garsavel.blood.pressure.module.network.service.PressureApiService;
import com.garsavel.blood.pressure.customview.SyFloatView;
import com.luck.picture.lib.tools.DoubleUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.simple.eventbus.EventBus;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Shared set-up for the app's Robolectric tests. Robolectric builds a new Application for each
 * test but keeps the app's static singletons, so each test starts by dropping the ones that hold
 * state (preferences, the session, EventBus registrations) and by starting a fresh backend
 * stand-in that the app's base URLs point at.
 */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    public static BackendServer startBackend() {
        resetState();
        BackendServer server = new BackendServer();
        try {
            server.start();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        System.setProperty("pressure.backend", server.baseUrl());
        // Android hands the app's bound BleService to whoever binds it (MainActivity's Measure
        // tab); Robolectric has to be given that binder.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, BleService.class),
                new ComponentName(app, BleService.class), Robolectric.buildService(BleService.class).create().get().onBind(null));
        return server;
    }

    public static void resetState() {
        try {
            setStatic(SPUtils.class, "sInstance", null);
            // The floating chat button stays bound to the first MainActivity until it is destroyed.
            setStatic(SyFloatView.class, "sInstance", null);
            // The picture picker ignores an opening within 800 ms of the last one.
            setStatic(DoubleUtils.class, "lastClickTime", 0L);
            Class<?> holder = Class.forName(UserManager.class.getName() + "$SingletonHolder");
            Constructor<UserManager> constructor = UserManager.class.getDeclaredConstructor();
            constructor.setAccessible(true);
            setStatic(holder, "instance", constructor.newInstance());
            Field subscribers = EventBus.class.getDeclaredField("mSubscribers");
            subscribers.setAccessible(true);
            ((Map<?, ?>) subscribers.get(EventBus.getDefault())).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Signs in through the backend and keeps the session, as the login screens do. */
    public static UserDetailInfo login(int type, String deviceId, String email) {
        ReqLogin login = new ReqLogin();
        login.setLogin_type(type);
        login.setDevice_id(deviceId);
        login.setToken(deviceId);
        login.setEmail(email);
        UserDetailInfo user = PressureApiService.Factory.create().login(login.toRequestBody()).blockingFirst().getData();
        UserManager.getInstance().login(user);
        return user;
    }

    /** Signs in by e-mail link on device-1, with the first member chosen, as the login screens do. */
    public static UserDetailInfo login(String email) {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        UserDetailInfo user = login(5, null, email);
        UserManager.getInstance().setMember_number(0);
        return user;
    }

    /** Runs the main looper until the condition holds, while network answers arrive on other threads. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met within 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static void setStatic(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}

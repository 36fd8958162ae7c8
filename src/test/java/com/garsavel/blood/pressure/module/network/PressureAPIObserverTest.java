/*
 * Checks how PressureAPIObserver reacts to backend answers for an activity. An error code shows
 * the server's message in a toast and reaches onError without navigating. A call made after the
 * session was logged out clears the guest login and opens the login chooser. subscribe() runs an
 * API call through the RxSchedulers composition tied to the activity and blocks until a callback
 * fires.
 */
package com.garsavel.blood.pressure.module.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import backend.BackendServer;

import cn.oblenix.common.core.module.network.RxSchedulers;

import com.garsavel.blood.pressure.AppTestSupport;
import com.garsavel.blood.pressure.component.AuthorityActivity;
import com.garsavel.blood.pressure.component.UserManager;
import com.garsavel.blood.pressure.component.login.LoginSelectActivity;
import com.garsavel.blood.pressure.module.network.entity.request.ReqDeleteData;
import com.garsavel.blood.pressure.module.network.entity.request.ReqLogout;
import com.garsavel.blood.pressure.module.network.service.PressureApiService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class PressureAPIObserverTest {
    private BackendServer server;
    /**
     * AuthorityActivity gives the observer an activity to show toasts on and to start the login
     * screen from.
     */
    private AuthorityActivity activity;
    /**
     * onError fills this field, so a test can check that a failure reached the callback.
     */
    private final AtomicReference<Throwable> error = new AtomicReference<>();

    @Before
    public void setUp() {
        server = AppTestSupport.startBackend();
        // The guest logs in before the activity is built, so UserManager has a user id for the
        // calls.
        AppTestSupport.login(4, "device-1", null);
        activity = Robolectric.buildActivity(AuthorityActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void anErrorCodeShowsTheServersMessageAndReachesOnError() {
        ReqDeleteData delete = new ReqDeleteData();
        delete.setUserid(UserManager.getInstance().getUserId());
        // The backend holds no reading with this id, so deleteRecord answers with an error code
        // and a message.
        delete.setObj_id("no-such-reading");
        subscribe(PressureApiService.Factory.create().deleteRecord(delete.toRequestBody()));

        assertNotNull(error.get());
        assertEquals("Reading not found", ShadowToast.getTextOfLatestToast());
        // An error that has nothing to do with the session must not start any activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void anEndedSessionLogsOutAndOpensLogin() {
        // loginOut is called directly and blocking, outside the observer, so the backend ends the
        // session while UserManager stays untouched. The next call is the one the observer must
        // react to.
        PressureApiService.Factory.create().loginOut(new ReqLogout(UserManager.getInstance().getUserId()).toRequestBody()).blockingFirst();
        subscribe(PressureApiService.Factory.create().getConfig());

        // The guest login must be gone and the login chooser must have been started.
        assertFalse(UserManager.getInstance().isTouristLogin());
        assertEquals(LoginSelectActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private <T> void subscribe(io.reactivex.Observable<APIResult<T>> call) {
        // Whichever callback comes first sets this flag, and waitUntil polls it so results
        // delivered asynchronously are seen before the test asserts.
        AtomicReference<Boolean> done = new AtomicReference<>(false);
        call.compose(RxSchedulers.compose(activity, null))
                .subscribe(new PressureAPIObserver<>(activity, new PressureAPICallback<T>() {
                    @Override
                    public void onNext(T object) {
                        done.set(true);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        error.set(throwable);
                        done.set(true);
                    }

                    @Override
                    public void onFinish() {
                        // onFinish also counts as done, so a call that ends without onNext or
                        // onError still ends the wait.
                        done.set(true);
                    }
                }));
        AppTestSupport.waitUntil(done::get);
    }
}

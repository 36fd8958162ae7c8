/*
 * Drives the app from its launcher entry the way a user would and reports each screen it reaches.
 * launch builds the activity named by the package manager's launch intent, advances the main
 * looper two seconds, and follows to whatever activity that one started. follow and activityClass
 * turn a recorded start intent into a real Robolectric activity. print idles the looper and walks
 * the visible view tree through collect. The backend is stopped in a finally block, so a failing
 * step leaves no server running.
 */
package com.garsavel.blood.pressure;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import backend.BackendServer;

import com.garsavel.blood.pressure.component.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start (`mvn -q test -Dtest=AppLauncher`): Robolectric plays the device. It starts the
 * backend stand-in, launches the manifest's launcher activity through the Application, lets the
 * splash delay pass and prints the screen reached and its visible texts. The first run ends on the
 * consent screen; the user agrees there, and a second launch reaches the main tabs as a guest.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class AppLauncher {

    @Test
    public void start() {
        // startBackend also resets the app's static singletons, so the first launch behaves like a
        // fresh install.
        BackendServer backend = AppTestSupport.startBackend();
        try {
            Activity screen = launch();
            print("First run", screen);
            CompoundButton agree = screen.findViewById(R.id.cb_agree);
            // The agree box exists only on the consent screen; when the launch lands anywhere
            // else, the consent step is skipped.
            if (agree != null) {
                agree.setChecked(true);
                screen.findViewById(R.id.tv_commit).performClick();
                // Tapping commit only records the next start intent; follow builds that activity
                // so its texts can be printed.
                screen = follow(screen);
                print("After agreeing", screen);
            }
            Activity main = launch();
            // The guest session comes back from the backend on another thread; waitUntil keeps
            // idling the main looper until UserManager holds user info, and fails after 10 s.
            AppTestSupport.waitUntil(() -> UserManager.getInstance().getUserInfo() != null);
            print("Second run", main);
            // The main screen may itself start another activity; it is built and printed only if
            // one was started.
            Intent next = shadowOf(main).getNextStartedActivity();
            if (next != null) {
                print("It then opens", Robolectric.buildActivity(activityClass(next), next).setup().get());
            }
        } finally {
            backend.stop();
        }
    }

    private static Activity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
        // Advancing Robolectric's clock by 2 s runs the launcher screen's delayed messages, so it
        // has started its next activity before follow looks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return follow(splash);
    }

    private static Activity follow(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // With no started activity the current screen is returned, so a screen that stays put is
        // printed as itself.
        return intent == null ? from : Robolectric.buildActivity(activityClass(intent), intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // The intent's component names the target class, and loading it by name lets any
            // activity be built; an unknown class fails the run as an AssertionError.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void print(String step, Activity screen) {
        // Idling first lets posted layout and data updates land before any text is read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), texts);
        System.out.println(step + ": " + screen.getClass().getSimpleName());
        for (String text : texts) {
            System.out.println("    " + text);
        }
    }

    private static void collect(View view, List<String> texts) {
        // isShown is false when this view or any ancestor is not visible, so a hidden subtree is
        // skipped as a whole.
        if (!view.isShown()) {
            return;
        }
        // A page of a pager that isn't the current one lies outside the window.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && view.getGlobalVisibleRect(new Rect())) {
            // Line breaks are flattened so that each text prints on one indented line.
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}

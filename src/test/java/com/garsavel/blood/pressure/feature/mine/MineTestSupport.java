package com.garsavel.blood.pressure.feature.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import backend.BackendServer;

import com.garsavel.blood.pressure.feature.mainpage.MainActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Session, photo picking and backend look-ups shared by the Mine tab's tests. */
public final class MineTestSupport {
    private MineTestSupport() {
    }

    /** The main screen with its tabs. */
    static MainActivity openMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    /** Builds the activity the given one started last. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to be started, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Answers the picker the activity opened with photos, as PictureSelector does after a choice. */
    public static void pickPhotos(Activity activity, String... names) throws IOException {
        List<LocalMedia> chosen = new ArrayList<>();
        for (String name : names) {
            File file = new File(activity.getCacheDir(), name);
            Files.write(file.toPath(), name.getBytes());
            LocalMedia media = new LocalMedia();
            media.setPath(file.getPath());
            media.setRealPath(file.getPath());
            // The picker leaves a GIF uncompressed.
            if (!name.endsWith(".gif")) {
                media.setCompressPath(file.getPath());
                media.setCompressed(true);
            }
            chosen.add(media);
        }
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, PictureSelector.putIntentResult(chosen));
    }

    /** What the backend stand-in keeps in one of its in-memory fields, e.g. "feedback". */
    @SuppressWarnings("unchecked")
    static <T> T stored(BackendServer server, String name) {
        try {
            Field field = BackendServer.class.getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(server);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}

package com.prirara.tribe.android;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;

import stub.server.JalveVanServer;
import stub.server.ServerState;

/**
 * Runs the app as the host does: the server stand-in on localhost, the app's settings pointed at it, the launcher
 * activity from the manifest, and each screen the app starts next.
 */
public final class AppHarness {

    public static final JalveVanServer SERVER = new JalveVanServer();

    /**
     * Keyed by activity so close() can finish the lifecycle; close accepts only activities that
     * start() made.
     */
    private static final Map<Activity, ActivityController<? extends Activity>> CONTROLLERS = new HashMap<>();

    static {
        // Runs once per JVM, before any test starts the app, so the settings point at the server
        // before app code reads them.
        try {
            SERVER.start();
        } catch (IOException e) {
            // A failed start fails class initialisation, and every later use of the class errors
            // too.
            throw new IllegalStateException(e);
        }
        SERVER.applySystemProperties();
    }

    private AppHarness() {
    }

    /** Starts the activity that the manifest names as the launcher. */
    public static Activity launch() {
        // Granted up front so screens that need storage do not stop at a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        // The first launcher activity found is used; with none, get(0) throws.
        String name = found.get(0).activityInfo.name;
        main.setClassName(RuntimeEnvironment.getApplication(), name);
        return start(main);
    }

    /** From the app's start, logs in through the welcome and log-in screens and returns the home screen. */
    public static Activity home(String phone) {
        Activity welcome = next(launch());
        welcome.findViewById(R.id.login_register_login).performClick();
        Activity login = next(welcome);
        ((EditText) login.findViewById(R.id.phone_number_edit)).setText(phone);
        ((EditText) login.findViewById(R.id.password_edit)).setText(ServerState.SEED_PASSWORD);
        login.findViewById(R.id.login_login).performClick();
        Activity home = next(login);
        // Lets the home screen's first requests come back.
        pump(500);
        return home;
    }

    /** On the home screen, opens the post with the given title from the "Latest" tab and waits for its detail. */
    public static Activity openFromLatest(Activity home, String title) {
        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(2);
        pump(200);
        Fragment latest = ((AppCompatActivity) home).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":2");
        RecyclerView list = latest.getView().findViewById(R.id.recycler_view);
        View[] found = new View[1];
        waitFor(() -> {
            // Laid out again on each try so the list binds rows as the data arrives; 3000 px tall
            // lets many rows bind.
            layout(list, 320, 3000);
            return (found[0] = find(list, title)) != null;
        });
        View item = found[0];
        // Climbs to the list's direct child, the row that takes the click.
        while (item.getParent() != list) {
            item = (View) item.getParent();
        }
        item.performClick();
        Activity detail = next(home);
        waitFor(() -> find(detail.getWindow().getDecorView(), title) != null);
        return detail;
    }

    /** The first TextView under the view showing exactly the text, or null. */
    public static View find(View view, String text) {
        // contentEquals compares the characters, so styled text still matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View v = find(((ViewGroup) view).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Measures and lays the view out at exactly the given size, as a window of that size would. */
    public static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    /** The view's bounds in screen coordinates. */
    public static Rect onScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /** Runs the main looper for the given app time, drawing a frame every 16 ms as the screen would. */
    public static void frames(Activity activity, long millis) {
        View decor = activity.getWindow().getDecorView();
        // Needs a laid-out decor; a zero width or height makes createBitmap throw.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        // One frame per 16 ms: 100 ms gives 7 frames, at 0, 16, ... 96.
        for (long t = 0; t < millis; t += 16) {
            pump(16);
            decor.draw(canvas);
        }
    }

    /** The first view of the type under the view, in view order, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return (T) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Creates, starts and resumes the activity the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup() takes the activity through create, start, resume and visible.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            CONTROLLERS.put(controller.get(), controller);
            pump(50);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A copy of the intent as the system hands it between activities: written to a parcel and read back. */
    public static Intent parceled(Intent intent) {
        // An extra that cannot be parceled fails here, as it would between activities.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Rewinds to the start before reading the copy back.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    /** Pauses, stops and destroys an activity that start() created, as leaving the screen does. */
    public static void close(Activity activity) {
        // An activity not made by start() has no controller, and remove returns null.
        CONTROLLERS.remove(activity).pause().stop().destroy();
        pump(50);
    }

    /** Makes the image files the device's photos, which the image picker reads from the media store. */
    public static void deviceImages(File... images) {
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                MatrixCursor cursor = new MatrixCursor(projection);
                for (int i = 0; i < images.length; i++) {
                    Map<String, Object> row = new HashMap<>();
                    // Ids start at 1.
                    row.put(MediaStore.Images.Media._ID, String.valueOf(i + 1));
                    row.put(MediaStore.Images.Media.DATA, images[i].getPath());
                    row.put(MediaStore.Images.Media.BUCKET_ID, "camera");
                    row.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "Camera");
                    // Any selection is taken as a bucket filter with args[0] as the bucket id;
                    // every image is in bucket "camera".
                    if (selection == null || args[0].equals(row.get(MediaStore.Images.Media.BUCKET_ID))) {
                        // Values in the projection's column order.
                        cursor.addRow(Arrays.stream(projection).map(row::get).toArray());
                    }
                }
                return cursor;
            }

            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public String getType(Uri uri) {
                return "image/png";
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
    }

    /** Starts the next activity the given one asked for, waiting up to 10 s of app time for it. */
    public static Activity next(Activity from) {
        Intent[] started = new Intent[1];
        // Checks both the activity and the application, since a start from a non-activity context
        // lands on the application's shadow.
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null
                || (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return start(started[0]);
    }

    /** Runs the main looper for the given time of app time, letting background threads deliver. */
    public static void pump(long millis) {
        // Steps of 10 ms, rounded up: 25 ms runs 3 steps, 30 ms in all.
        for (long t = 0; t < millis; t += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            // A real 1 ms sleep gives background threads (io scheduler, server) a chance to
            // deliver, since only the looper clock is simulated.
            sleep();
        }
        // Runs whatever is due at the final clock time.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pumps until the condition holds, failing after 10 s of app time. */
    public static void waitFor(BooleanSupplier condition) {
        // 1000 tries of pump(10) give 10 s of app time.
        for (int i = 0; i < 1000; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            pump(10);
        }
        throw new AssertionError("condition not met in time");
    }

    /** The texts the screen shows, in view order. */
    public static String text(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        // Each text ends with " | "; texts "A" and "B" give "A | B |" after the trim.
        return out.toString().trim();
    }

    private static void collect(View view, StringBuilder out) {
        // A view that is not visible is skipped with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(1);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}

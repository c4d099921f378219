/*
 * Drives the app under Robolectric the way a user would. It launches activities from intents,
 * follows the activity each one starts, presses views and dialog buttons, and reads or changes the
 * story database. Splash waits are passed by moving the main looper's clock 2 seconds, longer than
 * SplashScreen's 1.5-second delay. The database helpers run createDataBase before touching the
 * file, so the script has already built the tables that a test reads or changes.
 */
package dalviren.com.limit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dalviren.com.limit.Business.AtributAdapter;
import dalviren.com.limit.Business.DataBaseHelper;
import dalviren.com.limit.Business.VariabelAdapter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: uses the app as a person would, following the activities that it starts.
 */
final class App {

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferences prefs() {
        // The preferences file ChoiceNovel_PREF in private mode; startAt writes its saved position
        // here.
        return context().getSharedPreferences("ChoiceNovel_PREF", Context.MODE_PRIVATE);
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T launch(Intent intent) {
        try {
            // Turns the intent's target class name into an Activity class for Robolectric. setup
            // then takes the built activity through create, start, resume and the rest of its
            // visible life cycle.
            Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return (T) Robolectric.buildActivity(activity, intent).setup().get();
        } catch (ClassNotFoundException e) {
            // A target class that does not exist fails the test as an AssertionError.
            throw new AssertionError(e);
        }
    }

    /** Launches what the activity started last; a SplashScreen is let through to GamePlay. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // activity is followed only once. If nothing was started it returns null, and launch then
        // fails with a NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        Activity started = launch(intent);
        if (started instanceof SplashScreen) {
            // Moving the clock 2 seconds runs the 1.5-second delayed Runnable, which starts
            // GamePlay. The recursive call then launches that GamePlay.
            shadowOf(started.getMainLooper()).idleFor(Duration.ofSeconds(2));
            return next(started);
        }
        return (T) started;
    }

    /** The app as the launcher starts it: the manifest's LAUNCHER activity. */
    static GamePlay start() {
        // Builds the same intent the home screen would use, so whatever activity the manifest
        // marks as launcher gets started.
        Activity splash = launch(context().getPackageManager().getLaunchIntentForPackage(context().getPackageName()));
        shadowOf(splash.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return next(splash);
    }

    /** GamePlay opened on a later launch, with this position saved. */
    static GamePlay startAt(int IDChapter, int IDHalaman) {
        // The values are written before start, so they are already saved when GamePlay is created.
        prefs().edit().putBoolean("firstTime", false).putInt("currentIDChapter", IDChapter).putInt("currentIDHalaman", IDHalaman).apply();
        return start();
    }

    static void choose(GamePlay gamePlay, int IDChoice) {
        // The IDChoice is used as the view ID. This works only when each choice button's view ID
        // equals its choice's ID.
        gamePlay.findViewById(IDChoice).performClick();
    }

    /** Presses the shown button with this word on it (its text or its description). */
    static void press(Activity activity, String label) {
        ArrayList<View> views = new ArrayList<View>();
        // findViewsWithText matches case-insensitive substrings, so the loop below keeps only a
        // view whose whole text or description equals label.
        activity.getWindow().getDecorView().findViewsWithText(views, label, View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        for (View view : views) {
            // A TextView, including a Button, is judged by its text; any other view is judged by
            // its content description.
            CharSequence name = view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
            if (label.contentEquals(name)) {
                view.performClick();
                return;
            }
        }
        // A label that is not shown fails the test instead of pressing nothing.
        throw new AssertionError("No button " + label + " on screen");
    }

    static String html(GamePlay gamePlay) {
        RelativeLayout parent = (RelativeLayout) gamePlay.findViewById(R.id.RelativeLayoutParentWebView);
        // The WebView is the first child of that layout. The shadow returns the data string from
        // its last loadDataWithBaseURL call, which is the HTML being shown.
        return shadowOf((WebView) parent.getChildAt(0)).getLastLoadDataWithBaseURL().data;
    }

    static String dialogTitle() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
    }

    /** Presses a button of the dialog on screen, e.g. AlertDialog.BUTTON_POSITIVE ("Ya"). */
    static void answer(int which) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        // Idles the main looper so that whatever the click posted has run before the test checks
        // the result.
        shadowOf(context().getMainLooper()).idle();
    }

    /** Changes the story's data before a start, e.g. a story without a theme. */
    static void sql(String statement) {
        DataBaseHelper dataBaseHelper = new DataBaseHelper(context());
        try {
            // Runs the script first if there is no file yet, so the statement works on the story's
            // data, and a later start finds the file and does not rebuild over the change.
            dataBaseHelper.createDataBase();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        dataBaseHelper.getWritableDatabase().execSQL(statement);
        dataBaseHelper.close();
    }

    static int atribut(int id) {
        AtributAdapter atributAdapter = new AtributAdapter(context());
        // Follows the order every adapter needs: createDatabase, open, query, close.
        atributAdapter.createDatabase();
        atributAdapter.open();
        int value = atributAdapter.getValueFromID(id);
        atributAdapter.close();
        return value;
    }

    static String nama() {
        VariabelAdapter variabelAdapter = new VariabelAdapter(context());
        variabelAdapter.createDatabase();
        variabelAdapter.open();
        // Returns ValueAwal of the variable with the lowest ID. It throws
        // IndexOutOfBoundsException when the table has no rows.
        String value = variabelAdapter.getVariabelFromIDCerita().get(0).getValueAwal();
        variabelAdapter.close();
        return value;
    }
}

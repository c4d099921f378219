/*
 * Robolectric tests of the Summary screen that opens when a page has no choices. The CHAPTEREND
 * and STORYEND extras decide which of the next and restart buttons show, and each button leads to
 * a new GamePlay at the next chapter or at the first page. Other tests cover sharing through the
 * stubbed Facebook library and a Twitter chooser intent, and the exit dialog on back.
 */
package dalviren.com.limit;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SummaryTest {

    /**
     * Both share paths must carry this exact text, built from the chapter title and the story
     * title.
     */
    private static final String SHARED = "Saya telah menyelesaikan chapter \"Hutan Larangan\" dari cerita \"Jejak di Hutan Larangan\" #choiceNovel";

    private static Summary chapterEnd() {
        // Page 104 of chapter 10 has no choices, so Lanjut there ends the chapter and starts
        // Summary.
        GamePlay gamePlay = App.startAt(10, 104);
        App.press(gamePlay, "Lanjut");
        return App.next(gamePlay);
    }

    @Test
    public void endOfChapterLeadsToTheNextChapter() {
        Summary summary = chapterEnd();
        assertTrue(summary.getIntent().getBooleanExtra("CHAPTEREND", false));
        assertEquals("Hutan Larangan", ((TextView) summary.findViewById(R.id.textViewJudulChapter)).getText().toString());
        assertEquals(View.GONE, summary.findViewById(R.id.restartButton).getVisibility());
        // There are two attribute rows, as on the attribute screen, because Kutukan is hidden.
        assertEquals(2, ((ListView) summary.findViewById(R.id.listViewAtribut)).getAdapter().getCount());

        App.press(summary, "Bab Berikutnya");
        GamePlay gamePlay = App.next(summary);
        assertTrue(App.html(gamePlay).contains("Pagi datang"));
        // The next chapter, 20, is saved as the current chapter.
        assertEquals(20, App.prefs().getInt("currentIDChapter", 0));

        // left at the new chapter's first page, a later launch opens it again
        assertTrue(App.html(App.start()).contains("Pagi datang"));
    }

    @Test
    public void endOfStoryRestartsFromTheFirstPage() {
        // Chapter 20 starts at page 201; two presses reach its last page, which ends the story.
        GamePlay gamePlay = App.startAt(20, 201);
        App.press(gamePlay, "Lanjut");
        App.press(gamePlay, "Lanjut");   // last page, no choices
        Summary summary = App.next(gamePlay);
        assertTrue(summary.getIntent().getBooleanExtra("STORYEND", false));
        assertEquals(View.GONE, summary.findViewById(R.id.nextButton).getVisibility());

        App.press(summary, "Ulangi");
        // Ulangi restarts the whole story: chapter 10, the page 101 text, and Keberanian back to
        // 5.
        assertTrue(App.html(App.next(summary)).contains("Seorang penjaga menghadang"));
        assertEquals(10, App.prefs().getInt("currentIDChapter", 0));
        assertEquals(5, App.atribut(1));
    }

    @Test
    public void storyEndWinsOverChapterEnd() {
        App.start();
        // Launched directly with both extras set. The story-end layout wins: restart is shown and
        // next is hidden.
        Summary summary = App.launch(new Intent(App.context(), Summary.class).putExtra("STORYEND", true).putExtra("CHAPTEREND", true));

        assertEquals(View.VISIBLE, summary.findViewById(R.id.restartButton).getVisibility());
        assertEquals(View.GONE, summary.findViewById(R.id.nextButton).getVisibility());
    }

    @Test
    public void shareToFacebookSignsInThenPublishes() {
        Summary summary = chapterEnd();

        // Two presses give one login, because the stub keeps its signed-in flag between presses,
        // and two publishes. The stub logs each feed's name and description, so feeds counts
        // SHARED in them.
        App.press(summary, "Bagikan ke Facebook");
        App.press(summary, "Bagikan ke Facebook");

        int logins = 0, posts = 0, feeds = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.equals("Logged in")) logins++;
            if (item.msg.startsWith("Published successfully")) posts++;
            if (item.msg.contains(SHARED)) feeds++;
        }
        assertEquals(1, logins);
        assertEquals(2, posts);
        assertEquals(2, feeds);
    }

    @Test
    public void shareToTwitterSendsToTheTwitterApp() throws Exception {
        Summary summary = chapterEnd();
        App.press(summary, "Bagikan ke Twitter");
        // No app on the device handles the share yet, so the first press starts nothing.
        assertNull(shadowOf(summary).getNextStartedActivity());

        ComponentName twitter = new ComponentName("com.twitter.android", "com.twitter.composer.Composer");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/jpeg");
        // Registers a Twitter activity that accepts ACTION_SEND with image/jpeg, so the second
        // press finds a target.
        shadowOf(App.context().getPackageManager()).addActivityIfNotPresent(twitter);
        shadowOf(App.context().getPackageManager()).addIntentFilterForActivity(twitter, filter);

        App.press(summary, "Bagikan ke Twitter");
        Intent chooser = shadowOf(summary).getNextStartedActivity();
        // The share goes out wrapped in a chooser, with the real intent in EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.twitter.android", share.getPackage());
        assertEquals(SHARED, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backAsksBeforeLeaving() {
        Summary summary = chapterEnd();

        // A full down and up pair goes through dispatchKeyEvent, the path a real key press takes,
        // unlike the direct onKeyDown call in GamePlayTest.
        summary.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        summary.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(summary.isFinishing());   // the dialog offers the choice
        assertEquals("Apakah Anda yakin ingin keluar?", App.dialogTitle());
        App.answer(AlertDialog.BUTTON_NEGATIVE);
        // A negative answer only dismisses the dialog; the screen stays open.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(summary.isFinishing());
    }
}

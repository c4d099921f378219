/*
 * Robolectric tests of the game screen, driven through App helpers. The first launch renders the
 * title, author, page HTML and themed radio buttons. Choice requirements enable or disable
 * buttons, and Lanjut applies the picked choice to the attributes and the name before loading its
 * target page. Further tests cover the checkpoint saved on a single-choice page, resuming the
 * saved page on a later launch, restarting behind a confirm dialog, the Summary opened from a page
 * without choices, the exit dialog on back, and AtributAdapter's comparison operators.
 */
package dalviren.com.limit;

import android.app.AlertDialog;
import android.graphics.drawable.StateListDrawable;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.TextView;

import dalviren.com.limit.Business.AtributAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GamePlayTest {

    @Test
    public void firstLaunchShowsTheFirstPage() {
        GamePlay gamePlay = App.start();

        assertEquals("Jejak di Hutan Larangan", ((TextView) gamePlay.findViewById(R.id.TextViewJudul)).getText().toString());
        assertEquals("Penulis Contoh", ((TextView) gamePlay.findViewById(R.id.TextViewPengarang)).getText().toString());
        // image path prefix stripped, placeholder replaced
        assertEquals("<p><img src=\"hutan.png\"/></p><p>Seorang penjaga menghadang Pengembara di tepi Hutan Larangan.</p>", App.html(gamePlay));
        // On this page the choice radio buttons carry the numbers 1 to 3 as their view ids; number
        // 2 is the paying choice.
        assertEquals("Membayar penjaga", ((RadioButton) gamePlay.findViewById(2)).getText().toString());
        // the theme names no images: the td_* drawables
        assertEquals(R.drawable.td_bgimg, shadowOf(gamePlay.findViewById(R.id.LinearLayoutTerluar).getBackground()).getCreatedFromResId());
        // The button drawable is a state list, and the test pins td_radio at state 0 and
        // td_radiounsel at state 1.
        StateListDrawable radio = (StateListDrawable) ((RadioButton) gamePlay.findViewById(1)).getButtonDrawable();
        assertEquals(R.drawable.td_radio, shadowOf(radio.getStateDrawable(0)).getCreatedFromResId());
        assertEquals(R.drawable.td_radiounsel, shadowOf(radio.getStateDrawable(1)).getCreatedFromResId());
        // The first page's id, 101, is saved as soon as the page is shown, before any pick.
        assertEquals(101, App.prefs().getInt("currentIDHalaman", 0));
    }

    @Test
    public void storyWithoutThemeUsesTheDefaultRadioImages() {
        // With every Tema row gone the story has no theme at all, and the radio still falls back
        // to td_radio.
        App.sql("DELETE FROM Tema");
        GamePlay gamePlay = App.start();

        StateListDrawable radio = (StateListDrawable) ((RadioButton) gamePlay.findViewById(1)).getButtonDrawable();
        assertEquals(R.drawable.td_radio, shadowOf(radio.getStateDrawable(0)).getCreatedFromResId());
    }

    @Test
    public void requirementsDisableChoices() {
        GamePlay gamePlay = App.start();

        assertTrue(gamePlay.findViewById(1).isEnabled());   // no requirement
        assertTrue(gamePlay.findViewById(2).isEnabled());   // Uang 100 >= 50
        assertFalse(gamePlay.findViewById(3).isEnabled());  // Keberanian 5 >= 8 fails
    }

    @Test
    public void choosingMovesOnAndAppliesTheChoice() {
        GamePlay gamePlay = App.start();
        App.press(gamePlay, "Lanjut");
        // Pressing Lanjut with no pick on a page with several choices only shows a toast; picking
        // afterwards still moves on.
        assertEquals("Anda belum memilih.", ShadowToast.getTextOfLatestToast());

        App.choose(gamePlay, 1);
        App.press(gamePlay, "Lanjut");

        assertEquals("<p>\"Jadi namamu Raka?\" tanya penjaga itu, lalu membuka gerbang.</p>", App.html(gamePlay));
        assertEquals(102, App.prefs().getInt("currentIDHalaman", 0));
        assertEquals(10, App.atribut(1));   // 5 + 8, clamped to MaxValue 10
        assertEquals("Raka", App.nama());
    }

    @Test
    public void unboundedAttributeIsNotClamped() {
        GamePlay gamePlay = App.start();
        App.choose(gamePlay, 2);
        App.press(gamePlay, "Lanjut");

        assertEquals(70, App.atribut(2));   // 100 - 30, MaxValue 0
    }

    @Test
    public void singleChoicePageGoesOnWithoutAPickAndSavesTheCheckpoint() {
        // Page 102 needs no pick. Lanjut alone moves on to 103 and saves the checkpoint.
        GamePlay gamePlay = App.startAt(10, 102);
        App.press(gamePlay, "Lanjut");

        assertTrue(App.html(gamePlay).contains("pondok tua"));
        assertEquals("Anda telah melewati checkpoint.", ShadowToast.getTextOfLatestToast());
        // The checkpoint is stored as "chapter,page" and names the page after the checkpoint, 103,
        // not 102 itself.
        assertEquals("10,103", App.prefs().getString("checkpoint", null));
        // Attributes and variables are stored as text beside it: Keberanian's 5 and the default
        // name Pengembara, the state a checkpoint restart brings back.
        assertTrue(App.prefs().getString("atributs", "").contains("\"value\":5"));
        assertTrue(App.prefs().getString("variabels", "").contains("Pengembara"));
    }

    @Test
    public void singleShownChoiceGoesToItsTarget() {
        // With choice 4 marked Tunjukkan = 1, the page still goes on without a pick, to page 103.
        App.sql("UPDATE Choices SET Tunjukkan = 1 WHERE ID = 4");
        GamePlay gamePlay = App.startAt(10, 102);
        App.press(gamePlay, "Lanjut");

        assertTrue(App.html(gamePlay).contains("pondok tua"));
        assertEquals(103, App.prefs().getInt("currentIDHalaman", 0));
    }

    @Test
    public void laterLaunchResumesTheSavedPage() {
        GamePlay gamePlay = App.start();
        App.choose(gamePlay, 1);
        App.press(gamePlay, "Lanjut");

        // A second App.start opens the saved page 102 rather than the first page.
        assertTrue(App.html(App.start()).contains("Jadi namamu Raka?"));
    }

    @Test
    public void restartAsksThenGoesBackToTheFirstPage() {
        GamePlay gamePlay = App.start();
        App.choose(gamePlay, 1);
        App.press(gamePlay, "Lanjut");

        App.press(gamePlay, "Ulangi");
        assertEquals("Apakah Anda yakin?", App.dialogTitle());
        App.answer(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(10, App.atribut(1));

        App.press(gamePlay, "Ulangi");
        App.answer(AlertDialog.BUTTON_POSITIVE);
        // A positive answer resets Keberanian to 5, the name to Pengembara and the saved page to
        // 101.
        assertEquals(5, App.atribut(1));
        assertEquals("Pengembara", App.nama());
        assertTrue(App.html(gamePlay).contains("Seorang penjaga menghadang Pengembara"));
        assertEquals(101, App.prefs().getInt("currentIDHalaman", 0));
    }

    @Test
    public void restartFromAnEndPageAsksForAPickAgain() {
        GamePlay gamePlay = App.startAt(10, 104);
        App.press(gamePlay, "Lanjut");   // no choices: the chapter's summary
        // getNextStartedActivity removes the intent it returns, so the later null check sees only
        // activities started after this one.
        assertEquals(Summary.class.getName(), shadowOf(gamePlay).getNextStartedActivity().getComponent().getClassName());

        App.press(gamePlay, "Ulangi");
        App.answer(AlertDialog.BUTTON_POSITIVE);
        // After the restart page 101 is shown, so Lanjut asks for a pick instead of starting
        // Summary as it did on page 104.
        App.press(gamePlay, "Lanjut");

        assertEquals("Anda belum memilih.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(gamePlay).getNextStartedActivity());
    }

    @Test
    public void backAsksBeforeClosing() {
        GamePlay gamePlay = App.start();

        // Back is sent straight to onKeyDown, which opens the exit dialog and does not finish the
        // activity by itself.
        gamePlay.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("Apakah Anda yakin ingin keluar?", App.dialogTitle());
        App.answer(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(gamePlay.isFinishing());

        gamePlay.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        App.answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(gamePlay.isFinishing());
    }

    @Test
    public void requirementOperators() {
        App.start();
        AtributAdapter atributAdapter = new AtributAdapter(App.context());
        atributAdapter.open();
        // Keberanian is 5
        assertTrue(atributAdapter.compareDataAtribut(1, ">=", 5));
        assertFalse(atributAdapter.compareDataAtribut(1, ">=", 6));
        assertTrue(atributAdapter.compareDataAtribut(1, "<=", 5));
        assertFalse(atributAdapter.compareDataAtribut(1, "<=", 4));
        assertTrue(atributAdapter.compareDataAtribut(1, "=", 5));
        assertFalse(atributAdapter.compareDataAtribut(1, "=", 4));
        assertTrue(atributAdapter.compareDataAtribut(1, ">", 4));
        assertFalse(atributAdapter.compareDataAtribut(1, ">", 5));
        assertTrue(atributAdapter.compareDataAtribut(1, "<", 6));
        assertFalse(atributAdapter.compareDataAtribut(1, "<", 5));
        atributAdapter.close();
    }
}

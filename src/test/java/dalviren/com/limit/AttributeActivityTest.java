/*
 * Robolectric tests of the attribute screen opened from GamePlay's Atribut button. They check the
 * rows its list adapter builds (name with value, progress bar and icon) and the reuse of a row for
 * a hidden attribute. They also check the two restart buttons: each asks through a confirm dialog,
 * and only a positive answer resets the attributes, the checkpoint preference and the page that
 * the next GamePlay shows. Values trace from the first page, where Keberanian starts at 5 of 10
 * and Uang at 100 with MaxValue 0.
 */
package dalviren.com.limit;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import dalviren.com.limit.Business.AtributListAdapter;
import dalviren.com.limit.Entities.Atribut;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AttributeActivityTest {

    /**
     * Joins a row's name and value texts with one space, so a whole row is checked as a single
     * string such as "Keberanian 5/10".
     */
    private static String row(View row) {
        return ((TextView) row.findViewById(R.id.TextViewNamaAtribut)).getText() + " " + ((TextView) row.findViewById(R.id.TextViewValueAtribut)).getText();
    }

    @Test
    public void listsTheShownAttributesWithTheirCurrentValues() {
        GamePlay gamePlay = App.start();
        // Choice 2 pays the guard, which takes Uang from 100 to 70, as GamePlayTest also checks.
        App.choose(gamePlay, 2);
        App.press(gamePlay, "Lanjut");
        App.press(gamePlay, "Atribut");
        AttributeActivity attributes = App.next(gamePlay);

        ListView list = (ListView) attributes.findViewById(R.id.listViewAtribut);
        assertEquals(2, list.getAdapter().getCount());   // Kutukan is hidden
        View keberanian = list.getAdapter().getView(0, null, list);
        // A bounded attribute shows value/max: 5 of MaxValue 10 gives "5/10", and the progress bar
        // holds the raw 5.
        assertEquals("Keberanian 5/10", row(keberanian));
        assertEquals(5, ((ProgressBar) keberanian.findViewById(R.id.progressBarAtribut)).getProgress());
        assertEquals(R.drawable.berani, shadowOf(keberanian.findViewById(R.id.ImageViewIconAtribut).getBackground()).getCreatedFromResId());
        View uang = list.getAdapter().getView(1, null, list);
        assertEquals("Uang 70", row(uang));
        // An attribute with MaxValue 0 shows its bare value. Its row has no progress bar view at
        // all, not just a hidden one, and its icon has no background.
        assertNull(uang.findViewById(R.id.progressBarAtribut));
        assertNull(uang.findViewById(R.id.ImageViewIconAtribut).getBackground());
    }

    @Test
    public void aRecycledRowShowsNothingOfAnEarlierAttributeForAHiddenOne() {
        GamePlay gamePlay = App.start();
        App.press(gamePlay, "Atribut");
        AttributeActivity attributes = App.next(gamePlay);
        ListView list = (ListView) attributes.findViewById(R.id.listViewAtribut);
        // Beyond id, name and value, the two attributes differ in the sixth argument, 1 against 0;
        // the second one is the attribute the adapter hides.
        AtributListAdapter adapter = new AtributListAdapter(attributes, R.layout.atribut_adapter_layout, new ArrayList<Atribut>(Arrays.asList(
                new Atribut(2, "Uang", 100, 1, null, 1, 0, 0), new Atribut(3, "Kutukan", 0, 1, null, 0, 0, 0))));

        View row = adapter.getView(0, null, list);
        // Passing the first row back in as convertView must return that same view; this is what
        // lets a hidden row be reused later.
        assertEquals(row, adapter.getView(1, row, list));
        assertEquals(View.GONE, row.getVisibility());
        // Reusing the hidden row for a shown attribute has to make it visible again and overwrite
        // its texts; otherwise a row that was hidden once would stay blank in the list.
        adapter.getView(0, row, list);
        assertEquals(View.VISIBLE, row.getVisibility());
        assertEquals("Uang 100", row(row));
    }

    @Test
    public void restartFromTheStartClearsTheCheckpoint() {
        // Chapter 10, page 102. Pressing Lanjut there without a pick stores the checkpoint
        // "10,103".
        GamePlay gamePlay = App.startAt(10, 102);
        App.press(gamePlay, "Lanjut");   // checkpoint page
        App.choose(gamePlay, 5);
        App.press(gamePlay, "Lanjut");
        App.press(gamePlay, "Atribut");
        AttributeActivity attributes = App.next(gamePlay);

        // Restarting from the start also clears the checkpoint, so the later restart from the
        // checkpoint has nothing to go back to.
        App.press(attributes, "Ulangi dari Awal");
        assertEquals("Apakah Anda yakin?", App.dialogTitle());
        App.answer(AlertDialog.BUTTON_POSITIVE);

        assertEquals(5, App.atribut(1));
        assertEquals("tidakada", App.prefs().getString("checkpoint", null));
        assertTrue(App.html(App.next(attributes)).contains("Seorang penjaga menghadang"));

        App.press(attributes, "Ulangi dari Checkpoint");
        App.answer(AlertDialog.BUTTON_POSITIVE);
        // With no checkpoint, the positive answer only shows a toast and starts no GamePlay.
        assertEquals("Anda belum melalui checkpoint.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(attributes).getNextStartedActivity());
    }

    @Test
    public void restartFromTheCheckpointRestoresItsState() {
        GamePlay gamePlay = App.start();
        App.choose(gamePlay, 1);          // Keberanian 10, nama Raka
        App.press(gamePlay, "Lanjut");
        App.press(gamePlay, "Lanjut");   // checkpoint page
        App.choose(gamePlay, 5);          // Keberanian 7, Kutukan 1, nama changes
        App.press(gamePlay, "Lanjut");
        App.press(gamePlay, "Atribut");
        AttributeActivity attributes = App.next(gamePlay);

        // The checkpoint saved on leaving page 102 holds Keberanian 10, Kutukan 0 and the name
        // Raka, which is the state before choice 5 changed them.
        App.press(attributes, "Ulangi dari Checkpoint");
        // A negative answer starts nothing and keeps the current state.
        App.answer(AlertDialog.BUTTON_NEGATIVE);
        assertNull(shadowOf(attributes).getNextStartedActivity());
        App.press(attributes, "Ulangi dari Checkpoint");
        App.answer(AlertDialog.BUTTON_POSITIVE);

        assertEquals(10, App.atribut(1));
        assertEquals(0, App.atribut(3));
        assertEquals("Raka", App.nama());
        // Page 103 is shown again, with the restored name put in place of the placeholder.
        assertEquals("<p>Raka tiba di sebuah pondok tua dan beristirahat. Di depannya jalan bercabang.</p>", App.html(App.next(attributes)));
    }
}

/*
 * Launches the app through App.start and prints the first page's title, author, HTML and each
 * choice, marking the disabled ones. It then draws the whole window into a PNG and asserts
 * nothing.
 */
package dalviren.com.limit;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app with Robolectric as its host, as a device would: the manifest's LAUNCHER
 * activity, then what it opens. Prints what GamePlay shows and saves target/start.png.
 * Run it with: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        GamePlay gamePlay = App.start();

        System.out.println("Judul: " + ((TextView) gamePlay.findViewById(R.id.TextViewJudul)).getText());
        System.out.println("Pengarang: " + ((TextView) gamePlay.findViewById(R.id.TextViewPengarang)).getText());
        System.out.println("Halaman: " + App.html(gamePlay));
        RelativeLayout multipleChoice = (RelativeLayout) gamePlay.findViewById(R.id.multipleChoice);
        // The choices sit in a RadioGroup that is multipleChoice's first child; a page without
        // choices prints no Pilihan lines.
        if (multipleChoice.getChildCount() > 0) {
            RadioGroup radioGroup = (RadioGroup) multipleChoice.getChildAt(0);
            for (int i = 0; i < radioGroup.getChildCount(); i++) {
                RadioButton choice = (RadioButton) radioGroup.getChildAt(i);
                System.out.println("Pilihan: " + choice.getText() + (choice.isEnabled() ? "" : " (tidak bisa dipilih)"));
            }
        }

        View screen = gamePlay.getWindow().getDecorView();
        // The decor view's laid-out size sets the bitmap size, and createBitmap throws if either
        // size is 0. NATIVE graphics make draw fill the bitmap with real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory; a missing target folder makes the open
        // fail with FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Layar: target/start.png");
    }
}

package dalviren.com.limit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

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
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("dalviren.com.limit");
        Activity splash = launch(launch);
        shadowOf(splash.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Activity gamePlay = launch(shadowOf(splash).getNextStartedActivity());

        System.out.println("Judul: " + ((TextView) gamePlay.findViewById(R.id.TextViewJudul)).getText());
        System.out.println("Pengarang: " + ((TextView) gamePlay.findViewById(R.id.TextViewPengarang)).getText());
        RelativeLayout webViewParent = (RelativeLayout) gamePlay.findViewById(R.id.RelativeLayoutParentWebView);
        System.out.println("Halaman: " + shadowOf((android.webkit.WebView) webViewParent.getChildAt(0)).getLastLoadDataWithBaseURL().data);
        RelativeLayout multipleChoice = (RelativeLayout) gamePlay.findViewById(R.id.multipleChoice);
        if (multipleChoice.getChildCount() > 0) {
            RadioGroup radioGroup = (RadioGroup) multipleChoice.getChildAt(0);
            for (int i = 0; i < radioGroup.getChildCount(); i++) {
                RadioButton choice = (RadioButton) radioGroup.getChildAt(i);
                System.out.println("Pilihan: " + choice.getText() + (choice.isEnabled() ? "" : " (tidak bisa dipilih)"));
            }
        }

        View screen = gamePlay.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Layar: target/start.png");
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(activity, intent).setup().get();
    }
}

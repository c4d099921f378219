/*
 * Shows the summary screen at the end of a chapter or of the whole story. onCreate reads the saved
 * chapter and story IDs from shared preferences and shows the restart or the next button according
 * to the intent extras. It then shows the chapter title and the list of visible attributes. The
 * story and chapter titles it stores in fields are reused later to build share text. The share
 * button posts a feed through SimpleFacebook, logging in first when needed. The instance it uses
 * is fetched in onResume, so it is set before any click or activity result arrives. Restart resets
 * the database and stores the first chapter and page, while next stores the following chapter;
 * each then starts a new task.
 */
package dalviren.com.limit;

import dalviren.com.limit.Business.AtributAdapter;
import dalviren.com.limit.Business.AtributListAdapter;
import dalviren.com.limit.Business.CeritaAdapter;
import dalviren.com.limit.Business.ChapterAdapter;
import dalviren.com.limit.Business.HalamanAdapter;
import dalviren.com.limit.Entities.Atribut;
import dalviren.com.limit.Entities.Cerita;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.sromku.simple.fb.Permission;
import com.sromku.simple.fb.SimpleFacebook;
import com.sromku.simple.fb.SimpleFacebookConfiguration;
import com.sromku.simple.fb.entities.Feed;
import com.sromku.simple.fb.listeners.OnLoginListener;
import com.sromku.simple.fb.listeners.OnPublishListener;

import java.util.ArrayList;
import java.util.List;

public class Summary extends ActionBarActivity {

    /**
     * Preference file name and keys; the restart and next handlers write the chapter and page keys
     * back under these same names.
     */
    public final String PREFS = "ChoiceNovel_PREF";
    public final String CURRENTCHAPTER = "currentIDChapter";
    public final String CURRENTHALAMAN = "currentIDHalaman";
    public final String IDCERITASELECTED = "IDCeritaSelected";
    public final String FBPICTUREURL = "http://stories.example/Upload/Thumbnails/24.png";
    public final String FBLINKURL = "http://stories.example/LihatCerita.aspx?ID=24";

    /**
     * IDCerita and IDChapter are loaded in onCreate; IDHalaman is set only by the restart handler.
     */
    int IDCerita;
    int IDChapter;
    int IDHalaman;

    //FB INTERGRATION VARIABLE
    private static String APP_ID = "YOUR_FACEBOOK_APP_ID"; // Replace your App ID here
    /**
     * Only the publish permission is requested; the array is passed into the configuration built
     * in onCreate.
     */
    Permission[] permissions =
            new Permission[]{
                    Permission.PUBLISH_ACTION
            };
    SharedPreferences sharedpreferences;
    //END FB INTERGRATION VARIABLE

    String judulChapter = "";
    /**
     * Filled in onCreate from the database and reused by both share paths.
     */
    String judulCerita = "";

    // Our app's SimpleFacebook object
    private SimpleFacebook mSimpleFacebook;

    /**
     * Only logs the new post id on success.
     */
    OnPublishListener onPublishListener = new OnPublishListener() {

        @Override
        public void onComplete(String postId) {
            Log.i("FACEBOOK", "Published successfully. The new post id = " + postId);
        }

    };

    OnLoginListener onLoginListener = new OnLoginListener() {
        @Override
        public void onLogin() {

            Log.i("FACEBOOK", "Logged in");

            // Builds the same feed as shareFaceBook_OnClick, so a tap made while logged out still
            // posts once the login completes.
            Feed feed = new Feed.Builder()
                    .setName(judulCerita)
                    .setDescription("Saya telah menyelesaikan chapter \"" + judulChapter + "\" dari cerita \"" + judulCerita + "\" #choiceNovel")
                    .setPicture(FBPICTUREURL)
                    .setLink(FBLINKURL)
                    .build();

            mSimpleFacebook.publish(feed, true, onPublishListener);


        }

        @Override
        public void onNotAcceptingPermissions(Permission.Type type) {
            Log.w("FACEBOOK",
                    String.format("You didn't accept %s permissions", type.name()));
        }

        @Override
        public void onThinking() {

        }

        @Override
        public void onException(Throwable throwable) {
        }

        @Override
        public void onFail(String reason) {
        }
    };

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.summary);

        sharedpreferences = getSharedPreferences(PREFS, MODE_PRIVATE);
        // Both reads fall back to 0 when the key has never been written.
        IDChapter = sharedpreferences.getInt(CURRENTCHAPTER,0);
        IDCerita = sharedpreferences.getInt(IDCERITASELECTED,0);

        //Button
        boolean bolStoryEnd = this.getIntent().getBooleanExtra("STORYEND", false);
        // STORYEND takes precedence: CHAPTEREND is checked only when STORYEND is false, so at most
        // one of the two buttons is made visible.
        if(bolStoryEnd){
            ImageButton ImageButtonRestart = (ImageButton) findViewById(R.id.restartButton);
            ImageButtonRestart.setVisibility(View.VISIBLE);
        }
        else
        {
            boolean bolChapterEnd = this.getIntent().getBooleanExtra("CHAPTEREND", false);
            if(bolChapterEnd){
                ImageButton ImageButtonNext = (ImageButton) findViewById(R.id.nextButton);
                ImageButtonNext.setVisibility(View.VISIBLE);
            }
        }

        //show judul chapter
        ChapterAdapter tempChapAdapter = new ChapterAdapter(getApplicationContext());
        // Each adapter runs createDatabase() before open(), because queries need the handle that
        // open() sets.
        tempChapAdapter.createDatabase();
        tempChapAdapter.open();

        CeritaAdapter tempCeritaAdapter = new CeritaAdapter(getApplicationContext());
        tempCeritaAdapter.createDatabase();
        tempCeritaAdapter.open();
        // getCerita() returns the last row read from the Cerita table.
        judulCerita = tempCeritaAdapter.getCerita().getJudul();
        tempCeritaAdapter.close();

        TextView textViewJudulChapter = (TextView) findViewById(R.id.textViewJudulChapter);
        textViewJudulChapter.setText(tempChapAdapter.getChapterFromIDChapter(IDChapter).getJudul());
        // Looks up the same chapter a second time to keep its title for the share text.
        judulChapter = tempChapAdapter.getChapterFromIDChapter(IDChapter).getJudul();
        tempChapAdapter.close();

        // Create a simple-facebook configuration
        SimpleFacebookConfiguration configuration = new SimpleFacebookConfiguration.Builder()
                .setAppId(APP_ID)
                .setNamespace("limit")
                .setPermissions(permissions)
                .build();
        // The static configuration is set here, before onResume fetches the SimpleFacebook
        // instance.
        SimpleFacebook.setConfiguration(configuration);

        //Atribut
        showAttributes();
    }

    private void showAttributes() {
        AtributAdapter tempAdapter = new AtributAdapter(getApplicationContext());
        tempAdapter.createDatabase();
        tempAdapter.open();

        ArrayList<Atribut> listOfAtribut = tempAdapter.getAllAtribut(); //ambil semua dari db

        ArrayList<Atribut> listOfAtributTunjukkan = new ArrayList<Atribut>();
        for (Atribut a : listOfAtribut) {
            // Only rows with Tunjukkan equal to 1 are passed on, so the list shows just the
            // attributes marked for display.
            if(a.getTunjukkan() == 1) //boolTunjukkan
                listOfAtributTunjukkan.add(a);
        }

        AtributListAdapter atributListAdapter;

        // The activity itself is passed as the context because AtributListAdapter casts it to
        // Activity to get a layout inflater.
        atributListAdapter = new AtributListAdapter(this, R.layout.atribut_adapter_layout, listOfAtributTunjukkan);

        ListView listViewItems = (ListView) findViewById(R.id.listViewAtribut);
        listViewItems.setAdapter(atributListAdapter);

        // Closing is done after the list is built; the list holds Atribut objects that were
        // already read.
        tempAdapter.close();

    }

    public void shareFaceBook_OnClick(View v){
        // When logged in, the feed is posted at once; otherwise login runs, and onLoginListener
        // posts the same feed when it completes.
        if(mSimpleFacebook.isLogin()) {

            // share the link on user wall
            Feed feed = new Feed.Builder()
                    .setName(judulCerita)
                    .setDescription("Saya telah menyelesaikan chapter \"" + judulChapter + "\" dari cerita \"" + judulCerita + "\" #choiceNovel")
                    .setPicture(FBPICTUREURL)
                    .setLink(FBLINKURL)
                    .build();

            mSimpleFacebook.publish(feed, true, onPublishListener);
        }
        else {

            mSimpleFacebook.login(onLoginListener);
        }
    }

    public void shareTwitter_OnClick(View v){
        initShareIntent("twi");
    }

    public void ImageButtonRestart_OnClick(View v){

        AtributAdapter tempAtributAdapter = new AtributAdapter(getApplicationContext());
        tempAtributAdapter.createDatabase();
        tempAtributAdapter.open();

        ChapterAdapter tempChapterAdapter = new ChapterAdapter(getApplicationContext());
        tempChapterAdapter.createDatabase();
        tempChapterAdapter.open();

        HalamanAdapter tempHalamanAdapter = new HalamanAdapter(getApplicationContext());
        tempHalamanAdapter.createDatabase();
        tempHalamanAdapter.open();

        // The database is recreated before the IDs are read, so the first chapter and page come
        // from the reset data.
        tempAtributAdapter.reset();

        CeritaAdapter tempCeritaAdapter = new CeritaAdapter(getApplicationContext());
        tempCeritaAdapter.createDatabase();
        tempCeritaAdapter.open();
        IDCerita = tempCeritaAdapter.getCerita().getID();

        // Uses the first chapter of the story, and the first page of that chapter, in the order
        // the adapters return them; each list must hold at least one entry.
        IDChapter = tempChapterAdapter.getChapterFromIDCerita(IDCerita).get(0).getID();
        IDHalaman = tempHalamanAdapter.getHalamanFromIDChapter(IDChapter).get(0).getID();

        sharedpreferences.edit().putInt(CURRENTCHAPTER,IDChapter).apply();
        // apply() writes the preferences in the background without blocking the click handler.
        sharedpreferences.edit().putInt(CURRENTHALAMAN,IDHalaman).apply();

        tempAtributAdapter.close();
        tempChapterAdapter.close();
        tempHalamanAdapter.close();
        tempCeritaAdapter.close();

        Intent i = new Intent(Summary.this, GamePlay.class);
        // Starts a new task and clears the old one, so this summary and earlier screens are not
        // left on the back stack.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }

    public void ImageButtonNext_OnClick(View v){

        ChapterAdapter tempChapterAdapter = new ChapterAdapter(getApplicationContext());
        tempChapterAdapter.createDatabase();
        tempChapterAdapter.open();

        int SortNumberUrutanChapter = tempChapterAdapter.getChapterFromIDChapter(IDChapter).getSortNumber();
        // The next chapter is the one whose sort number is one higher: a current sort number of 3
        // looks up the chapter with sort number 4.
        int nextIDChapter = tempChapterAdapter.getNextIDChapterFromSortNumber(SortNumberUrutanChapter+1);

        sharedpreferences.edit().putInt(CURRENTCHAPTER,nextIDChapter).apply();

        Intent i = new Intent(Summary.this, SplashScreen.class);
        // Marks the splash screen launch as the start of a new chapter.
        i.putExtra("NEWCHAPTER", true);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }

    //SHARING WITH TWITTER

    private void initShareIntent(String type) {
        boolean found = false;
        Intent share = new Intent(Intent.ACTION_SEND);
        // The image MIME type is used to find apps that accept a send; only subject and text
        // extras are added afterwards.
        share.setType("image/jpeg");

        // gets the list of intents that can be loaded.
        List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(share, 0);
        CeritaAdapter tempCeritaAdapter = new CeritaAdapter(getApplicationContext());
        tempCeritaAdapter.open();
        Cerita tmpCerita = tempCeritaAdapter.getCerita();
        tempCeritaAdapter.close();

        if (!resInfo.isEmpty()) {
            for (ResolveInfo info : resInfo) {
                // The first app whose lowercased package or activity name contains the type string
                // is chosen, and the intent is pinned to that package.
                if (info.activityInfo.packageName.toLowerCase().contains(type) ||
                        info.activityInfo.name.toLowerCase().contains(type) ) {
                    share.putExtra(Intent.EXTRA_SUBJECT,  "subject");
                    share.putExtra(Intent.EXTRA_TEXT,     "Saya telah menyelesaikan chapter \"" + judulChapter + "\" dari cerita \"" + tmpCerita.getJudul() + "\" #choiceNovel");
                    share.setPackage(info.activityInfo.packageName);
                    found = true;
                    break;
                }
            }
            // When no app matches, the method returns without starting anything.
            if (!found)
                return;

            startActivity(Intent.createChooser(share, "Select"));
        }
    }
    //END SHARING WITH TWITTER

    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        // Returning false means no options menu is shown.
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands the result to SimpleFacebook so a login started from this activity can finish.
        mSimpleFacebook.onActivityResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Gets the SimpleFacebook object for the current activity.
     */
    public void onResume() {
        super.onResume();
        // Fetched again on each resume, so the share button and activity results use the instance
        // for this activity.
        mSimpleFacebook = SimpleFacebook.getInstance(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back asks for confirmation first; returning true stops the default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            AlertDialog.Builder adb = new AlertDialog.Builder(this);
            adb.setTitle("Apakah Anda yakin ingin keluar?");

            // Be sure to use the correct OnClickListener here - this one is an
            // inline class from the activity
            adb.setPositiveButton("Ya",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            moveTaskToBack(true);
                            // Moves the task to the background, then ends the whole process.
                            System.exit(1);
                        }
                    });

            // Another option
            adb.setNegativeButton("Tidak",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    });

            adb.show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}

/*
 * Shows the player's visible attributes in a list and offers two confirmed restarts: one from the
 * story's beginning and one from the last checkpoint. Both restarts write the reading position to
 * the "ChoiceNovel_PREF" preferences, reset or restore stored values through the database
 * adapters, then launch GamePlay. The checkpoint restart depends on other screens having saved a
 * "chapter,page" string under the checkpoint key and JSON lists of attributes and variables under
 * their keys. The database adapters are opened after createDatabase and closed within the same
 * method or callback.
 */
package dalviren.com.limit;

import dalviren.com.limit.Business.AtributAdapter;
import dalviren.com.limit.Business.AtributListAdapter;
import dalviren.com.limit.Business.CeritaAdapter;
import dalviren.com.limit.Business.ChapterAdapter;
import dalviren.com.limit.Business.HalamanAdapter;
import dalviren.com.limit.Business.VariabelAdapter;
import dalviren.com.limit.Entities.Atribut;
import dalviren.com.limit.Entities.Variabel;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class AttributeActivity extends ActionBarActivity
{
    /**
     * Preference keys shared with the rest of the app; a renamed key silently reads its default
     * here.
     */
    public final String PREFS = "ChoiceNovel_PREF";
    public final String CURRENTCHAPTER = "currentIDChapter";
    public final String CURRENTHALAMAN = "currentIDHalaman";
    public final String CHECKPOINT = "checkpoint";
    public final String ATRIBUTS = "atributs";
    public final String VARIABELS = "variabels";
    SharedPreferences sharedpreferences;
    /**
     * Filled only inside the dialog callbacks, so they hold the position chosen by the most recent
     * restart.
     */
    int IDCerita;
    int IDChapter;
    int IDHalaman;
    Atribut[] ObjectItemData = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.attribute_activity);

        // The same file name must be used wherever these keys are read.
        sharedpreferences = getSharedPreferences(PREFS, MODE_PRIVATE);

        showAttributes();
    }

    /**
     * Loads every attribute, keeps only those whose show flag equals exactly 1, and binds them to
     * the list view, so any other flag value hides an attribute.
     */
    private void showAttributes()
    {
        AtributAdapter atributAdapter = new AtributAdapter(getApplicationContext());
        // createDatabase runs before open on every adapter in this class, and the same order is
        // repeated in each callback.
        atributAdapter.createDatabase();
        atributAdapter.open();

        //Ngeluarin data atribut dari database dan menyimpannya ke listofAtribut
        ArrayList<Atribut> listOfAtribut = atributAdapter.getAllAtribut();

        ArrayList<Atribut> listOfAtributTunjukkan = new ArrayList<Atribut>();
        for(Atribut atribut : listOfAtribut)
        {
            if(atribut.getTunjukkan() == 1)
            {
                listOfAtributTunjukkan.add(atribut);
            }
        }

        // The adapter gets only the filtered list; if no attribute is flagged, the list view is
        // simply empty.
        AtributListAdapter atributListAdapter = new AtributListAdapter(this, R.layout.atribut_adapter_layout, listOfAtributTunjukkan);
        ListView listViewItems = (ListView) findViewById(R.id.listViewAtribut);
        listViewItems.setAdapter(atributListAdapter);

        // Closing after binding is possible because the rows are already loaded into memory
        // objects.
        atributAdapter.close();
    }

    /**
     * Restarts from the very beginning, but only after the user confirms with "Ya".
     */
    public void ButtonRestartAwal_OnClick(View v)
    {
        AlertDialog.Builder adb = new AlertDialog.Builder(this);
        adb.setTitle("Apakah Anda yakin?");

        adb.setPositiveButton("Ya", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {

                AtributAdapter atributAdapter = new AtributAdapter(getApplicationContext());
                atributAdapter.createDatabase();
                atributAdapter.open();

                ChapterAdapter chapterAdapter = new ChapterAdapter(getApplicationContext());
                chapterAdapter.createDatabase();
                chapterAdapter.open();

                HalamanAdapter halamanAdapter = new HalamanAdapter(getApplicationContext());
                halamanAdapter.createDatabase();
                halamanAdapter.open();

                // The attribute reset happens before the first chapter and page are looked up, so
                // it is not undone if those lookups fail later.
                atributAdapter.reset();
                //langsung akses chapter dan halaman pertama

                CeritaAdapter ceritaAdapter = new CeritaAdapter(getApplicationContext());
                ceritaAdapter.createDatabase();
                ceritaAdapter.open();

                IDCerita = ceritaAdapter.getCerita().getID();
                Log.d("IDCeritaAttrAct", "" + IDCerita);

                // Takes the first entry of each list, so the start point depends on the order in
                // which the adapters return chapters and pages.
                IDChapter = chapterAdapter.getChapterFromIDCerita(IDCerita).get(0).getID();

                IDHalaman = halamanAdapter.getHalamanFromIDChapter(IDChapter).get(0).getID();

                Log.d("IDChapterAttrAct", "" + IDChapter);

                // Each apply writes asynchronously; the "tidakada" value marks that no checkpoint
                // has been passed, which is the same default the checkpoint restart tests for.
                sharedpreferences.edit().putInt(CURRENTCHAPTER, IDChapter).apply();
                sharedpreferences.edit().putInt(CURRENTHALAMAN, IDHalaman).apply();
                sharedpreferences.edit().putString(CHECKPOINT, "tidakada").apply();

                atributAdapter.close();
                chapterAdapter.close();
                halamanAdapter.close();
                ceritaAdapter.close();

                //balik keactivity gameplay
                Intent i = new Intent(AttributeActivity.this, GamePlay.class);
                // CLEAR_TOP removes activities above an existing GamePlay in the task, so the user
                // cannot navigate back to this screen.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        });

        adb.setNegativeButton("Tidak", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                // Declining only closes the dialog and changes nothing.
                dialog.cancel();
            }
        });

        adb.show();
    }

    /**
     * Restores position, attributes and variables to their state at the last saved checkpoint,
     * again only after confirmation.
     */
    public void ButtonRestartCheckpoint_OnClick(View v)
    {
        AlertDialog.Builder adb = new AlertDialog.Builder(this);
        adb.setTitle("Apakah Anda yakin?");

        adb.setPositiveButton("Ya", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                //cek apakah dah ada checkpoint apa belom
                String lokasi = sharedpreferences.getString(CHECKPOINT, "tidakada");

                // The "tidakada" default covers both a key that was never written and a reset from
                // the beginning, so either case just shows a toast.
                if(lokasi.equals("tidakada"))
                {
                    Toast.makeText(getApplicationContext(),"Anda belum melalui checkpoint.", Toast.LENGTH_LONG).show();
                }

                else
                {
                    //dapatkan lokasi
                    String[] hasilSplit = lokasi.split(",");
                    IDChapter = Integer.parseInt(hasilSplit[0]);
                    IDHalaman = Integer.parseInt(hasilSplit[1]);

                    //set lokasi bacanya ke saat ini
                    sharedpreferences.edit().putInt(CURRENTCHAPTER, IDChapter).apply();
                    // The checkpoint string holds the chapter ID, then the page ID, separated by a
                    // comma; for example "3,12" sets chapter 3 and page 12 as the current reading
                    // location.
                    sharedpreferences.edit().putInt(CURRENTHALAMAN, IDHalaman).apply();

                    //restart atribut atribut
                    AtributAdapter atributAdapter = new AtributAdapter(getApplicationContext());
                    atributAdapter.createDatabase();
                    atributAdapter.open();

                    //ambil data atribut dari sharedpreference
                    Gson gson = new Gson();
                    String json = sharedpreferences.getString(ATRIBUTS, "tidakada");
                    Type type = new TypeToken<ArrayList<Atribut>>(){}.getType();
                    // TypeToken keeps the generic element type at runtime so Gson builds a list of
                    // Atribut rather than untyped maps.
                    ArrayList<Atribut> listOfAtribut = gson.fromJson(json, type);

                    //ubah nilai atribut ke nilai sebelum checkpoint
                    for (int i = 0; i < listOfAtribut.size(); i++)
                    {
                        // Each saved attribute's value is written back by ID, so attributes absent
                        // from the snapshot keep their present database value.
                        atributAdapter.changeDataAtribut(listOfAtribut.get(i).getID(), listOfAtribut.get(i).getValue());
                    }

                    atributAdapter.close();

                    //restart variabel variabel
                    VariabelAdapter variabelAdapter = new VariabelAdapter(getApplicationContext());
                    variabelAdapter.createDatabase();
                    variabelAdapter.open();

                    //ambil data variabel dari sharedpreference
                    Gson gson2 = new Gson();
                    String json2 = sharedpreferences.getString(VARIABELS, "tidakada");
                    Type type2 = new TypeToken<ArrayList<Variabel>>(){}.getType();
                    // Variables use their own snapshot key and are deserialized the same way as
                    // attributes.
                    ArrayList<Variabel> listOfVariabel = gson2.fromJson(json2, type2);

                    //ubah nilai variabel ke nilai sebelum checkpoint
                    for (int i = 0; i < listOfVariabel.size(); i++)
                    {
                        // The database value is set from getValueAwal of each saved variable, not
                        // from a current-value field.
                        variabelAdapter.changeValueVariabel(listOfVariabel.get(i).getID(), listOfVariabel.get(i).getValueAwal());
                    }

                    variabelAdapter.close();

                    //balik keactivity gameplay
                    Intent i = new Intent(AttributeActivity.this, GamePlay.class);
                    // Same navigation as the full restart, so GamePlay reopens and reads the newly
                    // stored chapter and page.
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                }
            }
        });

        adb.setNegativeButton("Tidak", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.cancel();
            }
        });

        adb.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false means no options menu is shown for this screen.
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Returning false leaves any menu selection unhandled here.
        return false;
    }
}

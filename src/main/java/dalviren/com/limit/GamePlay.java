/*
 * Shows one page of a branching story at a time and lets the reader pick a choice and move on.
 * onCreate works out the current story, chapter and page, from the story's first chapter on first
 * launch or from shared preferences otherwise. It then calls renderPage, which puts the page's
 * HTML into a fresh WebView, and renderChoices, which builds the choice buttons. renderChoices
 * sets the next, endOfChapter and endOfStory flags and the target page and choice, and
 * ButtonNext_OnClick reads them to apply the chosen choice's attribute changes and variable
 * values, save the new page and render again. Each method creates its own adapters, calls
 * createDatabase and open on them, and closes them before it returns, so no database handle is
 * held between calls.
 */
package dalviren.com.limit;

import dalviren.com.limit.Business.AtributAdapter;
import dalviren.com.limit.Business.CeritaAdapter;
import dalviren.com.limit.Business.ChapterAdapter;
import dalviren.com.limit.Business.ChoicesAdapter;
import dalviren.com.limit.Business.HalamanAdapter;
import dalviren.com.limit.Business.PerubahanAtributAdapter;
import dalviren.com.limit.Business.RequirementAtributAdapter;
import dalviren.com.limit.Business.TemaAdapter;
import dalviren.com.limit.Business.VariabelAdapter;
import dalviren.com.limit.Business.VariabelChoiceAdapter;
import dalviren.com.limit.Entities.Atribut;
import dalviren.com.limit.Entities.Chapter;
import dalviren.com.limit.Entities.Choices;
import dalviren.com.limit.Entities.Halaman;
import dalviren.com.limit.Entities.PerubahanAtribut;
import dalviren.com.limit.Entities.RequirementAtribut;
import dalviren.com.limit.Entities.Variabel;
import dalviren.com.limit.Entities.VariabelChoice;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reading screen; the current position lives both in the ID fields below and in preferences, and
 * each move updates both.
 */
public class GamePlay extends ActionBarActivity {

    int IDCerita;
    int IDChapter;
    /**
     * Page currently shown; renderPage and renderChoices both read it, so it must be set before
     * either is called.
     */
    int IDHalaman;
    /**
     * Page ID the Next button will move to, set by a radio click or by the single-choice case in
     * renderChoices.
     */
    int IDHalamanTujuan;
    /**
     * Choice whose attribute changes and variable values are applied on Next; it equals the choice
     * ID, because radio buttons take the choice ID as their view ID.
     */
    int IDChoiceSelected;

    SharedPreferences sharedpreferences;
    /**
     * Preference file name and the keys used in it; CHECKPOINT holds a "chapter,page" string, and
     * ATRIBUTS and VARIABELS hold JSON lists.
     */
    public final String PREFS = "ChoiceNovel_PREF";
    public final String CURRENTCHAPTER = "currentIDChapter";
    public final String CURRENTHALAMAN = "currentIDHalaman";
    public final String IDCERITASELECTED = "IDCeritaSelected";
    public final String CHECKPOINT = "checkpoint";
    public final String ATRIBUTS = "atributs";
    public final String VARIABELS = "variabels";

    /**
     * State for the Next button: next means a target page is known, and the end flags are set only
     * when the page has no choices.
     */
    boolean next = false,endOfChapter = false, endOfStory = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_play);
        PackageInfo info;
        try {
            // Each signing certificate's SHA digest is logged in Base64. Base64.DEFAULT ends the
            // text with a newline.
            info = getPackageManager().getPackageInfo("dalviren.com.limit",PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md;
                md= MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String hashKey= new String(Base64.encode(md.digest(), Base64.DEFAULT));
                Log.e("hash key", hashKey);
            }
        } catch (PackageManager.NameNotFoundException e1) {
            Log.e("name not found", e1.toString());
        } catch (NoSuchAlgorithmException e) {
            Log.e("no such an algorithm", e.toString());
        } catch (Exception e) {
            Log.e("exception", e.toString());
        }

        // Private mode: only this app reads or writes these values.
        sharedpreferences = getSharedPreferences(PREFS, Context.MODE_PRIVATE);

        CeritaAdapter ceritaAdapter = new CeritaAdapter(getApplicationContext());
        // createDatabase comes before open for every adapter in this class.
        ceritaAdapter.createDatabase();
        ceritaAdapter.open();

        ChapterAdapter chapterAdapter = new ChapterAdapter(getApplicationContext());
        chapterAdapter.createDatabase();
        chapterAdapter.open();

        HalamanAdapter halamanAdapter = new HalamanAdapter(getApplicationContext());
        halamanAdapter.createDatabase();
        halamanAdapter.open();

        // The story ID comes from getCerita(); it is stored under IDCERITASELECTED and kept in the
        // IDCerita field.
        IDCerita = ceritaAdapter.getCerita().getID();
        sharedpreferences.edit().putInt(IDCERITASELECTED, IDCerita).apply();

        // The theme is applied before any page is drawn, so background and Next button are set up
        // once per screen creation.
        changeTheme();

        // On first launch the reader starts at the first page of the first chapter in the list for
        // this story; both are saved so later launches resume there.
        if (firstTime()) { //misal ini pertama kali dibuka
            IDChapter = chapterAdapter.getChapterFromIDCerita(IDCerita).get(0).getID();
            IDHalaman = halamanAdapter.getHalamanFromIDChapter(IDChapter).get(0).getID();
            sharedpreferences.edit().putInt(CURRENTCHAPTER, IDChapter).apply();
            sharedpreferences.edit().putInt(CURRENTHALAMAN, IDHalaman).apply();
            // Clearing the flag makes every later launch take the resume branch.
            sharedpreferences.edit().putBoolean("firstTime", false).apply();
        }else{ //bukan pertama kali buka
            // Resume from the saved position; a missing key reads as 0.
            IDChapter = sharedpreferences.getInt(CURRENTCHAPTER, 0);
            IDHalaman = sharedpreferences.getInt(CURRENTHALAMAN, 0);
        }

        if (getIntent().getBooleanExtra("NEWCHAPTER",false)) {
            // The page moves to the first page of the stored chapter and is saved, so a later
            // launch resumes there.
            IDHalaman = halamanAdapter.getFirstHalamanOfChapter(IDChapter);
            sharedpreferences.edit().putInt(CURRENTHALAMAN, IDHalaman).apply();
        }

        TextView TextViewJudul = (TextView) findViewById(R.id.TextViewJudul);
        TextView TextViewPengarang = (TextView) findViewById(R.id.TextViewPengarang);
        TextViewJudul.setText(ceritaAdapter.getCerita().getJudul());
        TextViewPengarang.setText(ceritaAdapter.getCerita().getPengarang());

        // renderPage must run first: renderChoices relies on the same IDHalaman and the flags it
        // sets are only valid for the page just drawn.
        renderPage();
        renderChoices();

        // These adapters were only needed to resolve IDs; the render methods open their own.
        halamanAdapter.close();
        chapterAdapter.close();
        ceritaAdapter.close();
    }

    private void renderChoices() {
        ChoicesAdapter choicesAdapter = new ChoicesAdapter(getApplicationContext());
        choicesAdapter.createDatabase();
        choicesAdapter.open();
        AtributAdapter atributAdapter = new AtributAdapter(getApplicationContext());
        atributAdapter.createDatabase();
        atributAdapter.open();
        RequirementAtributAdapter requirementAtributAdapter = new RequirementAtributAdapter(getApplicationContext());
        requirementAtributAdapter.createDatabase();
        requirementAtributAdapter.open();
        PerubahanAtributAdapter perubahanAtributAdapter = new PerubahanAtributAdapter(getApplicationContext());
        perubahanAtributAdapter.createDatabase();
        perubahanAtributAdapter.open();
        HalamanAdapter halamanAdapter = new HalamanAdapter(getApplicationContext());
        halamanAdapter.createDatabase();
        halamanAdapter.open();
        TemaAdapter temaAdapter = new TemaAdapter(getApplicationContext());
        temaAdapter.createDatabase();
        temaAdapter.open();

        // render choice buttons
        ArrayList<Choices> listOfChoices = choicesAdapter.getChoicesFromIDHalaman(IDHalaman);
        RelativeLayout multipleChoice = (RelativeLayout)findViewById(R.id.multipleChoice);

        // Reset so Next is refused until a choice is picked or auto-selected below, and only a
        // page without choices ends the chapter or story.
        next = false;
        endOfChapter = false;
        endOfStory = false;

        // Sized to the choice count but only filled in the branch for more than one choice.
        final RadioButton[] radioButton = new RadioButton[listOfChoices.size()];
        // One listener shared by all radio buttons; it opens its own HalamanAdapter because the
        // adapters in this method are closed long before a click happens.
        View.OnClickListener listener =  new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                HalamanAdapter halamanAdapter = new HalamanAdapter(getApplicationContext());
                halamanAdapter.createDatabase();
                halamanAdapter.open();
                RadioButton rb = (RadioButton) v;
                // The tag holds the choice's target page as a sort number, which is turned here
                // into a page ID.
                IDHalamanTujuan = halamanAdapter.getIDHalamanFromSortNumber((Integer) rb.getTag());
                IDChoiceSelected = rb.getId();
                next = true;
                halamanAdapter.close();
            }
        };

        // More than one choice: the "your choice" label is shown and each choice becomes a radio
        // button in one group, so only one can be checked.
        if (listOfChoices.size()> 1) {
            TextView textViewPilihanmu = (TextView) findViewById(R.id.textViewPilihanmu);
            textViewPilihanmu.setVisibility(View.VISIBLE);
            final RadioGroup radioGroup = new RadioGroup(this);
            for(int i=0; i<listOfChoices.size();i++) {
                radioButton[i] = new RadioButton(this);
                radioButton[i].setPadding(50, 0, 0, 0);
                RadioGroup.LayoutParams layoutParamsRadioButton = new RadioGroup.LayoutParams(getBaseContext(), null);
                layoutParamsRadioButton.setMargins(0, 10, 0, 10);
                radioButton[i].setLayoutParams(layoutParamsRadioButton);
                radioGroup.addView(radioButton[i]);
                radioButton[i].setText(listOfChoices.get(i).getTeks());
                // The choice ID is stored as the view ID so the listener can read it back as
                // IDChoiceSelected.
                radioButton[i].setId(listOfChoices.get(i).getID());
                // Target page sort number, read back by the listener.
                radioButton[i].setTag(listOfChoices.get(i).getPageTujuan());
                radioButton[i].setOnClickListener(listener);

                radioButton[i].setTextSize(14);

                // Checked and unchecked images come from the theme only when it gives both;
                // otherwise the built-in td_radio pair is used.
                StateListDrawable states = new StateListDrawable();
                if (temaAdapter.getTema() != null && temaAdapter.getTema().getRadioButtonImgUnsel() != null && temaAdapter.getTema().getRadioButtonImg() != null){
                    // Resource name is the text after the last "/" up to the first "." in the
                    // whole string, e.g. "img/radio_off.png" gives "@drawable/radio_off", which
                    // getIdentifier then looks up.
                    String uri = "@drawable/"+ temaAdapter.getTema().getRadioButtonImgUnsel().substring(temaAdapter.getTema().getRadioButtonImgUnsel().lastIndexOf("/")+1,temaAdapter.getTema().getRadioButtonImgUnsel().indexOf("."));
                    int residU = getResources().getIdentifier(uri, "drawable", getPackageName());
                    uri = "@drawable/"+ temaAdapter.getTema().getRadioButtonImg().substring(temaAdapter.getTema().getRadioButtonImg().lastIndexOf("/")+1,temaAdapter.getTema().getRadioButtonImg().indexOf("."));
                    int residC = getResources().getIdentifier(uri, "drawable", getPackageName());
                    states.addState(new int[] {android.R.attr.state_checked}, getResources().getDrawable(residC));
                    states.addState(new int[] {-android.R.attr.state_checked}, getResources().getDrawable(residU));
                    radioButton[i].setButtonDrawable(states);
                }else{
                    states.addState(new int[] {android.R.attr.state_checked}, getResources().getDrawable(R.drawable.td_radio));
                    states.addState(new int[] {-android.R.attr.state_checked}, getResources().getDrawable(R.drawable.td_radiounsel));
                    radioButton[i].setButtonDrawable(states);
                }

                // Each requirement of this choice is checked against the reader's current
                // attribute values.
                int IDChoice = listOfChoices.get(i).getID();
                ArrayList<RequirementAtribut> listOfRequirementAtribut = requirementAtributAdapter.getRequirementAtributFromIDChoice(IDChoice);

                for (int j = 0; j < listOfRequirementAtribut.size(); j++) {
                    int IDAtribut = listOfRequirementAtribut.get(j).getIDAtribut();
                    // The requirement is read again by choice and attribute to get its operator
                    // and required value.
                    RequirementAtribut requirementAtribut = requirementAtributAdapter.getRequirementAtributFromIDChoiceIDAtribut(IDChoice, IDAtribut);
                    if (!atributAdapter.compareDataAtribut(IDAtribut, requirementAtribut.getOperator(), requirementAtribut.getValueReq())) {
                        // One failing requirement is enough to disable the button; it stays
                        // visible but cannot be picked, and no later requirement enables it again.
                        radioButton[i].setEnabled(false);
                    }
                }
            }
            // Callers clear this container before re-rendering; on screen creation it starts
            // empty.
            multipleChoice.addView(radioGroup);
            multipleChoice.setPadding(20,20,20,20);
        }else if(listOfChoices.size() == 1){
            TextView textViewPilihanmu = (TextView) findViewById(R.id.textViewPilihanmu);
            textViewPilihanmu.setVisibility(View.GONE);
            IDHalamanTujuan = halamanAdapter.getIDHalamanFromSortNumber(listOfChoices.get(0).getPageTujuan());
            IDChoiceSelected = listOfChoices.get(0).getID();
            next = true;
        }else if(listOfChoices.size() == 0){
            TextView textViewPilihanmu = (TextView) findViewById(R.id.textViewPilihanmu);
            textViewPilihanmu.setVisibility(View.GONE);
            if (halamanAdapter.getHalamanFromID(IDHalaman).getIsHalamanTerakhir()==1){
                endOfStory = true;

            }else{
                endOfChapter = true;

            }
        }

        choicesAdapter.close();
        atributAdapter.close();
        requirementAtributAdapter.close();
        perubahanAtributAdapter.close();
        halamanAdapter.close();
        temaAdapter.close();
    }

    /**
     * Opens the attribute screen; this screen stays underneath.
     */
    public void ButtonAtribut_OnClick(View v) {
        Intent i = new Intent(GamePlay.this, AttributeActivity.class);
        startActivity(i);
    }

    /**
     * Restart asks for confirmation first; on "Ya" the attributes are reset and the reader goes
     * back to the first page of the story's first chapter.
     */
    public void ButtonRestart_OnClick(View v) {
        AlertDialog.Builder adb = new AlertDialog.Builder(this);
        adb.setTitle("Apakah Anda yakin?");
        adb.setPositiveButton("Ya", new AlertDialog.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                AtributAdapter atributAdapter = new AtributAdapter(getApplicationContext());
                atributAdapter.createDatabase();
                atributAdapter.open();

                ChapterAdapter chapterAdapter = new ChapterAdapter(getApplicationContext());
                chapterAdapter.createDatabase();
                chapterAdapter.open();

                HalamanAdapter halamanAdapter = new HalamanAdapter(getApplicationContext());
                halamanAdapter.createDatabase();
                halamanAdapter.open();

                // Only attributes are reset here; stored variable values and the checkpoint keys
                // in preferences are not touched.
                atributAdapter.reset();
                CeritaAdapter ceritaAdapter = new CeritaAdapter(getApplicationContext());
                ceritaAdapter.createDatabase();
                ceritaAdapter.open();

                IDCerita = ceritaAdapter.getCerita().getID();
                IDChapter = chapterAdapter.getChapterFromIDCerita(IDCerita).get(0).getID();
                IDHalaman = halamanAdapter.getHalamanFromIDChapter(IDChapter).get(0).getID();
                sharedpreferences.edit().putInt(CURRENTCHAPTER, IDChapter).apply();
                sharedpreferences.edit().putInt(CURRENTHALAMAN, IDHalaman).apply();

                atributAdapter.close();
                chapterAdapter.close();
                halamanAdapter.close();
                ceritaAdapter.close();

                // The old radio group must be removed before renderChoices adds a new one, or both
                // groups would show.
                RelativeLayout multipleChoice = (RelativeLayout)findViewById(R.id.multipleChoice);
                multipleChoice.removeAllViews();

                renderPage();
                renderChoices();
            }

        });
        adb.setNegativeButton("Tidak", new AlertDialog.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Cancelling closes the dialog and leaves the position unchanged.
                dialog.cancel();
            }
        });
        adb.show();
    }

    /**
     * next is checked first, so the end flags only act on a page with no choices, which is the
     * only case where renderChoices sets them.
     */
    public void ButtonNext_OnClick(View v) {
        if(next){
            // The target page becomes current and is saved before the choice effects are applied.
            IDHalaman = IDHalamanTujuan;

            sharedpreferences.edit().putInt(CURRENTHALAMAN, IDHalaman).apply();

            RelativeLayout multipleChoice = (RelativeLayout)findViewById(R.id.multipleChoice);
            multipleChoice.removeAllViews();

            // Both effects use IDChoiceSelected and must run before renderChoices, which in the
            // single-choice case overwrites it with the next page's choice.
            calculateAtribut();

            // Runs before renderPage, which reads the story's variables afresh to fill the page's
            // placeholders.
            changeVariabel();

            renderPage();
            renderChoices();

        }else if(endOfChapter){
            // Chapter or story end hands over to Summary with a flag telling which; this screen is
            // not finished here.
            Intent i=new Intent(GamePlay.this,Summary.class);
            i.putExtra("CHAPTEREND",true);
            startActivity(i);
        }else if(endOfStory){
            Intent i=new Intent(GamePlay.this,Summary.class);
            i.putExtra("STORYEND",true);
            startActivity(i);
        } else{
            // Reached when the page has several choices and none has been clicked.
            Toast.makeText(getApplicationContext(), "Anda belum memilih.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Applies the variable values linked to the selected choice; with no linked rows nothing
     * changes.
     */
    private void changeVariabel() {
        VariabelAdapter variabelAdapter = new VariabelAdapter(getApplicationContext());
        variabelAdapter.createDatabase();
        variabelAdapter.open();

        VariabelChoiceAdapter variabelChoiceAdapter = new VariabelChoiceAdapter(getApplicationContext());
        variabelChoiceAdapter.createDatabase();
        variabelChoiceAdapter.open();

        ArrayList<VariabelChoice> listOfVariabelChoice = variabelChoiceAdapter.getVariabelChoiceFromIDChoice(IDChoiceSelected);

        for (int i = 0;i<listOfVariabelChoice.size();i++){
                // Each linked row passes its variable ID and value to changeValueVariabel.
                variabelAdapter.changeValueVariabel(listOfVariabelChoice.get(i).getIDVariabel(), listOfVariabelChoice.get(i).getValue());
        }

        variabelChoiceAdapter.close();
        variabelAdapter.close();

    }

    /**
     * Applies the attribute changes linked to the selected choice, one row at a time.
     */
    private void calculateAtribut() {
        AtributAdapter atributAdapter = new AtributAdapter(getApplicationContext());
        atributAdapter.createDatabase();
        atributAdapter.open();

        PerubahanAtributAdapter perubahanAtributAdapter = new PerubahanAtributAdapter(getApplicationContext());
        perubahanAtributAdapter.createDatabase();
        perubahanAtributAdapter.open();

        ArrayList<PerubahanAtribut> perubahanAtributs = perubahanAtributAdapter.getPerubahanAtributFromIDChoice(IDChoiceSelected);

        for(int i=0; i<perubahanAtributs.size(); i++){
            int atributMaxValue = atributAdapter.getMaxValueFromID(perubahanAtributs.get(i).getIDAtribut());
            // A max value of 0 picks the overload without bounds; otherwise min and max are passed
            // along, e.g. a change of +15 to an attribute with min 0 and max 100 calls
            // updateDataAtribut(id, 15, 0, 100).
            if(atributMaxValue != 0){
                int atributMinValue = atributAdapter.getMinValueFromID(perubahanAtributs.get(i).getIDAtribut());
                atributAdapter.updateDataAtribut(perubahanAtributs.get(i).getIDAtribut(), perubahanAtributs.get(i).getPerubahanValue(), atributMinValue, atributMaxValue);

            }else{
                atributAdapter.updateDataAtribut(perubahanAtributs.get(i).getIDAtribut(), perubahanAtributs.get(i).getPerubahanValue());
            }
        }

        perubahanAtributAdapter.close();
        atributAdapter.close();
    }

    /**
     * Draws the current page; on a checkpoint page it first saves a snapshot of progress.
     */
    private void renderPage() {
        HalamanAdapter halamanAdapter = new HalamanAdapter(getApplicationContext());
        halamanAdapter.createDatabase();
        halamanAdapter.open();

        VariabelAdapter variabelAdapter = new VariabelAdapter(getApplicationContext());
        variabelAdapter.createDatabase();
        variabelAdapter.open();

        // A checkpoint saves the position as "chapter,page" (chapter 3, page 12 gives "3,12") and
        // all attributes and story variables as JSON; this happens each time such a page is
        // rendered, including on resume.
        if (halamanAdapter.getHalamanFromID(IDHalaman).getIsCheckpoint()==1){
            Toast.makeText(getApplicationContext(), "Anda telah melewati checkpoint.", Toast.LENGTH_LONG).show();
            sharedpreferences.edit().putString(CHECKPOINT, IDChapter+","+IDHalaman).apply();

            AtributAdapter atributAdapter = new AtributAdapter(getApplicationContext());
            atributAdapter.createDatabase();
            atributAdapter.open();

            ArrayList<Atribut> listOfAtribut = atributAdapter.getAllAtribut();
            Gson gson = new Gson();
            String json = gson.toJson(listOfAtribut);
            sharedpreferences.edit().putString(ATRIBUTS, json).apply();

            ArrayList<Variabel> listOfVariabel = variabelAdapter.getVariabelFromIDCerita();
            gson = new Gson();
            json = gson.toJson(listOfVariabel);
            sharedpreferences.edit().putString(VARIABELS, json).apply();

        }

        // Raw HTML content of the page.
        String unmod = halamanAdapter.getHalamanFromID(IDHalaman).getKonten();
        // Stays empty if the block below throws before mod is set, for example when the content is
        // null.
        String mod = "";
        try {
            // strip redundant image url
            Pattern pattern = Pattern.compile("(?i)(/Images/.*?/)(.+?)(Konten/)");
            Matcher matcher = pattern.matcher(unmod);
            // If nothing matches, the content is used as it is.
            mod = unmod;


            while (matcher.find()) {
                // replaceAll removes every match in the original content in one call.
                mod = matcher.replaceAll("");
            }

            // substitute variable placeholders with their values
            ArrayList<Variabel> listOfVariabel = variabelAdapter.getVariabelFromIDCerita();
            for (int i= 0; i<listOfVariabel.size(); i++) {
                String namaVariabel = listOfVariabel.get(i).getNama();
                String valueVariabel = listOfVariabel.get(i).getValueAwal();
                // A placeholder is the variable name between slashes, matched case-insensitively:
                // "/gold/" with a value of "10" becomes "10". The name is inserted into the regex
                // as written, so characters with regex meaning are read as regex.
                Pattern patternVariabel = Pattern.compile("(?i)(/"+namaVariabel+"/)");
                Matcher matcherVariabel = patternVariabel.matcher(mod);
                while (matcherVariabel.find()) {
                    mod = matcherVariabel.replaceAll(valueVariabel);
                }
            }

        }catch (Exception e) { e.printStackTrace(); }

        // The container is hidden and emptied, and a new WebView is built on every render, so no
        // old page content is kept.
        RelativeLayout rl = (RelativeLayout) findViewById(R.id.RelativeLayoutParentWebView);
        rl.setVisibility(View.GONE);
        rl.removeAllViews();

        WebView  webViewCerita = new WebView(this);
        webViewCerita.setVerticalScrollBarEnabled(false);
        // Returning true stops the WebView's own long-press handling, such as text selection.
        webViewCerita.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true; //consume long click
            }
        });
        webViewCerita.setBackgroundColor(Color.TRANSPARENT);
        // The base URL lets bare image names left after the stripping above load from the app's
        // drawable resources.
        webViewCerita.loadDataWithBaseURL("file:///android_res/drawable/",mod,"text/html", "UTF-8", null);
        webViewCerita.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

        // Inserted at index 0, full width and as tall as its content.
        rl.addView(webViewCerita, 0, new RelativeLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)));
        rl.setVisibility(View.VISIBLE);
        halamanAdapter.close();
        variabelAdapter.close();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) { //method untuk override back button in android (tombol back yang ada di bawah)
        // Back is consumed and replaced by an exit confirmation; "Ya" finishes this screen, and
        // every other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) { //if back button is pressed, code below is executed
            AlertDialog.Builder adb = new AlertDialog.Builder(this);
            adb.setTitle("Apakah Anda yakin ingin keluar?");
            adb.setPositiveButton("Ya", new AlertDialog.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                    GamePlay.this.finish();
                }
            });
            adb.setNegativeButton("Tidak", new AlertDialog.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            adb.show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * True when the key has never been written, i.e. on a fresh install or after the preferences
     * are cleared.
     */
    private boolean firstTime(){
        return sharedpreferences.getBoolean("firstTime",true);
    }

    /**
     * Applies the stored theme: with no theme nothing changes; with a theme but no background
     * image the built-in td_bgimg is used; the Next button image is replaced only if the theme
     * gives one.
     */
    private void changeTheme() {
        TemaAdapter temaAdapter = new TemaAdapter(getApplicationContext());
        temaAdapter.createDatabase();
        temaAdapter.open();

        LinearLayout linearLayoutTerluar = (LinearLayout) findViewById(R.id.LinearLayoutTerluar);
        ImageButton buttonNext = (ImageButton) findViewById(R.id.next);
        if (temaAdapter.getTema() != null) {
            if (temaAdapter.getTema().getBgImg() != null){
                String bgImg = temaAdapter.getTema().getBgImg();
                // Same name derivation as the radio images: the text after the last "/" up to the
                // first "." becomes the drawable name.
                String uri = "@drawable/"+ bgImg.substring(bgImg.lastIndexOf("/")+1,bgImg.indexOf("."));
                int resid = getResources().getIdentifier(uri, "drawable", getPackageName());
                linearLayoutTerluar.setBackgroundResource(resid);
            }else{
                linearLayoutTerluar.setBackgroundResource(R.drawable.td_bgimg);
            }
            if (temaAdapter.getTema().getNextButtonImg() != null){
                String nextButtonImg = temaAdapter.getTema().getNextButtonImg();
                String uri = "@drawable/"+ nextButtonImg.substring(nextButtonImg.lastIndexOf("/")+1,nextButtonImg.indexOf("."));
                int resid = getResources().getIdentifier(uri, "drawable", getPackageName());
                Drawable d = getResources().getDrawable(resid);
                buttonNext.setBackground(d);
            }
        }
        temaAdapter.close();
    }
}

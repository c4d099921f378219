/*
 * Fetches rows of the Chapter table and turns them into Chapter objects. A caller builds the
 * adapter, calls createDatabase so the file exists, calls open to set mDb, runs its queries, and
 * then calls close. Every query method reads mDb, so calling one before open fails with a
 * NullPointerException. The two list queries share getChapters, which binds the integer as the
 * only query argument and maps each row by column position.
 */
package dalviren.com.limit.Business;

import dalviren.com.limit.Entities.Chapter;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Reads the Chapter table through DataBaseHelper. mDb is only usable between open and close.
 */
public class ChapterAdapter {

    private final Context mContext;
    private SQLiteDatabase mDb;

    private DataBaseHelper mDbHelper;

    protected static final String TAG = "ChapterAdapter";

    public ChapterAdapter(Context context) {
        this.mContext = context;
        mDbHelper = new DataBaseHelper(mContext);
    }

    /**
     * Create the database
     * If it cannot be created, throw an error to the user
     * @return this
     * @throws SQLException
     */
    public ChapterAdapter createDatabase() throws SQLException {
        // An IOException from the helper is logged and rethrown as an Error. An Error is not
        // caught by catch (Exception) blocks, so a script that cannot be read stops the caller
        // instead of returning.
        try {
            mDbHelper.createDataBase();
        } catch (IOException mIOException) {
            Log.e(TAG, mIOException.toString() + "  UnableToCreateDatabase");
            throw new Error("UnableToCreateDatabase");
        }
        return this;
    }

    /**
     * opens the database
     * if it cannot be opened, an error will be printed into the logs
     * @return
     * @throws SQLException
     */
    public ChapterAdapter open() throws SQLException {
        try {
            // The helper's connection is opened once and closed, and only then is a fresh readable
            // handle kept in mDb. An SQLException from any of the three calls is logged and
            // rethrown unchanged.
            mDbHelper.openDataBase();
            mDbHelper.close();
            mDb = mDbHelper.getReadableDatabase();
        } catch (SQLException mSQLException) {
            Log.e(TAG, "open >>"+ mSQLException.toString());
            throw mSQLException;
        }
        return this;
    }

    /**
     * Closes the database
     */
    public void close() {
        // mDb keeps its reference after this call, but the connection behind it is closed, so open
        // must run again before the next query.
        mDbHelper.close();
    }

    /**
     * The story's chapters in the order of their sort numbers.
     */
    public ArrayList<Chapter> getChapterFromIDCerita(int IDCerita) {
        return getChapters("SELECT * FROM Chapter WHERE IDCerita = ? ORDER BY SortNumber", IDCerita);
    }

    /**
     * The chapter with this ID, or null when there is none.
     */
    public Chapter getChapterFromIDChapter(int IDChapter) {
        ArrayList<Chapter> listOfChapters = getChapters("SELECT * FROM Chapter WHERE ID = ?", IDChapter);
        // When several rows share the ID, only the first row returned is used.
        return listOfChapters.isEmpty() ? null : listOfChapters.get(0);
    }

    /**
     * Expects a chapter with this sort number; with none, getInt throws.
     */
    public int getNextIDChapterFromSortNumber(int sortNumber) {
        // The sort number is matched against the whole Chapter table and not against a single
        // story. With several matches, the first row returned gives the ID.
        Cursor mCur = mDb.rawQuery("SELECT ID FROM Chapter WHERE SortNumber = ?", new String[]{String.valueOf(sortNumber)});
        mCur.moveToFirst();
        int result = mCur.getInt(0);
        mCur.close();
        return result;
    }

    /**
     * The single ? in sql is bound to id as a string, and columns 0 to 4 are read in the order of
     * the Chapter constructor's parameters. Reordering the table's columns would therefore put
     * values in the wrong fields. No rows gives an empty list, never null.
     */
    private ArrayList<Chapter> getChapters(String sql, int id) {
        ArrayList<Chapter> listOfChapters = new ArrayList<Chapter>();
        try {
            Cursor mCur = mDb.rawQuery(sql, new String[]{String.valueOf(id)});
            // moveToFirst returns false for an empty result, so the do-while body only runs when
            // at least one row exists.
            if (mCur.moveToFirst()) {
                do {
                    listOfChapters.add(new Chapter(mCur.getInt(0), mCur.getString(1), mCur.getInt(2), mCur.getInt(3), mCur.getString(4)));
                } while (mCur.moveToNext());
            }
            mCur.close();
        } catch (SQLException mSQLException) {
            Log.e(TAG, "getChapters >>"+ mSQLException.toString());
            throw mSQLException;
        }
        return listOfChapters;
    }
}

/*
 * Loads pages from the Halaman table, either by chapter, by ID or by sort number. It uses the
 * shared life cycle: createDatabase, then open to fill mDb, then queries, then close. The list and
 * single-page lookups both go through getHalaman, and getFirstHalamanOfChapter is built on the
 * chapter list.
 */
package dalviren.com.limit.Business;

import dalviren.com.limit.Entities.Halaman;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Reads the Halaman table through DataBaseHelper. mDb is only usable between open and close.
 */
public class HalamanAdapter {

    private final Context mContext;
    private SQLiteDatabase mDb;

    private DataBaseHelper mDbHelper;

    protected static final String TAG = "HalamanAdapter";

    public HalamanAdapter(Context context) {
        this.mContext = context;
        mDbHelper = new DataBaseHelper(mContext);
    }

    /**
     * Create the database
     * If it cannot be created, throw an error to the user
     * @return this
     * @throws SQLException
     */
    public HalamanAdapter createDatabase() throws SQLException {
        try {
            mDbHelper.createDataBase();
        } catch (IOException mIOException) {
            Log.e(TAG, mIOException.toString() + "  UnableToCreateDatabase");
            // A failed read of the script is logged and rethrown as an Error, which catch
            // (Exception) blocks do not stop.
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
    public HalamanAdapter open() throws SQLException {
        try {
            // Opens and closes once, then keeps a fresh readable connection in mDb. An
            // SQLException is logged and rethrown.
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
        // mDb still points at the closed connection after this call, so open must come before the
        // next query.
        mDbHelper.close();
    }

    /**
     * The chapter's pages in the order of their sort numbers.
     */
    public ArrayList<Halaman> getHalamanFromIDChapter(int IDChapter) {
        // Pages come back in ascending SortNumber. A chapter without pages gives an empty list.
        return getHalaman("SELECT * FROM Halaman WHERE IDChapter = ? ORDER BY SortNumber", IDChapter);
    }

    /**
     * The page with this ID, or null when there is none.
     */
    public Halaman getHalamanFromID(int IDHalaman) {
        ArrayList<Halaman> listOfHalaman = getHalaman("SELECT * FROM Halaman WHERE ID = ?", IDHalaman);
        // With duplicate IDs, the first row returned is the one kept.
        return listOfHalaman.isEmpty() ? null : listOfHalaman.get(0);
    }

    /**
     * The ID of the chapter's page with the lowest sort number.
     */
    public int getFirstHalamanOfChapter(int IDChapter) {
        // Maps every page of the chapter just to read the first one's ID. get(0) throws
        // IndexOutOfBoundsException when the chapter has no pages.
        return getHalamanFromIDChapter(IDChapter).get(0).getID();
    }

    /**
     * Sort numbers are unique in the story, so the sort number alone names a page. Expects one;
     * with none, getInt throws.
     */
    public int getIDHalamanFromSortNumber(int sortNumber) {
        Cursor mCur = mDb.rawQuery("SELECT ID FROM Halaman WHERE SortNumber = ?", new String[]{String.valueOf(sortNumber)});
        // The result of moveToFirst is ignored, so an empty cursor reaches getInt and throws
        // there.
        mCur.moveToFirst();
        int result = mCur.getInt(0);
        mCur.close();
        return result;
    }

    /**
     * Binds id to the single ? in sql as a string. Columns 0 to 5 are read by position, as int,
     * string, int, int, int, int, in the order of the Halaman constructor. An empty result gives
     * an empty list, never null.
     */
    private ArrayList<Halaman> getHalaman(String sql, int id) {
        ArrayList<Halaman> listOfHalaman = new ArrayList<Halaman>();
        try {
            Cursor mCur = mDb.rawQuery(sql, new String[]{String.valueOf(id)});
            if (mCur.moveToFirst()) {
                do {
                    listOfHalaman.add(new Halaman(mCur.getInt(0), mCur.getString(1), mCur.getInt(2), mCur.getInt(3), mCur.getInt(4), mCur.getInt(5)));
                } while (mCur.moveToNext());
            }
            mCur.close();
        } catch (SQLException mSQLException) {
            Log.e(TAG, "getHalaman >>"+ mSQLException.toString());
            throw mSQLException;
        }
        return listOfHalaman;
    }
}

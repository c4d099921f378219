/*
 * Loads the attribute changes attached to one choice from the PerubahanAtribut table. It uses the
 * shared life cycle: createDatabase, then open to set mDb, then the query, then close. Each
 * instance holds its own DataBaseHelper on the common file.
 */
package dalviren.com.limit.Business;

import dalviren.com.limit.Entities.PerubahanAtribut;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Reads the PerubahanAtribut table through DataBaseHelper. mDb is only usable between open and close.
 */
public class PerubahanAtributAdapter {

    private final Context mContext;
    private SQLiteDatabase mDb;

    private DataBaseHelper mDbHelper;

    protected static final String TAG = "PerubahanAtributAdapter";

    public PerubahanAtributAdapter(Context context) {
        this.mContext = context;
        mDbHelper = new DataBaseHelper(mContext);
    }

    /**
     * Create the database
     * If it cannot be created, throw an error to the user
     * @return this
     * @throws SQLException
     */
    public PerubahanAtributAdapter createDatabase() throws SQLException {
        try {
            mDbHelper.createDataBase();
        } catch (IOException mIOException) {
            Log.e(TAG, mIOException.toString() + "  UnableToCreateDatabase");
            // The IOException is logged and replaced by an unchecked Error, so callers are not
            // made to handle it.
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
    public PerubahanAtributAdapter open() throws SQLException {
        try {
            // Opens and closes once, then stores a new readable connection in mDb. An SQLException
            // from these calls is logged and rethrown.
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
        // Closes the connection behind mDb. A query after this call needs open again.
        mDbHelper.close();
    }

    /**
     * The attribute changes that the choice makes.
     */
    public ArrayList<PerubahanAtribut> getPerubahanAtributFromIDChoice(int IDChoice) {
        ArrayList<PerubahanAtribut> listOfPerubahanAtribut = new ArrayList<PerubahanAtribut>();
        try {
            // Rows are kept in ascending ID order, so a choice's changes always come back in the
            // same order. A choice with no changes gives an empty list.
            Cursor mCur = mDb.rawQuery("SELECT * FROM PerubahanAtribut WHERE IDChoice = ? ORDER BY ID", new String[]{String.valueOf(IDChoice)});
            if (mCur.moveToFirst()) {
                do {
                    // All four columns are read as ints by position, in the order of the
                    // PerubahanAtribut constructor. The table's column order must match it.
                    listOfPerubahanAtribut.add(new PerubahanAtribut(mCur.getInt(0), mCur.getInt(1), mCur.getInt(2), mCur.getInt(3)));
                } while (mCur.moveToNext());
            }
            mCur.close();
        } catch (SQLException mSQLException) {
            Log.e(TAG, "getPerubahanAtributFromIDChoice >>"+ mSQLException.toString());
            throw mSQLException;
        }
        return listOfPerubahanAtribut;
    }
}

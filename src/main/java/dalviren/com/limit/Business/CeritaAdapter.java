package dalviren.com.limit.Business;

import dalviren.com.limit.Entities.Cerita;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.IOException;

/**
 * Reads the Cerita table through DataBaseHelper. mDb is only usable between open and close.
 */
public class CeritaAdapter {

    private final Context mContext;
    private SQLiteDatabase mDb;

    private DataBaseHelper mDbHelper;

    protected static final String TAG = "CeritaAdapter";

    public CeritaAdapter(Context context) {
        this.mContext = context;
        mDbHelper = new DataBaseHelper(mContext);
    }

    /**
     * Create the database
     * If it cannot be created, throw an error to the user
     * @return this
     * @throws SQLException
     */
    public CeritaAdapter createDatabase() throws SQLException {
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
    public CeritaAdapter open() throws SQLException {
        // The helper is opened and closed once, and mDb is then taken from getReadableDatabase. A
        // SQLException is logged and rethrown.
        try {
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
        mDbHelper.close();
    }

    /**
     * Returns one Cerita, built from the last row read, or null when the table is empty.
     */
    public Cerita getCerita()
    {
        Cerita cerita = null;
        try
        {
            String sql ="SELECT * FROM " + "Cerita";
            Cursor mCur = mDb.rawQuery(sql, null);

            // the last row wins
            if (mCur.moveToFirst()) {
                do {
                    // Columns 0 to 3 and 5 are passed by position. Column 4 is not read.
                    cerita = new Cerita(mCur.getInt(0),mCur.getString(1),mCur.getString(2),mCur.getInt(3),mCur.getString(5));

                } while (mCur.moveToNext());
            }
            mCur.close();

        }
        catch (SQLException mSQLException)
        {
            Log.e(TAG, "getCerita >>"+ mSQLException.toString());
            throw mSQLException;
        }
        return cerita;
    }

}

/*
 * Reads the story's theme from the Tema table as a single Tema object. It uses the shared life
 * cycle: createDatabase, then open to set mDb, then getTema, then close. The query takes no
 * arguments and reads the whole table.
 */
package dalviren.com.limit.Business;

import dalviren.com.limit.Entities.Tema;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.IOException;

/**
 * Reads the Tema table through DataBaseHelper. mDb is only usable between open and close.
 */
public class TemaAdapter {

    private final Context mContext;
    private SQLiteDatabase mDb;

    private DataBaseHelper mDbHelper;

    protected static final String TAG = "TemaAdapter";

    public TemaAdapter(Context context) {
        this.mContext = context;
        mDbHelper = new DataBaseHelper(mContext);
    }

    /**
     * Create the database
     * If it cannot be created, throw an error to the user
     * @return this
     * @throws SQLException
     */
    public TemaAdapter createDatabase() throws SQLException {
        try {
            mDbHelper.createDataBase();
        } catch (IOException mIOException) {
            Log.e(TAG, mIOException.toString() + "  UnableToCreateDatabase");
            // The IOException is logged and rethrown as an Error, which catch (Exception) does not
            // stop.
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
    public TemaAdapter open() throws SQLException {
        try {
            // Opens and closes once, then keeps a new readable connection in mDb. An SQLException
            // is logged and rethrown.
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
        // Closes the connection behind mDb. getTema then needs open again.
        mDbHelper.close();
    }

    /**
     * Returns one Tema, built from the last row read, or null when the table is empty.
     */
    public Tema getTema() {
        Tema tema = null;
        try {
            // selectionArgs is null because the query has no ? placeholders. There is no ORDER BY,
            // so which row comes last depends on the order SQLite returns.
            Cursor mCur = mDb.rawQuery("SELECT * FROM Tema", null);
            // the last row wins
            if (mCur.moveToFirst()) {
                do {
                    // Column 0 is read as an int and columns 1 to 5 as strings, in the order of
                    // the Tema constructor. Each row replaces the object built from the row
                    // before.
                    tema = new Tema(mCur.getInt(0), mCur.getString(1), mCur.getString(2), mCur.getString(3), mCur.getString(4), mCur.getString(5));
                } while (mCur.moveToNext());
            }
            mCur.close();
        } catch (SQLException mSQLException) {
            Log.e(TAG, "getTema >>"+ mSQLException.toString());
            throw mSQLException;
        }
        return tema;
    }
}

/*
 * Reads the story's variables from the Variabel table and writes a variable's value back into it.
 * It uses the shared life cycle: createDatabase, then open to set mDb, then reads or writes, then
 * close. mDb comes from getReadableDatabase, which in SQLiteOpenHelper normally returns a writable
 * connection, and changeValueVariabel's update goes through that connection.
 */
package dalviren.com.limit.Business;

import dalviren.com.limit.Entities.Variabel;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Access to the Variabel table through DataBaseHelper. mDb is only usable between open and close.
 */
public class VariabelAdapter {

    private final Context mContext;
    private SQLiteDatabase mDb;

    private DataBaseHelper mDbHelper;

    protected static final String TAG = "VariabelAdapter";

    public VariabelAdapter(Context context) {
        this.mContext = context;
        mDbHelper = new DataBaseHelper(mContext);
    }

    /**
     * Create the database
     * If it cannot be created, throw an error to the user
     * @return this
     * @throws SQLException
     */
    public VariabelAdapter createDatabase() throws SQLException {
        try {
            mDbHelper.createDataBase();
        } catch (IOException mIOException) {
            Log.e(TAG, mIOException.toString() + "  UnableToCreateDatabase");
            // The IOException is logged and rethrown as an unchecked Error.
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
    public VariabelAdapter open() throws SQLException {
        try {
            // Opens and closes once, then stores a fresh connection in mDb. This connection is
            // used for both reading and updating.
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
        // Closes the connection behind mDb, so open must come before the next read or write.
        mDbHelper.close();
    }

    /**
     * All of the story's variables. ValueAwal holds each one's current value.
     */
    public ArrayList<Variabel> getVariabelFromIDCerita() {
        ArrayList<Variabel> listOfVariabel = new ArrayList<Variabel>();
        try {
            // The query has no WHERE clause, so every row of the table is returned, in ascending
            // ID order.
            Cursor mCur = mDb.rawQuery("SELECT * FROM Variabel ORDER BY ID", null);
            if (mCur.moveToFirst()) {
                do {
                    // Columns are read by position, as int, string, string, int, in the order of
                    // the Variabel constructor.
                    listOfVariabel.add(new Variabel(mCur.getInt(0), mCur.getString(1), mCur.getString(2), mCur.getInt(3)));
                } while (mCur.moveToNext());
            }
            mCur.close();
        } catch (SQLException mSQLException) {
            Log.e(TAG, "getVariabelFromIDCerita >>"+ mSQLException.toString());
            throw mSQLException;
        }
        return listOfVariabel;
    }

    /**
     * Overwrites the ValueAwal column of the row whose ID equals id. An ID with no row changes
     * nothing and raises no error, because the returned row count is ignored.
     */
    public void changeValueVariabel(int id, String value) {
        ContentValues values = new ContentValues();
        values.put("ValueAwal", value);

        mDb.update("Variabel", values, "ID = ?", new String[]{String.valueOf(id)});
    }
}

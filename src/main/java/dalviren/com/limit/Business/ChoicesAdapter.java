/*
 * Loads the choices shown on one page from the Choices table. It uses the same life cycle as the
 * other adapters: createDatabase, then open to fill mDb, then queries, then close. Each instance
 * opens its own DataBaseHelper on the shared file.
 */
package dalviren.com.limit.Business;

import dalviren.com.limit.Entities.Choices;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Reads the Choices table through DataBaseHelper. mDb is only usable between open and close.
 */
public class ChoicesAdapter {

    private final Context mContext;
    private SQLiteDatabase mDb;

    private DataBaseHelper mDbHelper;

    protected static final String TAG = "ChoicesAdapter";

    public ChoicesAdapter(Context context) {
        this.mContext = context;
        mDbHelper = new DataBaseHelper(mContext);
    }

    /**
     * Create the database
     * If it cannot be created, throw an error to the user
     * @return this
     * @throws SQLException
     */
    public ChoicesAdapter createDatabase() throws SQLException {
        try {
            mDbHelper.createDataBase();
        } catch (IOException mIOException) {
            // The IOException becomes an unchecked Error, so callers of createDatabase are not
            // forced to handle it, and a catch (Exception) will not stop it.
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
    public ChoicesAdapter open() throws SQLException {
        try {
            // Opens and closes once, then keeps a new readable connection in mDb. Any SQLException
            // is logged with the method name and rethrown.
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
        // Closes the connection that mDb refers to. Queries after this call need another open
        // first.
        mDbHelper.close();
    }

    /**
     * The page's choices in the order of their IDs.
     */
    public ArrayList<Choices> getChoicesFromIDHalaman(int IDHalaman) {
        ArrayList<Choices> listOfChoices = new ArrayList<Choices>();
        try {
            // The argument is matched against the IDPage column. ORDER BY ID gives the choices a
            // fixed order, so the same page always lists them the same way. A page without choices
            // gives an empty list.
            Cursor mCur = mDb.rawQuery("SELECT * FROM Choices WHERE IDPage = ? ORDER BY ID", new String[]{String.valueOf(IDHalaman)});
            if (mCur.moveToFirst()) {
                do {
                    // Columns 0 to 4 are read by position, as int, string, int, int, int, in the
                    // order of the Choices constructor. The table's column order must therefore
                    // match that constructor.
                    listOfChoices.add(new Choices(mCur.getInt(0), mCur.getString(1), mCur.getInt(2), mCur.getInt(3), mCur.getInt(4)));
                } while (mCur.moveToNext());
            }
            mCur.close();
        } catch (SQLException mSQLException) {
            Log.e(TAG, "getChoicesFromIDHalaman >>"+ mSQLException.toString());
            throw mSQLException;
        }
        return listOfChoices;
    }
}

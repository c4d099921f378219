/*
 * Loads the attribute requirements of a choice from the RequirementAtribut table, either all of
 * them or the one for a single attribute. It uses the shared life cycle: createDatabase, then open
 * to set mDb, then queries, then close. The list query logs and rethrows SQL errors. The single
 * lookup has no try block, so its errors pass up without a log entry.
 */
package dalviren.com.limit.Business;

import dalviren.com.limit.Entities.RequirementAtribut;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Reads the RequirementAtribut table through DataBaseHelper. mDb is only usable between open and close.
 */
public class RequirementAtributAdapter {

    private final Context mContext;
    private SQLiteDatabase mDb;

    private DataBaseHelper mDbHelper;

    protected static final String TAG = "RequirementAtributAdapter";

    public RequirementAtributAdapter(Context context) {
        this.mContext = context;
        mDbHelper = new DataBaseHelper(mContext);
    }

    /**
     * Create the database
     * If it cannot be created, throw an error to the user
     * @return this
     * @throws SQLException
     */
    public RequirementAtributAdapter createDatabase() throws SQLException {
        try {
            mDbHelper.createDataBase();
        } catch (IOException mIOException) {
            Log.e(TAG, mIOException.toString() + "  UnableToCreateDatabase");
            // An unreadable script is logged and turned into an Error, which catch (Exception)
            // will not stop.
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
    public RequirementAtributAdapter open() throws SQLException {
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
        // The connection that mDb refers to is closed here, and open must run before the next
        // query.
        mDbHelper.close();
    }

    /**
     * The attribute requirements of the choice.
     */
    public ArrayList<RequirementAtribut> getRequirementAtributFromIDChoice(int IDChoice) {
        ArrayList<RequirementAtribut> listOfRequirementAtribut = new ArrayList<RequirementAtribut>();
        try {
            // Ordered by ID, so the requirements come back in a fixed order. A choice with none
            // gives an empty list.
            Cursor mCur = mDb.rawQuery("SELECT * FROM RequirementAtribut WHERE IDChoice = ? ORDER BY ID", new String[]{String.valueOf(IDChoice)});
            if (mCur.moveToFirst()) {
                do {
                    // Columns are read by position, as four ints then a string, matching the
                    // RequirementAtribut constructor's parameter order.
                    listOfRequirementAtribut.add(new RequirementAtribut(mCur.getInt(0), mCur.getInt(1), mCur.getInt(2), mCur.getInt(3), mCur.getString(4)));
                } while (mCur.moveToNext());
            }
            mCur.close();
        } catch (SQLException mSQLException) {
            Log.e(TAG, "getRequirementAtributFromIDChoice >>"+ mSQLException.toString());
            throw mSQLException;
        }
        return listOfRequirementAtribut;
    }

    /**
     * The choice's requirement on this attribute, or null when it has none.
     */
    public RequirementAtribut getRequirementAtributFromIDChoiceIDAtribut(int IDChoice, int IDAtribut) {
        RequirementAtribut requirementAtribut = null;
        // The two arguments fill the ? placeholders in order: IDChoice first, then IDAtribut.
        // Swapping them would look up the wrong pair.
        Cursor mCur = mDb.rawQuery("SELECT * FROM RequirementAtribut WHERE IDChoice = ? AND IDAtribut = ?", new String[]{String.valueOf(IDChoice), String.valueOf(IDAtribut)});
        // Only the first matching row is used. When no row matches, requirementAtribut stays null.
        if (mCur.moveToFirst()) {
            requirementAtribut = new RequirementAtribut(mCur.getInt(0), mCur.getInt(1), mCur.getInt(2), mCur.getInt(3), mCur.getString(4));
        }
        // The cursor is closed whether or not a row was found.
        mCur.close();
        return requirementAtribut;
    }
}

/*
 * Reads and writes the Atribut table of the app's SQLite database through a DataBaseHelper.
 * Callers run createDatabase() and then open() before anything else, because open() is the only
 * place that sets mDb, and every query and update goes through mDb. Rows can be read all at once
 * as Atribut objects or one column at a time by id. Value can be changed by a delta, with or
 * without clamping, or set outright, and compareDataAtribut tests the stored Value against a
 * number.
 */
package dalviren.com.limit.Business;

import dalviren.com.limit.Entities.Atribut;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;

public class AtributAdapter {

    private final Context mContext;
    /**
     * Stays null until open() succeeds, so any query or update called before open() has nothing to
     * run against.
     */
    private SQLiteDatabase mDb;

    private DataBaseHelper mDbHelper;

    protected static final String TAG = "AtributAdapter";

    public AtributAdapter(Context context) {
        this.mContext = context;
        mDbHelper = new DataBaseHelper(mContext);
    }

    /**
     * Create the database
     * If it cannot be created, throw an error to the user
     * @return this
     * @throws SQLException
     */
    public AtributAdapter createDatabase() throws SQLException {
        try {
            mDbHelper.createDataBase();
        } catch (IOException mIOException) {
            Log.e(TAG, mIOException.toString() + " UnableToCreateDatabase");
            // The checked IOException is rethrown as an unchecked Error, so callers need not
            // declare it.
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
    public AtributAdapter open() throws SQLException {
        try {
            mDbHelper.openDataBase();
            mDbHelper.close();
            // The handle kept for all later reads and writes is the one taken from the helper
            // after openDataBase() and close().
            mDb = mDbHelper.getReadableDatabase();
        } catch (SQLException mSQLException) {
            Log.e(TAG, "open >> "+ mSQLException.toString());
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
     * Recreates the database to reset its data
     * If it cannot be created, throw an error to the user
     * @return this
     */
    public AtributAdapter reset() {
        try {
            // Recreates the database through the helper, so all Atribut rows go back to the
            // contents the helper creates.
            mDbHelper.forceCreateDatabase();
        } catch (IOException mIOException) {
            Log.e(TAG, mIOException.toString() + " UnableToCreateDatabase");
            throw new Error("UnableToCreateDatabase");
        }
        return this;
    }

    /**
     *
     * @return ArrayList<Atribut>
     */
    public ArrayList<Atribut> getAllAtribut()
    {
        ArrayList<Atribut> listOfAtributs = new ArrayList<Atribut>();
        try
        {
            String sql ="SELECT * FROM " + "Atribut";


            Cursor mCur = mDb.rawQuery(sql, null);

            // An empty table makes moveToFirst() return false, so the method returns an empty
            // list.
            if (mCur.moveToFirst()) {
                do {
                    // Columns are read by position, 0 to 7, in the order int, text, int, int,
                    // text, int, int, int. Reordering the table's columns would shift values into
                    // the wrong constructor arguments.
                    listOfAtributs.add(new Atribut(mCur.getInt(0), mCur.getString(1), mCur.getInt(2), mCur.getInt(3), mCur.getString(4), mCur.getInt(5), mCur.getInt(6), mCur.getInt(7)));
                } while (mCur.moveToNext());
            }
            mCur.close();

        }
        catch (SQLException mSQLException)
        {
            Log.e(TAG, "getAllAtribut >> "+ mSQLException.toString());
            throw mSQLException;
        }
        return listOfAtributs;
    }

    public int getValueFromID(int id){
        String sql ="select Value from Atribut" +" where id = " + id;

        Cursor mCur = mDb.rawQuery(sql, null);

        // Assumes a row with this id exists; only the first matching row's Value is read.
        mCur.moveToFirst();

        int result = mCur.getInt(0);

        mCur.close();
        return result;
    }

    public int getMaxValueFromID(int id){
        String sql ="select MaxValue from Atribut" +" where id = " + id;

        Cursor mCur = mDb.rawQuery(sql, null);
        mCur.moveToFirst();

        int result = mCur.getInt(0);

        mCur.close();
        return result;
    }

    public int getMinValueFromID(int id){
        String sql ="select MinValue from Atribut" +" where id = " + id;

        Cursor mCur = mDb.rawQuery(sql, null);

        mCur.moveToFirst();

        int result = mCur.getInt(0);

        mCur.close();
        return result;
    }

    public void updateDataAtribut(int id, int perubahanValue, int atributMinValue, int atributMaxValue) {

        ContentValues values = new ContentValues();
        // Example: stored Value 8, delta 5, min 0, max 10 gives 13, clamped to 10; a delta of -10
        // gives -2, raised to 0. If min is greater than max, the max check runs last and wins.
        int newValue = (getValueFromID(id) + perubahanValue);
        if (newValue < atributMinValue) newValue = atributMinValue;
        if (newValue > atributMaxValue) newValue = atributMaxValue;
        values.put("Value", newValue  );

        mDb.update("Atribut", values, "id = " + id, null);
    }

    public void updateDataAtribut(int id, int perubahanValue) {

        ContentValues values = new ContentValues();
        // Not clamped: a stored Value of 8 with a delta of 5 stores 13.
        values.put("Value", (getValueFromID(id)+perubahanValue));

        mDb.update("Atribut", values, "id = " + id, null);
    }

    public void changeDataAtribut(int id, int value) {
        ContentValues values = new ContentValues();
        // Overwrites Value without reading the current one.
        values.put("Value", value);

        mDb.update("Atribut", values, "id = " + id, null);
    }

    public boolean compareDataAtribut(int id, String mOperator, int value) {

        int curValue = getValueFromID(id);

        boolean result = true;

        // The operator must match exactly. Any string other than ">=", "<=", "=" or ">" falls
        // through to the last branch and acts as "<". Example: current Value 5 with "<=" and 5
        // gives true, while an unknown operator with 5 and 5 gives false.
        if(mOperator.equals(">="))
        {
            if (curValue < value) result = false;
        }
        else
        if(mOperator.equals("<="))
        {
            if (curValue > value) result = false;
        }
        else
        if(mOperator.equals("="))
        {
            if (curValue != value) result = false;
        }
        else
        if(mOperator.equals(">"))
        {
            if (curValue <= value) result = false;
        }
        else
        {
            if (curValue >= value) result = false;
        }

        return result;
    }


}

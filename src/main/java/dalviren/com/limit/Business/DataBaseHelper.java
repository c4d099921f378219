/*
 * Builds the database file limit.db from the SQL script limit.sql in the app's assets and hands
 * out connections to it. createDataBase runs the script only when the file is missing, while
 * forceCreateDatabase runs it every time. The version stays 1 and onCreate and onUpgrade are
 * empty, so every table comes from the script.
 */
package dalviren.com.limit.Business;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The story's database, built from the SQL script in the assets. Every adapter holds its own
 * helper on the same file.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "limit.db";
    private static final String DB_SCRIPT = "limit.sql";

    private final Context mContext;

    public DataBaseHelper(Context context) {
        // Schema version 1 with no cursor factory.
        super(context, DB_NAME, null, 1);
        this.mContext = context;
    }

    /**
     * Builds the database from the script when there is none yet.
     */
    public void createDataBase() throws IOException {
        // Only the file's presence is checked, so an existing file is never rebuilt here, even one
        // that has no tables.
        if (!mContext.getDatabasePath(DB_NAME).exists()) {
            forceCreateDatabase();
        }
    }

    /**
     * Runs the script again: it drops every table and fills it with the story's starting data.
     */
    public void forceCreateDatabase() throws IOException {
        InputStream input = mContext.getAssets().open(DB_SCRIPT);
        ByteArrayOutputStream script = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int length;
        // Copies the whole script into memory in chunks of up to 4096 bytes, until read returns -1
        // at the end of the stream.
        while ((length = input.read(buffer)) > 0) {
            script.write(buffer, 0, length);
        }
        input.close();

        // The script runs on a writable connection inside one transaction. If any statement fails,
        // endTransaction in the finally block rolls back everything, and the SQLException carries
        // on to the caller.
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // Statements end with a semicolon at the end of a line.
            for (String statement : script.toString("UTF-8").split(";\\s*\n")) {
                if (!statement.trim().isEmpty()) db.execSQL(statement);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // The connection is closed afterwards, so each adapter later opens its own.
        close();
    }

    public void openDataBase() throws SQLException {
        // The connection is opened and kept in the helper, creating an empty file if none exists,
        // so an SQLException shows up here.
        getReadableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}

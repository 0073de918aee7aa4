/*
 * Opens ftpsite.db at schema version 1 and, when the file is first created, builds a sites table
 * with an autoincrement id, name, host, port, user, password and two integer flags.
 */
package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class SiteDatabaseHelper extends SQLiteOpenHelper {
    public final String createSql = "CREATE TABLE sites (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, host TEXT, port INTEGER, user TEXT, password TEXT, anonymousLogin INTEGER, useSftp INTEGER)";         // CreateTable语句

    public SiteDatabaseHelper(Context context) {
        super(context, "ftpsite.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        if (createSql.isEmpty()) return;
        // SQLiteOpenHelper calls onCreate only for a new database, so editing createSql does not
        // alter an existing file unless the version passed to super is raised and onUpgrade
        // handles it.
        sqLiteDatabase.execSQL(createSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }
}

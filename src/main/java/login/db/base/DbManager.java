package login.db.base;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ralrilor.app.fitness.NoxApplication;

/**
 * The SQLite database of the login tables (table_nox_user). Each table creates and migrates its
 * own schema in BaseTable.ensureSchema, from the versions recorded here.
 */
public class DbManager extends SQLiteOpenHelper {
    private static final String DB_NAME = "nox_login.db";
    private static final int DB_VERSION = 1;

    private static volatile DbManager instance;

    /**
     * versions[0] is the version this code opens, versions[1] the one the file had before; they
     * differ only after onUpgrade ran.
     */
    public final int[] versions = {DB_VERSION, DB_VERSION};

    private DbManager(Application application) {
        super(application, DB_NAME, null, DB_VERSION);
    }

    /**
     * Null until the application has been created.
     */
    public static DbManager getInstance() {
        if (instance == null) {
            synchronized (DbManager.class) {
                Application application = NoxApplication.getInstance();
                if (instance == null && application != null) {
                    instance = new DbManager(application);
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        versions[0] = newVersion;
        versions[1] = oldVersion;
    }
}

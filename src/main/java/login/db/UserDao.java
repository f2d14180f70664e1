/*
 * Stores login tokens per openid in the table_nox_user SQLite table and marks the current account
 * with a 0/1 current flag. getInstance builds the singleton and runs ensureSchema before anyone
 * uses it, and getColumns gives the layout that BaseTable turns into CREATE TABLE SQL. Each public
 * method takes BaseTable.LOCK, opens a database from DbManager, hands off to findByOpenid,
 * insertOrUpdate or toUserList, and closes the database itself. Helpers that receive a database
 * never close it. Exceptions are printed and swallowed, so callers see null, an empty list or no
 * change.
 */
package login.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralrilor.casLogin.bean.User;
import com.ralrilor.casLogin.bean.pojo.LoginBean;

import app.splash.animation.CoroutineUtils;
import login.db.base.BaseTable;
import login.db.base.DbManager;
import login.db.schema.Column;

import java.util.ArrayList;
import java.util.List;

public class UserDao extends BaseTable {
    /**
     * Volatile, and assigned only after ensureSchema has run, so a thread that skips the lock in
     * getInstance never sees an instance whose table is not yet prepared.
     */
    public static volatile UserDao instance;

    @Override
    public List<Column> getColumns() {
        // Order matters: toUserList reads columns by position, so id must stay at index 0, openid
        // at 1 and so on through current at 7.
        List<Column> columns = new ArrayList<>();
        Column id = new Column("id", "INTEGER");
        id.autoIncrement = true;
        id.primaryKey = true;
        Column openid = new Column("openid", "TEXT");
        Column accessToken = new Column("access_token", "TEXT");
        Column refreshToken = new Column("refresh_token", "INTEGER");
        Column tokenType = new Column("token_type", "TEXT");
        Column scope = new Column("scope", "TEXT");
        Column expiresIn = new Column("expires_in", "TEXT");
        Column current = new Column("current", "INTEGER");
        columns.add(id);
        columns.add(openid);
        columns.add(accessToken);
        columns.add(refreshToken);
        columns.add(tokenType);
        columns.add(scope);
        columns.add(expiresIn);
        columns.add(current);
        return columns;
    }

    /**
     * Returns the first row whose current flag is 1, or null when no row matches or the query
     * throws; the database is closed in every case.
     */
    public User getCurrentUser() {
        synchronized (BaseTable.LOCK) {
            SQLiteDatabase db = DbManager.getInstance().getReadableDatabase();
            try {
                String whereClause = "current = ?";
                String[] bindArgs = new String[]{"1"};
                List<User> users = toUserList(db.query("table_nox_user", null, whereClause, bindArgs, null, null, null));
                return users.size() > 0 ? users.get(0) : null;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.close();
            }
            return null;
        }
    }

    /**
     * Upserts the bean's tokens keyed by openid and sets its current flag; it does not clear the
     * flag on other rows, so resetCurrent is what keeps a single row flagged.
     */
    public void saveLogin(LoginBean loginBean, boolean isCurrent) {
        synchronized (BaseTable.LOCK) {
            // A null bean is dropped before any database is opened, because insertOrUpdate
            // dereferences it without checking.
            if (loginBean == null) return;
            SQLiteDatabase database = null;
            try {
                database = DbManager.getInstance().getWritableDatabase();
                insertOrUpdate(loginBean, isCurrent, database);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (database != null) {
                    try {
                        database.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Sets current to 0 on every flagged row except those with currentOpenid, and clears all of
     * them when CoroutineUtils.isEmpty reports the openid empty. Example: rows A and B are both
     * flagged; a call with A updates only B.
     */
    public void resetCurrent(String currentOpenid) {
        synchronized (BaseTable.LOCK) {
            SQLiteDatabase database = DbManager.getInstance().getReadableDatabase();
            try {
                List<User> users;
                if (CoroutineUtils.isEmpty(currentOpenid)) {
                    String whereClause = "current = ?";
                    String[] whereArgs = {"1"};
                    users = toUserList(database.query("table_nox_user", null, whereClause, whereArgs, null, null, null));
                } else {
                    String whereClause = "current = ? AND openid != ?";
                    String[] whereArgs = {"1", currentOpenid};
                    users = toUserList(database.query("table_nox_user", null, whereClause, whereArgs, null, null, null));
                }
                // Each update matches by openid, so every row sharing that openid is cleared, not
                // just the one the query returned.
                for (User user : users) {
                    ContentValues values = new ContentValues();
                    values.put("current", 0);
                    String whereClause = "openid = ?";
                    String[] whereArgs = {user.getOpenid()};
                    database.update("table_nox_user", values, whereClause, whereArgs);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (database != null) {
                    database.close();
                }
            }
        }
    }

    /**
     * Overwrites the tokens and the current flag on an existing row only. If no row has this
     * openid, nothing is inserted, and token_type, scope and expires_in keep their old values.
     */
    public void updateTokens(String openid, String refreshToken, String accessToken, boolean isCurrent) {
        synchronized (BaseTable.LOCK) {
            SQLiteDatabase database = null;
            try {
                database = DbManager.getInstance().getWritableDatabase();
                // 查找是否已经存在用户
                ContentValues values = new ContentValues();
                values.put("openid", openid);
                values.put("access_token", accessToken);
                values.put("refresh_token", refreshToken);
                values.put("current", isCurrent);
                User user = findByOpenid(openid, database);
                if (user != null) {
                    String whereClause = "openid = ?";
                    String[] whereArgs = {openid};
                    database.update("table_nox_user", values, whereClause, whereArgs);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (database != null) {
                    try {
                        database.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    /**
     * The second null check inside the lock keeps two threads from both constructing an instance.
     * The table is created (or migrated) before the instance is handed out.
     */
    public static UserDao getInstance() {
        if (instance == null) {
            synchronized (UserDao.class) {
                if (instance == null) {
                    UserDao userDao = new UserDao();
                    userDao.ensureSchema();
                    instance = userDao;
                }
            }
        }
        return instance;
    }

    /**
     * Uses the caller's open database and leaves it open. Java monitors are reentrant, so calls
     * from methods already holding LOCK do not block. Returns the first match or null.
     */
    public User findByOpenid(String openid, SQLiteDatabase database) {
        synchronized (BaseTable.LOCK) {
            String whereClause = "openid = ?";
            String[] whereArgs = {openid};
            List<User> users = toUserList(database.query("table_nox_user", null, whereClause, whereArgs, null, null, null));
            return users.size() > 0 ? users.get(0) : null;
        }
    }

    /**
     * Maps each row by column position in getColumns order and closes the cursor in finally; id is
     * not read. If reading fails midway, the rows mapped so far are returned.
     */
    public final List<User> toUserList(Cursor cursor) {
        List<User> users = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                User user = new User();
                user.setOpenid(cursor.getString(1));
                user.setAccessToken(cursor.getString(2));
                user.setRefreshToken(cursor.getString(3));
                user.setTokenType(cursor.getString(4));
                user.setScope(cursor.getString(5));
                user.setExpiresIn(cursor.getString(6));
                // Any stored value other than 1, including 0, counts as not current.
                user.setCurrent(cursor.getInt(7) == 1);
                users.add(user);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }
        return users;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);
    }

    /**
     * Takes no lock and does not close the database, so the caller must hold LOCK and own the
     * connection, as saveLogin does.
     */
    public final void insertOrUpdate(LoginBean bean, boolean isUseing, SQLiteDatabase database) {
        ContentValues values = new ContentValues();
        String openid = bean.getOpenid();
        values.put("openid", openid);
        values.put("access_token", bean.getAccessToken());
        values.put("refresh_token", bean.getRefreshToken());
        values.put("token_type", bean.getTokenType());
        values.put("expires_in", bean.getExpiresIn());
        values.put("scope", bean.getScope());
        values.put("current", isUseing ? 1 : 0);
        // Existence is checked by openid, so a repeat login for the same account updates its row
        // rather than adding another.
        if (findByOpenid(openid, database) != null) {
            String whereClause = "openid = ?";
            String[] whereArgs = {openid};
            database.update("table_nox_user", values, whereClause, whereArgs);
        } else {
            database.insert("table_nox_user", null, values);
        }
    }

}

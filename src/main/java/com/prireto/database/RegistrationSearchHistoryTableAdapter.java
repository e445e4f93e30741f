/*
 * Implements a newest-first history table shared by subclasses, which supply the table name, a
 * model factory and the mapping of one extra column. Each method reopens the shared helper's
 * writable database if the cached handle is missing or closed, runs its query, and closes the
 * handle only when isCloseRequired is true. Callers that chain calls therefore pass false until
 * the last one. Ordering rests on search_order alone: insertHistory reads the current maximum and
 * writes the maximum plus one, either on a new row or on the row already stored for that number,
 * so it never adds a second row for a number it finds.
 */
package com.prireto.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.prireto.datamodels.RegistrationSearchHistory;
import com.prireto.utils.Utils;

import java.util.ArrayList;

/**
 * A search history table kept by registration number: _id, reg_no, one column of its own and
 * search_order, where the newest search has the highest order.
 */
public abstract class RegistrationSearchHistoryTableAdapter<T extends RegistrationSearchHistory> {

    //DB
    private SQLiteDatabase database;

    //DB helper instance
    private DatabaseHelper dbHelper;

    // Context of the application using the database.
    private Context context;

    // Name of the history table.
    private final String table;


    /**
     * Opening and then closing straight away makes sure dbHelper is set and the schema is created
     * or upgraded. Each method reopens the connection when it needs it.
     */
    protected RegistrationSearchHistoryTableAdapter(Context context, String table) {
        // set the context
        this.context = context;
        // The table name is concatenated into SQL text rather than bound, so it has to be a valid
        // table name.
        this.table = table;

        openDatabase();
        closeDatabase();
    }


    /**
     * a new, empty history model of this table
     */
    protected abstract T newHistory();


    /**
     * read the table's own column from the cursor into the model
     */
    protected abstract void readOwnColumn(Cursor cursor, T history);


    /**
     * put the model's value for the table's own column into the content values
     */
    protected abstract void putOwnColumn(ContentValues values, T history);


    /**
     * update a stored row that is searched again; by default only its order changes
     */
    protected void updateStoredHistory(T storedHistory, T newHistory) {
    }


    /**
     * close the database helper
     */
    private void closeDatabase() {
        dbHelper.close();
    }


    /**
     * convert cursor object to history object
     */
    private T fromCursor(Cursor cursor) {
        T history = newHistory();
        // Columns are looked up by name, so the column order of SELECT * does not matter. A column
        // that is missing gives index -1, and the read then fails.
        history.setId(cursor.getInt(cursor.getColumnIndex("_id")));
        history.setRegistrationNo(cursor.getString(cursor.getColumnIndex("reg_no")));
        readOwnColumn(cursor, history);
        history.setSearchOrder(cursor.getInt(cursor.getColumnIndex("search_order")));

        return history;
    }


    /**
     * convert history model to content values object
     *
     * @return null if the model or its registration number is missing
     */
    private ContentValues toContentValues(T history) {

        // Callers skip the write entirely when this returns null.
        if (history == null || history.getRegistrationNo() == null) {
            return null;
        }

        ContentValues initialValues = new ContentValues();

        initialValues.put("reg_no", history.getRegistrationNo());
        putOwnColumn(initialValues, history);
        initialValues.put("search_order", history.getSearchOrder());

        return initialValues;
    }


    /**
     * get maximum search order
     */
    private int getMaxSearchOrder(boolean isCloseRequired) {

        if (this.database == null || !this.database.isOpen()) {
            openDatabase();
        }

        Cursor rs;
        int maxOrder = 0;

        if (database != null) {
            // Every row is read only to take the first one. An empty table leaves maxOrder at 0,
            // so the first insert gets order 1.
            rs = database.rawQuery("SELECT * FROM " + table + " ORDER BY search_order DESC", null);

            if (rs.getCount() > 0) {
                rs.moveToFirst();
                maxOrder = rs.getInt(rs.getColumnIndex("search_order"));
            }
            rs.close();

            if (isCloseRequired) {
                database.close();
            }
        }

        return maxOrder;
    }


    /**
     * get the database helper instance and open a writable database
     */
    private void openDatabase() throws SQLException, NullPointerException {
        // Failures are printed and swallowed, which leaves database as it was, possibly null.
        try {
            // create instance of database helper
            this.dbHelper = DatabaseHelper.getInstance(context);

            // open database connection
            this.database = this.dbHelper.getWritableDatabase();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * delete all history from the database
     */
    public void deleteAllHistory(boolean isCloseRequired) {
        if (this.database == null || !this.database.isOpen()) {
            openDatabase();
        }

        if (database != null) {
            // A null where clause removes every row. The next insert gets order 1, because the
            // maximum is read fresh each time.
            database.delete(table, null, null);

            if (isCloseRequired) {
                database.close();
            }
        }
    }


    /**
     * delete a record from the database by id
     *
     * @param id - database unique id
     */
    public void deleteHistoryById(String id, boolean isCloseRequired) {
        if (this.database == null || !this.database.isOpen()) {
            openDatabase();
        }

        if (database != null) {
            // A non-matching id deletes nothing.
            database.delete(table, "_id=?", new String[]{id});

            if (isCloseRequired) {
                database.close();
            }
        }
    }


    /**
     * returns history model by registration number, or null
     */
    private T getHistoryByRegistrationNo(String regNo, boolean isCloseRequired) {
        if (this.database == null || !this.database.isOpen()) {
            openDatabase();
        }

        Cursor rs;
        T history = null;

        // A null or empty number returns null without running a query.
        if (Utils.isNullOrEmpty(regNo)) {
            return null;
        }

        if (database != null) {
            // The number is bound as an argument, and only the first matching row is returned.
            rs = database.rawQuery("SELECT * FROM " + table + " WHERE reg_no = ?", new String[]{regNo});

            if (rs.getCount() > 0) {
                rs.moveToFirst();
                history = fromCursor(rs);
            }
            rs.close();

            if (isCloseRequired) {
                database.close();
            }
        }

        return history;
    }


    /**
     * returns list of history, newest first
     *
     * @param size maximum number of entries, all entries if not positive
     */
    protected ArrayList<T> getHistoryList(boolean isCloseRequired, int size) {
        if (this.database == null || !this.database.isOpen()) {
            openDatabase();
        }

        Cursor rs;
        ArrayList<T> historyList = new ArrayList<>();

        if (database != null) {
            if (size > 0) {
                // With size 5 and eight stored rows, this returns the five rows with the highest
                // search_order, newest first.
                rs = database.rawQuery("SELECT * FROM " + table + " ORDER BY search_order DESC LIMIT ?", new String[]{String.valueOf(size)});
            } else {
                rs = database.rawQuery("SELECT * FROM " + table + " ORDER BY search_order DESC", null);
            }

            if (rs.getCount() > 0) {
                if (rs.moveToFirst()) {
                    do {
                        historyList.add(fromCursor(rs));
                    } while (rs.moveToNext());
                }
            }
            rs.close();

            if (isCloseRequired) {
                database.close();
            }
        }

        return historyList;
    }


    /**
     * save history data: a new number is added on top, a number already stored is moved to the
     * top
     */
    protected void insertHistory(T history, boolean isCloseRequired) {
        int order;
        ContentValues values;

        // Null is ignored before any database work is done.
        if (history == null) {
            return;
        }

        // get database instance
        if (this.database == null || !this.database.isOpen()) {
            openDatabase();
        }

        //search matching registration no in database
        T storedHistory = getHistoryByRegistrationNo(history.getRegistrationNo(), false);

        //get max order
        order = getMaxSearchOrder(false);

        if (storedHistory == null) {
            // With stored orders 1 to 3, a new number gets order 4.
            history.setSearchOrder(order + 1);

            values = toContentValues(history);

            if (values != null) {
                this.database.insert(table, null, values);
            }

        } else {
            //update order
            storedHistory.setSearchOrder(order + 1);

            // A subclass may copy fields from the incoming model onto the stored one. With the
            // default, the stored value of the extra column is kept and the incoming one is
            // discarded.
            updateStoredHistory(storedHistory, history);

            values = toContentValues(storedHistory);

            if (values != null) {
                // The row is matched by the _id of the stored row, and reg_no is rewritten with
                // its unchanged value.
                this.database.update(table, values, "_id = ?", new String[]{String.valueOf(storedHistory.getId())});
            }
        }

        if (isCloseRequired) {
            // Checked again because openDatabase may have failed and left the handle null or
            // closed.
            if (this.database != null && this.database.isOpen()) {
                this.database.close();
            }
        }
    }

}

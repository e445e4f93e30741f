/*
 * Stores and reads past license searches, keyed by license number and date of birth and ranked by
 * search_order, where the newest search has the highest value. Each public method reopens the
 * shared writable database if the cached handle is missing or closed, runs its query, and closes
 * the handle only when isCloseRequired is true. insertSearchLicenseHistory chains a lookup, a
 * max-order read and an insert or update on one handle. It passes false to the inner calls so the
 * handle stays open until the end.
 */
package com.prireto.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.prireto.datamodels.SearchLicenseHistory;
import com.prireto.utils.Utils;

import java.util.ArrayList;

public class SearchLicenseHistoryTableAdapter {

    //DB
    private SQLiteDatabase database;

    //DB helper instance
    private DatabaseHelper dbHelper;

    // Context of the application using the database.
    private Context context;


    public SearchLicenseHistoryTableAdapter(Context context) {
        // set the context
        this.context = context;

        // Opening once ensures the helper exists and the tables are created or upgraded before any
        // query. Closing the helper right away also closes the database it opened, so the first
        // real call reopens it.
        openDatabase();
        closeDatabase();
    }


    /**
     * close the database helper
     */
    private void closeDatabase() {
        dbHelper.close();
    }


    /**
     * convert cursor object to SearchLicenseHistory object
     */
    private SearchLicenseHistory fromCursor(Cursor cursor) {
        SearchLicenseHistory history = new SearchLicenseHistory();
        // Columns are looked up by name, so this works with SELECT * whatever the column order,
        // but only for SearchLicenseHistory rows.
        history.setId(cursor.getInt(cursor.getColumnIndex("_id")));
        history.setDlNo(cursor.getString(cursor.getColumnIndex("dl_no")));
        history.setDob(cursor.getString(cursor.getColumnIndex("dob")));
        history.setName(cursor.getString(cursor.getColumnIndex("name")));
        history.setSearchOrder(cursor.getInt(cursor.getColumnIndex("search_order")));

        return history;
    }


    /**
     * convert search license model to content values object
     *
     * @return null if the model, its license number or its date of birth is missing
     */
    private ContentValues toContentValues(SearchLicenseHistory history) {

        // A missing license number or date of birth makes the record unsavable, and callers skip
        // the write when they get null.
        if (history == null || history.getDlNo() == null || history.getDob() == null) {
            return null;
        }

        ContentValues initialValues = new ContentValues();

        initialValues.put("dl_no", history.getDlNo());
        initialValues.put("dob", history.getDob());
        initialValues.put("name", history.getName());
        initialValues.put("search_order", history.getSearchOrder());

        return initialValues;
    }


    /**
     * get maximum search order
     */
    private int getMaxSearchOrder(boolean isCloseRequired) {

        if (this.database == null || !this.database.isOpen()) {
            // getWritableDatabase on the shared helper returns its already open database if there
            // is one.
            openDatabase();
        }

        Cursor rs;
        // Zero when the table is empty, so the first saved search gets order 1.
        int maxOrder = 0;

        if (database != null) {
            // Rows come back highest order first, so the first row holds the maximum; with orders
            // 1, 2 and 3 the result is 3.
            rs = database.rawQuery("SELECT * FROM SearchLicenseHistory ORDER BY search_order DESC", null);

            if (rs != null && rs.getCount() > 0) {
                rs.moveToFirst();
                maxOrder = rs.getInt(rs.getColumnIndex("search_order"));
            }
            if (rs != null)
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
        // Failures are printed and swallowed, so database may be left null or closed. Callers
        // check for null before using it.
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
            database.delete("SearchLicenseHistory", null, null);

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
            // The id is bound as a string argument, and a value that matches no row deletes
            // nothing.
            database.delete("SearchLicenseHistory", "_id=?", new String[]{id});

            if (isCloseRequired) {
                database.close();
            }
        }
    }


    /**
     * returns search license history model by license details
     */
    public SearchLicenseHistory getSearchLicenseHistoryByDetails(String dlNo, String dob, boolean isCloseRequired) {
        if (this.database == null || !this.database.isOpen()) {
            openDatabase();
        }

        Cursor rs;
        SearchLicenseHistory history = null;

        // A null or empty license number is never looked up and counts as not found.
        if (Utils.isNullOrEmpty(dlNo)) {
            return null;
        }

        if (database != null) {
            // If several rows share the pair, only the first returned row is used.
            rs = database.rawQuery("SELECT * FROM SearchLicenseHistory WHERE dl_no = ? AND dob = ?", new String[]{dlNo, dob});

            if (rs != null && rs.getCount() > 0) {
                rs.moveToFirst();
                history = fromCursor(rs);
            }
            if (rs != null)
                rs.close();

            if (isCloseRequired) {
                database.close();
            }
        }

        return history;
    }


    /**
     * returns search license history model by database unique id
     */
    public SearchLicenseHistory getSearchLicenseHistoryById(String id, boolean isCloseRequired) {
        if (this.database == null || !this.database.isOpen()) {
            openDatabase();
        }

        Cursor rs;
        SearchLicenseHistory history = null;

        if (database != null) {
            rs = database.rawQuery("SELECT * FROM SearchLicenseHistory WHERE _id = ?", new String[]{id});

            if (rs != null && rs.getCount() > 0) {
                rs.moveToFirst();
                history = fromCursor(rs);
            }
            if (rs != null)
                rs.close();

            if (isCloseRequired) {
                database.close();
            }
        }

        return history;
    }


    /**
     * returns list of search license history
     *
     * @param size maximum number of entries, all entries if not positive
     */
    public ArrayList<SearchLicenseHistory> getSearchLicenseHistoryList(boolean isCloseRequired, int size) {
        if (this.database == null || !this.database.isOpen()) {
            openDatabase();
        }

        Cursor rs;
        SearchLicenseHistory history;
        ArrayList<SearchLicenseHistory> historyList = new ArrayList<>();

        if (database != null) {
            if (size > 0) {
                // size is an int, so only digits are concatenated into the query; size 5 returns
                // the five most recent searches.
                rs = database.rawQuery("SELECT * FROM SearchLicenseHistory ORDER BY search_order DESC LIMIT " + size, null);
            } else {
                rs = database.rawQuery("SELECT * FROM SearchLicenseHistory ORDER BY search_order DESC", null);
            }

            if (rs != null && rs.getCount() > 0) {
                if (rs.moveToFirst()) {
                    do {
                        history = fromCursor(rs);
                        if (history != null) {
                            historyList.add(history);
                        }
                    } while (rs.moveToNext());
                }
            }
            if (rs != null)
                rs.close();

            if (isCloseRequired) {
                database.close();
            }
        }

        return historyList;
    }


    /**
     * save search license history data
     */
    public void insertSearchLicenseHistory(SearchLicenseHistory searchLicenseHistory, boolean isCloseRequired) {
        int order;
        ContentValues values;

        // A null record is ignored and the database is left untouched.
        if (searchLicenseHistory == null) {
            return;
        }

        // get database instance
        if (this.database == null || !this.database.isOpen()) {
            openDatabase();
        }

        //search matching dl no and dob in database
        SearchLicenseHistory storedHistory = getSearchLicenseHistoryByDetails(searchLicenseHistory.getDlNo(), searchLicenseHistory.getDob(), false);

        //get max order
        order = getMaxSearchOrder(false);

        // A new pair is inserted with the next order; a maximum of 3 gives 4, which puts it at the
        // top of the list.
        if (storedHistory == null) {
            searchLicenseHistory.setSearchOrder(order + 1);

            values = toContentValues(searchLicenseHistory);

            if (values != null) {
                // If the license number or date of birth is null, toContentValues returns null and
                // nothing is inserted.
                this.database.insert("SearchLicenseHistory", null, values);
            }

        } else {
            //update order
            storedHistory.setSearchOrder(order + 1);

            //change name if required
            if (searchLicenseHistory.getName() != null) {
                // An existing row moves to the top with the next order. Its name is replaced only
                // by a non-null new name, so a search without a name keeps the stored one.
                storedHistory.setName(searchLicenseHistory.getName());
            }

            values = toContentValues(storedHistory);

            if (values != null) {
                // The row is matched by the _id from the lookup, so its license number and date of
                // birth are rewritten with the same values.
                this.database.update("SearchLicenseHistory", values, "_id = ?", new String[]{String.valueOf(storedHistory.getId())});
            }
        }

        // With isCloseRequired false, the handle stays open for the next call to reuse.
        if (isCloseRequired) {
            if (this.database != null && this.database.isOpen()) {
                this.database.close();
            }
        }
    }

}

package com.prireto.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.prireto.datamodels.SearchChallanHistory;
import com.prireto.utils.Utils;

import java.util.ArrayList;

public class SearchChallanHistoryTableAdapter {

    //DB
    private SQLiteDatabase database;

    //DB helper instance
    private DatabaseHelper dbHelper;

    // Context of the application using the database.
    private Context context;


    /**
     * Opening and then closing straight away makes sure dbHelper is set and the schema is created
     * or upgraded. Each method reopens the connection when it needs it.
     */
    public SearchChallanHistoryTableAdapter(Context context) {
        // set the context
        this.context = context;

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
     * convert cursor object to SearchChallanHistory object
     */
    private SearchChallanHistory fromCursor(Cursor cursor) {
        SearchChallanHistory history = new SearchChallanHistory();
        history.setId(cursor.getInt(cursor.getColumnIndex("_id")));
        history.setRegistrationNo(cursor.getString(cursor.getColumnIndex("reg_no")));
        history.setSearchType(cursor.getString(cursor.getColumnIndex("searchType")));
        history.setSearchOrder(cursor.getInt(cursor.getColumnIndex("search_order")));

        return history;
    }


    /**
     * convert search challan model to content values object
     *
     * @return null if the model or its registration number is missing
     */
    private ContentValues toContentValues(SearchChallanHistory history) {

        if (history == null || history.getRegistrationNo() == null) {
            return null;
        }

        ContentValues initialValues = new ContentValues();

        initialValues.put("reg_no", history.getRegistrationNo());
        initialValues.put("searchType", history.getSearchType());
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
            rs = database.rawQuery("SELECT * FROM SearchChallanHistory ORDER BY search_order DESC", null);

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
     * delete a record from the database by id
     *
     * @param id - database unique id
     */
    public void deleteHistoryById(String id, boolean isCloseRequired) {
        if (this.database == null || !this.database.isOpen()) {
            openDatabase();
        }

        if (database != null) {
            database.delete("SearchChallanHistory", "_id=?", new String[]{id});

            if (isCloseRequired) {
                database.close();
            }
        }
    }


    /**
     * returns search challan history model by registration number, or null
     */
    private SearchChallanHistory getSearchChallanHistoryByDetails(String regNo, boolean isCloseRequired) {
        if (this.database == null || !this.database.isOpen()) {
            openDatabase();
        }

        Cursor rs;
        SearchChallanHistory history = null;

        if (Utils.isNullOrEmpty(regNo)) {
            return null;
        }

        if (database != null) {
            rs = database.rawQuery("SELECT * FROM SearchChallanHistory WHERE reg_no = ?", new String[]{regNo});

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
     * returns list of search challan history, newest first
     *
     * @param size maximum number of entries, all entries if not positive
     */
    public ArrayList<SearchChallanHistory> getSearchChallanHistoryList(boolean isCloseRequired, int size) {
        if (this.database == null || !this.database.isOpen()) {
            openDatabase();
        }

        Cursor rs;
        SearchChallanHistory history;
        ArrayList<SearchChallanHistory> historyList = new ArrayList<>();

        if (database != null) {
            if (size > 0) {
                rs = database.rawQuery("SELECT * FROM SearchChallanHistory ORDER BY search_order DESC LIMIT ?", new String[]{String.valueOf(size)});
            } else {
                rs = database.rawQuery("SELECT * FROM SearchChallanHistory ORDER BY search_order DESC", null);
            }

            if (rs.getCount() > 0) {
                if (rs.moveToFirst()) {
                    do {
                        history = fromCursor(rs);
                        if (history != null) {
                            historyList.add(history);
                        }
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
     * save search challan history data: a new number is added on top, a number already stored is
     * moved to the top
     */
    public void insertSearchChallanHistory(SearchChallanHistory searchChallanHistory, boolean isCloseRequired) {
        int order;
        ContentValues values;

        if (searchChallanHistory == null) {
            return;
        }

        // get database instance
        if (this.database == null || !this.database.isOpen()) {
            openDatabase();
        }

        //search matching registration no in database
        SearchChallanHistory storedHistory = getSearchChallanHistoryByDetails(searchChallanHistory.getRegistrationNo(), false);

        //get max order
        order = getMaxSearchOrder(false);

        if (storedHistory == null) {
            searchChallanHistory.setSearchOrder(order + 1);

            values = toContentValues(searchChallanHistory);

            if (values != null) {
                this.database.insert("SearchChallanHistory", null, values);
            }

        } else {
            //update order
            storedHistory.setSearchOrder(order + 1);

            values = toContentValues(storedHistory);

            if (values != null) {
                this.database.update("SearchChallanHistory", values, "_id = ?", new String[]{String.valueOf(storedHistory.getId())});
            }
        }

        if (isCloseRequired) {
            if (this.database != null && this.database.isOpen()) {
                this.database.close();
            }
        }
    }

}

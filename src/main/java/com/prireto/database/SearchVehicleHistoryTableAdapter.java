package com.prireto.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.prireto.datamodels.SearchVehicleHistory;
import com.prireto.utils.Utils;

import java.util.ArrayList;

public class SearchVehicleHistoryTableAdapter {

    //DB
    private SQLiteDatabase database;

    //DB helper instance
    private DatabaseHelper dbHelper;

    // Context of the application using the database.
    private Context context;


    public SearchVehicleHistoryTableAdapter(Context context) {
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
     * convert cursor object to SearchVehicleHistory object
     */
    private SearchVehicleHistory fromCursor(Cursor cursor) {
        SearchVehicleHistory history = new SearchVehicleHistory();
        history.setId(cursor.getInt(cursor.getColumnIndex("_id")));
        history.setRegistrationNo(cursor.getString(cursor.getColumnIndex("reg_no")));
        history.setName(cursor.getString(cursor.getColumnIndex("name")));
        history.setSearchOrder(cursor.getInt(cursor.getColumnIndex("search_order")));

        return history;
    }


    /**
     * convert search vehicle model to content values object
     *
     * @return null if the model or its registration number is missing
     */
    private ContentValues toContentValues(SearchVehicleHistory history) {

        if (history == null || history.getRegistrationNo() == null) {
            return null;
        }

        ContentValues initialValues = new ContentValues();

        initialValues.put("reg_no", history.getRegistrationNo());
        initialValues.put("name", history.getName());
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
            rs = database.rawQuery("SELECT * FROM SearchVehicleHistory ORDER BY search_order DESC", null);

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
     * delete all history from the database
     */
    public void deleteAllHistory(boolean isCloseRequired) {
        if (this.database == null || !this.database.isOpen()) {
            openDatabase();
        }

        if (database != null) {
            database.delete("SearchVehicleHistory", null, null);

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
            database.delete("SearchVehicleHistory", "_id=?", new String[]{id});

            if (isCloseRequired) {
                database.close();
            }
        }
    }


    /**
     * returns search vehicle history model by registration number
     */
    public SearchVehicleHistory getSearchVehicleHistoryByDetails(String regNo, boolean isCloseRequired) {
        if (this.database == null || !this.database.isOpen()) {
            openDatabase();
        }

        Cursor rs;
        SearchVehicleHistory history = null;

        if (Utils.isNullOrEmpty(regNo)) {
            return null;
        }

        if (database != null) {
            rs = database.rawQuery("SELECT * FROM SearchVehicleHistory WHERE reg_no = ?", new String[]{regNo});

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
     * returns list of search vehicle history, newest first
     *
     * @param size maximum number of entries, all entries if not positive
     */
    public ArrayList<SearchVehicleHistory> getSearchVehicleHistoryList(boolean isCloseRequired, int size) {
        if (this.database == null || !this.database.isOpen()) {
            openDatabase();
        }

        Cursor rs;
        SearchVehicleHistory history;
        ArrayList<SearchVehicleHistory> historyList = new ArrayList<>();

        if (database != null) {
            if (size > 0) {
                rs = database.rawQuery("SELECT * FROM SearchVehicleHistory ORDER BY search_order DESC LIMIT ?", new String[]{String.valueOf(size)});
            } else {
                rs = database.rawQuery("SELECT * FROM SearchVehicleHistory ORDER BY search_order DESC", null);
            }

            if (rs.getCount() > 0) {
                if (rs.moveToFirst()) {
                    do {
                        history = fromCursor(rs);
                        historyList.add(history);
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
     * save search vehicle history data: a new number is added on top, a stored one is moved to
     * the top and takes the new name when one is given
     */
    public void insertSearchVehicleHistory(SearchVehicleHistory searchVehicleHistory, boolean isCloseRequired) {
        int order;
        ContentValues values;

        if (searchVehicleHistory == null) {
            return;
        }

        // get database instance
        if (this.database == null || !this.database.isOpen()) {
            openDatabase();
        }

        //search matching registration no in database
        SearchVehicleHistory storedHistory = getSearchVehicleHistoryByDetails(searchVehicleHistory.getRegistrationNo(), false);

        //get max order
        order = getMaxSearchOrder(false);

        if (storedHistory == null) {
            searchVehicleHistory.setSearchOrder(order + 1);

            values = toContentValues(searchVehicleHistory);

            if (values != null) {
                this.database.insert("SearchVehicleHistory", null, values);
            }

        } else {
            //update order
            storedHistory.setSearchOrder(order + 1);

            //change name if required
            if (searchVehicleHistory.getName() != null) {
                storedHistory.setName(searchVehicleHistory.getName());
            }

            values = toContentValues(storedHistory);

            if (values != null) {
                this.database.update("SearchVehicleHistory", values, "_id = ?", new String[]{String.valueOf(storedHistory.getId())});
            }
        }

        if (isCloseRequired) {
            if (this.database != null && this.database.isOpen()) {
                this.database.close();
            }
        }
    }

}

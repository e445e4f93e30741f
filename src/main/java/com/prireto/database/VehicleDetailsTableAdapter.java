/*
 * Caches vehicle detail replies in VehicleDetailsHistory, keyed by registration number.
 * saveVehicleDetails appends a row, readVehicleDetails returns the newest row for a number, and
 * deleteHistoryByRegNo removes every row of that number. Each method opens the database from the
 * shared helper and closes it before returning.
 */
package com.prireto.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.prireto.datamodels.VehicleDetailsDatabaseModel;

public class VehicleDetailsTableAdapter {

    //DB helper instance
    private DatabaseHelper dbHelper;


    public VehicleDetailsTableAdapter(Context context) {
        //get the shared database helper instance
        dbHelper = DatabaseHelper.getInstance(context);
    }


    public void deleteHistoryByRegNo(String regNo) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        // A null regNo becomes the text "null" through String.valueOf, so it is bound as that
        // string and does not match rows whose reg_no is NULL.
        db.execSQL("DELETE FROM VehicleDetailsHistory WHERE reg_no = ?", new Object[]{String.valueOf(regNo)});

        db.close();
    }


    /**
     * get the latest vehicle details model by registration number
     *
     * @param regNo registration number
     * @return the stored details, with no data if none was found
     */
    public VehicleDetailsDatabaseModel readVehicleDetails(String regNo) {
        VehicleDetailsDatabaseModel vehicleData = new VehicleDetailsDatabaseModel();
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        // Saves never replace rows, so one number can have several. Ordering by id descending with
        // LIMIT 1 picks the last one saved.
        Cursor rs = db.rawQuery("SELECT * FROM VehicleDetailsHistory WHERE reg_no = ? ORDER BY id DESC LIMIT 1", new String[]{String.valueOf(regNo)});
        try {
            // The loop runs at most once. With no match it never runs, and the model keeps id 0
            // and a null regNo and data, so callers can test getData() for null.
            while (rs.moveToNext()) {
                vehicleData.setId(rs.getInt(rs.getColumnIndex("id")));
                vehicleData.setRegNo(rs.getString(rs.getColumnIndex("reg_no")));
                vehicleData.setData(rs.getString(rs.getColumnIndex("show_data")));
            }
        } finally {
            rs.close();
            db.close();
        }

        return vehicleData;
    }


    /**
     * add a record in the vehicle details table
     *
     * @param regNo registration number
     * @param showData data to store
     * @return row id of the new record
     */
    public long saveVehicleDetails(String regNo, String showData) {
        SQLiteDatabase myDatabase = dbHelper.getWritableDatabase();
        long rowID;

        ContentValues initialValues = new ContentValues();

        initialValues.put("reg_no", regNo);
        initialValues.put("show_data", showData);

        // insert returns -1 when the row could not be added.
        rowID = myDatabase.insert("VehicleDetailsHistory", null, initialValues);
        myDatabase.close();

        return rowID;
    }

}

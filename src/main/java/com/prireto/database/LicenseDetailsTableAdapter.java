package com.prireto.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.prireto.datamodels.LicenseDetailsDatabaseModel;

public class LicenseDetailsTableAdapter {

    //DB helper instance
    private DatabaseHelper dbHelper;


    /**
     * The helper is shared, so the database closed after each call here is the same one other
     * adapters use. The next getWritableDatabase reopens it.
     */
    public LicenseDetailsTableAdapter(Context context) {
        //get the shared database helper instance
        dbHelper = DatabaseHelper.getInstance(context);
    }


    /**
     * A null where clause removes every row in the table.
     */
    public void deleteAllHistory(boolean isCloseRequired) {
        SQLiteDatabase database = dbHelper.getWritableDatabase();

        // get database instance and delete all entries
        if (database != null) {
            database.delete("LicenseDetailsHistory", null, null);

            if (isCloseRequired) {
                database.close();
            }
        }
    }


    public void deleteHistoryByDlNo(String dlNo) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        // String.valueOf turns a null number into the text "null", which is then matched
        // literally.
        db.execSQL("DELETE FROM LicenseDetailsHistory WHERE dl_no = ?", new Object[]{String.valueOf(dlNo)});

        db.close();
    }


    public void deleteHistoryById(String id) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        db.delete("LicenseDetailsHistory", "id=?", new String[]{id});

        db.close();
    }


    /**
     * get the latest license details model by license number
     *
     * @param dlNo license number
     * @return the stored details, empty if none was found
     */
    public LicenseDetailsDatabaseModel readLicenseDetails(String dlNo) {
        LicenseDetailsDatabaseModel licenseData = new LicenseDetailsDatabaseModel();
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        // Only the newest row for the number is read, chosen by highest id. When there is none,
        // the returned model keeps its default values.
        Cursor rs = db.rawQuery("SELECT * FROM LicenseDetailsHistory WHERE dl_no = ? ORDER BY id DESC LIMIT 1", new String[]{String.valueOf(dlNo)});
        try {
            while (rs.moveToNext()) {
                licenseData.setId(rs.getInt(rs.getColumnIndex("id")));
                licenseData.setDlNo(rs.getString(rs.getColumnIndex("dl_no")));
                licenseData.setDob(rs.getString(rs.getColumnIndex("dob")));
                licenseData.setData(rs.getString(rs.getColumnIndex("show_data")));
            }
        } finally {
            db.close();
            rs.close();
        }

        db.close();
        rs.close();
        return licenseData;
    }


    /**
     * add a record in the license table
     *
     * @param dlNo license number
     * @param dob date of birth
     * @param showData data to store
     * @return row id of the new record
     */
    public long saveLicenseDetails(String dlNo, String dob, String showData) {
        SQLiteDatabase myDatabase = dbHelper.getWritableDatabase();
        long rowID;

        ContentValues initialValues = new ContentValues();

        initialValues.put("dl_no", dlNo);
        initialValues.put("dob", dob);
        initialValues.put("show_data", showData);

        // insert returns -1 when the row could not be written.
        rowID = myDatabase.insert("LicenseDetailsHistory", null, initialValues);
        myDatabase.close();

        return rowID;
    }

}

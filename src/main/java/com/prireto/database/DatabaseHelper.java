/*
 * Creates and upgrades the local SQLite file that stores search history and cached detail results
 * for vehicles, licenses and challans. The constructor is private, so every caller shares one
 * helper through getInstance, and all table adapters work on the same database. onCreate and
 * onUpgrade run the same table statements, so fresh and upgraded installs end up with the same
 * tables.
 */
package com.prireto.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {


    //DB Schema version
    private static final int DATABASE_VERSION = 6;

    //DB name
    private static final String DATABASE_NAME = "vehicle_information.sqlite";

    /**
     * Created lazily. The synchronized getInstance ensures that concurrent first calls build only
     * one helper.
     */
    private static DatabaseHelper instance;


    //  private constructor
    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }


    public synchronized static DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            // The application context is kept instead of the caller's, so the long-lived singleton
            // does not hold on to an Activity.
            instance = new DatabaseHelper(context.getApplicationContext());
        }

        return instance;
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        //vehicle info
        db.execSQL("CREATE TABLE IF NOT EXISTS SearchVehicleHistory (_id INTEGER PRIMARY KEY AUTOINCREMENT, reg_no TEXT, name TEXT, search_order INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS VehicleDetailsHistory (id INTEGER PRIMARY KEY AUTOINCREMENT, reg_no TEXT, show_data TEXT)");

        //license info
        db.execSQL("CREATE TABLE IF NOT EXISTS SearchLicenseHistory (_id INTEGER PRIMARY KEY AUTOINCREMENT, dl_no TEXT, dob TEXT, name TEXT, search_order INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS LicenseDetailsHistory (id INTEGER PRIMARY KEY AUTOINCREMENT, dl_no TEXT, dob TEXT, show_data TEXT)");

        //challan details
        db.execSQL("CREATE TABLE IF NOT EXISTS SearchChallanHistory (_id INTEGER PRIMARY KEY AUTOINCREMENT, reg_no TEXT, searchType TEXT, search_order INTEGER)");
    }


    // method to upgrade database if version changes
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //vehicle details
        db.execSQL("CREATE TABLE IF NOT EXISTS SearchVehicleHistory (_id INTEGER PRIMARY KEY AUTOINCREMENT, reg_no TEXT, name TEXT, search_order INTEGER)");
        // Upgrades only add tables that are missing. Existing tables and their rows are left as
        // they are, so changing a column definition here would not reach databases that already
        // exist.
        db.execSQL("CREATE TABLE IF NOT EXISTS VehicleDetailsHistory (id INTEGER PRIMARY KEY AUTOINCREMENT, reg_no TEXT, show_data TEXT)");

        //license details
        db.execSQL("CREATE TABLE IF NOT EXISTS SearchLicenseHistory (_id INTEGER PRIMARY KEY AUTOINCREMENT, dl_no TEXT, dob TEXT, name TEXT, search_order INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS LicenseDetailsHistory (id INTEGER PRIMARY KEY AUTOINCREMENT, dl_no TEXT, dob TEXT, show_data TEXT)");

        //challan details
        db.execSQL("CREATE TABLE IF NOT EXISTS SearchChallanHistory (_id INTEGER PRIMARY KEY AUTOINCREMENT, reg_no TEXT, searchType TEXT, search_order INTEGER)");
    }

}

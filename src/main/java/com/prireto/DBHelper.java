/*
 * Creates and opens a local SQLite database, and offers one insert method per table plus several
 * delete methods that match on id, owner id, licence number or registration number. The table and
 * column names are public constants. The CREATE statements are built from them into instance
 * fields, but the insert methods also spell many column names as string literals, so renaming a
 * column means changing both places. onCreate runs the CREATE statements when the database file
 * has no tables yet. After that, each insert or delete opens the writable database through the
 * helper, and all insert methods take only String arguments.
 */
package com.prireto;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Each method fetches the connection itself through getWritableDatabase, so callers need no open
 * database of their own. The helper keeps that one connection cached across calls until a method
 * closes it.
 */
public class DBHelper extends SQLiteOpenHelper {

    /**
     * This is the database file name that SQLiteOpenHelper opens, or creates, in the app's
     * database directory.
     */
    public static final String databaseName = "NAJSBParivahanInformation";

    // DB Table List;
    public static final String tblRTOLicenceDetails = "tblLicenceDetails";
    /**
     * These are the SQL names of the tables. tblRTOLicenceDetails holds the string
     * tblLicenceDetails and tblRTODetails holds rtoDetails, so hand-written SQL must use these
     * strings rather than the constant names.
     */
    public static final String tblRCVehicleDetails = "tblRCVehicleDetails";
    public static final String tblVehicleDetails = "tblVehicleDetails";
    public static final String tblEnglishQuestion = "tblEnglishQuestion";
    public static final String tblHindiQuestion = "tblHindiQuestion";
    public static final String tblGujaratiQuestion = "tblGujaratiQuestion";
    public static final String tblCity = "tblCity";
    public static final String tblState = "tblState";
    public static final String tblRTODetails = "rtoDetails";
    public static final String tblDLClass = "tblDLClass";


    // DB Table column names;
    public static final String owner_id_tblRCVehicleDetails= "owner_id";
    public static final String owner_name_tblRCVehicleDetails = "owner_name";
    public static final String owner_reg_no_tblRCVehicleDetails = "reg_no";
    public static final String owner_marker_tblRCVehicleDetails = "marker";
    public static final String owner_reg_date_tblRCVehicleDetails = "reg_date";
    public static final String owner_fuel_type_tblRCVehicleDetails = "fuel_type";
    public static final String owner_vehicle_class_tblRCVehicleDetails = "vehicle_class";
    public static final String owner_vehicle_age_tblRCVehicleDetails= "vehicle_age";
    public static final String owner_engine_no_tblRCVehicleDetails = "engine_no";
    public static final String owner_chassis_no_tblRCVehicleDetails = "chassis_no";
    public static final String owner_insurance_upto_tblRCVehicleDetails = "insurance_upto";

    /**
     * The tblVehicleDetails column names equal the tblRCVehicleDetails ones string for string.
     * That is why a method working on one of these tables can use the other table's constants and
     * still reach the right column.
     */
    public static final String owner_id_tblVehicleDetails= "owner_id";
    public static final String owner_name_tblVehicleDetails = "owner_name";
    public static final String owner_reg_no_tblVehicleDetails = "reg_no";
    public static final String owner_marker_tblVehicleDetails = "marker";
    public static final String owner_reg_date_tblVehicleDetails = "reg_date";
    public static final String owner_fuel_type_tblVehicleDetails = "fuel_type";
    public static final String owner_vehicle_class_tblVehicleDetails = "vehicle_class";
    public static final String owner_vehicle_age_tblVehicleDetails= "vehicle_age";
    public static final String owner_engine_no_tblVehicleDetails = "engine_no";
    public static final String owner_chassis_no_tblVehicleDetails = "chassis_no";
    public static final String owner_insurance_upto_tblVehicleDetails = "insurance_upto";

    /**
     * Each question table has the same seven columns, told apart by a language suffix. The id
     * column is the integer primary key, and because the insert methods never set it, SQLite
     * assigns the next row id.
     */
    public static final String question_questionEng = "questionEng";
    public static final String op1_questionEng = "op1Eng";
    public static final String op2_questionEng = "op2Eng";
    public static final String op3_questionEng = "op3Eng";
    public static final String ans_questionEng = "ansEng";
    public static final String image_questionEng = "imageEng";
    public static final String id_questionEng = "idEng";

    public static final String question_questionHin = "questionHin";
    public static final String op1_questionHin = "op1Hin";
    public static final String op2_questionHin = "op2Hin";
    public static final String op3_questionHin = "op3Hin";
    public static final String ans_questionHin = "ansHin";
    public static final String image_questionHin = "imageHin";
    public static final String id_questionHin = "idHin";

    public static final String question_questionGuj = "questionGuj";
    public static final String op1_questionGuj = "op1Guj";
    public static final String op2_questionGuj = "op2Guj";
    public static final String op3_questionGuj = "op3Guj";
    public static final String ans_questionGuj = "ansGuj";
    public static final String image_questionGuj = "imageGuj";
    public static final String id_questionGuj = "idGuj";

    /**
     * Only these four licence columns have constants. The other licence columns, and all DL class
     * columns, appear as literals in the CREATE and insert code.
     */
    public static final String name_tblLicenceDetails = "name";
    public static final String dl_no_tblLicenceDetails = "dl_no";
    public static final String dob_tblLicenceDetails = "dob";
    public static final String date_of_issue_tblLicenceDetails = "date_of_issue";

    // DB Create Query;
    String createEnglishQuestionTable = " CREATE TABLE " + tblEnglishQuestion + " ( "+ id_questionEng +" INTEGER PRIMARY KEY, '"+question_questionEng+"' VARCHAR, '"+op1_questionEng+"' VARCHAR, '"+op2_questionEng+"' VARCHAR, '"+op3_questionEng+"' VARCHAR, '"+ans_questionEng+"' VARCHAR, '"+image_questionEng+"' VARCHAR)";
    String createGujaratiQuestionTable = " CREATE TABLE " + tblGujaratiQuestion + " ( "+ id_questionGuj +" INTEGER PRIMARY KEY, '"+question_questionGuj+"' VARCHAR, '"+op1_questionGuj+"' VARCHAR, '"+op2_questionGuj+"' VARCHAR, '"+op3_questionGuj+"' VARCHAR, '"+ans_questionGuj+"' VARCHAR, '"+image_questionGuj+"' VARCHAR)";
    String createHindiQuestionTable = " CREATE TABLE " + tblHindiQuestion + " ( "+ id_questionHin +" INTEGER PRIMARY KEY, '"+question_questionHin+"' VARCHAR, '"+op1_questionHin+"' VARCHAR, '"+op2_questionHin+"' VARCHAR, '"+op3_questionHin+"' VARCHAR, '"+ans_questionHin+"' VARCHAR, '"+image_questionHin+"' VARCHAR)";
    /**
     * Neither vehicle table declares a key, so the same owner_id or reg_no can occur in several
     * rows, and the deletes by those columns remove every matching row.
     */
    String createRcVehicleDetailsTable = " CREATE TABLE "+tblRCVehicleDetails+" ( "+owner_id_tblRCVehicleDetails+" VARCHAR, '"+owner_name_tblRCVehicleDetails+"' VARCHAR, '"+owner_reg_no_tblRCVehicleDetails+"' VARCHAR, '"+owner_marker_tblRCVehicleDetails+"' VARCHAR, '"+owner_reg_date_tblRCVehicleDetails+"' VARCHAR, '"+owner_fuel_type_tblRCVehicleDetails+"' VARCHAR, '"+owner_vehicle_class_tblRCVehicleDetails+"' VARCHAR, '"+owner_vehicle_age_tblRCVehicleDetails+"' VARCHAR, '"+owner_engine_no_tblRCVehicleDetails+"' VARCHAR, '"+owner_chassis_no_tblRCVehicleDetails+"' VARCHAR, '"+owner_insurance_upto_tblRCVehicleDetails+"' VARCHAR)";
    String createVehicleDetailsTable = " CREATE TABLE "+tblVehicleDetails+" ( "+owner_id_tblVehicleDetails+" VARCHAR, '"+owner_name_tblVehicleDetails+"' VARCHAR, '"+owner_reg_no_tblVehicleDetails+"' VARCHAR, '"+owner_marker_tblVehicleDetails+"' VARCHAR, '"+owner_reg_date_tblVehicleDetails+"' VARCHAR, '"+owner_fuel_type_tblVehicleDetails+"' VARCHAR, '"+owner_vehicle_class_tblVehicleDetails+"' VARCHAR, '"+owner_vehicle_age_tblVehicleDetails+"' VARCHAR, '"+owner_engine_no_tblVehicleDetails+"' VARCHAR, '"+owner_chassis_no_tblVehicleDetails+"' VARCHAR, '"+owner_insurance_upto_tblVehicleDetails+"' VARCHAR)";
    /**
     * City, state and RTO rows get their integer key from SQLite, because the matching insert
     * methods do not pass one.
     */
    String createCityTable = " CREATE TABLE " + tblCity + " ( "+ "id" +" INTEGER PRIMARY KEY, 'city' VARCHAR)";
    String createStateTable = " CREATE TABLE " + tblState + " ( "+ "id_state" +" INTEGER PRIMARY KEY, 'state' VARCHAR)";
    String createRtoDetailsTable = " CREATE TABLE " + tblRTODetails + " ( "+ "id_rtoDetails" +" INTEGER PRIMARY KEY, 'code_rtoDetails' VARCHAR, 'distinct_rtoDetails' VARCHAR, 'state' VARCHAR, 'address_rtoDetails' VARCHAR, 'contactno_rtoDetails' VARCHAR)";
    /**
     * Here id is a plain INTEGER column, not a primary key. The caller supplies it, duplicates are
     * allowed, and it is the value the delete-by-id methods match on in both this table and
     * tblDLClass.
     */
    String createLicenceDetailsTable = " CREATE TABLE " + tblRTOLicenceDetails + " ( "+ "id" +" INTEGER, 'dl_no' VARCHAR, 'dob' VARCHAR, 'status' VARCHAR, 'name' VARCHAR, 'date_of_issue' VARCHAR, 'last_transaction_at' VARCHAR, 'non_transport_from' VARCHAR, 'non_transport_to' VARCHAR, 'transport_from' VARCHAR, 'transport_to' VARCHAR, 'hazardous_valid_till' VARCHAR, 'hill_valid_till' VARCHAR)";
    String createDlClassTable = " CREATE TABLE " + tblDLClass + " ( "+ "id" +" INTEGER, 'dl_id' VRACHAR, 'class_of_vehicle' VARCHAR, 'cov_issue_date' VARCHAR)";

    // Constructor;
    public DBHelper(Context context) {
        // The version passed is 2. SQLiteOpenHelper compares it with the version stored in the
        // file to decide between onCreate and onUpgrade.
        super(context, databaseName, null,2);
        // Opening the writable database here makes the helper create the file and run onCreate
        // during construction, rather than on the first insert or delete.
        this.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // No statement references another table, so the order of the ten CREATE calls does not
        // matter.
        db.execSQL(createEnglishQuestionTable);
        db.execSQL(createGujaratiQuestionTable);
        db.execSQL(createHindiQuestionTable);
        db.execSQL(createRcVehicleDetailsTable);
        db.execSQL(createVehicleDetailsTable);
        db.execSQL(createCityTable);
        db.execSQL(createStateTable);
        db.execSQL(createRtoDetailsTable);
        db.execSQL(createLicenceDetailsTable);
        db.execSQL(createDlClassTable);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * The method returns true without looking at the row id that insert returns, and the other
     * insert and delete methods that return boolean do the same.
     */
    public boolean insertState(String state) {
        // Only the state column is set, so SQLite fills id_state with the next row id.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put("state", state);

        db.insert(tblState, null, contentValues);

        return true;
    }

    public boolean insertCity(String city) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        // This follows the same pattern as insertState: the id primary key is left to SQLite.
        contentValues.put("city", city);

        db.insert(tblCity, null, contentValues);

        return true;
    }

    public boolean insertRTODetails(String code_rtoDetails, String distinct_rtoDetails, String state, String address_rtoDetails, String contactno_rtoDetails) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        // The keys must match the rtoDetails column names from the CREATE statement. If a key has
        // no matching column, insert returns -1 and no row is written.
        contentValues.put("code_rtoDetails", code_rtoDetails);
        contentValues.put("distinct_rtoDetails", distinct_rtoDetails);
        contentValues.put("state", state);
        contentValues.put("address_rtoDetails", address_rtoDetails);
        contentValues.put("contactno_rtoDetails", contactno_rtoDetails);

        db.insert(tblRTODetails, null, contentValues);

        return true;
    }

    public boolean insertRTOLicenceDetails(String id, String dl_no, String dob, String status, String name, String date_of_issue, String last_transaction_at, String non_transport_from, String non_transport_to, String transport_from, String transport_to, String hazardous_valid_till, String hill_valid_till) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        // The caller's id is stored as given. deleteRowViewll uses the same id to remove this row
        // together with the tblDLClass rows that carry it.
        contentValues.put("id", id);
        contentValues.put("dl_no", dl_no);
        contentValues.put("dob", dob);
        contentValues.put("status", status);
        contentValues.put("name", name);
        contentValues.put("date_of_issue", date_of_issue);
        contentValues.put("last_transaction_at", last_transaction_at);
        contentValues.put("non_transport_from", non_transport_from);
        contentValues.put("non_transport_to", non_transport_to);
        contentValues.put("transport_from", transport_from);
        contentValues.put("transport_to", transport_to);
        contentValues.put("hazardous_valid_till", hazardous_valid_till);
        contentValues.put("hill_valid_till", hill_valid_till);

        db.insert(tblRTOLicenceDetails, null, contentValues);

        return true;
    }

    public boolean insertRTODLClass(String id, String dl_id, String class_of_vehicle, String cov_issue_date) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        // id holds the same value as the licence row's id, so deleteRowViewll and deleteRow can
        // remove the class rows for one licence by it.
        contentValues.put("id", id);
        contentValues.put("dl_id", dl_id);
        contentValues.put("class_of_vehicle", class_of_vehicle);
        contentValues.put("cov_issue_date", cov_issue_date);

        db.insert(tblDLClass, null, contentValues);

        return true;
    }

    public boolean insertrcbookdetails(String owner_id_tblRCVehicleDetails, String owner_name_tblRCVehicleDetails, String owner_reg_no_tblRCVehicleDetails, String owner_marker_tblRCVehicleDetails, String owner_reg_date_tblRCVehicleDetails, String owner_fuel_type_tblRCVehicleDetails, String owner_vehicle_class_tblRCVehicleDetails,String owner_vehicle_age_tblRCVehicleDetails,String owner_engine_no_tblRCVehicleDetails,String owner_chassis_no_tblRCVehicleDetails,String owner_insurance_upto_tblRCVehicleDetails) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        // The parameters share their names with the RC column constants and hide them inside this
        // method, so the keys are written as literals. Each argument goes to the column its name
        // ends in; for example, owner_reg_no_tblRCVehicleDetails lands in reg_no.
        contentValues.put("owner_id", owner_id_tblRCVehicleDetails);
        contentValues.put("owner_name", owner_name_tblRCVehicleDetails);
        contentValues.put("reg_no", owner_reg_no_tblRCVehicleDetails);
        contentValues.put("marker", owner_marker_tblRCVehicleDetails);
        contentValues.put("reg_date", owner_reg_date_tblRCVehicleDetails);
        contentValues.put("fuel_type", owner_fuel_type_tblRCVehicleDetails);
        contentValues.put("vehicle_class", owner_vehicle_class_tblRCVehicleDetails);
        contentValues.put("vehicle_age", owner_vehicle_age_tblRCVehicleDetails);
        contentValues.put("engine_no", owner_engine_no_tblRCVehicleDetails);
        contentValues.put("chassis_no", owner_chassis_no_tblRCVehicleDetails);
        contentValues.put("insurance_upto", owner_insurance_upto_tblRCVehicleDetails);


        db.insert(tblRCVehicleDetails, null, contentValues);

        return true;
    }

    public boolean insertVehicledetails(String owner_id_tblRCVehicleDetails, String owner_name_tblRCVehicleDetails, String owner_reg_no_tblRCVehicleDetails, String owner_marker_tblRCVehicleDetails, String owner_reg_date_tblRCVehicleDetails, String owner_fuel_type_tblRCVehicleDetails, String owner_vehicle_class_tblRCVehicleDetails,String owner_vehicle_age_tblRCVehicleDetails,String owner_engine_no_tblRCVehicleDetails,String owner_chassis_no_tblRCVehicleDetails,String owner_insurance_upto_tblRCVehicleDetails) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        // Here the parameters hide only the RC constants, so owner_id_tblVehicleDetails and
        // owner_name_tblVehicleDetails still resolve to the static constants owner_id and
        // owner_name.
        contentValues.put(owner_id_tblVehicleDetails, owner_id_tblRCVehicleDetails);
        contentValues.put(owner_name_tblVehicleDetails, owner_name_tblRCVehicleDetails);
        contentValues.put("reg_no", owner_reg_no_tblRCVehicleDetails);
        contentValues.put("marker", owner_marker_tblRCVehicleDetails);
        contentValues.put("reg_date", owner_reg_date_tblRCVehicleDetails);
        contentValues.put("fuel_type", owner_fuel_type_tblRCVehicleDetails);
        contentValues.put("vehicle_class", owner_vehicle_class_tblRCVehicleDetails);
        contentValues.put("vehicle_age", owner_vehicle_age_tblRCVehicleDetails);
        contentValues.put("engine_no", owner_engine_no_tblRCVehicleDetails);
        contentValues.put("chassis_no", owner_chassis_no_tblRCVehicleDetails);
        contentValues.put("insurance_upto", owner_insurance_upto_tblRCVehicleDetails);


        // This writes the same eleven-column row layout that insertrcbookdetails writes, but into
        // tblVehicleDetails.
        db.insert(tblVehicleDetails, null, contentValues);

        return true;
    }

    public void deleteRowViewll(String id) {
        SQLiteDatabase db = this.getWritableDatabase();

        // Removes the licence row and the class rows that share this id. String.valueOf turns a
        // null id into the text "null" rather than SQL NULL.
        db.delete(tblRTOLicenceDetails, "id=?", new String[]{String.valueOf(id)});
        db.delete(tblDLClass, "id=?", new String[]{String.valueOf(id)});

        // Closes the cached connection. Any later method reopens it through getWritableDatabase,
        // but a caller still holding the old SQLiteDatabase object can no longer use it.
        db.close();
    }

    public boolean deleteRowViewRc(String owner_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // No parameter hides owner_id_tblRCVehicleDetails here, so it is the constant. Every row
        // with this owner_id is deleted, and the connection is left open.
        db.delete(tblRCVehicleDetails, owner_id_tblRCVehicleDetails + "=?", new String[]{String.valueOf(owner_id)});
        return true;
    }

    public boolean deleteVehicleViewBook(String owner_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The RC constant names the column here; this works because it holds owner_id, the same
        // name the vehicle table uses.
        db.delete(tblVehicleDetails, owner_id_tblRCVehicleDetails + "=?", new String[]{String.valueOf(owner_id)});
        return true;
    }

    public void deleteRow(String dlNo, String id) {
        SQLiteDatabase db = this.getWritableDatabase();

        // Licence rows are matched by dl_no while class rows are matched by id, so the caller must
        // pass both values for the same licence.
        db.delete(tblRTOLicenceDetails, dl_no_tblLicenceDetails + "=?", new String[]{String.valueOf(dlNo)});
        db.delete(tblDLClass, "id=?", new String[]{String.valueOf(id)});

        db.close();
    }

    public void deleteRcBook(String regNo) {
        SQLiteDatabase db = this.getWritableDatabase();

        // Deletes every RC row with this registration number, then closes the connection as
        // deleteRowViewll does.
        db.delete(tblRCVehicleDetails, owner_reg_no_tblRCVehicleDetails + "=?", new String[]{String.valueOf(regNo)});

        db.close();
    }

    public boolean deleteVehicleBook(String regNo) {
        SQLiteDatabase db = this.getWritableDatabase();

        // This is the same delete by reg_no, applied to tblVehicleDetails, but the connection is
        // left open.
        db.delete(tblVehicleDetails, owner_reg_no_tblVehicleDetails + "=?", new String[]{String.valueOf(regNo)});

        return true;
    }
    public boolean insertEnglishQuestion(String questionEng, String op1Eng, String op2Eng, String op3Eng, String ansEng, String imageEng) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        // The six values map to the English columns. ansEng is stored as given, and nothing
        // compares it with op1Eng through op3Eng.
        contentValues.put(question_questionEng, questionEng);
        contentValues.put(op1_questionEng, op1Eng);
        contentValues.put(op2_questionEng, op2Eng);
        contentValues.put(op3_questionEng, op3Eng);
        contentValues.put(ans_questionEng, ansEng);
        contentValues.put(image_questionEng, imageEng);

        db.insert(tblEnglishQuestion, null, contentValues);
        return true;
    }

    public boolean insertHindiQuestion(String questionHin, String op1Hin, String op2Hin, String op3Hin, String ansHin, String imageHin) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        // This is identical to insertEnglishQuestion except that it writes to the Hindi table and
        // its suffixed columns.
        contentValues.put(question_questionHin, questionHin);
        contentValues.put(op1_questionHin, op1Hin);
        contentValues.put(op2_questionHin, op2Hin);
        contentValues.put(op3_questionHin, op3Hin);
        contentValues.put(ans_questionHin, ansHin);
        contentValues.put(image_questionHin, imageHin);

        db.insert(tblHindiQuestion, null, contentValues);
        return true;
    }

    public boolean insertGujaratiQuestion(String questionGuj, String op1Guj, String op2Guj, String op3Guj, String ansGuj, String imageGuj) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        // This is the Gujarati counterpart of the two question inserts above, storing the same six
        // text values.
        contentValues.put(question_questionGuj, questionGuj);
        contentValues.put(op1_questionGuj, op1Guj);
        contentValues.put(op2_questionGuj, op2Guj);
        contentValues.put(op3_questionGuj, op3Guj);
        contentValues.put(ans_questionGuj, ansGuj);
        contentValues.put(image_questionGuj, imageGuj);

        db.insert(tblGujaratiQuestion, null, contentValues);
        return true;
    }

}

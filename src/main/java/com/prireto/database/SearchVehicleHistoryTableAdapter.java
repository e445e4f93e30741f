/*
 * Plugs SearchVehicleHistory rows into the shared registration-history base. The constructor names
 * the table. newHistory supplies empty rows. readOwnColumn and putOwnColumn move the extra name
 * column between cursor, model and ContentValues. updateStoredHistory decides how a repeated
 * number changes its stored row. The two public methods only forward to the base, so the listing
 * and saving rules live there.
 */
package com.prireto.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.prireto.datamodels.SearchVehicleHistory;

import java.util.ArrayList;

/**
 * The vehicle search history: each registration number with the owner's name once it is known.
 */
public class SearchVehicleHistoryTableAdapter extends RegistrationSearchHistoryTableAdapter<SearchVehicleHistory> {

    /**
     * The table name passed up must be the table that holds the name column read and written
     * below.
     */
    public SearchVehicleHistoryTableAdapter(Context context) {
        super(context, "SearchVehicleHistory");
    }

    @Override
    protected SearchVehicleHistory newHistory() {
        return new SearchVehicleHistory();
    }

    @Override
    protected void readOwnColumn(Cursor cursor, SearchVehicleHistory history) {
        history.setName(cursor.getString(cursor.getColumnIndex("name")));
    }

    @Override
    protected void putOwnColumn(ContentValues values, SearchVehicleHistory history) {
        values.put("name", history.getName());
    }

    /**
     * a stored number searched again takes the new name when one is given
     */
    @Override
    protected void updateStoredHistory(SearchVehicleHistory storedHistory, SearchVehicleHistory newHistory) {
        //change name if required
        if (newHistory.getName() != null) {
            // A null name leaves the stored one as it is, so a repeat search with no owner name
            // yet keeps a name found earlier.
            storedHistory.setName(newHistory.getName());
        }
    }

    /**
     * returns list of search vehicle history, newest first
     *
     * @param size maximum number of entries, all entries if not positive
     */
    public ArrayList<SearchVehicleHistory> getSearchVehicleHistoryList(boolean isCloseRequired, int size) {
        return getHistoryList(isCloseRequired, size);
    }

    /**
     * save search vehicle history data: a new number is added on top, a stored one is moved to
     * the top and takes the new name when one is given
     */
    public void insertSearchVehicleHistory(SearchVehicleHistory searchVehicleHistory, boolean isCloseRequired) {
        insertHistory(searchVehicleHistory, isCloseRequired);
    }

}

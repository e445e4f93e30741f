/*
 * Binds the generic history table to the SearchChallanHistory table, maps its extra searchType
 * column, and exposes listing and insertion under challan-specific names. It keeps the base
 * class's default for repeat searches. A number searched again therefore moves to the top but
 * keeps the search type stored first.
 */
package com.prireto.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.prireto.datamodels.SearchChallanHistory;

import java.util.ArrayList;

/**
 * The challan search history: each registration number with the search type it was looked up by.
 */
public class SearchChallanHistoryTableAdapter extends RegistrationSearchHistoryTableAdapter<SearchChallanHistory> {

    public SearchChallanHistoryTableAdapter(Context context) {
        // The base class concatenates this name into every query it runs.
        super(context, "SearchChallanHistory");
    }

    @Override
    protected SearchChallanHistory newHistory() {
        return new SearchChallanHistory();
    }

    @Override
    protected void readOwnColumn(Cursor cursor, SearchChallanHistory history) {
        // Both this read and the write below use the searchType column name, so a schema change
        // must rename it in both places.
        history.setSearchType(cursor.getString(cursor.getColumnIndex("searchType")));
    }

    @Override
    protected void putOwnColumn(ContentValues values, SearchChallanHistory history) {
        values.put("searchType", history.getSearchType());
    }

    /**
     * returns list of search challan history, newest first
     *
     * @param size maximum number of entries, all entries if not positive
     */
    public ArrayList<SearchChallanHistory> getSearchChallanHistoryList(boolean isCloseRequired, int size) {
        return getHistoryList(isCloseRequired, size);
    }

    /**
     * save search challan history data: a new number is added on top, a number already stored is
     * moved to the top
     */
    public void insertSearchChallanHistory(SearchChallanHistory searchChallanHistory, boolean isCloseRequired) {
        // Passing true closes the connection after the write, which suits a single insert with no
        // later reads.
        insertHistory(searchChallanHistory, isCloseRequired);
    }

}

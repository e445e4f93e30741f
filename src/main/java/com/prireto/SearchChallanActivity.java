/*
 * Lets the user look up traffic challans by a registration or licence number, saves each search as
 * a history row and opens a loader screen for the result. onCreate wires up the input field, the
 * search button and an empty history list, and onResume then fills that list with up to 20 stored
 * rows. The Enter key, the search button and taps on history rows all lead to
 * btnSearchChallanDetailsClickListener. That method logs an event, hides the keyboard, checks the
 * network and the number, inserts a history row and starts SearchResultLoaderActivity. A long
 * press asks for confirmation, then deletes that row from the table and from historyList by
 * position.
 */
package com.prireto;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prireto.adapters.IRecyclerViewClickListener;
import com.prireto.adapters.IRecyclerViewLongClickListener;
import com.prireto.adapters.RecentChallanSearchHistoryAdapter;
import com.prireto.database.SearchChallanHistoryTableAdapter;
import com.prireto.datamodels.SearchChallanHistory;
import com.prireto.helpers.GlobalTracker;
import com.prireto.helpers.ToastHelper;
import com.prireto.utils.Utils;
import com.google.android.ads.nativetemplates.TemplateView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements both recycler listener interfaces so the history adapter can report taps and long
 * presses back to this activity as row positions.
 */
public class SearchChallanActivity extends AppCompatActivity implements
        IRecyclerViewClickListener, IRecyclerViewLongClickListener {

    RelativeLayout bannerContainer;
    TemplateView nativeAdView;
    private EditText challanNumberInput;
    private Button searchButton;
    /**
     * Rows currently shown in the history list, indexed by the positions the adapter reports; it
     * is replaced on every onResume with whatever the table query returns, which is why readers
     * check it for null.
     */
    private List<SearchChallanHistory> historyList;
    private RecentChallanSearchHistoryAdapter historyAdapter;
    private CardView historyCard;

    /**
     * AllCaps upper-cases letters as they are typed and LengthFilter stops input at 20 characters;
     * setFilters replaces any filters the layout had set on the field.
     */
    private void applyInputFilters() {
        InputFilter[] filters = new InputFilter[]{
                new InputFilter.AllCaps(),
                new InputFilter.LengthFilter(20)
        };
        this.challanNumberInput.setFilters(filters);
    }

    /**
     * Reads the field's current text and leaves the emptiness rule to Utils.isNullOrEmpty, so the
     * Enter path and the button path reject the same input.
     */
    private boolean isInputEmpty() {
        String input = this.challanNumberInput.getText().toString();
        return Utils.isNullOrEmpty(input);
    }

    /* Used to handle the key inputs */
    private boolean handleKeyInput(View view, int keyCode, KeyEvent event) {

        // A key listener is called for both the press and the release of a key; acting only on
        // ACTION_DOWN keeps one Enter press from starting the search twice.
        if (event.getAction() != KeyEvent.ACTION_DOWN)
            return false;

        // Enter returns true whether or not the field is empty, which consumes the key so the
        // EditText does not also handle it.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (isInputEmpty()) {
                ToastHelper.showToast(this, "Please enter valid RC/DL No. to get challan details", true);
            } else {
                btnSearchChallanDetailsClickListener(this.challanNumberInput.getText().toString());
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DEL) {
            // Delete in an already empty field only requests focus again, and the method still
            // returns false so the default key handling runs.
            if (this.challanNumberInput.getText().length() == 0) {
                this.challanNumberInput.requestFocus();
            }
        }
        return false;
    }

    /**
     * The button path applies the same empty check and message as the Enter key before searching
     * with the typed text.
     */
    private void onSearchClicked(View view) {
        if (isInputEmpty()) {
            ToastHelper.showToast(this, "Please enter valid RC/DL No. to get challan details", true);
        } else {
            btnSearchChallanDetailsClickListener(this.challanNumberInput.getText().toString());
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_challan);

        nativeAdView = findViewById(R.id.my_templateNB);
        MyAdmobAdsManager.setNative2(this, nativeAdView);
        bannerContainer = findViewById(R.id.banner_container);
        MyAdmobAdsManager.setBanner(this, bannerContainer);
        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Incremented on every onCreate, so a recreation after a configuration change counts as
        // another view of the screen.
        BaseApplication.SEARCH_CHALLAN_SCREEN_VIEW_COUNTER++;

        this.challanNumberInput = findViewById(R.id.first_part);
        this.challanNumberInput.setOnKeyListener(this::handleKeyInput);
        applyInputFilters();
        this.searchButton = findViewById(R.id.btnSearchDetails);

        /* Show/Hide Recently searched histories */
        this.historyCard = findViewById(R.id.cvRecentSearches);

        RecyclerView searchHistoryRecyclerView = findViewById(R.id.recyclerViewSearchHistories);
        /* Load & show search histories */
        historyList = new ArrayList<SearchChallanHistory>();
        historyAdapter = new RecentChallanSearchHistoryAdapter(this, this, this);
        // With stable ids on, RecyclerView uses the adapter's item ids to match rows across
        // notifyDataSetChanged, so those ids must stay the same for the same row.
        historyAdapter.setHasStableIds(true);
        searchHistoryRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        searchHistoryRecyclerView.setAdapter(historyAdapter);
        // Nested scrolling is turned off so the RecyclerView does not take part in nested
        // scrolling with an enclosing scrolling parent.
        searchHistoryRecyclerView.setNestedScrollingEnabled(false);

        this.searchButton.setOnClickListener(view -> onSearchClicked(view));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.share_details, menu);
        return true;
    }

    /**
     * Nothing is deleted until the user picks Yes; No has a null listener, so it only dismisses
     * the dialog.
     */
    @Override
    public void onItemLongClick(int pos) {

        /* Displayed alert */
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setMessage(R.string.txt_confirm_delete_search_history);
        alertBuilder.setPositiveButton(R.string.txt_yes,
                (dialog, which) -> {
                    deleteHistoryItem(pos, dialog, which);
                });
        alertBuilder.setNegativeButton(R.string.txt_no, null).show();
    }

    /**
     * The position comes from the adapter, and historyList may have been replaced or may be null
     * by then, so it is bounds-checked before use. Re-running a stored search goes through the
     * normal search path, which inserts a fresh history row.
     */
    @Override
    public void onItemSelected(int pos) {
        if (this.historyList != null && this.historyList.size() > 0) {
            if (pos >= 0 && pos < this.historyList.size()) {
                /* Get selected item here */
                SearchChallanHistory history = this.historyList.get(pos);
                if (history != null) {
                    /* Invoke the search challan functionality */
                    btnSearchChallanDetailsClickListener(history.getRegistrationNo());
                }
            }
        }
    }

    /**
     * The table row is deleted by its id turned into a string. Any exception from the delete is
     * caught and ignored, and the row is still removed from historyList. For example, deleting the
     * only row leaves size 0, so the history card is hidden.
     */
    private void deleteHistoryItem(int pos, DialogInterface dialog, int which) {
        /* Get selected item here */
        if (this.historyList != null && this.historyList.size() > 0) {
            if (pos < this.historyList.size()) {
                SearchChallanHistory history = this.historyList.get(pos);
                if (history != null) {
                    /* Deleting Search History */
                    try {
                        new SearchChallanHistoryTableAdapter(this).deleteHistoryById(String.valueOf(history.getId()), true);
                    } catch (Exception ex) {
                    }
                    this.historyList.remove(pos);
                    historyAdapter.notifyDataSetChanged();
                    showOrHideHistoryElements(this.historyList.size() > 0 ? true : false);
                }
            }
        }
    }

    /**
     * Home behaves like back and share sends an event before opening the share sheet. Any other
     * item is passed to super but still reported as handled by returning true.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            this.onBackPressed();
            return true;
        } else if (id == R.id.action_share) {
            GlobalTracker.from(this).sendSelectButtonEvent("SHARE_APP");
            Utils.shareTo3rdPartyApps(this);
            return true;
        }

        super.onOptionsItemSelected(item);
        return true;
    }

    /* Just reload the search histories */
    @Override
    public void onResume() {
        super.onResume();
        loadSearchHistory();
    }

    /* Load Search Histories */
    private void loadSearchHistory() {
        /* Show last 20 history lists only */
        historyList = new SearchChallanHistoryTableAdapter(this).getSearchChallanHistoryList(true, 20);

        /* Load Event here */
        Bundle params = new Bundle();
        // The analytics item_list value is the row count as a string, "0" when the query returned
        // null.
        params.putString("item_name","Challan search histories loaded");
        if (historyList == null)
            params.putString("item_list", "0");
        else
            params.putString("item_list", String.valueOf(historyList.size()));
        params.putString("content_type", "BUTTON");

        GlobalTracker.from(this).sendViewItemListEvent(params);

        // The card is made visible and the adapter is fed only when at least one row came back.
        if(historyList != null && historyList.size() > 0) {
            showOrHideHistoryElements(true);
            historyAdapter.updateListData(historyList);
        }
    }

    public void showOrHideHistoryElements(boolean show) {
        /* Showing/hiding Recently searched histories based on number of records */
        this.historyCard.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /* Hiding the keyboard and performing the Search functionality */
    public void btnSearchChallanDetailsClickListener(String regNo) {

        /* Send Challan search events */
        Bundle params = new Bundle();
        // The event carries the number being searched, whether it was typed or taken from a
        // history row.
        params.putString("CHALLAN_NO", regNo);
        params.putString("content_type", "BUTTON");
        GlobalTracker.from(this).sendSelectContentEvent(params);

        /* Hide keyboard */
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            // The keyboard is hidden through the search button's window token before any early
            // return, so it closes even when the search is rejected.
            inputManager.hideSoftInputFromWindow(this.searchButton.getWindowToken(), 0);
        }

        /* Check whether network connection is available or not */
        if (!Utils.isNetworkConnected(this)) {
            /* Show no internet msg to user */
            ToastHelper.showToast(this, getString(R.string.app_internet_msg), true);
            // The network check comes before input validation, so no history row is written while
            // offline.
            return;
        }

        // A history row may hold an empty or null number, so it is validated here as well as
        // before the call.
        if (Utils.isNullOrEmpty(regNo)) {
            /* Show invalid msg to user */
            ToastHelper.showToast(this, "Please enter valid RC/DL No. to get challan details", true);
            return;
        }

        /* Search based on challan number */
        /* Insert search request in DB */
        SearchChallanHistory history = new SearchChallanHistory();
        /* Unformatted vehicle registration no Ex.UP70DT1020 */
        history.setRegistrationNo(regNo);
        // The search type is worked out from the number by Utils, stored with the row and passed
        // on to the next screen.
        history.setSearchType(Utils.getSearchTypeByNo(regNo));
        // The insert happens before the next activity starts, so the onResume reload on return
        // already includes this search.
        new SearchChallanHistoryTableAdapter(this).insertSearchChallanHistory(history, true);

        /* Start Search Engine Here */
        Intent searchChallan = new Intent(this, SearchResultLoaderActivity.class);
        // The next screen receives the raw number under REGISTRATION_NO and the derived type under
        // SEARCH_TYPE.
        searchChallan.putExtra("REGISTRATION_NO", regNo);
        searchChallan.putExtra("SEARCH_TYPE", history.getSearchType());
        startActivity(searchChallan);
    }

}

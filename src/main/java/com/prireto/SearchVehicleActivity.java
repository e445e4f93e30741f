/*
 * Screen where the user types a vehicle registration number in two fields, searches for it, and
 * sees a list of recent searches. onCreate sets up the ads, the input filter, the focus-moving
 * watchers, the key listener and the click listeners. Both the Enter key and the search button
 * build the number the same way and pass it to btnSearchVehicleDetailsClickListener. That method
 * hides the keyboard, checks the network, formats and checks the number, then starts
 * SearchVehicleDetailsLoaderActivity. History is read from the database on every onResume, and the
 * searchHistories field is shared by loading, clear-all and showOrHideHistoryElements.
 */
package com.prireto;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prireto.adapters.RecentSearchHistoryAdapter;
import com.prireto.database.SearchVehicleHistoryTableAdapter;
import com.prireto.datamodels.SearchVehicleHistory;
import com.prireto.helpers.GlobalTracker;
import com.prireto.helpers.ToastHelper;
import com.prireto.utils.Utils;
import com.google.android.ads.nativetemplates.TemplateView;

import java.util.ArrayList;
import java.util.List;

public class SearchVehicleActivity extends AppCompatActivity {
    public EditText lastPartInput;
    TextView titleView;
    Intent launchIntent;
    TemplateView nativeAdView;
    RelativeLayout bannerContainer;
    private EditText firstPartInput;
    private Button searchButton;

    private CardView historiesCard;
    private TextView recentSearchHeading;
    private TextView clearAllView;

    private RecentSearchHistoryAdapter historyAdapter;
    /**
     * Starts as an empty list and is replaced by the database result on each load, which may be
     * null; clear-all empties it in place.
     */
    private List<SearchVehicleHistory> searchHistories;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_vehicle);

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

        // Static counter on BaseApplication, raised once each time this screen is created, not on
        // each resume.
        BaseApplication.SEARCH_VEHICLE_SCREEN_VIEW_COUNTER++;
        titleView = findViewById(R.id.title);

        launchIntent = getIntent();
        // Title comes from the "heading" extra; if that extra is absent getStringExtra returns
        // null and the title shows no text.
        String screenTitle = launchIntent.getStringExtra("heading");
        titleView.setText(screenTitle);

        firstPartInput = findViewById(R.id.first_part);
        lastPartInput = findViewById(R.id.forth_part);

        applyInputFilters();

        firstPartInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Moves focus once the first field holds exactly 6 characters, e.g. after the
                // sixth letter of "MH12AB", so further typing goes into the last field.
                if (s.toString().length() == 6) {
                    lastPartInput.requestFocus();
                }
            }

        });

        lastPartInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the last field sends focus back to the first one so the user can keep
                // deleting there.
                if (s.toString().length() == 0) {
                    firstPartInput.requestFocus();
                }
            }

        });

        lastPartInput.setOnKeyListener((v, keyCode, event) -> {
            return onRegistrationKey(v, keyCode, event);
        });

        searchButton = findViewById(R.id.btnSearchDetails);

        recentSearchHeading = findViewById(R.id.txvRecentSearchHistory);
        clearAllView = findViewById(R.id.txvClearAll);
        historiesCard = findViewById(R.id.cardViewHistories);

        RecyclerView recyclerView = findViewById(R.id.recyclerViewSearchHistories);

        searchHistories = new ArrayList<>();
        historyAdapter = new RecentSearchHistoryAdapter(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(historyAdapter);
        // Turns off nested scrolling so the history list does not scroll on its own inside its
        // parent layout.
        recyclerView.setNestedScrollingEnabled(false);

        searchButton.setOnClickListener(v -> {
            onSearchClicked(v);
        });

        clearAllView.setOnClickListener(v -> showClearAllConfirmation(v));
    }

    private void applyInputFilters() {
        // Only the first field gets these filters: AllCaps turns letters to upper case as they are
        // entered, and LengthFilter caps the field at 11 characters. setFilters replaces any
        // filters the layout gave this field.
        InputFilter[] vehicleFilters = new InputFilter[2];
        vehicleFilters[0] = new InputFilter.AllCaps();
        vehicleFilters[1] = new InputFilter.LengthFilter(11);

        firstPartInput.setFilters(vehicleFilters);
    }

    /**
     * True when either field is empty, so both parts are required before any search.
     */
    private boolean isInputIncomplete() {
        return Utils.isNullOrEmpty(firstPartInput.getText().toString()) ||
                Utils.isNullOrEmpty(lastPartInput.getText().toString());
    }

    private boolean onRegistrationKey(View v, int keyCode, KeyEvent event) {
        // Only key-down events are handled; up events return false, so one press of Enter starts
        // one search, not two.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }

        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (isInputIncomplete()) {
                ToastHelper.showToast(this, "Please enter vehicle registration number", false);
                // Returning true consumes Enter so the field does not also act on it.
                return true;
            }

            // The parts are joined with no separator, e.g. "MH12AB" + "1234" gives "MH12AB1234".
            String regNo = firstPartInput.getText().toString() +
                    lastPartInput.getText().toString();

            btnSearchVehicleDetailsClickListener(regNo);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DEL) {
            // Handles Delete on an already empty last field, where no text changes and the watcher
            // would not fire.
            if (lastPartInput.getText().length() == 0) {
                firstPartInput.requestFocus();
            }
        }

        // False lets the normal Delete behaviour still remove a character.
        return false;
    }

    private void onSearchClicked(View view) {
        if (isInputIncomplete()) {
            ToastHelper.showToast(this, "Please enter vehicle registration number", false);
            return;
        }

        String regNo = firstPartInput.getText().toString() +
                lastPartInput.getText().toString();

        btnSearchVehicleDetailsClickListener(regNo);
    }

    private void showClearAllConfirmation(View view) {
        AlertDialog.Builder confirmDialog = new AlertDialog.Builder(this);
        confirmDialog.setTitle(R.string.txt_delete_all_history);
        confirmDialog.setMessage(R.string.txt_confirm_delete_all_history);

        // On Yes, deletes every stored history row, then clears the in-memory list, refreshes the
        // adapter and hides the history views, in that order, so the heading count reads from the
        // emptied list.
        confirmDialog.setPositiveButton(R.string.txt_yes, (d, which) -> {
            new SearchVehicleHistoryTableAdapter(this).deleteAllHistory(true);

            searchHistories.clear();

            historyAdapter.notifyDataSetChanged();

            showOrHideHistoryElements(false);
        });

        // A null listener makes No simply dismiss the dialog.
        confirmDialog.setNegativeButton(R.string.txt_no, null);
        confirmDialog.show();
    }

    private void loadSearchHistory() {
        // Asks the database for at most 20 entries; the result may be null.
        searchHistories = new SearchVehicleHistoryTableAdapter(this).getSearchVehicleHistoryList(true, 20);

        // Send analytics event
        Bundle eventValues = new Bundle();

        eventValues.putString("item_name",
                "Vehicle search histories loaded");

        // A null result is reported to analytics as a count of "0".
        if (searchHistories == null) {
            eventValues.putString("item_list", "0");
        } else {
            eventValues.putString("item_list",
                    String.valueOf(searchHistories.size()));
        }

        eventValues.putString("content_type", "BUTTON");

        GlobalTracker.from(this).sendViewItemListEvent(eventValues);

        // When the list is null or empty the history views are left as they are, so they keep
        // their layout or earlier visibility.
        if (searchHistories != null && searchHistories.size() > 0) {
            showOrHideHistoryElements(true);
            historyAdapter.updateListData(searchHistories);
        }
    }

    public void btnSearchVehicleDetailsClickListener(String vehicleNo) {
        // Hide the soft keyboard
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // The search button's window token is used for both Enter and button searches, since
            // both fields share that window.
            inputMethodManager.hideSoftInputFromWindow(searchButton.getWindowToken(), 0);
        }

        // The network check comes before validation, so an offline user sees the internet message
        // even for a too-short number.
        if (!Utils.isNetworkConnected(this)) {
            ToastHelper.showToast(this,
                    getString(R.string.app_internet_msg), false);
            return;
        }

        String vehicleNumber = Utils.formatString(vehicleNo);

        // Rejects a formatted number shorter than 5 characters, e.g. "AB12" with 4, with a long
        // toast.
        if (Utils.isNullOrEmpty(vehicleNumber) || vehicleNumber.length() < 5) {
            ToastHelper.showToast(this, "Please enter the correct vehicle no!", true);
        } else {
            // Send analytics event
            Bundle eventValues = new Bundle();

            eventValues.putString("VEHICLE_NO", vehicleNumber);

            eventValues.putString("content_type", "BUTTON");

            GlobalTracker.from(this).sendSelectContentEvent(eventValues);

            Intent intent = new Intent(this, SearchVehicleDetailsLoaderActivity.class);

            intent.putExtra("REGISTRATION_NO", vehicleNumber);
            // The loader activity receives the formatted number together with the "SAVE" action.
            intent.putExtra("ACTION", "SAVE");
            startActivity(intent);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.share_details, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item, including unhandled ones passed to super, reports the event as consumed by
        // returning true.
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar home button follows the same path as Back, which only calls
                // finish().
                onBackPressed();
                break;

            case R.id.action_share:
                GlobalTracker.from(this).sendSelectButtonEvent("SHARE_APP");

                Utils.shareTo3rdPartyApps(this);
                break;

            default:
                super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading here, not in onCreate, refreshes the list when the user comes back from a
        // search.
        loadSearchHistory();
    }

    public void showOrHideHistoryElements(boolean showElements) {
        clearAllView.setVisibility(showElements ? View.VISIBLE : View.GONE);
        recentSearchHeading.setVisibility(showElements ? View.VISIBLE : View.GONE);
        historiesCard.setVisibility(showElements ? View.VISIBLE : View.GONE);

        // The heading always shows the current list size, even when the views are being hidden
        // after clear-all.
        recentSearchHeading.setText(getString(R.string.format_total_recent_searches, searchHistories.size()));
    }
}

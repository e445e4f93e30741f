/*
 * Lets the user look up a driving licence by licence number and date of birth, with a list of
 * recent searches. onCreate takes the title from the launching intent's "heading" extra, wires the
 * inputs and an empty history list, and each onResume loads up to 15 stored rows into historyList.
 * The date field opens a DatePickerDialog, and the shared calendar remembers the last pick so the
 * next dialog starts there. The button and history taps call btnSearchLicenseDetailsClickListener,
 * which checks the network and the licence number and starts SearchLicenseDetailsLoaderActivity. A
 * long press deletes one row together with the stored licence details for that number, and Clear
 * all empties both tables.
 */
package com.prireto;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prireto.adapters.IRecyclerViewClickListener;
import com.prireto.adapters.IRecyclerViewLongClickListener;
import com.prireto.adapters.RecentLicenseSearchHistoryAdapter;
import com.prireto.database.LicenseDetailsTableAdapter;
import com.prireto.database.SearchLicenseHistoryTableAdapter;
import com.prireto.datamodels.SearchLicenseHistory;
import com.prireto.helpers.GlobalTracker;
import com.prireto.helpers.ToastHelper;
import com.prireto.utils.Utils;
import com.google.android.ads.nativetemplates.TemplateView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Implements both recycler listener interfaces so the history adapter can report taps and long
 * presses back to this activity as row positions.
 */
public class SearchLicenseActivity extends AppCompatActivity implements
        IRecyclerViewClickListener, IRecyclerViewLongClickListener {

    RelativeLayout bannerContainer;
    TemplateView nativeAdView;
    TextView titleText;
    /**
     * Holds the intent that launched the screen; it is read once in onCreate for the title.
     */
    Intent intent;

    private EditText dlNumberInput;
    private EditText dobInput;
    private Button searchButton;
    /**
     * Starts at the current date and is updated on each pick, so the date picker reopens on the
     * last chosen date.
     */
    private final Calendar calendar = Calendar.getInstance();
    private TextView recentSearchesLabel;
    private TextView clearAllLabel;
    private CardView historyCard;

    private List<SearchLicenseHistory> historyList;
    private RecentLicenseSearchHistoryAdapter historyAdapter;

    /**
     * Both fields get AllCaps only; unlike the challan screen, no length filter is set, and
     * setFilters replaces any filters the layout had set.
     */
    private void applyInputFilters() {
        InputFilter[] filters = new InputFilter[]{
                new InputFilter.AllCaps(),
        };
        this.dlNumberInput.setFilters(filters);
        this.dobInput.setFilters(filters);
    }

    /**
     * A search needs both the licence number and the date of birth, so either one being empty
     * blocks it.
     */
    private boolean isInputEmpty() {
        String dlNo = this.dlNumberInput.getText().toString();
        String dob = this.dobInput.getText().toString();
        return Utils.isNullOrEmpty(dlNo) || Utils.isNullOrEmpty(dob);
    }

    /* When user tries to get DOB using a date picker dialog
     * Here several parameters are not used but they're required
     * to get the appropriate result */
    private void setDobFromPicker(final DatePicker datePicker, final int year, final int month, final int day) {
        /* Get date object here */
        GregorianCalendar gc = new GregorianCalendar(year, month, day);

        /* Get Real DOB */
        calendar.set(Calendar.YEAR, year);
        // DatePicker months are zero-based like Calendar.MONTH, so they are stored directly.
        // Picking 5 March 1990 gives month 2, and GregorianCalendar(1990, 2, 5) formatted with
        // dd-MM-yyyy becomes 05-03-1990.
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DATE, day);

        /* Get selected date and display according to provided DATE format */
        String dob = Utils.formatDateByPatternAsString("dd-MM-yyyy", gc.getTime());
        this.dobInput.setText(dob);
    }

    /**
     * The dialog opens on the date held in calendar; DAY_OF_MONTH reads the same field that
     * setDobFromPicker writes through Calendar.DATE.
     */
    private void showDatePicker(View view) {
        DatePickerDialog dialog = new DatePickerDialog(this, (datePicker, year, month, day) -> {
            /* When user tries to get date using date picker and displays that date */
            setDobFromPicker(datePicker, year, month, day);
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    /**
     * Only the button path runs isInputEmpty; this path uses a short toast, where the challan
     * screen uses a long one.
     */
    private void onSearchClicked(View view) {
        if (isInputEmpty()) {
            ToastHelper.showToast(this, "Please provide valid driving license or DL Number", false);
        } else {
            btnSearchLicenseDetailsClickListener(this.dlNumberInput.getText().toString(), this.dobInput.getText().toString());
        }
    }

    /**
     * Empties the license history table and the license details table, then clears the list in
     * memory. Unlike the single delete, it is not wrapped in a try, so an exception from either
     * table stops the steps that follow.
     */
    private void clearAllHistory(DialogInterface dialog, int which) {
        new SearchLicenseHistoryTableAdapter(this).deleteAllHistory(true);
        new LicenseDetailsTableAdapter(this).deleteAllHistory(true);
        this.historyList.clear();
        historyAdapter.notifyDataSetChanged();
        showOrHideHistoryElements(false);
    }

    /**
     * Clearing everything only runs after the user picks Yes in this dialog.
     */
    private void confirmClearAllHistory(View view) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.txt_delete_all_history)
                .setMessage(R.string.txt_confirm_delete_all_history)
                .setPositiveButton(R.string.txt_yes,
                        (dialog, which) -> {
                            clearAllHistory(dialog, which);
                        }).setNegativeButton(R.string.txt_no, null)
                .show();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_license);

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

        titleText = findViewById(R.id.title);
        intent = getIntent();
        String title = intent.getStringExtra("heading");
        // The caller chooses the title text through the heading extra.
        titleText.setText(title);

        // Incremented on every onCreate, including recreation after a configuration change.
        BaseApplication.SEARCH_LICENSE_SCREEN_VIEW_COUNTER++;

        this.dlNumberInput = findViewById(R.id.etDlNumber);
        this.dobInput = findViewById(R.id.etDob);
        applyInputFilters();
        // The date of birth field opens the date picker when tapped.
        this.dobInput.setOnClickListener(view -> showDatePicker(view));
        this.searchButton = findViewById(R.id.btnSearchDetails);

        /* Show/Hide Recently searched histories */
        this.recentSearchesLabel = findViewById(R.id.txvRecentSearchHistory);
        this.clearAllLabel = findViewById(R.id.txvClearAll);
        this.historyCard = findViewById(R.id.cardViewHistories);

        RecyclerView searchHistoryRecyclerView = findViewById(R.id.recyclerViewSearchHistories);
        /* Load & show search histories */
        historyList = new ArrayList<SearchLicenseHistory>();
        // Unlike the challan screen, stable ids are not turned on for this adapter, and rows
        // arrive later in onResume.
        historyAdapter = new RecentLicenseSearchHistoryAdapter(this, this, this);
        searchHistoryRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        searchHistoryRecyclerView.setAdapter(historyAdapter);
        searchHistoryRecyclerView.setNestedScrollingEnabled(false);

        this.searchButton.setOnClickListener(view -> onSearchClicked(view));
        this.clearAllLabel.setOnClickListener(view -> confirmClearAllHistory(view));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.share_details, menu);
        return true;
    }

    /**
     * Nothing is deleted until the user picks Yes; No only dismisses the dialog.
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
     * Re-runs a stored search with its saved licence number and date of birth, skipping the
     * empty-field check that the button applies.
     */
    @Override
    public void onItemSelected(int pos) {
        if (this.historyList != null && this.historyList.size() > 0) {
            if (pos >= 0 && pos < this.historyList.size()) {
                /* Get selected item here */
                SearchLicenseHistory history = this.historyList.get(pos);
                if (history != null) {
                    /* Invoke the search functionality */
                    btnSearchLicenseDetailsClickListener(history.getDlNo(), history.getDob());
                }
            }
        }
    }

    /**
     * Both deletes share one try, so if the history delete throws, the licence details delete is
     * skipped. In either case the exception is swallowed and the row is still removed from the
     * list.
     */
    private void deleteHistoryItem(int pos, DialogInterface dialog, int which) {
        /* Get selected item here */
        if (this.historyList != null && this.historyList.size() > 0) {
            if (pos < this.historyList.size()) {
                SearchLicenseHistory history = this.historyList.get(pos);
                if (history != null) {
                    /* Deleting Search History and its stored license details */
                    try {
                        new SearchLicenseHistoryTableAdapter(this).deleteHistoryById(String.valueOf(history.getId()), true);
                        new LicenseDetailsTableAdapter(this).deleteHistoryByDlNo(history.getDlNo());
                    } catch (Exception ex) {
                    }
                    this.historyList.remove(pos);
                    historyAdapter.notifyDataSetChanged();
                    // With 3 rows, deleting one leaves 2, so the elements stay visible and the
                    // label is refreshed to show the count 2.
                    showOrHideHistoryElements(this.historyList.size() > 0 ? true : false);
                }
            }
        }
    }

    /**
     * Home behaves like back and share sends an event before opening the share sheet. Any other
     * item goes to super and is still reported as handled by returning true.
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
        // Reloading on every resume picks up changes made on the details screen before the user
        // returns.
        super.onResume();
        loadSearchHistory();
    }

    /* Load Search Histories */
    private void loadSearchHistory() {
        /* Show last 15 history lists only */
        historyList = new SearchLicenseHistoryTableAdapter(this).
                getSearchLicenseHistoryList(true, 15);

        /* Load Event here */
        Bundle params = new Bundle();
        // The analytics item_list value is the row count as a string, "0" when the query returned
        // null.
        params.putString("item_name","License search histories loaded");
        if (historyList == null)
            params.putString("item_list", "0");
        else
            params.putString("item_list", String.valueOf(historyList.size()));
        params.putString("content_type", "BUTTON");

        GlobalTracker.from(this).sendViewItemListEvent(params);
        // The labels, card and adapter are touched only when at least one row came back.
        if (historyList != null && historyList.size() > 0) {
            /* Showing/hiding Recently searched histories based on number of records */
            showOrHideHistoryElements(true);
            historyAdapter.updateListData(historyList);
        }
    }

    /**
     * The count label is set from historyList.size(), so historyList must not be null here. Its
     * callers run this only after a non-empty load, a row removal or a clear. Passing false still
     * updates the text, to 0 after a clear, even though the label is hidden.
     */
    public void showOrHideHistoryElements(boolean show) {
        /* Showing/hiding Recently searched histories based on number of records */
        this.clearAllLabel.setVisibility(show ? View.VISIBLE : View.GONE);
        this.recentSearchesLabel.setVisibility(show ? View.VISIBLE : View.GONE);
        this.historyCard.setVisibility(show ? View.VISIBLE : View.GONE);

        /* Setting the number of recent searches */
        this.recentSearchesLabel.setText(getString(R.string.format_total_recent_searches, this.historyList.size()));
    }

    /* Hiding the keyboard and performing the Search functionality */
    public void btnSearchLicenseDetailsClickListener(String dlNo, String dob) {

        /* Send search license events here*/
        Bundle params = new Bundle();
        // The search is logged without the DL number and date of birth.
        params.putString("content_type", "BUTTON");
        GlobalTracker.from(this).sendSelectContentEvent(params);

        /* Hide keyboard */
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden before the network check, so it closes even when the search is
        // rejected.
        if (inputManager != null)
            inputManager.hideSoftInputFromWindow(this.searchButton.getWindowToken(), 0);
        /* Check whether network connection is available or not */
        if (!Utils.isNetworkConnected(this)) {
            // This screen uses a short plain Toast for the offline message, not ToastHelper.
            Toast.makeText(this, getString(R.string.app_internet_msg), Toast.LENGTH_SHORT).show();
        } else {
            // The length test runs before the pattern check, so a 9-character number is rejected
            // without consulting Utils.isLicensePatternMatches. The date of birth is passed on
            // without any check here, and no history row is written by this method.
            if (!dlNo.isEmpty() && dlNo.length() >= 10 && Utils.isLicensePatternMatches(dlNo)) {
                /* Invoke output screen intent when search clicked */
                Intent intent = new Intent(this, SearchLicenseDetailsLoaderActivity.class);
                intent.putExtra("DL_NO", dlNo);
                intent.putExtra("DOB", dob);
                // The next screen is told to treat this lookup as a SAVE action.
                intent.putExtra("ACTION", "SAVE");
                startActivity(intent);
            } else
                Toast.makeText(this, "Please enter the valid driving license no!", Toast.LENGTH_SHORT).show();
        }
    }

}

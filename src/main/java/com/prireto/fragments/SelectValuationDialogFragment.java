/*
 * Shows a picker dialog with a header chosen from type, a list of listData items, and a text field
 * that narrows the list as the user types. newInstance stores type and list in plain fields, and
 * setListener stores the click listener. onCreateDialog builds the view and hands all three to a
 * SelectValuationRecyclerViewAdapter, so the fields must be set before the dialog is created. The
 * text field's watcher calls the adapter's filter after each edit.
 */
package com.prireto.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prireto.R;
import com.prireto.adapters.IRecyclerViewClickListener;
import com.prireto.adapters.SelectValuationRecyclerViewAdapter;
import com.prireto.datamodels.ResaleValueVehicleData;
import com.prireto.utils.Utils;

import java.util.List;

public class SelectValuationDialogFragment extends DialogFragment {
    /**
     * Chooses the header text and is also passed to the adapter; null or empty gives the generic
     * select-item header.
     */
    private String type;
    private IRecyclerViewClickListener listener;
    public List<ResaleValueVehicleData> listData;

    public SelectValuationDialogFragment() {
        // Empty constructor is required for DialogFragment
        // Make sure not to add arguments to the constructor
        // Use `newInstance` instead as shown below
    }

    /**
     * The values go into fields rather than a Bundle, so they exist only in this instance and are
     * gone if the system rebuilds it.
     */
    public static SelectValuationDialogFragment newInstance(String type, List<ResaleValueVehicleData> listData) {
        SelectValuationDialogFragment frag = new SelectValuationDialogFragment();
        frag.listData = listData;
        frag.type = type;
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Rebuilt by the system (e.g. on rotation), the picker has lost its type, list and
        // listener, and its screen starts over, so it closes.
        if(savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Pass null as the parent view because its going in the dialog layout
        View view = inflater.inflate(R.layout.dialog_select_valuation, null);
        // Inflate and set the layout for the dialog
        builder.setView(view);
        TextView tvHeader = view.findViewById(R.id.tvHeader);
        final EditText edittext = view.findViewById(R.id.et);

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);

        // The null-or-empty check comes first so equalsIgnoreCase is never called on null.
        // Matching ignores case, so "model" gives the model header; any unrecognised type falls
        // back to the brand header.
        if(Utils.isNullOrEmpty(type)) {
            tvHeader.setText(getString(R.string.txt_select_item));
        } else if(type.equalsIgnoreCase("BRAND")) {
            tvHeader.setText(getString(R.string.txt_select_brand));
        } else if(type.equalsIgnoreCase("MODEL")) {
            tvHeader.setText(getString(R.string.txt_select_model));
        } else if(type.equalsIgnoreCase("YEAR")) {
            tvHeader.setText(getString(R.string.txt_select_year));
        } else if(type.equalsIgnoreCase("VARIANT")) {
            tvHeader.setText(getString(R.string.txt_select_variant));
        } else if(type.equalsIgnoreCase("KM_DRIVEN")) {
            tvHeader.setText(getString(R.string.txt_km_driven));
        } else {
            tvHeader.setText(getString(R.string.txt_select_brand));
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false));
        recyclerView.setHasFixedSize(true);
        // The listener is read once here, so calling setListener after the dialog is created does
        // not reach this adapter.
        final SelectValuationRecyclerViewAdapter adapter = new SelectValuationRecyclerViewAdapter(getActivity(), type, listData, listener);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        edittext.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the whole field after every edit, so typing "ab" filters first with "a"
                // and then with "ab". Filtering is skipped while listData is null.
                String text = edittext.getText().toString();
                if(listData != null) {
                    adapter.filter(text);
                }

            }
        });

        return builder.create();
    }

    /**
     * Call this before the dialog is created; onCreateDialog passes the listener to the adapter
     * only when it builds it.
     */
    public void setListener(IRecyclerViewClickListener listener) {
        this.listener = listener;
    }
}

package com.prireto.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prireto.R;
import com.prireto.adapters.BikeVariantAttributesAdapter;
import com.prireto.datamodels.bikes.BikeVariantAttributes;

import java.util.List;

/**
 * Tab that lists bike variant attributes, or shows a message view in place of the list when either
 * status flag is false.
 */
public class BikeSpecificationsTabFragment extends Fragment {
    private List<BikeVariantAttributes> dataList;
    private RecyclerView recyclerView;
    private TextView errorMessageView;
    private View noInternetView;
    private BikeVariantAttributesAdapter adapter;
    private Context context;
    private boolean hasData = true;
    /**
     * Both flags start true, so a fresh view shows the list until setAvailability says otherwise.
     */
    private boolean hasInternet = true;

    /**
     * Uses the views bound in onViewCreated. The second block decides the final state, because it
     * sets noInternetView again in both branches.
     */
    private void updateVisibility() {

        if(! hasInternet) {
            noInternetView.setVisibility(View.VISIBLE);

        } else {
            noInternetView.setVisibility(View.GONE);
        }

        if(hasInternet && hasData) {
            recyclerView.setVisibility(View.VISIBLE);
            noInternetView.setVisibility(View.GONE);

        } else {
            recyclerView.setVisibility(View.GONE);
            noInternetView.setVisibility(View.VISIBLE);
            // The same no-result text is shown whether data or internet is missing.
            errorMessageView.setText(context.getString(R.string.no_result_found));
        }
    }

    public BikeSpecificationsTabFragment() {

    }

    public static BikeSpecificationsTabFragment newInstance() {
        return new BikeSpecificationsTabFragment();
    }

    /**
     * Sets the internet and data availability flags used to update the UI.
     * @param internetAvailable whether the internet connection is available
     * @param dataAvailable whether there is data to show
     */
    public void setAvailability(boolean internetAvailable, boolean dataAvailable) {
        // A view that exists shows the new state now; otherwise onViewCreated applies it.
        this.hasInternet = internetAvailable;
        this.hasData = dataAvailable;
        if(adapter != null) {
            updateVisibility();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for the layout manager, the adapter and the message string.
        this.context= context;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_bike_specifications_tab, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        noInternetView = view.findViewById(R.id.noInternetConnection);
        errorMessageView = view.findViewById(R.id.textViewErrorMessage);
        recyclerView = view.findViewById(R.id.recyclerViewList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new BikeVariantAttributesAdapter(context);
        recyclerView.setAdapter(adapter);
        // Shows data published before the view existed.
        if(dataList != null) {
            adapter.updateList(dataList);
        }

        // Applies any flags set before the view existed.
        updateVisibility();

    }

    public void publishData(List<BikeVariantAttributes> dataList) {
        this.dataList = dataList;

        // Before onViewCreated there is no adapter, so the list is only stored here for
        // onViewCreated.
        if(adapter != null) {
            adapter.updateList(dataList);

            // Call setAvailability before this so the refresh uses the new flags.
            updateVisibility();
        }
    }
}

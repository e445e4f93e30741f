/*
 * The same array fills the list and resolves clicks, so a row's position maps directly to the
 * label it shows.
 */
package com.prireto;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Lists the road-symbol categories. A tap opens RTOSymbolsDetailsActivity with the category in the
 * "symbols" extra, spelt exactly as that screen compares it.
 */
public class RTOSymbolsActivity extends AppCompatActivity {

    /**
     * Order matters because the click handler indexes this array by list position, and the adapter
     * shows the entries in the same order.
     */
    static final String[] CATEGORIES = {"Mandatory", "Cautionary", "Informatory",
            "Road AND Signals", "Driving Rules", "Traffic Police Signals"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rtosymbols);

        ListView categoryList = findViewById(R.id.lvSymbolCategories);
        categoryList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, CATEGORIES));
        categoryList.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, RTOSymbolsDetailsActivity.class);
            // Tapping the third row sends "Informatory". Renaming an entry changes what the
            // details screen receives.
            intent.putExtra("symbols", CATEGORIES[position]);
            startActivity(intent);
        });
    }
}

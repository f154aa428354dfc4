/*
 * Turns the JSON array text passed in the "searchResponse" extra into SearchMatches rows and shows
 * them in a ListView. The whole array is parsed once in onCreate before an adapter is attached.
 * The "searchById" flag only chooses which adapter draws the same row layout over the same list.
 */
package com.torralor.matrimonial.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.torralor.matrimonial.Adapter.SearchAdapter;
import com.torralor.matrimonial.Adapter.SearchByIdAdapter;
import com.torralor.matrimonial.Modal.SearchMatches;
import com.torralor.matrimonial.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the rows of a search: the "searchResponse" extra holds the search_result JSON text that
 * MySearchFragment passes on. A search by profile ID ("searchById") lists with SearchByIdAdapter.
 */
public class SearchResults extends AppCompatActivity {
    ListView listView;
    List<SearchMatches> searchMatchesList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_results);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The toolbar's up arrow calls onBackPressed, so it returns to the screen that started the
        // search.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        listView = findViewById(R.id.search_results_list);
        searchMatchesList = new ArrayList<>();
        String searchResponse = getIntent().getStringExtra("searchResponse");
        try {
            // Malformed text throws here and leaves the list empty. An error at row k keeps rows 0
            // to k-1, because each row is added before the next is read.
            JSONArray jsonArray = new JSONArray(searchResponse);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // Every one of the fourteen keys is required, spelled as the JSON sends them,
                // including "proffession". getString throws on a missing key, which stops parsing
                // at that row.
                searchMatchesList.add(new SearchMatches(jsonObject.getString("id"), jsonObject.getString("name"),
                        jsonObject.getString("age"), jsonObject.getString("religion"), jsonObject.getString("sect"),
                        jsonObject.getString("sub_sect"), jsonObject.getString("mother_tongue"),
                        jsonObject.getString("qualification"), jsonObject.getString("height"),
                        jsonObject.getString("proffession"), jsonObject.getString("salary"),
                        jsonObject.getString("profile_image"), jsonObject.getString("gender"),
                        jsonObject.getString("members_type")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Defaults to false, so a caller that doesn't set the flag gets SearchAdapter.
        if (getIntent().getBooleanExtra("searchById", false)) {
            listView.setAdapter(new SearchByIdAdapter(this, R.layout.search_result_row, searchMatchesList));
        } else {
            listView.setAdapter(new SearchAdapter(this, R.layout.search_result_row, searchMatchesList));
        }
    }
}

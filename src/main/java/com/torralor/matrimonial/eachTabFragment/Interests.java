/*
 * Lists the interest records for the signed-in member in a RecyclerView. onCreateView inflates the
 * layout and reads the user id from UserSessionManager. The fetch starts from setUserVisibleHint,
 * not from onCreateView, and showingFirst limits it to once per fragment instance. Response rows
 * become IntrestedMatches objects, and the adapter is attached only after every row has parsed.
 */
package com.torralor.matrimonial.eachTabFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.torralor.matrimonial.Adapter.IntrestedAdapter;
import com.torralor.matrimonial.Modal.IntrestedMatches;
import com.torralor.matrimonial.Modal.UserSessionManager;
import com.torralor.matrimonial.R;
import com.torralor.matrimonial.network.Apis;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Interests the signed-in member has sent or received, with their status (accepted, pending,
 * rejected). Like the visitors and shortlisted tabs, the list loads when the tab first becomes
 * visible.
 */
public class Interests extends Fragment {

    RecyclerView interestedRecyclerView;
    List<IntrestedMatches> matchesList;
    ProgressBar progressBar;
    String userId;
    /**
     * Cleared after the first fetch, so returning to this tab neither requests the rows again nor
     * appends duplicates to matchesList.
     */
    boolean showingFirst = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.interested_list_view, container, false);
        matchesList = new ArrayList<>();
        interestedRecyclerView = view.findViewById(R.id.interested_recycler_view);
        progressBar = view.findViewById(R.id.progressBar_interested);
        // Read from the saved session; the request URL is built from this id, so it has to be set
        // before the first fetch.
        userId = new UserSessionManager(getContext()).getUserDetails().get("user_id");
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The fetch relies on onCreateView having already run, because userId, matchesList and
        // progressBar are all assigned there.
        if (isVisibleToUser && showingFirst) {
            getDataFromServer();
            showingFirst = false;
        }
    }

    private void getDataFromServer() {
        StringRequest stringRequest = new StringRequest(Request.Method.GET, Apis.intrestSentReceived(userId, 1, 50), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The spinner is hidden on success and on failure alike, including when the body
                // fails to parse.
                progressBar.setVisibility(View.GONE);
                try {
                    // Here the body is parsed as a bare JSON array, not as an object with a
                    // "result" field.
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject o = jsonArray.getJSONObject(i);
                        // All fifteen keys are required; a missing one throws and skips the
                        // adapter setup below, so even the rows already parsed are not shown.
                        matchesList.add(new IntrestedMatches(o.getString("id"), o.getString("name"), o.getString("phone"),
                                o.getString("age"), o.getString("religion"), o.getString("sect"), o.getString("sub_sect"),
                                o.getString("mother_tongue"), o.getString("qualification"), o.getString("profile_image"),
                                o.getString("gender"), o.getString("members_type"), o.getString("interest_status"),
                                o.getString("can_contact"), o.getString("profile_visible")));
                    }
                    // The layout manager and adapter are set inside the try, so a parse failure
                    // leaves the RecyclerView with no adapter.
                    interestedRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    interestedRecyclerView.setAdapter(new IntrestedAdapter(matchesList, getActivity()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getActivity(), "Please Check Your connectivity", Toast.LENGTH_SHORT).show();
            }
        });
        // A new request queue is created for each fetch, from the fragment's context.
        Volley.newRequestQueue(getContext()).add(stringRequest);
    }
}

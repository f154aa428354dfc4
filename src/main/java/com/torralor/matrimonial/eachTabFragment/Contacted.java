/*
 * Lists the signed-in user's contacted profiles in a RecyclerView. onCreateView binds the views,
 * reads user_id from UserSessionManager and calls getDataFromServer, and setUserVisibleHint clears
 * matchesList and calls it again. getDataFromServer sends a Volley GET and passes the body to
 * parseMyMatchesData. That method appends one ContactedModel per JSON object to matchesList and
 * binds a fresh ContactedAdapter over it. matchesList and requestQueue are shared across calls, so
 * each response adds to whatever the list holds when it arrives.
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
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.torralor.matrimonial.Adapter.ContactedAdapter;
import com.torralor.matrimonial.Modal.ContactedModel;
import com.torralor.matrimonial.Modal.UserSessionManager;
import com.torralor.matrimonial.R;
import com.torralor.matrimonial.network.Apis;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the profiles loaded from Apis.contactedList for the signed-in user, fetched each time the
 * view is created and again each time the tab is shown.
 */
public class Contacted extends Fragment {

    RecyclerView contactedRecyclerView;
    /**
     * Backs the adapter. It is created in onCreateView and is null until then, which the
     * visibility check relies on.
     */
    List<ContactedModel> matchesList;
    ContactedAdapter adapter;
    UserSessionManager session;
    String userId;
    FloatingActionButton floatingActionButton;
    ShimmerFrameLayout shimmerFrameLayout;
    ProgressBar progressBar;
    /**
     * Made on the first request and reused for every later fetch by this fragment.
     */
    RequestQueue requestQueue;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.contacted_list_view, container, false);
        matchesList = new ArrayList<>();
        session = new UserSessionManager(getContext());
        contactedRecyclerView = view.findViewById(R.id.contacted_recycler_view);

        shimmerFrameLayout = view.findViewById(R.id.contacted_PlaceHolderShimmer);
        progressBar = view.findViewById(R.id.progressBar_in_contacted);

        //floating action button
        floatingActionButton = view.findViewById(R.id.contacted_floating_action_button);

        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contactedRecyclerView.smoothScrollToPosition(0);
            }
        });

        HashMap<String, String> user = session.getUserDetails();

        // The id used to build the request URL; it is null if the session map has no user_id
        // entry.
        userId = user.get("user_id");


        getDataFromServer();

        return view;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A member contacted since the view was created is listed when the tab is shown
        if (isVisibleToUser && matchesList != null) {
            // Emptying the list first lets the reply rebuild it instead of appending after the
            // rows already held.
            matchesList.clear();
            getDataFromServer();
        }
    }

    //get data from server using volley
    private void getDataFromServer() {

        // The shimmer placeholder animates until one of the callbacks stops it and sets it GONE.
        shimmerFrameLayout.startShimmerAnimation();

        // Volley runs both listeners on the main thread, so they may touch the views and
        // matchesList directly.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, Apis.contactedList(userId), new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                shimmerFrameLayout.stopShimmerAnimation();
                shimmerFrameLayout.setVisibility(View.GONE);
                // Whichever callback runs hides the shimmer and the progress bar, so neither stays
                // on screen after the request ends.
                progressBar.setVisibility(View.GONE);
                parseMyMatchesData(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                shimmerFrameLayout.stopShimmerAnimation();
                shimmerFrameLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                if (getActivity() != null) // none once the screen is left
                    Toast.makeText(getActivity(), "Please Check Your connectivity", Toast.LENGTH_SHORT).show();

            }
        });
        // The queue is built on the first fetch and kept in the field, so later fetches share one
        // queue instead of making a new one each time.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getContext());
        requestQueue.add(stringRequest);
    }

    private void parseMyMatchesData(String response) {


        try {
            // The body must be a JSON array of objects; anything else throws JSONException here
            // and nothing is added.
            JSONArray jsonArray = new JSONArray(response);

            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject jsonObject = jsonArray.getJSONObject(i);

                // getString throws if a key is missing. That skips the remaining rows and the
                // binding below, while rows parsed before it stay in matchesList.
                String user_Id = jsonObject.getString("id");
                String user_name = jsonObject.getString("name");
                String phone_number = jsonObject.getString("phone");
                String user_age = jsonObject.getString("age");
                String user_religion = jsonObject.getString("religion");
                String user_sect = jsonObject.getString("sect");
                String user_sub_sect = jsonObject.getString("sub_sect");
                String mother_tongue = jsonObject.getString("mother_tongue");
                String user_qualification = jsonObject.getString("qualification");
                String user_profile_photo_link = jsonObject.getString("profile_image");
                String user_gender = jsonObject.getString("gender");
                String user_members_type = jsonObject.getString("members_type");
                String user_can_contact = jsonObject.getString("can_contact");
                String user_profile_visible = jsonObject.getString("profile_visible");

                //creating instance of match model
                ContactedModel model = new ContactedModel(user_Id, user_name, phone_number, user_age, user_religion,
                        user_sect, user_sub_sect, mother_tongue, user_qualification, user_profile_photo_link,
                        user_gender, user_members_type, user_can_contact, user_profile_visible);

                //adding each model instance to the List of Matches that is to Adapter
                matchesList.add(model);

                //assigning the Adapter Instance
                adapter = new ContactedAdapter(matchesList, getContext());


            }
            // The layout manager and adapter are set after every response, so the view is rebound
            // over the whole accumulated list each time.
            contactedRecyclerView.setHasFixedSize(true);

            contactedRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // With an empty array the loop never runs and adapter keeps its earlier value, which
            // is null before any rows arrive, so nothing is shown.
            contactedRecyclerView.setAdapter(adapter);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns true when the list has no child views, or when its first laid-out child starts
     * exactly at the list's top edge.
     */
    private boolean IsRecyclerViewAtTop() {
        if (contactedRecyclerView.getChildCount() == 0)
            return true;
        return contactedRecyclerView.getChildAt(0).getTop() == 0;
    }

}

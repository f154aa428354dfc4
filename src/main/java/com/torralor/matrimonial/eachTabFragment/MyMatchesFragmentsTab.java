/*
 * Shows all matches for the signed-in user, one page at a time. onCreateView starts the shimmer
 * and requests page 1 with limit 10. After that, the NestedScrollView listener raises page and
 * requests again each time scrolling lands exactly at the bottom, gated by the loading and
 * lastPageLoaded flags. getDataFromServer clears loading in both callbacks. parseAllMatchesData
 * appends each returned object to allMatchesList, sets lastPageLoaded, then rebinds the adapter
 * and the floating-button scroll listener, so pages accumulate in one list.
 */
package com.torralor.matrimonial.eachTabFragment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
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
import com.torralor.matrimonial.Adapter.MatchesAdapter;
import com.torralor.matrimonial.Modal.Matches;
import com.torralor.matrimonial.Modal.UserSessionManager;
import com.torralor.matrimonial.R;
import com.torralor.matrimonial.network.Apis;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyMatchesFragmentsTab extends Fragment {


    RecyclerView allMatchesRecyclerView;
    List<Matches> allMatchesList;
    MatchesAdapter adapter;

    UserSessionManager session;
    /**
     * id1 is overwritten for every parsed row, so after a parse it holds the id of the last row
     * read.
     */
    String user_id, id1;

    //shimmer effect
    ShimmerFrameLayout allMatchesShimmerFrameLayout;

    //floating action button
    FloatingActionButton allMatchesFloatingActionButton;

    private NestedScrollView nestedSV;
    /**
     * Page number sent with the next request. It starts at 1 and is only ever incremented, so
     * scrolling never asks for an earlier page again.
     */
    int page = 1;
    /**
     * Rows asked for per page; a reply with fewer rows than this marks the end of the list.
     */
    int limit = 10;
    NetworkInfo networkInfo;
    ConnectivityManager connectivityManager;
    ProgressBar progressBar;
    boolean showingFirst = true;
    // A bottom hit asks for the next page only when none is loading and the last one came back full
    boolean loading, lastPageLoaded;
    RequestQueue requestQueue;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.all_matches_list_view, container, false);
        allMatchesList = new ArrayList<>();
        session = new UserSessionManager(getContext());
        allMatchesRecyclerView = view.findViewById(R.id.recycler_view_all_matches);
        nestedSV = view.findViewById(R.id.idNestedSV);
        progressBar = view.findViewById(R.id.progressBar);

        allMatchesShimmerFrameLayout = view.findViewById(R.id.placeHolderShimmer_all_matches);


        //floating action button
        allMatchesFloatingActionButton = view.findViewById(R.id.floating_action_button_all_matches);

        allMatchesFloatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allMatchesRecyclerView.smoothScrollToPosition(0);
            }
        });

        HashMap<String, String> user = session.getUserDetails();

        user_id = user.get("user_id");
        //shimmer effect
        allMatchesShimmerFrameLayout.startShimmerAnimation();
        // The bottom is reached when scrollY equals the content child's height minus the viewport
        // height. With 2000 px of content in an 800 px viewport, that is scrollY 1200.
        nestedSV.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // on scroll change we are checking when users scroll as bottom.

                if (!loading && !lastPageLoaded && scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    // in this method we are incrementing page number,
                    // making progress bar visible and calling get data method.
                    page++;
                    progressBar.setVisibility(View.VISIBLE);
                    // loading is set inside this call, so further scroll events at the bottom are
                    // ignored until a callback clears it.
                    getDataFromServer(page, limit);
                }
            }
        });


        // The first page is requested once per view creation; later pages come only from the
        // scroll listener above.
        getDataFromServer(page, limit);

        return view;
    }


    //get data from server using volley
    private void getDataFromServer(int page, int limit1) {
        // Set before the request is queued and cleared in both callbacks, this flag keeps the
        // scroll listener from queuing a second request while one is outstanding.
        loading = true;


        // The page parameter shadows the field of the same name, so the URL uses the value passed
        // in.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, Apis.getAllMatches(user_id, page, limit1),
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        loading = false;
                        progressBar.setVisibility(View.GONE);

                        allMatchesShimmerFrameLayout.stopShimmerAnimation();
                        allMatchesShimmerFrameLayout.setVisibility(View.GONE);

                        // Parsing runs after the flags and indicators are reset, so a JSON failure
                        // inside it still leaves loading false.
                        parseAllMatchesData(response);

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loading = false;
                progressBar.setVisibility(View.GONE);
                allMatchesShimmerFrameLayout.stopShimmerAnimation();
                allMatchesShimmerFrameLayout.setVisibility(View.GONE);
                if (getActivity() != null) // none once the screen is left
                    Toast.makeText(getActivity(), "Please Check Your connectivity", Toast.LENGTH_SHORT).show();

            }
        });
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getContext());
        requestQueue.add(stringRequest);


    }


    /**
     * Returns true only when the activity's ConnectivityManager reports an active, connected
     * network. Any exception while reading it, such as one from a null activity, is swallowed. The
     * previous networkInfo is then tested instead, so a failed lookup returns the last known
     * result.
     */
    public boolean checkNetwork() {


        try {



            // connection manager is used to check the condition of network
            connectivityManager =
                    (ConnectivityManager) getActivity()
                            .getSystemService(Context.CONNECTIVITY_SERVICE);

            networkInfo = connectivityManager.getActiveNetworkInfo();
        } catch (Exception e) {
        }

        return networkInfo != null && networkInfo.isConnected();

    }


    private void parseAllMatchesData(String response) {


        try {
            // Each reply is read as a JSON array, and its objects are appended after the rows from
            // earlier pages.
            JSONArray jsonArray = new JSONArray(response);

            for (int i = 0; i < jsonArray.length(); i++) {


                JSONObject jsonObject = jsonArray.getJSONObject(i);
                id1 = jsonObject.getString("id");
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
                Matches model = new Matches(id1, user_name, phone_number, user_age, user_religion,
                        user_sect, user_sub_sect, mother_tongue, user_qualification, user_profile_photo_link,
                        user_gender, user_members_type, user_can_contact, user_profile_visible);

                //adding each model instance to the List of Matches that is to Adapter
                allMatchesList.add(model);

                //assigning the Adapter Instance
                adapter = new MatchesAdapter(allMatchesList, getContext());


            }
            // With limit 10, a page of 10 rows leaves lastPageLoaded false, and the next bottom
            // hit asks for more. A page of 7, or an empty array, sets it true, and the scroll
            // listener stops requesting. A parse failure skips this line, leaving the flag as it
            // was.
            lastPageLoaded = jsonArray.length() < limit;

            allMatchesRecyclerView.clearOnScrollListeners(); // one listener, not one more per page
            // The button is hidden while the list moves down and shown while it moves up. On each
            // state change, either idle branch may show it, and IsRecyclerViewAtTop hides it again
            // whenever the first child sits at the top edge.
            allMatchesRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (dy > 0 && allMatchesFloatingActionButton.getVisibility() == View.VISIBLE) {
                        allMatchesFloatingActionButton.hide();
                    } else if (dy < 0 && allMatchesFloatingActionButton.getVisibility() != View.VISIBLE) {
                        allMatchesFloatingActionButton.show();
                    }
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                        allMatchesFloatingActionButton.show();
                    } else if (recyclerView.canScrollVertically(0) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                        allMatchesFloatingActionButton.show();
                    }

                    //Check if the FNB is at the top of the recyclerview

                    if (IsRecyclerViewAtTop()) {
                        allMatchesFloatingActionButton.hide();
                    }

                }
            });

            allMatchesRecyclerView.setHasFixedSize(true);

            // A new LinearLayoutManager and adapter are set after every page, so the RecyclerView
            // rebinds the whole accumulated list rather than adding only the new rows.
            allMatchesRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // If the first reply is an empty array, adapter is still null here and no rows appear.
            allMatchesRecyclerView.setAdapter(adapter);


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * True when nothing is laid out, or when the first laid-out child's top edge is exactly 0. The
     * scroll listener uses it to hide the button at the top.
     */
    private boolean IsRecyclerViewAtTop() {
        if (allMatchesRecyclerView.getChildCount() == 0)
            return true;
        return allMatchesRecyclerView.getChildAt(0).getTop() == 0;
    }
}

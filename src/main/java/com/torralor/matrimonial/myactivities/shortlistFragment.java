/*
 * Shows the signed-in user's shortlisted profiles in a RecyclerView inside a NestedScrollView,
 * fetched from the server with Volley five at a time. onCreateView wires the views, reads the user
 * id from the session and installs a bottom-of-scroll listener that asks for the next page.
 * setUserVisibleHint triggers the first fetch the first time the tab becomes visible, and it needs
 * onCreateView to have built the list and views. getDataFromServer sends the request and passes
 * the body to parseMyMatchesData, which appends the profiles to matchesList and rebinds the
 * adapter. The fields page, loading and lastPageLoaded are shared by these steps to keep requests
 * from overlapping and to stop paging at the end.
 */
package com.torralor.matrimonial.myactivities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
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

public class shortlistFragment extends Fragment {
    RecyclerView shortlistedRecyclerView;
    ShimmerFrameLayout shimmerFrameLayout;
    FloatingActionButton floatingActionButton;
    ProgressBar progressBar;
    MatchesAdapter adapter;
    UserSessionManager session;
    String userId;
    List<Matches> matchesList;
    /**
     * The first request asks for page 1 with limit 5, and each accepted bottom hit asks for page
     * 2, 3 and so on with the same limit.
     */
    int page = 1;
    int limit = 5;
    /**
     * Guards the initial load so that becoming visible again later does not clear and refetch the
     * list.
     */
    boolean showingFirst = true;
    private NestedScrollView nestedSV;
    /**
     * Created lazily on the first request in getDataFromServer and reused for every later page.
     */
    RequestQueue requestQueue;
    // A bottom hit asks for the next page only when none is loading and the last one came back full
    boolean loading, lastPageLoaded;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.shortlisted_list_view, container, false);
        matchesList = new ArrayList<>();
        session = new UserSessionManager(getContext());
        shortlistedRecyclerView = view.findViewById(R.id.recycler_view_shortlisted);
        nestedSV = view.findViewById(R.id.idNestedSV);
        shimmerFrameLayout = view.findViewById(R.id.placeHolderShimmer_shortlisted);
        floatingActionButton = view.findViewById(R.id.floating_action_button_shortlisted);
        progressBar = view.findViewById(R.id.progressBar);
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shortlistedRecyclerView.smoothScrollToPosition(0);
            }
        });

        // The "user_id" value from the session goes into every request URL this fragment builds.
        HashMap<String, String> user = session.getUserDetails();
        userId = user.get("user_id");

        // Load the next page once the scroll view reaches its bottom
        nestedSV.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The bottom is reached when scrollY equals the content height minus the viewport
                // height; with content 3000 px tall in an 1800 px view, this fires at scrollY
                // 1200.
                if (!loading && !lastPageLoaded && scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    // The counter advances on every bottom hit while no page loads and the last
                    // one came back full.
                    page++;
                    // Both Volley callbacks hide this bar again, so it shows only while a page
                    // request is in flight.
                    progressBar.setVisibility(View.VISIBLE);
                    getDataFromServer(page, limit);

                }
            }
        });


        return view;

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && showingFirst) {
            // The list is emptied before page 1 is fetched so the first response starts from an
            // empty list.
            shortlistedRecyclerView.removeAllViewsInLayout();
            matchesList.clear();
            getDataFromServer(page, limit);
            showingFirst = false;
        }
    }

    private void getDataFromServer(int page, int limit) {
        // Set before the request is queued and cleared in both callbacks, so bottom hits during a
        // request are ignored.
        loading = true;
        shimmerFrameLayout.startShimmerAnimation();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, Apis.shortlistedList(userId, page, limit), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                loading = false;
                shimmerFrameLayout.stopShimmerAnimation();
                shimmerFrameLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                // The indicators are hidden before parsing, so a parse failure still leaves the
                // screen without a spinner.
                parseMyMatchesData(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loading = false;
                shimmerFrameLayout.stopShimmerAnimation();
                shimmerFrameLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                // Without an attached activity there is no context for the Toast.
                if (getActivity() != null) // none once the screen is left
                    Toast.makeText(getActivity(), "Please Check Your connectivity", Toast.LENGTH_SHORT).show();
            }
        });
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
    }

    private void parseMyMatchesData(String response) {
        try {
            // The body must be a top-level JSON array of profile objects; any missing key makes
            // getString throw, which skips the rest of this method and leaves lastPageLoaded and
            // the adapter as they were.
            JSONArray jsonArray = new JSONArray(response);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String id = jsonObject.getString("id");
                String name = jsonObject.getString("name");
                String phone = jsonObject.getString("phone");
                String age = jsonObject.getString("age");
                String religion = jsonObject.getString("religion");
                String sect = jsonObject.getString("sect");
                String sub_sect = jsonObject.getString("sub_sect");
                String mother_tongue = jsonObject.getString("mother_tongue");
                String qualification = jsonObject.getString("qualification");
                String profile_image = jsonObject.getString("profile_image");
                String gender = jsonObject.getString("gender");
                String members_type = jsonObject.getString("members_type");
                String can_contact = jsonObject.getString("can_contact");
                String profile_visible = jsonObject.getString("profile_visible");


                matchesList.add(new Matches(id, name, phone, age, religion, sect, sub_sect, mother_tongue, qualification, profile_image, gender, members_type, can_contact, profile_visible));
                // The adapter wraps the whole matchesList, not just this page, and gets the
                // "shortlist" tag; an empty array leaves the previous adapter in place.
                adapter = new MatchesAdapter(matchesList, getActivity(), "shortlist");

            }
            // With limit 5, a page of 3 items sets this to true and stops further bottom-hit
            // requests, while a full page of 5 keeps paging on.
            lastPageLoaded = jsonArray.length() < limit;
            shortlistedRecyclerView.clearOnScrollListeners(); // one listener, not one more per page
            shortlistedRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Scrolling down hides the button and scrolling up brings it back.
                    if (dy > 0 && floatingActionButton.getVisibility() == View.VISIBLE) {
                        floatingActionButton.hide();
                    } else if (dy < 0 && floatingActionButton.getVisibility() != View.VISIBLE) {
                        floatingActionButton.show();
                    }
                }

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // When scrolling comes to rest, the button is shown, and the check below then
                    // hides it again if the first item sits at the top.
                    if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                        floatingActionButton.show();
                    } else if (recyclerView.canScrollVertically(0) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                        floatingActionButton.show();
                    }

                    if (IsRecyclerViewAtTop()) floatingActionButton.hide();
                }

            });
            shortlistedRecyclerView.setHasFixedSize(true);
            // The layout manager and adapter are set again after every page, so the list redraws
            // from the full matchesList.
            shortlistedRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            shortlistedRecyclerView.setAdapter(adapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private boolean IsRecyclerViewAtTop() {
        // An empty list counts as being at the top, so the button stays hidden.
        if (shortlistedRecyclerView.getChildCount() == 0) return true;
        return shortlistedRecyclerView.getChildAt(0).getTop() == 0;
    }
}

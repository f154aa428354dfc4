/*
 * Lists the profiles returned by Apis.myProfileVisitorList for the signed-in user, five per page.
 * Nothing is fetched when the view is created. The first time the tab becomes visible,
 * setUserVisibleHint clears the list and requests the current page. After that, only the
 * NestedScrollView listener asks for more, each time with page raised by one. getDataFromServer
 * guards paging with the loading flag. parseMyMatchesData appends rows to matchesList, sets
 * lastPageLoaded when a page comes back short, and rebinds a MatchesShortlistAdapter over the
 * whole list.
 */
package com.torralor.matrimonial.eachTabFragment;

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
import com.torralor.matrimonial.Adapter.MatchesShortlistAdapter;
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

public class MyProfileVisitors extends Fragment {
    RecyclerView profileVisitorRecyclerView;
    List<Matches> matchesList;
    MatchesShortlistAdapter adapter;
    UserSessionManager session;
    String userId;
    FloatingActionButton floatingActionButton;
    ShimmerFrameLayout shimmerFrameLayout;
    ProgressBar progressBar;
    NetworkInfo networkInfo;
    ConnectivityManager connectivityManager;

    private NestedScrollView nestedSV;
    int page = 1;
    /**
     * Rows requested per page, and the threshold that lastPageLoaded compares the reply length
     * against.
     */
    int limit = 5;
    /**
     * Limits the visibility-triggered load to the first time the tab is shown; later tab switches
     * keep the rows already loaded.
     */
    boolean showingFirst = true;
    /**
     * Built on the first request and shared by every later page request.
     */
    RequestQueue requestQueue;
    // A bottom hit asks for the next page only when none is loading and the last one came back full
    boolean loading, lastPageLoaded;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.profile_visitors_list_view, container, false);
        matchesList= new ArrayList<>();
        session = new UserSessionManager(getContext());
        profileVisitorRecyclerView=view.findViewById(R.id.profile_visitor_recycler_view);
        nestedSV = view.findViewById(R.id.idNestedSV);

        shimmerFrameLayout=view.findViewById(R.id.profile_visitor_PlaceHolderShimmer);
        floatingActionButton=view.findViewById(R.id.profile_visitor_floating_action_button);
        progressBar=view.findViewById(R.id.progressBar_profile_visitors);

        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                profileVisitorRecyclerView.smoothScrollToPosition(0);
            }
        });

        HashMap<String, String> user = session.getUserDetails();

        // Null when the session map has no user_id entry; the value goes into every request URL.
        userId = user.get("user_id");

        // The same exact-bottom test: for example, 1500 px of content in a 600 px viewport fires
        // at scrollY 900. Each hit requests the next page, unless one is loading or the last one
        // came back short.
        nestedSV.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                if (!loading && !lastPageLoaded && scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    // in this method we are incrementing page number,
                    // making progress bar visible and calling get data method.
                    page++;
                    progressBar.setVisibility(View.VISIBLE);
                    getDataFromServer(page, limit);

                }
            }
        });

        // No request is made here; the first page waits for setUserVisibleHint.
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This uses matchesList and the RecyclerView set in onCreateView, so it expects the view
        // to exist by the time the tab first becomes visible.
        if(isVisibleToUser && showingFirst){
            // Old row views are dropped from the layout and the list is emptied, so the first page
            // starts from a blank list.
            profileVisitorRecyclerView.removeAllViewsInLayout();
            matchesList.clear();
            getDataFromServer(page, limit);
            // Cleared only after the request is queued, so any later visibility change skips this
            // block.
            showingFirst = false;
        }
    }


    //get data from server using volley
    private void getDataFromServer(int page, int limit1) {
        // Set before the request and cleared in both callbacks, so the scroll listener ignores
        // bottom hits while a page is in flight.
        loading = true;

        // After the first response has set the shimmer GONE, later calls still start its animation
        // while it stays hidden. For later pages, the progress bar is the indicator the user sees.
        shimmerFrameLayout.startShimmerAnimation();

        // The page parameter shadows the field, so the URL carries the number passed in by the
        // caller.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, Apis.myProfileVisitorList(userId, page, limit1), new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                loading = false;

                shimmerFrameLayout.stopShimmerAnimation();
                shimmerFrameLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                // Flags and indicators are reset before parsing, so a malformed body still leaves
                // loading false.
                parseMyMatchesData(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loading = false;
                shimmerFrameLayout.stopShimmerAnimation();
                shimmerFrameLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                if (getActivity() != null) // none once the screen is left
                    Toast.makeText(getActivity(), "Please Check Your connectivity", Toast.LENGTH_SHORT).show();

            }
        });
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getContext());
        requestQueue.add(stringRequest);
    }


    private void parseMyMatchesData(String response) {


        try {
            // A body that is not a JSON array throws here, and nothing is added or rebound.
            JSONArray jsonArray = new JSONArray(response);

            for (int i = 0; i < jsonArray.length(); i++) {


                JSONObject jsonObject = jsonArray.getJSONObject(i);

                // A missing key throws JSONException. That skips the remaining rows,
                // lastPageLoaded and the rebinding, while rows already added stay in matchesList.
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
                Matches model = new Matches(user_Id, user_name, phone_number, user_age, user_religion,
                        user_sect, user_sub_sect, mother_tongue, user_qualification, user_profile_photo_link,
                        user_gender, user_members_type, user_can_contact, user_profile_visible);

                //adding each model instance to the List of Matches that is to Adapter
                matchesList.add(model);

                //assigning the Adapter Instance
                adapter = new MatchesShortlistAdapter(matchesList, getContext());


            }
            // With limit 5, a reply of 5 rows keeps lastPageLoaded false and paging open. A reply
            // of 3 rows, or an empty array, sets it true, and the scroll listener stops asking.
            lastPageLoaded = jsonArray.length() < limit;

            profileVisitorRecyclerView.clearOnScrollListeners(); // one listener, not one more per page
            // Down-scrolling hides the button and up-scrolling shows it. On each state change,
            // either idle branch may show it, and it is hidden again whenever IsRecyclerViewAtTop
            // reports the top.
            profileVisitorRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (dy > 0 && floatingActionButton.getVisibility() == View.VISIBLE) {
                        floatingActionButton.hide();
                    } else if (dy < 0 && floatingActionButton.getVisibility() != View.VISIBLE) {
                        floatingActionButton.show();
                    }
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                        floatingActionButton.show();
                    } else if (recyclerView.canScrollVertically(0) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                        floatingActionButton.show();
                    }

                    //Check if the FNB is at the top of the recyclerview

                    if (IsRecyclerViewAtTop()) {
                        floatingActionButton.hide();
                    }

                }
            });

            profileVisitorRecyclerView.setHasFixedSize(true);

            // The layout manager and adapter are replaced after every page, so the RecyclerView
            // rebinds all accumulated rows. With an empty first reply, adapter is still null and
            // the list stays blank.
            profileVisitorRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            profileVisitorRecyclerView.setAdapter(adapter);


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Counts an empty layout as the top; otherwise checks whether the first laid-out child's top
     * edge is exactly 0.
     */
    private boolean IsRecyclerViewAtTop() {
        if (profileVisitorRecyclerView.getChildCount() == 0)
            return true;
        return profileVisitorRecyclerView.getChildAt(0).getTop() == 0;
    }


}

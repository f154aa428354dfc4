/*
 * Fills two list views: general messages and a member inbox whose entries hold name, id, profile
 * image and interest status. Each is fetched by a GET request keyed on the stored user id. Both
 * methods queue their request on one shared Volley queue and then attach an adapter over a list
 * that starts empty. The response callbacks later append parsed JSON entries and notify that
 * adapter. Volley delivers callbacks on the main thread after onCreateView has returned, so both
 * adapters already exist when the data arrives.
 */
package com.dorbefen.matrimonial.Fragments;

import static android.content.Context.MODE_PRIVATE;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.torralor.matrimonial.Adapter.InboxAdapter;
import com.torralor.matrimonial.Adapter.InboxAdapter1;
import com.torralor.matrimonial.Modal.InboxModel;
import com.torralor.matrimonial.Modal.InboxModel1;
import com.torralor.matrimonial.R;
import com.torralor.matrimonial.network.Apis;
import com.torralor.matrimonial.utils.LoginKeys;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Inbox extends Fragment {
    ListView listView,listView1;
    View view;
    InboxAdapter adapter;
    InboxAdapter1 adapter1;
    List<InboxModel> generalList;
    List<InboxModel1> inboxList;
    SweetAlertDialog pDialog;
    RequestQueue requestQueue;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.inbox_layout,container,false);
        listView= view.findViewById(R.id.listView);
        listView1= view.findViewById(R.id.listView1);
        generalList = new ArrayList<>();
        inboxList = new ArrayList<>();
        getGeneralDetails();
        getInboxDetails();

        return view;
    }

    private void getGeneralDetails() {

        // A non-cancelable progress dialog; the success and error callbacks both dismiss it.
        pDialog = new SweetAlertDialog(getContext(), SweetAlertDialog.PROGRESS_TYPE);

        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));

        pDialog.setTitleText("Loading ...");

        pDialog.setCancelable(false);


        SharedPreferences sharedPref = getContext().getSharedPreferences("MyPrefsFile",
                MODE_PRIVATE);

        // With no stored user id, the literal "No name defined" is sent as the id in the request
        // URL.
        final String selectedUser_id = sharedPref.getString(LoginKeys.userId, "No name defined");

        StringRequest request = new StringRequest(Request.Method.GET, Apis.getGeneralDetailsList(selectedUser_id), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                pDialog.dismiss();
                try {
                    // A non-array body or an entry missing either key ends parsing; entries read
                    // before the failure stay in the list and are shown.
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        final String heading = object.getString("message_heading");
                        final String content = object.getString("message_content");

                        generalList.add(new InboxModel(heading,content));
                    }
                    // Entries are appended rather than replacing the list, so a second delivery
                    // into the same fragment would duplicate rows.
                    adapter.notifyDataSetChanged();

                } catch (JSONException e) {
                    e.printStackTrace();
                    adapter.notifyDataSetChanged();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                // On a network or HTTP error, the failure is only logged and the general list
                // stays empty.
                Log.e("error is ", "" + error);
            }
        });

        // Created lazily by whichever method runs first; onCreateView calls getGeneralDetails
        // first, so getInboxDetails reuses the same queue.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getContext());
        requestQueue.add(request);

        // The adapter is assigned after the request is queued but before any callback can run, so
        // the notifyDataSetChanged calls above find it set.
        adapter = new InboxAdapter(getActivity(), R.layout.inbox_single_list, generalList);
        listView.setAdapter(adapter);
    }

    private void getInboxDetails() {

        SharedPreferences sharedPref = getContext().getSharedPreferences("MyPrefsFile",
                MODE_PRIVATE);

        // Same stored id and fallback as the general request, read again because each method
        // builds its own request.
        final String selectedUser_id = sharedPref.getString(LoginKeys.userId, "No name defined");

        StringRequest request = new StringRequest(Request.Method.GET, Apis.getInboxDetailsList(selectedUser_id), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);

                        final String name = object.getString("name");
                        final String id = object.getString("id");
                        final String profile_image = object.getString("profile_image");
                        // All four keys are required; one missing field ends parsing at that
                        // entry, and the entries before it are shown.
                        final String interest_status = object.getString("interest_status");

                        inboxList.add(new InboxModel1(name,id,profile_image,interest_status));
                    }
                    adapter1.notifyDataSetChanged();

                } catch (JSONException e) {
                    e.printStackTrace();
                    adapter1.notifyDataSetChanged();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // No progress dialog is tied to this request; a failure only logs, and the inbox
                // list stays empty.
                Log.e("error is ", "" + error);
            }
        });

        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getContext());
        requestQueue.add(request);

        // adapter1 wraps inboxList itself, so the entries the callback appends appear after
        // notifyDataSetChanged.
        adapter1 = new InboxAdapter1(getActivity(), R.layout.inbox1_single_list, inboxList);
        listView1.setAdapter(adapter1);
    }

}

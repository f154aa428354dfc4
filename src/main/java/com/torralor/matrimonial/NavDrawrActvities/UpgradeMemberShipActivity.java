/*
 * Fetches the premium packages from the server, shows them in a horizontal list, and answers a
 * package choice with a notice before closing the screen. onCreate reads the registering user's id
 * and gender from the launching Intent into static fields, then starts the GET request. The
 * response handler turns each JSON element into a PremiumPackages, appends it to
 * premiumPackageList and binds an UpgradeMemberShip adapter built over that list.
 * navigateToPaymentScreen reads the chosen package by position from the same list, so the list
 * must not change between loading and a choice.
 */
package com.torralor.matrimonial.NavDrawrActvities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.torralor.matrimonial.Adapter.UpgradeMemberShip;
import com.torralor.matrimonial.Modal.PremiumPackages;
import com.torralor.matrimonial.Modal.UserSessionManager;
import com.torralor.matrimonial.R;
import com.torralor.matrimonial.network.Apis;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpgradeMemberShipActivity extends AppCompatActivity {

    RecyclerView premium_recycler_view;
    UpgradeMemberShip adapter;
    List<PremiumPackages> premiumPackageList;
    ProgressBar progressBar;
    UserSessionManager sessionManager;
    ImageView free;


    /**
     * Static, so other classes can read them after this screen closes; each onCreate overwrites
     * both, and they become null when the Intent lacks the extras.
     */
    public static String userId, gender;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.premium_membership_layout);

        premiumPackageList = new ArrayList<PremiumPackages>();
        sessionManager = new UserSessionManager(UpgradeMemberShipActivity.this);


        premium_recycler_view = findViewById(R.id.premium_recycler_view);
        progressBar = findViewById(R.id.progressBar);
        free = findViewById(R.id.free);


        userId = getIntent().getStringExtra("registerUserId");
        gender = getIntent().getStringExtra("registerGender");


        getPremiumDataFromServer();



    }

    /**
     * Takes no payment and changes nothing on the server: it names the package found at position
     * in premiumPackageList, so position must be a valid index there, then finishes the activity.
     */
    public void navigateToPaymentScreen(PremiumPackages packages,int position)
    {
        // no payment is taken: the membership stays as it was
        Toast.makeText(this, premiumPackageList.get(position).getPackage_name() + " was not paid for. Your membership is unchanged.", Toast.LENGTH_LONG).show();
        finish();
    }



    private void getPremiumDataFromServer() {
        // The bar is hidden again in both the success and the error callback, so it never stays up
        // after a reply.
        progressBar.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, Apis.GET_PREMIUM_PACKAGES,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // A missing key in any element throws JSONException, which skips the
                        // remaining elements and the RecyclerView setup; the bar is still hidden
                        // below.
                        try {
                            JSONArray jsonArray = new JSONArray(response);

                            for (int l = 0; l<jsonArray.length(); l++)
                            {
                                JSONObject jsonObject = jsonArray.getJSONObject(l);

                                String package_id       = jsonObject.getString("package_id");
                                String package_name     = jsonObject.getString("package_name");
                                String package_cost     = jsonObject.getString("package_cost");
                                String package_type     = jsonObject.getString("package_type");
                                String package_limit    = jsonObject.getString("package_limit");
                                String package_expire   = jsonObject.getString("package_expire");
                                String package_image    = jsonObject.getString("package_image");
                                String package_about    = jsonObject.getString("package_about");

                                PremiumPackages pp = new PremiumPackages(package_id,package_name,package_cost,package_type,package_limit,package_expire,package_image,package_about);
                                premiumPackageList.add(pp);
                                // A new adapter over the whole list is built on every pass, so
                                // only the last one is bound; with an empty array, adapter keeps
                                // its earlier value, which is null on first load.
                                adapter = new UpgradeMemberShip(premiumPackageList,UpgradeMemberShipActivity.this);

                            }

                            premium_recycler_view.setHasFixedSize(true);
                            premium_recycler_view.setLayoutManager(new LinearLayoutManager(UpgradeMemberShipActivity.this,RecyclerView.HORIZONTAL,false));
                            premium_recycler_view.setAdapter(adapter);


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        progressBar.setVisibility(View.GONE);


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(UpgradeMemberShipActivity.this, "Please Check Your connectivity" ,Toast.LENGTH_SHORT).show();
            }
        }
        );

        // A fresh request queue is created for every fetch.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }
}

/*
 * Lets a newly registered user either continue as a free member or browse the premium packages.
 * onCreate reads user_id, gender and name from "MyPrefsFile" and wires the free image. Tapping it
 * creates a "Free" login session and opens HomeActivity. onCreate then calls
 * getPremiumDataFromServer, which downloads a JSON array of packages, turns each element into a
 * PremiumPackages entry, and shows them in a horizontal RecyclerView through PremiumAdapter. The
 * public navigateToPaymentScreen either closes this screen, when the stored session already has a
 * user_id, or creates the same free session.
 */
package com.torralor.matrimonial.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.torralor.matrimonial.Adapter.PremiumAdapter;
import com.torralor.matrimonial.HomeActivity;
import com.torralor.matrimonial.Modal.PremiumPackages;
import com.torralor.matrimonial.Modal.UserSessionManager;
import com.torralor.matrimonial.R;
import com.torralor.matrimonial.RegisterActivities.ImageUploadActivity2;
import com.torralor.matrimonial.network.Apis;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FreePaidMemberActivity extends AppCompatActivity {

    /**
     * Filled in the order of the server array; PremiumAdapter is given this same list.
     */
    List<PremiumPackages> premiumPackageList;
    RecyclerView premium_recycler_view;
    PremiumAdapter adapter;

    ImageView free;
    String name,user_id,gender;

    UserSessionManager session;

    SweetAlertDialog pDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_paid_member);

        premiumPackageList = new ArrayList<>();
        premium_recycler_view = findViewById(R.id.premium_recycler_view);
        free = findViewById(R.id.free);

        SharedPreferences prefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        session = new UserSessionManager(getApplicationContext());
        // user_id falls back to "No name defined" when it is absent, while gender and name fall
        // back to null.
        user_id = prefs.getString("user_id", "No name defined");
        gender = prefs.getString("gender",null);
        name = prefs.getString("name",null);


        free.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An empty ImageUploadActivity2.profile_pic is replaced by a gender label. Exactly
                // "Male" gives "Male", and any other gender value gives "Female". gender is
                // dereferenced here, so it must be present in the preferences.
                if (ImageUploadActivity2.profile_pic.equals("") || ImageUploadActivity2.profile_pic.isEmpty()){
                    if (gender.equals("Male")){
                        ImageUploadActivity2.profile_pic = "Male";
                    }else{
                        ImageUploadActivity2.profile_pic = "Female";
                    }
                }
                // The membership argument is "Free", and the stored profile_pic goes in as the
                // picture value.
                session.createUserLoginSession(gender,user_id,name,"Free", ImageUploadActivity2.profile_pic,FreePaidMemberActivity.this,true);

                Intent intent = new Intent(FreePaidMemberActivity.this, HomeActivity.class);
                // CLEAR_TOP and NEW_TASK, together with finish() before startActivity, keep this
                // screen from being returned to from HomeActivity.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("previousActivity", "HomeActivity");
                finish();
                startActivity(intent);
                overridePendingTransition(R.anim.right_enter,R.anim.left_out);
            }
        });

        getPremiumDataFromServer();
    }

    private void getPremiumDataFromServer() {

        pDialog = new SweetAlertDialog(FreePaidMemberActivity.this,SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText("Loading ...");
        pDialog.setCancelable(false);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, Apis.GET_PREMIUM_PACKAGES,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        pDialog.dismiss();
                        try {
                            // Extract JSON array from the response
                            JSONArray jsonArray = new JSONArray(response);

                            // Each element must carry all eight keys. A missing one throws
                            // JSONException, which also skips the RecyclerView setup below, so no
                            // packages are shown.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject apiJsonObject = jsonArray.getJSONObject(i);
                                String packageId = apiJsonObject.getString("package_id");
                                String packageName = apiJsonObject.getString("package_name");
                                String packageCost = apiJsonObject.getString("package_cost");
                                String packageType = apiJsonObject.getString("package_type");
                                String packageLimit = apiJsonObject.getString("package_limit");
                                String packageExpire = apiJsonObject.getString("package_expire");
                                String packageImage = apiJsonObject.getString("package_image");
                                String packageAbout = apiJsonObject.getString("package_about");

                                premiumPackageList.add(new PremiumPackages(
                                        packageId,
                                        packageName,
                                        packageCost,
                                        packageType,
                                        packageLimit,
                                        packageExpire,
                                        packageImage,
                                        packageAbout
                                ));
                                // A new adapter is built on every pass, and only the last one is
                                // attached. For an empty array, adapter stays null and the list
                                // shows nothing.
                                adapter = new PremiumAdapter(premiumPackageList, FreePaidMemberActivity.this);
                            }

                            premium_recycler_view.setHasFixedSize(true);
                            // Packages scroll sideways in server order, not reversed.
                            premium_recycler_view.setLayoutManager(new LinearLayoutManager(FreePaidMemberActivity.this, LinearLayoutManager.HORIZONTAL, false));
                            premium_recycler_view.setAdapter(adapter);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        pDialog.dismiss();
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                Toast.makeText(FreePaidMemberActivity.this,"Please Check Your connectivity",Toast.LENGTH_SHORT).show();
            }
        });

        // A new request queue is created for each fetch.
        RequestQueue requestQueue = Volley.newRequestQueue(FreePaidMemberActivity.this);
        requestQueue.add(stringRequest);
    }

    /**
     * When the session map has a user_id, the screen just finishes. Otherwise the same Free
     * session as the free button is created, using the application context, and the screen stays
     * open. The package and position arguments are not read.
     */
    public void navigateToPaymentScreen(PremiumPackages premiumPackages, int position) {
        HashMap<String , String> mapValue = session.getUserDetails();
        if (mapValue.get("user_id") != null){
            finish();

        }else{
            if (ImageUploadActivity2.profile_pic.equals("") || ImageUploadActivity2.profile_pic.isEmpty()){
                if (gender.equals("Male")){
                    ImageUploadActivity2.profile_pic = "Male";
                }else{
                    ImageUploadActivity2.profile_pic = "Female";
                }
            }
            session.createUserLoginSession(gender,user_id,name,"Free", ImageUploadActivity2.profile_pic,getApplicationContext(),true);

        }
    }
}

/*
 * Loads the signed-in member's education, work and citizenship details into an edit form and saves
 * them back to the server. onCreate binds twelve text fields, relabels the registration button and
 * starts getDataFromServer. That method reads the "professional_info" object of each element of
 * the profile response into the fields. Qualification, occupation, sector and income open pick
 * lists; the other eight fields are typed. Saving posts all twelve fields with the stored user id
 * to UPDATE_PROFESSIONAL_DETAILS behind a progress dialog.
 */
package com.torralor.matrimonial.EditProfile;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.torralor.matrimonial.R;
import com.torralor.matrimonial.RegisterActivities.ProfessionalInfoActivity;
import com.torralor.matrimonial.bottomnavigation.MyEditFragment;
import com.torralor.matrimonial.network.Apis;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Edit screen for education and work, on the registration layout. It loads professional_info
 * into the form, offers the registration pick lists, and posts the form back.
 */
public class EditProfessionalInfoActivity extends AppCompatActivity {

    /**
     * Education and income fields. The detail fields are free text, and the other four are filled
     * from pick lists.
     */
    private EditText qualification, qualificationDetail, occupation, occupationDetail, sector, income;
    /**
     * Place of work and citizenship, all typed freely since none gets a click listener.
     */
    private EditText workingCountry, workingState, workingDistrict, workingCity, workingType, citizenship;
    private Button saveButton;
    /**
     * Kept as a field so both save callbacks can close the progress dialog opened in
     * sendDataToServer.
     */
    SweetAlertDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the registration layout unchanged, which is why the save button is found as
        // btn_next.
        setContentView(R.layout.activity_register3);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("");

        qualification = findViewById(R.id.editText_qualification);
        qualificationDetail = findViewById(R.id.editText_qualification_detail);
        occupation = findViewById(R.id.editText_occupation);
        occupationDetail = findViewById(R.id.editText_occupation_detail);
        sector = findViewById(R.id.editText_sector);
        income = findViewById(R.id.editText_income);
        workingCountry = findViewById(R.id.editText_working_country);
        workingState = findViewById(R.id.editText_working_state);
        workingDistrict = findViewById(R.id.editText_working_district);
        workingCity = findViewById(R.id.editText_working_city);
        workingType = findViewById(R.id.editText_working_type);
        citizenship = findViewById(R.id.editText_citizenship);
        saveButton = findViewById(R.id.btn_next);
        saveButton.setText("Save");

        // Runs before the listeners are attached. The reply is applied asynchronously and replaces
        // whatever the user has typed by then.
        getDataFromServer();

        // Each listener passes its list constant and its own field, so the choice lands in the
        // field that was tapped.
        qualification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list constants are read from ProfessionalInfoActivity, so this screen offers
                // the same choices as registration.
                ProfessionalInfoActivity.createTheListDialogAndShow(EditProfessionalInfoActivity.this, ProfessionalInfoActivity.Qualification, qualification);
            }
        });
        occupation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProfessionalInfoActivity.createTheListDialogAndShow(EditProfessionalInfoActivity.this, ProfessionalInfoActivity.Occupations, occupation);
            }
        });
        sector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProfessionalInfoActivity.createTheListDialogAndShow(EditProfessionalInfoActivity.this, ProfessionalInfoActivity.Sector, sector);
            }
        });
        income.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProfessionalInfoActivity.createTheListDialogAndShow(EditProfessionalInfoActivity.this, ProfessionalInfoActivity.InCome, income);
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendDataToServer();
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void getDataFromServer() {
        SharedPreferences sh = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        // When no user_id is stored, the literal "No name defined" becomes the id in the request
        // URL.
        String uuid = sh.getString("user_id", "No name defined");

        StringRequest stringRequest = new StringRequest(Request.Method.GET, Apis.getUserProfileDetails(uuid),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Expects the body to be a JSON array; anything else throws, is only
                            // logged, and leaves the form empty.
                            JSONArray array = new JSONArray(response);
                            // The same twelve fields are set for every element, so only the last
                            // element's values remain; an empty array sets nothing.
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject info = array.getJSONObject(i).getJSONObject("professional_info");
                                // Fields are filled in order and stop at the first missing key. If
                                // "tm_sector" is absent, the four fields above it are set and
                                // sector and the fields after it stay unchanged. A JSON null
                                // appears as the text "null".
                                qualification.setText(info.getString("tm_qualification"));
                                qualificationDetail.setText(info.getString("tm_qualification_detail"));
                                occupation.setText(info.getString("tm_occupation"));
                                occupationDetail.setText(info.getString("tm_occupation_detail"));
                                sector.setText(info.getString("tm_sector"));
                                // The income field maps to the server key tm_annual_income, not
                                // tm_income.
                                income.setText(info.getString("tm_annual_income"));
                                workingCountry.setText(info.getString("tm_place_working_country"));
                                workingState.setText(info.getString("tm_place_working_state"));
                                workingDistrict.setText(info.getString("tm_place_working_district"));
                                workingCity.setText(info.getString("tm_place_working_city"));
                                workingType.setText(info.getString("tm_working_type"));
                                citizenship.setText(info.getString("tm_citizenship"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed fetch only shows a toast; the form is left as it was.
                        Toast.makeText(EditProfessionalInfoActivity.this, "Please Check Your Connectivity", Toast.LENGTH_SHORT).show();
                    }
                });
        RequestQueue requestQueue = Volley.newRequestQueue(EditProfessionalInfoActivity.this);
        requestQueue.add(stringRequest);
    }

    private void sendDataToServer() {
        // The dialog cannot be cancelled, so the screen stays blocked until the response or the
        // error callback dismisses it.
        pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText("Loading ...");
        pDialog.setCancelable(false);
        pDialog.show();

        SharedPreferences sh = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        // Keys mirror the ones read in getDataFromServer, so a value loaded under one key is sent
        // back under the same key.
        Map<String, String> params = new HashMap<>();
        // The same "No name defined" fallback applies here, and it would be posted as tm_id.
        params.put("tm_id", sh.getString("user_id", "No name defined"));
        params.put("tm_qualification", qualification.getText().toString());
        params.put("tm_qualification_detail", qualificationDetail.getText().toString());
        params.put("tm_occupation", occupation.getText().toString());
        params.put("tm_occupation_detail", occupationDetail.getText().toString());
        params.put("tm_sector", sector.getText().toString());
        params.put("tm_annual_income", income.getText().toString());
        params.put("tm_place_working_country", workingCountry.getText().toString());
        params.put("tm_place_working_state", workingState.getText().toString());
        params.put("tm_place_working_district", workingDistrict.getText().toString());
        params.put("tm_place_working_city", workingCity.getText().toString());
        params.put("tm_working_type", workingType.getText().toString());
        params.put("tm_citizenship", citizenship.getText().toString());

        // The map becomes the JSON body of the POST; the reply is parsed as a JSON object.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Apis.UPDATE_PROFESSIONAL_DETAILS, new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Closed first so that a reply that fails to parse still clears the
                        // dialog.
                        pDialog.dismiss();
                        try {
                            // Only status "1" counts as success and shows the server's "message".
                            // Any other status shows a generic toast, and a missing status throws
                            // and is only logged.
                            if (response.getString("status").equals("1")) {
                                new SweetAlertDialog(EditProfessionalInfoActivity.this, SweetAlertDialog.WARNING_TYPE)
                                        .setTitleText("Matrimony")
                                        .setContentText(response.getString("message"))
                                        .setConfirmText("Ok")
                                        .show();
                            } else {
                                Toast.makeText(getApplicationContext(), "Something is wrong", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                Toast.makeText(EditProfessionalInfoActivity.this, "Please Check Your Connectivity", Toast.LENGTH_SHORT).show();
            }
        });
        // Each save builds its own request queue.
        RequestQueue requestQueue = Volley.newRequestQueue(EditProfessionalInfoActivity.this);
        requestQueue.add(jsonObjectRequest);
    }

    @Override
    public void onBackPressed() {
        // Navigates with an intent rather than finish(), so this activity remains on the back
        // stack.
        Intent intent = new Intent(this, MyEditFragment.class);
        startActivity(intent);
    }
}

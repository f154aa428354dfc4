/*
 * Collects the partner criteria and posts them as one JSON object. Several fields are filled from
 * pick lists shared with the other registration screens. Height and income picks are cut to their
 * first token, and ranges are built by joining the minimum and maximum with "-". The progress
 * dialog is created in sendDataToServer and dismissed by whichever callback runs. A status of "1"
 * opens ImageUploadActivity2; anything else leaves the user here.
 */
package com.torralor.matrimonial.RegisterActivities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.torralor.matrimonial.R;
import com.torralor.matrimonial.network.Apis;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Registration step for the partner criteria, sent with the keys the search screen uses. A status
 * of "1" moves on to the profile photo.
 */
public class PartnerPrefenceActivity extends AppCompatActivity {

    /**
     * Holds 37 entries: the 36 written by the loop in onCreate, plus "7.0 feet" at the end.
     */
    String[] Height = new String[37];
    private EditText minAge, maxAge, minHeight, maxHeight, religion, sect, subSect, motherTongue, maritalStatus;
    private EditText education, occupation, income, state, district, city;
    SweetAlertDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partner_preference);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // "4.0 feet" ... "6.11 feet", "7.0 feet", as PersonalInfoActivity offers them
        for (int i = 0; i < 36; i++) {
            // i / 12 gives the whole feet above four and i % 12 gives the inches. For example, i =
            // 13 gives "5.1 feet" and i = 35 gives "6.11 feet".
            Height[i] = (4 + i / 12) + "." + (i % 12) + " feet";
        }
        Height[36] = "7.0 feet";

        minAge = findViewById(R.id.editText_min_age);
        maxAge = findViewById(R.id.editText_max_age);
        minHeight = findViewById(R.id.editText_min_height);
        maxHeight = findViewById(R.id.editText_max_height);
        religion = findViewById(R.id.editText_religion);
        sect = findViewById(R.id.editText_sect);
        subSect = findViewById(R.id.editText_sub_sect);
        motherTongue = findViewById(R.id.editText_motherTongue);
        maritalStatus = findViewById(R.id.editText_maritalStatus);
        education = findViewById(R.id.editText_education);
        occupation = findViewById(R.id.editText_occupation);
        income = findViewById(R.id.editText_income);
        state = findViewById(R.id.editText_state);
        district = findViewById(R.id.editText_district);
        city = findViewById(R.id.editText_city);

        // Height, mother tongue, marital status, education, occupation and income are chosen from
        // lists. Age, religion, sect and place fields are typed freely.
        minHeight.setOnClickListener(v -> ProfessionalInfoActivity.createTheListDialogAndShow(this, Height, minHeight));
        maxHeight.setOnClickListener(v -> ProfessionalInfoActivity.createTheListDialogAndShow(this, Height, maxHeight));
        motherTongue.setOnClickListener(v -> ProfessionalInfoActivity.createTheListDialogAndShow(this, RegisterActivity.MotherTongue, motherTongue));
        maritalStatus.setOnClickListener(v -> ProfessionalInfoActivity.createTheListDialogAndShow(this, RegisterActivity.MaritalStatus, maritalStatus));
        education.setOnClickListener(v -> ProfessionalInfoActivity.createTheListDialogAndShow(this, ProfessionalInfoActivity.Qualification, education));
        occupation.setOnClickListener(v -> ProfessionalInfoActivity.createTheListDialogAndShow(this, ProfessionalInfoActivity.Occupations, occupation));
        income.setOnClickListener(v -> ProfessionalInfoActivity.createTheListDialogAndShow(this, ProfessionalInfoActivity.InCome, income));

        Button next = findViewById(R.id.btn_next);
        next.setOnClickListener(v -> sendDataToServer());
    }

    /**
     * Not calling super makes the back key do nothing, so the user cannot return to an earlier
     * registration step.
     */
    @Override
    public void onBackPressed() {
        // disable going back
    }

    private void sendDataToServer() {
        pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText("Loading ...");
        pDialog.setCancelable(false);
        pDialog.show();

        // Holds the id written by RegisterActivity. If it is missing, the placeholder string "No
        // name defined" is sent as tm_id.
        SharedPreferences sharedPreferences = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        // "5.4 feet" is sent as "5.4", "5-6 Lakhs" as "5-6"
        String height = minHeight.getText().toString().split(" ", 2)[0] + "-" + maxHeight.getText().toString().split(" ", 2)[0];
        // No field is checked before sending. Splitting an empty string yields one empty token, so
        // an unpicked height pair becomes "-".
        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("tm_id", sharedPreferences.getString("user_id", "No name defined"));
        // Ages are joined exactly as typed: "21" and "30" give "21-30", and two blank fields give
        // "-".
        jsonParams.put("tm_age", minAge.getText().toString() + "-" + maxAge.getText().toString());
        jsonParams.put("tm_height", height);
        jsonParams.put("tm_religion", religion.getText().toString());
        jsonParams.put("tm_sect", sect.getText().toString());
        jsonParams.put("tm_sub_sec", subSect.getText().toString());
        jsonParams.put("tm_mother_tongues", motherTongue.getText().toString());
        jsonParams.put("tm_marital_status", maritalStatus.getText().toString());
        jsonParams.put("tm_education", education.getText().toString());
        jsonParams.put("tm_occupation", occupation.getText().toString());
        // Income keeps only the range. ProfessionalInfoActivity, by contrast, sends the whole
        // entry, such as "5-6 Lakhs". An unpicked income is sent as an empty string.
        jsonParams.put("tm_income", income.getText().toString().split(" ", 2)[0]);
        jsonParams.put("tm_state", state.getText().toString());
        jsonParams.put("tm_district", district.getText().toString());
        jsonParams.put("tm_city", city.getText().toString());
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Apis.REGISTER_SIXTH_SCREEN, new JSONObject(jsonParams),
                response -> {
                    pDialog.dismiss();
                    try {
                        // A response without "status" throws into the catch, which only prints the
                        // trace. The dialog is already dismissed and the screen stays.
                        if (response.getString("status").equals("1")) {
                            startActivity(new Intent(PartnerPrefenceActivity.this, ImageUploadActivity2.class));
                        } else {
                            Toast.makeText(getApplicationContext(), "Something is wrong", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, error -> {
                    // On a network or server error the entered values stay in place, so pressing
                    // next sends the same data again.
                    pDialog.dismiss();
                    Log.e("error is ", "" + error);
                    Toast.makeText(this, "Please Check Your Connectivity", Toast.LENGTH_SHORT).show();
                });
        Volley.newRequestQueue(this).add(request);
    }
}

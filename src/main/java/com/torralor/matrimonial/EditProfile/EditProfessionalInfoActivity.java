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

    String[] Qualification = {"Aeronautical Engineering", "Aviation Degree", "B.Arch", "BCA", "BE", "B.Plan", "B.Sc IT / Computer Science", "B.Tech", "B.S.(Engineering)", "Other Bachelor Degree in Engineering", "B.A", "B.Com", "B.Ed", "BFA", "BFT", "BLIS", "B.Sc", "B.S.W", "B.Phil", "Other Bachelor Degree in Arts / Science", "Other Bachelor Degree in Commerce", "BBA", "BFM(Financial Management)", "BHM(Hotel Management)", "BHA / BHM(Hospital Management)", "Other Bachelor Degree in Management", "B.A.M.S", "BDS", "BHMS", "BSMS", "BPharm", "BPT", "BUMS", "BVSc", "MBBS", "B.Sc. Nursing", "Other Bachelor Degree in Medicine", "BGL", "B.L.", "LLB", "Other Bachelor Degree in Legal", "CA", "CFA(Charted Financial Analyst)", "CS", "ICWA", "Other Degree in Fiance", "MCA / PGDCA", "ME / M.Tech", "M.Arch", "MCA", "M.Sc.IT / Computer Science", "M.S.(Engg.)", "M.Tech", "PGDCA", "Other Masters Degree in Engineering", "M.A", "MCom", "M.Ed", "MFA", "MLIS", "MSW", "M.Sc", "M.Phil", "Other Master Degree in Arts/Science", "Other Master Degree in Commerce", "MBA", "MFM(Financial Management)", "MHM(Hotel Management)", "MHRM(Human Resource Management)", "PGDM", "MBA / PGDM", "MHA / MHM", "Other Master Degree in Management", "MDS", "MD/MS(Medical)", "M.Pharm", "MPT", "MVSc", "Other Master Degree in Medicine", "LLM", "M.L", "Other Master Degree in Legal", "P.H.D", "Diploma", "Polytechnic", "Trade School", "Others", "Higher Secondary School / High School"};
    String[] Occupations = {"Lawyer", "Business Owner / Entrepreneur", "Executive", "Software Professional", "Team Lead", "Manager", "Supervisor", "Officer", "Engineer - Non IT", "Technician", "Clerk", "Marketing Professional", "Administrative Professional", "Human Resource Professional", "Secretary / Front Office", "Agriculture & Farming Professional", "Horticulturist", "Pilot", "Air Hostess / Flight Attendant", "Airline Professional", "Architect", "Interior Designer", "Chartered Accountant", "Company Secretary", "Accounts / Finance Professional", "Banking Professional", "Auditor", "Financial Accountant", "Financial Analyst / Planning", "Investment Professional", "Fashion Designer", "Beautician", "Hair Stylist", "Jewellery Designer", "Designer", "Makeup Artist", "BPO/KPO/ITES Professional", "Customer Service Professional", "Civil Services(IAS/IPS/IRS/IES/IFS)", "Analyst", "Consultant", "Corporate Communication", "Corporate Planning", "Senior Manager", "Operations Management", "Sales Professional", "Subject Matter Expert", "Business Development Professional", "Content Writer", "Army", "Navy", "Defence Service", "Air Force", "Paramilitary", "Professor / Lecturer", "Teaching / Academician", "Education Professional", "Training Professional", "Research Assistant", "Research Scholar", "Civil Engineer", "Electronics / Telecom Engineer", "mechanical / Production Engineer", "Quality Assurance Engineer", "Product Manager", "Project Manager", "Hotel / Hosapitality Professional", "Restaurant / Catering Professional", "Chef / Cook", "Hardware Professional", "Program Manager", "Animator", "Cyber / Network Security", "UI / UX designer", "Web / graphic Designer", "Software Consulatnat", "Police Officer", "Doctor", "Media Professional", "Event Management Professional", "Actor", "Artist", "Merchant Navy", "Sailor", "Scientist", "CXO / President, Director, Chairman", "Librarian", "Business Owner", "Transportation", "Agent / Trader", "Contractor", "Fitness Professional", "Security Professional", "Social Worker", "Sportsperson", "Singer", "Writer", "Politician", "Associate", "Builder", "Chemist", "CNC Operator", "Distributor", "Driver", "Freelancer", "Medical Representative", "Mechanic", "Photo / Videographer", "Surveyor", "Other"};
    String[] Sector = {"Private Company", "Government / Public Sector", "Defence / Civil Services", "Business / Self Employed", "Not Working"};
    String[] InCome = {"0-1 Lakhs", "1-2 Lakhs", "2-3 Lakhs", "3-4 Lakhs", "4-5 Lakhs", "5-6 Lakhs", "6-7 Lakhs", "7-8 Lakhs", "8-9 Lakhs", "9-10 Lakhs", "10-12 Lakhs", "12-14 Lakhs", "14-16 Lakhs", "16-18 Lakhs", "18-20 Lakhs", "20-25 Lakhs", "25-30 Lakhs", "30-35 Lakhs", "35-40 Lakhs", "40-45 Lakhs", "45-50 Lakhs", "50-60 Lakhs", "60-70 Lakhs", "70-80 Lakhs", "80-90 Lakhs"};

    private EditText qualification, qualificationDetail, occupation, occupationDetail, sector, income;
    private EditText workingCountry, workingState, workingDistrict, workingCity, workingType, citizenship;
    private Button saveButton;
    SweetAlertDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register3);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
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

        getDataFromServer();

        qualification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProfessionalInfoActivity.createTheListDialogAndShow(EditProfessionalInfoActivity.this, Qualification, qualification);
            }
        });
        occupation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProfessionalInfoActivity.createTheListDialogAndShow(EditProfessionalInfoActivity.this, Occupations, occupation);
            }
        });
        sector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProfessionalInfoActivity.createTheListDialogAndShow(EditProfessionalInfoActivity.this, Sector, sector);
            }
        });
        income.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProfessionalInfoActivity.createTheListDialogAndShow(EditProfessionalInfoActivity.this, InCome, income);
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
        String uuid = sh.getString("user_id", "No name defined");

        StringRequest stringRequest = new StringRequest(Request.Method.GET, Apis.getUserProfileDetails(uuid),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONArray array = new JSONArray(response);
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject info = array.getJSONObject(i).getJSONObject("professional_info");
                                qualification.setText(info.getString("tm_qualification"));
                                qualificationDetail.setText(info.getString("tm_qualification_detail"));
                                occupation.setText(info.getString("tm_occupation"));
                                occupationDetail.setText(info.getString("tm_occupation_detail"));
                                sector.setText(info.getString("tm_sector"));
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
                        Toast.makeText(EditProfessionalInfoActivity.this, "Please Check Your Connectivity", Toast.LENGTH_SHORT).show();
                    }
                });
        RequestQueue requestQueue = Volley.newRequestQueue(EditProfessionalInfoActivity.this);
        requestQueue.add(stringRequest);
    }

    private void sendDataToServer() {
        pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText("Loading ...");
        pDialog.setCancelable(false);
        pDialog.show();

        SharedPreferences sh = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        Map<String, String> params = new HashMap<>();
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

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Apis.UPDATE_PROFESSIONAL_DETAILS, new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        pDialog.dismiss();
                        try {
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
        RequestQueue requestQueue = Volley.newRequestQueue(EditProfessionalInfoActivity.this);
        requestQueue.add(jsonObjectRequest);
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MyEditFragment.class);
        startActivity(intent);
    }
}

/*
 * Holds the pick lists used across registration, plus a static helper that shows any list as a
 * single-choice dialog, and runs the screen for education and work. Qualification and occupation
 * must be filled before the next button posts anything; the other fields may be blank.
 * sendDataToServer reads every field at that moment and posts them as JSON together with the
 * stored member id. The response decides whether FamilyorContactActivity opens.
 * PartnerPrefenceActivity and RegisterActivity call the same helper with these arrays or their
 * own.
 */
package com.torralor.matrimonial.RegisterActivities;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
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
 * Registration step for education and work. The values are posted to the server, and a status of
 * "1" moves on to the family and contact details.
 */
public class ProfessionalInfoActivity extends AppCompatActivity {

    /**
     * Public and static so that PartnerPrefenceActivity can offer the same degrees. The chosen
     * text is sent to the server exactly as it appears here.
     */
    public static String[] Qualification = {"Aeronautical Engineering", "Aviation Degree", "B.Arch", "BCA", "BE", "B.Plan", "B.Sc IT / Computer Science", "B.Tech", "B.S.(Engineering)", "Other Bachelor Degree in Engineering", "B.A", "B.Com", "B.Ed", "BFA", "BFT", "BLIS", "B.Sc", "B.S.W", "B.Phil", "Other Bachelor Degree in Arts / Science", "Other Bachelor Degree in Commerce", "BBA", "BFM(Financial Management)", "BHM(Hotel Management)", "BHA / BHM(Hospital Management)", "Other Bachelor Degree in Management", "B.A.M.S", "BDS", "BHMS", "BSMS", "BPharm", "BPT", "BUMS", "BVSc", "MBBS", "B.Sc. Nursing", "Other Bachelor Degree in Medicine", "BGL", "B.L.", "LLB", "Other Bachelor Degree in Legal", "CA", "CFA(Charted Financial Analyst)", "CS", "ICWA", "Other Degree in Fiance", "MCA / PGDCA", "ME / M.Tech", "M.Arch", "MCA", "M.Sc.IT / Computer Science", "M.S.(Engg.)", "M.Tech", "PGDCA", "Other Masters Degree in Engineering", "M.A", "MCom", "M.Ed", "MFA", "MLIS", "MSW", "M.Sc", "M.Phil", "Other Master Degree in Arts/Science", "Other Master Degree in Commerce", "MBA", "MFM(Financial Management)", "MHM(Hotel Management)", "MHRM(Human Resource Management)", "PGDM", "MBA / PGDM", "MHA / MHM", "Other Master Degree in Management", "MDS", "MD/MS(Medical)", "M.Pharm", "MPT", "MVSc", "Other Master Degree in Medicine", "LLM", "M.L", "Other Master Degree in Legal", "P.H.D", "Diploma", "Polytechnic", "Trade School", "Others", "Higher Secondary School / High School"};
    /**
     * Also reused by PartnerPrefenceActivity for the partner's occupation.
     */
    public static String[] Occupations = {"Lawyer", "Business Owner / Entrepreneur", "Executive", "Software Professional", "Team Lead", "Manager", "Supervisor", "Officer", "Engineer - Non IT", "Technician", "Clerk", "Marketing Professional", "Administrative Professional", "Human Resource Professional", "Secretary / Front Office", "Agriculture & Farming Professional", "Horticulturist", "Pilot", "Air Hostess / Flight Attendant", "Airline Professional", "Architect", "Interior Designer", "Chartered Accountant", "Company Secretary", "Accounts / Finance Professional", "Banking Professional", "Auditor", "Financial Accountant", "Financial Analyst / Planning", "Investment Professional", "Fashion Designer", "Beautician", "Hair Stylist", "Jewellery Designer", "Designer", "Makeup Artist", "BPO/KPO/ITES Professional", "Customer Service Professional", "Civil Services(IAS/IPS/IRS/IES/IFS)", "Analyst", "Consultant", "Corporate Communication", "Corporate Planning", "Senior Manager", "Operations Management", "Sales Professional", "Subject Matter Expert", "Business Development Professional", "Content Writer", "Army", "Navy", "Defence Service", "Air Force", "Paramilitary", "Professor / Lecturer", "Teaching / Academician", "Education Professional", "Training Professional", "Research Assistant", "Research Scholar", "Civil Engineer", "Electronics / Telecom Engineer", "mechanical / Production Engineer", "Quality Assurance Engineer", "Product Manager", "Project Manager", "Hotel / Hosapitality Professional", "Restaurant / Catering Professional", "Chef / Cook", "Hardware Professional", "Program Manager", "Animator", "Cyber / Network Security", "UI / UX designer", "Web / graphic Designer", "Software Consulatnat", "Police Officer", "Doctor", "Media Professional", "Event Management Professional", "Actor", "Artist", "Merchant Navy", "Sailor", "Scientist", "CXO / President, Director, Chairman", "Librarian", "Business Owner", "Transportation", "Agent / Trader", "Contractor", "Fitness Professional", "Security Professional", "Social Worker", "Sportsperson", "Singer", "Writer", "Politician", "Associate", "Builder", "Chemist", "CNC Operator", "Distributor", "Driver", "Freelancer", "Medical Representative", "Mechanic", "Photo / Videographer", "Surveyor", "Other"};
    /**
     * Only this screen uses the sector list.
     */
    public static String[] Sector = {"Private Company", "Government / Public Sector", "Defence / Civil Services", "Business / Self Employed", "Not Working"};
    /**
     * Each entry has the form "<low>-<high> Lakhs", with one space before the unit.
     * PartnerPrefenceActivity relies on that space to keep only "<low>-<high>".
     */
    public static String[] InCome = {"0-1 Lakhs", "1-2 Lakhs", "2-3 Lakhs", "3-4 Lakhs", "4-5 Lakhs", "5-6 Lakhs", "6-7 Lakhs", "7-8 Lakhs", "8-9 Lakhs", "9-10 Lakhs", "10-12 Lakhs", "12-14 Lakhs", "14-16 Lakhs", "16-18 Lakhs", "18-20 Lakhs", "20-25 Lakhs", "25-30 Lakhs", "30-35 Lakhs", "35-40 Lakhs", "40-45 Lakhs", "45-50 Lakhs", "50-60 Lakhs", "60-70 Lakhs", "70-80 Lakhs", "80-90 Lakhs"};

    /**
     * Detail, place, working type and citizenship are typed in. Qualification, occupation, sector
     * and income are filled only through the list dialog.
     */
    private EditText qualification, qualificationDetail, occupation, occupationDetail, sector, income;
    private EditText workingCountry, workingState, workingDistrict, workingCity, workingType, citizenship;
    SweetAlertDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register3);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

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

        // Each tap builds a new dialog over the same array.
        qualification.setOnClickListener(v -> createTheListDialogAndShow(this, Qualification, qualification));
        occupation.setOnClickListener(v -> createTheListDialogAndShow(this, Occupations, occupation));
        sector.setOnClickListener(v -> createTheListDialogAndShow(this, Sector, sector));
        income.setOnClickListener(v -> createTheListDialogAndShow(this, InCome, income));

        Button next = findViewById(R.id.btn_next);
        next.setOnClickListener(v -> {
            // Checks run in order and stop at the first empty field, so an empty qualification is
            // reported even when occupation is also empty.
            if (TextUtils.isEmpty(qualification.getText().toString())) {
                qualification.setError(getString(R.string.mandatory));
                Toast.makeText(this, "Choose Qualification", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(occupation.getText().toString())) {
                occupation.setError(getString(R.string.mandatory));
                Toast.makeText(this, "Choose Occupation", Toast.LENGTH_SHORT).show();
            } else {
                // Reached only when both mandatory fields hold text.
                sendDataToServer();
            }
        });
    }

    /**
     * A single-choice list; the picked entry goes into field.
     */
    public static void createTheListDialogAndShow(AppCompatActivity activity, String[] list, EditText field) {
        // A new dialog with no title, holding only the list.
        final AlertDialog listDialog = new AlertDialog.Builder(activity).create();
        ListView listView = new ListView(activity);
        // Every list uses the same row layout, whatever array the caller passes.
        listView.setAdapter(new ArrayAdapter<>(activity, R.layout.single_income_actv_layout, list));
        listDialog.setView(listView);
        // This adapter is never filtered, so the clicked position i indexes list directly. For
        // example, tapping the third row of Sector writes "Defence / Civil Services".
        listView.setOnItemClickListener((adapterView, view, i, l) -> {
            // The dialog closes as the pick is written. Closing the dialog without tapping a row
            // leaves the field unchanged.
            listDialog.dismiss();
            field.setText(list[i]);
        });
        listDialog.show();
    }

    /**
     * Skipping super makes the back key do nothing, so the user cannot go back to a completed
     * step.
     */
    @Override
    public void onBackPressed() {
        // disable going back
    }

    private void sendDataToServer() {
        pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText("Loading ...");
        // The dialog cannot be cancelled, so next cannot be pressed again until a callback
        // dismisses it.
        pDialog.setCancelable(false);
        pDialog.show();

        SharedPreferences sharedPreferences = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        Map<String, String> jsonValues = new HashMap<>();
        // Falls back to the placeholder "No name defined" when RegisterActivity has not stored an
        // id.
        jsonValues.put("tm_id", sharedPreferences.getString("user_id", "No name defined"));
        jsonValues.put("tm_qualification", qualification.getText().toString());
        jsonValues.put("tm_qualification_detail", qualificationDetail.getText().toString());
        jsonValues.put("tm_occupation", occupation.getText().toString());
        jsonValues.put("tm_occupation_detail", occupationDetail.getText().toString());
        jsonValues.put("tm_sector", sector.getText().toString());
        // The whole list entry is sent, such as "5-6 Lakhs", or an empty string if nothing was
        // picked.
        jsonValues.put("tm_annual_income", income.getText().toString());
        jsonValues.put("tm_place_working_country", workingCountry.getText().toString());
        jsonValues.put("tm_place_working_state", workingState.getText().toString());
        jsonValues.put("tm_place_working_district", workingDistrict.getText().toString());
        jsonValues.put("tm_place_working_city", workingCity.getText().toString());
        jsonValues.put("tm_working_type", workingType.getText().toString());
        jsonValues.put("tm_citizenship", citizenship.getText().toString());
        // The map becomes the JSON body. Optional fields left blank are sent as empty strings
        // rather than left out.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Apis.REGISTER_THIRD_SCREEN, new JSONObject(jsonValues),
                response -> {
                    pDialog.dismiss();
                    try {
                        // Any status other than "1" only shows a toast. A body without "status"
                        // throws into the catch, which prints the trace, and the screen stays.
                        if (response.getString("status").equals("1")) {
                            startActivity(new Intent(ProfessionalInfoActivity.this, FamilyorContactActivity.class));
                        } else {
                            Toast.makeText(getApplicationContext(), "Something is wrong", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, error -> {
                    // On a network or server error the dialog closes and the entered values
                    // remain, so the user can press next again.
                    pDialog.dismiss();
                    Log.e("error is ", "" + error);
                    Toast.makeText(this, "Please Check Your Connectivity", Toast.LENGTH_SHORT).show();
                });
        Volley.newRequestQueue(this).add(jsonObjectRequest);
    }
}

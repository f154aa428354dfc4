/*
 * Builds the first registration form. It combines typed fields, short pick lists in dialogs, and a
 * bottom sheet that walks from religion to sect to sub-sect. The religion list is fetched once in
 * onCreate. Picking a religion fetches its sects, and picking a sect fetches its sub-sects; each
 * goes into a pair of parallel id and name lists that the click handlers clear first. The register
 * button checks name, gender, mobile, password and the terms box, in that order, before posting.
 * bottomshow records whether the sheet is open, so the back key closes the sheet before it leaves
 * the screen.
 */
package com.torralor.matrimonial.RegisterActivities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.SearchView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.torralor.matrimonial.R;
import com.torralor.matrimonial.network.Apis;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * First registration step: basic details and login details. On status "1" the new member's id,
 * gender, name, mobile and OTP go to "MyPrefsFile" and VerificationActivity opens.
 */
public class RegisterActivity extends AppCompatActivity {

    /**
     * Package-visible so that PartnerPrefenceActivity can offer the same choices.
     */
    static String[] MotherTongue = {"Kannada", "Telugu", "Tamil", "Malayalam", "Tulu", "Bengali", "Gujarati", "Hindi", "Konkani", "Marathi", "Marwari", "Punjabi"};
    static String[] MaritalStatus = {"Unmarried", "Divorced", "Awaiting Divorce", "Widow"};
    String[] CreatedBy = {"Self", "Parents", "Sibling", "Relative", "Friend"};
    private EditText Name, mobile_number, Email, password, referalId, maritalStatus, motherTongue, createdBy;
    private EditText Religion, Sect, SubSect;
    private RadioButton male, female;
    private CheckBox checkBoxTermsAndCondition;
    private Button registerButton;
    ProgressBar progressBar;
    /**
     * True while the bottom sheet is expanded; onBackPressed reads it to decide what the back key
     * does.
     */
    boolean bottomshow = false;
    SweetAlertDialog pDialog;
    private BottomSheetBehavior mBottomSheetBehavior;
    ListView listView;
    SearchView searchView;
    /**
     * Three pairs of parallel lists. The id at index k belongs to the name at index k, which is
     * how a picked name is turned back into an id.
     */
    List<String> religionIdList, religionNameList, casteIdList, casteNameList, subCasteNameList, subCasteIdList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        Name = findViewById(R.id.editText_name);
        male = findViewById(R.id.radioButtonMale);
        female = findViewById(R.id.radioButtonFemale);
        mobile_number = findViewById(R.id.editText_phone_number);
        Email = findViewById(R.id.editText_email);
        maritalStatus = findViewById(R.id.editText_maritalStatus);
        motherTongue = findViewById(R.id.editText_motherTongue);
        Religion = findViewById(R.id.editText_religion);
        Sect = findViewById(R.id.editText_sect);
        SubSect = findViewById(R.id.et_sub_sect);
        password = findViewById(R.id.editText_password);
        checkBoxTermsAndCondition = findViewById(R.id.terms_conditions);
        referalId = findViewById(R.id.editText_referal_id);
        createdBy = findViewById(R.id.editText_createdBy);
        registerButton = findViewById(R.id.btn_next);
        progressBar = findViewById(R.id.progressBar);
        // only this screen asks who creates the profile; the edit screen keeps it hidden
        createdBy.setVisibility(View.VISIBLE);

        mBottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.bottom_sheet));
        listView = findViewById(R.id.listView);
        searchView = findViewById(R.id.searchView);
        religionIdList = new ArrayList<>();
        religionNameList = new ArrayList<>();
        casteIdList = new ArrayList<>();
        casteNameList = new ArrayList<>();
        subCasteIdList = new ArrayList<>();
        subCasteNameList = new ArrayList<>();

        Religion.setOnClickListener(v -> {
            // Clears the lower levels before the religion sheet opens. As a result, the sect and
            // sub-sect lists fetched after this pick start empty instead of adding to an earlier
            // religion's entries.
            casteIdList.clear();
            casteNameList.clear();
            subCasteIdList.clear();
            subCasteNameList.clear();
            createTheSheetListAndShow(religionNameList, religionIdList, Religion, 0);
        });
        Sect.setOnClickListener(v -> {
            // Does the same for sub-sects whenever the sect sheet opens again.
            subCasteIdList.clear();
            subCasteNameList.clear();
            createTheSheetListAndShow(casteNameList, casteIdList, Sect, 1);
        });
        // Sub-sect is the last level, so nothing is cleared, and picking one fetches nothing.
        SubSect.setOnClickListener(v -> createTheSheetListAndShow(subCasteNameList, subCasteIdList, SubSect, 2));
        motherTongue.setOnClickListener(v -> ProfessionalInfoActivity.createTheListDialogAndShow(this, MotherTongue, motherTongue));
        maritalStatus.setOnClickListener(v -> ProfessionalInfoActivity.createTheListDialogAndShow(this, MaritalStatus, maritalStatus));
        createdBy.setOnClickListener(v -> ProfessionalInfoActivity.createTheListDialogAndShow(this, CreatedBy, createdBy));
        registerButton.setOnClickListener(v -> {
            // Checks stop at the first failure. Religion, sect, email, referral id and the other
            // pick fields may stay blank.
            if (TextUtils.isEmpty(Name.getText().toString().trim())) {
                Name.setError(getString(R.string.mandatory));
                Toast.makeText(this, "Name is Mandatory", Toast.LENGTH_SHORT).show();
            } else if (!male.isChecked() && !female.isChecked()) {
                Toast.makeText(this, "Select Gender", Toast.LENGTH_SHORT).show();
            } else if (!mobile_number.getText().toString().trim().matches("^[1-9][0-9]{9}$")) {
                mobile_number.setError("Please Enter valid Mobile Number");
                Toast.makeText(this, "Please Enter valid Mobile Number", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(password.getText().toString().trim())) {
                password.setError(getString(R.string.mandatory));
                Toast.makeText(this, "Password is Mandatory", Toast.LENGTH_SHORT).show();
            } else if (!checkBoxTermsAndCondition.isChecked()) {
                Toast.makeText(this, "Please accept the Terms and Conditions", Toast.LENGTH_SHORT).show();
            } else {
                sendDataToServer();
            }
        });

        // Only the religion list is fetched up front; the lower levels wait for a pick.
        getListFromServer(Apis.GET_ALL_RELIGION, "religion", religionIdList, religionNameList);
    }

    /**
     * Appends the id and name of each entry of the server's array to the parallel lists.
     */
    private void getListFromServer(String url, String nameKey, List<String> idList, List<String> nameList) {
        // Every fetch shows the shared progress bar, and both callbacks hide it again.
        progressBar.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                s -> {
                    progressBar.setVisibility(View.GONE);
                    try {
                        JSONArray jsonArray = new JSONArray(s);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject json = jsonArray.getJSONObject(i);
                            // An entry without "id" or the name key throws and ends the loop.
                            // Entries already added stay in the lists.
                            idList.add(json.getString("id"));
                            nameList.add(json.getString(nameKey));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The sheet may already show this list; tell its adapter it grew.
                    if (listView.getAdapter() != null) ((ArrayAdapter<?>) listView.getAdapter()).notifyDataSetChanged();
                },
                volleyError -> {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(RegisterActivity.this, "Please Check your Connectivity", Toast.LENGTH_SHORT).show();
                });
        Volley.newRequestQueue(this).add(stringRequest);
    }

    /**
     * Religion (level 0), sect (1) and sub-sect (2) share the bottom sheet. Picking a level blanks
     * the levels below it and fetches the next one.
     */
    private void createTheSheetListAndShow(List<String> nameList, List<String> idList, EditText field, int level) {
        bottomshow = true;
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        // The adapter wraps nameList itself, so entries that arrive after the sheet opens appear
        // once the fetch notifies the adapter.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.single_layout_text_view, nameList);
        listView.setAdapter(adapter);
        // The listener is replaced each time the sheet opens, so searching always filters the list
        // currently shown.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Typing already filters through onQueryTextChange. Submit filters only on an
                // exact name and otherwise reports that nothing matched.
                if (nameList.contains(s)) {
                    adapter.getFilter().filter(s);
                } else {
                    Toast.makeText(RegisterActivity.this, "No Match found", Toast.LENGTH_LONG).show();
                }
                // Returning false leaves the SearchView's default handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                adapter.getFilter().filter(s);
                return false;
            }
        });
        listView.setOnItemClickListener((adapterView, view, i, l) -> {
            // After filtering, position i counts rows of the filtered view. The name is therefore
            // read from the adapter, not from nameList.
            String name = adapter.getItem(i);
            field.setText(name);
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            bottomshow = false;
            // Empties the search box without submitting, so the next opening of the sheet starts
            // with no query.
            searchView.setQuery("", false);
            // The name is looked up in the full list to find its id, so a pick from a filtered
            // view still maps to the right index. If names repeat, the first match wins.
            String id = idList.get(nameList.indexOf(name));
            // Blanking the lower fields stops a sect or sub-sect chosen under one religion from
            // staying beside a different religion.
            if (level == 0) {
                Sect.setText("");
                SubSect.setText("");
                getListFromServer(Apis.getCasteDetailsList(id), "caste", casteIdList, casteNameList);
            } else if (level == 1) {
                SubSect.setText("");
                getListFromServer(Apis.getSubCasteDetailsList(id), "subcaste", subCasteIdList, subCasteNameList);
            }
        });
    }

    private void sendDataToServer() {
        pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText("Loading ...");
        pDialog.setCancelable(false);
        pDialog.show();

        // Validation ensures one radio button is checked, so "not male" means female.
        final String gender = male.isChecked() ? "Male" : "Female";
        final String name = Name.getText().toString().trim();
        Map<String, String> postparam = new HashMap<>();
        postparam.put("tm_name", name);
        postparam.put("tm_gender", gender);
        postparam.put("tm_religion", Religion.getText().toString().trim());
        postparam.put("tm_sec", Sect.getText().toString().trim());
        postparam.put("tm_sub_sec", SubSect.getText().toString().trim());
        postparam.put("tm_mother_tongues", motherTongue.getText().toString().trim());
        postparam.put("tm_marital_status", maritalStatus.getText().toString().trim());
        postparam.put("tm_email_id", Email.getText().toString().trim());
        postparam.put("tm_referral_id", referalId.getText().toString().trim());
        // Always sent as the fixed value "1".
        postparam.put("tm_status", "1");
        postparam.put("tm_phone", mobile_number.getText().toString().trim());
        postparam.put("tm_password", password.getText().toString().trim());
        postparam.put("tm_created_by", createdBy.getText().toString().trim());
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Apis.REGISTER_FIRST_SCREEN, new JSONObject(postparam),
                response -> {
                    pDialog.dismiss();
                    try {
                        if (response.getString("status").equals("1")) {
                            // The editor is applied only after every getString succeeds. A
                            // response missing "id", "mobile" or "otp" therefore stores nothing
                            // and falls to the catch.
                            SharedPreferences.Editor editor = getSharedPreferences("MyPrefsFile", MODE_PRIVATE).edit();
                            editor.putString("user_id", response.getString("id"));
                            editor.putString("gender", gender);
                            editor.putString("name", name);
                            editor.putString("mobile", response.getString("mobile"));
                            editor.putString("otp", response.getString("otp"));
                            editor.apply();
                            startActivity(new Intent(RegisterActivity.this, VerificationActivity.class));
                        } else {
                            // Any other status shows the server's "message". If that key is
                            // missing, the catch shows a toast instead.
                            new SweetAlertDialog(RegisterActivity.this, SweetAlertDialog.WARNING_TYPE)
                                    .setTitleText("Matrimony")
                                    .setContentText(response.getString("message"))
                                    .setConfirmText("Ok")
                                    .show();
                        }
                    } catch (JSONException e) {
                        Toast.makeText(this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
                    }
                }, volleyError -> {
            pDialog.dismiss();
            Toast.makeText(this, "Please Check Your Connectivity", Toast.LENGTH_SHORT).show();
        });
        Volley.newRequestQueue(this).add(jsonObjectRequest);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open sheet; only a later press runs the default action and leaves
        // the screen.
        if (bottomshow) {
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            bottomshow = false;
        } else {
            super.onBackPressed();
        }
    }
}

/*
 * Lets the user whose id is stored in shared preferences edit their basic profile on a screen
 * built from the registration layout. On creation it reads that id, fetches the profile and fills
 * the form, and separately fetches the religion list. Religion, sect and sub-sect are chosen from
 * one shared bottom sheet whose list and search listener are swapped for each field, and each pick
 * fetches the next level's options by id. Names and ids for each level sit in parallel lists that
 * the network callbacks append to and the click handlers clear. Mother tongue and marital status
 * come from fixed arrays in simple list dialogs, and Save posts every field as JSON to the update
 * endpoint.
 */
package com.torralor.matrimonial.EditProfile;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.torralor.matrimonial.R;
import com.torralor.matrimonial.bottomnavigation.MyEditFragment;
import com.torralor.matrimonial.network.Apis;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditRegisterActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    /**
     * Name of the shared-preferences file from which getDataFromServer reads the user_id key.
     */
    public static final String MY_PREFS_NAME = "MyPrefsFile";
    AlertDialog.Builder builder;
    TextView loginDetails;
    private Button registerButton1;
    String[] MotherTongue = {"Kannada", "Telugu", "Tamil", "Malayalam", "Tulu", "Bengali", "Gujarati", "Hindi", "Konkani", "Marathi", "Marwari", "Punjabi"};
    String[] MaritalStatus = {"Unmarried", "Divorced", "Awaiting Divorce", "Widow"};
    private EditText Name, mobile_number, Email, password, referalId, maritalStatus, motherTongue;
    private EditText Religion, Sect, SubSect, re_password;
    DatePickerDialog picker;
    private RadioGroup radioGroup;
    private RadioButton male, female;
    private String radioButtonOutput;
    private CheckBox checkBoxTermsAndCondition, checkBoxTermsAndCondition1;
    TextView  terms;
    ProgressBar progressBar;
    /**
     * True while a sheet method has expanded the bottom sheet and neither a pick nor back has
     * closed it; onBackPressed uses it to choose between hiding the sheet and leaving.
     */
    boolean bottomshow = false;
    private String createdBy;
    /**
     * Progress dialog built in onCreate, shown when Save starts and dismissed by either response
     * callback; because it is cancelable, the user can close it while the request is still
     * running.
     */
    SweetAlertDialog pDialog;
     /**
      * Controls the single bottom sheet shared by the religion, sect and sub-sect pickers.
      */
     private BottomSheetBehavior mBottomSheetBehavior;
    ListView listView;
    SearchView searchView;
    String server_url = "http://legacy-api.example/api-tm-v01/register.php";
    /**
     * Set synchronously at the start of getDataFromServer during onCreate, so it holds a value
     * before Save can be tapped, and is sent as tm_id.
     */
    String user_id;
    /**
     * Each level keeps an id list and a name list in step: entry k of one belongs with entry k of
     * the other, because both are appended in the same loop iteration. Pick handlers look up a
     * name's index and read the id at that index.
     */
    List<String> religionIdList, religionNameList, casteIdList, casteNameList, subCasteNameList, subCasteIdList;
    /**
     * Recreated every time a sheet opens; the fetch callbacks null-check them because a response
     * can arrive before its sheet has ever been opened.
     */
    ArrayAdapter<String> religionListAdapter, casteListAdapter, subCasteListAdapter;
    private String tm_created_by;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("");

        Name = findViewById(R.id.editText_name);
        radioGroup = findViewById(R.id.radioGender);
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
        terms = findViewById(R.id.terms);
        referalId = findViewById(R.id.editText_referal_id);
        loginDetails = findViewById(R.id.text_login_details);
        registerButton1 = findViewById(R.id.btn_next);
        progressBar = findViewById(R.id.progressBar);
        // The screen keeps only the basic-details inputs of this layout: login details, phone,
        // password and terms are hidden, and the submit button is relabelled Save.
        loginDetails.setVisibility(View.GONE);
        mobile_number.setVisibility(View.GONE);
        password.setVisibility(View.GONE);
        checkBoxTermsAndCondition.setVisibility(View.GONE);
        registerButton1.setText("Save");


        // Bottom sheet list used for religion, sect and sub-sect selection
        mBottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.bottom_sheet));
        listView = findViewById(R.id.listView);
        searchView = findViewById(R.id.searchView);
        // The lists must exist before the two fetches below start, since their callbacks append to
        // them.
        religionIdList = new ArrayList<>();
        religionNameList = new ArrayList<>();
        casteIdList = new ArrayList<>();
        casteNameList = new ArrayList<>();
        subCasteIdList = new ArrayList<>();
        subCasteNameList = new ArrayList<>();

        pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText("Loading ...");
        pDialog.setCancelable(true);
        // The profile fetch starts first; if it fails or its JSON cannot be read, the activity
        // finishes.
        getDataFromServer();

        // Opening the religion sheet drops the sect and sub-sect options, because a new religion
        // pick refetches sects and that callback appends. Without the clear, the old religion's
        // sects would be mixed in with the new one's.
        Religion.setOnClickListener(v -> {
            casteIdList.clear();
            casteNameList.clear();
            subCasteIdList.clear();
            subCasteNameList.clear();
            createReligionDialogListAndShow();
        });

        Sect.setOnClickListener(v -> {
            // Clears only the sub-caste lists; the caste list stays as loaded for the current
            // religion, so reopening the sect sheet shows the same sects. A loaded religion was
            // never tapped in the sheet, so its sects are fetched here.
            subCasteIdList.clear();
            subCasteNameList.clear();
            String religion = Religion.getText().toString();
            // The fetch is asynchronous, so the sheet opened on the next line may be empty at
            // first. The response then fills casteNameList and notifies casteListAdapter, which
            // createTheSectDialogAndShow has created by then. If the field's religion is not in
            // the loaded list, or that list has not arrived yet, nothing is fetched.
            if (casteNameList.isEmpty() && religionNameList.contains(religion))
                getCasteDetailsFromServer(religionIdList.get(religionNameList.indexOf(religion)));
            createTheSectDialogAndShow();
        });
        // The sub-sect sheet shows whatever the last sect pick fetched; a sect filled in from the
        // profile does not fetch its sub-sects.
        SubSect.setOnClickListener(v -> createTheSubsectDialogAndShow());
        motherTongue.setOnClickListener(v -> createTheMotherTongueDialogAndShow());
        maritalStatus.setOnClickListener(v -> createTheMaritalStatusDialogAndShow());
        // Save sends the form as it stands, with no checks on empty fields.
        registerButton1.setOnClickListener(v -> sendDataToServer());

        // Routes the toolbar's up arrow through the same logic as the back key.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());


        //this is to get data for dialog
        getReligionDetailsFromServer();
    }

    /**
     * Loads all religions once per screen. Each array element must have id and religion strings. A
     * bad element stops the loop but keeps the earlier ones, and because both values are read
     * before either is added, the two lists stay the same length.
     */
    private void getReligionDetailsFromServer() {
        progressBar.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, Apis.GET_ALL_RELIGION,
                s -> {
                    progressBar.setVisibility(View.GONE);
                    try {
                        JSONArray jsonArray = new JSONArray(s);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject json = jsonArray.getJSONObject(i);
                            String id = json.getString("id");
                            String religion = json.getString("religion");
                            religionIdList.add(id);
                            religionNameList.add(religion);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The sheet may already show this list; tell its adapter it grew.
                    if (religionListAdapter != null) religionListAdapter.notifyDataSetChanged();
                },
                volleyError -> {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(EditRegisterActivity.this, "Please Check your Connectivity", Toast.LENGTH_SHORT).show();
                });
        // Volley delivers both callbacks on the main thread, so they can update views directly.
        Volley.newRequestQueue(this).add(stringRequest);
    }

    /**
     * Points the shared sheet at the religion names and installs this level's search and click
     * handlers, replacing whichever level's handlers were there before.
     */
    private void createReligionDialogListAndShow() {
        bottomshow = true;
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        // ArrayAdapter uses the given list as its backing data, so later appends from the fetch
        // appear after notifyDataSetChanged.
        religionListAdapter = new ArrayAdapter<>(this, R.layout.single_layout_text_view, religionNameList);
        listView.setAdapter(religionListAdapter);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Submit narrows the list only on an exact, case-sensitive match of a full name,
                // since partial text is already filtered by onQueryTextChange. Returning false
                // keeps the SearchView's default submit handling.
                if (religionNameList.contains(s)) {
                    religionListAdapter.getFilter().filter(s);
                } else {
                    Toast.makeText(EditRegisterActivity.this, "No Match found", Toast.LENGTH_LONG).show();
                }

                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // ArrayAdapter's filter keeps items whose text, or any word in it, starts with the
                // query, ignoring case; for example, "hin" keeps "Hindu".
                religionListAdapter.getFilter().filter(s);

                return false;
            }
        });

        listView.setOnItemClickListener((adapterView, view, i, l) -> {
            searchView.setQuery(religionListAdapter.getItem(i), false);
            Religion.setText(religionListAdapter.getItem(i));

            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            bottomshow = false;
            // Clearing the query resets the search box before the next sheet opens.
            searchView.setQuery("", false);
            // A new religion invalidates the sect and sub-sect shown.
            Sect.setText("");
            SubSect.setText("");
            // The clicked position refers to the filtered list, so the name is mapped back to its
            // index in the full list. For example, if the query "Hin" shows only Hindu at position
            // 0, getItem(0) is Hindu; if Hindu is third in religionNameList, indexOf gives 2 and
            // religionIdList.get(2) is its id. When names are duplicated, the first one's id is
            // used.
            int itemIndex = religionNameList.indexOf(religionListAdapter.getItem(i));
            String myReligionId = religionIdList.get(itemIndex);
            getCasteDetailsFromServer(myReligionId);


        });

    }

    /**
     * Uses the same parsing as the religion fetch, with keys id and caste, and appends to the
     * caste lists for religion id rid. It never clears those lists itself; its callers clear them
     * first or call it only when they are empty.
     */
    private void getCasteDetailsFromServer(String rid) {
        progressBar.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, Apis.getCasteDetailsList(rid),
                s -> {
                    progressBar.setVisibility(View.GONE);
                    try {
                        JSONArray jsonArray = new JSONArray(s);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject json = jsonArray.getJSONObject(i);
                            String id = json.getString("id");
                            String caste = json.getString("caste");
                            casteIdList.add(id);
                            casteNameList.add(caste);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Refreshes the sect sheet if it has been opened, since it may be showing this
                    // list.
                    if (casteListAdapter != null) casteListAdapter.notifyDataSetChanged();
                },
                volleyError -> {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(EditRegisterActivity.this, "Please Check your Connectivity", Toast.LENGTH_SHORT).show();
                });
        Volley.newRequestQueue(this).add(stringRequest);

    }

    /**
     * Same pattern as the religion sheet, applied to the caste lists.
     */
    private void createTheSectDialogAndShow() {
        bottomshow = true;
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        casteListAdapter = new ArrayAdapter<>(this, R.layout.single_layout_text_view, casteNameList);
        listView.setAdapter(casteListAdapter);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                if (casteNameList.contains(s)) {
                    casteListAdapter.getFilter().filter(s);
                } else {
                    Toast.makeText(EditRegisterActivity.this, "No Match found", Toast.LENGTH_LONG).show();
                }

                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                casteListAdapter.getFilter().filter(s);

                return false;
            }
        });

        listView.setOnItemClickListener((adapterView, view, i, l) -> {
            searchView.setQuery(casteListAdapter.getItem(i), false);
            Sect.setText(casteListAdapter.getItem(i));

            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            bottomshow = false;
            searchView.setQuery("", false);
            // Picking a sect invalidates the sub-sect shown.
            SubSect.setText("");
            // Maps the filtered position back to the full list, as the religion sheet does, to
            // find the sect id for the sub-sect fetch.
            int itemIndex = casteNameList.indexOf(casteListAdapter.getItem(i));
            String casteId = casteIdList.get(itemIndex);
            getSubCasteDetailsFromServer(casteId);


        });
    }

    /**
     * Appends sub-castes (keys id and subcaste) for sect id srid. The Sect click cleared these
     * lists before its sheet opened, so after a pick they hold only this sect's options.
     */
    private void getSubCasteDetailsFromServer(String srid) {
        progressBar.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, Apis.getSubCasteDetailsList(srid),
                s -> {
                    progressBar.setVisibility(View.GONE);
                    try {
                        JSONArray jsonArray = new JSONArray(s);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject json = jsonArray.getJSONObject(i);
                            String id = json.getString("id");
                            String subCaste = json.getString("subcaste");
                            subCasteIdList.add(id);
                            subCasteNameList.add(subCaste);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (subCasteListAdapter != null) subCasteListAdapter.notifyDataSetChanged();
                },
                volleyError -> {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(EditRegisterActivity.this, "Please Check your Connectivity", Toast.LENGTH_SHORT).show();
                });
        Volley.newRequestQueue(this).add(stringRequest);
    }

    /**
     * Sub-sect is the last level, so its click handler only fills the field and closes the sheet.
     */
    private void createTheSubsectDialogAndShow() {
        bottomshow = true;
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        subCasteListAdapter = new ArrayAdapter<>(this, R.layout.single_layout_text_view, subCasteNameList);
        listView.setAdapter(subCasteListAdapter);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                if (subCasteNameList.contains(s)) {
                    subCasteListAdapter.getFilter().filter(s);
                } else {
                    Toast.makeText(EditRegisterActivity.this, "No Match found", Toast.LENGTH_LONG).show();
                }

                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                subCasteListAdapter.getFilter().filter(s);

                return false;
            }
        });

        listView.setOnItemClickListener((adapterView, view, i, l) -> {
            searchView.setQuery(subCasteListAdapter.getItem(i), false);
            SubSect.setText(subCasteListAdapter.getItem(i));

            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            bottomshow = false;
            searchView.setQuery("", false);


        });

    }

    /**
     * Reads user_id and fetches the profile. Each array element's basic_info object fills the
     * form, so when there are several elements the last one wins.
     */
    private void getDataFromServer() {
        SharedPreferences prefs2 = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
        // If no id is stored, this fallback string becomes the id in both the profile request and
        // the Save body.
        user_id = prefs2.getString("user_id", "No name defined");//"No name defined" is the default value.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, Apis.getUserProfileDetails(user_id),
                s -> {
                    try {
                        JSONArray ja = new JSONArray(s);
                        for (int i = 0; i < ja.length(); i++) {
                            JSONObject jo = ja.getJSONObject(i);
                            JSONObject joo = jo.getJSONObject("basic_info");

                            String tm_created_by = joo.getString("tm_created_by");
                            String tm_name = joo.getString("tm_name");
                            String tm_gender = joo.getString("tm_gender");
                            // getString matches keys exactly, including the trailing space in this
                            // key and two others below. If a key is absent it throws, and the
                            // catch closes the screen before any field is filled.
                            String tm_religion = joo.getString("tm_religion ");
                            String tm_sec = joo.getString("tm_sec ");
                            String tm_sub_sec = joo.getString("tm_sub_sec");
                            String tm_mother_tongues = joo.getString("tm_mother_tongues ");
                            String tm_marital_status = joo.getString("tm_marital_status");
                            String tm_email_id = joo.getString("tm_email_id");
                            String tm_referral_id = joo.getString("tm_referral_id");
                            Name.setText(tm_name);
                            Religion.setText(tm_religion);
                            Sect.setText(tm_sec);
                            SubSect.setText(tm_sub_sec);
                            motherTongue.setText(tm_mother_tongues);
                            maritalStatus.setText(tm_marital_status);
                            Email.setText(tm_email_id);
                            referalId.setText(tm_referral_id);
                            // Any gender other than exactly Male, including a different letter
                            // case, checks the female button.
                            if (tm_gender.equals("Male")) {
                                male.setChecked(true);
                            } else {
                                female.setChecked(true);
                            }
                        }

                    } catch (Exception e) {
                        // The form could not be filled; Save would overwrite the profile with it.
                        Toast.makeText(this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                },
                error -> {
                    Toast.makeText(this, "Please Check Your Connectivity", Toast.LENGTH_SHORT).show();
                    // A failed load also closes the screen rather than leaving an empty form.
                    finish();
                });

        Volley.newRequestQueue(this).add(stringRequest);
    }

    /**
     * Builds the request body from the current field values, trimmed, plus the stored id and a
     * fixed tm_status of 1.
     */
    private void sendDataToServer() {
        pDialog.show();
        // The profile load always checks one of the two buttons, and if neither were checked,
        // Female would be sent.
        if (male.isChecked())
            radioButtonOutput = "Male";
        else
            radioButtonOutput = "Female";

        Map<String, String> postparam = new HashMap<>();
        postparam.put("tm_id", user_id);
        postparam.put("tm_name", Name.getText().toString().trim());
        postparam.put("tm_gender", radioButtonOutput);
        postparam.put("tm_religion", Religion.getText().toString().trim());
        postparam.put("tm_sec", Sect.getText().toString().trim());
        postparam.put("tm_sub_sec", SubSect.getText().toString().trim());
        postparam.put("tm_mother_tongues", motherTongue.getText().toString().trim());
        postparam.put("tm_marital_status", maritalStatus.getText().toString().trim());
        postparam.put("tm_email_id", Email.getText().toString().trim());
        postparam.put("tm_referral_id", referalId.getText().toString().trim());
        postparam.put("tm_status", "1");
        // JsonObjectRequest sends the map as a JSON body and expects a JSON object back.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Apis.UPDATE_BASIC_DETAILS, new JSONObject(postparam),
                response -> {
                    pDialog.dismiss();
                    try {
                        // Only status 1 shows the server's message; any other status just closes
                        // the progress dialog. A missing status key ends up in the catch.
                        if (response.getString("status").equals("1")) {
                            pDialog.dismiss();
                            new SweetAlertDialog(EditRegisterActivity.this, SweetAlertDialog.WARNING_TYPE)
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

        }
        );

        Volley.newRequestQueue(this).add(jsonObjectRequest);
    }

    /**
     * Builds a new dialog each time. Its list is unfiltered, so the click position indexes
     * MotherTongue directly.
     */
    private void createTheMotherTongueDialogAndShow() {
        final AlertDialog listDialog = new AlertDialog.Builder(this).create();
        ListView listView = new ListView(this);
        ArrayAdapter adapter = new ArrayAdapter(this, R.layout.single_mother_tongue_actv_layout, MotherTongue);
        listDialog.setView(listView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((adapterView, view, i, l) -> {
            listDialog.dismiss();
            motherTongue.setText(MotherTongue[i]);
        });

        listDialog.show();
    }

    /**
     * Same as the mother-tongue dialog, but over MaritalStatus with its own row layout.
     */
    private void createTheMaritalStatusDialogAndShow() {
        final AlertDialog listDialog = new AlertDialog.Builder(this).create();
        ListView listView = new ListView(this);
        ArrayAdapter adapter = new ArrayAdapter(this, R.layout.single_income_actv_layout, MaritalStatus);
        listDialog.setView(listView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((adapterView, view, i, l) -> {
            listDialog.dismiss();
            maritalStatus.setText(MaritalStatus[i]);
        });

        listDialog.show();
    }

    /**
     * Back first closes an open sheet. Otherwise it starts MyEditFragment, and because super is
     * not called, this activity is not finished.
     */
    @Override
    public void onBackPressed() {
        if (bottomshow) {
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            bottomshow = false;
        } else {
            startActivity(new Intent(this, MyEditFragment.class));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}

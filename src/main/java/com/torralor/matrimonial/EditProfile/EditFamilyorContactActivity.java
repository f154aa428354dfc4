/*
 * Loads the signed-in user's family and contact details into an edit form and posts the whole form
 * back when Save is tapped. Fixed pick lists fill most fields, and a chained country, state,
 * district, taluk and city picker in a bottom sheet fills the location fields. onCreate binds the
 * views, then starts the profile fetch and the single country fetch. Picking a place clears the
 * levels below it and fetches the next level by the chosen id. Five pairs of id and name lists are
 * shared: fetch callbacks fill them, and the sheet's adapter and click handler read them.
 */
package com.torralor.matrimonial.EditProfile;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.SearchView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.torralor.matrimonial.Modal.UserSessionManager;
import com.torralor.matrimonial.R;
import com.torralor.matrimonial.bottomnavigation.MyEditFragment;
import com.torralor.matrimonial.network.Apis;
import com.torralor.matrimonial.utils.StateAndDistrictUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All form state lives in fields. The location lists and adapters outlive a single sheet opening,
 * so whatever a fetch appended stays until a click on a higher-level field clears it.
 */
public class EditFamilyorContactActivity extends AppCompatActivity {

    private Button ButtonNext;
    ProgressBar progressBar;
    List<String> stateNames = StateAndDistrictUtils.getAllStateNames();
    List<String> districtNames = StateAndDistrictUtils.getDistrictNamesOfState("Karnataka");
    UserSessionManager sessionManager;
    SweetAlertDialog pDialog;
    private EditText et_family_contact_no;

    private EditText editText_family_values;
    private EditText et_father_occupation;
    private EditText et_mother_occupation;
    private EditText editText_sister;
    private EditText editText_no_sister;
    private EditText editText_brother;
    private EditText editText_no_brother;
    private EditText editText_relatives;
    /**
     * Set only in sendDataToServer from the radio buttons. When neither button is checked it keeps
     * the value of the previous save, or null before the first save.
     */
    private String radioButtonFatherExpired;
    /**
     * Same rule as the father's value, applied to the mother's pair of buttons.
     */
    private String radioButtonMotherExpired;
    /**
     * Each pair is set together in parseDetailsFromServer, so after a successful load exactly one
     * button of each pair is checked.
     */
    RadioButton motherExpired;
    RadioButton motherNotExpired;
    RadioButton fatherExpired;
    RadioButton fatherNotExpired;
    String[] countriesName = new String[]{"   India"};
    EditText familyType;
    EditText countryName;
    EditText editTextState;
    EditText editTextDistrict;
    EditText editTextTaluk;
    EditText editTextCity;
    EditText pinCode;
    EditText editText_adress1,editText_adress2,family_god;

    /**
     * Fixed choices for the pick dialogs. A tapped row's position indexes straight back into the
     * same array, so the order here is the order shown.
     */
    String [] FamilyValues = {"Orthodox","Traditional","Moderate","Liberal"};
    String [] FamilyType = {"Joint","Nuclear"};
    /**
     * Shown in this order. The chosen entry's text is what gets saved as tm_father_occ.
     */
    String [] FatherOccupation = {"Engineer","Doctor","Architect","Actor","Human Resource","Teacher","Business Owner / Entrepreneur","Professor","Software Professional","Team Lead","Supervisor","Musicians","Manager","Athlete","Lawyer","Marketing Professional","Administrative Professional","Engineer - Non IT","Stenographer","Technician","Technician BSNL","Airline Professional","Interior Designer","Chartered Accountant","Company Secretary","Air Hostess / Flight Attendant","Accounts / Finance Professional","Auditor","Deputy Secretary Labor Dept","Financial Accountant","Financial Analyst / Planning","Central Government Employee","Commissioner of Animal Husbandry","Assistant Executive Engineer","Self-Employed","Business Man","PWD Contractor","Retired Government Employee", "Retired Private Employee"};
    String [] MotherOccupation = {"Housewife","Engineer","Doctor","Architect","Actor","Human Resource","Professor","Musicians","Athlete","Accountant","Lawyer","Self-Employed"};
    /**
     * Eleven entries, 0 to 10, used by all four sibling dialogs: sisters, married sisters,
     * brothers and married brothers. A count is stored and sent as text; tapping position 3 gives
     * "3".
     */
    String [] Sisters = {"0","1","2","3","4","5","6","7","8","9","10"};
    EditText aboutFamily;
    // UI components
    ListView listView;
    /**
     * The list and search box inside the bottom sheet. Every location picker reuses these two
     * views and replaces the adapter and both listeners each time it opens.
     */
    SearchView searchView;
    // Bottom Sheet Behavior
    private BottomSheetBehavior mBottomSheetBehavior;

    /**
     * The id and name lists of each level stay index-aligned. A fetch callback appends an id and
     * its name together, and a click handler finds a name's index to read the id at that same
     * index. Clearing one list without its partner would break the pairing.
     */
    List<String> countryIdList;
    List<String> countryNameList;

    List<String> stateIdList;
    List<String> stateNameList;
    List<String> districtIdList;
    List<String> districtNameList;
    List<String> talukIdList;
    List<String> talukNameList;
    List<String> cityIdList;
    List<String> cityNameList;


    /**
     * Each adapter is built anew when its sheet opens and wraps the matching name list itself, so
     * entries appended later show after notifyDataSetChanged. An adapter is null until its sheet
     * first opens, which is why the fetch callbacks check for null.
     */
    ArrayAdapter<String> countryListAdapter;
    ArrayAdapter<String> stateListAdapter;
    ArrayAdapter<String> districtListAdapter;
    ArrayAdapter<String> talukListAdapter;
    ArrayAdapter<String> cityListAdapter;
    /**
     * True from the moment a location sheet opens until an item is picked or back is pressed.
     * onBackPressed reads it to close the sheet instead of leaving the screen.
     */
    boolean bottomshow = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register2);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar was just called. The up
        // arrow it enables is routed to onBackPressed further down.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("");
        sessionManager = new UserSessionManager(this);


        et_family_contact_no = findViewById(R.id.et_family_contact_no);
        editText_family_values = findViewById(R.id.editText_family_values);
        et_father_occupation = findViewById(R.id.et_father_occupation);
        et_mother_occupation = findViewById(R.id.et_mother_occupation);
        editText_sister = findViewById(R.id.editText_sister);
        editText_no_sister = findViewById(R.id.editText_no_sister);
        editText_brother = findViewById(R.id.editText_brother);
        editText_no_brother = findViewById(R.id.editText_no_brother);
        editText_relatives = findViewById(R.id.editText_relatives);
        family_god = findViewById(R.id.editText_family_god);
        aboutFamily = findViewById(R.id.editText_about_family);
        editText_adress1 = findViewById(R.id.editText_adress1);
        editText_adress2 = findViewById(R.id.editText_adress2);
        motherExpired = findViewById(R.id.motherExpired);
        motherNotExpired = findViewById(R.id.motherNotExpired);
        fatherExpired = findViewById(R.id.fatherExpired);
        fatherNotExpired = findViewById(R.id.fatherNotExpired);
        familyType = findViewById(R.id.editText_family_type);

        countryName = findViewById(R.id.editText_contry);
        editTextState = findViewById(R.id.editText_state);
        editTextDistrict = findViewById(R.id.editText_dist);
        editTextTaluk = findViewById(R.id.editText_talok);
        editTextCity = findViewById(R.id.editText_city1);
        pinCode = findViewById(R.id.editText_pinCode);

        ButtonNext = findViewById(R.id.btn_next);
        // The text is set in code, so this screen's button reads Save whatever the layout holds.
        ButtonNext.setText("Save");
        progressBar = findViewById(R.id.progressBar);

        // Bottom Sheet
        mBottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.bottom_sheet));

        // initialize the components
        listView = findViewById(R.id.listView);
        searchView = findViewById(R.id.searchView);

        // initialize the List
        countryIdList = new ArrayList<>();
        // All ten lists must exist before a fetch callback appends to them and before a field
        // click clears them. That is why they are created before the fetches start and before the
        // listeners are set.
        countryNameList = new ArrayList<>();

        stateIdList = new ArrayList<>();
        stateNameList = new ArrayList<>();

        districtIdList = new ArrayList<>();
        districtNameList = new ArrayList<>();

        talukIdList = new ArrayList<>();
        talukNameList = new ArrayList<>();

        cityIdList = new ArrayList<>();
        cityNameList = new ArrayList<>();

        // Asynchronous: the form stays empty until the response arrives. Any text typed before
        // then is overwritten by parseDetailsFromServer.
        getDetailsFromServer();

        // Save sends whatever the fields hold when tapped, whether or not the profile has finished
        // loading.
        ButtonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendDataToServer();
            }
        });

        // A click opens the matching pick dialog, and the chosen entry replaces the field's text.
        familyType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createTheListFamilyTypeDialogAndShow();
            }
        });
       editText_family_values.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               createTheListFamilyValuesDialogAndShow();
           }
       });
        et_father_occupation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createTheListFatherOccupationDialogAndShow();
            }
        });
        et_mother_occupation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createTheListMotherOccupationDialogAndShow();
            }
        });
        editText_brother.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createTheListBrothersDialogAndShow();
            }
        });
        editText_sister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createTheListSistersDialogAndShow();
            }
        });
        // editText_no_sister holds the married sisters count, which is loaded from and saved as
        // tm_sisters_married.
        editText_no_sister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createTheListnoOfSistersDialogAndShow();
            }
        });
        // editText_no_brother holds the married brothers count, which is loaded from and saved as
        // tm_brothers_married.
        editText_no_brother.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createTheListnoOfBrothersDialogAndShow();
            }
        });

        // A new country makes every level below it stale, so all lower id and name lists are
        // emptied before the sheet opens. The state list fills again only when a country is tapped
        // in the sheet; closing it without a pick leaves the state picker empty. The country list
        // itself is not cleared, since it is fetched once in onCreate.
        countryName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stateIdList.clear();
                stateNameList.clear();
                districtIdList.clear();
                districtNameList.clear();
                talukIdList.clear();
                talukNameList.clear();
                cityIdList.clear();
                cityNameList.clear();

                createTheListDialogForCountriesAndShow();
            }
        });
        // Same cascade one level down. The district, taluk and city lists are emptied, and the
        // district list fills again only after a state is tapped.
        editTextState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                districtIdList.clear();
                districtNameList.clear();
                talukIdList.clear();
                talukNameList.clear();
                cityIdList.clear();
                cityNameList.clear();
                createTheListDialogForStatesAndShow();
            }
        });
        // The taluk and city lists are emptied. The taluk list is refilled by the district tapped
        // in the sheet.
        editTextDistrict.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                talukIdList.clear();
                talukNameList.clear();
                cityIdList.clear();
                cityNameList.clear();

                createTheListDialogForDistrictAndShow();
            }
        });
        // Only the city list depends on the taluk, so only it is emptied here.
        editTextTaluk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cityIdList.clear();
                cityNameList.clear();

                createTheListDialogFortalukAndShow();
            }
        });
        // City is the last level, so nothing is cleared. The sheet shows whatever the last taluk
        // pick fetched.
        editTextCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createTheListDialogForCityAndShow();
            }
        });

        // The up arrow goes through onBackPressed, so an open sheet is closed before the screen is
        // left.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Runs once per creation of the activity. The country lists are only ever appended to, so
        // the sheet shows the entries of this one fetch.
        getCountryDetailsFromServer();
    }


    /**
     * Fetches the countries as a JSON array of objects with country_id and country_name, appending
     * each pair in array order. For [{"country_id":"7","country_name":"X"}] the lists gain "7" and
     * "X" at index 0.
     */
    private void getCountryDetailsFromServer() {
        // Shared by every location fetch, and each fetch hides it in both listeners. When two
        // fetches overlap, the first to finish hides it while the other is still running.
        progressBar.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.GET,
                Apis.COUNTRY_LISTS,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressBar.setVisibility(View.GONE);
                        // Process the JSON
                        try {
                            // A JSONException part way through keeps the pairs already appended
                            // and skips the rest.
                            JSONArray array = new JSONArray(response);

                            for (int i = 0; i < array.length(); i++) {
                                JSONObject jsonObject = array.getJSONObject(i);

                                // Retrieve the each country name
                                String countryId = jsonObject.getString("country_id");
                                String countryName = jsonObject.getString("country_name");
                                // Both keys are read before either add, so a missing key throws
                                // before anything is appended and the two lists keep the same
                                // length.
                                countryIdList.add(countryId);
                                countryNameList.add(countryName);

                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The sheet may already show this list; tell its adapter it grew.
                        if (countryListAdapter != null) countryListAdapter.notifyDataSetChanged();

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the country lists stay empty, and the country sheet opens with no
                // rows.
                progressBar.setVisibility(View.GONE);
                Toast.makeText(EditFamilyorContactActivity.this, "Please Check your Connectivity", Toast.LENGTH_SHORT).show();
            }
        });
        // A new request queue is built for every request rather than kept in a field.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);

    }

    /**
     * Requests the profile for the user_id stored in the MyPrefsFile preferences and hands the
     * body to parseDetailsFromServer. Both a failed request and unreadable data close the screen.
     */
    private void getDetailsFromServer() {

        SharedPreferences sharedPref = getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        // With no stored id, the default text is what goes to Apis.getUserProfileDetails.
        String userId = sharedPref.getString("user_id", "No name defined");

        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.GET,
                Apis.getUserProfileDetails(userId),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // All parsing, and any closing of the screen on bad data, happens in
                        // parseDetailsFromServer.
                        parseDetailsFromServer(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(EditFamilyorContactActivity.this, "Please Check Your Connectivity", Toast.LENGTH_SHORT).show();
                // Closing here means a form that never loaded cannot reach Save.
                finish();
            }
        });
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);

    }
    private void parseDetailsFromServer(String response) {
        SharedPreferences sharedPref = getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        String userId = sharedPref.getString("user_id", "No name defined");
        try {
            // The response is an array, and each element overwrites the same fields, so with
            // several elements the last one wins. An empty array leaves the form as it is. All
            // keys are read before any field is set. One missing key therefore leaves that
            // element's values unshown and stops the loop, and the screen closes with a message.
            JSONArray jsnArr = new JSONArray(response);
            for (int i = 0; i < jsnArr.length(); i++) {

                JSONObject profile = jsnArr.getJSONObject(i);

                // family_info must be an object inside each element. getJSONObject throws if it is
                // missing or of another type, and that ends in the catch below.
                JSONObject familyInfo = profile.getJSONObject("family_info");

                // getString also accepts numbers and turns them into text, so a numeric phone
                // number or count still loads. A JSON null comes back as the text "null".
                String fAltNumber = familyInfo.getString("tm_alt_phone");
                String familyValue = familyInfo.getString("tm_family_value");
                String familyTypeValue = familyInfo.getString("tm_family_type");
                String motherOcup= familyInfo.getString("tm_mother_occ");
                String fatherOcup= familyInfo.getString("tm_father_occ");
                String sisters= familyInfo.getString("tm_sisters");
                String brothers= familyInfo.getString("tm_brothers");
                String aboutfi= familyInfo.getString("tm_about_family");
                String familyGod = familyInfo.getString("tm_family_god");
                String mexp= familyInfo.getString("tm_mother_expire");
                String fexp= familyInfo.getString("tm_father_expire");
                String original_state = familyInfo.getString("tm_ao_state");
                String original_city = familyInfo.getString("tm_ao_city");
                String original_dist = familyInfo.getString("tm_ao_district");
                String relatives = familyInfo.getString("tm_relatives");
                String country = familyInfo.getString("tm_country");
                String state = familyInfo.getString("tm_state");
                String district = familyInfo.getString("tm_district");
                String taluk = familyInfo.getString("tm_taluk");
                String city = familyInfo.getString("tm_city");
                String pin = familyInfo.getString("tm_pin ");
                String line1 = familyInfo.getString("tm_address_line1");
                String line2 = familyInfo.getString("tm_address_line2");
                // Married counts are read from tm_sisters_married and tm_brothers_married, the keys
                // Save sends them back under.
                String smarried = familyInfo.getString("tm_sisters_married");
                String bmarried = familyInfo.getString("tm_brothers_married");


                et_family_contact_no.setText(fAltNumber);
                editText_family_values.setText(familyValue);
                familyType.setText(familyTypeValue);
                et_mother_occupation.setText(motherOcup);
                et_father_occupation.setText(fatherOcup);
                // Counts are shown as the server sent them, so a value outside the 0 to 10 pick
                // list still displays and is sent back unchanged.
                editText_sister.setText(sisters);
                editText_no_sister.setText(smarried);
                editText_brother.setText(brothers);
                editText_no_brother.setText(bmarried);
                editText_relatives.setText(relatives);
                aboutFamily.setText(aboutfi);
                family_god.setText(familyGod);
                // Only the exact text "Yes" checks the expired button; "yes", an empty string,
                // "null" or anything else checks the other one. Both buttons are set explicitly,
                // so the pair never shows two checks.
                if (mexp.equals("Yes")) {
                    motherExpired.setChecked(true);
                    motherNotExpired.setChecked(false);
                } else {
                    motherNotExpired.setChecked(true);
                    motherExpired.setChecked(false);
                }
                if (fexp.equals("Yes")) {
                    fatherExpired.setChecked(true);
                    fatherNotExpired.setChecked(false);
                } else {
                    fatherNotExpired.setChecked(true);
                    fatherExpired.setChecked(false);
                }
                // Only the text of each place is restored; the id lists stay empty. The state,
                // district, taluk and city pickers therefore show nothing until a choice is made
                // at the level above. Saving without touching them sends the loaded text back.
                countryName.setText(country);
                editTextState.setText(state);
                editTextCity.setText(city);
                editTextTaluk.setText(taluk);
                editTextDistrict.setText(district);
                editText_adress1.setText(line1);
                editText_adress2.setText(line2);
                pinCode.setText(pin);

            }

        }
        catch (Exception e) {

            // The catch takes every Exception, so a body that is not a JSON array and a missing
            // key both end up here.
            Log.e("array", "---" + e);
            // Save would send the unfilled form over the stored details, so the screen closes.
            Toast.makeText(EditFamilyorContactActivity.this, "Something is wrong", Toast.LENGTH_SHORT).show();
            finish();
        }
    }
    /**
     * Copies the radio buttons and every form field into a map, posts it as a JSON body to
     * Apis.FAMILY_DETAILS_UPDATE, and reports the server's status. A modal progress dialog covers
     * the screen until either listener runs.
     */
    private void sendDataToServer() {


        // The inverse of the mapping in parseDetailsFromServer: a checked expired button sends
        // "Yes", and the other button sends "No".
        if (motherExpired.isChecked()) {
            radioButtonMotherExpired = "Yes";
        } else if (motherNotExpired.isChecked()) {
            radioButtonMotherExpired = "No";
        }
        if (fatherExpired.isChecked()) {
            radioButtonFatherExpired = "Yes";
        } else if (fatherNotExpired.isChecked()) {
            radioButtonFatherExpired = "No";
        }


        // Not cancelable, so the screen behind it cannot be used while the request is pending.
        // Both listeners dismiss it.
        pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText("Loading ...");
        pDialog.setCancelable(false);
        pDialog.show();

        Map<String, String> params = new HashMap<>();
        // tm_id comes from the session manager's user details, while the load used user_id from
        // MyPrefsFile. Both must name the same user for the save to match what was shown.
        params.put("tm_id", sessionManager.getUserDetails().get("user_id"));
        // Each text field is sent as its current text, or an empty string when blank, without
        // trimming.
        params.put("tm_alt_phone", et_family_contact_no.getText().toString());
        params.put("tm_family_type", familyType.getText().toString());
        params.put("tm_family_value", editText_family_values.getText().toString());
        // tm_family_status is sent the same text as tm_family_value.
        params.put("tm_family_status", editText_family_values.getText().toString());
        params.put("tm_father_occ", et_father_occupation.getText().toString());
        params.put("tm_mother_occ", et_mother_occupation.getText().toString());
        params.put("tm_sisters",  editText_sister.getText().toString());
        params.put("tm_sisters_married", editText_no_sister.getText().toString());
        params.put("tm_brothers", editText_brother.getText().toString());
        params.put("tm_brothers_married", editText_no_brother.getText().toString());
        params.put("tm_relatives", editText_relatives.getText().toString());
        // If neither button of a pair has ever been checked, null is put into the map for that
        // key.
        params.put("tm_mother_expire", radioButtonMotherExpired);
        params.put("tm_father_expire", radioButtonFatherExpired);
        params.put("tm_about_family", aboutFamily.getText().toString());
        params.put("tm_family_god", family_god.getText().toString());
        params.put("tm_country", countryName.getText().toString());
        params.put("tm_state", editTextState.getText().toString());
        params.put("tm_district", editTextDistrict.getText().toString());
        params.put("tm_city", editTextCity.getText().toString());
        params.put("tm_taluk", editTextTaluk.getText().toString());
        params.put("tm_pin", pinCode.getText().toString());
        params.put("tm_address_line1", editText_adress1.getText().toString());
        params.put("tm_address_line2",editText_adress2.getText().toString());

        // JsonObjectRequest sends the map as a JSON object body and expects a JSON object back. A
        // reply that does not parse as an object goes to the error listener.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST,
                Apis.FAMILY_DETAILS_UPDATE, new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        // Dismissed before the body is read, so the progress dialog closes even
                        // when reading the status throws.
                        pDialog.dismiss();
                        try {
                            // Status "1" shows the server's message in a dialog, and any other
                            // status shows a toast. A missing status or message key throws; the
                            // catch swallows it, and the user sees only the progress dialog
                            // closing.
                            if(response.getString("status").equals("1")) {
                                new SweetAlertDialog(EditFamilyorContactActivity.this, SweetAlertDialog.WARNING_TYPE)
                                        .setTitleText("Matrimony ")
                                        .setContentText(response.getString("message"))
                                        .setConfirmText("Ok")
                                        .show();
                            }
                            else
                            {
                                Toast.makeText(getApplicationContext(), "Something is wrong", Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception e) {

                        }


                        // Logged after the branch, whatever the status was.
                        Log.e("Your Array Response", response.toString());
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or parse failure only closes the progress dialog and logs. The user
                // gets no message, and the form keeps its text for another try.
                pDialog.dismiss();
                Log.e("error is ", "" + error);
            }
        });

        RequestQueue requestQueue = Volley.newRequestQueue(EditFamilyorContactActivity.this);
        requestQueue.add(jsonObjectRequest);


    }
    /**
     * Every pick dialog follows one pattern: a fresh ListView in an AlertDialog over a fixed
     * array. The list is never filtered, so the tapped position is always a valid index into that
     * same array.
     */
    private void createTheListFamilyTypeDialogAndShow() {
        //Create an alert dialog and attach the custom list
        final AlertDialog listDialog = new AlertDialog.Builder(this).create();
        //create an object of our ListView
        ListView listView = new ListView(this);


        //Create an adapter for the list view
        ArrayAdapter arrayAdapter = new ArrayAdapter<String>(this, R.layout.single_countries_actv_layout, FamilyType);
        arrayAdapter.setDropDownViewResource(R.layout.single_city_dropdown_layout);
        listView.setAdapter(arrayAdapter);
        listDialog.setView(listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long
                    id) {
                // Pressing back cancels the dialog and leaves the field as it was; only a tap
                // reaches this handler.
                listDialog.dismiss();
                familyType.setText(FamilyType[position]);

            }
        });
        //display the dialog containing our list view to the user
        listDialog.show();
    }

    /**
     * Fills editText_sister, the total sisters count that is sent as tm_sisters.
     */
    private void createTheListSistersDialogAndShow() {
        //Create an alert dialog and attach the custom list
        final AlertDialog listDialog = new AlertDialog.Builder(this).create();
        //create an object of our ListView
        ListView listView = new ListView(this);


        //Create an adapter for the list view
        ArrayAdapter arrayAdapter = new ArrayAdapter<String>(this, R.layout.single_countries_actv_layout, Sisters);
        arrayAdapter.setDropDownViewResource(R.layout.single_city_dropdown_layout);
        listView.setAdapter(arrayAdapter);
        listDialog.setView(listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long
                    id) {
                listDialog.dismiss();
                editText_sister.setText(Sisters[position]);

            }
        });
        //display the dialog containing our list view to the user
        listDialog.show();
    }
    /**
     * Uses the Sisters array, so brothers also range from 0 to 10. The choice goes to
     * editText_brother and is sent as tm_brothers.
     */
    private void createTheListBrothersDialogAndShow() {
        //Create an alert dialog and attach the custom list
        final AlertDialog listDialog = new AlertDialog.Builder(this).create();
        //create an object of our ListView
        ListView listView = new ListView(this);


        //Create an adapter for the list view
        ArrayAdapter arrayAdapter = new ArrayAdapter<String>(this, R.layout.single_countries_actv_layout, Sisters);
        arrayAdapter.setDropDownViewResource(R.layout.single_city_dropdown_layout);
        listView.setAdapter(arrayAdapter);
        listDialog.setView(listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long
                    id) {
                listDialog.dismiss();
                editText_brother.setText(Sisters[position]);

            }
        });
        //display the dialog containing our list view to the user
        listDialog.show();
    }
    /**
     * MotherOccupation and FatherOccupation are separate arrays with different entries, and each
     * dialog writes only its own field.
     */
    private void createTheListMotherOccupationDialogAndShow() {
        //Create an alert dialog and attach the custom list
        final AlertDialog listDialog = new AlertDialog.Builder(this).create();
        //create an object of our ListView
        ListView listView = new ListView(this);


        //Create an adapter for the list view
        ArrayAdapter arrayAdapter = new ArrayAdapter<String>(this, R.layout.single_countries_actv_layout, MotherOccupation);
        arrayAdapter.setDropDownViewResource(R.layout.single_city_dropdown_layout);
        listView.setAdapter(arrayAdapter);
        listDialog.setView(listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long
                    id) {
                listDialog.dismiss();
                et_mother_occupation.setText(MotherOccupation[position]);

            }
        });
        //display the dialog containing our list view to the user
        listDialog.show();
    }
    /**
     * The long father list scrolls inside the dialog's ListView. The tapped entry's text goes
     * straight into the field.
     */
    private void createTheListFatherOccupationDialogAndShow() {
        //Create an alert dialog and attach the custom list
        final AlertDialog listDialog = new AlertDialog.Builder(this).create();
        //create an object of our ListView
        ListView listView = new ListView(this);


        //Create an adapter for the list view
        ArrayAdapter arrayAdapter = new ArrayAdapter<String>(this, R.layout.single_countries_actv_layout, FatherOccupation);
        arrayAdapter.setDropDownViewResource(R.layout.single_city_dropdown_layout);
        listView.setAdapter(arrayAdapter);
        listDialog.setView(listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long
                    id) {
                listDialog.dismiss();
                et_father_occupation.setText(FatherOccupation[position]);

            }
        });
        //display the dialog containing our list view to the user
        listDialog.show();
    }
    /**
     * Fills the family values field, whose text is sent under both tm_family_value and
     * tm_family_status.
     */
    private void createTheListFamilyValuesDialogAndShow() {
        //Create an alert dialog and attach the custom list
        final AlertDialog listDialog = new AlertDialog.Builder(this).create();
        //create an object of our ListView
        ListView listView = new ListView(this);


        //Create an adapter for the list view
        ArrayAdapter arrayAdapter = new ArrayAdapter<String>(this, R.layout.single_countries_actv_layout, FamilyValues);
        arrayAdapter.setDropDownViewResource(R.layout.single_city_dropdown_layout);
        listView.setAdapter(arrayAdapter);
        listDialog.setView(listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long
                    id) {
                listDialog.dismiss();
                editText_family_values.setText(FamilyValues[position]);

            }
        });
        //display the dialog containing our list view to the user
        listDialog.show();
    }
    /**
     * The married brothers count is chosen separately from the brothers total, so any two values
     * from 0 to 10 can be saved together.
     */
    private void createTheListnoOfBrothersDialogAndShow() {
        //Create an alert dialog and attach the custom list
        final AlertDialog listDialog = new AlertDialog.Builder(this).create();
        //create an object of our ListView
        ListView listView = new ListView(this);


        //Create an adapter for the list view
        ArrayAdapter arrayAdapter = new ArrayAdapter<String>(this, R.layout.single_countries_actv_layout, Sisters);
        arrayAdapter.setDropDownViewResource(R.layout.single_city_dropdown_layout);
        listView.setAdapter(arrayAdapter);
        listDialog.setView(listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long
                    id) {
                listDialog.dismiss();
                editText_no_brother.setText(Sisters[position]);

            }
        });
        //display the dialog containing our list view to the user
        listDialog.show();
    }
    /**
     * The married sisters count goes into editText_no_sister and is sent as tm_sisters_married.
     * Like the married brothers count, it is chosen separately from the total.
     */
    private void createTheListnoOfSistersDialogAndShow() {
        //Create an alert dialog and attach the custom list
        final AlertDialog listDialog = new AlertDialog.Builder(this).create();
        //create an object of our ListView
        ListView listView = new ListView(this);


        //Create an adapter for the list view
        ArrayAdapter arrayAdapter = new ArrayAdapter<String>(this, R.layout.single_countries_actv_layout, Sisters);
        listView.setAdapter(arrayAdapter);
        listDialog.setView(listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long
                    id) {
                listDialog.dismiss();
                editText_no_sister.setText(Sisters[position]);

            }
        });
        //display the dialog containing our list view to the user
        listDialog.show();
    }


    // create list dialog box
    private void createTheListDialogForCountriesAndShow() {
        // Opening marks the sheet as shown, then rebinds the shared list and search box to the
        // country data. This replaces the previous picker's adapter and listeners.
        bottomshow = true;
        // Expand
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        // The adapter wraps countryNameList itself, so countries that arrive after this point
        // appear once the fetch callback notifies it.
        countryListAdapter = new ArrayAdapter<>(this, R.layout.single_layout_text_view, countryNameList);


        listView.setAdapter(countryListAdapter);

        // searchView
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // Submit applies the filter only on an exact, case-sensitive match with a full name,
            // checked with List.contains. Otherwise it shows a toast and leaves the current
            // filter. Returning false leaves the SearchView's own submit handling in place.
            @Override
            public boolean onQueryTextSubmit(String query) {
                // filter the list
                if (countryNameList.contains(query)) {
                    countryListAdapter.getFilter().filter(query);
                } else {
                    Toast.makeText(EditFamilyorContactActivity.this, "No Match found", Toast.LENGTH_LONG).show();
                }

                return false;
            }

            // Each change to the query refilters through ArrayAdapter's filter. That filter keeps
            // names where the text, ignoring case, starts the name or one of its space-separated
            // words. It runs asynchronously, so the rows update a moment later.
            @Override
            public boolean onQueryTextChange(String newText) {
                // Filter
                countryListAdapter.getFilter().filter(newText);

                return false;
            }
        });

        // ListView Item Clicked.. SetOnItemClickListener
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // After filtering, position counts filtered rows, so the name is taken from the
            // adapter and its index is looked up in the full list to reach the id. If names [A, B,
            // C] are filtered to [C], position 0 gives C, indexOf gives 2, and
            // countryIdList.get(2) is sent on. With duplicate names, indexOf finds the first one.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // changeText on SearchView
                searchView.setQuery(countryListAdapter.getItem(position), false);
                countryName.setText(countryListAdapter.getItem(position));

                // hide Bottom Sheet
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                // Marks the sheet closed; a pick collapses it, while back hides it. The query is
                // then cleared, which fires onQueryTextChange with empty text and lifts the
                // filter. The setQuery just above fires it too, briefly narrowing the list to the
                // picked name.
                bottomshow = false;
                // Clear Search View
                searchView.setQuery("", false);
                // The lower fields are emptied to match the lists cleared when the country field
                // was clicked, so old state or city text is not saved with the new country.
                editTextState.setText("");
                editTextDistrict.setText("");
                editTextTaluk.setText("");
                editTextCity.setText("");

                // get Selected Id
                int countryIndex = countryNameList.indexOf(countryListAdapter.getItem(position));
                // The id, not the name, selects which states are fetched.
                String CoutryId = countryIdList.get(countryIndex);
                getStateDetailsFromServer(CoutryId);
            }
        });
    }
    /**
     * Fetches one country's states as objects with state_id and state_name, and appends them to
     * the state lists that the country field's click emptied. A parse failure keeps what was
     * appended; a network failure shows a toast and leaves the lists as they are.
     */
    private void getStateDetailsFromServer(String countryId) {
        progressBar.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.GET,
                Apis.getStateDetailsList(countryId),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressBar.setVisibility(View.GONE);
                        // Process the JSON
                        try {
                            JSONArray array = new JSONArray(response);

                            for (int i = 0; i < array.length(); i++) {
                                JSONObject jsonObject = array.getJSONObject(i);

                                // Retrieve the each state name
                                String stateId = jsonObject.getString("state_id");
                                String stateName = jsonObject.getString("state_name");
                                // Both keys are read before either add, so the id and name lists
                                // stay the same length when a key is missing.
                                stateIdList.add(stateId);
                                stateNameList.add(stateName);

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Non-null only once the state sheet has been opened. Notifying then lets
                        // an open state list show the new rows.
                        if (stateListAdapter != null) stateListAdapter.notifyDataSetChanged();

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(EditFamilyorContactActivity.this, "Please Check your Connectivity", Toast.LENGTH_SHORT).show();
            }
        });
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);

    }
    // create list dialog box
    private void createTheListDialogForStatesAndShow() {
        // Same binding as the country sheet, now over the state lists. If no country has been
        // picked since the country field was last clicked, the list is empty.
        bottomshow = true;
        // Expand
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        stateListAdapter = new ArrayAdapter<>(this, R.layout.single_layout_text_view, stateNameList);


        listView.setAdapter(stateListAdapter);


        // searchView
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // Exact, case-sensitive full-name match, the same as for countries.
            @Override
            public boolean onQueryTextSubmit(String query) {
                // filter the list
                if (stateNameList.contains(query)) {
                    stateListAdapter.getFilter().filter(query);
                } else {
                    Toast.makeText(EditFamilyorContactActivity.this, "No Match found", Toast.LENGTH_LONG).show();
                }

                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filter
                stateListAdapter.getFilter().filter(newText);

                return false;
            }
        });

        // ListView Item Clicked.. SetOnItemClickListener
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Maps the filtered position to the state id through the name's index in the full
            // stateNameList; with duplicate names the first match wins.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // changeText on SearchView
                searchView.setQuery(stateListAdapter.getItem(position), false);
                editTextState.setText(stateListAdapter.getItem(position));

                // hide Bottom Sheet
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                bottomshow = false;
                // Clear Search View
                searchView.setQuery("", false);
                // District, taluk and city text is emptied to match the lists cleared by the state
                // field's click.
                editTextDistrict.setText("");
                editTextTaluk.setText("");
                editTextCity.setText("");
                // get Selected Id
                int stateIndex = stateNameList.indexOf(stateListAdapter.getItem(position));
                String StateId = stateIdList.get(stateIndex);
                // Chains to the district fetch for the picked state id.
                getDistrictDetailsFromServer(StateId);
            }
        });
    }
    /**
     * Same fetch pattern for districts, using district_id and district_name and appending to lists
     * that the state field's click emptied.
     */
    private void getDistrictDetailsFromServer(String stateId) {
        progressBar.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.GET,
                Apis.getDistrictDetailsList(stateId),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressBar.setVisibility(View.GONE);
                        // Process the JSON
                        try {
                            JSONArray array = new JSONArray(response);

                            for (int i = 0; i < array.length(); i++) {
                                JSONObject jsonObject = array.getJSONObject(i);

                                // Retrieve the each district name
                                String districtId = jsonObject.getString("district_id");
                                String districtName = jsonObject.getString("district_name");
                                districtIdList.add(districtId);
                                districtNameList.add(districtName);

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Refreshes the district rows if the district sheet has been opened
                        // before.
                        if (districtListAdapter != null) districtListAdapter.notifyDataSetChanged();

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(EditFamilyorContactActivity.this, "Please Check your Connectivity", Toast.LENGTH_SHORT).show();
            }
        });
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);

    }
    // create list dialog box
    private void createTheListDialogForDistrictAndShow() {
        // Binds the shared sheet to the district data, which stays empty until a state has been
        // picked in the sheet.
        bottomshow = true;
        // Expand
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        districtListAdapter = new ArrayAdapter<>(this, R.layout.single_layout_text_view, districtNameList);


        listView.setAdapter(districtListAdapter);


        // searchView
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // filter the list
                if (districtNameList.contains(query)) {
                    districtListAdapter.getFilter().filter(query);
                } else {
                    Toast.makeText(EditFamilyorContactActivity.this, "No Match found", Toast.LENGTH_LONG).show();
                }

                return false;
            }

            // Refilters the district rows on each change of the query.
            @Override
            public boolean onQueryTextChange(String newText) {
                // Filter
                districtListAdapter.getFilter().filter(newText);

                return false;
            }
        });

        // ListView Item Clicked.. SetOnItemClickListener
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Maps the filtered position to the district id through the full name list. It then
            // empties the taluk and city text and chains to the taluk fetch.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // changeText on SearchView
                searchView.setQuery(districtListAdapter.getItem(position), false);
                editTextDistrict.setText(districtListAdapter.getItem(position));

                // hide Bottom Sheet
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                bottomshow = false;
                // Clear Search View
                searchView.setQuery("", false);
                editTextTaluk.setText("");
                editTextCity.setText("");
                // get Selected Id
                int districtIndex = districtNameList.indexOf(districtListAdapter.getItem(position));
                String districtId = districtIdList.get(districtIndex);
                getTalukDetailsFromServer(districtId);
            }
        });
    }
    /**
     * Fetches one district's taluks as objects with taluk_id and taluk_name. Both keys are read
     * before either list grows, so the pair stays aligned even when a key is missing.
     */
    private void getTalukDetailsFromServer(String districtId) {
        progressBar.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.GET,
                Apis.getTalukDetailsList(districtId),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressBar.setVisibility(View.GONE);
                        // Process the JSON
                        try {
                            JSONArray array = new JSONArray(response);

                            for (int i = 0; i < array.length(); i++) {
                                JSONObject jsonObject = array.getJSONObject(i);

                                // Retrieve the each taluk name
                                String talukId = jsonObject.getString("taluk_id");
                                String talukName = jsonObject.getString("taluk_name");
                                talukIdList.add(talukId);
                                talukNameList.add(talukName);

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Refreshes the taluk rows if the taluk sheet has been opened before.
                        if (talukListAdapter != null) talukListAdapter.notifyDataSetChanged();

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(EditFamilyorContactActivity.this, "Please Check your Connectivity", Toast.LENGTH_SHORT).show();
            }
        });
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);

    }
    // create list dialog box
    private void createTheListDialogFortalukAndShow() {
        // Binds the shared sheet to the taluk data, which stays empty until a district is picked.
        bottomshow = true;
        // Expand
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        talukListAdapter = new ArrayAdapter<>(this, R.layout.single_layout_text_view, talukNameList);


        listView.setAdapter(talukListAdapter);


        // searchView
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // filter the list
                if (talukNameList.contains(query)) {
                    talukListAdapter.getFilter().filter(query);
                } else {
                    Toast.makeText(EditFamilyorContactActivity.this, "No Match found", Toast.LENGTH_LONG).show();
                }

                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filter
                talukListAdapter.getFilter().filter(newText);

                return false;
            }
        });

        // ListView Item Clicked.. SetOnItemClickListener
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Maps the filtered position to the taluk id the same way as the levels above, then
            // fetches that taluk's cities.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // changeText on SearchView
                searchView.setQuery(talukListAdapter.getItem(position), false);
                editTextTaluk.setText(talukListAdapter.getItem(position));

                // hide Bottom Sheet
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                bottomshow = false;
                // Clear Search View
                searchView.setQuery("", false);
                // City is the only level below taluk, so only its text is cleared.
                editTextCity.setText("");
                // get Selected Id
                int talukIndex = talukNameList.indexOf(talukListAdapter.getItem(position));
                String talukId = talukIdList.get(talukIndex);
                getCityDetailsFromServer(talukId);
            }
        });
    }
    /**
     * Last fetch in the chain: one taluk's cities, read from objects with city_id and city_name.
     */
    private void getCityDetailsFromServer(String talukId) {
        progressBar.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.GET,
                Apis.getCityDetailsList(talukId),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressBar.setVisibility(View.GONE);
                        // Process the JSON
                        try {
                            JSONArray array = new JSONArray(response);

                            for (int i = 0; i < array.length(); i++) {
                                JSONObject jsonObject = array.getJSONObject(i);

                                // Retrieve the each city name
                                String cityId = jsonObject.getString("city_id");
                                String cityName = jsonObject.getString("city_name");
                                cityIdList.add(cityId);
                                cityNameList.add(cityName);

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Refreshes the city rows if the city sheet has been opened before.
                        if (cityListAdapter != null) cityListAdapter.notifyDataSetChanged();

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(EditFamilyorContactActivity.this, "Please Check your Connectivity", Toast.LENGTH_SHORT).show();
            }
        });
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);

    }

    // create list dialog box
    private void createTheListDialogForCityAndShow() {
        // Binds the shared sheet to the city data, which stays empty until a taluk is picked. As
        // the last level, a pick here fetches nothing.
        bottomshow = true;
        // Expand
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        cityListAdapter = new ArrayAdapter<>(this, R.layout.single_layout_text_view, cityNameList);


        listView.setAdapter(cityListAdapter);


        // searchView
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // filter the list
                if (cityNameList.contains(query)) {
                    cityListAdapter.getFilter().filter(query);
                } else {
                    Toast.makeText(EditFamilyorContactActivity.this, "No Match found", Toast.LENGTH_LONG).show();
                }

                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filter
                cityListAdapter.getFilter().filter(newText);

                return false;
            }
        });

        // ListView Item Clicked.. SetOnItemClickListener
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Sets the city text from the filtered row and closes the sheet. No id is looked up,
            // since nothing further depends on it.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // changeText on SearchView
                searchView.setQuery(cityListAdapter.getItem(position), false);
                editTextCity.setText(cityListAdapter.getItem(position));

                // hide Bottom Sheet
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                bottomshow = false;
                // Clear Search View
                searchView.setQuery("", false);
            }
        });
    }
    /**
     * Back first closes an open location sheet. Only when no sheet is open does it start
     * MyEditFragment. The parent's onBackPressed is not called, so back does not finish this
     * activity.
     */
    @Override
    public void onBackPressed(){
        if(!bottomshow) {
            startActivity(new Intent(EditFamilyorContactActivity.this, MyEditFragment.class));
        }
        else
        {
            // Hidden here, while a pick collapses the sheet. Either way bottomshow returns to
            // false, so the next back leaves the screen.
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            bottomshow = false;
        }
    }
}

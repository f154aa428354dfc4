/*
 * Collects the family and contact step of a registration form and posts it to the server as one
 * JSON object. onCreate binds the views and wires the selector fields to pickers. Fixed-choice
 * fields open a fresh AlertDialog list. The address fields share one bottom sheet holding a
 * ListView and a SearchView. Address choices cascade country → state → district → taluk → city: a
 * pick at one level blanks the text of lower levels and fetches the next level's id/name pairs
 * with Volley into parallel lists, and tapping a field empties the lists below its level. The Next
 * button checks country and family type, then sendDataToServer sends every field and opens
 * AstrologyInfoActivity when the reply's status is "1".
 */
package com.torralor.matrimonial.RegisterActivities;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.torralor.matrimonial.R;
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
 * All form state lives in fields. The address lists and adapters are shared by the click handlers,
 * the sheet listeners and the Volley responses. Volley delivers responses on the main thread, so
 * these writes do not race with the UI handlers.
 */
public class FamilyorContactActivity extends AppCompatActivity  {

    private Button ButtonNext;
    /**
     * The text of each of these EditTexts is copied into the POST body in sendDataToServer.
     * Several are filled by tapping the field and choosing from a dialog list, and the rest are
     * typed.
     */
    private EditText et_family_contact_no,editText_family_values,et_father_occupation,et_mother_occupation,editText_sister,editText_relatives,editText_no_sister,editText_no_brother,editText_brother;
    private EditText  familyType,talukName,height,pinCode,districtName,villageName;
    EditText countryName,editTextState,editTextDistrict,editTextTaluk;
    /**
     * Only the two Expired buttons are read. Each one's checked state becomes "Yes" or "No".
     */
    RadioButton motherNotExpired,fatherNotExpired,motherExpired,fatherExpired;
    private BottomSheetBehavior mBottomSheetBehavior;
    EditText aboutFamily,editText_adress1,editText_adress2,editTextCity,family_god;
    SearchView searchView;
    ListView listView;
    private ProgressBar mProgressBar;
    SweetAlertDialog pDialog;
    List<String> stateNames = StateAndDistrictUtils.getAllStateNames();
    List<String> districtNames = StateAndDistrictUtils.getDistrictNamesOfState("Karnataka");
    /**
     * These strings are sent as tm_mother_expire and tm_father_expire. They are first set in
     * onCreate and then recomputed from the radio buttons at submit.
     */
    private String radioButtonMotherExpired,radioButtonFatherExpired;
    AlertDialog.Builder builder;
    String[] countriesName = {"   India"};
    /**
     * The chosen option string is stored in the field as text, so only the words reach the server,
     * never a position.
     */
    String[] FamilyValues = {"Orthodox", "Traditional", "Moderate", "Liberal"};
    String[] FamilyType = {"Joint", "Nuclear"};
    /**
     * The father occupation dialog writes FatherOccupation[i] for tapped row i. Adding or
     * reordering entries therefore changes only what is shown and stored as text.
     */
    String[] FatherOccupation = {"Engineer","Doctor","Architect","Actor","Human Resource","Teacher","Business Owner / Entrepreneur","Professor","Software Professional","Team Lead","Supervisor","Musicians","Manager","Athlete","Lawyer","Marketing Professional","Administrative Professional","Engineer - Non IT","Stenographer","Technician","Technician BSNL","Airline Professional","Interior Designer","Chartered Accountant","Company Secretary","Air Hostess / Flight Attendant","Accounts / Finance Professional","Auditor","Deputy Secretary Labor Dept","Financial Accountant","Financial Analyst / Planning","Central Government Employee","Commissioner of Animal Husbandry","Assistant Executive Engineer","Self-Employed","Business Man","PWD Contractor","Retired Government Employee","Retired Private Employee"};
    String[] MotherOccupation = {"Housewife","Engineer","Doctor","Architect","Actor","Human Resource","Professor","Musicians","Athlete","Accountant","Lawyer","Self-Employed"};
    /**
     * Four count dialogs share this array: sisters, brothers, and the married count of each. Row i
     * holds the string of i, so tapping row 3 writes "3". Counts therefore run from 0 to 10.
     */
    String[] Sisters ={"0","1","2","3","4","5","6","7","8","9","10"};

    // for getting all the address state and district
    ProgressBar progressBar;

    /**
     * The id and name lists are kept in parallel. Index k of an id list belongs to index k of the
     * matching name list, because each response loop adds both in the same iteration. A pick finds
     * the name's index and reads the id there. With a duplicate name, indexOf returns the first
     * match, so the first id wins.
     */
    List<String> countryIdList,countryNameList,stateIdList,stateNameList,districtIdList,districtNameList,talukIdList,talukNameList,cityIdList,cityNameList;
    /**
     * There is one adapter per address level, built anew each time that level's sheet opens over
     * its name list. Each stays null until its sheet first opens, which is why the fetch responses
     * check for null before notifying.
     */
    ArrayAdapter<String> countryListAdapter,stateListAdapter,districtListAdapter,talukListAdapter,cityListAdapter;
    /**
     * This flag is set when any address sheet is opened and cleared when an item is picked or back
     * hides the sheet. onBackPressed reads it to decide whether to hide the sheet.
     */
    boolean bottomshow=false;



    /**
     * The ten address lists are created before the country request is queued at the end. The
     * request's response adds to countryIdList and countryNameList, so they must exist by then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register2);
        et_family_contact_no = findViewById(R.id.et_family_contact_no);
        editText_family_values = findViewById(R.id.editText_family_values);
        et_father_occupation = findViewById(R.id.et_father_occupation);
        et_mother_occupation = findViewById(R.id.et_mother_occupation);
        editText_sister = findViewById(R.id.editText_sister);
        editText_relatives = findViewById(R.id.editText_relatives);
        editText_no_sister = findViewById(R.id.editText_no_sister);
        editText_brother = findViewById(R.id.editText_brother);
        editText_no_brother = findViewById(R.id.editText_no_brother);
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
        progressBar = findViewById(R.id.progressBar);

        // This one sheet serves all five address levels. Each open swaps the ListView's adapter
        // and the SearchView's listener, so only the level opened last reacts to typing and taps.
        mBottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.bottom_sheet));
        listView = findViewById(R.id.listView);
        searchView = findViewById(R.id.searchView);

        countryIdList = new ArrayList<>();
        countryNameList = new ArrayList<>();
        stateIdList = new ArrayList<>();
        stateNameList = new ArrayList<>();
        districtIdList = new ArrayList<>();
        districtNameList = new ArrayList<>();
        talukIdList = new ArrayList<>();
        talukNameList = new ArrayList<>();
        cityIdList = new ArrayList<>();
        cityNameList = new ArrayList<>();

        // This reads the radio state at creation, so it reflects only the layout's initial check.
        // The value sent is recomputed in sendDataToServer.
        if(motherExpired.isChecked()){
            radioButtonMotherExpired="Yes";
        }else{
            radioButtonMotherExpired="No";
        }
        if(fatherExpired.isChecked()){
            radioButtonFatherExpired="Yes";
        }else{
            radioButtonFatherExpired="No";
        }

        // A new country makes every lower level stale, so their lists are emptied before the sheet
        // opens. The fetch responses only append. Without clearing, a second country's states
        // would be added after the first country's states, and the name-to-id lookup would return
        // the first one's ids.
        countryName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        // This is the same reset one level down. The state lists are kept because they belong to
        // the chosen country. The district, taluk and city lists are emptied so the next state
        // pick fills them from empty.
        editTextState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                districtIdList.clear();
                districtNameList.clear();
                talukIdList.clear();
                talukNameList.clear();
                cityIdList.clear();
                cityNameList.clear();
                createTheListDialogForStatesAndShow();
            }
        });
        // Taluk and city lists are emptied so they hold only the entries for the district picked
        // next.
        editTextDistrict.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                talukIdList.clear();
                talukNameList.clear();
                cityIdList.clear();
                cityNameList.clear();
                createTheListDialogForDistrictAndShow();
            }
        });
        // Only the city lists sit below taluk, so only they are cleared.
        editTextTaluk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cityIdList.clear();
                cityNameList.clear();
                createTheListDialogFortalukAndShow();
            }
        });
        // City is the last level, so nothing below it is cleared before the sheet opens.
        editTextCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createTheListDialogForCityAndShow();
            }
        });
        // Only country and family type are required. Any other field left untouched is sent as an
        // empty string.
        ButtonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The two checks run in order and stop at the first failure. For example, country
                // "India" with an empty family type marks familyType, shows a toast and sends
                // nothing. sendDataToServer runs only when both fields have text.
                if (TextUtils.isEmpty(countryName.getText().toString())) {
                    countryName.setError(getString(R.string.mandatory));
                    Toast.makeText(FamilyorContactActivity.this, "country name should not be empty", Toast.LENGTH_SHORT).show();
                    return;
                }else if(TextUtils.isEmpty(familyType.getText().toString())){
                    familyType.setError(getString(R.string.mandatory));
                    Toast.makeText(FamilyorContactActivity.this, "Select Family Type", Toast.LENGTH_SHORT).show();
                }else {
                    sendDataToServer();
                }

            }
        });
        // The family type dialog fills the field that the Next check requires, so it is the only
        // fixed-choice picker that gates submission.
        familyType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createTheListFamilyTypeDialogAndShow();
            }
        });
        editText_family_values.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createTheListFamilyValuesDialogAndShow();
            }
        });
        et_father_occupation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createTheListFatherOccupationDialogAndShow();
            }
        });
        et_mother_occupation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createTheListMotherOccupationDialogAndShow();
            }
        });
        editText_brother.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createTheListBrothersDialogAndShow();
            }
        });
        editText_sister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createTheListSistersDialogAndShow();
            }
        });
        editText_no_sister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createTheListnoOfSistersDialogAndShow();
            }
        });
        editText_no_brother.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createTheListnoOfBrothersDialogAndShow();
            }
        });

        // The country list loads once per creation, so it is usually ready before the field is
        // tapped. If the sheet opens first, the notify in the response fills it in.
        getCountryDetailsFromServer();


    }
    //country
    private void getCountryDetailsFromServer(){
        // The progress bar stays visible until one of the two listeners runs, and both of them
        // hide it.
        progressBar.setVisibility(View.VISIBLE);
        StringRequest request = new StringRequest(Request.Method.GET, Apis.COUNTRY_LISTS,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressBar.setVisibility(View.GONE);
                        try {
                            // The reply must be a JSON array of objects with country_id and
                            // country_name. A parse error stops the loop but keeps the entries
                            // already added, so a bad third element leaves two countries listed.
                            JSONArray jsonArray = new JSONArray(response);
                            for(int i=0;i<jsonArray.length();i++){
                                JSONObject json = jsonArray.getJSONObject(i);
                                String country_id = json.getString("country_id");
                                String country_name = json.getString("country_name");
                                countryIdList.add(country_id);
                                countryNameList.add(country_name);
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
                progressBar.setVisibility(View.GONE);
                Toast.makeText(FamilyorContactActivity.this, "Please Check your Connectivity", Toast.LENGTH_SHORT).show();
            }
        });
        // Each call builds its own RequestQueue rather than sharing one across fetches.
        Volley.newRequestQueue(FamilyorContactActivity.this).add(request);
    }
    /**
     * This opens the shared sheet for countries. It sets bottomshow, expands the sheet, and points
     * the ListView and SearchView at a new adapter over countryNameList. Those replace whatever
     * another level had set before.
     */
    private void createTheListDialogForCountriesAndShow(){
        bottomshow=true;
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        countryListAdapter = new ArrayAdapter<String>(FamilyorContactActivity.this, R.layout.single_layout_text_view, countryNameList);
        listView.setAdapter(countryListAdapter);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submit filters only when the query equals a listed name exactly, case included,
                // as String.equals demands. Any other text shows "No Match found". Returning false
                // lets the SearchView do its default submit handling.
                if(countryNameList.contains(query)){
                    countryListAdapter.getFilter().filter(query);
                }else{
                    Toast.makeText(FamilyorContactActivity.this, "No Match found",Toast.LENGTH_LONG).show();
                }
                return false;
            }
            @Override
            public boolean onQueryTextChange(String newText) {
                // Each keystroke refilters the adapter. ArrayAdapter's filter runs asynchronously
                // and updates the visible rows when it finishes.
                countryListAdapter.getFilter().filter(newText);
                return false;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // After a pick, the chosen name goes into the field, the sheet collapses and the
                // query is emptied. The state, district, taluk and city texts are blanked, so an
                // older selection is not sent with the new country.
                searchView.setQuery(countryListAdapter.getItem(i),false);
                countryName.setText(countryListAdapter.getItem(i));
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                bottomshow=false;
                searchView.setQuery("",false);
                editTextState.setText("");
                editTextDistrict.setText("");
                editTextTaluk.setText("");
                editTextCity.setText("");
                // The list may be filtered, so position i need not match countryNameList. The name
                // is mapped back to its full-list index instead. Example: with names [A, B, C],
                // typing "C" shows C alone at position 0. indexOf("C") gives 2, so
                // countryIdList.get(2) is C's id.
                int index = countryNameList.indexOf(countryListAdapter.getItem(i));
                String id = countryIdList.get(index);
                // The state lists were emptied when the country field was tapped, so this fetch
                // fills them with only the chosen country's states.
                getStateDetailsFromServer(id);
            }
        });
    }
    //state
    private void getStateDetailsFromServer(String id){
        // This works like the country fetch, keyed by the chosen country's id. Each object must
        // carry state_id and state_name, and entries are appended to stateIdList and
        // stateNameList.
        progressBar.setVisibility(View.VISIBLE);
        StringRequest request = new StringRequest(Request.Method.GET, Apis.getStateDetailsList(id) ,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressBar.setVisibility(View.GONE);
                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            for(int i=0;i<jsonArray.length();i++){
                                JSONObject json = jsonArray.getJSONObject(i);
                                String state_id = json.getString("state_id");
                                String state_name = json.getString("state_name");
                                stateIdList.add(state_id);
                                stateNameList.add(state_name);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (stateListAdapter != null) stateListAdapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(FamilyorContactActivity.this, "Please Check your Connectivity", Toast.LENGTH_SHORT).show();
            }
        });
        Volley.newRequestQueue(FamilyorContactActivity.this).add(request);
    }
    /**
     * This is the state sheet. It installs its own adapter and listeners over stateNameList, and
     * they stay active until another level's sheet opens.
     */
    private void createTheListDialogForStatesAndShow(){
        bottomshow=true;
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        stateListAdapter = new ArrayAdapter<String>(FamilyorContactActivity.this, R.layout.single_layout_text_view, stateNameList);
        listView.setAdapter(stateListAdapter);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // The exact, case-sensitive match rule is the same as for countries. Only a full
                // state name triggers the filter, and anything else shows the toast.
                if(stateNameList.contains(query)){
                    stateListAdapter.getFilter().filter(query);
                }else{
                    Toast.makeText(FamilyorContactActivity.this, "No Match found",Toast.LENGTH_LONG).show();
                }
                return false;
            }
            @Override
            public boolean onQueryTextChange(String newText) {
                stateListAdapter.getFilter().filter(newText);
                return false;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                searchView.setQuery(stateListAdapter.getItem(i),false);
                // The state pick blanks district, taluk and city so they cannot keep values from
                // another state.
                editTextState.setText(stateListAdapter.getItem(i));
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                bottomshow=false;
                searchView.setQuery("",false);
                editTextDistrict.setText("");
                editTextTaluk.setText("");
                editTextCity.setText("");
                // The state's id is found by name rather than by position, because the visible
                // rows may be a filtered subset of stateNameList.
                int index = stateNameList.indexOf(stateListAdapter.getItem(i));
                String id = stateIdList.get(index);
                // The district lists were emptied when the state field was tapped, so this fetch
                // loads districts for this state alone.
                getDistrictDetailsFromServer(id);
            }
        });
    }
    //district
    private void getDistrictDetailsFromServer(String id){
        // This fetches districts for the given state id. Objects need district_id and
        // district_name, and a malformed element ends parsing with earlier entries kept.
        progressBar.setVisibility(View.VISIBLE);
        StringRequest request = new StringRequest(Request.Method.GET, Apis.getDistrictDetailsList(id) ,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressBar.setVisibility(View.GONE);
                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            for(int i=0;i<jsonArray.length();i++){
                                JSONObject json = jsonArray.getJSONObject(i);
                                String district_id = json.getString("district_id");
                                String district_name = json.getString("district_name");
                                districtIdList.add(district_id);
                                districtNameList.add(district_name);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (districtListAdapter != null) districtListAdapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(FamilyorContactActivity.this, "Please Check your Connectivity", Toast.LENGTH_SHORT).show();
            }
        });
        Volley.newRequestQueue(FamilyorContactActivity.this).add(request);
    }
    /**
     * This is the district sheet: a fresh adapter over districtNameList, plus listeners that
     * replace the previous level's.
     */
    private void createTheListDialogForDistrictAndShow(){
        bottomshow=true;
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        districtListAdapter = new ArrayAdapter<String>(FamilyorContactActivity.this, R.layout.single_layout_text_view, districtNameList);
        listView.setAdapter(districtListAdapter);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                if(districtNameList.contains(query)){
                    districtListAdapter.getFilter().filter(query);
                }else{
                    Toast.makeText(FamilyorContactActivity.this, "No Match found",Toast.LENGTH_LONG).show();
                }
                return false;
            }
            @Override
            public boolean onQueryTextChange(String newText) {
                districtListAdapter.getFilter().filter(newText);
                return false;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                searchView.setQuery(districtListAdapter.getItem(i),false);
                // Picking a district blanks only taluk and city, the two levels that depend on it.
                editTextDistrict.setText(districtListAdapter.getItem(i));
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                bottomshow=false;
                searchView.setQuery("",false);
                editTextTaluk.setText("");
                editTextCity.setText("");
                // The position is mapped to the district id through its name, as for the levels
                // above.
                int index = districtNameList.indexOf(districtListAdapter.getItem(i));
                String id = districtIdList.get(index);
                getTalukDetailsFromServer(id);
            }
        });
    }
    //taluk
    private void getTalukDetailsFromServer(String id){
        // This fetches taluks for the given district id into talukIdList and talukNameList.
        // Objects need taluk_id and taluk_name.
        progressBar.setVisibility(View.VISIBLE);
        StringRequest request = new StringRequest(Request.Method.GET, Apis.getTalukDetailsList(id) ,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressBar.setVisibility(View.GONE);
                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            for(int i=0;i<jsonArray.length();i++){
                                JSONObject json = jsonArray.getJSONObject(i);
                                String taluk_id = json.getString("taluk_id");
                                String taluk_name = json.getString("taluk_name");
                                talukIdList.add(taluk_id);
                                talukNameList.add(taluk_name);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (talukListAdapter != null) talukListAdapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(FamilyorContactActivity.this, "Please Check your Connectivity", Toast.LENGTH_SHORT).show();
            }
        });
        Volley.newRequestQueue(FamilyorContactActivity.this).add(request);
    }
    /**
     * This is the taluk sheet. Its adapter wraps talukNameList, which was refilled by the last
     * district pick.
     */
    private void createTheListDialogFortalukAndShow(){
        bottomshow=true;
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        talukListAdapter = new ArrayAdapter<String>(FamilyorContactActivity.this, R.layout.single_layout_text_view, talukNameList);
        listView.setAdapter(talukListAdapter);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                if(talukNameList.contains(query)){
                    talukListAdapter.getFilter().filter(query);
                }else{
                    Toast.makeText(FamilyorContactActivity.this, "No Match found",Toast.LENGTH_LONG).show();
                }
                return false;
            }
            @Override
            public boolean onQueryTextChange(String newText) {
                talukListAdapter.getFilter().filter(newText);
                return false;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                searchView.setQuery(talukListAdapter.getItem(i),false);
                // Only the city text depends on the taluk, so it alone is blanked.
                editTextTaluk.setText(talukListAdapter.getItem(i));
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                bottomshow=false;
                searchView.setQuery("",false);
                editTextCity.setText("");
                // The taluk id is looked up by name so that a filtered list still resolves to the
                // right id.
                int index = talukNameList.indexOf(talukListAdapter.getItem(i));
                String id = talukIdList.get(index);
                getCityDetailsFromServer(id);
            }
        });
    }
    //city
    private void getCityDetailsFromServer(String id){
        // This fetches cities for the given taluk id. Objects need city_id and city_name. The city
        // lists were cleared when the taluk field was tapped.
        progressBar.setVisibility(View.VISIBLE);
        StringRequest request = new StringRequest(Request.Method.GET, Apis.getCityDetailsList(id) ,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressBar.setVisibility(View.GONE);
                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            for(int i=0;i<jsonArray.length();i++){
                                JSONObject json = jsonArray.getJSONObject(i);
                                String city_id = json.getString("city_id");
                                String city_name = json.getString("city_name");
                                cityIdList.add(city_id);
                                cityNameList.add(city_name);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (cityListAdapter != null) cityListAdapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(FamilyorContactActivity.this, "Please Check your Connectivity", Toast.LENGTH_SHORT).show();
            }
        });
        Volley.newRequestQueue(FamilyorContactActivity.this).add(request);
    }
    /**
     * This is the city sheet. It ends the cascade: its adapter wraps cityNameList, which was
     * filled by the last taluk pick.
     */
    private void createTheListDialogForCityAndShow(){
        bottomshow=true;
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        cityListAdapter = new ArrayAdapter<String>(FamilyorContactActivity.this, R.layout.single_layout_text_view, cityNameList);
        listView.setAdapter(cityListAdapter);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                if(cityNameList.contains(query)){
                    cityListAdapter.getFilter().filter(query);
                }else{
                    Toast.makeText(FamilyorContactActivity.this, "No Match found",Toast.LENGTH_LONG).show();
                }
                return false;
            }
            @Override
            public boolean onQueryTextChange(String newText) {
                cityListAdapter.getFilter().filter(newText);
                return false;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A city pick only stores the name and closes the sheet. No id is looked up and no
                // further fetch starts.
                searchView.setQuery(cityListAdapter.getItem(i),false);
                editTextCity.setText(cityListAdapter.getItem(i));
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                bottomshow=false;
                searchView.setQuery("",false);
            }
        });
    }

    /**
     * A progress dialog that cannot be cancelled stays up while the request is pending, so the
     * user cannot leave it and resubmit. The success listener and the error listener each dismiss
     * it.
     */
    private void sendDataToServer(){


        pDialog = new SweetAlertDialog(FamilyorContactActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText("Loading ...");
        pDialog.setCancelable(false);
        pDialog.show();


        SharedPreferences sh = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        // When user_id is absent from MyPrefsFile, the fallback string "No name defined" is sent
        // as tm_id unchanged.
        String user_id = sh.getString("user_id", "No name defined");

        // read the radio buttons at submit time so the user's choice is sent
        radioButtonMotherExpired = motherExpired.isChecked() ? "Yes" : "No";
        radioButtonFatherExpired = fatherExpired.isChecked() ? "Yes" : "No";


        // The keys are the server's field names. Values are the raw field text, an empty string
        // for untouched fields, so every key is always present in the body.
        Map<String, String> postParam = new HashMap<String, String>();
        postParam.put("tm_id", user_id);
        postParam.put("tm_alt_phone", et_family_contact_no.getText().toString());
        postParam.put("tm_family_type", familyType.getText().toString());
        postParam.put("tm_family_value", editText_family_values.getText().toString());
        postParam.put("tm_father_occ", et_father_occupation.getText().toString());
        postParam.put("tm_mother_occ", et_mother_occupation.getText().toString());
        postParam.put("tm_sisters", editText_sister.getText().toString());
        postParam.put("tm_sisters_married", editText_no_sister.getText().toString());
        postParam.put("tm_brothers", editText_brother.getText().toString());
        postParam.put("tm_brothers_married", editText_no_brother.getText().toString());
        postParam.put("tm_relatives", editText_relatives.getText().toString());
        postParam.put("tm_mother_expire", radioButtonMotherExpired);
        postParam.put("tm_father_expire", radioButtonFatherExpired);
        postParam.put("tm_country", countryName.getText().toString());
        postParam.put("tm_state", editTextState.getText().toString());
        postParam.put("tm_family_god", family_god.getText().toString());
        postParam.put("tm_about_family", aboutFamily.getText().toString());
        postParam.put("tm_district", editTextDistrict.getText().toString());
        postParam.put("tm_taluk", editTextTaluk.getText().toString());
        postParam.put("tm_city", editTextCity.getText().toString());
        postParam.put("tm_address_line1", editText_adress1.getText().toString());
        postParam.put("tm_address_line2", editText_adress2.getText().toString());
        postParam.put("tm_pin", pinCode.getText().toString());


        // The map becomes the JSON body of a POST. The reply is parsed as a JSON object before
        // either listener runs.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Apis.REGISTER_FOURTH_SCREEN,  new JSONObject(postParam),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        pDialog.dismiss();
                        try {
                            String status= response.getString("status");
                            // Only a status of exactly "1" moves on to AstrologyInfoActivity. Any
                            // other status shows the whole reply as a toast and keeps this screen.
                            // A reply without a status key throws inside the try, which dismisses
                            // the dialog again and does nothing more.
                            if (status.equals("1")){
                                Intent intent = new Intent(FamilyorContactActivity.this, AstrologyInfoActivity.class);
                                startActivity(intent);
                            }else {
                                Toast.makeText(getApplicationContext(), ""+ response.toString(),Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            pDialog.dismiss();

                        }
                        // Every parsed reply is logged, whether or not its status was "1".
                        Log.e("Your Array Response", response.toString());
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP failure only dismisses the dialog and logs the error. No
                // message is shown to the user.
                pDialog.dismiss();
                Log.e("error is ", "" + error);

            }
        });



        RequestQueue requestQueue = Volley.newRequestQueue(FamilyorContactActivity.this);
        requestQueue.add(request);
    }


    /**
     * Each tap builds a new dialog around a new ListView over FamilyType. The listener captures
     * the dialog, so tapping row i dismisses it and writes FamilyType[i]. Because this list is
     * never filtered, i indexes the array directly.
     */
    private void createTheListFamilyTypeDialogAndShow() {
        AlertDialog builder = new AlertDialog.Builder(this).create();
        ListView listView = new ListView(this);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this,
                R.layout.single_countries_actv_layout, FamilyType);
        arrayAdapter.setDropDownViewResource(R.layout.single_city_dropdown_layout);
        listView.setAdapter(arrayAdapter);
        builder.setView(listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                builder.dismiss();
                familyType.setText(FamilyType[i]);
            }
        });
        builder.show();
    }

    /**
     * This is the sibling count picker for editText_sister, which is sent as tm_sisters. Row i
     * writes Sisters[i], so row 0 writes "0".
     */
    private void createTheListSistersDialogAndShow() {
        AlertDialog builder = new AlertDialog.Builder(this).create();
        ListView listView = new ListView(this);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this,
                R.layout.single_countries_actv_layout, Sisters);
        arrayAdapter.setDropDownViewResource(R.layout.single_city_dropdown_layout);
        listView.setAdapter(arrayAdapter);
        builder.setView(listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                builder.dismiss();
                editText_sister.setText(Sisters[i]);
            }
        });
        builder.show();
    }

    /**
     * This reuses the Sisters array for the brother count because the options are the same 0 to 10
     * strings. The result is sent as tm_brothers.
     */
    private void createTheListBrothersDialogAndShow() {
        AlertDialog builder = new AlertDialog.Builder(this).create();
        ListView listView = new ListView(this);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this,
                R.layout.single_countries_actv_layout, Sisters);
        arrayAdapter.setDropDownViewResource(R.layout.single_city_dropdown_layout);
        listView.setAdapter(arrayAdapter);
        builder.setView(listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                builder.dismiss();
                editText_brother.setText(Sisters[i]);
            }
        });
        builder.show();
    }

    /**
     * The picked entry of MotherOccupation is written to et_mother_occupation and sent as
     * tm_mother_occ.
     */
    private void createTheListMotherOccupationDialogAndShow() {
        AlertDialog builder = new AlertDialog.Builder(this).create();
        ListView listView = new ListView(this);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this,
                R.layout.single_countries_actv_layout, MotherOccupation);
        arrayAdapter.setDropDownViewResource(R.layout.single_city_dropdown_layout);
        listView.setAdapter(arrayAdapter);
        builder.setView(listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                builder.dismiss();
                et_mother_occupation.setText(MotherOccupation[i]);
            }
        });
        builder.show();
    }

    /**
     * This shows the longer FatherOccupation list. Tapping row i writes FatherOccupation[i] into
     * et_father_occupation.
     */
    private void createTheListFatherOccupationDialogAndShow() {
        AlertDialog builder = new AlertDialog.Builder(this).create();
        ListView listView = new ListView(this);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this,
                R.layout.single_countries_actv_layout, FatherOccupation);
        arrayAdapter.setDropDownViewResource(R.layout.single_city_dropdown_layout);
        listView.setAdapter(arrayAdapter);
        builder.setView(listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                builder.dismiss();
                et_father_occupation.setText(FatherOccupation[i]);
            }
        });
        builder.show();
    }

    /**
     * The chosen family value text is sent as tm_family_value. This field is not checked by the
     * Next button.
     */
    private void createTheListFamilyValuesDialogAndShow() {
        AlertDialog builder = new AlertDialog.Builder(this).create();
        ListView listView = new ListView(this);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this,
                R.layout.single_countries_actv_layout, FamilyValues);
        arrayAdapter.setDropDownViewResource(R.layout.single_city_dropdown_layout);
        listView.setAdapter(arrayAdapter);
        builder.setView(listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                builder.dismiss();
                editText_family_values.setText(FamilyValues[i]);
            }
        });
        builder.show();
    }

    /**
     * This picks a 0 to 10 count for editText_no_brother, sent as tm_brothers_married, from the
     * shared Sisters array.
     */
    private void createTheListnoOfBrothersDialogAndShow() {
        AlertDialog builder = new AlertDialog.Builder(this).create();
        ListView listView = new ListView(this);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this,
                R.layout.single_countries_actv_layout, Sisters);
        arrayAdapter.setDropDownViewResource(R.layout.single_city_dropdown_layout);
        listView.setAdapter(arrayAdapter);
        builder.setView(listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                builder.dismiss();
                editText_no_brother.setText(Sisters[i]);
            }
        });
        builder.show();
    }

    /**
     * This picks a 0 to 10 count for editText_no_sister, sent as tm_sisters_married. It uses the
     * same array and the same index-to-string mapping.
     */
    private void createTheListnoOfSistersDialogAndShow() {
        AlertDialog builder = new AlertDialog.Builder(this).create();
        ListView listView = new ListView(this);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this,
                R.layout.single_countries_actv_layout, Sisters);
        arrayAdapter.setDropDownViewResource(R.layout.single_city_dropdown_layout);
        listView.setAdapter(arrayAdapter);
        builder.setView(listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                builder.dismiss();
                editText_no_sister.setText(Sisters[i]);
            }
        });
        builder.show();
    }
    /**
     * When the flag shows an address sheet was opened, back hides the sheet and clears the flag.
     * The superclass handler is not called in either branch, so back presses are consumed here and
     * this screen stays open.
     */
    @Override
    public void onBackPressed() {

        if(bottomshow){
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            bottomshow=false;
        }
    }



}

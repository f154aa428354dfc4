/*
 * Drives a partner-search screen where the user picks religion, caste, subcaste, location and
 * several fixed profile attributes, then either submits the whole set or looks up one profile by
 * ID. The eight cascading pickers share one bottom sheet holding a ListView and a SearchView. Each
 * time a picker opens, it installs its own adapter and listeners on that sheet. A tap maps the
 * chosen name back to its server ID and fetches the next level with Volley into parallel id and
 * name lists, which a parent selection empties first because fetches only append. Fixed choices
 * come from local string arrays shown in plain alert dialogs, and both search paths pass the
 * server's result string to SearchResults.
 */
package com.torralor.matrimonial.bottomnavigation;

import android.app.AlertDialog;
import android.app.ProgressDialog;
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;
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
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.slider.RangeSlider;
import com.torralor.matrimonial.Modal.UserSessionManager;
import com.torralor.matrimonial.R;
import com.torralor.matrimonial.activities.SearchResults;
import com.torralor.matrimonial.network.Apis;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends AppCompatActivity, so it runs as a full screen with its own toolbar rather than inside
 * another activity. All chosen criteria live only as the text of the EditText views until
 * sendCriteriaToServer reads them back.
 */
public class MySearchFragment extends AppCompatActivity {
	/**
	 * Each picker field gets a click listener in onCreate that opens a chooser and writes the
	 * chosen label back as its text. editText_search instead holds a profile ID that searchById
	 * reads as typed.
	 */
	EditText editText_religion, editText_sect1, editText_subSect1, editText_sector, editText_income1, editText_maritalStatus1, editText_motherTongue1, editText_challenged, editText_highest_education1, editText_occupation, editText_search;
	EditText editTextCountry, editTextState, editTextDistrict, editTextTaluk, editTextCity;
	/**
	 * minAge, maxAge, minHeight and maxHeight mirror the slider thumbs, and sendCriteriaToServer
	 * builds its age and height ranges from these label texts, not from the sliders directly.
	 */
	TextView minAge, maxAge, minHeight, maxHeight, minIncome, maxIncome;
	RangeSlider ageSlider, heightSlider;
	ImageView search;
	Button setCriteria;
	ListView listView;
	SearchView searchView;
	/**
	 * Each id/name pair is parallel: index i of the id list is the server ID for index i of the
	 * name list. Item taps depend on this by finding a name's index and reading the ID at that
	 * same index, so both lists must always be appended to and cleared together.
	 */
	List<String> religionIdList, religionNameList;
	List<String> casteIdList, casteNameList;
	List<String> subCasteIdList, subCasteNameList;
	List<String> countryIdList, countryNameList;
	List<String> stateIdList, stateNameList;
	List<String> districtIdList, districtNameList;
	List<String> talukIdList, talukNameList;
	List<String> cityIdList, cityNameList;
	
	ProgressDialog progressDialog;
	/**
	 * Each adapter is created afresh whenever its picker opens, wrapping the matching name list.
	 * Fetch callbacks refresh it only if it already exists.
	 */
	ArrayAdapter<String> religionListAdapter;
	ArrayAdapter<String> casteListAdapter, subCasteListAdapter;
	ArrayAdapter<String> countryListAdapter, stateListAdapter;
	ArrayAdapter<String> districtListAdapter, talukListAdapter, cityListAdapter;
	/**
	 * Fixed choices carry three leading spaces as a display indent. Every fixed picker strips them
	 * with substring(3) before writing the field, so "   Kannada" is stored as "Kannada". Keep the
	 * three-space prefix on any new entry, or its first letters will be cut off.
	 */
	String[] MotherTongue = {"   Kannada", "   Telugu", "   Tamil", "   Malayalam", "   Tulu", "   Bengali", "   Gujarati", "   Hindi", "   Konkani", "   Marathi", "   Marwari", "   Punjabi"};
	String[] Subsects = {"   Gangadikara Lifebond", "   Morasu Lifebond", "   Namadhari Lifebond", "   Halakki Lifebond", "   Hosadevaru Lifebond", "   Others"};
	String[] MaritalStatus = {"   Unmarried", "   Divorced", "   Awaiting Divorce", "   Widow"};
	String[] BodyType = {"   Slim", "   Average", "   Athletic", "   Heavy"};
	
	boolean[] bodyType = {false, false, false, false};
	String[] PhysicalStatus = {"   Normal", "   Physically Challenged"};
	String[] Complexion = {"   White", "   Fair", "   Medium", "   Olive", "   Moderate Brown", "   Brown", "   Dark Brown", "   Reddish"};
	String[] sector = {"   Private Company", "   Government / Public Sector", "   Defence / Civil Services", "   Business / Self Employed", "   Not Working"};
	
	/**
	 * Shown by createTheEducationDialogAndShow. The tapped label, minus its indent, becomes the
	 * tm_education value.
	 */
	String[] Qualification1 = {"   Aeronautical Engineering", "   Aviation Degree", "   B.Arch", "   BCA", "   BE", "   B.Plan", "   B.Sc IT / Computer Science", "   B.Tech", "   B.S.(Engineering)", "   Other Bachelor Degree in Engineering", "   B.A", "   B.Com", "   B.Ed", "   BFA", "   BFT", "   BLIS", "   B.Sc", "   B.S.W", "   B.Phil", "   Other Bachelor Degree in Arts / Science", "   Other Bachelor Degree in Commerce", "   BBA", "   BFM(Financial Management)", "   BHM(Hotel Management)", "   BHA / BHM(Hospital Management)", "   Other Bachelor Degree in Management", "   B.A.M.S", "   BDS", "   BHMS", "   BSMS", "   BPharm", "   BPT", "   BUMS", "   BVSc", "   MBBS", "   B.Sc. Nursing", "   Other Bachelor Degree in Medicine", "   BGL", "   B.L.", "   LLB", "   Other Bachelor Degree in Legal", "   CA", "   CFA(Charted Financial Analyst)", "   CS", "   ICWA", "   Other Degree in Fiance", "   MCA / PGDCA", "   ME / M.Tech", "   M.Arch", "   MCA", "   M.Sc.IT / Computer Science", "   M.S.(Engg.)", "   M.Tech", "   PGDCA", "   Other Masters Degree in Engineering", "   M.A", "   MCom", "   M.Ed", "   MFA", "   MLIS", "   MSW", "   M.Sc", "   M.Phil", "   Other Master Degree in Arts/Science", "   Other Master Degree in Commerce", "   MBA", "   MFM(Financial Management)", "   MHM(Hotel Management)", "   MHRM(Human Resource Management)", "   PGDM", "   MBA / PGDM", "   MHA / MHM", "   Other Master Degree in Management", "   MDS", "   MD/MS(Medical)", "   M.Pharm", "   MPT", "   MVSc", "   Other Master Degree in Medicine", "   LLM", "   M.L", "   Other Master Degree in Legal", "   P.H.D", "   Diploma", "   Polytechnic", "   Trade School", "   Others", "   Higher Secondary School / High School"};
	/**
	 * Shown by createTheOccupationDialogAndShow. A tap writes the label text, so entries that
	 * appear more than once produce identical values.
	 */
	String[] Occupations = {"   Lawyer", "   Business Owner / Entrepreneur", "   Executive", "   Software Professional", "   Team Lead", "   Manager", "   Supervisor", "   Officer", "   Engineer - Non IT", "   Technician", "   Clerk", "   Marketing Professional", "   Administrative Professional", "   Executive", "   Human Resource Professional", "   Secretary / Front Office", "   Agriculture & Farming Professional", "   Horticulturist", "   Pilot", "   Air Hostess / Flight Attendant", "   Airline Professional", "   Architect", "   Interior Designer", "   Chartered Accountant", "   Company Secretary", "   Accounts / Finance Professional", "   Banking Professional", "   Auditor", "   Financial Accountant", "   Financial Analyst / Planning", "   Investment Professional", "   Fashion Designer", "   Beautician", "   Hair Stylist", "   Jewellery Designer", "   Designer", "   Makeup Artist", "   BPO/KPO/ITES Professional", "   Customer Service Professional", "   Civil Services(IAS/IPS/IRS/IES/IFS)", "   Analyst", "   Consultant", "   Corporate Communication", "   Corporate Planning", "   Senior Manager", "   Operations Management", "   Sales Professional", "   Subject Matter Expert", "   Business Development Professional", "   Content Writer", "   Army", "   Navy", "   Defence Service", "   Air Force", "   Paramilitary", "   Professor / Lecturer", "   Teaching / Academician", "   Education Professional", "   Training Professional", "   Research Assistant", "   Research Scholar", "   Civil Engineer", "   Electronics / Telecom Engineer", "   mechanical / Production Engineer", "   Quality Assurance Engineer", "   Product Manager", "   Project Manager", "   Hotel / Hosapitality Professional", "   Restaurant / Catering Professional", "   Chef / Cook", "   Hardware Professional", "   Program Manager", "   Animator", "   Cyber / Network Security", "   UI / UX designer", "   Web / graphic Designer", "   Software Consulatnat", "   Lawyer", "   Police Officer", "   Doctor", "   Media Professional", "   Event Management Professional", "   Designer", "   Actor", "   Artist", "   Merchant Navy", "   Sailor", "   Scientist", "   CXO / President, Director, Chairman", "   Librarian", "   Business Owner", "   Transportation", "   Agent / Trader", "   Contractor", "   Fitness Professional", "   Security Professional", "   Social Worker", "   Sportsperson", "   Singer", "   Writer", "   Politician", "   Associate", "   Builder", "   Chemist", "   CNC Operator", "   Distributor", "   Driver", "   Freelancer", "   Medical Representative", "   Mechanic", "   Photo / Videographer", "   Surveyor", "   Other"};
	/**
	 * Income bands. The field keeps the whole stripped label, but sendCriteriaToServer sends only
	 * the text before the first space. For example, "   10-12 Lakhs" shows as "10-12 Lakhs" and is
	 * posted as "10-12".
	 */
	String[] InCome = {"   0-1 Lakhs", "   1-2 Lakhs", "   2-3 Lakhs", "   3-4 Lakhs", "   4-5 Lakhs", "   5-6 Lakhs", "   6-7 Lakhs", "   7-8 Lakhs", "   8-9 Lakhs", "   9-10 Lakhs", "   10-12 Lakhs", "   12-14 Lakhs", "   14-16 Lakhs", "   16-18 Lakhs", "   18-20 Lakhs", "   20-25 Lakhs", "   25-30 Lakhs", "   30-35 Lakhs", "   35-40 Lakhs", "   40-45 Lakhs", "   45-50 Lakhs", "   50-60 Lakhs", "   60-70 Lakhs", "   70-80 Lakhs", "   80-90 Lakhs"};
	/**
	 * Controls the shared bottom sheet that each server-backed picker expands and each selection
	 * collapses. It is paired with the bottomshow flag that onBackPressed reads.
	 */
	private BottomSheetBehavior mBottomSheetBehavior;
	String stateConcatUrl = "http://legacy-api.example/tm-api-vm-001/address.php?" + "method=state&country_id=1";
	String districtUrl = "http://legacy-api.example/tm-api-vm-001/address.php?" + "method=district&state_id=";
	String cityUrl = "http://legacy-api.example/tm-api-vm-001/address.php?" + "method=city&state_id=";
	SweetAlertDialog pDialog;
	UserSessionManager sessionManager;
	ProgressBar progressBar;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content_looking_for_search);
		
		// Must be set before the search icon can be tapped, because searchById takes the logged-in
		// user's ID from this session manager.
		sessionManager = new UserSessionManager(this);
		Toolbar toolbar = findViewById(R.id.toolbar);
		// The toolbar becomes the action bar with an up arrow, and the title is blanked so only
		// the layout's own content shows.
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		setTitle("");
		editText_religion = findViewById(R.id.editText_religion);
		editText_sect1 = findViewById(R.id.editText_sect1);
		editText_subSect1 = findViewById(R.id.editText_subSect1);
		editText_sector = findViewById(R.id.editText_sector);
		editText_income1 = findViewById(R.id.editText_income1);
		editText_maritalStatus1 = findViewById(R.id.editText_maritalStatus1);
		editText_motherTongue1 = findViewById(R.id.editText_motherTongue1);
		editText_challenged = findViewById(R.id.editText_challenged);
		editText_highest_education1 = findViewById(R.id.editText_highest_education1);
		editText_occupation = findViewById(R.id.editText_occupation1);
		editText_search = findViewById(R.id.et_search);
		setCriteria = findViewById(R.id.set_criteria);
		editTextCountry = findViewById(R.id.editText_contry);
		editTextState = findViewById(R.id.editText_state);
		editTextDistrict = findViewById(R.id.editText_dist);
		editTextTaluk = findViewById(R.id.editText_talok);
		editTextCity = findViewById(R.id.editText_city1);
		
		minAge = findViewById(R.id.min_age);
		maxAge = findViewById(R.id.max_age);
		minHeight = findViewById(R.id.min_height);
		maxHeight = findViewById(R.id.max_height);
		ageSlider = findViewById(R.id.ageSlider);
		heightSlider = findViewById(R.id.heightSlider);
		
		search = findViewById(R.id.search);
		
		progressBar = findViewById(R.id.progressBar);
		
		
		
		//BottomShowView initiation========================================//
		mBottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.bottom_sheet));
		// This list and search box are shared by all eight cascading pickers. Whichever picker
		// opened last owns their adapter, query listener and item listener.
		listView = findViewById(R.id.listView);
		searchView = findViewById(R.id.searchView);
		
		
		// The lists must exist before the two fetches at the end of onCreate, because those
		// callbacks append into them.
		religionIdList = new ArrayList<>();
		religionNameList = new ArrayList<>();
		casteIdList = new ArrayList<>();
		casteNameList = new ArrayList<>();
		subCasteIdList = new ArrayList<>();
		subCasteNameList = new ArrayList<>();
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
		
		//setCriteria to send the selected search criteria
		setCriteria.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reads every current field and slider label and posts them in one request.
				sendCriteriaToServer();
			}
		});
		
		//Back button on Tool bar
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Goes through the onBackPressed override, so the toolbar arrow closes an open
				// picker sheet before it leaves the screen.
				onBackPressed();
			}
		});
		
		//Search by ID
		search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Looks up the single profile whose ID is typed in editText_search.
				searchById();
			}
		});
		
		//Gather gender from Shared Preferences
		SharedPreferences sharedPreferences = getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
		// Gender is read from the shared preferences file. The branches below act only on the
		// exact strings "Male" and "Female", and any other stored value leaves the slider as the
		// layout defines it.
		String gender = sharedPreferences.getString("gender", null);
		
		//Change Slider initial value According to Male & Female
		if (gender.equals("Male")) {
			// For Male the age bounds become 18 to 70 and the labels show 18 and 70.
			ageSlider.setValueFrom(18f);
			ageSlider.setValueTo(70f);
			minAge.setText("18");
			maxAge.setText("70");
		} else if (gender.equals("Female")) {
			// For Female the lower bound rises to 21. setValues also moves both thumbs to 21 and
			// 70 so they sit inside the new bounds.
			ageSlider.setValueFrom(21f);
			ageSlider.setValueTo(70f);
			ageSlider.setValues(21f, 70f);
			minAge.setText("21");
			maxAge.setText("70");
		}
		
		
		//Age Slider
		ageSlider.addOnChangeListener(new RangeSlider.OnChangeListener() {
			@Override
			public void onValueChange(RangeSlider slider, float value, boolean fromUser) {
				// The callback reports only the value that changed. Taking the min and max of all
				// thumb values gives the range no matter which thumb moved. For example, values
				// [34.6, 25.2] show 25 and 34, because the int cast truncates.
				List<Float> values = slider.getValues();
				float minValue = Collections.min(values);
				float maxValue = Collections.max(values);
				
				// Set the formatted text to TextViews
				minAge.setText(String.valueOf((int) minValue));
				maxAge.setText(String.valueOf((int) maxValue));
			}
		});
		
		//Height Slider
		heightSlider.addOnChangeListener(new RangeSlider.OnChangeListener() {
			@Override
			public void onValueChange(RangeSlider slider, float value, boolean fromUser) {
				// Works the same way as the age slider. A thumb at 172.9 is shown as 172, since
				// the cast truncates rather than rounds.
				List<Float> values = slider.getValues();
				float minValue = Collections.min(values);
				float maxValue = Collections.max(values);
				
				// Set the formatted text to TextViews
				minHeight.setText(String.valueOf((int) minValue));
				maxHeight.setText(String.valueOf((int) maxValue));
			}
		});
		
		editText_motherTongue1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Mother tongue comes from the local array, so no fetch or list clearing is
				// needed.
				createTheMotherTongueDialogAndShow();
			}
		});
		
		
		editText_religion.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				
				// A new religion makes caste and subcaste stale, so their lists are emptied first.
				// Otherwise the next caste fetch would append to the previous religion's castes
				// and break the id/name pairing.
				casteIdList.clear();
				casteNameList.clear();
				subCasteIdList.clear();
				subCasteNameList.clear();
				createReligionDialogListAndShow();
			}
		});
		
		
		editText_sect1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new caste makes subcastes stale. Emptying them here lets the next subcaste
				// fetch start from zero rows.
				subCasteIdList.clear();
				subCasteNameList.clear();
				createTheSectDialogAndShow();
			}
		});
		
		editText_income1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				createTheIncomeListDialogAndShow();
			
			}
		});
		
		editText_subSect1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The subcaste list is filled only after a caste is chosen. If this opens before
				// that, the sheet shows an empty list.
				createTheSubsectDialogAndShow();
			}
		});
		
		editText_sector.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				createSectorDialogAndShow();
			}
		});
		editText_maritalStatus1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				createTheMaritalStatusDialogAndShow();
			}
		});
		// Registering again replaces the listener set above. Both open the same picker, so the tap
		// behaves the same.
		editText_subSect1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				createTheSubsectDialogAndShow();
			}
		});
		editText_challenged.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				createThephysicalStatusDialogAndShow();
			}
		});
		editTextCountry.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new country makes every lower location level stale, so states, districts,
				// taluks and cities are all cleared, each id list together with its name list.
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
		editTextState.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new state keeps the country's states but clears district, taluk and city,
				// because their fetches append.
				districtIdList.clear();
				districtNameList.clear();
				talukIdList.clear();
				talukNameList.clear();
				cityIdList.clear();
				cityNameList.clear();
				createTheListDialogForStatesAndShow();
			}
		});
		
		editTextDistrict.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Choosing a district again empties taluks and cities so the next taluk fetch does
				// not mix two districts' rows.
				talukIdList.clear();
				talukNameList.clear();
				cityIdList.clear();
				cityNameList.clear();
				createTheListDialogForDistrictAndShow();
				
			}
		});
		
		editTextTaluk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only cities depend on the taluk, so only they are cleared.
				cityIdList.clear();
				cityNameList.clear();
				createTheListDialogFortalukAndShow();
			}
		});
		
		editTextCity.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// City is the last level, so nothing below it needs clearing.
				createTheListDialogForCityAndShow();
			}
		});
		
		
		editText_highest_education1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Any exception while building the education dialog is swallowed, so the tap then
				// shows nothing.
				try {
					
					createTheEducationDialogAndShow();
					
				} catch (Exception ignore) {
					
				}
			}
		});
		
		editText_occupation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				createTheOccupationDialogAndShow();
			}
		});
		
		
		// Only the two top levels are fetched up front. Each lower level is requested when its
		// parent is chosen.
		getReligionDetailsFromServer();
		getCountryDetailsFromServer();
	}
	
	/**
	 * Sends a GET for all religions and appends each element's id and religion fields to the
	 * parallel religion lists. The response must be a JSON array. A parse error is only printed,
	 * which keeps any rows added before the bad element. The spinner is hidden on both success and
	 * error, and the error path shows a connectivity toast.
	 */
	private void getReligionDetailsFromServer() {
		progressBar.setVisibility(View.VISIBLE);
		String url = Apis.GET_ALL_RELIGION;
		
		StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						progressBar.setVisibility(View.GONE);
						try {
							JSONArray jsonArray = new JSONArray(response);
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jsonObject = jsonArray.getJSONObject(i);
								String id = jsonObject.getString("id");
								String name = jsonObject.getString("religion");
								religionIdList.add(id);
								religionNameList.add(name);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// The adapter exists only once the religion picker has been opened. If
						// that sheet is showing, this redraws it with the newly added names.
						if (religionListAdapter != null) religionListAdapter.notifyDataSetChanged();
					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						progressBar.setVisibility(View.GONE);
						Toast.makeText(MySearchFragment.this, "Please Check your Connectivity", Toast.LENGTH_SHORT).show();
						
					}
				});
		
		// Volley delivers both callbacks on the main thread, so they may update the progress bar
		// and adapters directly.
		RequestQueue requestQueue = Volley.newRequestQueue(this);
		requestQueue.add(stringRequest);
	}
	
	/**
	 * Sends a GET for the country list and appends each element's country_id and country_name to
	 * the country lists. Parse and network failures are handled as in the religion fetch.
	 */
	private void getCountryDetailsFromServer() {
		progressBar.setVisibility(View.VISIBLE);
		String url = Apis.COUNTRY_LISTS;
		
		StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						progressBar.setVisibility(View.GONE);
						// Handle the JSON response here
						try {
							JSONArray jsonArray = new JSONArray(response);
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jsonObject = jsonArray.getJSONObject(i);
								String id = jsonObject.getString("country_id");
								String name = jsonObject.getString("country_name");
								countryIdList.add(id);
								countryNameList.add(name);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// Refreshes the country sheet if the user opened it before this response
						// arrived.
						if (countryListAdapter != null) countryListAdapter.notifyDataSetChanged();
					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						progressBar.setVisibility(View.GONE);
						// Handle the error here
						Toast.makeText(MySearchFragment.this, "Please Check your Connectivity", Toast.LENGTH_SHORT).show();
					}
				});
		
		RequestQueue requestQueue = Volley.newRequestQueue(this);
		requestQueue.add(stringRequest);
	}
	
	/**
	 * Expands the shared sheet and binds its list, search box and tap handler to religions.
	 * Rebinding on every opening is what lets one ListView serve every picker.
	 */
	private void createReligionDialogListAndShow() {
		// Marks the sheet as open so a back press hides it instead of leaving the screen.
		bottomshow = true;
		mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
		religionListAdapter = new ArrayAdapter<String>(this, R.layout.single_layout_text_view, religionNameList);
		listView.setAdapter(religionListAdapter);
		
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {
				// Submit filters only on an exact, case-sensitive name. Any other text shows a
				// toast and leaves the list as typing filtered it. Returning false lets the
				// SearchView run its default submit handling.
				if (religionNameList.contains(query)) {
					religionListAdapter.getFilter().filter(query);
				} else {
					Toast.makeText(MySearchFragment.this, "No Match found", Toast.LENGTH_LONG).show();
				}
				return false;
			}
			
			@Override
			public boolean onQueryTextChange(String newText) {
				// Each keystroke narrows the list through the adapter's built-in filter.
				religionListAdapter.getFilter().filter(newText);
				return false;
			}
		});
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position refers to the filtered rows, so the name is read through the
				// adapter rather than the backing list.
				searchView.setQuery(religionListAdapter.getItem(position), false);
				editText_religion.setText(religionListAdapter.getItem(position));
				mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
				bottomshow = false;
				// Clearing the query also re-runs the filter with an empty string, which restores
				// the full list for the next opening.
				searchView.setQuery("", false);
				// Sect and subsect fields are blanked because they belonged to the previous
				// religion.
				editText_sect1.setText("");
				editText_subSect1.setText("");
				
				
				
					// A filtered position can differ from the list index, so the ID comes from
					// looking up the name. For example, with names [A, B] and ids [7, 9],
					// filtering to B gives position 0 but index 1, so the ID is 9. Duplicate names
					// resolve to their first occurrence.
					int getIdFromReligionName = religionNameList.indexOf(religionListAdapter.getItem(position));
					String religionID = religionIdList.get(getIdFromReligionName);
					
					getCasteDetailsFromServer(religionID);
			}
		});
		
	}
	
	/**
	 * Fetches the castes for one religion ID and appends each element's id and caste fields. The
	 * religion tap has already emptied these lists, so the result holds only this religion's
	 * castes.
	 */
	private void getCasteDetailsFromServer(String religionID) {
		progressBar.setVisibility(View.VISIBLE);
		String url = Apis.getCasteDetailsList(religionID);
		
		StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						progressBar.setVisibility(View.GONE);
						try {
							JSONArray jsonArray = new JSONArray(response);
							
							for (int i = 0; i < jsonArray.length(); i++) {
							
								JSONObject jsonObject = jsonArray.getJSONObject(i);
								String id = jsonObject.getString("id");
								String name = jsonObject.getString("caste");
								casteIdList.add(id);
								casteNameList.add(name);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						if (casteListAdapter != null) casteListAdapter.notifyDataSetChanged();
					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						progressBar.setVisibility(View.GONE);
						// Handle errors here
						Toast.makeText(MySearchFragment.this, "Please Check your Connectivity", Toast.LENGTH_SHORT).show();
					}
				});
		
		RequestQueue requestQueue = Volley.newRequestQueue(this);
		requestQueue.add(stringRequest);
	}
	
	/**
	 * Caste picker, bound to casteNameList in the same pattern as the religion picker. A tap
	 * starts the subcaste fetch for the chosen caste.
	 */
	private void createTheSectDialogAndShow() {
		bottomshow = true;
		mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
		casteListAdapter = new ArrayAdapter<String>(this, R.layout.single_layout_text_view, casteNameList);
		listView.setAdapter(casteListAdapter);
		
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {
				if (casteNameList.contains(query)) {
					casteListAdapter.getFilter().filter(query);
				} else {
					Toast.makeText(MySearchFragment.this, "No Match found", Toast.LENGTH_LONG).show();
				}
				return false;
			}
			
			@Override
			public boolean onQueryTextChange(String newText) {
				casteListAdapter.getFilter().filter(newText);
				return false;
			}
		});
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				searchView.setQuery(casteListAdapter.getItem(position), false);
				editText_sect1.setText(casteListAdapter.getItem(position));
				mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
				bottomshow = false;
				searchView.setQuery("", false);
				// A newly chosen caste makes any earlier subsect stale.
				editText_subSect1.setText("");
				
				
					
					// Uses the same name-to-index lookup as the religion picker, against the caste
					// lists.
					int getIdFromCasteName = casteNameList.indexOf(casteListAdapter.getItem(position));
					String casteID = casteIdList.get(getIdFromCasteName);
					getSubCasteDetailsFromServer(casteID);
				
				
			}
		});
		
	}
	
	/**
	 * Fetches the subcastes for one caste ID and appends each element's id and subcaste fields.
	 * The sect click has already emptied the lists.
	 */
	private void getSubCasteDetailsFromServer(String  casteId) {
		progressBar.setVisibility(View.VISIBLE);
		String url = Apis.getSubCasteDetailsList(casteId);
		
		StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						progressBar.setVisibility(View.GONE);
						try {
							JSONArray jsonArray = new JSONArray(response);
							
							for (int i = 0; i < jsonArray.length(); i++) {
							
								JSONObject jsonObject = jsonArray.getJSONObject(i);
								String id = jsonObject.getString("id");
								String name = jsonObject.getString("subcaste");
								subCasteIdList.add(id);
								subCasteNameList.add(name);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						if (subCasteListAdapter != null) subCasteListAdapter.notifyDataSetChanged();
					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						progressBar.setVisibility(View.GONE);
						// Handle errors here
						Toast.makeText(MySearchFragment.this, "Please Check your Connectivity", Toast.LENGTH_SHORT).show();
					}
				});
		
		RequestQueue requestQueue = Volley.newRequestQueue(this);
		requestQueue.add(stringRequest);
	}
	
	/**
	 * Last level of the religion chain, so a tap only fills the field and closes the sheet, with
	 * no further fetch.
	 */
	private void createTheSubsectDialogAndShow() {
		bottomshow = true;
		mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
		subCasteListAdapter = new ArrayAdapter<String>(this, R.layout.single_layout_text_view, subCasteNameList);
		listView.setAdapter(subCasteListAdapter);
		
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {
				if (subCasteNameList.contains(query)) {
					subCasteListAdapter.getFilter().filter(query);
				} else {
					Toast.makeText(MySearchFragment.this, "No Match found", Toast.LENGTH_LONG).show();
				}
				return false;
			}
			
			@Override
			public boolean onQueryTextChange(String newText) {
				subCasteListAdapter.getFilter().filter(newText);
				return false;
			}
		});
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				searchView.setQuery(subCasteListAdapter.getItem(position), false);
				editText_subSect1.setText(subCasteListAdapter.getItem(position));
				mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
				bottomshow = false;
				searchView.setQuery("", false);
			}
		});
		
	}
	
	/**
	 * Country picker. A tap blanks every lower location field, then fetches states for the chosen
	 * country's ID.
	 */
	private void createTheListDialogForCountriesAndShow() {
		bottomshow = true;
		mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
		countryListAdapter = new ArrayAdapter<String>(this, R.layout.single_layout_text_view, countryNameList);
		listView.setAdapter(countryListAdapter);
		
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {
				if (countryNameList.contains(query)) {
					countryListAdapter.getFilter().filter(query);
				} else {
					Toast.makeText(MySearchFragment.this, "No Match found", Toast.LENGTH_LONG).show();
				}
				return false;
			}
			
			@Override
			public boolean onQueryTextChange(String newText) {
				countryListAdapter.getFilter().filter(newText);
				return false;
			}
		});
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				searchView.setQuery(countryListAdapter.getItem(position), false);
				editTextCountry.setText(countryListAdapter.getItem(position));
				mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
				bottomshow = false;
				searchView.setQuery("", false);
				editTextState.setText("");
				editTextDistrict.setText("");
				editTextTaluk.setText("");
				editTextCity.setText("");
				
				// Maps the filtered row back to its country ID through the parallel lists.
				int getIdFromCountryName = countryNameList.indexOf(countryListAdapter.getItem(position));
				String countryId = countryIdList.get(getIdFromCountryName);
				getStateDetailsFromServer(countryId);
				
			}
		});
		
	}
	
	
	/**
	 * Fetches the states of one country and appends each element's state_id and state_name. Parse
	 * and network failures are handled as in the other fetches.
	 */
	private void getStateDetailsFromServer(String countryId) {
		progressBar.setVisibility(View.VISIBLE);
		String url = Apis.getStateDetailsList(countryId);
		StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						progressBar.setVisibility(View.GONE);
						// Handle the JSON response here
						try {
							JSONArray jsonArray = new JSONArray(response);
							
							for (int i = 0; i < jsonArray.length(); i++) {
								
								JSONObject jsonObject = jsonArray.getJSONObject(i);
								String id = jsonObject.getString("state_id");
								String name = jsonObject.getString("state_name");
								
								stateIdList.add(id);
								stateNameList.add(name);
								
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						if (stateListAdapter != null) stateListAdapter.notifyDataSetChanged();
					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						progressBar.setVisibility(View.GONE);
						// Handle the error here
						Toast.makeText(MySearchFragment.this, "Please Check your Connectivity", Toast.LENGTH_SHORT).show();
					}
				});
		
		RequestQueue requestQueue = Volley.newRequestQueue(this);
		requestQueue.add(stringRequest);
		
	}
	
	
	/**
	 * State picker over stateNameList. A tap clears district, taluk and city fields and fetches
	 * districts for the state.
	 */
	private void createTheListDialogForStatesAndShow() {
		
		bottomshow = true;
		mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
		stateListAdapter = new ArrayAdapter<String>(this, R.layout.single_layout_text_view, stateNameList);
		listView.setAdapter(stateListAdapter);
		
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {
				if (stateNameList.contains(query)) {
					stateListAdapter.getFilter().filter(query);
				} else {
					Toast.makeText(MySearchFragment.this, "No Match found", Toast.LENGTH_LONG).show();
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
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				searchView.setQuery(stateListAdapter.getItem(position), false);
				editTextState.setText(stateListAdapter.getItem(position));
				mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
				bottomshow = false;
				searchView.setQuery("", false);
				editTextDistrict.setText("");
				editTextTaluk.setText("");
				editTextCity.setText("");
				
				// Looks up the ID by name, because the tapped position may be a filtered one.
				int getIdFromStateName = stateNameList.indexOf(stateListAdapter.getItem(position));
				String stateId = stateIdList.get(getIdFromStateName);
				getDistrictDetailsFromServer(stateId);
				
			}
		});
		
	}
	
	
	/**
	 * Fetches districts for a state ID and appends each element's district_id and district_name.
	 */
	private void getDistrictDetailsFromServer(String stateId) {
		progressBar.setVisibility(View.VISIBLE);
		String url = Apis.getDistrictDetailsList(stateId);
		StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						progressBar.setVisibility(View.GONE);
						
						try {
							JSONArray jsonArray = new JSONArray(response);
							
							for (int i = 0; i < jsonArray.length(); i++) {
								
								JSONObject jsonObject = jsonArray.getJSONObject(i);
								String id = jsonObject.getString("district_id");
								String name = jsonObject.getString("district_name");
								
								districtIdList.add(id);
								districtNameList.add(name);
								
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						if (districtListAdapter != null) districtListAdapter.notifyDataSetChanged();
					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						progressBar.setVisibility(View.GONE);
						Toast.makeText(MySearchFragment.this, "Please Check your Connectivity", Toast.LENGTH_SHORT).show();
					}
				});
		
		RequestQueue requestQueue = Volley.newRequestQueue(this);
		requestQueue.add(stringRequest);
		
		
	}
	
	
	/**
	 * District picker. A tap blanks the taluk and city fields and starts the taluk fetch.
	 */
	private void createTheListDialogForDistrictAndShow() {
		bottomshow = true;
		mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
		districtListAdapter = new ArrayAdapter<String>(this, R.layout.single_layout_text_view, districtNameList);
		listView.setAdapter(districtListAdapter);
		
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {
				if (districtNameList.contains(query)) {
					districtListAdapter.getFilter().filter(query);
				} else {
					Toast.makeText(MySearchFragment.this, "No Match found", Toast.LENGTH_LONG).show();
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
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				searchView.setQuery(districtListAdapter.getItem(position), false);
				editTextDistrict.setText(districtListAdapter.getItem(position));
				mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
				bottomshow = false;
				searchView.setQuery("", false);
				editTextTaluk.setText("");
				editTextCity.setText("");
				
				// Uses the same name-to-index lookup against the district lists.
				int getIdFromDistrictName = districtNameList.indexOf(districtListAdapter.getItem(position));
				String districtId = districtIdList.get(getIdFromDistrictName);
				getTalukDetailsFromServer(districtId);
				
			}
		});
		
	}
	
	
	/**
	 * Fetches taluks for a district ID and appends each element's taluk_id and taluk_name.
	 */
	private void getTalukDetailsFromServer(String districtId) {
		progressBar.setVisibility(View.VISIBLE);
		String url = Apis.getTalukDetailsList(districtId);
		StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						progressBar.setVisibility(View.GONE);
						try {
							JSONArray jsonArray = new JSONArray(response);
							
							for (int i = 0; i < jsonArray.length(); i++) {
								
								JSONObject jsonObject = jsonArray.getJSONObject(i);
								String id = jsonObject.getString("taluk_id");
								String name = jsonObject.getString("taluk_name");
								
								talukIdList.add(id);
								talukNameList.add(name);
								
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						if (talukListAdapter != null) talukListAdapter.notifyDataSetChanged();
					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						progressBar.setVisibility(View.GONE);
						Toast.makeText(MySearchFragment.this, "Please Check your Connectivity", Toast.LENGTH_SHORT).show();
					}
				});
		
		RequestQueue requestQueue = Volley.newRequestQueue(this);
		requestQueue.add(stringRequest);
		
	}
	
	/**
	 * Taluk picker. A tap blanks the city field and fetches cities keyed by the taluk's ID.
	 */
	private void createTheListDialogFortalukAndShow() {
		bottomshow = true;
		mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
		talukListAdapter = new ArrayAdapter<String>(this, R.layout.single_layout_text_view, talukNameList);
		listView.setAdapter(talukListAdapter);
		
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {
				if (talukNameList.contains(query)) {
					talukListAdapter.getFilter().filter(query);
				} else {
					Toast.makeText(MySearchFragment.this, "No Match found", Toast.LENGTH_LONG).show();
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
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				searchView.setQuery(talukListAdapter.getItem(position), false);
				editTextTaluk.setText(talukListAdapter.getItem(position));
				mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
				bottomshow = false;
				searchView.setQuery("", false);
				editTextCity.setText("");
				
				// Resolves the taluk ID from its name through the parallel lists.
				int getIdFromTalukName = talukNameList.indexOf(talukListAdapter.getItem(position));
				String talukId = talukIdList.get(getIdFromTalukName);
				getCityDetailsFromServer(talukId);
			}
		});
		
	}
	
	/**
	 * Fetches cities for a taluk ID and appends each element's city_id and city_name to the city
	 * lists.
	 */
	private void getCityDetailsFromServer(String talukId) {
		progressBar.setVisibility(View.VISIBLE);
		String url = Apis.getCityDetailsList(talukId);
		StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						progressBar.setVisibility(View.GONE);
						try {
							JSONArray jsonArray = new JSONArray(response);
							
							for (int i = 0; i < jsonArray.length(); i++) {
								
								JSONObject jsonObject = jsonArray.getJSONObject(i);
								String id = jsonObject.getString("city_id");
								String name = jsonObject.getString("city_name");
								
								cityIdList.add(id);
								cityNameList.add(name);
								
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						if (cityListAdapter != null) cityListAdapter.notifyDataSetChanged();
					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						progressBar.setVisibility(View.GONE);
						Toast.makeText(MySearchFragment.this, "Please Check your Connectivity", Toast.LENGTH_SHORT).show();
					}
				});
		
		RequestQueue requestQueue = Volley.newRequestQueue(this);
		requestQueue.add(stringRequest);
		
	}
	
	/**
	 * City picker, the last location level. A tap fills the field and closes the sheet without
	 * another fetch.
	 */
	private void createTheListDialogForCityAndShow() {
		bottomshow = true;
		mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
		cityListAdapter = new ArrayAdapter<String>(this, R.layout.single_layout_text_view, cityNameList);
		listView.setAdapter(cityListAdapter);
		
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {
				if (cityNameList.contains(query)) {
					cityListAdapter.getFilter().filter(query);
				} else {
					Toast.makeText(MySearchFragment.this, "No Match found", Toast.LENGTH_LONG).show();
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
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				searchView.setQuery(cityListAdapter.getItem(position), false);
				editTextCity.setText(cityListAdapter.getItem(position));
				mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
				bottomshow = false;
				searchView.setQuery("", false);
			}
		});
		
	}
	
	
	/**
	 * Sector picker built as a plain alert dialog over the local array rather than the shared
	 * sheet, so it needs no bottomshow bookkeeping.
	 */
	private void createSectorDialogAndShow() //Sector
	{
		
		
		final AlertDialog listDialog = new AlertDialog.Builder(this).create();
		ListView view = new ListView(this);
		final ArrayAdapter<String> arr = new ArrayAdapter<>(this,
				R.layout.single_income_actv_layout, sector);
		view.setAdapter(arr);
		listDialog.setView(view);
		
		view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				// This list has no filter, so the tapped position is a direct index into the
				// sector array.
				listDialog.dismiss();
				editText_sector.setText(sector[position].substring(3));
			}
		});
		
		listDialog.show();
	}
	
	/**
	 * Sends the logged-in user's ID and the typed ID as a GET. On status "1" it opens
	 * SearchResults with the raw search_result string. Status "0" shows a toast. Any other status,
	 * a parse error or a network error is only printed or logged, so the user sees nothing.
	 */
	private void searchById() {
		SharedPreferences sharedPreferences = getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
		String idFromSharedPreferences = sharedPreferences.getString("user_id", "No name defined");
		// The ID sent comes from the session manager's stored details.
		final String id = sessionManager.getUserDetails().get("user_id");
		String searchId = editText_search.getText().toString();
		StringRequest request = new StringRequest(Request.Method.GET, Apis.searchById(id, searchId),
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						
						try {
							JSONObject root = new JSONObject(response);
							String status = root.getString("status");
							if (status.equals("1")) {
								
								String searchResult = root.getString("search_result");
								Intent intent = new Intent(MySearchFragment.this, SearchResults.class);
								intent.putExtra("searchResponse", searchResult);
								// Only this path adds searchById. The criteria search starts the
								// same screen without it.
								intent.putExtra("searchById", true);
								startActivity(intent);
								
								
							} else if (status.equals("0")) {
								Toast.makeText(MySearchFragment.this, "Please enter a valid ID", Toast.LENGTH_SHORT).show();
								
							}
							
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.e("erroris ", "" + error);
				
			}
		});
		RequestQueue requestQueue = Volley.newRequestQueue(this);
		requestQueue.add(request);
	}
	
	/**
	 * Collects every criterion into a flat map and POSTs it as JSON. Status "1" forwards the
	 * results to SearchResults, status "0" shows the server's message, and a network failure shows
	 * the error text.
	 */
	private void sendCriteriaToServer() {
		// Configured as a non-cancelable progress dialog, which both callbacks dismiss.
		pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
		pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
		pDialog.setTitleText("Loading ...");
		pDialog.setCancelable(false);
		
		// Ranges are sent as "min-max" text built from the labels. For example, labels 21 and 35
		// give "21-35".
		String age = minAge.getText().toString() + "-" + maxAge.getText().toString();
		String height = minHeight.getText().toString() + "-" + maxHeight.getText().toString();
		String selectedIncome = editText_income1.getText().toString();
		// Splitting at the first space keeps only the band. "10-12 Lakhs" gives "10-12". With no
		// income chosen, the split yields one empty string, so tm_income is sent empty.
		String Income[] = selectedIncome.split(" ", 2);
		String firstIncome = Income[0];
		SharedPreferences sharedPreferences = getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
		// When no user_id is stored, tm_id falls back to "No name defined". The same value also
		// builds the request URL below.
		String idFromSharedPreferences = sharedPreferences.getString("user_id", "No name defined");
		// Every key is filled from field text, so fields the user skipped are sent as empty
		// strings rather than left out.
		Map<String, String> jsonParams = new HashMap<String, String>();
		jsonParams.put("tm_id", idFromSharedPreferences);
		jsonParams.put("tm_age", age);
		jsonParams.put("tm_height", height);
		jsonParams.put("tm_religion", editText_religion.getText().toString());
		jsonParams.put("tm_sect", editText_sect1.getText().toString());
		jsonParams.put("tm_sub_sec", editText_subSect1.getText().toString());
		jsonParams.put("tm_mother_tongues", editText_motherTongue1.getText().toString());
		jsonParams.put("tm_marital_status", editText_maritalStatus1.getText().toString());
		jsonParams.put("tm_education", editText_highest_education1.getText().toString());
		jsonParams.put("tm_occupation", editText_occupation.getText().toString());
		jsonParams.put("tm_income", firstIncome);
		jsonParams.put("tm_state", editTextState.getText().toString());
		jsonParams.put("tm_district", editTextDistrict.getText().toString());
		jsonParams.put("tm_city", editTextCity.getText().toString());
		
		// JsonObjectRequest serializes the map as the JSON body of the POST.
		JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, Apis.sendCriteriaList(idFromSharedPreferences),
				new JSONObject(jsonParams),
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						pDialog.dismiss();
						
						try {
							String status = response.getString("status");
							if (status.equals("1")) {
								
								// The result is passed on as a raw string, leaving SearchResults
								// to parse it.
								String searchResult = response.getString("search_result");
								Intent intent = new Intent(MySearchFragment.this, SearchResults.class);
								intent.putExtra("searchResponse", searchResult);
								startActivity(intent);
								
								
							} else if (status.equals("0")) {
								
								// Status "0" shows the server's message in a warning dialog. Any
								// other status ends here without user feedback.
								String message = response.getString("message");
								new SweetAlertDialog(MySearchFragment.this, SweetAlertDialog.WARNING_TYPE).setTitleText("Lifebond ").setContentText(message).setConfirmText("Ok").show();
							}
							
							
						} catch (JSONException e) {
							e.printStackTrace();
						}
						
						// Logged after the branch whatever the status was.
						Log.e("Your Array Response", response.toString());
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Network and HTTP failures show the raw error text as a long toast.
				pDialog.dismiss();
				Log.e("erroris", error.toString());
				Toast.makeText(MySearchFragment.this, error.toString(), Toast.LENGTH_LONG).show();
				
			}
		});
		RequestQueue requestQueue = Volley.newRequestQueue(this);
		requestQueue.add(request);
		
		
	}
	
	/**
	 * Mother tongue picker over the local array, following the same alert-dialog pattern as the
	 * sector picker.
	 */
	private void createTheMotherTongueDialogAndShow() //SelectMotherTongue
	{
		
		final AlertDialog listDialog = new AlertDialog.Builder(this).create();
		
		ListView view = new ListView(this);
		final ArrayAdapter<String> arr = new ArrayAdapter<>(this, R.layout.single_mother_tongue_actv_layout, MotherTongue);
		view.setAdapter(arr);
		listDialog.setView(view);
		
		view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				listDialog.dismiss();
				// Positions match array indexes because the list is unfiltered. substring(3)
				// removes the display indent.
				editText_motherTongue1.setText(MotherTongue[position].substring(3));
			}
		});
		listDialog.show();
	}
	
	/**
	 * Income picker. The field keeps the full stripped label such as "5-6 Lakhs", and the band is
	 * cut out only when the criteria are sent.
	 */
	private void createTheIncomeListDialogAndShow() //SelectIncome
	{
		final AlertDialog listDialog = new AlertDialog.Builder(this).create();
		ListView view = new ListView(this);
		final ArrayAdapter<String> arr = new ArrayAdapter<>(this, R.layout.single_income_actv_layout, InCome);
		view.setAdapter(arr);
		listDialog.setView(view);
		
		view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				listDialog.dismiss();
				editText_income1.setText(InCome[position].substring(3));
			}
		});
		
		listDialog.show();
	}
	
	
	
	/**
	 * Marital status picker over the local array. The chosen label, minus its indent, becomes
	 * tm_marital_status.
	 */
	private void createTheMaritalStatusDialogAndShow() //Select Marital Status
	{
		
		
		final AlertDialog listDialog = new AlertDialog.Builder(this).create();
		ListView view = new ListView(this);
		final ArrayAdapter<String> arr = new ArrayAdapter<>(this,
				R.layout.single_income_actv_layout, MaritalStatus);
		view.setAdapter(arr);
		listDialog.setView(view);
		
		view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				listDialog.dismiss();
				editText_maritalStatus1.setText(MaritalStatus[position].substring(3));
			}
		});
		listDialog.show();
	}
	
	
	/**
	 * Physical status picker, which writes the stripped label to editText_challenged.
	 */
	private void createThephysicalStatusDialogAndShow() //Select Physical Status
	{
		
		
		final AlertDialog listDialog = new AlertDialog.Builder(this).create();
		ListView view = new ListView(this);
		final ArrayAdapter<String> arr = new ArrayAdapter<>(this,
				R.layout.single_income_actv_layout, PhysicalStatus);
		view.setAdapter(arr);
		listDialog.setView(view);
		
		view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				listDialog.dismiss();
				editText_challenged.setText(PhysicalStatus[position].substring(3));
			}
		});
		listDialog.show();
	}
	
	
	/**
	 * Education picker over Qualification1, which writes the stripped label used as tm_education.
	 */
	private void createTheEducationDialogAndShow() //SelectEducation
	{
		
		
		final AlertDialog listDialog = new AlertDialog.Builder(this).create();
		ListView view = new ListView(this);
		final ArrayAdapter<String> arr = new ArrayAdapter<>(this,
				R.layout.single_income_actv_layout, Qualification1);
		view.setAdapter(arr);
		listDialog.setView(view);
		
		view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				listDialog.dismiss();
				editText_highest_education1.setText(Qualification1[position].substring(3));
			}
		});
		listDialog.show();
	}
	
	/**
	 * Occupation picker over Occupations. The stripped label is posted as tm_occupation.
	 */
	private void createTheOccupationDialogAndShow() //SelectOccupation
	{
		final AlertDialog listDialog = new AlertDialog.Builder(this).create();
		ListView view = new ListView(this);
		final ArrayAdapter<String> arr = new ArrayAdapter<>(this,
				R.layout.single_income_actv_layout, Occupations);
		view.setAdapter(arr);
		listDialog.setView(view);
		
		view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				listDialog.dismiss();
				editText_occupation.setText(Occupations[position].substring(3));
			}
		});
		listDialog.show();
	}
	
	/**
	 * True while a cascading picker's sheet is expanded. Each picker's opener sets it and each
	 * item tap clears it. The alert-dialog pickers never change it.
	 */
	boolean bottomshow = false;
	
	
	@Override
	public void onBackPressed() {
		// A back press first hides an open sheet and leaves the screen only when none is open. A
		// selection collapses the sheet, while back hides it.
		if(bottomshow){
			mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
			bottomshow = false;
		}else{
			super.onBackPressed();
		}
	}
}

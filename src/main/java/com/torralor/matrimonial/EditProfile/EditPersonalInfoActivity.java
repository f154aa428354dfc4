/*
 * Lets a signed-in user view and edit the personal part of a matrimonial profile. On create it
 * fetches the profile with a Volley GET, keyed by the user_id stored in the MyPrefsFile
 * preferences, and fills the form; the Save button posts the edited fields back as JSON. Most
 * fields are not typed: tapping one opens a list dialog over one of the fixed string arrays, a
 * date picker for birth date (which also fills the age field), or a 24-hour time picker. Dates are
 * shown as dd-MM-yyyy and exchanged with the server as yyyy-MM-dd, and formatDate converts in both
 * directions. The load and save requests share the progress dialog field pDialog, and each
 * replaces it with a new dialog.
 */
package com.torralor.matrimonial.EditProfile;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TimePicker;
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
import com.torralor.matrimonial.bottomnavigation.MyEditFragment;
import com.torralor.matrimonial.network.Apis;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class EditPersonalInfoActivity extends AppCompatActivity {

    private EditText editText_about;
    /**
     * Same view as DOB below, since both are looked up by the id editText_DOB, so text set through
     * either reference shows in one field.
     */
    private EditText editText_DOB;
    /**
     * Filled either from the server's tm_age value or by getAge as a count followed by " Years".
     * The save request does not include it.
     */
    private EditText editText_age;
    /**
     * Holds the birth time as hour:minute from the time picker, and is sent as tm_time_of_birth.
     */
    private EditText editText_time;
    /**
     * Holds a height such as 5.10 feet; on save only the text before the first space is sent.
     */
    private EditText editText_hight;
    private EditText editText_physical_status;
    private EditText editText_complexion;
    private EditText editText_bodyType;
    private EditText editText_eatingHabits;
    private Button saveButton;
    /**
     * Progress dialog shared by getDataFromServer and sendDataToServer. Each call replaces it, and
     * their callbacks dismiss whichever instance the field holds at that moment.
     */
    SweetAlertDialog pDialog;
    private EditText editText_smokingHabits;
    private EditText editText_drinkingHabits;




    /**
     * Choices for the height list dialog: 37 entries from 4.0 feet to 7.0 feet. The leading spaces
     * are removed by trim when one is picked.
     */
    String[] Height = {"   4.0 feet","   4.1 feet","   4.2 feet","   4.3 feet","   4.4 feet","   4.5 feet","   4.6 feet","   4.7 feet","   4.8 feet","   4.9 feet","   4.10 feet","   4.11 feet","   5.0 feet",
            "   5.1 feet","   5.2 feet","   5.3 feet","   5.4 feet","   5.5 feet","   5.6 feet","   5.7 feet","   5.8 feet","   5.9 feet","   5.10 feet","  5.11 feet","   6.0 feet","   6.1 feet",
            "   6.2 feet","   6.3 feet","   6.4 feet","   6.5 feet","   6.6 feet","   6.7 feet","   6.8 feet","   6.9 feet","   6.10 feet","   6.11 feet","    7.0 feet"};
    /**
     * Each option array is both the adapter data and the lookup table for the clicked index, so
     * its order is what the matching dialog shows and what it writes.
     */
    String[] PhysicalStatus = {"Normal", "Physically Challenged"};
    String[] Complexion = {"White", "Fair", "Medium", "Olive", "Moderate Brown", "Brown", "Dark Brown", "Reddish"};
    String[] SmokingHabits = {"Yes", "No"};
    String[] eatingHabits = {"Veg", "Non Veg"};
    String[] drinkingHabits = {"Yes", "No","Occasionally"};
    String[] BodyType = {"Slim", "Average", "Athletic", "Heavy"};
    String gender;
    /**
     * Last age computed by getAge, as the bare number without the Years suffix.
     */
    String agesValidate;
    DatePickerDialog picker;
    private EditText DOB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register4);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("");

        editText_about = findViewById(R.id.editText_about);
        editText_DOB = findViewById(R.id.editText_DOB);
        editText_age = findViewById(R.id.editText_age);
        editText_time = findViewById(R.id.editText_time);
        editText_hight = findViewById(R.id.editText_hight);
        editText_physical_status = findViewById(R.id.editText_physical_status);
        editText_complexion = findViewById(R.id.editText_complexion);
        editText_eatingHabits = findViewById(R.id.editText_eatingHabits);
        editText_smokingHabits = findViewById(R.id.editText_smokingHabits);
        editText_drinkingHabits = findViewById(R.id.editText_drinkingHabits);
        editText_bodyType = findViewById(R.id.editText_bodyType);
        saveButton = findViewById(R.id.button3);
        // The same preferences file supplies user_id to both the load and the save request.
        SharedPreferences sh = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        gender= sh.getString("gender", null);


        saveButton.setText("Save");



        // Starts the asynchronous load before the click listeners below are attached. A choice the
        // user makes before the response arrives is overwritten when the server data fills the
        // form.
        getDataFromServer();

         editText_physical_status.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 createThephysicalStatusDialogAndShow();
             }
         });

        editText_hight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createTheheightDialogAndShow();
            }
        });

        editText_complexion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createThecomplexionDialogAndShow();
            }
        });

        editText_bodyType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createTheBodyTypeDialogAndShow();
            }
        });

        editText_eatingHabits.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createEatingHabitsDialogAndShow();
            }
        });

        editText_smokingHabits.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createSmokingHabitsDialogAndShow();
            }
        });

        editText_drinkingHabits.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createDrinkingHabitsDialogAndShow();
            }
        });
        // Save posts the current text of every field except age, with no checks beforehand.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendDataToServer();
            }
        });

        // The toolbar up arrow takes the same route as the system back button, through
        // onBackPressed below.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        DOB = findViewById(R.id.editText_DOB);
        // TYPE_NULL keeps the soft keyboard from opening, so the birth date changes only through
        // the date picker.
        DOB.setInputType(InputType.TYPE_NULL);
        DOB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The picker opens on today's date each time, not on the date already in the
                // field.
                final Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePicker = new DatePickerDialog(EditPersonalInfoActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, month);
                        // The month from the picker is zero-based, matching Calendar.MONTH, so it
                        // is stored and passed to getAge unchanged.
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        //here DOB is an object of type edittext
                        String myFormat = "dd-MM-yyyy";
                        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.getDefault());
                        // Formats in the same dd-MM-yyyy pattern that sendDataToServer parses, so
                        // a picked date converts back on save.
                        DOB.setText(sdf.format(calendar.getTime()));

                        // getAge fills the age field and agesValidate from the picked date.
                        getAge(year, month, dayOfMonth);
                    }
                }, year, month, day);
                datePicker.show();
            }


        });



        editText_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens on the current time in 24-hour mode.
                Calendar mcurrentTime = Calendar.getInstance();
                int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
                int minute = mcurrentTime.get(Calendar.MINUTE);
                TimePickerDialog mTimePicker = new TimePickerDialog(EditPersonalInfoActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        // Hour and minute are joined without zero padding, so 9 hours 5 minutes
                        // becomes 9:5.
                        editText_time.setText(selectedHour + ":" + selectedMinute);
                    }
                }, hour, minute, true);//Yes 24 hour time
                mTimePicker.setTitle("Select Time");
                mTimePicker.show();
            }
        });



    }


    /**
     * Reparses a date string from one pattern into another, using a fresh SimpleDateFormat in the
     * default locale on each call. With fromFormat yyyy-MM-dd and toFormat dd-MM-yyyy, the day and
     * year swap places. SimpleDateFormat is lenient by default, so out-of-range values roll over
     * instead of failing. Text that does not match fromFormat throws ParseException, and the two
     * callers handle it differently: the load path shows an error toast, while the save path
     * leaves the birth date out of the request.
     */
    public  static  synchronized   String  formatDate(String inputDate, String fromFormat, String toFormat) throws ParseException {

        final  Date date = new SimpleDateFormat(fromFormat).parse(inputDate);
        return new SimpleDateFormat(toFormat).format(date);
    }
    /**
     * Shows a list dialog of the eatingHabits options and writes the tapped entry into the eating
     * habits field. Cancelling the dialog leaves the field unchanged.
     */
    private void createEatingHabitsDialogAndShow() {

        AlertDialog alertDialog0 = new AlertDialog.Builder(EditPersonalInfoActivity.this).create();
        ListView userDialogView0 = new ListView(EditPersonalInfoActivity.this);

        // single_income_actv_layout is the row layout for every option dialog in this class; the
        // raw ArrayAdapter renders each String through toString.
        ArrayAdapter arrayAdapter0 = new ArrayAdapter(EditPersonalInfoActivity.this, R.layout.single_income_actv_layout, eatingHabits);

        userDialogView0.setAdapter(arrayAdapter0);

        alertDialog0.setView(userDialogView0);

        userDialogView0.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The dialog closes before the field is updated. The row position i equals the
                // array index because the adapter is backed by the same array.
                alertDialog0.dismiss();
                editText_eatingHabits.setText(eatingHabits[i]);
            }
        });

        alertDialog0.show();

    }



    /**
     * Same pattern as the eating habits dialog, over SmokingHabits, writing to the smoking field.
     */
    private void createSmokingHabitsDialogAndShow() {

        AlertDialog alertDialog1 = new AlertDialog.Builder(EditPersonalInfoActivity.this).create();
        ListView userDialogView1 = new ListView(EditPersonalInfoActivity.this);

        ArrayAdapter arrayAdapter1 = new ArrayAdapter(EditPersonalInfoActivity.this, R.layout.single_income_actv_layout, SmokingHabits);

        userDialogView1.setAdapter(arrayAdapter1);

        alertDialog1.setView(userDialogView1);

        userDialogView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                alertDialog1.dismiss();
                editText_smokingHabits.setText(SmokingHabits[i]);
            }
        });

        alertDialog1.show();

    }

    /**
     * Same pattern over drinkingHabits, which adds a third choice, Occasionally.
     */
    private void createDrinkingHabitsDialogAndShow() {

        AlertDialog alertDialog2 = new AlertDialog.Builder(EditPersonalInfoActivity.this).create();
        ListView userDialogView2 = new ListView(EditPersonalInfoActivity.this);

        ArrayAdapter arrayAdapter2 = new ArrayAdapter(EditPersonalInfoActivity.this, R.layout.single_income_actv_layout, drinkingHabits);

        userDialogView2.setAdapter(arrayAdapter2);

        alertDialog2.setView(userDialogView2);

        userDialogView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                alertDialog2.dismiss();
                editText_drinkingHabits.setText(drinkingHabits[i]);
            }
        });

        alertDialog2.show();

    }

    /**
     * Height dialog. Unlike the other option dialogs it stores the entry trimmed, so "   5.6 feet"
     * becomes "5.6 feet".
     */
    private void createTheheightDialogAndShow() {

        AlertDialog alertDialog4 = new AlertDialog.Builder(EditPersonalInfoActivity.this).create();
        ListView userDialogView4 = new ListView(EditPersonalInfoActivity.this);

        ArrayAdapter arrayAdapter4 = new ArrayAdapter(EditPersonalInfoActivity.this, R.layout.single_income_actv_layout, Height);

        userDialogView4.setAdapter(arrayAdapter4);

        alertDialog4.setView(userDialogView4);

        userDialogView4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                alertDialog4.dismiss();
                // entries are padded with a varying number of leading spaces
                editText_hight.setText(Height[i].trim());
            }
        });

        alertDialog4.show();

    }

    /**
     * Loads the profile for the stored user_id and fills every field from it. If no user_id is
     * stored, the literal No name defined becomes the id passed to Apis.getUserProfileDetails.
     */
    private void getDataFromServer() {

        pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText("Loading ...");
        pDialog.setCancelable(false);

        SharedPreferences sh = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        String uuid = sh.getString("user_id", "No name defined");
        String url = Apis.getUserProfileDetails(uuid);

        // A StringRequest is used so the body can be parsed as a JSON array, which a
        // JsonObjectRequest would not accept.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        pDialog.dismiss();
                        try {
                            //converting the string to json array object
                            JSONArray array = new JSONArray(response);

                            //traversing through all the object
                            for (int i = 0; i < array.length(); i++) {

                                // Each element is read through its personal_info object. If the
                                // array has several elements, each overwrites the form, so the
                                // last one is shown; an empty array leaves the form as it was.
                                JSONObject basicInfo = array.getJSONObject(i);

                                // getString throws when a key is absent. Because all keys are read
                                // before any field is set, a missing key jumps to the catch with
                                // this element's fields untouched.
                                final String about_me = basicInfo.getJSONObject("personal_info").getString("tm_about_me");
                                final String dob  = basicInfo.getJSONObject("personal_info").getString("tm_date_of_birth");
                                final String age = basicInfo.getJSONObject("personal_info").getString("tm_age");
                                final String time = basicInfo.getJSONObject("personal_info").getString("tm_date_of_time");
                                final String hight = basicInfo.getJSONObject("personal_info").getString("tm_height");
                                final String physical = basicInfo.getJSONObject("personal_info").getString("tm_physical_status ");
                                final String complexion = basicInfo.getJSONObject("personal_info").getString("tm_complexion");
                                final String bodyType = basicInfo.getJSONObject("personal_info").getString("tm_body_type");
                                final String eatingHabit = basicInfo.getJSONObject("personal_info").getString("tm_eating_habits");
                                final String drinking = basicInfo.getJSONObject("personal_info").getString("tm_drinking");
                                final String smoking = basicInfo.getJSONObject("personal_info").getString("tm_smoking");





                                editText_about.setText(about_me);
                                // Server dates arrive as yyyy-MM-dd and are shown as dd-MM-yyyy. A
                                // date in another format throws here after the about field is
                                // already set, and the remaining fields keep their previous text.
                                editText_DOB.setText(formatDate(dob, "yyyy-MM-dd", "dd-MM-yyyy"));
                                editText_age.setText(age);
                                editText_time.setText(time);
                                // The stored height is shown as received, without the trim applied
                                // to dialog choices.
                                editText_hight.setText(hight);
                                editText_physical_status.setText(physical);
                                editText_complexion.setText(complexion);
                                editText_bodyType.setText(bodyType);
                                editText_eatingHabits.setText(eatingHabit);
                                editText_smokingHabits.setText(smoking);
                                editText_drinkingHabits.setText(drinking);

                            }
                        } catch (Exception e) {
                            // Any JSON or date error from the block above lands here and shows a
                            // generic toast.
                            pDialog.dismiss();
                            Toast.makeText(getApplicationContext(), "Something is wrong", Toast.LENGTH_SHORT).show();

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Volley network or HTTP errors only close the progress dialog and show a
                        // connectivity toast, leaving the form unfilled.
                        pDialog.dismiss();
                        Toast.makeText(getApplicationContext(), "Please Check Your Connectivity", Toast.LENGTH_SHORT).show();
                    }
                });

        // Volley.newRequestQueue starts a new queue to carry this one request.
        RequestQueue requestQueue = Volley.newRequestQueue(EditPersonalInfoActivity.this);
        requestQueue.add(stringRequest);
    }

    /**
     * Complexion dialog, same pattern as the others, over the eight Complexion entries.
     */
    private void createThecomplexionDialogAndShow() {

        AlertDialog alertDialog5 = new AlertDialog.Builder(EditPersonalInfoActivity.this).create();
        ListView userDialogView5 = new ListView(EditPersonalInfoActivity.this);

        ArrayAdapter arrayAdapter5 = new ArrayAdapter(EditPersonalInfoActivity.this, R.layout.single_income_actv_layout, Complexion);

        userDialogView5.setAdapter(arrayAdapter5);

        alertDialog5.setView(userDialogView5);

        userDialogView5.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                alertDialog5.dismiss();
                editText_complexion.setText(Complexion[i]);
            }
        });

        alertDialog5.show();

    }

    /**
     * Physical status dialog, same pattern, with two choices.
     */
    private void createThephysicalStatusDialogAndShow() {

        AlertDialog alertDialog3 = new AlertDialog.Builder(EditPersonalInfoActivity.this).create();
        ListView userDialogView3 = new ListView(EditPersonalInfoActivity.this);

        ArrayAdapter arrayAdapter3 = new ArrayAdapter(EditPersonalInfoActivity.this, R.layout.single_income_actv_layout, PhysicalStatus);

        userDialogView3.setAdapter(arrayAdapter3);

        alertDialog3.setView(userDialogView3);

        userDialogView3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                alertDialog3.dismiss();
                editText_physical_status.setText(PhysicalStatus[i]);
            }
        });

        alertDialog3.show();
    }

    /**
     * Body type dialog, same pattern, with four choices.
     */
    private void createTheBodyTypeDialogAndShow() {

        AlertDialog alertDialog6 = new AlertDialog.Builder(EditPersonalInfoActivity.this).create();
        ListView userDialogView6 = new ListView(EditPersonalInfoActivity.this);

        ArrayAdapter arrayAdapter6 = new ArrayAdapter(EditPersonalInfoActivity.this, R.layout.single_income_actv_layout, BodyType);

        userDialogView6.setAdapter(arrayAdapter6);

        alertDialog6.setView(userDialogView6);

        userDialogView6.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                alertDialog6.dismiss();
                editText_bodyType.setText(BodyType[i]);
            }
        });

        alertDialog6.show();
    }




    /**
     * Collects the form into a flat JSON object keyed by the server's tm_ field names and posts it
     * to Apis.UPDATE_PERSONAL_DETAILS. The progress dialog is shown first and is closed by either
     * listener.
     */
    private void sendDataToServer() {

        pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText("Loading ...");
        pDialog.setCancelable(false);
        pDialog.show();


        String hight = editText_hight.getText().toString();
        // Keeps the number before the first space, so 5.10 feet splits into 5.10 and feet. A value
        // with no space, such as an empty field, yields one part holding the whole text, so index
        // 0 always exists.
        String[] heightParts = hight.split(" ", 2);

        SharedPreferences sh = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        // When no user_id is stored, the same fallback id as the load path is sent as tm_id.
        String uuid = sh.getString("user_id", "No name defined");

        // HashMap gives no key order, so the order of fields in the JSON body is not fixed.
        Map<String, String> params = new HashMap<>();

        params.put("tm_id", uuid);
        params.put("tm_about_me", editText_about.getText().toString());

        try {
            // The displayed dd-MM-yyyy date is turned back into yyyy-MM-dd. If it does not parse,
            // the key is left out and the request is still sent.
            params.put("tm_date_of_birth", formatDate(editText_DOB.getText().toString(), "dd-MM-yyyy", "yyyy-MM-dd"));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        params.put("tm_time_of_birth", editText_time.getText().toString());
        params.put("tm_height", heightParts[0]);
        params.put("tm_physical_status", editText_physical_status.getText().toString());
        params.put("tm_complexion", editText_complexion.getText().toString());
        params.put("tm_body_type", editText_bodyType.getText().toString());
        params.put("tm_eating_habits", editText_eatingHabits.getText().toString());
        params.put("tm_smoking", editText_smokingHabits.getText().toString());
        params.put("tm_drinking", editText_drinkingHabits.getText().toString());


        // new JSONObject(params) turns the map into the request body. Volley's JsonObjectRequest
        // sends it with a JSON content type and expects a JSON object in reply.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Apis.UPDATE_PERSONAL_DETAILS, new JSONObject(params),

                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        pDialog.dismiss();

                        try {

                            // This code treats status 1 as success and shows the server's message
                            // in a dialog; any other value shows a generic toast. A reply missing
                            // status or message throws into the catch below, which shows nothing.
                            String status = response.getString("status");
                            if (status.equals("1")) {

                                // This local shadows the field, so the pDialog field still points
                                // at the loading dialog that was just dismissed.
                                final SweetAlertDialog pDialog;
                                pDialog = new SweetAlertDialog(EditPersonalInfoActivity.this, SweetAlertDialog.WARNING_TYPE)
                                        .setTitleText("Sample Matrimony ").setContentText(response.getString("message"))
                                        .setConfirmText("Ok");
                                pDialog.show();


                            } else {
                                Toast.makeText(getApplicationContext(), "Something is wrong", Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception e) {
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Request errors only close the progress dialog; no message is shown.
                pDialog.dismiss();

            }
        });
        RequestQueue requestQueue = Volley.newRequestQueue(EditPersonalInfoActivity.this);
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Returns the whole years between the given date and today. It subtracts the years, then takes
     * one off when today's day of the year is earlier than the birth date's, meaning the birthday
     * has not come yet. For example, a year difference of 30 with birth day of year 200 and today
     * at day 150 gives an age of 29.
     */
    private String getAge(int year, int month, int day) {

        Calendar dob = Calendar.getInstance();
        Calendar today = Calendar.getInstance();

        // month is zero-based, as it comes from DatePicker. The time of day keeps the current
        // time, which has no effect because only year and day of year are compared.
        dob.set(year, month, day);

        int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);

        if (today.get(Calendar.DAY_OF_YEAR) < dob.get(Calendar.DAY_OF_YEAR)) {
            age--;
        }

        Integer ageInt = new Integer(age);
        String ageS = ageInt.toString();
        // The field shows, for example, 29 Years, while agesValidate keeps 29.
        editText_age.setText(ageS + " Years");
        agesValidate = ageS;

        return ageS;


    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MyEditFragment.class);
        startActivity(intent);
    }

}

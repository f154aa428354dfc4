/*
 * Collects the personal-details step of registration and posts it to the server. Most choice
 * fields open a list dialog built from one of the string arrays and copy the picked entry into
 * their EditText. Date of birth comes from a date picker whose listener also works out the age
 * into editText_age and agesValidate, and birth time comes from a time picker. The submit button
 * checks required fields in a fixed order, then checks the age against the gender read from
 * SharedPreferences. Only after that does it call sendDataToServer, which reformats and posts the
 * fields and, on status "1", opens ProfessionalInfoActivity.
 */
package com.torralor.matrimonial.RegisterActivities;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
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
import com.android.volley.toolbox.Volley;
import com.torralor.matrimonial.R;
import com.torralor.matrimonial.network.Apis;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class PersonalInfoActivity extends AppCompatActivity {
    private EditText DOB;
    private Button Button3;
    /**
     * Age in whole years as a bare digit string, written only by getAge after a date is picked;
     * the submit handler parses it and relies on the non-empty age check to know a date was chosen
     * first.
     */
    String agesValidate;
    private EditText editText_about,editText_DOB,editText_age,editText_time;
    private EditText editText_hight;
    private EditText editText_physical_status;
    private EditText editText_complexion;
    private EditText editText_bodyType;
    private EditText editText_eatingHabits;
    private EditText editText_drinkingHabits;
    private EditText editText_smokingHabits;
    /**
     * Progress dialog shown while the registration request runs; every callback path of that
     * request dismisses it.
     */
    SweetAlertDialog pDialog;
    /**
     * Read from the "gender" key of MyPrefsFile in onCreate; "Male" and "Female" choose the age
     * limits applied on submit.
     */
    String gender;
    /**
     * Assigned later in onCreate than the DOB click listener that hands it to the picker; this
     * works because the field is read at click time, after onCreate has finished.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListener;


    /**
     * Each entry starts with three spaces that the height dialog strips with substring(3), and
     * sendDataToServer later drops the " feet" suffix, so "   5.10 feet" is posted as "5.10".
     */
    String[] Height ={ "   4.0 feet", "   4.1 feet", "   4.2 feet", "   4.3 feet", "   4.4 feet" , "   4.5 feet", "   4.6 feet", "   4.7 feet", "   4.8 feet" , "   4.9 feet","   4.10 feet", "   4.11 feet","   5.0 feet", "   5.1 feet", "   5.2 feet", "   5.3 feet", "   5.4 feet" , "   5.5 feet", "   5.6 feet", "   5.7 feet", "   5.8 feet" , "   5.9 feet","   5.10 feet", "   5.11 feet", "   6.0 feet", "   6.1 feet", "   6.2 feet", "   6.3 feet", "   6.4 feet" , "   6.5 feet", "   6.6 feet", "   6.7 feet", "   6.8 feet" , "   6.9 feet", "   6.10 feet",  "   6.11 feet", "   7.0 feet"
    };
    /**
     * Choice lists for the other dialogs; the chosen string is copied as-is into its field and
     * posted unchanged.
     */
    String[] PhysicalStatus ={"Normal","Physically Challenged"};
    String[] Complexion ={"White","Fair","Medium","Olive","Moderate Brown","Brown","Dark Brown","Reddish"};
    String[] SmokingHabits ={"Yes","No"};
    String[] EatingHabits ={"Veg","Non Veg"};
    String[] DrinkingHabits ={"Yes","No","Occasionally"};
    String[] BodyType ={"Slim","Average","Athletic","Heavy"};
    DatePickerDialog picker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register4);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        editText_about = findViewById(R.id.editText_about);
        editText_DOB = findViewById(R.id.editText_DOB);
        editText_age = findViewById(R.id.editText_age);
        editText_time = findViewById(R.id.editText_time);
        editText_hight = findViewById(R.id.editText_hight);
        editText_physical_status = findViewById(R.id.editText_physical_status);
        editText_complexion = findViewById(R.id.editText_complexion);
        editText_bodyType = findViewById(R.id.editText_bodyType);
        editText_eatingHabits = findViewById(R.id.editText_eatingHabits);
        editText_drinkingHabits = findViewById(R.id.editText_drinkingHabits);
        editText_smokingHabits = findViewById(R.id.editText_smokingHabits);

        // The same MyPrefsFile store also supplies user_id in sendDataToServer.
        SharedPreferences sharedPreferences = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        gender = sharedPreferences.getString("gender", null);
        // Each selection field opens its own list dialog; these fields are filled only through the
        // dialogs.
        editText_physical_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createThephysicalStatusDialogAndShow();
            }
        });
        editText_hight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createTheheightDialogAndShow();
            }
        });
        editText_complexion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createThecomplexionDialogAndShow();
            }
        });

        editText_bodyType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createTheBodyTypeDialogAndShow();
            }
        });

        editText_eatingHabits.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createTheEatingHabitsDialogAndShow();
            }
        });
        editText_drinkingHabits.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createTheDrinkingDialogAndShow();
            }
        });
        editText_smokingHabits.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createTheSmokingHabitDialogAndShow();
            }
        });
        // Checks run in this order and stop at the first empty field, marking it with an error and
        // a toast, so only one problem is reported per tap.
        Button3 = findViewById(R.id.button3);
        Button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // DOB is assigned further down in onCreate, before any click can reach this
                // handler.
                if (TextUtils.isEmpty(DOB.getText().toString())) {
                    DOB.setError(getString(R.string.mandatory));
                    Toast.makeText(PersonalInfoActivity.this, "Date Of Birth is Mandatory", Toast.LENGTH_SHORT).show();
                }
                else if (TextUtils.isEmpty(editText_hight.getText().toString())) {
                    editText_hight.setError(getString(R.string.mandatory));
                    Toast.makeText(PersonalInfoActivity.this, "Choose Height", Toast.LENGTH_SHORT).show();
                }
                else if (TextUtils.isEmpty(editText_complexion.getText().toString())) {
                    editText_complexion.setError(getString(R.string.mandatory));
                    Toast.makeText(PersonalInfoActivity.this, "Choose Complexion", Toast.LENGTH_SHORT).show();
                }
                else if (TextUtils.isEmpty(editText_bodyType.getText().toString())) {
                    editText_bodyType.setError(getString(R.string.mandatory));
                    Toast.makeText(PersonalInfoActivity.this, "Choose Body Type", Toast.LENGTH_SHORT).show();
                }
                else if (TextUtils.isEmpty(editText_drinkingHabits.getText().toString())) {
                    editText_drinkingHabits.setError(getString(R.string.mandatory));
                    Toast.makeText(PersonalInfoActivity.this, "Drinking Habit Should Not Be Empty", Toast.LENGTH_SHORT).show();
                }
                else if (TextUtils.isEmpty(editText_smokingHabits.getText().toString())) {
                    editText_smokingHabits.setError(getString(R.string.mandatory));
                    Toast.makeText(PersonalInfoActivity.this, "Smoking Habit Should Not Be Empty", Toast.LENGTH_SHORT).show();
                }
                else if (TextUtils.isEmpty(editText_eatingHabits.getText().toString())) {
                    editText_eatingHabits.setError(getString(R.string.mandatory));
                    Toast.makeText(PersonalInfoActivity.this, "Eating Habit Should Not Be Empty", Toast.LENGTH_SHORT).show();
                }
                else if (TextUtils.isEmpty(editText_physical_status.getText().toString())) {
                    editText_physical_status.setError(getString(R.string.mandatory));
                    Toast.makeText(PersonalInfoActivity.this, "Choose Physical Status", Toast.LENGTH_SHORT).show();
                }
                else if (TextUtils.isEmpty(editText_complexion.getText().toString())) {
                    editText_complexion.setError(getString(R.string.mandatory));
                    Toast.makeText(PersonalInfoActivity.this, "Choose Complexion", Toast.LENGTH_SHORT).show();
                }
                else if (TextUtils.isEmpty(editText_age.getText().toString())) {
                    editText_age.setError(getString(R.string.mandatory));
                    Toast.makeText(PersonalInfoActivity.this, "age should not be empty", Toast.LENGTH_SHORT).show();
                }
                else {
                    // Limits are inclusive: a male aged 21 or 70 passes while 20 or 71 is
                    // rejected, and for "Female" the lower bound is 18. Any other gender string
                    // skips the age check and submits directly.
                    if (gender.equals("Male")){
                        // Parses the bare number saved by getAge, not the "N Years" text shown in
                        // editText_age.
                        if (Integer.parseInt(agesValidate) < 21){
                            Toast.makeText(PersonalInfoActivity.this, "Preferred age for male should be greater than 21", Toast.LENGTH_SHORT).show();
                        }else if (Integer.parseInt(agesValidate) > 70){
                            Toast.makeText(PersonalInfoActivity.this, "Preferred age for male should be lesser than 70", Toast.LENGTH_SHORT).show();
                        }else {
                            sendDataToServer();

                        }

                    }else if (gender.equals("Female")){
                        if (Integer.parseInt(agesValidate) < 18){
                            Toast.makeText(PersonalInfoActivity.this, "Preferred age for female should be greater than 18", Toast.LENGTH_SHORT).show();
                        }else if (Integer.parseInt(agesValidate) > 70){
                            Toast.makeText(PersonalInfoActivity.this, "Preferred age for female should be lesser than 70", Toast.LENGTH_SHORT).show();
                        }else {
                            sendDataToServer();

                        }

                    }else {
                        sendDataToServer();

                    }



                }

            }
        });
        /*date of birth*/
        DOB = findViewById(R.id.editText_DOB);
        // TYPE_NULL keeps the soft keyboard from opening, so the date can only be set through the
        // picker.
        DOB.setInputType(InputType.TYPE_NULL);
        DOB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on today's date.
                Calendar cal = Calendar.getInstance();
                int year = cal.get(Calendar.YEAR);
                int month = cal.get(Calendar.MONTH);
                int day = cal.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(PersonalInfoActivity.this,  R.style.DatePickerTheme, mDateSetListener, year, month, day);
                // Clears the dialog window background so only the themed picker content is drawn.
                datePickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                datePickerDialog.show();

            }
        });
        mDateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // Builds a Calendar from the picked values; month is zero-based as the picker
                // delivers it, and getAge uses the same convention.
                Calendar c = Calendar.getInstance();
                c.set(Calendar.YEAR, year);
                c.set(Calendar.MONTH, month);
                c.set(Calendar.DAY_OF_MONTH, day);

                // Shown as dd-MM-yyyy, e.g. 25-12-1990; sendDataToServer parses this same pattern
                // back, so both must change together.
                String myFormat = "dd-MM-yyyy";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.getDefault());
                DOB.setText(sdf.format(c.getTime()));
                // Fills the age field and agesValidate; the returned string is not used here.
                getAge(year, month, day);

            }
        };
        editText_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar c = Calendar.getInstance();
                // The time picker opens on the current time in 24-hour mode, set by the true
                // argument below.
                int mHour = c.get(Calendar.HOUR_OF_DAY);
                int mMinute = c.get(Calendar.MINUTE);

                TimePickerDialog timePickerDialog = new TimePickerDialog(PersonalInfoActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                        // Hour and minute are joined without zero padding, so 9:05 is written as
                        // "9:5"; this text is posted as tm_time_of_birth.
                        editText_time.setText(hourOfDay + ":" + minute);
                    }
                }, mHour, mMinute, true);
                timePickerDialog.setTitle("Select Time");
                timePickerDialog.show();
            }
        });

    }
    @Override
    public void onBackPressed() {
        // disable going back
    }
    /**
     * Reparses a date string from one SimpleDateFormat pattern to another, e.g. "25-12-1990" read
     * as dd-MM-yyyy and written as yyyy-MM-dd gives "1990-12-25". Uses the default locale and
     * throws ParseException when the input does not fit the first pattern.
     */
    public static String formatDate(String date, String initDateFormat, String endDateFormat) throws ParseException {

        Date initDate = new SimpleDateFormat(initDateFormat).parse(date);
        SimpleDateFormat formatter = new SimpleDateFormat(endDateFormat);
        String parsedDate = formatter.format(initDate);
        return parsedDate;
    }
    /**
     * Shows the complexion list in a plain AlertDialog; tapping a row closes the dialog and writes
     * Complexion[index] into the field. The six methods below follow the same pattern with their
     * own array and field.
     */
    private void createThecomplexionDialogAndShow() {
        final AlertDialog listDialog = new AlertDialog.Builder(PersonalInfoActivity.this).create();
        final ListView view = new ListView(PersonalInfoActivity.this);
        // Adapter positions match array indexes, so onItemClick can index the array directly.
        view.setAdapter(new ArrayAdapter(PersonalInfoActivity.this, R.layout.single_income_actv_layout, Complexion));
        listDialog.setView(view);

        view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
                listDialog.dismiss();
                editText_complexion.setText(Complexion[index]);
            }
        });

        listDialog.show();
    }

    private void createTheheightDialogAndShow() {
        final AlertDialog listDialog = new AlertDialog.Builder(PersonalInfoActivity.this).create();
        final ListView view = new ListView(PersonalInfoActivity.this);
        view.setAdapter(new ArrayAdapter(PersonalInfoActivity.this, R.layout.single_income_actv_layout, Height));
        listDialog.setView(view);

        view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
                listDialog.dismiss();
                // substring(3) drops the three leading spaces every Height entry has, leaving e.g.
                // "5.10 feet".
                editText_hight.setText(Height[index].substring(3));
            }
        });

        listDialog.show();
    }
    private void createThephysicalStatusDialogAndShow() {
        final AlertDialog listDialog = new AlertDialog.Builder(PersonalInfoActivity.this).create();
        final ListView view = new ListView(PersonalInfoActivity.this);
        view.setAdapter(new ArrayAdapter(PersonalInfoActivity.this, R.layout.single_income_actv_layout, PhysicalStatus));
        listDialog.setView(view);

        view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
                listDialog.dismiss();
                editText_physical_status.setText(PhysicalStatus[index]);
            }
        });

        listDialog.show();
    }
    private void createTheSmokingHabitDialogAndShow() {
        final AlertDialog listDialog = new AlertDialog.Builder(PersonalInfoActivity.this).create();
        final ListView view = new ListView(PersonalInfoActivity.this);
        view.setAdapter(new ArrayAdapter(PersonalInfoActivity.this, R.layout.single_income_actv_layout, SmokingHabits));
        listDialog.setView(view);

        view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
                listDialog.dismiss();
                editText_smokingHabits.setText(SmokingHabits[index]);
            }
        });

        listDialog.show();
    }

    private void createTheDrinkingDialogAndShow() {
        final AlertDialog listDialog = new AlertDialog.Builder(PersonalInfoActivity.this).create();
        final ListView view = new ListView(PersonalInfoActivity.this);
        view.setAdapter(new ArrayAdapter(PersonalInfoActivity.this, R.layout.single_income_actv_layout, DrinkingHabits));
        listDialog.setView(view);

        view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
                listDialog.dismiss();
                editText_drinkingHabits.setText(DrinkingHabits[index]);
            }
        });

        listDialog.show();
    }
    private void createTheEatingHabitsDialogAndShow() {
        final AlertDialog listDialog = new AlertDialog.Builder(PersonalInfoActivity.this).create();
        final ListView view = new ListView(PersonalInfoActivity.this);
        view.setAdapter(new ArrayAdapter(PersonalInfoActivity.this, R.layout.single_income_actv_layout, EatingHabits));
        listDialog.setView(view);

        view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
                listDialog.dismiss();
                editText_eatingHabits.setText(EatingHabits[index]);
            }
        });

        listDialog.show();
    }
    private void createTheBodyTypeDialogAndShow() {
        final AlertDialog listDialog = new AlertDialog.Builder(PersonalInfoActivity.this).create();
        final ListView view = new ListView(PersonalInfoActivity.this);
        view.setAdapter(new ArrayAdapter(PersonalInfoActivity.this, R.layout.single_income_actv_layout, BodyType));
        listDialog.setView(view);

        view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
                listDialog.dismiss();
                editText_bodyType.setText(BodyType[index]);
            }
        });

        listDialog.show();
    }
    /**
     * Shows a progress dialog, builds a JSON body from the form fields and the stored user id, and
     * posts it to Apis.REGISTER_SECOND_SCREEN. The callbacks close the dialog and either move on
     * to ProfessionalInfoActivity or report failure.
     */
    private void sendDataToServer() {
        pDialog = new SweetAlertDialog(PersonalInfoActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText("Loading ...");
        // Not cancelable, so the dialog stays up until one of the request callbacks dismisses it.
        pDialog.setCancelable(false);
        pDialog.show();
        String heightText = editText_hight.getText().toString();
        // Splits at the first space with a limit of 2, so "5.10 feet" gives ["5.10", "feet"] and
        // only the number is sent.
        String[] stringHight = heightText.split(" ", 2);

        SharedPreferences sharedPreferences = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        // Falls back to the literal "No name defined" when no user_id is stored, and that value is
        // sent as tm_id.
        String userId = sharedPreferences.getString("user_id", "No name defined");
        Map<String, String> jsonValues = new HashMap<String, String>();
        jsonValues.put("tm_id", userId);
        jsonValues.put("tm_about_me", editText_about.getText().toString());
        try {
            // Converts the displayed dd-MM-yyyy date to yyyy-MM-dd; if parsing fails the stack
            // trace is printed and tm_date_of_birth is left out of the body instead of aborting
            // the request.
            jsonValues.put("tm_date_of_birth", formatDate(editText_DOB.getText().toString(), "dd-MM-yyyy", "yyyy-MM-dd"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        jsonValues.put("tm_time_of_birth", editText_time.getText().toString());
        jsonValues.put("tm_height", stringHight[0]);
        jsonValues.put("tm_physical_status", editText_physical_status.getText().toString());
        jsonValues.put("tm_complexion", editText_complexion.getText().toString());
        jsonValues.put("tm_body_type", editText_bodyType.getText().toString());
        jsonValues.put("tm_eating_habits", editText_eatingHabits.getText().toString());
        jsonValues.put("tm_drinking", editText_drinkingHabits.getText().toString());
        jsonValues.put("tm_smoking", editText_smokingHabits.getText().toString());
        // The map becomes the request body through new JSONObject(map), and the reply is expected
        // to be a JSON object.
        final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Apis.REGISTER_SECOND_SCREEN, new JSONObject(jsonValues), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    pDialog.dismiss();
                    // A reply without a "status" key throws here, and the catch below handles it
                    // by only closing the dialog.
                    String status = response.getString("status");
                    // Only the string "1" counts as success; any other value shows a generic toast
                    // and keeps the user on this screen.
                    if (status.equals("1")) {
                        Intent intent = new Intent(PersonalInfoActivity.this,ProfessionalInfoActivity.class);
                        startActivity(intent);
                    } else  {
                        Toast.makeText(getApplicationContext(), "Something is wrong", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    pDialog.dismiss();
                    e.printStackTrace();
                }
                // Runs for every response, after either branch.
                Log.e("Your Array Response", response.toString());
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or server error the dialog is closed and the error logged, with no
                // message to the user.
                pDialog.dismiss();
                Log.e("error is ", "" + error);

            }
        });
        // A new request queue is created for each submission.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Computes age as the difference in years, minus one when today's day-of-year is before the
     * birth day-of-year; e.g. born 15 June 1990 and checked on 1 March 2024 gives 34 - 1 = 33.
     * Writes "33 Years" to editText_age and "33" to agesValidate, and returns the bare number.
     */
    private String getAge(int year, int month, int day){
        Calendar dob = Calendar.getInstance();
        Calendar today = Calendar.getInstance();

        // Month is zero-based here, matching the value the date picker passes in.
        dob.set(year, month, day);

        int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);

        if (today.get(Calendar.DAY_OF_YEAR) < dob.get(Calendar.DAY_OF_YEAR)){
            age--;
        }

        Integer ageInt = new Integer(age);
        String ageS = ageInt.toString();
        Log.e("ageInt", "---"+ageInt);
        Log.e("ageS", "---"+ageS);


        editText_age.setText(ageS+" Years");
        agesValidate=ageS;
        return ageS;
    }
}

/*
 * Shows one other member's profile, picked by the "id" extra of the launching Intent, and lets the
 * signed-in member shortlist it, mark interest, open its gallery or call the member. onCreate
 * binds every view, reads the stored contact status and then starts three independent Volley
 * requests: a "viewed" activity post, the profile-details GET and the caller's subscription GET.
 * Their responses arrive on the main thread in any order. The details response fills the fields
 * and chooses, from the session's membership_type and contactStatus, whether each real value or
 * its lock placeholder shows; the subscription response refreshes contactStatus, stores it and
 * applies the address locks again. Every tap action posts tm_id, tm_activity_id and activity_type
 * to the same member-activity endpoint.
 */
package com.torralor.matrimonial.activities;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.github.chrisbanes.photoview.PhotoView;
import com.torralor.matrimonial.Modal.UserSessionManager;
import com.torralor.matrimonial.NavDrawrActvities.UpgradeMemberShipActivity;
import com.torralor.matrimonial.R;
import com.torralor.matrimonial.network.Apis;
import com.squareup.picasso.Picasso;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import jp.wasabeef.picasso.transformations.BlurTransformation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All fields are view references bound once in onCreate, plus a little screen state that the click
 * listeners and the network callbacks share; every callback runs on the main thread, so this state
 * needs no locking.
 */
public class ProfileActivity extends AppCompatActivity {

    /**
     * Most value views get ":   " in front of the server value; the call handler strips exactly
     * that prefix from textView_phone before dialling, so the two must be changed together.
     */
    TextView name, gender, religion, sect, subsect, motherTongue, maritalStatus, email, referalId, textView_phone, textView_phone_no_lock, tv_personalDetails, aboutText, textOnImage, aboutInfo;

    TextView dateOfBirth, age, timeOfbirth, height, physicalStatus, bodyType, complexion, eatingHabit, smokingHabit, drinkingHabit;

    TextView workPlaceCountry, workPlaceState, workPlaceDist, workPlaceCity, workingType, citizenship;

    TextView qualification, occupation, qualificationDetail, occupationDetail, sector, income;

    TextView familyType, familyValues, fatherOccupation, motheOccupation, country, state, district, taluk, village, pin;
    TextView raashi, gotra, dosham, nakshathra, otherInfo;

    TextView aboutMe, aboutMe1, alternatePhoneNumber, sisters, brothers, marriedSistrers, marriedBrothers, relatives;
    /**
     * Each *_no_lock view is a placeholder that takes the place of one real value (email,
     * alternate phone, pin, address lines); the code always shows one of the pair and hides the
     * other.
     */
    TextView textView_email_no_lock, textView_alternate_phone_no_lock, pincode_lock, addressline1_no_lock, addressline2_no_lock;

    /**
     * Inside getDetailsFromServer, local JSONObject variables with the same names as these fields
     * hide them, so those names there mean JSON sections, not views.
     */
    TextView astrologyInfo, basicInfo, familyInfo, personalInfo, professionalInfo;

    LinearLayout shortList;
    ImageView shortListImage, interested, notIntrested, gallery;
    TextView galleryText;
    /**
     * Zoomable image view that the profile photo, its blurred copy or the protected-photo drawable
     * is drawn into.
     */
    PhotoView profile;
    /**
     * Holds "his" or "her", set from the member's gender before either hidden-photo caption is
     * built.
     */
    String maleTv;
    TextView addressLine1, addressLine2, aboutFamily, familyGod, motherExpire, fatherExpire, ancestorOriginState, ancestorOrigindist, ancestorOriginCity, photoHidedTv;

    /**
     * showingFirst tracks the shortlist toggle and starts true (shown as not shortlisted) whatever
     * the server holds; showingFirst1 does the same for the interest toggle. The taps flip them
     * locally, so the icons reflect only taps made on this screen.
     */
    boolean showingFirst = true;
    boolean showingFirst1 = true;
    int position;
    LinearLayout linlayPlaceWorkingState, linlayPlaceWorkingDist, linlayPlaceWorkingCity, linlayWorkType, linlayCityzen;

    /**
     * Profile id of the member being viewed; it goes into the details URL, into every activity
     * post as tm_activity_id, and to the gallery as "profileId".
     */
    String id;
    /**
     * Zero means contacting is locked. It starts from the last stored value and is then replaced
     * by the subscription response, so checks made before that response use the stored value.
     */
    int contactStatus;
    UserSessionManager session;

    /**
     * The three tm_contacts_* counters are filled only by the subscription response; if the call
     * popup opens before it arrives, string joining shows them as "null". can_contact is filled by
     * the details response.
     */
    String tm_kundali, tm_contacts_total, tm_contacts_remaining, tm_contacts_contacted, can_contact;
    LinearLayout contact;

    /**
     * Loading spinner for the profile-details request; the call popup declares a local Dialog of
     * the same name that hides this field inside the contact listener.
     */
    ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        // Shown before any request starts so it covers the time until the details response or its
        // error dismisses it.
        dialog = new ProgressDialog(ProfileActivity.this);
        dialog.setMessage("loading");
        dialog.show();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // setSupportActionBar has just run, so an action bar is present for these calls.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Membership checks below call session.getUserDetails() each time instead of caching the
        // value, so each check reads whatever the session holds at that moment.
        session = new UserSessionManager(getApplicationContext());

        name = findViewById(R.id.textView_name);
        gender = findViewById(R.id.textView_gender);
        religion = findViewById(R.id.textView_religion);
        sect = findViewById(R.id.textView_sect);
        subsect = findViewById(R.id.textView_subsect);
        textView_phone = findViewById(R.id.textView_phone);
        textView_phone_no_lock = findViewById(R.id.textView_phone_no_lock);


        photoHidedTv = findViewById(R.id.photoHidedTv);
        gotra = findViewById(R.id.textView_gotra);
        dosham = findViewById(R.id.textView_dosham);
        motherTongue = findViewById(R.id.textView_motherTongue);
        maritalStatus = findViewById(R.id.textView_maritalStatus);
        email = findViewById(R.id.textView_email);
        referalId = findViewById(R.id.textView_referal_id);
        tv_personalDetails = findViewById(R.id.tv_personalDetails1);
        aboutText = findViewById(R.id.about);
        textOnImage = findViewById(R.id.tv_bindu1);
        aboutInfo = findViewById(R.id.about_me1);


        dateOfBirth = findViewById(R.id.textView_dob);
        age = findViewById(R.id.textView_age);
        timeOfbirth = findViewById(R.id.textView_timeOfBirth);
        height = findViewById(R.id.textView_height);
        physicalStatus = findViewById(R.id.textView_physicalStatus);
        bodyType = findViewById(R.id.textView_bodyType);
        complexion = findViewById(R.id.textView_complexion);
        eatingHabit = findViewById(R.id.textView_eating_habits);
        smokingHabit = findViewById(R.id.textView_smoking_habits);
        drinkingHabit = findViewById(R.id.textView_drinking_habits);

        workPlaceCountry = findViewById(R.id.textView_work_place_country);
        workPlaceState = findViewById(R.id.textView_work_place_state);
        workPlaceDist = findViewById(R.id.textView_work_place_dist);
        workPlaceCity = findViewById(R.id.textView_work_place_city);
        workingType = findViewById(R.id.textView_working_type);
        citizenship = findViewById(R.id.textView_citizenship);

        qualification = findViewById(R.id.textView_qualification);
        occupation = findViewById(R.id.textView_occupation);

        qualificationDetail = findViewById(R.id.textView_qualification_details);
        occupationDetail = findViewById(R.id.textView_occupation_detail);
        sector = findViewById(R.id.textView_sector);
        income = findViewById(R.id.textView_income);

        familyType = findViewById(R.id.textView_FamilyType);
        familyValues = findViewById(R.id.textView_FamilyValues);
        fatherOccupation = findViewById(R.id.textView_FatherOccupation);
        motheOccupation = findViewById(R.id.textView_motherOccupation);

        country = findViewById(R.id.textView_country);
        state = findViewById(R.id.textView_state);
        district = findViewById(R.id.textView_district);
        taluk = findViewById(R.id.textView_taluk);
        village = findViewById(R.id.textView_village);

        raashi = findViewById(R.id.textView_raashi);
        nakshathra = findViewById(R.id.textView_nakshathra);
        mangalik = findViewById(R.id.textView_mangalik);

        otherInfo = findViewById(R.id.textView_otherInfo);
        aboutMe = findViewById(R.id.textView_about_me);

        aboutMe1 = findViewById(R.id.about_me1);


        alternatePhoneNumber = findViewById(R.id.textView_alternate_phone);

        sisters = findViewById(R.id.textView_sisters);
        brothers = findViewById(R.id.textView_brothers);
        marriedSistrers = findViewById(R.id.textView_married_sisters);
        marriedBrothers = findViewById(R.id.textView_married_brothers);
        relatives = findViewById(R.id.textView_relatives);

        pin = findViewById(R.id.textView_pin);
        addressLine1 = findViewById(R.id.textView_add1);
        addressLine2 = findViewById(R.id.textView_add2);

        addressline1_no_lock = findViewById(R.id.textView_adressline1_no_lock);
        addressline2_no_lock = findViewById(R.id.textView_adressline2_no_lock);

        pincode_lock = findViewById(R.id.pincode_no_lock);
        textView_phone_no_lock = findViewById(R.id.textView_phone_no_lock);
        textView_email_no_lock = findViewById(R.id.textView_email_no_lock);
        textView_alternate_phone_no_lock = findViewById(R.id.textView_alternate_phone_no_lock);

        linlayPlaceWorkingState = findViewById(R.id.linlayPOWState);
        linlayPlaceWorkingDist = findViewById(R.id.linlayPOWDist);
        linlayPlaceWorkingCity = findViewById(R.id.linlayPOWCity);
        linlayWorkType = findViewById(R.id.linlayWorkType);
        linlayCityzen = findViewById(R.id.linlayCityzen);
        aboutFamily = findViewById(R.id.textView_about_family);
        familyGod = findViewById(R.id.textView_family_god);
        motherExpire = findViewById(R.id.textView_mother_expire);
        fatherExpire = findViewById(R.id.textView_father_expire);
        ancestorOriginState = findViewById(R.id.textView_ancestor_origin_state);
        ancestorOrigindist = findViewById(R.id.textView_ancestor_origin_dist);
        ancestorOriginCity = findViewById(R.id.textView_ancestor_origin_city);


        shortList = findViewById(R.id.shortlist);
        shortListImage = findViewById(R.id.shortlist_image);
        // interested is bound to iv_wrong2 and notIntrested to iv_right2; the listeners below act
        // by field name, so swapping the ids would swap which icon posts interest.
        interested = findViewById(R.id.iv_wrong2);
        notIntrested = findViewById(R.id.iv_right2);
        gallery = findViewById(R.id.gallery);
        galleryText = findViewById(R.id.galleryText);

        contact = findViewById(R.id.contact);


        profile = findViewById(R.id.iv_bindu);

        contact.invalidate();

        Intent intent = getIntent();

        // The Intent must carry extras, or getExtras() returns null and this line throws; a
        // missing "position" key yields 0.
        position = intent.getExtras().getInt("position");

        // Read before the requests below, since all three put this id in their URL or body.
        id = intent.getStringExtra("id");


        // Uses the value saved by an earlier subscription response under the same file and key;
        // with nothing saved yet the default 0 keeps the pin and address lines locked until the
        // fresh status arrives.
        contactStatus = getSharedPreferences("MyPrefsFile", MODE_PRIVATE)
                .getInt("subscriptionContactStatus", 0);


        // The three calls only queue requests and return at once; the details and subscription
        // responses can come back in either order, which is why both of them set the address
        // locks.
        sendViewedData();

        getDetailsFromServer();

        getUserDetailsFromServer();
        // Tapping the phone placeholder explains that the number is hidden; confirming opens
        // FreePaidMemberActivity, cancelling only closes the alert.
        textView_phone_no_lock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SweetAlertDialog(ProfileActivity.this, SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getApplicationContext().getResources().getString(R.string.app_name))
                        .setContentText("Phone number hided")
                        .setConfirmText("Ok")
                        .showCancelButton(true)
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                                Intent intent = new Intent(getApplicationContext(), FreePaidMemberActivity.class);
                                startActivity(intent);
                            }
                        })
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.cancel();
                            }
                        })
                        .show();
            }
        });
        // The permission request is asynchronous and is not waited for; the dial step checks the
        // permission again. The branch then depends on membership: "Free" gets an upgrade prompt,
        // "Premium" with contactStatus 0 gets the expired-or-exceeded prompt, and every other case
        // opens the call popup. A null membership_type here would throw at equals.
        contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkCallPermission();
                String membership_type = (String) session.getUserDetails().get("membership_type");
                if (membership_type.equals("Free")) {
                    new SweetAlertDialog(ProfileActivity.this, SweetAlertDialog.WARNING_TYPE).setTitleText("Torralor ").setContentText("Become Member").setConfirmText("Upgrade Membership").setCancelText("Cancel")
                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismiss();
                                }
                            }).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            Intent intent = new Intent(ProfileActivity.this, UpgradeMemberShipActivity.class);
                            startActivity(intent);
                            sweetAlertDialog.dismiss();
                        }
                    }).show();
                } else if (membership_type.equals("Premium") & contactStatus == 0) {
                    new SweetAlertDialog(ProfileActivity.this, SweetAlertDialog.WARNING_TYPE).setTitleText("Vivahmatrimonial Standard").setContentText("Subscription has expired\nor\nNumber of contacts exceeded").setConfirmText("Upgrade Membership").setCancelText("Cancel")
                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismiss();
                                }
                            }).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            Intent intent = new Intent(ProfileActivity.this, UpgradeMemberShipActivity.class);
                            startActivity(intent);
                            sweetAlertDialog.dismiss();
                        }
                    }).show();
                } else {
                    // Local popup; close, reveal and dial inside it all refer to this Dialog, not
                    // to the progress dialog field.
                    final Dialog dialog = new Dialog(ProfileActivity.this);
                    dialog.setContentView(R.layout.call_popup);
                    dialog.setTitle("Want to Call");
                    final TextView call_tv1 = dialog.findViewById(R.id.mobileNumTv);
                    TextView closeTv = dialog.findViewById(R.id.tv_close);
                    TextView callTv = dialog.findViewById(R.id.tv_call);

                    TextView myCallsTv = dialog.findViewById(R.id.myCallsId);
                    TextView remainingCallsTv = dialog.findViewById(R.id.remainingCallsId);
                    TextView totalCallsTv = dialog.findViewById(R.id.totalCallsId);
                    final LinearLayout callLayout = dialog.findViewById(R.id.callLayout);
                    final LinearLayout phoneNumberVisibleLayout = dialog.findViewById(R.id.phoneNumberVisibleLayout);

                    // The counters are whatever the latest subscription response stored, for
                    // example ": 3", ": 7", ": 10" for contacted, remaining and total.
                    myCallsTv.setText(": " + tm_contacts_contacted);
                    remainingCallsTv.setText(": " + tm_contacts_remaining);
                    totalCallsTv.setText(": " + tm_contacts_total);

                    closeTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();

                        }
                    });

                    // One tap hides the call button, shows the number and tries to dial. The URI
                    // drops the ":   " prefix, so a view text of ":   12345" becomes "tel:12345".
                    callLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            callLayout.setVisibility(View.GONE);
                            phoneNumberVisibleLayout.setVisibility(View.VISIBLE);
                            call_tv1.setText(textView_phone.getText().toString());

                            Intent intent = new Intent("android.intent.action.CALL");
                            intent.setData(Uri.parse("tel:" + textView_phone.getText().toString().replace(":   ", "")));
                            // Without CALL_PHONE (asked for on the contact tap) the number is shown, not dialled
                            if (ActivityCompat.checkSelfPermission(ProfileActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED)
                                startActivity(intent);
                            // The "contacted" activity is posted after the dial attempt, whether
                            // or not a call was actually started.
                            SharedPreferences shared = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
                            final String user_id = shared.getString("user_id", "No name defined");
                            Map<String, String> params = new HashMap<String, String>();
                            params.put("tm_id", user_id);
                            params.put("tm_activity_id", id);
                            params.put("activity_type", "contacted");
                            Log.e("tm_activity_id",
                                    "---" + id.substring(2));

                            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                                    Apis.BASE_URL + Apis.MEMBER_ACTIVITY, new JSONObject(params),
                                    new Response.Listener<JSONObject>() {
                                        @Override
                                        public void onResponse(JSONObject response) {
                                            try {
                                                String status = response.getString("status");
                                                String message = response.getString("message");

                                                // Status "1" means the server accepted the record
                                                // and only a toast follows; any other status shows
                                                // the server's message in an alert. A response
                                                // without "status" or "message" ends in the empty
                                                // catch, so nothing is shown.
                                                if (status.equals("1")) {

                                                    Toast.makeText(ProfileActivity.this, "Contacting", Toast.LENGTH_SHORT).show();

                                                } else {
                                                    new SweetAlertDialog(ProfileActivity.this, SweetAlertDialog.WARNING_TYPE).setTitleText("Polite Bhovi matrimony ").setContentText(message).setConfirmText("Ok").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                        @Override
                                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                            sweetAlertDialog.dismiss();
                                                        }
                                                    }).show();
                                                }
                                            } catch (Exception e) {

                                            }
                                            Log.e("Your Array Response", response.toString());
                                        }
                                    }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    Log.e("error is ", "" + error);

                                }
                            });
                            // Each request builds its own RequestQueue through
                            // Volley.newRequestQueue instead of sharing one.
                            Volley.newRequestQueue(ProfileActivity.this).add(jsonObjReq);


                        }
                    });


                    dialog.show();


                }


            }
        });
        // The flag flips before the activity type is chosen, so the first tap sets showingFirst to
        // false and posts "shortlisted", and the second sets it back to true and posts
        // "not_shortlisted". The icon changes at once and stays changed even if the request fails.
        shortList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (showingFirst) {

                    shortListImage.setImageResource(R.drawable.shortlisthover);
                    showingFirst = false;
                } else {
                    shortListImage.setImageResource(R.drawable.shortlist);
                    showingFirst = true;
                }
                // The second tap takes the member off the shortlist
                final String activityType = showingFirst ? "not_shortlisted" : "shortlisted";
                SharedPreferences shared = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
                final String user_id = shared.getString("user_id", "No name defined");
                Map<String, String> params = new HashMap<String, String>();
                params.put("tm_id", user_id);
                params.put("tm_activity_id", id);
                params.put("activity_type", activityType);

                JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                        Apis.BASE_URL + Apis.MEMBER_ACTIVITY, new JSONObject(params),
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                try {
                                    // A JSON reply without "status" lands in the catch below,
                                    // which only prints the stack trace, so no toast appears.
                                    String status = response.getString("status");

                                    if (status.equals("1")) {

                                        Toast.makeText(ProfileActivity.this, activityType.equals("shortlisted") ? "Shortlisted" : "Not Shortlisted", Toast.LENGTH_SHORT).show();

                                    } else {
                                        Toast.makeText(ProfileActivity.this, "Something is wrong", Toast.LENGTH_SHORT).show();

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                Log.e("Your Array Response", response.toString());
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("error is ", "" + error);

                    }
                });
                Volley.newRequestQueue(ProfileActivity.this).add(jsonObjReq);

            }
        });


        // Alternates on showingFirst1: the first tap shows the interested icons, resets the other
        // icon and posts "interested"; the next tap restores the plain icon and posts
        // "not_interested". Each branch builds its own request with its own reply handling.
        interested.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (showingFirst1) {

                    interested.setImageResource(R.drawable.interested);
                    notIntrested.setImageResource(R.drawable.notinterested);
                    showingFirst1 = false;

                    SharedPreferences shared = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
                    final String user_id = shared.getString("user_id", "No name defined");
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("tm_id", user_id);
                    params.put("tm_activity_id", id);
                    params.put("activity_type", "interested");

                    JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                            Apis.BASE_URL + Apis.MEMBER_ACTIVITY, new JSONObject(params),
                            new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    try {
                                        String status = response.getString("status");

                                        if (status.equals("1")) {

                                            Toast.makeText(ProfileActivity.this, "Sent Request", Toast.LENGTH_SHORT).show();


                                        } else {
                                            Toast.makeText(ProfileActivity.this, "Something is wrong", Toast.LENGTH_SHORT).show();

                                        }
                                    } catch (Exception e) {

                                    }
                                    Log.e("Your Array Response", response.toString());
                                }
                            }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.e("error is ", "" + error);

                        }
                    });
                    Volley.newRequestQueue(ProfileActivity.this).add(jsonObjReq);


                } else {
                    interested.setImageResource(R.drawable.interested1);
                    showingFirst1 = true;

                    SharedPreferences shared = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
                    final String user_id = shared.getString("user_id", "No name defined");
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("tm_id", user_id);
                    params.put("tm_activity_id", id);
                    params.put("activity_type", "not_interested");

                    JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                            Apis.BASE_URL + Apis.MEMBER_ACTIVITY, new JSONObject(params),
                            new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    try {
                                        String status = response.getString("status");
                                        String message = response.getString("message");

                                        // "1" means the withdrawal was recorded and gives a
                                        // "Request not sent" toast; any other status shows the
                                        // server's message in an alert.
                                        if (status.equals("1")) {

                                            Toast.makeText(getApplicationContext(), "Request not sent", Toast.LENGTH_SHORT).show();

                                        } else {
                                            new SweetAlertDialog(ProfileActivity.this, SweetAlertDialog.WARNING_TYPE).setTitleText("Torralor").setContentText(message).setConfirmText("Ok").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                    sweetAlertDialog.dismiss();
                                                }
                                            }).show();
                                        }
                                    } catch (Exception e) {

                                    }
                                    Log.e("Your Array Response", response.toString());
                                }
                            }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Log.e("error is ", "" + error);

                        }
                    });
                    Volley.newRequestQueue(ProfileActivity.this).add(jsonObjReq);


                }
            }
        });

        notIntrested.setOnClickListener(new View.OnClickListener() {
            // This listener only swaps icons and sends nothing. It resets the interested icon but
            // leaves showingFirst1 as it is, so the next interested tap still follows that flag's
            // state.
            boolean showingFirst = true; // its own flag, not the shortlist's
            @Override
            public void onClick(View v) {

                if (showingFirst) {

                    notIntrested.setImageResource(R.drawable.notinterestedhover);
                    interested.setImageResource(R.drawable.interested1);
                    showingFirst = false;
                } else {

                    notIntrested.setImageResource(R.drawable.notinterested);
                    showingFirst = true;
                }
            }
        });


        // Icon and label open the same GalleryActivity with the viewed member's id under
        // "profileId".
        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent = new Intent(ProfileActivity.this, GalleryActivity.class);
                intent.putExtra("profileId", id);


                startActivity(intent);

            }
        });
        galleryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(ProfileActivity.this, GalleryActivity.class);
                intent.putExtra("profileId", id);


                startActivity(intent);

            }
        });

    }

    /**
     * Posts a "viewed" activity each time onCreate runs, so recreating the activity posts again.
     * The reply is only logged, and failures change nothing on screen.
     */
    private void sendViewedData() {
        SharedPreferences shared = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        final String user_id = shared.getString("user_id", "No name defined");
        Map<String, String> params = new HashMap<String, String>();
        params.put("tm_id", user_id);
        params.put("tm_activity_id", id);
        params.put("activity_type", "viewed");

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                Apis.BASE_URL + Apis.MEMBER_ACTIVITY, new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            String status = response.getString("status");
                        } catch (Exception e) {

                        }
                        Log.e("Your Array Response", response.toString());
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("error is ", "" + error);

            }
        });
        Volley.newRequestQueue(ProfileActivity.this).add(jsonObjReq);
    }

    /**
     * Bound in onCreate together with the other astrology views and filled from "tm_mangalik".
     */
    TextView mangalik;

    /**
     * GETs Apis.getProfileDetails(user_id, id), which returns a JSON array. Each element holds the
     * sections basic_info, personal_info, professional_info, family_info, astrology_info and
     * gallery_info, read in that order. Any missing key throws a JSONException and jumps to the
     * catch, so the later sections stay unfilled while the spinner still closes. With several
     * elements, each one overwrites the views, so the last one stays on screen.
     */
    private void getDetailsFromServer() {
        Log.e("Entered", "---");
        SharedPreferences shared = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        // The same stored user id as in the other requests; the fallback string is sent as-is when
        // none is stored.
        final String user_id = shared.getString("user_id", "No name defined");
        final String membership_type = shared.getString("membership_type", "No name defined");
        Log.e("user_id", "---" + user_id);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, Apis.getProfileDetails(user_id, id),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONArray jsonArray = new JSONArray(response);


                            for (int i = 0; i < jsonArray.length(); i++) {


                                JSONObject jsonObject = jsonArray.getJSONObject(i);

                                JSONObject basicInfo = jsonObject.getJSONObject("basic_info");


                                String tm_create_profile_by = basicInfo.getString("tm_created_by");
                                String tm_id = basicInfo.getString("tm_id");
                                String tm_name = basicInfo.getString("tm_name");
                                String tm_gender = basicInfo.getString("tm_gender");

                                // getString needs exact key matches, including the trailing space
                                // in keys such as "tm_religion ", "tm_sec " and "tm_mother_tongues
                                // "; any difference from the server JSON throws.
                                String tm_religon = basicInfo.getString("tm_religion ");
                                String tm_sec = basicInfo.getString("tm_sec ");
                                String tm_sub_sec = basicInfo.getString("tm_sub_sec");
                                String tm_mother_tongue = basicInfo.getString("tm_mother_tongues ");
                                String tm_marital_status = basicInfo.getString("tm_marital_status");
                                String tm_email_id = basicInfo.getString("tm_email_id");
                                String tm_referral_id = basicInfo.getString("tm_referral_id");
                                String tm_phone = basicInfo.getString("tm_phone");
                                // A JSON null comes back from getString as the text "null", which
                                // the switch below handles as its own case.
                                can_contact = basicInfo.getString("can_contact");

                                name.setText(":   " + tm_name);
                                gender.setText(":   " + tm_gender);
                                religion.setText(":   " + tm_religon);
                                sect.setText(":   " + tm_sec);
                                subsect.setText(":   " + tm_sub_sec);
                                motherTongue.setText(":   " + tm_mother_tongue);
                                maritalStatus.setText(":   " + tm_marital_status);
                                email.setText(":   " + tm_email_id);
                                referalId.setText(":   " + tm_referral_id);
                                textView_phone.setText(":   " + tm_phone);
                                tv_personalDetails.setText("NV" + tm_id);
                                aboutInfo.setText("A few words about " + tm_name);

                                String sessionMembership_type = (String) session.getUserDetails().get("membership_type");

                                // Objects.equals is null-safe, so a missing membership_type counts
                                // as not Premium and keeps the email behind its placeholder.
                                if (Objects.equals(sessionMembership_type, "Premium")) {
                                    textView_email_no_lock.setVisibility(View.GONE);
                                    email.setVisibility(View.VISIBLE);


                                } else {

                                    textView_email_no_lock.setVisibility(View.VISIBLE);
                                    email.setVisibility(View.GONE);
                                }

                                // The phone number is only shown to paid members when the profile allows contact
                                switch (can_contact) {
                                    case "0":
                                        textView_phone_no_lock.setVisibility(View.VISIBLE);
                                        break;
                                    case "1":
                                        String membership = (String) session.getUserDetails().get("membership_type");

                                        if (Objects.equals(membership, "Free")) {
                                            textView_phone_no_lock.setVisibility(View.VISIBLE);
                                        } else {
                                            textView_phone_no_lock.setVisibility(View.GONE);
                                            textView_phone.setVisibility(View.VISIBLE);
                                        }

                                        break;
                                    case "null":
                                    default:
                                        textView_phone_no_lock.setVisibility(View.VISIBLE);
                                        break;

                                }

                                JSONObject personalInfo = jsonObject.getJSONObject("personal_info");

                                String tm_about_me = personalInfo.getString("tm_about_me");
                                String tm_date_of_birth = personalInfo.getString("tm_date_of_birth");
                                String tm_age = personalInfo.getString("tm_age");
                                String tm_date_of_time = personalInfo.getString("tm_date_of_time");
                                String tm_height = personalInfo.getString("tm_height");
                                String tm_physical_status = personalInfo.getString("tm_physical_status ");
                                String tm_complexion = personalInfo.getString("tm_complexion");
                                String tm_body_type = personalInfo.getString("tm_body_type");
                                String tm_eating_habits = personalInfo.getString("tm_eating_habits");
                                String tm_drinking = personalInfo.getString("tm_drinking");
                                String tm_smoking = personalInfo.getString("tm_smoking");
                                String[] heightParts = tm_height.split("\\.");

                                aboutMe.setText(":   " + tm_about_me);
                                aboutMe1.setText("A few words about " + tm_name);
                                dateOfBirth.setText(":   " + tm_date_of_birth);
                                age.setText(":   " + tm_age);
                                timeOfbirth.setText(":   " + tm_date_of_time);
                                height.setText(":   " + tm_height);
                                physicalStatus.setText(":   " + tm_physical_status);
                                complexion.setText(":   " + tm_complexion);
                                bodyType.setText(":   " + tm_body_type);
                                eatingHabit.setText(":   " + tm_eating_habits);
                                drinkingHabit.setText(":   " + tm_drinking);
                                smokingHabit.setText(":   " + tm_smoking);
                                // Unlike the labelled fields, this about text is shown without the
                                // ":   " prefix.
                                aboutText.setText(tm_about_me);

                                JSONObject professionalInfo = jsonObject.getJSONObject("professional_info");

                                String tm_qualification = professionalInfo.getString("tm_qualification");
                                String tm_qualification_detail = professionalInfo.getString("tm_qualification_detail");
                                String tm_occupation = professionalInfo.getString("tm_occupation");
                                String tm_occupation_detail = professionalInfo.getString("tm_occupation_detail");
                                String tm_sector = professionalInfo.getString("tm_sector");
                                String tm_annual_income = professionalInfo.getString("tm_annual_income");
                                String tm_place_working_country = professionalInfo.getString("tm_place_working_country");

                                String tm_place_working_state = professionalInfo.getString("tm_place_working_state");
                                String tm_place_working_district = professionalInfo.getString("tm_place_working_district");
                                String tm_place_working_city = professionalInfo.getString("tm_place_working_city");
                                String tm_working_type = professionalInfo.getString("tm_working_type");
                                String tm_citizenship = professionalInfo.getString("tm_citizenship");

                                qualification.setText(":   " + tm_qualification);
                                qualificationDetail.setText(":   " + tm_qualification_detail);
                                occupation.setText(":   " + tm_occupation);
                                occupationDetail.setText(":   " + tm_occupation_detail);
                                sector.setText(":   " + tm_sector);
                                income.setText(":   " + tm_annual_income);
                                workPlaceCountry.setText(":   " + tm_place_working_country);
                                workPlaceState.setText(":   " + tm_place_working_state);
                                workPlaceDist.setText(":   " + tm_place_working_district);
                                workPlaceCity.setText(":   " + tm_place_working_city);
                                workingType.setText(":   " + tm_working_type);
                                citizenship.setText(":   " + tm_citizenship);

                                JSONObject familyInfo = jsonObject.getJSONObject("family_info");

                                String tm_alternate_phone_no = familyInfo.getString("tm_alt_phone");
                                String tm_family_values = familyInfo.getString("tm_family_value");
                                String tm_family_type = familyInfo.getString("tm_family_type");
                                String tm_family_status = familyInfo.getString("tm_family_status");
                                String tm_mother_occupation = familyInfo.getString("tm_mother_occ");
                                String tm_father_occupation = familyInfo.getString("tm_father_occ");
                                String tm_sisters = familyInfo.getString("tm_sisters");
                                String tm_brothers = familyInfo.getString("tm_brothers");
                                String tm_sisters_married = familyInfo.getString("tm_sisters_married");
                                String tm_brothers_married = familyInfo.getString("tm_brothers_married");
                                String tm_relatives = familyInfo.getString("tm_relatives");

                                String tm_country = familyInfo.getString("tm_country");
                                String tm_state = familyInfo.getString("tm_state");
                                String tm_district = familyInfo.getString("tm_district");
                                String tm_taluk = familyInfo.getString("tm_taluk");
                                String tm_city = familyInfo.getString("tm_city");
                                String tm_pin = familyInfo.getString("tm_pin ");
                                String tm_address_line1 = familyInfo.getString("tm_address_line1");
                                String tm_address_line2 = familyInfo.getString("tm_address_line2");

                                String tm_about_family = familyInfo.getString("tm_about_family");
                                String tm_family_god = familyInfo.getString("tm_family_god");
                                String tm_mother_expire = familyInfo.getString("tm_mother_expire");
                                String tm_father_expire = familyInfo.getString("tm_father_expire");
                                String tm_ao_state = familyInfo.getString("tm_ao_state");
                                String tm_ao_city = familyInfo.getString("tm_ao_city");
                                String tm_ao_district = familyInfo.getString("tm_ao_district");


                                // Same rule as for email: only "Premium" sees the alternate
                                // number, and anything else, null included, sees the placeholder.
                                String sessionMembership_type1 = (String) session.getUserDetails().get("membership_type");

                                if (Objects.equals(sessionMembership_type1, "Premium")) {
                                    textView_alternate_phone_no_lock.setVisibility(View.GONE);
                                    alternatePhoneNumber.setVisibility(View.VISIBLE);


                                } else {

                                    textView_alternate_phone_no_lock.setVisibility(View.VISIBLE);
                                    alternatePhoneNumber.setVisibility(View.GONE);
                                }


                                String mebership_type = (String) session.getUserDetails().get("membership_type");

                                // Locked when the member is "Free" or contactStatus is 0. The
                                // contactStatus here is either the stored value or the fresh one,
                                // depending on which response came first; the subscription handler
                                // applies the same rule again with its own value.
                                if (mebership_type.equals("Free") || contactStatus == 0) {
                                    pincode_lock.setVisibility(View.VISIBLE);
                                    pin.setVisibility(View.GONE);
                                } else {
                                    pincode_lock.setVisibility(View.GONE);
                                    pin.setVisibility(View.VISIBLE);
                                }

                                String mebership_type1 = (String) session.getUserDetails().get("membership_type");

                                if (mebership_type1.equals("Free") || contactStatus == 0) {
                                    addressline1_no_lock.setVisibility(View.VISIBLE);
                                    addressLine1.setVisibility(View.GONE);
                                } else {
                                    addressline1_no_lock.setVisibility(View.GONE);
                                    addressLine1.setVisibility(View.VISIBLE);
                                }

                                String membership_type2 = (String) session.getUserDetails().get("membership_type");

                                if (membership_type2.equals("Free") || contactStatus == 0) {
                                    addressline2_no_lock.setVisibility(View.VISIBLE);
                                    addressLine2.setVisibility(View.GONE);
                                } else {
                                    addressline2_no_lock.setVisibility(View.GONE);
                                    addressLine2.setVisibility(View.VISIBLE);
                                }


                                // Texts are set whether or not each view is visible, so a later
                                // unlock only needs to change visibility.
                                alternatePhoneNumber.setText(":   " + tm_alternate_phone_no);
                                familyValues.setText(":   " + tm_family_values);
                                familyType.setText(":   " + tm_family_type);
                                motheOccupation.setText(":   " + tm_mother_occupation);
                                fatherOccupation.setText(":   " + tm_father_occupation);
                                sisters.setText(":   " + tm_sisters);
                                brothers.setText(":   " + tm_brothers);
                                marriedSistrers.setText(":   " + tm_sisters_married);
                                marriedBrothers.setText(":   " + tm_brothers_married);
                                relatives.setText(":   " + tm_relatives);

                                country.setText(":   " + tm_country);
                                state.setText(":   " + tm_state);

                                aboutFamily.setText(":   " + tm_about_family);
                                familyGod.setText(":   " + tm_family_god);
                                motherExpire.setText(":   " + tm_mother_expire);
                                fatherExpire.setText(":   " + tm_father_expire);
                                ancestorOriginState.setText(":   " + tm_ao_state);
                                ancestorOrigindist.setText(":   " + tm_ao_district);
                                ancestorOriginCity.setText(":   " + tm_ao_city);


                                district.setText(":   " + tm_district);
                                taluk.setText(":   " + tm_taluk);
                                // The village view shows the family's "tm_city" value.
                                village.setText(":   " + tm_city);
                                pin.setText(":   " + tm_pin);
                                addressLine1.setText(":   " + tm_address_line1);
                                addressLine2.setText(":   " + tm_address_line2);


                                JSONObject astrologyInfo = jsonObject.getJSONObject("astrology_info");

                                String tm_raashi = astrologyInfo.getString("tm_raashi");
                                String tm_gothra = astrologyInfo.getString("tm_gothra");
                                String tm_dosham = astrologyInfo.getString("tm_dosham");
                                String tm_star = astrologyInfo.getString("tm_star");
                                String tm_other_info = astrologyInfo.getString("tm_other_info");
                                // Kept in a field, unlike the other astrology values, and not
                                // shown in any view.
                                tm_kundali = astrologyInfo.getString("tm_kundali");

                                raashi.setText(":   " + tm_raashi);
                                gotra.setText(":   " + tm_gothra);
                                dosham.setText(":   " + tm_dosham);
                                nakshathra.setText(":   " + tm_star);
                                otherInfo.setText(":   " + tm_other_info);
                                // Read inline, so a missing "tm_mangalik" throws after the views
                                // above are already filled.
                                mangalik.setText(":   " + astrologyInfo.getString("tm_mangalik"));

                                // Caption over the photo: name, a line break, then qualification
                                // and occupation; for "A", "BSc" and "Teacher" it reads "A\nBSc,
                                // Teacher".
                                textOnImage.setText(tm_name + "\n" + tm_qualification + ", " + tm_occupation);

                                JSONObject galleryInfo = jsonObject.getJSONObject("gallery_info");

                                String tm_profile_visible = galleryInfo.getString("tm_profile_visible");
                                String tm_profile_image = galleryInfo.getString("tm_profile_image");

                                // Only the exact text "Male" gives "his"; any other value,
                                // including "null", gives "her".
                                if ("Male".equals(tm_gender)) {

                                    maleTv = "his";
                                } else {
                                    maleTv = "her";
                                }
                                // "null" and "1" show the photo as-is; "0" draws it blurred
                                // (radius 75, sampling 3) with a hidden-photo caption; any other
                                // value shows the protect_photo drawable with a protected caption.
                                // getString never returns null, so the equals calls in the later
                                // branches cannot throw.
                                if ("null".equals(tm_profile_visible)) {
                                    Picasso.with(getApplicationContext()).load(tm_profile_image).fit().into(profile);
                                    Picasso.with(getApplicationContext()).load(tm_profile_image).into(profile);
                                } else if (tm_profile_visible.equals("0")) {

                                    Picasso.with(getApplicationContext()).load(tm_profile_image)
                                            .transform(new BlurTransformation(ProfileActivity.this, 75, 3))
                                            .fit()
                                            .into(profile);
                                    photoHidedTv.setVisibility(View.VISIBLE);
                                    photoHidedTv.setText(tm_name + " has hided " + maleTv + " photo");

                                } else if (tm_profile_visible.equals("1")) {
                                    Picasso.with(getApplicationContext()).load(tm_profile_image).fit().into(profile);
                                    Picasso.with(getApplicationContext()).load(tm_profile_image).into(profile);

                                } else {
                                    profile.setImageResource(R.drawable.protect_photo);
                                    photoHidedTv.setVisibility(View.VISIBLE);
                                    photoHidedTv.setText(tm_name + " has Protected " + maleTv + " photo");

                                }
                                // Dismissing once per element and again after the loop does no
                                // harm, since dismissing a dialog that is already gone has no
                                // effect.
                                dialog.dismiss();


                            }
                            dialog.dismiss(); // also when no profile came back
                        } catch (Exception e) { // also Picasso refusing an empty photo URL (a member without a photo)
                            dialog.dismiss();
                            Log.e("response", "---" + e);
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            // Network or HTTP failures also close the spinner, so the screen never stays blocked;
            // the fields keep their layout defaults.
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("error is ", "" + error);
                dialog.dismiss();
            }
        });
        Volley.newRequestQueue(ProfileActivity.this).add(stringRequest);
    }

    /**
     * GETs the signed-in member's subscription as a JSON array. Each element overwrites the
     * contact counters and contactStatus, so the last element wins. The status is also saved to
     * "MyPrefsFile", so the next ProfileActivity starts with it. An exception skips the rest of
     * the loop but keeps whatever was already set and saved.
     */
    private void getUserDetailsFromServer() {

        SharedPreferences shared = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        final String user_id = shared.getString("user_id", "No name defined");
        StringRequest stringRequest = new StringRequest(Request.Method.GET, Apis.getSubScriptionDetails(user_id),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONArray jsonArray = new JSONArray(response);


                            for (int i = 0; i < jsonArray.length(); i++) {


                                JSONObject jsonObject = jsonArray.getJSONObject(i);

                                String tm_subscription_plan = jsonObject.getString("tm_subscription_plan");
                                String tm_subscription_type = jsonObject.getString("tm_subscription_type");
                                String tm_subscription_start_date = jsonObject.getString("tm_subscription_start_date");
                                String tm_subscription_end_date = jsonObject.getString("tm_subscription_end_date");
                                tm_contacts_contacted = jsonObject.getString("tm_contacts_contacted");
                                tm_contacts_remaining = jsonObject.getString("tm_contacts_remaining");
                                tm_contacts_total = jsonObject.getString("tm_contacts_total");
                                // Android's JSONObject.getInt also accepts a numeric string, so
                                // "0" and 0 both work; a non-numeric value throws before
                                // contactStatus changes.
                                int tm_contacts_status = jsonObject.getInt("tm_contacts_status");
                                contactStatus = tm_contacts_status;
                                // The details may have come first, locked by the stored status: lock or unlock by this one
                                boolean locked = "Free".equals(session.getUserDetails().get("membership_type")) || contactStatus == 0;
                                pincode_lock.setVisibility(locked ? View.VISIBLE : View.GONE);
                                pin.setVisibility(locked ? View.GONE : View.VISIBLE);
                                addressline1_no_lock.setVisibility(locked ? View.VISIBLE : View.GONE);
                                addressLine1.setVisibility(locked ? View.GONE : View.VISIBLE);
                                addressline2_no_lock.setVisibility(locked ? View.VISIBLE : View.GONE);
                                addressLine2.setVisibility(locked ? View.GONE : View.VISIBLE);
                                String tm_contacts_message = jsonObject.getString("tm_contacts_message");
                                SharedPreferences sharedPreferences = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putInt("subscriptionContactStatus", tm_contacts_status);
                                // commit writes synchronously, so the value is saved before the
                                // payment parsing below can throw.
                                editor.commit();

                                // Each payment entry is read field by field; a missing field
                                // throws into the catch after the status has already been saved.
                                JSONArray jsonArray1 = jsonObject.getJSONArray("tm_subscription_payment");
                                if (jsonArray1.length() > 0) {
                                    for (int j = 0; j < jsonArray1.length(); j++) {
                                        JSONObject jsonObject1 = jsonArray1.getJSONObject(j);
                                        String order_id = jsonObject1.getString("order_id");
                                        String member_id = jsonObject1.getString("member_id");
                                        String tracking_id = jsonObject1.getString("tracking_id");
                                        String payment_mode = jsonObject1.getString("payment_mode");
                                        String amount = jsonObject1.getString("amount");
                                        String trans_date = jsonObject1.getString("trans_date");
                                        String payment_status = jsonObject1.getString("payment_status");
                                        String payment_method = jsonObject1.getString("payment_method");


                                    }
                                }


                            }

                        } catch (Exception e) {
                            Log.e("erroris", e.getMessage());
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("erroris", "" + error);
                // Shown only on Volley errors such as network failure; parse errors are only
                // logged.
                Toast.makeText(ProfileActivity.this, "Please Check your connectivity", Toast.LENGTH_SHORT).show();
            }
        });
        Volley.newRequestQueue(ProfileActivity.this).add(stringRequest);
    }

    /**
     * Asks for CALL_PHONE with request code 1 only when it is not yet granted; the answer comes
     * back later, so the dial step checks the permission again itself.
     */
    private void checkCallPermission() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
        }
    }

    /**
     * The toolbar's up arrow acts exactly like the back button and reports the event as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Background task that opens an HTTP connection to a fixed image URL and decodes the body into
     * a Bitmap, ignoring any parameters passed to execute.
     */
    private class SendHttpRequestTask extends AsyncTask<String, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(String... params) {
            try {
                URL url = new URL("http://documents.example//tm-manager//tm-documents//kundali.jpg");
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();

                // decodeStream returns null when the body is not a decodable image; every
                // exception also turns into null, so callers must handle null.
                return BitmapFactory.decodeStream(connection.getInputStream());
            } catch (Exception e) {
                return null;
            }

        }
    }
}

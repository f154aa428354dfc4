/*
 * Shows the signed-in user's full matrimonial profile and lets them replace the profile photo.
 * onCreate binds one view per profile field and wires the icons to the edit, gallery, upload and
 * kundli screens. It then shows a cached photo from preferences and starts a Volley GET whose JSON
 * array response fills every field. A new photo goes from the crop library's picker through
 * onActivityResult, sometimes a storage-permission round trip, and a fixed 1:1 crop. A scaled logo
 * watermark is then stamped in its bottom-right corner and the result is sent as a multipart PNG
 * upload, whose success triggers a fresh profile fetch.
 */
package com.torralor.matrimonial.bottomnavigation;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.torralor.matrimonial.EditProfile.EditAstrologyInfoActivity;
import com.torralor.matrimonial.EditProfile.EditFamilyorContactActivity;
import com.torralor.matrimonial.EditProfile.EditPersonalInfoActivity;
import com.torralor.matrimonial.EditProfile.EditProfessionalInfoActivity;
import com.torralor.matrimonial.EditProfile.EditRegisterActivity;
import com.torralor.matrimonial.HomeActivity;
import com.torralor.matrimonial.Modal.UserSessionManager;
import com.torralor.matrimonial.R;
import com.torralor.matrimonial.activities.GalleryActivity;
import com.torralor.matrimonial.activities.ImageUploadActivity;
import com.torralor.matrimonial.activities.ViewKundliActivity;
import com.torralor.matrimonial.network.Apis;
import com.torralor.matrimonial.network.VolleyMultipartRequest;
import com.squareup.picasso.Picasso;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All field views are bound in onCreate before any are written, because parseTheUserDetails only
 * runs once the network response arrives, after onCreate has returned.
 */
public class MyProfile extends AppCompatActivity {
    /**
     * Request code sent with the camera permission request; the answer arrives in
     * onRequestPermissionsResult, which does not look at the code.
     */
    public static final int MY_PERMISSIONS_REQUEST_CAMERA = 1000;
    /**
     * Static output slot written by addWatermark. onActivityResult uploads this field, not
     * addWatermark's return value, so the watermark call must come before uploadBitmap. Being
     * static, it is shared by every instance of this activity.
     */
    static Bitmap bmp;
    TextView name, email, tv_id, textView_phoneNumber;
    CircleImageView profilePic;
    ImageView backButton;
    TextView nameText;
    TextView timeOfbirth, alternatePhoneNumber,addressLine1,addressLine2;
    TextView gender, religion, sect, subsect, motherTongue, maritalStatus, referalId,dateOfBirth,age,height,
            physicalStatus,bodyType,complexion,qualification,occupation,qualificationDetail,occupationDetail,sector,income,workingType,citizenship,
            aboutMe,aboutMe1,aboutFamily;
    TextView familyType,familyValues,sisters,brothers,marriedSistrers,marriedBrothers,relatives,motheOccupation,fatherOccupation,
            country,state,district,taluk,village,pin;
    TextView raashi,dosham,nakshathra,otherInfo,familyGod,gothra,mangalik,motherExpire,fatherExpire,workPlaceCountry;
    TextView ancestorOriginState,ancestorOrigindist,ancestorOriginCity;
    TextView eatingHabits,smokingHabits,drinkingHabits;
    ImageView uploadImage,viewGallery;
    TextView uploadGalleryText,viewGalleryText;
    /**
     * Kundli URL taken from the astrology section of the last parsed response; it stays null until
     * the first response is parsed, and the kundli link passes whatever it holds at tap time.
     */
    String tm_kundali;
    LinearLayout linlayPlaceWorkingState,linlayPlaceWorkingDist,linlayPlaceWorkingCity,linlayWorkType,linlayCityzen;
    /**
     * onCreate builds one dialog here, but each getUserDetailsFromServer call replaces it with a
     * new, shown instance, and only that newest instance is ever dismissed.
     */
    SweetAlertDialog pDialog;
    View view;
    /**
     * Must be assigned before getUserDetailsFromServer runs, since that method reads the user id
     * from it; the gallery click handlers also read it, which works because clicks only arrive
     * after onCreate returns.
     */
    UserSessionManager userSessionManager;
    TextView kundliDownload;
    Button addImage;
    /**
     * Full-size cropped photo read in onActivityResult; it is the source image that addWatermark
     * draws onto a new bitmap.
     */
    Bitmap bitmap;
    /**
     * Picked image held while the storage permission request is pending, so
     * onRequestPermissionsResult can start the crop with it; it stays null when no permission was
     * needed.
     */
    Uri mCropImageUri;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The layout must be inflated first, because every findViewById below looks its id up in
        // this layout.
        setContentView(R.layout.profile1);

        uploadImage=findViewById(R.id.uploadGallery);
        uploadGalleryText=findViewById(R.id.uploadGalleryText);
        viewGallery=findViewById(R.id.viewGallery);
        viewGalleryText=findViewById(R.id.viewGalleryText);


        name = findViewById(R.id.textView_name);
        gender = findViewById(R.id.textView_gender);
        religion = findViewById(R.id.textView_religion);
        sect = findViewById(R.id.textView_sect);
        subsect = findViewById(R.id.textView_subsect);
        motherTongue = findViewById(R.id.textView_motherTongue);
        maritalStatus = findViewById(R.id.textView_maritalStatus);
        email = findViewById(R.id.textView_email);
        referalId = findViewById(R.id.textView_referal_id);

        gothra = findViewById(R.id.textView_gotra);
        dateOfBirth = findViewById(R.id.textView_dob);
        age = findViewById(R.id.textView_age);
        timeOfbirth = findViewById(R.id.textView_timeOfBirth);
        height = findViewById(R.id.textView_height);
        physicalStatus = findViewById(R.id.textView_physicalStatus);
        bodyType = findViewById(R.id.textView_bodyType);
        complexion = findViewById(R.id.textView_complexion);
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
        dosham = findViewById(R.id.textView_dosham);
        nakshathra = findViewById(R.id.textView_nakshathra);
        mangalik = findViewById(R.id.textView_mangalik);
        otherInfo = findViewById(R.id.textView_otherInfo);
        aboutMe = findViewById(R.id.textView_about_me);
        aboutMe1 = findViewById(R.id.about_me1);
        nameText=findViewById(R.id.t1);
        alternatePhoneNumber = findViewById(R.id.textView_alternate_phone);
        sisters = findViewById(R.id.textView_sisters);
        brothers = findViewById(R.id.textView_brothers);
        marriedSistrers = findViewById(R.id.textView_married_sisters);
        marriedBrothers = findViewById(R.id.textView_married_brothers);
        relatives = findViewById(R.id.textView_relatives);
        pin = findViewById(R.id.textView_pin);
        addressLine1 = findViewById(R.id.textView_add1);
        addressLine2 = findViewById(R.id.textView_add2);
        tv_id = findViewById(R.id.tv_id);
        textView_phoneNumber = findViewById(R.id.textView_phoneNumber);
        profilePic=findViewById(R.id.iv_profileImage);
        backButton=findViewById(R.id.backButton);

        eatingHabits=findViewById(R.id.textView_eating_habits);
        smokingHabits=findViewById(R.id.textView_smoking_habits);
        drinkingHabits=findViewById(R.id.textView_drinking_habits);
        workPlaceCountry=findViewById(R.id.textView_work_place_country);
        workingType=findViewById(R.id.textView_working_type);
        citizenship=findViewById(R.id.textView_citizenship);
        aboutFamily=findViewById(R.id.textView_about_family);
        familyGod=findViewById(R.id.textView_family_god);
        motherExpire=findViewById(R.id.textView_mother_expire);
        fatherExpire=findViewById(R.id.textView_father_expire);
        ancestorOriginState=findViewById(R.id.textView_ancestor_origin_state);
        ancestorOrigindist=findViewById(R.id.textView_ancestor_origin_dist);
        ancestorOriginCity=findViewById(R.id.textView_ancestor_origin_city);
        linlayPlaceWorkingState=findViewById(R.id.linlayPOWState);
        linlayPlaceWorkingDist=findViewById(R.id.linlayPOWDist);
        linlayPlaceWorkingCity=findViewById(R.id.linlayPOWCity);
        linlayWorkType=findViewById(R.id.linlayWorkType);
        linlayCityzen=findViewById(R.id.linlayCityzen);



        //Kundli download link
        kundliDownload=findViewById(R.id.kundli_download);
        // OR-ing in the underline flag keeps the view's existing paint flags and only adds
        // underlining to the link text.
        kundliDownload.setPaintFlags(kundliDownload.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        //Edit Profile Click Listeners
        ImageView basicDetails=findViewById(R.id.basicDetails);
        ImageView personalDetails=findViewById(R.id.personal_details);
        ImageView professionalDetails=findViewById(R.id.professional_details);
        ImageView familyOrContactDetails=findViewById(R.id.family_details);
        ImageView astrologyNewDetails=findViewById(R.id.astrology_details);

        addImage=findViewById(R.id.add_photo);
        pDialog = new SweetAlertDialog(MyProfile.this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText("Loading ...");
        pDialog.setCancelable(true);

        addImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the crop library's image-picking activity; its result comes back through
                // onActivityResult.
                onSelectImageClick();


            }

    });

        kundliDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(MyProfile.this, ViewKundliActivity.class);
                // The URL travels under the key Kundli_Url; tapped before the profile response is
                // parsed, the extra is null.
                intent.putExtra("Kundli_Url", tm_kundali);
                startActivity(intent);
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens HomeActivity without finishing this activity, so this screen stays on the
                // back stack.
                Intent intent = new Intent(MyProfile.this, HomeActivity.class);
                startActivity(intent);

            }
        });

        //Handling Profile Edits
        basicDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each edit icon opens its own editor with no result expected; this screen does
                // not refetch when it returns, since onResume only calls super.
                Intent intent = new Intent(MyProfile.this, EditRegisterActivity.class);
                startActivity(intent);
            }
        });
        personalDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyProfile.this, EditPersonalInfoActivity.class);
                startActivity(intent);
            }
        });
        professionalDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyProfile.this, EditProfessionalInfoActivity.class);
                startActivity(intent);
            }
        });
        familyOrContactDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyProfile.this, EditFamilyorContactActivity.class);
                startActivity(intent);
            }
        });
        astrologyNewDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyProfile.this, EditAstrologyInfoActivity.class);
                startActivity(intent);
            }
        });
        uploadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The upload icon and its text label both open the same upload screen.
                Intent intent = new Intent(MyProfile.this, ImageUploadActivity.class);
                startActivity(intent);
            }
        });

        uploadGalleryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyProfile.this, ImageUploadActivity.class);
                startActivity(intent);
            }
        });

        viewGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyProfile.this, GalleryActivity.class);
                // The gallery gets the logged-in user's id under profileId; the text label below
                // passes the same value.
                intent.putExtra("profileId", userSessionManager.getUserDetails().get("user_id"));
                startActivity(intent);
            }
        });
        viewGalleryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyProfile.this, GalleryActivity.class);
                intent.putExtra("profileId", userSessionManager.getUserDetails().get("user_id"));
                startActivity(intent);
            }
        });



        // Must run before getUserDetailsFromServer, which reads the user id through this manager.
        userSessionManager = new UserSessionManager(this);
        HashMap<String, String> user = userSessionManager.getUserDetails();
        String user_id = user.get("user_id");
        // The shown id is "NV" followed by the stored id, so a user id of 42 is displayed as NV42.
        tv_id.setText("NV"+user_id);

        // The request is asynchronous, so every field keeps the layout's default text until
        // parseTheUserDetails runs.
        getUserDetailsFromServer();



        //Setting profile pic
        SharedPreferences shared = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        // Reads the cached photo value from MyPrefsFile; it is the empty string when nothing has
        // been stored.
        String profile_pic = (shared.getString("profile_pic", ""));

        // The stored value is either a gender word or an image URL: "Male" or empty gives the male
        // placeholder, "Female" the female one, and anything else is loaded by Picasso and fitted
        // to the view's size.
        if (profile_pic.equals("Male") || profile_pic.isEmpty() ) {
            profilePic.setImageResource(R.drawable.male);
        } else if (profile_pic.equals("Female")) {
            profilePic.setImageResource(R.drawable.female);
        } else {
            // Any exception while starting the Picasso load is swallowed, leaving the image the
            // layout already shows.
            try {
                Picasso.with(MyProfile.this).load(profile_pic)
                       .fit().into(profilePic);
            } catch (Exception e) {

            }
        }


    }

    public void onSelectImageClick() {
        CropImage.startPickImageActivity(MyProfile.this);
    }



    private void getUserDetailsFromServer() {

        // A fresh dialog per call means the refetch after an upload shows its own spinner; being
        // cancelable, the user can dismiss it with back.
        pDialog = new SweetAlertDialog(MyProfile.this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText("Loading ...");
        pDialog.setCancelable(true);
        pDialog.show();
        final String user_id;

        HashMap<String, String> user = userSessionManager.getUserDetails();
        user_id = user.get("user_id");
        // The profile URL is built by Apis from the session's user id.
        String url = Apis.getUserProfileDetails(user_id);
        // Success hands the raw body to parseTheUserDetails, which dismisses the dialog after
        // parsing; failure dismisses it at once and shows a connectivity toast.
        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        parseTheUserDetails(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pDialog.dismiss();
                        Toast.makeText(MyProfile.this, "Please Check Your Connectivity", Toast.LENGTH_SHORT).show();

                    }
                });
        // A new RequestQueue is created on every call instead of one shared queue.
        RequestQueue queue = Volley.newRequestQueue(this);
        queue.add(request);
    }

    private void parseTheUserDetails(String response) {

        try {

            // The body must be a JSON array; each element carries basic_info, personal_info,
            // professional_info, family_info, astrology_info and gallery_info objects. Every
            // element writes the same views, so with several elements the last one's values
            // remain.
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {

                JSONObject jsonObject = array.getJSONObject(i);
                //Basic Details from basic_info

                JSONObject basicDetailsObject = jsonObject.getJSONObject("basic_info");
                // getJSONObject and getString throw JSONException when a key is absent, which
                // jumps straight to the catch and leaves every later field with its previous text.
                final String tm_name = basicDetailsObject.getString("tm_name");
                final String tm_gender = basicDetailsObject.getString("tm_gender");
                final String tm_religion = basicDetailsObject.getString("tm_religion ");
                final String tm_sec = basicDetailsObject.getString("tm_sec ");
                final String tm_sub_sec = basicDetailsObject.getString("tm_sub_sec");
                final String tm_mother_tongues = basicDetailsObject.getString("tm_mother_tongues ");
                final String tm_marital_status = basicDetailsObject.getString("tm_marital_status");
                final String tm_email_id = basicDetailsObject.getString("tm_email_id");
                final String tm_referal_id = basicDetailsObject.getString("tm_referral_id");
                final String tm_phone = basicDetailsObject.getString("tm_phone");
                // Each value is shown after a ":   " prefix, so a gender value of Male appears as
                // ":   Male".
                name.setText(":   " + tm_name);
                gender.setText(":   " + tm_gender);
                religion.setText(":   " + tm_religion);
                sect.setText(":   " + tm_sec);
                subsect.setText(":   " + tm_sub_sec);
                motherTongue.setText(":   " + tm_mother_tongues);
                maritalStatus.setText(":   " + tm_marital_status);
                email.setText(":   " + tm_email_id);
                referalId.setText(":   " + tm_referal_id);
                textView_phoneNumber.setText(":   " + tm_phone);
                // The name is also used in the sentence "A few words about " plus the name.
                nameText.setText("A few words about "+tm_name);

                JSONObject personalInfo = jsonObject.getJSONObject("personal_info");
                final String tm_about_me = personalInfo.getString("tm_about_me");
                final String tm_date_of_birth = personalInfo.getString("tm_date_of_birth");
                final String tm_age = personalInfo.getString("tm_age");
                // Time of birth is read from the tm_date_of_time key.
                final String tm_time_of_birth = personalInfo.getString("tm_date_of_time");
                final String tm_height = personalInfo.getString("tm_height");
                final String tm_physical_status = personalInfo.getString("tm_physical_status ");
                final String tm_complexion = personalInfo.getString("tm_complexion");
                final String tm_body_type = personalInfo.getString("tm_body_type");

                final String tm_eating_habits = personalInfo.getString("tm_eating_habits");
                final String tm_drinking = personalInfo.getString("tm_drinking");
                final String tm_smoking = personalInfo.getString("tm_smoking");

                aboutMe.setText(":   " + tm_about_me);
                // About-me text appears twice: with the prefix in aboutMe and unprefixed in
                // aboutMe1.
                aboutMe1.setText(tm_about_me);
                try {
                    // The server sends yyyy-MM-dd and the screen shows dd-MM-yyyy, so day and year
                    // swap ends with the month kept in the middle; a value that does not parse
                    // leaves the field unchanged and parsing carries on.
                    dateOfBirth.setText(":   " + formatDate(tm_date_of_birth,"yyyy-MM-dd","dd-MM-yyyy"));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                age.setText(":   " + tm_age);
                timeOfbirth.setText(":   " + tm_time_of_birth);
                height.setText(":   " + tm_height);
                physicalStatus.setText(":   " + tm_physical_status);
                complexion.setText(":   " + tm_complexion);
                bodyType.setText(":   " + tm_body_type);
                eatingHabits.setText(":   "+tm_eating_habits);
                smokingHabits.setText(":   "+tm_smoking);
                drinkingHabits.setText(":   "+tm_drinking);

                JSONObject professionalInfo = jsonObject.getJSONObject("professional_info");
                final String tm_qualification = professionalInfo.getString("tm_qualification");
                final String tm_qualification_detail = professionalInfo.getString("tm_qualification_detail");
                final String tm_occupation = professionalInfo.getString("tm_occupation");
                final String tm_occupation_detail = professionalInfo.getString("tm_occupation_detail");
                final String tm_sector = professionalInfo.getString("tm_sector");
                final String tm_annual_income = professionalInfo.getString("tm_annual_income");

                final String tm_place_working_country = professionalInfo.getString("tm_place_working_country");
                final String tm_place_working_state = professionalInfo.getString("tm_place_working_state");
                final String tm_place_working_district = professionalInfo.getString("tm_place_working_district");
                final String tm_place_working_city= professionalInfo.getString("tm_place_working_city");

                final String tm_working_type = professionalInfo.getString("tm_working_type");
                final String tm_citizenship = professionalInfo.getString("tm_citizenship");

                qualification.setText(":   " + tm_qualification);
                qualificationDetail.setText(":   " + tm_qualification_detail);
                occupation.setText(":   " + tm_occupation);
                occupationDetail.setText(":   " + tm_occupation_detail);
                sector.setText(":   " + tm_sector);
                income.setText(":   " + tm_annual_income);

                workPlaceCountry.setText(":   " + tm_place_working_country);
                workingType.setText(":   " + tm_working_type);
                citizenship.setText(":   " + tm_citizenship);


                JSONObject familyInfo = jsonObject.getJSONObject("family_info");
                final String tm_alt_phone = familyInfo.getString("tm_alt_phone");
                final String tm_family_value = familyInfo.getString("tm_family_value");
                final String tm_family_type = familyInfo.getString("tm_family_type");
                final String tm_family_status = familyInfo.getString("tm_family_status");
                final String tm_mother_occ = familyInfo.getString("tm_mother_occ");
                final String tm_father_occupation = familyInfo.getString("tm_father_occ");
                // Sibling details come from four separate keys: sisters, brothers, married sisters
                // and married brothers.
                final String tm_sibbling_details = familyInfo.getString("tm_sisters");
                final String tm_sibbling_details1 = familyInfo.getString("tm_brothers");
                final String tm_sibbling_details2 = familyInfo.getString("tm_sisters_married");
                final String tm_sibbling_details3 = familyInfo.getString("tm_brothers_married");

                final String tm_about_family = familyInfo.getString("tm_about_family");
                final String tm_family_gotra_deity = familyInfo.getString("tm_family_god");
                final String tm_mother_expire= familyInfo.getString("tm_mother_expire");
                final String tm_father_expire = familyInfo.getString("tm_father_expire");
                final String tm_ao_state = familyInfo.getString("tm_ao_state");
                final String tm_ao_district = familyInfo.getString("tm_ao_district");
                final String tm_ao_city = familyInfo.getString("tm_ao_city");
                final String tm_relatives = familyInfo.getString("tm_relatives");
                final String tm_country = familyInfo.getString("tm_country");
                final String tm_state = familyInfo.getString("tm_state");
                final String tm_district = familyInfo.getString("tm_district");
                final String tm_taluk = familyInfo.getString("tm_taluk");
                final String tm_city = familyInfo.getString("tm_city");
                final String tm_pin = familyInfo.getString("tm_pin ");
                final String tm_address_line1 = familyInfo.getString("tm_address_line1");
                final String tm_address_line2 = familyInfo.getString("tm_address_line2");

                alternatePhoneNumber.setText(":   " + tm_alt_phone);
                familyValues.setText(":   " + tm_family_value);
                familyType.setText(":   " + tm_family_type);

                motheOccupation.setText(":   " + tm_mother_occ);
                fatherOccupation.setText(":   " + tm_father_occupation);

                sisters.setText(":   " + tm_sibbling_details);
                brothers.setText(":   " + tm_sibbling_details1);
                marriedSistrers.setText(":   " + tm_sibbling_details2);
                marriedBrothers.setText(":   " + tm_sibbling_details3);

                relatives.setText(":   " + tm_relatives);

                country.setText(":   " + tm_country);
                state.setText(":   " + tm_state);
                district.setText(":   " + tm_district);
                taluk.setText(":   " + tm_taluk);
                // The village view is filled from the tm_city value.
                village.setText(":   " + tm_city);
                pin.setText(":   " + tm_pin);
                addressLine1.setText(":   " + tm_address_line1);
                addressLine2.setText(":   " + tm_address_line2);


                aboutFamily.setText(":   "+tm_about_family);
                familyGod.setText(":   "+tm_family_gotra_deity);
                motherExpire.setText(":   "+tm_mother_expire);
                fatherExpire.setText(":   "+tm_father_expire);
                ancestorOriginState.setText(":   "+tm_ao_state);
                ancestorOrigindist.setText(":   "+tm_ao_district);
                ancestorOriginCity.setText(":   "+tm_ao_city);

                JSONObject astrologyInfo = jsonObject.getJSONObject("astrology_info");
                final String tm_raashi = astrologyInfo.getString("tm_raashi");
                final String tm_gothra = astrologyInfo.getString("tm_gothra");
                final String tm_star = astrologyInfo.getString("tm_star");
                final String tm_dosham = astrologyInfo.getString("tm_dosham");
                final String tm_other_info = astrologyInfo.getString("tm_other_info");
                final String tm_mangalik = astrologyInfo.getString("tm_mangalik");
                // Stored in the field rather than a local so the kundli link's click handler can
                // pass it on later.
                tm_kundali = astrologyInfo.getString("tm_kundali");
                raashi.setText(":   " + tm_raashi);
                gothra.setText(":   " + tm_gothra);
                nakshathra.setText(":   " + tm_star);
                otherInfo.setText(":   " + tm_other_info);
                dosham.setText(":   " + tm_dosham);
                mangalik.setText(":   " + tm_mangalik);

                //Gallery Info
                JSONObject galleryInfo = jsonObject.getJSONObject("gallery_info");
                final String tm_profile_image = galleryInfo.getString("tm_profile_image");

                if (!tm_profile_image.isEmpty()) { // no photo yet: Picasso refuses the empty URL
                Picasso.with(MyProfile.this).load(tm_profile_image).into(profilePic);
                // Passes the new URL and this activity to the session manager's updateProfilePic.
                userSessionManager.updateProfilePic(tm_profile_image, this);
                }
            }
            // Dismissed only after the loop has processed every array element.
            pDialog.dismiss();
        } catch (JSONException e) {
            // JSON errors are only printed to the log; the user sees no message.
            e.printStackTrace();
        }
    }
    /**
     * Parses dateStr with the first pattern and formats the Date with the second; both formatters
     * are created per call with the default locale and time zone. Throws ParseException when
     * dateStr does not match the first pattern.
     */
    public static String formatDate(String dateStr,String PresentformatPattern, String formatPattern) throws ParseException {
        SimpleDateFormat sdf1 = new SimpleDateFormat(PresentformatPattern);
        Date date = sdf1.parse(dateStr);
        SimpleDateFormat sdf2 = new SimpleDateFormat(formatPattern);
        return  sdf2.format(date);

    }



    /**
     * Builds a two-button source chooser: Gallery starts an ACTION_PICK for request code 100,
     * Camera either asks for camera permission or launches image capture for request code 200.
     */
    private void startDialog() {
        AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);
        myAlertDialog.setTitle("Upload Pictures Option");
        myAlertDialog.setMessage("How do you want to set your picture?");

        myAlertDialog.setPositiveButton("Gallery", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                {
                    Intent pictureActionIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(pictureActionIntent, 100);
                }
            }
        });

        myAlertDialog.setNegativeButton("Camera", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                // Without camera permission it only asks for it; the answer goes to
                // onRequestPermissionsResult, which starts a crop only if mCropImageUri is already
                // set.
                if (ContextCompat.checkSelfPermission(MyProfile.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(MyProfile.this, new String[]{Manifest.permission.CAMERA}, MY_PERMISSIONS_REQUEST_CAMERA);
                } else {
                    openCamera();
                }

            }

            public void openCamera() {
                // The capture result returns under request code 200, the same code
                // onActivityResult treats as a picked image.
                Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(takePicture, 200);
            }

        });
        myAlertDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // The pick helper resolves the returned image URI for both camera and gallery results.
        if (requestCode == 200) {
            if (resultCode == RESULT_OK) {

                Uri imageUri = CropImage.getPickImageResultUri(this, data);

                // For API >= 23 we need to check specifically that we have permissions to read external storage.
                if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                    // request permissions and handle the result in onRequestPermissionsResult()
                    mCropImageUri = imageUri;
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
                } else {
                    // no permissions required or already granted, can start crop image activity
                    startCropImageActivity(imageUri);
                }
            }
        }


        // Crop results come back under the library's own request code and are unpacked into its
        // result object.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {

                // Any failure while reading, watermarking or queuing the upload is swallowed, so
                // neither the upload nor the toast happens.
                try {


                    // Loads the cropped image at full resolution through the content resolver.
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), result.getUri());

                    // The drawable must be a BitmapDrawable for the cast below to succeed.
                    Drawable drawable = getResources().getDrawable(R.drawable.logo_text_watermark);
                    Resources res = getResources();
                    int width = 100;
                    int height = 25;
                    // The logo is first scaled, with filtering, to 100 by 25 pixels; addWatermark
                    // scales it again relative to the photo.
                    Bitmap scaledLogo = Bitmap.createScaledBitmap(((BitmapDrawable) drawable).getBitmap(), width, height, true);
                    Drawable d = new BitmapDrawable(res, scaledLogo);

                    double newWidth = 0.20;
                    double newHeight = 0.60;
                    // ratio is min(0.20, 0.60) = 0.20, so addWatermark makes the logo's height 20%
                    // of the photo's height.
                    double ratio = Math.min(newWidth, newHeight);

                   Bitmap logoBitmap = ((BitmapDrawable) d).getBitmap();
                    // The return value is not kept; the watermarked image is read back from the
                    // static field.
                    addWatermark(bitmap,logoBitmap,(float) ratio);


                    // Uploads the watermarked copy. For a 500 by 500 crop the 100 by 25 logo is
                    // scaled by 4 to 400 by 100 and drawn at x 100, y 400.
                    uploadBitmap(bmp);
                    // The toast reports the sample size the crop library used.
                    Toast.makeText(this, "Cropping successful, Sample: " + result.getSampleSize(), Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Toast.makeText(this, "Cropping failed: " + result.getError(), Toast.LENGTH_LONG).show();
            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // requestCode is not checked, so camera-permission answers land here too; with no pending
        // picked URI it shows the cancel toast even when permission was granted.
        if (mCropImageUri != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCropImageActivity(mCropImageUri);
        } else {
            Toast.makeText(this, "Cancelling, required permissions are not granted", Toast.LENGTH_LONG).show();
        }
    }


    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The JPEG is written at quality 100 into an in-memory stream; insertImage then saves the
        // bitmap itself to MediaStore titled "Title" and returns its content URI as a string.
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    public String getRealPathFromURI(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        // Only the first row is read; the DATA column holds the file path of the queried image.
        cursor.moveToFirst();
        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        return cursor.getString(idx);
    }

    public byte[] getFileDataFromDrawable(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // PNG is lossless, so Android ignores the quality value 80 and the bytes hold the full
        // image.
        bitmap.compress(Bitmap.CompressFormat.PNG, 80, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }

    private void uploadBitmap(final Bitmap bitmap) {

        //our custom volley request
        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST, Apis.IMAGE_UPDATE,
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        // The raw response object is logged at error level under the tag
                        // "Response".
                        Log.e("Response","---"+response);
                        Toast.makeText(MyProfile.this, "Image Uploaded Successfully", Toast.LENGTH_SHORT).show();
                        // Refetching the profile loads the new photo URL from gallery_info and
                        // hands it to the session manager.
                        getUserDetailsFromServer();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Shows Volley's error message as the toast text.
                        Toast.makeText(MyProfile.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }) {

            /*
             * Parameters sent along with the image:
             * the user id and the tag
             * */
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // tm_id is the "user_id" entry of MyPrefsFile, null when absent, and tags is
                // always profile_image.
                SharedPreferences shared = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
                Map<String, String> params = new HashMap<>();

                String tm_id = (shared.getString("user_id", null));
                params.put("tm_id", tm_id);
                params.put("tags", "profile_image");
                return params;

            }

            /*
             * Here we are passing image by renaming it with a unique name
             * */
            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> params = new HashMap<>();
                // The part is named "pic" and its file name is the current millisecond count plus
                // ".png", so uploads made in different milliseconds get different names.
                long imagename = System.currentTimeMillis();
                params.put("pic", new DataPart(imagename + ".png", getFileDataFromDrawable(bitmap)));
                return params;
            }
        };

        //adding the request to volley
        Volley.newRequestQueue(this).add(volleyMultipartRequest);
    }

    private void startCropImageActivity(Uri imageUri) {

        // Crop options: guidelines shown, multi-touch on, a minimum crop window of 100 by 100, and
        // a fixed 1:1 aspect ratio. The result returns under the library's crop request code.
        CropImage.activity(imageUri)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setMultiTouchEnabled(true)
                .setMinCropWindowSize(100,100)
                .setAspectRatio(1,1)
                .setFixAspectRatio(true)
                .start(this);
    }

    public static Bitmap addWatermark(Bitmap src, Bitmap watermark,
                                      float scale) {
        // The output has the source's size; with the fixed 1:1 crop, the 4:1 logo at 20% of the
        // height spans 80% of the width, so it fits inside the image.
        int w = src.getWidth();
        int h = src.getHeight();
        // Writes the static bmp field, which is also returned; the source bitmap itself is not
        // drawn on.
        bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG
                | Paint.DITHER_FLAG | Paint.ANTI_ALIAS_FLAG);

        Canvas canvas = new Canvas(bmp);
        // The source is copied unscaled at the origin before the watermark is drawn over it.
        canvas.drawBitmap(src, 0, 0, paint);

        // One factor is used for both axes so the watermark keeps its aspect ratio and ends up
        // scale times the image height: h 500, scale 0.2 and a logo height of 25 give 4.
        float scalingX = (float)h*scale/(float)watermark.getHeight();

        Matrix m = new Matrix();
        m.postScale(scalingX, scalingX);

        RectF watermarkBounds = new RectF(0,0, watermark.getWidth(),
                watermark.getHeight());

        // mapRect turns the logo's bounds into its scaled bounds, which are needed to place it.
        m.mapRect(watermarkBounds);

        // place the watermark in the bottom right corner
        m.postTranslate(w-watermarkBounds.width(),h-watermarkBounds.height());
        // After translating by (w - scaled width, h - scaled height), the logo's right and bottom
        // edges meet the image's edges, e.g. (100, 400) for a 400 by 100 logo on a 500 by 500
        // photo.
        canvas.drawBitmap(watermark, m, paint);

        return bmp;
    }

    @Override
    public void onResume() {
        // Only calls super; coming back to this screen does not reload the profile.
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Downloads one fixed image URL on a background thread and decodes it; the string parameters
     * are ignored.
     */
    private class SendHttpRequestTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... params) {

            Bitmap myBitmap = null;
            try {
                URL url = new URL("http://matrimony-docs.example//tm-manager//tm-documents//kundali.jpg");
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                // decodeStream returns null for data it cannot decode, and any exception during
                // the connection also leaves myBitmap null.
                myBitmap = BitmapFactory.decodeStream(input);
            } catch (Exception e) {

            }
            return myBitmap;
        }
    }


}

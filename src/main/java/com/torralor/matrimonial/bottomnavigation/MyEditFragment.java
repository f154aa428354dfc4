/*
 * Shows the signed-in member's full profile and lets them replace the profile photo. onCreate
 * binds the views, wires the buttons that open the edit, gallery and kundli screens, and shows a
 * cached photo from MyPrefsFile. It then calls getUserDetailsFromServer, whose Volley response
 * parseTheUserDetails writes into the text views. The photo path runs from startDialog through a
 * gallery pick (code 201) and onActivityResult to startCropImageActivity, then back to
 * onActivityResult, addWatermark and uploadBitmap; a successful upload calls
 * getUserDetailsFromServer again to refresh. Steps share pDialog (replaced per request), a lazily
 * created requestQueue, and the static bmp that addWatermark writes and onActivityResult reads
 * right after.
 */
package com.torralor.matrimonial.bottomnavigation;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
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
import android.os.StrictMode;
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
import androidx.appcompat.widget.Toolbar;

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
import com.torralor.matrimonial.activities.MyGallery;
import com.torralor.matrimonial.activities.ImageUploadActivity;
import com.torralor.matrimonial.activities.ViewKundliActivity;
import com.torralor.matrimonial.network.Apis;
import com.torralor.matrimonial.network.VolleyMultipartRequest;
import com.squareup.picasso.Picasso;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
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
 * Besides showing the profile, this activity owns the photo upload flow. Its results arrive
 * through onActivityResult, keyed by request code 201, 2011, PIC_CROP or
 * CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
 */
public class MyEditFragment extends AppCompatActivity {


    View view;
    /**
     * One field per profile value view. onCreate binds them and parseTheUserDetails fills them, so
     * a new profile field needs a field here, a findViewById in onCreate and a setText in the
     * parser.
     */
    TextView textView_phoneNumber, uploadGalleryText, viewGalleryText, timeOfbirth, name, gender, religion, sect, subsect, motherTongue, maritalStatus, email, referalId
            , dateOfBirth, age, height, physicalStatus, complexion, bodyType, eatingHabits, smokingHabits, drinkingHabits, qualification, occupation, qualificationDetail,
            occupationDetail, income, workPlaceCountry, workingType, aboutFamily, familyGod, motherExpire, fatherExpire, citizenship,
            sector, gothra, familyType, familyValues, fatherOccupation, motheOccupation, country, state, district, taluk, village, raashi, dosham, nakshathra, mangalik, otherInfo
            , aboutMe, aboutMe1, nameText, alternatePhoneNumber, sisters, brothers, marriedSistrers, marriedBrothers, tv_id, relatives, pin, addressLine1, addressLine2;
    CircleImageView profilePic;
    ImageView backButton, uploadImage, viewGallery;
    /**
     * Last image read in onActivityResult, either the decoded cropped file or the Bitmap returned
     * by the system crop; each result overwrites it.
     */
    Bitmap bitmap;
    public static final int MY_PERMISSIONS_REQUEST_CAMERA = 1000;
    /**
     * Set on every onActivityResult call, whatever the request code. onRequestPermissionsResult
     * restarts cropping from it when it is non-null.
     */
    Uri mCropImageUri;

    Button addImage;
    /**
     * Progress dialog of the latest request. getUserDetailsFromServer and uploadBitmap each build
     * and show a new one here, so a dismiss in a callback closes whichever dialog is current at
     * that moment.
     */
    SweetAlertDialog pDialog;
    UserSessionManager userSessionManager;
    /**
     * Created on first use by either request method and reused after that, so the profile GET and
     * the image POST go through one queue.
     */
    RequestQueue requestQueue;
    /**
     * Written by the static addWatermark and read by onActivityResult right after the call. Being
     * static, it outlives this activity instance until the next watermark replaces it.
     */
    static Bitmap bmp;
    /**
     * Request code for the system crop intent in cameraImageCrop; onActivityResult handles its
     * result in the requestCode == PIC_CROP branch.
     */
    final int PIC_CROP = 1;
    TextView ancestorOriginCity,ancestorOrigindist,ancestorOriginState;
    LinearLayout linlayWorkType,linlayPlaceWorkingState,linlayPlaceWorkingDist,linlayPlaceWorkingCity,linlayCityzen;
    /**
     * tm_kundali stays null until a profile response is parsed, so the kundli link passes a null
     * extra before then. profile_id is read from MyPrefsFile in onCreate and handed to MyGallery.
     */
    String tm_kundali,profile_id;

    /**
     * Every view is bound before getUserDetailsFromServer is called, because the Volley response
     * writes into these fields on the main thread after onCreate returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile1);
        Log.e("Entered","----");
        Toolbar toolbar = findViewById(R.id.toolbar);
        textView_phoneNumber = findViewById(R.id.textView_phoneNumber);
        uploadImage = findViewById(R.id.uploadGallery);
        uploadGalleryText = findViewById(R.id.uploadGalleryText);
        viewGallery = findViewById(R.id.viewGallery);
        viewGalleryText = findViewById(R.id.viewGalleryText);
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
        nameText = findViewById(R.id.t1);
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
        profilePic = findViewById(R.id.iv_profileImage);
        backButton = findViewById(R.id.backButton);

        eatingHabits = findViewById(R.id.textView_eating_habits);
        smokingHabits = findViewById(R.id.textView_smoking_habits);
        drinkingHabits = findViewById(R.id.textView_drinking_habits);
        workPlaceCountry = findViewById(R.id.textView_work_place_country);
        workingType = findViewById(R.id.textView_working_type);
        citizenship = findViewById(R.id.textView_citizenship);
        aboutFamily = findViewById(R.id.textView_about_family);
        familyGod = findViewById(R.id.textView_family_god);
        motherExpire = findViewById(R.id.textView_mother_expire);
        fatherExpire = findViewById(R.id.textView_father_expire);



        ancestorOriginState = findViewById(R.id.textView_ancestor_origin_state);
        ancestorOrigindist = findViewById(R.id.textView_ancestor_origin_dist);
        ancestorOriginCity = findViewById(R.id.textView_ancestor_origin_city);

        linlayPlaceWorkingState = findViewById(R.id.linlayPOWState);
        linlayPlaceWorkingDist = findViewById(R.id.linlayPOWDist);
        linlayPlaceWorkingCity = findViewById(R.id.linlayPOWCity);
        linlayWorkType = findViewById(R.id.linlayWorkType);
        linlayCityzen = findViewById(R.id.linlayCityzen);


        ImageView basicDetails = findViewById(R.id.basicDetails);
        ImageView personalDetails = findViewById(R.id.personal_details);
        ImageView professionalDetails = findViewById(R.id.professional_details);
        ImageView familyDetails = findViewById(R.id.family_details);
        ImageView astrologyDetails = findViewById(R.id.astrology_details);



        addImage = findViewById(R.id.add_photo);

        pDialog = new SweetAlertDialog(MyEditFragment.this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText("Loading ...");
        pDialog.setCancelable(true);
        // Installs a VM policy built with no checks set, replacing the process-wide StrictMode VM
        // policy from here on.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        addImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSelectImageClick(v);
            }
        });

        // Underlined to read as a link. A click passes the current tm_kundali as the Kundli_Url
        // extra, so the value depends on whether the profile response has arrived yet.
        TextView kundliDownload = findViewById(R.id.kundli_download);
        kundliDownload.setPaintFlags(kundliDownload.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        kundliDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyEditFragment.this, ViewKundliActivity.class);
                intent.putExtra("Kundli_Url", tm_kundali);
                startActivity(intent);
            }
        });

        // Starts HomeActivity without finishing this one, the same as onBackPressed.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            Intent intent = new Intent(MyEditFragment.this, HomeActivity.class);
            startActivity(intent);
            }
        });

        // Each of the five edit icons opens its own edit screen with no extras. This screen
        // fetches the profile only in onCreate and after a successful upload, so edits made there
        // appear here only after one of those.
        basicDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyEditFragment.this, EditRegisterActivity.class);
                startActivity(intent);
            }
        });
        personalDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyEditFragment.this, EditPersonalInfoActivity.class);
                startActivity(intent);
            }
        });
        professionalDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyEditFragment.this, EditProfessionalInfoActivity.class);
                startActivity(intent);
            }
        });
        familyDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyEditFragment.this, EditFamilyorContactActivity.class);
                startActivity(intent);
            }
        });
        astrologyDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyEditFragment.this, EditAstrologyInfoActivity.class);
                startActivity(intent);
            }
        });



        // The upload icon and its text label both open ImageUploadActivity.
        uploadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyEditFragment.this, ImageUploadActivity.class);
                startActivity(intent);
            }
        });

        uploadGalleryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyEditFragment.this, ImageUploadActivity.class);
                startActivity(intent);
            }
        });

        // Both gallery controls pass profile_id. The listener reads the field at click time, so
        // the assignment further down in onCreate is already in place before any click can happen.
        viewGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyEditFragment.this, MyGallery.class);
                intent.putExtra("profileid", profile_id);
                startActivity(intent);
            }
        });

        viewGalleryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyEditFragment.this, MyGallery.class);
                intent.putExtra("profileid", profile_id);
                startActivity(intent);
            }
        });


        // user_id here comes from the session manager, while the fetch and upload read user_id
        // from MyPrefsFile. tv_id shows the session value with an NV prefix; for example 42
        // becomes NV42.
        userSessionManager = new UserSessionManager(MyEditFragment.this);
        HashMap<String, String> user = userSessionManager.getUserDetails();

        String user_id = user.get("user_id");

        getUserDetailsFromServer();
        android.content.SharedPreferences sharedPreferences = getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        // Cached picture value lets the header show a photo before the server replies.
        // parseTheUserDetails replaces it with tm_profile_image when that value is non-empty.
        String profilepicurl = sharedPreferences.getString("profile_pic", "");
        profile_id = sharedPreferences.getString("user_id", "No name defined");

        tv_id.setText("NV"+user_id);
        // With no "profile_pic" stored, the empty default selects the bundled drawable. "Male" and
        // "Female" act as placeholders that select a bundled drawable instead of a URL.
        if (profilepicurl.equals("Male") || profilepicurl.isEmpty()) {
            profilePic.setImageResource(R.drawable.male);
        } else {
            if (profilepicurl.equals("Female")) {
                profilePic.setImageResource(R.drawable.female);
            } else {
                // Any exception from Picasso is caught and ignored, so a malformed cached value
                // cannot end onCreate. fit() waits for the view's measured size and resizes the
                // image to it.
                try {
                    Picasso.with(MyEditFragment.this).load(profilepicurl).fit().into(profilePic);
                } catch (Exception e) {
                }
            }
        }


    }

    /**
     * Takes a View so it can act as a click target; it only opens the source dialog.
     */
    public void onSelectImageClick(View view) {
        startDialog();
    }

    /**
     * Opens the cropper with guidelines, a square window fixed at 1:1 and at least 100 by 100 px.
     * Its result returns to onActivityResult under CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    private void startCropImageActivity(Uri imageUri) {
        CropImage.activity(imageUri)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setMultiTouchEnabled(true)
                .setMinCropWindowSize(100, 100)
                .setAspectRatio(1, 1)
                .setFixAspectRatio(true)
                .start(MyEditFragment.this);
    }

    /**
     * Offers a single Gallery button. Choosing it launches ACTION_PICK on external images with
     * request code 201, which onActivityResult turns into a crop.
     */
    private void startDialog() {
        AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(
                MyEditFragment.this);
        myAlertDialog.setTitle("Upload Pictures Option");
        myAlertDialog.setMessage("How do you want to set your picture?");

        myAlertDialog.setPositiveButton("Gallery",
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        Intent pictureActionIntent = null;

                        pictureActionIntent = new Intent(
                                Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(pictureActionIntent,
                                201);

                    }
                });
        myAlertDialog.show();
    }


    /**
     * The branches run independently, not as one chain. A pick result (2011 or 201) starts the
     * cropper, the cropper's result is uploaded with a watermark, and the system crop result
     * (1) is uploaded as is.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // This runs before any request-code check, so mCropImageUri is overwritten by every
        // result, including crop and PIC_CROP results.
        Uri imageUri = CropImage.getPickImageResultUri(this, data);
        mCropImageUri = imageUri;
        if (requestCode == 2011 && resultCode == RESULT_OK
                && null != data) {
            // For code 2011 the intent must carry a Bitmap in the data extra. It is stored in
            // MediaStore under the title Matrimony, and the content URI that insertImage returns
            // is what gets cropped.
            Bundle extras = data.getExtras();
            // This local bmp hides the static field, so the watermark output is not touched in
            // this branch.
            Bitmap bmp = (Bitmap) extras.get("data");
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.PNG, 100, bytes);

            Uri path = Uri.parse(MediaStore.Images.Media.insertImage
                    (getContentResolver(), bmp, "Matrimony", null));
            startCropImageActivity(path);
        } else if (requestCode == 201 && resultCode == RESULT_OK
                && null != data) {
            // get the Uri for the picked image
            startCropImageActivity(imageUri);
        }


        // handle result of CropImageActivity
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // getActivityResult reads the cropper's outcome from data. On RESULT_OK its URI points
            // at the cropped image.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), result.getUri());
                    // The drawable must be a BitmapDrawable for the cast below. Any other drawable
                    // type throws ClassCastException, which lands in the catch.
                    Drawable drawable = getResources().getDrawable(R.drawable.logo_text_watermark);
                    // Math.min(0.2, 0.6) is 0.2, so the watermark is drawn 0.2 × 380 = 76 px tall
                    // whatever the photo's size.
                    float scale = (float) Math.min(0.2, 0.6);
                    Bitmap watermark = ((BitmapDrawable) drawable).getBitmap();
                    // addWatermark stores the watermarked image in bmp
                    addWatermark(bitmap,watermark,scale);
                    // Uploads the watermarked copy, not bitmap. The toast below shows at once
                    // while the upload runs in the background.
                    uploadBitmap(bmp);
                    Toast.makeText(this, "Cropping successful, Sample: " + result.getSampleSize(), Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    // A failure while reading, casting or drawing is only logged. Nothing is
                    // uploaded and neither toast is shown.
                    e.printStackTrace();
                }

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Toast.makeText(this, "Cropping failed: " + result.getError(), Toast.LENGTH_LONG).show();
            }
        }


        // PIC_CROP results come from cameraImageCrop with return-data set, so the crop arrives as
        // a Bitmap extra rather than a file.
        if (requestCode == PIC_CROP && data != null) {

            Uri selectedImage = data.getData();
            bitmap = (Bitmap) data.getExtras().get("data");


            // The bitmap is also written to MediaStore and its file path looked up. The upload
            // itself sends the in-memory bitmap without a watermark.
            Uri tempUri = getImageUri(this, bitmap);

            // CALL THIS METHOD TO GET THE ACTUAL PATH
            File finalFile = new File(getRealPathFromURI(tempUri));

            uploadBitmap(bitmap);


        }

    }

    /**
     * Ignores the request code and the permission names. If mCropImageUri is set and the first
     * result is a grant, cropping restarts from that URI; any other case only shows a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (mCropImageUri != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCropImageActivity(mCropImageUri);
        } else {
            Toast.makeText(this, "Cancelling, required permissions are not granted", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Shows a fresh progress dialog and GETs the profile for the user_id stored in MyPrefsFile,
     * handing the raw body to parseTheUserDetails. An error dismisses the dialog and shows a
     * connectivity toast.
     */
    private void getUserDetailsFromServer() {
        pDialog = new SweetAlertDialog(MyEditFragment.this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText("Loading ...");
        pDialog.setCancelable(true);
        pDialog.show();


        android.content.SharedPreferences sharedPreferences = getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        // When no user_id is stored, Apis.getUserProfileDetails receives this placeholder default.
        String user_id = sharedPreferences.getString("user_id", "No name defined");//"No name defined" is the default value.


        // Volley delivers both listeners on the main thread, so they can update views directly.
        StringRequest request = new StringRequest(Request.Method.GET, Apis.getUserProfileDetails(user_id), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                parseTheUserDetails(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                Toast.makeText(MyEditFragment.this, "Please Check Your Connectivity", Toast.LENGTH_SHORT).show();
            }
        });


        // Shares the lazily created queue with uploadBitmap.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(MyEditFragment.this);
        requestQueue.add(request);

    }


    /**
     * Expects a JSON array whose elements each hold basic_info, personal_info, professional_info,
     * family_info, astrology_info and gallery_info objects. Every element writes the same views,
     * so with several elements the last one wins. An empty array leaves the views unchanged and
     * only dismisses the dialog.
     */
    private void parseTheUserDetails(String response) {
        try {
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);

                // getString throws JSONException for any absent key. The catch below then skips
                // every later field and the dismiss, so each key read here must appear in the
                // response exactly as spelled, spaces included.
                JSONObject basicInfo = object.getJSONObject("basic_info");
                String tm_name = basicInfo.getString("tm_name");
                String tm_gender = basicInfo.getString("tm_gender");
                String tm_religion = basicInfo.getString("tm_religion ");
                String tm_sec = basicInfo.getString("tm_sec ");
                String tm_sub_sec = basicInfo.getString("tm_sub_sec");
                String tm_mother_tongue = basicInfo.getString("tm_mother_tongues ");
                String tm_maritial_status = basicInfo.getString("tm_marital_status");
                String tm_email = basicInfo.getString("tm_email_id");
                String tm_referal_id = basicInfo.getString("tm_referral_id");
                String tm_phone = basicInfo.getString("tm_phone");


                // Values get a colon and three spaces in front so they line up after their labels;
                // for example, gender Male shows as ":   Male".
                name.setText(":   "+tm_name);
                gender.setText(":   "+tm_gender);
                religion.setText(":   "+tm_religion);
                sect.setText(":   "+tm_sec);
                subsect.setText(":   "+tm_sub_sec);
                motherTongue.setText(":   "+tm_mother_tongue);
                maritalStatus.setText(":   "+tm_maritial_status);
                email.setText(":   "+tm_email);
                referalId.setText(":   "+tm_referal_id);
                textView_phoneNumber.setText(":   "+tm_phone);
                // The heading above the about-me text uses the bare name, without the prefix.
                nameText.setText("A few words about "+ tm_name);


                JSONObject personalInfo = object.getJSONObject("personal_info");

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


                aboutMe.setText(":   "+tm_about_me);
                // aboutMe1 shows the same text without the prefix.
                aboutMe1.setText(tm_about_me);
                try {
                    // Parsing is lenient, so text after the date is ignored: "1995-08-21" shows as
                    // "21-08-1995".
                    dateOfBirth.setText(":   "+formatDate(tm_date_of_birth,"yyyy-MM-dd","dd-MM-yyyy"));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                age.setText(":   "+tm_age);
                timeOfbirth.setText(":   "+tm_date_of_time);
                height.setText(":   "+tm_height);
                physicalStatus.setText(":   "+tm_physical_status);
                complexion.setText(":   "+tm_complexion);
                bodyType.setText(":   "+tm_body_type);
                eatingHabits.setText(":   "+tm_eating_habits);
                smokingHabits.setText(":   "+tm_smoking);
                drinkingHabits.setText(":   "+tm_drinking);


                // All professional keys are read before any view is set, so one missing key leaves
                // every professional field unchanged.
                JSONObject professionalInfo = object.getJSONObject("professional_info");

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


                qualification.setText(":   "+tm_qualification);
                qualificationDetail.setText(":   "+tm_qualification_detail);
                occupation.setText(":   "+tm_occupation);
                occupationDetail.setText(":   "+tm_occupation_detail);
                sector.setText(":   "+tm_sector);
                income.setText(":   "+tm_annual_income);
                workPlaceCountry.setText(":   "+tm_place_working_country);

                workingType.setText(":   "+tm_working_type);


                citizenship.setText(":   "+tm_citizenship);


                // As with the professional section, every family key is read before any setText,
                // so one missing key skips the whole section.
                JSONObject familyInfo = object.getJSONObject("family_info");

                String tm_alt_phone = familyInfo.getString("tm_alt_phone");
                String tm_family_value = familyInfo.getString("tm_family_value");
                String tm_family_type = familyInfo.getString("tm_family_type");
                String tm_family_status = familyInfo.getString("tm_family_status");
                String tm_mother_occ = familyInfo.getString("tm_mother_occ");
                String tm_father_occ = familyInfo.getString("tm_father_occ");
                String tm_sisters = familyInfo.getString("tm_sisters");
                String tm_brothers = familyInfo.getString("tm_brothers");
                String tm_sisters_married = familyInfo.getString("tm_sisters_married");
                String tm_brothers_married = familyInfo.getString("tm_brothers_married");
                String tm_about_family = familyInfo.getString("tm_about_family");
                String tm_family_god = familyInfo.getString("tm_family_god");
                String tm_mother_expire = familyInfo.getString("tm_mother_expire");
                String tm_father_expire = familyInfo.getString("tm_father_expire");

                String tm_ao_state = familyInfo.getString("tm_ao_state");
                String tm_ao_district = familyInfo.getString("tm_ao_district");
                String tm_ao_city = familyInfo.getString("tm_ao_city");

                String tm_relatives = familyInfo.getString("tm_relatives");
                String tm_country = familyInfo.getString("tm_country");
                String tm_state = familyInfo.getString("tm_state");
                String tm_district = familyInfo.getString("tm_district");
                String tm_taluk = familyInfo.getString("tm_taluk");
                String tm_city = familyInfo.getString("tm_city");
                String tm_pin = familyInfo.getString("tm_pin ");
                String tm_address_line1 = familyInfo.getString("tm_address_line1");
                String tm_address_line2 = familyInfo.getString("tm_address_line2");


                alternatePhoneNumber.setText(":   "+tm_alt_phone);
                familyValues.setText(":   "+tm_family_value);
                familyType.setText(":   "+tm_family_type);
                motheOccupation.setText(":   "+tm_mother_occ);
                fatherOccupation.setText(":   "+tm_father_occ);
                sisters.setText(":   "+tm_sisters);
                brothers.setText(":   "+tm_brothers);
                marriedSistrers.setText(":   "+tm_sisters_married);

                marriedBrothers.setText(":   "+tm_brothers_married);


                relatives.setText(":   "+tm_relatives);
                country.setText(":   "+tm_country);
                state.setText(":   "+tm_state);
                aboutFamily.setText(":   "+tm_about_family);
                familyGod.setText(":   "+tm_family_god);
                motherExpire.setText(":   "+tm_mother_expire);
                fatherExpire.setText(":   "+tm_father_expire);



                district.setText(":   "+tm_district);
                taluk.setText(":   "+tm_taluk);
                // The village view is filled from tm_city.
                village.setText(":   "+tm_city);
                pin.setText(":   "+tm_pin);
                addressLine1.setText(":   "+tm_address_line1);
                addressLine2.setText(":   "+tm_address_line2);

                JSONObject astrologyInfo = object.getJSONObject("astrology_info");

                String tm_raashi = astrologyInfo.getString("tm_raashi");
                String tm_gothra = astrologyInfo.getString("tm_gothra");
                String tm_star = astrologyInfo.getString("tm_star");
                String tm_dosham = astrologyInfo.getString("tm_dosham");
                String tm_other_info = astrologyInfo.getString("tm_other_info");
                String tm_mangalik = astrologyInfo.getString("tm_mangalik");
                // Kept in the field for the kundli link rather than shown on screen.
                tm_kundali = astrologyInfo.getString("tm_kundali");

                raashi.setText(":   "+tm_raashi);
                gothra.setText(":   "+tm_gothra);
                nakshathra.setText(":   "+tm_star);
                otherInfo.setText(":   "+tm_other_info);
                dosham.setText(":   "+tm_dosham);
                mangalik.setText(":   "+tm_mangalik);

                JSONObject galleryInfo = object.getJSONObject("gallery_info");
                String tm_profileImage = galleryInfo.getString("tm_profile_image");


                if (!tm_profileImage.isEmpty()) { // no photo yet: Picasso refuses the empty URL
                Picasso.with(MyEditFragment.this).load(tm_profileImage).into(profilePic);

                userSessionManager.updateProfilePic(tm_profileImage, MyEditFragment.this);
                }
            }

            // Dismissed only after the whole array is processed. On the JSONException path the
            // dialog stays up, but it was built cancelable.
            pDialog.dismiss();

        } catch (JSONException e) {
            // A parse failure is only logged; views set before the failing key keep their new
            // text, and the rest keep their old text.
            e.printStackTrace();
        }
    }


    /**
     * Parses with the first pattern and re-formats with the second, using the default locale. A
     * value shaped yyyy-MM-dd comes back as dd-MM-yyyy with the same day, month and year. Input
     * that does not start with a date matching the pattern throws ParseException, which the caller
     * catches and logs, leaving the previous text in place.
     */
    public static String formatDate(String dateInString, String dateFormat, String outputFormat) throws ParseException {
        Date date = new SimpleDateFormat(dateFormat).parse(dateInString);
        return new SimpleDateFormat(outputFormat).format(date);
    }

    /**
     * Stores inImage in MediaStore under the title Title and returns the content URI parsed from
     * the string that insertImage gives back.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Resolves a content URI to a file path by reading the DATA column of the query's first row.
     */
    public String getRealPathFromURI(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        cursor.moveToFirst();
        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        return cursor.getString(idx);
    }

    //convert bitmap into byte array
    public byte[] getFileDataFromDrawable(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument 80 has no effect. These bytes are what
        // uploadBitmap sends as the pic part.
        bitmap.compress(Bitmap.CompressFormat.PNG, 80, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Multipart POST of bitmap to Apis.IMAGE_UPDATE behind a progress dialog. Success dismisses
     * the dialog and refetches the profile, so the header and fields pick up the new photo.
     * Failure dismisses the dialog and shows the VolleyError message.
     */
    private void uploadBitmap(final Bitmap bitmap) {
        pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText("Uploading ...");
        pDialog.setCancelable(true);
        pDialog.show();
        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST,
                Apis.IMAGE_UPDATE,
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {

                        Log.e("Response","---"+response);
                        pDialog.dismissWithAnimation();
                        Toast.makeText(MyEditFragment.this, "Image Uploaded Successfully", Toast.LENGTH_SHORT).show();

                        // The refetch replaces pDialog with a new loading dialog while the upload
                        // dialog is still animating out.
                        getUserDetailsFromServer();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pDialog.dismissWithAnimation();
                        Toast.makeText(MyEditFragment.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }) {


            /*
             * Parameters sent with the image: tm_id and tags
             * */
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Read when Volley builds the request body, not when uploadBitmap is called, from
                // user_id in MyPrefsFile.
                SharedPreferences pref = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
                String tm_id = pref.getString("user_id", null);
                Map<String, String> params = new HashMap<>();
                params.put("tm_id", tm_id);
                // The tags value is fixed to profile_image for every upload from this screen.
                params.put("tags", "profile_image");

                return params;
            }

            /*
             * Here we are passing image by renaming it with a unique name
             * */
            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> params = new HashMap<>();
                // The current time in milliseconds names the file; for example, a value of 123456
                // gives 123456.png.
                long imagename = System.currentTimeMillis();
                params.put("pic", new DataPart(imagename + ".png", getFileDataFromDrawable(bitmap)));
                return params;
            }
        };

        //adding the request to volley
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(volleyMultipartRequest);
    }

    /**
     * Downloads and decodes one image from a fixed address on a background thread. Any exception
     * yields null.
     */
    private class SendHttpRequestTask extends AsyncTask<String, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(String... params) {

            try {
                URL url = new URL("http://kundali-host.example//tm-manager//tm-documents//kundali.jpg");
                HttpURLConnection connection = (HttpURLConnection) url
                        .openConnection();
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();

                // decodeStream returns null when the bytes are not a decodable image.
                return BitmapFactory.decodeStream(input);


            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * Draws source at full size on a new ARGB_8888 bitmap, then draws the watermark in the
     * bottom-right corner, scaled so its height is scale × 380 px. The result goes into the static
     * bmp and is also returned. Example: with a 1000×800 source, a 300×100 watermark and scale
     * 0.2, actualScale is 0.76, the watermark becomes 228×76 and is drawn at (772, 724).
     */
    public static Bitmap addWatermark(Bitmap source, Bitmap watermark, float scale) {
        int w = source.getWidth();
        int h = source.getHeight();
        bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Anti-aliasing, bitmap filtering and dithering smooth the scaled watermark's edges.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        Canvas canvas = new Canvas(bmp);

        canvas.drawBitmap(source, 0, 0, paint);

        // Dividing by the watermark's own height makes the drawn height independent of the
        // drawable's pixel size. Any watermark ends up scale × 380 px tall, and its width follows
        // its aspect ratio.
        float actualScale = scale * 380.0f / watermark.getHeight();

        Matrix matrix = new Matrix();
        matrix.postScale(actualScale, actualScale);
        RectF watermarkRect = new RectF(0, 0, watermark.getWidth(), watermark.getHeight());
        // mapRect applies the scale to the watermark's bounds, which gives the drawn width and
        // height needed for the corner offset.
        matrix.mapRect(watermarkRect);
        // place the watermark in the bottom-right corner
        matrix.postTranslate(w - watermarkRect.width(), h - watermarkRect.height());

        // The translation is added after the scale, so the offset is in output pixels. A watermark
        // larger than the source gets a negative offset, and its top-left part is clipped.
        canvas.drawBitmap(watermark, matrix, paint);

        return bmp;
    }

    /**
     * Does not call super, so this activity is not finished; HomeActivity is started on top of it.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(MyEditFragment.this, HomeActivity.class);
        startActivity(intent);
    }


    /**
     * Launches the system crop action on picUri for a 1:1 crop, asking for the result back as a
     * Bitmap extra. onActivityResult handles it under PIC_CROP.
     */
    private void cameraImageCrop(Uri picUri) {

        try {
            //call the standard crop action intent (the user device may not support it)
            Intent cropIntent = new Intent("com.android.camera.action.CROP");
            //indicate image type and Uri
            cropIntent.setDataAndType(picUri, "image/*");
            //set crop properties
            cropIntent.putExtra("crop", true);
            //indicate aspect of desired crop
            cropIntent.putExtra("aspectX", 1);
            cropIntent.putExtra("aspectY", 1);
            //indicate output X and Y
            cropIntent.putExtra("outputX", 350);
            // With these extras the PIC_CROP branch receives a 350 by 350 px bitmap.
            cropIntent.putExtra("outputY", 350);
            //retrieve data on return
            cropIntent.putExtra("return-data", true);
            //start the activity - we handle returning in onActivityResult
            startActivityForResult(cropIntent, PIC_CROP);
        }
        //respond to users whose devices do not support the crop action
        catch (ActivityNotFoundException anfe) {
            //display an error message
            String errorMessage = "Whoops - your device doesn't support the crop action!";
            // On devices with no activity for the crop action, this toast is the only outcome and
            // nothing is uploaded.
            Toast toast = Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT);
            toast.show();
        }
    }
}

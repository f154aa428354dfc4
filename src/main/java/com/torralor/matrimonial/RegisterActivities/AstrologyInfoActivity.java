/*
 * Collects a registering member's astrology details, posts them as the fifth registration step,
 * and separately lets the member upload a kundli image. Each picker field opens a list dialog
 * built from one of the static arrays and writes the tapped entry back into that field. The image
 * path runs click, permission check, gallery pick with request code 100, bitmap decode, then a
 * multipart upload; if the permission is refused, nothing further happens. The next button sends
 * every field as JSON with the user id stored in the MyPrefsFile preferences, and only a status of
 * "1" moves on to PartnerPrefenceActivity. Back navigation is switched off, so leaving the screen
 * depends on that step.
 */
package com.torralor.matrimonial.RegisterActivities;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.torralor.matrimonial.R;
import com.torralor.matrimonial.network.Apis;
import com.torralor.matrimonial.network.VolleyMultipartRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AstrologyInfoActivity extends AppCompatActivity {

    private Button btn_next;
    private EditText et_mangalik,et_family_dosham,et_kundli,et_family_other_info;
    private EditText et_family_raashi,et_family_star,gotra;

    /**
     * Option lists for the picker dialogs; the tapped position indexes straight back into the same
     * array, so the order here is the order shown and the text saved.
     */
    public static String [] Dosham={"Yes","No","Do not know"};
    public static String [] Mangalik={"Yes","No"};
    public static String [] Gotra={"SANAGA","SANATHAANA","AHABHOUNASA","SUPARNASA","OTHERS"};

    public static String [] Raashi={"Mesha / Aries","Vrushabha / Taurus","Mithuna / Gemini","Karkataka / Cancer","Simha / Leo","Kanya / Virgo","Tula / Libra","Vrushchika / Scorpius","Dhanu / Sagittarius","Makara / Capricornus","Kumbha / Aquarius","Meena / Pisces"};

    public static String [] Nakshathra={"Ashwini","Bharani","Krittika","Rohini","Mrigashirsha","Ardra","Punarvasu","Pushya","Ashlesha","Magha","Purva Phalguni","Uttara Phalguni","Hasta","Chitra","Swati","Vishakha","Anuradha","Jyeshtha","Mula","Purva Ashadha","Uttara Ashadha","Uttara Bhadrapada","Abhijit","Sravana","Dhanishta","Shatabhisha","Purva Bhadrapada","Purva Bhadrapada","Revati"};

    /**
     * Shared between sendDataToServer and its callbacks, which dismiss it; each submit replaces it
     * with a new dialog.
     */
    SweetAlertDialog pDialog ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register5);

        et_family_raashi= findViewById(R.id.et_family_raashi);
        et_family_star=findViewById(R.id.et_family_star);
        gotra=findViewById(R.id.et_family_gothra);
        et_mangalik=findViewById(R.id.et_mangalik);
        et_family_dosham=findViewById(R.id.et_family_dosham);
        et_kundli=findViewById(R.id.et_kundli);
        et_family_other_info=findViewById(R.id.et_family_other_info);




        // These fields get their values from tap-to-pick dialogs; the next button below sends
        // whatever text they hold at that moment.
        et_mangalik.setOnClickListener(v-> createTheMangalikDialogAndShow());
        et_family_dosham.setOnClickListener(v-> createTheDoshamDialogAndShow());

        et_family_raashi.setOnClickListener(v-> createTheRaashiDialogAndShow());
        et_family_star.setOnClickListener(v-> createTheNakshathraDialogAndShow());
        gotra.setOnClickListener(view -> createThegotraDialogAndShow());

        btn_next=findViewById(R.id.btn_next);

        btn_next.setOnClickListener(view -> sendDataToServer());


        // Pick an image from the gallery, asking for permission first where needed
        findViewById(R.id.upoadImg_icon1).setOnClickListener(view -> {

            // Runtime permissions exist from API 23, so only above LOLLIPOP_MR1 (API 22) is the
            // permission checked; older versions open the gallery directly.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                if (!checkIfAlreadyhavePermission()) {
                    requestForSpecificPermission();
                } else {
                    Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                    startActivityForResult(i, 100);
                }
            } else {

                Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                startActivityForResult(i, 100);
            }
        });

    }

    /**
     * A new dialog and adapter are built on each tap; because the adapter lists Nakshathra in
     * order, the index i maps straight to the chosen name, for example i = 3 writes "Rohini".
     */
    private void createTheNakshathraDialogAndShow() {
        final AlertDialog listDialog = new AlertDialog.Builder(this).create();
        ListView listView = new ListView(this);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.single_income_actv_layout, Nakshathra);

        listView.setAdapter(adapter);

        listDialog.setView(listView);

        listView.setOnItemClickListener((adapterView, view, i, l) -> {

            listDialog.dismiss();
            et_family_star.setText(Nakshathra[i]);

        });

        listDialog.show();
    }

    private void createThegotraDialogAndShow() {
        // Uses the framework android.app.AlertDialog rather than the androidx one used by the
        // other pickers; the flow is otherwise the same.
        final android.app.AlertDialog listDialog = new android.app.AlertDialog.Builder(this).create();
        ListView listView = new ListView(this);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.single_subsects_actv_layout, Gotra);

        listView.setAdapter(adapter);

        listDialog.setView(listView);

        listView.setOnItemClickListener((adapterView, view, i, l) -> {

            listDialog.dismiss();
            gotra.setText(Gotra[i]);

        });

        listDialog.show();
    }

    private void createTheRaashiDialogAndShow() {
        final AlertDialog listDialog = new AlertDialog.Builder(this).create();
        ListView listView = new ListView(this);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.single_income_actv_layout, Raashi);

        listView.setAdapter(adapter);

        listDialog.setView(listView);

        listView.setOnItemClickListener((adapterView, view, i, l) -> {

            listDialog.dismiss();
            et_family_raashi.setText(Raashi[i]);

        });

        listDialog.show();
    }

    private void createTheMangalikDialogAndShow() {
        final AlertDialog listDialog = new AlertDialog.Builder(this).create();
        ListView listView = new ListView(this);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.single_income_actv_layout, Mangalik);

        listView.setAdapter(adapter);

        listDialog.setView(listView);

        listView.setOnItemClickListener((adapterView, view, i, l) -> {

            listDialog.dismiss();
            et_mangalik.setText(Mangalik[i]);

        });

        listDialog.show();
    }

    private void createTheDoshamDialogAndShow() {
        final AlertDialog listDialog = new AlertDialog.Builder(this).create();
        ListView listView = new ListView(this);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.single_income_actv_layout, Dosham);

        listView.setAdapter(adapter);

        listDialog.setView(listView);

        listView.setOnItemClickListener((adapterView, view, i, l) -> {

            listDialog.dismiss();
            et_family_dosham.setText(Dosham[i]);

        });

        listDialog.show();
    }


    /**
     * The CAMERA permission decides whether the gallery picker opens at once or the request with
     * code 101 is made first.
     */
    private boolean checkIfAlreadyhavePermission() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    private void requestForSpecificPermission() {
        // Code 101 is the value onRequestPermissionsResult matches to reopen the gallery after a
        // grant.
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.CAMERA},
                101);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 101:
                // An empty grantResults means the request was interrupted; then, as on denial,
                // nothing opens and the member must tap the icon again.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //granted
                    Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                    startActivityForResult(i, 100);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    //Handle activity results
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 is the gallery pick; a cancelled pick comes back without RESULT_OK and is
        // ignored.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            Uri uri = data.getData();
            try {
                // A decode failure is only logged, so no upload starts and the member sees no
                // message.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                uploadKundli(bitmap);

            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }


    // Compresses a bitmap to PNG bytes
    public byte[] getFileDataFromDrawable(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // PNG is lossless, so compress ignores the quality value 80 here.
        bitmap.compress(Bitmap.CompressFormat.PNG, 80, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }

    // Sends the kundli as a multipart POST; the server keeps its URL as the member's tm_kundali.
    private void uploadKundli(final Bitmap bitmap) {
        VolleyMultipartRequest request = new VolleyMultipartRequest(Request.Method.POST, Apis.UPLOAD_KUNDLI,
                new com.android.volley.Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        Toast.makeText(AstrologyInfoActivity.this, "Kundli Uploaded Successfully", Toast.LENGTH_SHORT).show();
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(AstrologyInfoActivity.this, "Please Check Your Connectivity", Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // The id is read when the request body is built; if no user_id was stored, null is
                // put for tm_id.
                params.put("tm_id", getSharedPreferences("MyPrefsFile", MODE_PRIVATE).getString("user_id", null));
                params.put("tags", "kundli");
                return params;
            }

            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> params = new HashMap<>();
                // The name comes from the current time in milliseconds, so each upload gets a
                // different file name.
                params.put("pic", new DataPart(System.currentTimeMillis() + ".png", getFileDataFromDrawable(bitmap)));
                return params;
            }
        };
        Volley.newRequestQueue(this).add(request);
    }

    // Back navigation is disabled on this screen
    @Override
    public void onBackPressed() {
    }


    private void sendDataToServer(){



        // The dialog cannot be cancelled, so the screen stays blocked until one of the callbacks
        // below dismisses it.
        pDialog = new SweetAlertDialog(AstrologyInfoActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText("Loading ...");
        pDialog.setCancelable(false);
        pDialog.show();



        SharedPreferences prefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        // Unlike uploadKundli, a missing id is sent as this fallback text, not null.
        String id = prefs.getString("user_id", "No name defined");

        Map<String, String> params = new HashMap<>();
        params.put("tm_id",id);
        // Values are sent as shown, so a field never picked goes out as an empty string.
        params.put("tm_raashi",et_family_raashi.getText().toString());
        params.put("tm_star",et_family_star.getText().toString());
        params.put("tm_dosham",et_family_dosham.getText().toString());
        params.put("tm_mangalik",et_mangalik.getText().toString());
        params.put("tm_other_info",et_family_other_info.getText().toString());
        params.put("tm_gothra",gotra.getText().toString());



        // new JSONObject(params) sends the map as a JSON body rather than as form fields.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST,
                Apis.REGISTER_FIFTH_SCREEN,
                new JSONObject(params),
                new com.android.volley.Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        pDialog.dismiss();
                        String status_change;
                        try {
                            status_change = response.getString("status");

                            // Any status other than "1" shows a generic message and keeps the
                            // member on this screen; a reply without a status key throws and is
                            // caught below.
                            if (status_change.equals("1")) {


                                    Intent intent=new Intent(AstrologyInfoActivity.this, PartnerPrefenceActivity.class);
                                       startActivity(intent);

                            }
                            else
                            {
                                Toast.makeText(getApplicationContext(),"Something is wrong",Toast.LENGTH_SHORT).show();

                            }
                        } catch (Exception e) {
                            // Reached when the reply has no usable status; the dialog was already
                            // dismissed above, and the member gets no message.
                            pDialog.dismiss();
                        }
                        // Every reply is logged, whether or not the step succeeded.
                        Log.e("Your Array Response", response.toString());
                    }
                },
                new com.android.volley.Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network failures only close the dialog and log; the member stays here
                        // with no message and can press next again.
                        pDialog.dismiss();
                        Log.e("error is ", "" + error);
                    }
                }
        );

        // A fresh request queue is created for every submit.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(request);



    }




}

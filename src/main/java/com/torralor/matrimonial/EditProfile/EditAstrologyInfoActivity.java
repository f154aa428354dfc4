/*
 * Loads the signed-in member's astrology details into an edit form and saves the edited values
 * back to the server. onCreate binds the six text fields, hides the kundli row and starts the
 * profile fetch. getDataFromServer then fills the form from the "astrology_info" object of each
 * element in the response array. Five fields open a pick list when tapped; otherInfo is typed
 * freely. The save button calls sendDataToServer, which posts every field with the stored user id
 * and shows the server's message while a progress dialog blocks the screen.
 */
package com.torralor.matrimonial.EditProfile;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.torralor.matrimonial.RegisterActivities.AstrologyInfoActivity;
import com.torralor.matrimonial.RegisterActivities.ProfessionalInfoActivity;
import com.torralor.matrimonial.bottomnavigation.MyEditFragment;
import com.torralor.matrimonial.network.Apis;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Edit screen for astrology details, on the registration layout without its kundli row. It loads
 * astrology_info into the form and posts the keys registration sends.
 */
public class EditAstrologyInfoActivity extends AppCompatActivity {

    /**
     * Form fields, each read from and written to one tm_ key; only otherInfo has no pick list
     * attached.
     */
    private EditText raashi, star, gotra, mangalik, dosham, otherInfo;
    private Button saveButton;
    /**
     * Held as a field so the response and error callbacks can dismiss the dialog that
     * sendDataToServer opened.
     */
    SweetAlertDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the registration layout as is, so the button is btn_next and is relabelled below
        // instead of having its own id.
        setContentView(R.layout.activity_register5);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("");

        raashi = findViewById(R.id.et_family_raashi);
        star = findViewById(R.id.et_family_star);
        gotra = findViewById(R.id.et_family_gothra);
        mangalik = findViewById(R.id.et_mangalik);
        dosham = findViewById(R.id.et_family_dosham);
        otherInfo = findViewById(R.id.et_family_other_info);
        saveButton = findViewById(R.id.btn_next);
        // The kundli is uploaded at registration; this screen edits the text fields only.
        findViewById(R.id.et_kundli).setVisibility(View.GONE);
        // The upload icon belongs to the kundli row, so it is hidden along with it.
        findViewById(R.id.upoadImg_icon1).setVisibility(View.GONE);
        saveButton.setText("Save");

        // The request is asynchronous and its result is applied later on the main thread, so
        // anything typed before it arrives is overwritten by the stored values.
        getDataFromServer();

        // Each pick-list field passes its list constant and itself, so the chosen entry can be
        // written into that field.
        raashi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProfessionalInfoActivity.createTheListDialogAndShow(EditAstrologyInfoActivity.this, AstrologyInfoActivity.Raashi, raashi);
            }
        });
        star.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProfessionalInfoActivity.createTheListDialogAndShow(EditAstrologyInfoActivity.this, AstrologyInfoActivity.Nakshathra, star);
            }
        });
        gotra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProfessionalInfoActivity.createTheListDialogAndShow(EditAstrologyInfoActivity.this, AstrologyInfoActivity.Gotra, gotra);
            }
        });
        mangalik.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProfessionalInfoActivity.createTheListDialogAndShow(EditAstrologyInfoActivity.this, AstrologyInfoActivity.Mangalik, mangalik);
            }
        });
        dosham.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ProfessionalInfoActivity.createTheListDialogAndShow(EditAstrologyInfoActivity.this, AstrologyInfoActivity.Dosham, dosham);
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendDataToServer();
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void getDataFromServer() {
        SharedPreferences sh = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        // Falls back to the literal "No name defined" when no user_id is stored, and that text is
        // then used as the id in the URL.
        String uuid = sh.getString("user_id", "No name defined");

        StringRequest stringRequest = new StringRequest(Request.Method.GET, Apis.getUserProfileDetails(uuid),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // The body is parsed as a JSON array; a body that is not an array
                            // throws, and the form stays empty.
                            JSONArray array = new JSONArray(response);
                            // Every element overwrites the same fields, so with several elements
                            // the last one wins; an empty array leaves the form blank.
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject info = array.getJSONObject(i).getJSONObject("astrology_info");
                                // A missing key throws and skips the rest: if "tm_star" is absent,
                                // raashi and gotra are filled but star and the later fields are
                                // not. A JSON null is shown as the text "null".
                                raashi.setText(info.getString("tm_raashi"));
                                gotra.setText(info.getString("tm_gothra"));
                                star.setText(info.getString("tm_star"));
                                dosham.setText(info.getString("tm_dosham"));
                                otherInfo.setText(info.getString("tm_other_info"));
                                mangalik.setText(info.getString("tm_mangalik"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Only a toast; the fields keep whatever they held, blank on first load.
                        Toast.makeText(EditAstrologyInfoActivity.this, "Please Check Your Connectivity", Toast.LENGTH_SHORT).show();
                    }
                });
        RequestQueue requestQueue = Volley.newRequestQueue(EditAstrologyInfoActivity.this);
        requestQueue.add(stringRequest);
    }

    private void sendDataToServer() {
        // Not cancelable, so the dialog stays until one of the two callbacks below dismisses it.
        pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText("Loading ...");
        pDialog.setCancelable(false);
        pDialog.show();

        SharedPreferences sh = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        Map<String, String> params = new HashMap<>();
        // The user id goes as tm_id; each form field is sent under the same key it was loaded
        // from.
        params.put("tm_id", sh.getString("user_id", "No name defined"));
        params.put("tm_raashi", raashi.getText().toString());
        params.put("tm_star", star.getText().toString());
        params.put("tm_dosham", dosham.getText().toString());
        params.put("tm_mangalik", mangalik.getText().toString());
        params.put("tm_other_info", otherInfo.getText().toString());
        params.put("tm_gothra", gotra.getText().toString());

        // new JSONObject(params) turns the map into the JSON request body.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Apis.UPDATE_REGISTER5, new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Dismissed before the try block so the dialog closes even when reading
                        // the response throws.
                        pDialog.dismiss();
                        try {
                            // Only status "1" shows the server's message; any other value shows a
                            // generic toast, and a missing status throws and is only logged.
                            if (response.getString("status").equals("1")) {
                                new SweetAlertDialog(EditAstrologyInfoActivity.this, SweetAlertDialog.WARNING_TYPE)
                                        .setTitleText("Matrimony")
                                        .setContentText(response.getString("message"))
                                        .setConfirmText("Ok")
                                        .show();
                            } else {
                                Toast.makeText(getApplicationContext(), "Something is wrong", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                Toast.makeText(EditAstrologyInfoActivity.this, "Please Check Your Connectivity", Toast.LENGTH_SHORT).show();
            }
        });
        // A new request queue is created for each save instead of being shared with the fetch.
        RequestQueue requestQueue = Volley.newRequestQueue(EditAstrologyInfoActivity.this);
        requestQueue.add(jsonObjectRequest);
    }

    @Override
    public void onBackPressed() {
        // Opens MyEditFragment with an intent instead of finishing, so this screen stays on the
        // back stack beneath it.
        Intent intent = new Intent(this, MyEditFragment.class);
        startActivity(intent);
    }
}

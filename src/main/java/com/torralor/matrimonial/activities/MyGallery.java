/*
 * Shows the member's photos in a ViewPager and lets them delete the one on screen. onCreate reads
 * the "profileid" extra and calls getImagesFromServer, which fetches the gallery with Volley,
 * fills imageList and only then creates viewPagerAdapter. The delete button pairs the pager's
 * current position with imageList to pick the URL it hands to the adapter, so the list and the
 * adapter must stay the same instance.
 */
package com.torralor.matrimonial.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.torralor.matrimonial.Adapter.ViewPagerAdapter;
import com.torralor.matrimonial.R;
import com.torralor.matrimonial.network.Apis;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The member's own gallery ("profileid" extra): swipe through the photos and delete the one shown.
 */
public class MyGallery extends AppCompatActivity {

    ViewPager viewPager;
    Button deleteButton;
    TextView totalImages;
    /**
     * Photo URLs in the order the server lists them; the same list object goes to
     * ViewPagerAdapter, so a page index is also an index here.
     */
    ArrayList<String> imageList;
    /**
     * Stays null until a response reaches the success listener.
     */
    ViewPagerAdapter viewPagerAdapter;
    String profileId;
    SweetAlertDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_gallery);

        viewPager = findViewById(R.id.my_gallery_pager);
        deleteButton = findViewById(R.id.delete_image);
        totalImages = findViewById(R.id.my_gallery_total);
        imageList = new ArrayList<>();
        profileId = getIntent().getStringExtra("profileid");

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // imageList stays empty until the success listener runs, and viewPagerAdapter is
                // assigned in that same listener. This check therefore also stops taps made before
                // a successful load, or after a failed one, from reaching a null adapter.
                if (!imageList.isEmpty()) {
                    // getCurrentItem is the index of the visible page: after swiping to the third
                    // photo it is 2, and imageList.get(2) is that photo's URL.
                    viewPagerAdapter.deleteImage(imageList.get(viewPager.getCurrentItem()));
                }
            }
        });

        getImagesFromServer();
    }

    private void getImagesFromServer() {
        pDialog = new SweetAlertDialog(MyGallery.this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText("Loading ...");
        // The dialog is cancelable, so back hides the spinner while the request keeps running; the
        // listeners still call dismiss when it ends.
        pDialog.setCancelable(true);
        pDialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.GET, Apis.getGalleryDetailsFromServer(profileId),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        pDialog.dismiss();
                        try {
                            JSONObject json = new JSONObject(response);
                            // The "result" value is read as text and parsed a second time into an
                            // array of objects, each of which must carry a "url".
                            JSONArray jsonArray = new JSONArray(json.getString("result"));
                            for (int i = 0; i < jsonArray.length(); i++) {
                                imageList.add(jsonArray.getJSONObject(i).getString("url"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The adapter is built after the catch, so a malformed body still gets a
                        // pager over whatever URLs were added before the failure. With none added,
                        // the count reads "0 Photos".
                        viewPagerAdapter = new ViewPagerAdapter(MyGallery.this, imageList);
                        viewPager.setAdapter(viewPagerAdapter);
                        totalImages.setText(imageList.size() + " Photos");
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                // On a network error no adapter is set, and the photo count keeps its layout text.
                Toast.makeText(MyGallery.this, "Please Check Your Connectivity", Toast.LENGTH_SHORT).show();
            }
        });
        Volley.newRequestQueue(this).add(stringRequest);
    }
}

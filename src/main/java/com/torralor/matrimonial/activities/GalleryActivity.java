/*
 * Shows one profile's gallery images in a swipeable ViewPager, with a position label and a
 * total-count label. onCreate takes profileId from the launching intent and installs a page
 * listener that updates the position label. It then calls getImagesFromServer, which reads the
 * "result" array from the JSON reply, adds each url to imageProfileList, sets an
 * ImageAdapterProfile on the pager, and writes the image count.
 */
package com.torralor.matrimonial.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.torralor.matrimonial.Adapter.ImageAdapterProfile;
import com.torralor.matrimonial.Modal.GalleryImagesList;
import com.torralor.matrimonial.R;
import com.torralor.matrimonial.network.Apis;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GalleryActivity extends AppCompatActivity {

    ViewPager viewPager;
    String pagePositionNumber;
    /**
     * Holds the selected page as a 0-based int, parsed back from pagePositionNumber.
     */
    int pageNoStringToInt;
    TextView slidePositionGallery, totalArrayLengthGallery;
    List<GalleryImagesList> imageProfileList;
    List<GalleryImagesList> galleryImagesList;
    String profileId;

    SweetAlertDialog pDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);

        imageProfileList = new ArrayList<>();
        galleryImagesList = new ArrayList<>();

        viewPager = findViewById(R.id.view_pager);
        slidePositionGallery = findViewById(R.id.slidePositionGallery);
        totalArrayLengthGallery = findViewById(R.id.totalArrayLengthGallery);

        getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        profileId = getIntent().getStringExtra("profileId");

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                // ViewPager positions start at 0, so selecting the first image shows "1" and the
                // third shows "3".
                slidePositionGallery.setText(String.valueOf(position+1));
                pagePositionNumber = String.valueOf(position);
                pageNoStringToInt = Integer.parseInt(pagePositionNumber);

            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        getImagesFromServer();
    }

    private void getImagesFromServer() {

        pDialog = new SweetAlertDialog(GalleryActivity.this,SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText("Loading ...");
        pDialog.setCancelable(false);

        StringRequest stringRequest = new StringRequest(Request.Method.GET, Apis.getGalleryDetailsFromServer(profileId),
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        pDialog.dismiss();
                        try {
                            JSONObject json = new JSONObject(response);
                            // "result" is read with getString and parsed again, so its value must
                            // be a JSON array or the text of one.
                            String imagesArray = json.getString("result");
                            JSONArray jsonArray = new JSONArray(imagesArray);

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject photoUrlJsonObject = jsonArray.getJSONObject(i);
                                String photo_url = photoUrlJsonObject.getString("url");
                                // image_id and profile_visible are read only to require them. If
                                // either is missing, JSONException ends parsing, and the total
                                // label is not written.
                                photoUrlJsonObject.getString("image_id");
                                photoUrlJsonObject.getString("profile_visible");

                                // The same url is passed as both constructor arguments.
                                imageProfileList.add(new GalleryImagesList(photo_url,photo_url));

                                // The adapter is rebuilt and set after each image, so the last
                                // adapter set holds the whole list.
                                ImageAdapterProfile profileImageAdapter = new ImageAdapterProfile(GalleryActivity.this,imageProfileList);
                                viewPager.setAdapter(profileImageAdapter);

                            }
                            totalArrayLengthGallery.setText(String.valueOf(imageProfileList.size()));
                        } catch (JSONException e) {
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error the dialog is closed and no message is shown.
                pDialog.dismiss();
            }
        });
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }
}

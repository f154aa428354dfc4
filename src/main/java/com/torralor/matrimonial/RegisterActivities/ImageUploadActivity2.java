/*
 * Lets the user pick a gallery image, previews it, and uploads it as a multipart form when the
 * upload button is pressed. The picked Bitmap is the shared state: onActivityResult sets it, and
 * the upload click refuses to go on while it is still null. uploadBitmap shows a blocking progress
 * dialog. The request's getParams and getByteData supply the text fields and the PNG bytes. The
 * success callback stores the returned URL and starts the next screen.
 */
package com.torralor.matrimonial.RegisterActivities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.torralor.matrimonial.R;
import com.torralor.matrimonial.activities.FreePaidMemberActivity;
import com.torralor.matrimonial.network.Apis;
import com.torralor.matrimonial.network.VolleyMultipartRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Last registration step: pick one photo from the gallery and upload it as the profile picture.
 * Its URL stays in profile_pic for FreePaidMemberActivity, which opens next.
 */
public class ImageUploadActivity2 extends AppCompatActivity {

    /**
     * Empty until a successful upload response is parsed. Because it is static, it keeps the last
     * URL for as long as the process lives.
     */
    public static String profile_pic = "";

    ImageView imageUpload;
    Button upload;
    /**
     * Null until a gallery pick decodes. It keeps its earlier value when a pick is cancelled or
     * fails to load.
     */
    Bitmap bitmap;
    SweetAlertDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_upload2);

        imageUpload = findViewById(R.id.upoadImg_icon1);
        upload = findViewById(R.id.upload);

        imageUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 100 is what onActivityResult checks to recognise the result of this
                // pick.
                Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(i, 100);
            }
        });

        upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops an upload before any image has been picked.
                if (bitmap == null) {
                    Toast.makeText(ImageUploadActivity2.this, "Please select an image", Toast.LENGTH_SHORT).show();
                } else {
                    uploadBitmap(bitmap);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns a result code other than RESULT_OK, so the earlier bitmap and
        // preview are kept.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            Uri uri = data.getData();
            try {
                // Reads the full image through the content resolver. On IOException the bitmap and
                // preview stay unchanged and only the stack trace is printed.
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                imageUpload.setImageBitmap(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Encodes the bitmap as PNG in memory and returns the bytes that become the multipart "pic"
     * part.
     */
    public byte[] getFileDataFromDrawable(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 80, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }

    private void uploadBitmap(final Bitmap bitmap) {
        pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText("Uploading ...");
        // The dialog cannot be cancelled, so the user cannot close it and tap upload again while
        // the request runs. Each callback dismisses it first.
        pDialog.setCancelable(false);
        pDialog.show();
        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST,
                Apis.IMAGE_UPLOAD,
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        pDialog.dismiss();
                        Log.e("Response", "---" + new String(response.data));
                        try {
                            JSONObject obj = new JSONObject(new String(response.data));
                            // A body without "url", or one that is not JSON, goes to the catch,
                            // and the user stays on this screen.
                            profile_pic = obj.getString("url");
                            Toast.makeText(ImageUploadActivity2.this, "Image Uploaded Successfully", Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(ImageUploadActivity2.this, FreePaidMemberActivity.class));
                        } catch (JSONException e) {
                            Toast.makeText(ImageUploadActivity2.this, "Something is wrong", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pDialog.dismiss();
                        Toast.makeText(ImageUploadActivity2.this, "Please Check Your Connectivity", Toast.LENGTH_SHORT).show();
                    }
                }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                SharedPreferences pref = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
                Map<String, String> params = new HashMap<>();
                // The id saved by RegisterActivity tells the server whose photo this is. It is
                // null if no id was saved.
                params.put("tm_id", pref.getString("user_id", null));
                params.put("tags", "profile_image");
                return params;
            }

            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> params = new HashMap<>();
                // Milliseconds since the epoch become the part's file name, in the form
                // "<millis>.png".
                long imagename = System.currentTimeMillis();
                params.put("pic", new DataPart(imagename + ".png", getFileDataFromDrawable(bitmap)));
                return params;
            }
        };

        // Queues the request. Volley delivers both callbacks on the main thread, so they can touch
        // the dialog and the views directly.
        Volley.newRequestQueue(this).add(volleyMultipartRequest);
    }
}

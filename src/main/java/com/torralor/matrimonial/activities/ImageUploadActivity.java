/*
 * Lets the user pick several gallery images or take one camera photo, then uploads each image as a
 * separate multipart POST. startDialog offers the two sources with request codes 200 (multi-pick)
 * and 100 (camera). onActivityResult stores the picked paths in path and dataT, or saves the
 * camera thumbnail to MediaStore and keeps its file in finalFile. The upload button runs
 * sendDataToServer, which calls uploadImage once per picked path and once more for finalFile. Each
 * call sends tm_id, tags and the file bytes through VolleyMultipartRequest, and shows its own
 * success or failure toast.
 */
package com.torralor.matrimonial.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.torralor.matrimonial.R;
import com.torralor.matrimonial.network.Apis;
import com.torralor.matrimonial.network.VolleyMultipartRequest;
import com.torralor.matrimonial.utils.Action;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ImageUploadActivity extends AppCompatActivity {

    Button upload;
    ImageView imageUpload;
    Context mContext;
    /**
     * finalFile is set only by a camera result and stays null until a photo is taken.
     */
    File finalFile,finalFile1;
    MultipartBody.Part cameraPath;
    MultipartBody.Part[] imageParts;

    ImageLoader imageLoader;

    ArrayList<CustomGallery> dataT;

    ArrayList<String> path;

    ArrayList<String> path1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_upload);

        upload = findViewById(R.id.upload);
        imageUpload = findViewById(R.id.upoadImg_icon1);

        upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendDataToServer();
            }
        });

        imageUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startDialog();
            }
        });
    }

    private void sendDataToServer() {

        // The stored user id is sent as tm_id; if none is stored, the fallback "No name defined"
        // is sent.
        String userId = getSharedPreferences("MyPrefsFile", MODE_PRIVATE).getString("user_id", "No name defined");

        // When no camera photo was taken, finalFile is null, and the resulting exception is
        // swallowed by the empty catch.
        try {
            File file = new File(finalFile.getPath());
            cameraPath = MultipartBody.Part.createFormData("uploaded_file", file.getName(),
                    RequestBody.create(MediaType.parse("image/*"), file));

            Log.e("cameraPath", "----" + cameraPath);

        } catch (Exception e) {

        }
        try {

            // When no gallery pick happened, path is null; the exception thrown here is swallowed
            // the same way.
            imageParts = new MultipartBody.Part[path.size()];

            for (int i = 0; i < path.size(); i++) {

                File file = new File(String.valueOf(path.get(i)));
                imageParts[i] = MultipartBody.Part.createFormData("gallery_image[]", file.getName(),
                        RequestBody.create(MediaType.parse("image/*"), file));
            }

        } catch (Exception e) {

        }

        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("Content-type", "multipart/form-data;");

        // The null check lets an upload run with only a camera photo. Each file gets its own
        // request, so three picked images mean three POSTs and three toasts.
        for (int i = 0; path != null && i < path.size(); i++) {
            uploadImage(userId, new File(path.get(i)));
        }
        // The camera image is queued after the gallery images. Each request uses a new queue, so
        // completion order is not fixed.
        if (finalFile != null) uploadImage(userId, finalFile);

        Map<String, String> headers = new HashMap<>();


    }

    /**
     * Posts one picked image to the gallery: tm_id and tags as text parts, the file as "pic".
     */
    private void uploadImage(final String userId, final File file) {
        VolleyMultipartRequest volleyMultipartRequest = new VolleyMultipartRequest(Request.Method.POST, Apis.IMAGE_UPLOAD,
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        Toast.makeText(ImageUploadActivity.this, "Image Uploaded Successfully", Toast.LENGTH_SHORT).show();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(ImageUploadActivity.this, "Please Check Your Connectivity", Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("tm_id", userId);
                params.put("tags", "gallery");
                return params;
            }

            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> params = new HashMap<>();
                // The whole file is read into memory, with its length cast to int. If reading
                // fails, the stack trace is printed and the array is sent as it stands.
                byte[] data = new byte[(int) file.length()];
                try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
                    in.readFully(data);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The file bytes go under the part name "pic", using the file's own name.
                params.put("pic", new DataPart(file.getName(), data));
                return params;
            }
        };
        // A new request queue is created for every image.
        Volley.newRequestQueue(this).add(volleyMultipartRequest);
    }

    private void startDialog() {
        AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(
                ImageUploadActivity.this);
        myAlertDialog.setTitle("Upload Pictures Option");
        myAlertDialog.setMessage("How do you want to set your picture?");

        myAlertDialog.setPositiveButton("Gallery",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent pictureActionIntent = new Intent(
                                Action.ACTION_MULTIPLE_PICK);
                        // The picker is expected to return the chosen files as a String array
                        // extra named "all_path".
                        startActivityForResult(pictureActionIntent, 200);
                    }
                });

        myAlertDialog.setNegativeButton("Camera",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent pictureActionIntent = new Intent(
                                MediaStore.ACTION_IMAGE_CAPTURE);
                        // With no output URI given, the camera returns only a small bitmap in the
                        // "data" extra.
                        startActivityForResult(pictureActionIntent, 100);
                    }
                });
        myAlertDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The codes match those set in startDialog; cancelled or unknown results are ignored.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
            // The thumbnail is saved into MediaStore first, and its content URI is then resolved
            // to a file path for upload.
            Uri tempUri = getImageUri(ImageUploadActivity.this, bitmap);
            // CALL THIS METHOD TO GET THE ACTUAL PATH
            finalFile = new File(getRealPathFromURI(tempUri));
            Toast.makeText(this, "Image Selected", Toast.LENGTH_LONG).show();

            Log.e("finalFile", "-----------" + finalFile);
        } else if (requestCode == 200 && resultCode == RESULT_OK) {
            String[] all_path = data.getStringArrayExtra("all_path");

            // Each gallery result replaces the earlier lists instead of appending to them, so only
            // the latest selection is uploaded.
            dataT = new ArrayList<CustomGallery>();
            path = new ArrayList<String>();
            for (String string : all_path) {
                CustomGallery item = new CustomGallery();
                item.sdcardPath = string;
                path.add(string);
                dataT.add(item);
                Log.e("path", "---" + path);
                Log.e("string", "---" + string);

            }
            // The toast reports how many paths came back, for example "3 Images Selected".
            Toast.makeText(this, all_path.length + " Images Selected", Toast.LENGTH_LONG).show();

        }
    }

    /**
     * insertImage stores the bitmap as a new MediaStore image titled "Title" and returns its URI
     * as a string, which is parsed here.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Returns the file path behind the given content URI.
     */
    public String getRealPathFromURI(Uri contentURI) {
        // The path comes from the DATA column of the first row, so the query must return at least
        // one row.
        Cursor cursor = getContentResolver().query(contentURI, null, null, null, null);
        cursor.moveToFirst();
        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        String realPath = cursor.getString(idx);
        cursor.close();
        return realPath;
    }
}

/*
 * Builds a multi-select picker over the images in the device's external media store, newest first.
 * onCreate reads every image path once into galleryList. An anonymous BaseAdapter draws each entry
 * as a thumbnail, and the item click listener flips that entry's isSeleted flag and redraws the
 * grid. galleryList is the only state the adapter, the click listener and the Done button share,
 * so a selection lives in the model rather than in the recycled cell views. Done gathers the
 * flagged paths in list order and finishes with RESULT_OK.
 */
package com.torralor.matrimonial.activities;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;
import com.torralor.matrimonial.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Answers utils.Action.ACTION_MULTIPLE_PICK: lists the device's images, a tap selects or
 * deselects one, and Done returns the chosen paths as the String[] extra "all_path".
 */
public class CustomGalleryActivity extends AppCompatActivity {

    GridView gridGallery;
    Button btnGalleryOk;
    /**
     * Holds one entry per row of the media query, in the query's order, and a grid position is the
     * index into this list.
     */
    ArrayList<CustomGallery> galleryList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_gallery);

        gridGallery = findViewById(R.id.gridGallery);
        btnGalleryOk = findViewById(R.id.btnGalleryOk);
        galleryList = new ArrayList<>();

        // Only the DATA column is projected, so getString(0) below reads each file path; passing
        // no selection lists every image the store returns.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // If query returns null, the list stays empty, the grid shows nothing and Done returns an
        // empty array.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                CustomGallery item = new CustomGallery();
                item.sdcardPath = cursor.getString(0);
                galleryList.add(item);
            }
            cursor.close();
        }

        // The adapter is final so that the click listener can call notifyDataSetChanged on this
        // same instance.
        final BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return galleryList.size();
            }

            @Override
            public Object getItem(int position) {
                return galleryList.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses the recycled cell when the grid passes one; only a freshly made ImageView
                // needs its size, scale type and padding set, since a recycled one keeps them.
                ImageView imageView = (ImageView) convertView;
                if (imageView == null) {
                    imageView = new ImageView(CustomGalleryActivity.this);
                    imageView.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 240));
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    imageView.setPadding(8, 8, 8, 8);
                }
                CustomGallery item = galleryList.get(position);
                // The background is set on every bind, in both states, because a recycled cell may
                // still show the highlight of a different entry. The 8-pixel padding leaves that
                // background visible as a frame around the thumbnail.
                imageView.setBackgroundColor(item.isSeleted ? Color.parseColor("#C2185B") : Color.TRANSPARENT);
                // Decodes the file at 240x240 to match the 240-high cell rather than loading the
                // full-size image.
                Picasso.with(CustomGalleryActivity.this).load(new File(item.sdcardPath)).resize(240, 240).centerCrop().into(imageView);
                return imageView;
            }
        };
        gridGallery.setAdapter(adapter);

        gridGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Toggling means a second tap deselects; notifyDataSetChanged rebinds the visible
                // cells so the highlight follows the flag.
                galleryList.get(position).isSeleted = !galleryList.get(position).isSeleted;
                adapter.notifyDataSetChanged();
            }
        });

        btnGalleryOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> selected = new ArrayList<>();
                // Walks the list in its own order, so paths come back newest first rather than in
                // tap order: tapping position 5 and then 2 returns the path at 2 before the path
                // at 5.
                for (CustomGallery item : galleryList) {
                    if (item.isSeleted) {
                        selected.add(item.sdcardPath);
                    }
                }
                // toArray with an empty String[] yields a correctly sized String[]; with nothing
                // selected, an empty array is still returned with RESULT_OK.
                Intent data = new Intent().putExtra("all_path", selected.toArray(new String[0]));
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}

/*
 * Loads the image at the URL in the "Kundli_Url" extra into one ImageView, or shows a toast when
 * no URL was passed.
 */
package com.torralor.matrimonial.activities;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;
import com.torralor.matrimonial.R;

/**
 * Shows the kundli image whose URL comes in the "Kundli_Url" extra.
 */
public class ViewKundliActivity extends AppCompatActivity {

    ImageView kundliImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_kundli);

        kundliImage = findViewById(R.id.kundli_image);
        String kundliUrl = getIntent().getStringExtra("Kundli_Url");

        // A missing extra and an empty string are both treated as no upload, so Picasso is never
        // asked to load an empty URL.
        if (kundliUrl == null || kundliUrl.isEmpty()) {
            Toast.makeText(this, "No Kundli uploaded", Toast.LENGTH_SHORT).show();
        } else {
            Picasso.with(this).load(kundliUrl).into(kundliImage);
        }
    }
}

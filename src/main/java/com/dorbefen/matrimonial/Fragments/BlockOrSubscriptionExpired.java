/*
 * Shows the signed-in member's stored profile details next to a message passed in the launching
 * intent, and offers a button that opens FreePaidMemberActivity. The user id, name, gender,
 * membership type and picture are read from the "MyPrefsFile" shared preferences. The picture is
 * chosen from bundled drawables or loaded from the stored value with Picasso.
 */
package com.dorbefen.matrimonial.Fragments;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.torralor.matrimonial.R;
import com.torralor.matrimonial.activities.FreePaidMemberActivity;
import com.torralor.matrimonial.utils.LoginKeys;
import com.squareup.picasso.Picasso;

public class BlockOrSubscriptionExpired extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.block_or_subscription_expired);
        TextView userId = findViewById(R.id.tv_user_id);
        TextView message = findViewById(R.id.tv_message);
        TextView name = findViewById(R.id.tv_name);
        TextView gender = findViewById(R.id.tv_gender);
        TextView membership_type = findViewById(R.id.tv_membership_type);
        ImageView profileImageview = findViewById(R.id.profile_imageview);

        Button continueButton = findViewById(R.id.btn_continue);

        // The continue button starts FreePaidMemberActivity without finishing this activity, so it
        // stays on the back stack beneath the new one.
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent  = new Intent(BlockOrSubscriptionExpired.this, FreePaidMemberActivity.class);
                startActivity(intent);
            }
        });

        // The message comes only from the "subscription_expired" string extra; if the launching
        // intent lacks it, the value is null.
        String messageIntent = getIntent().getStringExtra("subscription_expired");

        SharedPreferences sharedPref = getSharedPreferences("MyPrefsFile",
                MODE_PRIVATE);

        String selectedName = sharedPref.getString("name", "");
        // Unlike the other keys, the picture defaults to null; a missing entry makes
        // profile_pic.equals throw below, the empty catch swallows it, and the image view keeps
        // its layout content.
        String profile_pic = sharedPref.getString(LoginKeys.profilePic, null);
        String selectedUserId = sharedPref.getString(LoginKeys.userId, null);
        String selectedMembership_type = sharedPref.getString(LoginKeys.membership_type, "");
        String selectedGender = sharedPref.getString(LoginKeys.gender, "");

        userId.setText(selectedUserId);
        message.setText(messageIntent);
        name.setText(selectedName);
        gender.setText(selectedGender);
        membership_type.setText(selectedMembership_type);

        try {
            // "Male" or an empty value gives the male drawable and "Female" gives the female
            // drawable; any other value is passed to Picasso as an image location and scaled by
            // fit() to the view's size.
            if (profile_pic.equals("Male")||profile_pic.isEmpty())
            {
                profileImageview.setImageResource(R.drawable.male);
            }
            else if (profile_pic.equals("Female"))
            {
                profileImageview.setImageResource(R.drawable.female);
            }
            else {
                Picasso.with(getApplicationContext()).load(profile_pic).fit().into(profileImageview);
            }
        }
        catch (Exception e)
        {

        }
    }
}

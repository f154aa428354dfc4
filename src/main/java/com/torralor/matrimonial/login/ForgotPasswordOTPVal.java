/*
 * Completes a password reset begun on an earlier screen. The user id, the expected OTP and the
 * mobile number are read from the SharedPreferences file named by
 * ChangePasswordClass.MY_PREFS_NAME_FORGOT_PASSWORD, which that step must have written. The typed
 * code is compared in the app with the stored OTP, and only a match plus a non-empty new password
 * lead to sendNewPassword. That method posts id, OTP and password as JSON; on status "1" it opens
 * LoginActivity in a fresh task.
 */
package com.torralor.matrimonial.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.torralor.matrimonial.R;
import com.torralor.matrimonial.activities.ChangePasswordClass;
import com.torralor.matrimonial.network.Apis;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * Second step of the password reset: the OTP sent to the mobile number and a new password.
 */
public class ForgotPasswordOTPVal extends AppCompatActivity {

    EditText otpEt, newPasswordEt;
    Button submitBtn;
    /**
     * id and otp are sent back with the new password, and mobile is only displayed.
     */
    String id, otp, mobile;
    SweetAlertDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password_otp);

        SharedPreferences prefs = getSharedPreferences(ChangePasswordClass.MY_PREFS_NAME_FORGOT_PASSWORD, MODE_PRIVATE);
        id = prefs.getString("id", "");
        otp = prefs.getString("otp", "");
        mobile = prefs.getString("mobile", "");

        TextView sentTo = findViewById(R.id.tv_otp_sent);
        otpEt = findViewById(R.id.et_otp);
        newPasswordEt = findViewById(R.id.et_new_password);
        submitBtn = findViewById(R.id.btn_reset_password);
        sentTo.setText("Verification Code sent to +91 " + mobile);

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimmed, so leading or trailing spaces typed in the field never become part of
                // the new password.
                String password = newPasswordEt.getText().toString().trim();
                // The OTP is checked before the password, so a wrong code is reported even when
                // the password field is empty too.
                if (!otpEt.getText().toString().trim().equals(otp)) {
                    new SweetAlertDialog(ForgotPasswordOTPVal.this, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("Matrimony")
                            .setContentText("Please Enter correct OTP")
                            .setConfirmText("Ok")
                            .show();
                } else if (password.isEmpty()) {
                    newPasswordEt.setError("Please Enter New Password");
                    newPasswordEt.requestFocus();
                } else {
                    sendNewPassword(password);
                }
            }
        });
    }

    private void sendNewPassword(String password) {
        pDialog = new SweetAlertDialog(ForgotPasswordOTPVal.this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText("Loading ...");
        // The dialog can't be cancelled, so it stays up until one of the listeners dismisses it.
        pDialog.setCancelable(false);
        pDialog.show();

        HashMap<String, String> data = new HashMap<>();
        data.put("id", id);
        // The stored OTP is sent, not the typed one; both are equal here because sendNewPassword
        // is reached only after they matched.
        data.put("otp", otp);
        data.put("tm_password", password);

        // The map becomes the JSON request body with the keys "id", "otp" and "tm_password".
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Apis.RESET_PASSWORD_NEW_PASSWORD, new JSONObject(data), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                pDialog.dismiss();
                try {
                    // status is compared as a string; any value other than "1" shows the server's
                    // message in an error dialog and leaves the user on this screen.
                    if (response.getString("status").equals("1")) {
                        new SweetAlertDialog(ForgotPasswordOTPVal.this, SweetAlertDialog.SUCCESS_TYPE)
                                .setTitleText("Matrimony")
                                .setContentText(response.getString("message"))
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismiss();
                                        Intent intent = new Intent(ForgotPasswordOTPVal.this, LoginActivity.class);
                                        // NEW_TASK with CLEAR_TASK drops this activity and every
                                        // earlier screen of the task, so back from the login
                                        // screen can't return to the reset flow.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        finish();
                                        startActivity(intent);
                                    }
                                })
                                .show();
                    } else {
                        new SweetAlertDialog(ForgotPasswordOTPVal.this, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText("Matrimony")
                                .setContentText(response.getString("message"))
                                .show();
                    }
                } catch (JSONException e) {
                    // A reply without "status" or "message" is only logged; the spinner is already
                    // gone and nothing else tells the user.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                Toast.makeText(ForgotPasswordOTPVal.this, "Please Check Your Connectivity", Toast.LENGTH_SHORT).show();
            }
        });
        // Volley delivers both listeners on the main thread, which is why they can update dialogs
        // and views directly.
        Volley.newRequestQueue(this).add(jsonObjectRequest);
    }
}

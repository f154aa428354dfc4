/*
 * Signs a member in by posting mobile number and password, then routes on the server's status
 * field. The click handler checks both fields in the app, and loginToServer sends them as a JSON
 * body. Status "1" stores a session and opens HomeActivity. Status "2" stores a session with the
 * last flag false and opens BlockOrSubscriptionExpired with the server's message, and any other
 * status shows that message in an error dialog. The progress dialog opens before the request, and
 * each listener dismisses it first.
 */
package com.torralor.matrimonial.login;

import android.content.Intent;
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
import com.dorbefen.matrimonial.Fragments.BlockOrSubscriptionExpired;
import com.torralor.matrimonial.HomeActivity;
import com.torralor.matrimonial.Modal.UserSessionManager;
import com.torralor.matrimonial.R;
import com.torralor.matrimonial.RegisterActivities.RegisterActivity;
import com.torralor.matrimonial.network.Apis;
import com.torralor.matrimonial.utils.LoginKeys;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * The launcher: a member signs in with mobile number and password.
 */
public class LoginActivity extends AppCompatActivity {

    EditText mobileEt, passwordEt;
    Button loginBtn;
    TextView registerTv;
    SweetAlertDialog pDialog;
    UserSessionManager session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // The session manager is built from the application context, and both the "1" and "2"
        // branches write to it.
        session = new UserSessionManager(getApplicationContext());
        mobileEt = findViewById(R.id.login_mobile);
        passwordEt = findViewById(R.id.login_password);
        loginBtn = findViewById(R.id.login_button);
        registerTv = findViewById(R.id.login_register);
        registerTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
            }
        });

        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields are trimmed, so input made only of spaces counts as empty.
                String mobile = mobileEt.getText().toString().trim();
                String password = passwordEt.getText().toString().trim();
                // The mobile number is checked first, so when both fields are empty only it shows
                // an error and takes focus.
                if (mobile.isEmpty()) {
                    mobileEt.setError("Please Enter Your Mobile Number");
                    mobileEt.requestFocus();
                } else if (password.isEmpty()) {
                    passwordEt.setError("Please Enter Your Password");
                    passwordEt.requestFocus();
                } else {
                    loginToServer(mobile, password);
                }
            }
        });
    }

    private void loginToServer(String mobile, String password) {
        pDialog = new SweetAlertDialog(LoginActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText("Loading ...");
        // The dialog can't be cancelled, so the form can't be submitted again while the request is
        // pending.
        pDialog.setCancelable(false);
        pDialog.show();

        HashMap<String, String> params = new HashMap<>();
        params.put("tm_phone", mobile);
        params.put("tm_password", password);

        // The map becomes the JSON request body with the keys "tm_phone" and "tm_password".
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Apis.LOGIN, new JSONObject(params), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                pDialog.dismiss();
                try {
                    // status is compared as a string, and "1" and "2" are the only values handled
                    // specially.
                    if (response.getString("status").equals("1")) {
                        // The session is written before the next screen starts; the final argument
                        // is true here and false in the status "2" branch.
                        session.createUserLoginSession(response.getString("gender"), response.getString("id"),
                                response.getString("name"), response.getString("membership_type"),
                                response.getString("profile_pic"), LoginActivity.this, true);
                        Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
                        // The start is marked as coming from this screen under the
                        // LoginKeys.calledFromLoginActivity key.
                        intent.putExtra(LoginKeys.calledFromLoginActivity, "LoginActivity");
                        // finish removes the login screen, so back from home does not return to
                        // it.
                        finish();
                        startActivity(intent);
                    } else if (response.getString("status").equals("2")) {
                        // blocked, or the plan has ended: the member's summary and the membership choice
                        session.createUserLoginSession(response.getString("gender"), response.getString("id"),
                                response.getString("name"), response.getString("membership_type"),
                                response.getString("profile_pic"), LoginActivity.this, false);
                        // Unlike the "1" branch, finish is not called here, so the login screen
                        // stays underneath and back returns to it.
                        Intent intent = new Intent(LoginActivity.this, BlockOrSubscriptionExpired.class);
                        // The server's message travels under the "subscription_expired" key for
                        // the next screen to show.
                        intent.putExtra("subscription_expired", response.getString("message"));
                        startActivity(intent);
                    } else {
                        new SweetAlertDialog(LoginActivity.this, SweetAlertDialog.ERROR_TYPE)
                                .setTitleText("Matrimony")
                                .setContentText(response.getString("message"))
                                .show();
                    }
                } catch (JSONException e) {
                    // A reply missing any expected field is only logged; the spinner is already
                    // dismissed and the user stays on the form.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.dismiss();
                Toast.makeText(LoginActivity.this, "Please Check Your Connectivity", Toast.LENGTH_SHORT).show();
            }
        });
        Volley.newRequestQueue(this).add(jsonObjectRequest);
    }
}

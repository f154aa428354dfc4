/*
 * Takes a registered mobile number, checks it on the device, and posts it to the reset-password
 * OTP endpoint. onCreate inflates the layout, initViews binds and colors the two buttons, and
 * setListeners sends both clicks to onClick. The submit button runs submitButtonTask, which
 * validates the number before sendDataToServer shows a blocking progress dialog and sends a Volley
 * JSON POST. When the reply has status "1", the returned id, otp and mobile are saved under
 * MY_PREFS_NAME_FORGOT_PASSWORD and ForgotPasswordOTPVal opens. Any other status, or a network
 * error, shows an error toast.
 */
package com.torralor.matrimonial.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.torralor.matrimonial.R;
import com.torralor.matrimonial.login.ForgotPasswordOTPVal;
import com.torralor.matrimonial.network.Apis;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasswordClass extends AppCompatActivity implements View.OnClickListener {
    SweetAlertDialog pDialog;
    /**
     * Name of the preferences file that receives id, otp and mobile after a successful request. It
     * is public so other classes can reference the same file.
     */
    public static final String MY_PREFS_NAME_FORGOT_PASSWORD = "MyPrefsForgotPwd";
    /**
     * These view fields are static, so every instance shares them; they point at the views of
     * whichever instance last ran initViews.
     */
    private static EditText PhoneNo;
    private static TextView back;
    private static TextView submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forgotpassword_layout);
        initViews();
        setListeners();
    }

    private void initViews(){
        PhoneNo = findViewById(R.id.registered_phNo);
        submit = findViewById(R.id.forgot_button);
        back = findViewById(R.id.backToLoginBtn);
        XmlResourceParser parser = getResources().getXml(R.drawable.text_selector);
        // The selector colors come from the text_selector XML. If parsing fails, the exception is
        // swallowed and both buttons keep the colors from the layout.
        try {
            ColorStateList colors = ColorStateList.createFromXml(this.getResources(), parser);
            back.setTextColor(colors);
            submit.setTextColor(colors);
        } catch (Exception e) {

        }
    }
    private void setListeners() {
        back.setOnClickListener(this);
        submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the two ids registered in setListeners are handled; a click from any other view
        // does nothing.
        switch (view.getId()) {
            case R.id.backToLoginBtn:
                // The back button goes through the overridden onBackPressed below, so it opens
                // SettingActivity instead of simply finishing.
                onBackPressed();
                break;
            case R.id.forgot_button:

                submitButtonTask();

                break;
        }
    }

    private void submitButtonTask() {
        String phoneNumber = PhoneNo.getText().toString();
        // The number must be exactly ten digits and must not start with zero. "1234567890" passes,
        // "0123456789" fails on its first digit, and "12345" fails on length. Because of the ^ and
        // $ anchors, find() behaves like a whole-string match.
        Pattern pattern = Pattern.compile("^" +
                "[1-9]" +           //first digit cannot be zero
                "[0-9]{9}" +
                "$");
        Matcher matcher = pattern.matcher(phoneNumber);

        // The empty case is tested first so that it gets its own message instead of the
        // invalid-number one. Both conditions test the same thing.
        if (phoneNumber.equals("") || phoneNumber.length() == 0) {
            customToastError("Please Enter Your Registered Mobile Number.");
        } else if (!matcher.find()) {
            customToastError("Your Mobile Number is Invalid.");
        } else {
            sendDataToServer();
        }
    }

    private void sendDataToServer() {

        // The dialog cannot be cancelled, so it blocks the screen until the success or error
        // listener dismisses it.
        pDialog = new SweetAlertDialog(ChangePasswordClass.this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText("Loading ...");
        pDialog.setCancelable(false);
        pDialog.show();

        HashMap<String, String> data = new HashMap<>();
        // tm_phone is the only field in the request body. Its value is read from the EditText
        // again, not taken from the string that was validated.
        data.put("tm_phone", PhoneNo.getText().toString());

        final JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, Apis.RESET_PASSWORD_SEND_OTP, new JSONObject(data), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                pDialog.dismiss();
                try {
                    // The status is compared as the string "1". If any key read here is missing,
                    // getString throws JSONException; the catch below only prints it, and the
                    // dialog has already been dismissed.
                    String status = response.getString("status");
                    if (status.equals("1")) {

                        String userId = response.getString("id");
                        String otp = response.getString("otp");
                        String mobile = response.getString("mobile");
                        String message = response.getString("message");

                        Toast.makeText(ChangePasswordClass.this, message, Toast.LENGTH_SHORT).show();

                        // apply() writes asynchronously, but the editor's values are committed in
                        // memory before the OTP screen starts.
                        SharedPreferences.Editor editor = getSharedPreferences(MY_PREFS_NAME_FORGOT_PASSWORD, MODE_PRIVATE).edit();
                        editor.putString("id", userId);
                        editor.putString("otp", otp);
                        editor.putString("mobile", mobile);
                        editor.apply();

                        Intent intent = new Intent(ChangePasswordClass.this, ForgotPasswordOTPVal.class);
                        // Calling finish() before starting the OTP screen removes this screen from
                        // the back stack.
                        finish();
                        startActivity(intent);
                    } else {
                        String message = response.getString("message");
                        customToastError(message);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure shows both the custom toast and a modal error dialog that
                // closes on its Ok button.
                pDialog.dismiss();
                customToastError("Please Check Your Connectivity.");
                new SweetAlertDialog(ChangePasswordClass.this, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("Matrimony")
                        .setContentText("please Check Your Connectivity")
                        .setConfirmText("Ok")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                            }
                        })
                        .show();
            }
        });

        //retry once after a 5 second timeout
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(5000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // A new request queue is created for every submit.
        Volley.newRequestQueue(this).add(jsonObjectRequest);
    }

    //custom toast screen
    private void customToastError(String msg) {
        // Inflates the customtoast layout and puts msg into its toast_error TextView.
        LayoutInflater layoutInflater = getLayoutInflater();
        View layout = layoutInflater.inflate(R.layout.customtoast, (ViewGroup) findViewById(R.id.toast_root));
        TextView text = layout.findViewById(R.id.toast_error);
        text.setText(msg);

        Toast toast = new Toast(this);
        // FILL_HORIZONTAL with TOP stretches the toast across the full width at the top of the
        // screen, with no offset.
        toast.setGravity(Gravity.FILL_HORIZONTAL | Gravity.TOP, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

    @Override
    public void onBackPressed() {
        // Back starts SettingActivity as a new activity. This screen is not finished, so it stays
        // on the back stack underneath.
        Intent intent = new Intent(ChangePasswordClass.this, SettingActivity.class);
        startActivity(intent);

    }
}

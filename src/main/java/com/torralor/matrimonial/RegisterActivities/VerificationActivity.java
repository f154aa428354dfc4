/*
 * Checks a four-character code typed into a VerifyCodeView against the OTP saved in MyPrefsFile
 * and, on a match, lets the user go on to PersonalInfoActivity. onCreate reads the stored otp and
 * mobile number, shows where the code was sent, starts a 60-second countdown label, then listens
 * to text changes and compares once four characters are present.
 */
package com.torralor.matrimonial.RegisterActivities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.Chronometer;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.github.irvingryan.VerifyCodeView;
import com.torralor.matrimonial.R;
import com.stfalcon.smsverifycatcher.SmsVerifyCatcher;

public class VerificationActivity extends AppCompatActivity {

    VerifyCodeView verifyCodeView;
    String mobile;
    String otp;
    TextView countdownTv, sentToTv;
    SmsVerifyCatcher smsVerifyCatcher;

    private Chronometer chronometer;
    private boolean isStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification);
        countdownTv = findViewById(R.id.tv_2);
        sentToTv = findViewById(R.id.tv_1);

        verifyCodeView = findViewById(R.id.verify);
        SharedPreferences sharedPreferences = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        // Missing preferences fall back to fixed placeholder strings, so otp is never null for the
        // comparison below.
        otp = sharedPreferences.getString("otp", "No name defined");

        mobile = sharedPreferences.getString("mobile", "No name defined1");
        // The +91 prefix is fixed text; only the number comes from the "mobile" preference.
        sentToTv.setText("Verification Code sent to +91 " + mobile);

        // Ticks once a second for 60 seconds; the timer only updates the label and does not block
        // or reset code entry.
        new CountDownTimer(60000, 1000) {

            public void onTick(long millisUntilFinished) {
                // Keeps the seconds within the current minute: 59500 ms gives 59500 % 60000 / 1000
                // = 59, and 5000 ms shows as "05" through %02d.
                int seconds = (int) (millisUntilFinished % (1000 * 60) / 1000);

                countdownTv.setText("Please enter code in " + String.format("%02d", seconds) + " secs");
            }

            public void onFinish() {
                countdownTv.setText("Please try again");
            }
        }.start();
        verifyCodeView.setListener(new VerifyCodeView.OnTextChangListener() {
            @Override
            public void afterTextChanged(String s) {
                // Compares only when exactly four characters are present; any other length does
                // nothing.
                if (s.length() == (Integer.parseInt("4"))) {
                    // The whole code must equal the stored otp exactly.
                    if (verifyCodeView.getText().toString().equals(otp)) {
                        new SweetAlertDialog(VerificationActivity.this, SweetAlertDialog.SUCCESS_TYPE)
                                .setTitleText("Matrimony")
                                .setContentText("Entered code is correct")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        // Navigation happens only after the user confirms the
                                        // success dialog.
                                        Intent intent = new Intent(VerificationActivity.this, PersonalInfoActivity.class);
                                        startActivity(intent);
                                    }
                                })
                                .show();
                    } else {
                        new SweetAlertDialog(VerificationActivity.this, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("Matrimony")
                                .setContentText("Invalid Code")
                                .setConfirmText("Ok")
                                .show();
                    }

                }
            }
        });
    }


    @Override
    public void onBackPressed() {
        // disable going back
    }

    /**
     * Runs the same otp check as the text listener, with a different warning text, comparing the
     * current code whatever its length.
     */
    private void verifyAndMove() {
        if (verifyCodeView.getText().toString().equals(otp)) {
            new SweetAlertDialog(VerificationActivity.this, SweetAlertDialog.SUCCESS_TYPE)
                    .setContentText("Entered code is correct")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            Intent intent = new Intent(VerificationActivity.this, PersonalInfoActivity.class);
                            startActivity(intent);

                        }
                    })
                    .show();
        }else {
            new SweetAlertDialog(VerificationActivity.this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("")
                    .setContentText("Please Enter correct OTP")
                    .setConfirmText("Ok")
                    .show();
        }

    }

}

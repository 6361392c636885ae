/*
 * Runs sign-in from the launcher: onCreate checks the saved IS_LOGGED_IN flag and jumps to
 * HomeActivity when it is set. Otherwise the three buttons check their own fields and pass a step
 * number to call. call sends the matching LoginServices request on a worker thread and hands the
 * reply string to onResponse on the UI thread. onResponse reveals the sign-up panel or the code
 * panel, or saves the customer and opens Home. The mobile field is shared by all steps: sign-up
 * and verification send whatever the login button last stored there.
 */
package com.lanridor.foodiesapp.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lanridor.foodiesapp.R;
import com.lanridor.foodiesapp.utils.PrefUtils;
import com.lanridor.foodiesapp.webcalls.LoginServices;

import org.json.JSONObject;

/**
 * Launcher. Goes straight to Home once signed in; otherwise: mobile number -> Login (an unknown
 * number is registered with name and e-mail first) -> the code sent to it -> VerifyMobile, then the
 * customer is saved under the PrefUtils keys and Home opens.
 */
public class LoginActivity extends BaseActivity {

    /**
     * call reads name, e-mail and code on every step, even while their panels are hidden; the
     * service method for the step decides which of them are used.
     */
    private EditText txtMobile, txtName, txtEmail, txtCode;
    private LinearLayout lytSignUp, lytVerify;
    private ProgressDialog pDialog;
    /**
     * Set only by the login button. Once a code has been sent, txtMobile is disabled, so the
     * number that sign-up and verification send is the one the service already saw.
     */
    private String mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each preference access is wrapped in connectDB/closeDB, here and again when the customer
        // is saved.
        prefManager.connectDB();
        boolean isLoggedIn = prefManager.getBoolean(PrefUtils.IS_LOGGED_IN);
        prefManager.closeDB();
        if (isLoggedIn) {
            openHome();
            // Returning before setContentView skips all view setup for a signed-in user; openHome
            // also finishes this activity.
            return;
        }
        setContentView(R.layout.activity_login);
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("SIGN IN");
        mToolbar.setTitleTextColor(getResources().getColor(R.color.white));

        txtMobile = (EditText) findViewById(R.id.txtMobile);
        txtName = (EditText) findViewById(R.id.txtName);
        txtEmail = (EditText) findViewById(R.id.txtEmail);
        txtCode = (EditText) findViewById(R.id.txtCode);
        lytSignUp = (LinearLayout) findViewById(R.id.lytSignUp);
        lytVerify = (LinearLayout) findViewById(R.id.lytVerify);

        ((Button) findViewById(R.id.btnLogin)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mobile = txtMobile.getText().toString().trim();
                // Only the trimmed length is checked: "98765 43210" is 11 characters and is
                // refused, while any 10 characters pass.
                if (mobile.length() != 10) {
                    Toast.makeText(LoginActivity.this, "Please enter a valid 10 digit mobile number", Toast.LENGTH_SHORT).show();
                } else {
                    call(0);
                }
            }
        });
        ((Button) findViewById(R.id.btnSignUp)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sign-up needs a non-blank name and an e-mail that matches
                // Patterns.EMAIL_ADDRESS; failing either shows one shared message.
                if (txtName.getText().toString().trim().length() == 0
                        || !android.util.Patterns.EMAIL_ADDRESS.matcher(txtEmail.getText().toString().trim()).matches()) {
                    Toast.makeText(LoginActivity.this, "Please enter your name and a valid e-mail", Toast.LENGTH_SHORT).show();
                } else {
                    call(1);
                }
            }
        });
        ((Button) findViewById(R.id.btnVerify)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (txtCode.getText().toString().trim().length() == 0) {
                    Toast.makeText(LoginActivity.this, "Please enter the verification code", Toast.LENGTH_SHORT).show();
                } else {
                    call(2);
                }
            }
        });
    }

    /**
     * Step 0 Login, 1 RegisterUser, 2 VerifyMobile, on a worker thread; the answer is handled on
     * the UI thread.
     */
    private void call(final int step) {
        if (!isNetworkAvailable()) {
            Toast.makeText(this, "Check Internet Connection...!", Toast.LENGTH_SHORT).show();
            return;
        }
        // The inputs are read here on the UI thread, before the worker starts, because views must
        // not be read from the worker thread.
        final String name = txtName.getText().toString().trim();
        final String email = txtEmail.getText().toString().trim();
        final String code = txtCode.getText().toString().trim();
        // The dialog stays on screen until the worker's reply has been posted back and dismisses
        // it.
        pDialog = ProgressDialog.show(this, null, null, true);
        pDialog.setContentView(R.layout.progress_dialog);
        pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        new Thread() {
            public void run() {
                // 0 logs in, 1 signs up with an empty fourth argument, and any other value
                // verifies the code.
                final String response = step == 0 ? LoginServices.LoginFunction(mobile)
                        : step == 1 ? LoginServices.SignUpFunction(name, email, mobile, "")
                        : LoginServices.VerificationFunction(mobile, code);
                runOnUiThread(new Runnable() {
                    public void run() {
                        pDialog.dismiss();
                        onResponse(step, response);
                    }
                });
            }
        }.start();
    }

    private void onResponse(int step, String response) {
        // Replies come in three kinds: "-1" is a failure, "0" is a refusal, and anything else is
        // success. At step 2 a success must be the customer as JSON.
        if (response.equals("-1")) {
            Toast.makeText(this, "Something went wrong!", Toast.LENGTH_LONG).show();
        } else if (response.equals("0")) {
            // The same "0" means two things. At step 0 it means an unknown number and opens the
            // sign-up panel; at steps 1 and 2 it shows the invalid-code message.
            if (step == 0) {
                // A number the service does not know registers first.
                lytSignUp.setVisibility(View.VISIBLE);
            } else {
                Toast.makeText(this, "Invalid verification code", Toast.LENGTH_SHORT).show();
            }
        } else if (step < 2) {
            // A success at step 0 or 1 means a code was sent. The number is locked, the sign-up
            // panel is hidden and the code panel is shown.
            txtMobile.setEnabled(false);
            lytSignUp.setVisibility(View.GONE);
            lytVerify.setVisibility(View.VISIBLE);
            Toast.makeText(this, "Verification code sent to " + mobile, Toast.LENGTH_SHORT).show();
        } else {
            try {
                // The keys "Mobile", "CustomerId" and "Name" are required; a missing key or a
                // reply that is not JSON throws and lands in the catch below.
                JSONObject customer = new JSONObject(response);
                prefManager.connectDB();
                prefManager.setBoolean(PrefUtils.IS_LOGGED_IN, true);
                prefManager.setString(PrefUtils.MOBILE, customer.getString("Mobile"));
                prefManager.setString(PrefUtils.CUSTOMER_ID, customer.getString("CustomerId"));
                prefManager.setString(PrefUtils.USER_NAME, customer.getString("Name"));
                prefManager.closeDB();
                openHome();
            } catch (Exception e) {
                Toast.makeText(this, "Something went wrong!", Toast.LENGTH_LONG).show();
            }
        }
    }

    private void openHome() {
        startActivity(new Intent(this, HomeActivity.class));
        // Finishing removes the sign-in screen, so Back from Home does not return to it.
        finish();
    }
}

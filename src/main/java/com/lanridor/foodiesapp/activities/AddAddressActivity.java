/*
 * Shows a form for adding a delivery address and sends it through AddressServices. onCreate wires
 * the fields and spinners, then loads the state list on a background thread. Choosing a state past
 * the first row loads that state's city list the same way. Text and spinner changes recolour the
 * save button through setSaveButtonColor, and the save click validates every field before posting
 * the address on another thread. Each network result reaches the views through runOnUiThread, and
 * a successful save ends the activity with result code 1.
 */
package com.lanridor.foodiesapp.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import com.lanridor.foodiesapp.R;
import com.lanridor.foodiesapp.webcalls.AddressServices;

import java.util.List;

public class AddAddressActivity extends BaseActivity {
    private RadioGroup radioGroupLabel;
    /**
     * The TextInputLayouts wrap the EditTexts and show per-field error messages; TLOfficeNo wraps
     * the flat number field.
     */
    private TextInputLayout TLName, TLStreetNo, TLOfficeNo, TLZip;
    private EditText txtUserName, txtFlatNo, txtStreetNo, txtZip;
    private String Name;
    private Button btnSave;
    private Spinner stateSpinner;
    private Spinner citySpinner;
    private List<String> stateList;
    private List<String> cityList;
    /**
     * pDialog covers the city load and pDialog1 the save request; each is recreated on every use.
     */
    private ProgressDialog pDialog, pDialog1;
    private Toolbar mToolbar;

    /**
     * loadingAddressLayout and address_card_view are shown alternately: the loader while states
     * are fetched, the form card afterwards.
     */
    private LinearLayout loadingAddressLayout;
    private CardView address_card_view;
    /*
    * On create
    * init all binding view.
    */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        // The home-as-up arrow enabled here is handled in onOptionsItemSelected.
        getSupportActionBar().setTitle("MY ADDRESSES");
        mToolbar.setTitleTextColor(getResources().getColor(R.color.white));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        loadingAddressLayout=(LinearLayout)findViewById(R.id.loadingAddressLayout);
        address_card_view=(CardView)findViewById(R.id.address_card_view);
        TLName = (TextInputLayout) findViewById(R.id.userName);
        TLStreetNo = (TextInputLayout) findViewById(R.id.streetNo);
        TLOfficeNo = (TextInputLayout) findViewById(R.id.flatNo);
        TLZip = (TextInputLayout) findViewById(R.id.zip);
        txtUserName = (EditText) findViewById(R.id.txtUserName);
        txtFlatNo = (EditText) findViewById(R.id.txtFlatNo);
        txtStreetNo = (EditText) findViewById(R.id.txtStreetNo);
        txtZip = (EditText) findViewById(R.id.txtZip);

        // The stored user name prefills the name field; the preference store is opened and closed
        // around each read, here and in the save thread.
        prefManager.connectDB();
        Name = prefManager.getString("usereName");
        prefManager.closeDB();
        txtUserName.setText(Name);
        // One shared watcher on all four fields recolours the save button after each edit.
        txtUserName.addTextChangedListener(mTextEditorWatcher);
        txtFlatNo.addTextChangedListener(mTextEditorWatcher);
        txtStreetNo.addTextChangedListener(mTextEditorWatcher);
        txtZip.addTextChangedListener(mTextEditorWatcher);

        btnSave = (Button) findViewById(R.id.btnSave);
        radioGroupLabel = (RadioGroup) findViewById(R.id.radioLabelGroup);

        stateSpinner = (Spinner) findViewById(R.id.spinnerState);
        stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The button colour is refreshed on every state change, including a return to
                // position 0.
                setSaveButtonColor();
                // Position 0 is treated as the placeholder row, so only a real state triggers a
                // city fetch, which replaces the city spinner's list.
                if (i > 0) {
                    if (isNetworkAvailable()) {
                        fetchCity(stateSpinner.getSelectedItem().toString());
                    } else {
                        Toast.makeText(AddAddressActivity.this, "Check Internet Connection...!", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        citySpinner = (Spinner) findViewById(R.id.spinnerCity);
        citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // City changes only recolour the button; they trigger no fetch.
                setSaveButtonColor();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        TLName.setHint("Name");
        TLStreetNo.setHint("Street/Society/Office Name");
        TLOfficeNo.setHint("Flat/House/Office Number");
        TLZip.setHint("Zip Code");

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Field values are read once at click time and captured as finals for the save
                // thread.
                final String userName = txtUserName.getText().toString();
                final String flatNo = txtFlatNo.getText().toString();
                final String streetNo = txtStreetNo.getText().toString();
                final String zip = txtZip.getText().toString();

                // The checked button's index among the group's children picks the label: 0 is
                // Home, 1 is Office, and anything else, including no button checked, is Other.
                int radioId = radioGroupLabel.indexOfChild(findViewById(radioGroupLabel.getCheckedRadioButtonId()));
                String addressLabel = "";

                if (radioId == 0) {
                    addressLabel = "Home";
                } else if (radioId == 1) {
                    addressLabel = "Office";
                } else {
                    addressLabel = "Other";
                }
                // All four checks run before the combined test below, so every failing field shows
                // its error at once, and a passing field clears an earlier error.
                if (userName.length() == 0) {
                    TLName.setError("Please enter name");
                } else {
                    TLName.setError(null);
                }

                if (flatNo.length() == 0) {
                    TLOfficeNo.setError("Please enter Flat/House/Office Number");
                } else {
                    TLOfficeNo.setError(null);
                }

                if (streetNo.length() == 0) {
                    TLStreetNo.setError("Street/Society/Office Name");
                } else {
                    TLStreetNo.setError(null);
                }


                // Only length is checked: exactly six characters are required, so "12345" fails
                // and any six characters pass.
                if (zip.length() != 6) {
                    TLZip.setError("Please enter zip code");
                } else {
                    TLZip.setError(null);
                }

                // Position 0 is the placeholder, as in setSaveButtonColor, and -1 means no list loaded.
                boolean placeChosen = stateSpinner.getSelectedItemPosition() > 0 && citySpinner.getSelectedItemPosition() > 0;
                if (!placeChosen) {
                    Toast.makeText(AddAddressActivity.this, "Please select city and area", Toast.LENGTH_SHORT).show();
                }

                // The request is sent only when all four field checks and the place check above pass.
                if (!(userName.length()==0)&&!(flatNo.length()==0)&&!(streetNo.length()==0) && zip.length()==6 && placeChosen){
                    // The dialog is cancelable, so the user can close it while the request is
                    // still running.
                    pDialog1 = new ProgressDialog(AddAddressActivity.this);
                    pDialog1.setMessage("Loading...");
                    pDialog1.setIndeterminate(true);
                    pDialog1.setCancelable(true);
                    pDialog1.show();

                    // The label is copied to a final local so the anonymous thread can read it.
                    final String finalAddressLabel = addressLabel;
                    new Thread() {
                        public void run() {
                            try {
                                prefManager.connectDB();
                                // The mobile number is read on the worker thread just before the
                                // request, and custID is sent along with it.
                                final String mobileNo = prefManager.getString("mobileNo");
                                prefManager.closeDB();
                                if (isNetworkAvailable()){
                                    // The spinner selections are read here, at send time, so they
                                    // are whatever is selected when the thread reaches this line.
                                    final boolean success = AddressServices.AddAdrress(custID, mobileNo, userName, finalAddressLabel, flatNo, streetNo, citySpinner.getSelectedItem().toString(), stateSpinner.getSelectedItem().toString(), zip);
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            pDialog1.dismiss();
                                            if (success) {
                                                // Result code 1 is returned to whichever activity
                                                // started this one for a result.
                                                setResult(1);
                                                finish();
                                            } else {
                                                Toast.makeText(AddAddressActivity.this, "Something went wrong!", Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    });
                                }else{
                                    // Toasts must be shown from the UI thread
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            Toast.makeText(AddAddressActivity.this, "Check Internet Connection...!", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        Toast.makeText(AddAddressActivity.this, "Something went wrong!", Toast.LENGTH_LONG).show();
                                    }
                                });
                            } finally {
                                // The finally block dismisses the dialog on every path, including
                                // the no-network branch, which does not touch it otherwise.
                                runOnUiThread(new Runnable() {
                                    public void run() {
                                        pDialog1.dismiss();
                                    }
                                });
                            }

                        }
                    }.start();

                }

            }
        });

        // States load only with a network; without it no state list is loaded and a toast is shown
        // instead.
        if (isNetworkAvailable()) {
            fetchStates();
        } else {
            Toast.makeText(this, "Check Internet Connection...!", Toast.LENGTH_SHORT).show();
        }

    }
    /*
    * Fetch states
    * From AllCity service call.
     */
    private void fetchStates() {
        // The form is hidden until the state call ends and is shown again from the UI thread.
        loadingAddressLayout.setVisibility(View.VISIBLE);
        address_card_view.setVisibility(View.GONE);
        new Thread() {

            public void run() {
                try {

                    // The blocking service call runs off the UI thread; stateList is then handed
                    // to the spinner on the UI thread.
                    stateList = AddressServices.getAllCity();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The adapter is set before the card is made visible, so on success
                            // the form first appears with its states already listed.
                            prepareStateSpinner(stateList);
                            loadingAddressLayout.setVisibility(View.GONE);
                            address_card_view.setVisibility(View.VISIBLE);

                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The form is shown without states, and the user is told.
                            loadingAddressLayout.setVisibility(View.GONE);
                            address_card_view.setVisibility(View.VISIBLE);
                            Toast.makeText(AddAddressActivity.this, "Something went wrong!", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        }.start();
    }
    /*
    * Fetch city
    * From AllArea service call with parameter.
     */
    private void fetchCity(final String stateName) {

        // A new dialog is shown for each state selection while that state's cities load.
        pDialog = new ProgressDialog(AddAddressActivity.this);
        pDialog.setMessage("Loading...");
        pDialog.setIndeterminate(true);
        pDialog.setCancelable(true);
        pDialog.show();
        new Thread() {

            public void run() {
                try {

                    // On failure the city spinner keeps its previous list and no message is shown;
                    // the finally block still dismisses the dialog.
                    cityList = AddressServices.getAllArea(stateName);
                    runOnUiThread(new Runnable() {
                        public void run() {
                            prepareCitySpinner(cityList);
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    pDialog.dismiss();
                }
            }
        }.start();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the call action to the toolbar.
        getMenuInflater().inflate(R.menu.call_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The up arrow acts like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.menu_call:
                // The call item opens the dialer prefilled with a fixed number rather than placing
                // the call.
                Intent i = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "+91 5550100000", null));
                startActivity(i);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    private void prepareStateSpinner(List<String> stateList) {

        // Both spinners use the same row layout, with the text placed in txtSpinnerText; the
        // list's first entry becomes position 0, which the rest of the class treats as the
        // placeholder.
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, R.layout.spinnertext, R.id.txtSpinnerText, stateList);
        stateSpinner.setAdapter(spinnerArrayAdapter);
    }

    private void prepareCitySpinner(List<String> cityList) {
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, R.layout.spinnertext, R.id.txtSpinnerText, cityList);
        citySpinner.setAdapter(spinnerArrayAdapter);
    }

    private void setSaveButtonColor(){
        final String userName = txtUserName.getText().toString();
        final String flatNo = txtFlatNo.getText().toString();
        final String streetNo = txtStreetNo.getText().toString();
        final String zip = txtZip.getText().toString();

        // Grey means at least one field is empty or a spinner is still on position 0; otherwise
        // the primary colour is used. The colour is only a hint, because the save click runs its
        // own checks.
        if (userName.length() == 0 || flatNo.length() == 0 || streetNo.length() == 0 || zip.length() == 0 || stateSpinner.getSelectedItemPosition()==0 || citySpinner.getSelectedItemPosition()==0){
            btnSave.setBackgroundColor(getResources().getColor(R.color.lightgreyColor));
        }else{
            btnSave.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        }
    }

    /**
     * Only afterTextChanged does work, so the button colour reflects the text after each edit.
     */
    private final TextWatcher mTextEditorWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable s) {
            setSaveButtonColor();
        }
    };
}

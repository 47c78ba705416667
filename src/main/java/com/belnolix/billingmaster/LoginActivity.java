/*
 * Chooses one of three paths on start. A stored login opens Home at once. A first launch, as
 * PrefManager reports it, shows a registration form for name, number and password, and any other
 * launch shows a log-in form without the number. Registration writes the owner to the database,
 * while log-in scans the stored owners for a match. Every successful path goes through openHome,
 * which saves the login to the "Login" preferences and sets the Constant owner fields.
 */
package com.belnolix.billingmaster;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Registers the shop owner on the first launch and logs the owner in afterwards. A stored login
 * ("isRegistered" is "Yes") skips the form.
 */
public class LoginActivity extends AppCompatActivity {
    EditText name, number, passward;
    Button submit;
    TextView title;
    private Billing_Database dbHelper;
    private PrefManager prefManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences login = getSharedPreferences("Login", Context.MODE_PRIVATE);
        if (login.getString("isRegistered", "").equalsIgnoreCase("Yes")) {
            openHome(login.getString("name", ""), login.getString("number", ""), login.getString("passward", ""));
            // Returning before setContentView leaves the view fields null; this instance finishes
            // in openHome without touching them.
            return;
        }
        setContentView(R.layout.activity_login);
        title = (TextView) findViewById(R.id.title);
        name = (EditText) findViewById(R.id.name);
        number = (EditText) findViewById(R.id.number);
        passward = (EditText) findViewById(R.id.passward);
        submit = (Button) findViewById(R.id.submit);
        dbHelper = new Billing_Database(this);
        prefManager = new PrefManager(this);

        // A first launch registers the owner; later launches only ask for name and password.
        final boolean register = prefManager.isFirstTimeLaunch();
        title.setText(register ? "Register Your Shop" : "Log In");
        submit.setText(register ? "Register" : "Log In");
        // The number field is hidden in log-in mode, so its text is ignored there and the number
        // is taken from the database instead.
        number.setVisibility(register ? View.VISIBLE : View.GONE);

        // register is final so this listener can read it; the form's mode is fixed for as long as
        // the screen is open.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String owner_name = name.getText().toString();
                String owner_number = number.getText().toString();
                String owner_passward = passward.getText().toString();
                // All three checks run before returning, so every empty field gets its error mark
                // at once, not only the first.
                boolean empty = false;
                if (owner_name.isEmpty()) {
                    name.setError("Compulsory Field");
                    empty = true;
                }
                if (register && owner_number.isEmpty()) {
                    number.setError("Compulsory Field");
                    empty = true;
                }
                if (owner_passward.isEmpty()) {
                    passward.setError("Compulsory Field");
                    empty = true;
                }
                if (empty) {
                    return;
                }
                if (register) {
                    dbHelper.newregister(new billing_model(owner_name, owner_number, owner_passward));
                    // Clearing the first-launch flag makes a later start without a stored login
                    // show the log-in form.
                    prefManager.setFirstTimeLaunch(false);
                    openHome(owner_name, owner_number, owner_passward);
                    return;
                }
                Cursor cursor = dbHelper.getlog();
                while (cursor.moveToNext()) {
                    String stored_name = cursor.getString(cursor.getColumnIndex("owner_name"));
                    String stored_passward = cursor.getString(cursor.getColumnIndex("owner_passward"));
                    // The name is compared ignoring case and the password exactly: "ravi stores"
                    // with "secret" matches a stored "Ravi Stores"/"secret", and Home then gets
                    // the stored spelling.
                    if (owner_name.equalsIgnoreCase(stored_name) && owner_passward.equals(stored_passward)) {
                        String stored_number = cursor.getString(cursor.getColumnIndex("owner_number"));
                        // Closed here as well as after the loop, because the early return would
                        // skip the close at the end.
                        cursor.close();
                        openHome(stored_name, stored_number, owner_passward);
                        return;
                    }
                }
                cursor.close();
                Toast.makeText(LoginActivity.this, "Wrong Name Or Password", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Stores the login under the keys HomeActivity reads and clears on log out, then opens Home.
     */
    private void openHome(String owner_name, String owner_number, String owner_passward) {
        SharedPreferences.Editor editor = getSharedPreferences("Login", Context.MODE_PRIVATE).edit();
        editor.putString("name", owner_name);
        editor.putString("number", owner_number);
        editor.putString("passward", owner_passward);
        editor.putString("isRegistered", "Yes");
        // commit writes synchronously, so the login is stored before this activity finishes.
        editor.commit();
        Constant.OWNER_NAME = owner_name;
        Constant.OWNER_NUM = owner_number;
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
}

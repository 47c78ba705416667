/*
 * Shows the current owner from Constant and the shop's address and email from the "more_details"
 * preferences, and offers three actions. Saving and changing the password each write the database
 * first. They then bring Constant and the "Login" preferences into line, so the next automatic
 * log-in uses the new values. Deleting the owner clears both preference files and the Constant
 * owner fields, resets the first-launch flag and starts LoginActivity in a fresh task.
 */
package com.belnolix.billingmaster;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * The owner's profile: name and number, the shop's address and email (which the final bill
 * prints), the password, and deleting the owner.
 */
public class My_Profile extends AppCompatActivity {
    EditText name, number, address, email, passward;
    Button save, change_passward, delete_owner;
    private Billing_Database dbHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my__profile);
        name = (EditText) findViewById(R.id.name);
        number = (EditText) findViewById(R.id.number);
        address = (EditText) findViewById(R.id.address);
        email = (EditText) findViewById(R.id.email);
        passward = (EditText) findViewById(R.id.passward);
        save = (Button) findViewById(R.id.save);
        change_passward = (Button) findViewById(R.id.change_passward);
        delete_owner = (Button) findViewById(R.id.delete_owner);
        dbHelper = new Billing_Database(this);

        final SharedPreferences details = getSharedPreferences("more_details", Context.MODE_PRIVATE);
        final SharedPreferences login = getSharedPreferences("Login", Context.MODE_PRIVATE);
        name.setText(Constant.OWNER_NAME);
        number.setText(Constant.OWNER_NUM);
        address.setText(details.getString("address", ""));
        // The email lives under the key "emal", and save writes it back under that same key.
        email.setText(details.getString("emal", ""));

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String new_name = name.getText().toString();
                String new_number = number.getText().toString();
                // Either field empty marks both fields and stops before anything is written,
                // including the address and email.
                if (new_name.isEmpty() || new_number.isEmpty()) {
                    name.setError("Compulsory Field");
                    number.setError("Compulsory Field");
                    return;
                }
                // The old name is passed before Constant.OWNER_NAME is overwritten below; swapping
                // these steps would hand the database the new name instead.
                dbHelper.update_owner_all(Constant.OWNER_NAME, My_Profile.this, new_name, new_number);
                Constant.OWNER_NAME = new_name;
                Constant.OWNER_NUM = new_number;
                login.edit().putString("name", new_name).putString("number", new_number).commit();
                details.edit().putString("address", address.getText().toString())
                        .putString("emal", email.getText().toString()).commit();
            }
        });

        change_passward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String new_passward = passward.getText().toString();
                if (new_passward.isEmpty()) {
                    passward.setError("Compulsory Field");
                    return;
                }
                // The owner is picked by the current name in Constant; an empty password was
                // rejected above without writing anything.
                dbHelper.update_owner(Constant.OWNER_NAME, My_Profile.this, new_passward);
                login.edit().putString("passward", new_passward).commit();
            }
        });

        // Deleting the owner logs out and makes the next launch a first launch, so a new owner
        // can register.
        delete_owner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dbHelper.deleteowner(Constant.OWNER_NAME, My_Profile.this);
                // Clearing "Login" removes isRegistered, so LoginActivity shows its form instead
                // of opening Home.
                login.edit().clear().commit();
                details.edit().clear().commit();
                Constant.OWNER_NAME = "";
                Constant.OWNER_NUM = "";
                new PrefManager(My_Profile.this).setFirstTimeLaunch(true);
                Intent intent = new Intent(My_Profile.this, LoginActivity.class);
                // NEW_TASK with CLEAR_TASK discards the task's activities, so Back from the log-in
                // screen cannot reach a screen of the deleted owner.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        });
    }
}

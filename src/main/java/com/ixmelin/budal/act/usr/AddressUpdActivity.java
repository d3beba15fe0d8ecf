/*
 * Hosts the address screen: it picks a light or dark base layout, installs the toolbar with an up
 * arrow, and adds an AddressFragment to the container on first creation only. The activity also
 * holds an Address that other code can read or replace through its getter and setter.
 */
package com.ixmelin.budal.act.usr;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import androidx.fragment.app.FragmentTransaction;

import app.model.Address;

import app.activity.BaseActivity;

import app.fragment.user.AddressFragment;

import com.ixmelin.budal.R;
import com.ixmelin.budal.helper.AppHelper;
import com.ixmelin.budal.helper.DisplaySettings;

public class AddressUpdActivity extends BaseActivity {

    /**
     * Starts null and changes only through setAddress; this class never reads it except to return
     * it from getAddress.
     */
    private Address address;

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplaySettings displaySettings = new DisplaySettings(this);
        // Both layouts must provide R.id.toolbar and R.id.container, because the code below looks
        // them up whichever theme is chosen.
        setContentView(displaySettings.isDarkTheme() ? R.layout.act_def_black : R.layout.act_def);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // Clears the activity title so the toolbar shows no default title. The text then comes
            // from the toolbar_title view that AppHelper sets up.
            setTitle(null);

            AppHelper.setupToolbar(this, toolbar);
            AppHelper.setupToolbarTitle(this, toolbar.findViewById(R.id.toolbar_title));
        }

        // Add the fragment only on first creation, not when restoring state
        if (savedInstanceState == null) {
            AddressFragment fragment = new AddressFragment();

            // Add the fragment to the container
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.container, fragment);
            transaction.commit();
        }
    }

    // Toolbar back button
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow behaves exactly like the system back button.
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}

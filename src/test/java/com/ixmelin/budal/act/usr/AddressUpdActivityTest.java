/*
 * Tests AddressUpdActivity on Robolectric. The start helper hands the activity an Address between
 * create and the later lifecycle steps. The tests then check the layout chosen from the dark theme
 * preference, that saving edited fields replaces the Address, that an empty required field is
 * flagged, and that the home arrow finishes the screen.
 */
package com.ixmelin.budal.act.usr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.EditText;
import android.widget.TextView;

import app.model.Address;

import com.google.firebase.FirebaseApp;
import com.ixmelin.budal.R;
import com.ixmelin.budal.helper.DisplaySettings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AddressUpdActivityTest {

    @After
    public void clearFirebase() {
        // FirebaseApp instances are held statically and would carry over into the next test's
        // application start, so they are cleared after each test.
        FirebaseApp.clearInstancesForTest();
    }

    /** Starts the screen with the given Address already kept by the activity. */
    private static AddressUpdActivity start(Address address) {
        // The Address is set after create but before start, postCreate and resume. The save test
        // shows its name in the field once these steps have run.
        ActivityController<AddressUpdActivity> controller = Robolectric.buildActivity(AddressUpdActivity.class).create();
        controller.get().setAddress(address);
        return controller.start().postCreate(null).resume().visible().get();
    }

    private static void fill(AddressUpdActivity activity, String name, String phone, String address) {
        ((EditText) activity.findViewById(R.id.address_name)).setText(name);
        ((EditText) activity.findViewById(R.id.address_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.address_address)).setText(address);
        // The click runs the activity's save handling on the three values typed above.
        activity.findViewById(R.id.address_save).performClick();
    }

    @Test
    public void themeSettingPicksTheLayout() {
        // With no theme preference stored, the container has no background.
        AddressUpdActivity light = start(null);
        assertNull(light.findViewById(R.id.container).getBackground());
        assertEquals("Address", ((TextView) light.findViewById(R.id.toolbar_title)).getText().toString());

        // commit writes at once, so the next start already sees the dark setting, which paints the
        // container opaque black.
        RuntimeEnvironment.getApplication().getSharedPreferences(DisplaySettings.PREFERENCES, Context.MODE_PRIVATE)
                .edit().putBoolean(DisplaySettings.KEY_DARK_THEME, true).commit();
        AddressUpdActivity dark = start(null);
        assertEquals(0xFF000000, ((ColorDrawable) dark.findViewById(R.id.container).getBackground()).getColor());
    }

    @Test
    public void saveShowsAndReplacesTheAddress() {
        AddressUpdActivity activity = start(new Address("Ann", "010", "Main St 1", null));
        assertEquals("Ann", ((EditText) activity.findViewById(R.id.address_name)).getText().toString());

        // After a valid save, getAddress returns the typed values, not the ones the screen started
        // with.
        fill(activity, "Bob", "020", "Side St 2");
        assertEquals("Bob", activity.getAddress().name);
        assertEquals("020", activity.getAddress().phone);
        assertEquals("Side St 2", activity.getAddress().address);
    }

    @Test
    public void emptyRequiredFieldIsMarkedAndAddressKept() {
        Address kept = new Address("Ann", "010", "Main St 1", "");
        AddressUpdActivity activity = start(kept);
        // Only the empty phone gets an error and the name does not. Because one field fails, the
        // activity keeps the very same Address object it was given.
        fill(activity, "Bob", "", "Side St 2");
        assertNotNull(((EditText) activity.findViewById(R.id.address_phone)).getError());
        assertNull(((EditText) activity.findViewById(R.id.address_name)).getError());
        assertSame(kept, activity.getAddress());
    }

    @Test
    public void backArrowGoesBack() {
        AddressUpdActivity activity = start(null);
        // clickMenuItem returns true when the home item is handled, and handling it finishes the
        // activity.
        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }
}

/*
 * Form that edits the delivery Address held by the hosting AddressUpdActivity. onCreateView fills
 * four fields from the activity's current Address, if it has one, and the save button validates
 * them and hands a new Address back to the activity through setAddress.
 */
package app.fragment.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import app.model.Address;

import com.ixmelin.budal.R;
import com.ixmelin.budal.act.usr.AddressUpdActivity;

/**
 * Form for the Address of AddressUpdActivity. Saving replaces that Address unless a required field
 * is empty, which is then marked.
 */
public class AddressFragment extends Fragment {

    private EditText name, phone, address, detail;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with the container's context so the layout's theme (light or dark) applies.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.frg_address, container, false);
        name = view.findViewById(R.id.address_name);
        phone = view.findViewById(R.id.address_phone);
        address = view.findViewById(R.id.address_address);
        detail = view.findViewById(R.id.address_detail);

        // The host must be an AddressUpdActivity; while it has no Address yet, the fields stay
        // empty.
        Address current = ((AddressUpdActivity) getActivity()).getAddress();
        if (current != null) {
            name.setText(current.name);
            phone.setText(current.phone);
            address.setText(current.address);
            detail.setText(current.detail);
        }

        view.findViewById(R.id.address_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        return view;
    }

    private void save() {
        // Only name, phone and address are checked, in that order; detail may be empty.
        for (EditText field : new EditText[] {name, phone, address}) {
            // The first empty field stops the save. With name filled and phone empty, phone gets
            // the error and the focus, and the address field isn't checked until the next try.
            if (TextUtils.isEmpty(field.getText())) {
                field.setError(getString(R.string.field_required));
                field.requestFocus();
                return;
            }
        }
        ((AddressUpdActivity) getActivity()).setAddress(new Address(name.getText().toString(),
                phone.getText().toString(), address.getText().toString(), detail.getText().toString()));
    }
}

package app.model;

/**
 * Delivery address kept by AddressUpdActivity and edited in AddressFragment. detail is optional.
 */
public class Address {
    public String name, phone, address, detail;

    /**
     * Values are stored as given; AddressFragment checks that the required ones are not empty.
     */
    public Address(String name, String phone, String address, String detail) {
        this.name = name;
        this.phone = phone;
        this.address = address;
        this.detail = detail;
    }

}

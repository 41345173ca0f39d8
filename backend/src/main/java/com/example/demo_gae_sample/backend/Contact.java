/*
 * Holds one contact's name, address and phone number as public mutable fields, plus the constants
 * naming the datastore kinds and property keys used to build keys and entities.
 */
package com.example.demo_gae_sample.backend;

public class Contact {
    public static final String PARENT_KIND = "parent kind";
    public static final String PARENT_IDENTIFIER = "parent identifier";
    public static final String CONTACT_ENTITY_KIND = "contact";
    public static final String PROPERTY_NAME = "name";
    public static final String PROPERTY_ADDRESS = "address";
    public static final String PROPERTY_PHONENUMBER = "phone number";
    /**
     * The name doubles as the entity's key name, so it identifies a contact.
     */
    public String name;
    public String address;
    public String phoneNumber;

    public Contact(String _name, String _address, String _phoneNumber) {
        this.name = _name;
        this.address = _address;
        this.phoneNumber = _phoneNumber;
    }
}

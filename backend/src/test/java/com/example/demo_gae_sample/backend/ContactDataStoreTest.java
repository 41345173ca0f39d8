/*
 * Tests the contact store against a local in-memory datastore. Before each test, a fresh datastore
 * is seeded with Ann and Bob. The tests then check that a duplicate name is refused, lookup by
 * name, listing every contact, and deletion.
 */
package com.example.demo_gae_sample.backend;

import com.google.appengine.tools.development.testing.LocalDatastoreServiceTestConfig;
import com.google.appengine.tools.development.testing.LocalServiceTestHelper;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;

public class ContactDataStoreTest {
    /**
     * Supplies a local in-memory datastore, so store calls work without a deployed App Engine
     * backend.
     */
    private LocalServiceTestHelper helper = new LocalServiceTestHelper(new LocalDatastoreServiceTestConfig());
    private ContactDataStore dataStore;

    @Before
    public void setUp() {
        // Must run before the store is created or seeded, because it installs the local datastore
        // that the inserts below write to.
        this.helper.setUp();
        this.dataStore = new ContactDataStore();
        this.dataStore.addContact2Datastore(new Contact("Ann", "1 Main St", "555-0101"));
        this.dataStore.addContact2Datastore(new Contact("Bob", "2 Oak Ave", "555-0202"));
    }

    @After
    public void tearDown() {
        // Discards the local datastore, so each test starts from only the two seeded contacts.
        this.helper.tearDown();
    }

    @Test
    public void addContact_refusesDuplicateName() {
        Assert.assertTrue(this.dataStore.addContact2Datastore(new Contact("Cy", "3 Elm Rd", "555-0303")));
        // The same name with different details is rejected, and the next assertion confirms the
        // stored address was not overwritten.
        Assert.assertFalse(this.dataStore.addContact2Datastore(new Contact("Ann", "9 Other Rd", "555-0909")));
        Assert.assertEquals("1 Main St", this.dataStore.getContactByIdentifier("Ann").address);
    }

    @Test
    public void lookUpByName() {
        Contact contact = this.dataStore.getContactByIdentifier("Bob");
        Assert.assertEquals("Bob", contact.name);
        Assert.assertEquals("2 Oak Ave", contact.address);
        Assert.assertEquals("555-0202", contact.phoneNumber);
        ArrayList<Contact> found = this.dataStore.query("Ann");
        Assert.assertEquals(1, found.size());
        Assert.assertEquals("555-0101", found.get(0).phoneNumber);
        // An unknown name gives null from the single lookup, but query returns an empty list
        // rather than null.
        Assert.assertNull(this.dataStore.getContactByIdentifier("Zed"));
        Assert.assertTrue(this.dataStore.query("Zed").isEmpty());
    }

    @Test
    public void listAll() {
        // Empty and null names both list every contact, here the two seeded ones.
        Assert.assertEquals(2, this.dataStore.query("").size());
        Assert.assertEquals(2, this.dataStore.query(null).size());
    }

    @Test
    public void deleteContact() {
        Assert.assertTrue(this.dataStore.deleteContact("Ann"));
        Assert.assertNull(this.dataStore.getContactByIdentifier("Ann"));
        // A second delete of the same name reports false, and the count drops from 2 to 1.
        Assert.assertFalse(this.dataStore.deleteContact("Ann"));
        Assert.assertEquals(1, this.dataStore.query("").size());
    }
}

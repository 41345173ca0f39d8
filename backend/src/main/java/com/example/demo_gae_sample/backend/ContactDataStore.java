/*
 * Adds, looks up, lists and deletes contacts in the App Engine datastore. Every contact entity is
 * created under one fixed parent key, with the contact's name as its key name, so looking up a
 * name is a direct key get rather than a query. Adding checks for an existing entity first,
 * deleting queries by the name property, and listing returns all children of the parent when no
 * name is given.
 */
package com.example.demo_gae_sample.backend;

import com.google.appengine.api.datastore.DatastoreService;
import com.google.appengine.api.datastore.DatastoreServiceFactory;
import com.google.appengine.api.datastore.Entity;
import com.google.appengine.api.datastore.Key;
import com.google.appengine.api.datastore.KeyFactory;
import com.google.appengine.api.datastore.PreparedQuery;
import com.google.appengine.api.datastore.Query;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Logger;

public class ContactDataStore {
    private Logger logger = Logger.getLogger(Contact.class.getName());
    private DatastoreService datastoreService = DatastoreServiceFactory.getDatastoreService();

    public Key getParentKey() {
        return KeyFactory.createKey(Contact.PARENT_KIND, Contact.PARENT_IDENTIFIER);
    }

    public Contact getContactByIdentifier(String name) {
        Entity entity = null;
        // The key is rebuilt from the same parent, kind and name used in addContact2Datastore, so
        // it matches the stored entity's key.
        Key key = KeyFactory.createKey(this.getParentKey(), Contact.CONTACT_ENTITY_KIND, name);
        try {
            // get throws when no entity has this key; the empty catch turns that, and any other
            // exception, into a null return.
            entity = this.datastoreService.get(key);
        } catch (Exception e) {
        }
        if (entity != null) {
            return this.convertEntity2Contact(entity);
        }
        return null;
    }

    private Contact convertEntity2Contact(Entity entity) {
        return new Contact((String) entity.getProperty(Contact.PROPERTY_NAME), (String) entity.getProperty(Contact.PROPERTY_ADDRESS), (String) entity.getProperty(Contact.PROPERTY_PHONENUMBER));
    }

    public boolean addContact2Datastore(Contact contact) {
        // Returns false without writing if a contact with this name already exists, since put with
        // the same key would otherwise overwrite it.
        if (this.getContactByIdentifier(contact.name) != null) {
            return false;
        }
        Entity entity = new Entity(Contact.CONTACT_ENTITY_KIND, contact.name, this.getParentKey());
        entity.setProperty(Contact.PROPERTY_NAME, contact.name);
        entity.setProperty(Contact.PROPERTY_ADDRESS, contact.address);
        entity.setProperty(Contact.PROPERTY_PHONENUMBER, contact.phoneNumber);
        this.datastoreService.put(entity);
        return true;
    }

    public boolean deleteContact(String name) {
        Query.Filter filter = new Query.FilterPredicate(Contact.PROPERTY_NAME, Query.FilterOperator.EQUAL, name);
        Query query = new Query(Contact.CONTACT_ENTITY_KIND);
        query.setFilter(filter);
        query.setAncestor(this.getParentKey());
        PreparedQuery preparedQuery = this.datastoreService.prepare(query);
        // asSingleEntity gives null when nothing matches and throws if more than one entity
        // matches.
        Entity entity = preparedQuery.asSingleEntity();
        if (entity == null) return false;
        this.datastoreService.delete(entity.getKey());
        return true;
    }

    public ArrayList<Contact> query(String name) {
        ArrayList<Contact> ret = new ArrayList<Contact>();
        // A null or empty name lists every contact under the parent; any other name yields a list
        // of zero or one contact from a key lookup.
        if (name == null || name.equals("")) {
            // query all
            Query query = new Query(Contact.CONTACT_ENTITY_KIND);
            query.setFilter(null);
            query.setAncestor(this.getParentKey());
            PreparedQuery preparedQuery = this.datastoreService.prepare(query);
            Iterator<Entity> entities = preparedQuery.asIterator();
            while (entities.hasNext()) {
                Entity entity = entities.next();
                if (entity != null)
                    ret.add(this.convertEntity2Contact(entity));
            }
        } else {
            Contact contact = this.getContactByIdentifier(name);
            if (contact != null) ret.add(contact);
        }
        return ret;
    }
}

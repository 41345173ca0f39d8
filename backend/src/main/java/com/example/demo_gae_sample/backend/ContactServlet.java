/*
 * Exposes a contact store over HTTP, with every reply in plain text. POST adds a contact built
 * from the name, address and phoneNumber parameters. GET lists the contacts matching a name, and
 * DELETE removes a contact by name.
 */
package com.example.demo_gae_sample.backend;

import java.io.IOException;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ContactServlet extends HttpServlet {
    /**
     * Created once with the servlet and reused by every request that this servlet instance
     * handles.
     */
    private ContactDataStore contactDataStore = new ContactDataStore();

    @Override
    public void doPost(HttpServletRequest req, HttpServletResponse resp) throws IOException {
        Contact contact = new Contact(req.getParameter("name"), req.getParameter("address"), req.getParameter("phoneNumber"));
        resp.setContentType("text/plain");
        // Prints the store's boolean result, so a duplicate name answers false rather than an
        // error status.
        resp.getWriter().println(this.contactDataStore.addContact2Datastore(contact));
    }

    @Override
    public void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException {
        resp.setContentType("text/plain");
        // A missing name parameter passes null, which query treats like an empty name and so lists
        // every contact.
        for (Contact contact : this.contactDataStore.query(req.getParameter("name"))) {
            resp.getWriter().println(contact.name + ", " + contact.address + ", " + contact.phoneNumber);
        }
    }

    @Override
    public void doDelete(HttpServletRequest req, HttpServletResponse resp) throws IOException {
        resp.setContentType("text/plain");
        // Prints true when a contact was removed and false when no contact had that name.
        resp.getWriter().println(this.contactDataStore.deleteContact(req.getParameter("name")));
    }
}

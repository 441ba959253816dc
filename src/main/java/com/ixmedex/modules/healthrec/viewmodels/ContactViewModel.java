/*
 * Mutable holder for a contact's phone, name, email and address as strings. Each field starts null
 * and is read and written through a plain getter and setter, with no validation or formatting.
 */
package com.ixmedex.modules.healthrec.viewmodels;

public class ContactViewModel {

    private String phone;
    private String name;
    private String email;
    private String address;

    public String getPhone() {
        return phone;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getAddress() {
        return address;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}

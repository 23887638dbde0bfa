/*
 * xUtils maps each annotated field to the column named in its annotation, so changing a name value
 * changes the stored layout. Rows hold the values as given to the setters; any encoding of the
 * name, phone or password happens before the setters are called and is undone by the caller after
 * reading.
 */
package com.obsanex.musen.db.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * One row of the xUtils table ULogin: a stored login. Upass, Uphone and Uname are stored encoded
 * through CyptoUtils.
 */
@Table(name = "ULogin")
public class ULoginBean {

    /**
     * Key column of the table (isId = true).
     */
    @Column(name = "Id", isId = true)
    private int Id;
    @Column(name = "UserId")
    private String UserId;
    /**
     * Login flag of the row; its getter is islogin(), not isIslogin().
     */
    @Column(name = "Islogin")
    private boolean Islogin;
    @Column(name = "Upass")
    private String Upass;
    @Column(name = "Uname")
    private String Uname;
    @Column(name = "Uphone")
    private String Uphone;
    /**
     * Head picture value, stored as given.
     */
    @Column(name = "Uhead")
    private String Uhead;
    /**
     * City id, stored as given.
     */
    @Column(name = "CityID")
    private String CityID;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public boolean islogin() {
        return Islogin;
    }

    public void setIslogin(boolean islogin) {
        Islogin = islogin;
    }

    public String getUpass() {
        return Upass;
    }

    public void setUpass(String upass) {
        Upass = upass;
    }

    public String getUname() {
        return Uname;
    }

    public void setUname(String uname) {
        Uname = uname;
    }

    public String getUphone() {
        return Uphone;
    }

    public void setUphone(String uphone) {
        Uphone = uphone;
    }

    public String getUhead() {
        return Uhead;
    }

    public void setUhead(String uhead) {
        Uhead = uhead;
    }

    public String getCityID() {
        return CityID;
    }

    public void setCityID(String cityID) {
        CityID = cityID;
    }

    @Override
    public String toString() {
        // Prints only UserId and Islogin, leaving out the password, name, phone, head and city
        // columns.
        return "ULoginBean{UserId=" + UserId + ", Islogin=" + Islogin + "}";
    }
}

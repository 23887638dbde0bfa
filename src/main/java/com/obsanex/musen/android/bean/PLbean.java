/*
 * Carries six values as package-private fields with getters and setters, so classes in the same
 * package can also read or write the fields directly and bypass the accessors.
 */
package com.obsanex.musen.android.bean;

public class PLbean {
    int code;
    String plid;
    int pltype;
    String plname;
    String beiplname;

    public String getBeiplname() {
        return beiplname;
    }

    public void setBeiplname(String beiplname) {
        this.beiplname = beiplname;
    }

    public String getBeiplid() {
        return beiplid;
    }

    public void setBeiplid(String beiplid) {
        this.beiplid = beiplid;
    }

    /**
     * Declared after its accessors; where a field sits in the class body does not change how the
     * getter and setter above reach it.
     */
    String beiplid;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getPlid() {
        return plid;
    }

    public void setPlid(String plid) {
        this.plid = plid;
    }

    public int getPltype() {
        return pltype;
    }

    public void setPltype(int pltype) {
        this.pltype = pltype;
    }

    public String getPlname() {
        return plname;
    }

    public void setPlname(String plname) {
        this.plname = plname;
    }
}

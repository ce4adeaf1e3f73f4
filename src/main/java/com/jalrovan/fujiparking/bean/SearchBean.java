/*
 * One history row: a name and an address, plus the id from the table's autoincrement key.
 */
package com.jalrovan.fujiparking.bean;

/**
 * One row of the map search history (table history).
 */
public class SearchBean {

    private int id;
    private String name;
    private String address;

    /**
     * id can be set but has no getter, so this class carries the value without ever reading it.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}

package com.torsazo.sanping.master.util.jpush;

/**
 * The resource a push message points at, read from the push extras JSON: its id is the programme
 * to open.
 */
public class ResourceBean {
    public String id;

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return "ResourceBean{id='" + id + "'}";
    }
}

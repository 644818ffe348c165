package app.api.city;

import h.v.a.g_2;

/**
 * A plain holder whose code and name stay null until assigned.
 */
public class CityItem {
    @g_2(name = "code")
    public String code;
    @g_2(name = "name")
    public String name;
}

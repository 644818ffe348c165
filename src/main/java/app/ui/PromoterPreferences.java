/*
 * Persists a promoter's profile strings in the app-private SharedPreferences file "promoter", one
 * key per value, with a getter and setter for each. Any code opening the same file with the same
 * key names sees these values.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

public class PromoterPreferences {
    public final SharedPreferences preferences;

    public PromoterPreferences(Context context) {
        preferences = context.getSharedPreferences("promoter", Context.MODE_PRIVATE);
    }

    public String getAddress() {
        // Returns null until the key is written, so callers must handle a missing value; every
        // getter follows this rule.
        return preferences.getString("address", null);
    }

    public void setAddress(String address) {
        // apply() updates memory at once and writes to disk in the background, so a get right
        // after sees the new value, and passing null removes the key. Each setter commits on its
        // own, so several setters are not one atomic update.
        preferences.edit().putString("address", address).apply();
    }

    public String getLocation() {
        return preferences.getString("location", null);
    }

    public void setLocation(String location) {
        preferences.edit().putString("location", location).apply();
    }

    public String getLocationName() {
        return preferences.getString("location_name", null);
    }

    public void setLocationName(String locationName) {
        preferences.edit().putString("location_name", locationName).apply();
    }

    public String getName() {
        return preferences.getString("name", null);
    }

    public void setName(String name) {
        preferences.edit().putString("name", name).apply();
    }

    public String getNumber() {
        return preferences.getString("number", null);
    }

    public void setNumber(String number) {
        preferences.edit().putString("number", number).apply();
    }

    public String getPhone() {
        return preferences.getString("phone", null);
    }

    public void setPhone(String phone) {
        preferences.edit().putString("phone", phone).apply();
    }

    public String getQrCodeUrl() {
        return preferences.getString("qr_code_url", null);
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        preferences.edit().putString("qr_code_url", qrCodeUrl).apply();
    }
}

/*
 * Keeps the Location list given to its constructor in a final field.
 */
package app.location.model;

import com.torsazo.omc.data.bean.config.Location;

import java.util.List;

public class LocationListHolder {
    public final List<Location> locations;

    public LocationListHolder(List<Location> locations, Location currentLocation) {
        this.locations = locations;
    }
}

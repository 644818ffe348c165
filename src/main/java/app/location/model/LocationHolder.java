/*
 * Wraps a single mutable Location reference in one passable object.
 */
package app.location.model;

import com.torsazo.omc.data.bean.config.Location;

public class LocationHolder {
    public Location location;
    
    public LocationHolder(Location location) {
        this.location = location;
    }
    
}

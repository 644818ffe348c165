/*
 * Wraps one mutable boolean in an object, so it can be passed around and changed by reference.
 */
package app.episodes.model;

public class BooleanHolder {
	
    public boolean value;

    public BooleanHolder(boolean value) {
      this.value = value;
    }
    
    public boolean getValue() {
    	return value;
    }
    
}

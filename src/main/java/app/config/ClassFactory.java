/*
 * Creates an object of a class named at runtime by reflection and casts it to the caller's type
 * parameter.
 */
package app.config;

import app.log.LogWrapper;

/**
 * @Description: Generating class object
 */

public class ClassFactory<T> {
    /**
     * Loads the class by name and calls its no-argument constructor; any failure is logged and
     * null is returned, so callers must check for null.
     */
    public  T newInstance2(String className) {
        T object = null;
        try {
            Class<?> clss = Class.forName(className);
            // The cast is unchecked, so a wrong type shows up only where the result is used.
            object = (T) clss.newInstance();
        } catch (IllegalAccessException e) {
            LogWrapper.error("BaseClassFactory-" + e.getMessage());
        } catch (InstantiationException e) {
            LogWrapper.error("BaseClassFactory-" + e.getMessage());
        } catch (ClassNotFoundException e) {
            LogWrapper.error("BaseClassFactory-" + e.getMessage());
        } catch (Exception e) {
            LogWrapper.error("BaseClassFactory-" + e.getMessage());
        }
        return object;
    }
}

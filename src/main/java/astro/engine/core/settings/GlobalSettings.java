/*
 * Holds one process-wide map of setting values, keyed by name, that any code can write and read
 * through static methods. The settings managers in this package copy each value they load, set or
 * save into it. The typed getters convert the stored object's toString() text, so a value stored
 * as a String or as a boxed number reads back the same way.
 */
package astro.engine.core.settings;

import astro.engine.handlers.loggers.ErrorLogger;

import java.util.HashMap;

public abstract class GlobalSettings {
    private static HashMap<String, Object> globalSettings = new HashMap<>();

    public static void set(String variable, Object value) {
        globalSettings.put(variable, value);
    }
    public static int size(){
        return globalSettings.size();
    }
    /**
     * A missing key gives 0. A present value that is not integer text, such as "1.5", makes
     * parseInt throw NumberFormatException.
     */
    public static int getInt(String variable) {
        int value = 0;
        if (globalSettings != null) {
            Object obj = globalSettings.get(variable);
            if (obj != null) {
                value = Integer.parseInt(obj.toString());
            }
        }
        return value;
    }

    public static String getString(String variable) {
        String value = "";
        if (globalSettings == null) {
            value = "";
        }
        else {
            Object obj = globalSettings.get(variable);
            if (obj == null) {
                value = "";
            }
            else {
                value = obj.toString();
            }
        }

        return value;
    }

    /**
     * Any text other than "true" in any letter case yields false, and so does a missing key.
     */
    public static Boolean getBool(String variable) {
        Boolean value = false;
        if (globalSettings == null) {
            value = false;
        }
        else {
            Object obj = globalSettings.get(variable);
            if (obj != null) {
                value = Boolean.parseBoolean(obj.toString());
            }
        }

        return value;
    }

    public static float getFloat(String variable) {
        float value = 0f;
        if (globalSettings != null) {
            Object obj = globalSettings.get(variable);
            if (obj != null) {
                value = Float.parseFloat(obj.toString());
            }
        }
        return value;
    }

    public static void clear() {
        globalSettings.clear();
    }

    /**
     * Calls toString() on each value, so a key mapped to null throws NullPointerException here.
     */
    public static void log(){
        for (String key : globalSettings.keySet()) {
            Object obj = globalSettings.get(key);
            ErrorLogger.verbose("Key: " + key + ", Value: " + obj.toString());
        }
    }
}

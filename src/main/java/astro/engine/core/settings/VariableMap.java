package astro.engine.core.settings;

import java.util.HashMap;
import java.util.Set;

/**
 * Base for a game's own store of named variables. Values are kept as given and read back
 * through typed getters, like GlobalSettings; a missing name reads as "", 0 or false.
 */
public abstract class VariableMap {
    private final HashMap<String, Object> variables = new HashMap<>();

    public void set(String variable, Object value) {
        variables.put(variable, value);
    }

    public boolean contains(String variable) {
        return variables.containsKey(variable);
    }

    public Object get(String variable) {
        return variables.get(variable);
    }

    public void remove(String variable) {
        variables.remove(variable);
    }

    public Set<String> keySet() {
        return variables.keySet();
    }

    public int size() {
        return variables.size();
    }

    public void clear() {
        variables.clear();
    }

    public String getString(String variable) {
        Object obj = variables.get(variable);
        return obj == null ? "" : obj.toString();
    }

    public int getInt(String variable) {
        Object obj = variables.get(variable);
        return obj == null ? 0 : Integer.parseInt(obj.toString());
    }

    public long getLong(String variable) {
        Object obj = variables.get(variable);
        return obj == null ? 0L : Long.parseLong(obj.toString());
    }

    public float getFloat(String variable) {
        Object obj = variables.get(variable);
        return obj == null ? 0f : Float.parseFloat(obj.toString());
    }

    public boolean getBool(String variable) {
        Object obj = variables.get(variable);
        return obj != null && Boolean.parseBoolean(obj.toString());
    }
}

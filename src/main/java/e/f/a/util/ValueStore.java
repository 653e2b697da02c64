/*
 * Holds values by string key until they are read once: takeValue returns the value and removes it,
 * so a second read of the same key gives null.
 */
package e.f.a.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Value store
 */

public class ValueStore {

  private Map<String, Object> store = new HashMap<>();

  public Object takeValue(String key) {
    Object value = store.get(key);

    // A key stored with a null value is never removed, but it reads as null either way.
    if (value != null) {
      store.remove(key);
    }

    return value;
  }

  public void putValue(String key, Object value) {
    store.put(key, value);
  }
}

/*
 * Gathers fields in insertion order and turns them into one JSON object. Putting an existing key
 * again replaces its value but keeps its original position.
 */
package io.lorrerel.common;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * A game character's fields (lower-cased keys, text values) for LorreRelSendLog.characterInfo.
 */
public class LorreRelSendLogCharacter {
    private final Map<String, String> values = new LinkedHashMap<>();

    public void put(String key, String value) {
        values.put(key, value);
    }

    public boolean isEmpty() {
        return values.isEmpty();
    }

    public String toJSONString() {
        return new JSONObject(values).toString();
    }
}

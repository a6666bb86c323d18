/*
 * Chains append calls into an insertion-ordered map; build returns that same map, so later appends
 * still change it.
 */
package com.example.base.base.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects a request's form fields in order.
 */
public class ParamBuilder {
    private final Map<String, String> mParams = new LinkedHashMap<>();

    public static ParamBuilder newInstance() {
        return new ParamBuilder();
    }

    public ParamBuilder append(String key, String value) {
        // A repeated key overwrites its value but keeps its first position.
        mParams.put(key, value);
        return this;
    }

    public Map<String, String> build() {
        return mParams;
    }
}

/*
 * Serializes lists of strings to JSON and parses them back with one static Gson instance; aK is
 * the cast-and-delegate entry point to toJson.
 */
package com.prirara.tribe.android.database.converter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raizlabs.android.dbflow.b.h;

import java.util.ArrayList;

public class StringListTypeConverter extends h {

    private static final Gson gson = new Gson();

    @Override
    public Object aK(Object model) {
        // Generics are erased, so this cast checks only for ArrayList, and any other argument
        // fails with a ClassCastException.
        return toJson((ArrayList<String>) model);
    }

    public String toJson(ArrayList<String> model) {
        return gson.toJson(model);
    }

    public ArrayList<String> fromJson(String model) {
        return gson.fromJson(model, new TypeToken<ArrayList<String>>() {
        }.getType());
    }
}

/*
 * Turns lists of BlogContent into JSON text and back through one shared Gson instance; aK casts
 * its argument to that list type and hands it to toJson.
 */
package com.prirara.tribe.android.database.converter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prirara.tribe.android.model.blog.BlogContent;
import com.raizlabs.android.dbflow.b.h;

import java.util.ArrayList;

public class ModelListTypeConverter extends h {

    private static final Gson gson = new Gson();

    @Override
    public Object aK(Object model) {
        return toJson((ArrayList<BlogContent>) model);
    }

    public String toJson(ArrayList<BlogContent> model) {
        return gson.toJson(model);
    }

    public ArrayList<BlogContent> fromJson(String model) {
        // The anonymous TypeToken subclass keeps the element type, so Gson builds BlogContent
        // objects for the list entries.
        return gson.fromJson(model, new TypeToken<ArrayList<BlogContent>>() {
        }.getType());
    }
}

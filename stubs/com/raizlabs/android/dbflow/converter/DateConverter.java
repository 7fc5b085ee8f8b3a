// Stand-in for DBFlow's DateConverter (com.raizlabs.android.dbflow.converter). The same object is
// cast to the obfuscated b.f elsewhere in the app, so it extends that.
package com.raizlabs.android.dbflow.converter;

import com.raizlabs.android.dbflow.b.f;

import java.util.Date;

public class DateConverter extends f {

    public Date getModelValue(Long data) {
        return m(data);
    }
}

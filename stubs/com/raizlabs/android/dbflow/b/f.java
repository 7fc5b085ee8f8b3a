// Stand-in for DBFlow's DateConverter under its obfuscated name (com.raizlabs.android.dbflow.b.f):
// a Date is stored as its milliseconds. e(date) = to SQLite, m(millis) = back to a Date.
package com.raizlabs.android.dbflow.b;

import java.util.Date;

public class f extends h<Long, Date> {

    public Long e(Date model) {
        return model == null ? null : model.getTime();
    }

    public Date m(Long data) {
        return data == null ? null : new Date(data);
    }

    @Override
    public Long aK(Date model) {
        return e(model);
    }
}

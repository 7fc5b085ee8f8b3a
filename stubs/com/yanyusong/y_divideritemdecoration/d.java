// Stand-in for Y_DividerItemDecoration under the short name the app also uses
// (com.yanyusong.y_divideritemdecoration.d).
package com.yanyusong.y_divideritemdecoration;

import android.content.Context;

public abstract class d extends Y_DividerItemDecoration {
    public d(Context context) {
        super(context);
    }
}

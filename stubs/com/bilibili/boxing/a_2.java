// Stand-in for Boxing.getResult under the short name the app also uses
// (com.bilibili.boxing.a_2.l(intent)).
package com.bilibili.boxing;

import android.content.Intent;

import com.bilibili.boxing.b.c.b_2;

import java.util.ArrayList;
import java.util.List;

public class a_2 {

    public static List<b_2> l(Intent data) {
        if (data == null) {
            return null;
        }
        ArrayList<b_2> result = data.getParcelableArrayListExtra(Boxing.EXTRA_SELECTED_MEDIA);
        return result;
    }
}

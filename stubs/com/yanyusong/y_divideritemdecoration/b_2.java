// Stand-in for Y_Divider under the short name the app also uses
// (com.yanyusong.y_divideritemdecoration.b_2); every divider the builder makes is one of these.
package com.yanyusong.y_divideritemdecoration;

public class b_2 extends Y_Divider {
    b_2(SideLine left, SideLine top, SideLine right, SideLine bottom) {
        super(left, top, right, bottom);
    }
}

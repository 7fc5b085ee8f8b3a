// Stand-in for Y_DividerBuilder under the short name the app also uses
// (com.yanyusong.y_divideritemdecoration.c_2).
package com.yanyusong.y_divideritemdecoration;

public class c_2 extends Y_DividerBuilder {
}

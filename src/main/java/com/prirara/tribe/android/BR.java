package com.prirara.tribe.android;

/**
 * Ids of the bindable variables of the bindings, in the order the data-binding compiler assigns
 * them (alphabetical, _all first).
 */
public class BR {
    /**
     * Notifying id 0 marks every bindable property as changed at once.
     */
    public static final int _all = 0;
    public static final int item = 1;
    public static final int searchItem = 2;
    public static final int title = 3;
}

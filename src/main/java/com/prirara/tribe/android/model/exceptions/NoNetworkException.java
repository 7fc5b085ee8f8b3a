/*
 * An IOException subtype for a missing network, so any handler catching IOException also catches
 * it.
 */
package com.prirara.tribe.android.model.exceptions;

import java.io.IOException;

public class NoNetworkException extends IOException {

}

/*
 * Callback receiving an image URI, numeric failure cause, IOException, raw response bytes and
 * headers.
 */
package com.calvotro.daysmatter.cosmi;

import java.io.IOException;
import java.util.Map;

public interface FailureListener {

    void onFailure(String imageUri, int failureCause, IOException error, byte[] failureData, Map headers);

}

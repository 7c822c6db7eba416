/*
 * Reports a failed upload for one screen back to the tracker. It passes on the status, error and
 * response together with the screen name and event ids captured at construction.
 */
package com.calvotro.daysmatter.cosmi;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ScreenRequestFailureCallback implements FailureListener {
   public final String screenName;
   public final List eventIds;
   public final AppContext tracker;

   public ScreenRequestFailureCallback(AppContext context, String screenName, ArrayList eventIds) {
      this.screenName = screenName;
      this.eventIds = eventIds;
      this.tracker = context;
   }

   @Override
   public final void onFailure(String name, int statusCode, IOException error, byte[] response, Map headers) {
      // Passes true as the leading flag; the request name and the headers are not forwarded to the
      // tracker.
      this.tracker.handleUploadResult(true, statusCode, error, response, this.screenName, this.eventIds);
   }
}

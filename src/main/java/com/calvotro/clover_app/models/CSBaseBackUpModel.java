package com.calvotro.clover_app.models;

import java.io.Serializable;

/**
 * What every backup snapshot holds: when it was made (mTimeStamp, in milliseconds) and the
 * version code of the app that made it. Gson writes and reads the fields by these names.
 */
public class CSBaseBackUpModel implements Serializable {
    long mTimeStamp;
    int mVersionCode;

    public CSBaseBackUpModel(long timeStamp, int versionCode) {
        this.mTimeStamp = timeStamp;
        this.mVersionCode = versionCode;
    }

    public int getVersionCode() {
        return mVersionCode;
    }
}

/*
 * Callable that asks the Alipay security SDK for a token, passing the given token and utdid in a
 * map, and returns the result. initToken is given an ApdidTokenListener holding the one-element
 * result array and a ConditionVariable. call then blocks until that condition is opened or 3000 ms
 * pass. SDK exceptions are logged and reported as a GetApdidEx event. A null or empty result after
 * the wait is reported as GetApdidNull and still returned.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.os.ConditionVariable;
import android.text.TextUtils;

import com.alipay.apmobilesecuritysdk.face.APSecuritySdk;

import java.util.HashMap;
import java.util.concurrent.Callable;

public final class ApdidTokenFetcher implements Callable {
    public final String token;
    public final String utdid;
    public final Context context;
    public final StatInfo logger;

    public ApdidTokenFetcher(Context context, StatInfo statInfo, String str, String str2) {
        this.token = str;
        this.utdid = str2;
        this.context = context;
        this.logger = statInfo;
    }

    @Override
    public final Object call() throws Exception {
        StatInfo statInfo = this.logger;
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("", this.token);
        hashMap.put("utdid", this.utdid);
        String[] strArr = new String[]{""};
        try {
            ConditionVariable conditionVariable = new ConditionVariable();
            APSecuritySdk.getInstance(this.context).initToken(0, hashMap, new ApdidTokenListener(strArr, conditionVariable));
            conditionVariable.block(3000);
        } catch (Throwable e) {
            ErrorReporter.logStackTrace(e);
            StatisticHelper.logEventTagged(statInfo, "third", "GetApdidEx", e.getClass().getName());
        }
        if (TextUtils.isEmpty(strArr[0])) {
            StatisticHelper.logEventTagged(statInfo, "third", "GetApdidNull", "missing token");
        }
        return strArr[0];
    }
}

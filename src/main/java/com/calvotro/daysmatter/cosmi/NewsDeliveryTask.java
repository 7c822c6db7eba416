package com.calvotro.daysmatter.cosmi;

import com.calvotro.daysmatter.cosmi.models.MessageNews;

import io.sentry.android.core.internal.modules.AssetsModulesLoader;

import java.util.List;

import retrofit2.Response;

/**
 * taskType selects the job. 0 posts news taken from a response; any other value loads the Sentry
 * asset modules.
 */
public final class NewsDeliveryTask implements Runnable {
    public final int taskType;
    public final Object target;

    public NewsDeliveryTask(int taskType, Object target) {
        this.taskType = taskType;
        this.target = target;
    }

    @Override
    public final void run() {
        int i = this.taskType;
        Object obj = this.target;
        switch (i) {
            case 0:
                // The response body must hold the news list. A null list posts nothing.
                List list = (List) ((Response) obj).body();
                if (list != null) {
                    EventBusHelper.getInstance().post(new MessageNews(list));
                    return;
                }
                return;
            default:
                ((AssetsModulesLoader) obj).getOrLoadModules();
                return;
        }
    }
}

/*
 * Decides whether a presentation item may be shown by testing its condition sets against its
 * display history, app launch and install data, trigger counters and device state. An item passes
 * if any one of its condition sets passes. Within a set, every configured field must pass: null
 * fields are skipped, and the first failing check returns false. Shared state comes from
 * PresentationManager (start info, app context, other items' histories), TriggerEventStore session
 * counters and SharedPreferences trigger counts. The percentage draw runs last, so the same inputs
 * can give different results.
 */
package com.calvotro.daysmatter.cosmi

import android.content.Context
import com.calvotro.clover_app.models.presentaion.CSPresentationConditionsModel
import com.calvotro.clover_app.models.presentaion.CSPresentationHistoryModel
import com.calvotro.clover_app.models.presentaion.CSPresentationItemModel
import com.google.gson.JsonElement
import java.util.Locale
import java.util.TimeZone

/** 
 * 检查弹窗条件是否满足
 * @return True：可以弹出窗口 False：不能弹出窗口
 */
fun CSPresentationItemModel.isPresentationValid(history: CSPresentationHistoryModel): Boolean {
    // With a list of condition sets, the sets are ORed, so an empty list yields false.
    if(raw_conditions != null) {
        return raw_conditions!!.any { conditions ->
            conditions.isConditionMet(history)
        }
    } else {
        // Without a list, the item itself is evaluated as a single condition set.
        return isConditionMet(history)
    }
}


/**
 * Checks run in a fixed order and each one returns false at once, so later checks, including the
 * random draw at the end, only run if every earlier check passed.
 */
fun CSPresentationConditionsModel.isConditionMet(history: CSPresentationHistoryModel): Boolean {
    val conditions = this

    // Sub-conditions are ORed: at least one must pass, and an empty list fails the whole set.
    conditions.sub_conditions?.let { sub ->
        var bMet = false
        for(a in sub) {
            if(a.isConditionMet(history)) {
                bMet = true
                break
            }
        }
        if(!bMet) {
            return false
        }
    }

    // 从安装以来累计显示次数 达到最大限制 就过滤
    conditions.from_install_max_show_times?.toInt()?.let { limit ->
        // limit为0视为不开启
        if (limit != 0 && history.times_from_install >= limit) {
            // Example: with a limit of 3 and a history count of 3, the item is filtered, because
            // the count has reached the limit.
            return false
        }
    }

    // 从安装以来累计呈现次数 达到最大限制 就过滤
    conditions.from_install_max_present_times?.toInt()?.let { limit ->
        // limit为0视为不开启
        if (limit != 0 && history.times_from_install >= limit) {
            // This present-times limit is compared with the same times_from_install counter as the
            // show-times limit above.
            return false
        }
    }


    // 从上次更新以来累计显示次数 达到最大限制 就过滤
    conditions.from_update_max_show_times?.toInt()?.let { limit ->
        // limit为0视为不开启
        if (limit != 0 &&  history.times_from_update >= limit) {
            return false
        }
    }

    // 从上次更新以来累计呈现次数 达到最大限制 就过滤
    conditions.from_update_max_present_times?.toInt()?.let { limit ->
        // limit为0视为不开启
        if (limit != 0 &&  history.times_from_update >= limit) {
            return false
        }
    }
    
    // 从安装以来累计点击【不再提醒】次数 达到最大限制 就过滤
    conditions.from_install_max_dismiss_times?.toInt()?.let { limit ->
        // limit为0视为不开启
        if (limit != 0 && history.dismiss_times_from_install >= limit) {
            return false
        }
    }

    // 从上次更新以来累计点击【不再提醒】次数 达到最大限制 就过滤
    conditions.from_update_max_dismiss_times?.toInt()?.let { limit ->
        // limit为0视为不开启
        if (limit != 0 &&  history.dismiss_times_from_update >= limit) {
            return false
        }
    }

    // 上次点击【不再提醒】后 每间隔从启动数
    conditions.from_last_dismiss_launch_times?.toInt()?.let { interval ->
        if((PresentationManager.currentAppStartInfo.appInstallLaunchTimes - history.last_dismiss_app_launch_times) < interval){
            return false
        }
    }

    // 上次点击【不再提醒】后，和其他弹窗上一次点取【不再提醒】一样（条件里的第一个KEY） 每间隔从启动数
    conditions.from_last_dismiss_groups_launch_times?.let { dictionary ->
        for ((key, interval) in dictionary) {
            // Each key names another presentation, and every listed key must satisfy its own
            // launch gap (the keys are ANDed).
            val key_targetModel = PresentationManager.getPresentationHistory(key)
            if((PresentationManager.currentAppStartInfo.appInstallLaunchTimes - key_targetModel.last_dismiss_app_launch_times) < interval){
                return false
            }
        }
    }

    // 上次(最后一个)点击【不再提醒】后，和上一次点取【不再提醒】一样（条件里的第一个KEY） 每间隔秒数
    conditions.from_last_dismiss_groups_interval?.let { dictionary ->
        for ((key, interval) in dictionary) {
            val key_targetModel = PresentationManager.getPresentationHistory(key)
            // Timestamps are in milliseconds and intervals in seconds, so elapsed is truncated to
            // whole seconds before the comparison.
            val elapsed = (System.currentTimeMillis() - key_targetModel.last_dismiss) / 1000
            if (elapsed < interval) {
                return false
            }
        }
    }
    
    // 上次弹出【弹窗】后，和上一次弹出【弹窗】一样（条件里的第一个KEY） 每间隔秒数
    conditions.from_last_present_groups_interval?.let { dictionary ->
        for ((key, interval) in dictionary) {
            // This works like the dismiss-group interval, but measures from each named
            // presentation's last present time.
            val key_targetModel = PresentationManager.getPresentationHistory(key)
            val elapsed = (System.currentTimeMillis() - key_targetModel.last_present) / 1000
            if (elapsed < interval) {
                return false
            }
        }
    }

    // 安装后经过的时间 单位：秒
    conditions.from_install_interval?.toInt()?.let { interval ->
        val settingInterval = interval.toLong()
        val nowTimeStamp = System.currentTimeMillis()

        val appInstallTimeStamp = PresentationManager.currentAppStartInfo.appInstallTimeStamp
        // Passes only once at least the given number of seconds has elapsed since install; equal
        // values pass.
        if (settingInterval > (nowTimeStamp - appInstallTimeStamp) / 1000) {
            return false
        }
    }
    
    // 上次【不再提醒】后经过的时间 单位：秒
    conditions.from_last_dismiss_interval?.toInt()?.let { interval ->
        val settingInterval = interval.toLong()
        val nowTimeStamp = System.currentTimeMillis()
        // If nothing has been dismissed yet, the result depends on the default value of
        // last_dismiss in the history model.
        if (settingInterval > (nowTimeStamp - history.last_dismiss) / 1000) {
            return false
        }
    }
    
    // 上次呈现窗口后经过的时间 单位：秒
    conditions.from_last_present_interval?.toInt()?.let { interval ->
        val settingInterval = interval.toLong()
        val nowTimeStamp = System.currentTimeMillis()
        // last_present 是毫秒 这里对齐秒
        if (settingInterval > (nowTimeStamp - history.last_present) / 1000) {
            return false
        }
    }
    
    // 更新后经过的时间 单位：秒
    conditions.from_update_interval?.toInt()?.let { interval ->
        val settingInterval = interval.toLong()
        val nowTimeStamp = System.currentTimeMillis()
        val appLastUpdateTimeStamp = PresentationManager.currentAppStartInfo.appLastUpdateTimeStamp
        // This mirrors the install interval, but is measured from the last update timestamp in the
        // start info.
        if (settingInterval > (nowTimeStamp - appLastUpdateTimeStamp) / 1000) {
            return false
        }
    }

    // 从安装以来启动次数
    conditions.from_install_launch_times?.toInt()?.let { limit ->
        if(PresentationManager.currentAppStartInfo.appInstallLaunchTimes < limit) {
            return false
        }
    }

    // 从安装以来更新后启动次数
    conditions.from_update_launch_times?.toInt()?.let { limit ->
        if(PresentationManager.currentAppStartInfo.appUpdateLaunchTimes < limit) {
            return false
        }
    }


    // 从安装以来触发次数 >= 值
    conditions.from_install_trigger_times?.let { dictionary ->
        if (!anyInstallTriggerCountMatches(dictionary) { count, target -> count >= target }) {
            return false
        }
    }

    // 从安装以来触发次数 > 值
    conditions.from_install_trigger_times_gt?.let { dictionary ->
        if (!anyInstallTriggerCountMatches(dictionary) { count, target -> count > target }) {
            return false
        }
    }
    
    // 从安装以来触发次数 * >= 值
    conditions.from_install_trigger_times_gt_or_eq?.let { dictionary ->
        if (!anyInstallTriggerCountMatches(dictionary) { count, target -> count >= target }) {
           return false
        }
    }
    
    // 从安装以来触发次数 < 值
    conditions.from_install_trigger_times_lt?.let { dictionary ->
        if (!anyInstallTriggerCountMatches(dictionary) { count, target -> count < target }) {
            return false
        }
    }
    
    // 从安装以来触发次数 * <= 值
    conditions.from_install_trigger_times_lt_or_eq?.let { dictionary ->
        if (!anyInstallTriggerCountMatches(dictionary) { count, target -> count <= target }) {
            return false
        }
    }

    // 从安装以来触发次数 * == 值
    conditions.from_install_trigger_times_eq?.let { dictionary ->
        if (!anyInstallTriggerCountMatches(dictionary) { count, target -> count == target }) {
            return false
        }
    }

    // 当次启动触发次数 >= 值
    conditions.current_session_trigger_times?.let { dictionary ->
        if (!anyTriggerCountMatches(dictionary) { count, target -> count >= target }) {
            // Session counts come from the in-memory TriggerEventStore, not from
            // SharedPreferences.
            return false
        }
    }
    
    // 当次启动触发次数 * >= 值
    conditions.current_session_trigger_times_gt_or_eq?.let { dictionary ->
        if (!anyTriggerCountMatches(dictionary) { count, target -> count >= target }) {
            return false
        }
    }
    
    // 当次启动触发次数 > 值
    conditions.current_session_trigger_times_gt?.let { dictionary ->
        if (!anyTriggerCountMatches(dictionary) { count, target -> count > target }) {
            return false
        }
    }
    
    // 当次启动触发次数 < 值
    conditions.current_session_trigger_times_lt?.let { dictionary ->
        if (!anyTriggerCountMatches(dictionary) { count, target -> count < target }) {
            return false
        }
    }
    
    // 当次启动触发次数 * <= 值
    conditions.current_session_trigger_times_lt_or_eq?.let { dictionary ->
        if (!anyTriggerCountMatches(dictionary) { count, target -> count <= target }) {
            return false
        }
    }

    // 当次启动触发次数 * == 值
    conditions.current_session_trigger_times_eq?.let { dictionary ->
        if (!anyTriggerCountMatches(dictionary) { count, target -> count == target }) {
            return false
        }
    }

    // 从上次更新以来触发次数 >= 值
    conditions.from_update_trigger_times?.let { dictionary ->
        if (!anyUpdateTriggerCountMatches(dictionary) { count, target -> count >= target }) {
            // Update counts are read from their own preferences store, separate from the install
            // counts.
            return false
        }
    }
    
    // 从上次更新以来触发次数 * >= 值
    conditions.from_update_trigger_times_gt_or_eq?.let { dictionary ->
        if (!anyUpdateTriggerCountMatches(dictionary) { count, target -> count >= target }) {
            return false
        }
    }
    
    // 从上次更新以来触发次数 > 值
    conditions.from_update_trigger_times_gt?.let { dictionary ->
        if (!anyUpdateTriggerCountMatches(dictionary) { count, target -> count > target }) {
            return false
        }
    }
    
    // 从上次更新以来触发次数 < 值
    conditions.from_update_trigger_times_lt?.let { dictionary ->
        if (!anyUpdateTriggerCountMatches(dictionary) { count, target -> count < target }) {
            return false
        }
    }
    
    // 从上次更新以来触发次数 * <= 值
    conditions.from_update_trigger_times_lt_or_eq?.let { dictionary ->
        if (!anyUpdateTriggerCountMatches(dictionary) { count, target -> count <= target }) {
            return false
        }
    }

    // 从上次更新以来触发次数 * == 值
    conditions.from_update_trigger_times_eq?.let { dictionary ->
        if (!anyUpdateTriggerCountMatches(dictionary) { count, target -> count == target }) {
            return false
        }
    }

    // 从安装以来两次触发间隔触发次数（第一个KEY）
    // 上次显示时的次数（第二个value）的基础上每N次触发一次
    conditions.from_install_trigger_gap_times?.let { dictionary ->

        for ((key, value) in dictionary) {
            // The same last-shown trigger count is used as the base for every key in the
            // dictionary.
            val installTimes = history.last_show_trigger_times // 上次显示时的触发次数
            // Reads the same per-event counter store as anyInstallTriggerCountMatches, with a
            // missing key counting as 0.
            val counts = PresentationManager.appContext.applicationContext
                .getSharedPreferences("PREFERENCE_NAME_TRIGGER_HISTORY", Context.MODE_PRIVATE)
                .getInt(key, 0) // 从安装以来触发N次
            val allowed = installTimes + value

            // Every key must pass. Example: last shown at 5 triggers with a gap of 3 needs more
            // than 8, so the 9th trigger is the first that passes.
            if (counts <= allowed) { // 如果从安装来，触发次数并未达到，则不出窗口
                return false
            }
        }
    }

    // 当次启动两次触发间隔触发次数（第一个KEY）
    // 当次呈现的次数（第二个value）的基础上每N次触发一次
    conditions.current_session_trigger_gap_times?.let { dictionary ->

        for ((key,value) in dictionary) {

            // Unlike the install variant, the base is a per-event session count taken from
            // TriggerEventStore.
            val lastShowCounts = TriggerEventStore.lastShowTriggerTimes[key] ?: 0
            val currentCounts: Int = TriggerEventStore.currentSessionTriggerTimes[key] ?: 0

            val m = if (value != 0) currentCounts % value else 0;

            // 如果当次启动的触发次数，并未达到条件设置次数，不出窗口
            if (currentCounts <= (lastShowCounts + value)) {
                return false;
            }
        }
    }


    // 应用的bundle_version是多少
    conditions.on_bundle_versions?.let { dictionary ->
        if (!dictionary.contains(PresentationManager.currentAppStartInfo.lastVersionCode.toString())) {
            return false
        }
    }

    // 当前应用版本 大于等于 指定版本
    conditions.bundle_version_gt_or_eq?.let { dictionary ->
        val limit = NumberParser.parseNumber(dictionary)?.toInt()
        // If the configured value cannot be parsed, the bound is ignored and the check passes.
        if(limit != null) {
            if(PresentationManager.currentAppStartInfo.lastVersionCode < limit) {
                return false
            }
        }
    }
    // 当前应用版本 小于等于 指定版本
    conditions.bundle_version_lt_or_eq?.let { dictionary ->
        val limit = NumberParser.parseNumber(dictionary)?.toInt()
        if(limit != null) {
            // Together with the lower bound above, this forms an inclusive version range.
            if(PresentationManager.currentAppStartInfo.lastVersionCode > limit) {
                return false
            }
        }
    }

    // 安装了其中任何一个 就不显示
    conditions.ignore_schemes?.let { schemes ->
        for(a in schemes) {
            // The condition fails as soon as any listed app is found installed.
            if(MarketLauncher.isAppInstalled(PresentationManager.appContext, a)) {
                return false
            }
        }
    }

    // 指定安装了谁 才显示 不填为全部
    conditions.schemes?.let { schemes ->
        for(a in schemes) {
            // Every listed app must be installed; an empty list passes.
            if(!MarketLauncher.isAppInstalled(PresentationManager.appContext, a)) {
                return false
            }
        }
    }

    // 指定仅哪些时区（秒偏移）才显示 不填为全部
    conditions.timezones?.let { timezones ->
        val currentTimeZoneSeconds = TimeZone.getDefault().rawOffset/1000.toLong()
        if (!timezones.contains(currentTimeZoneSeconds)) {
            return false
        }
    }


    // Logs the configured value before the group check, whether or not it is set.
    JobLogger.log("isConditionValid") {
        "contains_in_global_variables: ${conditions.contains_in_global_variables}"
    }

    // 是否命中全局用户分组，如果不开启，请不要传
    conditions.contains_in_global_variables?.let {

        // App state is loaded afresh on each evaluation, not cached here.
        val appStateInfo = PresentationManager.loadAppStateInfo()
        JobLogger.log("isConditionValid") {
            "AppStateInfo:${appStateInfo} user_variant:${it.user_variant}"
        }

        val userVariant = it.user_variant
        // A null user_variant leaves the check disabled; otherwise at least one variant must
        // appear in the stored user_varient list.
        if(userVariant != null) {
            val sameElements = userVariant.intersect(appStateInfo.user_varient)
            if(sameElements.isEmpty()) {
                return false
            }
        }
    }

    // 指定仅哪些语言才显示 不填为全部
    conditions.locales?.let {
        val currentLocale = Locale.getDefault()
        var locale: String? = null
        
        // An empty list passes. Otherwise only the language part is compared, so "en" matches a
        // device set to en-GB.
        if(it.isNotEmpty()) {
            locale = it.find { a ->
                currentLocale.language == Locale(a).language
            }
            if(locale == null) return false
        }
    }

    // 仅当设备列表包含 android 时显示
    conditions.devices?.let { deviceTypes ->
        if(!deviceTypes.contains("android")) {
            // Device matching uses only the literal "android" entry in the list.
            return false
        }
    }


    // 当前时间 在 这个时间 以前
    conditions.avaliable_to?.let {
        val to = it.toLong()
        val now = System.currentTimeMillis() / 1000
        // Times are compared in epoch seconds; being exactly at the end time still passes.
        if(to < now) return false
    }

    // 当前时间 在 这个时间 以后
    conditions.avaliable_from?.let {
        val from = it.toLong()
        val now = System.currentTimeMillis() / 1000
        // Being exactly at the start time passes, so from and to together form an inclusive
        // window.
        if(from > now) return false
    }

    // 如果设置了local_variables
    conditions.localVariables?.let { localVariables ->

        // 当前的本地变量计数
        PresentationManager.presentationCounters?.invoke()?.let { status ->
            for ((localKey,localValue) in localVariables) {
                for ((key, value) in status) {
                    // A counter applies when its name prefixes the condition key, and the rest of
                    // the key picks the comparison. Example: counter "open"=5 with key "open_gt"=3
                    // passes because 5 > 3. Every counter that prefixes a key is checked.
                    if(localKey.startsWith(key)) {
                        // 找到了对应的条件key 开始判断
                        if(!isSatisfyLocalVariable(localKey.removePrefix(key), value.toInt(), localValue)) {
                            return false
                        }
                    }
                }
            }
        }

    }
    
    
    // 百分比 0-100
    conditions.pv_percent?.let {
        // Passes when the drawn number is below percentage.
        val percentage = it.toInt()
        // nextInt(0, 100) returns 0 to 99, so 30 passes about 30% of the time, 0 never passes and
        // 100 always passes.
        if(percentage <= kotlin.random.Random.nextInt(0, 100)) {
            return false
        }
    }


    return true
}

// 按条件后缀（_gt、_gt_or_eq、_lt、_lt_or_eq、s）比较当前值与条件值，未知后缀视为不满足
private fun isSatisfyLocalVariable(suffix: String, value: Int, condition: JsonElement): Boolean {

    // Any suffix not listed falls into the else branch and fails, including a key identical to the
    // counter name.
    return when (suffix) {
        "_gt" -> value > condition.asInt
        "_gt_or_eq" -> value >= condition.asInt
        "_lt" -> value < condition.asInt
        "_lt_or_eq" -> value <= condition.asInt
        "s" -> {
            var found = false
            // The "s" suffix expects a JSON array and passes if any of its elements equals the
            // value.
            for(it in condition.asJsonArray) {
                if(it.asInt == value) {
                    found = true
                }
            }
            found
        }
        else -> false
    }

}

// 当次启动触发次数校验（不同 comparison）
fun anyTriggerCountMatches(
    countDictionary: Map<String, Int>,
    comparison: (Int, Int) -> Boolean
): Boolean {
    // Keys are ORed: the first match returns true. An empty dictionary returns false, so a present
    // but empty condition blocks the item.
    for ((key, value) in countDictionary) {
        // 当次启动触发次数
        val counts: Int = TriggerEventStore.currentSessionTriggerTimes[key] ?: 0
        if (comparison(counts, value)) {
            return true
        }
    }
    return false
}

// install 触发次数（常规触发）校验（不同 comparison）
fun anyInstallTriggerCountMatches(
    countDictionary: Map<String, Int>,
    comparison: (Int, Int) -> Boolean,
): Boolean {
    for ((key, value) in countDictionary) {
        // SharedPreferences is looked up again for each key; a missing key reads as 0.
        val counts: Int = PresentationManager.appContext.applicationContext
            .getSharedPreferences("PREFERENCE_NAME_TRIGGER_HISTORY", Context.MODE_PRIVATE)
            .getInt(key, 0)
        if (comparison(counts, value)) {
            return true
        }
    }
    return false
}

// update 触发次数（常规触发）校验（不同 comparison）
fun anyUpdateTriggerCountMatches(
    countDictionary: Map<String, Int>,
    comparison: (Int, Int) -> Boolean,
): Boolean {
    for ((key, value) in countDictionary) {
        // This uses a separate preferences name from the install counts, so each store can be
        // cleared or updated independently.
        val counts = PresentationManager.appContext.applicationContext
            .getSharedPreferences("PREFERENCE_NAME_FROM_UPDATE_TRIGGER_HISTORY", Context.MODE_PRIVATE)
            .getInt(key, 0)
        if (comparison(counts, value)) {
            return true
        }
    }
    return false

}

package com.calvotro.clover_app.models.presentaion

import com.google.gson.JsonElement

/**
 * When a presentation may show, as the config server sends it. Every field left null is not
 * checked (PresentationConditionChecker). Counts are times, intervals seconds, dictionaries map a
 * trigger or presentation name to its count or interval.
 */
open class CSPresentationConditionsModel {
    /** At least one of these must be met as well. */
    var sub_conditions: List<CSPresentationConditionsModel>? = null

    var from_install_max_show_times: Int? = null
    var from_install_max_present_times: Int? = null
    var from_update_max_show_times: Int? = null
    var from_update_max_present_times: Int? = null
    var from_install_max_dismiss_times: Int? = null
    var from_update_max_dismiss_times: Int? = null
    var from_last_dismiss_launch_times: Int? = null
    var from_last_dismiss_groups_launch_times: Map<String, Int>? = null
    var from_last_dismiss_groups_interval: Map<String, Int>? = null
    var from_last_present_groups_interval: Map<String, Int>? = null
    var from_install_interval: Int? = null
    var from_last_dismiss_interval: Int? = null
    var from_last_present_interval: Int? = null
    var from_update_interval: Int? = null
    var from_install_launch_times: Int? = null
    var from_update_launch_times: Int? = null

    var from_install_trigger_times: Map<String, Int>? = null
    var from_install_trigger_times_gt: Map<String, Int>? = null
    var from_install_trigger_times_gt_or_eq: Map<String, Int>? = null
    var from_install_trigger_times_lt: Map<String, Int>? = null
    var from_install_trigger_times_lt_or_eq: Map<String, Int>? = null
    var from_install_trigger_times_eq: Map<String, Int>? = null
    var current_session_trigger_times: Map<String, Int>? = null
    var current_session_trigger_times_gt: Map<String, Int>? = null
    var current_session_trigger_times_gt_or_eq: Map<String, Int>? = null
    var current_session_trigger_times_lt: Map<String, Int>? = null
    var current_session_trigger_times_lt_or_eq: Map<String, Int>? = null
    var current_session_trigger_times_eq: Map<String, Int>? = null
    var from_update_trigger_times: Map<String, Int>? = null
    var from_update_trigger_times_gt: Map<String, Int>? = null
    var from_update_trigger_times_gt_or_eq: Map<String, Int>? = null
    var from_update_trigger_times_lt: Map<String, Int>? = null
    var from_update_trigger_times_lt_or_eq: Map<String, Int>? = null
    var from_update_trigger_times_eq: Map<String, Int>? = null
    var from_install_trigger_gap_times: Map<String, Int>? = null
    var current_session_trigger_gap_times: Map<String, Int>? = null

    /** Version codes the app must have, as strings. */
    var on_bundle_versions: List<String>? = null
    var bundle_version_gt_or_eq: String? = null
    var bundle_version_lt_or_eq: String? = null
    /** Apps (package names) that must not be, or must be, installed. */
    var ignore_schemes: List<String>? = null
    var schemes: List<String>? = null
    /** Allowed raw UTC offsets, in seconds. */
    var timezones: List<Long>? = null
    var contains_in_global_variables: GlobalVariantsEntity? = null
    /** Allowed languages, such as "zh". */
    var locales: List<String>? = null
    var devices: List<String>? = null
    /** Unix times in seconds. */
    var avaliable_to: Long? = null
    var avaliable_from: Long? = null
    /** The "_"-prefixed keys of the condition's JSON, compared with the app's counters. */
    @Transient
    var localVariables: Map<String, JsonElement>? = null
    /** Share of users (0 to 100) that see it. */
    var pv_percent: Int? = null
}

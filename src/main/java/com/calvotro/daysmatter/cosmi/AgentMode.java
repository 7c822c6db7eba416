/*
 * Lists five selectable modes as constants, with no behaviour attached.
 */
package com.calvotro.daysmatter.cosmi;

public enum AgentMode {
    AUTO,
    OFF,
    AGENT,
    AGENTLESS,
    AGENTLESS_SPRING
}

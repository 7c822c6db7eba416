/*
 * Base for handlers that run named script commands with a scope and an argument list.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.ArrayList;
import java.util.List;

public abstract class CommandHandler {
    public final ArrayList supportedCommands = new ArrayList();

    public abstract ScriptValue execute(String command, Scope scope, List<ScriptValue> arguments);

    /**
     * Always throws: IllegalArgumentException when the looked-up command is not in
     * supportedCommands, otherwise UnsupportedOperationException naming the command.
     */
    public final void rejectCommand(String command) {
        if (!this.supportedCommands.contains(TypeUtils.lookup(command))) {
            throw new IllegalArgumentException("Command not supported");
        }
        throw new UnsupportedOperationException(ApplicationInfoProvider.concatTwoStrings("Command not implemented: ", command));
    }
}

package com.calvotro.clover_cloud.cloudpage

import com.calvotro.daysmatter.cosmi.JobLogger

// Supplies the IC-Def-Ver header value, empty when no definition version is known.
internal class DefinitionVersionLambda(val controller: CSCloudPageController) :
    Function0<String> {
    /**
     * Reads definitionVersion on every call, so a later change shows up in the next returned
     * value.
     */
    override fun invoke(): String {
        JobLogger.log(CSCloudPageController.TAG) { "DynamicHeader IC-Def-Ver: ${controller.definitionVersion}" }
        return controller.definitionVersion ?: ""
    }

}

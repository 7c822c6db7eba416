package com.prilelin.cldp

/**
 * The native library of a component: the path in the system property
 * uniffi.component.<componentName>.libraryOverride when set, else the component's own name,
 * which JNA maps to the platform file name (libCLDP.so).
 */
internal fun findLibraryName(componentName: String): String =
    System.getProperty("uniffi.component.$componentName.libraryOverride") ?: componentName

package com.pelvofen.core.model.database.entity

import extension.removeExtension

fun getOriginImagePath(importPath: String, fileFullName: String) : String {
    // The file sits in a folder named by removeExtension() of its own name. importPath should have
    // no trailing slash.
    return "$importPath/${fileFullName.removeExtension()}/${fileFullName}"
}

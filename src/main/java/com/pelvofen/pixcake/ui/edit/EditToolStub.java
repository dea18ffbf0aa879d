/*
 * Empty final class with no fields, methods or constructors declared.
 */
package com.pelvofen.pixcake.ui.edit;

public final class EditToolStub { }

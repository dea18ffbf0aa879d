/*
 * Empty final class with no fields, methods or constructors declared.
 */
package com.pelvofen.pixcake.ui.edit.transrom.dialog;

public final class CropDialogStub { }

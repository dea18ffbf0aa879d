/*
 * Empty final class with no fields, methods or constructors declared.
 */
package com.pelvofen.pixcake.ui.edit.factory;

public final class EditFactoryStub { }

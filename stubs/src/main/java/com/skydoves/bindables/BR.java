// Stands in for the BR class that data binding's compiler writes for the bindables library when it
// builds the app (from the library's data-binding/com.skydoves.bindables-br.bin; that compiler
// doesn't run here): its own bindable property with the app-wide ids of com.pelvofen.pixcake.BR.
// bindables' BindingInitProvider (a provider of the merged manifest) reads its fields at start.
package com.skydoves.bindables;

public class BR {
  public static final int _all = 0;
  public static final int submitted = 4;
}

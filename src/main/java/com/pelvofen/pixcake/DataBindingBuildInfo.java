/*
 * Serves as a marker class for the data binding build, holding no state.
 */
package com.pelvofen.pixcake;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingBuildInfo {

  public DataBindingBuildInfo() {
  }
}

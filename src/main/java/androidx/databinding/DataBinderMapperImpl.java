package androidx.databinding;

/**
 * The app-level mapper the data-binding compiler generates: DataBindingUtil looks it up by this
 * name and it hands every layout of the app to the app module's mapper, which adds the mappers
 * of the modules and libraries it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.pelvofen.pixcake.DataBinderMapperImpl());
  }
}

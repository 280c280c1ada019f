/*
 * The package-private constructor registers one mapper, so every binding lookup routed here is
 * answered by the app module's mapper.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil loads, as the data-binding compiler generates it for the app module:
 * it merges the app's mapper, which lists the mappers of the modules the layouts come from.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.renvolia.u105.DataBinderMapperImpl());
  }
}

package androidx.databinding;

/**
 * The app's aggregate mapper, which the data-binding runtime loads by this name: it merges the app module's mapper,
 * and through its dependencies every module's.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * Only the app module's mapper is added here; every other module's comes in through that
   * mapper's dependencies.
   */
  DataBinderMapperImpl() {
    addMapper(new com.taldabex.owner.DataBinderMapperImpl());
  }
}

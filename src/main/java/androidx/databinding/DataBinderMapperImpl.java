package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads, in the form the binding compiler gives it: it merges the
 * project's mappers, each of which brings the mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * Package-private, so only code in androidx.databinding, such as DataBindingUtil, can create it.
   */
  DataBinderMapperImpl() {
    addMapper(new com.garsavel.blood.pressure.DataBinderMapperImpl());
  }
}

package androidx.databinding;

/**
 * What the data binding compiler would generate for this app: the runtime's entry point, merging
 * the app's mapper (which names its libraries' mappers).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.veltelix.deals.DataBinderMapperImpl());
  }
}

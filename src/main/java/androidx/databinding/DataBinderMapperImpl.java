package androidx.databinding;

/**
 * The app-wide mapper that DataBindingUtil creates by name. It holds only the launcher module's
 * mapper; addMapper then pulls in that mapper's dependencies (the base adapters mapper and
 * com.jalrotec.tac's), and skips a mapper class it already holds, so each is asked once.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.zalbevia.DataBinderMapperImpl());
  }
}

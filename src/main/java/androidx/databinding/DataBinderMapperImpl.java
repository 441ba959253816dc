package androidx.databinding;

/**
 * The app's binding mapper, which DataBindingUtil looks up by this name (written out as the
 * data-binding compiler generates it): the app module's mapper, which collects those of the
 * modules it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.ixmedex.imscare.DataBinderMapperImpl());
  }
}

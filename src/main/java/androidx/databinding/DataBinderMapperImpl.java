package androidx.databinding;

/**
 * What the data-binding compiler generates for an app: the mapper that DataBindingUtil creates by this
 * name. It hands on to the app's own mapper, which chains the mappers of the modules.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.valdano.everywherelauncher.DataBinderMapperImpl());
    }
}

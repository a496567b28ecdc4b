/*
 * Routes DataBindingUtil's layout lookups to the app module's mapper, so each of its layouts
 * resolves to a binding class.
 */
package androidx.databinding;

/**
 * The app's merged mapper, as the data-binding build generates it: DataBindingUtil asks it for the
 * bindings of this module's layouts.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.garvizo.waleclean.DataBinderMapperImpl());
    }
}

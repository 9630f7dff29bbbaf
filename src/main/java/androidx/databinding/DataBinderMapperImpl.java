package androidx.databinding;

/** DataBindingUtil instantiates this class by name; the AAR ships without it (the build tool generates it). */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.app.sefamerve.DataBinderMapperImpl());
    }
}

/*
 * Stand-in for the androidx.databinding.DataBinderMapperImpl that the data-binding compiler
 * generates in the application: the root mapper DataBindingUtil uses. It joins the mappers of the
 * app module and of the news-feed module (each brings its own dependencies).
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.smart.app.zhangzhong.todayInfoBiggerCharacter.DataBinderMapperImpl());
        addMapper(new com.smart.system.infostream.DataBinderMapperImpl());
    }
}

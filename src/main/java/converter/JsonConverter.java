/*
 * Lets greenDAO store a List<Tag> field as one text column by converting it to and from JSON with
 * the app's shared Gson instance; null stays null in both directions.
 */
package converter;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

import token.TagListToken;
import vip.weixiang.bean.repo.Tag;
import vip.weixiang.utils.CommonUtils;

/**
 * greenDAO converter of a tag list to its Gson JSON text.
 */
public final class JsonConverter implements PropertyConverter<List<Tag>, String> {

    @Override
    public List<Tag> convertToEntityProperty(String databaseValue) {
        // TagListToken supplies the full generic list type, because Gson given a plain List would
        // build untyped maps rather than Tag objects.
        return databaseValue == null ? null
                : CommonUtils.INSTANCE.getGson().fromJson(databaseValue, new TagListToken().getType());
    }

    @Override
    public String convertToDatabaseValue(List<Tag> entityProperty) {
        return entityProperty == null ? null : CommonUtils.INSTANCE.getGson().toJson(entityProperty);
    }
}

package token;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import vip.weixiang.bean.repo.Tag;

/**
 * Gson type of the stored broadcaster wall tag list.
 */
public final class TagListToken extends TypeToken<List<Tag>> {
}

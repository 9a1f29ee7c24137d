package app.ui.base;

import java.util.Map;

import com.google.gson.reflect.TypeToken;

/**
 * Type token for a map of string values.
 */
public final class ParamMapToken extends TypeToken<Map<String, ? extends String>> {
}

// Small working stand-in of RongCloud IMKit's BaseDataProcessor for this app: filters what the conversation lists
// show (this default keeps everything).
package io.rong.imkit.config;

import java.util.List;

public class BaseDataProcessor<T> {
    public List<T> filtered(List<T> data) {
        return data;
    }
}

/*
 * A name paired with an untyped data value; callers must check or cast the Object returned by
 * getData before using it.
 */
package vip.weixiang.bean.repo;

public final class AppConfigInfo {
    public final Object getData() {
        return this.data;
    }

    public final String getName() {
        return this.name;
    }

    public final void setData(Object data) {
        this.data = data;
    }

    public final void setName(String name) {
        this.name = name;
    }

    private Object data;

    private String name;
}

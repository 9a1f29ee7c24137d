/*
 * Pairs a version string with a list of named config entries; both fields stay null until their
 * setters are called.
 */
package vip.weixiang.bean.repo;

import java.util.List;

public final class AppConfig {
    public final List<AppConfigInfo> getItems() {
        return this.items;
    }

    public final String getVer() {
        return this.ver;
    }

    public final void setItems(List<AppConfigInfo> items) {
        this.items = items;
    }

    public final void setVer(String ver) {
        this.ver = ver;
    }

    private List<AppConfigInfo> items;

    private String ver;
}

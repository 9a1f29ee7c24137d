/*
 * Plain holder for app upgrade details: package name, version, URL, upgrade text, an int source
 * and two flags. Fields hold only what the setters were given; the booleans start false, source
 * starts at 0 and the strings start null.
 */
package vip.weixiang.bean.repo;

public final class AppUpgrade {
    /**
     * The getter keeps the underscore of the always_show field, so bean-style tools see the
     * property as always_show.
     */
    public final boolean getAlways_show() {
        return this.always_show;
    }

    public final boolean getForce() {
        return this.force;
    }

    public final String getPkgname() {
        return this.pkgname;
    }

    public final int getSource() {
        return this.source;
    }

    public final String getUpgradeContent() {
        return this.upgradeContent;
    }

    public final String getUrl() {
        return this.url;
    }

    public final String getVer() {
        return this.ver;
    }

    public final void setAlways_show(boolean alwaysShow) {
        this.always_show = alwaysShow;
    }

    public final void setForce(boolean force) {
        this.force = force;
    }

    public final void setPkgname(String pkgname) {
        this.pkgname = pkgname;
    }

    /**
     * Stored as given; no range is checked.
     */
    public final void setSource(int source) {
        this.source = source;
    }

    public final void setUpgradeContent(String upgradeContent) {
        this.upgradeContent = upgradeContent;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setVer(String ver) {
        this.ver = ver;
    }

    private boolean always_show;

    private boolean force;

    private String pkgname;

    private int source;

    private String upgradeContent;

    private String url;

    private String ver;
}

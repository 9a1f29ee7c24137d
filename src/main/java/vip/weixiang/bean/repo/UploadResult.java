/*
 * Reports an uploaded file's name, MIME type, size and dimensions, all kept as Strings.
 */
package vip.weixiang.bean.repo;

public final class UploadResult {
    private String filename;
    /**
     * height, width and size are text, so numeric use needs parsing: Integer.parseInt("1080")
     * gives 1080, while null or non-digit text throws NumberFormatException.
     */
    private String height;
    private String mimeType;
    private String size;
    private String width;

    public final String getFilename() {
        return filename;
    }

    public final String getHeight() {
        return height;
    }

    public final String getMimeType() {
        return mimeType;
    }

    public final String getSize() {
        return size;
    }

    public final String getWidth() {
        return width;
    }

    public final void setFilename(String filename) {
        this.filename = filename;
    }

    public final void setHeight(String height) {
        this.height = height;
    }

    public final void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public final void setSize(String size) {
        this.size = size;
    }

    public final void setWidth(String width) {
        this.width = width;
    }
}

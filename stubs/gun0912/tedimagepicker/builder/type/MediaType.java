/* Stand-in for TedImagePicker's MediaType (not served here). */
package gun0912.tedimagepicker.builder.type;

public enum MediaType {
    IMAGE("image/*");

    public final String mimeType;

    MediaType(String mimeType) {
        this.mimeType = mimeType;
    }
}

/*
 * Same shape as the detail callback, for images tapped in a list.
 */
package listener;

public interface ChatListListener {
    void onImageClick(String smallUrl, String bigUrl);
}

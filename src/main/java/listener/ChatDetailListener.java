/*
 * Reports a tapped image by its small and big URLs.
 */
package listener;

public interface ChatDetailListener {
    void onImageClick(String smallUrl, String bigUrl);
}
